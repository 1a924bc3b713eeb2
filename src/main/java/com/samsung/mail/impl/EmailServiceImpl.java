/*
 * Sends mail through the Knox mail service and records each sent mail with its recipients through
 * EmailDao. Callers either pass a ready SendMail to send, or have a Velocity or Thymeleaf template
 * rendered into it first, found by path or by a key stored under the MAIL category. Rendering
 * writes the body and content type into the mail DTO. send then checks the recipient and body
 * limits, sends, and only after that stores the mail, so the limits apply to the rendered body.
 */
package com.samsung.mail.impl;

import com.samsung.core.exception.EmailException;
import com.samsung.knox.mail.KnoxMailService;
import com.samsung.knox.mail.dto.RecipientDto;
import com.samsung.knox.mail.enums.ContentType;
import com.samsung.knox.mail.vo.Recipient;
import com.samsung.knox.mail.vo.SendMail;
import com.samsung.knox.user.KnoxUserService;
import com.samsung.knox.user.entity.Employee;
import com.samsung.mail.EmailService;
import com.samsung.mail.dao.EmailDao;
import com.samsung.template.TemplateService;
import com.samsung.template.ThymeleafTemplateManager;
import com.samsung.template.VelocityTemplateManager;
import com.samsung.template.entity.Template;
import com.samsung.template.enums.TemplateEngineType;

