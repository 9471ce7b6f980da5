/*
 * Holds the settings for one ad display: ids, ad type, view size, title bar styling, a back-button
 * value, two flags, and the texts and colors of a dialog whose default hint asks whether to exit.
 * The class is Serializable, so one instance can be passed whole. The nested Builder collects
 * values through chainable setters, and build() copies them into a new instance through the bean's
 * own setters. A bean made with the no-arg constructor starts with nulls, zeros and false. A bean
 * from the Builder starts with the dialog defaults filled in and isServiceComm set to true.
 */
package com.altavio.advertising.sdk;

import java.io.Serializable;

/**
 * 类名：广告配置文件
 **/

public class JiSuAdConfig implements Serializable {
    /**
     * Copied from the Builder's flag of the same name; JiSuAdNavigation passes it on as the
     * IS_CALLBACK_COIN_RECEIVE extra.
     */
    private boolean isCallbackCoinReceive;
    private String adType;
    private String adUrl;
    private String cid;
    private String dialogCancelButtonColor;
    private String dialogCancelButtonText;
    private String dialogConfirmButtonColor;
    private String dialogConfirmButtonText;
    private String dialogHint;
    private String dialogTitle;
    private String motivationToReadTitle;
    private String pid;
    private String titleBackgroundColor;
    private String titleTextColor;
    private String userId;
    /**
     * Plain ints with no range check here; if the Builder never sets them, both reach the built
     * config as 0.
     */
    private int viewHeight;
    private int viewWidth;
    /**
     * An int code, not a view; JiSuAdNavigation forwards it unchanged as the BACK_BUTTON extra.
     */
    private int backButton;
    /**
     * The default depends on how the object is made: false with the no-arg constructor, true
     * through the Builder.
     */
    private boolean isServiceComm;

