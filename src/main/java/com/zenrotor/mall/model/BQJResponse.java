/*
 * Generic server envelope that Gson fills with a numeric code and a typed data payload.
 */
package com.zenrotor.mall.model;

public class BQJResponse<T> {

    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
