package com.samsung.core.exception;

/**
 * Thrown when a mail breaks a sending limit.
 */
public class EmailException extends RuntimeException {

    /**
     * It is unchecked, and its message names the limit, such as "recipients is 2".
     */
    public EmailException(String message) {
        super(message);
    }
}
