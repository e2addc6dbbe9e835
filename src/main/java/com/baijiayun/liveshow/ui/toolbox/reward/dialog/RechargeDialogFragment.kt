package com.baijiayun.liveshow.ui.toolbox.reward.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import android.widget.RadioGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider

import androidx.core.content.ContextCompat

import com.baijiayun.bjyutils.log.LPLogger
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.toolbox.reward.KeyBoardObserver
import com.baijiayun.liveshow.ui.toolbox.reward.MoneyRelativeLayout
import com.baijiayun.liveshow.ui.toolbox.reward.RewardViewModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

import androidx.annotation.IdRes


import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * Description:充值
 */
class RechargeDialogFragment(val routerViewModel: RouterViewModel) : BaseDialogFragment() {


    private var selectedBalance = 0F

    private lateinit var rewardViewModel: RewardViewModel

    private var clickListener: DialogInterface.OnDismissListener? = null
    private var keyBoardObserver: KeyBoardObserver? = null

    private fun getPayMethodById(@IdRes id: Int): RewardViewModel.PayMethod = when (id) {
        R.id.rb_wepay -> RewardViewModel.PayMethod.WE_PAY
        else -> RewardViewModel.PayMethod.NONE
    }

    private fun preRecharge(balance: Float) {
        rewardViewModel.routerViewModel.liveRoom.liveShowVM.getObservableOfStartRecharge(
                Math.round(balance * 100), routerViewModel.rewardToken)
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe({
                    dismissAllowingStateLoss()
                    rewardViewModel.routerViewModel.callUpWePay.setValue(it)
                }, {
                    LPLogger.e("wtf", "获取充值订单信息失败 ${it.message}")
                    showToast("获取充值订单信息失败：${it.message}")
                })
    }

    private fun subscribe() {
        rewardViewModel.coinBalance.observe(this, {
            if (it.first) {
                `$`.id(R.id.tv_all_balance).text(getString(R.string.bjy_show_reward_balance_bind, it.second))
            } else {
                dismissAllowingStateLoss()
            }
        })
        rewardViewModel.notifyPayMethod.observe(this, {
            `$`.id(R.id.tv_pay_confirm).text(
                    if (it === RewardViewModel.PayMethod.WE_PAY)
                        getString(R.string.bjy_show_recharge_confirm, getString(R.string.bjy_show_recharge_wepay), selectedBalance)
                    else
                        "请选择一种支付方式")
        })
        updateAccountBalance()
    }


    private fun updateAccountBalance() {
        rewardViewModel.routerViewModel.liveRoom.liveShowVM.getAccountBalance(
                routerViewModel.rewardToken)
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe({
                    rewardViewModel.coinBalance.setValue(Pair(true, it / 100f))
                }, {
                    showToast("验证信息失效，请重新绑定：${it.message}")
                    rewardViewModel.coinBalance.setValue(Pair(false, 0f))
                })
    }

    override fun getLayoutId(): Int = R.layout.bjy_show_fragment_recharge

    @SuppressLint("StringFormatMatches")
    override fun init(savedInstanceState: Bundle?, bundle: Bundle?) {
        title(getString(R.string.bjy_show_recharge_title))
        setTitleBackground(ContextCompat.getDrawable(contextReference, R.drawable.bjy_base_show_bg_window_dark))
        setTitleTextColor(ContextCompat.getColor(contextReference, R.color.live_white))
        showCross()
        contentBackgroundColor(ContextCompat.getColor(contextReference, R.color.bjy_base_show_window_bg_dark_color))
        rewardViewModel = ViewModelProvider(this, BaseViewModelFactory<RewardViewModel> {
            RewardViewModel(routerViewModel)
        })[RewardViewModel::class.java]

        subscribe()

        val rechargeMethod = `$`.id(R.id.rg_pay_method).view() as RadioGroup
        rechargeMethod.setOnCheckedChangeListener { _, checkedId ->
            rewardViewModel.notifyPayMethod.postValue(getPayMethodById(checkedId))
        }
        rechargeMethod.clearCheck()
        rewardViewModel.notifyPayMethod.postValue(RewardViewModel.PayMethod.NONE)

        selectedBalance = 0F
        `$`.id(R.id.tv_pay_confirm).clicked {
            when (rewardViewModel.notifyPayMethod.value) {
                RewardViewModel.PayMethod.WE_PAY -> {
                    if (selectedBalance <= 0) {
                        showToast("请选择或输入有效金额")
                    } else {
                        preRecharge(selectedBalance)
                    }
                }
                else -> Unit
            }
        }

        val moneyRl = `$`.id(R.id.rl_recharge_amount).view() as MoneyRelativeLayout
        activity?.let { activity ->
            keyBoardObserver = KeyBoardObserver()
            keyBoardObserver?.observe(activity.findViewById(android.R.id.content)!!,
                    object : KeyBoardObserver.OnKeyBoardChangeListener {
                        override fun onKeyBoardShow(height: Int) {
                            moneyRl.scrollTo(0, (20 * moneyRl.resources.displayMetrics.density).toInt())
                        }

                        override fun onKeyBoardHide(height: Int) {
                            moneyRl.scrollTo(0, 0)
                        }
                    })
        }
        moneyRl.setItemSelectedListener(object : MoneyRelativeLayout.ItemSelectedListener {
            override fun itemSelected(money: Float, position: Int) {
                selectedBalance = if (money > 0) money else 0F
                rewardViewModel.notifyPayMethod.postValue(rewardViewModel.notifyPayMethod.value)
            }
        })

        val moneyList = arrayListOf(
                MoneyRelativeLayout.MoneyModel("5.00", 5F, false),
                MoneyRelativeLayout.MoneyModel("10.00", 10F, false),
                MoneyRelativeLayout.MoneyModel("20.00", 20F, false),
                MoneyRelativeLayout.MoneyModel("50.00", 50F, false),
                MoneyRelativeLayout.MoneyModel("100.00", 100F, false),
                MoneyRelativeLayout.MoneyModel("200.00", 200F, true))
        moneyRl.post {
            moneyRl.addMoneyItems(moneyList, 3)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        keyBoardObserver?.release()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        clickListener?.onDismiss(dialog)
    }

    fun setOnDismissListener(clickListener: DialogInterface.OnDismissListener) {
        this.clickListener = clickListener
    }

    override fun setWindowParams(params: WindowManager.LayoutParams?) {
        super.setWindowParams(params)
        params!!.height = params.height / 4 * 5
    }
}
