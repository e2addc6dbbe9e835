/*
 * Keeps a paged, time-sorted list of questions for a question-and-answer panel and publishes it
 * through questionList. loadMoreQuestions sends pull requests through the live room's toolbox and
 * records the status mask and self flag they used. The three streams set up in subscribe filter
 * incoming pull results, publish events and newly sent questions against that mask, the tab and
 * the admin role, merge them into allQuestions and recompute the paging state. refreshQuestions
 * resets the paging state and starts loading again, so subscribe must be running before any load.
 */
package com.baijiayun.liveuibase.toolbox.questionanswer

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData

import com.baijiayun.livebase.context.LPError
import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.livecore.models.LPQuestionCategoryModel
import com.baijiayun.livecore.models.LPQuestionPubTriggerModel
import com.baijiayun.livecore.models.LPQuestionPullListItem
import com.baijiayun.livecore.models.LPQuestionPullReqModel
import com.baijiayun.livecore.models.LPQuestionPullResItem
import com.baijiayun.liveuibase.base.BaseViewModel
import com.baijiayun.liveuibase.utils.isAdmin
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel.QATabStatus

import com.uber.autodispose.lifecycle.LifecycleScopes
import io.reactivex.CompletableSource

import io.reactivex.android.schedulers.AndroidSchedulers


/**
 * Holds one shared allQuestions cache; every stream in subscribe sorts it and posts the same list
 * instance to questionList.
 */
class QAViewModel(val routerViewModel: RouterViewModel) : BaseViewModel() {


    /**
     * Question count for the current tab, taken from the category model by getTotal.
     */
    private var total = 0
    val questionList = MutableLiveData<ArrayList<LPQuestionPullResItem>>()
    val notifyLoadEmpty = MutableLiveData<Unit>()
    private val allQuestions = ArrayList<LPQuestionPullResItem>()
    /**
     * Status bitmask from the last load request; incoming items are kept only when their status
     * shares a bit with it.
     */
    private var status = QuestionStatus.QuestionPublished.status
    var tabStatus: QATabStatus = QATabStatus.AllStatus
    private var isSelf = false
    /**
     * Resolved from routerViewModel on first use.
     */
    private val liveRoom by lazy {
        routerViewModel.liveRoom
    }

    /**
     * A value of -1 means the totals are not yet known, so the next pull result is handled as the
     * first load.
     */
    private var maxPage = -1
    /**
     * Index of the next page to request; paging counts down towards the oldest page, and below
     * zero no more requests are sent.
     */
    private var page = 0
    private val PAGE_COUNT = 10
    /**
     * These two flags are updated alongside each questionList update.
     */
    var showNewReminder = false
    var needScroll = false


    /**
     * Appends a reply by the current user to the question with the given id, changing the cached
     * item in place, and returns it, or null if no item matches.
     */
    private fun getReplyItem(replyId: String, content: String, list: ArrayList<LPQuestionPullResItem>): LPQuestionPullResItem? {
        list.forEach {
            if (it.id == replyId) {
                val lpQuestionPullListItem = LPQuestionPullListItem()
                lpQuestionPullListItem.from = liveRoom.currentUser as LPUserModel
                lpQuestionPullListItem.content = content
                it.itemList
                        .add(lpQuestionPullListItem)
                return it
            }
        }
        return null
    }

    /**
     * Ceiling division by PAGE_COUNT, for example 23 gives 2 + 1 = 3 and 0 gives 0.
     */
    private fun getPageCeil(total: Int): Int {
        var pageLimit = total / PAGE_COUNT
        if (total % PAGE_COUNT != 0) pageLimit++
        return pageLimit
    }

    /**
     * If the question is cached, the reply keeps its published bit; otherwise the request is
     * marked replied and unpublished.
     */
    fun saveQuestion(questionId: String, content: String) {
        var status = QuestionStatus.QuestionReplied.status or QuestionStatus.QuestionUnPublished.status
        getReplyItem(questionId, content, allQuestions)?.apply {
            status = if (this.status and QuestionStatus.QuestionPublished.status != 0) {
                QuestionStatus.QuestionPublished.status or QuestionStatus.QuestionReplied.status
            } else {
                QuestionStatus.QuestionUnPublished.status or QuestionStatus.QuestionReplied.status
            }
        }
        LPQuestionPubTriggerModel(
                questionId, status, content, liveRoom.currentUser
        ).apply {
            liveRoom.getToolBoxVM().requestQuestionPub(this)
        }
    }

    /**
     * Content is attached only when non-blank, so a default call sends just the id, status and
     * user.
     */
    fun unPublishQuestion(questionId: String, content: String = "") {
        LPQuestionPubTriggerModel(
                questionId,
                QuestionStatus.QuestionReplied.status or QuestionStatus.QuestionUnReplied.status or QuestionStatus.QuestionUnPublished.status,
                liveRoom.currentUser
        ).apply {
            if (!content.isNullOrBlank()) {
                this.content = content
            }
            liveRoom.getToolBoxVM().requestQuestionPub(this)
        }
    }

