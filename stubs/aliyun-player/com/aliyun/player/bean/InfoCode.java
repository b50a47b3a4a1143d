/*
 * Stand-in for the Aliyun player SDK's com.aliyun.player.bean.InfoCode: kinds of player info
 * events.
 */
package com.aliyun.player.bean;

public enum InfoCode {
    NetworkRetry, AutoPlayStart, BufferedPosition, CurrentPosition
}
