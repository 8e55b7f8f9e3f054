/*
 * Carries one string per insurance type for the account: work injury, maternity, unemployment,
 * medical, pension, and the resident or government-institution variants. Each field has a plain
 * getter and setter. PersonOverviewEntity holds this object as its insureProfile field. No field
 * is checked or given a default, so any of them can be null.
 */
package com.neusoft.tianjin.function.tj.myinsurance.data;

import java.io.Serializable;

/**
 * 社保账户信息
 */

public class InsureProfileEntity implements Serializable {
    /**
     * Java serialization depends on field names, so renaming these short names breaks the reading
     * of instances serialized earlier.
     */
    private String gs;      // 工伤
    private String shy;     //生育
    private String sy;      //失业
    private String yil;     //医疗
    private String yilJm;   //医疗（居民）
    private String yl;      //养老
    private String ylJgsy;  //养老（机关事业）
    private String ylJm;    //养老（居民）

    public String getGs() {
        return gs;
    }

    public void setGs(String gs) {
        this.gs = gs;
    }

    public String getShy() {
        return shy;
    }

    public void setShy(String shy) {
        this.shy = shy;
    }

    public String getSy() {
        return sy;
    }

    public void setSy(String sy) {
        this.sy = sy;
    }

    public String getYil() {
        return yil;
    }

    public void setYil(String yil) {
        this.yil = yil;
    }

    public String getYilJm() {
        return yilJm;
    }

    public void setYilJm(String yilJm) {
        this.yilJm = yilJm;
    }

    public String getYl() {
        return yl;
    }

    public void setYl(String yl) {
        this.yl = yl;
    }

    public String getYlJgsy() {
        return ylJgsy;
    }

    public void setYlJgsy(String ylJgsy) {
        this.ylJgsy = ylJgsy;
    }

    public String getYlJm() {
        return ylJm;
    }

    public void setYlJm(String ylJm) {
        this.ylJm = ylJm;
    }
}
