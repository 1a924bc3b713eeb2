package com.samsung.mail.entity;

import com.samsung.common.entity.MarkedObject;
import com.samsung.user.entity.User;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * One member of a mail group. Type 0 is a Knox user, whose userId is the EP id; user, existed and
 * remark are not stored but filled in when the mappings are listed.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MailGroupMapp extends MarkedObject {

	private static final long serialVersionUID = 1L;

	private String mailGroupId;

	/**
	 * Type 0 is looked up in the directory. Other types are not, and keep user and remark null.
	 */
	private int type;

	private String userId;

	private String userName;

	private String knoxId;

	private String email;

	private User user;

	/**
	 * This is false when a type-0 userId is not found. Then user takes the stored name, id and
	 * email, and remark says so.
	 */
	private boolean existed;

	private String remark;

}
