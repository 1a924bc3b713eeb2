/*
 * Holds one Velocity engine, configured once to load only from the class path, and shares it
 * between both render methods. Named templates are loaded and merged, while text is evaluated in
 * place, and both give the output as a string.
 */
package com.samsung.template;

import jakarta.mail.MessagingException;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.RuntimeConstants;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;
import org.springframework.stereotype.Component;

/**
 * Renders Velocity templates, from a file on the class path or from template text.
 */
@Component
public class VelocityTemplateManager {

    private final VelocityEngine velocityEngine = new VelocityEngine();

    public VelocityTemplateManager() {
        // The loader name class must match the middle part of resource.loader.class.class. init
        // has to run after every property is set.
        velocityEngine.setProperty(RuntimeConstants.RESOURCE_LOADERS, "class");
        velocityEngine.setProperty("resource.loader.class.class", ClasspathResourceLoader.class.getName());
        velocityEngine.init();
    }

    public String generateHtml(String templatePath, Map<String, Object> templateVars) {
        StringWriter writer = new StringWriter();
        // The path is relative to the class path root, e.g. templates/notice.vm, and the file is
        // read as UTF-8 whatever the platform charset is.
        velocityEngine.getTemplate(templatePath, StandardCharsets.UTF_8.name())
                .merge(new VelocityContext(templateVars), writer);
        return writer.toString();
    }

    public String generateStringToHtml(String content, Map<String, Object> templateVars) {
        StringWriter writer = new StringWriter();
        // The name template only labels the source in error messages. For example, Welcome $name
        // with name=Minsu gives Welcome Minsu.
        velocityEngine.evaluate(new VelocityContext(templateVars), writer, "template", content);
        return writer.toString();
    }

    /**
     * Unlike the Thymeleaf manager, passes MIME failures to the caller as checked exceptions.
     */
    public String generateMht(String name, String html) throws MessagingException, IOException {
        return MhtWriter.write(name, html);
    }
}
