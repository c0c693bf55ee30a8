/*
 * Declares one callback, inputFinish, which receives the entered password string.
 */
package cn.brimetec.app.grobal;

public interface OnPasswordInputFinish {
    void inputFinish(String password);
}
