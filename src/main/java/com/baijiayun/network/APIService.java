/*
 * Declares the Retrofit endpoints used for playback, video, comments, quizzes, red packets,
 * statistics and log upload. Most methods are form-encoded POSTs to paths relative to the base
 * URL, and their map entries become form fields. They return RxJava Observables of LPShortResult,
 * whose errNo the Gson response converter in this package can turn into an HttpException. Methods
 * taking @Url ignore the base URL and call the given address. The download methods return a plain
 * Call instead, which DownloadObservableOnSubscribe executes synchronously and streams to disk.
 */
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

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface APIService {
    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * Same streaming download, with every map entry added as a request header, for example auth or
     * cookie headers the file host needs.
     */
    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String fileUrl, @HeaderMap Map<String, String> headers);

    /**
     * Fetches room playback info; every entry of the map is sent as a form field.
     */
    @FormUrlEncoded
    @POST("appapi/playback/getPlayInfo")
    Observable<LPShortResult<PBRoomData>> getLoadRoomInfoObservable(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("vod/video/getPlayUrl")
    Observable<LPShortResult<VideoItem>> getLoadVideoInfoObservable(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appapi/video/getVideoQuizList")
    Observable<LPShortResult<VideoQuizListModel>> getVideoQuizList(@FieldMap Map<String, String> params);

    /**
     * The range string is sent verbatim as the Range header, so callers can fetch part of the
     * file. The reply keeps the Response wrapper instead of a bare body.
     */
    @GET
    Observable<Response<ResponseBody>> getXorSourceData(@Url String fileUrl, @Header("Range") String range);

    /**
     * Comment endpoints send the token in the Authorization header, separately from the form
     * fields.
     */
    @FormUrlEncoded
    @POST("appapi/video/delVideoComment")
    Observable<LPShortResult<Boolean>> deleteComment(@Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * Playback album info and video album info share the same result model but use different
     * paths.
     */
    @FormUrlEncoded
    @POST("appapi/playback/albumInfo")
    Observable<LPShortResult<AlbumInfoListModel>> getPlaybackAlbumInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appapi/playback/getVideoPlayInfo")
    Observable<LPShortResult<CloudVideoItem>> getCloudVideoItem(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appapi/video/albumInfo")
    Observable<LPShortResult<AlbumInfoListModel>> getVideoAlbumInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appapi/video/listVideoComment")
    Observable<LPShortResult<LPCommentDataModel>> getVideoCommentList(@Header("Authorization") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appapi/video/likeVideoComment")
    Observable<LPShortResult<Boolean>> likeComment(@Header("Authorization") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appapi/video/addVideoComment")
    Observable<LPShortResult<Boolean>> postComment(@Header("Authorization") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appapi/mixed_playback/getInfo")
    Observable<LPShortResult<PBMixedInfoModel>> getPBMixedInfoObservable(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appapi/playback/getRedPackageConfig")
    Observable<LPShortResult<RedPacketConfigBean>> getRedPackageConfig(@FieldMap Map<String, String> match);

    @FormUrlEncoded
    @POST("appapi/video/saveVideoQuizStuAnswer")
    Observable<LPShortResult<String>> saveVideoQuizAnswer(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appapi/playback/receiveRedPackage")
    Observable<LPShortResult<RedPacketBean>> receiveRedPackage(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appapi/playback/getRoomOutline")
    Observable<LPShortResult<RoomOutlineListBean>> getRoomOutline(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appapi/playback/getExpressionInfo")
    Observable<LPShortResult<ExpressionData>> getEmojiInfoObservable(@FieldMap Map<String, String> map);

    /**
     * The leading slash resolves against the host root of the base URL and drops its path; the map
     * entries become query parameters.
     */
    @GET("/gs.gif")
    Observable<ResponseBody> requestToStatisticsServer(@Header("User-Agent") String userAgent, @QueryMap Map<String, String> data);

    /**
     * Same statistics request, sent to a full URL given by the caller instead of the base URL's
     * host.
     */
    @GET
    Observable<ResponseBody> requestCustomToStatisticsServer(@Url String url, @Header("User-Agent") String userAgent, @QueryMap Map<String, String> data);

    /**
     * The JSON content type and log API version headers are fixed. The caller supplies the
     * uncompressed size as a header value and passes the body through as an already built
     * RequestBody.
     */
    @Headers({"x-log-apiversion: 0.6.0", "Content-Type: application/json"})
    @POST
    Observable<ResponseBody> requestToAliYunLogServer(@Url String url, @Header("x-log-bodyrawsize") String bodyRawSize, @Body RequestBody data);

    /**
     * A GET to a caller-supplied URL that sends the map as query parameters and returns the raw
     * body unparsed.
     */
    @GET
    Observable<ResponseBody> reportSDKVersion(@Url String url, @QueryMap Map<String, String> data);

    @FormUrlEncoded
    @POST("appapi/video/listVideoKeyFrame")
    Observable<LPShortResult<KeyFrameModel>> getKeyFrameModel(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("appapi/video/playInfoByAlbum")
    Observable<LPShortResult<AlbumInfoModel>> getPlayInfoByAlbum(@FieldMap Map<String, String> data);

    /**
     * Each entry of both maps becomes one multipart part. String values go through the configured
     * request body converter, while RequestBody values are sent as given.
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadIjkLog(@Url String ijkPlayerDebugLogUrl, @PartMap Map<String, String> pubParams, @PartMap Map<String, RequestBody> data);
}
