// Stand-in for Survive's thirst settings: on or off.
package com.stereowalker.survive.config;

public class ThirstConfig {
    public boolean enabled = true;
}
