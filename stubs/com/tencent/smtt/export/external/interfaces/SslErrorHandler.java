// Stand-in for the X5 web view (com.tencent.smtt, a closed SDK no registry serves): the answer to
// a certificate error.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
