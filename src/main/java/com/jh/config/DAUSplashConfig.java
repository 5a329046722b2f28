/*
 * Splash ad zone settings; adds nothing to the base zone config.
 */
package com.jh.config;

public class DAUSplashConfig extends DAUAdzBaseConfig {
}
