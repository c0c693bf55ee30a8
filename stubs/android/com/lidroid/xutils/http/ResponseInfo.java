/* Stand-in for the unserved xUtils 2 library (com.lidroid.xutils): only the members this app calls. */
package com.lidroid.xutils.http;

/**
 * What a finished request produced (for a download, the file written).
 */
public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
