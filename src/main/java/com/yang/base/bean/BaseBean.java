/*
 * Serializable generic response envelope: a typed data payload, a pack_no string and a nested
 * status holding a code and message, exposed through plain getters and setters.
 */
package com.yang.base.bean;

import java.io.Serializable;

/**
 * 所有请求的基类
 *
 * @param <T>
 */
public class BaseBean<T> implements Serializable {
    private T data;
    private String pack_no;
    private StatusBean status;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getPack_no() {
        return pack_no;
    }

    public void setPack_no(String pack_no) {
        this.pack_no = pack_no;
    }

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }



    /**
     * Inner, non-static class, so each StatusBean belongs to an enclosing BaseBean instance and
     * cannot be created without one.
     */
    public class StatusBean implements Serializable {

        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
