package com.baijiayun.liveuibase.base;

/**
 * Constants the room screens share.
 */
public class BaseUIConstant {

    /** What a file picked in the system file manager is uploaded as; the value is the request code. */
    public enum UploadType {
        Document(2001), HomeWork(2002), CloudFile(2003), Image(2004);

        private final int value;

        UploadType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The type whose request code this is, or null. */
        public static UploadType of(int value) {
            for (UploadType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }

    /** Which tool of the courseware's brush menu made a drawing change. */
    public enum SelectSrc {
        Brush, Mark, Graph, Word, Laser, Select, Eraser
    }
}
