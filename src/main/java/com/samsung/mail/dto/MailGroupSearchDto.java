package com.samsung.mail.dto;

import lombok.Data;

/**
 * Search and paging fields, bound from query parameters.
 */
@Data
public class MailGroupSearchDto {
    /**
     * Pages count from 1. Page 2 with pageUnit 2 begins at the third row.
     */
    private int pageIndex = 1;
    /**
     * Rows a page.
     */
    private int pageUnit = 10;
    /**
     * Page links a pager shows.
     */
    private int pageSize = 10;
    private String mailGroupId;
}
