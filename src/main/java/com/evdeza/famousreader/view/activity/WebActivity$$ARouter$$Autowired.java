package com.evdeza.famousreader.view.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class WebActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    // The cast fails for any target that is not a WebActivity.
    WebActivity substitute = (WebActivity)target;
    // A plain string extra; null if the intent has none.
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
