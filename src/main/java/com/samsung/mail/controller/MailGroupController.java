/*
 * Exposes mail groups and their mappings over REST by handing each request straight to
 * MailGroupService, with no state or checks of its own. Reads bind query parameters into
 * MailGroupSearchDto and writes take JSON bodies. Deletions also read their list from the request
 * body rather than from the URL.
 */
package com.samsung.mail.controller;

import com.samsung.core.entity.PagingResult;
import com.samsung.mail.MailGroupService;
import com.samsung.mail.dto.MailGroupSearchDto;
import com.samsung.mail.entity.MailGroup;
import com.samsung.mail.entity.MailGroupMapp;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;

import java.util.List;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class MailGroupController {

    /**
     * Injected through the constructor, so Spring needs a MailGroupService bean to build this
     * controller.
     */
    private final MailGroupService mailGroupService;

    public MailGroupController(MailGroupService mailGroupService) {
        this.mailGroupService = mailGroupService;
    }

    @Operation(summary = "메일 그룹 목록 조회(페이징)")
    @GetMapping("/mail-group-with-paging")
    public PagingResult<MailGroup> getMailGroupPagingList(
            @ModelAttribute MailGroupSearchDto searchDto
    ) {
        return mailGroupService.getMailGroupPagingList(searchDto);
    }

    @Operation(summary = "메일 그룹 상세조회")
    @GetMapping("/mail-group/{mailGroupId}")
    public MailGroup getMailGroup(
            @Parameter(description = "메일 그룹 ID") @PathVariable String mailGroupId
    ) {
        return mailGroupService.getMailGroup(mailGroupId);
    }

    /**
     * Returns void, so a successful call answers with an empty body and the caller cannot read
     * back any generated ID from the response.
     */
    @Operation(summary = "메일 그룹 등록")
    @PostMapping("/mail-group")
    public void insertMailGroup(
            @Parameter(description = "메일 그룹 정보") @RequestBody MailGroup mailGroup
    ) {
        mailGroupService.insertMailGroup(mailGroup);
    }

    /**
     * The group to change is identified only by the ID inside the JSON body, since the URL carries
     * none.
     */
    @Operation(summary = "메일 그룹 수정")
    @PutMapping("/mail-group")
    public void updateMailGroup(
            @Parameter(description = "메일 그룹 정보") @RequestBody MailGroup mailGroup
    ) {
        mailGroupService.updateMailGroup(mailGroup);
    }

    /**
     * A DELETE with a request body: clients must send a JSON array of group IDs such as ["a","b"],
     * because the path and query carry nothing.
     */
    @Operation(summary = "메일 그룹 삭제")
    @DeleteMapping("/mail-group")
    public void deleteMailGroup(
            @Parameter(description = "메일 그룹 ID 목록") @RequestBody List<String> mailGroupIdList
    ) {
        mailGroupService.deleteMailGroup(mailGroupIdList);
    }

    @Operation(summary = "메일 그룹 맵핑 목록 조회(페이징)")
    @GetMapping("/mail-group-mapp-with-paging")
    public PagingResult<MailGroupMapp> getMailGroupMappPagingList(
            @ModelAttribute MailGroupSearchDto searchDto
    ) {
        return mailGroupService.getMailGroupMappPagingList(searchDto);
    }

    /**
     * The group ID comes from the path while the mappings come from the body, and both go to the
     * service together.
     */
    @Operation(summary = "메일 그룹 맵핑 저장")
    @PostMapping("/mail-group-mapp/{mailGroupId}")
    public void saveMailGroupMapp(
            @Parameter(description = "메일 그룹 ID") @PathVariable String mailGroupId,
            @Parameter(description = "메일 그룹 맵핑 목록") @RequestBody List<MailGroupMapp> mailGroupMappList
    ) {
        mailGroupService.saveMailGroupMapp(mailGroupId, mailGroupMappList);
    }

    /**
     * Unlike group deletion, this takes whole mapping objects in the DELETE body rather than IDs.
     */
    @Operation(summary = "메일 그룹 맵핑 삭제")
    @DeleteMapping("/mail-group-mapp")
    public void deleteMailGroupMapp(
            @Parameter(description = "메일 그룹 맵핑 목록") @RequestBody List<MailGroupMapp> mailGroupMappList
    ) {
        mailGroupService.deleteMailGroupMapp(mailGroupMappList);
    }
}
