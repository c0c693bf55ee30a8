/*
 * Callbacks for a request identified by a short tag: success, failure, or no data.
 */
package cn.brimetec.app.api;

public interface CallBack {
    void onSuccess(short tag, Object data);

    void onFailure(short tag, String message);
    void onNoData(short tag);
}
