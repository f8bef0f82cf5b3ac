package com.nd.hy.android.edu.study.commune.view.testpaper.bean;

/**
 * One option of a true/false question.
 */
public class JudgmentBean {
    private String mark;
    private String content;

    public String getMark() { return mark; }

    public String getContent() { return content; }
}
