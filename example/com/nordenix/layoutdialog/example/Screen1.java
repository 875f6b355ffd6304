/*
 * Builds the screen in code and stacks three views in a vertical LinearLayout: the dialog body,
 * the overlay and the result label. The two arrangements start as children of that layout;
 * ShowDialog and TopOverLay later move their views into the dialog's window. dispatchEvent plays
 * the part of the app's blocks and writes the pressed button's label.
 */
package com.nordenix.layoutdialog.example;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.nordenix.layoutdialog.LayoutDialog;

// An app's screen as the designer and its blocks would make it: an arrangement with a text box,
// hidden on the screen and meant for the dialog, an arrangement with a label for the overlay,
// a label for the result, and LayoutDialog1.
public class Screen1 extends Form {
    /**
     * Public so that ExampleLauncher and LayoutDialogTest can reach them; all four stay null until
     * onCreate runs, which Robolectric's setup() triggers.
     */
    public HorizontalArrangement dialogArrangement;
    public HorizontalArrangement overlayArrangement;
    public TextView resultLabel;
    public LayoutDialog layoutDialog1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        dialogArrangement = new HorizontalArrangement(this);
        dialogArrangement.getView().addView(new EditText(this));
        // GONE keeps the text box off the screen; LayoutDialogTest shows ShowDialog makes the view
        // VISIBLE once it is inside the dialog.
        dialogArrangement.getView().setVisibility(View.GONE);
        overlayArrangement = new HorizontalArrangement(this);
        TextView overlayLabel = new TextView(this);
        overlayLabel.setText("Overlay");
        overlayArrangement.getView().addView(overlayLabel);
        resultLabel = new TextView(this);
        screen.addView(dialogArrangement.getView());
        screen.addView(overlayArrangement.getView());
        screen.addView(resultLabel);
        setContentView(screen);
        // Built last, with the screen as its Form, so events it raises come back to this class's
        // dispatchEvent through EventDispatcher.
        layoutDialog1 = new LayoutDialog(this);
    }

    // when LayoutDialog1.LayoutDialogClosed(button): set ResultLabel.Text to button
    @Override
    public boolean dispatchEvent(Component component, String eventName, Object... args) {
        // Only this component's close event is handled; every other event returns false, meaning
        // not handled.
        if (component == layoutDialog1 && eventName.equals("LayoutDialogClosed")) {
            // args[0] is the text of the pressed button, for example Later or Cancel, and is cast
            // to String because the event hands it in as an Object.
            resultLabel.setText((String) args[0]);
            return true;
        }
        return false;
    }
}
