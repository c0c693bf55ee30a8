package com.yang.base.rx;

/**
 * desc   : 管理页面/Presenter的异步订阅，页面销毁时统一释放
 * The base classes make one per screen and presenter and call clear() from onDestroy. Nothing in
 * this code base subscribes through it (RxJava is not a dependency of the app), so there is
 * nothing held to release yet.
 */
public class RxManager {

    /**
     * 释放当前持有的订阅
     */
    public void clear() {
    }
}
