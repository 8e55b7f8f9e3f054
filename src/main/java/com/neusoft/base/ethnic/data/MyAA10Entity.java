/*
 * One row of the aa10 table, mapped by ORMLite, with a generated integer key and three text
 * columns.
 */
package com.neusoft.base.ethnic.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * AA10 代码表的一项：代码类别 aaa100（如民族 "AAC005"）下的代码值 aaa102 与名称 aaa103
 */
@DatabaseTable(tableName = "aa10")
public class MyAA10Entity {

    @DatabaseField(generatedId = true)
    private int id;

    /** 代码类别 */
    @DatabaseField
    private String aaa100;

    /** 代码值 */
    @DatabaseField
    private String aaa102;

    /** 代码名称 */
    @DatabaseField
    private String aaa103;

    /**
     * ORMLite needs a no-argument constructor to build rows from query results.
     */
    public MyAA10Entity() {
    }

    /**
     * 下拉框里显示代码名称
     */
    @Override
    public String toString() {
        // May return null if the row has no name.
        return aaa103;
    }
}
