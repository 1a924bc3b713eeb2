/*
 * Builds the message wholly in memory and serializes it, headers included, to a UTF-8 string. The
 * session exists only because MimeMessage needs one; nothing is sent.
 */
package com.samsung.template;

import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Writes HTML as one MHT document: a MIME multipart/related message whose one part is the HTML.
 */
final class MhtWriter {

    private MhtWriter() {
    }

    static String write(String name, String html) throws MessagingException, IOException {
        MimeBodyPart htmlPart = new MimeBodyPart();
        htmlPart.setText(html, StandardCharsets.UTF_8.name(), "html");
        htmlPart.setHeader("Content-Location", name);

        MimeMultipart related = new MimeMultipart("related");
        related.addBodyPart(htmlPart);

        // Empty properties are enough, since the message is only written out and never
        // transported.
        MimeMessage message = new MimeMessage(Session.getInstance(new Properties()));
        message.setSubject(name, StandardCharsets.UTF_8.name());
        message.setContent(related);
        // Sets Content-Type with its boundary, MIME-Version and Message-ID from the multipart
        // before the write.
        message.saveChanges();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        message.writeTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
