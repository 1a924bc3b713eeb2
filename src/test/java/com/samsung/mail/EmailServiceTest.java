/*
 * Boots the whole application with the outbox moved to target/test-outbox and the limits lowered
 * to 2 recipients and 2000 body bytes. Each test drives EmailService and checks up to three
 * results: the JSON file written per mail id, the MSG_SEND row and the MSG_RCVR rows.
 * @Transactional rolls back every test's database writes, but outbox files stay on disk. That is
 * why the refusal test compares file counts and does not expect an empty folder.
 */
package com.samsung.mail;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.core.exception.EmailException;
import com.samsung.knox.mail.dto.RecipientDto;
import com.samsung.knox.mail.enums.ContentType;
import com.samsung.knox.mail.vo.SendMail;
import com.samsung.template.enums.TemplateEngineType;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest(properties = {"knox.mail.outbox=target/test-outbox", "email.limit-recipients=2", "email.limit-body=2000"})
@Transactional
class EmailServiceTest {

    private static final Path OUTBOX = Path.of("target/test-outbox");

    @Autowired
    private EmailService emailService;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    // Each address becomes a TO recipient. contents may be null when a template is to supply the
    // body.
    private static SendMail mail(String contents, String... recipients) {
        SendMail sendMail = new SendMail();
        sendMail.setSenderId("minsu.kim");
        sendMail.getMailDto().setSubject("Notice");
        sendMail.getMailDto().setContentType(ContentType.HTML.name());
        sendMail.getMailDto().setContents(contents);
        for (String email : recipients) {
            RecipientDto recipient = new RecipientDto();
            recipient.setEmailAddress(email);
            recipient.setRecipientType("TO");
            sendMail.getMailDto().getRecipients().add(recipient);
        }
        return sendMail;
    }

    // A missing file makes readTree throw, which fails the test.
    private static JsonNode outbox(String mailId) throws Exception {
        return new ObjectMapper().readTree(OUTBOX.resolve(mailId + ".json").toFile());
    }

    // Casts the two body columns to VARCHAR so they compare as plain strings. Keys come back
    // upper-case, hence MESSAGE_TITLE and HTML.
    private Map<String, Object> row(String mailId) {
        return jdbcTemplate.queryForMap("SELECT message_title, CAST(message_detail AS VARCHAR) html, CAST(mht_detail AS VARCHAR) mht,"
                + " sender_name, grd_name, dept_name, company_name FROM MSG_SEND WHERE message_id = ?", mailId);
    }

    @Test
    void sentMailReachesTheOutboxAndIsRecordedWithSenderAndRecipients() throws Exception {
        // The expected sender name, grade, department and company come from the employee JSON the
        // user directory loads for the sender id.
        String mailId = emailService.send(mail("<p>Hi</p>", "a@example.com", "b@example.com"));

        JsonNode sent = outbox(mailId);
        assertThat(sent.get("contents").asText()).isEqualTo("<p>Hi</p>");
        // findValuesAsText gathers every emailAddress under recipients in order, so
        // containsExactly checks both order and count.
        assertThat(sent.get("recipients").findValuesAsText("emailAddress")).containsExactly("a@example.com", "b@example.com");
        assertThat(row(mailId)).containsEntry("MESSAGE_TITLE", "Notice").containsEntry("SENDER_NAME", "Minsu Kim")
                .containsEntry("GRD_NAME", "Manager").containsEntry("DEPT_NAME", "Mail Platform").containsEntry("COMPANY_NAME", "Example Co.");
        assertThat(jdbcTemplate.queryForList("SELECT rcvr_email_address FROM MSG_RCVR WHERE message_id = ? AND rcvr_type = 'TO'",
                String.class, mailId)).containsExactlyInAnyOrder("a@example.com", "b@example.com");
    }

