/*
 * Pairs a gestation count with a standard, both as Strings, in a Serializable object with plain
 * accessors.
 */
package com.neusoft.tianjin.function.tj.shengyu.entity;

import java.io.Serializable;

/**
 * Title:胎次dto
 * Description: MaternityGestationDTO.java
 */
public class MaternityGestationDTO implements Serializable{
    /**
     * The count is text, so a caller that compares or adds it must parse it first.
     */
    private String gestation; //胎数
    private String standard;  //标准

    public String getGestation() {
        return gestation;
    }

    public void setGestation(String gestation) {
        this.gestation = gestation;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

}
