/*
 * Holds one speed-test result: delay, time, network type, download speed and upload speed, with
 * getters and setters. The constructor upper-cases the network type and accepts only two fixed
 * values.
 */
package com.zensaza.traffic.bean;

import com.obraren.step_obraren.StringDecoder;

import java.util.Date;

public class TestSpeedBean {

    private int delay;// 网络延时

    private double downloadSpeed;// 下载网速

    private String netType;// 网络类型

    private Date time;// 测速时间

    private double uploadSpeed;// 上传网速

    public TestSpeedBean(int delay, Date time, String netType, double downloadSpeed, double uploadSpeed) {
        // Upper-casing first makes the check case-insensitive. A null netType throws
        // NullPointerException here, and any value other than the two accepted ones throws
        // IllegalArgumentException.
        netType = netType.toUpperCase();
        if (!netType.equals(StringDecoder.decode("")) && !netType.equals(StringDecoder.decode(""))) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }

        this.delay = delay;
        this.time = time;
        this.netType = netType;
        this.downloadSpeed = downloadSpeed;
        this.uploadSpeed = uploadSpeed;
    }

    public int getDelay() {
        return delay;
    }

    public double getDownloadSpeed() {
        return downloadSpeed;
    }

    public String getNetType() {
        return netType;
    }

    public Date getTime() {
        return time;
    }

    public double getUploadSpeed() {
        return uploadSpeed;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setDownloadSpeed(double downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    /**
     * Unlike the constructor, this setter stores the value as given, without upper-casing or
     * checking it.
     */
    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setUploadSpeed(double uploadSpeed) {
        this.uploadSpeed = uploadSpeed;
    }

}
