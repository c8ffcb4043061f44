/*
 * Room DAO that appends one played video to the history table and returns every stored row, in no
 * order the query fixes.
 */
package com.seldelix.new_movies_179.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.seldelix.new_movies_179.entitys.HistoryVideoEntitys;

import java.util.List;

@Dao
public interface HistoryVideoDao {
    @Insert
    void insert(HistoryVideoEntitys entity);

    @Query("SELECT * FROM HistoryVideoEntitys")
    List<HistoryVideoEntitys> queryAll();
}
