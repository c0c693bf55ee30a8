/*
 * Callback passed from an activity into an adapter to report clicks with two ints.
 */
package cn.brimetec.app.widget;

public interface AdapterOnclick {
    // 需要先在自己的adapter中设置个回调，
    // 然后将适配器拿到activity中做点击回调事件处理
    void adapterClickx(int position, int posion1);

}
