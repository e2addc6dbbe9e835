/*
 * Parses a bracketed chat string into plain text, a known emoji, an emoji carrying its own name
 * and URL, or an image URL. setExpressions fills a lookup map from emoji names to URLs, which
 * analyzeMessage consults. parseMessage clears and refills the parser's fields, so the getters
 * describe only the most recent message. getDataFromContent runs that parse and packages emoji and
 * image results as an LPMessageDataModel.
 */
package com.baijiayun.livebase.utils;

import android.text.TextUtils;

import com.baijiayun.livebase.models.LPExpressionModel;
import com.baijiayun.livebase.models.LPMessageDataModel;

import java.util.HashMap;
import java.util.List;

public class LPChatMessageParser {
    private String message;

    private int type = -1;

    private String key;

    private String url;

    private String name;

    /**
     * getHmEmojiServer returns this same instance, so callers that edit it change what later
     * parses match.
     */
    private HashMap<String, String> hmEmojiServer = new HashMap<>();

    public static final int MESSAGE_TYPE_TEXT = 0;
    public static final int MESSAGE_TYPE_EMOJI = 1;
    public static final int MESSAGE_TYPE_EMOJI_WITH_NAME = 2;
    public static final int MESSAGE_TYPE_IMG = 3;

    public LPChatMessageParser(List<LPExpressionModel> lpExpressionModels) {
        setExpressions(lpExpressionModels);
    }

    /**
     * With an empty map, only "[emoji:x|url]" and "[img:...]" messages parse as something other
     * than text until setExpressions is called.
     */
    public LPChatMessageParser() {
    }


    /**
     * 解析消息成LPMessageDataModel类型
     */
    public LPMessageDataModel getDataFromContent(String message, int width, int height) {

        parseMessage(message);

        // Text and named emoji give null. Width and height are used only for images: "[img:a.png]"
        // with 100, 50 gives type image, url a.png, width 100 and height 50.
        if (type == MESSAGE_TYPE_TEXT || type == MESSAGE_TYPE_EMOJI_WITH_NAME) {
            return null;
        }
        LPMessageDataModel model = new LPMessageDataModel();
        if (type == MESSAGE_TYPE_EMOJI) {
            model.type = "emoji";
            model.key = key;
        } else if (type == MESSAGE_TYPE_IMG) {
            model.type = "image";
            model.url = url;
            model.height = height;
            model.width = width;
        }
        return model;
    }

    /**
     * 解析消息文字内容,设置parser属性值
     */
    public void parseMessage(String message) {
        this.message = message;

        // Each branch of analyzeMessage sets only some fields, so without this reset a text
        // message would still report the previous URL.
        name = null;
        url = null;
        key = null;

        type = -1;

        analyzeMessage(message);
    }

    private void analyzeMessage(final String message) {
        if (TextUtils.isEmpty(message) || !message.startsWith("[") || !message.endsWith("]")) {
            type = MESSAGE_TYPE_TEXT;
            return;
        }
        String info = message.substring(1, message.length() - 1);
        if (info.startsWith("emoji:")) {
            if (info.contains("|")) {
                type = MESSAGE_TYPE_EMOJI_WITH_NAME;
                // 6 is the length of "emoji:". "[emoji:smile|u.png]" gives name smile and url
                // u.png, splitting at the first bar.
                name = info.substring(6, info.indexOf("|"));
                url = info.substring(info.indexOf("|") + 1);
            } else {
                key = info.substring(6);
                if (hmEmojiServer.containsKey(key)) {
                    type = MESSAGE_TYPE_EMOJI;
                    url = hmEmojiServer.get(key);
                } else {
                    // An unknown key falls back to text, but key keeps the parsed value.
                    type = MESSAGE_TYPE_TEXT;
                }
            }
        } else if (info.startsWith("img:")) {
            type = MESSAGE_TYPE_IMG;
            url = info.substring(4);
        } else if (hmEmojiServer.containsKey(info)) {
            type = MESSAGE_TYPE_EMOJI;
            key = info;
            url = hmEmojiServer.get(info);
        } else {
            type = MESSAGE_TYPE_TEXT;
        }
    }

    public static String toImageMessage(String url) {
        return "[img:" + url + "]";
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public HashMap<String, String> getHmEmojiServer() {
        return hmEmojiServer;
    }

    public void setExpressions(List<LPExpressionModel> list) {
        if (list != null) {
            for (LPExpressionModel emojiModel : list) {
                // All three strings map to the same URL. A later model with a matching string
                // overwrites the earlier entry, and this method only adds entries.
                hmEmojiServer.put(emojiModel.key, emojiModel.getUrl());
                hmEmojiServer.put(emojiModel.name, emojiModel.getUrl());
                hmEmojiServer.put(emojiModel.nameEn, emojiModel.getUrl());
            }
        }
    }
}
