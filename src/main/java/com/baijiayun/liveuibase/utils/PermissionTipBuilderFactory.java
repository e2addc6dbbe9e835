/*
 * Builds a PermissionTipsView that explains one Android permission, choosing icon, title and
 * message by permission name. The public factory switches on the manifest permission string and
 * hands off to one private builder per kind. Each builder reads its title and message from the
 * context's resources and sets the same orientation flag from the current screen orientation, so
 * each call gives a new view.
 */
package com.baijiayun.liveuibase.utils;

import android.Manifest;
import android.content.Context;

import com.baijiahulian.common.permission.PermissionTipsView;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.liveuibase.R;

public class PermissionTipBuilderFactory {

    /**
     * Any type not listed below throws IllegalArgumentException. A null type throws
     * NullPointerException in the string switch.
     */
    public static PermissionTipsView createPermissionTipsView(Context context, String type) {
        // Case labels are compile-time String constants, so matching is by exact equality with the
        // permission name.
        switch (type) {
            case Manifest.permission.CAMERA:
                return createCameraPermissionTipsView(context);
            case Manifest.permission.RECORD_AUDIO:
                return createMicPermissionTipsView(context);
            // Write and read storage share one builder, so both show the same icon and text.
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                return createExternalStoragePermissionTipsView(context);
            case Manifest.permission.POST_NOTIFICATIONS:
                return createNoticationPermissionTipsView(context);
            case Manifest.permission.BLUETOOTH_CONNECT:
                return createBluetoothPermissionTipsView(context);
            default:
                throw new IllegalArgumentException("Invalid dialog type: "+ type);
        }
    }

    private static PermissionTipsView createCameraPermissionTipsView(Context context) {
        // setOrientation gets true unless isOrientationLandscape reports landscape; every builder
        // repeats this same flag logic.
        return new PermissionTipsView
                .Builder(context)
                .setIcon(com.baijiayun.liveuibase.R.drawable.bjy_base_permission_camera)
                .setTitle(context.getResources().getString(com.baijiayun.liveuibase.R.string.bjy_base_setting_type_camera))
                .setMessage(context.getResources().getString(com.baijiayun.liveuibase.R.string.bjy_base_camera_permission_tips))
                .setOrientation(!UtilsKt.isOrientationLandscape(context))
                .build();
    }

    private static PermissionTipsView createMicPermissionTipsView(Context context) {
        return new PermissionTipsView
                .Builder(context)
                .setIcon(com.baijiayun.liveuibase.R.drawable.bjy_base_permission_mic)
                .setTitle(context.getResources().getString(com.baijiayun.liveuibase.R.string.bjy_base_setting_type_mic))
                .setMessage(context.getResources().getString(com.baijiayun.liveuibase.R.string.bjy_base_mic_permission_tips))
                .setOrientation(!UtilsKt.isOrientationLandscape(context))
                .build();
    }

    private static PermissionTipsView createExternalStoragePermissionTipsView(Context context) {
        return new PermissionTipsView
                .Builder(context)
                .setIcon(com.baijiayun.liveuibase.R.drawable.bjy_base_permission_write_external_storage)
                .setTitle(context.getResources().getString(com.baijiayun.liveuibase.R.string.bjy_base_external_storage))
                .setMessage(context.getResources().getString(com.baijiayun.liveuibase.R.string.bjy_base_external_storage_permission_tips))
                .setOrientation(!UtilsKt.isOrientationLandscape(context))
                .build();
    }

    private static PermissionTipsView createNoticationPermissionTipsView(Context context) {
        // Unlike the other builders, the icon comes from com.baijiayun.livebase resources, while
        // title and message still come from liveuibase resources.
        return new PermissionTipsView
                .Builder(context)
                .setIcon(com.baijiayun.livebase.R.drawable.bjy_base_ic_launcher)
                .setTitle(context.getResources().getString(com.baijiayun.liveuibase.R.string.bjy_base_notification_permission))
                .setMessage(context.getResources().getString(com.baijiayun.liveuibase.R.string.bjy_base_notification_permission_tips))
                .setOrientation(!UtilsKt.isOrientationLandscape(context))
                .build();
    }

    private static PermissionTipsView createBluetoothPermissionTipsView(Context context) {
        // The bare R here is the imported com.baijiayun.liveuibase.R, the same resources the other
        // builders name in full.
        return new PermissionTipsView
                .Builder(context)
                .setIcon(R.drawable.bjy_base_permission_bluetooth)
                .setTitle(context.getResources().getString(R.string.bjy_base_bluetooth))
                .setMessage(context.getResources().getString(R.string.bjy_base_bluetooth_permission_tips))
                .setOrientation(!UtilsKt.isOrientationLandscape(context))
                .build();
    }

}
