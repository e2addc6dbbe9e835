/*
 * Lists the text outline entries of a TripartiteScreen in a RecyclerView, optionally with a page
 * thumbnail for each row. Only one entry is selected at a time. The field index and each entry's
 * isChecked flag track that selection together. Both a user tap and setChecked, which is driven by
 * playback time, move the selection the same way: uncheck the old entry, check the new one,
 * refresh both rows and update index. Only a tap reports the entry's time to the listener. Until
 * setData is called the list shows no rows.
 */
package com.baijiayun.videoplayer.ui.playback.ppt

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.bjyutils.kt.dp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.baijiayun.videoplayer.bean.TripartiteScreen
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.utils.PPTOutlineUtilsKt

class PPTOutlineAdapter(private val hasImg: Boolean = false) :
    RecyclerView.Adapter<PPTOutlineAdapter.PPTOutlineViewHolder>() {

    /**
     * This is the position of the checked entry; it starts at 0 to match setData pre-checking the
     * first entry.
     */
    private var index: Int = 0
    private var listener: ((Int) -> Unit)? = null
    private var tripartiteScreen: TripartiteScreen? = null

    override fun getItemCount(): Int {
        // The count is 0 while no TripartiteScreen has been set.
        return tripartiteScreen?.txt?.content?.size ?: 0
    }

    override fun onBindViewHolder(holder: PPTOutlineViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val tripartiteScreen = this.tripartiteScreen ?: return
        val data = tripartiteScreen.txt.content[position]
        // An entry with an empty outline is labelled with a title string formatted from its page
        // number.
        holder.contentTv.text = if (TextUtils.isEmpty(data.outline)) {
            holder.itemView.context.getString(R.string.bjy_player_video_ppt_page_title, data.page)
        } else {
            data.outline
        }
        if (hasImg) {
            holder.playContentIv.visibility = View.VISIBLE
            // For example, baseUrl B, fid 7, sn 3 and page 2 give "B/7_3_2.png".
            val url =
                tripartiteScreen.ppt.url.baseUrl + "/" + tripartiteScreen.ppt.fid + "_" + tripartiteScreen.ppt.sn + "_" + data.page + ".png"
            Glide.with(holder.itemView.context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(4.dp)))
                .into(holder.playContentIv)
        }
        // Copies the entry's isChecked flag onto the selected state of the row and both child
        // views.
        holder.itemView.isSelected = data.isChecked
        holder.contentTv.isSelected = data.isChecked
        holder.playStatusIv.isSelected = data.isChecked
        // The position is captured when the row is bound. Tapping the already selected row does
        // nothing.
        holder.itemView.setOnClickListener {
            if (index != position) {
                tripartiteScreen.txt.content[index].isChecked = false
                data.isChecked = true
                notifyItemChanged(index)
                notifyItemChanged(position)
                index = position
                listener?.invoke(data.time)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PPTOutlineViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.bjy_pb_item_outline_triple, parent, false)
        return PPTOutlineViewHolder(itemView)
    }

    fun setData(tripartiteScreen: TripartiteScreen) {
        this.tripartiteScreen = tripartiteScreen
        // The first entry is pre-checked only while the selection is still at position 0.
        if (index == 0) {
            if (tripartiteScreen.txt.content.isNotEmpty()) {
                tripartiteScreen.txt.content[0].isChecked = true
            }
        }
        notifyDataSetChanged()
    }

    fun setListener(listener: ((Int) -> Unit)?) {
        this.listener = listener
    }

    inner class PPTOutlineViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val contentTv: TextView = view.findViewById(R.id.content_tv)!!
        val playStatusIv: ImageView = view.findViewById(R.id.play_status_iv)!!
        val playContentIv: ImageView = view.findViewById(R.id.play_content_iv)!!
    }

    fun setChecked(currentTime: Int) {
        val list = tripartiteScreen?.txt?.content
        // Returns early when there is no data or the list is empty.
        if (list.isNullOrEmpty()) {
            return
        }
        // This local index shadows the field and holds the entry that findIndexWithTimes picks for
        // the current time.
        val index = PPTOutlineUtilsKt.findIndexWithTimes(list, currentTime)
        // If the entry is unchanged, nothing is redrawn; the listener is never called here, so
        // updates driven by playback do not trigger another seek.
        if (index != this.index) {
            list[this.index].isChecked = false
            list[index].isChecked = true
            notifyItemChanged(this.index)
            notifyItemChanged(index)
            this.index = index
        }
    }
}
