/*
 * Mutable dialog settings; DefaultDialogManager reads storeType afresh on every positive click.
 */
package com.vorlonsoft.android.rate;

/**
 * Defaults: the neutral button is shown and the store target is Google Play.
 */
public final class DialogOptions {
    public boolean showNeutralButton = true;
    public StoreType storeType = StoreType.GOOGLEPLAY;
}
