/*
 * Room row for a shelf book, also decoded by Gson from the shop's recommendation groups and
 * classification pages, and passed between screens as a router extra; the getters and setters are
 * its whole API.
 */
package com.evdeza.famousreader.repository.persistence.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * A book on the shelf; chapter and page (both 0-based) are the reading position.
 */
@Entity
public class Book {
    @PrimaryKey
    private Long id;
    private String name;
    private String author;
    private String summary;
    /**
     * Cover image URL, loaded by Glide on the details page.
     */
    private String cover;
    private String file;
    // Milliseconds of the last opening; the shelf is ordered by it, newest first.
    @ColumnInfo(name = "last_read_date")
    private Long lastReadDate;
    /**
     * Boxed, like page, so a book never opened may hold null; unboxing it without a check throws a
     * NullPointerException.
     */
    private Integer chapter;
    private Integer page;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author = author; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public String getFile() { return file; }
    public void setFile(String file) { this.file = file; }
    public Long getLastReadDate() { return lastReadDate; }
    public void setLastReadDate(Long lastReadDate) { this.lastReadDate = lastReadDate; }
    public Integer getChapter() { return chapter; }
    public void setChapter(Integer chapter) { this.chapter = chapter; }
    public Integer getPage() { return page; }
    public void setPage(Integer page) { this.page = page; }
}
