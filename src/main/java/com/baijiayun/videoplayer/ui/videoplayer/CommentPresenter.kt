/*
 * Keeps a local list of comments for one video and changes it through PlayerDataLoader requests,
 * each authorised with the login token as a Bearer header. refreshComments reloads page 1 and
 * replaces the list, and loadMoreComments appends later pages. A successful send triggers a full
 * refresh, while likes and deletes patch single entries by position. The view reads the list
 * through getComments and is told to redraw through its update callbacks.
 */
package com.baijiayun.videoplayer.ui.videoplayer

import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.models.LPExpressionModel
import com.baijiayun.playback.bean.models.LPCommentDataModel
import com.baijiayun.playback.dataloader.PlayerDataLoader
import com.baijiayun.videoplayer.ui.activity.PBRoomRouterListener
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

internal class CommentPresenter(val view: CommentContract.View,
                                val videoId: String,
                                private val loginToken: String,
                                private var avatar: String? = null) :CommentContract.Presenter{
    /**
     * Resolved on first request because it needs the view's context.
     */
    private val playerDataLoader by lazy {
        PlayerDataLoader.getInstance(view.viewContext)
    }
    private var disposeOfGetComments: Disposable? = null
    private var disposeOfSendComment: Disposable? = null
    private var disposeOfLikeComment: Disposable? = null
    private var disposeOfDeleteComment: Disposable? = null
    private val actionDisposables = CompositeDisposable()
    /**
     * One-based page of the last requested batch; together with PAGE_SIZE it decides hasMore.
     */
    private var page = 1
    private val PAGE_SIZE = 10
    private var hasMore = false

    override fun getExpressions(): List<LPExpressionModel>? {
        return expressions
    }

    private val comments = arrayListOf<LPCommentDataModel.LPCommentItemModel>()
    override fun getComments(): ArrayList<LPCommentDataModel.LPCommentItemModel> {
        return comments
    }
    private var expressions: List<LPExpressionModel>? = null

    override fun hasMore(): Boolean {
        return hasMore
    }

    override fun setRouter(router: PBRoomRouterListener?) {

    }

    override fun subscribe() {
        refreshComments()
    }

    override fun unSubscribe() {
        RxUtils.dispose(disposeOfGetComments)
        RxUtils.dispose(disposeOfSendComment)
        RxUtils.dispose(disposeOfLikeComment)
        RxUtils.dispose(disposeOfDeleteComment)
        actionDisposables.clear()
    }

    override fun destroy() {

    }

    override fun refreshComments() {
        page = 1
        // Set before the response arrives; only loadMoreComments clears it.
        hasMore = true
        view.updateView()
        // Dropping any pending list request stops an older page from landing after this reload.
        RxUtils.dispose(disposeOfGetComments)
        disposeOfGetComments = playerDataLoader.getVideoCommentList("Bearer $loginToken", videoId, page, PAGE_SIZE)
                .subscribe({
                    comments.clear()
                    comments.addAll(it.comments)
                    view.updateList()
                }, {
                    view.showMessage(it.message)
                })
    }

    override fun loadMoreComments() {
        page++
        RxUtils.dispose(disposeOfGetComments)
        disposeOfGetComments = playerDataLoader.getVideoCommentList("Bearer $loginToken", videoId, page, PAGE_SIZE)
                .subscribe({
                    // Example: with total 25, page 2 gives 25 <= 20, false, so more remain; page 3
                    // gives 25 <= 30, so paging stops.
                    if (it.total<=PAGE_SIZE*page){
                        hasMore = false
                    }
                    if (it.comments.isNotEmpty()){
                        comments.addAll(it.comments)
                        view.updateList()
                    }
                }, {
                    // Rolling the counter back makes the next load retry the same page.
                    page--
                    view.showMessage(it.message)
                })
    }

    override fun sendComment(commentContent: String) {
        RxUtils.dispose(disposeOfSendComment)
        disposeOfSendComment = playerDataLoader.postComment("Bearer $loginToken", videoId, commentContent, avatar)
                .subscribe({
                    // A false result neither refreshes nor shows a message.
                    if (it){
                        refreshComments()
                    }
                }, {
                    view.showMessage(it.message)
                })
    }

    override fun likeComment(commentId: String?, isLike: Boolean, position: Int) {
        // The previous request is handed to actionDisposables instead of being disposed, so it can
        // still finish but unSubscribe can cancel it.
        disposeOfLikeComment?.let { actionDisposables.add(it) }
        disposeOfLikeComment = playerDataLoader.likeComment("Bearer $loginToken", videoId, commentId, isLike)
                .subscribe({
                    // The list may have shrunk since the tap, so the position is checked before it
                    // is written to.
                    if (it && comments.size > position){
                        comments[position].isLike = isLike
                        view.updateLike(position)
                    }
                },{
                    view.showMessage(it.message)
                })
    }

    override fun deleteComment(commentId: String?, position: Int) {
        disposeOfDeleteComment?.let { actionDisposables.add(it) }
        // The item is captured now and found again by indexOf after the response, because
        // refreshes or other deletes may shift positions in between; an out-of-range position
        // gives null, which is not found.
        val comment = comments.getOrNull(position)
        disposeOfDeleteComment = playerDataLoader.deleteComment("Bearer $loginToken", videoId, commentId)
                .subscribe({
                    val index = comments.indexOf(comment)
                    if (it && index >= 0){
                        comments.removeAt(index)
                        val commentSize = comments.size
                        // An emptied list gets a full redraw rather than a single-row removal.
                        if (commentSize == 0){
                            view.updateList()
                        }else{
                            view.updateDelete(index)
                        }
                    }
                },{
                    view.showMessage(it.message)
                })
    }
}
