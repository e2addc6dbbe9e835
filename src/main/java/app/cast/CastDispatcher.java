/*
 * Routes callbacks from many unrelated interfaces to one forwarding object: each instance stores
 * an integer kind and an untyped target, and each interface method casts target to the type it
 * expects, then forwards or reacts. Only accept and the one-argument constructor branch on kind.
 * Every other method assumes the instance was built with a target of the matching type, and
 * calling it on an instance built for another role fails with a ClassCastException. The roles
 * cover menu callbacks, binary messaging and channel registration, phone-number login token
 * results, cast-session playback events, window-inset handling and a digest-based cache key.
 */
package app.cast;

import a2.m;

import an.e3_2;

import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.n0_2;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.e2_2;
import androidx.appcompat.widget.p3_2;

import com.alibaba.fplayer.flutter_aliplayer.x0_2;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import ed.o_2;

import fl.g_2;
import fl.p_2;
import fl.q_2;

import app.plugins.e0_2;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.WeakHashMap;

import app.image.decode.k_2;

import mm.n_2;
import mm.v_2;

import p.j_2;
import p.l_2;

import rm.f_2;

import u0.b2_2;
import u0.f2_2;
import u0.z_2;

import w1.t_2;

import xk.i_2;

/**
 * Shared callback implementation; {@link #kind} selects which role an instance plays
 * and {@link #target} holds the object it forwards to.
 */
