/*
 * Lets one LPShapeViewModel back several shape-event filters and consumers, each fixed by an int
 * kind. test ignores kind and always checks an LPResRoomShapeMultipleModel. accept switches on
 * kind and casts the value to the shape model its helper takes.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.models.roomresponse.LPResBdsRepaintModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomShapeMultipleModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomShapeSingleModel;

import rm.f_2;
import rm.o_2;

public final class ShapeDispatcher implements o_2, f_2 {
    public final LPShapeViewModel viewModel;
    public final int kind;

    public ShapeDispatcher(LPShapeViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public boolean test(Object o) {
        // Every instance tests the same way, so test only fits inputs that are
        // LPResRoomShapeMultipleModel.
        return LPShapeViewModel.testShapeMultiple(viewModel, (LPResRoomShapeMultipleModel) o);
    }

    @Override
    public void accept(Object o) {
        // Kind 0 takes a room model, kinds 1 and 3 take multiple-shape models, and kinds 4 to 6
        // take single-shape models.
        switch (kind) {
            case 0:
                LPShapeViewModel.acceptRoomModel(viewModel, (LPResRoomModel) o);
                return;
            case 1:
                LPShapeViewModel.acceptShapeMultipleKind1(viewModel, (LPResRoomShapeMultipleModel) o);
                return;
            case 3:
                LPShapeViewModel.acceptShapeMultipleKind3(viewModel, (LPResRoomShapeMultipleModel) o);
                return;
            case 4:
                LPShapeViewModel.acceptShapeSingleKind4(viewModel, (LPResRoomShapeSingleModel) o);
                return;
            case 5:
                LPShapeViewModel.acceptShapeSingleKind5(viewModel, (LPResRoomShapeSingleModel) o);
                return;
            case 6:
                LPShapeViewModel.acceptShapeSingleKind6(viewModel, (LPResRoomShapeSingleModel) o);
                return;
            // Kind 2 and any unlisted value treat the input as an LPResBdsRepaintModel.
            default:
                LPShapeViewModel.acceptBdsRepaint(viewModel, (LPResBdsRepaintModel) o);
        }
    }

}
