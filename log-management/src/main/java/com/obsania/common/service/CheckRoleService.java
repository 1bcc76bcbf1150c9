/*
 * Looks up a user's role ids in USER_ROLE by exact user name; an unknown user yields an empty
 * list, because queryForList returns no rows rather than throwing.
 */
package com.obsania.common.service;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class CheckRoleService {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    public List<Integer> getRoleOfUser(String userName) {
        return jdbcTemplate.queryForList("SELECT role_id FROM USER_ROLE WHERE user_name = ?", Integer.class, userName);
    }
}
