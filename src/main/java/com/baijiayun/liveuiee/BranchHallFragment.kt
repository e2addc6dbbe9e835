/*
 * Shows a branch-hall picker: one tab per group in branchHallInfoList that has halls, and a row of
 * hall cards for the selected group, with a toggle that collapses both. branchHallInfoList must be
 * filled before onViewCreated, because tabs and cards are built only there. selectIndex links the
 * initial build and the tab listener: it starts at the group that contains the current room, and
 * it changes when another tab is checked, which clears and rebuilds the cards. Clicking a card
 * passes its LPBranchHallInfo to the listener set by setItemClickListener, except for the card of
 * the current room.
 */
package com.baijiayun.liveuiee

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.bumptech.glide.Glide
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livecore.models.LPBranchHallInfo
import com.baijiayun.livecore.models.LPBranchHallListInfo
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuiee.databinding.BjyEeFragmentBranchHallBinding
import com.baijiayun.liveuiee.databinding.BjyEeItemBranchHallBinding

internal class BranchHallFragment : BasePadFragment() {
    companion object {
        const val ROOM_ID = "room_id"

        fun newInstance(roomId: String): BranchHallFragment {
            return BranchHallFragment().apply {
                arguments = Bundle().apply {
                    putString(ROOM_ID, roomId)
                }
            }
        }
    }

    private var _binding: BjyEeFragmentBranchHallBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Null when no arguments were set; it is compared through TextUtils.equals, which accepts null
     * on either side.
     */
    private val roomId by lazy { arguments?.getString(ROOM_ID, "") }

    private var itemClickListener: ((LPBranchHallInfo) -> Unit)? = null
    /**
     * Index into branchHallInfoList of the group whose cards are shown; it stays 0 when no group
     * contains roomId.
     */
    private var selectIndex = 0
    var branchHallInfoList = arrayListOf<LPBranchHallListInfo>()

    fun setItemClickListener(itemClickListener: ((LPBranchHallInfo) -> Unit)?) {
        this.itemClickListener = itemClickListener
    }

    override fun getLayoutId(): Int {
        return R.layout.bjy_ee_fragment_branch_hall
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = BjyEeFragmentBranchHallBinding.bind(view)
        // Tabs are hidden for a single group with no label, e.g. one group whose labelName is
        // empty shows only its cards.
        val hideTabs = branchHallInfoList.size == 1 && TextUtils.isEmpty(branchHallInfoList[0].labelName)
        if (hideTabs) {
            binding.tabScrollView.visibility = View.GONE
        } else {
            // Unchecked tabs use the assistant text color and the checked tab uses the product
            // color.
            val states = arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked),
            )
            val colors = intArrayOf(
                context!!.getColor(R.color.base_assistant_text_color),
                context!!.getColor(R.color.base_theme_live_product),
            )
            val colorList = ColorStateList(states, colors)
            // Groups with a null or empty list get no tab, so tab positions can differ from list
            // indices; the tag carries the real index for the checked-change listener.
            branchHallInfoList.forEachIndexed { index, info ->
                if (!info.list.isNullOrEmpty()) {
                    val radioButton = RadioButton(context)
                    radioButton.setTextColor(colorList)
                    radioButton.text = info.labelName
                    radioButton.id = View.generateViewId()
                    radioButton.setButtonDrawable(null)
                    radioButton.tag = index
                    radioButton.setPadding(0, getDp(2), 0, getDp(2))
                    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    if (index != 0) {
                        params.leftMargin = getDp(12)
                    }
                    binding.radioGroup.addView(radioButton, params)
                    info.list.forEach {
                        // The tab of the group containing the current room is checked and
                        // selected; if several groups contain it, the last one wins.
                        if (TextUtils.equals(roomId, it.branchRoomId)) {
                            selectIndex = index
                            radioButton.isChecked = true
                        }
                    }
                }
            }
        }
        // Guards an empty branchHallInfoList, where index 0 does not exist.
        if (selectIndex < branchHallInfoList.size) {
            val list = branchHallInfoList[selectIndex].list
            createScrollView(view, list)
        }
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val selectedRadioButton = group.findViewById<RadioButton>(checkedId)!!
            val index = selectedRadioButton.tag
            // Ignores re-checking the group already shown, so cards are rebuilt only on an actual
            // switch.
            if (index is Int && index != selectIndex) {
                selectIndex = index
                binding.itemContainer.removeAllViews()
                val list = branchHallInfoList[selectIndex].list
                createScrollView(view, list)
            }
        }

        binding.expandTv.setOnClickListener {
            // isSelected true means collapsed: expanding restores the cards, and the tabs only
            // when they were not hidden from the start.
            if (binding.expandTv.isSelected) {
                binding.scrollView.visibility = View.VISIBLE
                if (!hideTabs) {
                    binding.tabScrollView.visibility = View.VISIBLE
                }
                binding.expandTv.text = getString(R.string.bjy_ee_close)
                binding.expandTv.isSelected = false
            } else {
                binding.scrollView.visibility = View.GONE
                binding.tabScrollView.visibility = View.GONE
                binding.expandTv.text = getString(R.string.bjy_ee_expand)
                binding.expandTv.isSelected = true
            }
        }

        // Starts expanded, with the collapse label shown.
        binding.expandTv.text = getString(R.string.bjy_ee_close)
        binding.expandTv.isSelected = false
        binding.scrollView.visibility = View.VISIBLE
    }

    /**
     * Appends one card per hall to itemContainer; callers must clear it first when replacing a
     * group.
     */
    private fun createScrollView(view: View, list: List<LPBranchHallInfo>) {
        list.forEach {
            val itemBinding = BjyEeItemBranchHallBinding.inflate(layoutInflater)
            DisplayUtils.setRoundCorner(itemBinding.root, view.context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
            Glide.with(view.context)
                .load(it.backgroundImg)
                .into(itemBinding.bgIv)
            itemBinding.titleTv.text = it.branchTitle
            // The main-branch marker shows only for halls with displayOrder 0.
            itemBinding.mainBranchTv.visibility = if (it.displayOrder == 0) View.VISIBLE else View.GONE
            // Outlines the current room's card with a 1 dp stroke in the theme product color and
            // the common corner radius.
            if (TextUtils.equals(roomId, it.branchRoomId)) {
                itemBinding.root.background = DrawableBuilder()
                    .strokeColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(view.context, R.attr.base_theme_live_product_color))
                    .cornerRadius(view.context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                    .strokeWidth(getDp(1f).toInt())
                    .build()
            }
            // 点击当前所在分会场时不回调
            itemBinding.root.setOnClickListener { _ ->
                if (!TextUtils.equals(roomId, it.branchRoomId)) {
                    itemClickListener?.invoke(it)
                }
            }
            // Each card is 108 by 64 dp with 6 dp after it.
            val params = LinearLayout.LayoutParams(getDp(108f).toInt(), getDp(64f).toInt())
            params.marginEnd = getDp(6f).toInt()
            binding.itemContainer.addView(itemBinding.root, params)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
