package com.quavafen.stepaward.module.main.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 主页底部tab的配置
 */
@Keep
public class MainTabBean implements Serializable {
    private int id;
    private int index;
    private int type;
    private String title;
    private String url;
    private String style;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
