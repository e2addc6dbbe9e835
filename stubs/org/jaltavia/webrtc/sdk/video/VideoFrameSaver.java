package org.jaltavia.webrtc.sdk.video;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the native core's frame dump helper (BRTC native core, closed): appends raw frame
 * bytes to a file.
 */
public class VideoFrameSaver {
    private final File file;

    public VideoFrameSaver(File file) {
        this.file = file;
    }

    public void save(byte[] data) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(data);
        }
    }
}
