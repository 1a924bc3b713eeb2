/*
 * Stand-in for the Knox client library, which cannot be had here.
 */
package com.samsung.knox.user.entity;

import lombok.Data;

@Data
public class Employee {
    private String epId;
    /**
     * The Knox id.
     */
    private String userId;
    private String fullName;
    private String emailAddress;
    private String titleName;
    private String departmentName;
    private String companyName;
}
