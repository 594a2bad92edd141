package com.evdeza.famousreader.view.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdeza.famousreader.R;
import com.evdeza.famousreader.ThemeColor;
import com.evdeza.famousreader.repository.webservice.model.Classification;

import java.util.List;

/**
 * Classification names of the category tab; the selected one is painted in the theme colour, the
 * others in the gray of the unselected tab labels.
 */
public class ClassificationAdapter extends BaseQuickAdapter<Classification, BaseViewHolder> {
    /**
     * Starts at 0, so no classification is highlighted until an id is set, unless one has id 0.
     */
    private long curSelectedId;

    public ClassificationAdapter(@Nullable List<Classification> data) {
        super(R.layout.item_classification, data);
    }

    /**
     * Takes effect at the next bind; callers refresh the list themselves.
     */
    public void setCurSelectedId(long curSelectedId) {
        this.curSelectedId = curSelectedId;
    }

    @Override
    protected void convert(BaseViewHolder helper, Classification item) {
        // The theme colour is read from preferences on every bind, so a newly saved colour shows
        // once the rows are rebound.
        int color = item.getId() == curSelectedId
                ? SPUtils.getInstance().getInt("THEME_COLOR", ThemeColor.DEFAULT.getColor())
                : ContextCompat.getColor(mContext, R.color.main_tab_text);
        helper.setText(R.id.item_classification_name, item.getName());
        helper.setTextColor(R.id.item_classification_name, color);
    }
}
