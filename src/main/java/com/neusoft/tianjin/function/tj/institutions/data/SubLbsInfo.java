/*
 * Mutable list entry for a service institution: infoid identifies it and orgname is its label;
 * Serializable lets it be passed between screens.
 */
package com.neusoft.tianjin.function.tj.institutions.data;

import java.io.Serializable;

/**
 * 服务机构列表的一条：机构编号和名称
 */
public class SubLbsInfo implements Serializable {

    private String infoid;
    private String orgname;

    public String getInfoid() {
        return infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }
}
