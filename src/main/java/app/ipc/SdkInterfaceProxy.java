/*
 * Client-side Binder proxy that turns each SdkInterface call into a synchronous transaction on the
 * binder held in remote. Every remote call follows one sequence: obtain a data and a reply Parcel,
 * write the interface token, write the arguments in a fixed order, transact with a per-method
 * code, let readException rethrow any remote exception, then recycle both parcels in finally.
 * Listener arguments are sent as binders by casting them to a stub class. Methods whose interface
 * declares RemoteException let it propagate; the rest route any throwable through sneakyThrow, so
 * checked exceptions escape without being declared.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.subtitle.AIAuthListenerStub;
import app.subtitle.AIDebugAVListenerStub;
import app.subtitle.AiLogCallbackStub;
import app.subtitle.ClientCallbackStub;
import app.subtitle.CloudMirrorPlayStub;
import app.subtitle.ControlListenerStub;
import app.subtitle.DeviceListenerStub;
import app.subtitle.ModeListenerStub;
import app.subtitle.PlaybackCallbackStub;
import app.subtitle.ProjectionListenerStub;
import app.subtitle.ReceiverPropertiesStub;
import app.subtitle.RelevantInfoStub;
import app.subtitle.ScreenRecordStub;
import app.subtitle.SdkBinder;
import app.subtitle.ServiceInfoParseStub;
import app.subtitle.VolumeListenerStub;

import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.bean.AudioFrameBean;

import java.util.ArrayList;
import java.util.List;

public final class SdkInterfaceProxy implements SdkInterface {
    /**
     * Binder of the remote service. It must be set before any call, because each method calls
     * transact on it without a null check. A null value throws NullPointerException inside the
     * try, and finally still recycles both parcels.
     */
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /**
     * Sends the option number under code 0x2e and returns the string the remote wrote into the
     * reply. If the remote reported an exception, readException throws it and no result is read.
     */
    @Override
    public final String getOption(int p1) throws RemoteException {

        String _result;
        Parcel _data;
        Parcel _reply;
        int _code;
        _code = 0x2e;
        _data = Parcel.obtain();
        _reply = Parcel.obtain();
        try {
            // The token goes first so the receiving side can compare it with its own descriptor
            // before reading any argument.
            _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
            // The requested option number is the only argument.
            _data.writeInt(p1);
            // Flag 0 makes this a blocking two-way call: the calling thread waits until the remote
            // returns, so a slow remote stalls whichever thread calls in.
            if (!remote.transact(_code, _data, _reply, 0)) {
                // Unhandled on the remote side: only the stub's static flag is read.
                int ignored = SdkBinder.defaultImplFlag;
            }
            // This must come before any read from the reply, because the reply begins with the
            // exception header that readException consumes.
            _reply.readException();
            _result = _reply.readString();
            return _result;
        } finally {
            // recycle returns both parcels to the pool, and neither may be touched afterwards;
            // that is why the result string is read inside the try, before this runs.
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends one string under code 0x23. This overload and setTag(StatusListener) share a name but
     * use different codes (0x23 and 0x05), so the argument type chosen at compile time decides
     * which remote operation runs.
     */
    @Override
    public final void setTag(String p1) throws RemoteException {

        Parcel _data;
        Parcel _reply;
        int _code;
        _code = 0x23;
        _data = Parcel.obtain();
        _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
            // writeString accepts null, and the reader gets back null, which is distinct from an
            // empty string.
            _data.writeString(p1);
            if (!remote.transact(_code, _data, _reply, 0)) {
                int ignored = SdkBinder.defaultImplFlag;
            }
            _reply.readException();
            return;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Same shape as setTag(String) but under code 0x24, so the single string reaches a different
     * remote operation; only the code tells the two apart.
     */
    @Override
    public final void setDeviceId(String p1) throws RemoteException {

        Parcel _data;
        Parcel _reply;
        int _code;
        _code = 0x24;
        _data = Parcel.obtain();
        _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
            _data.writeString(p1);
            if (!remote.transact(_code, _data, _reply, 0)) {
                int ignored = SdkBinder.defaultImplFlag;
            }
            _reply.readException();
            return;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Writes six strings in parameter order under code 0x01. The remote reads them back by
     * position, so swapping two same-typed arguments goes undetected and puts values in the wrong
     * fields.
     */
    @Override
    public final void connect(String p1, String p2, String p3, String p4, String p5, String p6) throws RemoteException {

        Parcel _data;
        Parcel _reply;
        int _code;
        _code = 0x01;
        _data = Parcel.obtain();
        _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
            _data.writeString(p1);
            _data.writeString(p2);
            _data.writeString(p3);
            _data.writeString(p4);
            _data.writeString(p5);
            _data.writeString(p6);
            if (!remote.transact(_code, _data, _reply, 0)) {
                int ignored = SdkBinder.defaultImplFlag;
            }
            _reply.readException();
            return;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Registers a listener by sending it as a binder under code 0x05. A non-null listener must be
     * an AIDebugAVListenerStub, or the cast throws ClassCastException before transact; null is
     * written as a null binder.
     */
    @Override
    public final void setTag(StatusListener p1) throws RemoteException {

        Parcel _data;
        Parcel _reply;
        int _code;
        _code = 0x05;
        _data = Parcel.obtain();
        _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
            _data.writeStrongBinder(p1 != null ? (AIDebugAVListenerStub) p1 : null);
            if (!remote.transact(_code, _data, _reply, 0)) {
                int ignored = SdkBinder.defaultImplFlag;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * First of four setMuted overloads. Each sends its argument under its own code (0x06, 0x07,
     * 0x36, 0x09), so overload resolution on the argument type selects the remote operation. Here
     * a non-null callback must be a ControlListenerStub.
     */
    @Override
    public final void setMuted(PlayerCallback p1) throws RemoteException {

        Parcel _data;
        Parcel _reply;
        int _code;
        _code = 0x06;
        _data = Parcel.obtain();
        _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
            _data.writeStrongBinder(p1 != null ? (ControlListenerStub) p1 : null);
            if (!remote.transact(_code, _data, _reply, 0)) {
                int ignored = SdkBinder.defaultImplFlag;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends the listener as a PlaybackCallbackStub under code 0x07. setPlaylist takes the same
     * listener type and uses the same stub, but sends code 0x45, so identical payloads reach
     * different remote operations.
     */
    @Override
    public final void setMuted(CastStatusListener p1) throws RemoteException {

        Parcel _data;
        Parcel _reply;
        int _code;
        _code = 0x07;
        _data = Parcel.obtain();
        _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
            _data.writeStrongBinder(p1 != null ? (PlaybackCallbackStub) p1 : null);
            if (!remote.transact(_code, _data, _reply, 0)) {
                int ignored = SdkBinder.defaultImplFlag;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Declares no checked exception, so the outer catch sends any failure, including a
     * RemoteException from transact or readException, through sneakyThrow. Callers receive it
     * unchanged even though the signature does not mention it.
     */
    @Override
    public final void setPlaylist(CastStatusListener p1) {

        int _code;
        _code = 0x45;
        Parcel _data;
        Parcel _reply;
        try {
            _data = Parcel.obtain();
            _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                _data.writeStrongBinder(p1 != null ? (PlaybackCallbackStub) p1 : null);
                if (!remote.transact(_code, _data, _reply, 0)) {
                    int ignored = SdkBinder.defaultImplFlag;
                }
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes the listener binder first and then the list, under code 0x36. The list goes through
     * writeTypedList, so its elements must be Parcelable; a null list is written as length -1 and
     * an empty one as 0.
     */
    @Override
    public final void setMuted(OnLineCheckListener p1, List p2) {

        int _code;
        _code = 0x36;
        Parcel _data;
        Parcel _reply;
        try {
            _data = Parcel.obtain();
            _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                _data.writeStrongBinder(p1 != null ? (DeviceListenerStub) p1 : null);
                _data.writeTypedList(p2);
                if (!remote.transact(_code, _data, _reply, 0)) {
                    int ignored = SdkBinder.defaultImplFlag;
                }
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * This sends its int argument, followed by the array. A null array is
     * written as length -1.
     */
    @Override
    public final void setOption(int p1, String[] p2) {

        int _code;
        // The int comes first because the remote reads by position.
        _code = 0x1c;
        Parcel _data;
        Parcel _reply;
        try {
            _data = Parcel.obtain();
            _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                _data.writeInt(p1);
                // An empty array is written as length 0, which differs from the -1 written for
                // null.
                _data.writeStringArray(p2);
                if (!remote.transact(_code, _data, _reply, 0)) {
                    int ignored = SdkBinder.defaultImplFlag;
                }
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sends a ProjectionListenerStub under code 0x09. Its interface declares RemoteException, so,
     * unlike the 0x36 overload, it needs no sneakyThrow wrapper.
     */
    @Override
    public final void setMuted(ProjectionListener p1) throws RemoteException {

        Parcel _data;
        Parcel _reply;
        int _code;
        _code = 0x09;
        _data = Parcel.obtain();
        _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
            _data.writeStrongBinder(p1 != null ? (ProjectionListenerStub) p1 : null);
            if (!remote.transact(_code, _data, _reply, 0)) {
                int ignored = SdkBinder.defaultImplFlag;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends the listener as a ClientCallbackStub under code 0x04. The other setSourceInfo overload
     * uses a different stub and code 0x31, and it wraps failures with sneakyThrow.
     */
    @Override
    public final void setSourceInfo(BrowseResultListener p1) throws RemoteException {

        Parcel _data;
        Parcel _reply;
        int _code;
        _code = 0x04;
        _data = Parcel.obtain();
        _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
            _data.writeStrongBinder(p1 != null ? (ClientCallbackStub) p1 : null);
            if (!remote.transact(_code, _data, _reply, 0)) {
                int ignored = SdkBinder.defaultImplFlag;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Encodes each boolean as an int, 1 for true and 0 for false, first flag first, under code
     * 0x0c; for example, setAudioFrame(false, true) writes 0 and then 1. The temporary _i is
     * reused for both writes.
     */
    @Override
    public final void setAudioFrame(boolean p1, boolean p2) throws RemoteException {

        int _i;

        Parcel _data;
        Parcel _reply;
        int _code;
        _code = 0x0c;
        _data = Parcel.obtain();
        _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
            _i = p1 ? 1 : 0;
            _data.writeInt(_i);
            _i = p2 ? 1 : 0;
            _data.writeInt(_i);
            if (!remote.transact(_code, _data, _reply, 0)) {
                int ignored = SdkBinder.defaultImplFlag;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends a ReceiverPropertiesStub under code 0x42; any failure leaves unchecked through
     * sneakyThrow.
     */
    @Override
    public final void setReceiverProperties(ReceiverPropertiesListener p1) {

        int _code;
        _code = 0x42;
        Parcel _data;
        Parcel _reply;
        try {
            _data = Parcel.obtain();
            _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                _data.writeStrongBinder(p1 != null ? (ReceiverPropertiesStub) p1 : null);
                if (!remote.transact(_code, _data, _reply, 0)) {
                    int ignored = SdkBinder.defaultImplFlag;
                }
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sends a CloudMirrorPlayStub under code 0x31; any failure leaves unchecked through
     * sneakyThrow.
     */
    @Override
    public final void setSourceInfo(CloudMirrorPlayListener p1) {

        int _code;
        _code = 0x31;
        Parcel _data;
        Parcel _reply;
        try {
            _data = Parcel.obtain();
            _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                _data.writeStrongBinder(p1 != null ? (CloudMirrorPlayStub) p1 : null);
                if (!remote.transact(_code, _data, _reply, 0)) {
                    int ignored = SdkBinder.defaultImplFlag;
                }
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sends a ServiceInfoParseStub under code 0x0a. The other sendCommand overload carries an
     * unrelated four-value payload under 0x30.
     */
    @Override
    public final void sendCommand(ServiceInfoParseListener p1) throws RemoteException {

        Parcel _data;
        Parcel _reply;
        int _code;
        _code = 0x0a;
        _data = Parcel.obtain();
        _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
            _data.writeStrongBinder(p1 != null ? (ServiceInfoParseStub) p1 : null);
            if (!remote.transact(_code, _data, _reply, 0)) {
                int ignored = SdkBinder.defaultImplFlag;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Writes four values in order under code 0x30: the flag as 1 or 0, the typed list (-1 if
     * null), the string and then the int. For example, sendCommand(true, an empty list, "a", 7)
     * writes 1, 0, "a", 7.
     */
    @Override
    public final void sendCommand(boolean p1, ArrayList p2, String p3, int p4) {

        int _code;
        _code = 0x30;
        Parcel _data;
        Parcel _reply;
        try {
            _data = Parcel.obtain();
            _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                _data.writeInt(p1 ? 1 : 0);
                _data.writeTypedList(p2);
                _data.writeString(p3);
                _data.writeInt(p4);
                if (!remote.transact(_code, _data, _reply, 0)) {
                    int ignored = SdkBinder.defaultImplFlag;
                }
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Carries only the interface token under code 0x1b. It still waits for the reply, so a remote
     * exception surfaces through readException.
     */
    @Override
    public final void stop() throws RemoteException {

        Parcel _data;
        Parcel _reply;
        int _code;
        _code = 0x1b;
        _data = Parcel.obtain();
        _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
            if (!remote.transact(_code, _data, _reply, 0)) {
                int ignored = SdkBinder.defaultImplFlag;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Writes the marker 1 and then the object's own fields under code 0x15; the 1 is the usual
     * prefix for a present parcelable. The info is not null-checked, so null throws
     * NullPointerException at writeToParcel before transact, and finally still recycles both
     * parcels.
     */
    @Override
    public final void setVolume(LelinkPlayerInfo p1) throws RemoteException {

        Parcel _data;
        Parcel _reply;
        int _code;
        _code = 0x15;
        _data = Parcel.obtain();
        _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
            _data.writeInt(0x01);
            p1.writeToParcel(_data, 0);
            if (!remote.transact(_code, _data, _reply, 0)) {
                int ignored = SdkBinder.defaultImplFlag;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends the byte array first (length -1 if null), then the 1 marker and the bean's fields,
     * under code 0x29; a null bean throws NullPointerException at writeToParcel. The whole array
     * is copied into the parcel, so large frames count against Binder's transaction size limit.
     */
    @Override
    public final void pushAudioFrame(byte[] p1, AudioFrameBean p2) throws RemoteException {

        Parcel _data;
        Parcel _reply;
        int _code;
        _code = 0x29;
        _data = Parcel.obtain();
        _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
            _data.writeByteArray(p1);
            _data.writeInt(0x01);
            p2.writeToParcel(_data, 0);
            if (!remote.transact(_code, _data, _reply, 0)) {
                int ignored = SdkBinder.defaultImplFlag;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends an AIAuthListenerStub under code 0x1e; any failure leaves unchecked through
     * sneakyThrow.
     */
    @Override
    public final void setConnectionCallback(AuthListener p1) {

        int _code;
        _code = 0x1e;
        Parcel _data;
        Parcel _reply;
        try {
            _data = Parcel.obtain();
            _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                _data.writeStrongBinder(p1 != null ? (AIAuthListenerStub) p1 : null);
                if (!remote.transact(_code, _data, _reply, 0)) {
                    int ignored = SdkBinder.defaultImplFlag;
                }
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes the flag before the list, the reverse of the parameter order, under code 0x2f. The
     * remote reads the int first, so both sides must keep this order.
     */
    @Override
    public final void setList(ArrayList p1, boolean p2) {

        int _code;
        _code = 0x2f;
        Parcel _data;
        Parcel _reply;
        try {
            _data = Parcel.obtain();
            _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                _data.writeInt(p2 ? 1 : 0);
                _data.writeTypedList(p1);
                if (!remote.transact(_code, _data, _reply, 0)) {
                    int ignored = SdkBinder.defaultImplFlag;
                }
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes the string and then the listener, as a ScreenRecordStub binder, under code 0x44; a
     * null listener is written as a null binder.
     */
    @Override
    public final void setScreenRecordListener(String p1, ScreenRecordListener p2) {

        int _code;
        _code = 0x44;
        Parcel _data;
        Parcel _reply;
        try {
            _data = Parcel.obtain();
            _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                _data.writeString(p1);
                _data.writeStrongBinder(p2 != null ? (ScreenRecordStub) p2 : null);
                if (!remote.transact(_code, _data, _reply, 0)) {
                    int ignored = SdkBinder.defaultImplFlag;
                }
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sends a VolumeListenerStub under code 0x08; RemoteException propagates as declared.
     */
    @Override
    public final void setVolumeListener(VolumeListener p1) throws RemoteException {

        Parcel _data;
        Parcel _reply;
        int _code;
        _code = 0x08;
        _data = Parcel.obtain();
        _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
            _data.writeStrongBinder(p1 != null ? (VolumeListenerStub) p1 : null);
            if (!remote.transact(_code, _data, _reply, 0)) {
                int ignored = SdkBinder.defaultImplFlag;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends the flag as 1 or 0 under code 0x25.
     */
    @Override
    public final void setEnabled(boolean p1) {

        int _code;
        _code = 0x25;
        Parcel _data;
        Parcel _reply;
        try {
            _data = Parcel.obtain();
            _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                _data.writeInt(p1 ? 1 : 0);
                if (!remote.transact(_code, _data, _reply, 0)) {
                    int ignored = SdkBinder.defaultImplFlag;
                }
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sends a ModeListenerStub under code 0x28; any failure leaves unchecked through sneakyThrow.
     */
    @Override
    public final void setModeListener(ModeListener p1) {

        int _code;
        _code = 0x28;
        Parcel _data;
        Parcel _reply;
        try {
            _data = Parcel.obtain();
            _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                _data.writeStrongBinder(p1 != null ? (ModeListenerStub) p1 : null);
                if (!remote.transact(_code, _data, _reply, 0)) {
                    int ignored = SdkBinder.defaultImplFlag;
                }
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Registers the callback as an AiLogCallbackStub binder under code 0x33. An AiLogCallbackProxy
     * cannot be passed here: it implements AiLogCallback but is not a stub, so the cast would
     * throw ClassCastException.
     */
    @Override
    public final void setAiLogCallback(AiLogCallback p1) {

        int _code;
        _code = 0x33;
        Parcel _data;
        Parcel _reply;
        try {
            _data = Parcel.obtain();
            _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                _data.writeStrongBinder(p1 != null ? (AiLogCallbackStub) p1 : null);
                if (!remote.transact(_code, _data, _reply, 0)) {
                    int ignored = SdkBinder.defaultImplFlag;
                }
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sends a RelevantInfoStub under code 0x35; RemoteException propagates as declared.
     */
    @Override
    public final void setRelevantInfoListener(RelevantInfoListener p1) throws RemoteException {

        Parcel _data;
        Parcel _reply;
        int _code;
        _code = 0x35;
        _data = Parcel.obtain();
        _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
            _data.writeStrongBinder(p1 != null ? (RelevantInfoStub) p1 : null);
            if (!remote.transact(_code, _data, _reply, 0)) {
                int ignored = SdkBinder.defaultImplFlag;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no check runs at runtime and the original
        // throwable propagates as is. The RuntimeException return type only lets callers write
        // "throw sneakyThrow(t)".
        throw (T) thrown;
    }
}
