/*
 * Writes sent mail and its recipients through the MyBatis statements insertMail and
 * insertRecipient, returning affected-row counts.
 */
package com.samsung.mail.dao;

import com.samsung.knox.mail.vo.Recipient;
import com.samsung.knox.mail.vo.SendMail;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.springframework.stereotype.Repository;

@Repository
public class EmailDao {

    private final SqlSession sqlSession;

    public EmailDao(SqlSession sqlSession) {
        this.sqlSession = sqlSession;
    }

    public int insertMail(SendMail mail) {
        return sqlSession.insert("insertMail", mail);
    }

    /**
     * Issues one insert per recipient and sums the counts, so three recipients that each insert
     * one row return 3, and an empty list returns 0 without touching the database.
     */
    public int insertRecipients(List<Recipient> recipients) {
        int insertCount = 0;
        for (Recipient recipient : recipients) {
            insertCount += sqlSession.insert("insertRecipient", recipient);
        }
        return insertCount;
    }
}
