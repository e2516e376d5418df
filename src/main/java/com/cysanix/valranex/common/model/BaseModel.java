package com.cysanix.valranex.common.model;

/**
 * The envelope of every JSON reply of the app's server: code "1000" means success, msg is the
 * server's message and data the payload.
 */
public class BaseModel<T> {
    public String code;
    public String msg;
    public T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return "1000".equals(code);
    }
}
