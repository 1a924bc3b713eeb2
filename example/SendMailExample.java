/*
 * Starts the whole mail application in-process, writes one template row straight into the
 * database, then sends two mails through EmailService. The first mail is rendered by Velocity from
 * the stored key and the second by Thymeleaf from a class-path file. The insert has to come before
 * the key-based send, which reads that row. Both mails start from the same sender-and-recipients
 * shell built by mail().
 */
import com.samsung.MailApplication;
import com.samsung.knox.mail.dto.RecipientDto;
import com.samsung.knox.mail.enums.ContentType;
import com.samsung.knox.mail.vo.SendMail;
import com.samsung.mail.EmailService;
import com.samsung.template.enums.TemplateEngineType;

import java.util.Map;

import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * A caller of EmailService: stores its own template, then sends one mail by that template's key and
 * one by the template file notice.html beside this file, and prints the mail ids.
 */
public class SendMailExample {

    public static void main(String[] args) {
        // server.port=0 lets the OS choose a free port, so this run cannot clash with a server
        // already listening. Try-with-resources closes the context after both sends, or as soon as
        // one throws.
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(MailApplication.class)
                .properties("server.port=0", "spring.main.banner-mode=off", "logging.level.root=WARN")
                .run(args)) {
            // $group and $name are Velocity references, filled from the map passed on the next
            // call; a name missing from that map is printed as written.
            context.getBean(JdbcTemplate.class).update("INSERT INTO TEMPLATE (category, template_key, content) VALUES (?, ?, ?)",
                    "MAIL", "welcome", "<p>Welcome to $group, $name.</p>");
            EmailService emailService = context.getBean(EmailService.class);

            String byKey = emailService.sendMailByTemplateKey("welcome", Map.of("group", "Mail Platform", "name", "Jiyoung"),
                    TemplateEngineType.VELOCITY, ContentType.HTML, mail("Welcome"));
            // ContentType.MIME makes the service send the rendered HTML wrapped as an MHT
            // document, not as bare HTML.
            String byFile = emailService.sendMailByTemplate("notice.html", Map.of("name", "team"),
                    TemplateEngineType.THYMELEAF, ContentType.MIME, mail("Notice"));

            System.out.println("Mail sent by template key: " + byKey);
            System.out.println("Mail sent by template file: " + byFile);
        }
    }

    /**
     * Sets only the sender, the subject and two TO recipients; contents and content type stay
     * unset because each template call fills them.
     */
    private static SendMail mail(String subject) {
        SendMail sendMail = new SendMail();
        sendMail.setSenderId("minsu.kim");
        sendMail.getMailDto().setSubject(subject);
        for (String email : new String[] {"jiyoung.lee@example.com", "hyunwoo.park@example.com"}) {
            RecipientDto recipient = new RecipientDto();
            recipient.setEmailAddress(email);
            recipient.setRecipientType("TO");
            sendMail.getMailDto().getRecipients().add(recipient);
        }
        return sendMail;
    }
}
