/*
 * Stand-in for the Knox client library, which cannot be had here.
 */
package com.samsung.knox.mail.dto;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class MailDto {
    private String subject;
    private String contents;
    private String contentType;
    private List<RecipientDto> recipients = new ArrayList<>();
}
