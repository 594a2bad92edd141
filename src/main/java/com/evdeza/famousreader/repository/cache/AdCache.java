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
import com.evdeza.famousreader.repository.webservice.model.PageWrapper;
import com.evdeza.famousreader.repository.webservice.model.Result;

/**
 * Stores the whole page wrapper, paging fields included, as one JSON string under a single key.
 */
public class AdCache extends NetworkBoundResource<PageWrapper<Ad>, Result<PageWrapper<Ad>>> {
    private static final String SP_DISCOVERY_AD = "discovery_ad";


    /**
     * Called to save the result of the API response into SharedPreferences.
     */
    @Override
    protected void saveCallResult(@NonNull Result<PageWrapper<Ad>> item) {
        PageWrapper<Ad> pageWrapper;

        // Only a null page is skipped; a page with no ads is still serialized and overwrites the
        // cached one.
        if ((pageWrapper = item.getData()) != null) {
            String json = new Gson().toJson(pageWrapper);
            SPUtils.getInstance().put(SP_DISCOVERY_AD, json);
        }
    }

    /**
     * Called with the cached data to decide whether it should be fetched from the network; always fetches.
     */
    @Override
    protected boolean shouldFetch(@Nullable PageWrapper<Ad> data) {
        return true;
    }

    /**
     * Called to get the cached data from SharedPreferences.
     */
    @NonNull
    @Override
    protected LiveData<PageWrapper<Ad>> loadFromDb() {
        // With the empty default, Gson returns null for an empty string, so observers see a null
        // page before the first successful save.
        String json = SPUtils.getInstance().getString(SP_DISCOVERY_AD, "");
        PageWrapper<Ad> data = new Gson().fromJson(json, new TypeToken<PageWrapper<Ad>>(){}.getType());
        MutableLiveData<PageWrapper<Ad>> liveData = new MutableLiveData<>();
        liveData.setValue(data);
        return liveData;
    }

    /**
     * Creates the API call that fetches the first page of discovery ads.
     */
    @NonNull
    @Override
    protected LiveData<ApiResponse<Result<PageWrapper<Ad>>>> createCall() {
        // Only page 1 with 10 items is fetched and cached, so later pages never reach this cache.
        return RetrofitClient.getInstance().create(AdService.class).getDiscoveryAdsV2(1, 10);
    }
}
