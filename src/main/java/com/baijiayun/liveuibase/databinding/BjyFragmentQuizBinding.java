/*
 * Binds the quiz layout, a LinearLayout with a progress bar, a web view and three further views: a
 * divider, a close icon and a title. inflate builds the tree and passes it to bind. bind enforces
 * only the progress bar and the web view, and passes the other lookups' results through unchecked.
 * Callers reach all five views and the root through the binding's fields and getRoot.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.livebase.widgets.view.webview.BJWebViewImpl;
import com.baijiayun.liveuibase.R;

public final class BjyFragmentQuizBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ProgressBar pbWebViewQuiz;

    public final View quizDividerView;

    public final AppCompatImageView quizIcClose;

    public final TextView quizTvTitle;

    public final BJWebViewImpl wvQuizMain;

    private BjyFragmentQuizBinding(LinearLayout rootView, ProgressBar pbWebViewQuiz, View quizDividerView,
            AppCompatImageView quizIcClose, TextView quizTvTitle, BJWebViewImpl wvQuizMain) {
        this.rootView = rootView;
        this.pbWebViewQuiz = pbWebViewQuiz;
        this.quizDividerView = quizDividerView;
        this.quizIcClose = quizIcClose;
        this.quizTvTitle = quizTvTitle;
        this.wvQuizMain = wvQuizMain;
    }

    /**
     * Only pbWebViewQuiz and wvQuizMain can make bind throw. The other three lookups are
     * stored as found, so callers must null-check quizDividerView, quizIcClose and quizTvTitle.
     */
    public static BjyFragmentQuizBinding bind(View rootView) {
        // id is still reassigned before each of the three unchecked lookups. Because none of them
        // breaks, id holds R.id.wv_quiz_main whenever the web view check fails, and the message
        // names that view.
        int id;
        missingId: {
            id = R.id.pb_web_view_quiz;
            ProgressBar pbWebViewQuiz = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pbWebViewQuiz == null) {
                break missingId;
            }

            id = R.id.quiz_divider_view;
            // No cast is applied, so a view of any type is accepted, and a null result goes
            // straight into the constructor.
            View quizDividerView = ViewBindings.findChildViewById(rootView, id);

            id = R.id.quiz_ic_close;
            // A non-null view with this ID that is not an AppCompatImageView still throws
            // ClassCastException, even though a null result is allowed.
            AppCompatImageView quizIcClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);

            id = R.id.quiz_tv_title;
            TextView quizTvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);

            id = R.id.wv_quiz_main;
            BJWebViewImpl wvQuizMain = (BJWebViewImpl) ViewBindings.findChildViewById(rootView, id);
            if (wvQuizMain == null) {
                break missingId;
            }
            // The root is cast to LinearLayout. The two required fields are non-null here, while
            // the other three may be null.
            return new BjyFragmentQuizBinding((LinearLayout) rootView, pbWebViewQuiz, quizDividerView, quizIcClose,
                    quizTvTitle, wvQuizMain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static BjyFragmentQuizBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BjyFragmentQuizBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that bind receives the layout root. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.bjy_fragment_quiz, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
