/*
 * Checks LayoutDialog against the example Screen1 under Robolectric. Each test shows a dialog
 * through the show helper and inspects the latest AlertDialog that ShadowDialog recorded. Buttons
 * map by list position: the first item becomes the positive button and the second the neutral one,
 * and further items are dropped. The negative button carries the cancel text only when the dialog
 * is cancelable. press clicks, idles the main looper and reads back the label that
 * LayoutDialogClosed wrote into resultLabel. Keyboard checks go through the shadow
 * InputMethodManager.
 */
package com.nordenix.layoutdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.google.appinventor.components.runtime.util.YailList;
import com.nordenix.layoutdialog.example.Screen1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LayoutDialogTest {
    /**
     * JUnit makes a new instance for each test, so these initialisers give every test a fresh
     * screen with a hidden content view and default properties.
     */
    private final Screen1 screen = Robolectric.buildActivity(Screen1.class).setup().get();
    private final LayoutDialog layoutDialog = screen.layoutDialog1;
    /**
     * The view of the dialog body, which ShowDialog takes out of the screen layout and puts into
     * the dialog.
     */
    private final View content = screen.dialogArrangement.getView();
    private final InputMethodManager imm =
            (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);

    /**
     * The cancel text is always Cancel; for example, show(false, "OK", "Later") gives positive OK,
     * neutral Later and no negative button.
     */
    private AlertDialog show(boolean cancelable, Object... buttons) {
        layoutDialog.ShowDialog(screen.dialogArrangement, "Title", cancelable, "Cancel",
                new YailList(buttons));
        // Valid only because ShowDialog has just opened a dialog; otherwise this would be an older
        // dialog or null.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private String press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // The click posts its work, and idling runs it so that the close and the event have
        // happened before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // Every button closes the dialog, the negative one included.
        assertFalse(dialog.isShowing());
        return screen.resultLabel.getText().toString();
    }

    @Test
    public void showsHiddenArrangementMovedIntoDialogWithTwoButtons() {
        // The third label is dropped, and the markup in the first is rendered, so the button text
        // reads plain OK.
        AlertDialog dialog = show(false, "<b>OK</b>", "Later", "Third");

        assertTrue(dialog.isShowing());
        assertEquals("Title", shadowOf(dialog).getTitle());
        assertEquals(View.VISIBLE, content.getVisibility());
        // A shared root with the decor view proves that the arrangement's view now lives in the
        // dialog's window.
        assertSame(dialog.getWindow().getDecorView(), content.getRootView());
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Later", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        // The dialog is not cancelable, so there is no negative button despite the Cancel text.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        // Back leaves a dialog that is not cancelable open.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void emptyButtonListGivesNoButtons() {
        AlertDialog dialog = show(false);

        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
    }

    @Test
    public void pressedButtonHidesKeyboardClosesDialogAndReportsLabel() {
        AlertDialog dialog = show(false, "OK", "Later");
        // The keyboard is shown first, so the check after the press proves the press hid it.
        imm.showSoftInput(content, 0);

        assertEquals("Later", press(dialog, AlertDialog.BUTTON_NEUTRAL));
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void cancelButtonCancelsAndReportsItsText() {
        assertEquals("Cancel", press(show(true, "OK"), AlertDialog.BUTTON_NEGATIVE));
    }

    @Test
    public void backAndCancelDialogCloseWithNoEvent() {
        // CancelDialog with no dialog open must not throw.
        layoutDialog.CancelDialog();
        AlertDialog dialog = show(true, "OK");
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());

        dialog = show(false, "OK");
        // CancelDialog dismisses even a dialog that the user cannot cancel.
        layoutDialog.CancelDialog();

        assertFalse(dialog.isShowing());
        // Neither back nor CancelDialog raised LayoutDialogClosed, so the label was never set.
        assertEquals("", screen.resultLabel.getText().toString());
    }

    @Test
    public void topOverlayStandsAboveContentDialogAfterDialog() {
        View overlay = screen.overlayArrangement.getView();
        // Runs twice to prove the overlay can be placed again after the first dialog has closed.
        for (int shown = 0; shown < 2; shown++) {
            layoutDialog.TopOverLay(screen.overlayArrangement);
            assertSame(screen.overlayArrangement, layoutDialog.TopOverLay());
            AlertDialog dialog = show(false, "OK");

            RelativeLayout layout = (RelativeLayout) content.getParent();
            assertSame(layout, overlay.getParent());
            // A RelativeLayout draws later children on top, so the higher index puts the overlay
            // over the content, and ALIGN_PARENT_TOP pins it to the top edge.
            assertTrue(layout.indexOfChild(overlay) > layout.indexOfChild(content));
            assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) overlay.getLayoutParams())
                    .getRule(RelativeLayout.ALIGN_PARENT_TOP));
            assertSame(dialog.getWindow().getDecorView(), layout.getRootView());
            // Showing a dialog uses up the overlay property, so it must be set again before each
            // dialog.
            assertNull(layoutDialog.TopOverLay());
            press(dialog, AlertDialog.BUTTON_POSITIVE);
        }
    }

    @Test
    public void alertColorBecomesBackgroundThenResets() {
        layoutDialog.AlertColor(0xFF336699);
        assertEquals(0xFF336699, layoutDialog.AlertColor());
        AlertDialog dialog = show(false, "OK");

        // The custom colour keeps a floating dialog window, not a full-screen one.
        assertTrue(dialog.getWindow().isFloating());
        assertEquals(0xFF336699,
                ((ColorDrawable) dialog.getWindow().getDecorView().getBackground()).getColor());
        // AlertColor lasts for one dialog: afterwards it reads 0x00FFFFFF, a fully transparent
        // colour.
        assertEquals(0x00FFFFFF, layoutDialog.AlertColor());
    }

    @Test
    public void defaultThemeGivesNoColorBackground() {
        // With the default theme on, the window keeps the theme's background instead of a
        // ColorDrawable made from AlertColor.
        layoutDialog.AlertThemeDefault(true);
        assertTrue(layoutDialog.AlertThemeDefault());

        assertFalse(show(false, "OK").getWindow().getDecorView().getBackground() instanceof ColorDrawable);
    }

    @Test
    public void hideKeyboardHidesSoftInputOfViewWindow() {
        imm.showSoftInput(screen.resultLabel, 0);
        // A null view is ignored, so the keyboard stays up and nothing throws.
        layoutDialog.HideKeyboard(null);
        assertTrue(shadowOf(imm).isSoftInputVisible());

        // Any view in the window will do, since the keyboard is hidden through that window and not
        // through the focused field.
        layoutDialog.HideKeyboard(screen.resultLabel);

        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