import jakarta.mail.MessagingException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class EmailServiceImpl implements EmailService {

    private static final Logger log = LogManager.getLogger(EmailServiceImpl.class);

    /**
     * Largest body accepted by checkConstraints, counted in bytes; the default 1048576 is 1 MiB.
     */
    @Value("${email.limit-body:1048576}")
    private int limitBody;

    /**
     * Largest number of entries allowed in the DTO's recipient list, 100 unless configured; every
     * entry in that list counts toward it.
     */
    @Value("${email.limit-recipients:100}")
    private int limitRecipients;

    private final VelocityTemplateManager velocityTemplateManager;
    private final ThymeleafTemplateManager thymeleafTemplateManager;
    private final KnoxMailService knoxMailService;
    private final KnoxUserService knoxUserService;
    private final EmailDao emailDao;
    private final TemplateService templateService;

    public EmailServiceImpl(
            VelocityTemplateManager velocityTemplateManager,
            ThymeleafTemplateManager thymeleafTemplateManager,
            KnoxMailService knoxMailService,
            KnoxUserService knoxUserService,
            EmailDao emailDao,
            TemplateService templateService
    ) {
        this.velocityTemplateManager = velocityTemplateManager;
        this.thymeleafTemplateManager = thymeleafTemplateManager;
        this.knoxMailService = knoxMailService;
        this.knoxUserService = knoxUserService;
        this.emailDao = emailDao;
        this.templateService = templateService;
    }

    /**
     * Checks the limits before anything is sent, then sends. The returned id is set on sendMail
     * before insertMailInfo runs because insertRecipient copies it onto every recipient row. A
     * null or empty id skips storing entirely and is returned unchanged.
     */
    @Override
    @Transactional
    public String send(SendMail sendMail) {
        checkConstraints(sendMail);
        String mailId = knoxMailService.sendMail(sendMail);

        sendMail.setMailId(mailId);
        if (StringUtils.isNotEmpty(mailId)) {
            insertMailInfo(sendMail);
        }

        return mailId;
    }

    @Override
    @Transactional
    public String sendMailByTemplate(String templatePath,
                                     Map<String, Object> templateVars,
                                     TemplateEngineType templateEngineType,
                                     ContentType mailContentType,
                                     SendMail sendMail) {
        // Renders the template at templatePath into sendMail's body and then goes through send, so
        // the limits are checked against the rendered contents.
        evaluateTemplate(templatePath, templateVars, templateEngineType, mailContentType, sendMail);

        return send(sendMail);
    }

    @Override
    @Transactional
    public String sendMailByTemplateKey(String templateKey,
                                        Map<String, Object> templateVars,
                                        TemplateEngineType templateEngineType,
                                        ContentType mailContentType,
                                        SendMail sendMail) {
        // Mail templates are looked up under the MAIL category. The stored template text, not a
        // file path, is rendered, and templateKey is used only as the name passed to generateMht.
        Template template = templateService.getTemplate("MAIL", templateKey);

        evaluateTemplateByKey(template.getContent(), templateKey, templateVars, templateEngineType, mailContentType, sendMail);

        return send(sendMail);
    }

    /**
     * Fills sendMail's body from template text already in memory. For VELOCITY and THYMELEAF the
     * HTML is rendered first; for MIME that HTML is then packed as MHTML, which becomes the body.
     * Example: VELOCITY with MIME, where generateMht throws, ends with contents and contentHtml
     * holding the HTML, contentMhtml empty and the content type HTML.
     */
    private void evaluateTemplateByKey(String content,
                                       String templateKey,
                                       Map<String, Object> templateVars,
                                       TemplateEngineType templateEngineType,
                                       ContentType mailContentType,
                                       SendMail sendMail) {
        // These checks run only with assertions enabled; without them a null mailContentType fails
        // later at name().
        assert templateEngineType != null;
        assert mailContentType != null;

        // Because of these empty defaults, an engine type matching neither branch leaves an empty
        // body and empty stored copies.
        String contentHtml = "";
        String contentMhtml = "";
        String contents = "";

        if (TemplateEngineType.VELOCITY.equals(templateEngineType)) {
            contentHtml = velocityTemplateManager.generateStringToHtml(content, templateVars);
            contents = contentHtml;

            if (ContentType.MIME.equals(mailContentType)) {
                try {
                    contentMhtml = velocityTemplateManager.generateMht(templateKey, contentHtml);
                    contents = contentMhtml;
                } catch (MessagingException | IOException e) {
                    // A Velocity MHTML failure is logged and the mail falls back to the HTML body
                    // already in contents. Reassigning mailContentType makes the DTO report HTML
                    // to match.
                    log.error(e.getMessage());
                    mailContentType = ContentType.HTML;
                }
            }
        } else if(TemplateEngineType.THYMELEAF.equals(templateEngineType)) {
            contentHtml = thymeleafTemplateManager.generateStringToHtml(content, templateVars);
            contents = contentHtml;

            if (ContentType.MIME.equals(mailContentType)) {
                contentMhtml = thymeleafTemplateManager.generateMht(templateKey, contentHtml);
                contents = contentMhtml;
            }
        }

        // The type is read after any fallback, so a Velocity fallback reports HTML rather than
        // MIME.
        sendMail.getMailDto().setContentType(mailContentType.name());
        sendMail.getMailDto().setContents(contents);
        // The HTML and MHTML copies are kept on sendMail apart from the sent contents, for
        // insertMailInfo to store or clear.
        sendMail.setContentHtml(contentHtml);
        sendMail.setContentMhtml(contentMhtml);
    }

    /**
     * Same flow as evaluateTemplateByKey, but it renders from a template path, uses the path as
     * the MHTML name and has no assertions. A null engine type therefore leaves everything empty,
     * and a null content type fails at name().
     */
    private void evaluateTemplate(String templatePath,
                                  Map<String, Object> templateVars,
                                  TemplateEngineType templateEngineType,
                                  ContentType mailContentType,
                                  SendMail sendMail) {
        String contentHtml = "";
        String contentMhtml = "";
        String contents = "";

        if (TemplateEngineType.VELOCITY.equals(templateEngineType)) {
            contentHtml = velocityTemplateManager.generateHtml(templatePath, templateVars);
            contents = contentHtml;

            if (ContentType.MIME.equals(mailContentType)) {
                try {
                    contentMhtml = velocityTemplateManager.generateMht(templatePath, contentHtml);
                    contents = contentMhtml;
                } catch (MessagingException | IOException e) {
                    log.error(e.getMessage());
                    mailContentType = ContentType.HTML;
                }
            }
        } else if(TemplateEngineType.THYMELEAF.equals(templateEngineType)) {
            contentHtml = thymeleafTemplateManager.generateHtml(templatePath, templateVars);
            contents = contentHtml;

            if (ContentType.MIME.equals(mailContentType)) {
                contentMhtml = thymeleafTemplateManager.generateMht(templatePath, contentHtml);
                contents = contentMhtml;
            }
        }

        sendMail.getMailDto().setContentType(mailContentType.name());
        sendMail.getMailDto().setContents(contents);
        sendMail.setContentHtml(contentHtml);
        sendMail.setContentMhtml(contentMhtml);
    }

    /**
     * insert mail, recipients of send mail request
     *
     * @param sendMail
     */
    @Override
    @Transactional
    public void insertMailInfo(SendMail sendMail) {
        // When the mail is flagged not to be stored, only the rendered HTML and MHTML copies are
        // cleared. The mail and recipient rows are still inserted, and the contents in the mail
        // DTO are left as they are.
        if (sendMail.isNotStoredInDB()) {
            sendMail.setContentHtml(null);
            sendMail.setContentMhtml(null);
        }

        // The mail row goes in before its recipient rows, which carry its mail id.
        insertMail(sendMail);
        insertRecipient(sendMail);
    }

    private void insertMail(SendMail sendMail) {
        // Sender details come from the first directory entry matching the sender's Knox id; any
        // further matches are ignored.
        Employee[] employees = knoxUserService.getKnoxEmployeesByKnoxId(sendMail.getSenderId());
        // A sender missing from the directory is recorded without name, position, department and
        // company, as the mail has already been sent.
        if (employees.length > 0) {
            sendMail.setSenderName(employees[0].getFullName());
            sendMail.setSenderPosition(employees[0].getTitleName());
            sendMail.setSenderDepartment(employees[0].getDepartmentName());
            sendMail.setSenderCompany(employees[0].getCompanyName());
        }
        // The recorded send time is the moment this row is written, after the mail service call
        // has returned.
        sendMail.setSendDateTime(new Date());

        emailDao.insertMail(sendMail);
    }

    private void insertRecipient(SendMail sendMail) {
        // Builds one Recipient row per DTO entry, all sharing the mail id; an empty recipient list
        // passes an empty list to insertRecipients.
        List<RecipientDto> recipientDtos = sendMail.getMailDto().getRecipients();
        List<Recipient> recipients = new ArrayList<>();
        for (RecipientDto recipientDto : recipientDtos) {
            Recipient recipient = new Recipient();
            recipient.setMailId(sendMail.getMailId());
            recipient.setEmail(recipientDto.getEmailAddress());
            recipient.setRecipientType(recipientDto.getRecipientType());
            recipients.add(recipient);
        }

        emailDao.insertRecipients(recipients);
    }

    /**
     * Throws EmailException before anything is sent; the recipient list and contents must both be
     * non-null here.
     */
    private void checkConstraints(SendMail sendMail) {
        List<RecipientDto> recipients = sendMail.getMailDto().getRecipients();
        String contents = sendMail.getMailDto().getContents();

        // A count equal to the limit passes; with the default 100, 101 recipients are rejected.
        if (recipients.size() > limitRecipients) {
            throw new EmailException("The maximum number of recipients is " + limitRecipients);
        }

        // The limit is in bytes of the platform default charset, not characters: 600,000
        // characters that encode to two bytes each give 1,200,000 bytes, which exceeds the default
        // 1,048,576.
        if (contents.getBytes().length > limitBody) {
            throw new EmailException("The maximum message body size is " + limitBody + " bytes.");
        }
    }
}