    public String getAdType() {
        return adType;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public int getBackButton() {
        return backButton;
    }

    public String getCid() {
        return cid;
    }

    public String getDialogCancelButtonColor() {
        return dialogCancelButtonColor;
    }

    public String getDialogCancelButtonText() {
        return dialogCancelButtonText;
    }

    public String getDialogConfirmButtonColor() {
        return dialogConfirmButtonColor;
    }

    public String getDialogConfirmButtonText() {
        return dialogConfirmButtonText;
    }

    public String getDialogHint() {
        return dialogHint;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public String getMotivationToReadTitle() {
        return motivationToReadTitle;
    }

    public String getPid() {
        return pid;
    }

    public String getTitleBackgroundColor() {
        return titleBackgroundColor;
    }

    public String getTitleTextColor() {
        return titleTextColor;
    }

    public String getUserId() {
        return userId;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public boolean isCallbackCoinReceive() {
        return isCallbackCoinReceive;
    }

    public boolean isServiceComm() {
        return isServiceComm;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public void setBackButton(int backButton) {
        this.backButton = backButton;
    }

    public void setCallbackCoinReceive(boolean callbackCoinReceive) {
        isCallbackCoinReceive = callbackCoinReceive;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setDialogCancelButtonColor(String dialogCancelButtonColor) {
        this.dialogCancelButtonColor = dialogCancelButtonColor;
    }

    public void setDialogCancelButtonText(String dialogCancelButtonText) {
        this.dialogCancelButtonText = dialogCancelButtonText;
    }

    public void setDialogConfirmButtonColor(String dialogConfirmButtonColor) {
        this.dialogConfirmButtonColor = dialogConfirmButtonColor;
    }

    public void setDialogConfirmButtonText(String dialogConfirmButtonText) {
        this.dialogConfirmButtonText = dialogConfirmButtonText;
    }

    public void setDialogHint(String dialogHint) {
        this.dialogHint = dialogHint;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public void setMotivationToReadTitle(String motivationToReadTitle) {
        this.motivationToReadTitle = motivationToReadTitle;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setServiceComm(boolean serviceComm) {
        isServiceComm = serviceComm;
    }

    public void setTitleBackgroundColor(String titleBackgroundColor) {
        this.titleBackgroundColor = titleBackgroundColor;
    }

    public void setTitleTextColor(String titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    /**
     * Collects options and produces a JiSuAdConfig. Any field left unset keeps the default shown
     * here. Each Builder setter returns this, so calls can be chained, for example new
     * Builder().setPid(p).setViewWidth(320).build().
     */
    public static class Builder {
        private int backButton;
        /**
         * These have no defaults, so they stay null unless set.
         */
        private String cid, userId, pid, adType, titleBackgroundColor, titleTextColor, motivationToReadTitle, adUrl;
        private boolean isCallbackCoinReceive;
        /**
         * Starts true, unlike the bean field, so built configs have this flag on unless
         * setServiceComm(false) is called.
         */
        private boolean isServiceComm = true;
        /**
         * Defaults for the dialog title, hint and button texts; a caller's setter replaces any of
         * them, and passing null replaces a default with null.
         */
        private String dialogTitle = "温馨提示";
        private String dialogHint = "继续浏览新闻，还可以获得更多奖励，您确定要退出吗？";
        private String dialogCancelButtonText = "继续浏览";
        private String dialogConfirmButtonText = "退出";
        /**
         * Colors are kept as strings in the "#RRGGBB" form the defaults use; nothing here parses
         * or checks them.
         */
        private String dialogCancelButtonColor = "#03A9F4";
        private String dialogConfirmButtonColor = "#333333";
        private int viewWidth, viewHeight;

        /**
         * Makes a new config on every call and copies all 19 fields into it. The same Builder can
         * therefore be reused, and setter calls made after build() do not change configs already
         * returned.
         */
        public JiSuAdConfig build() {
            JiSuAdConfig config = new JiSuAdConfig();
            config.setPid(pid);
            config.setViewWidth(viewWidth);
            config.setViewHeight(viewHeight);
            config.setAdUrl(adUrl);
            config.setCid(cid);
            config.setAdType(adType);
            config.setUserId(userId);
            config.setTitleBackgroundColor(titleBackgroundColor);
            config.setTitleTextColor(titleTextColor);
            config.setMotivationToReadTitle(motivationToReadTitle);
            config.setBackButton(backButton);
            config.setServiceComm(isServiceComm);
            config.setDialogTitle(dialogTitle);
            config.setDialogHint(dialogHint);
            config.setDialogCancelButtonColor(dialogCancelButtonColor);
            config.setDialogCancelButtonText(dialogCancelButtonText);
            config.setDialogConfirmButtonColor(dialogConfirmButtonColor);
            config.setDialogConfirmButtonText(dialogConfirmButtonText);
            config.setCallbackCoinReceive(isCallbackCoinReceive);
            return config;
        }

        /**
         * Setters store the value as given, with no null or format check, and return the Builder
         * for chaining.
         */
        public Builder setAdType(String adType) {
            this.adType = adType;
            return this;
        }

        public Builder setAdUrl(String adUrl) {
            this.adUrl = adUrl;
            return this;
        }

        public Builder setBackButton(int backButton) {
            this.backButton = backButton;
            return this;
        }

        public Builder setCallbackCoinReceive(boolean callbackCoinReceive) {
            isCallbackCoinReceive = callbackCoinReceive;
            return this;
        }

        public Builder setCid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder setDialogCancelButtonColor(String dialogCancelButtonColor) {
            this.dialogCancelButtonColor = dialogCancelButtonColor;
            return this;
        }

        public Builder setDialogCancelButtonText(String dialogCancelButtonText) {
            this.dialogCancelButtonText = dialogCancelButtonText;
            return this;
        }

        public Builder setDialogConfirmButtonColor(String dialogConfirmButtonColor) {
            this.dialogConfirmButtonColor = dialogConfirmButtonColor;
            return this;
        }

        public Builder setDialogConfirmButtonText(String dialogConfirmButtonText) {
            this.dialogConfirmButtonText = dialogConfirmButtonText;
            return this;
        }

        public Builder setDialogHint(String dialogHint) {
            this.dialogHint = dialogHint;
            return this;
        }

        public Builder setDialogTitle(String dialogTitle) {
            this.dialogTitle = dialogTitle;
            return this;
        }

        public Builder setMotivationToReadTitle(String motivationToReadTitle) {
            this.motivationToReadTitle = motivationToReadTitle;
            return this;
        }

        public Builder setPid(String pid) {
            this.pid = pid;
            return this;
        }

        public Builder setServiceComm(boolean serviceComm) {
            isServiceComm = serviceComm;
            return this;
        }

        public Builder setTitleBackgroundColor(String titleBackgroundColor) {
            this.titleBackgroundColor = titleBackgroundColor;
            return this;
        }

        public Builder setTitleTextColor(String titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setViewHeight(int viewHeight) {
            this.viewHeight = viewHeight;
            return this;
        }

        public Builder setViewWidth(int viewWidth) {
            this.viewWidth = viewWidth;
            return this;
        }
    }
}
