/*
 * Mutable holder for one motivation-to-read reward: the raw parameter JSON, the user, pid and cid
 * ids, and the coin, code and task_id fields. RewardParamsFactory.buildParams fills those three
 * fields from the parameter JSON before it signs a request.
 */
package com.altavio.advertising.bean;

public class MotivationToReadAdEntity {
    private String parameter;
    private String pid;
    private String cid;
    private String code;
    private String coin;
    /**
     * The underscore name carries into the accessors getTask_id and setTask_id; buildParams fills
     * it from the JSON key task_id.
     */
    private String task_id;
    private String userId;
    /**
     * Starts as true until setServiceComm changes it.
     */
    private boolean isServiceComm = true;

    public String getCid() {
        return cid;
    }

    public String getCode() {
        return code;
    }

    public String getCoin() {
        return coin;
    }

    public String getParameter() {
        return parameter;
    }

    public String getPid() {
        return pid;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isServiceComm() {
        return isServiceComm;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setServiceComm(boolean serviceComm) {
        isServiceComm = serviceComm;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
