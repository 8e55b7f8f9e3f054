/*
 * Serializable bean for one occupational pension payment detail: seven String fields whose names
 * mirror the keys listed in the class note, each with a plain getter and setter.
 */
package com.neusoft.tianjin.function.tj.entity;

import java.io.Serializable;

/**
 * 属性名 		属性描述 		
 * aab003	协议名称
 * aab069 	单位编号 	
 * aae003 	缴费年月（yyyymm） 	
 * aae150_gr 	个人缴费部分 	
 * aae180_gr 	利息 	
 * aae254_dw 	单位缴费部分 	
 * aae254_gr 	个人缴费部分
 * 
 */
public class OccupationalPensionDetailDTO implements Serializable
{
    private String aab003;
    private String aab069;
    /**
     * The month is text in yyyymm form, six digits with no separator, so zero-padded values sort
     * in time order as plain strings.
     */
    private String aae003;
    private String aae150_gr;
    private String aae180_gr;
    private String aae254_dw;
    private String aae254_gr;
    
    public String getAab003() 
    {
        return aab003;
    }
    public void setAab003(String aab003) 
    {
        this.aab003 = aab003;
    }
    public String getAab069() 
    {
        return aab069;
    }
    public void setAab069(String aab069) 
    {
        this.aab069 = aab069;
    }
    public String getAae003() 
    {
        return aae003;
    }
    public void setAae003(String aae003) 
    {
        this.aae003 = aae003;
    }
    /**
     * Accessor names keep the underscore, so under bean naming getAae150_gr maps to the property
     * aae150_gr, matching the field name.
     */
    public String getAae150_gr() 
    {
        return aae150_gr;
    }
    public void setAae150_gr(String aae150_gr) 
    {
        this.aae150_gr = aae150_gr;
    }
    public String getAae180_gr() 
    {
        return aae180_gr;
    }
    public void setAae180_gr(String aae180_gr) 
    {
        this.aae180_gr = aae180_gr;
    }
    public String getAae254_dw() 
    {
        return aae254_dw;
    }
    public void setAae254_dw(String aae254_dw) 
    {
        this.aae254_dw = aae254_dw;
    }
    public String getAae254_gr() 
    {
        return aae254_gr;
    }
    public void setAae254_gr(String aae254_gr) 
    {
        this.aae254_gr = aae254_gr;
    }
    
    
}
