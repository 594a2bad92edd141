/*
 * Reads each chapter from its own file at the chapter's path. The constructor fills the inherited
 * chapter list and starting positions, using 0 when a position is null. openChapter detects each
 * file's charset and opens it as UTF-8 or otherwise GBK.
 */
package com.evdeza.famousreader.view.widget.core.loader;

import com.evdeza.famousreader.view.widget.core.Charset;
import com.evdeza.famousreader.view.widget.core.CharsetUtils;
import com.evdeza.famousreader.view.widget.core.model.Chapter;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 从每个章节各自的文件中读取内容的数据加载器
 */
public class SplitDataLoader extends DataLoader {

    public SplitDataLoader(List<Chapter> chapters, Integer chapterPos, Integer curChapterPagePos) {
        this.chapters = chapters;
        // The saved page is used only when the starting chapter is first opened.
        this.curChapterPagePos = null == curChapterPagePos ? 0 : curChapterPagePos;
        this.curChapterPos = null != chapterPos ? chapterPos : 0;
    }

    @Override
    public BufferedReader openChapter(Chapter chapter) throws IOException {
        BufferedReader bufferedReader = null;
        // A missing file throws FileNotFoundException; loadChapterContent catches it and reports
        // the chapter as not found.
        if (chapter.isFileExist()) {
            // Updated for every chapter opened, so it holds the most recent file's charset.
            mCharset = CharsetUtils.getCharset(chapter.getPath());
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(chapter.getPath()),
                    mCharset == Charset.UTF8 ? "UTF-8" : "GBK"));
        } else {
            throw new FileNotFoundException("找不到章节：" + chapter.getTitle());
        }
        return bufferedReader;
    }

}
