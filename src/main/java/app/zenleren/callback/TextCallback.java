/*
 * Single-method callback that delivers one string result.
 */
package app.zenleren.callback;

public interface TextCallback {
  void onResult(String str);
}
