/*
 * Forwards a click, with the stored target, argument and position, to a static handler on the
 * screen that built the listener. Each case casts target and argument to its own types, so they
 * must match the classId given; a mismatch shows up as a ClassCastException on click, not at
 * construction. The two constructors differ only in where position sits among the arguments, and
 * both take classId last.
 */
package com.baijiayun.livebase.widgets.dialog.screenmirror;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveContentModel;
import com.baijiayun.liveuibase.graphiclive.GraphicLiveFragment;
import com.baijiayun.liveuibase.toolbox.redpacket.RedPacketPublishWindow;
import com.baijiayun.liveuibase.user.OnlineUserFragment;
import com.baijiayun.liveuibase.widgets.popupwindow.BaseAutoArrangePopupWindow;
import com.baijiayun.liveuibase.widgets.toolbar.BaseDrawTextSettingWindow;
import com.baijiayun.videoplayer.ui.playback.toolbox.answersheet.QuestionToolFragment;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

// Click listener shared by several screens; classId selects which handler runs.
public final class ScreenMirrorMultiClickListener implements View.OnClickListener {
    public final int classId;
    public final int position;
    public final Object target;
    public final Object argument;

    /**
     * Argument order: target, argument, position, classId.
     */
    public ScreenMirrorMultiClickListener(Object obj, Object obj2, int i, int i10) {
        this.classId = i10;
        this.target = obj;
        this.argument = obj2;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                // Case 0 is the screen-mirror device row: the adapter as target, the device as
                // argument and its row index.
                ScreenMirrorAdapter.onItemViewClick((ScreenMirrorAdapter) this.target, (LelinkServiceInfo) this.argument, this.position, view);
                return;
            case 1:
                // Cases 1 and 2 both take the graphic live fragment as argument; the grid case
                // targets its adapter and the linear case the content model.
                GraphicLiveFragment.GraphicLiveGridAdapter.onGridImageClick((GraphicLiveFragment.GraphicLiveGridAdapter) this.target, this.position, (GraphicLiveFragment) this.argument, view);
                return;
            case 2:
                GraphicLiveFragment.GraphicLiveLinearAdapter.onLinearImageClick((LPGraphicLiveContentModel) this.target, this.position, (GraphicLiveFragment) this.argument, view);
                return;
            case 3:
                // Cases 3, 6 and the default pass a TextView as argument, case 4 a view holder and
                // case 5 a color selection callback.
                RedPacketPublishWindow.onOptionClick((RedPacketPublishWindow) this.target, this.position, (TextView) this.argument, view);
                return;
            case 4:
                OnlineUserFragment.OnlineUserAdapter.onUserItemClick((OnlineUserFragment.OnlineUserAdapter) this.target, (RecyclerView.ViewHolder) this.argument, this.position, view);
                return;
            case 5:
                BaseAutoArrangePopupWindow.onColorItemClick((BaseAutoArrangePopupWindow) this.target, (BaseAutoArrangePopupWindow.IOnColorSelectListener) this.argument, this.position, view);
                return;
            case 6:
                BaseDrawTextSettingWindow.onTextOptionClick((BaseDrawTextSettingWindow) this.target, (TextView) this.argument, this.position, view);
                return;
            default:
                QuestionToolFragment.onOptionTextClick((QuestionToolFragment) this.target, (TextView) this.argument, this.position, view);
                return;
        }
    }

    /**
     * Argument order: target, position, argument, classId; it fills the same fields as the other
     * constructor.
     */
    public ScreenMirrorMultiClickListener(Object obj, int i, Object obj2, int i10) {
        this.classId = i10;
        this.target = obj;
        this.position = i;
        this.argument = obj2;
    }
}
