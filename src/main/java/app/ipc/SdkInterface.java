/*
 * Binder interface for a remote service, covering connection and option calls, control calls, raw
 * audio frames and the registration of many listener types. Several names are overloaded: setTag,
 * setMuted, setSourceInfo and sendCommand. In SdkInterfaceProxy each overload maps to its own
 * transaction code, so the parameter type, not the name, picks the remote operation.
 */
package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.bean.AudioFrameBean;

import java.util.ArrayList;
import java.util.List;

public interface SdkInterface extends IInterface {

    String getOption(int option) throws RemoteException;

    void setTag(String tag) throws RemoteException;

    void connect(String name, String uid, String ip, String tag,
            String model, String ver) throws RemoteException;

    void setTag(StatusListener debugListener) throws RemoteException;

    void setMuted(PlayerCallback listener) throws RemoteException;

    void setMuted(CastStatusListener listener) throws RemoteException;

    /**
     * Takes the same listener type as setMuted(CastStatusListener). It has no throws clause, but
     * it can still fail with RemoteException, which the proxy rethrows unchecked.
     */
    void setPlaylist(CastStatusListener listener);

    /**
     * The raw List's elements must be Parcelable, because the proxy writes the list with
     * writeTypedList.
     */
    void setMuted(OnLineCheckListener listener, List devices);

    void setOption(int option, String[] opts);

    void setMuted(ProjectionListener listener) throws RemoteException;

    void setSourceInfo(BrowseResultListener listener) throws RemoteException;

    void setAudioFrame(boolean video, boolean audio) throws RemoteException;

    void setReceiverProperties(ReceiverPropertiesListener props);

    void setSourceInfo(CloudMirrorPlayListener listener);

    void setDeviceId(String url) throws RemoteException;

    void sendCommand(ServiceInfoParseListener pairListener) throws RemoteException;

    void sendCommand(boolean enabled, ArrayList params, String action, int cmdId);

    void stop() throws RemoteException;

    void setVolume(LelinkPlayerInfo info) throws RemoteException;

    void pushAudioFrame(byte[] data, AudioFrameBean bean) throws RemoteException;

    void setConnectionCallback(AuthListener authListener);

    void setList(ArrayList list, boolean flag);

    void setScreenRecordListener(String id, ScreenRecordListener listener);

    void setVolumeListener(VolumeListener listener) throws RemoteException;

    void setEnabled(boolean enabled);

    void setModeListener(ModeListener listener);

    void setAiLogCallback(AiLogCallback callback);

    void setRelevantInfoListener(RelevantInfoListener listener) throws RemoteException;
}
