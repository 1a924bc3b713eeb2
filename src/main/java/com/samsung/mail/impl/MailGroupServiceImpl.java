/*
 * Manages mail groups and the user mappings inside them, delegating storage to MailGroupDao. Reads
 * pass straight through, except the mapping list, whose user rows are checked against the Knox
 * directory and annotated before being returned. Write methods run in a transaction and apply list
 * arguments with one DAO call per element.
 */
package com.samsung.mail.impl;

import com.samsung.core.entity.PagingResult;
import com.samsung.knox.user.KnoxUserService;
import com.samsung.knox.user.entity.Employee;
import com.samsung.knox.user.util.KnoxUserTransfer;
import com.samsung.lang.LanguageService;
import com.samsung.mail.MailGroupService;
import com.samsung.mail.dao.MailGroupDao;
import com.samsung.mail.dto.MailGroupSearchDto;
import com.samsung.mail.entity.MailGroup;
import com.samsung.mail.entity.MailGroupMapp;
import com.samsung.user.entity.User;

import java.util.List;

import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MailGroupServiceImpl implements MailGroupService {

    private final MailGroupDao mailGroupDao;
    private final KnoxUserService knoxUserService;
    private final MessageSource messageSource;
    private final LanguageService languageService;

    public MailGroupServiceImpl(MailGroupDao mailGroupDao,
                                KnoxUserService knoxUserService,
                                MessageSource messageSource,
                                LanguageService languageService) {
        this.mailGroupDao = mailGroupDao;
        this.knoxUserService = knoxUserService;
        this.messageSource = messageSource;
        this.languageService = languageService;
    }

    @Override
    public PagingResult<MailGroup> getMailGroupPagingList(MailGroupSearchDto mailGroupSearchDto) {
        return mailGroupDao.getMailGroupPagingList(mailGroupSearchDto);
    }

    @Override
    public MailGroup getMailGroup(String mailGroupId) {
        return mailGroupDao.getMailGroup(mailGroupId);
    }

    @Override
    @Transactional
    public void insertMailGroup(MailGroup mailGroup) {
        mailGroupDao.insertMailGroup(mailGroup);
    }

    @Override
    @Transactional
    public void updateMailGroup(MailGroup mailGroup) {
        mailGroupDao.updateMailGroup(mailGroup);
    }

    @Override
    @Transactional
    public void deleteMailGroup(List<String> mailGroupIdList) {
        // Each id is deleted by its own DAO call within one transaction; an empty list does
        // nothing.
        for(String mailGroupId : mailGroupIdList) {
            mailGroupDao.deleteMailGroup(mailGroupId);
        }
    }

    @Override
    public PagingResult<MailGroupMapp> getMailGroupMappPagingList(MailGroupSearchDto mailGroupSearchDto) {
        // The page is annotated in place, and the same object is returned.
        PagingResult<MailGroupMapp> mailGroupMappList = mailGroupDao.getMailGroupMappPagingList(mailGroupSearchDto);

        for(MailGroupMapp mailGroupMapp : mailGroupMappList.getRows()) {
            // Only type 0 rows are looked up in the directory, using the row's user id as an EP
            // id; all other rows are returned as stored.
            if (mailGroupMapp.getType() == 0) {
                Employee[] employees = knoxUserService.getKnoxEmployeesByEpId(mailGroupMapp.getUserId());
                // A user missing from Knox gets a placeholder User built from the name, Knox id
                // and email saved on the row. The row is marked as not existing and gets a remark
                // in the current locale, with the English text as fallback when no message is
                // defined.
                if (employees.length == 0) {
                    User user = new User();
                    user.setUserName(mailGroupMapp.getUserName());
                    user.setKnoxId(mailGroupMapp.getKnoxId());
                    user.setEmail(mailGroupMapp.getEmail());

                    mailGroupMapp.setUser(user);
                    mailGroupMapp.setExisted(false);
                    mailGroupMapp.setRemark(messageSource.getMessage(
                            "sdl.mailGroup.message.notExistUser",
                            null, "Not exists user in Knox", languageService.getCurrentLocale()));
                } else {
                    // When several employees match, the first converted user is used.
                    List<User> userList = KnoxUserTransfer.transfer(employees);
                    mailGroupMapp.setUser(userList.get(0));
                    mailGroupMapp.setExisted(true);
                }
            }
        }

        return mailGroupMappList;
    }

    @Override
    @Transactional
    public void saveMailGroupMapp(String mailGroupId, List<MailGroupMapp> mailGroupMappList) {
        for(MailGroupMapp mailGroupMapp : mailGroupMappList) {
            // Every mapping is tied to the given group id, replacing whatever id it carried,
            // before it is inserted.
            mailGroupMapp.setMailGroupId(mailGroupId);
            mailGroupDao.insertMailGroupMapp(mailGroupMapp);
        }
    }

    @Override
    @Transactional
    public void deleteMailGroupMapp(List<MailGroupMapp> mailGroupMappList) {
        for(MailGroupMapp mailGroupMapp : mailGroupMappList) {
            // Each mapping is deleted by its own DAO call, which receives the whole object rather
            // than an id.
            mailGroupDao.deleteMailGroupMapp(mailGroupMapp);
        }
    }
}
