package com.baijiayun.network;

import com.baijiayun.network.model.LPShortResult;
import com.baijiayun.playback.bean.ExpressionData;
import com.baijiayun.playback.bean.PBRoomData;
import com.baijiayun.playback.bean.mixplayback.PBMixedInfoModel;
import com.baijiayun.playback.bean.models.LPCommentDataModel;
import com.baijiayun.playback.bean.roomOutline.RoomOutlineListBean;
import com.baijiayun.videoplayer.bean.AlbumInfoListModel;
import com.baijiayun.videoplayer.bean.AlbumInfoModel;
import com.baijiayun.videoplayer.bean.CloudVideoItem;
import com.baijiayun.videoplayer.bean.RedPacketBean;
import com.baijiayun.videoplayer.bean.RedPacketConfigBean;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.bean.VideoQuizListModel;
import com.baijiayun.videoplayer.bean.keyframe.KeyFrameModel;

import java.util.Map;

import or.c_2;
import or.m0_2;

import qr.a_2;
import qr.d_2;
import qr.e_2;
import qr.f_2;
import qr.i_2;
import qr.j_2;
import qr.k_2;
import qr.l_2;
import qr.o_2;
import qr.r_2;
import qr.u_2;
import qr.w_2;
import qr.y_2;

import vo.d0_2;
import vo.j0_2;

/**
 * Map parameters carry the request fields. Results wrapped in LPShortResult have their errNo
 * checked in LPGsonResponseBodyConverter once CODE_SUCCESS is non-negative.
 */
public interface APIService {
    /**
     * Takes a full URL rather than a path, so any host can be reached. The overload below also
     * sends the given headers.
     */
    @f_2
    @w_2
    c_2<j0_2> downloadFile(@y_2 String fileUrl);

    @f_2
    @w_2
    c_2<j0_2> downloadFile(@y_2 String fileUrl, @j_2 Map<String, String> headers);

    @e_2
    @o_2("appapi/playback/getPlayInfo")
    mm.o_2<LPShortResult<PBRoomData>> getLoadRoomInfoObservable(@d_2 Map<String, String> map);

    @e_2
    @o_2("vod/video/getPlayUrl")
    mm.o_2<LPShortResult<VideoItem>> getLoadVideoInfoObservable(@d_2 Map<String, String> map);

    @e_2
    @o_2("appapi/video/getVideoQuizList")
    mm.o_2<LPShortResult<VideoQuizListModel>> getVideoQuizList(@d_2 Map<String, String> params);

    /**
     * The range string is sent verbatim as the Range header, so callers can fetch part of the
     * file. The reply keeps the m0_2 wrapper instead of a bare body.
     */
    @f_2
    mm.o_2<m0_2<j0_2>> getXorSourceData(@y_2 String fileUrl, @i_2("Range") String range);

    /**
     * The token goes in the Authorization header while the map carries the fields. The other
     * comment calls do the same.
     */
    @e_2
    @o_2("appapi/video/delVideoComment")
    mm.o_2<LPShortResult<Boolean>> deleteComment(@i_2("Authorization") String token, @d_2 Map<String, String> map);

    @e_2
    @o_2("appapi/playback/albumInfo")
    mm.o_2<LPShortResult<AlbumInfoListModel>> getPlaybackAlbumInfo(@d_2 Map<String, String> map);

    @e_2
    @o_2("appapi/playback/getVideoPlayInfo")
    mm.o_2<LPShortResult<CloudVideoItem>> getCloudVideoItem(@d_2 Map<String, String> map);

    @e_2
    @o_2("appapi/video/albumInfo")
    mm.o_2<LPShortResult<AlbumInfoListModel>> getVideoAlbumInfo(@d_2 Map<String, String> map);

    @e_2
    @o_2("appapi/video/listVideoComment")
    mm.o_2<LPShortResult<LPCommentDataModel>> getVideoCommentList(@i_2("Authorization") String token, @d_2 Map<String, String> map);

    @e_2
    @o_2("appapi/video/likeVideoComment")
    mm.o_2<LPShortResult<Boolean>> likeComment(@i_2("Authorization") String token, @d_2 Map<String, String> map);

    @e_2
    @o_2("appapi/video/addVideoComment")
    mm.o_2<LPShortResult<Boolean>> postComment(@i_2("Authorization") String token, @d_2 Map<String, String> map);

    @e_2
    @o_2("appapi/mixed_playback/getInfo")
    mm.o_2<LPShortResult<PBMixedInfoModel>> getPBMixedInfoObservable(@d_2 Map<String, String> map);

    @e_2
    @o_2("appapi/playback/getRedPackageConfig")
    mm.o_2<LPShortResult<RedPacketConfigBean>> getRedPackageConfig(@d_2 Map<String, String> match);

    @e_2
    @o_2("appapi/video/saveVideoQuizStuAnswer")
    mm.o_2<LPShortResult<String>> saveVideoQuizAnswer(@d_2 Map<String, String> map);

    @e_2
    @o_2("appapi/playback/receiveRedPackage")
    mm.o_2<LPShortResult<RedPacketBean>> receiveRedPackage(@d_2 Map<String, String> map);

    @e_2
    @o_2("appapi/playback/getRoomOutline")
    mm.o_2<LPShortResult<RoomOutlineListBean>> getRoomOutline(@d_2 Map<String, String> map);

    @e_2
    @o_2("appapi/playback/getExpressionInfo")
    mm.o_2<LPShortResult<ExpressionData>> getEmojiInfoObservable(@d_2 Map<String, String> map);

    /**
     * The fixed path is "/gs.gif" and the fields come from the map. The variant below takes the
     * full URL instead.
     */
    @f_2("/gs.gif")
    mm.o_2<j0_2> requestToStatisticsServer(@i_2("User-Agent") String userAgent, @u_2 Map<String, String> data);

    @f_2
    mm.o_2<j0_2> requestCustomToStatisticsServer(@y_2 String url, @i_2("User-Agent") String userAgent, @u_2 Map<String, String> data);

    /**
     * Every call sends API version 0.6.0 and a JSON content type. The caller supplies the raw body
     * size as a string for x-log-bodyrawsize.
     */
    @k_2({"x-log-apiversion: 0.6.0", "Content-Type: application/json"})
    @o_2
    mm.o_2<j0_2> requestToAliYunLogServer(@y_2 String url, @i_2("x-log-bodyrawsize") String bodyRawSize, @a_2 d0_2 data);

    @f_2
    mm.o_2<j0_2> reportSDKVersion(@y_2 String url, @u_2 Map<String, String> data);

    @e_2
    @o_2("appapi/video/listVideoKeyFrame")
    mm.o_2<LPShortResult<KeyFrameModel>> getKeyFrameModel(@d_2 Map<String, String> data);

    @e_2
    @o_2("appapi/video/playInfoByAlbum")
    mm.o_2<LPShortResult<AlbumInfoModel>> getPlayInfoByAlbum(@d_2 Map<String, String> data);

    /**
     * Both maps are sent to the URL given at call time: pubParams first, then the data bodies.
     */
    @l_2
    @o_2
    mm.o_2<j0_2> uploadIjkLog(@y_2 String ijkPlayerDebugLogUrl, @r_2 Map<String, String> pubParams, @r_2 Map<String, d0_2> data);
}
