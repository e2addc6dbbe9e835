// Stand-in for the X5 web view (com.tencent.smtt, a closed SDK no registry serves): the request a
// page callback reports.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();
}
