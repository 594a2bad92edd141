package com.evdeza.famousreader.repository.webservice.cache;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.blankj.utilcode.util.ThreadUtils;

/**
 * Shows the cached data while the network call runs, then saves the answer and shows the cache
 * again. A failed call keeps the cached data, with the ERROR status. Build it on the main thread;
 * the load starts when the LiveData gets an observer.
 */
public abstract class NetworkBoundResource<ResultType, RequestType> {
    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    @MainThread
    public NetworkBoundResource() {
        // This runs during construction, before a subclass's own field initialisers, so loadFromDb
        // must not rely on them.
        final LiveData<ResultType> dbSource = loadFromDb();
        result.addSource(dbSource, new Observer<ResultType>() {
            @Override
            public void onChanged(@Nullable ResultType data) {
                // Only the first cached value decides whether to fetch. Later cache values arrive
                // through show.
                result.removeSource(dbSource);
                if (shouldFetch(data)) {
                    fetchFromNetwork(dbSource);
                } else {
                    show(dbSource, null, Resource.Status.SUCCESS);
                }
            }
        });
    }

    private void fetchFromNetwork(final LiveData<ResultType> dbSource) {
        final LiveData<ApiResponse<RequestType>> apiResponse = createCall();
        // Re-adding the cache source shows the cached data with LOADING while the call runs. The
        // call starts only once result is active.
        show(dbSource, null, Resource.Status.LOADING);
        result.addSource(apiResponse, new Observer<ApiResponse<RequestType>>() {
            @Override
            public void onChanged(@Nullable final ApiResponse<RequestType> response) {
                result.removeSource(apiResponse);
                // Both sources are removed before saving, so writes during the save are never
                // emitted with LOADING.
                result.removeSource(dbSource);
                // A successful response always has a non-null body, so saveCallResult receives
                // @NonNull data.
                if (response.isSuccessful()) {
                    ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                        @Override
                        public Object doInBackground() {
                            saveCallResult(response.body);
                            return null;
                        }

                        // Delivered on the main thread, where the cache is read again.
                        @Override
                        public void onSuccess(@Nullable Object o) {
                            // A fresh loadFromDb is used, so the saved rows arrive with SUCCESS.
                            show(loadFromDb(), null, Resource.Status.SUCCESS);
                        }
                    });
                } else {
                    // The cache source is re-added, so the last cached value is shown again with
                    // ERROR and the message.
                    show(dbSource, response.errorMessage, Resource.Status.ERROR);
                }
            }
        });
    }

    // Emits each value of the source with the given status.
    private void show(LiveData<ResultType> source, final String message, final Resource.Status status) {
        // MediatorLiveData rejects a source that is already added with another observer. Every
        // caller removes the source before showing it again.
        result.addSource(source, new Observer<ResultType>() {
            @Override
            public void onChanged(@Nullable ResultType data) {
                result.setValue(new Resource<>(status, data, message));
            }
        });
    }

    public LiveData<Resource<ResultType>> asLiveData() {
        return result;
    }

    @WorkerThread
    protected abstract void saveCallResult(@NonNull RequestType item);

    @MainThread
    protected abstract boolean shouldFetch(@Nullable ResultType data);

    @NonNull
    @MainThread
    protected abstract LiveData<ResultType> loadFromDb();

    @NonNull
    @MainThread
    protected abstract LiveData<ApiResponse<RequestType>> createCall();
}
