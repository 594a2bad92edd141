package com.evdeza.famousreader.view.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.evdeza.famousreader.R;
import com.evdeza.famousreader.repository.persistence.entity.Book;
import com.evdeza.famousreader.viewmodel.BookViewModel;

/**
 * Book details from the shop and category lists; the button puts the book on the shelf and opens
 * the reader the way the bookshelf does.
 */
@Route(path = "/book/info", name = "书籍详情")
public class BookInfoActivity extends AppCompatActivity {
    /************************* router params *****************************/
    @Autowired
    protected Book book;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills book from the "book" extra before the views read it.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_book_info);
        // The ViewModel is scoped to this activity, so it survives rotation.
        BookViewModel bookViewModel = ViewModelProviders.of(this).get(BookViewModel.class);

        // book must be non-null here, or this throws before any view is filled.
        Glide.with(this).load(book.getCover()).into((ImageView) findViewById(R.id.book_info_cover));
        ((TextView) findViewById(R.id.book_info_name)).setText(book.getName());
        ((TextView) findViewById(R.id.book_info_author)).setText(book.getAuthor());
        ((TextView) findViewById(R.id.book_info_summary)).setText(book.getSummary());

        findViewById(R.id.book_info_read).setOnClickListener(view -> {
            // The book is added to the shelf first, then the reader is opened with the same
            // object.
            bookViewModel.addBook(book);
            // withObject serialises the book through JsonServiceImpl. The name also travels as a
            // plain string.
            ARouter.getInstance().build("/book/read").withObject("book", book)
                    .withString("bookName", book.getName())
                    .navigation();
        });
    }
}
