/*
 * Shows a product search page for the live room: the user enters a key, and results from
 * liveShowVM fill a ProductAdapter list with a count label and an empty state. init wires the back
 * button, the keyboard search action and the search icon to requestSearch. observeActions re-runs
 * the current search when the product list changes, and pushes explanation, sold count, inventory
 * and flash sale updates into the adapter. Only one search subscription is live at a time; it is
 * kept apart from compositeDisposable and released in onDestroyView.
 */
package com.baijiayun.liveuibase.liveshow.shop

import android.view.View
import android.view.inputmethod.EditorInfo
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livecore.models.LPLiveProductModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.databinding.BjyShowFragmentShopSearchBinding
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager2
import java.util.concurrent.TimeUnit

internal class SearchFragment(val callback: ProductAdapter.ProductCallback) : BasePadFragment() {
    /**
     * Resolved from routerViewModel on first access, then reused by every later call.
     */
    val liveRoom by lazy {
        routerViewModel.liveRoom
    }
    var binding: BjyShowFragmentShopSearchBinding?=null
    var adapter: ProductAdapter? = null
    /**
     * Holds the latest search; requestSearch replaces it so a slower earlier query cannot
     * overwrite newer results.
     */
    private var disposeOfSearchResult: io.reactivex.disposables.Disposable?=null

    override fun getLayoutId(): Int = R.layout.bjy_show_fragment_shop_search

    override fun init(view: View) {
        super.init(view)
        binding = BjyShowFragmentShopSearchBinding.bind(view)
        binding?.run {
            ivSearchBack.setOnClickListener {
                callback.onBackToShop(this@SearchFragment)
            }
            etSearchContent.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    requestSearch(etSearchContent.text.toString())
                }
                // Returning false leaves the editor's default handling of the action in place even
                // after a search starts.
                false
            }
            // throttleFirst passes the first tap and drops any further taps in the next 500 ms, so
            // rapid clicks start one search.
            compositeDisposable.add(RxUtils.clicks(ivStartSearch).throttleFirst(500,TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    requestSearch(etSearchContent.text.toString())
                })
            adapter = ProductAdapter(contextReference, liveRoom,
                false, callback,routerViewModel.isSupportLiveShow)
            recyclerSearchResult.layoutManager = LinearLayoutWrapManager2(contextReference)
            recyclerSearchResult.adapter = adapter
            // An empty list at start shows the empty state with a count of 0 before any search has
            // run.
            updateSearchResult(ArrayList())
           if (routerViewModel.isSupportLiveShow){
                container.background = DrawableBuilder()
                    .cornerRadius(8.dp)
                    .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(container.context,R.attr.base_theme_window_bg_color))
                    .build()
            }
        }
    }

    override fun observeActions() {
        compositeDisposable.add(liveRoom.liveShowVM.observableOfSellProducts
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe {
                binding?.run {
                    // When the product list changes, the search repeats with whatever text is in
                    // the box now; requestSearch moves its results to the main thread itself.
                    requestSearch(etSearchContent.text.toString())
                }
            })
        compositeDisposable.add(liveRoom.liveShowVM.observableOfProductExplain
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                // The emitted value is unused; every visible row is rebound.
                adapter?.notifyDataSetChanged()
            })
        compositeDisposable.add(routerViewModel.liveRoom.liveShowVM.observableOfSellProductCountChange
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                adapter?.updateSoldCountChange(it)
            })
        compositeDisposable.add(routerViewModel.liveRoom.liveShowVM.observableOfSellProductInventoryChange
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                adapter?.updateSoldInventoryChange(it)
            })
        compositeDisposable.add(liveRoom.liveShowVM.observableOfFlashSaleCountChange
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                adapter?.updateFlashSaleCountChange(it)
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposeOfSearchResult?.dispose()
        disposeOfSearchResult = null
    }

    private fun requestSearch(key:String){
        // Disposing first cancels any search still in flight.
        RxUtils.dispose(disposeOfSearchResult)
        disposeOfSearchResult = liveRoom.liveShowVM.getObservableOfSearchResults(key)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                updateSearchResult(it.productModels)
            }
    }
    private fun updateSearchResult(list : List<LPLiveProductModel>){
        binding?.run {
            // For example, three results set the count text with 3 and hide the empty icon and
            // description; zero results show both.
            if (list.isEmpty()){
                tvSearchResultCount.text = getString(R.string.bjy_base_show_shop_search_result, 0)
                ivSearchEmptyIcon.visibility = View.VISIBLE
                tvSearchEmptyDesc.visibility = View.VISIBLE
            }else{
                tvSearchResultCount.text = getString(R.string.bjy_base_show_shop_search_result, list.size)
                ivSearchEmptyIcon.visibility = View.GONE
                tvSearchEmptyDesc.visibility = View.GONE
            }
            adapter?.setData(list)
        }

    }
}
