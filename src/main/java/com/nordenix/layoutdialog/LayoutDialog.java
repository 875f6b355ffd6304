/*
 * Shows an AlertDialog whose body is an App Inventor arrangement's view, optionally with a second
 * arrangement pinned over its top edge. The theme flag, background color and overlay are set first
 * through the property setters, and ShowDialog reads them. ShowDialog moves the views out of their
 * current parents, builds the dialog, adds up to three buttons, shows it, and then resets the
 * overlay and color. Each button click hides the soft keyboard and raises LayoutDialogClosed with
 * that button's label. The most recently built dialog is kept in a field so that CancelDialog can
 * close it.
 */
package com.nordenix.layoutdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.PropertyCategory;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.HVArrangement;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.util.YailList;

@DesignerComponent(version = 1,
        category = ComponentCategory.EXTENSION,
        description = "An extension to show dialog from layout." +
                "<br>Made by Alex Example." +
                "<br><p><a href = \"https://downloads.example/layoutdialog.aix\" target = \"_blank\">Download Latest Version</a> " +
                "<br><p><a href = \"https://docs.example/layoutdialog\" target = \"_blank\">Documentation</a>",

        nonVisible = true,
        iconName = "http://images.example/layoutdialog-icon.png")

@SimpleObject(external = true)

public class LayoutDialog extends AndroidNonvisibleComponent implements Component {

    private ComponentContainer container;
    private Context context;
    /**
     * Holds the same context cast to Activity; it is the dialog builder's context and the source
     * of the input method service, so the component needs an Activity-backed container.
     */
    private final Activity activity;
    /**
     * Holds the most recent dialog built by ShowDialog; it stays null until the first call, which
     * is why CancelDialog checks it.
     */
    private AlertDialog dialog;
    private boolean defaultTheme;
    private int alertColor;
    /**
     * Holds the arrangement laid over the dialog content; null means the content view becomes the
     * dialog view directly, with no shared container.
     */
    private HVArrangement topOverlay = null;
    /**
     * Is created once and reused as the dialog view whenever an overlay is set, holding the
     * content first and then the overlay.
     */
    private RelativeLayout overlayLayout;
    /**
     * overlayParams pins a child to its parent's top edge with full width; contentParams has no
     * position rules.
     */
    private RelativeLayout.LayoutParams overlayParams , contentParams;

    /**
     * Builds the shared layout objects once, then applies the defaults through the setters: no
     * overlay, custom theme, and color 0xFFFFFF, whose alpha byte is zero, so that ARGB value is
     * fully transparent white.
     */
    public LayoutDialog(ComponentContainer container) {
        super(container.$form());
        this.container = container;
        this.context = container.$context();
        this.activity = (Activity) container.$context();
        overlayLayout = new RelativeLayout(activity);
        // overlayLayout fills the dialog width and takes the height of its children.
        overlayLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        overlayParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        overlayParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        contentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TopOverLay(null);
        AlertThemeDefault(false);
        AlertColor(0xFFFFFF);
    }

    @SimpleProperty(category = PropertyCategory.APPEARANCE ,
            userVisible = true)
    public boolean AlertThemeDefault() {
        return defaultTheme;
    }

    @DesignerProperty(editorType = "boolean", defaultValue = "False")
    @SimpleProperty(userVisible = true)
    public void AlertThemeDefault(boolean defaultTheme) {
        this.defaultTheme = defaultTheme;
    }

    @SimpleProperty(
            description = "The color of alert dialog.",
            category = PropertyCategory.APPEARANCE)
    public int AlertColor() {
        return alertColor;
    }

    @DesignerProperty(editorType = "color", defaultValue = "&H00FFFFFF")
    @SimpleProperty
    public void AlertColor(int argb) {
        this.alertColor = argb;
    }

    @SimpleProperty(description = "",
            category = PropertyCategory.BEHAVIOR)
    public HVArrangement TopOverLay() {
        return topOverlay;
    }

    @SimpleProperty(description = "", category = PropertyCategory.BEHAVIOR)
    public void TopOverLay (HorizontalArrangement top) {
        topOverlay = top;
    }

