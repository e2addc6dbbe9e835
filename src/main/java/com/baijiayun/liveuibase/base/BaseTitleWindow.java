package com.baijiayun.liveuibase.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.liveuibase.R;

/**
 * A room window with a title bar (title and close icon) over a content area. The close icon calls
 * onCloseWindow; the window decides what closing means.
 */
public abstract class BaseTitleWindow extends BaseWindow {

    /** The content area, a RelativeLayout. */
    protected ViewGroup clContentContainer;
    private TextView tvTitle;

    public BaseTitleWindow(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.bjy_base_window_title, null);
        tvTitle = view.findViewById(R.id.bjy_base_window_title_title);
        clContentContainer = view.findViewById(R.id.bjy_base_window_title_content);
        view.findViewById(R.id.bjy_base_window_title_close).setOnClickListener(v -> onCloseWindow());
        // The content may style the whole window, so the window's view is set before it is made.
        this.view = view;
        onCreateContentView(context);
        return view;
    }

    /** Puts the window's content into clContentContainer. */
    public abstract void onCreateContentView(Context context);

    /** The close icon was tapped. */
    public abstract void onCloseWindow();

    public String getTitle() {
        return tvTitle.getText().toString();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
