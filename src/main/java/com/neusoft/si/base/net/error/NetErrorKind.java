package com.neusoft.si.base.net.error;

/**
 * 网络请求失败的种类
 */
public enum NetErrorKind {
    /** 网络不通 */
    NETWORK,
    /** 身份验证失败(401/403) */
    AUTH,
    /** 服务端业务错误(5xx，带Error头) */
    BUSINESS,
    /** 程序内部错误 */
    UNEXPECTED,
    /** 其他HTTP错误码 */
    HTTP,
    /** 数据转换错误 */
    CONVERSION
}
