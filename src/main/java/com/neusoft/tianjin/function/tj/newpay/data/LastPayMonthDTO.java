/*
 * Serializable carrier for two string values, an end pay month and a prior salary. They are read
 * and written only through plain getters and setters, with no validation or conversion.
 */
package com.neusoft.tianjin.function.tj.newpay.data;

import java.io.Serializable;

public class LastPayMonthDTO implements Serializable {
    private String  endPayMonth;//终止年月
    private String oldSalary; //原有工资

   public String getEndPayMonth() {
        return endPayMonth;
    }

    public void setEndPayMonth(String endPayMonth) {
        this.endPayMonth = endPayMonth;
    }

    public String getOldSalary() {
        return oldSalary;
    }

    public void setOldSalary(String oldSalary) {
        this.oldSalary = oldSalary;
    }
}
