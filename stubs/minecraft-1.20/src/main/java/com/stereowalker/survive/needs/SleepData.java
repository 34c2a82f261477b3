// Stand-in for Survive's SleepData: how long the entity has been awake.
package com.stereowalker.survive.needs;

public class SleepData {
    private int awakeTimer;

    public int getAwakeTimer() {
        return awakeTimer;
    }

    public void setAwakeTimer(int ticks) {
        awakeTimer = ticks;
    }
}
