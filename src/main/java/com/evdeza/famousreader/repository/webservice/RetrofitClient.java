package com.evdeza.famousreader.repository.webservice;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.evdeza.famousreader.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app. The server address is the "SERVER_URL" setting, or the
 * server_url resource when unset; a changed setting builds a new Retrofit.
 */
public class RetrofitClient {
    private static Retrofit retrofit;
    private static String baseUrl;

    /**
     * Synchronized, so two threads never build at the same time or see retrofit and baseUrl out of
     * step.
     */
    public static synchronized Retrofit getInstance() {
        // Read on every call, so a new SERVER_URL takes effect here. Services created earlier keep
        // the old address.
        String url = SPUtils.getInstance().getString("SERVER_URL", Utils.getApp().getString(R.string.server_url));
        // Retrofit rejects a base URL that does not end in '/'.
        if (retrofit == null || !url.equals(baseUrl)) {
            final Handler main = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                    // Callbacks of Call.enqueue run on the main thread.
                    .callbackExecutor(main::post)
                    .build();
            baseUrl = url;
        }
        return retrofit;
    }
}
