/* Stand-in for the app-update library's Display: the ways of telling of an update. */
package com.github.javiersantos.appupdater.enums;

/**
 * How a newer version is made known.
 */
public enum Display {
    /**
     * Only DIALOG here; the library's enum also has SNACKBAR and NOTIFICATION.
     */
    DIALOG
}