public final class CastDispatcher implements f_2, j_2, TokenResultListener, z_2, o_2, p_2, fg.f_2, rg.b_2, e2_2,
        rh.f_2, bl.a_2, g_2, qe.a_2 {
    /**
     * Created lazily by getInstance with kind 0 and a null target, then shared by every caller.
     */
    public static CastDispatcher instance;
    /**
     * Fixed at construction; accept treats 1 as error forwarding and any other value as value
     * wrapping.
     */
    public final int kind;
    /**
     * Every method casts this without checking, so its runtime type must match the methods called
     * on this instance.
     */
    public Object target;

    /**
     * Pairs a role with a target object the caller already owns.
     */
    public CastDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Builds the target for kinds that own a fresh object: 3 gets the empty ArrayList that
     * findHandler scans, 10 a plain Object, 13 a b4.d_2 built with 1000 that computeCacheKey reads
     * as a map, and 16 a q9.o_2 built with 500. Any other kind leaves target null, so it must be
     * assigned before a method is called.
     */
    public CastDispatcher(int i) {
        this.kind = i;
        switch (i) {
            case 3: {
                this.target = new ArrayList<>();
                return;
            }
            case 10: {
                this.target = new Object();
                return;
            }
            case 13: {
                this.target = new b4.d_2(1000);
                return;
            }
            case 16: {
                this.target = new q9.o_2(500L);
                return;
            }
            default:
                return;
        }
    }

    /**
     * Fixes kind 11 for the role sendCommand uses; the getClass() call makes a null argument fail
     * here with a NullPointerException.
     */
    public CastDispatcher(sh.b_2 subtitle) {
        this.kind = 11;
        subtitle.getClass();
        this.target = subtitle;
    }

    public static i2.b_2 createRequest(i7.f_2 source) {
        new d7.a_2(4);
        source.getClass();
        new HashMap<>();
        throw null;
    }
    
    /**
     * Returns the shared instance and creates it with kind 0 on the first call; the method lock
     * lets only one caller create it.
     */
    public static synchronized CastDispatcher getInstance() {
        if (instance == null) {
            synchronized (CastDispatcher.class) {
                if (instance == null) {
                    instance = new CastDispatcher(0);
                }
            }
        }
        return instance;
    }

    /**
     * Forwards the code to the listener stored in the qh.a_2 target and does nothing when no
     * listener is set.
     */
    @Override
    public void a(int i) {
        rh.f_2 listener = ((qh.a_2) this.target).d;
        if (listener != null) {
            listener.a(i);
        }
    }

    @Override
    public void accept(Object obj) {
        // Kind 1 casts the value to a Throwable and reports it through the observer's onError.
        // Every other kind rejects null with the message "value is null", wraps the value in n_2
        // and passes it to the target consumer.
        switch (this.kind) {
            case 1: {
                v_2 observer = (v_2) this.target;
                Throwable th = (Throwable) obj;
                observer.onError(th);
                break;
            }
            default: {
                f_2 consumer = (f_2) this.target;
                tm.e_2.b(obj, "value is null");
                consumer.accept(new n_2(obj));
                break;
            }
        }
    }

    /**
     * Packs the number and text into an fg.d_2 and posts it as message 1 to the target's handler,
     * so the event is processed on that handler's thread, not the caller's.
     */
    @Override
    public void b(long value, String text) {
        fg.d_2 event = new fg.d_2();
        event.a = value;
        event.b = text;
        ((fg.c_2) this.target).j.obtainMessage(1, event).sendToTarget();
    }

    /**
     * Dereferences source.b so that a null b throws, then always returns the constant i2.i_2.a
     * whatever the input.
     */
    public i2.i_2 resolve(t_2 source) {
        source.b.getClass();
        source.b.getClass();
        return i2.i_2.a;
    }
    
    @Override
    public void c(String channel, fl.e_2 handler, i_2 taskQueue) {
        ((xk.j_2) this.target).c(channel, handler, taskQueue);
    }
    
    /**
     * Same registration as c, with a null task queue.
     */
    @Override
    public void d(String channel, fl.e_2 handler) {
        ((xk.j_2) this.target).c(channel, handler, null);
    }

    /**
     * The toolbar's own menu handler G gets the item first. Only if G declines does the toolbar
     * listener chain run, ending in onMenuItemSelected with feature id 0. The method returns false
     * when no click listener is set or nothing handles the item.
     */
    @Override
    public boolean e(l_2 menu, MenuItem menuItem) {
        androidx.appcompat.widget.o_2 clickListener = ((ActionMenuView) this.target).A;
        if (clickListener != null) {
            Toolbar toolbar = (Toolbar) ((ye.a_2) clickListener).a;
            boolean handled = false;
            if (toolbar.G.a(menuItem)) {
                handled = true;
            } else {
                p3_2 toolbarListener = toolbar.I;
                if (toolbarListener != null) {
                    handled = ((n0_2) ((dh.e_2) toolbarListener).b_4).b.onMenuItemSelected(0, menuItem);
                }
            }
            if (handled) {
                return true;
            }
        }
        return false;
    }

    /**
     * A send without a reply delegates to g with a null callback.
     */
    @Override
    public void f(String channel, ByteBuffer byteBuffer) {
        ((xk.j_2) this.target).g(channel, byteBuffer, null);
    }
    
    @Override
    public void g(String channel, ByteBuffer byteBuffer, fl.f_2 callback) {
        ((xk.j_2) this.target).g(channel, byteBuffer, callback);
    }

    /**
     * Logs a fixed message under "BrowserDevice" for codes -1 (through c), 2 and 3; every other
     * code and the list are ignored.
     */
    @Override // rg.b_2
    public void h(int i, List list) {
        if (i == -1) {
            jh.a_2.c("BrowserDevice", "\u6388\u6743\u5931\u8d25");
        } else if (i == 2) {
            jh.a_2.g("BrowserDevice", "\u641c\u7d22\u505c\u6b62");
        } else if (i == 3) {
            jh.a_2.g("BrowserDevice", "\u641c\u7d22\u8d85\u65f6");
        }
    }

    /**
     * For a target Type such as EnumMap<K, V>, the first type argument becomes the EnumMap key
     * class. A raw type or a non-Class argument is passed to e9.a_2.l with a message, and null is
     * returned.
     */
    @Override
    public Object j() {
        Type type = (Type) this.target;
        if (type instanceof ParameterizedType) {
            Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (type2 instanceof Class) {
                return new EnumMap((Class) type2);
            }
            e9.a_2.l(type, "Invalid EnumMap type: ");
            return null;
        }
        e9.a_2.l(type, "Invalid EnumMap type: ");
        return null;
    }

    /**
     * Cancels pending callbacks that used this menu as their token, which are the delayed actions
     * posted by o.
     */
    @Override
    public void l(l_2 menu, MenuItem menuItem) {
        ((p.f_2) this.target).f.removeCallbacksAndMessages(menu);
    }

    /**
     * Scans the entries in registration order and returns the handler of the first whose class is
     * assignable from cls, so an earlier, broader entry wins over a later, narrower one. Returns
     * null when nothing matches.
     */
    public synchronized k_2 findHandler(Class cls) {
        for (int i = 0; i < ((ArrayList) this.target).size(); i++) {
            ba.d_2 entry = (ba.d_2) ((ArrayList) this.target).get(i);
            if (entry.a.isAssignableFrom(cls)) {
                return entry.b;
            }
        }
        return null;
    }

    @Override
    public void o(l_2 menu, p.n_2 menuItem) {
        p.f_2 popup = (p.f_2) this.target;
        Handler handler = popup.f;
        // Clears every pending callback on the handler, not just this menu's, before scheduling
        // the new one.
        handler.removeCallbacksAndMessages(null);
        ArrayList list = popup.h;
        // Linear search for the entry whose menu is this menu; i ends at -1 when none matches, and
        // then nothing is scheduled.
        int size = list.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            } else if (menu == ((p.e_2) list.get(i)).b) {
                break;
            } else {
                i++;
            }
        }
        if (i != -1) {
            int next = i + 1;
            // Passes the entry after the match, or null when the match is last: with 3 entries and
            // a match at index 2, next is 3, which is not below size, so null.
            p.e_2 nextInfo = next < list.size() ? (p.e_2) list.get(next) : null;
            // Delays the action 200 ms and tags it with menu as the token, so that l and the next
            // o call can cancel it.
            handler.postAtTime(new x0_2(this, nextInfo, menuItem, menu, 3), menu, SystemClock.uptimeMillis() + 200L);
        }
    }

    @Override
    public void onMethodCall(fl.o_2 call, q_2 result) {
        lh.b_2 task = (lh.b_2) this.target;
        // When the handler c is null, no reply of any kind is sent. Otherwise the name selects the
        // action, and any other name gets notImplemented.
        if ((il.a_2) task.c != null) {
            String str = call.a;
            Object obj = call.b;
            str.getClass();
            if (str.equals("ProcessText.processTextAction")) {
                try {
                    // The arguments must be a list holding two strings and a Boolean, in that
                    // order.
                    ArrayList arrayList = (ArrayList) obj;
                    ((il.a_2) task.c).a((String) arrayList.get(0), (String) arrayList.get(1), ((Boolean) arrayList.get(2)).booleanValue(), (el.k_2) result);
                } catch (IllegalStateException e) {
                    ((el.k_2) result).error("error", e.getMessage(), (Object) null);
                }
            } else if (!str.equals("ProcessText.queryTextActions")) {
                ((el.k_2) result).notImplemented();
            } else {
                // An IllegalStateException from the handler becomes an "error" reply that carries
                // its message.
                try {
                    ((el.k_2) result).success(((il.a_2) task.c).b());
                } catch (IllegalStateException e2) {
                    ((el.k_2) result).error("error", e2.getMessage(), (Object) null);
                }
            }
        }
    }

    /**
     * Clears the plugin's token flag and hides the loading view. It then reports the code and
     * message parsed from the JSON to the plugin's sink and detaches this listener. If parsing
     * fails, the report is skipped but the listener is still detached.
     */
    @Override
    public void onTokenFailed(String str) {
        cj.a_2 authPlugin = (cj.a_2) this.target;
        authPlugin.j = false;
        ((PhoneNumberAuthHelper) authPlugin.b).hideLoginLoading();
        Log.e("a", "\u83b7\u53d6token\u5931\u8d25\uff1a" + str);
        try {
            TokenRet fromJson = TokenRet.fromJson(str);
            ((fl.i_2) authPlugin.i).b(nn.k_2.L(fromJson.getCode(), fromJson.getMsg(), (String) null));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((PhoneNumberAuthHelper) authPlugin.b).setAuthListener((TokenResultListener) null);
    }

    /**
     * Every parsed result is reported to the sink with its code and token. Code "600024" with the
     * isDelay argument set calls accelerateLoginPage with 5000. Code "600000" detaches this
     * listener and quits the login page when autoQuitPage is set.
     */
    @Override
    public void onTokenSuccess(String str) {
        cj.a_2 authPlugin = (cj.a_2) this.target;
        s5.j_2 arguments = authPlugin.h;
        authPlugin.j = true;
        try {
            Log.i("a", "checkEnvAvailable\uff1a" + str);
            TokenRet fromJson = TokenRet.fromJson(str);
            if ("600024".equals(fromJson.getCode()) && arguments.d("isDelay")) {
                ((PhoneNumberAuthHelper) authPlugin.b).accelerateLoginPage(5000, new e3_2(3, authPlugin));
            }
            if ("600000".equals(fromJson.getCode())) {
                Log.i("TAG", "\u83b7\u53d6token\u6210\u529f\uff1a" + str);
                ((PhoneNumberAuthHelper) authPlugin.b).setAuthListener((TokenResultListener) null);
                if (arguments.d("autoQuitPage")) {
                    ((PhoneNumberAuthHelper) authPlugin.b).quitLoginPage();
                }
            }
            fl.i_2 sink = (fl.i_2) authPlugin.i;
            sink.b(nn.k_2.L(fromJson.getCode(), (String) null, fromJson.getToken()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks the key up in the target's LinkedHashMap while holding its lock. On a miss, it runs
     * SHA-256 over the key's disk-cache bytes, converts the digest with eg.h_2.f and stores the
     * result through g. The lock is released during hashing, so other lookups are not blocked.
     */
    public String computeCacheKey(gf.b_2 key) {
        String str;
        synchronized ((b4.d_2) this.target) {
            str = (String) ((LinkedHashMap) ((b4.d_2) this.target).d).get(key);
        }
        if (str == null) {
            try {
                MessageDigest instance = MessageDigest.getInstance("SHA-256");
                key.updateDiskCacheKey(instance);
                str = eg.h_2.f(instance.digest());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e2) {
                e2.printStackTrace();
            }
            synchronized ((b4.d_2) this.target) {
                ((b4.d_2) this.target).g(key, str);
            }
        }
        return str;
    }

    @Override
    public void q(d7.a_2 response) {
        yg.i_2 manager = (yg.i_2) this.target;
        boolean failed = aj.f_2.e(response);
        boolean success = false;
        if (failed) {
            manager.A(-104, false);
            return;
        }
        r8.a_2.r(new StringBuilder("removeHistoryDevice result: "), ((e0_2) response.c).b, "HistoryDeviceManager");
        int code = aj.f_2.a(((e0_2) response.c).b);
        if (code == 200) {
            success = true;
        }
        manager.A(code, success);
    }

    @Override
    public void r(l_2 menu) {
        // Forwards to the menu callback v when one is set.
        j_2 callback = ((ActionMenuView) this.target).v;
        if (callback != null) {
            callback.r(menu);
        }
    }

    /**
     * Uses only the first argument, cast to String, and passes it with 2 to sh.b_2.a; an empty
     * array throws.
     */
    public void sendCommand(Object... objArr) {
        sh.b_2.a((sh.b_2) this.target, 2, (String) objArr[0]);
    }
    
    /**
     * Ignores events whose id differs from the current session's g. Without j info, the first
     * start sets m and notifies the start listener, and any later start while m is set reports
     * state 3. With j info, a new i value is recorded in k and notifies the start listener, while
     * the same i again reports state 3.
     */
    public void handleStart(String str) {
        th.c_2 bridge = (th.c_2) this.target;
        if (!TextUtils.equals(str, bridge.b.g)) {
            jh.a_2.i("CloudBridge", "onStart ignore, " + str + "/" + bridge.b.g);
            return;
        }
        com.hpplay.sdk.source.bean.b_2 info = bridge.b;
        if (info == null || info.j == null) {
            if (!bridge.m) {
                bridge.m = true;
                rh.e_2 startListener = bridge.d;
                if (startListener != null) {
                    startListener.a();
                    return;
                }
                return;
            }
            rh.f_2 stateListener = bridge.e;
            if (stateListener != null) {
                stateListener.a(3);
            }
        } else if (bridge.k == null || !bridge.k.equals(info.i)) {
            bridge.k = bridge.b.i;
            rh.e_2 startListener = bridge.d;
            if (startListener != null) {
                startListener.a();
            }
        } else {
            rh.f_2 stateListener = bridge.e;
            if (stateListener != null) {
                stateListener.a(3);
            }
        }
    }
    
    
    /**
     * For the current session only, reports state 4 to the state listener.
     */
    public void handlePause(String str) {
        th.a_2 bridge = (th.c_2) this.target;
        if (!TextUtils.equals(str, bridge.b.g)) {
            jh.a_2.i("CloudBridge", "onPause ignore, " + str + "/" + bridge.b.g);
            return;
        }
        rh.f_2 stateListener = bridge.e;
        if (stateListener != null) {
            stateListener.a(4);
        }
    }
    
    /**
     * For the current session only, forwards both ints to the progress listener's c.
     */
    public void handlePlaying(int i, int i2, String str) {
        th.a_2 bridge = (th.c_2) this.target;
        if (!TextUtils.equals(str, bridge.b.g)) {
            jh.a_2.i("CloudBridge", "onPlaying ignore, " + str + "/" + bridge.b.g);
            return;
        }
        rh.c_2 progressListener = bridge.f;
        if (progressListener != null) {
            progressListener.c(i, i2);
        }
    }
    
    
    /**
     * Clears m so the next start counts as fresh. Code 0 signals completion. Any other code builds
     * an m with a set to 3 for code 2 and to 1 otherwise, and passes it to the error listener.
     */
    public void handleStop(int i, String str) {
        th.c_2 bridge = (th.c_2) this.target;
        if (!TextUtils.equals(str, bridge.b.g)) {
            jh.a_2.i("CloudBridge", "onStop ignore, " + str + "/" + bridge.b.g);
            return;
        }
        bridge.m = false;
        if (i == 0) {
            rh.a_2 completionListener = bridge.h;
            if (completionListener != null) {
                completionListener.a();
            }
        } else {
            rh.g_2 errorListener = bridge.i;
            if (errorListener != null) {
                m mVar = new m(2);
                if (i == 2) {
                    mVar.a = 3;
                } else {
                    mVar.a = 1;
                }
                errorListener.l(mVar);
            }
        }
    }
    
    /**
     * Creates the layout's rect on first use and fills it from b(), d(), c() and a(), in that
     * order, before the layout handles the insets. Drawing is skipped when the insets equal
     * m0.b_2.e or the layout's field a is null. The method then requests a redraw on the next
     * animation frame and returns impl.c().
     */
    @Override
    public f2_2 v(View view, f2_2 insets) {
        ScrimInsetsFrameLayout scrimInsetsFrameLayout = (ScrimInsetsFrameLayout) this.target;
        if (scrimInsetsFrameLayout.b == null) {
            scrimInsetsFrameLayout.b = new Rect();
        }
        b2_2 impl = insets.a;
        scrimInsetsFrameLayout.b.set(insets.b(), insets.d(), insets.c(), insets.a());
        scrimInsetsFrameLayout.a(insets);
        scrimInsetsFrameLayout.setWillNotDraw(impl.m().equals(m0.b_2.e) || scrimInsetsFrameLayout.a == null);
        WeakHashMap animatorMap = u0.x0_2.a;
        scrimInsetsFrameLayout.postInvalidateOnAnimation();
        return impl.c();
    }

    /**
     * Task-queue creation is delegated unchanged to the xk.j_2 target.
     */
    @Override
    public i_2 a(fl.m options) {
        return ((xk.j_2) this.target).a(options);
    }
}
