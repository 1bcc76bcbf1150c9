/*
 * Read-only request body for a new log entry; its properties match the keys the save test posts:
 * accountId, action, screen, information and ip.
 */
package com.obsania.log.management.dto;

public class CreateLogDto {
    private String accountId;
    private String action;
    private String screen;
    private String information;
    private String ip;

    public String getAccountId() {
        return accountId;
    }

    public String getAction() {
        return action;
    }

    public String getScreen() {
        return screen;
    }

    public String getInformation() {
        return information;
    }

    public String getIp() {
        return ip;
    }
}
