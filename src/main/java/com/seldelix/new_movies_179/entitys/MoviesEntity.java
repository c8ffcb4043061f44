/*
 * A Room entity: each instance is one row of a movie table holding text fields plus a select flag,
 * and it is Serializable so a whole movie can be passed through Android Intents or Bundles.
 * Getters and setters are its only behaviour.
 */
package com.seldelix.new_movies_179.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class MoviesEntity implements Serializable {
    /**
     * With autoGenerate, inserting a row whose id is 0 lets Room assign the next key; that id then
     * identifies the row for later updates and deletes.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String title;
    /**
     * Stored as text rather than a number, so a value such as "8.5" is kept exactly as given.
     */
    private String score;
    private String cover_img;
    private String type;
    private String director;
    private String protagonist;
    private String synopsis;
    private String movieAnalysis;

    /**
     * The select flag is a persisted column too, so a favourite that is toggled and written back
     * through the DAO survives restarts.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * New objects start unselected; rows read by Room take whatever value was stored.
     */
    private boolean select=false;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getProtagonist() {
        return protagonist;
    }

    public void setProtagonist(String protagonist) {
        this.protagonist = protagonist;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getMovieAnalysis() {
        return movieAnalysis;
    }

    public void setMovieAnalysis(String movieAnalysis) {
        this.movieAnalysis = movieAnalysis;
    }
}
