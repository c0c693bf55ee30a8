/*
 * Minimal view contract: implementers must display an error message string.
 */
package com.yang.base.base;

public interface BaseView {
    void showErrorMsg(String msg);
}
