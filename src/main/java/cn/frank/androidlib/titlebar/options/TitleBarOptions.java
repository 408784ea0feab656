package cn.frank.androidlib.titlebar.options;

/**
 * 标题栏配置的类型，由页面的 getTitleBarOptions() 返回。没有配置项：标题栏按默认样式创建，
 * 再由页面通过 CommonTitleBarHelp 设置。
 */
public class TitleBarOptions {
}
