// Stand-in for App Inventor's runtime: marks a method block.
package com.google.appinventor.components.annotations;

public @interface SimpleFunction {
}
