/*
 * Book-store screen: a six-column grid of classifications above a three-column grid of one
 * classification's books, both inside a NestedScrollView. Whenever the classification LiveData
 * from a fragment-scoped BookViewModel delivers a non-empty list, the first entry is highlighted
 * and, if it is not already shown, its books are loaded; tapping another tile does the same for
 * that entry. Books come page by page from the Retrofit BookService, with paging state shared
 * between loadClassificationBooks, which resets it, and loadMore, which advances it when the
 * wrapper is scrolled to the bottom. Tapping a book opens its info route.
 */
package com.evdeza.famousreader.view.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdeza.famousreader.R;
import com.evdeza.famousreader.ThemeColor;
import com.evdeza.famousreader.databinding.FragmentCategoryBinding;
import com.evdeza.famousreader.repository.persistence.entity.Book;
import com.evdeza.famousreader.repository.webservice.RetrofitClient;
import com.evdeza.famousreader.repository.webservice.api.BookService;
import com.evdeza.famousreader.repository.webservice.cache.Resource;
import com.evdeza.famousreader.repository.webservice.model.Classification;
import com.evdeza.famousreader.repository.webservice.model.PageWrapper;
import com.evdeza.famousreader.repository.webservice.model.Result;
import com.evdeza.famousreader.view.adapter.BookshelfAdapter1;
import com.evdeza.famousreader.view.adapter.ClassificationAdapter;
import com.evdeza.famousreader.viewmodel.BookViewModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @explain 书城
 */
@Route(path = "/main/category")
public class CategoryFragment extends BaseFragment {

    /**
     * Paging defaults: pages are numbered from 1, 20 books per request, and no known total until a
     * response arrives.
     */
    private static final int DEFAULT_PI = 1;
    private static final int DEFAULT_PS = 20;
    private static final long DEFAULT_TOTAL = 0L;

