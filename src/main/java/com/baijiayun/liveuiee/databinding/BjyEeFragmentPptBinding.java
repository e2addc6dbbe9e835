/*
 * Inflates or wraps the PPT fragment's layout and resolves its views once. inflate creates the
 * view tree and hands it to bind, bind casts the root to ConstraintLayout and calls the
 * constructor, and the constructor looks up every field through find. A view the layout lacks
 * stops construction with an exception naming its resource, so a finished binding never holds a
 * null view.
 */
package com.baijiayun.liveuiee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.widgets.common.CheckImageView;
import com.baijiayun.liveuibase.widgets.toolbar.DragConstraintLayout;
import com.baijiayun.liveuiee.R;

/**
 * Typed references to bjy_ee_fragment_ppt: the container of the maximised item (the courseware),
 * the brush menu with its tools, the bottom menu, the right column and the handwriting board's
 * icon and progress.
 */
public final class BjyEeFragmentPptBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout pptContainer;
    @NonNull
    public final ConstraintLayout menuContainer;
    @NonNull
    public final LinearLayout rightContainer;
    @NonNull
    public final DragConstraintLayout llPenMenu;
    @NonNull
    public final CheckImageView ciSelect;
    @NonNull
    public final RelativeLayout ciPenContainer;
    @NonNull
    public final CheckImageView ciPen;
    @NonNull
    public final RelativeLayout ciMarkContainer;
    @NonNull
    public final CheckImageView ciMark;
    @NonNull
    public final RelativeLayout ciGraphContainer;
    @NonNull
    public final CheckImageView ciGraph;
    @NonNull
    public final RelativeLayout ciWordContainer;
    @NonNull
    public final CheckImageView ciWord;
    @NonNull
    public final CheckImageView ciLaser;
    @NonNull
    public final CheckImageView ciPenClear;
    @NonNull
    public final AppCompatImageView ciClearAll;
    @NonNull
    public final CheckImageView ivPPTAuth;
    @NonNull
    public final ImageView writingboardBleIcon;
    @NonNull
    public final ProgressBar writingboardBleProgress;

    private BjyEeFragmentPptBinding(@NonNull ConstraintLayout rootView) {
        // rootView must be assigned before the lookups below, because find searches under it;
        // moved later, every find would read a null root.
        this.rootView = rootView;
        pptContainer = find(R.id.pptContainer);
        menuContainer = find(R.id.menuContainer);
        rightContainer = find(R.id.rightContainer);
        llPenMenu = find(R.id.llPenMenu);
        ciSelect = find(R.id.ciSelect);
        ciPenContainer = find(R.id.ciPenContainer);
        ciPen = find(R.id.ciPen);
        ciMarkContainer = find(R.id.ciMarkContainer);
        ciMark = find(R.id.ciMark);
        ciGraphContainer = find(R.id.ciGraphContainer);
        ciGraph = find(R.id.ciGraph);
        ciWordContainer = find(R.id.ciWordContainer);
        ciWord = find(R.id.ciWord);
        ciLaser = find(R.id.ciLaser);
        ciPenClear = find(R.id.ciPenClear);
        ciClearAll = find(R.id.ciClearAll);
        ivPPTAuth = find(R.id.ivPPTAuth);
        writingboardBleIcon = find(R.id.writingboard_ble_icon);
        writingboardBleProgress = find(R.id.writingboard_ble_progress);
    }

    /**
     * The shared lookup for every field. T is inferred from the field being assigned, so a view of
     * another class under that id fails with ClassCastException at the assignment in the
     * constructor, not inside this method.
     */
    private <T extends View> T find(int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName turns the int id into package:id/name, so the message shows which
            // layout entry is missing rather than a bare number.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyEeFragmentPptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than parent, so bind
        // always receives the ConstraintLayout; attaching is then done by hand. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.bjy_ee_fragment_ppt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyEeFragmentPptBinding bind(@NonNull View rootView) {
        // The root must be the layout's ConstraintLayout; any other view fails this cast before a
        // single lookup runs.
        return new BjyEeFragmentPptBinding((ConstraintLayout) rootView);
    }
}
