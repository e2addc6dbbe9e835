/*
 * Parses deep-link Uris into enter-room models. parseSignEnterRoomModel reads the room id, sign,
 * user fields, replacement fields and a custom string from the query. It maps the role number to a
 * user type and returns null when sign is absent. parseJoinCodeEnterRoomModel accepts camelCase
 * keys (joinCode, userName, userType) or snake_case ones (code, user_name). It returns null when
 * neither code key is given. Missing values default to the Student type and groupId -1.
 */
package com.baijiayun.livebase.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveBaseUtilsTest {

    @Test
    public void signLinkBecomesSignEnterRoomModel() {
        LPSignEnterRoomModel model = LiveBaseUtils.parseSignEnterRoomModel(Uri.parse(
                "bjy://room?room_id=123&sign=s1&user_name=Ann&user_role=1&user_number=7&group_id=2"
                        + "&user_avatar=http%253A%252F%252Fa%252Fb.png&replace_user_number=9&replaceUserRole=0&customStr=x"));

        assertEquals(123L, model.roomId);
        assertEquals("s1", model.sign);
        assertEquals("Ann", model.user.name);
        // user_role 1 gives Teacher.
        assertEquals(LPConstants.LPUserType.Teacher, model.user.type);
        assertEquals("7", model.user.number);
        assertEquals(2, model.user.groupId);
        assertEquals("http://a/b.png", model.user.avatar);
        assertEquals("9", model.replaceUserNumber);
        // replaceUserRole is read under its camelCase key and kept as the string "0".
        assertEquals("0", model.replaceUserRole);
        assertEquals("x", model.customStr);
    }

    @Test
    public void signLinkDefaultsAndRequiresSign() {
        // The empty roomId key leaves room_id's 5 in place.
        LPSignEnterRoomModel model = LiveBaseUtils.parseSignEnterRoomModel(Uri.parse("bjy://room?sign=s&roomId=&room_id=5"));

        assertEquals(5L, model.roomId);
        assertEquals(-1, model.user.groupId);
        assertEquals(LPConstants.LPUserType.Student, model.user.type);
        // Without sign the result is null, even though a room id is given.
        assertNull(LiveBaseUtils.parseSignEnterRoomModel(Uri.parse("bjy://room?room_id=5")));
        // An avatar that is no longer encoded after the link's own decoding is kept as it is.
        assertEquals("%zz", LiveBaseUtils.parseSignEnterRoomModel(Uri.parse("bjy://room?sign=s&user_avatar=%25zz")).user.avatar);
    }

    @Test
    public void joinCodeLinkBecomesJoinCodeEnterRoomModel() {
        // The camelCase form of the join-code link.
        LPJoinCodeEnterRoomModel camel = LiveBaseUtils.parseJoinCodeEnterRoomModel(
                Uri.parse("bjy://room?joinCode=abc&userName=Bo&userType=2&userAvatar=av&customStr=c"));
        // The snake_case form: code and user_name.
        LPJoinCodeEnterRoomModel snake = LiveBaseUtils.parseJoinCodeEnterRoomModel(Uri.parse("bjy://room?code=xyz&user_name=Cy"));

        assertEquals("abc", camel.joinCode);
        assertEquals("Bo", camel.userName);
        // userType 2 gives Assistant.
        assertEquals(LPConstants.LPUserType.Assistant, camel.userType);
        assertEquals("av", camel.userAvatar);
        assertEquals("c", camel.customStr);
        assertEquals("xyz", snake.joinCode);
        assertEquals("Cy", snake.userName);
        // No user type in the link gives Student.
        assertEquals(LPConstants.LPUserType.Student, snake.userType);
        // With neither joinCode nor code the result is null.
        assertNull(LiveBaseUtils.parseJoinCodeEnterRoomModel(Uri.parse("bjy://room?user_name=Cy")));
    }
}
