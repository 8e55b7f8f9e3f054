package com.neusoft.tianjin.function.syyb.miinfo.data;

import java.io.Serializable;

/**
 * 个人基本信息
 */
public class MiBaseInfoData implements Serializable {

    /**
     * Keeps the serialized form compatible across builds. Changing it makes instances serialized
     * earlier fail to deserialize.
     */
    private static final long serialVersionUID = -2796658993934028605L;


    /**
     * 参保身份类型
     */
    private String identity;

    /**
     * 账户余额
     */
    private String mibalance;

    /**
     * 起付线余额
     */
    private String mibaseavaliable;

    /**
     * 大病余额
     */
    private String mibigavaliable;

    /**
     * 锁定状态（0：非锁定）
     */
    private String milockstate;

    /**
     * 锁定原因
     */
    private String lockreason;

    /**
     * @return the mibalance
     */
    public String getMibalance() {
        // Amounts stay as the strings received. MiBaseInfoFragment appends the unit without
        // parsing them, so nothing is rounded or reformatted.
        return mibalance;
    }

    /**
     * @param mibalance the mibalance to set
     */
    public void setMibalance(String mibalance) {
        this.mibalance = mibalance;
    }

    /**
     * @return the mibaseavaliable
     */
    public String getMibaseavaliable() {
        return mibaseavaliable;
    }

    /**
     * @param mibaseavaliable the mibaseavaliable to set
     */
    public void setMibaseavaliable(String mibaseavaliable) {
        this.mibaseavaliable = mibaseavaliable;
    }

    /**
     * @return the mibigavaliable
     */
    public String getMibigavaliable() {
        return mibigavaliable;
    }

    /**
     * @param mibigavaliable the mibigavaliable to set
     */
    public void setMibigavaliable(String mibigavaliable) {
        this.mibigavaliable = mibigavaliable;
    }

    /**
     * @return the milockstate
     */
    public String getMilockstate() {
        // Only "0" counts as unlocked. Any other value, including null, makes MiBaseInfoFragment
        // show the mapped lock state, plus the reason when one is present.
        return milockstate;
    }

    /**
     * @param milockstate the milockstate to set
     */
    public void setMilockstate(String milockstate) {
        this.milockstate = milockstate;
    }


    /**
     * @return the identity
     */
    public String getIdentity() {
        // "1" selects the worker policy text and "2" the citizen text. Any other value selects
        // neither.
        return identity;
    }

    /**
     * @param identity the identity to set
     */
    public void setIdentity(String identity) {
        this.identity = identity;
    }

    /**
     * @return the lockreason
     */
    public String getLockreason() {
        return lockreason;
    }

    /**
     * @param lockreason the lockreason to set
     */
    public void setLockreason(String lockreason) {
        this.lockreason = lockreason;
    }


}
