/*
 * Binds a question dialog under a LinearLayout root: a title text view and its container, a submit
 * button, a LinearLayout close area, two text views, and a LinearLayout options container. inflate
 * loads the layout, attaches it to the parent only on request, and passes the root to bind. bind
 * resolves the seven children one by one and stops at the first missing id, throwing
 * NullPointerException with its resource name. The returned instance is immutable and gives
 * callers direct access to each view through its public field.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;

public final class BjyPbDialogQuestionToolBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView dialogBaseTitle;
    public final RelativeLayout dialogBaseTitleContainer;
    /**
     * Typed as Button; a view with this id that is not a Button throws ClassCastException in bind,
     * not the NullPointerException used for missing views.
     */
    public final Button dialogBtnSubmit;
    public final LinearLayout dialogClose;
    /**
     * Only exposed here; this class never writes its text.
     */
    public final TextView dialogQuestionToolCountDown;
    public final TextView dialogQuestionToolDesc;
    /**
     * This binding only holds the reference; it adds no option views to the container.
     */
    public final LinearLayout dialogQuestionToolOptions;

    private BjyPbDialogQuestionToolBinding(LinearLayout linearLayout, TextView textView, RelativeLayout relativeLayout, Button button, LinearLayout linearLayout2, TextView textView2, TextView textView3, LinearLayout linearLayout3) {
        this.rootView = linearLayout;
        this.dialogBaseTitle = textView;
        this.dialogBaseTitleContainer = relativeLayout;
        this.dialogBtnSubmit = button;
        this.dialogClose = linearLayout2;
        this.dialogQuestionToolCountDown = textView2;
        this.dialogQuestionToolDesc = textView3;
        this.dialogQuestionToolOptions = linearLayout3;
    }

    /**
     * Seven lookups nest seven levels deep, and each level assigns id before searching. Example:
     * with every view present except dialog_question_tool_desc, five lookups succeed, the sixth
     * returns null, and the message names dialog_question_tool_desc.
     */
    public static BjyPbDialogQuestionToolBinding bind(View view) {
        int id = R.id.dialog_base_title;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.dialog_base_title_container;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (relativeLayout != null) {
                id = R.id.dialog_btn_submit;
                Button button = (Button) ViewBindings.findChildViewById(view, id);
                if (button != null) {
                    id = R.id.dialog_close;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        id = R.id.dialog_question_tool_countDown;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            id = R.id.dialog_question_tool_desc;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView3 != null) {
                                id = R.id.dialog_question_tool_options;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (linearLayout2 != null) {
                                    // Argument order must match the constructor. The two
                                    // LinearLayouts found here, dialog_close and
                                    // dialog_question_tool_options, share a type, so swapping them
                                    // still compiles but binds the wrong views.
                                    return new BjyPbDialogQuestionToolBinding((LinearLayout) view, textView, relativeLayout, button, linearLayout, textView2, textView3, linearLayout2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName resolves the failing id against the bound view's resources, so the
        // message shows a resource name rather than a raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static BjyPbDialogQuestionToolBinding inflate(LayoutInflater layoutInflater) {
        // No parent and no attaching; callers add the returned root themselves.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the same LinearLayout bind received, which is the inflated layout's root when
        // built through inflate.
        return this.rootView;
    }

    public static BjyPbDialogQuestionToolBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root. Attaching it here would
        // return the parent, and bind would then search the wrong tree.
        View inflate = layoutInflater.inflate(R.layout.bjy_pb_dialog_question_tool, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
