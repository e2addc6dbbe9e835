/*
 * Process-wide holder for the optional listeners a host app can register for room events: exit,
 * sharing, custom pages, gifts, cash, shop products, room state and login conflicts. Other code
 * reads them through the getters, which return null until a setter runs or after clearListener.
 * getInstance always returns the same lazily created instance. The static showLoginConflictDialog
 * builds a dialog that back presses and outside touches cannot cancel, and it calls the given exit
 * callback when the user confirms. ConflictCallbackListener, installed by
 * addDefaultLoginConflictCallback, is one route into that dialog.
 */
package com.baijiayun.liveuibase.listeners;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.listeners.share.LPShareListener;
import com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder;

public class CallbackManager {
    private LPRoomListener.RoomEnterConflictListener enterRoomConflictListener;
    private LPRoomListener.LPRoomExitListener exitListener;
    private LPShareListener shareListener;
    private LPRoomListener.LPRoomCustomPageListener customPageListener;

    private LPLiveShowRoomListener.LPRoomGiftClickListener giftClickListener;
    private LPLiveShowRoomListener.LPRoomCashClickListener cashClickListener;
    private LPLiveShowRoomListener.LPShopProductCallback shopProductCallback;
    private LPRoomListener.LPRoomStateListener roomStateListener;

    /**
     * The instance is created when this nested class is first initialized, which happens on the
     * first getInstance call. The JVM runs that initialization once, so every caller shares one
     * object.
     */
    public static class CallbackManagerHolder {
        private static final CallbackManager INSTANCE = new CallbackManager();

        private CallbackManagerHolder() {

        }
    }

    public static CallbackManager getInstance() {
        return CallbackManagerHolder.INSTANCE;
    }

    /**
     * Replaces any previously set conflict listener. The stored context is later used for the
     * dialog's message string, while the context passed to onConflict hosts the dialog.
     */
    public void addDefaultLoginConflictCallback(Context context) {
        enterRoomConflictListener = new ConflictCallbackListener(context);
    }

    /**
     * roomStateListener is not reset here, so a room-state listener stays registered across calls
     * to this method.
     */
    public void clearListener() {
        enterRoomConflictListener = null;
        shareListener = null;
        exitListener = null;
        customPageListener = null;
        giftClickListener = null;
        cashClickListener = null;
        shopProductCallback = null;
    }

    public LPRoomListener.RoomEnterConflictListener getEnterRoomConflictListener() {
        return enterRoomConflictListener;
    }

    public void setEnterRoomConflictListener(LPRoomListener.RoomEnterConflictListener enterRoomConflictListener) {
        this.enterRoomConflictListener = enterRoomConflictListener;
    }

    public LPRoomListener.LPRoomExitListener getExitListener() {
        return exitListener;
    }

    public void setExitListener(LPRoomListener.LPRoomExitListener exitListener) {
        this.exitListener = exitListener;
    }

    public LPShareListener getShareListener() {
        return shareListener;
    }

    public void setShareListener(LPShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public LPRoomListener.LPRoomCustomPageListener getCustomPageListener() {
        return customPageListener;
    }

    public void setCustomPageListener(LPRoomListener.LPRoomCustomPageListener customPageListener) {
        this.customPageListener = customPageListener;
    }

    public LPLiveShowRoomListener.LPRoomGiftClickListener getGiftClickListener() {
        return giftClickListener;
    }

    public void setGiftClickListener(LPLiveShowRoomListener.LPRoomGiftClickListener giftClickListener) {
        this.giftClickListener = giftClickListener;
    }

    public LPLiveShowRoomListener.LPRoomCashClickListener getCashClickListener() {
        return cashClickListener;
    }

    public void setCashClickListener(LPLiveShowRoomListener.LPRoomCashClickListener cashClickListener) {
        this.cashClickListener = cashClickListener;
    }

    public LPLiveShowRoomListener.LPShopProductCallback getShopProductCallback() {
        return shopProductCallback;
    }

    public void setShopProductCallback(LPLiveShowRoomListener.LPShopProductCallback shopProductCallback) {
        this.shopProductCallback = shopProductCallback;
    }

    public LPRoomListener.LPRoomStateListener getRoomStateListener() {
        return roomStateListener;
    }

    public void setRoomStateListener(LPRoomListener.LPRoomStateListener roomStateListener) {
        this.roomStateListener = roomStateListener;
    }

    /**
     * context supplies the message template, and conflictContext is the one the dialog is built
     * on. A null type throws at the switch.
     */
    public static void showLoginConflictDialog(Context context,Context conflictContext, LPConstants.LPEndType type, LPRoomListener.LPRoomExitCallback lpRoomExitCallback) {
        String name;
        switch (type) {
            case Android:
                name = "Android";
                break;
            case iOS:
                name = "iOS";
                break;
            case PC_Client:
                name = "PC客户";
                break;
            case PC_H5:
            // Both web-page end types share the same label.
            case PC_HTML:
                name = "PC网页";
                break;
            case PC_MAC_Client:
                name = "MAC客户";
                break;
            default:
                // End types not listed above fall back to the enum constant's declared name, which
                // is inserted into the same message.
                name= type.name();
                break;
        }
        new ThemeMaterialDialogBuilder(conflictContext)
                .content(String.format(context.getString(R.string.live_login_conflict), name))
                .positiveText(R.string.confirm)
                .cancelable(false)
                .canceledOnTouchOutside(false)
               .onPositive((dialog, which) -> exitOnPositive(lpRoomExitCallback, dialog, which)).show();

    }

    /**
     * The dialog and action arguments are ignored. A null callback would throw only when the
     * button is pressed.
     */
    public static void exitOnPositive(final LPRoomListener.LPRoomExitCallback callback, final MaterialDialog materialDialog, final DialogAction dialogAction) {
        callback.exit();
    }


    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private CallbackManager() {

    }
}
