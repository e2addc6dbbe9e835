/*
 * Renders the live-show product list, picking one of four row types from the sorting flag, the
 * user's role and each product's shelf state. Each row gets its name, order number, price, sold
 * count, image, virtual-inventory countdown and flash-sale countdown. Teacher or assistant rows
 * send shelf, detail and explain clicks to the live room's show view model and the
 * ProductCallback. Student rows only open a browser purchase, and sort rows move products to the
 * top or bottom. Inventory timers are RxJava intervals kept per product id and per holder, one
 * flash-sale timer is shared by all rows, and all are disposed when the adapter leaves its
 * RecyclerView.
 */
package com.baijiayun.liveuibase.liveshow.shop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.getDateFromSecond
import com.baijiayun.bjyutils.getSecondsBetweenCurrent
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.toast.ToastCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.LPLiveProductInventoryModel
import com.baijiayun.livecore.models.LPLiveProductModel
import com.baijiayun.liveuibase.R

import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.TimeUnit

import io.reactivex.Observable

/**
 * isSorting forces every row into the drag layout whatever the role, isMultiClass only changes the
 * row background at creation, and callback receives the clicks that leave the list.
 */
class ProductAdapter(val context: Context, val liveRoom: LiveRoom, private val isSorting: Boolean, val callback: ProductCallback, private val isMultiClass: Boolean) : RecyclerView.Adapter<ProductAdapter.ViewHolder>() {

    /**
     * Held by reference, not copied, so itemMove and the top/bottom buttons reorder the caller's
     * own list in place; null means zero rows.
     */
    var productList: List<LPLiveProductModel>? = null
        private set
    /**
     * Last sold-count update received, kept so setData can apply it again to a freshly supplied
     * list.
     */
    private var productModel: LPLiveProductModel? = null
    /**
     * Last inventory update received, likewise applied again by setData to a new list.
     */
    private var productInventoryModel: LPLiveProductInventoryModel? = null
    /**
     * One running inventory timer per product id; starting a new timer for an id disposes the one
     * stored under it first, so a product never has two tickers.
     */
    private val disposeMap = HashMap<String, io.reactivex.disposables.Disposable>()
    /**
     * Sorting wins over role: with isSorting true every row is SORT_DRAG. Otherwise staff see
     * ON_SALE or NO_SHELF from isOnShelf, and everyone else sees ON_SALE_STUDENT.
     */
    override fun getItemViewType(position: Int): Int {
        if (isSorting) {
            return SORT_DRAG
        }
        return if (liveRoom.isTeacherOrAssistant) {
            if (productList?.let { it[position].isOnShelf } == true) ON_SALE else NO_SHELF
        } else {
            ON_SALE_STUDENT
        }
    }

    /**
     * Swaps exactly the two entries, so a single call from 0 to 2 turns A,B,C into C,B,A rather
     * than B,C,A. With a null list nothing happens and no notification is sent.
     */
    fun itemMove(fromPosition: Int, targetPosition: Int) {
        productList?.also {
            Collections.swap(it, fromPosition, targetPosition)
            notifyItemMoved(fromPosition, targetPosition)
        }
    }

    override fun getItemCount(): Int {
        return productList?.size ?: 0
    }

