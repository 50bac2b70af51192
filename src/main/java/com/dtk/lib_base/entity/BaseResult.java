/*
 * Generic reply that Gson fills from each JSON response; there are no setters, so only
 * deserialization sets the fields, and callers check the status before reading data.
 */
package com.dtk.lib_base.entity;

/**
 * The server's envelope: status 0 is success, any other status comes with a message.
 */
public class BaseResult<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
