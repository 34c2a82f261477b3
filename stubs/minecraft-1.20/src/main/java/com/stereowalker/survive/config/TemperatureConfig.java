// Stand-in for Survive's temperature settings: on or off, and how fast body temperature moves per tick.
package com.stereowalker.survive.config;

public class TemperatureConfig {
    public boolean enabled = true;
    public double tempChangeSpeed = 0.01;
}
