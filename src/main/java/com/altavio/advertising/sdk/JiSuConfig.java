/*
 * Global SDK settings: user id, cid, the default motivation-to-read id, a fail-handling flag and a
 * debug flag. JiSuSdk keeps one instance. If none is supplied, JiSuSdk creates one with the no-arg
 * constructor, so defaults depend on the path: Builder-made configs get debug on and id "22",
 * while constructor-made ones get debug off and a null id.
 */
package com.altavio.advertising.sdk;

public class JiSuConfig {
    private String  userId;
    private String  cid;
    private String motivationToReadId;
    /**
     * True by default on both the constructor path and the Builder path.
     */
    private boolean   isSdkSolveFail=true;
    /**
     * False with the no-arg constructor but true through the Builder.
     */
    private boolean isDebug;

    public JiSuConfig() {
    }

    public String getCid() {
        return cid;
    }

    public String getMotivationToReadId() {
        return motivationToReadId;
    }

    public boolean isSdkSolveFail() {
        return isSdkSolveFail;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setMotivationToReadId(String motivationToReadId) {
        this.motivationToReadId = motivationToReadId;
    }

    public void setSdkSolveFail(boolean sdkSolveFail) {
        isSdkSolveFail = sdkSolveFail;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static class Builder {
        /**
         * Only the Builder gives motivationToReadId a default; cid and userId stay null unless
         * set.
         */
        private String  cid,userId,motivationToReadId="22";
        private boolean   isSdkSolveFail=true;
        private boolean isDebug=true;
        /**
         * Each call returns a new config holding all five values, so the Builder can be reused
         * without affecting configs already built.
         */
        public JiSuConfig build() {
            JiSuConfig jiSuConfig=new JiSuConfig();
            jiSuConfig.setUserId(userId);
            jiSuConfig.setCid(cid);
            jiSuConfig.setMotivationToReadId(motivationToReadId);
            jiSuConfig.setSdkSolveFail(isSdkSolveFail);
            jiSuConfig.setDebug(isDebug);
            return jiSuConfig;
        }

        public Builder setCid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder setDebug(boolean debug) {
            isDebug = debug;
            return this;
        }

        public Builder setMotivationToReadId(String motivationToReadId) {
            this.motivationToReadId = motivationToReadId;
            return this;
        }

        public Builder setSdkSolveFail(boolean sdkSolveFail) {
            isSdkSolveFail = sdkSolveFail;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }
    }
}
