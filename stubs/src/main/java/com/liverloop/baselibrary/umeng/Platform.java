/*
 * Stand-in for the share SDK wrapper of the base library (an Umeng social-share bridge).
 * No share SDK is bundled here, so nothing is ever shared.
 */
package com.liverloop.baselibrary.umeng;

/**
 * Share targets.
 */
public enum Platform {
    QQ,
    WEIXIN,
    /** WeChat Moments. */
    CIRCLE
}
