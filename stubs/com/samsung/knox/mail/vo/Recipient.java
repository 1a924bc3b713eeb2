/*
 * Stand-in for the Knox client library, which cannot be had here.
 */
package com.samsung.knox.mail.vo;

import lombok.Data;

@Data
public class Recipient {
    private String mailId;
    private String email;
    private String recipientType;
}
