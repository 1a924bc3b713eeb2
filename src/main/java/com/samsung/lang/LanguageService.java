/*
 * Reports the locale Spring holds for the current thread.
 */
package com.samsung.lang;

import java.util.Locale;

import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

@Service
public class LanguageService {

    /**
     * The locale of the current request.
     */
    public Locale getCurrentLocale() {
        // With no locale set for this thread, gives the JVM default.
        return LocaleContextHolder.getLocale();
    }
}
