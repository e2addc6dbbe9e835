/*
 * Shows the room's raised hands as a dialog list that is rebuilt from scratch each time the
 * speak-apply view model emits its hands-up list. init finds the container and the empty text,
 * then subscribes, and onDestroyView disposes that subscription. Each row's agree and disagree
 * clicks answer that user's speak request. The close button's requested visibility is kept in
 * showClose, so a call made before the view exists is applied in onViewCreated.
 */
package com.baijiayun.liveuibase.handsuplist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.utils.getRouterViewModel
import io.reactivex.disposables.Disposable

/**
 * The raised hands for a teacher or an assistant: each row names a user with a raised hand and
 * lets them speak (agree) or not (disagree); the list follows the server.
 */
open class HandsUpListFragment : BaseDialogFragment() {
    private var disposable: Disposable? = null
    private lateinit var listContainer: LinearLayout
    private lateinit var emptyTv: TextView

    override fun getLayoutId() = R.layout.bjy_base_fragment_hands_up_list

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        title(getString(R.string.bjy_base_hands_up_list_title))
        // readable on the room's window colour (the title's own colour is for light windows)
        setTitleTextColor(com.baijiayun.livebase.utils.ThemeDataUtil.getColorFromThemeConfigByAttrId(contentView.context, R.attr.base_theme_window_main_text_color))
        listContainer = contentView.findViewById<LinearLayout>(R.id.hands_up_list_container)!!
        emptyTv = contentView.findViewById<TextView>(R.id.hands_up_list_empty_tv)!!
        val liveRoom = getRouterViewModel()!!.liveRoom
        // show uses listContainer and emptyTv, so both are found before the subscription starts.
        disposable = liveRoom.speakApplyVM.observableOfHandsUpList.subscribe { show(it) }
    }

    private var showClose = true

    /** Shows or hides the title bar's close button. */
    fun showCloseImageView(show: Boolean) {
        showClose = show
        // Before the view exists, view is null and only showClose is kept.
        view?.findViewById<View>(R.id.dialog_close)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showCloseImageView(showClose)
    }

    private fun show(users: List<IUserModel>) {
        listContainer.removeAllViews()
        // The container has just been cleared, so when the list is empty only the empty text shows
        // and no old rows remain.
        emptyTv.visibility = if (users.isEmpty()) View.VISIBLE else View.GONE
        // Without a router view model the rows are not rebuilt and the container stays cleared.
        val liveRoom = getRouterViewModel()?.liveRoom ?: return
        for (user in users) {
            val row = LayoutInflater.from(contentView.context).inflate(R.layout.bjy_base_item_hands_up, listContainer, false)
            row.findViewById<TextView>(R.id.item_hands_up_name_tv)!!.text = user.name
            row.findViewById<View>(R.id.item_hands_up_agree_tv)!!.setOnClickListener {
                // Each lambda captures its own row's user, so every button answers for that row
                // only.
                liveRoom.speakApplyVM.answerSpeakApply(user.userId, true)
            }
            row.findViewById<View>(R.id.item_hands_up_disagree_tv)!!.setOnClickListener {
                liveRoom.speakApplyVM.answerSpeakApply(user.userId, false)
            }
            listContainer.addView(row)
        }
    }

    override fun onDestroyView() {
        disposable?.dispose()
        super.onDestroyView()
    }
}
