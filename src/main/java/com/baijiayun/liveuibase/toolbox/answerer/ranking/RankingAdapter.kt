/*
 * Shows answer-ranking rows and lets the user tick students for praise. Three lists of user
 * numbers track that selection. waitPraiseList holds ticked users not yet praised, hasPraisedList
 * holds users already praised, whose rows cannot be ticked, and curCanPraiseList holds ranked
 * users not yet praised. setRankList rebuilds the last list. Row clicks, selectAll, praisedUser
 * and updateAward move numbers between the lists and report through SelectedListener: 0, 1 or 2 as
 * in the constructor comment, or -1 once nobody is left to praise. updateDetail supplies
 * correct/wrong marks and updateGroups supplies group names.
 */
package com.baijiayun.liveuibase.toolbox.answerer.ranking

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.livebase.models.GroupItem
import com.baijiayun.livecore.models.LPAnswerRankModel
import com.baijiayun.livecore.models.LPGroupItem
import com.baijiayun.livecore.models.LPInteractionAwardModel
import com.baijiayun.livecore.models.LPUserAnswerDetail
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.databinding.BjyBaseAnswerWindowRankingItemBinding

class RankingAdapter(
    private val context: Context,
    private var lpGroupItems: List<LPGroupItem>,
    private var currentGroup: GroupItem,
    private var awardValue: LPInteractionAwardModel.AwardValue? = null,
    // 0 未选中 1 已选中 2 全选中
    private val selectedListener: RankingAdapter.SelectedListener
) : RecyclerView.Adapter<RankingAdapter.RankingViewHolder>() {
    private val waitPraiseList = ArrayList<String>()
    /**
     * Survives setRankList, so praise marks persist across rank refreshes until reset clears them.
     */
    private val hasPraisedList = ArrayList<String>()
    /**
     * Empty means isPraisedFull is true; this includes an empty rank list.
     */
    private val curCanPraiseList = ArrayList<String>()
    private var rankContentList = ArrayList<LPAnswerRankModel.AnswerRankContent>()
    /**
     * Looked up with the row's userNumber string as the key.
     */
    private var userNumber2DetailMap: Map<Any, LPUserAnswerDetail>? = null

    private fun getGroupItemWithId(groupId: Int): LPGroupItem {
        // An unknown group id falls back to a fresh group with id 0 and a fixed all-groups label
        // rather than failing.
        return lpGroupItems.firstOrNull { it.id == groupId } ?: LPGroupItem(0).apply {
            groupItemModel = GroupItem(0)
            groupItemModel.name = "全部分组"
        }
    }

    private fun hasPraiseValue(userNumber: String): Boolean {
        return awardValue?.let {
            // True only when awardValue exists, it records this user and the "praise" count is
            // nonzero; a missing praise key counts as 0.
            if (it.recordAward.isNotEmpty() && it.recordAward[userNumber] != null) {
                if (it.recordAward[userNumber]!!.typeCount != null && (it.recordAward[userNumber]!!.typeCount["praise"] ?: 0) != 0)
                    return true
            }
            false
        } ?: false
    }

    fun callBackSelected(state: Int) {
        selectedListener.selected(state)
    }

    override fun getItemCount(): Int {
        return rankContentList.size
    }

    fun getWaitPraiseList(): List<String> {
        return ArrayList(waitPraiseList)
    }

    fun isPraisedFull(): Boolean {
        return curCanPraiseList.size == 0
    }

    override fun onBindViewHolder(holder: RankingViewHolder, position: Int) {
        val binding = holder.binding
        val item = rankContentList[position]
        // Rows are recycled, so both branches must set visibility and clickability again.
        if (hasPraisedList.contains(item.userNumber)) {
            binding.viewSelect.visibility = View.INVISIBLE
            binding.root.isClickable = false
        } else {
            binding.viewSelect.visibility = View.VISIBLE
            binding.root.isClickable = true
            binding.viewSelect.isSelected = waitPraiseList.contains(item.userNumber)
        }
        binding.root.setOnClickListener {
            // A click on an already praised row is ignored, which guards against a stale binding.
            if (hasPraisedList.contains(item.userNumber)) return@setOnClickListener
            val selected = binding.viewSelect.isSelected
            if (selected) {
                waitPraiseList.remove(item.userNumber)
            } else {
                waitPraiseList.add(item.userNumber)
            }
            binding.viewSelect.isSelected = !selected
            // State is decided by list sizes after the toggle: with 3 praisable users, ticking the
            // third gives 3 == 3 and reports 2; unticking one reports 1, and unticking all reports
            // 0.
            if (waitPraiseList.size == 0) {
                callBackSelected(0)
            } else if (waitPraiseList.size == curCanPraiseList.size) {
                callBackSelected(2)
            } else {
                callBackSelected(1)
            }
        }

        // The background is cleared first so a recycled row does not keep a medal icon.
        binding.tvRankingNumber.setBackgroundResource(0)
        // Medal icons replace the number only in group id 0: rank 2 shows the second-place icon
        // with blank text, rank 5 shows "5". Other groups always show plain numbers.
        if (currentGroup.id == 0) {
            binding.tvRankingNumber.text = " "
            when (item.rank) {
                1 -> {
                    binding.tvRankingNumber.setBackgroundResource(R.drawable.base_answer_rank_first_icon)
                }
                2 -> {
                    binding.tvRankingNumber.setBackgroundResource(R.drawable.base_answer_rank_second_icon)
                }
                3 -> {
                    binding.tvRankingNumber.setBackgroundResource(R.drawable.base_answer_rank_third_icon)
                }
                else -> {
                    binding.tvRankingNumber.text = item.rank.toString()
                }
            }
        } else {
            binding.tvRankingNumber.text = item.rank.toString()
        }

        binding.tvRankingName.text = item.userName
        // The group-name column is hidden when no groups are known.
        if (lpGroupItems.isEmpty()) {
            binding.tvGroupName.visibility = View.GONE
        } else {
            binding.tvGroupName.visibility = View.VISIBLE
            binding.tvGroupName.text =
                getGroupItemWithId(item.groupId).groupItemModel.name
        }
        // A row without an answer detail also gets the false icon.
        binding.ivAnswerTrueOrFalse.setImageResource(if (userNumber2DetailMap?.get(item.userNumber) != null) {
            if (userNumber2DetailMap?.get(item.userNumber)!!.isCorrect) {
                R.drawable.base_answer_true_icon
            } else {
                R.drawable.base_answer_false_icon
            }
        } else {
            R.drawable.base_answer_false_icon
        })

        // Visibility is set while the format argument is evaluated; without a praise value the
        // text becomes the format with 0 but stays invisible.
        binding.tvPraiseScore.text = context.getString(
            R.string.base_ranking_score,
            if (hasPraiseValue(item.userNumber)) {
                binding.tvPraiseScore.visibility = View.VISIBLE
                awardValue!!.recordAward[item.userNumber]!!.typeCount["praise"]
            } else {
                binding.tvPraiseScore.visibility = View.INVISIBLE
                0
            }
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingViewHolder {
        return RankingViewHolder(
            BjyBaseAnswerWindowRankingItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.bjy_base_answer_window_ranking_item,
                    parent, false
                )
            )
        )
    }

    fun praisedUser(userNumber: String) {
        // A user is moved to hasPraisedList only if they were pending, but they are dropped from
        // curCanPraiseList either way.
        if (waitPraiseList.contains(userNumber)) {
            waitPraiseList.remove(userNumber)
            hasPraisedList.add(userNumber)
        }
        curCanPraiseList.remove(userNumber)

        // Reports -1 when nobody is left to praise, otherwise 0, whatever is still pending.
        if (isPraisedFull()) selectedListener.selected(-1)
        else selectedListener.selected(0)
    }

    /**
     * curCanPraiseList is left as it is; the next setRankList rebuilds it without the cleared
     * praise marks.
     */
    fun reset() {
        waitPraiseList.clear()
        hasPraisedList.clear()
    }

    fun selectAll(state: Int) {
        // State 2 ticks every user not praised and not already pending; any other value clears the
        // selection.
        if (state == 2) {
            for (item in rankContentList) {
                if (!hasPraisedList.contains(item.userNumber) && !waitPraiseList.contains(item.userNumber))
                    waitPraiseList.add(item.userNumber)
            }
        } else {
            waitPraiseList.clear()
        }
        notifyDataSetChanged()
    }

    fun setRankList(rankList: List<LPAnswerRankModel.AnswerRankContent>) {
        rankContentList.clear()
        rankContentList.addAll(rankList)
        // Each new list drops the pending ticks. For example, with ranks A, B and C where B is
        // already praised, curCanPraiseList becomes [A, C].
        waitPraiseList.clear()
        curCanPraiseList.clear()
        for (item in rankContentList) {
            if (!hasPraisedList.contains(item.userNumber)) {
                curCanPraiseList.add(item.userNumber)
            }
        }
        notifyDataSetChanged()
    }

    fun updateAward(awardValue: LPInteractionAwardModel.AwardValue?) {
        this.awardValue = awardValue
        // The award is always stored, so praise scores refresh. Users are marked praised only when
        // "to" is "-1" and toStudents is non-empty.
        if ("-1" == awardValue?.to && this.awardValue?.toStudents != null && !this.awardValue?.toStudents!!.isEmpty()) {
            for (userNumber in this.awardValue?.toStudents!!) {
                hasPraisedList.add(userNumber)
                curCanPraiseList.remove(userNumber)
                waitPraiseList.remove(userNumber)
            }
            // Recomputes the selection state with the same rules as a row click, after the awarded
            // users are removed.
            if (isPraisedFull()) selectedListener.selected(-1)
            else {
                if (waitPraiseList.size == 0) selectedListener.selected(0)
                else if (waitPraiseList.size == curCanPraiseList.size) selectedListener.selected(2)
                else selectedListener.selected(1)
            }
        }
        notifyDataSetChanged()
    }

    class RankingViewHolder(
        val binding: BjyBaseAnswerWindowRankingItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    interface SelectedListener {
        fun selected(state: Int)
    }

    fun updateDetail(userNumber2DetailMap: Map<Any, LPUserAnswerDetail>?) {
        this.userNumber2DetailMap = userNumber2DetailMap
        notifyDataSetChanged()
    }

    /**
     * Does not call notifyDataSetChanged, so rows show the new groups only after the next refresh.
     */
    fun updateGroups(lpGroupItems: List<LPGroupItem>, currentGroup: GroupItem) {
        this.lpGroupItems = lpGroupItems
        this.currentGroup = currentGroup
    }
}
