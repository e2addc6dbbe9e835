/*
 * Mutable holder for one phone-number authentication flow: executor, callbacks, number, secret,
 * dialog and helper; controller and tokenCache are volatile so cross-thread writes stay visible.
 */
package app.ble;

import app.holder.ObjectHolder;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import java.util.concurrent.ThreadPoolExecutor;

import dialog.Bundle2;
import callbacks.Callback;

public final class AuthSession {
    public ThreadPoolExecutor executor;
    public AuthCallback listener;
    public String phoneNumber;
    public String secret;
    public volatile AnimatedDrawable controller;
    public volatile ObjectHolder tokenCache;
    public Bundle2 dialog;
    public Callback callback;
    public PhoneNumberAuthHelper authHelper;
}
