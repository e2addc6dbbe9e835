/*
 * Holds LiveData signals and a tab list for a reward flow, which other code posts to and observes;
 * its subscribe hook is empty, so this class loads nothing itself.
 */
package com.baijiayun.liveshow.ui.toolbox.reward

import androidx.lifecycle.MutableLiveData

import com.baijiayun.liveuibase.base.BaseViewModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

class RewardViewModel(val routerViewModel: RouterViewModel) : BaseViewModel() {

    val notifyPayMethod = MutableLiveData<PayMethod>()

    val tabs = arrayListOf<String>()

    val notifyPhoneBind = MutableLiveData<Unit>()

    val notifyRecharge = MutableLiveData<Unit>()

    val coinBalance = MutableLiveData<Pair<Boolean, Float>>()

    val notifyDismiss = MutableLiveData<Boolean>()



    enum class PayMethod {
        WE_PAY, NONE
    }

    override fun subscribe() {

    }

}
