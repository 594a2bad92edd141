/*
 * Declares the Room database holding the Book, Ad and BookChapter tables, with field conversions
 * taken from Converters. getInstance hands out one shared instance, built lazily from the
 * application context returned by Utils.getApp(). Callers reach the DAOs through
 * getInstance().bookDao() or getInstance().adDao().
 */
package com.evdeza.famousreader.repository.persistence;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

import com.blankj.utilcode.util.Utils;
import com.evdeza.famousreader.repository.persistence.dao.AdDao;
import com.evdeza.famousreader.repository.persistence.dao.BookDao;
import com.evdeza.famousreader.repository.persistence.entity.Ad;
import com.evdeza.famousreader.repository.persistence.entity.Book;
import com.evdeza.famousreader.repository.persistence.entity.BookChapter;

@Database(entities = {Book.class, Ad.class, BookChapter.class}, exportSchema = false, version = AppDataBase.DATABASE_VERSION)
@TypeConverters({Converters.class})
public abstract class AppDataBase extends RoomDatabase {
    // Referenced by the @Database annotation, so the schema version is kept in this one constant.
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "famous_reader";
    // Declared volatile so that the double-checked lock in getInstance publishes a fully built
    // database to other threads.
    private static volatile AppDataBase INSTANCE;

    public abstract BookDao bookDao();

    public abstract AdDao adDao();

    public static AppDataBase getInstance() {
        if (INSTANCE == null) {
            synchronized (AppDataBase.class) {
                if (INSTANCE == null) {
                    INSTANCE =
                            Room.databaseBuilder(Utils.getApp(), AppDataBase.class, DATABASE_NAME)
                                    .build();
                }
            }
        }
        return INSTANCE;
    }
}
