package com.baijiahulian.pandora.shadow.fiend.constant;

/**
 * Log directories and file-name prefixes; files are named
 * <path>/<yyyyMMdd>/<prefix>.<yyyyMMdd>.<threadId>.
 */
public class Constants {
    // 是否追加写入日志文件  true 追加写入  false 覆盖写入
    public static final boolean IS_APPEND_WRITE = true;
    // ASP 日志路径
    public static final String ASP_LOG_PATH = "/apps/synlog/bigdata/adserver";
    // CLK 日志路径
    public static final String CLK_LOG_PATH = "/apps/synlog/bigdata/ap";
    // ASP 前缀
    public static final String ASP_LOG_NAME = "asp-pb-log";
    // CLK 前缀
    public static final String CLK_LOG_NAME = "clk-tx-log";
}