    /**
     * The list is non-null here because getItemCount reports zero rows while it is null. Order
     * matters: handleFlashSale runs after showProductPrice because it overwrites the price texts
     * when a flash sale is active.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = productList!![position]
        holder.tvProductName.setText(product.name)
        holder.tvOrder.setText(initOrder(product.serialNumber))
        showProductPrice(holder, product)
        //讲解
        val explainProduct = liveRoom.liveShowVM.explainProduct
        // The explain label and overlay are shown only on the row whose id matches the product
        // currently being explained.
        if (product.id.equals(explainProduct.id)) {
            holder.tvExplainLabel.visibility = View.VISIBLE
            holder.explainLayer.visibility = View.VISIBLE
        } else {
            holder.tvExplainLabel.visibility = View.GONE
            holder.explainLayer.visibility = View.GONE
        }
        if (product.showSold) {
            // The base count depends on soldCountType, and the virtual count is always added; for
            // example roomSaleCount 12 with virtualSaleCount 30 under ROOM_SALE_COUNT shows 42.
            val totalCount = if (product.soldCountType == LPConstants.LiveSoldCountType.ROOM_SALE_COUNT) {
                product.roomSaleCount + product.virtualSaleCount
            } else {
                product.totalSaleCount + product.virtualSaleCount
            }
            holder.tvProductSellCount.visibility = View.VISIBLE
            holder.tvProductSellCount.text = holder.tvProductSellCount.context.getString(R.string.bjy_base_sold_count, totalCount)
        } else {
            holder.tvProductSellCount.visibility = View.GONE
        }
        // Center-crops first and then rounds the corners by 4dp; the placeholder shows until the
        // image loads.
        val requestOptions = RequestOptions
                .bitmapTransform(MultiTransformation(CenterCrop(), RoundedCorners(4.dp)))
                .placeholder(R.drawable.live_show_ic_empty_sell_list)
        Glide.with(context).asBitmap().load(product.imgUrl).apply(requestOptions).into(holder.ivIcon)
        handleInventory(holder, product)
        handleFlashSale(holder, product)
        // itemViewType is the type the holder was created with, so the click wiring matches the
        // layout set up in onCreateViewHolder. Listeners are set again on every bind so a recycled
        // holder acts on its current product.
        when (holder.itemViewType) {
            ON_SALE -> {
                bindOnSale(holder, product)
            }
            ON_SALE_STUDENT -> {
                holder.tvBuy.setOnClickListener {
                    //开启浏览器购买
                    callback.onOpenBrowserToBuy(product)
                }
            }
            NO_SHELF -> {
                holder.tvChangeShelfStateOrTop.setOnClickListener {
                    //上架该商品
                    liveRoom.liveShowVM.requestChangeSaleState(product.id, true)
                    callback.onProductShelfStateChanged(product, true)
                }
                holder.tvDetailOrDown.setOnClickListener {
                    //查看商品详情
                    callback.onOpenProductDetail(product)
                }
            }
            SORT_DRAG -> {
                bindSortDrag(holder)
            }
        }
    }

    /**
     * Goods of type 0 show a cash price: the real price from discountPrice and the original price
     * struck through. For students, both are hidden when prices are turned off, and only the
     * original is hidden when isDiscountPriceHide is set. Any other goodType shows the same cash
     * layout when it has neither a voucher count nor a score. Otherwise it combines the cash price
     * with a coupon and/or score line in tvProductPriceScore.
     */
    @SuppressLint("SetTextI18n")
    private fun showProductPrice(holder: ViewHolder, product: LPLiveProductModel) {
        if(product.goodType == 0){
            holder.tvProductPriceScore.visibility = View.GONE
            holder.tvProductPrice.visibility = View.VISIBLE
            holder.tvRealPrice.visibility = View.VISIBLE
            // Only students are subject to the visibility switches; staff always see both prices
            // set just above.
            if (liveRoom.currentUser.type == LPConstants.LPUserType.Student) {
                if (liveRoom.liveShowVM.isProductPriceVisible) {
                    holder.tvProductPrice.visibility = View.VISIBLE
                    holder.tvRealPrice.visibility = View.VISIBLE
                    if (product.isDiscountPriceHide) {//是否隐藏原价
                        holder.tvProductPrice.visibility = View.GONE
                    }
                } else {
                    holder.tvProductPrice.visibility = View.GONE
                    holder.tvRealPrice.visibility = View.GONE
                }
            }
            // Zero or a negative discount shows the free text. Otherwise the amount is formatted
            // with two decimals, so 12.5 becomes "12.50" inside the price-prefix string.
            if(product.discountPrice<=0){
                holder.tvRealPrice.text = context.getString(R.string.bjy_base_show_shop_free)
            }else{
                holder.tvRealPrice.text = String.format(context.getString(R.string.bjy_base_sell_price_prefix), DecimalFormat("0.00").format(product.discountPrice))
            }
            holder.tvProductPrice.text = String.format(context.getString(R.string.bjy_base_sell_price_prefix), DecimalFormat("0.00").format(product.price))
        }else{
            // INVISIBLE keeps the struck price's space in the layout while the score line is
            // shown.
            holder.tvProductPrice.visibility = View.INVISIBLE
            holder.tvRealPrice.visibility=View.VISIBLE
            holder.tvProductPriceScore.visibility=View.VISIBLE
            // With no coupon and no score this branch repeats the cash-price rules, and the
            // visibility set just above is overwritten for students.
            if(product.exchangeVoucherNumber<=0&&product.exchangeVoucherScore<=0){//只显示真实价格
                if (liveRoom.currentUser.type == LPConstants.LPUserType.Student) {
                    if (liveRoom.liveShowVM.isProductPriceVisible) {
                        holder.tvProductPrice.visibility = View.VISIBLE
                        holder.tvRealPrice.visibility = View.VISIBLE
                        if (product.isDiscountPriceHide) {//是否隐藏原价
                            holder.tvProductPrice.visibility = View.GONE
                        }
                    } else {
                        holder.tvProductPrice.visibility = View.GONE
                        holder.tvRealPrice.visibility = View.GONE
                    }
                }
                if(product.discountPrice<=0){
                    holder.tvRealPrice.text = context.getString(R.string.bjy_base_show_shop_free)
                }else{
                    holder.tvRealPrice.text = String.format(context.getString(R.string.bjy_base_sell_price_prefix), DecimalFormat("0.00").format(product.discountPrice))
                }
                holder.tvProductPrice.text = String.format(context.getString(R.string.bjy_base_sell_price_prefix), DecimalFormat("0.00").format(product.price))
            }else{
                // Score only: a non-positive discount leaves the real price blank and shows the
                // score alone; a discount such as 9.9 shows "9.90" plus a "+ " score line.
                if(product.exchangeVoucherNumber<=0){
                    if(product.discountPrice<=0){
                        holder.tvRealPrice.text = ""
                        holder.tvProductPriceScore.text = "${context.getString(R.string.bjy_base_product_exchange_score,product.exchangeVoucherScore)}"
                    }else{
                        holder.tvRealPrice.text = String.format(context.getString(R.string.bjy_base_sell_price_prefix), DecimalFormat("0.00").format(product.discountPrice))
                        holder.tvProductPriceScore.text = "+ ${context.getString(R.string.bjy_base_product_exchange_score,product.exchangeVoucherScore)}"
                    }
                }else{
                    // Coupon only behaves the same way as score only, with the coupon count in
                    // place of the score.
                    if(product.exchangeVoucherScore<=0){
                        if(product.discountPrice<=0){
                            holder.tvRealPrice.text = ""
                            holder.tvProductPriceScore.text = "${context.getString(R.string.bjy_base_product_exchange_coupon,product.exchangeVoucherNumber)}"
                        }else{
                            holder.tvRealPrice.text = String.format(context.getString(R.string.bjy_base_sell_price_prefix), DecimalFormat("0.00").format(product.discountPrice))
                            holder.tvProductPriceScore.text = "+ ${context.getString(R.string.bjy_base_product_exchange_coupon,product.exchangeVoucherNumber)}"
                        }
                    }else{
                        // With both a coupon count and a score, the coupon fills the real-price
                        // slot and the score follows with "+ "; discountPrice is not shown at all.
                        holder.tvRealPrice.text ="${context.getString(R.string.bjy_base_product_exchange_coupon,product.exchangeVoucherNumber)}"
                        holder.tvProductPriceScore.text =
                            "+ ${context.getString(R.string.bjy_base_product_exchange_score,product.exchangeVoucherScore)}"
                    }
                }

            }
        }
    }

