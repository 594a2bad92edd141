package com.evdeza.famousreader.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.evdeza.famousreader.repository.cache.AdBannerCache;
import com.evdeza.famousreader.repository.cache.AdCache;
import com.evdeza.famousreader.repository.persistence.entity.Ad;
import com.evdeza.famousreader.repository.webservice.cache.Resource;
import com.evdeza.famousreader.repository.webservice.model.PageWrapper;

import java.util.List;

/**
 * Ads through their caches: the cached list first, then the server's.
 */
public class AdViewModel extends ViewModel {
    public LiveData<Resource<List<Ad>>> adBanners() {
        // A new cache on every call, so each caller gets its own load: the cached list, then the
        // server's.
        return new AdBannerCache().asLiveData();
    }

    // The first page of the discovery ads.
    public LiveData<Resource<PageWrapper<Ad>>> adDiscovery() {
        return new AdCache().asLiveData();
    }
}
