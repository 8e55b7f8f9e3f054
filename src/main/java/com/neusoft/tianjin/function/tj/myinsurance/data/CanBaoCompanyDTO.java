/*
 * Mutable bean with the insured company's name and organization code, both as text; Serializable
 * lets it be passed in an Intent.
 */
package com.neusoft.tianjin.function.tj.myinsurance.data;

import java.io.Serializable;

/**
 * 参保单位信息响应
 */
public class CanBaoCompanyDTO implements Serializable {

    /**
     * 参保单位名称
     */
    private String name;

    /**
     * 参保单位组织机构代码
     */
    private String organizationCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }
}
