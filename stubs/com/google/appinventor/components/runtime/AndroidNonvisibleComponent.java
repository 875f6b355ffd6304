// Stand-in for App Inventor's runtime: a component that has no view, made with its screen.
package com.google.appinventor.components.runtime;

public abstract class AndroidNonvisibleComponent implements Component {
    /**
     * Private in this stub; App Inventor's field is protected, so subclasses there can read form
     * directly.
     */
    private final Form form;

    protected AndroidNonvisibleComponent(Form form) {
        this.form = form;
    }

    @Override
    public Form $form() {
        return form;
    }
}
