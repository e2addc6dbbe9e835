/*
 * Hosts a live room. onCreate reads the enter models from the intent, and a subclass calls
 * enterRoom, which stores the entered LiveRoom in routerViewModel and sets actionNavigateToMain to
 * true. That flag is the entered state that back, finish, re-entering and onDestroy all test.
 * While entered, finish first quits the room and reports the outcome to CallbackManager's
 * room-state listener, then really finishes; before entering, it finishes at once. Values posted
 * to actionShowSendMessageFragment open the message input dialog with their text.
 */
package com.baijiayun.liveuibase.base

import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.context.LPError
import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel
import com.baijiayun.livebase.models.LPSignEnterRoomModel
import com.baijiayun.livecore.LiveSDK
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.chat.ChatViewModel
import com.baijiayun.liveuibase.chat.messagesend.MessageSendPresenter
import com.baijiayun.liveuibase.listeners.CallbackManager
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * A room host: enters the room that the "code" or "sign" extra names, tells CallbackManager's
 * room-state listener how entering and leaving went, and leaves the room when it finishes (back).
 */
abstract class LiveRoomBaseActivity : AppCompatActivity(), RouterListener {
    /**
     * Scoped to this activity, so its chat panels and message input reach this same instance
     * through ViewModelProvider.
     */
    val routerViewModel: RouterViewModel by lazy { ViewModelProvider(this, BaseViewModelFactory<RouterViewModel>(RouterViewModelFactory))[RouterViewModel::class.java] }
    var joinCodeEnterRoomModel: LPJoinCodeEnterRoomModel? = null
    var signEnterRoomModel: LPSignEnterRoomModel? = null
    private var enterDisposable: Disposable? = null
    /**
     * Null counts as not entered; only a successful enterRoom sets it to true.
     */
    private val entered get() = routerViewModel.actionNavigateToMain.value == true
    private var exiting = false
    private val messageSendFragment by lazy(MessageSendFragmentFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only an explicit false for either setting secures the window, which keeps screenshots
        // and screen recordings from capturing it.
        if (LiveSDK.enableScreenshot == false || LiveSDK.enableScreenRecording == false) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        // A missing extra leaves its model null; enterRoom needs at least one of the two set, or
        // the sign model's !! throws.
        joinCodeEnterRoomModel = intent.getSerializableExtra("code") as LPJoinCodeEnterRoomModel?
        signEnterRoomModel = intent.getSerializableExtra("sign") as LPSignEnterRoomModel?
        routerViewModel.actionShowSendMessageFragment.observe(this) { it?.let { showMessageSendFragment(it) } }
    }

    /** Opens the message input with this text in it. */
    private fun showMessageSendFragment(message: String) {
        // While the dialog is already showing, its typed text is kept and the new request is
        // ignored.
        if (messageSendFragment.isAdded) {
            return
        }
        val presenter = MessageSendPresenter(messageSendFragment)
        presenter.setRouter(routerViewModel)
        presenter.setChatViewModel(ChatViewModel.of(this))
        messageSendFragment.setPresenter(presenter)
        messageSendFragment.setEnterMessage(message)
        messageSendFragment.show(supportFragmentManager, "MessageSendFragment")
    }

    fun getRouterListener(): RouterViewModel = routerViewModel

    override val liveRoom: LiveRoom get() = routerViewModel.liveRoom

    /** Enters by join code when there is one, else by sign. */
    protected fun enterRoom() {
        // Drops any pending attempt so only the latest one can report back.
        enterDisposable?.dispose()
        // The join code wins when both models are set.
        val enter = joinCodeEnterRoomModel?.let { LiveRoom.enterRoom(it) } ?: LiveRoom.enterRoom(signEnterRoomModel!!)
        enterDisposable = enter.observeOn(AndroidSchedulers.mainThread()).subscribe({
            routerViewModel.liveRoom = it
            findViewById<TextView>(R.id.room_title_tv)?.text = it.roomInfo.title
            // Set after liveRoom is stored, since it makes entered true and an observer of this
            // flag may read liveRoom.
            routerViewModel.actionNavigateToMain.value = true
            CallbackManager.getInstance().roomStateListener?.onEnterRoomSuccess(this)
        }, {
            CallbackManager.getInstance().roomStateListener?.onEnterRoomError(this, LPError.getNewError(it))
            // entered is still false here, so finish closes at once without quitting.
            finish()
        })
    }

    /** Enters again with the enter models as they are now; quitRoom leaves the room this host is in first. */
    fun doReEnterRoom(quitRoom: Boolean) {
        if (quitRoom && entered) {
            // The quit result is ignored and no listener is told.
            routerViewModel.liveRoom.quitRoom().subscribe({}, {})
        }
        // Until the new attempt succeeds, entered is false, so back and finish no longer try to
        // quit the old room.
        routerViewModel.actionNavigateToMain.value = false
        enterRoom()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!entered) {
            super.onBackPressed()
            return
        }
        finish()
    }

    /**
     * A host in a room leaves it first and tells the room-state listener how leaving went, then
     * finishes.
     */
    override fun finish() {
        // exiting makes a second finish during a pending quit close straight away instead of
        // quitting again.
        if (!entered || exiting) {
            super.finish()
            return
        }
        exiting = true
        // super.finish runs on success and failure alike, so the activity closes either way.
        routerViewModel.liveRoom.quitRoom().observeOn(AndroidSchedulers.mainThread()).subscribe({
            CallbackManager.getInstance().roomStateListener?.onExitRoomSuccess(this)
            super.finish()
        }, {
            CallbackManager.getInstance().roomStateListener?.onExitRoomError(this, LPError.getNewError(it))
            super.finish()
        })
    }

    override fun onDestroy() {
        // A pending enter must not call back into a destroyed activity.
        enterDisposable?.dispose()
        if (entered) {
            routerViewModel.liveRoom.quitRoom().subscribe({}, {})
        }
        super.onDestroy()
    }
}
