package com.samsung.resource.entity;

/**
 * A file attached to a mail; EmailDto only holds a list of them.
 */
public class AttachFile {
}
