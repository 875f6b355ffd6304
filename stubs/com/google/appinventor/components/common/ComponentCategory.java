// Stand-in for App Inventor's runtime: the palette drawer.
package com.google.appinventor.components.common;

public enum ComponentCategory {
    /**
     * Only EXTENSION here; App Inventor's enum has a drawer for each palette group.
     */
    EXTENSION
}
