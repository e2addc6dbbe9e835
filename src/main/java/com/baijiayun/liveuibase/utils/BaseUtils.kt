/*
 * Top-level helpers for the live room UI. Most of them are role and feature checks that read the
 * current user type, room info and partner config of a LiveRoom or RouterViewModel, and several
 * reuse isAdmin or the group teacher/assistant check. Two resolution builders, one returning
 * labels and one returning enum values, apply the same rules: cut the list at the recorder's
 * maximum definition, then drop 720 unless the room is a new small group or supports 720p. The
 * other helpers detach views, open or save files, set up the HTTP and SVGA caches, gate Bluetooth
 * permission and show a hint dialog. The two top-level vars are process-wide state that any caller
 * can replace or mutate.
 */
package com.baijiayun.liveuibase.utils

import android.Manifest.permission.BLUETOOTH_CONNECT
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.http.HttpResponseCache
import android.os.Build
import android.os.Environment
import android.view.ViewGroup

import androidx.core.content.FileProvider

import com.baijiayun.bjyutils.drawable.DrawableBuilderFactory

import com.baijiahulian.common.permission.AppPermissions
import com.baijiayun.bjyutils.kt.isBluetoothEnable
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.context.LPConstants.LPResolutionType
import com.baijiayun.livebase.context.LPConstants.LPUserType
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livebase.utils.FileUtils
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.utils.LPMediaIdUtils
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.speaklist.Switchable
import com.baijiayun.liveuibase.speaklist.SwitchableType
import com.baijiayun.liveuibase.toolbox.responder.model.ResponderRecordModel
import com.baijiayun.liveuibase.toolbox.rollcall.RollCallStatus
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGASoundManager

import io.reactivex.Observable

/**
 * Process-wide mutable state; any caller may replace it, and every other reader sees the change.
 */
var rollCallStatus: RollCallStatus = RollCallStatus.None
/**
 * Shared by reference, so mutating the list affects every holder of it, not just the caller.
 */
var responderRecord: MutableList<ResponderRecordModel> = mutableListOf()




/**
 * A null room gives false. In a new small group only a room-level teacher or assistant qualifies.
 * In a new group live with assistant roll call enabled, the group-level teacher or assistant
 * qualifies. Otherwise the room-level teacher or assistant does.
 */
fun LiveRoom?.enableRollCall(): Boolean {
    if (this == null){
        return false
    }
    return if (this.roomInfo.roomType == LPConstants.LPRoomType.NewSmallGroup) this.isAdmin()
    else if (roomInfo.newGroupLive == 1 && toolBoxVM.enableAssistantRollCall()) this.isGroupTeacherOrAssistant()
    else this.isTeacherOrAssistant()

}

/**
 * A teacher can always start class. An assistant can only when adminAuth is non-null and grants
 * classStartEnd, the user is in group 0, and the room is neither mock nor push live. A null
 * adminAuth skips the run block and falls through to false.
 */
fun LiveRoom.enableStartClass(): Boolean {
    if (currentUser.type == LPUserType.Teacher) {
        return true
    }
    if (currentUser.type == LPUserType.Assistant) {
        adminAuth?.run {
            return classStartEnd && currentUser.group == 0
                    && !roomInfo.isMockLive && !roomInfo.isPushLive
        }
    }
    return false
}

/**
 * All four must hold. The user type comes from DrawableBuilderFactory rather than from
 * liveRoom.currentUser.
 */
fun enableVideoPreviewBeforeClass(routerViewModel: RouterViewModel) = with(routerViewModel) {
    !isLiveEE && !liveRoom.isClassStarted && liveRoom.partnerConfig.enableVideoPreviewBeforeClass && DrawableBuilderFactory.getUserType(this) == LPUserType.Teacher
}

/**
 * When no request is needed, it emits true at once, so subscribers treat that case the same as a
 * granted permission.
 */
fun Activity.getBluetoothObservable(requestCode: Int): Observable<Boolean> {
    return if (shouldRequestBluetoothConnectPermission(requestCode)) {
        AppPermissions.newPermissions(this)
            .request(
                PermissionTipBuilderFactory.createPermissionTipsView(this, BLUETOOTH_CONNECT),
                BLUETOOTH_CONNECT
            )
    } else {
        Observable.just(true)
    }
}

