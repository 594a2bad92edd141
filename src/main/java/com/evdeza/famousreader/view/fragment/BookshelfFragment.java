/*
 * Shows the books on the user's shelf in a vertical list and keeps it in step with shelf data from
 * a BookViewModel taken from the host activity. All wiring happens in onCreateView: the layout is
 * inflated, the status bar is tinted with the saved theme colour, adapter listeners are attached,
 * and the shelf LiveData is observed so each change swaps the list or reveals the empty-shelf tip.
 * A tap opens the reader for that book, and a long press asks for confirmation before deleting it
 * through the view model.
 */
package com.evdeza.famousreader.view.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdeza.famousreader.R;
import com.evdeza.famousreader.ThemeColor;
import com.evdeza.famousreader.databinding.FragmentBookshelfBinding;
import com.evdeza.famousreader.repository.persistence.entity.Book;
import com.evdeza.famousreader.view.activity.MainActivity;
import com.evdeza.famousreader.view.adapter.BookshelfAdapter;
import com.evdeza.famousreader.viewmodel.BookViewModel;
import com.evdeza.famousreader.viewmodel.MainViewModel;

import java.util.List;

/**
 * @explain 书架
 */

@Route(path = "/main/bookshelf")
public class BookshelfFragment extends BaseFragment{

    /**
     * 数据绑定
     */
    private FragmentBookshelfBinding binding;

    /**
     * MainActivity视图模型
     */
    private MainViewModel viewModel;
    /**
     * Taken from the activity's ViewModel store, so any fragment that asks that store gets this
     * same instance; it supplies the shelf list and handles deletes and read-date updates.
     */
    private BookViewModel bookViewModel;

    /**
     * Starts with no data; rows arrive only through the shelf observer below.
     */
    private BookshelfAdapter bookshelfAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bookshelf, container, false);
        // The colour saved under THEME_COLOR, or the default theme colour when none is saved,
        // tints the status bar each time the view is created.
        int themeColor = SPUtils.getInstance().getInt("THEME_COLOR", ThemeColor.DEFAULT.getColor());
        BarUtils.setStatusBarColor(getActivity(), themeColor);
        viewModel = ViewModelProviders.of(getActivity()).get(MainViewModel.class);
        bookViewModel = ViewModelProviders.of(getActivity()).get(BookViewModel.class);


        // The empty-shelf tip forwards to the host's click handler as if the recommend view were
        // tapped; the cast requires the host to be MainActivity and throws otherwise.
        binding.tipWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity activity = (MainActivity) getActivity();
                activity.onClick(activity.findViewById(R.id.recommend));
            }
        });

        bookshelfAdapter = new BookshelfAdapter(null);
        binding.bookshelfRvBook.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.bookshelfRvBook.setAdapter(bookshelfAdapter);
        bookshelfAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final BaseQuickAdapter adapter, View view, final int position) {

                new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("确认删除书籍?")
                        .setConfirmText("删除")
                        .setCancelText("取消")
                        .showCancelButton(true)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog dialog) {
                                // The adapter list is not edited here; only the view model is
                                // asked to delete the book at the pressed position, by its id.
                                List data = adapter.getData();
                                bookViewModel.deleteBook(((Book)data.get(position)).getId());
                                dialog.dismissWithAnimation();
                            }
                        })
                        .show();

                // Returning true marks the long press as handled.
                return true;
            }

        });
        bookshelfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole Book goes to the /book/read route with its name passed separately, and
                // the read-date update is requested after navigation starts.
                Book book = (Book) adapter.getData().get(position);
                ARouter.getInstance().build("/book/read").withObject("book", book)
                        .withString("bookName", book.getName())
                        .navigation();
                bookViewModel.updateLastReadDate(book.getId());
            }


        });

        // Observed with the fragment as lifecycle owner, so updates are delivered only while it is
        // at least started.
        bookViewModel.bookshelves().observe(this, new Observer<List<Book>>() {
            @Override
            public void onChanged(@Nullable List<Book> books) {
                // A null or empty list shows the tip and leaves no rows; for example, if deleting
                // the last book makes the view model emit an empty list, the tip reappears.
                if (books != null && books.size() > 0) {
                    binding.tipWrapper.setVisibility(View.GONE);
                    bookshelfAdapter.setNewData(books);
                } else {
                    binding.tipWrapper.setVisibility(View.VISIBLE);
                    bookshelfAdapter.setNewData(null);
                }
            }
        });

        return binding.getRoot();
    }


}
