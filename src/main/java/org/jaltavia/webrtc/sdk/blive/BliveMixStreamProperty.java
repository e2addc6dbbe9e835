/*
 * Immutable description of a stream-mixing request built by the native layer. It holds the room
 * and target stream ids, custom data, a resolution list kept as one string, a timeout, a pull
 * flag, and the ids of the streams to mix. toString renders every field for logging.
 */
package org.jaltavia.webrtc.sdk.blive;

import com.baijiayun.CalledByNative;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BliveMixStreamProperty {
    public final String roomId;
    public final String streamId;
    public final String customData;
    public final String streamResolutionList;
    public final int timeout;
    public final boolean pull;
    public final List<String> streamList;

    @CalledByNative
    public BliveMixStreamProperty(String roomId, String streamId, String customData,
                                  String streamResolutionList, int timeout, boolean pull, String[] streamIdList) {

        this.roomId = roomId;
        this.streamId = streamId;
        this.customData = customData;
        this.streamResolutionList = streamResolutionList;
        this.timeout = timeout;
        this.pull = pull;
        // Copying through new ArrayList gives a resizable list that is detached from the incoming
        // array, so later writes to that array do not appear here. The field is final, but the
        // list it holds can still be modified.
        streamList = new ArrayList<>(Arrays.asList(streamIdList));
    }

    @Override
    public String toString() {
        return "{" +
                "roomId='" + roomId +
                ", streamId='" + streamId +
                ", customData='" + customData +
                ", streamResolutionList='" + streamResolutionList +
                ", timeout=" + timeout +
                ", pull=" + pull +
                ", streamList=" + streamList +
                '}';
    }
}
