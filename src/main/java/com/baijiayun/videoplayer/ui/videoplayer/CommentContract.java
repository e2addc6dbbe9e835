/*
 * Pairs the comment screen with its loader. The view shows messages and redraws one row by
 * position (updateLike, updateDelete) or the whole list (updateList). The presenter holds the
 * comments and expressions and pages through them: loadMoreComments continues a list that
 * refreshComments starts, and hasMore tells whether more pages remain. likeComment and
 * deleteComment take both the comment id and a row position.
 */
package com.baijiayun.videoplayer.ui.videoplayer;

import android.content.Context;

import com.baijiayun.livebase.base.BasePresenter;
import com.baijiayun.livebase.models.LPExpressionModel;
import com.baijiayun.playback.bean.models.LPCommentDataModel;
import com.baijiayun.videoplayer.ui.activity.PBRoomRouterListener;

import java.util.ArrayList;
import java.util.List;

/** A video's comment list (CommentFragment) and what loads and changes it (CommentPresenter). */
public interface CommentContract {
    interface View {
        Context getViewContext();

        void setPresenter(Presenter presenter);

        void showMessage(String msg);

        void updateDelete(int position);

        void updateLike(int position);

        void updateList();

        void updateView();
    }

    interface Presenter extends BasePresenter {
        List<LPExpressionModel> getExpressions();

        ArrayList<LPCommentDataModel.LPCommentItemModel> getComments();

        boolean hasMore();

        void setRouter(PBRoomRouterListener router);

        void refreshComments();

        void loadMoreComments();

        void sendComment(String commentContent);

        void likeComment(String commentId, boolean isLike, int position);

        void deleteComment(String commentId, int position);
    }
}
