package com.evdeza.famousreader.repository.webservice.model;

/**
 * The server's answer: errno 0 is success, otherwise errmsg says why.
 */
public class Result<T> {
    /**
     * Primitive, so an answer without errno reads as 0, which means success.
     */
    private int errno;
    private String errmsg;
    private T data;

    public int getErrno() { return errno; }
    public String getErrmsg() { return errmsg; }
    public T getData() { return data; }
}
