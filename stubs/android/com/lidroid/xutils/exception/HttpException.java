/* Stand-in for the unserved xUtils 2 library (com.lidroid.xutils): only the members this app calls. */
package com.lidroid.xutils.exception;

/**
 * Why a request failed.
 */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
