/*
 * Empty deprecated subclass of AndroidProcesses that declares no members of its own.
 */
package com.dorrevik.tskj.process;

@Deprecated
public class ProcessManager extends AndroidProcesses {
}
