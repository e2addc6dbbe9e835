/*
 * Declares six no-argument callbacks, one per room panel action.
 */
package app.room.control;

public interface RoomPanelListener {
    void toCamera();

    void toMic();

    void toRoomBeauty();

    void toOther();

    void toCoursewareRelated();

    void toRoomControl();
}
