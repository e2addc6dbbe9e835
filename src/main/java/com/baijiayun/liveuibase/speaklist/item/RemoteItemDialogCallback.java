/*
 * Bridges three callback interfaces to static handlers on RemoteItem, always passing the held item
 * first: MaterialDialog button clicks, MaterialDialog list selection and AwardPopupWindow item
 * clicks. Only the button path reads kind, and the other two ignore it, so one instance can serve
 * a list dialog and an award popup alike.
 */
package com.baijiayun.liveuibase.speaklist.item;

import android.view.View;

import com.baijia.bjydialog.DialogAction;
import com.baijia.bjydialog.MaterialDialog;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.liveuibase.widgets.dialog.AwardPopupWindow;

public final class RemoteItemDialogCallback implements MaterialDialog.ListCallback, AwardPopupWindow.IOnItemClickListener, MaterialDialog.SingleButtonCallback {
    public final RemoteItem item;
    public final int kind;

    public RemoteItemDialogCallback(RemoteItem remoteItem, int kind) {
        this.kind = kind;
        this.item = remoteItem;
    }

    @Override // com.baijia.bjydialog.MaterialDialog.SingleButtonCallback
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        // Kind 2 reaches onDialogButtonClick, and every other value reaches onConfirmDialogClick.
        switch (this.kind) {
            case 2:
                RemoteItem.onDialogButtonClick(this.item, materialDialog, dialogAction);
                return;
            default:
                RemoteItem.onConfirmDialogClick(this.item, materialDialog, dialogAction);
                return;
        }
    }

    @Override // com.baijiayun.liveuibase.widgets.dialog.AwardPopupWindow.IOnItemClickListener
    public void onItemClick(IUserModel iUserModel, String str) {
        // The user model and string from the popup are forwarded unchanged.
        RemoteItem.onAwardItemClick(this.item, iUserModel, str);
    }

    @Override // com.baijia.bjydialog.MaterialDialog.ListCallback
    public void onSelection(MaterialDialog materialDialog, View view, int position, CharSequence charSequence) {
        // The dialog's position and text are forwarded as given.
        RemoteItem.onDialogItemSelected(this.item, materialDialog, view, position, charSequence);
    }
}
