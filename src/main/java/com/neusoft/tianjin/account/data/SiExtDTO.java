/*
 * Serializable bean of six string fields and one int count, each exposed by a plain getter and
 * setter that stores or returns the value unchanged, with no validation and no derived values.
 */
package com.neusoft.tianjin.account.data;

import java.io.Serializable;

public class SiExtDTO implements Serializable {
    private String name;
    private String sino;
    private String orgid;
    private String org;
    private String persontype;
    private String aac999;
    /**
     * A primitive int, so it reads 0 until set, while every string field reads null until set.
     */
    private int numOfAac999;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSino() {
        return sino;
    }

    public void setSino(String sino) {
        this.sino = sino;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getOrg() {
        return org;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public String getPersontype() {
        return persontype;
    }

    public void setPersontype(String persontype) {
        this.persontype = persontype;
    }

    /**
     * Kept apart from numOfAac999; setting one never updates the other.
     */
    public String getAac999() {
        return aac999;
    }

    public void setAac999(String aac999) {
        this.aac999 = aac999;
    }

    public int getNumOfAac999() {
        return numOfAac999;
    }

    public void setNumOfAac999(int numOfAac999) {
        this.numOfAac999 = numOfAac999;
    }
}
