/*
 * Drives the mail-group REST endpoints through MockMvc as the signed-in user tester, and each
 * test's writes are rolled back. A group is created by POST and then found again by its label in
 * the paged list, because the create call's answer is not read. Mappings are posted under a group
 * id in the path and checked through the paged mapping list.
 */
package com.samsung.mail;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.not;
import static org.hamcrest.Matchers.nullValue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.transaction.annotation.Transactional;

/**
 * The mock user's name is what gets recorded as lastModrId, which the delete test checks.
 */
@SpringBootTest
@AutoConfigureMockMvc
@Transactional
@WithMockUser("tester")
class MailGroupControllerTest {

    @Autowired
    private MockMvc mockMvc;

    /**
     * Every request goes out as JSON, GETs with an empty body included, and must answer 200; any
     * other status fails here.
     */
    private ResultActions call(MockHttpServletRequestBuilder request, String body) throws Exception {
        return mockMvc.perform(request.contentType(MediaType.APPLICATION_JSON).content(body)).andExpect(status().isOk());
    }

    private ResultActions list(String query) throws Exception {
        return call(get("/mail-group-with-paging?" + query), "");
    }

    /**
     * The server replaces the id sent as given, so the real id is read by label from a list of up
     * to 100 rows. Labels must therefore be unique within a test for get(0) to find the right
     * group.
     */
    private String createGroup(String label) throws Exception {
        call(post("/mail-group"), "{\"mailGroupId\":\"given\",\"label\":\"" + label + "\",\"used\":true}");
        String page = list("pageUnit=100").andReturn().getResponse().getContentAsString();
        return JsonPath.<List<String>>read(page, "$.rows[?(@.label == '" + label + "')].mailGroupId").get(0);
    }

    @Test
    void createdGroupIsListedAndReadUnderAGeneratedId() throws Exception {
        String id = createGroup("Platform");

        // 36 characters is the length of a UUID string.
        assertThat(id).isNotEqualTo("given").hasSize(36);
        call(get("/mail-group/" + id), "").andExpect(jsonPath("$.label").value("Platform"))
                .andExpect(jsonPath("$.used").value(true)).andExpect(jsonPath("$.deleted").value(false));
    }

    @Test
    void updateChangesTheGroup() throws Exception {
        String id = createGroup("Platform");

        // labelJson is sent as an escaped JSON string but comes back as an object, so
        // $.labelJson.ko can be read.
        call(put("/mail-group"), "{\"mailGroupId\":\"" + id + "\",\"label\":\"Sales\",\"labelJson\":\"{\\\"ko\\\":\\\"영업\\\"}\",\"used\":false}");

        call(get("/mail-group/" + id), "").andExpect(jsonPath("$.label").value("Sales"))
                .andExpect(jsonPath("$.labelJson.ko").value("영업")).andExpect(jsonPath("$.used").value(false));
    }

    @Test
    void deletedGroupLeavesTheListAndKeepsWhoDeletedIt() throws Exception {
        String kept = createGroup("Kept");
        String deleted = createGroup("Deleted");

        // The body is a JSON array of ids. The row is only flagged, as reading it by id afterwards
        // shows.
        call(delete("/mail-group"), "[\"" + deleted + "\"]");

        // An empty query binds the search defaults, page 1 with 10 rows.
        list("").andExpect(jsonPath("$.totalCount").value(1)).andExpect(jsonPath("$.rows[*].mailGroupId", contains(kept)));
        call(get("/mail-group/" + deleted), "").andExpect(jsonPath("$.deleted").value(true))
                .andExpect(jsonPath("$.lastModrId").value("tester")).andExpect(jsonPath("$.lastModDatetime", not(nullValue())));
    }

    @Test
    void secondPageHoldsTheRestAndTheCountCountsAll() throws Exception {
        createGroup("A");
        createGroup("B");
        createGroup("C");

        // With 2 rows a page, page 2 skips A and B and holds only C, yet totalCount still counts
        // all three. This relies on the list being ordered A, B, C.
        list("pageIndex=2&pageUnit=2").andExpect(jsonPath("$.totalCount").value(3))
                .andExpect(jsonPath("$.pageIndex").value(2)).andExpect(jsonPath("$.rows[*].label", contains("C")));
    }

    @Test
    void mappingsAreSavedUnderThePathIdAndResolvedAgainstTheDirectory() throws Exception {
        String id = createGroup("Platform");

        // Every item names the group other, yet the rows are stored under the path id, which the
        // empty list for other then proves.
        call(post("/mail-group-mapp/" + id), "[{\"mailGroupId\":\"other\",\"type\":0,\"userId\":\"EP0001\"},"
                + "{\"mailGroupId\":\"other\",\"type\":0,\"userId\":\"EP9999\",\"userName\":\"Gone\",\"knoxId\":\"gone\",\"email\":\"gone@example.com\"},"
                + "{\"mailGroupId\":\"other\",\"type\":1,\"userId\":\"ext\",\"email\":\"ext@example.com\"}]");

        // EP0001 is in the directory, so existed is true and user comes from it. EP9999 is not, so
        // user is built from the posted userName, knoxId and email, and the remark is set. Type 1
        // is not looked up, so its user and remark stay null.
        call(get("/mail-group-mapp-with-paging?mailGroupId=" + id), "").andExpect(jsonPath("$.totalCount").value(3))
                .andExpect(jsonPath("$.rows[0].existed").value(true))
                .andExpect(jsonPath("$.rows[0].user.knoxId").value("minsu.kim"))
                .andExpect(jsonPath("$.rows[0].user.userName").value("Minsu Kim"))
                .andExpect(jsonPath("$.rows[1].existed").value(false))
                .andExpect(jsonPath("$.rows[1].user.email").value("gone@example.com"))
                .andExpect(jsonPath("$.rows[1].remark").value("Not exists user in Knox"))
                .andExpect(jsonPath("$.rows[2].user").value(nullValue()))
                .andExpect(jsonPath("$.rows[2].remark").value(nullValue()));
        call(get("/mail-group-mapp-with-paging?mailGroupId=other"), "").andExpect(jsonPath("$.totalCount").value(0));
    }

    @Test
    void deletedMappingLeavesTheGroup() throws Exception {
        // g1 was never created as a group, yet mappings are still stored under it.
        call(post("/mail-group-mapp/g1"), "[{\"type\":0,\"userId\":\"EP0001\"},{\"type\":0,\"userId\":\"EP0002\"}]");

        // The body names the mapping by group, type and user id, and EP0002 must survive the
        // delete.
        call(delete("/mail-group-mapp"), "[{\"mailGroupId\":\"g1\",\"type\":0,\"userId\":\"EP0001\"}]");

        call(get("/mail-group-mapp-with-paging?mailGroupId=g1"), "")
                .andExpect(jsonPath("$.rows[*].userId", contains("EP0002")));
    }
}
