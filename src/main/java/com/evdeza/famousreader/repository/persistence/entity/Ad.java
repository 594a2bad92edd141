package com.evdeza.famousreader.repository.persistence.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * An ad from the server; the ad caches keep it as JSON in SharedPreferences, not in its table.
 */
@Entity
public class Ad {
    /**
     * The id comes from the server's JSON. Gson fills every field by its name, so field names must
     * match the JSON keys.
     */
    @PrimaryKey
    private Long id;
    private String title;
    private String description;
    // Page opened when the ad is clicked.
    private String url;
    private Integer sort;
    /**
     * The column keeps this snake_case name whatever the field is called.
     */
    @ColumnInfo(name = "start_expiry")
    private Long startExpiry;
    @ColumnInfo(name = "end_expiry")
    private Long endExpiry;
    // Image URL.
    private String path;

    /**
     * Only these four fields are read through getters; the rest are set only by Gson or Room.
     */
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getUrl() { return url; }
    public String getPath() { return path; }
}
