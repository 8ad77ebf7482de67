package com.tortevex.sherpa.playback;

/**
 * 回放控制接口
 */
public interface PlaybackControl {
    //开始回放
    void start();

    //设置回放速度
    void setSpeed(float speed);

    //设置回放播放模式
    void setMode(int mode);

}
