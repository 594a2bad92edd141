/*
 * Empty implementation of AdDao; it does not keep the database it receives.
 */
package com.evdeza.famousreader.repository.persistence.dao;

import android.arch.persistence.room.RoomDatabase;

@SuppressWarnings("unchecked")
public class AdDao_Impl implements AdDao {
  public AdDao_Impl(RoomDatabase __db) {
  }
}
