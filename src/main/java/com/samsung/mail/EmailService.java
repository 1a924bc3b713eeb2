/*
 * Declares sending mail from a template found by path or by key, each with variables, an engine
 * type and a content type, or from a ready SendMail, each returning a String, plus insertMailInfo,
 * which takes a SendMail and returns nothing.
 */
package com.samsung.mail;

import com.samsung.knox.mail.enums.ContentType;
import com.samsung.knox.mail.vo.SendMail;
import com.samsung.template.enums.TemplateEngineType;

import java.util.Map;

public interface EmailService {
    String sendMailByTemplate(String templatePath, Map<String, Object> templateVars, TemplateEngineType templateEngineType, ContentType mailContentType, SendMail sendMail);
    String sendMailByTemplateKey(String templateKey, Map<String, Object> templateVars, TemplateEngineType templateEngineType, ContentType mailContentType, SendMail sendMail);
    String send(SendMail mail);
    void insertMailInfo(SendMail mail);
}
