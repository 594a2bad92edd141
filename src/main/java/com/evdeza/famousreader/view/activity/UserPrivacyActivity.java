/*
 * Privacy statement page: the base class shows the privacy title and text string resources.
 */
package com.evdeza.famousreader.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evdeza.famousreader.R;

@Route(path = "/user/userprivacy", name = "隐私声明")
public class UserPrivacyActivity extends TextPageActivity {
    public UserPrivacyActivity() {
        super(R.string.pages_privacy_title, R.string.pages_privacy_text);
    }
}
