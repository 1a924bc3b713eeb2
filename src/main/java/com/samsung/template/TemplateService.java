/*
 * Fetches one template row through the MyBatis statement selectTemplate, with category and key as
 * named parameters.
 */
package com.samsung.template;

import com.samsung.template.entity.Template;

import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.springframework.stereotype.Service;

/**
 * Reads stored templates by category and key.
 */
@Service
public class TemplateService {

    private final SqlSession sqlSession;

    public TemplateService(SqlSession sqlSession) {
        this.sqlSession = sqlSession;
    }

    /**
     * Gives null when no row matches; more than one match makes selectOne throw, and a null
     * argument fails inside Map.of.
     */
    public Template getTemplate(String category, String templateKey) {
        return sqlSession.selectOne("selectTemplate", Map.of("category", category, "templateKey", templateKey));
    }
}
