/* Stand-in for the unserved QQ open SDK (com.tencent.tauth / com.tencent.connect): only the members this app calls. */
package com.tencent.tauth;

/**
 * Told how a QQ request ended.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
