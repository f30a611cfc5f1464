/*
 * A plain holder with public, mutable fields; coverImage is an image URL, where Games carries a
 * drawable id.
 */
package com.pribenia.onlinegames.model;

/**
 * One game read from a JSON feed: a title, a cover image URL and the URL it opens.
 */
public class Song {

    public String title;
    public String coverImage;
    public String url;

    public Song(String title, String coverImage, String url) {
        this.title = title;
        this.coverImage = coverImage;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getUrl() {
        return url;
    }
}
