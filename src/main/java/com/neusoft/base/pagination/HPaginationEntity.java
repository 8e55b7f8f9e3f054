/*
 * Bean holding one page of a paged result: the items, a flag for the final page and the total
 * count across all pages, each with a plain getter and setter.
 */
package com.neusoft.base.pagination;

import java.util.List;

/**
 * 分页查询的一页数据
 *
 * @param <T> 每条数据的类型
 */
public class HPaginationEntity<T> {

    private List<T> content;

    /**
     * Defaults to false until set, so an unfilled page never reads as the final one.
     */
    private boolean last;

    private long totalElements;

    public List<T> getContent() {
        return content;
    }

    public void setContent(List<T> content) {
        this.content = content;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public long getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(long totalElements) {
        this.totalElements = totalElements;
    }
}
