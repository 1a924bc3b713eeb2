package com.samsung.template;

import jakarta.mail.MessagingException;

import java.io.IOException;
import java.util.Map;

import org.springframework.stereotype.Component;
import org.thymeleaf.TemplateEngine;
import org.thymeleaf.context.Context;
import org.thymeleaf.templateresolver.ClassLoaderTemplateResolver;

/**
 * Renders Thymeleaf templates, from a file on the class path or from template text.
 */
@Component
public class ThymeleafTemplateManager {

    /**
     * No prefix or suffix is set, so callers pass the full class-path name, such as
     * templates/notice.html.
     */
    private final TemplateEngine fileTemplateEngine = new TemplateEngine();
    /**
     * Without a resolver of its own, an engine takes the template name as the template text.
     */
    private final TemplateEngine stringTemplateEngine = new TemplateEngine();

    public ThymeleafTemplateManager() {
        ClassLoaderTemplateResolver resolver = new ClassLoaderTemplateResolver();
        // Template files are read as UTF-8, whatever the platform charset is.
        resolver.setCharacterEncoding("UTF-8");
        fileTemplateEngine.setTemplateResolver(resolver);
    }

    public String generateHtml(String templatePath, Map<String, Object> templateVars) {
        return fileTemplateEngine.process(templatePath, new Context(null, templateVars));
    }

    public String generateStringToHtml(String content, Map<String, Object> templateVars) {
        return stringTemplateEngine.process(content, new Context(null, templateVars));
    }

    /**
     * The output is the same as from the Velocity manager, but mail and I/O failures come back
     * unchecked as IllegalStateException.
     */
    public String generateMht(String name, String html) {
        try {
            return MhtWriter.write(name, html);
        } catch (MessagingException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