/**
 * _540 maps to the super-high label, and any unlisted value falls back to the low label.
 */
fun getDefinitionString(context: Context, type: LPResolutionType): String {
    return when (type) {
        LPResolutionType.LOW -> context.getString(R.string.bjy_base_setting_definition_low)
        LPResolutionType._360 -> context.getString(R.string.bjy_base_setting_definition_360)
        LPResolutionType.HIGH -> context.getString(R.string.bjy_base_setting_definition_high)
        LPResolutionType._540 -> context.getString(R.string.bjy_base_setting_definition_super_high)
        LPResolutionType._720 -> context.getString(R.string.bjy_base_setting_definition_720)
        LPResolutionType._1080 -> context.getString(R.string.bjy_base_setting_definition_1080)
        else -> context.getString(R.string.bjy_base_setting_definition_low)
    }
}

/**
 * Label twin of getResolutionList(room). The label order must match that enum list, so change both
 * together.
 */
fun getResolutionList(context: Context, room: LiveRoom): List<String> {
    val resolutionList = arrayListOf(
        context.getString(R.string.bjy_base_setting_definition_low),
        context.getString(R.string.bjy_base_setting_definition_360),
        context.getString(R.string.bjy_base_setting_definition_high),
        context.getString(R.string.bjy_base_setting_definition_super_high),
        context.getString(R.string.bjy_base_setting_definition_720),
        context.getString(R.string.bjy_base_setting_definition_1080)
    )
    // For example, a maximum of HIGH keeps the first three labels: low, 360 and high. Any unlisted
    // maximum yields only the low label.
    val maxVideoDefinition = room.recorder.maxVideoDefinition
    val resList = when (maxVideoDefinition) {
        LPResolutionType._360 -> resolutionList.subList(0, 2)
        LPResolutionType.HIGH -> resolutionList.subList(0, 3)
        LPResolutionType._540 -> resolutionList.subList(0, 4)
        LPResolutionType._720 -> resolutionList.subList(0, 5)
        LPResolutionType._1080 -> resolutionList
        else -> listOf(context.getString(R.string.bjy_base_setting_definition_low))
    }
    // Outside a new small group without support720p, the 720 label is removed. A maximum of _1080
    // then gives five labels.
    return if (room.roomInfo.roomType != LPConstants.LPRoomType.NewSmallGroup && !room.partnerConfig.support720p) {
        // 新小班课不需要判断720P功能是否开启
        resList.filter { it != context.getString(R.string.bjy_base_setting_definition_720) }
    } else {
        resList
    }
}

/**
 * True when any media id key in the mixed-stream map resolves to a source type other than
 * MainCamera or ExtCamera. An empty map gives false.
 */
fun LiveRoom.hasMediaOrScreenShareInMixStream() =
    this.player.chmUserMediaModel.keys.any {
        LPMediaIdUtils.getMediaSourceType(it).let {
            !(it == LPConstants.MediaSourceType.MainCamera || it == LPConstants.MediaSourceType.ExtCamera)
        }
    }

/**
 * False both when there is no view and when the view is detached.
 */
fun Switchable.hasParentView(): Boolean {
    val view = this.view ?: return false
    return view.parent != null
}

/**
 * Admins are never hidden. Other users are hidden only when the partner flag is set.
 */
fun LiveRoom.hideFunctionXunlong(): Boolean {
    return !isAdmin() && partnerConfig.hideFunctionXunlong
}

/**
 * The cache size is 1024 * 1024 * 128 = 134,217,728 bytes, stored under cacheDir/http. The SVGA
 * parser gets the application context, and the SVGA cache is file-backed.
 */
fun Context.initSVGAConfig() {
    val cacheDir = File(applicationContext.cacheDir, "http")
    HttpResponseCache.install(cacheDir, 1024 * 1024 * 128L)
    val context = applicationContext
    SVGAParser.shareParser().init(context)
    SVGACache.onCreate(this, SVGACache.Type.FILE)
    SVGASoundManager.init(20)
}

/**
 * Checks room-level user types only; group-level roles are not considered here.
 */
fun LiveRoom.isAdmin() = (currentUser.type == LPUserType.Teacher || currentUser.type == LPUserType.Assistant)


