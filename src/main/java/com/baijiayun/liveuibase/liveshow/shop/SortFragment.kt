package com.baijiayun.liveuibase.liveshow.shop

import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.toast.ToastCompat
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livecore.models.LPLiveProductModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.databinding.BjyShowFragmentShopSortBinding
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager2

import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.Disposable

/**
 * 对上架的商品进行排序
 */
class SortFragment(val callback: ProductAdapter.ProductCallback) : BasePadFragment() {
    /**
     * Set in init and null before it, so every view update below goes through binding? and is
     * skipped until the layout is bound.
     */
    var binding: BjyShowFragmentShopSortBinding? = null
    /**
     * Created in init in sort mode (third argument true); its productList is what the save button
     * sends, in whatever order dragging has left it.
     */
    var adapter: ProductAdapter? = null
    /**
     * Handle of the in-flight save request; it is disposed before each new save and again in
     * onDestroy, so at most one request is pending and none reports back after destruction.
     */
    private var disposeOfSort: Disposable? = null
    /**
     * Kept as one instance so the same observer that init registers can be unregistered in
     * onDestroy.
     */
    private val moveAdapterObserver = MoveAdapterObserver()

    override fun getLayoutId(): Int {
        return R.layout.bjy_show_fragment_shop_sort
    }

