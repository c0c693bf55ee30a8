package com.yang.base.immersionbar;

/**
 * One callback covers both showing and hiding; isPopup tells them apart.
 */
public interface OnKeyboardListener {
    /**
     * 键盘弹出隐藏监听回调
     *
     * @param isPopup        是否弹出
     * @param keyboardHeight 键盘高度
     */
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
