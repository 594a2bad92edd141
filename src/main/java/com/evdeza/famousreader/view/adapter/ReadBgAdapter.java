/*
 * Binds each ReadBackground to one swatch view: its theme's background colour fills the swatch,
 * and the selected entry shows a check mark in that theme's text colour.
 */
package com.evdeza.famousreader.view.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdeza.famousreader.R;
import com.evdeza.famousreader.view.widget.core.ReadThemeEnum;
import com.evdeza.famousreader.view.widget.core.model.ReadBackground;

import java.util.List;

/**
 * 阅读背景色块，选中的显示对勾
 */
public class ReadBgAdapter extends BaseQuickAdapter<ReadBackground, BaseViewHolder> {

    public ReadBgAdapter(@Nullable List<ReadBackground> data) {
        super(R.layout.item_read_bg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadBackground item) {
        ReadThemeEnum readTheme = item.getReadTheme();
        helper.setBackgroundColor(R.id.item_read_bg_swatch, readTheme.getBgColor());
        helper.setTextColor(R.id.item_read_bg_swatch, readTheme.getTextColor());
        // The empty string on unselected items clears a check left in a recycled view; the
        // selection flag lives on each item, so callers update the flags and refresh the list.
        helper.setText(R.id.item_read_bg_swatch, item.isSelected() ? "✓" : "");
    }
}
