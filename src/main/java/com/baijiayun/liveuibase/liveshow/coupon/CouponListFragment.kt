/*
 * Shows a two-tab coupon panel for a live-show room: a claimable tab and a claimed tab. The
 * claimable tab is the room's full coupon list filtered by batch numbers pushed in showIds. The
 * claimed tab is built from the user's own coupons. View-model streams are observed on the main
 * thread; each emission rebuilds waitList or myList, and the adapter gets new data only when that
 * list's tab, given by index 0 or 1, is showing. Claiming a coupon calls fetchData to refresh both
 * lists, and using one closes the panel and routes to the product list. Every subscription made
 * here is released in onDestroyView or on ON_DESTROY.
 */
package com.baijiayun.liveuibase.liveshow.coupon

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import com.baijiayun.bjyutils.log.LPLogger
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.toast.ToastCompat
import com.baijiayun.livecore.models.LPCouponInfoModel
import com.baijiayun.livecore.utils.LPJsonUtils
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.databinding.BjyBaseFragmentCouponListBinding
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager2

class CouponListFragment : BasePadFragment() {

    private var _binding: BjyBaseFragmentCouponListBinding? = null
    /**
     * Throws if read before onViewCreated assigns _binding.
     */
    private val binding: BjyBaseFragmentCouponListBinding
        get() = _binding!!

    /**
     * 0 selects the claimable tab and 1 the claimed tab; stream callbacks compare against it so a
     * refresh only replaces the adapter data of the visible tab.
     */
    private var index = 0

    private val couponAdapter: CouponAdapter by lazy {
        CouponAdapter()
    }

    /**
     * Each of these holds the subscription from the most recent call of its method; onDestroyView
     * disposes whatever is stored when it runs.
     */
    private var disposableOfGainCoupon: io.reactivex.disposables.Disposable? = null

    private var disposableOfCouponAll: io.reactivex.disposables.Disposable?=null
    private var disposableOfCouponMyList: io.reactivex.disposables.Disposable?=null

    /**
     * Collects the long-lived event subscriptions made once per view in onViewCreated.
     */
    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * Coupons from couponAll whose couponBatchNo is in showIds, kept in couponAll order.
     */
    private val waitList: MutableList<LPCouponInfoModel> = mutableListOf()
    /**
     * Stays null until the first coupon-change event; while null, fetchCouponAll leaves waitList
     * empty.
     */
    private var showIds: Array<String>? = null
    /**
     * The user's coupons with useState and isExpired copied onto each model, sorted so expired
     * ones come last.
     */
    private val myList: MutableList<LPCouponInfoModel> = mutableListOf()

    companion object {
        const val INDEX = "index"

        // The tab index travels in the arguments bundle and is read back in onViewCreated; the
        // default 0 opens the claimable tab.
        fun newInstance(index:Int = 0): CouponListFragment {
            val fragment = CouponListFragment()
            fragment.arguments = Bundle().apply {
                putInt(INDEX,index)
            }
            return fragment
        }
    }

    override fun getLayoutId() = R.layout.bjy_base_fragment_coupon_list


