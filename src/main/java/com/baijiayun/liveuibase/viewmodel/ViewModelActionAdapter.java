/*
 * Routes one callback value to a static helper on LiveRoomViewModel, TopMenuViewModel or
 * SpeakViewModel, picking the helper by an integer actionId fixed at construction. The class
 * supplies three entry points: accept returns nothing, apply returns an object and test returns a
 * boolean. Each method's switch names its own subset of ids and sends every other id to its
 * default branch. Both fields are final, so an instance always routes to the same helper, and that
 * helper receives the stored receiver together with the incoming value.
 */
package com.baijiayun.liveuibase.viewmodel;

import rm.f_2;
import rm.n_2;
import rm.o_2;

import zn.l_2;

public final class ViewModelActionAdapter
        implements f_2, o_2, n_2 {

    /**
     * Passed unchanged as the first argument to whichever helper the actionId selects.
     */
    public final l_2 receiver;
    /**
     * Selects the helper. accept names 0, 1, 3, 13, 14, 19 and 23–27; apply names 9 and 15; test
     * names 2, 4–8, 10–12, 17, 18 and 20–22. Id 16 is named in none of them, so it reaches
     * whichever default the invoked method has.
     */
    public final int actionId;

    public ViewModelActionAdapter(l_2 receiver, int actionId) {
        this.actionId = actionId;
        this.receiver = receiver;
    }

    @Override
    public void accept(Object value) {
        // Ids 0–19 go to LiveRoomViewModel helpers and 23–27 go to TopMenuViewModel. For example,
        // actionId 25 calls TopMenuViewModel.passToCallback.
        switch (actionId) {
            case 0:
                LiveRoomViewModel.forwardToCallback(receiver, value);
                break;
            case 1:
                LiveRoomViewModel.relayToCallback(receiver, value);
                break;
            case 3:
                LiveRoomViewModel.passToCallback(receiver, value);
                break;
            case 13:
                LiveRoomViewModel.deliverToCallback(receiver, value);
                break;
            case 14:
                LiveRoomViewModel.emitToCallback(receiver, value);
                break;
            case 19:
                LiveRoomViewModel.sendToCallback(receiver, value);
                break;
            case 23:
                TopMenuViewModel.forwardToCallback(receiver, value);
                break;
            case 24:
                TopMenuViewModel.relayToCallback(receiver, value);
                break;
            case 25:
                TopMenuViewModel.passToCallback(receiver, value);
                break;
            case 26:
                TopMenuViewModel.deliverToCallback(receiver, value);
                break;
            case 27:
                TopMenuViewModel.emitToCallback(receiver, value);
                break;
            // Any id not named above ends here, including an id built for apply or test, such as
            // 2, so calling accept on such an adapter still runs sendToCallback.
            default:
                TopMenuViewModel.sendToCallback(receiver, value);
                break;
        }
    }

    @Override
    public Object apply(Object value) {
        // Only 9 and 15 are named; every other id returns the result of convertWithCallback.
        switch (actionId) {
            case 9:
                return LiveRoomViewModel.mapWithCallback(receiver, value);
            case 15:
                return LiveRoomViewModel.transformWithCallback(receiver, value);
            default:
                return LiveRoomViewModel.convertWithCallback(receiver, value);
        }
    }

    @Override
    public boolean test(Object value) {
        // Ids 2–18 are checked by LiveRoomViewModel, 20 and 21 by SpeakViewModel, and 22 by
        // TopMenuViewModel. The result of the chosen helper is returned as is.
        switch (actionId) {
            case 2:
                return LiveRoomViewModel.filterWithCallback(receiver, value);
            case 4:
                return LiveRoomViewModel.testWithCallback(receiver, value);
            case 5:
                return LiveRoomViewModel.checkWithCallback(receiver, value);
            case 6:
                return LiveRoomViewModel.matchWithCallback(receiver, value);
            case 7:
                return LiveRoomViewModel.verifyWithCallback(receiver, value);
            case 8:
                return LiveRoomViewModel.evaluateWithCallback(receiver, value);
            case 10:
                return LiveRoomViewModel.judgeWithCallback(receiver, value);
            case 11:
                return LiveRoomViewModel.screenWithCallback(receiver, value);
            case 12:
                return LiveRoomViewModel.validateWithCallback(receiver, value);
            case 17:
                return LiveRoomViewModel.approveWithCallback(receiver, value);
            case 18:
                return LiveRoomViewModel.admitWithCallback(receiver, value);
            case 20:
                return SpeakViewModel.filterWithCallback(receiver, value);
            case 21:
                return SpeakViewModel.testWithCallback(receiver, value);
            case 22:
                return TopMenuViewModel.filterWithCallback(receiver, value);
            // Every unnamed id, including accept-only ids such as 0, is checked by
            // TopMenuViewModel.testWithCallback.
            default:
                return TopMenuViewModel.testWithCallback(receiver, value);
        }
    }
}
