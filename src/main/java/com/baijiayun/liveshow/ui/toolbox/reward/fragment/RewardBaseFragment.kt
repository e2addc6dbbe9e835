/*
 * Shared base for reward fragments that turns a reward config entry into an order and submits it
 * through the live-show view model. Subclasses supply the balance check and what a click does.
 * Every outcome (config change, success or failure) sets notifyDismiss to true so the panel
 * closes, and the subscription is tied to rewardViewModel's lifecycle through AutoDispose.
 */
package com.baijiayun.liveshow.ui.toolbox.reward.fragment

import android.util.Log
import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel
import com.baijiayun.livecore.models.livereward.LPRewardModel
import com.baijiayun.liveshow.ui.toolbox.reward.RewardViewModel
import com.baijiayun.liveuibase.base.BasePadFragment
import com.uber.autodispose.AutoDispose
import kotlin.math.roundToLong

abstract class RewardBaseFragment(val rewardViewModel: RewardViewModel) : BasePadFragment() {

    // 检查是否绑定了手机号码
    fun isNotBindPhone() : Boolean{
        // True unless phone and token are both non-empty and coinBalance's first value is true; a
        // null coinBalance value also counts as not bound.
        return !(routerViewModel.rewardPhone.isNotEmpty()
                && routerViewModel.rewardToken.isNotEmpty()
                && rewardViewModel.coinBalance.value?.first == true)
    }

    abstract fun isNotEnoughBalance(price: Float): Boolean

    abstract fun clickToStartReward(price: Float?)

    // 开始打赏
    fun startReward(lpLiveRewardConfigModel: LPLiveRewardConfigModel) {
        // 构建打赏数据
        var rewardModel = LPRewardModel().apply {
            // A missing name or image URL makes this a cash reward of type 1; otherwise it is a
            // gift of type 2 with its own image and effects.
            if (lpLiveRewardConfigModel.name == null || lpLiveRewardConfigModel.imgUrl == null) {
                // 现金打赏
                rewardName = "现金"
                // Price is scaled to hundredths and rounded, so 9.99 becomes 999.
                money = (lpLiveRewardConfigModel.price * 100).roundToLong()
                type = 1
                customImg = ""
                specialEffects = 0
                isFloat = false
                token = routerViewModel.rewardToken
            } else {
                // 礼物打赏
                rewardName = lpLiveRewardConfigModel.name
                money = (lpLiveRewardConfigModel.price * 100).roundToLong()
                type = 2
                customImg = lpLiveRewardConfigModel.imgUrl
                specialEffects = lpLiveRewardConfigModel.specialEffects
                isFloat = lpLiveRewardConfigModel.isFloat
                token = routerViewModel.rewardToken
                giftUrl = lpLiveRewardConfigModel.giftUrl
            }
        }
        routerViewModel.liveRoom.liveShowVM.startReward(rewardModel).filter {
            // Config-change results are filtered out, so the success branch never runs for them;
            // the config is refreshed instead.
            if (it.isConfigChange) {
                showToastMessage("配置更新，请重试打赏")
                rewardViewModel.notifyDismiss.value = true
                routerViewModel.liveRoom.liveShowVM.triggerUpdateRewardConfig()
                false
            } else true
        }.`as`(AutoDispose.autoDisposable(rewardViewModel))
                .subscribe({
                    // 打赏成功
                    routerViewModel.lastOrderCode = it.code
                    rewardViewModel.notifyDismiss.value = true
                },
                {
                    // 打赏失败，提示错误原因
                    showToastMessage("打赏失败：${it.message}")
                    Log.d("RewardBaseFragment", "startReward: "+it.message)
                    rewardViewModel.notifyDismiss.value = true
                })
    }
}