    override fun onDestroyView() {
        super.onDestroyView()
        // Disposed here because the subscribers write to the adapter and binding of the view being
        // torn down.
        RxUtils.dispose(disposables)
        RxUtils.dispose(disposableOfCouponAll)
        RxUtils.dispose(disposableOfCouponMyList)
        RxUtils.dispose(disposableOfGainCoupon)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = BjyBaseFragmentCouponListBinding.bind(view)
        // With no arguments, or no INDEX entry, this yields 0.
        index = arguments?.getInt(INDEX) ?:0

        // Swallows clicks so they don't reach the root container, which closes the fragment
        binding.liveShowCouponContainer.setOnClickListener { }
        binding.liveShowCouponRootContainer.setOnClickListener {
            routerViewModel.actionCloseFragmentWithAnim.value = this
        }

        binding.recyclerView.layoutManager = LinearLayoutWrapManager2(context)
        binding.recyclerView.adapter = couponAdapter

        // When the partner config hides the unclaimed list, its tab header and divider are removed
        // and the claimed tab is forced, overriding the argument.
        if (routerViewModel.liveRoom.partnerConfig.enableControlHiddenCouponUncalimedList){
            binding.waitGainTv.visibility = View.GONE
            binding.viewDiv.visibility = View.GONE
            index = 1
        }

        if (index == 0){
            binding.hasGainedTv.isSelected = false
            binding.waitGainTv.isSelected = true
            couponAdapter.setWaitGainCoupon(true)
        }else{
            binding.waitGainTv.isSelected = false
            binding.hasGainedTv.isSelected = true
            couponAdapter.setWaitGainCoupon(false)
        }

        // Switching tabs only swaps in the cached list, without refetching; index is updated so
        // later emissions land on the right tab.
        binding.waitGainTv.setOnClickListener {
            binding.hasGainedTv.isSelected = false
            binding.waitGainTv.isSelected = true
            couponAdapter.setWaitGainCoupon(true)
            couponAdapter.setDatas(waitList)
            index = 0
        }
        binding.hasGainedTv.setOnClickListener {
            binding.waitGainTv.isSelected = false
            binding.hasGainedTv.isSelected = true
            couponAdapter.setWaitGainCoupon(false)
            couponAdapter.setDatas(myList)
            index = 1
        }

        binding.closeIv.setOnClickListener {
            routerViewModel.actionCloseFragmentWithAnim.value = this
        }

        // A coupon-change event replaces showIds and refilters the current couponAll, e.g. showIds
        // A,C against batches A,B,C gives waitList A,C.
        disposables.add(
            routerViewModel.liveRoom.liveShowVM.observableOfCouponChange.observeOn(
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    waitList.clear()
                    showIds = it.showIds
                    routerViewModel.liveRoom.liveShowVM.couponAll.forEach { coupon ->
                        if (it.showIds.contains(coupon.couponBatchNo)) {
                            waitList.add(coupon)
                        }
                    }
                    if (index == 0) {
                        couponAdapter.setDatas(waitList)
                    }
                }
        )
        // A list-update event only triggers a refetch; filtering still uses the last showIds.
        disposables.add(
            routerViewModel.liveRoom.liveShowVM.observableOfCouponListUpdate.observeOn(
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    fetchCouponAll()
                }
        )

        // The state fields are set on each couponInfo object itself. For example, use states 1 and
        // 0 plus an expired coupon give sort keys 1, 0 and 2, so the order becomes 0, 1, then
        // expired.
        routerViewModel.liveRoom.liveShowVM.myCouponList.forEach {
            val couponInfoModel = it.couponInfo
            couponInfoModel.useState = it.useState
            couponInfoModel.isExpired = it.isExpired
            myList.add(couponInfoModel)
        }
        // Expired coupons are ordered as use state 2
        myList.sortWith { first, second ->
            (if (first.isExpired) 2 else first.useState).compareTo(if (second.isExpired) 2 else second.useState)
        }

        couponAdapter.setOnItemClickListener(object : CouponAdapter.OnItemClickListener {
            override fun gainCoupon(couponInfoModel: LPCouponInfoModel) {
                // hasPrize 1 means success and refreshes both lists; otherwise errorType 6 and 7
                // each get their own message, and any other value gets a generic failure toast.
                disposableOfGainCoupon = routerViewModel.liveRoom.liveShowVM.gainCoupon(couponInfoModel.couponBatchNo).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe {
                        LPLogger.d("coupon", LPJsonUtils.toString(it))
                        if (it.hasPrize == 1) {
                            ToastCompat.showToast(context, "领取成功", Toast.LENGTH_SHORT)
                            fetchData()
                        } else {
                            when (it.errorType) {
                                6 -> {
                                    ToastCompat.showToast(context, "请勿重复领取", Toast.LENGTH_SHORT)
                                }
                                7 -> {
                                    ToastCompat.showToast(context, "领取上限", Toast.LENGTH_SHORT)
                                }
                                else -> {
                                    ToastCompat.showToast(context, "领取失败", Toast.LENGTH_SHORT)
                                }
                            }
                        }
                    }
            }

            override fun useCoupon(couponInfoModel: LPCouponInfoModel) {
                // Using a coupon is refused with a toast while the product is not visible.
                if (!routerViewModel.liveRoom.liveShowVM.isProductVisible) {
                    routerViewModel.showToast(getString(R.string.bjy_base_product_not_shelf))
                    return
                }

                (routerViewModel.liveRoom.liveShowVM.getObservableOfUseCoupon(couponInfoModel.couponBatchNo))
                    .`as`(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this@CouponListFragment, Lifecycle.Event.ON_DESTROY)))
                    .subscribe {
                        // The panel is closed first, then the emitted value is published to
                        // action2ProductList for the router to open the product list.
                        routerViewModel.actionCloseFragmentWithAnim.value = this@CouponListFragment
                        routerViewModel.action2ProductList.value = it
                    }
            }
        })

        // Initial load of both lists; the claimable list stays empty until showIds arrives from a
        // coupon-change event.
        fetchData()
    }

    /**
     * Also called after a successful claim so both tabs reflect the new state.
     */
    fun fetchData() {
        fetchCouponAll()
        fetchMyCouponList()
    }

    private fun fetchCouponAll() {
        // The emitted value is ignored; the list is rebuilt from the view model's couponAll each
        // time.
        disposableOfCouponAll = routerViewModel.liveRoom.liveShowVM.observableOfCouponAll.observeOn(
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
            waitList.clear()
            routerViewModel.liveRoom.liveShowVM.couponAll.forEach {
                showIds?.let { showIds ->
                    if (showIds.contains(it.couponBatchNo)) {
                        waitList.add(it)
                    }
                }
            }
            if (index == 0) {
                couponAdapter.setDatas(waitList)
            }
        }
    }

    private fun fetchMyCouponList() {
        // The emitted value is ignored; myList is rebuilt from myCouponList with the same state
        // copying and expired-last ordering used in onViewCreated.
        disposableOfCouponMyList = routerViewModel.liveRoom.liveShowVM.observableOfMyCouponList.observeOn(
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
            myList.clear()
            routerViewModel.liveRoom.liveShowVM.myCouponList.forEach {
                val couponInfoModel = it.couponInfo
                couponInfoModel.useState = it.useState
                couponInfoModel.isExpired = it.isExpired
                myList.add(it.couponInfo)
            }
            myList.sortWith { first, second ->
                (if (first.isExpired) 2 else first.useState).compareTo(if (second.isExpired) 2 else second.useState)
            }
            if (index == 1) {
                couponAdapter.setDatas(myList)
            }
        }
    }
}
