/*
 * Inflates the bjy_base_fragment_graphic_live layout, or wraps a view tree already inflated from
 * it, and keeps final references to its ConstraintLayout root and eight child views. These are a
 * RecyclerView, three image and text pairs, and a SmartRefreshLayout. Both inflate overloads hand
 * the root to bind, which looks the children up by id in a fixed order and either builds the
 * instance or throws for the first id not found. Callers then read the public fields and display
 * getRoot.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class BjyBaseFragmentGraphicLiveBinding implements ViewBinding {

    /**
     * Private and returned through getRoot, typed as ConstraintLayout so callers need no cast.
     */
    private final ConstraintLayout rootView;

    /**
     * Every public field is final and assigned once from bind after a null check, so none is null
     * on a built instance.
     */
    public final RecyclerView graphicContentRecycler;

    public final ImageView graphicNoContentIv;

    public final TextView graphicNoContentTv;

    public final ImageView placeIv;

    public final TextView placeTv;

    public final ImageView sequenceIv;

    public final TextView sequenceTv;

    public final SmartRefreshLayout smartRefreshLayout;

    /**
     * Private, so bind is the only caller, and only once all eight views are in hand.
     */
    private BjyBaseFragmentGraphicLiveBinding(
            ConstraintLayout rootView,
            RecyclerView graphicContentRecycler,
            ImageView graphicNoContentIv,
            TextView graphicNoContentTv,
            ImageView placeIv,
            TextView placeTv,
            ImageView sequenceIv,
            TextView sequenceTv,
            SmartRefreshLayout smartRefreshLayout) {
        this.rootView = rootView;
        this.graphicContentRecycler = graphicContentRecycler;
        this.graphicNoContentIv = graphicNoContentIv;
        this.graphicNoContentTv = graphicNoContentTv;
        this.placeIv = placeIv;
        this.placeTv = placeTv;
        this.sequenceIv = sequenceIv;
        this.sequenceTv = sequenceTv;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BjyBaseFragmentGraphicLiveBinding inflate(LayoutInflater inflater) {
        // Null parent and false: no parent layout params and no attaching.
        return inflate(inflater, null, false);
    }

    public static BjyBaseFragmentGraphicLiveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with false, then attaches by hand, so bind sees the layout's own root. A given
        // parent only supplies that root's layout params here.
        View root = inflater.inflate(R.layout.bjy_base_fragment_graphic_live, parent, false);
        // A true flag needs a non-null parent. The single-argument overload never gets here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException when a view is missing. The root must be a
     * ConstraintLayout. That cast happens only after every lookup succeeds, so a missing view is
     * reported before a wrong root type.
     */
    public static BjyBaseFragmentGraphicLiveBinding bind(View rootView) {
        // Leaving the block means the view with this id was not found.
        int id;
        missingId:
        {
            // id is set before each lookup so that, after a break, it names the view that failed.
            // If graphic_no_content_iv and place_tv are both missing, only graphic_no_content_iv
            // is reported, since checking stops at the first miss.
            id = R.id.graphic_content_recycler;
            RecyclerView graphicContentRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (graphicContentRecycler == null) {
                break missingId;
            }

            id = R.id.graphic_no_content_iv;
            ImageView graphicNoContentIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (graphicNoContentIv == null) {
                break missingId;
            }

            id = R.id.graphic_no_content_tv;
            TextView graphicNoContentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (graphicNoContentTv == null) {
                break missingId;
            }

            id = R.id.place_iv;
            ImageView placeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (placeIv == null) {
                break missingId;
            }

            id = R.id.place_tv;
            TextView placeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (placeTv == null) {
                break missingId;
            }

            id = R.id.sequence_iv;
            ImageView sequenceIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (sequenceIv == null) {
                break missingId;
            }

            id = R.id.sequence_tv;
            TextView sequenceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sequenceTv == null) {
                break missingId;
            }

            id = R.id.smart_refresh_layout;
            // A view of the wrong class throws ClassCastException here. Only a missing view leads
            // to the NullPointerException.
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            // Reached only with all eight lookups non-null.
            return new BjyBaseFragmentGraphicLiveBinding((ConstraintLayout) rootView, graphicContentRecycler,
                    graphicNoContentIv, graphicNoContentTv, placeIv, placeTv, sequenceIv, sequenceTv,
                    smartRefreshLayout);
        }

        // getResourceName maps the int id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
