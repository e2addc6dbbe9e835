package com.baijiayun.bjyutils;

/**
 * {@link R} 类。
 */
public final class R {
  private R() {
  }

  /**
   * {@code strings} 资源类。
   */
  public static final class string {
    private string() {
    }

    /**
     * 字符串。
     */
    public static int app_name = 2131820584;
    /**
     * 字符串。
     */
    public static int bjy_util_screen_type = 2131821309;
  }

  public static final class color {
    private color() {
    }
    public static int black = 2131099808;
    public static int white = 2131100089;
    public static int purple_200 = 2131100063;
    public static int purple_500 = 2131100064;
    public static int purple_700 = 2131100065;
    public static int teal_200 = 2131100083;
    public static int teal_700 = 2131100084;
  }

  public static final class style {
    private style() {
    }
    public static int Theme_Bjyutils = 2131886599;
  }
}
