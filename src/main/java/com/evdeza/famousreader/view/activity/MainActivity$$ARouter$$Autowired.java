/*
 * Copies the routed changeTheme flag from the launching intent into a MainActivity; ARouter's
 * inject, called from MainActivity.onCreate, reaches this inject with the activity as target.
 */
package com.evdeza.famousreader.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    // A missing extra keeps the field's current value, which is false unless set earlier.
    substitute.changeTheme = substitute.getIntent().getBooleanExtra("changeTheme", (boolean)substitute.changeTheme);
  }
}
