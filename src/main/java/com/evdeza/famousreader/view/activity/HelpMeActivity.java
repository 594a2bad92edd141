/*
 * Help page: TextPageActivity shows the title and text resources passed to its constructor.
 */
package com.evdeza.famousreader.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evdeza.famousreader.R;

@Route(path = "/user/helpme", name = "帮助")
public class HelpMeActivity extends TextPageActivity {
    public HelpMeActivity() {
        super(R.string.pages_help_title, R.string.pages_help_text);
    }
}
