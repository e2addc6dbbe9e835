/*
 * Kotlin extension helpers for the live room UI. They close speakers, tie Rx subscriptions to a
 * lifecycle, format hundredths as plain decimal text, and fetch the activity-scoped
 * RouterViewModel. They also open the system file picker after a storage permission check, report
 * product link clicks, and show toasts that survive the activity dying. openSystemFileManager
 * reports a missing file manager through showToastMessage, and the helpers otherwise run
 * independently.
 */
@file:JvmName("ExtensionKt")

package com.baijiayun.liveuibase.utils

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.text.SpannableString
import android.text.TextUtils
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.baijiahulian.common.permission.AppPermissions
import com.baijiayun.bjyutils.text.HyperLinkHelper
import com.baijiayun.bjyutils.toast.ToastCompat
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.LPProductLinkClickEventModel
import com.baijiayun.livecore.viewmodels.SpeakQueueVM
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import androidx.lifecycle.ViewModelProvider
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import java.math.BigDecimal
import java.math.BigInteger

/**
 * 全部关闭除主讲外的其它说话用户
 */
fun SpeakQueueVM.closeAllSpeakers() {
    if (activeUserList.isNullOrEmpty()) {
        return
    }
    // Every active speaker except the presenter is closed by user id, so the presenter keeps
    // speaking.
    activeUserList.forEach {
        if (this.isPresenterUser(it.user)) {
            return@forEach
        }
        this.closeOtherSpeak(it.user.userId)
    }
}

fun <T : Any?> Observable<T>.disposeUntilDestroy(lifecycleOwner: LifecycleOwner): ObservableSubscribeProxy<T> {
    // The subscription is disposed automatically when lifecycleOwner reaches ON_DESTROY.
    return this.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
}

fun Number.formatString(): String {
    // Going through toString avoids binary floating error, and 0.01 turns hundredths into units,
    // so 1250 gives 12.50 and then "12.5", while 1000 gives "10".
    val bigDecimal = BigDecimal(this.toString()).multiply(BigDecimal("0.01"))
    val isZero = (bigDecimal.signum() == 0)
    // Zero is replaced by a scale-0 zero so the result is "0" rather than "0.00".
    return (if (isZero) BigDecimal(BigInteger.ZERO, 0) else bigDecimal.stripTrailingZeros()).toPlainString()
}

/**
 * Returns null when the fragment has no host activity; otherwise the ViewModel is scoped to the
 * activity, not the fragment.
 */
fun BaseDialogFragment.getRouterViewModel(): RouterViewModel? {
    activity?.also {
        val factory = ViewModelProvider(it.viewModelStore, it.defaultViewModelProviderFactory, it.defaultViewModelCreationExtras)
        val canonicalName = RouterViewModel::class.qualifiedName
        return if (canonicalName != null) {
            // The key repeats ViewModelProvider's default key format, so this returns the same
            // instance that ViewModelProvider(activity).get(RouterViewModel::class.java) gives.
            factory.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName,
                RouterViewModel::class.java
            )
        } else {
            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        }
    }
    return null

}

/**
 * 打开系统文件选择器
 */
fun Fragment.openSystemFileManager(requestCode: Int, withFragment: Boolean = false) {
    // Android 13 and later ask for READ_MEDIA_IMAGES; older versions ask for
    // READ_EXTERNAL_STORAGE.
    AppPermissions.newPermissions(activity).request(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
    ).subscribe {
        if (it) {
            val intent = Intent(
                Intent.ACTION_GET_CONTENT
            )
            intent.type = "*/*"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            try {
                // The flag chooses whether the picked file is delivered to this fragment's
                // onActivityResult or to the activity's.
                if (withFragment) {
                    startActivityForResult(
                        intent,
                        requestCode
                    )
                } else {
                    activity?.startActivityForResult(
                        intent,
                        requestCode
                    )
                }
            } catch (ex: ActivityNotFoundException) {
                activity?.showToastMessage("亲，木有文件管理器啊-_-!!")
            }
        } else {
            // A denied permission leads to a dialog pointing to system settings instead of the
            // picker.
            showSystemSettingDialog(activity, 12345)
        }
    }
}

fun LiveRoom.reportProductLinkEvent(textView: TextView) {
    // Nothing is registered unless the partner config enables click reporting.
    if (partnerConfig.enableProductLinkClickDataReport) {
        val spannableString = SpannableString(textView.text)
        HyperLinkHelper.setClickListener(
            spannableString
        ) { _, url ->
            val event = LPProductLinkClickEventModel()
            // Each clicked URL becomes one event carrying the room id and the current user's
            // group, name and number.
            event.productLink = url
            event.roomId = roomInfo.roomId.toString()
            event.groupId = currentUser.group
            event.userName = currentUser.name
            event.userNumber = currentUser.number

            liveShowVM.uploadProductLinkClickEvent(event)
        }
    }
}

/**
 * 显示toast避免activity销毁后显示导致崩溃
 */
fun Activity.showToastMessage(message: String) {
    // Empty messages are dropped before any thread hop.
    if (TextUtils.isEmpty(message)) {
        return
    }
    runOnUiThread {
        // The check runs on the UI thread when the toast is shown, because the activity may finish
        // between posting and running.
        if (!isFinishing && !isDestroyed) {
            ToastCompat.showToastCenter(this.applicationContext, message, Toast.LENGTH_SHORT)
        }
    }
}

fun Activity.showToastMessage(resId: Int) {
    // Resolves the string resource and then goes through the same empty and lifecycle checks as
    // the String overload.
    val message = resources.getString(resId)
    showToastMessage(message)
}
