/*
 * Serializable bean for one medical insurance transfer record, with eleven String fields and a
 * plain getter and setter for each. Status codes, direction and the fund total are all carried as
 * text, so any numeric use or code comparison happens in the code that reads them. Java derives
 * the serialVersionUID from the class shape since none is declared, so changing the fields breaks
 * reading instances serialized earlier.
 */
package com.neusoft.tianjin.function.tj.entity;

import java.io.Serializable;

/*
 * 属性名 属性描述 备注 name 姓名 changeDate 变更日期（yyyy-mm-dd）
 * medicalTransferFundSum 可转移医保基金总额 operator 经办人 socialEnsureNumber 社会保障号
 * srcAgencyName 转出地经办机构 srcAgencyPhone 转出地经办机构电话 srcAgencyState 转出地状态 0:不可转入
 * 1:仅转出 tgtAgencyName 转入地经办机构 tgtAgencyState 转入地状态 0:不可转入 1:已转入 2:正转出
 * 
 * transDirection 转移方向 0：转入，1：转出， 默认：无方向
 */
public class MedicalTransferDTO implements Serializable
{

    private String name;

    private String changeDate;

    /**
     * A money amount held as a string; convert it, for example with BigDecimal, before adding or
     * comparing amounts.
     */
    private String medicalTransferFundSum;

    private String operator;

    private String socialEnsureNumber;

    private String srcAgencyName;

    private String srcAgencyPhone;

    /**
     * Compare these codes as strings, for example "1".equals(getSrcAgencyState()), which also
     * copes with a null value.
     */
    private String srcAgencyState;

    private String tgtAgencyName;

    private String tgtAgencyState;

    /**
     * Only "0" and "1" name a direction; any other value, null included, means no direction.
     */
    private String transDirection;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getChangeDate()
    {
        return changeDate;
    }

    public void setChangeDate(String changeDate)
    {
        this.changeDate = changeDate;
    }

    public String getMedicalTransferFundSum()
    {
        return medicalTransferFundSum;
    }

    public void setMedicalTransferFundSum(String medicalTransferFundSum)
    {
        this.medicalTransferFundSum = medicalTransferFundSum;
    }

    public String getOperator()
    {
        return operator;
    }

    public void setOperator(String operator)
    {
        this.operator = operator;
    }

    public String getSocialEnsureNumber()
    {
        return socialEnsureNumber;
    }

    public void setSocialEnsureNumber(String socialEnsureNumber)
    {
        this.socialEnsureNumber = socialEnsureNumber;
    }

    public String getSrcAgencyName()
    {
        return srcAgencyName;
    }

    public void setSrcAgencyName(String srcAgencyName)
    {
        this.srcAgencyName = srcAgencyName;
    }

    public String getSrcAgencyPhone()
    {
        return srcAgencyPhone;
    }

    public void setSrcAgencyPhone(String srcAgencyPhone)
    {
        this.srcAgencyPhone = srcAgencyPhone;
    }

    public String getSrcAgencyState()
    {
        return srcAgencyState;
    }

    public void setSrcAgencyState(String srcAgencyState)
    {
        this.srcAgencyState = srcAgencyState;
    }

    public String getTgtAgencyName()
    {
        return tgtAgencyName;
    }

    public void setTgtAgencyName(String tgtAgencyName)
    {
        this.tgtAgencyName = tgtAgencyName;
    }

    public String getTgtAgencyState()
    {
        return tgtAgencyState;
    }

    public void setTgtAgencyState(String tgtAgencyState)
    {
        this.tgtAgencyState = tgtAgencyState;
    }

    public String getTransDirection()
    {
        return transDirection;
    }

    public void setTransDirection(String transDirection)
    {
        this.transDirection = transDirection;
    }

}