    /**
     * Starts from a clean state, re-enabling buy and stopping this holder's previous timer,
     * because the holder may have been bound to another product. It then shows the virtual stock
     * or the sold-out badge. If a timed reduction or clearing task is running, it computes the
     * current stock and starts a per-second timer that keeps stockTv in step.
     */
    @SuppressLint("SetTextI18n")
    private fun handleInventory(holder: ViewHolder, product: LPLiveProductModel) {
        holder.tvBuy.isEnabled = true
        holder.inventoryDisposable?.dispose()
        if (product.isVirtualInventoryIsOpen) {
            // A virtual inventory of exactly zero means sold out: the stock counter is hidden,
            // buying is disabled, and this product's timer stops.
            if (product.virtualInventory == 0L) {
                holder.stockContainer.visibility = View.GONE
                holder.soldOutContainer.visibility = View.VISIBLE
                holder.tvBuy.isEnabled = false

                disposeMap[product.id]?.dispose()
            } else {
                holder.stockContainer.visibility = View.VISIBLE
                holder.soldOutContainer.visibility = View.GONE
                holder.stockTv.text = "x" + product.virtualInventory
            }
        } else {
            disposeMap[product.id]?.dispose()
            holder.stockContainer.visibility = View.GONE
            holder.soldOutContainer.visibility = View.GONE
        }
        var stock = 0L
        // Reduction mode removes reducePercent of the inventory evenly over duration seconds
        // starting at beginTime. Once the window has passed, the final stock is shown, for example
        // 200 at 50% gives (100 - 50) * 200 / 100 = 100.
        if (!product.isStopTask && product.duration > 0 && product.reducePercent > 0) {
            val endTime = product.beginTime + product.duration
            val now = (System.currentTimeMillis() / 1000L)
            val leftTime = endTime - now
            if (leftTime < 0) {
                val vInventory = product.virtualInventory
                val reducePercent = product.reducePercent
                stock = ((100 - reducePercent) * vInventory / 100).toLong()
                holder.stockTv.text = "x$stock"
                return
            }
            // Mid-window stock is the inventory minus the per-second share times the elapsed
            // seconds. With 200 units, 50%, a 100-second duration and 40 seconds elapsed: 50 * 200
            // / 100 = 100, divided by 100 gives 1, times 40 gives 40, so x160.
            stock = Math.round(0.0 + product.virtualInventory - (product.reducePercent * product.virtualInventory / 100) / product.duration *
                    ((System.currentTimeMillis() / 1000L) - product.beginTime))
            holder.stockTv.text = "x$stock"
            disposeMap[product.id]?.dispose()
            // take(leftTime) emits at most one tick per remaining second, so the timer ends with
            // the window. Ticks are observed on the main thread because they write to the view.
            val disposeTemp = Observable.interval(1, TimeUnit.SECONDS).take(leftTime).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe {
                // The closure reads the product's live fields, which updateSoldInventoryChange can
                // overwrite in place. A duration reset to zero stops the timer instead of being
                // used as a divisor.
                if (product.duration == 0L) {
                    disposeMap[product.id]?.dispose()
                    return@subscribe
                }
                val previousStock = stock
                stock = Math.round(0.0 + product.virtualInventory - (product.reducePercent * product.virtualInventory / 100) / product.duration * ((System.currentTimeMillis() / 1000L) - product.beginTime))
                // The text changes and pulses only when the rounded stock actually moves: it
                // scales up to 1.2x over 300ms, then back over 200ms.
                if (stock != previousStock) {
                    holder.stockTv.text = "x$stock"
                    holder.stockTv.animate().scaleX(1.2f).scaleY(1.2f).setDuration(300).withEndAction {
                        holder.stockTv.animate().scaleX(1f).scaleY(1f).setDuration(200)
                    }
                }
            }
            // Kept both by product id and on the holder, so either a later bind of this product or
            // a rebind of this holder can stop it.
            disposeMap[product.id] = disposeTemp
            holder.inventoryDisposable = disposeTemp
            return
        }
        // Clearing mode drains the whole virtual inventory to zero over cleaningSeconds. Past the
        // end, x0 is shown and no timer is started.
        if (!product.isStopTask && product.cleaningSeconds > 0) {
            val endTime = product.beginTime + product.cleaningSeconds
            val now = (System.currentTimeMillis() / 1000L)
            val leftTime = endTime - now
            if (leftTime < 0) {
                stock = 0
                holder.stockTv.text = "x$stock"
                return
            }
            // For example 60 units over 120 seconds with 30 seconds elapsed: 30 * 60 / 120 = 15,
            // so x45.
            stock = product.virtualInventory - ((System.currentTimeMillis() / 1000L) - product.beginTime) * product.virtualInventory / product.cleaningSeconds
            holder.stockTv.text = "x$stock"
            disposeMap[product.id]?.dispose()
            val disposeTemp = Observable.interval(1, TimeUnit.SECONDS).take(leftTime).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe {
                if (product.cleaningSeconds == 0) {
                    disposeMap[product.id]?.dispose()
                    return@subscribe
                }
                val previousStock = stock
                stock = product.virtualInventory - ((System.currentTimeMillis() / 1000L) - product.beginTime) * product.virtualInventory / product.cleaningSeconds
                if (stock != previousStock) {
                    holder.stockTv.text = "x$stock"
                    holder.stockTv.animate().scaleX(1.2f).scaleY(1.2f).setDuration(300).withEndAction {
                        holder.stockTv.animate().scaleX(1f).scaleY(1f).setDuration(200)
                    }
                }
            }
            disposeMap[product.id] = disposeTemp
            holder.inventoryDisposable = disposeTemp
            return
        }
        // No countdown applies to this product, so any timer still stored for its id is stopped.
        disposeMap[product.id]?.dispose()
    }

