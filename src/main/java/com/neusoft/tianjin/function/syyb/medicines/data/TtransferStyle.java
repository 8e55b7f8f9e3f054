package com.neusoft.tianjin.function.syyb.medicines.data;

/**
 * 进行零售药店跳转方式。
 * STYLE_BROWSER: 通过浏览器方式进行跳转 。直接跳转到对应的一个URL上
 * STYLE_APP：    尝试启动手机中对应的应用。
 *                  1.如果启动成功，直接从本APP跳转到对应APP的页面上。
 *                  2.如果启动失败，打开对应APP的下载地址
 */
public enum  TtransferStyle {

    /**
     * A null style makes MedicinesActivity ignore the click.
     */
    STYLE_BROWSER,
    STYLE_APP
}
