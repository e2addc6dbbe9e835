// Stand-in for the X5 web view (com.tencent.smtt, a closed SDK no registry serves): the
// certificate error of a page.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    String getUrl();
}
