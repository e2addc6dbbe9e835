/*
 * Tests ParamsChecker's validators, each of which returns 0 when its input passes and a fixed
 * negative code when it fails. For enter-room parameters it pins down which field's code wins when
 * more than one field is bad. It also covers user ids, JSON text, render parameters and network
 * QoS parameters, including null input and null fields.
 */
package org.jaltavia.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.jaltavia.sdk.BRTCDef;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParamsCheckerTest {

    private static BRTCDef.BRTCParams params(String appId, String roomId, String userId, String sign) {
        return new BRTCDef.BRTCParams(appId, roomId, userId, sign);
    }

    @Test
    public void enterRoomParamsAreCheckedInOrder() {
        // A null parameter object gets its own code before any field is read.
        assertEquals(-3316, ParamsChecker.checkEnterRoomParam(null));
        assertEquals(-3317, ParamsChecker.checkEnterRoomParam(params("", "r", "u", "s")));
        assertEquals(-3318, ParamsChecker.checkEnterRoomParam(params("app", "", "u", "s")));
        // An empty user id gives -3319 even though the sign is empty too.
        assertEquals(-3319, ParamsChecker.checkEnterRoomParam(params("app", "r", "", "")));
        // Refused here, while checkUserId accepts "u#1", so enter-room checks apply a stricter
        // user-id rule.
        assertEquals(-3319, ParamsChecker.checkEnterRoomParam(params("app", "r", "u#1", "x")));
        // a sign that is only a number is refused before the room id is looked at
        assertEquals(-3320, ParamsChecker.checkEnterRoomParam(params("app", "bad room", "u1", "-42")));
        // Once the sign is not numeric, the bad room id is reported.
        assertEquals(-3318, ParamsChecker.checkEnterRoomParam(params("app", "bad room", "u1", "abc")));
        // Underscores in room ids and hyphens in user ids pass.
        assertEquals(0, ParamsChecker.checkEnterRoomParam(params("app", "room_1", "user-1", "token")));
    }

    @Test
    public void userIdsJsonRenderAndQosParams() {
        assertEquals(0, ParamsChecker.checkUserId("u#1"));
        assertEquals(-3319, ParamsChecker.checkUserId(null));
        assertEquals(-3319, ParamsChecker.checkUserId("a b"));

        assertTrue(ParamsChecker.checkJSON("{\"a\":1}"));
        // Only a JSON object passes; an array or an empty string is refused.
        assertFalse(ParamsChecker.checkJSON("[1]"));
        assertFalse(ParamsChecker.checkJSON(""));

        BRTCDef.BRTCRenderParams render = new BRTCDef.BRTCRenderParams();
        assertEquals(0, ParamsChecker.checkRenderParams(render));
        render.mirrorType = null;
        // Default render parameters pass, but a null mirrorType is refused with -5002; a null
        // object gets -5001.
        assertEquals(-5002, ParamsChecker.checkRenderParams(render));
        assertEquals(-5001, ParamsChecker.checkRenderParams(null));

        assertEquals(-4001, ParamsChecker.checkNetworkQosParam(null));
        // A null object and a null preference get separate codes.
        assertEquals(-4002, ParamsChecker.checkNetworkQosParam(new BRTCDef.BRTCNetworkQosParam(null)));
        assertEquals(0, ParamsChecker.checkNetworkQosParam(
                new BRTCDef.BRTCNetworkQosParam(BRTCDef.BRTCVideoQosPreference.BRTCVideoQosPreferenceSmooth)));
    }
}
