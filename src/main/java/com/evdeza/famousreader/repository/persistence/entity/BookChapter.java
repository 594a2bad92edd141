package com.evdeza.famousreader.repository.persistence.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.blankj.utilcode.util.PathUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;

import java.io.File;

/**
 * A chapter of a book; path is the remote URL of its text, downloaded into the external app cache.
 */
@Entity(tableName = "chapter")
public class BookChapter {
    @PrimaryKey
    private Long id;
    /**
     * Holds the id of the owning Book. Queries name the table "chapter", not the class.
     */
    @ColumnInfo(name = "book_id")
    private Long bookId;
    private String title;
    private Integer sort;
    private String path;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public Long getBookId() { return bookId; }
    public void setBookId(Long bookId) { this.bookId = bookId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public Integer getSort() { return sort; }
    public void setSort(Integer sort) { this.sort = sort; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }

    /**
     * The local file the download writes: the download names it after the last URL segment.
     */
    @Ignore
    public String getFilePath() {
        // Example: path ".../txt/12.txt" gives "<external cache>/12.txt". A path with no '/' is
        // used whole. URLs ending in the same name map to one file. A null path throws
        // NullPointerException.
        return PathUtils.getExternalAppCachePath() + "/" + path.substring(path.lastIndexOf('/') + 1);
    }

    // Checks the disk on every call, as the reader polls it while a download runs. The download
    // creates the file at its first write, so the file counts only once no download of its URL,
    // built as the reader builds it, is pending or running.
    @Ignore
    public boolean isFileExist() {
        return new File(getFilePath()).exists() && !StatusUtil.isSameTaskPendingOrRunning(
                new DownloadTask.Builder(path, new File(PathUtils.getExternalAppCachePath())).build());
    }
}
