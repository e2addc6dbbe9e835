/*
 * Maps the bjy_layout_lottery_content layout to a holder of a LinearLayout container, two
 * TextViews and a divider view under a ConstraintLayout root. The inflate overloads create the
 * tree and pass its root to bind. bind resolves the four children by ID and stores them in final
 * fields, and returns a holder only when all four are present.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

public final class BjyLayoutLotteryContentBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    private final ConstraintLayout rootView;

    public final LinearLayout llContainer;

    public final TextView tvLotteryTip;

    public final TextView tvNickname;

    /**
     * Declared as plain View, so a view of any class with this ID satisfies the lookup.
     */
    public final View viewDiv;

    private BjyLayoutLotteryContentBinding(
            ConstraintLayout rootView,
            LinearLayout llContainer,
            TextView tvLotteryTip,
            TextView tvNickname,
            View viewDiv
    ) {
        this.rootView = rootView;
        this.llContainer = llContainer;
        this.tvLotteryTip = tvLotteryTip;
        this.tvNickname = tvNickname;
        this.viewDiv = viewDiv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BjyLayoutLotteryContentBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent: the root is not attached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    public static BjyLayoutLotteryContentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the content root for bind; a non-null
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.bjy_layout_lottery_content, parent, false);
        // This branch requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException when any of the four views is absent. Lookups run in field order,
     * so the first absent one is named.
     */
    public static BjyLayoutLotteryContentBinding bind(View rootView) {
        int id;
        missingId: {
            // Here the resource IDs use the same camelCase spelling as the fields, so each lookup
            // ID matches its field name exactly.
            id = R.id.llContainer;
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.tvLotteryTip;
            TextView tvLotteryTip = ViewBindings.findChildViewById(rootView, id);
            if (tvLotteryTip == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.viewDiv;
            View viewDiv = ViewBindings.findChildViewById(rootView, id);
            if (viewDiv == null) {
                break missingId;
            }

            // The root is cast only after all four lookups succeed; a root that is not a
            // ConstraintLayout throws ClassCastException.
            return new BjyLayoutLotteryContentBinding((ConstraintLayout) rootView, llContainer,
                    tvLotteryTip, tvNickname, viewDiv);
        }
        // For example, if llContainer and tvLotteryTip are found but tvNickname is not, id holds
        // R.id.tvNickname at the break, and that name is reported.
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
    }
}
