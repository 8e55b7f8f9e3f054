/*
 * Response-only shape: neither the wrapper nor the nested branch type has setters, so both are
 * filled by the parser and only read by app code.
 */
package com.neusoft.tianjin.function.tj.cardcenter.net.entity;

import java.util.List;

/**
 * 银行网点查询结果：errorCode为"-1"时errorInfo为原因，否则queryBankDTO为该银行的网点。
 */
public class QueryBankListDTO {
    private String errorCode;
    private String errorInfo;
    /**
     * Stays null when the response carries no list, so check for null before iterating.
     */
    private List<QueryBankDTO> queryBankDTO;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public List<QueryBankDTO> getQueryBankDTO() {
        return queryBankDTO;
    }

    /**
     * 一个银行网点：名称、地址、电话。
     */
    public static class QueryBankDTO {
        /**
         * All three branch fields are plain text, shown as received without parsing.
         */
        private String bankSite;
        private String bankAddress;
        private String bankPhone;

        public String getBankSite() {
            return bankSite;
        }

        public String getBankAddress() {
            return bankAddress;
        }

        public String getBankPhone() {
            return bankPhone;
        }
    }
}
