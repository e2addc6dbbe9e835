/*
 * Adapter for a room outline list that mixes two row kinds, chosen by each RoomOutlineBean's type.
 * Type 0 rows show a document name. Every other row shows page text, a formatted timestamp, a
 * selected or normal background and an optional thumbnail. Data comes from the constructor or from
 * setNewData, which replaces the list and redraws every row. Selection is kept in the beans'
 * isSelected flags, and updateSelectedItem moves it from lastIndex to a new position, redrawing
 * only those two rows. Thumbnails load asynchronously through Glide, and a tag on the image view
 * stops a late result from landing on a recycled row.
 */
package com.baijiayun.videoplayer.ui.component.roomoutline

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.bjyutils.kt.getDp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.baijiayun.playback.bean.roomOutline.RoomOutlineBean
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.util.VideoPlayerUtils

class PPTListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Defaults to an empty list, so the one-argument constructor gives zero rows until setNewData
     * is called.
     */
    private var roomOutlineBeanList: List<RoomOutlineBean> = ArrayList()

    private val context: Context
    /**
     * Position whose bean was last marked selected, or -1 before any selection; updateSelectedItem
     * uses it to clear the previous highlight.
     */
    private var lastIndex = -1
    private var itemClickListener: ((View, Int) -> Unit)? = null

    constructor(context: Context) : super() {
        this.context = context
    }

    constructor(context: Context, roomOutlineBeanList: List<RoomOutlineBean>) : super() {
        this.context = context
        this.roomOutlineBeanList = roomOutlineBeanList
    }

    override fun getItemCount(): Int {
        return roomOutlineBeanList.size
    }

    /**
     * The bean's type is used directly as the view type, which onCreateViewHolder then receives.
     */
    override fun getItemViewType(position: Int): Int {
        return roomOutlineBeanList[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only 0 maps to PPTTextViewHolder; every other value, including unexpected ones, gets
        // PPTListViewHolder.
        return if (viewType == 0) {
            PPTTextViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.bjy_pb_player_item_ppt_room_outline, parent, false)
            )
        } else {
            PPTListViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.bjy_pb_player_item_room_outline_text, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // Name rows set only their text and get no click listener.
        if (holder is PPTTextViewHolder) {
            holder.tvPPTName.text = roomOutlineBeanList[position].docName
        } else {
            val viewHolder = holder as PPTListViewHolder
            viewHolder.tvPageText.text = roomOutlineBeanList[position].text
            viewHolder.tvPageTime.text = VideoPlayerUtils.formatDurationMs(roomOutlineBeanList[position].offsetTimeStampMs)

            // 根据选中状态设置container背景
            if (roomOutlineBeanList[position].isSelected) {
                viewHolder.container.setBackgroundResource(R.drawable.bg_ppt_catalogue_item_selected)
            } else {
                viewHolder.container.setBackgroundResource(R.drawable.bg_ppt_catalogue_item_normal)
            }
            viewHolder.tvPageText.setTextColor(context.resources.getColor(R.color.live_white))
            viewHolder.tvPageTime.setTextColor(context.resources.getColor(R.color.live_white))

            // Records which bean this holder was bound to. The holder may be rebound before Glide
            // finishes, and onResourceReady compares the tag again and drops the bitmap if it no
            // longer matches.
            viewHolder.ivPage.tag = roomOutlineBeanList[position].hashCode()
            // 显示占位符
            viewHolder.placeHolder.visibility = View.VISIBLE
            viewHolder.ivPage.visibility = View.GONE

            if (!TextUtils.isEmpty(roomOutlineBeanList[position].pageUrl)) {
                // Requests a bitmap with a thumbnail at 10% of full size and corners rounded by 12
                // dp. onResourceReady may therefore run once for the thumbnail and again for the
                // full image.
                Glide.with(context)
                    .asBitmap()
                    .load(roomOutlineBeanList[position].pageUrl)
                    .thumbnail(0.1f)
                    .apply(
                        RequestOptions.bitmapTransform(
                            RoundedCorners(12.getDp())
                        )
                    )
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // Compares against the hash of the bean at this position at callback
                            // time, not the one at bind time.
                            if (viewHolder.ivPage.tag == roomOutlineBeanList[position].hashCode()) {
                                viewHolder.placeHolder.visibility = View.GONE
                                viewHolder.ivPage.visibility = View.VISIBLE
                                viewHolder.ivPage.setImageBitmap(resource)
                            }
                        }
                    })
            } else {
                // With no URL, both the placeholder and the image stay hidden.
                viewHolder.placeHolder.visibility = View.GONE
                viewHolder.ivPage.visibility = View.GONE
            }

            // The listener receives the position captured when this row was bound.
            holder.itemView.setOnClickListener { view -> itemClickListener?.invoke(view, position) }
        }
    }

    fun setNewData(pages: List<RoomOutlineBean>) {
        this.roomOutlineBeanList = pages
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(itemClickListener: ((View, Int) -> Unit)?) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Selecting the current lastIndex again does nothing. Example: with lastIndex 2, calling with
     * 5 sets item 5 selected, clears item 2, redraws both rows and stores 5. The first call only
     * sets its target, because lastIndex is still -1.
     */
    fun updateSelectedItem(position: Int) {
        if (lastIndex != position) {
            roomOutlineBeanList[position].isSelected = true
            notifyItemChanged(position)
            if (lastIndex != -1) {
                roomOutlineBeanList[lastIndex].isSelected = false
                notifyItemChanged(lastIndex)
            }
            lastIndex = position
        }
    }

    /**
     * Holds the page-row views; each lookup ends in !!, so the layout must contain all five ids.
     */
    inner class PPTListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvPageText: TextView = itemView.findViewById(R.id.bjplayer_tv_ppt_room_outline_name)!!
        var tvPageTime: TextView = itemView.findViewById(R.id.bjplayer_tv_ppt_room_outline_time)!!
        var container: RelativeLayout = itemView.findViewById(R.id.bjplayer_ppt_room_out_line_item_container)!!
        var ivPage: ImageView = itemView.findViewById(R.id.bjplayer_iv_ppt_room_outline_page)!!
        var placeHolder: LinearLayout=itemView.findViewById(R.id.bjplayer_ppt_place_holder)!!
    }

    inner class PPTTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvPPTName: TextView = itemView.findViewById(R.id.bjplayer_tv_ppt_name)!!
    }
}