    /**
     * 直播抢购的倒计时和秒杀库存
     */
    @SuppressLint("SetTextI18n")
    private fun handleFlashSale(holder: ViewHolder, product: LPLiveProductModel) {
        // Only a product with flash-sale info takes the paths below.
        val flashSaleInfo = product.flashSaleInfo ?: run {
            // No flash sale: a recycled holder's badge and stock are hidden.
            if (flashSaleHolder === holder) RxUtils.dispose(disposableOfFlashSale)
            holder.flashSaleTv.visibility = View.GONE
            holder.flashSaleStockContainer.visibility = View.GONE
            return
        }
        val expireTime = flashSaleInfo.expireTime
        // The flash sale counts as active only when its status is 1 and this second count is
        // positive.
        val leftSeconds = getSecondsBetweenCurrent(expireTime)
        if (product.flashSaleInfo.status == 1 && leftSeconds > 0) {
            holder.flashSaleTv.visibility = View.VISIBLE

            // The flash price takes the real-price slot and discountPrice becomes the struck
            // original. These views are made visible here without the student price-visibility
            // checks used in showProductPrice.
            if(product.goodType == 0){
                if(product.flashSaleInfo.price<=0){
                    holder.tvRealPrice.text = context.getString(R.string.bjy_base_show_shop_free)
                }else{
                    holder.tvRealPrice.text = String.format(context.getString(R.string.bjy_base_sell_price_prefix), DecimalFormat("0.00").format(product.flashSaleInfo.price))
                }
                holder.tvProductPrice.text = String.format(context.getString(R.string.bjy_base_sell_price_prefix), DecimalFormat("0.00").format(product.discountPrice))
                holder.tvProductPrice.visibility = View.VISIBLE
                holder.tvRealPrice.visibility = View.VISIBLE
                holder.tvProductPriceScore.visibility = View.GONE
            }else{
                holder.tvProductPrice.visibility=View.INVISIBLE
                holder.tvRealPrice.visibility=View.VISIBLE
                holder.tvProductPriceScore.visibility=View.VISIBLE

                // Without a coupon or score, a cash product's layout is used with the flash price;
                // otherwise the coupon and score combinations mirror showProductPrice, with the
                // flash price in place of discountPrice.
                if(product.exchangeVoucherNumber<=0&&product.exchangeVoucherScore<=0){//只显示真实价格
                    if(product.flashSaleInfo.price<=0){
                        holder.tvRealPrice.text = context.getString(R.string.bjy_base_show_shop_free)
                    }else{
                        holder.tvRealPrice.text = String.format(context.getString(R.string.bjy_base_sell_price_prefix), DecimalFormat("0.00").format(product.flashSaleInfo.price))
                    }
                    holder.tvProductPrice.text = String.format(context.getString(R.string.bjy_base_sell_price_prefix), DecimalFormat("0.00").format(product.discountPrice))
                    holder.tvProductPrice.visibility = View.VISIBLE
                    holder.tvRealPrice.visibility = View.VISIBLE
                    holder.tvProductPriceScore.visibility = View.GONE
                }else{
                    if(product.exchangeVoucherNumber<=0){
                        if(product.flashSaleInfo.price<=0){
                            holder.tvRealPrice.text = ""
                            holder.tvProductPriceScore.text = "${context.getString(R.string.bjy_base_product_exchange_score,product.exchangeVoucherScore)}"
                        }else{
                            holder.tvRealPrice.text = String.format(context.getString(R.string.bjy_base_sell_price_prefix), DecimalFormat("0.00").format(product.flashSaleInfo.price))
                            holder.tvProductPriceScore.text = "+ ${context.getString(R.string.bjy_base_product_exchange_score,product.exchangeVoucherScore)}"
                        }
                    }else{
                        if(product.exchangeVoucherScore<=0){
                            if(product.flashSaleInfo.price<=0){
                                holder.tvRealPrice.text = ""
                                holder.tvProductPriceScore.text = "${context.getString(R.string.bjy_base_product_exchange_coupon,product.exchangeVoucherNumber)}"
                            }else{
                                holder.tvRealPrice.text = String.format(context.getString(R.string.bjy_base_sell_price_prefix), DecimalFormat("0.00").format(product.flashSaleInfo.price))
                                holder.tvProductPriceScore.text = "+ ${context.getString(R.string.bjy_base_product_exchange_coupon,product.exchangeVoucherNumber)}"
                            }
                        }else{
                            holder.tvRealPrice.text ="${context.getString(R.string.bjy_base_product_exchange_coupon,product.exchangeVoucherNumber)}"
                            holder.tvProductPriceScore.text =
                                "+ ${context.getString(R.string.bjy_base_product_exchange_score,product.exchangeVoucherScore)}"
                        }
                    }

                }
            }

            // The first value is written at once so the badge is filled before the first
            // one-second tick.
            holder.flashSaleTv.setText(getDateFromSecond("HH:mm:ss", leftSeconds))

            // Only one flash-sale timer exists for the whole adapter. Binding another row with
            // remaining stock cancels the previous row's ticker, so only the most recently bound
            // such row counts down live.
            if (product.flashSaleInfo.stockCount > 0) {//还有余量
                RxUtils.dispose(disposableOfFlashSale)
                flashSaleHolder = holder
                // The tick index starts at 0, so the text shows leftSeconds - 1 - it. With 5
                // seconds left the ticks show 4, 3, 2, 1, 0, and on tick 4 the badge is hidden and
                // the regular prices are restored.
                disposableOfFlashSale = Observable.interval(1, TimeUnit.SECONDS).take(leftSeconds).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe {
                    holder.flashSaleTv.setText(getDateFromSecond("HH:mm:ss", leftSeconds - 1 - it))
                    if (it == leftSeconds - 1) {
                        RxUtils.dispose(disposableOfFlashSale)
                        holder.flashSaleTv.visibility = View.GONE
                        holder.flashSaleStockContainer.visibility = View.GONE
                        //原价格显示
                        showProductPrice(holder,product)
                    }
                }
                holder.flashSaleStockContainer.visibility = View.VISIBLE
                holder.flashSaleStockTv.text = "x${product.flashSaleInfo.stockCount}"
            } else {//无余量
                RxUtils.dispose(disposableOfFlashSale)
                holder.flashSaleTv.visibility = View.GONE
                holder.flashSaleStockContainer.visibility = View.GONE
                //原价格显示
                showProductPrice(holder,product)
            }
        } else {
            // Inactive or expired: the prices set by showProductPrice earlier in this bind stay as
            // they are.
            RxUtils.dispose(disposableOfFlashSale)
            holder.flashSaleTv.visibility = View.GONE
            holder.flashSaleStockContainer.visibility = View.GONE
        }
    }

