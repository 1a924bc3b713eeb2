/*
 * Data holder for one MsgRcvr record, linked to its message by messageId. Lombok generates
 * accessors, and equality also compares MarkedObject's fields.
 */
package com.samsung.mail.entity;

import com.samsung.common.entity.MarkedObject;
import com.samsung.mail.enums.MsgRcvrType;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

@Data
@EqualsAndHashCode(callSuper = true)
public class MsgRcvr extends MarkedObject {

	private String messageId;

	private String rcvrEmailAddress;

	private Date messageDeliverDatetime;

	private Date messageOpenDatetime;

	private String messageRcvrId;

	private String recipientStatus;

	private String userName;

	private String senderId;

	private String sendEmail;

	private String messageKey;

	private String grdName;

	private String deptName;

	/**
	 * Only MsgRcvrType constants or null can be stored here.
	 */
	private MsgRcvrType rcvrType;

}
