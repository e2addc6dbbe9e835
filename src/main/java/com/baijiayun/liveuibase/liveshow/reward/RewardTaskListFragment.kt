/*
 * Shows the viewer's watch-reward tasks, with unfinished tasks first and then by ascending view
 * duration. rewardModelList is the one list that setRewardTaskList and fetchRewardTaskList both
 * rebuild or update before passing it to the adapter. setRewardTaskList seeds it from the router
 * view model's cached watchRewardTaskList, or from the live-show observable when that cache is
 * empty. Each non-null showRewardDialog value runs fetchRewardTaskList, which copies fresh
 * completion flags onto the existing items by gift number. Each non-null viewDurationData value
 * pushes the elapsed duration into the adapter and redraws every row.
 */
package com.baijiayun.liveuibase.liveshow.reward

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livecore.models.roomresponse.LPWatchRewardModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.databinding.BjyBaseFragmentRewardTaskListBinding
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager2

class RewardTaskListFragment : BasePadFragment() {
    /**
     * Shared, mutable list; the adapter is given this same instance on every update.
     */
    val rewardModelList = ArrayList<LPWatchRewardModel>()
    internal val rewardAdapter: RewardTaskAdapter by lazy {
        RewardTaskAdapter()
    }
    private var disposableOfList: io.reactivex.disposables.Disposable? = null
    private var disposableOfFetch: io.reactivex.disposables.Disposable? = null
    private var _binding: BjyBaseFragmentRewardTaskListBinding? = null
    private val binding get() = _binding!!
    override fun getLayoutId(): Int {
        return R.layout.bjy_base_fragment_reward_task_list
    }

    private fun fetchRewardTaskList() {
        // Dropping the previous fetch first keeps repeated showRewardDialog emissions from
        // stacking subscriptions that each re-sort the list.
        RxUtils.dispose(disposableOfFetch)
        disposableOfFetch =
            routerViewModel
                .liveRoom
                .liveShowVM
                .observableOfWatchRewardTaskList
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    // Copy completion state onto the current items, matched by gift number
                    rewardModelList.forEach { model ->
                        val newModel = it.firstOrNull {
                            it.giftNum == model.giftNum
                        }
                        // Only items already in the list are updated. A task in the emission with
                        // no matching giftNum is not added, and an item with no match keeps its
                        // old flag.
                        if (newModel != null) {
                            model.isComplete = newModel.isComplete
                        }
                    }
                    // Unfinished tasks first, then by view duration
                    rewardModelList.sortWith { o1, o2 ->
                        when {
                            // For example, an unfinished 600-second task sorts before a finished
                            // 300-second one; two unfinished tasks of 300 and 600 seconds keep
                            // that order by viewDuration.
                            o1.isCompleted == false && o2.isCompleted -> -1
                            o1.isCompleted && o2.isCompleted == false -> 1
                            else -> o1.viewDuration.compareTo(o2.viewDuration)
                        }
                    }
                    rewardAdapter.setData(rewardModelList)
                }
    }

    private fun setRewardTaskList() {
        // An empty cache means no task list has been received yet, so the list comes from the
        // observable instead.
        if (routerViewModel.watchRewardTaskList.isEmpty()) {
            disposableOfList =
                routerViewModel
                    .liveRoom
                    .liveShowVM
                    .observableOfWatchRewardTaskList
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe {
                        // Each emission replaces the whole list rather than merging into it,
                        // unlike fetchRewardTaskList.
                        rewardModelList.clear()
                        rewardModelList.addAll(it)

                        rewardModelList.sortWith { o1, o2 ->
                            when {
                                o1.isCompleted == false && o2.isCompleted -> -1
                                o1.isCompleted && o2.isCompleted == false -> 1
                                else -> o1.viewDuration.compareTo(o2.viewDuration)
                            }
                        }
                        rewardAdapter.setData(rewardModelList)
                    }
        } else {
            // The cached list is copied into rewardModelList, so sorting it here leaves the view
            // model's list order untouched.
            rewardModelList.clear()
            rewardModelList.addAll(routerViewModel.watchRewardTaskList)
            rewardModelList.sortWith { o1, o2 ->
                when {
                    o1.isCompleted == false && o2.isCompleted -> -1
                    o1.isCompleted && o2.isCompleted == false -> 1
                    else -> o1.viewDuration.compareTo(o2.viewDuration)
                }
            }
            rewardAdapter.setData(rewardModelList)

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RxUtils.dispose(disposableOfList)
        RxUtils.dispose(disposableOfFetch)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = BjyBaseFragmentRewardTaskListBinding.bind(view)

        // The gradient runs horizontally across the measured width of the title text; CLAMP holds
        // the end colours past either edge.
        binding.titleDescTv.paint.shader = LinearGradient(
            0F, 0f, binding.titleDescTv.paint.measureText(binding.titleDescTv.text.toString()), 0f,
            Color.parseColor("#E6FFDA2D"),
            Color.parseColor("#FFFF4300"),
            Shader.TileMode.CLAMP
        )
        binding.titleDescTv.setOnClickListener {
            // Asks the router to open the reward list, then closes this panel.
            routerViewModel.action2RewardList.value = true
            routerViewModel.actionCloseFragmentWithAnim.value = this
        }
        binding.closeIv.setOnClickListener {
            routerViewModel.actionCloseFragmentWithAnim.value = this
        }
        binding.liveShowRewardTaskRootContainer.setOnClickListener {
            routerViewModel.actionCloseFragmentWithAnim.value = this
        }
        // Swallow clicks so they don't reach the root container and close the panel
        binding.liveShowRewardTaskContainer.setOnClickListener {
        }



        binding.recyclerView.layoutManager = LinearLayoutWrapManager2(context)
        binding.recyclerView.adapter = rewardAdapter
        // Called after the adapter is attached, so a cached list shows at once.
        setRewardTaskList()

        rewardAdapter.setOnItemClickListener(object : RewardTaskAdapter.OnItemClickListener {
            override fun onItemClick(model: LPWatchRewardModel) {
            }
        })
        routerViewModel
            .showRewardDialog
            .observe(viewLifecycleOwner) {
                // A non-null value triggers a refetch that refreshes completion flags on the
                // current items.
                if (it != null) {
                    fetchRewardTaskList()
                }
            }
        routerViewModel
            .viewDurationData
            .observe(viewLifecycleOwner) {
                if (it != null) {
                    // The duration is truncated to Int. notifyDataSetChanged redraws every row,
                    // because every task's progress depends on the same elapsed value.
                    rewardAdapter.setUseViewDuration(it.toInt())
                    rewardAdapter.notifyDataSetChanged()
                }
            }
    }

    companion object {
        /**
         * The arguments bundle is empty; the fragment takes all of its data from the router view
         * model.
         */
        fun newInstance(): RewardTaskListFragment {
            val args = Bundle()
            val fragment = RewardTaskListFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
