/*
 * Shows a text summary and a list of key-frame marks, both built from the arguments that
 * newInstance packs. newInstance stores the mark list as a JSON string along with the summary in
 * the argument Bundle. onViewCreated binds the layout, and then setupSummary and setupKeyFrameList
 * read those arguments back. The summary collapses to four lines, and its toggle appears only
 * after a posted layout check finds more lines than that. Clicking a mark passes a value derived
 * from its timeOffset to the listener set through setOnItemClickListener, and the row is
 * highlighted 400 ms later.
 */
package com.baijiayun.videoplayer.ui.component.roomoutline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.baijiayun.playback.bean.models.LPKeyFrameModel
import com.baijiayun.playback.util.PBJsonUtils
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbFragmentMarkPointBinding
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager2 as LinearLayoutWrapManager
import com.baijiayun.videoplayer.util.VideoPlayerUtils
import com.google.gson.reflect.TypeToken

class MarkFragment : Fragment() {

    /**
     * Assigned in onViewCreated. setupSummary, the toggle handlers and setupKeyFrameList all read
     * it, so none of them may run before the view exists.
     */
    private lateinit var binding: BjyPbFragmentMarkPointBinding
    /**
     * Stays null until setupKeyFrameList finds mark data, so updateSelectedItem does nothing
     * before then or when there are no marks.
     */
    private var adapter: MarkAdapter? = null
    /**
     * Read at click time inside the adapter callback, so it can be set either before or after the
     * view is created.
     */
    private var itemClickListener: ((View, Int) -> Unit)? = null
    /**
     * Flipped by each tvSummaryToggle click; setupSummary resets it to false whenever a non-empty
     * summary is shown.
     */
    private var isSummaryExpanded = false

    companion object {
        private const val SUMMARY_COLLAPSED_LINES = 4

        /**
         * Stores the marks as a JSON string under "mark_data" and the summary under "summary".
         * setupKeyFrameList parses the string back using a TypeToken for List<LPKeyFrameModel>.
         */
        fun newInstance(markPointList: List<LPKeyFrameModel>, summary: String): MarkFragment {
            val mFragment = MarkFragment()
            val bundle = Bundle()
            val markPointDataString = PBJsonUtils.toString(markPointList)
            bundle.putString("mark_data", markPointDataString)
            bundle.putString("summary", summary)
            mFragment.arguments = bundle
            return mFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.bjy_pb_fragment_mark_point, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = BjyPbFragmentMarkPointBinding.bind(view)

        setupSummary()
        setupKeyFrameList(view)
    }

    /**
     * 设置摘要内容区域
     */
    private fun setupSummary() {
        // A missing argument is treated like an empty summary, so the empty hint is shown.
        val summary = arguments?.getString("summary") ?: ""

        // 设置查看全部按钮点击事件
        binding.tvSummaryToggle.setOnClickListener {
            isSummaryExpanded = !isSummaryExpanded
            updateSummaryToggleState()
        }

        if (summary.isEmpty()) {
            // 摘要为空，显示无摘要提示
            binding.tvSummaryContent.visibility = View.GONE
            binding.tvSummaryToggle.visibility = View.GONE
            binding.tvSummaryEmpty.visibility = View.VISIBLE
        } else {
            // 摘要有内容，显示内容
            binding.tvSummaryContent.visibility = View.VISIBLE
            binding.tvSummaryEmpty.visibility = View.GONE
            binding.tvSummaryContent.text = summary

            // 默认收起状态
            isSummaryExpanded = false

            // 先隐藏切换按钮
            binding.tvSummaryToggle.visibility = View.GONE

            // 检测是否需要显示切换按钮
            checkSummaryToggleVisibility(summary)
        }
    }

    /**
     * 检测是否需要显示查看全部按钮
     */
    private fun checkSummaryToggleVisibility(summary: String) {
        if (summary.isEmpty()) return

        // 设置文本后，检测是否超过限制行数
        binding.tvSummaryContent.maxLines = Int.MAX_VALUE
        // post defers the check until the TextView has been laid out with the new text. For
        // example, a summary that wraps to 6 lines shows the toggle and is then clamped to 4,
        // while one of 3 lines keeps the toggle hidden.
        binding.tvSummaryContent.post {
            val lineCount = binding.tvSummaryContent.lineCount
            val needToggle = lineCount > SUMMARY_COLLAPSED_LINES

            binding.tvSummaryToggle.visibility = if (needToggle) {
                View.VISIBLE
            } else {
                View.GONE
            }

            updateSummaryToggleState()
        }
    }

    /**
     * 更新摘要展开/收起状态
     */
    private fun updateSummaryToggleState() {
        // Changes only maxLines and the label; whether the toggle is visible at all is decided in
        // checkSummaryToggleVisibility.
        if (isSummaryExpanded) {
            // 展开状态
            binding.tvSummaryContent.maxLines = Int.MAX_VALUE
            binding.tvSummaryToggle.text = "收起"

        } else {
            // 收起状态，显示4行
            binding.tvSummaryContent.maxLines = SUMMARY_COLLAPSED_LINES
            binding.tvSummaryToggle.text = "查看全部"

        }
    }

    /**
     * 设置关键帧列表区域
     */
    private fun setupKeyFrameList(view: View) {
        val markListString = arguments?.getString("mark_data")

        // A missing or empty string hides the header and the list and leaves adapter null.
        if (markListString.isNullOrEmpty()) {
            // 关键帧为空，隐藏列表区域
            binding.tvKeyFrameHeader.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
        } else {
            // 关键帧有内容，显示列表区域
            val typeToken = object : TypeToken<List<LPKeyFrameModel>>() {}.type
            val markList: List<LPKeyFrameModel>? = PBJsonUtils.parseString(markListString, typeToken)

            binding.tvKeyFrameHeader.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.VISIBLE

            // Each click reads markList[position].timeOffset, converts it with
            // VideoPlayerUtils.formatDuration and passes the result as the Int argument of
            // itemClickListener. The highlight runs 400 ms later through this.adapter, using
            // whatever adapter is held at that moment.
            adapter = MarkAdapter(view.context, markList!!).also { adapter ->
                adapter.setOnItemClickListener { v, position ->
                    val clickTime = markList[position].timeOffset
                    val formattedTime = VideoPlayerUtils.formatDuration(clickTime)
                    itemClickListener?.invoke(v, formattedTime)
                    // 延迟刷新选中项
                    view.postDelayed({ this.adapter?.updateSelectedItem(position) }, 400)
                }
            }

            val manager = LinearLayoutWrapManager(context)
            binding.recyclerView.layoutManager = manager
            binding.recyclerView.adapter = adapter
        }
    }

    fun setOnItemClickListener(itemClickListener: ((View, Int) -> Unit)?) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Negative positions are ignored, so a caller can pass -1 when nothing matches.
     */
    fun updateSelectedItem(position: Int) {
        if (position >= 0) {
            adapter?.updateSelectedItem(position)
        }
    }
}
