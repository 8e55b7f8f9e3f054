/*
 * Mutable pair of a code and a name for an administrative region; Serializable lets a chosen
 * region be put into an Intent or Bundle.
 */
package com.neusoft.tianjin.function.tj.institutions.data;

import java.io.Serializable;

/**
 * 行政区划：代码和名称
 */
public class Regioncode implements Serializable {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
