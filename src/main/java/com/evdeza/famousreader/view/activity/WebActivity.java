/*
 * Shows, in a WebView that fills activity_web, the URL passed in the router's "url" extra.
 */
package com.evdeza.famousreader.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdeza.famousreader.R;

/**
 * Shows the page of a banner or discovery ad.
 */
@Route(path = "/web/web", name = "网页")
public class WebActivity extends AppCompatActivity {
    /************************* router params *****************************/
    @Autowired
    protected String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before loadUrl, because it copies the "url" extra into the field, which is
        // still null until then.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_web);
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl(url);
    }
}
