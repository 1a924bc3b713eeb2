/*
 * Holds one mail group's settings and its MailGroupMapp entries. Lombok generates accessors, and
 * equality also covers MarkedObject's fields. Jackson leaves null fields out of JSON output.
 */
package com.samsung.mail.entity;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonRawValue;
import com.samsung.common.entity.MarkedObject;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.ArrayList;
import java.util.List;

@Data
@EqualsAndHashCode(callSuper = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MailGroup extends MarkedObject {

	private static final long serialVersionUID = 1L;

	private String mailGroupId;

	private String description;

	/**
	 * These booleans are primitives, so they are never null and always appear in JSON.
	 */
	private boolean used;

	private boolean deleted;

	private String firstRegrName;

	private String label;

	/**
	 * Jackson writes this as-is, without quotes or escaping, so it must hold well-formed JSON
	 * text.
	 */
	@JsonRawValue
	private String labelJson;

	/**
	 * Starts empty rather than null, so it is still serialized when no entries exist.
	 */
	private List<MailGroupMapp> mailGroupMappList = new ArrayList<>();

}
