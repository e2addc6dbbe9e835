/*
 * Supplies a CommonResultBean for a media type, a type and an extra string.
 */
package app.zenleren.callback;

import com.hpplay.sdk.source.bean.CommonResultBean;

public interface ResultProvider {
    CommonResultBean request(int mediaType, int type, String ext);
}
