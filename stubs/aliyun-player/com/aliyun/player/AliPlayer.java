/*
 * Stand-in for the Aliyun player SDK's com.aliyun.player.AliPlayer: an IPlayer that plays a url,
 * a VidAuth or a VidSts source.
 */
package com.aliyun.player;

import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;

public interface AliPlayer extends IPlayer {

    void setDataSource(UrlSource source);

    void setDataSource(VidAuth source);

    void setDataSource(VidSts source);
}
