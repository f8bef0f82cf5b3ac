/*
 * One article entry as the server lists it, set only by the 17-argument constructor and with no
 * accessors. Each entry repeats the list's paging data (success, total, totalpage, page_no,
 * keywords_str) next to its own fields.
 */
package com.nd.hy.android.commune.data.model;

public class CourseArticle {
    private boolean success;
    private int total;
    private int totalpage;
    private int page_no;
    private String keywords_str;
    private int id;
    private String title;
    private String writer;
    private String titlepic;
    private String titleurl;
    private String befrom;
    private int onclick;
    private String domain;
    private String classname;
    private String url;
    private String newstime;
    private String tabletype;

    /**
     * Parameters follow field order, and eleven of them are Strings, so a swapped pair still
     * compiles.
     */
    public CourseArticle(boolean success, int total, int totalpage, int page_no, String keywords_str, int id, String title, String writer, String titlepic, String titleurl, String befrom, int onclick, String domain, String classname, String url, String newstime, String tabletype) {
        this.success = success;
        this.total = total;
        this.totalpage = totalpage;
        this.page_no = page_no;
        this.keywords_str = keywords_str;
        this.id = id;
        this.title = title;
        this.writer = writer;
        this.titlepic = titlepic;
        this.titleurl = titleurl;
        this.befrom = befrom;
        this.onclick = onclick;
        this.domain = domain;
        this.classname = classname;
        this.url = url;
        this.newstime = newstime;
        this.tabletype = tabletype;
    }
}
