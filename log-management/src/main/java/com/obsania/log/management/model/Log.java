/*
 * JPA entity for one row of table LOG, with the id assigned by the database and the creation time
 * filled by Spring Data auditing. Only the descriptive fields have setters, so callers fill
 * account, action, screen, information and ip and leave id and createdAt to persistence.
 */
package com.obsania.log.management.model;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.springframework.data.annotation.CreatedDate;
import org.springframework.data.jpa.domain.support.AuditingEntityListener;

@Entity
@Table(name = "LOG")
@EntityListeners(AuditingEntityListener.class)
public class Log {

    /**
     * Generated by the identity column on insert and without a setter, so it stays null until the
     * entity is saved; the search test sorts by its column name log_id.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "log_id")
    private Long id;

    /**
     * account_id is also the column name the filter SQL uses, e.g. account_id like N'%o''neil%'.
     */
    @Column(name = "account_id")
    private String accountID;

    private String action;

    private String screen;

    private String information;

    /**
     * Written by AuditingEntityListener when the row is first saved, when auditing is enabled; the
     * save test expects it to come back non-null.
     */
    @CreatedDate
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "created")
    private Date createdAt;

    private String ip;

    public Long getId() {
        return id;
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

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
