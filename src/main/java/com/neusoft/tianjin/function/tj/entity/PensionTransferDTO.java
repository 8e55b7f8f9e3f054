/*
 * Serializable bean for one pension insurance transfer record: seventeen String fields, each with
 * a plain getter and setter that neither validate nor convert. Dates, month counts, money amounts
 * and status codes all travel as text in the formats the block comment above gives, so callers
 * parse or compare them as needed. Because no serialVersionUID is declared, Java derives one from
 * the class shape, and any change to the fields breaks reading instances serialized before it.
 */
package com.neusoft.tianjin.function.tj.entity;

import java.io.Serializable;

/*
 * 属性名 属性描述 备注 name 姓名 actualPaymentMonths 实际办理月数
 * firstPersonalPaytime 首次个人缴费时间 paymentBeginTime 缴费基数始年月(yyyy-mm)
 * paymentEndTime 缴费基数止年月(yyyy-mm) personActCreateTime 个人账户建立时间
 * (yyyy-mm-dd) personalActTransSum 可转移个人账户金额 regionFundTransferSum
 * 转移地方政府投入金额 socialEnsureNumber 社会保障号 srcAgencyState 转出地状态 0:不可转入 1:仅转出
 * tgtAgencyState 转入地状态 0:不可转入 1:已转入 2:正转出 transDirection 转移方向 0：转入，1：转出，
 * 默认：无方向 transferDate 转移时间 transferFundSum 可转移个人账户总额
 * transferInAgencyName 转入地经办机构 transferOutAgencyName 转出地经办机构 workDate
 * 参加工作时间(yyyy-mm)
 */
public class PensionTransferDTO implements Serializable
{
    private String name;

    /**
     * A count of months held as text; parse it with Integer.parseInt before arithmetic, and expect
     * NumberFormatException if it is null, empty or not a whole number.
     */
    private String actualPaymentMonths;

    private String firstPersonalPaytime;

    /**
     * Begin and end months use zero-padded yyyy-mm text, so comparing the two strings with
     * compareTo orders them in time without parsing.
     */
    private String paymentBeginTime;

    private String paymentEndTime;

    /**
     * Unlike the yyyy-mm fields, this one carries a full day in yyyy-mm-dd form, so the two kinds
     * cannot be compared as strings directly.
     */
    private String personActCreateTime;

    /**
     * Money amount as text; convert it, for example with BigDecimal, before summing it with the
     * other amount fields.
     */
    private String personalActTransSum;

    private String regionFundTransferSum;

    private String socialEnsureNumber;

    /**
     * Source state codes are "0" and "1", while the target state below also allows "2", so code
     * handling both must not share one set of cases.
     */
    private String srcAgencyState;

    private String tgtAgencyState;

    /**
     * Only "0" and "1" name a direction; any other value, null included, means no direction.
     */
    private String transDirection;

    private String transferDate;

    private String transferFundSum;

    private String transferInAgencyName;

    private String transferOutAgencyName;

    /**
     * Stored in yyyy-mm form like the payment begin and end months.
     */
    private String workDate;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getActualPaymentMonths()
    {
        return actualPaymentMonths;
    }

    public void setActualPaymentMonths(String actualPaymentMonths)
    {
        this.actualPaymentMonths = actualPaymentMonths;
    }

    public String getFirstPersonalPaytime()
    {
        return firstPersonalPaytime;
    }

    public void setFirstPersonalPaytime(String firstPersonalPaytime)
    {
        this.firstPersonalPaytime = firstPersonalPaytime;
    }

    public String getPaymentBeginTime()
    {
        return paymentBeginTime;
    }

    public void setPaymentBeginTime(String paymentBeginTime)
    {
        this.paymentBeginTime = paymentBeginTime;
    }

    public String getPaymentEndTime()
    {
        return paymentEndTime;
    }

    public void setPaymentEndTime(String paymentEndTime)
    {
        this.paymentEndTime = paymentEndTime;
    }

    public String getPersonActCreateTime()
    {
        return personActCreateTime;
    }

    public void setPersonActCreateTime(String personActCreateTime)
    {
        this.personActCreateTime = personActCreateTime;
    }

    public String getPersonalActTransSum()
    {
        return personalActTransSum;
    }

    public void setPersonalActTransSum(String personalActTransSum)
    {
        this.personalActTransSum = personalActTransSum;
    }

    public String getRegionFundTransferSum()
    {
        return regionFundTransferSum;
    }

    public void setRegionFundTransferSum(String regionFundTransferSum)
    {
        this.regionFundTransferSum = regionFundTransferSum;
    }

    public String getSocialEnsureNumber()
    {
        return socialEnsureNumber;
    }

    public void setSocialEnsureNumber(String socialEnsureNumber)
    {
        this.socialEnsureNumber = socialEnsureNumber;
    }

    public String getSrcAgencyState()
    {
        return srcAgencyState;
    }

    public void setSrcAgencyState(String srcAgencyState)
    {
        this.srcAgencyState = srcAgencyState;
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

    public String getTransferDate()
    {
        return transferDate;
    }

    public void setTransferDate(String transferDate)
    {
        this.transferDate = transferDate;
    }

    public String getTransferFundSum()
    {
        return transferFundSum;
    }

    public void setTransferFundSum(String transferFundSum)
    {
        this.transferFundSum = transferFundSum;
    }

    public String getTransferInAgencyName()
    {
        return transferInAgencyName;
    }

    public void setTransferInAgencyName(String transferInAgencyName)
    {
        this.transferInAgencyName = transferInAgencyName;
    }

    public String getTransferOutAgencyName()
    {
        return transferOutAgencyName;
    }

    public void setTransferOutAgencyName(String transferOutAgencyName)
    {
        this.transferOutAgencyName = transferOutAgencyName;
    }

    public String getWorkDate()
    {
        return workDate;
    }

    public void setWorkDate(String workDate)
    {
        this.workDate = workDate;
    }

}
