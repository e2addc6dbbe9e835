/*
 * Bottom-anchored dialog that lists room users so one can be picked for an @-mention. A users
 * presenter supplies pages of users to the adapter. Scrolling near the end of the list requests
 * the next page, and the IME search action asks the presenter to filter by name. Tapping a user
 * publishes it through the router's chooseAtUser value and closes the dialog. setWindowParams
 * sizes the window from presenter.router, which onViewCreated assigns.
 */
package com.baijiayun.liveuibase.chat

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.bjyutils.widgets.SimpleTextWatcher
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.LiveRoomBaseActivity
import com.baijiayun.liveuibase.chat.privatechat.ChatUserAdapter
import com.baijiayun.liveuibase.chat.privatechat.ChatUsersContract
import com.baijiayun.liveuibase.chat.privatechat.ChatUsersPresenter
import com.baijiayun.liveuibase.databinding.BjyBaseFragmentChooseAtuserBinding
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager2

class ChooseAtUserDialog: BaseDialogFragment(), ChatUsersContract.View {


    override fun getLayoutId(): Int {
        return R.layout.bjy_base_fragment_choose_atuser
    }

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {

    }

    /**
     * Bound lazily to contentView, so it is first touched only after the base class has inflated
     * the layout.
     */
    private val binding by lazy { BjyBaseFragmentChooseAtuserBinding.bind(contentView) }
    /**
     * Prefetch margin: a page is requested once the last visible position comes within this many
     * items of the end.
     */
    private val visibleThreshold = 5
    private var totalItemCount = 0
    private var lastVisibleItem = 0

    /**
     * Created on first use and shared by the adapter, the scroll listener and the search field.
     */
    private val presenter by lazy { ChatUsersPresenter(this, true) }
    private val adapter by lazy { ChatUserAdapter(context, presenter) }

    @SuppressLint("NotifyDataSetChanged")
    override fun notifyDataChanged() {
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun privateChatUserChanged(resetScroll: Boolean) {

    }

    override fun showPrivateChatLabel(label: String?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = activity as LiveRoomBaseActivity
        val router = context.getRouterListener()
        // Only the isLiveEE layout shows its own title row and close button; hideTitleBar then
        // runs in both cases.
        if (router.isLiveEE) {
            binding.titleContainer.visibility = View.VISIBLE
            binding.dialogTitleTv.setText(R.string.bjy_base_choose_you_want_at)
            binding.dialogCloseContainer.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
        hideTitleBar()

        // Assigned first, so the presenter already has the router when the initial loadMore and
        // subscribe run.
        presenter.router = router
        presenter.loadMore()
        setPresenter(presenter)
        presenter.subscribe()
        // The position and view arguments are ignored; only the chosen user model is passed on
        // before the dialog closes.
        adapter.setItemClickListener { position: Int, itemModel: IUserModel, _: View ->
            router.chooseAtUser.value = itemModel
            dismissAllowingStateLoss()
        }

        binding.recyclerView.setLayoutManager(LinearLayoutWrapManager2(activity))
        binding.recyclerView.setAdapter(adapter)
        // load the next page once the list is scrolled close to its end
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Runs on each scroll-state change. For example, with 20 items and last visible
                // position 15, the check is 20 <= 15 + 5, so another page is requested unless one
                // is already loading.
                val layoutManager = recyclerView.layoutManager!! as LinearLayoutManager
                totalItemCount = layoutManager.itemCount
                lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                if (!presenter.isLoading
                    && totalItemCount <= lastVisibleItem + visibleThreshold
                ) {
                    presenter.loadMore()
                }
            }
        })
        binding.userSearchContainer
            .background = DrawableBuilder()
                .solidColor(view.context.getColor(R.color.base_main_color_layer_10))
                .cornerRadius(view.context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius)).build()
        // Clearing the text also hides this button, through the text watcher below.
        binding.closeIv.setOnClickListener {
            binding.userSearchEt.setText("")
        }
        binding.userSearchEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A search is sent only on the IME search action, not on each keystroke, and the
                // keyboard is hidden afterwards.
                presenter.searchByName(binding.userSearchEt.getText().toString())
                val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(binding.userSearchEt.getWindowToken(), 0)
                }
            }

            // Returning false leaves the editor action to default handling.
            false
        }
        binding.userSearchEt.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The clear button is visible only while the field holds text.
                binding.closeIv.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
    }

    override fun setWindowParams(layoutParams: WindowManager.LayoutParams) {
        // In isLiveEE mode the height is the screen height minus the main video height. For
        // example, a 2000 px screen with a 600 px video gives 1400 px; otherwise the height is a
        // fixed 228 dp.
        if (presenter.router.isLiveEE) {
            val screenHeights = DisplayUtils.getScreenHeightPixels(context!!)
            layoutParams.height = screenHeights - context!!.resources.getDimensionPixelSize(R.dimen.bjy_base_ee_main_video_height)
        } else {
            layoutParams.height = getDp(228)
        }
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.windowAnimations = R.style.BJYBaseSendMsgDialogAnim
    }

    /**
     * Passes the presenter on to the base class's presenter holder.
     */
    override fun setPresenter(presenter: ChatUsersContract.Presenter?) {
        super.setBasePresenter(presenter)
    }
}
