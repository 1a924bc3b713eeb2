/*
 * Stand-in for the Knox client library, which cannot be had here.
 */
package com.samsung.knox.mail.dto;

import lombok.Data;

@Data
public class RecipientDto {
    private String emailAddress;
    /**
     * TO, CC or BCC.
     */
    private String recipientType;
}
