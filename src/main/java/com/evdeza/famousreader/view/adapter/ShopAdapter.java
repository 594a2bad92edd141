package com.evdeza.famousreader.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdeza.famousreader.R;
import com.evdeza.famousreader.repository.persistence.entity.Book;
import com.evdeza.famousreader.repository.webservice.model.BookWrapper;

import java.util.List;

/**
 * Shop list: one group per BookWrapper, its title over a row of its books (cover and name). The
 * whole group is one item, so a click outside the books reports the group's position; a click on
 * a book opens that book's info.
 */
public class ShopAdapter extends BaseQuickAdapter<BookWrapper, BaseViewHolder> {
    /**
     * Used both to inflate the book cells and for their Glide loads.
     */
    private final Context context;

    public ShopAdapter(@Nullable List<BookWrapper> data, Context context) {
        super(R.layout.item_shop, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookWrapper item) {
        helper.setText(R.id.item_shop_title, item.getTitle());
        LinearLayout books = helper.getView(R.id.item_shop_books);
        // A recycled row still holds the previous group's books.
        books.removeAllViews();
        // One cell per book. An empty list leaves only the title.
        for (Book book : item.getBooks()) {
            // The parent is passed with attachToRoot false so the cell gets LinearLayout params.
            // addView below attaches it.
            View view = LayoutInflater.from(context).inflate(R.layout.item_bookshelf_grid, books, false);
            ((TextView) view.findViewById(R.id.item_book_name)).setText(book.getName());
            Glide.with(context).load(book.getCover()).into((ImageView) view.findViewById(R.id.item_book_cover));
            // Each cell captures its own Book and passes it as the "book" extra.
            view.setOnClickListener(v -> ARouter.getInstance().build("/book/info").withObject("book", book).navigation());
            books.addView(view);
        }
    }
}
