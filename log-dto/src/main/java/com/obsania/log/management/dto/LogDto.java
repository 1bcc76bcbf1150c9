/*
 * Shape of a log entry as the save endpoint returns it and as search page content lists it. JSON
 * keys follow the getter names, so clients read logID, accountID and createdAt, while the create
 * request spells the account key accountId.
 */
package com.obsania.log.management.dto;

import java.util.Date;

public class LogDto {
    /**
     * The tests read this key to tell entries apart and to check sort order.
     */
    private Long logID;
    private String accountID;
    private String action;
    private String screen;
    private String information;
    /**
     * The save test expects this as a non-null JSON string, not a number.
     */
    private Date createdAt;
    private String ip;

    public Long getLogID() {
        return logID;
    }

    public void setLogID(Long logID) {
        this.logID = logID;
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
