/*
 * An article's full content as six Strings, set only by the constructor; newstime and files are
 * Strings too, so any parsing is left to the reader.
 */
package com.nd.hy.android.commune.data.model;

public class CourseArticleContent {
    private String title;
    private String titleurl;
    private String newstime;
    private String newstext;
    private String files;
    private String writer;

    public CourseArticleContent(String title, String titleurl, String newstime, String newstext, String files, String writer) {
        this.title = title;
        this.titleurl = titleurl;
        this.newstime = newstime;
        this.newstext = newstext;
        this.files = files;
        this.writer = writer;
    }
}
