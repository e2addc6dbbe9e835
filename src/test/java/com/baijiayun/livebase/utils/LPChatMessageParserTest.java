/*
 * Builds a parser around one known expression and checks the bracketed message forms. Content from
 * toImageMessage becomes an image model through getDataFromContent. "[Name]" and "[emoji:key]"
 * resolve to the registered expression. "[emoji:name|url]" gives the emoji-with-name type even for
 * a name that is not registered. parseMessage keeps its result in the parser, so each getter
 * reports the most recent parse.
 */
package com.baijiayun.livebase.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.baijiayun.livebase.models.LPExpressionModel;
import com.baijiayun.livebase.models.LPMessageDataModel;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LPChatMessageParserTest {

    @Test
    public void bracketedMessagesParseAsImageOrKnownEmoji() {
        LPExpressionModel smile = new LPExpressionModel();
        smile.key = "smile";
        smile.name = "微笑";
        smile.nameEn = "Smile";
        smile.url = "http://e/smile.png";
        LPChatMessageParser parser = new LPChatMessageParser(Collections.singletonList(smile));

        // 10 and 20 are passed as the last two arguments; only the 20 is checked, as the height.
        LPMessageDataModel image = parser.getDataFromContent(LPChatMessageParser.toImageMessage("http://i/1.png"), 10, 20);
        assertEquals("image", image.type);
        assertEquals("http://i/1.png", image.url);
        assertEquals(20, image.height);

        // The bracketed English name resolves to the registered expression, so its url is
        // reported.
        parser.parseMessage("[Smile]");
        assertEquals(LPChatMessageParser.MESSAGE_TYPE_EMOJI, parser.getType());
        assertEquals("http://e/smile.png", parser.getUrl());
        parser.parseMessage("[emoji:smile]");
        assertEquals(LPChatMessageParser.MESSAGE_TYPE_EMOJI, parser.getType());
        assertEquals("smile", parser.getKey());

        // "hi" is not registered; the name comes from the message text itself.
        parser.parseMessage("[emoji:hi|http://e/hi.png]");
        assertEquals(LPChatMessageParser.MESSAGE_TYPE_EMOJI_WITH_NAME, parser.getType());
        assertEquals("hi", parser.getName());
        // Text that matches none of the forms gives no model at all.
        assertNull(parser.getDataFromContent("[unknown]", 0, 0));
    }
}
