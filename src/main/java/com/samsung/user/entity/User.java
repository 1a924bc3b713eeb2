/*
 * A person as mail groups show them: name, knoxId, email.
 */
package com.samsung.user.entity;

import lombok.Data;

@Data
public class User {
    private String userName;
    private String knoxId;
    private String email;
}
