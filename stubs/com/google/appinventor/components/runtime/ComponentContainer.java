// Stand-in for App Inventor's runtime: what holds components: a screen or an arrangement.
package com.google.appinventor.components.runtime;

import android.content.Context;

public interface ComponentContainer {
    Form $form();

    Context $context();
}
