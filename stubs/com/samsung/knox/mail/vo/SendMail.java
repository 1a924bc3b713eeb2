/*
 * Stand-in for the Knox client library, which cannot be had here.
 */
package com.samsung.knox.mail.vo;

import com.samsung.knox.mail.dto.MailDto;

import java.util.Date;

import lombok.Data;

@Data
public class SendMail {
    private MailDto mailDto = new MailDto();
    private String mailId;
    /**
     * The sender's Knox id.
     */
    private String senderId;
    private String senderName;
    private String senderPosition;
    private String senderDepartment;
    private String senderCompany;
    private Date sendDateTime;
    private String contentHtml;
    private String contentMhtml;
    private boolean notStoredInDB;
}
