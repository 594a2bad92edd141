package com.evdeza.famousreader.view.widget.core.model;

import java.io.File;

/**
 * 章节：标题与本地文件路径
 */
public class Chapter {
    private String title;
    private String path;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Checks the disk on every call, since the file may be downloaded meanwhile.
     */
    public boolean isFileExist() {
        // File(null) throws NullPointerException, so the path must be set before this is called.
        return new File(path).exists();
    }
}
