/*
 * Retrofit declarations for ads. The LiveData methods run through the LiveData call adapter when
 * observed; the Call method runs when its caller enqueues it.
 */
package com.evdeza.famousreader.repository.webservice.api;

import android.arch.lifecycle.LiveData;

import com.evdeza.famousreader.repository.persistence.entity.Ad;
import com.evdeza.famousreader.repository.webservice.cache.ApiResponse;
import com.evdeza.famousreader.repository.webservice.model.PageWrapper;
import com.evdeza.famousreader.repository.webservice.model.Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Ad endpoints; pages (pi) start at 1.
 */
public interface AdService {
    @GET("ad/banner")
    LiveData<ApiResponse<Result<List<Ad>>>> getAdBanner();

    /**
     * Same endpoint as getDiscoveryAds: pi is the page from 1, and ps is the page size.
     */
    @GET("ad/discovery")
    LiveData<ApiResponse<Result<PageWrapper<Ad>>>> getDiscoveryAdsV2(@Query("pi") int pi, @Query("ps") int ps);

    @GET("ad/discovery")
    Call<Result<PageWrapper<Ad>>> getDiscoveryAds(@Query("pi") int pi, @Query("ps") int ps);
}
