/*
 * Lists the chapters of the book being read; the chapter whose id equals curSelectedId gets the
 * read_catalog_reading background, and every other one gets read_catalog_bg.
 */
package com.evdeza.famousreader.view.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdeza.famousreader.R;
import com.evdeza.famousreader.repository.persistence.entity.BookChapter;

import java.util.List;

/**
 * 阅读页目录，正在阅读的章节换底色
 */
public class ReadCategoryAdapter extends BaseQuickAdapter<BookChapter, BaseViewHolder> {
    // 正在阅读的章节id，未设置时为null
    private Long curSelectedId;

    public ReadCategoryAdapter(@Nullable List<BookChapter> data, @Nullable Long curSelectedId) {
        super(R.layout.item_read_category, data);
        this.curSelectedId = curSelectedId;
    }

    public Long getCurSelectedId() {
        return curSelectedId;
    }

    /**
     * Only rows bound afterwards see the new id, so the caller must refresh the list to move the
     * highlight.
     */
    public void setCurSelectedId(Long curSelectedId) {
        this.curSelectedId = curSelectedId;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookChapter item) {
        // Comparing the boxed ids with equals matches them by value; a null curSelectedId matches
        // no chapter, so no row is highlighted.
        boolean reading = item.getId().equals(curSelectedId);
        helper.setText(R.id.item_read_category_title, item.getTitle());
        helper.setBackgroundColor(R.id.item_read_category_title,
                ContextCompat.getColor(mContext, reading ? R.color.read_catalog_reading : R.color.read_catalog_bg));
    }
}
