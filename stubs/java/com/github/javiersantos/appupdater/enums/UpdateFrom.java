/* Stand-in for the app-update library's UpdateFrom: the stores. */
package com.github.javiersantos.appupdater.enums;

/**
 * Where the newest version is looked up.
 */
public enum UpdateFrom {
    /**
     * Only GOOGLE_PLAY here; the library's enum also lists GITHUB, AMAZON and others.
     */
    GOOGLE_PLAY
}
