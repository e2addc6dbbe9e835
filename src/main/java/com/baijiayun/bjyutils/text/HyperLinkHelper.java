package com.baijiayun.bjyutils.text;

import android.text.Spannable;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

public class HyperLinkHelper {

    public interface OnLinkClickListener {
        void onClick(View view, String url);
    }

    /**
     * A link that reports its address to its listener, or opens it as a URLSpan does while it has
     * none. A copy of the text (SpannableString of it) holds the same spans, so a listener set
     * through a copy reaches the text view's links.
     */
    public static class LinkSpan extends URLSpan {
        private OnLinkClickListener listener;

        public LinkSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.onClick(widget, getURL());
            } else {
                super.onClick(widget);
            }
        }
    }

    private HyperLinkHelper() {
    }

    /** Turns the web addresses in the text view's text into clickable links. */
    public static void applyUrlSpan(TextView textView) {
        Linkify.addLinks(textView, Linkify.WEB_URLS);
        if (!(textView.getText() instanceof Spannable)) {
            return;
        }
        Spannable text = (Spannable) textView.getText();
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            if (!(span instanceof LinkSpan)) {
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                int flags = text.getSpanFlags(span);
                text.removeSpan(span);
                text.setSpan(new LinkSpan(span.getURL()), start, end, flags);
            }
        }
    }

    /** Has each link that applyUrlSpan made in the text report its address to the listener. */
    public static void setClickListener(Spannable spannable, OnLinkClickListener listener) {
        for (LinkSpan span : spannable.getSpans(0, spannable.length(), LinkSpan.class)) {
            span.listener = listener;
        }
    }
}
