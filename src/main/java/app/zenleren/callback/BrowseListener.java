package app.zenleren.callback;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/**
 * 接收端结果回调接口。
 */
public interface BrowseListener {
  /**
   * 接收端状态改变回调。
   *
   * @param status 返回的接收端状态
   * @param info 返回的接收端信息
   */
  void onServiceChanged(int status, LelinkServiceInfo info);
  /**
   * 接收端错误返回
   *
   * @param info 返回的接收端
   * @param errorType 返回错误的类型
   * @param error 具体的错误码
   */
  void onServiceError(LelinkServiceInfo info, int errorType, int error);
}
