/*
 * Holds one contribution base band as text. The three amounts are Strings, so any range check
 * needs parsing first: compared as text, "3000" sorts after "15000", because '3' comes after '1'.
 * Serializable lets a band be passed in an Intent.
 */
package com.neusoft.tianjin.function.tj.entity;

import java.io.Serializable;

/**
 * 缴费基数范围：自startIssue（yyyyMM）起适用的下限、平均工资和上限
 */
public class PersonalPaymentBaseDTO implements Serializable {

    /** 起始期号 yyyyMM */
    private String startIssue;
    /** 下限 */
    private String minSalary;
    /** 平均工资 */
    private String avgSalary;
    /** 上限 */
    private String maxSalary;

    public String getStartIssue() {
        return startIssue;
    }

    public void setStartIssue(String startIssue) {
        this.startIssue = startIssue;
    }

    public String getMinSalary() {
        return minSalary;
    }

    public void setMinSalary(String minSalary) {
        this.minSalary = minSalary;
    }

    public String getAvgSalary() {
        return avgSalary;
    }

    public void setAvgSalary(String avgSalary) {
        this.avgSalary = avgSalary;
    }

    public String getMaxSalary() {
        return maxSalary;
    }

    public void setMaxSalary(String maxSalary) {
        this.maxSalary = maxSalary;
    }
}
