package com.neusoft.base.helper;

import java.net.URI;

/**
 * 给请求提供登录令牌cookie
 */
public interface ITokenHelper {

    /**
     * @return 发往uri的Cookie请求头的值，没有时为null
     */
    String getToken(URI uri);
}
