/*
 * Serializable result of a payment preview for one person. It carries the intermediate serial
 * number, the personal number, the starting month, a list of validation errors, and one list of
 * PersonalPaymentDTO rows for each of four insurance types, plus string totals. List fields are
 * stored and returned by reference with no copying, so they stay null until set, and a caller that
 * mutates a returned list changes this object's contents.
 */
package com.neusoft.tianjin.function.tj.entity;

import java.io.Serializable;
import java.util.List;

public class PersonalPaymentPreviewDTO implements Serializable {


    private String zjlsh;//中间流水号

    private String bab221;//个人编号
    private String aae072;//起缴月份

    /**
     * Each WrongListDTO entry maps its own short JSON keys to readable field names through Jackson
     * annotations, so the entries can be filled straight from the service's error records.
     */
    private List<WrongListDTO> wrongListDTO;//错误列表
    /**
     * All four lists share the PersonalPaymentDTO row type, and the row carries no insurance-type
     * field. Which insurance a row belongs to is therefore known only from the list that holds it.
     */
    private List<PersonalPaymentDTO> pensionPaymentDTO;//养老缴费情况
    private List<PersonalPaymentDTO> medicalPaymentDTO;//医疗缴费情况
    private List<PersonalPaymentDTO> maternityPaymentDTO;//生育缴费情况
    private List<PersonalPaymentDTO> enjoyUnemploymentPaymentDTO;//失业缴费情况

    /**
     * The totals below are strings stored as given. None is computed from the lists here, so they
     * can disagree with the rows unless the producer keeps them in step.
     */
    private String month;//月份

    private String pensonSum;//养老情况合计
    private String medicalSum;//医疗情况合计

    private String pmSum;//统筹地区合计
    private String enjoyUneSum ;//失业合计

    /**
     * Returns the stored list itself, not a copy, so edits by the caller are visible through this
     * object.
     */
    public List<PersonalPaymentDTO> getPensionPaymentDTO() {
        return pensionPaymentDTO;
    }

    public void setPensionPaymentDTO(List<PersonalPaymentDTO> pensionPaymentDTO) {
        this.pensionPaymentDTO = pensionPaymentDTO;
    }

    public List<PersonalPaymentDTO> getMedicalPaymentDTO() {
        return medicalPaymentDTO;
    }

    public void setMedicalPaymentDTO(List<PersonalPaymentDTO> medicalPaymentDTO) {
        this.medicalPaymentDTO = medicalPaymentDTO;
    }

    public List<PersonalPaymentDTO> getMaternityPaymentDTO() {
        return maternityPaymentDTO;
    }

    public void setMaternityPaymentDTO(List<PersonalPaymentDTO> maternityPaymentDTO) {
        this.maternityPaymentDTO = maternityPaymentDTO;
    }

    public List<PersonalPaymentDTO> getEnjoyUnemploymentPaymentDTO() {
        return enjoyUnemploymentPaymentDTO;
    }

    public void setEnjoyUnemploymentPaymentDTO(List<PersonalPaymentDTO> enjoyUnemploymentPaymentDTO) {
        this.enjoyUnemploymentPaymentDTO = enjoyUnemploymentPaymentDTO;
    }

    public List<WrongListDTO> getWrongListDTO() {
        return wrongListDTO;
    }

    public void setWrongListDTO(List<WrongListDTO> wrongListDTO) {
        this.wrongListDTO = wrongListDTO;
    }

    public String getZjlsh() {
        return zjlsh;
    }

    public void setZjlsh(String zjlsh) {
        this.zjlsh = zjlsh;
    }

    public String getBab221() {
        return bab221;
    }

    public void setBab221(String bab221) {
        this.bab221 = bab221;
    }

    public String getAae072() {
        return aae072;
    }

    public void setAae072(String aae072) {
        this.aae072 = aae072;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getPensonSum() {
        return pensonSum;
    }

    public void setPensonSum(String pensonSum) {
        this.pensonSum = pensonSum;
    }

    public String getMedicalSum() {
        return medicalSum;
    }

    public void setMedicalSum(String medicalSum) {
        this.medicalSum = medicalSum;
    }

    public String getEnjoyUneSum() {
        return enjoyUneSum;
    }

    public void setEnjoyUneSum(String enjoyUneSum) {
        this.enjoyUneSum = enjoyUneSum;
    }

    public String getPmSum() {
        return pmSum;
    }

    public void setPmSum(String pmSum) {
        this.pmSum = pmSum;
    }
}
