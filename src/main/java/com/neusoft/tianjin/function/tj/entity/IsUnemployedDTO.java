package com.neusoft.tianjin.function.tj.entity;

import java.io.Serializable;

/**
 * 已领取失业金数据DTO
 * 
 */
public class IsUnemployedDTO implements Serializable
{

    // 是否已领取失业金
    private int isEnjoyUnemployment;

    /**
     * 获得 是否已领取失业金
     * 
     * @return isEnjoyUnemployment 是否已领取失业金
     */
    public int getIsEnjoyUnemployment()
    {
        // The field is a primitive int, so it reads 0 when never set. This class does not define
        // what other values mean.
        return isEnjoyUnemployment;
    }

    /**
     * 设置 是否已领取失业金
     * 
     * @param isEnjoyUnemployment
     *            设置 是否已领取失业金
     */
    public void setIsEnjoyUnemployment(int isEnjoyUnemployment)
    {
        this.isEnjoyUnemployment = isEnjoyUnemployment;
    }

}
