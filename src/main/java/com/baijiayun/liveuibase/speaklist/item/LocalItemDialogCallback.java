/*
 * Adapts MaterialDialog button and list callbacks to static handlers on LocalItem, passing the
 * held item followed by the dialog arguments. Button clicks are routed by kind, while a list
 * selection goes to onDialogItemSelected whatever the kind.
 */
package com.baijiayun.liveuibase.speaklist.item;

import android.view.View;

import com.baijia.bjydialog.DialogAction;
import com.baijia.bjydialog.MaterialDialog;

public final class LocalItemDialogCallback implements MaterialDialog.SingleButtonCallback, MaterialDialog.ListCallback {
    public final LocalItem item;
    public final int kind;

    public LocalItemDialogCallback(LocalItem localItem, int kind) {
        this.kind = kind;
        this.item = localItem;
    }

    @Override // com.baijia.bjydialog.MaterialDialog.SingleButtonCallback
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        // Kinds 0 and 1 pick their own handlers. Any other value, such as 2, goes to
        // onPromptDialogClick.
        switch (this.kind) {
            case 0:
                LocalItem.onDialogButtonClick(this.item, materialDialog, dialogAction);
                return;
            case 1:
                LocalItem.onConfirmDialogClick(this.item, materialDialog, dialogAction);
                return;
            default:
                LocalItem.onPromptDialogClick(this.item, materialDialog, dialogAction);
                return;
        }
    }

    @Override // com.baijia.bjydialog.MaterialDialog.ListCallback
    public void onSelection(MaterialDialog materialDialog, View view, int position, CharSequence charSequence) {
        // The position and text come straight from the dialog, so the handler alone decides what
        // the chosen entry means.
        LocalItem.onDialogItemSelected(this.item, materialDialog, view, position, charSequence);
    }
}
