/*
 * Gson model of one group from book/recommend: a title and the books listed under it.
 */
package com.evdeza.famousreader.repository.webservice.model;

import com.evdeza.famousreader.repository.persistence.entity.Book;

import java.util.List;

/**
 * A titled group of recommended books.
 */
public class BookWrapper {
    private String title;
    private List<Book> books;

    public String getTitle() { return title; }
    public List<Book> getBooks() { return books; }
}
