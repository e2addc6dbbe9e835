/*
 * Binder callback interface for a player's lifecycle: start, progress with position and duration,
 * pause, prepared, completion and stop, plus error, info and message reports carrying codes; every
 * method may throw RemoteException.
 */
package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface PlayerCallback extends IInterface {

    public void onStart() throws RemoteException;

    public void onProgress(long pos, long dur) throws RemoteException;

    public void onPause() throws RemoteException;

    public void onCompletion() throws RemoteException;

    public void onError(int code, int extra) throws RemoteException;

    public void onInfo(int code, int extra) throws RemoteException;

    public void onMessage(int code, String error) throws RemoteException;

    public void onPrepared() throws RemoteException;

    public void onStop() throws RemoteException;
}
