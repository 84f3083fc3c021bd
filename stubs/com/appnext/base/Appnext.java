package com.appnext.base;

import android.content.Context;

/**
 * Stand-in for the Appnext ad SDK's entry point (ad services are not rebuilt here).
 */
public class Appnext {
    public static void init(Context context) {
    }
}
