/*
 * Room DAO over the movie table that reads all rows or only the favourites and writes a changed
 * movie back.
 */
package com.seldelix.new_movies_179.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Update;

import com.seldelix.new_movies_179.entitys.MoviesEntity;

import java.util.List;

@Dao
public interface MoviesEntityDao {
    @Update
    void update(MoviesEntity movie);

    @Query("SELECT * FROM MoviesEntity")
    List<MoviesEntity> queryAll();

    /**
     * Room stores the boolean as an integer, so favourites are the rows where it is 1.
     */
    @Query("SELECT * FROM MoviesEntity WHERE `select` = 1")
    List<MoviesEntity> querySelected();

    /** The number of favourites. */
    @Query("SELECT COUNT(*) FROM MoviesEntity WHERE `select` = 1")
    long count();
}
