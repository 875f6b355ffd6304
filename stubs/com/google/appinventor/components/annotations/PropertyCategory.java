// Stand-in for App Inventor's runtime: the group that a property shows under.
package com.google.appinventor.components.annotations;

/**
 * Only two groups here; App Inventor's enum also has others, such as DEPRECATED.
 */
public enum PropertyCategory {
    APPEARANCE,
    BEHAVIOR
}
