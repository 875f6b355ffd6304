// Stand-in for App Inventor's runtime: the screen, an Activity that is its own container. An app's
// screen overrides dispatchEvent to handle its components' events, as its "when" blocks do.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.content.Context;

public class Form extends Activity implements ComponentContainer {
    @Override
    public Form $form() {
        return this;
    }

    @Override
    public Context $context() {
        return this;
    }

    // Returns whether the screen handled the event; a screen without blocks handles none.
    public boolean dispatchEvent(Component component, String eventName, Object... args) {
        return false;
    }
}
