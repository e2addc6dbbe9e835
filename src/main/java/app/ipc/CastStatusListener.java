/*
 * Callback contract for the playback events of a cast. Each event names the CastBean it concerns,
 * plus event-specific ids, positions, a volume or a status string.
 */
package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.hpplay.sdk.source.bean.CastBean;

public interface CastStatusListener extends IInterface {
    void onCompletion(CastBean castItem, int infoId) throws RemoteException;

    void onError(CastBean castItem, int errorId, int infoId) throws RemoteException;

    void onInfo(CastBean castItem, int infoId, int infoId2) throws RemoteException;

    void onLoading(CastBean castItem) throws RemoteException;

    void onPause(CastBean castItem) throws RemoteException;

    void onSeekComplete(CastBean castItem, int s) throws RemoteException;

    void onPositionUpdate(CastBean castItem, long s, long m) throws RemoteException;

    void onStart(CastBean castItem) throws RemoteException;

    /**
     * Unlike the other callbacks, onStop declares no RemoteException, so implementations cannot
     * throw that checked exception from it.
     */
    void onStop(CastBean castItem);

    void onVolumeChanged(CastBean castItem, float volume) throws RemoteException;

    void onStatusRespond(CastBean castItem, int type, String s) throws RemoteException;
}
