package com.dorrevik.tskj.process;

/**
 * Base class of ProcessManager, the process helper that reads /proc through ProcFile. Nothing in
 * the app calls a member of either yet.
 */
public class AndroidProcesses {
}
