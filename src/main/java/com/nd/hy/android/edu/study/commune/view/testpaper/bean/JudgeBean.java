package com.nd.hy.android.edu.study.commune.view.testpaper.bean;

/**
 * A question that blocks submitting the exam: its topic name, rank and id.
 */
public class JudgeBean {
    private String name;
    private int rank;
    private Long id;

    public void setName(String name) { this.name = name; }

    public void setRank(int rank) { this.rank = rank; }

    public Long getId() { return id; }

    public void setId(Long id) { this.id = id; }
}