    /**
     * Shared by every row; see flashSaleHolder for the row it currently drives.
     */
    private var disposableOfFlashSale: io.reactivex.disposables.Disposable? = null

    // Holder whose row the flash-sale countdown updates.
    private var flashSaleHolder: ViewHolder? = null

    /**
     * Positions are read at click time through bindingAdapterPosition, so the buttons act on the
     * row's current place after earlier moves. The ArrayList cast requires productList to be a
     * java.util.ArrayList; any other list type throws ClassCastException on click.
     */
    private fun bindSortDrag(holder: ViewHolder) {
        holder.tvChangeShelfStateOrTop.setOnClickListener {
            topFirst(productList as ArrayList<LPLiveProductModel>, holder.bindingAdapterPosition)
            // A full refresh is needed because moving one item changes which rows sit first and
            // last, and so which buttons are enabled.
            notifyDataSetChanged()
        }
        holder.tvDetailOrDown.setOnClickListener {
            downLast(productList as ArrayList<LPLiveProductModel>, holder.bindingAdapterPosition)
            notifyDataSetChanged()
        }
        //重绘按钮状态
        if (itemCount == 1) {
            holder.tvChangeShelfStateOrTop.isEnabled = false
            holder.tvChangeShelfStateOrTop.setTextColor(context.getColor(R.color.base_assistant_text_color))
            holder.tvDetailOrDown.isEnabled = false
            holder.tvDetailOrDown.setTextColor(context.getColor(R.color.base_assistant_text_color))
        } else if (holder.bindingAdapterPosition == 0) {
            holder.tvChangeShelfStateOrTop.isEnabled = false
            holder.tvChangeShelfStateOrTop.setTextColor(context.getColor(R.color.base_assistant_text_color))
            holder.tvDetailOrDown.isEnabled = true
            holder.tvDetailOrDown.setTextColor(context.getColor(R.color.base_white))
        } else if (holder.bindingAdapterPosition == itemCount - 1) {
            holder.tvChangeShelfStateOrTop.isEnabled = true
            holder.tvChangeShelfStateOrTop.setTextColor(context.getColor(R.color.base_white))
            holder.tvDetailOrDown.isEnabled = false
            holder.tvDetailOrDown.setTextColor(context.getColor(R.color.base_assistant_text_color))
        } else {
            holder.tvChangeShelfStateOrTop.isEnabled = true
            holder.tvChangeShelfStateOrTop.setTextColor(context.getColor(R.color.base_white))
            holder.tvDetailOrDown.isEnabled = true
            holder.tvDetailOrDown.setTextColor(context.getColor(R.color.base_white))
        }
    }