    @Test
    void senderMissingFromTheDirectoryIsStillRecorded() throws Exception {
        SendMail sendMail = mail("<p>Hi</p>", "a@example.com");
        // An id absent from the directory must not stop the send; only the sender columns stay
        // null.
        sendMail.setSenderId("no.such.sender");

        String mailId = emailService.send(sendMail);

        assertThat(outbox(mailId).get("contents").asText()).isEqualTo("<p>Hi</p>");
        assertThat(row(mailId)).containsEntry("MESSAGE_TITLE", "Notice").containsEntry("SENDER_NAME", null);
    }

    @Test
    void templateFilesAreRenderedByEitherEngine() throws Exception {
        // mail(null) leaves the body empty for the rendered template; the Velocity file's trailing
        // newline is why the expected text ends in \n.
        String velocityId = emailService.sendMailByTemplate("templates/notice.vm", Map.of("name", "Jiyoung"),
                TemplateEngineType.VELOCITY, ContentType.HTML, mail(null));
        String thymeleafId = emailService.sendMailByTemplate("templates/notice.html", Map.of("name", "Jiyoung"),
                TemplateEngineType.THYMELEAF, ContentType.MIME, mail(null));

        assertThat(outbox(velocityId).get("contents").asText()).isEqualTo("<p>Hello Jiyoung</p>\n");
        JsonNode mime = outbox(thymeleafId);
        assertThat(mime.get("contentType").asText()).isEqualTo("MIME");
        assertThat(mime.get("contents").asText()).contains("multipart/related", "text/html", "<p>Jiyoung</p>");
        // With MIME, the outbox contents are the MHT text, while the row keeps both forms: the
        // rendered HTML and the very same MHT.
        assertThat(row(thymeleafId)).containsEntry("HTML", "<p>Jiyoung</p>\n").containsEntry("MHT", mime.get("contents").asText());
    }

    @Test
    void storedTemplateOfCategoryMailIsRendered() throws Exception {
        // Inserted inside the test's transaction, so the service can read it and the rollback
        // removes it.
        jdbcTemplate.update("INSERT INTO TEMPLATE (category, template_key, content) VALUES ('MAIL', 'welcome', 'Welcome $name')");

        String mailId = emailService.sendMailByTemplateKey("welcome", Map.of("name", "Minsu"),
                TemplateEngineType.VELOCITY, ContentType.HTML, mail(null));

        assertThat(outbox(mailId).get("contents").asText()).isEqualTo("Welcome Minsu");
    }

    @Test
    void mailInfoNotStoredInDbLeavesOutTheBodies() {
        SendMail sendMail = mail("<p>Hi</p>", "a@example.com");
        sendMail.setMailId("stored-mail");
        sendMail.setContentHtml("<p>Hi</p>");
        sendMail.setContentMhtml("MIME");
        // insertMailInfo is called without sending. The flag keeps the sender lookup but drops
        // both bodies, so the row has a sender name yet null HTML and MHT.
        sendMail.setNotStoredInDB(true);

        emailService.insertMailInfo(sendMail);

        assertThat(row("stored-mail")).containsEntry("SENDER_NAME", "Minsu Kim").containsEntry("HTML", null).containsEntry("MHT", null);
    }

    @Test
    void mailOverALimitIsRefusedBeforeItIsSentOrRecorded() throws Exception {
        // Creating the folder first makes list() give an array, not null, when no earlier test has
        // written to it.
        Files.createDirectories(OUTBOX);
        int sentBefore = OUTBOX.toFile().list().length;

        // Three recipients exceed the limit of 2, and 2001 one-byte characters exceed 2000. Both
        // sends must throw before any file or row exists.
        assertThatThrownBy(() -> emailService.send(mail("<p>Hi</p>", "a@example.com", "b@example.com", "c@example.com")))
                .isInstanceOf(EmailException.class).hasMessageContaining("recipients is 2");
        assertThatThrownBy(() -> emailService.send(mail("x".repeat(2001), "a@example.com")))
                .isInstanceOf(EmailException.class).hasMessageContaining("2000 bytes");

        assertThat(OUTBOX.toFile().list()).hasSize(sentBefore);
        // Zero holds only because every other test's rows were rolled back.
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM MSG_SEND", Integer.class)).isZero();
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM MSG_RCVR", Integer.class)).isZero();
    }
}
