/*
 * Lets one class serve as many different callbacks by storing a target and a kind number, then
 * routing each call to a static handler. accept switches on kind and calls the matching handler in
 * LiveEERoomActivity, LiveEEToolsFragment, one of their nested lambda holders, or ToolsViewModel,
 * always passing target first and the emitted value second. test ignores kind and always returns
 * whatever LiveEERoomActivity.M0 returns. kind and target are final, so an instance's route is
 * fixed at construction.
 */
package com.baijiayun.liveuiee;

import rm.f_2;
import rm.o_2;
import zn.l_2;

/**
 * Forwards Rx callbacks to the room, tools fragment and tools view model lambda chosen by {@code kind}.
 */
public final class LiveEEDispatcher implements f_2, o_2 {
    /**
     * Never invoked here; it is only handed through as the first argument of whichever handler
     * accept or test picks.
     */
    public final l_2 target;

    /**
     * Nothing checks that kind suits target, so the caller must pair them such that the chosen
     * handler receives the target it expects.
     */
    public LiveEEDispatcher(l_2 function, int i) {
        this.kind = i;
        this.target = function;
    }

    /**
     * Explicit cases are 0 and 2 through 28; any other value, including 1, negatives and 29
     * upward, reaches ToolsViewModel.u in accept.
     */
    public final int kind;

    @Override
    public void accept(Object obj) {
        // Example: kind 7 calls LiveEERoomActivity.L0(target, obj) and returns; each case returns
        // at once, so exactly one handler runs per call.
        switch (kind) {
            case 0:
                LiveEEToolsFragment$init$1$1.d(this.target, obj);
                return;
            case 2:
                LiveEERoomActivity.W0(this.target, obj);
                return;
            case 3:
                LiveEERoomActivity.q1(this.target, obj);
                return;
            case 4:
                LiveEERoomActivity.d1(this.target, obj);
                return;
            case 5:
                LiveEERoomActivity.r1(this.target, obj);
                return;
            case 6:
                LiveEERoomActivity.X0(this.target, obj);
                return;
            case 7:
                LiveEERoomActivity.L0(this.target, obj);
                return;
            case 8:
                LiveEERoomActivity.S0(this.target, obj);
                return;
            case 9:
                LiveEERoomActivity.p1(this.target, obj);
                return;
            case 10:
                LiveEERoomActivity.U0(this.target, obj);
                return;
            case 11:
                LiveEERoomActivity$showMoreDialog$1.m3775showMoreDialog$lambda9$lambda8$lambda7(this.target, obj);
                return;
            case 12:
                LiveEEToolsFragment.m3726onViewCreated$lambda19(this.target, obj);
                return;
            case 13:
                LiveEEToolsFragment.m3728onViewCreated$lambda20(this.target, obj);
                return;
            case 14:
                LiveEEToolsFragment.m3730onViewCreated$lambda21(this.target, obj);
                return;
            case 15:
                LiveEEToolsFragment.m3736onViewCreated$lambda26$lambda25(this.target, obj);
                return;
            case 16:
                LiveEEToolsFragment.m3732onViewCreated$lambda22(this.target, obj);
                return;
            case 17:
                LiveEEToolsFragment.m3734onViewCreated$lambda24(this.target, obj);
                return;
            case 18:
                ToolsViewModel.e(this.target, obj);
                return;
            case 19:
                ToolsViewModel.j(this.target, obj);
                return;
            case 20:
                ToolsViewModel.g(this.target, obj);
                return;
            case 21:
                ToolsViewModel.r(this.target, obj);
                return;
            case 22:
                ToolsViewModel.t(this.target, obj);
                return;
            case 23:
                ToolsViewModel.k(this.target, obj);
                return;
            case 24:
                ToolsViewModel.s(this.target, obj);
                return;
            case 25:
                ToolsViewModel.w(this.target, obj);
                return;
            case 26:
                ToolsViewModel.v(this.target, obj);
                return;
            case 27:
                ToolsViewModel.h(this.target, obj);
                return;
            case 28:
                ToolsViewModel.b(this.target, obj);
                return;
            // Catch-all for every kind without its own case.
            default:
                ToolsViewModel.u(this.target, obj);
                return;
        }
    }

    @Override
    public boolean test(Object obj) {
        // Same delegate for every kind, so kind only matters for accept.
        return LiveEERoomActivity.M0(this.target, obj);
    }
}