    /**
     * Removes the item and inserts it at the front; for example index 2 of A,B,C gives C,A,B.
     */
    private fun topFirst(list: ArrayList<LPLiveProductModel>, index: Int) {
        list.add(0, list.removeAt(index))

    }

    /**
     * Removes the item and appends it; for example index 0 of A,B,C gives B,C,A.
     */
    private fun downLast(list: ArrayList<LPLiveProductModel>, index: Int) {
        list.add(list.removeAt(index))
    }

    /**
     * 只显示在售商品
     */
    private fun bindOnSale(holder: ViewHolder, product: LPLiveProductModel) {
        // The take-off-shelf button is disabled only on the product currently being explained;
        // with no product explained, every row's button stays enabled.
        holder.tvChangeShelfStateOrTop.setEnabled(TextUtils.isEmpty(liveRoom.liveShowVM.explainProduct.id)||product.id!=liveRoom.liveShowVM.explainProduct.id)
        holder.tvChangeShelfStateOrTop.setTextColor(context.resources.getColor( if (TextUtils.isEmpty(liveRoom.liveShowVM.explainProduct.id)||product.id!=liveRoom.liveShowVM.explainProduct.id)  R.color.base_white else R.color.base_assistant_text_color, null))
        if (TextUtils.isEmpty(liveRoom.liveShowVM.explainProduct.id)) {
            // The explain label uses the partner's custom product name when one is set, and the
            // fixed fallback label otherwise.
            holder.tvProductExplain.text = context.getString(R.string.bjy_base_show_shop_explain, if (!TextUtils.isEmpty(liveRoom.partnerConfig.productCustomRename)) liveRoom.partnerConfig.productCustomRename else "商品")
        } else {
            // The product being explained shows the cancel text; every other row offers to explain
            // itself.
            if (product.id == liveRoom.liveShowVM.explainProduct.id) {
                holder.tvProductExplain.text = context.getString(R.string.bjy_base_show_shop_cancel_explain)
            } else {
                holder.tvProductExplain.text = context.getString(R.string.bjy_base_show_shop_explain, if (!TextUtils.isEmpty(liveRoom.partnerConfig.productCustomRename)) liveRoom.partnerConfig.productCustomRename else "商品")
            }
        }
        holder.tvChangeShelfStateOrTop.setOnClickListener {
            //下架该商品
            liveRoom.liveShowVM.requestChangeSaleState(product.id, false)

            callback.onProductShelfStateChanged(product, false)
        }
        holder.tvDetailOrDown.setOnClickListener {
            //查看商品详情
            callback.onOpenProductDetail(product)
        }
        holder.tvProductExplain.setOnClickListener {
            // Explaining is refused with a toast while products are not visible, and no request is
            // sent.
            if(!liveRoom.liveShowVM.isProductVisible){
                ToastCompat.showToast(context,context.getString(R.string.bjy_base_show_shop_explain_before), Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            // Clicking the product already being explained requests an empty id instead of its own
            // id; any other row requests its own id.
            if (!TextUtils.isEmpty(liveRoom.liveShowVM.explainProduct.id) && TextUtils.equals(product.id, liveRoom.liveShowVM.explainProduct.id)) {
                liveRoom.liveShowVM.requestExplainProduct("")
                return@setOnClickListener
            }
            liveRoom.liveShowVM.requestExplainProduct(product.id)
        }
    }

    /**
     * Sets the parts of a row that depend only on its type once, at creation. Per-product text,
     * enabled states and listeners are applied in onBindViewHolder, and a type outside the four
     * returns the holder unchanged.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.bjy_base_show_item_product, parent, false)
        val holder = ViewHolder(root)
        if (isMultiClass) {
            // In multi-class mode the row background is a solid color read from the theme
            // attribute instead of the layout default.
            holder.container.background = DrawableBuilder().solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(holder.container.context, R.attr.base_theme_window_bg_color)).build()
        }
        return when (viewType) {
            ON_SALE -> {
                holder.optContainer.visibility = View.VISIBLE
                holder.tvBuy.visibility = View.GONE
                holder.tvProductExplain.visibility = View.VISIBLE
                holder.tvDragTip.visibility = View.GONE
                holder.tvChangeShelfStateOrTop.text = context.getString(R.string.bjy_base_show_shop_turn_to_not_on_sale)
                holder.tvChangeShelfStateOrTop.setTextColor(context.getColor(R.color.base_white))
                holder.tvChangeShelfStateOrTop.setBackgroundResource(R.drawable.live_sell_go2opt_bg)
                holder.tvDetailOrDown.text = context.getString(R.string.bjy_base_show_shop_turn_to_detail)
                return holder
            }
            ON_SALE_STUDENT -> {
                // Students get only the buy button; the staff operation container is hidden.
                holder.optContainer.visibility = View.GONE
                holder.tvBuy.visibility = View.VISIBLE
                return holder
            }
            NO_SHELF -> {
                holder.optContainer.visibility = View.VISIBLE
                holder.tvBuy.visibility = View.GONE
                holder.tvProductExplain.visibility = View.GONE
                holder.tvDragTip.visibility = View.GONE
                holder.tvChangeShelfStateOrTop.text = context.getString(R.string.bjy_base_show_shop_turn_to_on_sale)
                holder.tvChangeShelfStateOrTop.setTextColor(context.getColor(R.color.base_white))
                holder.tvChangeShelfStateOrTop.setBackgroundResource(R.drawable.bjy_show_bg_enable_on_sale)

                // The enabled state is set explicitly because bindOnSale is the only other code
                // that changes this button for staff rows.
                holder.tvChangeShelfStateOrTop.setEnabled(true)
                holder.tvDetailOrDown.text = context.getString(R.string.bjy_base_show_shop_turn_to_detail)
                return holder
            }
            SORT_DRAG -> {
                holder.optContainer.visibility = View.VISIBLE
                holder.tvBuy.visibility = View.GONE
                holder.tvProductExplain.visibility = View.GONE
                holder.tvDragTip.visibility = View.VISIBLE
                holder.tvChangeShelfStateOrTop.text = context.getString(R.string.bjy_base_show_shop_sort_top)
                holder.tvChangeShelfStateOrTop.setTextColor(context.getColor(R.color.base_white))
                holder.tvChangeShelfStateOrTop.setBackgroundResource(R.drawable.live_sell_go2opt_bg)
                holder.tvDetailOrDown.text = context.getString(R.string.bjy_base_show_shop_sort_bottom)
                return holder
            }
            else -> {
                return holder
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Stops every inventory countdown and the flash-sale countdown so no timer keeps updating detached rows.
        RxUtils.dispose(disposableOfFlashSale)
        for (entry in disposeMap.entries) {
            entry.value.dispose()
        }
        disposeMap.clear()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(productList: List<LPLiveProductModel>?) {
        this.productList = productList
        if (productModel != null) {
            updateSoldCountChange(productModel!!)
        }
        if (productInventoryModel != null) {
            updateSoldInventoryChange(productInventoryModel!!, false)
        }
        notifyDataSetChanged()
    }

    /**
     * Matches on goodsId rather than product id and changes stockCount on the listed product in
     * place. Products without flash-sale info are skipped, and every match is refreshed, not just
     * the first.
     */
    fun updateFlashSaleCountChange(flashSaleInfo: LPLiveProductModel.FlashSaleInfo) {
        productList?.forEachIndexed { index, product ->
            if (product.flashSaleInfo != null && product.flashSaleInfo.goodsId.equals(flashSaleInfo.goodsId)){
                product.flashSaleInfo.stockCount= flashSaleInfo.stockCount
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Remembers the update for setData, then copies the three sale counts into the first listed
     * product with the same id and stops. With needRefresh false the data changes without a
     * redraw.
     */
    fun updateSoldCountChange(product: LPLiveProductModel, needRefresh: Boolean = true) {
        productModel = product
        productList?.forEachIndexed { index, listedProduct ->
            if (listedProduct.id == product.id) {
                listedProduct.totalSaleCount = product.totalSaleCount
                listedProduct.virtualSaleCount = product.virtualSaleCount
                listedProduct.roomSaleCount = product.roomSaleCount
                if (needRefresh) {
                    notifyItemChanged(index)
                }
                return
            }
        }
    }

    /**
     * The model's id is compared through toString against the listed product's string id. Fields
     * are copied in place, so running inventory timers for that product see them on their next
     * tick.
     */
    fun updateSoldInventoryChange(model: LPLiveProductInventoryModel, needRefresh: Boolean = true) {
        productInventoryModel = model
        productList?.forEachIndexed { index, listedProduct ->
            if (listedProduct.id == model.id.toString()) {
                listedProduct.beginTime = model.beginTime
                listedProduct.isStopTask = model.isStopTask
                listedProduct.cleaningSeconds = model.cleaningSeconds
                listedProduct.duration = model.duration
                listedProduct.reducePercent = model.reducePercent
                listedProduct.virtualInventory = model.virtualInventory
                listedProduct.isVirtualInventoryIsOpen = model.virtualInventoryIsOpen()
                if (needRefresh) {
                    notifyItemChanged(index)
                }
                return
            }
        }
    }

    /**
     * Negative serial numbers show as "0"; for example -1 gives "0" and 7 gives "7".
     */
    private fun initOrder(order: Int): String {
        if (order < 0) {
            return "0"
        }
        return order.toString()
    }

    /**
     * Looks up every child view once, at creation; each id must exist in the inflated layout, or
     * the !! throws when the holder is built.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivIcon: ImageView = itemView.findViewById(R.id.live_show_product_icon)!!
        var tvOrder: TextView = itemView.findViewById(R.id.live_show_product_order)!!
        var tvProductName: TextView = itemView.findViewById(R.id.live_show_product_name)!!
        var tvProductSellCount: TextView = itemView.findViewById(R.id.live_show_product_sell_count)!!
        var tvBuy: TextView = itemView.findViewById(R.id.live_show_product_buy)!!

        var tvRealPrice: TextView = itemView.findViewById(R.id.live_show_product_real_price)!!
        var tvProductPrice: TextView = itemView.findViewById(R.id.live_show_product_price)!!

        var optContainer: RelativeLayout = itemView.findViewById(R.id.live_show_product_opt_container)!!
        var tvDetailOrDown: TextView = itemView.findViewById(R.id.live_show_product_check_detail_or_down)!!
        var tvChangeShelfStateOrTop: TextView = itemView.findViewById(R.id.live_show_product_change_shelf_state_or_top)!!
        var tvProductExplain: TextView = itemView.findViewById(R.id.live_show_product_explain)!!
        var tvDragTip: TextView = itemView.findViewById(R.id.tv_drag_tip)!!
        var tvExplainLabel: TextView = itemView.findViewById(R.id.live_show_explain_label)!!
        var explainLayer: View = itemView.findViewById(R.id.live_show_explain_layer)!!
        var container: View = itemView.findViewById(R.id.container)!!
        var stockContainer: View = itemView.findViewById(R.id.live_show_sold_stock_container)!!
        var soldOutContainer: View = itemView.findViewById(R.id.live_show_sold_out_container)!!
        var stockTv: TextView = itemView.findViewById(R.id.live_show_sold_stock_tv)!!
        var flashSaleTv: TextView = itemView.findViewById(R.id.live_show_flash_sale_tv)!!
        var flashSaleStockTv: TextView = itemView.findViewById(R.id.live_show_flash_sale_stock_tv)!!
        var flashSaleStockContainer: View = itemView.findViewById(R.id.live_show_flash_sale_stock_container)!!
        var tvProductPriceScore: TextView = itemView.findViewById(R.id.live_show_product_price_score)!!
        /**
         * Timer started for whichever product this holder last showed; handleInventory disposes it
         * on the next bind.
         */
        var inventoryDisposable: io.reactivex.disposables.Disposable? = null

        init {
            // The original price is struck through for the holder's whole life. The assignment
            // sets the full flag set, not just the strike-through bit.
            tvProductPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    /**
     * Host hooks for actions the list cannot finish itself: shelf changes are reported after the
     * request to the view model is sent, and purchases and details are opened by the host.
     */
    interface ProductCallback {
        fun onProductShelfStateChanged(product: LPLiveProductModel, isOnShelf: Boolean)

        fun onOpenBrowserToBuy(product: LPLiveProductModel)

        fun onOpenProductDetail(product: LPLiveProductModel)

        fun onExplainProduct(product: LPLiveProductModel)

        fun onBackToShop(fragment: Fragment)
    }

    /**
     * View types used by getItemViewType and onCreateViewHolder; SORT_DRAG is chosen before any
     * role check.
     */
    companion object {
        private const val ON_SALE = 0
        private const val ON_SALE_STUDENT = 1
        private const val NO_SHELF = 2
        private const val SORT_DRAG = 3
    }
}
