/*
 * Runs one of several unrelated deferred jobs, chosen by kind, over four untyped slots that each
 * case casts to its own types. A wrong pairing of kind and slots fails with ClassCastException
 * when run, not when constructed. The jobs are: a one-parameter JSON request with a latch-backed
 * reply, deleting an SQLite database under a shared lock, a guarded call into i7.a_2, a popup step
 * that may call q for a submenu, and building an SDK service connection. Any other kind starts an
 * animator.
 */
package com.alibaba.fplayer.flutter_aliplayer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.util.concurrent.CountDownLatch;

public final class MultiTask implements Runnable {

    public final int kind;

    public final Object first;

    public final Object second;

    public final Object third;

    public final Object receiver;

    /**
     * This overload takes receiver fourth instead of first and ignores the boolean. It delegates
     * so that both argument orders fill the same fields.
     */
    public MultiTask(Object first, Object second, Object third, Object receiver, int kind, boolean ignored) {
        this(receiver, first, second, third, kind);
    }

    public MultiTask(Object receiver, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.receiver = receiver;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each kind runs a different deferred task on the captured values.
        switch (this.kind) {
            // Same pattern as ChannelCallTask but with only param1. second holds the reply array
            // and third the latch, and both go into the xg.d_2 reply.
            case 0: {
                CountDownLatch countDownLatch = (CountDownLatch) this.third;
                Object[] replyArgs = (Object[]) this.second;
                ((b1_2) this.receiver).a.a(String.format("{\"param1\": \"%s\"}", this.first), new xg.d_2(6, replyArgs, countDownLatch));
                return;
            }
            case 1:
                // Holding gj.m.f makes the optional close call and the file deletion one step for
                // any other code that locks the same object.
                synchronized (gj.m.f) {
                    gj.e_2 database = (gj.e_2) this.first;
                    // A null first skips the close call and goes straight to deletion.
                    if (database != null) {
                        gj.m.a((gj.m) this.receiver, database);
                    }
                    try {
                        String path = (String) this.second;
                        if (gj.a_2.a(gj.m.g)) {
                            Log.d("Sqflite", "delete database " + path);
                        }
                        File file = new File(path);
                        SQLiteDatabase.deleteDatabase(file);
                    } catch (Exception e) {
                        Log.e("Sqflite", "error " + e + " while closing database " + gj.m.k);
                    }
                }
                ((el.k_2) this.third).success(null);
                return;
            // third is looked up through source.m.g and receiver is used as a String. Any
            // Throwable, including ClassCastException from these casts, goes to i7.a_2.g instead
            // of escaping run.
            case 2:
                try {
                    Context context = (Context) this.first;
                    a8.b_2 source = (a8.b_2) this.second;
                    i7.a_2.d(context, source.m.g((String) this.third), (String) this.receiver);
                    return;
                } catch (Throwable th) {
                    i7.a_2.g(th);
                    return;
                }
            case 3: {
                p.f_2 popup = (p.f_2) ((oh.a_2) this.receiver).b;
                p.n_2 item = (p.n_2) this.second;
                p.e_2 info = (p.e_2) this.first;
                if (info != null) {
                    // popup.z is true only while info.b.c(false) runs.
                    popup.z = true;
                    info.b.c(false);
                    popup.z = false;
                }
                // q is called only for an item that is enabled and has a submenu. Otherwise the
                // task ends after the optional step above.
                if (item.isEnabled() && item.hasSubMenu()) {
                    ((p.l_2) this.third).q(item, null, 4);
                    return;
                }
                return;
            }
            case 4: {
                jh.a_2.g("ZenlerenSourceSDKImp", "bindSdk sdk process");
                zg.c_2 session = zg.c_2.e();
                // Session fields f and g take the two strings from first and second. Fields h
                // through k and ue.a_2.d are cleared, so no value from an earlier bind is left
                // behind.
                session.f = (String) this.first;
                session.g = (String) this.second;
                session.i = null;
                session.j = null;
                session.k = null;
                session.h = null;
                ue.a_2.d = null;
                sh.o0_2 sdkImpl = (sh.o0_2) this.receiver;
                Context context = sdkImpl.b;
                zg.b_2 config = sdkImpl.e;
                sh.n0_2 serviceConnection = new sh.n0_2();
                serviceConnection.b = false;
                Looper mainLooper = Looper.getMainLooper();
                // The Handler is bound to the main looper, so anything posted to it runs on the UI
                // thread whichever thread runs this task.
                serviceConnection.e = new Handler(mainLooper);
                sh.c0_2 pinCodeListener = new sh.c0_2();
                // attachInterface registers each Binder stub as the local implementation for its
                // descriptor string. queryLocalInterface with that descriptor then returns the
                // stub itself.
                pinCodeListener.attachInterface(pinCodeListener, "com.hpplay.sdk.source.AICreatePinCodeListener");
                sh.f0_2 shortUrlListener = new sh.f0_2();
                shortUrlListener.attachInterface(shortUrlListener, "com.hpplay.sdk.source.AICreateShortUrlListener");
                serviceConnection.g = new sh.g0_2(serviceConnection);
                serviceConnection.i = new sh.h0_2(serviceConnection);
                sh.i0_2 playListener = new sh.i0_2();
                playListener.attachInterface(playListener, "com.hpplay.sdk.source.AIZenlerenPlayListener");
                serviceConnection.j = playListener;
                serviceConnection.l = new sh.j0_2(0, serviceConnection);
                sh.k0 daPlayListener = new sh.k0();
                daPlayListener.attachInterface(daPlayListener, "com.hpplay.sdk.source.AIDaPlayListener");
                serviceConnection.m = daPlayListener;
                serviceConnection.p = new sh.l0_2(serviceConnection);
                sh.m0_2 debugAvListener = new sh.m0_2();
                debugAvListener.attachInterface(debugAvListener, "com.hpplay.sdk.source.AIDebugAVListener");
                serviceConnection.q = debugAvListener;
                serviceConnection.s = new sh.s(serviceConnection);
                sh.t_2 serviceInfoParseListener = new sh.t_2();
                serviceInfoParseListener.attachInterface(serviceInfoParseListener, "com.hpplay.sdk.source.AIServiceInfoListParseListener");
                serviceConnection.u = new sh.u_2(serviceConnection);
                new sh.v_2(serviceConnection);
                sh.w_2 sinkKeyEventListener = new sh.w_2();
                sinkKeyEventListener.attachInterface(sinkKeyEventListener, "com.hpplay.sdk.source.AISinkKeyEventListener");
                sh.x_2 sinkTouchEventListener = new sh.x_2();
                sinkTouchEventListener.attachInterface(sinkTouchEventListener, "com.hpplay.sdk.source.AISinkTouchEventListener");
                sh.y_2 sendPassCallback = new sh.y_2();
                sendPassCallback.attachInterface(sendPassCallback, "com.hpplay.sdk.source.AISendPassCallback");
                serviceConnection.w = new sh.z_2(serviceConnection);
                sh.a0_2 mirrorChangeListener = new sh.a0_2();
                mirrorChangeListener.attachInterface(mirrorChangeListener, "com.hpplay.sdk.source.AIMirrorChangeListener");
                serviceConnection.y = new sh.b0_2(serviceConnection);
                sh.d0_2 favoriteDeviceListener = new sh.d0_2();
                favoriteDeviceListener.attachInterface(favoriteDeviceListener, "com.hpplay.sdk.source.AIFavoriteDeviceListener");
                sh.e0_2 historyDeviceListener = new sh.e0_2();
                historyDeviceListener.attachInterface(historyDeviceListener, "com.hpplay.sdk.source.AIHistoryDeviceListener");
                try {
                    // Context and config are set before the connection is stored in sdkImpl.c and
                    // before c() is called on it.
                    serviceConnection.b = false;
                    serviceConnection.d = context;
                    serviceConnection.z = config;
                } catch (Exception e) {
                    jh.a_2.h("ZenlerenServiceConnection", e);
                }
                sdkImpl.c = serviceConnection;
                serviceConnection.n = (pg.a_2) this.third;
                serviceConnection.c();
                return;
            }
            // Any kind other than 0 to 4 lands here. u0.g1_2.i runs with the view in first and the
            // values in second and third, and then the ValueAnimator in receiver is started.
            default:
                u0.g1_2.i((View) this.first, (u0.k1_2) this.second, (sh.f_2) this.third);
                ((ValueAnimator) this.receiver).start();
                return;
        }
    }
}
