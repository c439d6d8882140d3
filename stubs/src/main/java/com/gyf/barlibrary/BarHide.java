// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary.BarHide), which no registry serves in a
// support-library build.
package com.gyf.barlibrary;

public enum BarHide {
    /** Hide the status bar. */
    FLAG_HIDE_STATUS_BAR,
    /** Hide the navigation bar. */
    FLAG_HIDE_NAVIGATION_BAR,
    /** Hide both bars. */
    FLAG_HIDE_BAR,
    /** Show both bars. */
    FLAG_SHOW_BAR
}
