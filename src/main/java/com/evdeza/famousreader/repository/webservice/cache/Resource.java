package com.evdeza.famousreader.repository.webservice.cache;

/**
 * Data with the state of its load; while loading or after an error, data is the cached value.
 */
public class Resource<T> {
    public enum Status { SUCCESS, ERROR, LOADING }

    public final Status status;
    public final T data;
    /**
     * Set only with ERROR, and even then it may be null.
     */
    public final String message;

    /**
     * Package-private: only NetworkBoundResource builds these.
     */
    Resource(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }
}
