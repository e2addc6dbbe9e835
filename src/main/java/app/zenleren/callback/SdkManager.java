/*
 * Process-wide holder for the player API, its listeners and browse state, created lazily under a
 * class lock. Browsing depends on the ready flag. A startBrowse call before ready only stores the
 * config and sets state 2. Once ready, a call with both a player and a config turns the config
 * flags into JSON and sends them as a single player command. isEnabled and stopPlay forward to the
 * player and do nothing with it when it is null.
 */
package app.zenleren.callback;

import android.text.TextUtils;

import browse.BrowseConfig;

import callback.StateCallback;

import logging.AppLogger;

import org.json.JSONObject;

import pool.BoundedPool;

import request.RequestContext;

public final class SdkManager {

    private static final String TAG = "ZenlerenSourceSDK";
    public static SdkManager instance;
    public PlayerApi player;
    public RequestContext bindCallback;
    public BoundedPool threadPool;
    public MuteListener muteListener;
    public StateCallback callback;
    public DownloadErrorHandler castListener;
    public ResultProvider resultProvider;
    public BrowseConfig browseConfig;
    public boolean ready;
    public boolean connected;
    public int state;
    public boolean browsing;

    /**
     * Every non-default field is set before instance is assigned, all inside the lock, so callers
     * of getInstance never get a partly set manager.
     */
    public static SdkManager getInstance() {
        synchronized (SdkManager.class) {
            if (instance == null) {
                SdkManager manager = new SdkManager();
                manager.ready = false;
                manager.bindCallback = new RequestContext(15, manager);
                manager.state = -1;
                manager.connected = true;
                manager.browsing = true;
                manager.browseConfig = null;
                manager.threadPool = new BoundedPool(20);
                instance = manager;
            }
            return instance;
        }
    }

    /**
     * Returns true only when a no-argument invoke yields a non-empty value whose text is "true",
     * ignoring case. A null player, a null or empty result, or any other text gives false.
     */
    public final boolean isEnabled() {
        Object result = null;
        if (player != null) {
            result = player.invoke();
        }
        if (result != null && !TextUtils.isEmpty(result.toString())) {
            try {
                return Boolean.parseBoolean(result.toString());
            } catch (Exception e) {
                AppLogger.error(TAG, e);
            }
        }
        return false;
    }

    public final void startBrowse(BrowseConfig config) {
        AppLogger.info(TAG, "startBrowse start");
        if (!ready) {
            AppLogger.warn(TAG, "startBrowse ignore,waiting bind callback");
            // Only the latest config is kept; a later early call overwrites an earlier pending
            // one.
            state = 2;
            browseConfig = config;
            return;
        }
        if (player == null || config == null) {
            AppLogger.warn(TAG, "startBrowse ignore,waiting bind callback11");
            return;
        }
        // Resets state to -1, the value getInstance starts with, once a request goes through.
        state = -1;

        String value = null;
        try {
            JSONObject object = new JSONObject();
            object.put("useZenleren", config.useZenleren);
            object.put("useDlna", config.useDlna);
            object.put("useBLE", config.useBLE);
            object.put("useSonic", config.useSonic);
            object.put("useHistory", config.useHistory);
            object.put("encryptNumberId", config.encryptNumberId);
            object.put("numberId", config.numberId);
            value = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        player.sendCommand(2097154, value);
    }

    public final void stopPlay() {
        if (player != null) {
            AppLogger.info(TAG, "stopPlay");
            player.disconnect();
        }
    }
}
