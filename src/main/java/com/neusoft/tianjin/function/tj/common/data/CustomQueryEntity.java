/*
 * Plain holder for a start and an end string; nothing here compares them or requires both to be
 * set, so null values pass through unchanged.
 */
package com.neusoft.tianjin.function.tj.common.data;

/**
 * 自定义查询时间段：起止时间按接口要求的格式原样保存（如自定义年月选择返回的"20181"、"201811"）
 */
public class CustomQueryEntity {

    /** 开始时间 */
    private String start;
    /** 结束时间 */
    private String end;

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