    fun publishQuestion(questionId: String, content: String) {
        LPQuestionPubTriggerModel(
                questionId,
                QuestionStatus.QuestionReplied.status or QuestionStatus.QuestionUnReplied.status or QuestionStatus.QuestionPublished.status,
                content,
                liveRoom.currentUser
        ).apply {
            liveRoom.getToolBoxVM().requestQuestionPub(this)
        }
    }


    /**
     * Chooses the counter that matches the tab; for ToAnswer it is all questions minus replied
     * ones.
     */
    fun getTotal(model: LPQuestionCategoryModel): Int {
        return when (tabStatus) {
            QATabStatus.Published -> {
                model.pub
            }
            QATabStatus.ToAnswer -> {
                model.total - model.reply
            }
            QATabStatus.ToPublish -> {
                model.replynopub
            }
            else -> {
                model.total
            }
        }
    }

    fun publishAnswer(questionId: String, content: String) {
        LPQuestionPubTriggerModel(
                questionId,
                QuestionStatus.QuestionReplied.status or QuestionStatus.QuestionPublished.status,
                content,
                liveRoom.currentUser
        ).apply {
            liveRoom.getToolBoxVM().requestQuestionPub(this)
        }
    }

    /**
     * Returns the toolbox's error, if any; the new question comes back through
     * observableOfQuestionSendRes.
     */
    fun generateQuestion(question: String): LPError? {
        return liveRoom.getToolBoxVM().requestQuestionSend(question)
    }

    /**
     * Returns LPError(-1024) without sending when the page is below zero, or when the totals are
     * known and the page is at or beyond maxPage.
     */
    fun loadMoreQuestions(status: Int = 15,
                          isSelf: Boolean = false): LPError? {
        if ((page >= maxPage && maxPage != -1) || page < 0) {
            return LPError(-1024)
        }
        // Inside apply the unqualified names refer to the request, so the qualified assignments
        // are what store status and isSelf for the filters in subscribe.
        LPQuestionPullReqModel().apply {
            page = this@QAViewModel.page
            this.countPerPage = PAGE_COUNT
            this.status = status
            this.isSelf = if (isSelf) 1 else 0
            this@QAViewModel.status = status
            this@QAViewModel.isSelf = isSelf
            return liveRoom.getToolBoxVM().requestQuestionPullReq(this)
        }
    }

