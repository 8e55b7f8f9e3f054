/*
 * Plain Serializable bean for one contact note record: nine String fields and a list of
 * TransferStatusDTO entries, each reachable through a matching getter and setter with no checks or
 * conversion. Because no serialVersionUID is declared, Java derives one from the class shape, so
 * adding or renaming fields breaks reading of instances serialized before the change. Java
 * serialization of a whole instance also needs TransferStatusDTO and the list implementation to be
 * serializable.
 */
package com.neusoft.tianjin.function.tj.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 属性名 		属性描述 		备注 
 * name 			姓名  
 * contactNoteNumber 	联系函编号 
 * operateTime		办理时间 		（yyyy-mm-dd）
 * operator 		经办人 
 * socialEnsureNumber		社会保障号 
 * srcAgencyState 	转出地状态 
 * tgtAgencyState 	转入地状态 
 * transferInAgencyName 	转入地经办机构 
 * transferOutAgencyName 	转出地经办机构 
 * transferStatus	详细条目项 
 * 
 */
public class ContactNoteDTO implements Serializable
{
    private String name;

    private String contactNoteNumber;

    /**
     * Kept as the text received, in yyyy-mm-dd form per the class note; it must be parsed before
     * any date arithmetic.
     */
    private String operateTime;

    private String operator;

    private String socialEnsureNumber;

    private String srcAgencyState;

    private String tgtAgencyState;

    private String transferInAgencyName;

    private String transferOutAgencyName;

    /**
     * Null until setTransferStatus is called; the setter stores the given list itself and the
     * getter hands that same list back, so changes made through either are seen by this object.
     */
    private List<TransferStatusDTO> transferStatus;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getContactNoteNumber()
    {
        return contactNoteNumber;
    }

    public void setContactNoteNumber(String contactNoteNumber)
    {
        this.contactNoteNumber = contactNoteNumber;
    }

    public String getOperateTime()
    {
        return operateTime;
    }

    public void setOperateTime(String operateTime)
    {
        this.operateTime = operateTime;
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

    public List<TransferStatusDTO> getTransferStatus()
    {
        return transferStatus;
    }

    public void setTransferStatus(List<TransferStatusDTO> transferStatus)
    {
        this.transferStatus = transferStatus;
    }

}
