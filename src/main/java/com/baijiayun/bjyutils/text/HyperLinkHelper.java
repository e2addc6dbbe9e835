package com.baijiayun.bjyutils.text;

import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

public class HyperLinkHelper {

    public interface OnLinkClickListener {
        void onClick(View view, String url);
    }

    private HyperLinkHelper() {
    }

    /** Turns the web addresses in the text view's text into clickable links. */
    public static void applyUrlSpan(TextView textView) {
        Linkify.addLinks(textView, Linkify.WEB_URLS);
    }

    /** Replaces each link in the text with one that reports its address to the listener. */
    public static void setClickListener(Spannable spannable, OnLinkClickListener listener) {
        for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            int flags = spannable.getSpanFlags(span);
            String url = span.getURL();
            spannable.removeSpan(span);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onClick(widget, url);
                }
            }, start, end, flags);
        }
    }
}
