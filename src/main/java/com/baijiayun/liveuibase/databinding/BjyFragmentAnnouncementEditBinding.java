/*
 * Binds the announcement edit layout, a LinearLayout with two EditText fields and a count
 * TextView. inflate builds the tree and hands it to bind, which resolves the three children in
 * order and returns a binding whose fields stay fixed to those views. Removing or renaming one of
 * these IDs in the layout makes bind throw at runtime instead of returning a partial binding.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

public final class BjyFragmentAnnouncementEditBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final EditText etAnnouncementEditInfo;

    public final EditText etAnnouncementEditUrl;

    public final TextView tvAnnouncementEditInfoCount;

    private BjyFragmentAnnouncementEditBinding(LinearLayout rootView, EditText etAnnouncementEditInfo,
            EditText etAnnouncementEditUrl, TextView tvAnnouncementEditInfoCount) {
        this.rootView = rootView;
        this.etAnnouncementEditInfo = etAnnouncementEditInfo;
        this.etAnnouncementEditUrl = etAnnouncementEditUrl;
        this.tvAnnouncementEditInfoCount = tvAnnouncementEditInfoCount;
    }

    /**
     * All three children are required. A missing one is named by resource name in a
     * NullPointerException. The casts throw if a view with one of these IDs is not an EditText or
     * TextView.
     */
    public static BjyFragmentAnnouncementEditBinding bind(View rootView) {
        // Holds the last looked-up ID so the message names the first missing child.
        int id;
        missingId: {
            id = R.id.et_announcement_edit_info;
            EditText etAnnouncementEditInfo = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etAnnouncementEditInfo == null) {
                break missingId;
            }

            // If the info field was found but this lookup fails, the break leaves id at
            // R.id.et_announcement_edit_url, and that name is the one reported.
            id = R.id.et_announcement_edit_url;
            EditText etAnnouncementEditUrl = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etAnnouncementEditUrl == null) {
                break missingId;
            }

            id = R.id.tv_announcement_edit_info_count;
            TextView tvAnnouncementEditInfoCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAnnouncementEditInfoCount == null) {
                break missingId;
            }
            // This is reached only when all three children were found. The root must be a
            // LinearLayout, or this cast throws ClassCastException.
            return new BjyFragmentAnnouncementEditBinding((LinearLayout) rootView, etAnnouncementEditInfo,
                    etAnnouncementEditUrl, tvAnnouncementEditInfoCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static BjyFragmentAnnouncementEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BjyFragmentAnnouncementEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                             boolean attachToParent) {
        // When a parent is given, layout params come from it, but the view is not attached here.
        // attachToParent decides that next, and when true it needs a non-null parent.
        View root = inflater.inflate(R.layout.bjy_fragment_announcement_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind received and cast. It is never null for a
        // constructed binding.
        return rootView;
    }
}
