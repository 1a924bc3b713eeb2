/*
 * Carries the text of one stored template row.
 */
package com.samsung.template.entity;

import lombok.Data;

@Data
public class Template {
    private String content;
}
