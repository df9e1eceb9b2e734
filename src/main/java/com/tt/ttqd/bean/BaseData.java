package com.tt.ttqd.bean;

/**
 * The envelope of every API reply: {succeed, error_code, error_message, data}.
 * Also used raw (BaseData.class) where only the status fields are read.
 */
public class BaseData<T> {

    private boolean succeed;
    private int error_code;
    private String error_message;
    private T data;

    public boolean isSucceed() {
        return succeed;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_message() {
        return error_message;
    }

    public T getData() {
        return data;
    }
}
