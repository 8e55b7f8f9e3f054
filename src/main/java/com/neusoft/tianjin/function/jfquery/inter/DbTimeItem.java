/*
 * Holds the single dbDate string returned by DBTimeInterface.send, kept as unparsed text.
 */
package com.neusoft.tianjin.function.jfquery.inter;

public class DbTimeItem {
    String dbDate;

    public String getDbDate() {
        return dbDate;
    }

    public void setDbDate(String dbDate) {
        this.dbDate = dbDate;
    }
}
