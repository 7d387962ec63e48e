package com.rendavo.clock;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: starts the app as the launcher does, saves the window to
 * target/screens/start.png (a dialog on top to start-dialog.png) and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        Activity activity = Screens.launch();
        // The decor view covers the whole window, including the bars.
        View window = activity.getWindow().getDecorView();
        System.out.println("Saved " + Screens.save(window, "start").getAbsolutePath());
        System.out.print(Screens.texts(window));
        // The latest dialog may already be dismissed, so only a dialog still showing is saved.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // A dialog has its own window, so it is drawn from its own decor view.
            View dialogWindow = dialog.getWindow().getDecorView();
            System.out.println("Saved " + Screens.save(dialogWindow, "start-dialog").getAbsolutePath());
            System.out.print(Screens.texts(dialogWindow));
        }
    }
}
