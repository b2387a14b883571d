/*
 * Plain data holder for a list of playlist records, each record carrying its playlist and category
 * fields as strings with one getter and one setter per field. No method validates or converts
 * anything, and every field stays null until its setter is called.
 */
package com.template.media.movie.models;

import java.util.List;

public class Category {

    /**
     * Null until setYOUTUBE_PLAYLIST runs, so readers must check it before iterating.
     */
    private List<YOUTUBEPLAYLISTBean> YOUTUBE_PLAYLIST;

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<YOUTUBEPLAYLISTBean> getYOUTUBE_PLAYLIST() {
        return YOUTUBE_PLAYLIST;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setYOUTUBE_PLAYLIST(List<YOUTUBEPLAYLISTBean> YOUTUBE_PLAYLIST) {
        this.YOUTUBE_PLAYLIST = YOUTUBE_PLAYLIST;
    }

    /**
     * Static, so records can be created without an enclosing Category instance.
     */
    public static class YOUTUBEPLAYLISTBean {

        /**
         * Identifier fields such as this one are held as strings, so they are compared as text and
         * never parsed here.
         */
        private String pid;
        private String cat_id;
        private String playlist_name;
        private String playlist_unique_id;
        /**
         * playlist_image and playlist_image_thumb are independent values; neither is derived from
         * the other.
         */
        private String playlist_image;
        private String playlist_image_thumb;
        private String playlist_type;
        private String playlist_status;
        /**
         * cid and cat_id are separate fields with separate accessors, so setting one leaves the
         * other unchanged.
         */
        private String cid;
        private String category_name;
        private String category_image;
        private String category_image_thumb;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getCat_id() {
            return cat_id;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public String getPlaylist_name() {
            return playlist_name;
        }

        public void setPlaylist_name(String playlist_name) {
            this.playlist_name = playlist_name;
        }

        public String getPlaylist_unique_id() {
            return playlist_unique_id;
        }

        public void setPlaylist_unique_id(String playlist_unique_id) {
            this.playlist_unique_id = playlist_unique_id;
        }

        public String getPlaylist_image() {
            return playlist_image;
        }

        public void setPlaylist_image(String playlist_image) {
            this.playlist_image = playlist_image;
        }

        public String getPlaylist_image_thumb() {
            return playlist_image_thumb;
        }

        public void setPlaylist_image_thumb(String playlist_image_thumb) {
            this.playlist_image_thumb = playlist_image_thumb;
        }

        public String getPlaylist_type() {
            return playlist_type;
        }

        public void setPlaylist_type(String playlist_type) {
            this.playlist_type = playlist_type;
        }

        public String getPlaylist_status() {
            return playlist_status;
        }

        public void setPlaylist_status(String playlist_status) {
            this.playlist_status = playlist_status;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getCategory_image() {
            return category_image;
        }

        public void setCategory_image(String category_image) {
            this.category_image = category_image;
        }

        public String getCategory_image_thumb() {
            return category_image_thumb;
        }

        public void setCategory_image_thumb(String category_image_thumb) {
            this.category_image_thumb = category_image_thumb;
        }
    }
}
