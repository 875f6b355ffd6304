// Stand-in for App Inventor's runtime: a component of a screen.
package com.google.appinventor.components.runtime;

public interface Component {
    // The screen that made the component and receives its events.
    Form $form();
}
