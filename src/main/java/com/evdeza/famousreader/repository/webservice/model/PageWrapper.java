package com.evdeza.famousreader.repository.webservice.model;

import java.util.List;

/**
 * One page of a paged list; total is the item count of all pages.
 */
public class PageWrapper<T> {
    /**
     * With page size ps, the page count is ceil(total / ps). For example, 45 items at 20 per page
     * give 3 pages.
     */
    private long total;
    private List<T> list;

    public long getTotal() { return total; }
    public List<T> getList() { return list; }
}
