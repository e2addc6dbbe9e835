/*
 * Checks how parseVideoConfigJson turns the Flutter side's string-keyed map into a
 * VideoPlayerConfig. The screenshot, chat and recording flags are not checked on the config but on
 * static fields of BJYPlayerSDK. Those fields are global state, so their values can outlast a
 * single test.
 */
package com.baijiayun.flutter.bjy_playbackui_flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;

import java.util.HashMap;

import org.junit.Test;

/** How the Flutter side's config map becomes a player config and the SDK's screen flags. */
public class VideoConfigTest {

    @Test
    public void absentKeysTakeTheirDefaults() {
        // An empty map gives the defaults: background audio and looping off, the other playback
        // features on, isLandscape null rather than false, and userGroup -1.
        VideoPlayerConfig config = VideoPlayerModuleKt.parseVideoConfigJson(new HashMap<>());

        assertFalse(config.supportBackgroundAudio);
        assertFalse(config.supportLooping);
        assertTrue(config.supportBreakPointPlay);
        assertTrue(config.supportSeek);
        assertTrue(config.supportVideoRate);
        assertTrue(config.enableToggleScreen);
        assertNull(config.isLandscape);
        assertEquals(-1, config.userGroup);
    }

    @Test
    public void givenKeysAreReadAndTheScreenFlagsGoToTheSdk() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("supportLooping", true);
        map.put("supportSeek", false);
        map.put("isLandscape", true);
        map.put("userId", "u7");
        // userGroup arrives as a string and is read as a number, so "12" becomes 12.
        map.put("userGroup", "12");
        map.put("screenShot", true);
        map.put("hideChatLandscape", true);

        VideoPlayerConfig config = VideoPlayerModuleKt.parseVideoConfigJson(map);

        assertTrue(config.supportLooping);
        assertFalse(config.supportSeek);
        assertTrue(config.isLandscape);
        assertEquals("u7", config.userId);
        assertEquals(12, config.userGroup);
        // These flags are read from the static SDK fields after parsing, not from the returned
        // config.
        assertTrue(BJYPlayerSDK.enableScreenshot);
        assertTrue(BJYPlayerSDK.hideChatLandscape);
        // enableScreenRecording had no key in the map and reads false.
        assertFalse(BJYPlayerSDK.enableScreenRecording);
    }

    @Test
    public void aUserGroupThatIsNoNumberIsMinusOne() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userGroup", "teachers");

        // "teachers" cannot be read as a number, so userGroup falls back to -1, the same value an
        // absent key gives.
        assertEquals(-1, VideoPlayerModuleKt.parseVideoConfigJson(map).userGroup);
    }
}
