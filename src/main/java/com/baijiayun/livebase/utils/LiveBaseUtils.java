/*
 * Two groups of live-room helpers. One saves a remote picture to the device gallery after a
 * storage permission request. The other turns an enter-room URI's query parameters into join-code
 * or sign models. savePictureToGallery chains the permission request, a filter through
 * onPermissionResult, a blocking download on the io scheduler and a toast on the main thread. The
 * public wrappers run private workers that declare Exception and rethrow any failure unchanged via
 * sneakyThrow, so they fit RxJava lambdas. parseEnterRoomUrl reads each parameter by its camelCase
 * name or its snake_case alias, and both model parsers build on that map.
 */
package com.baijiayun.livebase.utils;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.baijiahulian.common.permission.AppPermissions;
import com.baijiayun.bjyutils.toast.ToastCompat;
import com.bumptech.glide.Glide;
import com.baijiayun.livebase.R;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;
import com.baijiayun.livebase.models.LPUserModel;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveBaseUtils {

    /**
     * Each pair is a camelCase name and a snake_case alias; the first entry is always the key in
     * the parsed map.
     */
    private static String[][] paramNames = {
            {"userName", "user_name"},
            {"userType", "user_role"},
            {"roomId", "room_id"},
            {"joinCode", "code"},
            {"classType", "class_type"},
            {"userNumber", "user_number"},
            {"userAvatar", "user_avatar"},
            {"sign", "sign"},
            {"groupId", "group_id"},
            {"privateDomain", "private_domain"},
            {"privateDomainPrefix", "private_domain_prefix"},
            {"privateDomainSuffix", "private_domain_suffix"},
            {"apiDomainPrefix", "api_domain_prefix"},
            {"replaceUserNumber", "replace_user_number"},
            {"replaceUserRole", "replace_user_role"}
    };

    /**
     * 处理保存图片事件的回调
     *
     * @param activity
     */
    public static Observable<File> savePictureToGallery(Activity activity, String srcUrl) {
        // Below API 33 shared-storage writes need WRITE_EXTERNAL_STORAGE; from 33 on,
        // READ_MEDIA_IMAGES is requested instead.
        String permission = Build.VERSION.SDK_INT < 33 ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_IMAGES;
        // A denied result shows a toast and is filtered out, so no file is emitted for it. Only
        // granted results reach the download and the success toast.
        return AppPermissions.newPermissions(activity).request(permission)
                .filter(granted -> onPermissionResult(activity, granted))
                .observeOn(Schedulers.io())
                .map(granted -> downloadPicture(srcUrl, activity, granted))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(file -> onPictureSaved(activity, file));
    }

    /**
     * This and the next two public methods only wrap private workers so that checked exceptions
     * can leave a lambda without a throws clause.
     */
    public static boolean onPermissionResult(Activity activity, Boolean aBoolean) {
        try {
            return checkWritePermission(activity, aBoolean);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static File downloadPicture(String srcUrl, Activity activity, Boolean aBoolean) {
        try {
            return saveImageToGallery(srcUrl, activity, aBoolean);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onPictureSaved(Activity activity, File file) {
        try {
            displaySaveSuccess(activity, file);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returning false makes the filter in savePictureToGallery drop the event after the "no write
     * permission" toast.
     */
    private static boolean checkWritePermission(Activity activity, Boolean aBoolean) throws Exception {
        if (aBoolean) {
            return true;
        } else {
            ToastCompat.showToast(activity, activity.getString(R.string.live_no_write_permission), 0);
            return false;
        }
    }

    /**
     * Saves into a "bjhl_lp_image" folder under the public Pictures directory. The name is the
     * current millis plus ".gif" when the URL ends with ".gif", otherwise ".jpg". For example,
     * ".../a.gif" becomes "<millis>.gif" and ".../a.png" becomes "<millis>.jpg".
     */
    private static File saveImageToGallery(String srcUrl, Activity activity, Boolean aBoolean) throws Exception {
        File saveDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "bjhl_lp_image");
        if (!saveDir.exists()) {
            saveDir.mkdir();
        }
        String ext = srcUrl.endsWith(".gif") ? ".gif" : ".jpg";
        String fileName = System.currentTimeMillis() + ext;
        // submit().get() blocks until Glide has fetched the file, which is why this runs on the io
        // scheduler and not the main thread.
        File resource = Glide.with(activity).downloadOnly().load(srcUrl).submit().get();
        File saveTarget = new File(saveDir, fileName);
        FileUtils.copy(resource, saveTarget);
        // Registers the copied file with MediaStore so it appears in the gallery; the file name
        // doubles as the title.
        MediaStore.Images.Media.insertImage(activity.getContentResolver(), saveTarget.getAbsolutePath(), fileName, null);
        return saveTarget;
    }

    private static void displaySaveSuccess(Activity activity, File file) throws Exception {
        ToastCompat.showToast(activity, activity.getString(R.string.bjy_base_pic_save_to_gallery), 0);
    }

    /**
     * For each pair, the camelCase value is used when it is non-empty, otherwise the snake_case
     * value is read. All 15 keys are always put, with null when neither form is present. For
     * example, "?room_id=42" maps "roomId" to "42".
     */
    public static Map<String, String> parseEnterRoomUrl(Uri uri) {
        Map<String, String> map = new HashMap<>();
        String key;
        for (String[] param : paramNames) {
            key = param[0];
            String value = uri.getQueryParameter(key);
            if (TextUtils.isEmpty(value)) {
                key = param[1];
            }
            map.put(param[0], uri.getQueryParameter(key));
        }
        return map;
    }

    /**
     * Returns null without a join code. A missing user type becomes 0, while a non-numeric one
     * throws NumberFormatException. customStr is read only under that exact name.
     */
    public static LPJoinCodeEnterRoomModel parseJoinCodeEnterRoomModel(Uri uri) {
        Map<String, String> map = parseEnterRoomUrl(uri);
        String joinCode = map.get("joinCode");
        String userName = map.get("userName");
        if (TextUtils.isEmpty(joinCode)) {
            return null;
        }
        LPJoinCodeEnterRoomModel enterRoomModel = new LPJoinCodeEnterRoomModel(joinCode, userName);
        enterRoomModel.userAvatar = map.get("userAvatar");
        String userType = map.get("userType");
        enterRoomModel.userType = LPConstants.LPUserType.from(TextUtils.isEmpty(userType) ? 0 : Integer.parseInt(userType));
        enterRoomModel.customStr = uri.getQueryParameter("customStr");
        return enterRoomModel;
    }

    public static LPSignEnterRoomModel parseSignEnterRoomModel(Uri uri) {
        Map<String, String> map = parseEnterRoomUrl(uri);
        String userName = map.get("userName");
        String userType = map.get("userType");
        String userNumber = map.get("userNumber");
        String roomId = map.get("roomId");
        String groupId = map.get("groupId");
        String sign = map.get("sign");
        String replaceUserNumber = map.get("replaceUserNumber");
        String replaceUserRole = map.get("replaceUserRole");
        String userAvatar = map.get("userAvatar");
        // sign is the only required parameter; without it no model is built.
        if (TextUtils.isEmpty(sign)) {
            return null;
        }
        String customStr = uri.getQueryParameter("customStr");
        // The avatar URL is percent-decoded as UTF-8. Malformed escapes raise
        // IllegalArgumentException, which is caught, so the raw value is kept.
        if (!TextUtils.isEmpty(userAvatar)) {
            try {
                userAvatar = URLDecoder.decode(userAvatar, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        // Missing values default to group -1, room 0 and user type 0. Non-numeric values throw
        // NumberFormatException out of this method.
        int groupIdInt = TextUtils.isEmpty(groupId) ? -1 : Integer.parseInt(groupId);
        long roomIdLong = TextUtils.isEmpty(roomId) ? 0 : Long.parseLong(roomId);
        int userTypeInt = TextUtils.isEmpty(userType) ? 0 : Integer.parseInt(userType);

        LPUserModel userModel = new LPUserModel();
        userModel.name = userName;
        userModel.number = userNumber;
        userModel.type = LPConstants.LPUserType.from(userTypeInt);
        userModel.groupId = groupIdInt;
        userModel.avatar = userAvatar;

        LPSignEnterRoomModel signEnterRoomModel = new LPSignEnterRoomModel(roomIdLong, userModel, sign);
        signEnterRoomModel.customStr = customStr;
        signEnterRoomModel.replaceUserRole = replaceUserRole;
        signEnterRoomModel.replaceUserNumber = replaceUserNumber;
        return signEnterRoomModel;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
