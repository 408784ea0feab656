package com.dorrevik.tskj.net;

/**
 * 静默异常：请求因 aeskey 未就绪被拦截时抛出，订阅方据此不弹提示
 */
public class SilentException extends Exception {
}
