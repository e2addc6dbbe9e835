/*
 * Exposes graphic live room data by reading the SDK context on each call, without keeping state of
 * its own. Branch hall info comes from the global view model, and the graphic config comes from
 * room info. Three change streams are built from the shared broadcast subject: each filters on one
 * key and decodes the value's JSON into a model. Paged graphic live history is fetched from the
 * web server with the room id and token, keeping only each response's data field.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.models.LPBranchHallListInfo;
import com.baijiayun.livecore.models.LPKVModel;
import com.baijiayun.livecore.models.graphiclive.LPGraphicDeleteMessageModel;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveConfigModel;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveContentModel;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveDataModel;
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.baijiayun.livecore.viewmodels.LiveEEVM;

import java.util.List;

import io.reactivex.Observable;

public class LPLiveEEViewModel extends LPBaseViewModel implements LiveEEVM {
    public LPLiveEEViewModel(LPSDKContext lpsdkContext) {
        super(lpsdkContext);
    }

    @Override
    public List<LPBranchHallListInfo> getBranchHallInfoList() {
        // Reads the current value from the same source that getObservableOfBranchHallInfoList
        // returns, so the snapshot and the stream agree.
        return getLPSDKContext().getGlobalVM().getObservableOfBranchHallInfoList().getValue();
    }

    @Override
    public Observable<List<LPBranchHallListInfo>> getObservableOfBranchHallInfoList() {
        return getLPSDKContext().getGlobalVM().getObservableOfBranchHallInfoList();
    }

    @Override
    public LPGraphicLiveConfigModel getGraphicConfig() {
        // Returns whatever room info holds at call time. Later configs arrive separately through
        // getObservableOfGraphicLiveConfigChange.
        return getLPSDKContext().getRoomInfo().graphicLiveConfig;
    }

    @Override
    public Observable<LPGraphicLiveConfigModel> getObservableOfGraphicLiveConfigChange() {
        // A subscriber sees only broadcasts keyed new_graphic_config, each decoded from its value.
        // A value that fails to parse throws inside map, which ends that subscription with an
        // error.
        return getLPSDKContext().getGlobalVM().getPublishSubjectForBroadcastRev()
                .filter(broadcastMessage -> isNewGraphicConfig((LPKVModel) broadcastMessage))
                .map(o -> toGraphicConfig((LPKVModel) o));
    }

    @Override
    public Observable<LPGraphicDeleteMessageModel> getObservableOfGraphicLiveDeleteMessage() {
        return getLPSDKContext().getGlobalVM().getPublishSubjectForBroadcastRev()
                .filter(broadcastMessage -> isDeleteGraphicMessage((LPKVModel) broadcastMessage))
                .map(o -> toGraphicDeleteMessage((LPKVModel) o));
    }

    @Override
    public Observable<LPGraphicLiveContentModel> getObservableOfGraphicLiveNewMessage() {
        return getLPSDKContext().getGlobalVM().getPublishSubjectForBroadcastRev()
                .filter(broadcastMessage -> isNewGraphicMessage((LPKVModel) broadcastMessage))
                .map(o -> toGraphicContent((LPKVModel) o));
    }

    @Override
    public Observable<LPGraphicLiveDataModel> requestGraphicLiveData(int page) {
        // The room id is sent as a string and the page number is passed unchanged. The server's
        // result is unwrapped to its data field.
        return getLPSDKContext()
                .getWebServer()
                .requestGraphicLiveData(
                        String.valueOf(getLPSDKContext().getRoomInfo().roomId),
                        getLPSDKContext().getRoomToken(),
                        page
                ).map(result -> result.data);
    }

    /**
     * The match is exact and case-sensitive. Calling equals on the literal makes a null key return
     * false instead of throwing.
     */
    public static boolean isNewGraphicConfig(LPKVModel kvModel) throws Exception {
        return "new_graphic_config".equals(kvModel.key);
    }

    public static LPGraphicLiveConfigModel toGraphicConfig(LPKVModel kvModel) throws Exception {
        // The value is first parsed into a JSON object and then bound by Gson to the config model.
        // Fields missing from the JSON keep their default values.
        return LPJsonUtils.gson.fromJson(LPJsonUtils.toJsonObject(kvModel.value), LPGraphicLiveConfigModel.class);
    }

    public static boolean isDeleteGraphicMessage(LPKVModel kvModel) throws Exception {
        return "delete_graphic_message".equals(kvModel.key);
    }

    public static LPGraphicDeleteMessageModel toGraphicDeleteMessage(LPKVModel kvModel) throws Exception {
        return LPJsonUtils.gson.fromJson(LPJsonUtils.toJsonObject(kvModel.value), LPGraphicDeleteMessageModel.class);
    }

    /**
     * Together with the two key checks above, this splits one broadcast stream into config, delete
     * and new-message streams that do not overlap.
     */
    public static boolean isNewGraphicMessage(LPKVModel kvModel) throws Exception {
        return "new_graphic_message".equals(kvModel.key);
    }

    public static LPGraphicLiveContentModel toGraphicContent(LPKVModel kvModel) throws Exception {
        return LPJsonUtils.gson.fromJson(LPJsonUtils.toJsonObject(kvModel.value), LPGraphicLiveContentModel.class);
    }
}
