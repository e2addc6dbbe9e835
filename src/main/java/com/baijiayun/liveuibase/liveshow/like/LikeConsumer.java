/*
 * Sends each value given to accept, together with the stored l_2, to one of two static
 * invokeListener methods; a final code of 0 picks LikeUI$1 and any other code picks LikeUI.
 */
package com.baijiayun.liveuibase.liveshow.like;

import rm.f_2;

import zn.l_2;

// Forwards each accepted value to the like callback selected by classId.
public final class LikeConsumer implements f_2 {
    public final int classId;
    public final l_2 function;

    public LikeConsumer(l_2 function, int classId) {
        this.classId = classId;
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.classId) {
            case 0:
                LikeUI$1.invokeListener(this.function, obj);
                return;
            default:
                LikeUI.invokeListener(this.function, obj);
                return;
        }
    }
}
