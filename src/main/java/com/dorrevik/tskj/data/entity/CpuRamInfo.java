/*
 * Holds battery temperature as a float and CPU and RAM rates as ints.
 */
package com.dorrevik.tskj.data.entity;

import java.io.Serializable;

/**
 * CPU,RamInfo信息实体类
 */

public class CpuRamInfo implements Serializable {
    public float batteryTemp;

    public int cpuRate;

    public int ramRate;
}
