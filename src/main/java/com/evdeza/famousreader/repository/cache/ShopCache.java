/*
 * Caches the recommended book list as JSON in SharedPreferences and supplies the hooks
 * NetworkBoundResource calls. The request comes from BookService.getBooks, and a non-empty reply
 * is serialised with Gson under one key. loadFromDb parses that key back into a List<BookWrapper>
 * inside a new LiveData, and shouldFetch returning true means the network is queried on every
 * load.
 */
package com.evdeza.famousreader.repository.cache;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdeza.famousreader.repository.webservice.RetrofitClient;
import com.evdeza.famousreader.repository.webservice.api.BookService;
import com.evdeza.famousreader.repository.webservice.cache.ApiResponse;
import com.evdeza.famousreader.repository.webservice.cache.NetworkBoundResource;
import com.evdeza.famousreader.repository.webservice.model.BookWrapper;
import com.evdeza.famousreader.repository.webservice.model.Result;

import java.util.List;

public class ShopCache extends NetworkBoundResource<List<BookWrapper>, Result<List<BookWrapper>>> {
    /**
     * saveCallResult and loadFromDb share this key, so renaming it leaves any list saved under the
     * old name unread.
     */
    private static final String SP_RECOMMEND_BOOK_LIST = "recommend_book_list";

    /**
     * Saves a non-empty list of recommended books into SharedPreferences.
     */
    @Override
    protected void saveCallResult(@NonNull Result<List<BookWrapper>> item) {
        List<BookWrapper> books;
        // Skipping null and empty lists means a reply with no books keeps the last saved list.
        if ((books = item.getData()) != null && books.size() > 0) {
            String json = new Gson().toJson(books);
            SPUtils.getInstance().put(SP_RECOMMEND_BOOK_LIST, json);
        }
    }

    /**
     * Always fetches from the network.
     */
    @Override
    protected boolean shouldFetch(@Nullable List<BookWrapper> data) {
        return true;
    }

    /**
     * Called to get the cached data from SharedPreferences.
     */
    @NonNull
    @Override
    protected LiveData<List<BookWrapper>> loadFromDb() {
        // With nothing stored yet the default "[]" makes Gson return an empty list, not null, on
        // first launch.
        String json = SPUtils.getInstance().getString(SP_RECOMMEND_BOOK_LIST, "[]");
        List<BookWrapper> data = new Gson().fromJson(json, new TypeToken<List<BookWrapper>>(){}.getType());
        MutableLiveData<List<BookWrapper>> listMutableLiveData = new MutableLiveData<>();
        // MutableLiveData.setValue only works on the main thread, so loadFromDb must be called
        // there.
        listMutableLiveData.setValue(data);
        return listMutableLiveData;
    }

    /**
     * Called to create the API (request-) call.
     */
    @NonNull
    @Override
    protected LiveData<ApiResponse<Result<List<BookWrapper>>>> createCall() {
        return RetrofitClient.getInstance().create(BookService.class).getBooks();
    }
}
