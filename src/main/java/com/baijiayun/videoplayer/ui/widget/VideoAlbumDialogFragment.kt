/*
 * Lists albums in a side or bottom dialog and tracks which one is selected. The constructor
 * supplies the album list and a flag that picks the title. init sets the title, close button and
 * colors, then attaches a vertical RecyclerView backed by AlbumAdapter. The fragment and the
 * adapter share currentIndex: updateList sets it from outside and rebinds every row, while a row
 * tap moves it, refreshes only the old and new rows, and reports the new index through
 * OnAlbumItemClickListener. Expired albums are drawn dimmed, and tapping one does not select it.
 */
package com.baijiayun.videoplayer.ui.widget

import android.content.Context
import android.content.res.Configuration
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.bumptech.glide.Glide
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.videoplayer.bean.AlbumInfoModel
import com.baijiayun.videoplayer.ui.R
import java.util.Objects
import kotlin.math.max

class VideoAlbumDialogFragment(private val list: List<AlbumInfoModel>, private val isVideoPlay: Boolean) : BaseDialogFragment() {
    /**
     * Created on first use, which is in init; requireNonNull throws if contextReference is null at
     * that point.
     */
    private val adapter by lazy {
        AlbumAdapter(Objects.requireNonNull(contextReference))
    }
    /**
     * -1 means no row is highlighted, because no adapter position equals it.
     */
    private var currentIndex = -1
    private var onAlbumItemClickListener: OnAlbumItemClickListener? = null

    override fun getLayoutId(): Int {
        return R.layout.bjy_layout_video_album_dialog
    }

    override fun init(savedInstanceState: Bundle?, dialog: Bundle?) {
        title(getString(if (isVideoPlay) R.string.bjy_pb_menu else R.string.bjy_pb_video_list))
        setTitleTextColor(contextReference.getColor(R.color.base_theme_window_main_text_color_dark))
        showCross()
        contentBackgroundColor(contextReference.getColor(R.color.pb_window_color))
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.album_recycler)!!
        recyclerView.layoutManager = LinearLayoutManager(contextReference, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    fun setOnAlbumItemClickListener(onAlbumItemClickListener: OnAlbumItemClickListener) {
        this.onAlbumItemClickListener = onAlbumItemClickListener
    }

    override fun setWindowParams(window: WindowManager.LayoutParams) {
        super.setWindowParams(window)
        window.dimAmount = 0.5f
        window.flags = window.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        if (hasWindowAnim()) {
            window.windowAnimations = com.baijiayun.livebase.R.style.LiveBaseDialogAnim
        }
        // Uses the longer screen side whatever the rotation. For example, a 1080 x 2340 screen
        // gives 2340, so portrait gets a full-width panel 1170 px tall and landscape gets a
        // full-height panel 936 px wide, both anchored bottom-end.
        val height = max(
                DisplayUtils.getScreenHeightPixels(contextReference),
                DisplayUtils.getScreenWidthPixels(contextReference)
        )
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            window.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.height = height / 2
        } else {
            window.width = (height * 0.4f).toInt()
            window.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        window.gravity = Gravity.END or Gravity.BOTTOM
    }

    /**
     * Moves the highlight without calling the click listener and rebinds all rows.
     */
    fun updateList(currentIndex: Int) {
        this.currentIndex = currentIndex
        adapter.notifyDataSetChanged()
    }

    inner class AlbumAdapter(private val context: Context) : RecyclerView.Adapter<AlbumAdapter.AlbumHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumHolder {
            return AlbumHolder(Objects.requireNonNull(LayoutInflater.from(context).inflate(R.layout.bjy_item_video_album_recycler, parent, false)))
        }

        override fun onBindViewHolder(holder: AlbumHolder, position: Int) {
            val albumInfoModel = list[position]
            holder.albumTv.text = albumInfoModel.name
            // A null cover clears any Glide request and image left on the recycled holder, so an
            // earlier row's cover does not show through.
            albumInfoModel.prefaceUrl?.let { url ->
                Glide.with(context)
                        .load(url)
                        .into(holder.albumIv)
            } ?: run {
                Glide.with(context).clear(holder.albumIv)
                holder.albumIv.setImageDrawable(null)
            }
            val matrix = ColorMatrix()
            // The matrix scales red, green and blue by 0.4 and keeps alpha, so a channel value of
            // 200 becomes 80. reset gives the identity matrix, so a recycled row is not left
            // dimmed.
            if (albumInfoModel.isExpired == 1) {
                //降低亮度
                matrix.set(floatArrayOf(
                        0.4f, 0F, 0F, 0F, 0F,
                        0F, 0.4f, 0F, 0F, 0F,
                        0F, 0F, 0.4f, 0F, 0F,
                        0F, 0F, 0F, 1F, 0F
                ))
            } else {
                matrix.reset()
            }
            val colorFilter = ColorMatrixColorFilter(matrix)
            holder.albumIv.colorFilter = colorFilter
            if (position == currentIndex) {
                holder.albumTv.setTextColor(context.getColor(R.color.live_blue))
                holder.albumIconIv.visibility = View.VISIBLE
            } else {
                holder.albumTv.setTextColor(context.getColor(R.color.white))
                holder.albumIconIv.visibility = View.GONE
            }
            // The guard compares the position captured at bind time, while the new index is read
            // from absoluteAdapterPosition at tap time.
            holder.itemView.setOnClickListener { itemView: View ->
                if (position != currentIndex) {
                    // Tapping an expired album only shows a toast; the selection and the listener
                    // are left alone.
                    if (albumInfoModel.isExpired == 1) {
                        Toast.makeText(itemView.context,
                                itemView.context.getString(R.string.bjy_pb_is_expired),
                                Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    val lastIndex = currentIndex
                    currentIndex = holder.absoluteAdapterPosition
                    // Rebinds only the previous and the new row so both highlights update; the
                    // listener is called after the highlight has moved.
                    notifyItemChanged(lastIndex)
                    notifyItemChanged(currentIndex)
                    onAlbumItemClickListener?.onAlbumItemClick(currentIndex)
                }
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

        inner class AlbumHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val albumIv: ImageView = itemView.findViewById(R.id.album_item_iv)!!
            val albumTv: TextView = itemView.findViewById(R.id.album_item_tv)!!
            val albumIconIv: ImageView = itemView.findViewById(R.id.album_selected_icon_iv)!!

            init {
                // Gives the cover image view a background with 4 dp rounded corners.
                albumIv.background = DrawableBuilder().cornerRadius(4.getDp()).build()
            }
        }
    }

    /**
     * Receives the adapter position of the album just chosen by a tap.
     */
    interface OnAlbumItemClickListener {
        fun onAlbumItemClick(index: Int)
    }
}
