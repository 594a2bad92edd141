/*
 * Lets Retrofit service methods return LiveData<ApiResponse<T>>. get() checks the declared return
 * type and tells the Gson converter to decode the body as T. adapt() then wraps the Call in a
 * LiveData. The first time that LiveData becomes active, it enqueues the call and posts either the
 * answer or the failure as an ApiResponse.
 */
package com.evdeza.famousreader.repository.webservice;

import android.arch.lifecycle.LiveData;

import com.evdeza.famousreader.repository.webservice.cache.ApiResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Turns a call declared as LiveData&lt;ApiResponse&lt;T&gt;&gt; into a LiveData that runs the
 * call once, when it first gets an observer; other return types are left to the next factory.
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null makes Retrofit try the next factory, so plain Call<...> methods keep
        // working.
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(responseType) != ApiResponse.class) {
            throw new IllegalArgumentException("LiveData must hold an ApiResponse");
        }
        // T inside ApiResponse<T>; for getAdBanner this is Result<List<Ad>>, which is the type the
        // converter decodes.
        final Type bodyType = getParameterUpperBound(0, (ParameterizedType) responseType);
        return new CallAdapter<Object, LiveData<ApiResponse<Object>>>() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public LiveData<ApiResponse<Object>> adapt(final Call<Object> call) {
                return new LiveData<ApiResponse<Object>>() {
                    private final AtomicBoolean started = new AtomicBoolean(false);

                    @Override
                    protected void onActive() {
                        // Only the first activation enqueues; later ones, such as re-observing
                        // after a rotation, reuse the posted value, since a Retrofit Call may be
                        // executed only once.
                        if (started.compareAndSet(false, true)) {
                            call.enqueue(new Callback<Object>() {
                                @Override
                                public void onResponse(Call<Object> call, Response<Object> response) {
                                    // ApiResponse makes success depend on a 2xx answer with a
                                    // body; a 404, for example, becomes "HTTP 404 " followed by
                                    // the response message.
                                    postValue(new ApiResponse<>(response));
                                }

                                @Override
                                public void onFailure(Call<Object> call, Throwable t) {
                                    postValue(new ApiResponse<>(t));
                                }
                            });
                        }
                    }
                };
            }
        };
    }
}
