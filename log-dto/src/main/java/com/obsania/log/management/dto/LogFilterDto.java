/*
 * Holds optional text filters for log search and turns them into SQL for the LOG table. Setters
 * fill the filters; filterBuilder returns a row query and filterCountBuilder a count query with
 * the same conditions. Each non-null, non-empty field adds one substring LIKE condition joined by
 * AND, with single quotes doubled. A filter with no fields set selects every row.
 */
package com.obsania.log.management.dto;

import java.util.Objects;

public class LogFilterDto {
    private String logID;
    /**
     * Matched as text against the created column, not parsed as a date.
     */
    private String createdAt;
    private String accountID;
    private String screen;
    private String action;
    private String information;
    private String ip;

    public String getLogID() {
        return logID;
    }

    public void setLogID(String logID) {
        this.logID = logID;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    // Doubles single quotes so a value cannot end the SQL string literal.
    private static String escape(String value) {
        return value.replace("'", "''");
    }

    /**
     * Example: with only screen set to O'Neil, the result is the base query followed by " AND
     * screen like N'%O''Neil%' ".
     */
    public String filterBuilder() {
        // The always-true "1 = 1" lets every added condition start with AND, whichever filters
        // happen to be set.
        StringBuilder sql = new StringBuilder("Select * from LOG Where 1 = 1 ");
        // The null test must come first, because calling isEmpty on a null field would throw.
        if(!Objects.isNull(logID) && !logID.isEmpty()) {
            sql.append(" AND log_id like '%" + escape(logID) + "%' ");
        }
        if(!Objects.isNull(accountID) && !accountID.isEmpty()) {
            // The N prefix marks a national (Unicode) literal; it is used for account_id, screen,
            // action and information, but not for log_id, created or ip.
            sql.append(" AND account_id like N'%" + escape(accountID) + "%' ");
        }
        if(!Objects.isNull(screen) && !screen.isEmpty()) {
            sql.append(" AND screen like N'%" + escape(screen) + "%' ");
        }
        if(!Objects.isNull(action) && !action.isEmpty()) {
            sql.append(" AND action like N'%" + escape(action) + "%' ");
        }
        if(!Objects.isNull(information) && !information.isEmpty()) {
            sql.append(" AND information like N'%" + escape(information) + "%' ");
        }
        if(!Objects.isNull(createdAt) && !createdAt.isEmpty()) {
            // Style 21 renders created as yyyy-mm-dd hh:mi:ss.mmm text, so any fragment of that
            // text, such as the time part alone, matches.
            sql.append(" AND convert(varchar, created, 21) like '%" + escape(createdAt) + "%' ");
        }
        if(!Objects.isNull(ip) && !ip.isEmpty()) {
            sql.append(" AND ip like '%" + escape(ip) + "%' ");
        }
        return sql.toString();
    }

    /**
     * Keep these conditions identical to filterBuilder so the count equals the number of rows that
     * query returns.
     */
    public String filterCountBuilder() {
        StringBuilder sql = new StringBuilder("Select count(*) from LOG Where 1 = 1 ");
        if(!Objects.isNull(logID) && !logID.isEmpty()) {
            sql.append(" AND log_id like '%" + escape(logID) + "%' ");
        }
        if(!Objects.isNull(accountID) && !accountID.isEmpty()) {
            sql.append(" AND account_id like N'%" + escape(accountID) + "%' ");
        }
        if(!Objects.isNull(screen) && !screen.isEmpty()) {
            sql.append(" AND screen like N'%" + escape(screen) + "%' ");
        }
        if(!Objects.isNull(action) && !action.isEmpty()) {
            sql.append(" AND action like N'%" + escape(action) + "%' ");
        }
        if(!Objects.isNull(information) && !information.isEmpty()) {
            sql.append(" AND information like N'%" + escape(information) + "%' ");
        }
        if(!Objects.isNull(createdAt) && !createdAt.isEmpty()) {
            sql.append(" AND convert(varchar, created, 21) like '%" + escape(createdAt) + "%' ");
        }
        if(!Objects.isNull(ip) && !ip.isEmpty()) {
            sql.append(" AND ip like '%" + escape(ip) + "%' ");
        }
        return sql.toString();
    }

}
