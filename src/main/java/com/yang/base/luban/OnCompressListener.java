package com.yang.base.luban;

import java.util.Map;

/**
 * Async notify when compression error/start/success.
 */

public interface OnCompressListener {

    /**
     * Fired just before compression (can be used to show a loading dialog)
     */
    void onStart();

    /**
     * Fired when the compression is successfully completed
     *
     * @param fileMap new last modified file and original file
     */
    void onSuccess(Map<String, String> fileMap);

    /**
     * Fired on error
     *
     * @param e the throwable
     */
    void onError(Throwable e);
}
