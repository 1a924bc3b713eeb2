/*
 * Stand-in for the Knox client library, which cannot be had here.
 */
package com.samsung.knox.mail.enums;

public enum ContentType {
    HTML,
    MIME,
}
