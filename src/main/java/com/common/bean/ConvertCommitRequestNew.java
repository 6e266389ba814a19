/*
 * Plain data holder pairing an api string with the device information.
 */
package com.common.bean;

public class ConvertCommitRequestNew {
    public String api;
    /*设备信息*/
    public Device device;
}
