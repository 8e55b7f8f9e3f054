/*
 * Response payload for the payment query: a list of per-year entries, each holding pay grade, year
 * and payment status as strings. queryList treats a null list as no data found.
 */
package com.neusoft.tianjin.function.tj.myrights.query;

import java.io.Serializable;
import java.util.List;

public class ResidentPaymentForPhoneDTOS implements Serializable {
	private List<ResidentPaymentForPhoneDTO> residentPaymentForPhoneDTO;

	public List<ResidentPaymentForPhoneDTO> getResidentPaymentForPhoneDTO() {
		return residentPaymentForPhoneDTO;
	}

	public void setResidentPaymentForPhoneDTO(
			List<ResidentPaymentForPhoneDTO> residentPaymentForPhoneDTO) {
		this.residentPaymentForPhoneDTO = residentPaymentForPhoneDTO;
	}

	/**
	 * Element type of the payment list; the adapter receives these objects through the activity's
	 * data list.
	 */
	public static class ResidentPaymentForPhoneDTO {
		private String payGrade;// 缴费档次
		private String year;// 年度
		private String insureCode;// 缴费状态

		public String getPayGrade() {
			return payGrade;
		}

		public void setPayGrade(String payGrade) {
			this.payGrade = payGrade;
		}

		public String getYear() {
			return year;
		}

		public void setYear(String year) {
			this.year = year;
		}

		public String getInsureCode() {
			return insureCode;
		}

		public void setInsureCode(String insureCode) {
			this.insureCode = insureCode;
		}
	}
}
