/*
 * Forwards events to static relay methods on GraphicLiveFragment, AdminAnswererWindow and
 * BonusPointsWindow, passing along the EventCallback given at construction. The number fixed at
 * construction picks a single relay for every later accept call, so each instance is tied to one
 * destination. test ignores that number and always asks AdminAnswererWindow.filterAnswererEvent.
 * This lets one instance act both as a filter and as a consumer over the same owner.
 */
package com.baijiayun.liveuibase.graphiclive;

import com.baijiayun.liveuibase.toolbox.answerer.AdminAnswererWindow;
import com.baijiayun.liveuibase.toolbox.bonuspoints.BonusPointsWindow;

import callbacks.EventCallback;

import functional.Consumer2;
import functional.Function2;

public final class GraphicLiveEventHandler implements Consumer2, Function2 {

    // Selects which handler the event is forwarded to.
    public final int caseId;

    /**
     * Passed unchanged as the first argument to every relay and filter method below; it is not
     * checked for null here.
     */
    public final EventCallback owner;

    public GraphicLiveEventHandler(EventCallback eventCallback, int i) {
        caseId = i;
        owner = eventCallback;
    }

    @Override // functional.Consumer2
    public void accept(Object obj) {
        // Values 0 to 3 go to GraphicLiveFragment. Values 4 to 14 and 16 to 28 go to the
        // AdminAnswererWindow method with the matching numeric suffix. Everything else reaches the
        // default branch.
        switch (caseId) {
            case 0:
                GraphicLiveFragment.relayActionY(owner, obj);
                return;
            case 1:
                GraphicLiveFragment.relayActionB(owner, obj);
                return;
            case 2:
                GraphicLiveFragment.relayActionS(owner, obj);
                return;
            case 3:
                GraphicLiveFragment.relayActionV(owner, obj);
                return;
            case 4:
                AdminAnswererWindow.relayAnswererEvent4(owner, obj);
                return;
            case 5:
                AdminAnswererWindow.relayAnswererEvent5(owner, obj);
                return;
            case 6:
                AdminAnswererWindow.relayAnswererEvent6(owner, obj);
                return;
            case 7:
                AdminAnswererWindow.relayAnswererEvent7(owner, obj);
                return;
            case 8:
                AdminAnswererWindow.relayAnswererEvent8(owner, obj);
                return;
            case 9:
                AdminAnswererWindow.relayAnswererEvent9(owner, obj);
                return;
            case 10:
                AdminAnswererWindow.relayAnswererEvent10(owner, obj);
                return;
            case 11:
                AdminAnswererWindow.relayAnswererEvent11(owner, obj);
                return;
            case 12:
                AdminAnswererWindow.relayAnswererEvent12(owner, obj);
                return;
            case 13:
                AdminAnswererWindow.relayAnswererEvent13(owner, obj);
                return;
            case 14:
                AdminAnswererWindow.relayAnswererEvent14(owner, obj);
                return;
            case 16:
                AdminAnswererWindow.relayAnswererEvent16(owner, obj);
                return;
            case 17:
                AdminAnswererWindow.relayAnswererEvent17(owner, obj);
                return;
            case 18:
                AdminAnswererWindow.relayAnswererEvent18(owner, obj);
                return;
            case 19:
                AdminAnswererWindow.relayAnswererEvent19(owner, obj);
                return;
            case 20:
                AdminAnswererWindow.relayAnswererEvent20(owner, obj);
                return;
            case 21:
                AdminAnswererWindow.relayAnswererEvent21(owner, obj);
                return;
            case 22:
                AdminAnswererWindow.relayAnswererEvent22(owner, obj);
                return;
            case 23:
                AdminAnswererWindow.relayAnswererEvent23(owner, obj);
                return;
            case 24:
                AdminAnswererWindow.relayAnswererEvent24(owner, obj);
                return;
            case 25:
                AdminAnswererWindow.relayAnswererEvent25(owner, obj);
                return;
            case 26:
                AdminAnswererWindow.relayAnswererEvent26(owner, obj);
                return;
            case 27:
                AdminAnswererWindow.relayAnswererEvent27(owner, obj);
                return;
            case 28:
                AdminAnswererWindow.relayAnswererEvent28(owner, obj);
                return;
            // Besides values above 28 and negatives, 15 also lands here because it has no case of
            // its own. For example, new GraphicLiveEventHandler(cb, 15).accept(x) calls
            // relayBonusPointsEvent(cb, x).
            default:
                BonusPointsWindow.relayBonusPointsEvent(owner, obj);
                return;
        }
    }

    @Override // functional.Function2
    public boolean test(Object obj) {
        // The result comes only from the filter method; caseId plays no part in it.
        return AdminAnswererWindow.filterAnswererEvent(owner, obj);
    }
}
