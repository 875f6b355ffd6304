// Stand-in for App Inventor's runtime: marks an event block.
package com.google.appinventor.components.annotations;

public @interface SimpleEvent {
}
