/*
 * Shows preset cash reward amounts plus a trailing custom entry in a paged horizontal grid, and
 * sends a cash reward once an amount is confirmed. init restores the selection saved in
 * routerViewModel.lastCashSelected, then fills the adapter from the shared cashModels list, and
 * observeActions refills it whenever the cash config changes. Tapping a preset marks it selected
 * and reveals its send button, while the custom entry opens a dialog whose accepted amount goes
 * straight to clickToStartReward. That method checks amount, phone binding, balance and send
 * interval in order before calling startReward.
 */
package com.baijiayun.liveshow.ui.toolbox.reward.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.livecore.LiveSDK
import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.toolbox.reward.RewardViewModel
import com.baijiayun.liveshow.ui.toolbox.reward.dialog.CustomCashDialog
import com.baijiayun.liveshow.ui.view.HorizontalPageLayoutManager
import com.baijiayun.liveuibase.listeners.CallbackManager

class CashFragment(rewardViewModel: RewardViewModel) :
    RewardBaseFragment(rewardViewModel) {

    private var cashAdapter: CashAdapter? = null
    /**
     * Adapter index of the chosen preset, -1 when nothing is chosen; it is written back to
     * routerViewModel before leaving for phone binding or recharge so the choice survives the
     * detour.
     */
    private var selectedPosition = -1

    override fun init(view: View) {
        super.init(view)
        // 每次进来都默认重置选择状态，而且恢复上一次的选择状态
        selectedPosition = routerViewModel.lastCashSelected
        routerViewModel.lastCashSelected = -1

        cashAdapter = CashAdapter()
        view.findViewById<RecyclerView>(R.id.cash_recyclerView)!!.also {
            it.layoutManager = HorizontalPageLayoutManager(2, 3)
            it.adapter = cashAdapter
        }

        // setDatas appends the custom entry, so the last adapter position is always the custom
        // item.
        cashAdapter?.setDatas(rewardViewModel.routerViewModel.cashModels)
    }

    override fun getLayoutId(): Int {
        return R.layout.bjy_show_fragment_cash
    }

    class CashViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvPrice: TextView = itemView.findViewById(R.id.tvCashPrice)!!
        val tvGiftSend: TextView = itemView.findViewById(R.id.tvCashSend)!!

        init {
            itemView.background = ContextCompat.getDrawable(itemView.context, R.drawable.bjy_show_bg_reward_item)
        }
    }

    inner class CashAdapter : RecyclerView.Adapter<CashViewHolder>() {

        private var COMMON_CASH = 0
        private val CUSTOM_CASH = 1
        private var items: List<String> = ArrayList()

        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int {
            // With 5 presets there are 6 items, and only position 5 gets CUSTOM_CASH.
            return if (position == items.size - 1) CUSTOM_CASH else COMMON_CASH
        }

        fun setDatas(items: List<String>) {
            // Copies the list so appending the custom entry leaves the caller's list unchanged.
            val tempList = ArrayList(items)
            tempList.add("自定义")
            this.items = tempList
            notifyDataSetChanged()
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(viewHolder: CashViewHolder, @SuppressLint("RecyclerView") position: Int) {
            val item = items[position]

            if (viewHolder.itemViewType == CUSTOM_CASH) {
                viewHolder.tvPrice.text = item
            } else {
                // Presets get a currency prefix, so "10" shows as "¥10".
                viewHolder.tvPrice.text = "¥$item"
            }

            if (selectedPosition == position) {
                // toFloatOrNull gives null for non-numeric text, and clickToStartReward answers
                // null with a prompt to choose an amount.
                updateViewSelected(viewHolder, item.toFloatOrNull())
            } else {
                updateViewNormal(viewHolder)
            }

            viewHolder.itemView.setOnClickListener {
                if (viewHolder.itemViewType == CUSTOM_CASH) {
                    // The custom path leaves selectedPosition untouched and sends the dialog
                    // amount without a separate send tap.
                    showCustomCashDialog { cash ->
                        CallbackManager.getInstance().cashClickListener?.onClick(cash.toString())
                        clickToStartReward(cash)
                    }
                } else {
                    updateViewSelected(viewHolder, item.toFloatOrNull())
                    selectedPosition = position
                    CallbackManager.getInstance().cashClickListener?.onClick(item)
                    // A full refresh rebinds every row, so the row selected before falls back to
                    // the normal state.
                    notifyDataSetChanged()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CashViewHolder {
            return CashViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.bjy_show_item_cash, parent, false)
            )
        }

        private fun updateViewSelected(viewHolder: CashViewHolder, cash: Float?) {
            viewHolder.itemView.isSelected = true
            viewHolder.tvGiftSend.visibility = View.VISIBLE
            // The listener captures this row's amount at bind time.
            viewHolder.tvGiftSend.setOnClickListener {
                clickToStartReward(cash)
            }
        }

        private fun updateViewNormal(currentViewHolderUi: CashViewHolder?) {
            currentViewHolderUi?.itemView?.isSelected = false
            currentViewHolderUi?.tvGiftSend?.visibility = View.GONE
            // Clearing the listener stops a recycled row from sending the amount of the row it
            // showed before.
            currentViewHolderUi?.tvGiftSend?.setOnClickListener(null)
        }

        private fun showCustomCashDialog(action: ((cash: Float) -> Unit)? = null) {
            val dialog =
                CustomCashDialog(requireContext()) { customCashDialog, cash ->
                    if (cash < routerViewModel.minSetupMoney) {
                        showToastMessage("输入金额最低为" + routerViewModel.minSetupMoney + "元")
                    } else {
                        action?.invoke(cash)
                        customCashDialog.dismiss()
                    }
                }
            dialog.show()
            // The window is read after show(); API 30 and above use the insets controller, older
            // versions replace systemUiVisibility with the layout-stable flag.
            dialog.window?.let { window ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val windowInsetsController = window.decorView.windowInsetsController
                    windowInsetsController?.show(WindowInsets.Type.systemBars())
                } else {
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                }
            }
        }

    }

    override fun observeActions() {
        super.observeActions()
        rewardViewModel.routerViewModel.notifyCashConfigChange.observe(this) {
            cashAdapter?.setDatas(rewardViewModel.routerViewModel.cashModels)
        }
    }

    override fun clickToStartReward(price: Float?) {
        when {
            // Checks run in order: with minSetupMoney 1, a price of 0.5 fails the second branch
            // before binding or balance are checked.
            price == null || price <= 0f -> showToastMessage("请选择打赏金额")
            price < routerViewModel.minSetupMoney ->
                showToastMessage("自定义金额低于最低额度¥${routerViewModel.minSetupMoney}")
            isNotBindPhone() -> {
                rewardViewModel.notifyPhoneBind.value = Unit
                routerViewModel.lastCashSelected = selectedPosition
            }
            isNotEnoughBalance(price) -> {
                rewardViewModel.notifyRecharge.value = Unit
                routerViewModel.lastCashSelected = selectedPosition
            }
            else -> {
                val current = System.currentTimeMillis()
                // The last send time lives in routerViewModel; a rejected click does not update
                // it, so repeated taps do not extend the wait.
                if (current - routerViewModel.lastClickTimeMillis < LiveSDK.LIVE_SHOW_GIFT_SEND_TIME_OUT) {
                    showToastMessage("请勿频繁打赏")
                    return
                }
                routerViewModel.lastClickTimeMillis = current

                // The config carries only the price, with the other constructor values left null
                // and 0.
                startReward(LPLiveRewardConfigModel(null, null, 0).also {
                    it.price = price
                })
            }
        }
    }

    override fun isNotEnoughBalance(price: Float): Boolean {
        // Uses the second value of the coinBalance pair, and the !! throws if no balance has been
        // posted yet.
        val balance = rewardViewModel.coinBalance.value!!.second.toFloat()
        return balance == 0f || balance < price
    }
}
