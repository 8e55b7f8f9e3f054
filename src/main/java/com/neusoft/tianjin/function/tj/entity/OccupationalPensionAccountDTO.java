/*
 * Serializable bean for one occupational pension account record made of fourteen String fields,
 * each with a plain getter and setter that store and return the value unchanged. No field is
 * numeric, so any amounts it carries must be parsed by the caller before arithmetic. Because no
 * serialVersionUID is declared, Java derives one from the class shape, so changing the field list
 * breaks reading older serialized instances.
 */
package com.neusoft.tianjin.function.tj.entity;

import java.io.Serializable;

/**
 * 企业年金账户信息
 *
 */
public class OccupationalPensionAccountDTO implements Serializable
{
    /**
     * Bean property names follow the accessor names with the first letter lowercased, for example
     * getDwbj gives dwbj, so renaming an accessor changes the property name seen by any bean-based
     * mapper such as Jackson.
     */
    private String dwbj;
    private String dwhzcce;
    private String dwhzlx;
    private String gejfcce;
    private String grbj;
    private String grjflx;
    private String grzhbjhj;
    private String grzhlxhj;
    private String jfind;
    private String jfys;
    private String ljccehj;
    private String ycxnjbj;
    private String ycxnjlx;
    private String ycxzynjhj;

    public String getDwbj()
    {
        return dwbj;
    }

    public void setDwbj(String dwbj)
    {
        this.dwbj = dwbj;
    }

    public String getDwhzcce()
    {
        return dwhzcce;
    }

    public void setDwhzcce(String dwhzcce)
    {
        this.dwhzcce = dwhzcce;
    }

    public String getDwhzlx()
    {
        return dwhzlx;
    }

    public void setDwhzlx(String dwhzlx)
    {
        this.dwhzlx = dwhzlx;
    }

    public String getGejfcce()
    {
        return gejfcce;
    }

    public void setGejfcce(String gejfcce)
    {
        this.gejfcce = gejfcce;
    }

    public String getGrbj()
    {
        return grbj;
    }

    public void setGrbj(String grbj)
    {
        this.grbj = grbj;
    }

    public String getGrjflx()
    {
        return grjflx;
    }

    public void setGrjflx(String grjflx)
    {
        this.grjflx = grjflx;
    }

    public String getGrzhbjhj()
    {
        return grzhbjhj;
    }

    public void setGrzhbjhj(String grzhbjhj)
    {
        this.grzhbjhj = grzhbjhj;
    }

    public String getGrzhlxhj()
    {
        return grzhlxhj;
    }

    public void setGrzhlxhj(String grzhlxhj)
    {
        this.grzhlxhj = grzhlxhj;
    }

    public String getJfind()
    {
        return jfind;
    }

    public void setJfind(String jfind)
    {
        this.jfind = jfind;
    }

    public String getJfys()
    {
        return jfys;
    }

    public void setJfys(String jfys)
    {
        this.jfys = jfys;
    }

    public String getLjccehj()
    {
        return ljccehj;
    }

    public void setLjccehj(String ljccehj)
    {
        this.ljccehj = ljccehj;
    }

    public String getYcxnjbj()
    {
        return ycxnjbj;
    }

    public void setYcxnjbj(String ycxnjbj)
    {
        this.ycxnjbj = ycxnjbj;
    }

    public String getYcxnjlx()
    {
        return ycxnjlx;
    }

    public void setYcxnjlx(String ycxnjlx)
    {
        this.ycxnjlx = ycxnjlx;
    }

    /**
     * Like every accessor here, no validation or trimming is applied; null and empty strings pass
     * through as given.
     */
    public String getYcxzynjhj()
    {
        return ycxzynjhj;
    }

    public void setYcxzynjhj(String ycxzynjhj)
    {
        this.ycxzynjhj = ycxzynjhj;
    }

}
