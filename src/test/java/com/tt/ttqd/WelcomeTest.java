/*
 * Checks the splash screen's agreement dialog: confirming leads to LoginActivity after a delay and
 * later launches skip the dialog, while cancelling closes the screen with nothing started.
 */
package com.tt.ttqd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.tt.ttqd.view.LoginActivity;
import com.tt.ttqd.view.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The splash screen with its agreement dialog. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Test
    public void agreeingOpensLoginAndLaterLaunchesSkipTheDialog() {
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.confirm).performClick();
        // Advances the looper 1500 ms, because LoginActivity is expected to start only after a
        // delay.
        TestSupport.idleFor(1500);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // The number of dialogs shown so far. An unchanged count after the second launch shows
        // that the agreement was remembered.
        int shown = ShadowDialog.getShownDialogs().size();
        WelcomeActivity again = Robolectric.setupActivity(WelcomeActivity.class);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        TestSupport.idleFor(1500);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancellingClosesTheScreen() {
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertTrue(welcome.isFinishing());
        // Even after the delay has passed, nothing has been started.
        TestSupport.idleFor(1500);
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
    }
}
