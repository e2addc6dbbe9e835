/*
 * Shows the product currently being explained in a live-show room as an overlay card, which is
 * either a large centred card that shrinks after a 15-second countdown or a small card in the
 * lower-right corner. Nothing is subscribed until actionNavigateToMain emits true; initSuccess
 * then listens to the room's live-show streams. Explain events pick, refresh or clear the product,
 * shelf updates hide it, and inventory and flash-sale events feed handleInventory and
 * handleFlashSale, which run one-second Rx intervals for a falling stock figure and a sale
 * countdown. The current product, the last inventory event and isShowSmallWindow are shared by all
 * handlers. Each subscription lives in its own field, is disposed before being replaced, and is
 * disposed in onDestroyView.
 */
package com.baijiayun.liveuibase.liveshow.shop

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.getDateFromSecond
import com.baijiayun.bjyutils.getSecondsBetweenCurrent
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.bumptech.glide.Glide
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.LPLiveProductInventoryModel
import com.baijiayun.livecore.models.LPLiveProductModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.databinding.BjyBaseShopExplainFragmentBinding
import com.baijiayun.liveuibase.listeners.CallbackManager

import io.reactivex.Observable

import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

class ShopExplainFragment : BasePadFragment() {

    companion object {
        /**
         * Takes no arguments; all product data arrives later through the router view model's
         * streams.
         */
        fun newInstance(): ShopExplainFragment {
            return ShopExplainFragment()
        }
    }

    /**
     * Assigned in init; reading binding before init has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: BjyBaseShopExplainFragmentBinding
    private val binding get() = _binding

    /**
     * The timer field drives the big card's countdown, inventory drives the falling stock figure,
     * and flashSale drives the sale countdown; the other five fields hold the stream subscriptions
     * made in initSuccess.
     */
    private var disposableOfTimer: io.reactivex.disposables.Disposable? = null
    private var disposableOfExplain: io.reactivex.disposables.Disposable? = null
    private var disposableOfProductUpdate: io.reactivex.disposables.Disposable? = null
    private var disposableOfProductPriceUpdate: io.reactivex.disposables.Disposable? = null
    private var disposableOfInventory: io.reactivex.disposables.Disposable? = null
    private var disposableOfInventoryChange: io.reactivex.disposables.Disposable? = null
    private var disposableOfFlashSaleInfo: io.reactivex.disposables.Disposable? = null
    private var disposableOfFlashSale: io.reactivex.disposables.Disposable? = null

    /**
     * The product shown now, or null when no card is shown; the explain handler compares its id
     * with incoming ids to tell a new product from a repeat.
     */
    private var product: LPLiveProductModel? = null

    /**
     * Lazy so that the same Observer instance is registered in observeActions and removed in
     * onDestroyView. Only a true value calls initSuccess; false and null are ignored.
     */
    private val navigateToMainObserver: Observer<Boolean?> by lazy {
        Observer { b ->
            if (b == true) {
                initSuccess()
            }
        }
    }

    /**
     * Set to true by showExplainProductSmall and to false by showExplainProductBig; the
     * switch2FullScreen observer reads it to decide whether the small card needs a new layout.
     */
    private var isShowSmallWindow = false

    /**
     * Stores the product and binds its name, image and price. A tap goes to the registered
     * shopProductCallback when one exists, otherwise buyUrl opens in the embedded web view.
     */
    private fun initProduct(product: LPLiveProductModel) {
        this.product = product
        binding.shopExplainProductContainer.setOnClickListener {
            if (CallbackManager.getInstance().shopProductCallback != null) {
                CallbackManager.getInstance().shopProductCallback?.onExplainProduct(contextReference, product)
            } else {
                openProductDetail(product.buyUrl)
            }
        }
        binding.shopExplainProductName.text = product.name
        Glide.with(this).asBitmap().load(product.imgUrl).into(binding.shopExplainProductIcon)
        showExplainProductPrice(product)
    }


