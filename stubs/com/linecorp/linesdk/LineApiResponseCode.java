// Stand-in for the LINE SDK's LineApiResponseCode (outcome of a LINE call).
package com.linecorp.linesdk;

public enum LineApiResponseCode {
    /**
     * Only three codes exist here; the LINE SDK has more, such as NETWORK_ERROR and SERVER_ERROR.
     */
    SUCCESS, CANCEL, INTERNAL_ERROR
}
