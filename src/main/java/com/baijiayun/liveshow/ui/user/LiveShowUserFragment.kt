/*
 * Shows the live room's online users in a bottom dialog sheet that loads more users page by page.
 * Two view models are shared at activity scope: OnlineUserViewModel supplies the user rows, and
 * RouterViewModel supplies the live room and the set of pending invites. The inner adapter reads
 * rows straight from the view model. The shared isLoading flag adds a spinner row while a page
 * loads. When the view model publishes a new list or an invite timeout event, isLoading is cleared
 * and the list is redrawn. Each user row can force, invite, cancel an invite for, or end the
 * speaking of a student, depending on the room state.
 */
package com.baijiayun.liveshow.ui.user

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.livebase.base.BaseDialogFragment2
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livecore.models.LPMediaModel
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowFragmentPadUserListBinding
import com.baijiayun.liveshow.ui.databinding.BjyShowLayoutItemUserBinding
import com.baijiayun.liveuibase.user.OnlineUserViewModel
import com.baijiayun.liveuibase.utils.ColorUtil
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager2
import com.baijiayun.liveuibase.utils.isAdmin
import com.baijiayun.liveuibase.utils.isGroupAuthInParentRoom
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

class LiveShowUserFragment : BaseDialogFragment2<BjyShowFragmentPadUserListBinding>() {
    /**
     * Makes a full-width sheet pinned to the bottom with no dimming, at two thirds of the screen
     * height; a 2400 px tall screen gives 2400 × 0.667 = 1600.8, truncated to 1600. It reads
     * binding.root, so the binding must already exist when the base class calls it.
     */
    override fun generateWindowParams(): WindowManager.LayoutParams? {
        val attributes = super.generateWindowParams()
        attributes?.windowAnimations = R.style.BJYShowLiveBaseSendMsgDialogAnim
        attributes?.dimAmount = 0f
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = (DisplayUtils.getScreenHeightPixels(binding.root.context) * 0.667f).toInt()
        attributes?.gravity = Gravity.BOTTOM
        return attributes
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): BjyShowFragmentPadUserListBinding {
        return BjyShowFragmentPadUserListBinding.inflate(inflater, container, false)
    }


    /**
     * Scoped to the activity, so other screens of the same activity share this instance. Its
     * factory reads routerViewModel.liveRoom, so resolving it also resolves the router view model.
     * activity!! throws if the fragment is not attached when this is first accessed.
     */
    private val onlineUserViewModel: OnlineUserViewModel by lazy {
        ViewModelProvider(activity!!, BaseViewModelFactory<OnlineUserViewModel> {
            OnlineUserViewModel(routerViewModel.liveRoom)
        })[OnlineUserViewModel::class.java]
    }

    private val routerViewModel: RouterViewModel by lazy {
        ViewModelProvider(activity!!, BaseViewModelFactory<RouterViewModel> { RouterViewModel() })[RouterViewModel::class.java]
    }

    /**
     * The window background is set here rather than in the window params so the theme colour can
     * be read from the attached context. Only the top corners are rounded, to match the
     * bottom-sheet position.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(
            DrawableBuilder()
                .rectangle()
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, com.baijiayun.liveuibase.R.attr.base_theme_window_bg_color))
                .topLeftRadius(16.dp)
                .topRightRadius(16.dp)
                .build()
        )
    }

    private val onlineUserAdapter: OnlineUserAdapter by lazy {
        OnlineUserAdapter()
    }

    /**
     * True between a load-more request and the next list update. While it is true, the adapter
     * reports one extra trailing row, which is the spinner.
     */
    var isLoading = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each of these observers clears the loading flag and redraws everything. A finished page
        // therefore removes the spinner row, and the refreshed list replaces it.
        onlineUserViewModel.onlineUserList.observe(this) {
            isLoading = false
            onlineUserAdapter.notifyDataSetChanged()
        }

        onlineUserViewModel.notifyUserList.observe(this) {
            isLoading = false
            onlineUserAdapter.notifyDataSetChanged()
        }

        binding.recyclerView.layoutManager = LinearLayoutWrapManager2(context)
        binding.recyclerView.adapter = onlineUserAdapter

