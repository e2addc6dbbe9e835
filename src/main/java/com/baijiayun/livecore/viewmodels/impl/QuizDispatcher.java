/*
 * Pairs an LPQuizViewModel with a kind so that one class can supply both a filter over LPJsonModel
 * values and a String consumer. test picks one of eight static helpers by kind, while accept
 * ignores kind.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livebase.models.LPJsonModel;

import rm.f_2;
import rm.o_2;

public final class QuizDispatcher implements o_2, f_2 {
    public final LPQuizViewModel viewModel;
    public final int kind;

    public QuizDispatcher(LPQuizViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public boolean test(Object o) {
        switch (kind) {
            case 1:
                return LPQuizViewModel.testJsonModelKind1(viewModel, (LPJsonModel) o);
            case 2:
                return LPQuizViewModel.testJsonModelKind2(viewModel, (LPJsonModel) o);
            case 3:
                return LPQuizViewModel.testJsonModelKind3(viewModel, (LPJsonModel) o);
            case 4:
                return LPQuizViewModel.testJsonModelKind4(viewModel, (LPJsonModel) o);
            case 5:
                return LPQuizViewModel.testJsonModelKind5(viewModel, (LPJsonModel) o);
            case 6:
                return LPQuizViewModel.testJsonModelKind6(viewModel, (LPJsonModel) o);
            case 7:
                return LPQuizViewModel.testJsonModelKind7(viewModel, (LPJsonModel) o);
            // Kind 0 and any value outside 1 to 7 use this default test.
            default:
                return LPQuizViewModel.testJsonModelDefault(viewModel, (LPJsonModel) o);
        }
    }

    @Override
    public void accept(Object o) {
        // Every instance, whatever its kind, sends the String to acceptString.
        LPQuizViewModel.acceptString(viewModel, (String) o);
    }
}
