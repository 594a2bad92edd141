/*
 * About page: TextPageActivity shows the title and text resources passed to its constructor.
 */
package com.evdeza.famousreader.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evdeza.famousreader.R;

@Route(path = "/user/about", name = "关于")
public class AboutActivity extends TextPageActivity {
    public AboutActivity() {
        super(R.string.pages_about_title, R.string.pages_about_text);
    }
}
