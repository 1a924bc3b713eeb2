package com.samsung;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Starts the mail service; scanning from com.samsung picks up mail, knox, template, common, lang
 * and authentication.
 */
@SpringBootApplication
public class MailApplication {

    /**
     * Component scanning starts at this package, so the beans under com.samsung.knox are found
     * too.
     */
    public static void main(String[] args) {
        SpringApplication.run(MailApplication.class, args);
    }
}
