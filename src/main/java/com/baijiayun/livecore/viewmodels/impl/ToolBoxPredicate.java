/*
 * Supplies the tool box view model's stream filters. Type 0 tests doc view updates with
 * filterDocViewUpdate, and any other type tests attention alerts with filterAttentionAlert. Each
 * casts the untyped argument to its model first.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.models.LPAttentionAlertModel;
import com.baijiayun.livecore.models.LPDocViewUpdateModel;

import functions.Predicate;

public final class ToolBoxPredicate implements
        Predicate {
    public final int type;
    public final LPToolBoxViewModel viewModel;

    public ToolBoxPredicate(LPToolBoxViewModel lPToolBoxViewModel, int i) {
        this.type = i;
        this.viewModel = lPToolBoxViewModel;
    }

    @Override
    public final boolean test(Object obj) {
        return switch (this.type) {
            case 0 -> LPToolBoxViewModel.filterDocViewUpdate(this.viewModel, (LPDocViewUpdateModel) obj);
            default -> LPToolBoxViewModel.filterAttentionAlert(this.viewModel, (LPAttentionAlertModel) obj);
        };
    }
}