    private FragmentCategoryBinding binding;
    private BookViewModel bookViewModel;
    /** 分类Adapter */
    private ClassificationAdapter classificationAdapter;
    private BookshelfAdapter1 bookAdapter;
    /**
     * Paging state for the current classification; loadMore asks for the next page only while
     * curPageIndex * curPageSize is below total.
     */
    private int curPageIndex = DEFAULT_PI;
    private int curPageSize = DEFAULT_PS;
    private long total = DEFAULT_TOTAL;
    /**
     * Classification whose books are shown, -1 before any load; callbacks compare their own id
     * against it.
     */
    private Long currentClassificationId = -1L;
    /**
     * Adapter position of the highlighted tile; 0 matches the first classification, which the
     * observer highlights.
     */
    private int curSelectedClassification = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_category, container, false);
        int themeColor = SPUtils.getInstance().getInt("THEME_COLOR", ThemeColor.DEFAULT.getColor());
        BarUtils.setStatusBarColor(getActivity(), themeColor);

        classificationAdapter = new ClassificationAdapter(null);
        classificationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the tile already selected does nothing, so its books are not fetched
                // again.
                if(curSelectedClassification == position) return;

                curSelectedClassification = position; //设置当前选中的分类
                Classification classification = ((Classification)(adapter.getData().get(position)));
                // The adapter highlights by id, so the id is set and every row is redrawn.
                classificationAdapter.setCurSelectedId(classification.getId());
                classificationAdapter.notifyDataSetChanged();
                // Returning to the top puts the first books of the new classification in view.
                binding.categorySvWrapper.scrollTo(0, 0); //滚动到顶部
                loadClassificationBooks(classification.getId()); //加载分类下的书籍
            }
        });

        LinearLayoutManager manager = new GridLayoutManager(getActivity(), 6);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.categoryRvClassification.setLayoutManager(manager);
        binding.categoryRvClassification.setAdapter(classificationAdapter);

        // Starts empty; loadClassificationBooks replaces its data and loadMore appends to it.
        bookAdapter = new BookshelfAdapter1(null);
        bookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Book book = (Book) adapter.getData().get(position);
                ARouter.getInstance().build("/book/info").withObject("book", book)
                        .navigation();
            }
        });
        // Paging is driven by the scroll listener on the wrapper instead
        bookAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            // Registering the listener switches on the adapter's load-more state, which loadMore
            // then drives with loadMoreComplete, loadMoreFail and loadMoreEnd.
            @Override
            public void onLoadMoreRequested() {
            }
        }, binding.categoryRvBook);
        binding.categoryRvBook.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        binding.categoryRvBook.setAdapter(bookAdapter);

        binding.categorySvWrapper.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals the content height minus the viewport
                // height; for example, 3000 px of content in an 1800 px viewport gives 1200.
                if(scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    loadMore();
                }
            }
        });


        // Scoped to this fragment, unlike BookshelfFragment, which takes its BookViewModel from
        // the activity, so the two hold separate instances.
        bookViewModel = ViewModelProviders.of(this).get(BookViewModel.class);
        bookViewModel.getBookClassification().observe(this, new Observer<Resource<List<Classification>>>() {

            @Override
            public void onChanged(@Nullable Resource<List<Classification>> listResource) {
                List<Classification> classificationList = listResource.data;
                if(classificationList != null && classificationList.size() > 0) {
                    Classification classification = classificationList.get(0);
                    classificationAdapter.setNewData(classificationList);
                    classificationAdapter.setCurSelectedId(classification.getId());
                    classificationAdapter.notifyDataSetChanged();
                    // Because currentClassificationId starts at -1, the first non-empty list loads
                    // the first classification's books; a later list whose first entry is already
                    // shown does not reload.
                    if(classification.getId() != currentClassificationId) {
                        loadClassificationBooks(classification.getId()); //加载当前分类的书
                    }
                }
            }
        });

        return binding.getRoot();
    }

    /**
     * Resets paging to page 1 and replaces the book list. A response that arrives after another
     * classification was chosen is dropped.
     */
    private void loadClassificationBooks(long clasId) {
        // Reset before the request, so a loadMore that runs meanwhile compares against total 0 and
        // ends at once instead of paging the old classification.
        curPageIndex = DEFAULT_PI;
        curPageSize = DEFAULT_PS;
        total = DEFAULT_TOTAL;
        currentClassificationId = clasId;

        RetrofitClient.getInstance().create(BookService.class)
                .getClassificationBooks(curPageIndex, curPageSize, clasId).enqueue(new Callback<Result<PageWrapper<Book>>>() {
            @Override
            public void onResponse(Call<Result<PageWrapper<Book>>> call, Response<Result<PageWrapper<Book>>> response) {
                if(clasId != currentClassificationId) return;
                Result<PageWrapper<Book>> result = response.body();
                LogUtils.d("获取数据");
                if(result != null && result.getData() != null) {
                    PageWrapper<Book> pw = result.getData();
                    // Kept for loadMore's end check.
                    total = pw.getTotal();
                    LogUtils.d("总数是：" + total);
                    bookAdapter.setNewData(pw.getList());
                    // A total of 20 or fewer fits on page 1, so there is nothing more to load; for
                    // example, a total of 15 turns the load-more footer off when the rows do not
                    // fill the list.
                    if(total <= DEFAULT_PS) {
                        bookAdapter.disableLoadMoreIfNotFullPage();
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<PageWrapper<Book>>> call, Throwable t) {
                // Failure is only logged; the previous books stay in the adapter while
                // currentClassificationId already names the new classification.
                LogUtils.d("获取分类的书籍异常", t);
            }
        });
    }

    private void loadMore() {
        // Stops once the fetched pages cover the total; with total 45, page 1 gives 20 < 45 so
        // page 2 is fetched, then 40 < 45 so page 3, then 60 >= 45 ends loading.
        if((curPageIndex * curPageSize) >= total) {
            bookAdapter.loadMoreEnd();
            return;
        }
        // The index is advanced before the request and rolled back when the page fails, so the
        // next scroll asks for the same page again.
        curPageIndex += 1;
        // A page that comes back after another classification was chosen is dropped.
        final long clasId = currentClassificationId;

        RetrofitClient.getInstance().create(BookService.class)
                .getClassificationBooks(curPageIndex, curPageSize, currentClassificationId).enqueue(new Callback<Result<PageWrapper<Book>>>() {
            @Override
            public void onResponse(Call<Result<PageWrapper<Book>>> call, Response<Result<PageWrapper<Book>>> response) {
                if(clasId != currentClassificationId) return;
                Result<PageWrapper<Book>> result = response.body();
                if(result != null && result.getData() != null) {
                    PageWrapper<Book> pw = result.getData();
                    // An empty page is handled like a failure: the index is rolled back and the
                    // footer shows the failure.
                    if(pw.getList().size() > 0) {
                        // Each page's total replaces the stored one, so the end check follows the
                        // latest count from the server.
                        total = pw.getTotal();
                        bookAdapter.addData(pw.getList());
                        bookAdapter.loadMoreComplete();
                    } else {
                        curPageIndex -= 1;
                        bookAdapter.loadMoreFail();
                    }
                } else {
                    curPageIndex -= 1;
                    bookAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(Call<Result<PageWrapper<Book>>> call, Throwable t) {
                // A stale failure must not roll back the index, which now belongs to the newly
                // chosen classification's paging.
                if(clasId != currentClassificationId) return;
                curPageIndex -= 1;
                bookAdapter.loadMoreFail();
            }
        });
    }

}
