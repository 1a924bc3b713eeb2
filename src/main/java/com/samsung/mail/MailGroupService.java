/*
 * Declares the operations on mail groups and their mappings: paged listing driven by one shared
 * search DTO, single lookup, create, update, deletion by a list of IDs, and saving or deleting
 * lists of mappings.
 */
package com.samsung.mail;

import com.samsung.core.entity.PagingResult;
import com.samsung.mail.dto.MailGroupSearchDto;
import com.samsung.mail.entity.MailGroup;
import com.samsung.mail.entity.MailGroupMapp;

import java.util.List;

public interface MailGroupService {
    PagingResult<MailGroup> getMailGroupPagingList(MailGroupSearchDto searchDto);
    MailGroup getMailGroup(String mailGroupId);
    void insertMailGroup(MailGroup mailGroup);
    void updateMailGroup(MailGroup mailGroup);
    void deleteMailGroup(List<String> mailGroupIdList);
    PagingResult<MailGroupMapp> getMailGroupMappPagingList(MailGroupSearchDto searchDto);
    void saveMailGroupMapp(String mailGroupId, List<MailGroupMapp> mailGroupMappList);
    void deleteMailGroupMapp(List<MailGroupMapp> mailGroupMappList);
}
