/*
 * Holds one email's subject, body, sender details, recipients and attachments, with Lombok @Data
 * supplying getters, setters, equals, hashCode and toString.
 */
package com.samsung.mail.dto;

import com.samsung.knox.mail.vo.Recipient;
import com.samsung.resource.entity.AttachFile;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Data
public class EmailDto {
    private static final Logger log = LogManager.getLogger(EmailDto.class);

    private static final long serialVersionUID = -2205309686369631194L;


    private String subject;
    private String body;
    private String senderId;
    private String senderEmail;
    private String senderName;
    private String senderPosition;
    private String senderDepartment;

    /**
     * Both lists start empty rather than null, though the generated setters can still replace
     * them.
     */
    private List<Recipient> recipientList = new ArrayList<>(0);
    private List<AttachFile> attachments = new ArrayList<>(0);

}
