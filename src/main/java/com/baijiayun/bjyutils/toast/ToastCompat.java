/*
 * Shows toasts through the application context and can wrap a toast's internal message handler so
 * that exceptions thrown while it handles messages are caught. The static block uses reflection
 * once, at class load, to find the toast's private mTN field and that object's mHandler field.
 * hook() then replaces the handler stored in mHandler with a wrapper that forwards to the
 * original. The show methods return early on a null context.
 */
package com.baijiayun.bjyutils.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastCompat {

    /**
     * Both fields stay null if the reflective lookup failed. hook() then hits a
     * NullPointerException inside its own try and leaves the toast unchanged.
     */
    private static Field sField_TN;
    private static Field sField_TN_Handler;

    static {
        try {
            sField_TN = Toast.class.getDeclaredField("mTN");
            sField_TN.setAccessible(true);
            // The handler field is looked up on the declared type of mTN, not on Toast itself.
            sField_TN_Handler = sField_TN.getType().getDeclaredField("mHandler");
            sField_TN_Handler.setAccessible(true);
        } catch (Exception e) {
        }
    }

    private ToastCompat() {
    }

    /** Replaces the toast's internal handler with one that swallows exceptions. */
    public static void hook(Toast toast) {
        try {
            Object tn = sField_TN.get(toast);
            Handler preHandler = (Handler) sField_TN_Handler.get(tn);
            // The wrapper keeps the previous handler, so messages still reach the original
            // handling code.
            sField_TN_Handler.set(tn, new SafelyHandlerWrapper(preHandler));
        } catch (Exception e) {
        }
    }

    public static void showCustomToast(Context context, View customView, int gravity, int xOffset, int yOffset, int duration) {
        if (context == null) return;
        // Using the application context means the toast does not hold the caller's context, such
        // as an activity.
        Context applicationContext = context.getApplicationContext();
        Toast mToast = new Toast(applicationContext);
        mToast.setView(customView);
        mToast.setGravity(gravity, xOffset, yOffset);
        mToast.setDuration(duration);
        mToast.show();
    }

    public static void showToast(Context context, CharSequence text, int duration) {
        if (context == null) return;
        Context applicationContext = context.getApplicationContext();
        Toast.makeText(applicationContext, text, duration).show();
    }

    public static void showToastCenter(Context context, CharSequence text, int duration) {
        if (context == null) return;
        Context applicationContext = context.getApplicationContext();
        Toast toast = Toast.makeText(applicationContext, text, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToast(Context context, CharSequence text) {
        // Delegates with Toast.LENGTH_SHORT as the duration.
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToastCenter(Context context, CharSequence text) {
        showToastCenter(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Handler subclass that routes messages to a wrapped handler and catches what it throws.
     * dispatchMessage catches anything escaping dispatch; handleMessage forwards to impl and
     * prints the stack trace of any failure.
     */
    public static class SafelyHandlerWrapper extends Handler {
        private Handler impl;

        public SafelyHandlerWrapper(Handler impl) {
            this.impl = impl;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // Handler.dispatchMessage calls handleMessage below only when the message has no
                // callback of its own; a message's own callback runs here, not on impl.
                super.dispatchMessage(msg);
            } catch (Exception e) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                impl.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
