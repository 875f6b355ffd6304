// Stand-in for App Inventor's runtime: an arrangement, whose view is a LinearLayout made in its
// screen's context.
package com.google.appinventor.components.runtime;

import android.widget.LinearLayout;

public class HVArrangement {
    private final LinearLayout view;

    protected HVArrangement(ComponentContainer container, int orientation) {
        view = new LinearLayout(container.$context());
        view.setOrientation(orientation);
    }

    public LinearLayout getView() {
        return view;
    }
}
