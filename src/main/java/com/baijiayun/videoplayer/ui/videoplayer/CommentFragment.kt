package com.baijiayun.videoplayer.ui.videoplayer

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.baijiayun.livebase.base.BaseFragment
import com.baijiayun.livebase.widgets.BaseMessageSendFragment
import com.baijiayun.playback.bean.models.LPCommentDataModel
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbItemCommentBinding
import com.baijiayun.videoplayer.ui.widget.VideoMessageSendFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class CommentFragment : BaseFragment(), CommentContract.View {
    /**
     * 评论列表适配器
     */
    private var commentAdapter: CommentAdapter? = null
    private var messageSendFragment: VideoMessageSendFragment? = null
    private var messageSendExpressionOnly = false
    private var presenter: CommentContract.Presenter? = null

    companion object {
        fun newInstance(): CommentFragment = CommentFragment()
    }


    class CommentAdapter
    /**
     * 评论列表适配器构造方法
     *
     * @param context   Context
     * @param presenter presenter
     */(
        val context: Context?,
        val presenter: CommentContract.Presenter
    ) : RecyclerView.Adapter<CommentAdapter.ViewHolder>() {
        data class ViewHolder(val binding: BjyPbItemCommentBinding) : RecyclerView.ViewHolder(binding.root)

        private fun showDeleteTipDialog(id: String, position: Int) {
            context?.run {
                val builder = AlertDialog.Builder(this)
                builder.setTitle("确定删除吗？")
                builder.setCancelable(true)
                builder.setPositiveButton("确定") { dialog, which ->
                    presenter.deleteComment(id, position)
                    dialog.dismiss()
                }
                builder.setNegativeButton("取消") { dialog, _ ->
                    dialog.dismiss()
                }
                val dialog = builder.create()
                dialog.show()
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getColor(R.color.pb_live_red))
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getColor(R.color.pb_live_red))

            }
        }

        /**
         * 返回当前集合的数量
         *
         * @return int
         */
        override fun getItemCount(): Int {
            return presenter.comments.size
        }

        /**
         * 依次绑定视图数据
         *
         * @param holder   holder
         * @param position position
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val itemModel = presenter.comments[position] as LPCommentDataModel.LPCommentItemModel

            val viewBinding = holder.binding
            if (TextUtils.isEmpty(itemModel.avatar)) {
                viewBinding.itemCommentAvatarIv.setImageResource(R.drawable.bjy_icon_item_comment_default_avatar)
            } else {
                Glide.with(viewBinding.itemCommentAvatarIv.context).load(itemModel.avatar).into(viewBinding.itemCommentAvatarIv)
            }
            val spannableStringBuilder = SpannableStringBuilder()
            if (0 == position && itemModel.isTop) {
                //第一条且置顶时，设置top图标
                val drawable = viewBinding.itemCommentContentTv.context.getDrawable(R.drawable.bjy_icon_item_comment_top)
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    spannableStringBuilder.append("top ")
                    val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)
                    spannableStringBuilder.setSpan(imageSpan, 0, spannableStringBuilder.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            val length = spannableStringBuilder.length
            spannableStringBuilder.append(itemModel.name).append("：")
            val colorSpan = ForegroundColorSpan(Color.parseColor("#FF1E5EFF"))
            spannableStringBuilder.setSpan(colorSpan, length, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.append(itemModel.comment)
            viewBinding.itemCommentContentTv.text = spannableStringBuilder
            viewBinding.itemCommentTimeTv.text = itemModel.updateTime

            if (itemModel.isLike) {
                viewBinding.itemCommentLikeIv.setImageResource(R.drawable.bjy_icon_item_comment_like_blue)
            } else {
                viewBinding.itemCommentLikeIv.setImageResource(R.drawable.bjy_icon_item_comment_like)
            }
            viewBinding.itemCommentLikeIv.setOnClickListener {
                presenter.likeComment(itemModel.id, !itemModel.isLike, position)
            }
            viewBinding.itemCommentDeleteIv.setOnClickListener {
                showDeleteTipDialog(itemModel.id, position)
            }
            viewBinding.itemCommentDeleteIv.visibility = if (itemModel.currentUserComment) View.VISIBLE else View.GONE

        }

        /**
         * 创建视图
         *
         * @param parent   parent
         * @param viewType viewType
         * @return ViewHolder
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val contentView = LayoutInflater.from(parent.context).inflate(R.layout.bjy_pb_item_comment, parent, false)
            return ViewHolder(BjyPbItemCommentBinding.bind(contentView))
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.bjy_pb_fragment_comment
    }

    override fun getViewContext(): Context? {
        return context
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        presenter?.let {
            commentAdapter = CommentAdapter(context, it)
            val recyclerView = `$`.id(R.id.comment_recycler).view() as RecyclerView
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = commentAdapter
        }
        updateView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        messageSendFragment?.dismissAllowingStateLoss()
        messageSendFragment = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        `$`.id(R.id.open_comment_tv).clicked {
            if (presenter == null) {
                return@clicked
            }
            //弹出输入框
            if (messageSendFragment == null || messageSendExpressionOnly) {
                messageSendFragment = VideoMessageSendFragment.newInstance()
                messageSendExpressionOnly = false
            }
            messageSendFragment?.let {
                it.setCallback(object : BaseMessageSendFragment.Callback{
                    override fun sendMessage(message: String?) {
                        presenter?.sendComment(message)
                    }
                })
                it.setEmojiList(presenter?.expressions)
                showDialogFragment(it)
            }
        }
        `$`.id(R.id.open_comment_expression_iv).clicked {
            if (presenter == null) {
                return@clicked
            }
            //弹出直接发送表情框
            if (messageSendFragment == null || !messageSendExpressionOnly) {
                messageSendFragment = VideoMessageSendFragment.newInstance(true)
                messageSendExpressionOnly = true
            }
            messageSendFragment?.let {
                it.setCallback(object : BaseMessageSendFragment.Callback{
                    override fun sendMessage(message: String?) {
                        presenter?.sendComment(message)
                    }
                })
                it.setEmojiList(presenter?.expressions)
                showDialogFragment(it)
            }
        }
        val smartRefreshLayout = `$`.id(R.id.refreshLayout).view() as com.scwang.smartrefresh.layout.SmartRefreshLayout
        smartRefreshLayout.setOnRefreshListener {
            smartRefreshLayout.setNoMoreData(false)
            presenter?.refreshComments()
            smartRefreshLayout.finishRefresh()
        }
        smartRefreshLayout.setOnLoadMoreListener {
            presenter?.loadMoreComments()
            smartRefreshLayout.finishLoadMore(true)
            presenter?.let { p->
                if(!p.hasMore()) {
                    smartRefreshLayout.setNoMoreData(true)
                }
            }
        }
    }

    override fun setPresenter(presenter: CommentContract.Presenter) {
        this.setBasePresenter(presenter)
        this.presenter = presenter
    }

    override fun showMessage(msg: String?) {
        showToast(msg)
    }

    override fun updateDelete(position: Int) {
        commentAdapter?.notifyDataSetChanged()
    }

    override fun updateLike(position: Int) {
        commentAdapter?.notifyItemChanged(position)
    }

    override fun updateList() {
        presenter?.run {
            if(comments.size == 0) {
                `$`.id(R.id.comment_recycler).visibility(View.GONE)
                `$`.id(R.id.comment_empty_iv).visibility(View.VISIBLE)
                `$`.id(R.id.comment_empty_tv).visibility(View.VISIBLE)
            } else {
                `$`.id(R.id.comment_recycler).visibility(View.VISIBLE)
                `$`.id(R.id.comment_empty_iv).visibility(View.GONE)
                `$`.id(R.id.comment_empty_tv).visibility(View.GONE)
            }
            commentAdapter?.notifyDataSetChanged()
        }
    }

    override fun updateView() {
        val smartRefreshLayout = `$`.id(R.id.refreshLayout).view() as com.scwang.smartrefresh.layout.SmartRefreshLayout
        smartRefreshLayout.setNoMoreData(presenter?.hasMore() == false)
    }

    /**
     * 关闭之前相同的，打开一个DialogFragment
     *
     * @param df DialogFragment
     */
    private fun showDialogFragment(df: DialogFragment): Boolean {
        closeExistSameDialog(df)
        try {
            df.show(childFragmentManager, df.javaClass.simpleName)
            val fragmentManager = childFragmentManager
            fragmentManager.executePendingTransactions()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }
    /**
     * 关闭之前相同的DialogFragment
     *
     * @param df DialogFragment
     */
    private fun closeExistSameDialog(df: DialogFragment) {
        val fragmentManager = childFragmentManager
        val oldFragment = fragmentManager.findFragmentByTag(df.javaClass.simpleName)
        if (oldFragment is DialogFragment) {
            val oldDf = oldFragment
            oldDf.dismissAllowingStateLoss()
        }
    }


}
