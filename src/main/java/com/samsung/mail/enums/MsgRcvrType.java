/*
 * Lists the recipient kinds a message can carry: RCVR, TO, CC, BCC.
 */
package com.samsung.mail.enums;

public enum MsgRcvrType {
    RCVR,
    TO,
    CC,
    BCC,
}
