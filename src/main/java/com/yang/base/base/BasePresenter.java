/*
 * Generic presenter holding a context, a view and a model. setVM stores the view and model and
 * then calls the onStart hook, which subclasses may override; onDestroy clears the presenter's own
 * Rx subscriptions.
 */
package com.yang.base.base;

import android.content.Context;

import com.yang.base.rx.RxManager;

public abstract class BasePresenter<V, M> {
    protected Context mContext;
    protected V mView;
    protected M mModel;
    protected RxManager mRxManager = new RxManager();

    public void setContext(Context context) {
        mContext = context;
    }

    public void setVM(V v, M m) {
        this.mView = v;
        this.mModel = m;
        this.onStart();
    }

    public void onStart() {
    }


    public void onDestroy() {
        mRxManager.clear();
    }
}