    override fun init(view: View) {
        super.init(view)
        binding = BjyShowFragmentShopSortBinding.bind(view)
        binding?.let {

            it.ivSortBack.setOnClickListener {
                callback.onBackToShop(this)
            }
            it.ivSortSave.setOnClickListener {
                adapter?.apply {
                    // Cancels any earlier save first, so tapping save repeatedly does not stack
                    // several toasts and back navigations.
                    RxUtils.dispose(disposeOfSort)
                    // Inside apply, productList is the adapter's list, so the server receives the
                    // current on-screen order.
                    disposeOfSort = routerViewModel.liveRoom.liveShowVM.requestSortOnSellProducts(productList)
                            .subscribe({
                                // Only an explicit true counts as success; false or null leaves
                                // the user on the sort screen with no message.
                                if (it == true) {
                                    ToastCompat.showToast(contextReference, "保存成功", Toast.LENGTH_SHORT)
                                    // The label is needed because inside adapter?.apply a bare
                                    // this would be the adapter, not the fragment.
                                    callback.onBackToShop(this@SortFragment)
                                }
                            }, {
                                // The error's message can be null, in which case toString() shows
                                // the text "null".
                                ToastCompat.showToast(contextReference, it.message.toString(), Toast.LENGTH_SHORT)
                            })
                }
            }
            adapter = ProductAdapter(contextReference, routerViewModel.liveRoom,
                    true, callback, routerViewModel.isSupportLiveShow)
            // Registered before the adapter is attached, so moves from the very first drag already
            // reach MoveAdapterObserver.
            adapter?.registerAdapterDataObserver(moveAdapterObserver)
            it.recyclerSortResult.layoutManager = LinearLayoutWrapManager2(contextReference)
            it.recyclerSortResult.adapter = adapter
            // Attaching MoveCallback is what turns on drag-to-reorder for the list.
            ItemTouchHelper(MoveCallback()).attachToRecyclerView(it.recyclerSortResult)

            // Fills the list from the products currently on sale, without waiting for the first
            // emission in observeActions.
            updateSortResult(routerViewModel.liveRoom.liveShowVM.productsOnSale)
            // Only in live-show mode does the container get a themed background with 8dp rounded
            // corners.
            if (routerViewModel.isSupportLiveShow) {
                it.container.background = DrawableBuilder()
                        .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(view.context, R.attr.base_theme_window_bg_color))
                        .cornerRadius(8.getDp())
                        .build()
            }
        }
    }

    /**
     * Shows the empty icon and text for an empty list but still calls setData, so old rows are
     * cleared too.
     */
    private fun updateSortResult(list: List<LPLiveProductModel>) {
        binding?.apply {
            if (list.isEmpty()) {
                ivSortEmptyIcon.visibility = View.VISIBLE
                tvSortEmptyDesc.visibility = View.VISIBLE
            } else {
                ivSortEmptyIcon.visibility = View.GONE
                tvSortEmptyDesc.visibility = View.GONE
            }
            adapter?.setData(list)
        }
    }

    override fun observeActions() {
        super.observeActions()

        // Each emission re-reads productsOnSale from the view model rather than using the emitted
        // list, so the screen shows whatever the view model holds at delivery time.
        compositeDisposable.add(routerViewModel.liveRoom.liveShowVM.observableOfSellProducts
                .observeOn(mainThread())
                .subscribe { list ->
                    binding?.run {
                        updateSortResult(routerViewModel.liveRoom.liveShowVM.productsOnSale)
                    }
                })

        // The following subscriptions patch sold count, inventory and flash-sale count on existing
        // rows; observeOn(mainThread()) is needed because they touch views.
        compositeDisposable.add(routerViewModel.liveRoom.liveShowVM.observableOfSellProductCountChange
                .observeOn(mainThread())
                .subscribe {
                    adapter?.updateSoldCountChange(it)
                })

        compositeDisposable.add(routerViewModel.liveRoom.liveShowVM.observableOfSellProductInventoryChange
                .observeOn(mainThread())
                .subscribe {
                    adapter?.updateSoldInventoryChange(it)
                })

        compositeDisposable.add(routerViewModel.liveRoom.liveShowVM.observableOfFlashSaleCountChange
                .observeOn(mainThread())
                .subscribe {
                    adapter?.updateFlashSaleCountChange(it)
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the same instance that init registered.
        adapter?.unregisterAdapterDataObserver(moveAdapterObserver)
        RxUtils.dispose(disposeOfSort)
    }

    /**
     * 只响应上下拖动，不响应侧滑
     */
    inner class MoveCallback : ItemTouchHelper.Callback() {

        /**
         * Drag flags UP or DOWN with swipe flags 0 means vertical reordering works and onSwiped is
         * never triggered.
         */
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val swipeFlag = 0//滑动方向
            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN//拖动方向
            return makeMovementFlags(dragFlags, swipeFlag)
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // Each step of a drag is passed to the adapter; returning true tells ItemTouchHelper
            // the move was accepted so the drag continues.
            adapter?.itemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
            return true
        }

        /**
         * Left empty because swiping is disabled in getMovementFlags.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }
    }

    inner class MoveAdapterObserver : RecyclerView.AdapterDataObserver() {


        /**
         * With 5 items lastPosition is 4: position 0 greys out tvChangeShelfStateOrTop, 4 greys
         * out tvDetailOrDown, and 2 enables both. With a single item, position 0 matches the first
         * branch first, so tvDetailOrDown stays enabled.
         */
        private fun updateVHEnableStatus(holder: ProductAdapter.ViewHolder, position: Int, lastPosition: Int) {
            when (position) {
                0 -> {
                    holder.tvChangeShelfStateOrTop.isEnabled = false
                    holder.tvChangeShelfStateOrTop.setTextColor(contextReference.getColor(R.color.base_assistant_text_color))
                    holder.tvDetailOrDown.isEnabled = true
                    holder.tvDetailOrDown.setTextColor(contextReference.getColor(R.color.base_white))
                }
                lastPosition -> {
                    holder.tvChangeShelfStateOrTop.isEnabled = true
                    holder.tvChangeShelfStateOrTop.setTextColor(contextReference.getColor(R.color.base_white))
                    holder.tvDetailOrDown.isEnabled = false
                    holder.tvDetailOrDown.setTextColor(contextReference.getColor(R.color.base_assistant_text_color))
                }
                else -> {
                    holder.tvChangeShelfStateOrTop.isEnabled = true
                    holder.tvChangeShelfStateOrTop.setTextColor(contextReference.getColor(R.color.base_white))
                    holder.tvDetailOrDown.isEnabled = true
                    holder.tvDetailOrDown.setTextColor(contextReference.getColor(R.color.base_white))
                }
            }
        }

        /**
         * Refreshes only the two rows involved in a move, re-applying the button states for their
         * new positions.
         */
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            // A move onto the same position changes nothing, so no refresh is needed.
            if (fromPosition == toPosition) return
            // update enable status
            binding?.run {
                val fromVH = recyclerSortResult.findViewHolderForAdapterPosition(fromPosition) as ProductAdapter.ViewHolder
                val toVH = recyclerSortResult.findViewHolderForAdapterPosition(toPosition) as ProductAdapter.ViewHolder
                adapter?.apply {
                    // The last index comes from the adapter's own itemCount, not from the
                    // observer's itemCount parameter.
                    updateVHEnableStatus(fromVH, fromPosition, this.itemCount - 1)
                    updateVHEnableStatus(toVH, toPosition, this.itemCount - 1)
                }
            }
        }
    }

}
