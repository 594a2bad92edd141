/*
 * Holds one laid-out page: its index in the chapter, a title, and its text lines, of which the
 * first titleLines are title lines.
 */
package com.evdeza.famousreader.view.widget.core.model;

import java.util.List;

/**
 * 章节中的一页
 */
public class Page {
    // 在章节中的位置（从0开始）
    private int position;
    private String title;
    // 开头的标题行数
    private int titleLines;
    private List<String> lines;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleLines() {
        return titleLines;
    }

    public void setTitleLines(int titleLines) {
        this.titleLines = titleLines;
    }

    public List<String> getLines() {
        return lines;
    }

    public void setLines(List<String> lines) {
        this.lines = lines;
    }
}
