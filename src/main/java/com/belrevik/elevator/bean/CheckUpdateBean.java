package com.belrevik.elevator.bean;

/**
 * Latest app release: version is a version code, downloadAddress a path under the update host,
 * qiangzhi "1" makes the update mandatory.
 */
public class CheckUpdateBean {
    public String version;
    public String downloadAddress;
    public String qiangzhi;
    public String updateContent;
}
