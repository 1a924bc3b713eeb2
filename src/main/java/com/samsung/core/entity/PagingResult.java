package com.samsung.core.entity;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * One page of rows with the figures a pager needs; it is written out as the JSON answer.
 */
@Getter
@AllArgsConstructor
public class PagingResult<T> {
    /**
     * This is the page as asked for, counting from 1. totalCount counts all matching rows, not
     * only this page's rows.
     */
    private int pageIndex;
    private int totalCount;
    private int pageSize;
    private int pageUnit;
    private List<T> rows;
}
