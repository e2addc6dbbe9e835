/*
 * Keeps playback state for a video screen and turns player callbacks into LiveData events for the
 * UI. subscribe must be called first: it stores the player, posts every video item to
 * videoItemLiveData and, when enabled, sorted tripartite screen data, then registers status,
 * playing-time and seek listeners. Those listeners share signModelMap and visitorModel, and
 * reaching or seeking past a stored second posts a dialog event and pauses playback. When albumNo
 * is set, subscribe also loads the album list and hands off to getPlayInfoByAlbum. onCleared
 * disposes the three Rx subscriptions.
 */
package com.baijiayun.videoplayer.ui.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.constant.VideoType
import com.baijiayun.playback.dataloader.PlayerDataLoader
import com.baijiayun.videoplayer.IBJYVideoPlayer
import com.baijiayun.videoplayer.bean.AlbumInfoModel
import com.baijiayun.videoplayer.bean.TripartiteScreen
import com.baijiayun.videoplayer.bean.VideoItem
import com.baijiayun.videoplayer.player.PlayerStatus
import com.baijiayun.videoplayer.ui.bean.SignModel
import com.baijiayun.videoplayer.ui.bean.VisitorModel
import java.util.Collections

class VideoPlayViewModel : ViewModel() {
    private var subscriptionOfVideoInfo: io.reactivex.disposables.Disposable? = null
    private var disposableOfVideoAlbumInfo: io.reactivex.disposables.Disposable? = null
    private var disposableOfVideoToken: io.reactivex.disposables.Disposable? = null
    private var bjyVideoPlayer: IBJYVideoPlayer? = null
    var albumNo: String? = null
    var defaultAlbumIndex: Int = 0

    //三方屏幕数据
    val tripartiteScreenLiveData = MutableLiveData<TripartiteScreen>()

    //播放时间
    val playingTimeLiveData = MutableLiveData<Int>()

    //签到，key：播放时间内提问的秒数，value：问题内容
    val showSignDialog = MutableLiveData<SignModel>()
    /**
     * Keyed by playback second. Entries leave the map when answered in onSign or when prepared
     * playback resumes past them.
     */
    private val signModelMap = hashMapOf<Int, SignModel>()

    //游客访问弹框相关
    var visitorModel = VisitorModel()
    val showVisitorDialog = MutableLiveData<VisitorModel>()

    //当前播放到的时间
    var cacheTime = -1

    //专辑错误
    val albumError = MutableLiveData<Unit>()

    //专辑集合
    val albumInfoModelList = arrayListOf<AlbumInfoModel>()

    //专辑集合准备好了 第一次进来回调这个
    val albumReady = MutableLiveData<Unit>()

    //专辑集合准备好了 切换视频的时候回调这个
    val albumUpdate = MutableLiveData<Unit>()

    //视频信息回调
    val videoItemLiveData = MutableLiveData<VideoItem>()


    /**
     * Copies the returned token onto the album model whose videoUnique equals the returned
     * videoId. isInner true posts albumReady (first load from subscribe) and false posts
     * albumUpdate. If no model matches, nothing is posted; any error posts albumError. Each call
     * overwrites disposableOfVideoToken.
     */
    fun getPlayInfoByAlbum(context: Context, number: String, index: String, isInner: Boolean = false) {
        val observable = PlayerDataLoader.getInstance(context).getObservableOfPlayInfoByAlbum(number, index)
        disposableOfVideoToken = observable.subscribe({
            for (model in albumInfoModelList) {
                if (model.videoUnique != it.videoId) continue
                model.playerToken = it.playerToken
                if (isInner) {
                    albumReady.value = Unit
                } else {
                    albumUpdate.value = Unit
                }
                break
            }
        }) {
            albumError.value = Unit
        }
    }

    override fun onCleared() {
        super.onCleared()
        RxUtils.dispose(subscriptionOfVideoInfo)
        RxUtils.dispose(disposableOfVideoAlbumInfo)
        RxUtils.dispose(disposableOfVideoToken)
    }

    //签到提交成功清除
    fun onSign(model: SignModel) {
        // Removing the key stops the same question from firing again at this second, and play
        // resumes the pause caused by the dialog.
        signModelMap.remove(model.seconds)
        bjyVideoPlayer?.play()
    }

    fun seek(progress: Int) {
        // Seeking is ignored before subscribe has stored a player, and for any type other than
        // ContentVideo.
        if (bjyVideoPlayer != null && bjyVideoPlayer?.videoType == VideoType.ContentVideo) {
            bjyVideoPlayer?.seek(progress)
        }
    }

