package com.evdeza.famousreader.repository.persistence.dao;

import android.arch.persistence.room.Dao;

/**
 * Nothing queries the Ad table: the ad caches keep their data in SharedPreferences.
 */
@Dao
public interface AdDao {
}
