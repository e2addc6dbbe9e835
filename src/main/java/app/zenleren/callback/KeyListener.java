/*
 * Single-method callback that receives a forwarded KeyEvent.
 */
package app.zenleren.callback;

import android.view.KeyEvent;

public interface KeyListener {
    void onKeyEvent(KeyEvent event);
}
