/*
 * Shows a dialog with a four-column grid of entries taken from the arguments bundle, each with an
 * icon, a title and an optional corner label. Tapping an entry passes its type to
 * commonClickListener when both are set, then closes the dialog; the exit icon also closes it.
 * When the activity requests portrait, the window slides up from the bottom at full width.
 * Otherwise it sits on the right at half the screen width and full height.
 */
package com.baijiayun.liveuiee.common

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livecore.utils.LPRecyclerItemClickSupport
import com.baijiayun.liveuiee.R
import java.util.ArrayList

class LiveEECommonDialog : BaseDialogFragment() {
    var commonClickListener: CommonClickListener? = null

    /**
     * Read from the arguments in init and replaced by setNewData. The adapter reads it directly,
     * so it must be set before the grid is laid out.
     */
    private var commonChannels: ArrayList<CommonModel>? = null

    private lateinit var recyclerView: RecyclerView
    /**
     * Lazy, so that the same adapter instance is attached in init and refreshed by setNewData.
     */
    private val adapter: CommonAdapter by lazy { CommonAdapter() }

    companion object {

        private const val COMMON_CHANNELS = "COMMON_CHANNELS"

        private const val WINDOW_TITLE = "WINDOW_TITLE"

        @JvmStatic
        fun newInstance(channels: ArrayList<CommonModel>, title: String): LiveEECommonDialog {
            val fragment = LiveEECommonDialog()
            val bundle = Bundle()
            bundle.putSerializable(COMMON_CHANNELS, channels)
            bundle.putString(WINDOW_TITLE, title)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.bjy_ee_dialog_common
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        hideTitleBar().contentBackgroundColor(
            requireContext().getColor(
                com.baijiayun.liveuibase.R.color.base_transparent
            )
        )
        // The flag passed for the larger half-corner background is true only when the activity
        // requested landscape orientation.
        contentView.background = ThemeDataUtil.getBiggerHalfCornerWindowBg(
            context,
            activity?.requestedOrientation == SCREEN_ORIENTATION_LANDSCAPE
        )
        // Cast back from the bundle. The title below falls back to an empty string when its
        // argument is absent.
        commonChannels = requireArguments().getSerializable(COMMON_CHANNELS) as ArrayList<CommonModel>?
        val tvWindowTitle = contentView.findViewById<TextView>(R.id.tv_window_title)!!
        tvWindowTitle.text = arguments?.getString(WINDOW_TITLE)?:""
        recyclerView = contentView.findViewById(R.id.common_recycler)!!
        recyclerView.layoutManager= GridLayoutManager(activity,4)
        recyclerView.adapter = adapter
        // On a tap, the entry's type is forwarded only when it is non-null and a listener is set;
        // the dialog closes either way.
        LPRecyclerItemClickSupport.addTo(recyclerView)
            .setOnItemClickListener { _, position, _ ->
                commonChannels!![position].type?.apply {
                    commonClickListener?.onCommonClick(this)
                }
                dismissAllowingStateLoss()
            }
        contentView.findViewById<ImageView>(R.id.window_exit)!!.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(commonChannels:ArrayList<CommonModel>,position:Int){
        this.commonChannels=commonChannels
        adapter.notifyItemChanged(position)
    }

    inner class CommonAdapter : RecyclerView.Adapter<CommonViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.bjy_ee_item_common, parent, false)
            return CommonViewHolder(view)
        }

        override fun getItemCount(): Int {
            // The count is the size of the current list, which must already be non-null when the
            // adapter is queried.
            return commonChannels!!.size
        }

        override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
            commonChannels?.get(position)?.let {
                it.iconRes?.apply {
                    holder.ivCommonIcon.setImageResource(this)
                }
                holder.tvCommonTitle.text = it.title
                // The corner label is shown and filled with cornerText only when hasCorner is
                // true; otherwise it is hidden.
                holder.tvCommonCorner.visibility=if (it.hasCorner) View.VISIBLE else
                    View.GONE
                if (it.hasCorner){
                    holder.tvCommonCorner.text=it.cornerText
                }
            }
        }
    }

    inner class CommonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivCommonIcon: ImageView = view.findViewById(R.id.item_common_icon)!!
        val tvCommonTitle: TextView = view.findViewById(R.id.item_common_title)!!
        val tvCommonCorner: TextView = view.findViewById(R.id.item_common_corner)!!
    }



    override fun setWindowParams(wl: WindowManager.LayoutParams?) {
        wl?.apply {
            // Portrait or sensor-portrait gives a bottom sheet. Every other requested orientation,
            // including an unset one, gives the right-side panel.
            if (activity?.requestedOrientation == SCREEN_ORIENTATION_PORTRAIT ||
                activity?.requestedOrientation == SCREEN_ORIENTATION_SENSOR_PORTRAIT
            ) {
                gravity = Gravity.BOTTOM
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                width = ViewGroup.LayoutParams.MATCH_PARENT
                windowAnimations = R.style.BJYEELiveBaseDialogAnimBottomToTop
            } else {
                gravity = Gravity.RIGHT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                // Half the screen width in pixels, e.g. a 1080 px wide screen gives a 540 px
                // panel.
                width = DisplayUtils.getScreenWidthPixels(requireContext()) / 2
                windowAnimations = R.style.BJYEELiveBaseDialogAnimRightToLeft
            }
        }
    }

    /**
     * Receives the type of the tapped entry and is called before the dialog is dismissed.
     */
    interface CommonClickListener {
        fun onCommonClick(type: Int)
    }

}
