/*
 * Binds each Book to an item_bookshelf row: the name and author are set as text, and the cover is
 * loaded asynchronously by Glide.
 */
package com.evdeza.famousreader.view.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdeza.famousreader.R;
import com.evdeza.famousreader.repository.persistence.entity.Book;

import java.util.List;

/**
 * Bookshelf list: one row per stored book with its cover, name and author.
 */
public class BookshelfAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {

    public BookshelfAdapter(@Nullable List<Book> data) {
        super(R.layout.item_bookshelf, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Book item) {
        helper.setText(R.id.item_book_name, item.getName());
        helper.setText(R.id.item_book_author, item.getAuthor());
        // Loading into this row's ImageView replaces any earlier load still tied to a recycled
        // row, so covers don't end up in the wrong rows.
        Glide.with(mContext).load(item.getCover()).into((ImageView) helper.getView(R.id.item_book_cover));
    }
}
