/*
 * ORMLite entity for the gb2260 table, keyed by the region code itself. Each row points to its
 * parent's code, so provinces, cities and districts form a tree, and bean-style accessors let the
 * same object be mapped to and from JSON.
 */
package com.neusoft.base.region.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * GB/T 2260 行政区划。level 0 为省级，1 为地市级，2 为区县级；省级的 parentid 为 "000000"。
 * 也以JSON存入偏好（GB2260Helper），属性名与列名相同。
 */
@DatabaseTable(tableName = "gb2260")
public class GB2260Data {

    /** 6位区划代码 */
    @DatabaseField(id = true)
    private String id;

    /** 名称，如 "和平区" */
    @DatabaseField
    private String name;

    /** 上级区划代码 */
    @DatabaseField
    private String parentid;

    /**
     * Its range is given in the class comment; nothing here checks it.
     */
    @DatabaseField
    private int level;

    /** 带上级的全称，如 "天津市和平区" */
    @DatabaseField
    private String full_name;

    /**
     * ORMLite needs a no-argument constructor to build rows.
     */
    public GB2260Data() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * The underscore in the accessor names keeps the property name equal to the full_name column.
     */
    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }
}
