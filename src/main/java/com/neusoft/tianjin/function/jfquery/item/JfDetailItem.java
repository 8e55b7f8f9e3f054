/*
 * Holds the response of JfDetailInterface.send: identifying strings, the bill month, per-category
 * totals and four lists of PaymentDTOItem rows. Every scalar value is kept as a String, so totals
 * must be parsed before any arithmetic, and nothing here recomputes them from the rows. The fields
 * are public and also have getters and setters, so both paths read the same value.
 */
package com.neusoft.tianjin.function.jfquery.item;

import java.util.List;

public class JfDetailItem {
    // 账号
	public String bab221;

    public String zjlsh;

	public String aae072;
    // 账单月

	public String month;
    // 养老合计
	public String pensonSum;
    // 医疗合计

	public String medicalSum;
    // 失业合计

	public String enjoyUneSum;
	/**
	 * pmSum sits beside the other totals as text, with no check against any list.
	 */
	public String pmSum;

    /**
     * All four lists use the same row type, PaymentDTOItem, not MedicalPaymentDTOItem or
     * MaternityPaymentDTOItem; a list that is never set stays null, so check before iterating.
     */
    public List<PaymentDTOItem> pensionPaymentDTO;
    public List<PaymentDTOItem> medicalPaymentDTO;
    public List<PaymentDTOItem> maternityPaymentDTO;
    public List<PaymentDTOItem> enjoyUnemploymentPaymentDTO;


    public List<PaymentDTOItem> getPensionPaymentDTO() {
        return pensionPaymentDTO;
    }

    public void setPensionPaymentDTO(List<PaymentDTOItem> pensionPaymentDTO) {
        this.pensionPaymentDTO = pensionPaymentDTO;
    }

    public List<PaymentDTOItem> getMedicalPaymentDTO() {
        return medicalPaymentDTO;
    }

    public void setMedicalPaymentDTO(List<PaymentDTOItem> medicalPaymentDTO) {
        this.medicalPaymentDTO = medicalPaymentDTO;
    }

    public List<PaymentDTOItem> getMaternityPaymentDTO() {
        return maternityPaymentDTO;
    }

    public void setMaternityPaymentDTO(List<PaymentDTOItem> maternityPaymentDTO) {
        this.maternityPaymentDTO = maternityPaymentDTO;
    }

    public List<PaymentDTOItem> getEnjoyUnemploymentPaymentDTO() {
        return enjoyUnemploymentPaymentDTO;
    }

    public void setEnjoyUnemploymentPaymentDTO(List<PaymentDTOItem> enjoyUnemploymentPaymentDTO) {
        this.enjoyUnemploymentPaymentDTO = enjoyUnemploymentPaymentDTO;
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
