/*
 * Stand-in for the Knox client library and its mail server, which cannot be had here: a sent mail
 * is written as one JSON file, named after its new id, into the folder of knox.mail.outbox.
 */
package com.samsung.knox.mail;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.knox.mail.dto.MailDto;
import com.samsung.knox.mail.vo.SendMail;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class KnoxMailService {

    private final ObjectMapper objectMapper = new ObjectMapper();

    @Value("${knox.mail.outbox:outbox}")
    private Path outbox;

    /**
     * Returns the new mail's id.
     */
    public String sendMail(SendMail sendMail) {
        String mailId = UUID.randomUUID().toString();
        MailDto mailDto = sendMail.getMailDto();
        Map<String, Object> mail = new LinkedHashMap<>();
        mail.put("mailId", mailId);
        mail.put("senderId", sendMail.getSenderId());
        mail.put("subject", mailDto.getSubject());
        mail.put("contentType", mailDto.getContentType());
        mail.put("contents", mailDto.getContents());
        mail.put("recipients", mailDto.getRecipients());
        try {
            Files.createDirectories(outbox);
            objectMapper.writerWithDefaultPrettyPrinter().writeValue(outbox.resolve(mailId + ".json").toFile(), mail);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return mailId;
    }
}
