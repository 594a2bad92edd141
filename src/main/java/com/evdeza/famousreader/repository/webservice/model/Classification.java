package com.evdeza.famousreader.repository.webservice.model;

/**
 * A book classification; the id is primitive so that callers compare it by value.
 */
public class Classification {
    /**
     * A JSON answer without an id reads as 0.
     */
    private long id;
    private String name;

    public long getId() { return id; }
    public String getName() { return name; }
}
