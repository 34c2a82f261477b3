// Stand-in for Survive's server settings: how much water the stomach holds.
package com.stereowalker.survive.config;

public class ServerConfig {
    public static int stomachCapacity() {
        return 20;
    }
}