        binding.closeIv.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // An invite being sent or cancelled also redraws, so the invite button labels follow
        // invitingUserIds.
        routerViewModel.timeOutStart.observe(this) {
            isLoading = false
            onlineUserAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Inner, so it can read the fragment's binding, view models and isLoading directly. It keeps
     * no list of its own; count and rows always come from onlineUserViewModel.
     */
    inner class OnlineUserAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        init {
            // Registered when the adapter is first created, which happens lazily in onViewCreated
            // after the binding exists.
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only downward scrolls can trigger paging. A page is requested once the last
                    // row is visible and no request is pending. With 20 users, reaching position
                    // 19 sets isLoading, so the count becomes 21 and row 20 becomes the spinner.
                    if (dy > 0) {
                        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutWrapManager2
                        totalItemCount = linearLayoutManager.itemCount
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                        if (!isLoading && lastVisibleItem == itemCount - 1) {
                            isLoading = true
                            onlineUserViewModel.loadMore()
                            // The refresh is posted instead of being called directly, so the
                            // adapter changes after the scroll callback has returned and not
                            // during it.
                            recyclerView.post { notifyDataSetChanged() }
                        }
                    }
                }
            })
        }

        private var totalItemCount = 0
        var lastVisibleItem = 0

        private var onItemClickListener: OnItemClickListener? = null
        /**
         * When the view model has no user at a position, a placeholder with id and number "0" is
         * returned, so binding never receives null.
         */
        private fun getUser(position: Int): IUserModel {
            var user = onlineUserViewModel.getUser(position)
            if (user == null) {
                user = LPUserModel().also {
                    it.userId = "0"
                    it.number = "0"
                }
            }
            return user
        }

        fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
            this.onItemClickListener = onItemClickListener
        }

        /**
         * The extra row appears only while isLoading is true. It is always the last position, as
         * getItemId and getItemViewType both assume.
         */
        override fun getItemCount(): Int {
            return if (isLoading) onlineUserViewModel.getCount() + 1 else onlineUserViewModel.getCount()
        }

        override fun getItemId(position: Int): Long {
            // The spinner row gets -1. Other rows use the hash of the user's number, so ids follow
            // the user rather than the position.
            return if (isLoading && position == itemCount - 1) -1 else getUser(position).getNumber().hashCode().toLong()
        }

        override fun getItemViewType(position: Int): Int {
            return if (isLoading && position == itemCount - 1) VIEW_TYPE_LOADING else VIEW_TYPE_USER
        }

        /**
         * Holders are recycled, so every branch sets each view it touches: visibility, text,
         * colour and listener. Otherwise a previous user's state would show through.
         */
        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            if (viewHolder is LoadingViewHolder) {
                viewHolder.progressBar.isIndeterminate = true
            } else if (viewHolder is OnlineUserViewHolder) {
                val user = getUser(position)
                viewHolder.dataBinding.user = (user)
                // For the local user, speaking means the recorder is publishing. For anyone else,
                // it means the room's online-user model reports them as active.
                val isCurrentUser = routerViewModel.liveRoom.currentUser.userId == user.getUserId()
                if (isCurrentUser) {
                    viewHolder.speakStateTextView.visibility = if (routerViewModel.liveRoom.recorder.isPublishing) View.VISIBLE else View.GONE
                } else {
                    viewHolder.speakStateTextView.visibility = if (routerViewModel.liveRoom.onlineUserVM.isActiveUser(user)) View.VISIBLE else View.GONE
                }
                viewHolder.deviceTypeIv.setImageResource(
                        when (user.getEndType()) {
                            LPConstants.LPEndType.Android -> {
                                R.drawable.bjy_show_ic_end_type_android
                            }
                            LPConstants.LPEndType.iOS -> {
                                R.drawable.bjy_show_ic_end_type_ios
                            }
                            LPConstants.LPEndType.PC_H5 -> {
                                R.drawable.bjy_show_ic_end_type_h5
                            }
                            else -> {
                                R.drawable.bjy_show_ic_end_type_pc
                            }
                        }
                )
                // The "me" label takes priority over role. When the local user is a teacher, the
                // row therefore says "me" rather than the teacher label.
                if (user.getUserId() == routerViewModel.liveRoom.currentUser.userId) {
                    viewHolder.roleTextView.text = getString(R.string.bjy_show_me)
                    viewHolder.roleTextView.visibility = View.VISIBLE
                    viewHolder.roleTextView.background = DrawableBuilder()
                            .rectangle()
                            .cornerRadius(20.dp)
                            .solidColor(Color.parseColor("#99FF9F00"))
                            .build()
                } else {
                    when (user.getType()) {
                        LPConstants.LPUserType.Teacher -> {
                            viewHolder.roleTextView.visibility = View.VISIBLE
                            // The room's custom teacher label is used when non-empty; otherwise
                            // the default string resource is used.
                            viewHolder.roleTextView.text = if (TextUtils.isEmpty(routerViewModel.liveRoom.customizeTeacherLabel)) context?.resources?.getString(R.string.live_teacher)
                            else routerViewModel.liveRoom.customizeTeacherLabel
                            viewHolder.roleTextView.background = DrawableBuilder()
                                    .rectangle()
                                    .cornerRadius(10.dp)
                                    .solidColor(Color.parseColor("#FF53D6F4"))
                                    .build()
                        }
                        LPConstants.LPUserType.Assistant -> {
                            // ColorUtil.getColor returns an HSV triple built from the user number,
                            // and HSVToColor turns it into the avatar's circle colour. The same
                            // assistant therefore always gets the same colour.
                            val ints = ColorUtil.getColor(user.getNumber())
                            viewHolder.dataBinding.userAvatarIv.setCircleBackgroundColor(Color.HSVToColor(ints))
                            viewHolder.roleTextView.visibility = View.VISIBLE
                            viewHolder.roleTextView.text = if (TextUtils.isEmpty(routerViewModel.liveRoom.customizeAssistantLabel)) context?.resources?.getString(R.string.live_assistant)
                            else routerViewModel.liveRoom.customizeAssistantLabel
                            viewHolder.roleTextView.background = DrawableBuilder().build()
                            viewHolder.roleTextView.background = DrawableBuilder()
                                    .rectangle()
                                    .cornerRadius(10.dp)
                                    .solidColor(Color.parseColor("#CCFF286C"))
                                    .build()
                        }
                        else -> {
                            viewHolder.roleTextView.visibility = View.GONE
                        }
                    }
                }

                //显示邀请/举手按钮
                val shouldShowInviteButton = (routerViewModel.liveRoom.isClassStarted && routerViewModel.liveRoom.hasStudentRaise() &&
                        !routerViewModel.liveRoom.roomInfo.isPushLive && !routerViewModel.liveRoom.roomInfo.isMockLive &&
                        routerViewModel.liveRoom.isAdmin() && !isGroupAuthInParentRoom(routerViewModel.liveRoom) && user.getType() == LPConstants.LPUserType.Student)
                viewHolder.speakInviteTextView.visibility = if (shouldShowInviteButton) View.VISIBLE else View.GONE
                // The colour is reset to white on every bind, because a recycled holder may still
                // carry the red from a user who was speaking.
                viewHolder.speakInviteTextView.setTextColor(ContextCompat.getColor(viewHolder.speakInviteTextView.context,R.color.base_white))
                // With inviteSpeakType 1, the button toggles between forcing a user to speak and
                // ending their speech. Otherwise it offers invite or cancel invite, based on
                // invitingUserIds. In both modes, a user whose media entry has audio or video on
                // gets a red end-speak label. A missing media entry counts as not speaking.
                viewHolder.speakInviteTextView.text = if (routerViewModel.liveRoom.partnerConfig.inviteSpeakType == 1) {
                    val mediaModel = routerViewModel.liveRoom.player.chmUserMediaModel[user.getUserId()] as LPMediaModel?
                    if (mediaModel?.videoOn == true || mediaModel?.audioOn == true
                    ) {
                        viewHolder.speakInviteTextView.setTextColor(ContextCompat.getColor(viewHolder.speakInviteTextView.context,R.color.live_pad_red))
                        getString(com.baijiayun.liveuibase.R.string.live_end_speak)
                    } else {
                        getString(com.baijiayun.liveuibase.R.string.live_force_speak)
                    }
                } else {
                    val mediaModel = routerViewModel.liveRoom.player.chmUserMediaModel[user.getUserId()] as LPMediaModel?
                    if (mediaModel?.audioOn == true
                            || mediaModel?.videoOn == true
                    ) {
                        viewHolder.speakInviteTextView.setTextColor(ContextCompat.getColor(viewHolder.speakInviteTextView.context,R.color.live_pad_red))
                        getString(com.baijiayun.liveuibase.R.string.live_end_speak)
                    } else {
                        if (routerViewModel.invitingUserIds.contains(user.getUserId())) getString(com.baijiayun.liveuibase.R.string.live_invite_cancel)
                        else getString(com.baijiayun.liveuibase.R.string.live_invite_speak)
                    }
                }
                // The action is chosen by comparing the button's current text with the string
                // resources. The label set during binding is therefore the only state the click
                // reads, and the two must stay in step.
                viewHolder.speakInviteTextView.setOnClickListener {
                    when (val text = viewHolder.speakInviteTextView.text) {
                        getString(com.baijiayun.liveuibase.R.string.live_force_speak) -> { //强制发言
                            // While the room is broadcasting, forcing and inviting are refused
                            // with a toast and no request is sent.
                            if (routerViewModel.liveRoom.isBroadcasting) {
                                routerViewModel.actionShowToast.value = getString(com.baijiayun.liveuibase.R.string.bjy_live_broadcast_operate_tip)
                                return@setOnClickListener
                            }
                            routerViewModel.liveRoom.speakQueueVM.controlRemoteUser(user.getUserId(), true, true)
                        }
                        getString(com.baijiayun.liveuibase.R.string.live_invite_speak) -> { //邀请发言
                            if (routerViewModel.liveRoom.isBroadcasting) {
                                routerViewModel.actionShowToast.value = getString(com.baijiayun.liveuibase.R.string.bjy_live_broadcast_operate_tip)
                                return@setOnClickListener
                            }
                            val success = routerViewModel.liveRoom.speakQueueVM.sendSpeakInviteReq(
                                user.getUserId(), true
                            )
                            // The invite is recorded only if the request was sent. The
                            // timeOutStart pair of user id and true tells observers, including
                            // this fragment, to refresh.
                            if (success) {
                                routerViewModel.invitingUserIds.add(user.getUserId())
                                routerViewModel.timeOutStart.value = (user.getUserId() to true)
                            }
                        }
                        getString(com.baijiayun.liveuibase.R.string.live_invite_cancel) -> { //取消邀请
                            val success = routerViewModel.liveRoom.speakQueueVM.sendSpeakInviteReq(
                                user.getUserId(), false
                            )
                            // Cancelling removes the pending id and signals false, which sets the
                            // label back to invite on the next bind.
                            if (success) {
                                routerViewModel.invitingUserIds.remove(user.getUserId())
                                routerViewModel.timeOutStart.value = (user.getUserId() to false)
                            }
                        }
                        getString(com.baijiayun.liveuibase.R.string.live_end_speak) -> { //下麦
                            routerViewModel.liveRoom.speakQueueVM.closeOtherSpeak(user.getUserId())
                        }
                        else -> {}
                    }
                }
                viewHolder.itemView.setOnClickListener {
                    // Passes the position captured at bind time, not the holder's current adapter
                    // position.
                    onItemClickListener?.onItemClick(viewHolder.itemView, position)
                }
            }
        }

        /**
         * The view type from getItemViewType picks the layout. The user row is inflated through
         * data binding so that onBindViewHolder can assign the user model to it.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == VIEW_TYPE_LOADING) {
                val view = LayoutInflater.from(context).inflate(R.layout.bjy_item_online_user_loadmore, viewGroup, false)
                LoadingViewHolder(view)
            } else {
                var dataBinding: BjyShowLayoutItemUserBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bjy_show_layout_item_user, viewGroup, false)
                OnlineUserViewHolder(dataBinding, dataBinding.root)
            }
        }
    }

    /**
     * The !! on each lookup makes a layout without these ids fail right away when the holder is
     * created.
     */
    class OnlineUserViewHolder(val dataBinding: BjyShowLayoutItemUserBinding,itemView: View) : RecyclerView.ViewHolder(itemView) {
        val roleTextView: TextView = itemView.findViewById(R.id.user_role_tv)!!
        val speakStateTextView: TextView = itemView.findViewById(R.id.speak_state_tv)!!
        val deviceTypeIv: ImageView = itemView.findViewById(R.id.end_type_iv)!!
        val speakInviteTextView: TextView = itemView.findViewById(R.id.speak_invite_tv)!!
    }

    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Bound only by setting the bar to indeterminate, because there is no real progress value
         * to show.
         */
        var progressBar: ProgressBar = itemView.findViewById(R.id.item_online_user_progress)!!

    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    companion object {
        /**
         * Attaches an empty arguments bundle; the fragment takes no parameters.
         */
        fun newInstance(): LiveShowUserFragment {
            val args = Bundle()
            val fragment = LiveShowUserFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * These must match between getItemViewType and onCreateViewHolder. Any value other than
         * VIEW_TYPE_LOADING is built as a user row.
         */
        private const val VIEW_TYPE_USER = 0
        private const val VIEW_TYPE_LOADING = 1
    }
}
