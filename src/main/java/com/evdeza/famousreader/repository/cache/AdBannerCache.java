package com.evdeza.famousreader.repository.cache;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdeza.famousreader.repository.persistence.entity.Ad;
import com.evdeza.famousreader.repository.webservice.RetrofitClient;
import com.evdeza.famousreader.repository.webservice.api.AdService;
import com.evdeza.famousreader.repository.webservice.cache.ApiResponse;
import com.evdeza.famousreader.repository.webservice.cache.NetworkBoundResource;
import com.evdeza.famousreader.repository.webservice.model.Result;

import java.util.List;

/**
 * Caches the banner ad list as a JSON string in SharedPreferences instead of Room, so each load
 * parses the whole list again.
 */
public class AdBannerCache extends NetworkBoundResource<List<Ad>, Result<List<Ad>>> {
    private static final String SP_AD_BANNER = "ad_banner";

    /**
     * Called to save the result of the API response into SharedPreferences.
     */
    @Override
    protected void saveCallResult(@NonNull Result<List<Ad>> item) {
        List<Ad> ads;
        // A null data field leaves the previous cached banners untouched; an empty list is still
        // written and replaces them.
        if ((ads = item.getData()) != null) {
            String json = new Gson().toJson(ads);
            SPUtils.getInstance().put(SP_AD_BANNER, json);
        }
    }

    /**
     * Called with the cached data to decide whether it should be fetched from the network; always fetches.
     */
    @Override
    protected boolean shouldFetch(@Nullable List<Ad> data) {
        return true;
    }

    /**
     * Called to get the cached data from SharedPreferences.
     */
    @NonNull
    @Override
    protected LiveData<List<Ad>> loadFromDb() {
        // Defaults to "[]" so a first launch with nothing saved yields an empty list rather than
        // null.
        String json = SPUtils.getInstance().getString(SP_AD_BANNER, "[]");
        List<Ad> data = new Gson().fromJson(json, new TypeToken<List<Ad>>(){}.getType());
        MutableLiveData<List<Ad>> listMutableLiveData = new MutableLiveData<>();
        listMutableLiveData.setValue(data);
        return listMutableLiveData;
    }

    /**
     * Creates the API call that fetches the banner ads.
     */
    @NonNull
    @Override
    protected LiveData<ApiResponse<Result<List<Ad>>>> createCall() {
        return RetrofitClient.getInstance().create(AdService.class).getAdBanner();
    }
}
