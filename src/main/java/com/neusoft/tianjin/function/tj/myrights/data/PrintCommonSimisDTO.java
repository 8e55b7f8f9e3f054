/*
 * Extends the print request with channel, person id, year and person type, so one object carries
 * both the inherited report fields and the fields of the rights statement. Every field is a
 * String, so personType must be set to the text "1" or "2", and year is also sent as text.
 */
package com.neusoft.tianjin.function.tj.myrights.data;

/**
 * 个人权益单打印的请求：在打印报表的请求上加渠道、人员、年度和人员类别
 */
public class PrintCommonSimisDTO extends PrintCommonDTO {

    /** 渠道 */
    private String channel;
    /** 人员ID */
    private String personId;
    /** 权益单年度 */
    private String year;
    /** 人员类别：1城镇职工，2城乡居民 */
    private String personType;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getPersonType() {
        return personType;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }
}
