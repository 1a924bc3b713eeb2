/*
 * Data holder for one sent message and its nested MsgRcvr records. Lombok generates accessors, and
 * equality covers MarkedObject's fields and the nested list.
 */
package com.samsung.mail.entity;

import com.samsung.common.entity.MarkedObject;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Data
@EqualsAndHashCode(callSuper = true)
public class MsgSend extends MarkedObject {
    private String messageId;
    private Date messageSendDatetime;
    private String messageTitle;
    private String messageDetail;
    private String mhtDetail;
    private String commuTypeCodeId;
    private String messageSndrId;
    private String sendEmailAddr;
    private String senderName;
    private String recipients;
    private String messageKey;
    private String userName;
    private String grdName;
    private String deptName;
    /**
     * Starts empty rather than null, so entries can be added without a null check. Equality
     * compares the list's contents in order.
     */
    private List<MsgRcvr> msgRcvrs = new ArrayList<>();
}
