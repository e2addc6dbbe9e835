/*
 * Shows a list of outline points and reports which one the user taps. The list travels to the
 * fragment as a JSON string in its arguments and is parsed back into a list in onViewCreated. The
 * parsed list is handed to PPTListAdapter. A tap is turned into a whole number of seconds and sent
 * to the registered listener, and the row is highlighted a moment later. A selection requested
 * before the adapter exists is kept in currentPosition and applied once the view is built.
 */
package com.baijiayun.videoplayer.ui.component.roomoutline

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.baijiayun.playback.bean.roomOutline.RoomOutlineBean
import com.baijiayun.playback.util.PBJsonUtils
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbFragmentPptPointBinding
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager2 as LinearLayoutWrapManager

import kotlin.math.ceil

class PPTPointsFragment : Fragment() {
    private lateinit var binding: BjyPbFragmentPptPointBinding
    private var itemClickListener: ((View, Int) -> Unit)? = null
    var adapter: PPTListAdapter? = null
    /**
     * A value of -1 means no selection is waiting; updateSelectedItem sets it only while the
     * adapter is still null.
     */
    private var currentPosition: Int = -1

    companion object {
        fun newInstance(roomOutlineList: List<RoomOutlineBean>): PPTPointsFragment {
            val args = Bundle()
            // The list is saved as a JSON string under "room_outline_data", the same key
            // onViewCreated reads back.
            args.putString(
                "room_outline_data",
                PBJsonUtils.toString(roomOutlineList)
            )
            val fragment = PPTPointsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bjy_pb_fragment_ppt_point, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = BjyPbFragmentPptPointBinding.bind(view)
        val jsonStr = arguments!!.getString("room_outline_data")
        // If the JSON is missing or empty, the adapter stays null, so later updateSelectedItem
        // calls only record currentPosition.
        if (TextUtils.isEmpty(jsonStr)) return
        val type = object : com.google.gson.reflect.TypeToken<List<RoomOutlineBean>>() {}.type
        val list = PBJsonUtils.parseString<List<RoomOutlineBean>>(jsonStr, type)
        adapter = PPTListAdapter(view.context, list)
        adapter?.setOnItemClickListener { itemView, position ->
            val time = ceil(list[position].offsetTimeStampMs.div(1000.0)).toInt()
            itemClickListener?.invoke(itemView, time)
            // The highlight is applied 400 ms after the listener has been called, not straight
            // away.
            view.postDelayed({ adapter?.updateSelectedItem(position) }, 400L)
        }
        binding.recyclerView.layoutManager = LinearLayoutWrapManager(context)
        binding.recyclerView.adapter = adapter
        // This applies a position that updateSelectedItem recorded before the view was created.
        if (currentPosition != -1) {
            adapter?.updateSelectedItem(currentPosition)
        }
    }

    fun setOnItemClickListener(listener: ((View, Int) -> Unit)?) {
        itemClickListener = listener
    }

    fun updateSelectedItem(position: Int) {
        // Negative positions are ignored, so the -1 sentinel can never be stored as a real
        // selection.
        if (position < 0) {
            return
        }
        // Adapter not created yet: remember the position and apply it in onViewCreated
        if (adapter == null) {
            currentPosition = position
            return
        }
        adapter?.updateSelectedItem(position)
    }
}
