/*
 * Models one selectable row in a permission or file-category list. Each row has a title, a
 * description, an icon resource id, an item count and a total size, plus UI flags for selected,
 * focused, clickable, default-selected and VIP. It is a plain mutable holder with no logic. Every
 * flag starts false and every numeric field starts at 0, so a new row is unselected and not
 * clickable until it is configured.
 */
package com.eldaren.fileexchange.entity;

/**
 * 权限实体类
 */
@SuppressWarnings("unused")
public class PermissionEntity {
    //权限标题
    private String permissionName;
    //权限描述
    private String introduction;
    //权限包含文件总数
    private int totalNum;
    /**
     * Null by default; when set, the same array reference is stored and returned by the getter.
     */
    private String[] permissionItem = null;
    public String[] getPermissionItem() {
        return permissionItem;
    }
    public void setPermissionItem(String[] permissionItem) {
        this.permissionItem = permissionItem;
    }
    //已选择数量
    private int selectNum;
    //文件图标
    private int drawableIcon = 0;
    //文件大小
    private long fileSize = 0;
    //是否选中
    private boolean isSelect = false;
    //当前条目是否聚焦
    private boolean isFocus = false;

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    private boolean isVip = false;

    //条目是否可点击
    private boolean isClickable = false;
    //条目是否默认选中
    private boolean isDefaultSelect = false;

    public boolean isDefaultSelect() {
        return isDefaultSelect;
    }

    public void setDefaultSelect(boolean defaultSelect) {
        isDefaultSelect = defaultSelect;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    /**
     * 0 is Android's null resource id, so a row that was never given an icon carries no drawable
     * id.
     */
    public int getDrawableIcon() {
        return drawableIcon;
    }

    public void setDrawableIcon(int drawableIcon) {
        this.drawableIcon = drawableIcon;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Not checked against totalNum; nothing here stops selectNum from exceeding it or going
     * negative.
     */
    public int getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
