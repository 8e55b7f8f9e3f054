/*
 * Checked exception that only carries a message string.
 */
package com.neusoft.tianjin.account.common;

/**
 * 自定义异常类
 */
public class CustomException extends Exception {
    public CustomException(String detailMessage){
        super(detailMessage);
    }
}
