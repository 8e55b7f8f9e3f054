package com.neusoft.tianjin.function.tj.entity;

import java.io.Serializable;

/**
 * 已领取财政补贴/职业培训补贴数据DTO
 */
public class IsPaidDTO implements Serializable {

    // 是否已领取财政补贴/职业培训补贴
    private int isPaymentPension;

    /**
     * 获得 是否已领取财政补贴/职业培训补贴
     * 
     * @return isPaymentPension 是否已领取财政补贴/职业培训补贴
     */
    public int getIsPaymentPension() {
        // The field is a primitive int, so it reads 0 when never set. This class does not define
        // what other values mean.
        return isPaymentPension;
    }

    /**
     * 设置 是否已领取财政补贴/职业培训补贴
     * 
     * @param isPaymentPension
     *            设置 是否已领取财政补贴/职业培训补贴
     */
    public void setIsPaymentPension(int isPaymentPension) {
        this.isPaymentPension = isPaymentPension;
    }

}
