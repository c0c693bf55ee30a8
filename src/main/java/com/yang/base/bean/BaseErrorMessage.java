/*
 * Holds a single error string, exposed through a plain getter and setter.
 */
package com.yang.base.bean;

/**
 * 错误码处理
 */

public class BaseErrorMessage {

    private String ERROR_Param_Format;

    public String getERROR_Param_Format() {
        return ERROR_Param_Format;
    }

    public void setERROR_Param_Format(String ERROR_Param_Format) {
        this.ERROR_Param_Format = ERROR_Param_Format;
    }
}
