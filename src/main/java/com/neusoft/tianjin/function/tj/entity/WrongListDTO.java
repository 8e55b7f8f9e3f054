/*
 * Serializable entry in a list of payment errors. The Jackson @JsonProperty annotations bind the
 * short wire keys aae041, aae042, aae140, bae152 and cw to the start time, end time, unit or
 * person number, payment flag and error message, for both reading and writing JSON.
 */
package com.neusoft.tianjin.function.tj.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class WrongListDTO implements Serializable {
    //起始时间
    @JsonProperty("aae041")
    private String startTime;
    //截至时间
    @JsonProperty("aae042")
    private String endTime;
    //单位或自然人编号
    @JsonProperty("aae140")
    private String insureCode;
    //缴费标志
    @JsonProperty("bae152")
    private String jfbz;
    //错误信息
    @JsonProperty("cw")
    private String cw;

    /**
     * Jackson links this getter to the annotated startTime field, so serializing writes the key
     * aae041, not startTime.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getInsureCode() {
        return insureCode;
    }

    public void setInsureCode(String insureCode) {
        this.insureCode = insureCode;
    }

    public String getJfbz() {
        return jfbz;
    }

    public void setJfbz(String jfbz) {
        this.jfbz = jfbz;
    }

    public String getCw() {
        return cw;
    }

    public void setCw(String cw) {
        this.cw = cw;
    }
}
