package com.velrono.module.basic.old.quality;

/**
 * Plain data holder for one game record; no field is validated.
 */
public class GameRecord {
    public int type; //1.类型：1 切指甲2问答-左右3太空射击4射击命中5搬家游戏6 勇敢的跳伞兵副表情游戏 8日常生活
    public String create_time;
    public int experience;//：获得经验
    public int status;//：游戏状态，0 开始 1结束
}
