// Stand-in for Survive's stamina settings: on or off.
package com.stereowalker.survive.config;

public class StaminaConfig {
    public boolean enabled = true;
}
