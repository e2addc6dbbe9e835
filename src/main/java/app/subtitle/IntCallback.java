/*
 * Callback that receives a single integer result code.
 */
package app.subtitle;

public interface IntCallback {
    void onResult(int code);
}
