/*
 * Serializable data holder for one game entry. The adapters display it, and PopularGameAdapter
 * stores it as JSON in its favorites list.
 */
package com.pribenia.onlinegames.api;

import java.io.Serializable;
import java.util.Objects;

public class Item implements Serializable {

    public String imageUrl;
    public String title;
    public String webUrl;

    public Item(){

    }
    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }


    /**
     * Equality compares only the title and the image URL. Two entries that differ only in webUrl
     * count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Item item = (Item) obj;
        return Objects.equals(title, item.title) && Objects.equals(imageUrl, item.imageUrl);
    }

    /**
     * The hash uses the same two fields as equals, so equal items hash alike in hash-based
     * collections.
     */
    @Override
    public int hashCode() {
        return Objects.hash(title, imageUrl);
    }
}
