/*
 * Shows a settings panel with one switch that keeps the live room's product price visibility in
 * sync both ways. init binds the view, seeds the switch from liveShowVM, forwards user toggles to
 * it, and subscribes to its visibility stream so outside changes move the switch back. The close
 * button hands this fragment to whatever listener the host set, and onDestroyView releases the
 * subscription and the binding.
 */
package com.baijiayun.liveuibase.liveshow.shop

import android.view.View
import androidx.fragment.app.Fragment
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.databinding.BjyBaseFragmentProductSettingBinding

/**
 * 商品设置（商品价格开关）
 */
internal class ProductSettingFragment : BasePadFragment() {
    private var _binding: BjyBaseFragmentProductSettingBinding? = null
    private var disposes: io.reactivex.disposables.CompositeDisposable? = null
    /**
     * Non-null view of _binding; throws if read before init or after onDestroyView clears it.
     */
    private val binding: BjyBaseFragmentProductSettingBinding
        get() = _binding!!
    private var closeListener: ((Fragment)->Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.bjy_base_fragment_product_setting
    }

    override fun init(view: View) {
        super.init(view)
        disposes = io.reactivex.disposables.CompositeDisposable()
        _binding = BjyBaseFragmentProductSettingBinding.bind(view)
        // Rounds only the panel's top two corners to 8dp and fills it with the theme's window
        // background color.
        binding.root.background = DrawableBuilder()
            .solidColor(
                ThemeDataUtil.getColorFromThemeConfigByAttrId(
                    view.context,
                    R.attr.base_theme_window_bg_color
                )
            )
            .cornerRadii(8.dp, 8.dp, 0, 0)
            .build()
        binding.swPrice.isChecked = routerViewModel.liveRoom.liveShowVM.isProductPriceVisible()
        binding.swPrice.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked != routerViewModel.liveRoom.liveShowVM.isProductPriceVisible()){
                routerViewModel.liveRoom.liveShowVM.setProductPriceVisible(isChecked)
            }
        }
        binding.ivClose.setOnClickListener {
            closeListener?.invoke(this)
        }
        disposes?.add(
            routerViewModel.liveRoom.liveShowVM.getObservableOfProductPriceVisible()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    binding.swPrice.isChecked = it
                }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RxUtils.dispose(disposes)
        _binding = null
    }

    fun setCloseListener(closeListener: ((Fragment)->Unit)?) {
        this.closeListener = closeListener
    }
}
