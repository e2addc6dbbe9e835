/*
 * Shows share channels in a bottom-anchored dialog as a horizontally paged list. On view creation
 * it builds the adapter and picks the page layout manager's arguments by device type. It wires a
 * PageScrollHelper and a PageIndicator to the same RecyclerView. The items come from the
 * shareListener held by CallbackManager through setShareList. Tapping an item sends that item's
 * share type back to the same listener's onShareClicked. Subscriptions live in a
 * CompositeDisposable that is created with the view and disposed with it, and a dismiss listener
 * can be set and is forwarded after the base dismiss runs.
 */
package com.baijiayun.liveshow.ui.toolbox.more.share

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import androidx.core.content.ContextCompat

import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.view.HorizontalPageLayoutManager
import com.baijiayun.liveshow.ui.view.PageIndicator
import com.baijiayun.liveshow.ui.view.PageScrollHelper
import com.baijiayun.liveuibase.listeners.CallbackManager
import com.baijiayun.liveuibase.listeners.share.LPShareModel

import java.util.ArrayList

import io.reactivex.disposables.CompositeDisposable

class ShareDialogFragment : BaseDialogFragment() {
    /**
     * A new one is created in each onViewCreated and released in onDestroyView.
     */
    private var disposables: CompositeDisposable? = null
    private var shareAdapter: ShareAdapter? = null
    private var clickListener: DialogInterface.OnDismissListener? = null
    private var selectedPosition = -1
    override fun getLayoutId(): Int {
        return R.layout.bjy_show_fragment_share
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the subscriptions tied to this view's lifetime.
        RxUtils.dispose(disposables)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called after the base class's dismiss handling, and skipped when no listener was set.
        clickListener?.onDismiss(dialog)
    }

    override fun init(bundle: Bundle?, savedInstanceState: Bundle?) {
        hideTitleBar()
        // Fills the content behind the list with a half-transparent color.
        contentBackgroundColor(ContextCompat.getColor(
                contextReference,
            R.color.live_half_transparent
        ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposables = CompositeDisposable()
        shareAdapter = ShareAdapter()
        // A pad gets a HorizontalPageLayoutManager with arguments 1 and 8; any other device gets 1
        // and 4.
        if (DisplayUtils.isPad(contextReference)) {
            requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager = HorizontalPageLayoutManager(1, 8)
        } else {
            requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager = HorizontalPageLayoutManager(1, 4)
        }
        // Paging needs the helper to be attached to the RecyclerView; the indicator receives both
        // the RecyclerView and the helper so it can follow page changes.
        val mScrollHelper = PageScrollHelper()
        requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = shareAdapter
        mScrollHelper.setUpRecycleView(requireView().findViewById(R.id.recyclerView)!!)
        requireView().findViewById<PageIndicator>(R.id.recyclerViewIndicator)!!.attachToRecyclerView(
            requireView().findViewById(R.id.recyclerView)!!, mScrollHelper
        )
        if (shareAdapter != null) {
            // The observer is registered before setDatas runs below, so the first
            // notifyDataSetChanged already reaches the indicator.
            shareAdapter!!.registerAdapterDataObserver(requireView().findViewById<PageIndicator>(R.id.recyclerViewIndicator)!!.adapterDataObserver)
        }
        // When no shareListener is registered, the list stays empty and the dialog shows no
        // channels.
        CallbackManager.getInstance().shareListener?.run {
            shareAdapter?.setDatas(setShareList())
        }
    }

    fun setOnDismissListener(clickListener: DialogInterface.OnDismissListener) {
        this.clickListener = clickListener
    }

    inner class ShareAdapter : RecyclerView.Adapter<ShareViewHolder>() {
        private var items: List<LPShareModel> = ArrayList()
        /**
         * Replaces the whole list and triggers a full refresh, which the indicator also observes.
         */
        fun setDatas(datas: List<LPShareModel>) {
            items = datas
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(viewHolder: ShareViewHolder, @SuppressLint("RecyclerView") position: Int) {
            val shareModel: LPShareModel = items[position]
            viewHolder.ivPicture.setImageResource(shareModel.shareIconRes)
            // Text size is 14 sp, and compound drawables are cleared on every bind, so only the
            // ImageView shows the channel icon.
            viewHolder.tvShareChannel.textSize = 14f
            viewHolder.tvShareChannel.text = shareModel.shareIconText
            viewHolder.tvShareChannel.setCompoundDrawables(null, null, null, null)
            viewHolder.itemView.setOnClickListener {
                selectedPosition = position
                // Passes the fragment's nullable context together with the tapped item's shareType
                // to the listener, if one is registered.
                CallbackManager.getInstance().shareListener?.onShareClicked(context, shareModel.shareType)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareViewHolder {
            return ShareViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.bjy_show_item_share_dialog, parent, false))
        }

        override fun getItemCount(): Int {
            return items.size
        }

    }

    class ShareViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each holder looks up its views once, and onBindViewHolder reuses them.
         */
        val ivPicture: ImageView = itemView.findViewById(R.id.ivPicture)!!
        val tvShareChannel: TextView = itemView.findViewById(R.id.tvShareChannel)!!
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        // Fixed height of 251 dp, full width, anchored at the bottom end of the screen.
        windowParams.height = 251.dp
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams.gravity = Gravity.BOTTOM or Gravity.END
        windowParams.windowAnimations = R.style.BJYShowLiveBaseSendMsgDialogAnim
    }
}
