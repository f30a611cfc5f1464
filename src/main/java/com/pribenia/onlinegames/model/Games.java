/*
 * A plain holder whose fields are public and mutable; description and category are read only
 * through those fields.
 */
package com.pribenia.onlinegames.model;

/**
 * One game tile: a title, the URL it opens, and a drawable id for its cover.
 */
public class Games {

    public String title;
    public String url;
    public String description;
    public String category;
    /**
     * A drawable resource id, where Song carries an image URL.
     */
    public int imageResourse;

    public Games(String title, String url, String description, String category, int imageResourse) {
        this.title = title;
        this.url = url;
        this.description = description;
        this.category = category;
        this.imageResourse = imageResourse;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getImageResourse() {
        return imageResourse;
    }
}
