package com.appnext.core;

/**
 * Stand-in for the Appnext ad SDK's error (ad services are not rebuilt here).
 */
public class AppnextError {
}
