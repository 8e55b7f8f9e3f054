/*
 * Mutable detail record for a service institution, with its name and coordinates. The coordinates
 * are kept as text, so map code must parse them, and a null or non-numeric value fails there
 * rather than here.
 */
package com.neusoft.tianjin.function.tj.institutions.data;

import java.io.Serializable;

/**
 * 服务机构详情：名称和位置。经纬度是字符串，地图界面用 getStringExtra 读取。
 */
public class SubLbsInfoDetail implements Serializable {

    private String orgname;
    private String longitude;
    private String latitude;

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
