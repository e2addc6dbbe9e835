/*
 * A LiveData Observer whose payload is typed Object because its two routes need different payload
 * classes: a ShopExplainFragment for one and an l_2 for the other.
 */
package com.baijiayun.liveuibase.liveshow.shop;

import androidx.lifecycle.Observer;

import zn.l_2;

public final class ShopObserver implements Observer {
    public final int caseId;
    public final Object payload;

    public ShopObserver(int caseId, Object payload) {
        this.caseId = caseId;
        this.payload = payload;
    }

    @Override
    public final void onChanged(Object arg2) {
        // 0 casts the new value to Boolean, while the default passes it through uncast; a payload
        // of the wrong class throws ClassCastException on the first change.
        switch (caseId) {
            case 0: {
                ShopExplainFragment$navigateToMainObserver$2.onNavigateToMainChanged((ShopExplainFragment) payload, (Boolean) arg2);
                break;
            }
            default: {
                ShopExplainFragment.lambdaInitSuccess2((l_2) payload, arg2);
                break;
            }
        }
    }
}
