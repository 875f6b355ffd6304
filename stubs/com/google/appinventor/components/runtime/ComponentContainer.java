// Stand-in for App Inventor's runtime: what holds components; here only the screen, Form.
package com.google.appinventor.components.runtime;

import android.content.Context;

public interface ComponentContainer {
    Form $form();

    Context $context();
}
