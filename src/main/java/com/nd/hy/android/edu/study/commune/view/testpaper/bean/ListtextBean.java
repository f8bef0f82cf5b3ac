package com.nd.hy.android.edu.study.commune.view.testpaper.bean;

/**
 * The user's answer to one question: topic id (id1), question id (id2), the answer as a JSON
 * array string (sub) and the question's score.
 */
public class ListtextBean {
    private Long id1;
    private Long id2;
    private String sub;
    private Object score;

    public ListtextBean(Long id1, Long id2, String sub, Object score) {
        this.id1 = id1;
        this.id2 = id2;
        this.sub = sub;
        this.score = score;
    }

    public Long getId1() { return id1; }

    public Long getId2() { return id2; }

    public String getSub() { return sub; }

    public Object getScore() { return score; }
}