    /**
     * Builds a fresh dialog on each call and replaces the stored reference. For example, buttons
     * ["OK","Later","Extra"] with cancelable true gives positive OK, neutral Later and negative
     * cancelButtonText, and Extra is dropped.
     */
    @SimpleFunction
    public void ShowDialog(final HVArrangement arrangement, String title, final boolean cancelable, final
          String cancelButtonText, YailList buttons) {

     // overlayLayout is reused for every dialog, and a view can have only one parent, so it is
     // detached from the previous dialog's window before it is filled again. Otherwise adding it to
     // a new dialog throws IllegalStateException.
     if (overlayLayout.getParent() != null) {
              ((ViewGroup)overlayLayout.getParent()).removeView(overlayLayout);
     }
      // contentParams has no rules, so the content sits at the top-left of overlayLayout,
      // underneath the overlay.
      arrangement.getView().setLayoutParams(contentParams);
     // The labels are captured in a final array so the click listeners, which run later, report
     // the same strings that were shown.
     final String[] dialogButtons = buttons.toStringArray();
        // create() rather than show() leaves the window background, view and buttons open to
        // configuration before the dialog appears.
        dialog = new AlertDialog.Builder(activity).create();
        if (!defaultTheme) {
           dialog.getWindow().setBackgroundDrawable(new ColorDrawable(alertColor));
        }
        if (!(title.equals(null))) {
            dialog.setTitle(title);
        }
        // Clears the children left from the previous dialog so they don't reappear beside the new
        // content.
        overlayLayout.removeAllViews();
        // The arrangement normally sits in the screen's layout; it must leave that parent before
        // it can join the dialog, so it vanishes from the screen while shown here.
        if (arrangement.getView().getParent() != null) {
            ((ViewGroup)arrangement.getView().getParent()).removeView(arrangement.getView());
        }
        // An arrangement hidden on the screen is made visible, otherwise the dialog body would be
        // empty.
        if (arrangement.getView().getVisibility() != View.VISIBLE) {
            arrangement.getView().setVisibility(View.VISIBLE);
        }

        if (topOverlay == null) {
            if (arrangement.getView().getVisibility() != View.VISIBLE) {
                arrangement.getView().setVisibility(View.VISIBLE);
            }
            dialog.setView(arrangement.getView());

        } else if (topOverlay != null) {
            // Pins the overlay to the top with full width before it is added.
            topOverlay.getView().setLayoutParams(overlayParams);
            if (topOverlay.getView().getVisibility() != View.VISIBLE) {
                topOverlay.getView().setVisibility(View.VISIBLE);
            }
            // Like the content, the overlay is taken out of its screen parent first, since a view
            // can have only one parent.
            if (topOverlay.getView().getParent() != null) {
                ((ViewGroup) topOverlay.getView().getParent()).removeView(topOverlay.getView());
            }
            // Order matters here: RelativeLayout draws later children on top, so the overlay added
            // second sits above the content, pinned to the top by overlayParams.
            overlayLayout.addView(arrangement.getView());
            overlayLayout.addView(topOverlay.getView());
            dialog.setView(overlayLayout);
        } else if (topOverlay != null) {
            topOverlay.getView().setLayoutParams(overlayParams);
            if (topOverlay.getView().getVisibility() != View.VISIBLE) {
                topOverlay.getView().setVisibility(View.VISIBLE);
            }
            if (topOverlay.getView().getParent() != null) {
                ((ViewGroup) topOverlay.getView().getParent()).removeView(topOverlay.getView());
            }
            overlayLayout.addView(arrangement.getView());
            overlayLayout.addView(topOverlay.getView());
            dialog.setView(overlayLayout);
        }


        // The first list entry becomes the positive button. An empty list gives no positive
        // or neutral button. Labels go through Html.fromHtml, so they may contain markup.
        if (dialogButtons.length != 0 && dialogButtons[0] != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, Html.fromHtml(dialogButtons[0]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Hides the keyboard first, using the content's window token, so a text box
                    // inside the dialog doesn't leave the keyboard up after the dialog closes.
                    HideKeyboard(arrangement.getView());
                    LayoutDialogClosed(dialogButtons[0]);
                }
            });
        }
        // The second entry becomes the neutral button. Entries past the second are ignored.
        if (dialogButtons.length != 0 && dialogButtons.length != 1) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, Html.fromHtml(dialogButtons[1]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    HideKeyboard(arrangement.getView());
                    LayoutDialogClosed(dialogButtons[1]);
                }
            });
        }
        // A cancelable dialog gets a negative button with cancelButtonText. Back or
        // outside-touch dismissal stays enabled then, and fires no LayoutDialogClosed event.
        if (cancelable) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelButtonText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    HideKeyboard(arrangement.getView());
                    dialog.cancel();
                    LayoutDialogClosed(cancelButtonText);
                }
            });
        } else {
            // Reached only when cancelable is false; Back and outside touches then do nothing, so
            // only the listed buttons or CancelDialog close it.
            dialog.setCancelable(cancelable);
        }
        dialog.show();
        // Reset per-dialog settings to their defaults
        TopOverLay(null);
        // Only the overlay and color are reset here; AlertThemeDefault keeps whatever value it
        // last had.
        AlertColor(0xFFFFFF);

    }

    @SimpleFunction
    public void CancelDialog() {
        // Acts only on the last dialog shown, since earlier ones are no longer referenced, and
        // does nothing before the first ShowDialog.
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @SimpleEvent
    public void LayoutDialogClosed(String button) {
        // Raises the block event with the clicked button's label; for the negative button that
        // label is cancelButtonText.
        EventDispatcher.dispatchEvent(this, "LayoutDialogClosed", button);
    }

    public void HideKeyboard (View view) {
      if (view != null) {
            // The window token comes from the given view, so the keyboard is hidden for the window
            // that view is attached to; flags of 0 request no special hiding mode.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
