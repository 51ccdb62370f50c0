/*
 * Generic envelope around a typed payload T. It carries a status code, a separate error code, a
 * message, a paging flag and optional version data. Callers read getCode first and only then use
 * getData.
 */
package com.norreno.store.entity;

/**
 * 服务器返回的统一外层。code 为 200 或 0 时成功，data 为数据，isMore 为 0 表示没有下一页；
 * code 300 时 intercept 带有新版本信息。
 */
public class Root<T> {
    private int code;
    /**
     * A second code kept apart from code; success is judged by code.
     */
    private int errorCode;
    private String msg;
    /**
     * Null when the reply carries no payload, even on success.
     */
    private T data;
    /**
     * 0 means no next page, so pagination continues only while this is nonzero.
     */
    private int isMore;
    private AppVersionEntity intercept;

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public int getIsMore() {
        return isMore;
    }

    public AppVersionEntity getIntercept() {
        return intercept;
    }
}
