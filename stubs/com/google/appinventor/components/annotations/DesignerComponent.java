// Stand-in for App Inventor's runtime: the designer's description of a component, with only the
// elements that LayoutDialog uses.
package com.google.appinventor.components.annotations;

import com.google.appinventor.components.common.ComponentCategory;

public @interface DesignerComponent {
    int version();
    ComponentCategory category();
    String description();
    boolean nonVisible();
    String iconName();
}
