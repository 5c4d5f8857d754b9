/*
 * Three store targets; only GOOGLEPLAY checks the installed apps before launching.
 */
package com.vorlonsoft.android.rate;

/**
 * Store targets that DefaultDialogManager switches on to build the rating link.
 */
public enum StoreType {
    GOOGLEPLAY,
    AMAZON,
    SAMSUNG
}