    fun setSignModelList(signModelList: List<SignModel>) {
        if (signModelList.isNotEmpty()) {
            // Sorts the caller's list in place by ascending seconds. When two entries share a
            // second, the later one overwrites the earlier in the map.
            Collections.sort(signModelList) { o1, o2 -> o1.seconds - o2.seconds }
            for (it in signModelList) {
                signModelMap[it.seconds] = it
            }
        }
    }

    fun subscribe(context: Context, bjyVideoPlayer: IBJYVideoPlayer, isVideoPlayTriple: Boolean = true) {
        this.bjyVideoPlayer = bjyVideoPlayer
        //视频信息回调
        val loadVideoInfoObservable = bjyVideoPlayer.loadVideoInfoObservable
        // Posting happens before the filters, so videoItemLiveData receives every item even when
        // tripartite data is absent or isVideoPlayTriple is false.
        subscriptionOfVideoInfo = loadVideoInfoObservable.map {
            videoItemLiveData.value = it
            return@map it
        }.filter { isVideoPlayTriple }.filter { it.tripartiteScreen != null }.map {
            // Sorts the tripartite text content in place by ascending time before it reaches the
            // UI.
            it.tripartiteScreen.txt.content.apply {
                //排序
                if (this.isNotEmpty()) this.sortWith { o1, o2 -> o1.time - o2.time }
            }
            return@map it
        }.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe {
            tripartiteScreenLiveData.value = it.tripartiteScreen
        }
        //播放器状态变化
        bjyVideoPlayer.addOnPlayerStatusChangeListener { event ->
            if (event === PlayerStatus.STATE_PREPARED) {
                // On prepare, drops sign points before the resume position. For example, a memory
                // point of 120 removes keys 30 and 90 but keeps 120.
                val memoryPoint: Int = bjyVideoPlayer.videoMemoryPoint
                if (signModelMap.isNotEmpty()) {
                    val iterator = signModelMap.keys.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (next < memoryPoint) iterator.remove()
                    }
                }
            }
        }
        //播放时间回调
        bjyVideoPlayer.addOnPlayingTimeChangeListener { i, last ->
            if (cacheTime < i) cacheTime = i
            // cacheTime above keeps the highest second reached. A sign dialog fires only when a
            // tick equals a stored second exactly.
            if (signModelMap.isNotEmpty()) {
                if (signModelMap.containsKey(i)) {
                    showSignDialog.value = signModelMap[i]
                    bjyVideoPlayer.pause()
                }
            }
            //游客访问逻辑
            if (visitorModel.seconds == i) {
                showVisitorDialog.value = visitorModel
                bjyVideoPlayer.pause()
                // Int.MAX_VALUE disables the visitor prompt after it shows once, because neither
                // the tick equality nor the seek check can match it again.
                visitorModel.seconds = Int.MAX_VALUE
            }
            playingTimeLiveData.value = i
        }

        //拖动回调
        bjyVideoPlayer.addOnSeekCompleteListener { before, now ->
            playingTimeLiveData.value = now
            //签到逻辑
            if (signModelMap.isNotEmpty()) {
                for (interval in signModelMap.keys) {
                    //此时现在播放的时间很大,直接在第一条信息上面
                    if (interval in before + 1 until now) {
                        showSignDialog.value = signModelMap[interval]
                        // Moves back to the skipped sign point so playback resumes there after
                        // answering.
                        bjyVideoPlayer.seek(interval)
                        bjyVideoPlayer.pause()
                        break
                    }
                }
            }
            //游客访问逻辑
            if (visitorModel.seconds <= now) {
                // The seek check uses <=, so landing anywhere at or past the visitor limit shows
                // the dialog and returns to the limit.
                showVisitorDialog.value = visitorModel
                bjyVideoPlayer.seek(visitorModel.seconds)
                bjyVideoPlayer.pause()
                visitorModel.seconds = Int.MAX_VALUE
            }

        }

        if (!TextUtils.isEmpty(albumNo)) {
            disposableOfVideoAlbumInfo = PlayerDataLoader.getInstance(context).getObservableOfAlbumInfoVideoList(albumNo).subscribe({ albumInfoModels ->
                if (albumInfoModels.isEmpty()) {
                    // An empty album list is treated like a load failure.
                    albumError.value = Unit
                    return@subscribe
                }
                albumInfoModelList.clear()
                albumInfoModelList.addAll(albumInfoModels)
                // Modulo keeps the index in range. For example, index 5 with 3 albums selects
                // entry 2.
                val model = albumInfoModels[defaultAlbumIndex % albumInfoModels.size]
                getPlayInfoByAlbum(context, albumNo!!, model.videoUnique.toString(), true)
            }) {
                albumError.value = Unit
            }
        }
    }
}
