/*
 * Single-method callback that receives a forwarded MotionEvent.
 */
package app.zenleren.callback;

import android.view.MotionEvent;

public interface TouchListener {
    void onTouchEvent(MotionEvent event);
}
