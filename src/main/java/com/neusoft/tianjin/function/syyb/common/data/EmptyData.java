/*
 * Carries no fields; LoginModel.refreshToken passes a new one as its last argument.
 */
package com.neusoft.tianjin.function.syyb.common.data;

import java.io.Serializable;

/**
 * 空参数：没有业务内容的请求体（序列化为{}），也用作不关心内容的应答类型
 */
public class EmptyData implements Serializable {
    private static final long serialVersionUID = 4513826519042173675L;
}
