/*
 * Read-only pair of name and id number filled from a response; Serializable lets it be passed
 * between screens.
 */
package com.neusoft.tianjin.function.tj.cardcenter.net.entity;

import java.io.Serializable;

/**
 * 申领前按身份证号和姓名核验到的公安户籍信息。
 */
public class PoliceDTO implements Serializable {
    private String name;
    private String idNumber;

    public String getName() {
        return name;
    }

    public String getIdNumber() {
        return idNumber;
    }
}
