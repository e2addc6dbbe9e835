// Stand-in for the X5 web view (com.tencent.smtt, a closed SDK no registry serves): the error of a
// failed load.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
    int getErrorCode();
}
