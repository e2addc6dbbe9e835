/*
 * Keeps the method channel and two lazily built, synchronized values shared by the QR login
 * callbacks.
 */
package app.sharing;

import androidx.lifecycle.m0_2;

import fl.r_2;

import core.SynchronizedLazy;

public final class QrLoginState {
    public final r_2 channel;
    public final SynchronizedLazy lazyAuth;
    public final SynchronizedLazy lazyState;

    public QrLoginState(r_2 methodChannel) {
        this.channel = methodChannel;
        ServiceSupplier serviceSupplier = new ServiceSupplier(0);
        // Kind 0 supplies the WeChat DiffDevOAuth instance, created on first use.
        this.lazyAuth = new SynchronizedLazy(serviceSupplier);
        m0_2 switchedSupplier = new m0_2(1, this);
        // Built from a supplier given this state.
        this.lazyState = new SynchronizedLazy(switchedSupplier);
    }
}
