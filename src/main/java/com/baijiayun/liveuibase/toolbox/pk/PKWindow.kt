/*
 * Shows a floating window for a two-person PK (head-to-head vote) that moves through a start, a
 * vote and a result stage. `changeState` is the entry point. It clears the window, checks that the
 * model holds exactly two users, and then swaps one of three lazily inflated layouts into
 * `windowContainer`. During the vote stage, a one-second countdown timer rewrites the title, and
 * the two vote buttons change the local tallies shown by `pkView`. `changePKVoteCount` applies
 * tallies pushed from outside. `onCreateView` must have run before any state change, because it
 * initializes `rootBinding`.
 */
package com.baijiayun.liveuibase.toolbox.pk

import android.content.Context
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.baijiayun.bjyutils.log.LPLogger
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.bumptech.glide.Glide
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livecore.models.LPPKStatusModel
import com.baijiayun.livecore.models.LPVoteUserModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BaseWindow
import com.baijiayun.liveuibase.databinding.BjyBaseLayoutPkBinding
import com.baijiayun.liveuibase.databinding.BjyBaseLayoutPkResultBinding
import com.baijiayun.liveuibase.databinding.BjyBaseLayoutPkResultDrawBinding
import com.baijiayun.liveuibase.databinding.BjyBaseWindowPkBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class PKWindow(context: Context) : BaseWindow(context) {
    /**
     * Assigned only in `onCreateView`; calling `changeState` or `changePKVoteCount` before that
     * throws `UninitializedPropertyAccessException`.
     */
    private lateinit var rootBinding: BjyBaseWindowPkBinding

    /**
     * The latest model passed to `changeState`; `changePKVoteCount` checks its status to decide
     * whether the bar may be redrawn.
     */
    private var pkStatusModel: LPPKStatusModel? = null

    private var closeListener: (() -> Unit)? = null
    /**
     * The countdown subscription; it is disposed on every reset, on every restart, and when the
     * countdown reaches zero.
     */
    private var disposableOfTimer: Disposable? = null
    /**
     * Tallies for `userList[0]` and `userList[1]`. They are seeded by `onPkVoteStatus`,
     * overwritten by `changePKVoteCount` and adjusted locally by the vote clicks.
     */
    private var leftVoteCount = 0
    private var rightVoteCount = 0

    fun setOnCloseListener(closeListener: (() -> Unit)?) {
        this.closeListener = closeListener
    }

    /**
     * pk开始状态布局
     * */
    private val pkLayout by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Key listeners and focus targets are attached once, at first inflation. The left button's
        // up, down and left focus moves point at `view`'s id, so only the rightward move is left
        // to the default focus search.
        View.inflate(context, R.layout.bjy_base_layout_pk, null).apply {
            val binding = BjyBaseLayoutPkBinding.bind(this)
            binding.leftVoteTv.apply {
                setNextFocusUpId(view.id)
                setNextFocusDownId(view.id)
                setNextFocusLeftId(view.id)
                setOnKeyListener { view, keyCode, event ->
                    onLeftVoteKey(view, keyCode, event)
                }
            }
            binding.rightVoteTv.apply {
                setNextFocusUpId(view.id)
                setNextFocusDownId(view.id)
                setNextFocusRightId(view.id)
                setOnKeyListener { view, keyCode, event ->
                    onRightVoteKey(view, keyCode, event)
                }
            }
        }
    }
    /**
     * Binds the same inflated `pkLayout` rather than inflating again; first access forces
     * `pkLayout` to inflate.
     */
    private val pkLayoutBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        BjyBaseLayoutPkBinding.bind(pkLayout)
    }

    /**
     * pk结果状态布局
     * */
    private val pkResultLayout by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        View.inflate(context, R.layout.bjy_base_layout_pk_result, null)
    }
    private val pkResultLayoutBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        BjyBaseLayoutPkResultBinding.bind(pkResultLayout)
    }

    /**
     * pk平局状态布局
     * */
    private val pkResultDrawLayout by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        View.inflate(context, R.layout.bjy_base_layout_pk_result_draw, null)
    }
    private val pkResultDrawLayoutBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        BjyBaseLayoutPkResultDrawBinding.bind(pkResultDrawLayout)
    }

    /**
     * Sends the vote for the first user and updates the tallies without waiting for a server
     * count. If the right button held the vote, the vote moves: for example, 3/5 with right
     * selected becomes 4/4. Disabling the left button stops repeat clicks from counting twice.
     */
    private fun onLeftVoteClick(item: LPVoteUserModel, binding: BjyBaseLayoutPkBinding, v: View) {
        routerListener.liveRoom?.toolBoxVM?.requestPKVote(item.number)
        binding.leftVoteTv.text = getString(R.string.bjy_base_pk_voted)
        binding.rightVoteTv.text = getString(R.string.bjy_base_pk_vote)
        binding.leftVoteTv.isSelected = true
        binding.leftVoteTv.isEnabled = false
        if (binding.rightVoteTv.isSelected) {
            rightVoteCount--
        }
        binding.rightVoteTv.isEnabled = true
        binding.rightVoteTv.isSelected = false
        leftVoteCount++
        binding.pkView.setPKData(leftVoteCount, rightVoteCount)
    }

    /**
     * Mirror of `onLeftVoteClick` for the second user. For example, 4/4 with left selected becomes
     * 3/5.
     */
    private fun onRightVoteClick(item: LPVoteUserModel, binding: BjyBaseLayoutPkBinding, v: View) {
        routerListener.liveRoom?.toolBoxVM?.requestPKVote(item.number)
        binding.rightVoteTv.text = getString(R.string.bjy_base_pk_voted)
        binding.leftVoteTv.text = getString(R.string.bjy_base_pk_vote)
        binding.rightVoteTv.isSelected = true
        binding.rightVoteTv.isEnabled = false
        if (binding.leftVoteTv.isSelected) {
            leftVoteCount--
        }
        binding.leftVoteTv.isEnabled = true
        binding.leftVoteTv.isSelected = false
        rightVoteCount++
        binding.pkView.setPKData(leftVoteCount, rightVoteCount)
    }

    /**
     * On a Back key-down, this moves focus backward from `view` and reports whether focus moved.
     * Every other key returns false so default handling still runs.
     */
    private fun onLeftVoteKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return view.requestFocus(View.FOCUS_BACKWARD)
            }
        }
        return false
    }

    private fun onRightVoteKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return view.requestFocus(View.FOCUS_BACKWARD)
            }
        }
        return false
    }

    /**
     * pk结束状态（平局或胜出）
     * */
    private fun onPkEndStatus(model: LPPKStatusModel) {
        // Result stage. It relies on the two-user check in `changeState`, since it indexes 0 and 1
        // directly.
        rootBinding.windowTitleTv.text = getString(R.string.bjy_base_pk_vote_result)
        val firstVoteUserModel = model.userList[0]
        val secondVoteUserModel = model.userList[1]
        val firstUserVoteCount = firstVoteUserModel.voteCount
        val secondUserVoteCount = secondVoteUserModel.voteCount
        // Equal counts show the draw layout with both users; otherwise only the winner is shown.
        if (firstUserVoteCount == secondUserVoteCount) {
            // Uses a fixed height from `bjy_base_pk_end_inner_height` instead of filling the
            // container as the start and vote layouts do.
            rootBinding.windowContainer.addView(pkResultDrawLayout, ViewGroup.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelSize(R.dimen.bjy_base_pk_end_inner_height))
            Glide.with(context).load(firstVoteUserModel.avatar).into(pkResultDrawLayoutBinding.leftAvatarIv)
            Glide.with(context).load(secondVoteUserModel.avatar).into(pkResultDrawLayoutBinding.rightAvatarIv)
            pkResultDrawLayoutBinding.leftUsernameTv.text = firstVoteUserModel.name
            pkResultDrawLayoutBinding.rightUsernameTv.text = secondVoteUserModel.name
        } else {
            // A strictly greater first count picks the first user, otherwise the second: 7 vs 4
            // picks the first, 4 vs 7 the second.
            val maxVoteCountUserModel = if (firstUserVoteCount > secondUserVoteCount) {
                firstVoteUserModel
            } else {
                secondVoteUserModel
            }
            rootBinding.windowContainer.addView(pkResultLayout, ViewGroup.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelSize(R.dimen.bjy_base_pk_end_inner_height))
            Glide.with(context).load(maxVoteCountUserModel.avatar).into(pkResultLayoutBinding.avatarIv)
            pkResultLayoutBinding.usernameTv.text = maxVoteCountUserModel.name
            pkResultLayoutBinding.voteCountTv.text = getString(R.string.bjy_base_pk_vote_count, maxVoteCountUserModel.voteCount)
            // Ties were handled above, so the left background means the first user won and the
            // right background means the second user won.
            pkResultLayoutBinding.root.setBackgroundResource(if (firstVoteUserModel.voteCount < secondVoteUserModel.voteCount) R.drawable.bjy_base_bg_pk_result_right else R.drawable.bjy_base_bg_pk_result_left)
        }

    }

    /**
     * Start stage. The vote buttons and the bar are hidden; only names and avatars are shown.
     */
    private fun onPkStartStatus(model: LPPKStatusModel) {
        rootBinding.windowTitleTv.text = getString(R.string.bjy_base_pk)
        rootBinding.windowContainer.addView(pkLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        pkLayoutBinding.leftVoteTv.visibility = View.GONE
        pkLayoutBinding.rightVoteTv.visibility = View.GONE
        pkLayoutBinding.pkView.visibility = View.GONE
        pkLayoutBinding.leftUsernameTv.text = model.userList[0].name
        pkLayoutBinding.rightUsernameTv.text = model.userList[1].name
        Glide.with(context).load(model.userList[0].avatar).into(pkLayoutBinding.leftAvatarIv)
        Glide.with(context).load(model.userList[1].avatar).into(pkLayoutBinding.rightAvatarIv)
    }

    private fun onPkVoteStatus(model: LPPKStatusModel) {
        // Remaining seconds are the duration minus the elapsed time, where elapsed is the current
        // epoch seconds minus `beginTime`. The result is clamped to the range from 0 to the
        // duration. For example, a duration of 60 begun 20 s ago gives 40; begun 90 s ago gives 0;
        // a `beginTime` in the future gives 60.
        val pKDuration = model.duration.toLong()
        var remainDuration = pKDuration - (System.currentTimeMillis() / 1000 - model.beginTime)
        remainDuration = if (remainDuration > pKDuration) pKDuration else if (remainDuration < 0) 0 else remainDuration
        // The title below shows the starting value at once. The timer's first tick, one second
        // later, shows `remainTime - 0`, so the starting number stays on screen for about two
        // seconds.
        startTimer(remainDuration)
        rootBinding.windowTitleTv.text = getString(R.string.bjy_base_pk_vote_countdown, remainDuration)
        rootBinding.windowContainer.addView(pkLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        pkLayoutBinding.leftVoteTv.visibility = View.VISIBLE
        pkLayoutBinding.rightVoteTv.visibility = View.VISIBLE
        pkLayoutBinding.pkView.visibility = View.VISIBLE
        val firstVoteUserModel = model.userList[0]
        val secondVoteUserModel = model.userList[1]
        Glide.with(context).load(firstVoteUserModel.avatar).into(pkLayoutBinding.leftAvatarIv)
        Glide.with(context).load(secondVoteUserModel.avatar).into(pkLayoutBinding.rightAvatarIv)
        pkLayoutBinding.leftUsernameTv.text = firstVoteUserModel.name
        pkLayoutBinding.rightUsernameTv.text = secondVoteUserModel.name
        leftVoteCount = firstVoteUserModel.voteCount
        rightVoteCount = secondVoteUserModel.voteCount
        pkLayoutBinding.pkView.setPKData(leftVoteCount, rightVoteCount)

        // A user who is one of the two contestants cannot vote, so both buttons are disabled and
        // unselected.
        if (TextUtils.equals(routerListener.liveRoom?.currentUser?.number, firstVoteUserModel.number) || TextUtils.equals(routerListener.liveRoom?.currentUser?.number, secondVoteUserModel.number)) {
            pkLayoutBinding.leftVoteTv.isSelected = false
            pkLayoutBinding.leftVoteTv.isEnabled = false
            pkLayoutBinding.rightVoteTv.isEnabled = false
            pkLayoutBinding.rightVoteTv.isSelected = false
        } else {
            // This restores an earlier vote from `voteUserNumber`. If it matches neither user, the
            // buttons keep the enabled "vote" state set by `resetPKLayoutStatus`.
            if (TextUtils.equals(model.voteUserNumber, firstVoteUserModel.number)) {
                pkLayoutBinding.leftVoteTv.isSelected = true
                pkLayoutBinding.leftVoteTv.isEnabled = false
                pkLayoutBinding.rightVoteTv.isEnabled = true
                pkLayoutBinding.rightVoteTv.isSelected = false
                pkLayoutBinding.leftVoteTv.text = getString(R.string.bjy_base_pk_voted)
                pkLayoutBinding.rightVoteTv.text = getString(R.string.bjy_base_pk_vote)
            }
            if (TextUtils.equals(model.voteUserNumber, secondVoteUserModel.number)) {
                pkLayoutBinding.rightVoteTv.isSelected = true
                pkLayoutBinding.rightVoteTv.isEnabled = false
                pkLayoutBinding.leftVoteTv.isEnabled = true
                pkLayoutBinding.leftVoteTv.isSelected = false
                pkLayoutBinding.rightVoteTv.text = getString(R.string.bjy_base_pk_voted)
                pkLayoutBinding.leftVoteTv.text = getString(R.string.bjy_base_pk_vote)
            }
        }

        // Listeners are rebound on each vote stage so the clicks capture this model's user
        // entries.
        pkLayoutBinding.leftVoteTv.setOnClickListener {
            onLeftVoteClick(firstVoteUserModel, pkLayoutBinding, it)
        }
        pkLayoutBinding.rightVoteTv.setOnClickListener {
            onRightVoteClick(secondVoteUserModel, pkLayoutBinding, it)
        }
    }

    /**
     * Runs before every stage change. A view can have only one parent, so removing all views first
     * lets the shared `pkLayout` be added again. Stopping the timer keeps an old countdown from
     * overwriting the new title.
     */
    private fun resetPKLayoutStatus() {
        rootBinding.windowContainer.removeAllViews()
        RxUtils.dispose(disposableOfTimer)
        pkLayoutBinding.leftVoteTv.text = getString(R.string.bjy_base_pk_vote)
        pkLayoutBinding.rightVoteTv.text = getString(R.string.bjy_base_pk_vote)
        pkLayoutBinding.rightVoteTv.isSelected = false
        pkLayoutBinding.leftVoteTv.isSelected = false
        pkLayoutBinding.rightVoteTv.isEnabled = true
        pkLayoutBinding.leftVoteTv.isEnabled = true
        pkLayoutBinding.leftVoteTv.visibility = View.VISIBLE
        pkLayoutBinding.rightVoteTv.visibility = View.VISIBLE
        pkLayoutBinding.pkView.visibility = View.VISIBLE
    }

    private fun startTimer(remainTime: Long) {
        RxUtils.dispose(disposableOfTimer)
        // `interval` emits 0, 1, 2 and so on, starting one second after subscribing. The title
        // shows `remainTime - step` and disposes when the step equals `remainTime`, so the last
        // value shown is 0. For example, `remainTime` 3 shows 3, 2, 1, 0. With `remainTime` 0, the
        // first tick shows 0 and stops.
        disposableOfTimer = Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { step: Long ->
                    rootBinding.windowTitleTv.text = getString(R.string.bjy_base_pk_vote_countdown, remainTime - step)
                    if (step == remainTime) {
                        RxUtils.dispose(disposableOfTimer)
                    }
                }
    }

    /**
     * A list whose size is not 2 is logged and ignored. Otherwise the tallies are always stored,
     * but the bar is redrawn only while the stored status is `PK_VOTE`.
     */
    fun changePKVoteCount(userList: List<LPVoteUserModel>) {
        if (userList.size != 2) {
            LPLogger.e("userList count error")
            return
        }
        leftVoteCount = userList[0].voteCount
        rightVoteCount = userList[1].voteCount
        if (pkStatusModel?.status == LPConstants.LPPKStatus.PK_VOTE) {
            pkLayoutBinding.pkView.setPKData(leftVoteCount, rightVoteCount)
        }
    }

    /**
     * The model is stored and the window cleared before validation, so a model that fails the
     * check leaves an empty container behind.
     */
    fun changeState(model: LPPKStatusModel) {
        pkStatusModel = model
        resetPKLayoutStatus()
        val userList = model.userList
        if (userList == null || userList.size != 2) {
            LPLogger.e("userList count error")
            return
        }
        // Any status other than `PK_START` or `PK_VOTE` is rendered as the result stage.
        when (model.status) {
            LPConstants.LPPKStatus.PK_START -> onPkStartStatus(model)
            LPConstants.LPPKStatus.PK_VOTE -> onPkVoteStatus(model)
            else -> onPkEndStatus(model)
        }
    }

    /**
     * Runs the base back handling, then notifies the owner through `closeListener`.
     */
    override fun handleBackKey() {
        super.handleBackKey()
        closeListener?.invoke()
    }

    /**
     * Enables the shadow and touch, wires the close icon to `closeListener`, and sets a focusable
     * background built from the theme's window color.
     */
    override fun onCreateView(context: Context): View {
        setNeedShowShadow(true)
        allowTouch = true
        val view = View.inflate(context, R.layout.bjy_base_window_pk, null)
        rootBinding = BjyBaseWindowPkBinding.bind(view).apply {
            windowCloseIv.setOnClickListener {
                closeListener?.invoke()
            }
        }
        view.background = getCommonFocusableDrawable(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
        return view
    }

    override fun onViewCreated(context: Context) {
        super.onViewCreated(context)
        LPLogger.d("PK页面")
        // `INVISIBLE` keeps the icon's space in the layout; in TV mode the window is closed
        // through the Back key instead.
        if (isTvMode()) {
            rootBinding.windowCloseIv.visibility = View.INVISIBLE
        }
    }

}
