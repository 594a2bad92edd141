/*
 * ARouter injector for BookInfoActivity. inject() looks up the registered SerializationService and
 * parses the "book" string extra into the activity's book field before the activity reads it.
 */
package com.evdeza.famousreader.view.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdeza.famousreader.repository.persistence.entity.Book;

public class BookInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Book arrives as a serialized string extra and is parsed by the SerializationService.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BookInfoActivity substitute = (BookInfoActivity)target;
    // Without a serialization service, book is left untouched and only an error is logged.
    if (null != serializationService) {
      // The anonymous TypeWrapper captures Book as the target type. A missing extra is a null
      // string, which Gson turns into a null book.
      substitute.book = serializationService.parseObject(substitute.getIntent().getStringExtra("book"), new TypeWrapper<Book>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'book' in class 'BookInfoActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
