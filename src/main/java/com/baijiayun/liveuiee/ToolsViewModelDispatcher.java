/*
 * Pairs a target with a kind and routes both accept and test to static ToolsViewModel methods,
 * always passing target first. accept has cases for 0 to 4, 6 and 8; test has cases for 5, 7 and
 * 9; each method sends every other kind to its own catch-all.
 */
package com.baijiayun.liveuiee;

import rm.f_2;
import rm.o_2;
import zn.l_2;

/**
 * Forwards Rx callbacks and filters to the tools view model lambda chosen by {@code kind}.
 */
public final class ToolsViewModelDispatcher implements f_2, o_2 {
    public final l_2 target;

    public ToolsViewModelDispatcher(l_2 function, int i) {
        this.kind = i;
        this.target = function;
    }

    public final int kind;

    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 0:
                ToolsViewModel.x(this.target, obj);
                return;
            case 1:
                ToolsViewModel.l(this.target, obj);
                return;
            case 2:
                ToolsViewModel.d(this.target, obj);
                return;
            case 3:
                ToolsViewModel.y(this.target, obj);
                return;
            case 4:
                ToolsViewModel.c(this.target, obj);
                return;
            case 6:
                ToolsViewModel.f(this.target, obj);
                return;
            case 8:
                ToolsViewModel.n(this.target, obj);
                return;
            // Also receives 5, 7, 9 and out-of-range kinds, since accept has no case for them.
            default:
                ToolsViewModel.o(this.target, obj);
                return;
        }
    }

    @Override
    public boolean test(Object obj) {
        switch (kind) {
            case 5:
                return ToolsViewModel.m(this.target, obj);
            case 7:
                return ToolsViewModel.q(this.target, obj);
            case 9:
                return ToolsViewModel.i(this.target, obj);
            // Example: kind 0 lands here and calls ToolsViewModel.p, since only 5, 7 and 9 have
            // cases in test.
            default:
                return ToolsViewModel.p(this.target, obj);
        }
    }
}
