package com.baijiayun.liveuibase;

/**
 * Binding variable ids of this module's data-binding layouts, the same numbers as the app's
 * (bjy_liveui_flutter's BR).
 */
public class BR {
  public static final int adapter = 1;

  public static final int errorFragment = 2;

  public static final int errorModel = 3;

  public static final int message = 5;
}
