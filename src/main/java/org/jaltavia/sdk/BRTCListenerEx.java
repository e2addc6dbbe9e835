package org.jaltavia.sdk;

/**
 * The extended callbacks; the engine hands them only to a listener of this type.
 */
public abstract class BRTCListenerEx extends BRTCListener {

    public void onControlStreamFailed(String userId, int failedStream, int errCode, boolean canRetry) {
    }

    public void onQueryUser(String requestId, String[] userIds, String[] errIds) {
    }

    public void onRoomSynced(String roomId) {
    }

    public void onUserListPageNotify(boolean hasMoreUserList) {
    }
}
