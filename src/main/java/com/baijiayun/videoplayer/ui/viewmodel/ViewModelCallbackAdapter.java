/*
 * One object acts as the f_2, n_2 and o_2 callback for VideoPlayViewModel. kind picks which static
 * method each callback reaches, and target is passed through as the first argument. Because the
 * same kind value selects the branch in accept, apply and test, one instance has a fixed mapping
 * for all three.
 */
package com.baijiayun.videoplayer.ui.viewmodel;

import rm.f_2;
import rm.n_2;
import rm.o_2;

import zn.l_2;

/**
 * 按 kind 将 accept/apply/test 回调转发到 VideoPlayViewModel 的静态方法。
 */
public final class ViewModelCallbackAdapter implements f_2, n_2, o_2 {

    public final int kind;

    public final l_2 target;

    public ViewModelCallbackAdapter(l_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        // Kinds 0 to 2 each pick a specific consumer. Any other kind, including 3 and 4, goes to
        // the tripartite consumer.
        switch (kind) {
            case 0:
                VideoPlayViewModel.invokeAlbumListConsumer(target, value);
                break;
            case 1:
                VideoPlayViewModel.invokeAlbumErrorConsumer(target, value);
                break;
            case 2:
                VideoPlayViewModel.invokeTokenConsumer(target, value);
                break;
            default:
                VideoPlayViewModel.invokeTripartiteConsumer(target, value);
                break;
        }
    }

    @Override
    public Object apply(Object param) {
        // Only kind 3 maps to a video item. Every other kind uses the tripartite mapping.
        switch (kind) {
            case 3:
                return VideoPlayViewModel.mapToVideoItem(target, param);
            default:
                return VideoPlayViewModel.mapVideoItemTripartite(target, param);
        }
    }

    @Override
    public boolean test(Object param) {
        // Only kind 4 uses the boolean predicate. Every other kind falls to the tripartite
        // predicate.
        switch (kind) {
            case 4:
                return VideoPlayViewModel.applyBooleanPredicate(target, param);
            default:
                return VideoPlayViewModel.applyTripartitePredicate(target, param);
        }
    }
}
