/*
 * Binds each Ad to an item_ad row through the quick adapter's convert callback: the title and
 * description are set as text and the picture is loaded by Glide from the ad's path.
 */
package com.evdeza.famousreader.view.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdeza.famousreader.R;
import com.evdeza.famousreader.repository.persistence.entity.Ad;

import java.util.List;

/**
 * Ad list of the discovery tab: title, picture and description of each ad.
 */
public class AdAdapter extends BaseQuickAdapter<Ad, BaseViewHolder> {

    public AdAdapter(@Nullable List<Ad> data) {
        super(R.layout.item_ad, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Ad item) {
        helper.setText(R.id.item_ad_title, item.getTitle());
        helper.setText(R.id.item_ad_description, item.getDescription());
        // Glide replaces whatever image a recycled row still showed with this ad's picture.
        Glide.with(mContext).load(item.getPath()).into((ImageView) helper.getView(R.id.item_ad_image));
    }
}