/**
 * A video template disables drawing for everyone. Teachers and assistants lose it when they hold a
 * group-level role. Other users go through the broadcast, explicit-auth and apply-status checks in
 * that order.
 */
fun isEnableDrawing(routerViewModel: RouterViewModel): Boolean {
    if (routerViewModel.liveRoom.templateType === LPConstants.TemplateType.VIDEO) {
        return false
    }
    return when (DrawableBuilderFactory.getUserType(routerViewModel)) {
        LPUserType.Teacher -> !isGroupAuthInParentRoom(routerViewModel.liveRoom)
        // A null adminAuth is treated as granting the painter right.
        LPUserType.Assistant -> !isGroupAuthInParentRoom(routerViewModel.liveRoom) &&
                (routerViewModel.liveRoom.adminAuth == null || routerViewModel.liveRoom.adminAuth.painter)
        else -> {
            // A broadcastStatus of null or false falls through to the next checks.
            if (routerViewModel.broadcastStatus.value == true) {
                return false
            }
            if (routerViewModel.isGetDrawingAuth) {
                return true
            }
            // 禁止授权学生画笔时，发言申请状态为 2 的学生可使用画笔
            if (routerViewModel.liveRoom.partnerConfig.liveDisableGrantStudentBrush == 1 && routerViewModel.speakApplyStatus.value == 2) {
                return true
            }
            //默认拒绝画笔权限
            return false
        }
    }
}

/**
 * Despite the name, it only checks whether the user is a group-level teacher or assistant.
 */
fun isGroupAuthInParentRoom(liveRoom: LiveRoom): Boolean {
    return liveRoom.isGroupTeacherOrAssistant()
}

/**
 * Requires LiveEE, the discuss-template flag and isVideoMain == 1.
 */
fun isInDiscussMode(routerViewModel: RouterViewModel) =
    with(routerViewModel) {
        isLiveEE && liveRoom.partnerConfig.enableSpeakUseDiscussTemplate && liveRoom.partnerConfig.isVideoMain == 1
    }

/**
 * Only for non-admins in LiveEE with the PPT-major H5 flag and isVideoMain == 0.
 */
fun RouterViewModel.isLiveEETemplate2() =
    !liveRoom.isAdmin() && liveRoom.partnerConfig.isVideoMain == 0 && isLiveEE && liveRoom.partnerConfig.isH5TemplateInPPTMajor

fun RouterViewModel.isLiveEETemplate2NotLiveWall() =
    isLiveEETemplate2() && liveRoom.templateType != LPConstants.TemplateType.LIVE_WALL


/**
 * A null receiver yields a null type, which matches neither PPT nor MainItem, so the result is
 * false.
 */
val Switchable?.isMainVideoItem
    get() = this?.switchableType.let {
        it === SwitchableType.PPT || it === SwitchableType.MainItem
    }

fun IUserModel.isTeacher() = this.type == LPUserType.Teacher
/**
 * Unlike isTeacher, this also counts assistants.
 */
fun IUserModel.isUserAdmin() = this.type == LPUserType.Teacher || this.type == LPUserType.Assistant


/**
 * Only errorType 12345 has a message; any other value gives an empty string, so the dialog body is
 * blank.
 */
private fun mapType2String(context: Context, errorType: Int) =
    when (errorType) {
        12345 -> context.getString(R.string.live_no_write_permission)
        else -> ""
    }

/**
 * A null or missing file returns silently. FileProvider.getUriForFile throws
 * IllegalArgumentException unless a provider with authority processName + ".homeworkProvider" is
 * declared with a path covering the file.
 */
