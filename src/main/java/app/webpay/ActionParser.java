/*
 * Turns the semicolon-separated action string in a JSON object's name field into ActionParser
 * entries, each holding a numeric action type and its argument list. It also applies a tid action
 * by storing a key/value pair in the app's CacheStore. parseActions classifies each segment by
 * string prefix, drops segments that match nothing or match the none type, and extracts the
 * quoted, comma-separated arguments between the outer parentheses. runTidAction takes an entry
 * produced this way and acts only when it holds exactly three arguments and the first is tid.
 */
package app.webpay;

import android.content.Context;
import android.text.TextUtils;

import enums.ValueSets;

import runtime.AppRuntime;

import storage.CacheStore;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ActionParser {
    /**
     * One of the type codes 2 to 7 from the prefix table. Entries of type 1 are never created.
     */
    public int actionType;

    /**
     * Null when the segment has no well-formed parentheses. Otherwise it holds one string per
     * quoted argument.
     */
    public String[] args;

    /**
     * Returns an empty list for a null JSON object or an empty or missing name. Entries keep the
     * order of their segments.
     */
    public static ArrayList parseActions(JSONObject json) {
        ArrayList actions = new ArrayList();

        if (json != null) {
            String actionText = json.optString("name", "");
            String[] originalActions = null;

            if (!TextUtils.isEmpty(actionText)) {
                originalActions = actionText.split(";");
            }

            for (int i = 0; originalActions != null && i < originalActions.length; i++) {
                // The first type whose prefix matches wins; 1 means no known action.
                int actionType = 1;

                if (!TextUtils.isEmpty(originalActions[i])) {
                    for (int type : ValueSets.values(7)) {
                        String prefix;
                        switch (type) {
                            case 1:
                                prefix = "none";
                                break;
                            case 2:
                                prefix = "js://wappay";
                                break;
                            case 3:
                                prefix = "js://update";
                                break;
                            case 4:
                                prefix = "loc:openweb";
                                break;
                            case 5:
                                prefix = "loc:setResult";
                                break;
                            case 6:
                                prefix = "loc:exit";
                                break;
                            case 7:
                                prefix = "js://localWebPay";
                                break;
                            default:
                                // Throws NullPointerException for any type code outside 1 to 7.
                                throw null;
                        }
                        if (originalActions[i].startsWith(prefix)) {
                            actionType = type;
                            break;
                        }
                    }
                }

                String[] subActions = null;

                if (actionType != 1) {
                    String action = originalActions[i];
                    ActionParser actionParser = new ActionParser();
                    actionParser.actionType = actionType;
                    ArrayList valueList = new ArrayList();
                    // 40 and 41 are the character codes of '(' and ')'. Using the first '(' and
                    // the last ')' keeps nested parentheses inside the argument text.
                    int start = action.indexOf(40);
                    int end = action.lastIndexOf(41);

                    if (start != -1 && end != -1 && end > start) {
                        for (String s : action.substring(start + 1, end).split("' *, *'", -1)) {
                            valueList.add(s.trim().replaceAll("'", "").replaceAll("\"", ""));
                        }
                        subActions = (String[]) valueList.toArray(new String[0]);
                    }

                    actionParser.args = subActions;
                    actions.add(actionParser);
                }
            }
        }

        return actions;
    }

    public static void runTidAction(ActionParser actionParser) {
        // args must not be null here, since reading its length on a null array throws. An entry
        // parsed from a segment without parentheses carries null args.
        if (actionParser.args.length == 3) {
            if (TextUtils.equals("tid", actionParser.args[0])) {
                CacheStore cacheStore = CacheStore.getInstance((Context) AppRuntime.getInstance().context);

                if (!TextUtils.isEmpty(actionParser.args[1])) {
                    if (!TextUtils.isEmpty(actionParser.args[2])) {
                        // Writes only when both key and value are non-empty. With args tid, abc,
                        // 123, the key abc is stored with the value 123.
                        cacheStore.save(actionParser.args[1], actionParser.args[2]);

                    }
                }
            }
        }
    }
}
