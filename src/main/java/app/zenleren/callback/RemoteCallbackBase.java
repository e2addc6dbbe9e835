/*
 * Abstract callback receiving failure and status reports, each a code with text.
 */
package app.zenleren.callback;

public abstract class RemoteCallbackBase {
  public abstract void onFailure(int code, String str);

  public abstract void onStatus(int code, String str);
}