    /**
     * Last inventory event seen. It is cached in the inventory stream's filter even while no
     * product is shown, so a product chosen later can apply it at once.
     */
    private var productInventoryModel: LPLiveProductInventoryModel? = null

    /**
     * Subscribes to the live-show streams; every subscriber switches to the main thread before
     * touching views.
     */
    private fun initSuccess() {
        disposableOfExplain = routerViewModel.liveRoom.liveShowVM.observableOfProductExplain
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { model ->
                    binding.liveShowSoldOutContainer.visibility = View.GONE
                    // An empty id means explaining has stopped: the card timer, stock interval and
                    // sale countdown are stopped, every container is hidden and the product is
                    // cleared.
                    if (TextUtils.isEmpty(model.id)) {
                        RxUtils.dispose(disposableOfTimer)
                        RxUtils.dispose(disposableOfInventory)
                        RxUtils.dispose(disposableOfFlashSale)
                        binding.shopExplainProductContainer.visibility = View.GONE
                        binding.shopExplainCloseContainer.visibility = View.GONE
                        binding.liveShowSoldStockContainer.visibility = View.GONE
                        binding.liveShowSoldOutContainer.visibility = View.GONE
                        binding.liveShowFlashSaleStockContainer.visibility = View.GONE
                        this.product = null
                    } else if (model.id != product?.id) {
                        this.product = model
                        // product!! cannot be null here because it was assigned from model on the
                        // line before.
                        initProduct(product!!)
                        if (routerViewModel.liveRoom.partnerConfig.enableLiveSellrecommendProductPopup) {
                            showExplainProductBig()
                        } else {
                            showExplainProductSmall()
                        }
                        // Applies the cached inventory; handleInventory itself copies fields only
                        // when the ids match.
                        if (productInventoryModel != null) {
                            handleInventory(product!!, productInventoryModel!!)
                        }
                        handleFlashSale(product!!)
                    } else {
                        // Same id sent again: the existing product object is kept and only its
                        // price, sale and inventory views are re-rendered, without changing the
                        // card size.
                        showExplainProductPrice(product!!)
                        handleFlashSale(product!!)
                        if (productInventoryModel != null) {
                            handleInventory(product!!, productInventoryModel!!)
                        }
                    }
                }

        // Keeps the card only when the list holds an on-shelf item whose id equals the current
        // product's id. Otherwise the card and close container are hidden and the product is
        // cleared.
        disposableOfProductUpdate = routerViewModel.liveRoom.liveShowVM.observableOfSellProducts
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { lpLiveProductModels ->
                    if (lpLiveProductModels.any { it.id == product?.id && it.isOnShelf }) return@subscribe
                    binding.shopExplainProductContainer.visibility = View.GONE
                    binding.shopExplainCloseContainer.visibility = View.GONE
                    this.product = null
                }
        // This observer is tied to the fragment's lifecycle. The small card's right margin depends
        // on the full-screen flag, so a visible small card is laid out again whenever that flag
        // changes.
        routerViewModel.switch2FullScreen.observe(this) {
            if (it != null) {
                if (isShowSmallWindow && binding.shopExplainProductContainer.visibility == View.VISIBLE) {
                    showExplainProductSmall()
                }
            }
        }

        // The filter drops events unless the current user is a student. Only for students does the
        // price container follow isProductPriceVisible.
        disposableOfProductPriceUpdate = routerViewModel.liveRoom.liveShowVM
                .observableOfProductPriceVisible
                .filter { routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Student }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    binding.shopExplainProductPriceContainer
                            .visibility = if (routerViewModel.liveRoom.liveShowVM.isProductPriceVisible) View.VISIBLE else View.GONE
                }
        disposableOfInventoryChange = routerViewModel.liveRoom
                .liveShowVM
                .observableOfSellProductInventoryChange
                .filter {
                    // Side effect inside the filter: every event is cached before the null check,
                    // and this runs on the emitting thread because observeOn comes later.
                    productInventoryModel = it
                    this.product != null
                }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    product?.let { p -> handleInventory(p, it) }
                }
        // Updates the sale stock only when the event's goodsId matches the current product's
        // flashSaleInfo.
        disposableOfFlashSaleInfo = routerViewModel.liveRoom.liveShowVM
                .observableOfFlashSaleCountChange
                .filter {
                    product != null
                }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    val model = product ?: return@subscribe
                    if (model.flashSaleInfo != null && model.flashSaleInfo.goodsId == it.goodsId) {
                        // Checks stockCount on the product's stored flashSaleInfo, not on the
                        // event. When it is zero the sale label, countdown and stock badge go away
                        // and the normal price returns.
                        if (model.flashSaleInfo.stockCount == 0) {
                            RxUtils.dispose(disposableOfFlashSale)
                            binding.shopExplainFlashSaleTv.visibility = View.GONE
                            binding.shopExplainingTv.visibility = View.VISIBLE
                            binding.liveShowFlashSaleStockContainer.visibility = View.GONE
                            showExplainProductPrice(model)
                            return@subscribe
                        }
                        // Shows the event's stock count and pulses it, scaling up to 1.2 over 300
                        // ms and back to 1.0 over 200 ms.
                        binding.liveShowFlashSaleStockTv.text = "x${it.stockCount}"

                        binding.liveShowFlashSaleStockTv
                            .animate()
                            .scaleX(1.2f)
                            .scaleY(1.2f)
                            .setDuration(300)
                            .withEndAction {
                                binding.liveShowFlashSaleStockTv
                                    .animate()
                                    .scaleX(1.0f)
                                    .scaleY(1.0f)
                                    .setDuration(200)
                            }
                    }
                }
    }

    /**
     * Copies the inventory fields onto the product when the ids match (the inventory id converted
     * to a string). It then sets the sold-out and stock views and picks one of two falling-stock
     * modes: a percentage reduction over duration, or clearing to zero over cleaningSeconds. If
     * neither applies, any running stock interval is stopped.
     */
    @SuppressLint("SetTextI18n")
    private fun handleInventory(model: LPLiveProductModel, inventoryModel: LPLiveProductInventoryModel) {
        if (model.id == inventoryModel.id.toString()) {
            model.beginTime = inventoryModel.beginTime
            model.isStopTask = inventoryModel.isStopTask
            model.cleaningSeconds = inventoryModel.cleaningSeconds
            model.duration = inventoryModel.duration
            model.reducePercent = inventoryModel.reducePercent
            model.virtualInventory = inventoryModel.virtualInventory
            model.isVirtualInventoryIsOpen = inventoryModel.virtualInventoryIsOpen()
        }
        // Clicks are re-enabled on every call, so a sold-out state from an earlier call is undone
        // when stock comes back.
        binding.shopExplainProductContainer.isEnabled = true
        binding.shopExplainProductBuyBtn.isEnabled = true
        // With virtual inventory open, zero stock shows the sold-out badge and disables both the
        // card and the buy button. Any other amount shows the stock badge.
        if (model.isVirtualInventoryIsOpen) {
            if (model.virtualInventory == 0L) {
                binding.liveShowSoldStockContainer.visibility = View.GONE
                binding.liveShowSoldOutContainer.visibility = View.VISIBLE
                binding.shopExplainProductContainer.isEnabled = false
                binding.shopExplainProductBuyBtn.isEnabled = false
                disposableOfInventory?.dispose()
            } else {
                binding.liveShowSoldStockContainer.visibility = View.VISIBLE
                binding.liveShowSoldOutContainer.visibility = View.GONE
            }
        } else {
            disposableOfInventory?.dispose()
            binding.liveShowSoldStockContainer.visibility = View.GONE
            binding.liveShowSoldOutContainer.visibility = View.GONE
        }
        // Mutable and captured by the interval lambdas, so each tick compares its new value with
        // the last value shown.
        var number: Long = 0
        // Percentage mode needs a task that is not stopped, a positive duration and a positive
        // reducePercent; it takes priority over cleaning mode.
        if (!model.isStopTask && model.duration > 0 && model.reducePercent > 0) {
            val end: Long = model.duration + model.beginTime
            val leftSeconds: Long = end - System.currentTimeMillis() / 1000
            val virtualInventory = model.virtualInventory.toFloat()
            val reducePercent = model.reducePercent
            // The window has already ended, so the final value is shown and no interval starts;
            // for example 200 units at 30% gives (100 - 30) * 200 / 100 = 140.
            if (leftSeconds < 0) {
                number = (((100 - reducePercent) * virtualInventory) / 100).toLong()
                binding.liveShowSoldStockTv.text = "x$number"
                return
            }
            // Linear drop from virtualInventory at beginTime to (100 - reducePercent)% of it at
            // beginTime + duration, all in seconds. Example: 200 units, 30%, duration 600, 300 s
            // elapsed gives 200 - 30 * 200 / 100 / 600 * 300 = 170, passed through Math.round.
            number = Math.round(0.0 + virtualInventory - reducePercent * virtualInventory / 100 / model.duration * (System.currentTimeMillis() / 1000 - model.beginTime))
            binding.liveShowSoldStockTv.text = "x$number"
            disposableOfInventory?.dispose()
            // take(leftSeconds) ends the ticker at the end of the window. Each tick works the
            // value out from the wall clock, so a late tick cannot drift, and the text and pulse
            // change only when the rounded value changes.
            disposableOfInventory = Observable.interval(1, TimeUnit.SECONDS)
                    .take(leftSeconds)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe {
                        val old = number
                        val inventory = model.virtualInventory.toFloat()
                        number = Math.round(0.0 + inventory - model.reducePercent * inventory / 100 / model.duration * (System.currentTimeMillis() / 1000 - model.beginTime))
                        if (number != old) {
                            binding.liveShowSoldStockTv.text = "x$number"
                            binding.liveShowSoldStockTv
                                    .animate()
                                    .scaleX(1.2f)
                                    .scaleY(1.2f)
                                    .setDuration(300)
                                    .withEndAction {
                                        binding.liveShowSoldStockTv
                                                .animate()
                                                .scaleX(1.0f)
                                                .scaleY(1.0f)
                                                .setDuration(200)
                                    }
                        }
                    }
            return
        }
        // Cleaning mode lowers the stock in a straight line to zero over cleaningSeconds, measured
        // from beginTime.
        if (!model.isStopTask && model.cleaningSeconds > 0) {
            val end: Long = model.cleaningSeconds + model.beginTime
            val leftSeconds: Long = end - System.currentTimeMillis() / 1000
            // The cleaning window is over, so the stock shows as zero.
            if (leftSeconds < 0) {
                binding.liveShowSoldStockTv.text = "x0"
                return
            }
            // Multiplying before dividing keeps the integer result exact enough; for example 100
            // units, a 50 s window and 20 s elapsed give 100 - 20 * 100 / 50 = 60.
            number = (model.virtualInventory - (System.currentTimeMillis() / 1000 - model.beginTime) * model.virtualInventory / model.cleaningSeconds)
            binding.liveShowSoldStockTv.text = "x$number"
            disposableOfInventory?.dispose()
            // Same ticker pattern as percentage mode: it stops after leftSeconds ticks and redraws
            // only when the value changes.
            disposableOfInventory = Observable.interval(1, TimeUnit.SECONDS)
                    .take(leftSeconds)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe {
                        val old = number
                        number = (model.virtualInventory - (System.currentTimeMillis() / 1000 - model.beginTime) * model.virtualInventory / model.cleaningSeconds)
                        if (number != old) {
                            binding.liveShowSoldStockTv.text = "x$number"
                            binding.liveShowSoldStockTv
                                    .animate()
                                    .scaleX(1.2f)
                                    .scaleY(1.2f)
                                    .setDuration(300)
                                    .withEndAction {
                                        binding.liveShowSoldStockTv
                                                .animate()
                                                .scaleX(1.0f)
                                                .scaleY(1.0f)
                                                .setDuration(200)
                                    }
                        }
                    }
            return
        }
        // Neither mode applies, so any stock interval left from an earlier product or event is
        // stopped.
        disposableOfInventory?.dispose()
    }

    /**
     * Any sale that has no info, is not active or has run out falls back to the normal label. An
     * active sale shows the sale price (the free text when it is zero or less) as the main price,
     * discountPrice as the struck-through price, an HH:mm:ss countdown, and the stock badge when
     * stock is above zero.
     */
    @SuppressLint("SetTextI18n")
    private fun handleFlashSale(model: LPLiveProductModel) {
        if (model.flashSaleInfo == null) {
            RxUtils.dispose(disposableOfFlashSale)
            binding.shopExplainFlashSaleTv.visibility = View.GONE
            binding.shopExplainingTv.visibility = View.VISIBLE
            binding.liveShowFlashSaleStockContainer.visibility = View.GONE
            return
        }
        // leftSeconds sets both the first countdown label and the number of ticks the countdown
        // interval takes.
        val leftSeconds = getSecondsBetweenCurrent(model.flashSaleInfo.expireTime)
        // Anything other than status 1, or leftSeconds <= 0, is treated as no active sale and falls
        // back to the normal label.
        if (model.flashSaleInfo.status != 1 || leftSeconds <= 0) {
            RxUtils.dispose(disposableOfFlashSale)
            binding.shopExplainFlashSaleTv.visibility = View.GONE
            binding.shopExplainingTv.visibility = View.VISIBLE
            binding.liveShowFlashSaleStockContainer.visibility = View.GONE
            return
        }
        if (model.flashSaleInfo.price <= 0) {
            binding.shopExplainProductRealPrice.text = getString(R.string.bjy_base_show_shop_free)
        } else {
            binding.shopExplainProductRealPrice.text = String.format(getString(R.string.bjy_base_sell_price_prefix), DecimalFormat("0.00").format(model.flashSaleInfo.price))
        }
        binding.shopExplainProductPrice.text = String.format(getString(R.string.bjy_base_sell_price_prefix), DecimalFormat("0.00").format(model.discountPrice))
        binding.shopExplainProductPrice.visibility = View.VISIBLE
        binding.shopExplainProductRealPrice.visibility = View.VISIBLE
        binding.shopExplainFlashSaleTv.text = getDateFromSecond("HH:mm:ss", leftSeconds)
        // When stock is zero the countdown label stays hidden and the plain explaining label
        // shows, but the countdown interval below still starts.
        if (model.flashSaleInfo.stockCount > 0) {
            binding.liveShowFlashSaleStockContainer.visibility = View.VISIBLE
            binding.shopExplainFlashSaleTv.visibility = View.VISIBLE
            binding.shopExplainingTv.visibility = View.GONE
            binding.liveShowFlashSaleStockTv.text = "x${model.flashSaleInfo.stockCount}"
        } else {
            binding.liveShowFlashSaleStockContainer.visibility = View.GONE
            binding.shopExplainFlashSaleTv.visibility = View.GONE
            binding.shopExplainingTv.visibility = View.VISIBLE
        }
        RxUtils.dispose(disposableOfFlashSale)
        // Ticks run from 0 to leftSeconds - 1 and the label shows leftSeconds - 1 - it. For
        // example, leftSeconds 3 shows 2, 1 and 0; at tick 2 the sale display ends and the normal
        // price returns.
        disposableOfFlashSale = Observable.interval(1, TimeUnit.SECONDS)
            .take(leftSeconds)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                // 获取秒，转为时分秒
                binding.shopExplainFlashSaleTv.text = getDateFromSecond("HH:mm:ss", leftSeconds - 1 - it)
                if (it == leftSeconds - 1) {
                    RxUtils.dispose(disposableOfFlashSale)
                    binding.shopExplainFlashSaleTv.visibility = View.GONE
                    binding.shopExplainingTv.visibility = View.VISIBLE
                    binding.liveShowFlashSaleStockContainer.visibility = View.GONE
                    showExplainProductPrice(model)
                }
            }

        // For exchange products (goodType not 0), coupon and score text replaces the main price.
        // The checks run in order, both first, then score only, then coupon only, and the first
        // match wins; the countdown started above keeps running.
        val goodTy = model.goodType
        if (goodTy != 0 && model.exchangeVoucherNumber > 0 && model.exchangeVoucherScore > 0) {
            binding.shopExplainProductPrice.visibility = View.GONE
            binding.shopExplainProductRealPrice.text = getString(R.string.bjy_base_product_exchange_coupon, model.exchangeVoucherNumber) + " + " + getString(R.string.bjy_base_product_exchange_score, model.exchangeVoucherScore)
            return
        }
        if (goodTy != 0 && model.exchangeVoucherScore > 0) {
            binding.shopExplainProductPrice.visibility = View.GONE
            binding.shopExplainProductRealPrice.text = String.format(getString(R.string.bjy_base_sell_price_prefix), DecimalFormat("0.00").format(model.discountPrice)) + " + " + getString(R.string.bjy_base_product_exchange_score, model.exchangeVoucherScore)
            return
        }
        if (goodTy != 0 && model.exchangeVoucherNumber > 0) {
            binding.shopExplainProductPrice.visibility = View.GONE
            binding.shopExplainProductRealPrice.text = String.format(getString(R.string.bjy_base_sell_price_prefix), DecimalFormat("0.00").format(model.discountPrice)) + " + " + getString(R.string.bjy_base_product_exchange_coupon, model.exchangeVoucherNumber)
            return
        }
    }

    /**
     * The web view's opt listener only hides the view again. The URL is reset before the view is
     * shown, so each open loads the product's buyUrl.
     */
    private fun openProductDetail(url: String) {
        binding.shopExplainProductDetailWebview.setOnOptListener {
            binding.shopExplainProductDetailWebview.visibility = View.GONE
        }
        binding.shopExplainProductDetailWebview.resetUrl(url)
        binding.shopExplainProductDetailWebview.visibility = View.VISIBLE
    }

    /**
     * The big card starts a timer at tick 0 that shows 15 and counts down to 0 at tick 15, then
     * shrinks to the small card. A tap on the close container stops the timer and shrinks the card
     * early.
     */
    private fun showExplainProductBig() {
        isShowSmallWindow = false
        RxUtils.dispose(disposableOfTimer)
        disposableOfTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { t ->
                    binding.shopExplainTime.text = "${15 - t}s后 关闭"
                    if (t == 15L) {
                        RxUtils.dispose(disposableOfTimer)
                        showExplainProductSmall()
                    }
                }
        binding.shopExplainCloseContainer.setOnClickListener {
            RxUtils.dispose(disposableOfTimer)
            showExplainProductSmall()
        }
        binding.shopExplainCloseSmall.visibility = View.GONE
        binding.shopExplainCloseContainer.visibility = View.VISIBLE
        // A 0x0 size with all four parent constraints makes both sides match constraints, so the
        // card fills the space inside the 35 dp margins.
        val layoutParams = ConstraintLayout.LayoutParams(0, 0).apply {
            startToStart = ConstraintSet.PARENT_ID
            endToEnd = ConstraintSet.PARENT_ID
            topToTop = ConstraintSet.PARENT_ID
            bottomToBottom = ConstraintSet.PARENT_ID
            marginStart = getDp(35f).toInt()
            marginEnd = getDp(35f).toInt()
            // In live-show mode that is not EE, the width is fixed at 60% of the screen height and
            // the height comes from the ratio: a width of 600 px gives a height of 690 px.
            // Otherwise the width fills the margins and the height follows 296:319.47.
            if (routerViewModel.isSupportLiveShow && !routerViewModel.isLiveEE) {
                // context!! requires the fragment to be attached when this runs.
                width = (DisplayUtils.getScreenHeightPixels(context!!) * 0.6).toInt()
                dimensionRatio = "h,1:1.15"
            } else {
                dimensionRatio = "h, 296 : 319.47"
            }
        }
        binding.shopExplainProductContainer.layoutParams = layoutParams
        binding.shopExplainProductContainer.visibility = View.VISIBLE
        binding.shopExplainProductContainer.background =
                DrawableBuilder()
                        .solidColor(context!!.getColor(R.color.base_white))
                        .cornerRadius(getDp(15))
                        .build()
        // The icon's top corners are rounded to match the card's 15 dp rounded background.
        binding.shopExplainProductIcon.leftTopRadius = getDp(15)
        binding.shopExplainProductIcon.rightTopRadius = getDp(15)
        binding.shopExplainProductIcon.invalidate()
    }

    /**
     * Shows discountPrice as the main price (the free label when it is zero or less) and price as
     * the struck-through original price, but only while a context is available. The partner
     * config's button text decides whether the buy button shows; when it does, the price
     * background is removed and the colours change. Student visibility and isDiscountPriceHide are
     * applied afterwards.
     */
    @SuppressLint("SetTextI18n")
    private fun showExplainProductPrice(model: LPLiveProductModel) {
        context?.let {
            if (model.discountPrice <= 0.00) {
                binding.shopExplainProductRealPrice.text = "免费"
            } else {
                binding.shopExplainProductRealPrice.text = String.format(it.getString(R.string.bjy_base_sell_price_prefix), DecimalFormat("0.00").format(model.discountPrice))
            }
            binding.shopExplainProductPrice.text = DecimalFormat("0.00").format(model.price).toString()
        }
        if (TextUtils.isEmpty(routerViewModel.liveRoom.partnerConfig.productSpeakBtnText)) {
            binding.shopExplainProductBuyBtn.visibility = View.GONE
        } else {
            binding.shopExplainProductBuyBtn.text = routerViewModel.liveRoom.partnerConfig.productSpeakBtnText
            binding.shopExplainProductBuyBtn.visibility = View.VISIBLE
            binding.shopExplainProductPriceContainer.background = null
            binding.shopExplainProductRealPrice.setTextColor(Color.parseColor("#FFF73D62"))
            binding.shopExplainProductPrice.setTextColor(Color.parseColor("#66FE2C55"))
        }
        if (routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Student) {
            binding.shopExplainProductPriceContainer
                    .visibility = if (routerViewModel.liveRoom.liveShowVM.isProductPriceVisible) View.VISIBLE else View.GONE
        }
        binding.shopExplainProductPrice.visibility = if (model.isDiscountPriceHide) View.GONE else View.VISIBLE

        // Same exchange-product overrides as in handleFlashSale, but here only the case with both
        // coupon and score hides the struck-through price.
        val goodTy = model.goodType
        if (goodTy != 0 && model.exchangeVoucherNumber > 0 && model.exchangeVoucherScore > 0) {
            binding.shopExplainProductPrice.visibility = View.GONE
            binding.shopExplainProductRealPrice.text = getString(R.string.bjy_base_product_exchange_coupon, model.exchangeVoucherNumber) + " + " + getString(R.string.bjy_base_product_exchange_score, model.exchangeVoucherScore)
            return
        }
        if (goodTy != 0 && model.exchangeVoucherScore > 0) {
            binding.shopExplainProductRealPrice.text = String.format(getString(R.string.bjy_base_sell_price_prefix), DecimalFormat("0.00").format(model.discountPrice)) + " + " + getString(R.string.bjy_base_product_exchange_score, model.exchangeVoucherScore)
            return
        }
        if (goodTy != 0 && model.exchangeVoucherNumber > 0) {
            binding.shopExplainProductRealPrice.text = String.format(getString(R.string.bjy_base_sell_price_prefix), DecimalFormat("0.00").format(model.discountPrice)) + " + " + getString(R.string.bjy_base_product_exchange_coupon, model.exchangeVoucherNumber)
            return
        }
    }

    /**
     * Shows the corner card. Its close button only hides the container and leaves product set, so
     * later events for the same id do not show the card again.
     */
    private fun showExplainProductSmall() {
        isShowSmallWindow = true
        binding.shopExplainCloseSmall.visibility = View.VISIBLE
        binding.shopExplainCloseSmall.setOnClickListener { binding.shopExplainProductContainer.visibility = View.GONE }
        binding.shopExplainCloseContainer.visibility = View.GONE

        val layoutParams = ConstraintLayout.LayoutParams(getDp(122), 0).apply {
            endToEnd = ConstraintSet.PARENT_ID
            bottomToBottom = ConstraintSet.PARENT_ID
            // In live-show mode that is not EE, the card is a fixed 124 x 154 dp. Its right margin
            // is 60 dp when switch2FullScreen's first value is true, and otherwise 60 dp plus the
            // main video width, so the card sits clear of the video.
            if (routerViewModel.isSupportLiveShow && !routerViewModel.isLiveEE) {
                width = getDp(124)
                height = getDp(154)
                bottomMargin = getDp(54)
                val data = routerViewModel.switch2FullScreen.value
                if (data != null && (data.first as Boolean)) {
                    marginEnd = getDp(60)
                } else {
                    marginEnd = getDp(60) + context!!.resources.getDimensionPixelSize(R.dimen.bjy_base_main_video_width)
                }
            } else {
                // Otherwise the width is 122 dp and the height comes from the ratio; 14:20 is
                // taller than 14:18 so the buy button fits when its text is set.
                dimensionRatio = if (TextUtils.isEmpty(routerViewModel.liveRoom.partnerConfig.productSpeakBtnText)) "h, 14 : 18" else "h, 14 : 20"
                marginEnd = getDp(8)
                bottomMargin = getDp(83)
            }
        }
        binding.shopExplainProductContainer.layoutParams = layoutParams
        binding.shopExplainProductContainer.visibility = View.VISIBLE
        binding.shopExplainProductContainer.background =
                DrawableBuilder()
                        .solidColor(context!!.getColor(R.color.base_white))
                        .cornerRadius(getDp(4))
                        .build()
        binding.shopExplainProductIcon.leftTopRadius = getDp(4)
        binding.shopExplainProductIcon.rightTopRadius = getDp(4)
        binding.shopExplainProductIcon.invalidate()
    }


    override fun getLayoutId(): Int {
        return R.layout.bjy_base_shop_explain_fragment
    }

    override fun init(view: View) {
        super.init(view)
        // Binds the view, hides the card until an explain event arrives, and gives the original
        // price view a strike-through.
        _binding = BjyBaseShopExplainFragmentBinding.bind(view)
        binding.shopExplainProductContainer.visibility = View.GONE
        binding.shopExplainCloseContainer.visibility = View.GONE
        binding.shopExplainProductPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
    }

    override fun observeActions() {
        // observeForever is not tied to the lifecycle, which is why onDestroyView removes this
        // observer by hand.
        routerViewModel.actionNavigateToMain.observeForever(navigateToMainObserver)
    }

    /**
     * Disposes all eight subscription fields and removes the forever observer; the
     * switch2FullScreen observer is lifecycle-bound and needs no removal.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        RxUtils.dispose(disposableOfTimer)
        RxUtils.dispose(disposableOfExplain)
        RxUtils.dispose(disposableOfProductUpdate)
        RxUtils.dispose(disposableOfProductPriceUpdate)
        RxUtils.dispose(disposableOfInventory)
        RxUtils.dispose(disposableOfInventoryChange)
        RxUtils.dispose(disposableOfFlashSaleInfo)
        RxUtils.dispose(disposableOfFlashSale)
        routerViewModel.actionNavigateToMain.removeObserver(navigateToMainObserver)
    }
}
