/*
 * Plain data holder for one pharmacy: display fields are read by MedicinesAdapter and navigation
 * fields by MedicinesActivity.doProcess. Which navigation fields matter depends on ttransferStyle.
 * STYLE_BROWSER uses browser_url only, while STYLE_APP uses the package name and start page, with
 * app_download_url as the fallback. No setter validates its input, so nulls pass straight to those
 * consumers.
 */
package com.neusoft.tianjin.function.syyb.medicines.data;

public class MedicinesData {

    // 名字
    String name;

    // 联系电话
    String phone;

    // 地址
    String address;

    // 浏览器方式展示的场合 直接远程进行加载
    String browser_url;

    // 从APP连接后跳转到应用商店中下载地址。
    String app_download_url;

    // 包名。 如果手机已经安装 通过包名使用
    String app_package_name;

    // 如果手机已经安装 通过包名跳转到对应应用的开始页面
    String app_startpage;

    // 转向的方式 如 浏览器 , APP
    TtransferStyle ttransferStyle;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBrowser_url() {
        return browser_url;
    }

    public void setBrowser_url(String browser_url) {
        this.browser_url = browser_url;
    }

    public String getApp_download_url() {
        return app_download_url;
    }

    public void setApp_download_url(String app_download_url) {
        this.app_download_url = app_download_url;
    }

    public String getApp_package_name() {
        return app_package_name;
    }

    public void setApp_package_name(String app_package_name) {
        this.app_package_name = app_package_name;
    }

    public String getApp_startpage() {
        return app_startpage;
    }

    public void setApp_startpage(String app_startpage) {
        this.app_startpage = app_startpage;
    }

    public TtransferStyle getTtransferStyle() {
        return ttransferStyle;
    }

    /**
     * A null style makes the entry inert: doProcess ignores taps on it.
     */
    public void setTtransferStyle(TtransferStyle ttransferStyle) {
        this.ttransferStyle = ttransferStyle;
    }
}
