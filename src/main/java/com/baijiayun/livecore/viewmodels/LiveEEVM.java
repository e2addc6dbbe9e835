/*
 * Contract for graphic (image-and-text) live features. It offers a one-shot request for course
 * data, getters for the current config and the branch list, and RxJava streams for new messages,
 * deletions, config changes and branch list updates.
 */
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livecore.models.LPBranchHallListInfo;
import com.baijiayun.livecore.models.graphiclive.LPGraphicDeleteMessageModel;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveConfigModel;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveContentModel;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveDataModel;

import java.util.List;

import io.reactivex.Observable;

public interface LiveEEVM {

    /**
     * 请求图文直播数据
     * @param courseId 课程 id
     */
    Observable<LPGraphicLiveDataModel> requestGraphicLiveData(int courseId);

    /**
     * 获取当前图文直播的相关配置信息
     */
    LPGraphicLiveConfigModel getGraphicConfig();

    /**
     * 图文直播新消息观察者
     */
     Observable<LPGraphicLiveContentModel> getObservableOfGraphicLiveNewMessage();

    /**
     * 删除图文直播聊天 UI 信息
     */
    Observable<LPGraphicDeleteMessageModel> getObservableOfGraphicLiveDeleteMessage();

    /**
     * 图文直播属性变更观察者
     */
    Observable<LPGraphicLiveConfigModel> getObservableOfGraphicLiveConfigChange();

    /**
     * 获取图文直播所有分支信息
     */
    List<LPBranchHallListInfo> getBranchHallInfoList();

    /**
     * 获取图文直播分支信息观察者
     */
    Observable<List<LPBranchHallListInfo>> getObservableOfBranchHallInfoList();

    /**
     * Implementations decide what destroy releases; the interface does not say whether the
     * observables above complete afterwards.
     */
    void destroy();
}
