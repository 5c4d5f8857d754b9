package com.vorlonsoft.android.rate;

/**
 * Makes the rate dialog; AppRate keeps the factory of its dialog managers.
 */
public interface DialogManager {

    /**
     * Type of AppRate's dialogManagerFactory; DefaultDialogManager.Factory implements it.
     */
    interface Factory {
    }
}
