/*
 * Room database holding the movie list and the playback history, opened once per process through a
 * double-checked singleton. The first time the database file is created, a callback reads a JSON
 * array from the app's assets and inserts each object as a movie row. That means the table is
 * already filled when the first DAO call that opens the database returns.
 */
package com.seldelix.new_movies_179.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.blankj.utilcode.util.ResourceUtils;
import com.seldelix.new_movies_179.entitys.HistoryVideoEntitys;
import com.seldelix.new_movies_179.entitys.MoviesEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The app's one database: the movie table, filled from assets/movies.json when it is created, and
 * the playback history.
 */
@Database(entities = {MoviesEntity.class, HistoryVideoEntitys.class}, version = 1, exportSchema = false)
public abstract class DatabaseManager extends RoomDatabase {
    // volatile so a thread that skips the lock still sees a fully built instance.
    private static volatile DatabaseManager instance;

    public abstract MoviesEntityDao getMoviesEntityDao();

    public abstract HistoryVideoDao getHistoryVideoDao();

    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    Context app = context.getApplicationContext();
                    // allowMainThreadQueries lets the activities query directly on the UI thread.
                    instance = Room.databaseBuilder(app, DatabaseManager.class, "movies.db")
                            .allowMainThreadQueries()
                            .addCallback(new Callback() {
                                // Runs only when the database file is first created, not on later
                                // opens, so the asset import happens once.
                                @Override
                                public void onCreate(@NonNull SupportSQLiteDatabase db) {
                                    fillMovies(app, db);
                                }
                            })
                            .build();
                }
            }
        }
        return instance;
    }

    private static void fillMovies(Context context, SupportSQLiteDatabase db) {
        try {
            JSONArray movies = new JSONArray(ResourceUtils.readAssets2String("movies.json"));
            for (int i = 0; i < movies.length(); i++) {
                JSONObject movie = movies.getJSONObject(i);
                ContentValues values = new ContentValues();
                // select is a SQL keyword, hence the backticks; every imported movie starts with
                // it false.
                values.put("`select`", false);
                for (Iterator<String> keys = movie.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // Each JSON key is used as a column name as it stands, and each value is
                    // stored as its string form. A key with no matching column therefore fails the
                    // insert.
                    values.put(key, movie.getString(key));
                }
                db.insert("MoviesEntity", SQLiteDatabase.CONFLICT_ABORT, values);
            }
        } catch (Exception e) {
            // Any read, parse or insert error is rethrown, so it surfaces from the call that first
            // opens the database.
            throw new IllegalStateException("movies.json can't be read", e);
        }
    }
}
