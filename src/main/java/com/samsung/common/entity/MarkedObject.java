package com.samsung.common.entity;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Base of the stored entities: who changed a row last, and when.
 */
@Data
public class MarkedObject implements Serializable {
    /**
     * The mail-group delete test expects the signed-in user's name here.
     */
    private String lastModrId;
    private Date lastModDatetime;
}
