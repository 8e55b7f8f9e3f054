/*
 * Groups code enums; InsuranceType pairs each constant with a fixed int code, 110 for
 * endowmentAuth.
 */
package com.neusoft.si.lvrip.lib.util;

/**
 * 认证用到的代码
 */
public class EnumUtils {

    /**
     * 险种：养老待遇资格认证
     */
    public enum InsuranceType {
        endowmentAuth(110);

        private final int code;

        InsuranceType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
