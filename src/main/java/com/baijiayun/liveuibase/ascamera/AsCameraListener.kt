package com.baijiayun.liveuibase.ascamera

/**
 * What the error panel (ErrorFragment) asks of the activity that shows it.
 */
interface AsCameraListener {
    /**
     * Hides the panel and enters the room again; [quitRoom]: leave the room first (false when the
     * connection is already lost). [checkUnique] is passed on as the panel gives it.
     */
    fun reEnterRoom(checkUnique: Boolean, quitRoom: Boolean)

    /** Whether the panel shows for a lost connection. */
    fun isReconnect(): Boolean

    /** Hides the panel. */
    fun dismissErrorDlg()
}
