/*
 * Shows the viewer's own earned watch rewards in a list panel. Once the view is created, it binds
 * the layout, attaches the adapter and wires the back, close and outside-tap controls to router
 * view model actions. It then subscribes to the live-show view model's reward-list observable and
 * hands each emission to the adapter on the main thread. That subscription is disposed in
 * onDestroyView.
 */
package com.baijiayun.liveuibase.liveshow.reward

import android.os.Bundle
import android.view.View
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.databinding.BjyBaseFragmentRewardListBinding
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager2

class RewardListFragment : BasePadFragment() {
    private val rewardAdapter: RewardAdapter by lazy {
        RewardAdapter()
    }
    private var _binding: BjyBaseFragmentRewardListBinding? = null
    /**
     * Valid only after onViewCreated assigns _binding; reading it earlier throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var disposableOfMyList: io.reactivex.disposables.Disposable? = null
    override fun getLayoutId(): Int {
        return R.layout.bjy_base_fragment_reward_list
    }


    private fun fetchMyCouponList() {

        // Each emission replaces the adapter's data wholesale; the handle is kept so onDestroyView
        // can dispose it.
        disposableOfMyList =
            routerViewModel
                .liveRoom
                .liveShowVM
                .observableOfMyWatchRewardList
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    rewardAdapter.setDatas(it)
                }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        RxUtils.dispose(disposableOfMyList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = BjyBaseFragmentRewardListBinding.bind(view)

        binding.recyclerView.layoutManager = LinearLayoutWrapManager2(context)
        binding.recyclerView.adapter = rewardAdapter

        binding.backIv.setOnClickListener {
            // Raising action2RewardTaskList before closing lets the router switch back to the task
            // list rather than just dismissing the panel.
            routerViewModel.action2RewardTaskList.value = true
            routerViewModel.actionCloseFragmentWithAnim.value = this
        }
        binding.closeIv.setOnClickListener {
            routerViewModel.actionCloseFragmentWithAnim.value = this
        }

        // Swallow clicks so they don't reach the root container and close the panel
        binding.liveShowRewardContainer.setOnClickListener {

        }
        // The root is the dimmed area around the inner container, so a tap outside the panel
        // closes it.
        binding.liveShowRewardRootContainer.setOnClickListener {
            routerViewModel.actionCloseFragmentWithAnim.value = this
        }
        // Subscribed after the adapter is attached, so even the first emission has somewhere to
        // land.
        fetchMyCouponList()
    }

    companion object {
        fun newInstance(): RewardListFragment {
            val args = Bundle()
            val fragment = RewardListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
