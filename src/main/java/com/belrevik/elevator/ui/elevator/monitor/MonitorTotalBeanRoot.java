package com.belrevik.elevator.ui.elevator.monitor;

/**
 * Running analysis of one elevator, as getMonitorTotal returns it.
 */
public class MonitorTotalBeanRoot {
    public String runCount;//运行次数
    public String runTime;//运行时长(小时)
    public String runDistance;//运行里程(米)
    public String doorCount;//开关门次数
    public String faultCount;//故障次数
    public String alarmCount;//告警次数
    public String trappedCount;//困人次数
}
