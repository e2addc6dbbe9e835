/*
 * Builds a PBRoom from a fixed video object and a signal JSON, then checks the lists read from the
 * signal and PBRoom.indexAt. For a time in seconds, indexAt gives the last entry started by then,
 * or -1 before the first entry. It runs under plain JUnit, with no Android runtime.
 */
package com.baijiayun.playback;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

/** Which slide, outline entry, key frame and chat messages belong to a second of a recorded class. */
public class PBRoomTest {

    private static PBRoom room(String signal) {
        JsonObject video = JsonParser.parseString("{\"title\": \"T\", \"video_id\": 1, \"duration\": 120}").getAsJsonObject();
        return new PBRoom(1, 0, video, "unused", JsonParser.parseString(signal).getAsJsonObject());
    }

    @Test
    public void theItemOfASecondIsTheLastOneStartedByThen() {
        // The outline is given out of order (45, 5, 20) and is expected to be sorted to 5, 20, 45.
        // An entry without "page" gets -1.
        PBRoom room = room("{\"outline\": [{\"time\": 45, \"title\": \"c\"}, {\"time\": 5, \"title\": \"a\"},"
                + " {\"time\": 20, \"title\": \"b\", \"page\": 2}]}");

        assertEquals("read in time order", "a", room.outline.get(0).title);
        assertEquals(-1, room.outline.get(0).page);
        assertEquals(2, room.outline.get(1).page);
        // Traced on the sorted times: 4 gives -1, 5 and 19 give 0, 20 gives 1 and 1000 gives the
        // last index, 2. Key frames are absent from the signal, so their list gives -1.
        assertEquals(-1, PBRoom.indexAt(room.outline, 4));
        assertEquals(0, PBRoom.indexAt(room.outline, 5));
        assertEquals(0, PBRoom.indexAt(room.outline, 19));
        assertEquals(1, PBRoom.indexAt(room.outline, 20));
        assertEquals(2, PBRoom.indexAt(room.outline, 1000));
        assertEquals(-1, PBRoom.indexAt(room.keyFrames, 30));
    }

    @Test
    public void chatMessagesOfTheSameSecondAllShowAtIt() {
        PBRoom room = room("{\"chat\": [{\"time\": 3, \"from\": \"A\", \"content\": \"x\"},"
                + " {\"time\": 3, \"from\": \"B\", \"content\": \"y\"}, {\"time\": 9, \"from\": \"C\", \"content\": \"z\"}]}");

        // Both messages at second 3 sit at indexes 0 and 1, so the index at 3 is 1, the later of
        // the two, and both show. Time 8 still gives 1 and time 9 gives 2.
        assertEquals(-1, PBRoom.indexAt(room.chat, 2));
        assertEquals(1, PBRoom.indexAt(room.chat, 3));
        assertEquals(1, PBRoom.indexAt(room.chat, 8));
        assertEquals(2, PBRoom.indexAt(room.chat, 9));
    }
}
