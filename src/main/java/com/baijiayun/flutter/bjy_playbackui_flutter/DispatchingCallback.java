/*
 * Puts three unrelated callbacks behind one l_2 type, and kind decides how target, payload and the
 * invoke argument are cast. Kind 0 forwards a video download error. Kind 1 settles a pending
 * JavaScript prompt from a call result. Any other kind reads the activity's brightness, stores it
 * and may report it back.
 */
package com.baijiayun.flutter.bjy_playbackui_flutter;

import android.app.Activity;
import android.webkit.JsPromptResult;

import fl.h_2;
import fl.i_2;

import app.webview2.g0_2;
import app.webview2.m0_2;

import java.util.Objects;

import kotlin.Unit;

import app.subtitle.b_2;

import zn.l_2;

public final class DispatchingCallback implements l_2 {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchingCallback(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                return DownloadModuleKt.onDownloadVideoError((String) target, (l_2) payload, (Throwable) obj);
            case 1:
                m0_2 promptHolder = (m0_2) target;
                JsPromptResult jsPromptResult = (JsPromptResult) payload;
                g0_2 callResult = (g0_2) obj;
                // When flag d is set, the call failed: the throwable in c goes to b_2.n and the
                // prompt is neither confirmed nor cancelled. Otherwise b holds the answer.
                if (callResult.d) {
                    b_2 errorReporter = (b_2) promptHolder.b.b;
                    Throwable error = callResult.c;
                    // A failed result that has no throwable stops here with NullPointerException
                    // before the reporter is reached.
                    Objects.requireNonNull(error);
                    errorReporter.getClass();
                    b_2.n(error);
                } else {
                    String value = (String) callResult.b;
                    // A null answer cancels the prompt, so the page gets no text. Any string, even
                    // an empty one, confirms it.
                    if (value != null) {
                        jsPromptResult.confirm(value);
                    } else {
                        jsPromptResult.cancel();
                    }
                }
                return null;
            default:
                p5.a_2 brightnessController = (p5.a_2) target;
                cl.b_2 connectHolder = (cl.b_2) payload;
                h_2 callback = (h_2) obj;
                ho.h_2[] properties = p5.a_2.j;
                callback.getClass();
                Activity activity = (Activity) ((sh.c_2) connectHolder).a;
                activity.getClass();
                // The brightness read from the activity is boxed and written to deviceHelper.b
                // before anything is read back through m.
                float brightness = brightnessController.b(activity);
                yg.c_2 deviceHelper = brightnessController.e;
                ho.h_2[] propertyRefs = p5.a_2.j;
                ho.h_2 propertyRef = propertyRefs[0];
                Float boxedBrightness = brightness;
                propertyRef.getClass();
                deviceHelper.b = boxedBrightness;
                // The callback gets the value that m returns for the first property reference only
                // while g is null.
                if (brightnessController.g == null) {
                    Float current = ((Number) deviceHelper.m(brightnessController, propertyRefs[0])).floatValue();
                    ((i_2) callback).b(current);
                }
                return Unit.INSTANCE;
        }
    }
}
