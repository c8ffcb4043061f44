/*
 * Room entity for one row of the playback history, a plain holder whose private fields Room reads
 * and writes through the getters and setters.
 */
package com.seldelix.new_movies_179.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One played video: type 1 is a link, type 2 a local file.
 */
@Entity
public class HistoryVideoEntitys {
    /**
     * When this is left at 0 on a new object, the insert lets SQLite assign the next id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String name;
    private String path;
    /**
     * Kept as text; this class puts no format on it.
     */
    private String time;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
