/*
 * Builds a dialog for presentation errors that holds a description, a suggestion and up to two
 * buttons. Builder collects the texts and the click listeners, and create inflates the layout,
 * fills it and wires each shown button. A button whose text is empty or null is hidden. A button
 * that has text but no listener is shown but does nothing when tapped. Tapping a wired button
 * calls its listener with the matching DialogInterface button constant and then dismisses the
 * dialog.
 */
package com.baijiayun.liveuibase.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baijiayun.liveuibase.R;

public class PPTErrorDialog extends Dialog {

    /**
     * The constructor is private, so instances come only from Builder.create.
     */
    private PPTErrorDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String descriptionText, suggestionText;
        private String negativeText, positiveText;
        private OnClickListener onNegativeClickListener, onPositiveClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDescriptionText(String descriptionText) {
            this.descriptionText = descriptionText;
            return this;
        }

        public Builder setSuggestionText(String suggestionText) {
            this.suggestionText = suggestionText;
            return this;
        }

        public Builder setNegative(String negative, OnClickListener negativeButtonListener) {
            this.negativeText = negative;
            this.onNegativeClickListener = negativeButtonListener;
            return this;
        }

        public Builder setPositive(String positive, OnClickListener positiveButtonListener) {
            this.positiveText = positive;
            this.onPositiveClickListener = positiveButtonListener;
            return this;
        }

        public static void onNegativeButtonClicked(Builder builder, PPTErrorDialog dialog, View view) {
            builder.handleNegativeClick(dialog, view);
        }

        /**
         * The listener is never null here, because create attaches this click handler only when
         * one was supplied.
         */
        private void handleNegativeClick(PPTErrorDialog dialog, View view) {
            onNegativeClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            dialog.dismiss();
        }

        public static void onPositiveButtonClicked(Builder builder, PPTErrorDialog dialog, View view) {
            builder.handlePositiveClick(dialog, view);
        }

        private void handlePositiveClick(PPTErrorDialog dialog, View view) {
            onPositiveClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            dialog.dismiss();
        }

        /**
         * Each call inflates a new view and returns a new dialog, so one builder can create
         * several independent dialogs with the same settings.
         */
        public PPTErrorDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final PPTErrorDialog dialog = new PPTErrorDialog(context);
            View view = inflater.inflate(R.layout.bjy_dialog_anim_ppt_overtime, null);
            dialog.addContentView(view, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView descriptionText = view.findViewById(R.id.anim_ppt_error_description);
            descriptionText.setText(this.descriptionText);
            TextView suggestionText = view.findViewById(R.id.anim_ppt_error_suggestion);
            suggestionText.setText(this.suggestionText);
            // An empty or null text hides the button with GONE, and any listener supplied with it
            // is ignored.
            if (TextUtils.isEmpty(negativeText)) {
                view.findViewById(R.id.anim_ppt_error_negative_btn).setVisibility(View.GONE);
            } else {
                ((TextView) view.findViewById(R.id.anim_ppt_error_negative_btn)).setText(negativeText);
                // Without a listener the button keeps its text but gets no click handler, so
                // tapping it leaves the dialog open.
                if (onNegativeClickListener != null) {
                    view.findViewById(R.id.anim_ppt_error_negative_btn)
                            .setOnClickListener(v -> onNegativeButtonClicked(Builder.this, dialog, v));
                }
            }
            if (TextUtils.isEmpty(positiveText)) {
                view.findViewById(R.id.anim_ppt_error_positive_btn).setVisibility(View.GONE);
            } else {
                ((TextView) view.findViewById(R.id.anim_ppt_error_positive_btn)).setText(positiveText);
                if (onPositiveClickListener != null) {
                    view.findViewById(R.id.anim_ppt_error_positive_btn)
                            .setOnClickListener(v -> onPositiveButtonClicked(Builder.this, dialog, v));
                }
            }
            dialog.setContentView(view);
            // A transparent window background lets the inflated layout's own background and shape
            // show instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            return dialog;
        }
    }

}
