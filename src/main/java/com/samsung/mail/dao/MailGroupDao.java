/*
 * Runs MyBatis statements for mail groups and group mappings, one database call per method except
 * the paged reads, which make two. Each paged read pairs a page query with a count query over the
 * same search DTO and wraps both in PagingResult. Group IDs are generated here on insert, and
 * deletion records the modifying user and time taken from the current account.
 */
package com.samsung.mail.dao;

import com.samsung.authentication.Account;
import com.samsung.common.IdGenService;
import com.samsung.core.entity.PagingResult;
import com.samsung.mail.dto.MailGroupSearchDto;
import com.samsung.mail.entity.MailGroup;
import com.samsung.mail.entity.MailGroupMapp;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.springframework.stereotype.Repository;

@Repository
public class MailGroupDao {

    private final SqlSession sqlSession;
    private final IdGenService idGenService;

    public MailGroupDao(SqlSession sqlSession, IdGenService idGenService) {
        this.sqlSession = sqlSession;
        this.idGenService = idGenService;
    }

    public PagingResult<MailGroup> getMailGroupPagingList(MailGroupSearchDto searchDto) {
        // The list and the count use the same DTO, so the total reflects the same filters as the
        // page, and PagingResult receives both along with the DTO's page index, size and unit.
        List<MailGroup> mailGroupList = sqlSession.selectList("selectMailGroupPagingList", searchDto);
        int totalCount = sqlSession.selectOne("countMailGroupList", searchDto);
        return new PagingResult<>(
                searchDto.getPageIndex(),
                totalCount,
                searchDto.getPageSize(),
                searchDto.getPageUnit(),
                mailGroupList
        );
    }


    public MailGroup getMailGroup(String mailGroupId) {
        // Map.of rejects null values, so a null mailGroupId throws NullPointerException before any
        // query runs.
        return sqlSession.selectOne("selectMailGroup", Map.of("mailGroupId", mailGroupId));
    }

    public void insertMailGroup(MailGroup mailGroup) {
        // This overwrites any ID the caller set, and because the caller's object is changed, it
        // holds the new ID after the call.
        mailGroup.setMailGroupId(idGenService.getNextStringId());
        sqlSession.insert("insertMailGroup", mailGroup);
    }

    public void updateMailGroup(MailGroup mailGroup) {
        sqlSession.insert("updateMailGroup", mailGroup);
    }

    /**
     * This runs an update rather than a delete and stamps the current time and the current
     * account's user ID, so a current account must be available.
     */
    public void deleteMailGroup(String mailGroupId) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("mailGroupId", mailGroupId);
        paramMap.put("lastModDatetime", new Date());
        paramMap.put("lastModrId", Account.currentAccount().getUserId());
        sqlSession.update("deleteMailGroup", paramMap);
    }

    public PagingResult<MailGroupMapp> getMailGroupMappPagingList(MailGroupSearchDto searchDto) {
        List<MailGroupMapp> mailGroupMappList = sqlSession.selectList("selectMailGroupMappPagingList", searchDto);
        int totalCount = sqlSession.selectOne("countMailGroupMappList", searchDto);
        return new PagingResult<>(
                searchDto.getPageIndex(),
                totalCount,
                searchDto.getPageSize(),
                searchDto.getPageUnit(),
                mailGroupMappList
        );
    }

    public void deleteMailGroupMapp(MailGroupMapp mailGroupMapp) {
        sqlSession.delete("deleteMailGroupMapp", mailGroupMapp);
    }

    public void insertMailGroupMapp(MailGroupMapp mailGroupMapp) {
        sqlSession.insert("insertMailGroupMapp", mailGroupMapp);
    }
}
