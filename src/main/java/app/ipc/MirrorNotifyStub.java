/*
 * Abstract Binder base for MirrorNotifyListener receivers. defaultCode is the constant 0 that
 * MirrorNotifyProxy reads.
 */
package app.ipc;

import android.os.Binder;

public abstract class MirrorNotifyStub extends Binder implements MirrorNotifyListener {

    public static final int defaultCode = 0;
}
