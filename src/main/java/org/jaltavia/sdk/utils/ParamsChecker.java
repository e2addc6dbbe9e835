/*
 * Validates SDK arguments and returns negative codes for failures and 0 when valid; checkJSON
 * returns a boolean instead. The identifier rules are fixed regexes set in the static block.
 */
package org.jaltavia.sdk.utils;

import android.content.Context;
import android.text.TextUtils;

import org.jaltavia.sdk.BRTCDef;
import org.json.JSONException;
import org.json.JSONObject;

public class ParamsChecker {

    private static final String userIdMatchRule;
    private static final String userIdWithHashTagMatchRule;
    private static final String roomIdMatchRule;
    private static final String signMarchRule;

    static {
        // Allows 1 to 64 characters of ASCII letters, digits, '-' and '_', and the hash-tag rule
        // also allows '#'; a '-' right after a range is literal.
        userIdMatchRule = "^[a-z0-9A-Z-_]{1,64}$";
        userIdWithHashTagMatchRule = "^[a-z0-9A-Z-_#]{1,64}$";
        roomIdMatchRule = "^[a-z0-9A-Z-_]{1,64}$";
        signMarchRule = "^-?\\d+$";
    }

    public static int checkContext(Context context) {
        if (context == null) {
            return -1;
        }
        return 0;
    }

    public static int checkEnterRoomParam(BRTCDef.BRTCParams params) {
        if (params == null) {
            return -3316;
        }
        // The first failure wins: null gives -3316, then the isValid code, then a bad userId gives
        // -3319 and later a bad roomId gives -3318.
        int errorCode = params.isValid();
        if (errorCode != 0) {
            return errorCode;
        }
        if (!params.userId.matches(userIdMatchRule)) {
            return -3319;
        }
        if (params.sign.matches(signMarchRule)) {
            return -3320;
        }
        if (!params.roomId.matches(roomIdMatchRule)) {
            return -3318;
        }
        return params.isValid();
    }

    public static boolean checkJSON(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            // Only a JSON object passes; an array such as "[1]" fails, as does empty input.
            JSONObject jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    public static int checkNetworkQosParam(BRTCDef.BRTCNetworkQosParam param) {
        if (param == null) {
            return -4001;
        }
        if (param.getPreference() == null) {
            return -4002;
        }
        return 0;
    }

    public static int checkRenderParams(BRTCDef.BRTCRenderParams params) {
        if (params == null) {
            return -5001;
        }
        if (params.rotation == null || params.mirrorType == null || params.fillMode == null) {
            return -5002;
        }
        return 0;
    }

    public static int checkUserId(String userId) {
        // The null test keeps matches from being called on null, and null and rule-breaking ids
        // share the code -3319.
        if (userId == null) {
            return -3319;
        }
        if (!userId.matches(userIdWithHashTagMatchRule)) {
            return -3319;
        }
        return 0;
    }
}
