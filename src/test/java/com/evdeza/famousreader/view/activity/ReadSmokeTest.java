package com.evdeza.famousreader.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evdeza.famousreader.AppTestCase;
import com.evdeza.famousreader.R;
import com.evdeza.famousreader.repository.persistence.entity.Book;
import com.evdeza.famousreader.view.widget.core.PageView;
import com.evdeza.famousreader.view.widget.core.loader.DataLoader;
import com.evdeza.famousreader.viewmodel.BookViewModel;

import org.junit.Test;

import java.lang.reflect.Field;

public class ReadSmokeTest extends AppTestCase {
    @Test
    public void smoke() throws Exception {
        Book book = new Book();
        book.setId(1L);
        book.setName("The Lantern Keeper");
        new BookViewModel().addBook(book);
        MainActivity main = launchMain();
        main.findViewById(R.id.tab_bookshelf).performClick();
        idle();
        RecyclerView rv = main.findViewById(R.id.bookshelf_rv_book);
        waitFor("shelf", () -> rv.getChildCount() > 0);
        rv.getChildAt(0).performClick();
        ReadActivity read = startNext(ReadActivity.class);
        Field f = ReadActivity.class.getDeclaredField("dataLoader");
        f.setAccessible(true);
        waitFor("loader", () -> { try { DataLoader d = (DataLoader) f.get(read); return d != null && d.getLoadStatus().name().equals("FINISH"); } catch (Exception e) { throw new RuntimeException(e);} });
        DataLoader d = (DataLoader) f.get(read);
        PageView pv = read.findViewById(R.id.pv_read_page);
        System.out.println("size " + pv.getWidth() + "x" + pv.getHeight() + " pages " + d.getCurPagesSize() + " lines " + d.getCurPage().getLines() + " title " + d.getCurPage().getTitleLines());
        System.out.println("gfx " + System.getProperty("robolectric.graphicsMode"));
    }
}
