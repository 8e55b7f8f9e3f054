/*
 * Fixed after construction: name and icon are set once in the constructor, and MenuListActivity
 * creates one per addMenu call.
 */
package com.neusoft.tianjin.function.tj.common.data;

/**
 * 菜单项：显示的名称和左侧图标
 */
public class MenuData {

    /** 菜单名称 */
    private String name;
    /** 左侧图标的drawable资源id */
    private int icon;

    public MenuData(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
