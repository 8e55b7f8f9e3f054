/*
 * Response body for the max-year and can-print queries: a year kept as a String, plus a flag that
 * defaults to false.
 */
package com.neusoft.tianjin.function.tj.myrights.data;

import java.io.Serializable;

public class SimisDTO implements Serializable {

    /**
     * 最大年份
     */
    private String maxyear;

    /**
     * 是否存在权益数据，为true表示存在可以打印的权益数据，为false表示不存在权益数据，不能打印
     */
    private boolean isExistRightFlag;


    public String getMaxyear() {
        return maxyear;
    }

    public void setMaxyear(String maxyear) {
        this.maxyear = maxyear;
    }

    /**
     * The accessors keep the field's is prefix, so bean introspection names this property
     * isExistRightFlag.
     */
    public boolean isIsExistRightFlag() {
        return isExistRightFlag;
    }

    public void setIsExistRightFlag(boolean isExistRightFlag) {
        this.isExistRightFlag = isExistRightFlag;
    }
}
