package com.xm.ark.adcore.web.actionbarbutton.data;

import java.util.List;

/**
 * 网页设置的标题栏按钮组（fastjson 解析网页给的 JSON）
 */
public class ActionBarButtonList {

    private List<ActionBarButton> buttons;

    public List<ActionBarButton> getButtons() {
        return buttons;
    }

    public void setButtons(List<ActionBarButton> buttons) {
        this.buttons = buttons;
    }

    /**
     * 一个按钮：文字，点击时执行的 JS
     */
    public static class ActionBarButton {
        private String text;
        private String callback;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getCallback() {
            return callback;
        }

        public void setCallback(String callback) {
            this.callback = callback;
        }
    }
}
