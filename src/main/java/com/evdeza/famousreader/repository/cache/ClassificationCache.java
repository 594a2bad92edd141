/*
 * Keeps the book classification list as JSON in SharedPreferences and supplies the hooks
 * NetworkBoundResource calls. createCall builds the request through RetrofitClient and
 * BookService, saveCallResult stores a non-empty reply, and loadFromDb parses the stored JSON into
 * a list inside a fresh LiveData. shouldFetch ignores the cached list, so every load asks the
 * network.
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
import com.evdeza.famousreader.repository.webservice.model.Classification;
import com.evdeza.famousreader.repository.webservice.model.Result;

import java.util.List;

public class ClassificationCache extends NetworkBoundResource<List<Classification>, Result<List<Classification>>> {
    /**
     * saveCallResult writes this key and loadFromDb reads it, so both must keep using the same
     * name.
     */
    private static final String SP_BOOK_CLASSIFICATION = "book_classification";

    @Override
    protected void saveCallResult(@NonNull Result<List<Classification>> item) {
        List<Classification> classificationList;
        // A null or empty list is not written, so an empty reply leaves the previously saved
        // classifications in place instead of wiping them.
        if ((classificationList = item.getData()) != null && classificationList.size() > 0) {
            String json = new Gson().toJson(classificationList);
            SPUtils.getInstance().put(SP_BOOK_CLASSIFICATION, json);
        }
    }

    @Override
    protected boolean shouldFetch(@Nullable List<Classification> data) {
        // Returns true whatever the cached value is, including null.
        return true;
    }

    /**
     * Called to get the cached data from SharedPreferences.
     */
    @NonNull
    @Override
    protected LiveData<List<Classification>> loadFromDb() {
        String json = SPUtils.getInstance().getString(SP_BOOK_CLASSIFICATION);
        // The TypeToken keeps the element type List<Classification> at runtime, which Gson needs
        // to build Classification objects rather than generic maps.
        List<Classification> classifications =
                new Gson().fromJson(json, new TypeToken<List<Classification>>() {
                }.getType());
        MutableLiveData<List<Classification>> classificationListLiveData = new MutableLiveData<>();
        classificationListLiveData.setValue(classifications);
        return classificationListLiveData;
    }

    @NonNull
    @Override
    protected LiveData<ApiResponse<Result<List<Classification>>>> createCall() {
        return RetrofitClient.getInstance().create(BookService.class).classifications();
    }
}