fun openFileInSystem(context: Context, file: File?) {
    file ?: return
    if (!file.exists()) return
    val intent = Intent(Intent.ACTION_VIEW).apply {
        // NEW_TASK lets a non-Activity context start the intent. The chooser is a separate intent,
        // so it gets the flag again.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        addCategory(Intent.CATEGORY_DEFAULT)
        val uri = FileProvider.getUriForFile(
            context,
            context.applicationInfo.processName + ".homeworkProvider",
            file
        )
        setDataAndType(uri, FileUtils.getMimeType(file.name))
    }
    try {
        // When no app can handle the file, the exception is only logged and the user sees nothing.
        context.startActivity(Intent.createChooser(intent, "选择浏览工具").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

/**
 * Does nothing when there is no view or no parent. It assumes the parent is a ViewGroup.
 */
fun Switchable.removeSwitchableFromParent() {
    view?.let { currentView ->
        val parent = currentView.parent
        if (null != parent) {
            (parent as ViewGroup).removeView(currentView)
        }
    }
}

/**
 * Writes a quality-100 JPEG into public Pictures/bjhl_lp_image, creating the folder if it is
 * missing. An existing file with the same name is overwritten. Returns the file, or null on
 * IOException.
 */
fun saveChatImageFile(drawable: BitmapDrawable, fileName: String): File? {
    val picPath = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
        "bjhl_lp_image"
    )
    if (!picPath.exists()) {
        picPath.mkdir()
    }
    val imageFile = File(picPath, fileName)
    return try {
        val out = FileOutputStream(imageFile)
        drawable.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        out.flush()
        out.close()
        imageFile
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
}

/**
 * All three must hold: requestCode equals 5, API level is S or higher, and Bluetooth is enabled.
 */
fun Context.shouldRequestBluetoothConnectPermission(requestCode: Int) =
    requestCode == 5
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && isBluetoothEnable()

/**
 * A null room gives false. In a new small group the tab shows unless the room is a study room.
 * With newGroupLive 1 or 2, a room-level teacher or assistant sees it and a group-level one does
 * not. A parent room sees it when enableMyGroupUsersPublish is false. Everything else gives false.
 */
fun showBonusPointsTab(liveRoom: LiveRoom?): Boolean {
    liveRoom ?: return false
    if (liveRoom.roomInfo.roomType == LPConstants.LPRoomType.NewSmallGroup) {
        return !liveRoom.studyRoomVM.isStudyRoom
    }
    return when (liveRoom.roomInfo.newGroupLive) {
        1, 2 -> when {
            liveRoom.isTeacherOrAssistant() -> true
            liveRoom.isGroupTeacherOrAssistant() -> false
            liveRoom.isParentRoom() && !liveRoom.onlineUserVM.enableMyGroupUsersPublish() -> true
            else -> false
        }
        else -> false
    }
}

fun showSystemSettingDialog(
    activity: Activity?,
    errorType: Int
) {
    // A null or finishing activity skips the dialog, so nothing is shown on a closing window.
    activity ?: return
    if (activity.isFinishing) return
    // Confirm only dismisses the dialog; tapping outside also cancels it.
    val setSystemPermissionDialog = ThemeMaterialDialogBuilder(activity)
        .title(activity.getString(R.string.live_sweet_hint))
        .content(mapType2String(activity,errorType))
        .positiveText(activity.getString(R.string.live_quiz_dialog_confirm))
        .onPositive { dialog, _ -> dialog.dismiss() }
        .canceledOnTouchOutside(true)
        .build()
    setSystemPermissionDialog.show()
}

/**
 * 根据视频类型返回可用清晰度
 */
fun getResolutionList(room: LiveRoom): List<LPResolutionType> {
    // The enum order matches the label order in the other overload. For example, a maximum of _720
    // keeps LOW through _720, and without support720p outside a new small group _720 is dropped,
    // leaving four values.
    val allList = arrayListOf(
        LPResolutionType.LOW,
        LPResolutionType._360,
        LPResolutionType.HIGH,
        LPResolutionType._540,
        LPResolutionType._720,
        LPResolutionType._1080
    )
    val maxVideoDefinition = room.recorder.maxVideoDefinition
    val resList = when (maxVideoDefinition) {
        LPResolutionType._360 -> allList.subList(0, 2)
        LPResolutionType.HIGH -> allList.subList(0, 3)
        LPResolutionType._540 -> allList.subList(0, 4)
        LPResolutionType._720 -> allList.subList(0, 5)
        LPResolutionType._1080 -> allList
        else -> listOf(LPResolutionType.LOW)
    }
    return if (room.roomInfo.roomType != LPConstants.LPRoomType.NewSmallGroup && !room.partnerConfig.support720p) {
        // 新小班课不需要判断720P功能是否开启
        resList.filter { it != LPResolutionType._720 }
    } else {
        resList
    }
}
