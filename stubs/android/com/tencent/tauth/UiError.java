/* Stand-in for the unserved QQ open SDK (com.tencent.tauth / com.tencent.connect): only the members this app calls. */
package com.tencent.tauth;

/**
 * Why a QQ request failed.
 */
public class UiError {

    public final int errorCode;
    public final String errorMessage;
    public final String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
