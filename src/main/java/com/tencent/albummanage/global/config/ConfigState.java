/*
 * A single process-wide mutable flag that stays false until code sets it.
 */
package com.tencent.albummanage.global.config;

/**
 * config配置项的标记。
 */
public class ConfigState {
    public static boolean enabled = false;
}
