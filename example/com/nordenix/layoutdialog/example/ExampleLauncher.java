/*
 * Drives Screen1 through two dialogs under Robolectric and prints what a user would see at each
 * step. The first ShowDialog gives two buttons and no cancel button, and OK is pressed; then
 * AlertColor and TopOverLay are set, and the second dialog, cancelable with a Cancel button, is
 * closed with Cancel. press reads the latest dialog that ShadowDialog recorded, so it must follow
 * a ShowDialog call.
 */
package com.nordenix.layoutdialog.example;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import com.google.appinventor.components.runtime.util.YailList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// Opens Screen1 under Robolectric and taps through it as the app's user would:
// mvn -B test -Dtest=ExampleLauncher
@RunWith(RobolectricTestRunner.class)
public class ExampleLauncher {
    @Test
    public void run() {
        Screen1 screen = Robolectric.buildActivity(Screen1.class).setup().get();
        screen.layoutDialog1.ShowDialog(screen.dialogArrangement, "Your name", false, "",
                new YailList("OK", "Later"));
        // The first list item becomes the positive button and the second the neutral one, so this
        // presses OK.
        press(screen, AlertDialog.BUTTON_POSITIVE);

        // The colour applies to the next dialog only; LayoutDialogTest shows AlertColor reads
        // 0x00FFFFFF again once a dialog has taken it.
        screen.layoutDialog1.AlertColor(0xFFFFE082);
        // The overlay is placed in the next dialog above the content, and TopOverLay then reads
        // null, so it is set again before each dialog.
        screen.layoutDialog1.TopOverLay(screen.overlayArrangement);
        screen.layoutDialog1.ShowDialog(screen.dialogArrangement, "Your name", true, "Cancel",
                new YailList("OK"));
        press(screen, AlertDialog.BUTTON_NEGATIVE);
    }

    private static void press(Screen1 screen, int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("the dialog is shown", dialog != null && dialog.isShowing());
        View overlay = screen.overlayArrangement.getView();
        // The last value is false for the first dialog, where the overlay still sits in the screen
        // layout, and true for the second, where TopOverLay put it beside the content.
        System.out.printf("Dialog \"%s\", buttons [%s] [%s] [%s], background %08x, overlay above the"
                + " content: %b%n", shadowOf(dialog).getTitle(),
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText(),
                dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText(),
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText(),
                ((ColorDrawable) dialog.getWindow().getDecorView().getBackground()).getColor(),
                overlay.getParent() == screen.dialogArrangement.getView().getParent());
        dialog.getButton(which).performClick();
        // The click only posts the close; idling the main looper runs it, so the dialog is closed
        // and LayoutDialogClosed has set the result label before the next line prints them.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Pressed " + dialog.getButton(which).getText() + "; dialog shown: "
                + dialog.isShowing() + "; result label: " + screen.resultLabel.getText());
    }
}