    @SuppressLint("CheckResult")
    override fun subscribe() {


        // Pull results for admins must overlap the stored status mask, and on the ToPublish tab
        // their status must be exactly 6 or 4; for others only the self flag must match.
        compositeDisposable.add(liveRoom.getToolBoxVM().observableOfQuestionPullRes.observeOn(AndroidSchedulers.mainThread())
                .filter {
                    if (liveRoom.isAdmin()) {
                        if (it.status != 6 && it.status != 4 && tabStatus == QATabStatus.ToPublish) {
                            false
                        } else it.status and status != 0
                    } else {
                        it.isSelf == isSelf
                    }
                }.filter {
                    // An empty or null list steps page back by one and posts notifyLoadEmpty, and
                    // the result goes no further.
                    val result = it.list != null && !it.list.isEmpty()
                    if (!result) {
                        //加载失败，page回退到上一页
                        if (page >= 0) page--
                        notifyLoadEmpty.setValue(Unit)
                    }
                    result
                }.map { model ->
                    if (tabStatus == QATabStatus.ToPublish) {
                        model.list = model.list.filter { it.status == 6 || it.status == 4 }.toMutableList()
                    }
                    model
                }
                .subscribe {
                    // On the first result only the totals are used; with more than one page the
                    // list is not cached and the last page is requested, whose result takes the
                    // else branch.
                    if (maxPage == -1) {
                        //首次加载
                        this@QAViewModel.total = getTotal(it.lpQuestionCategoryModel)
                        maxPage = getPageCeil(total)
                        if (maxPage > 1) {
                            //总页数大于1，需要首次加载上一页
                            page = maxPage - 1
                            loadMoreQuestions(status, isSelf)
                        } else {
                            //总页数只有1，加载完后定位到上一页起始位置
                            allQuestions.addAll(it.list)
                            allQuestions.sortWith(Comparator { o1, o2 -> (o1.lastTime - o2.lastTime).toInt() })
                            // Points page at the next older unloaded page: with total 23, maxPage
                            // is 3, and 3 cached items give 3 - 1 - 1 = 1; after 13 items, 0;
                            // after 23, -1, which stops loading.
                            page = maxPage - 1 - getPageCeil(allQuestions.size)
                            needScroll = false
                            showNewReminder = false
                            questionList.setValue(allQuestions)
                        }

                    } else {
                        //非首次加载,在当前页前面加载
                        allQuestions.addAll(it.list)
                        allQuestions.sortWith(Comparator { o1, o2 -> (o1.lastTime - o2.lastTime).toInt() })
                        total = getTotal(it.lpQuestionCategoryModel)
                        maxPage = getPageCeil(total)
                        page = maxPage - 1 - getPageCeil(allQuestions.size)
                        needScroll = false
                        showNewReminder = false
                        questionList.setValue(allQuestions)
                    }

                })

        compositeDisposable.add(liveRoom.getToolBoxVM().observableOfQuestionPub.filter {
            // Events are dropped once compositeDisposable is disposed.
            !compositeDisposable.isDisposed
        }.observeOn(AndroidSchedulers.mainThread()).subscribe {
            // The cached copy is always removed; a rebuilt item is added back only if it still
            // passes the filters, so items that no longer match leave the list.
            val cachedItem = allQuestions.find { data -> data.id == it.id }
            allQuestions.remove(cachedItem)
            LPQuestionPullResItem().apply {
                lastTime = it.lastTime
                id = it.id
                status = it.status
                // When the event has no content, the cached item's entries are kept, or an empty
                // list if the question was not cached.
                if (it.content.isNullOrEmpty()) {
                    this@apply.itemList = cachedItem?.itemList ?: ArrayList<LPQuestionPullListItem>()
                } else it.content?.also {
                    itemList = it
                }
                // For admins, the ToPublish tab accepts only status 6 or 4; non-admins in self
                // mode must also own the question and get the new-item reminder.
                if (liveRoom.isAdmin()) {
                    if (it.status and this@QAViewModel.status != 0)
                        if (it.status == 6 || it.status == 4 || tabStatus != QATabStatus.ToPublish)
                            allQuestions.add(this)

                } else {
                    if (isSelf) {
                        if (it.owner == routerViewModel.liveRoom.currentUser.number && it.status and this@QAViewModel.status != 0) {
                            allQuestions.add(this)
                            showNewReminder = true
                        }
                    } else {
                        if (it.status and this@QAViewModel.status != 0) {
                            allQuestions.add(this)
                            showNewReminder = true
                        }
                    }
                }

            }
            allQuestions.sortWith(Comparator { o1, o2 -> (o1.lastTime - o2.lastTime).toInt() })

            // In self mode the category totals are left unchanged, so the previous total still
            // sets maxPage.
            if (!isSelf) {
                total = getTotal(it.categoryModel)
            }
            maxPage = getPageCeil(total)
            page = maxPage - 1 - getPageCeil(allQuestions.size)
            needScroll = false
            questionList.setValue(allQuestions)
        })

        // Newly sent questions pass the same admin and tab checks, and in self mode they must come
        // from the current user.
        compositeDisposable.add(liveRoom.getToolBoxVM().observableOfQuestionSendRes
                .filter {
                    !compositeDisposable.isDisposed
                }
                .filter {
                    if (liveRoom.isAdmin()) {
                        if (it.status == 6 || it.status == 4 || tabStatus != QATabStatus.ToPublish) {
                            it.status and status != 0
                        } else false
                    } else {
                        if (isSelf) {
                            it.from.number == routerViewModel.liveRoom.currentUser.number
                                    && it.status and status != 0
                        } else {
                            it.status and status != 0
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    // Wraps the sent question as a cached item holding a single entry with its
                    // content, sender and time.
                    LPQuestionPullResItem().apply resItem@{
                        id = it.id
                        lastTime = it.lastTime
                        status = it.status
                        LPQuestionPullListItem().apply {
                            content = it.content
                            from = it.from
                            time = it.time
                            this@resItem.itemList = arrayListOf<LPQuestionPullListItem>().also {
                                it.add(this@apply)
                            }
                        }
                        allQuestions.add(this)
                    }
                    allQuestions.sortWith(Comparator { o1, o2 -> o1.lastTime.toInt() - o2.lastTime.toInt() })
                    total = getTotal(it.lpQuestionCategoryModel)
                    maxPage = getPageCeil(total)
                    page = maxPage - 1 - getPageCeil(allQuestions.size)
                    // Only non-admins on the AllStatus tab scroll to a newly sent question.
                    needScroll = if (liveRoom.isAdmin()) {
                        false
                    } else {
                        tabStatus == QATabStatus.AllStatus
                    }
                    showNewReminder = false
                    questionList.setValue(allQuestions)
                })


    }

    /**
     * Puts maxPage back to -1 so the next pull result is handled as a first load, reusing the last
     * status and self flag.
     */
    fun refreshQuestions() {
        page = 0
        maxPage = -1
        allQuestions.clear()
        loadMoreQuestions(status, isSelf)
    }

    /**
     * Subscriptions are scoped to this view model's lifecycle through AutoDispose.
     */
    override fun requestScope(): CompletableSource {
        return LifecycleScopes.resolveScopeFromLifecycle(this)
    }

}
