/*
 * Works as a general-purpose helper whose single holder field takes a different type for each use:
 * a SparseBooleanArray of flags, a main-looper Handler, the last connected LelinkServiceInfo, a
 * menu delegate, a Context, a WaitHolder or a Long. Each method casts holder to the type it needs,
 * so it only works on an instance built for that use; any other type throws ClassCastException.
 * The inUse flag means something different per use: it locks the flags after a snapshot, stops
 * re-entry while a menu closes, or makes a wait failure one-shot.
 */
package app.connect;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;

import androidx.appcompat.app.n0_2;
import androidx.appcompat.widget.ActionMenuView;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.zenvitec.R;

import app.cast.CastDispatcher;
import app.util2.AppUtils;

import flags.KeyedSnapshot;
import handler.HandlerCallback;
import latch.WaitLatch;
import media.CompletionListener;
import media.ErrorListener;
import sort.DeviceComparator;
import transfer.TransferManager;
import waiter.WaitHolder;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import menu.MenuBuilder;
import menu.MenuCallback;
import menu.PopupHelper;

public final class ConnectHelper implements MenuCallback {
    public static final int defaultCode = 0;
    public boolean inUse;

    public Object holder;
    public static ConnectHelper instance;

    public ConnectHelper() {
    }

    /**
     * Kind 8 gives a flag array; every other kind gives a Handler on the main looper with
     * HandlerCallback(2).
     */
    public ConnectHelper(int kind) {
        switch (kind) {
            case 8:
                holder = new SparseBooleanArray();
                return;
            default:
                holder = new Handler(Looper.getMainLooper(), new HandlerCallback(2));
                return;
        }
    }

    /**
     * Synchronized lazy singleton. Its holder stays null until a kind 0 ConnectCallback stores a
     * connected device in it. The three objects built here receive the helper, but this method
     * keeps no reference to them.
     */
    public static synchronized ConnectHelper getInstance() {
        if (instance == null) {
            ConnectHelper helper = new ConnectHelper();
            helper.inUse = false;
            new TransferManager(helper);
            new CastDispatcher(9, helper);
            new ConnectCallback(0, helper);
            instance = helper;
        }
        return instance;
    }


    /**
     * Null or empty names return false; otherwise the name must equal one fixed package name,
     * ignoring case.
     */
    public static boolean isHappyPlayPackage(String className) {
        if (TextUtils.isEmpty(className)) {
            return false;
        }
        return "com.hpplay.happyplay.aw".equalsIgnoreCase(className);
    }


    /**
     * Passes !inUse to the check, and inUse becomes true once openSnapshot runs. Flags are
     * therefore added before the snapshot, each as key to true.
     */
    public void putFlag(int nbFlags) {
        AppUtils.checkTrueNoMessage(!this.inUse);
        SparseBooleanArray sparseBooleanArray = (SparseBooleanArray) this.holder;
        sparseBooleanArray.append(nbFlags, true);
    }


    @Override
    public void onMenuClosed(MenuBuilder menuBuilder, boolean closing) {
        n0_2 appCompatDelegate = (n0_2) this.holder;
        // inUse is true for the whole close, so a nested close during dismiss or onPanelClosed
        // returns at once. It is reset to false at the end.
        if (this.inUse) {
            return;
        }
        this.inUse = true;
        ActionMenuView actionMenuView = appCompatDelegate.a.a.a;

        final androidx.appcompat.widget.l_2 presenter = actionMenuView != null ? actionMenuView.t : null;
        if (presenter != null) {
            presenter.l();
            final PopupHelper menuPopup = presenter.u;
            if (menuPopup != null && menuPopup.isShowing()) {
                menuPopup.popup.dismiss();
            }
        }
        appCompatDelegate.b.onPanelClosed(108, menuBuilder);
        this.inUse = false;
    }



    /**
     * One-shot: this sets inUse and nothing shown resets it, so a second call or a later putFlag
     * runs its check with false.
     */
    public KeyedSnapshot openSnapshot() {
        AppUtils.checkTrueNoMessage(!this.inUse);
        this.inUse = true;
        return new KeyedSnapshot((SparseBooleanArray) this.holder);
    }


    public boolean isSameDevice(LelinkServiceInfo zenlerenServiceInfo) {
        // Returns false when either side is null. Otherwise it compares the concatenation of a.c,
        // a.a and a.e from each info.
        if (zenlerenServiceInfo == null || (LelinkServiceInfo) holder == null) {
            return false;
        }
        return TextUtils.equals(zenlerenServiceInfo.a.c + zenlerenServiceInfo.a.a + zenlerenServiceInfo.a.e, ((LelinkServiceInfo) holder).a.c + ((LelinkServiceInfo) holder).a.a + ((LelinkServiceInfo) holder).a.e);
    }


    @Override
    public boolean onMenuOpened(MenuBuilder menuBuilder) {
        ((n0_2) this.holder).b.onMenuOpened(108, menuBuilder);
        return true;
    }

    /**
     * The holder must be a Context. The descriptor is closed in finally once the data source is
     * set, and any IOException releases the player. Stream 3 is AudioManager.STREAM_MUSIC, played
     * at volume 0.1.
     */
    public void playBeep() {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(3);
        mediaPlayer.setOnCompletionListener(new CompletionListener());
        mediaPlayer.setOnErrorListener(new ErrorListener());
        try {
            AssetFileDescriptor rawResourceFd = ((Context) this.holder).getResources().openRawResourceFd(R.raw.zxing_beep);
            try {
                mediaPlayer.setDataSource(rawResourceFd.getFileDescriptor(), rawResourceFd.getStartOffset(), rawResourceFd.getLength());
            } finally {
                rawResourceFd.close();
            }
            mediaPlayer.setVolume(0.1f, 0.1f);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            Log.w("c", e);
            mediaPlayer.release();
        }
    }


    public List sortDevices(List list) {
        // Null lists and lists of fewer than two items are returned untouched. Collections.sort is
        // stable, so items the second comparator treats as equal keep the order from the first
        // sort. A failing sort is logged and the other sort still runs.
        if (list != null && list.size() > 1) {
            try {
                Collections.sort(list, new DeviceComparator(7));
            } catch (Exception e) {
                AppLogger.error("BrowserDevice", e);
            }
            try {
                Collections.sort(list, new com.google.android.material.button.d_2(1, this));
            } catch (Exception e2) {
                AppLogger.error("BrowserDevice", e2);
            }
        }
        return list;
    }


    /**
     * Only the first call acts. Under the latch's lock, it marks the latch done, stores the error
     * and wakes every waiter. A latch that is already done keeps its first outcome.
     */
    public void failWaiter(final IllegalStateException ex) {
        if (this.inUse) {
            return;
        }
        this.inUse = true;

        final WaitLatch e = ((WaitHolder) this.holder).latch;
        synchronized (e) {
            if (!e.done) {
                e.done = true;
                e.error = ex;
                e.notifyAll();
            }
        }
    }


    public ConnectHelper(Object holder) {
        this.holder = holder;
    }

    public ConnectHelper(ConnectHelper other) {
        this.inUse = other.inUse;
        // The source holder must be a Long or null; any other type throws ClassCastException here.
        this.holder = (Long) other.holder;
    }

}
