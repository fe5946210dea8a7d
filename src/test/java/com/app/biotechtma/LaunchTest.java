/*
 * Starts the splash screen with no saved credentials, lets it move on, and checks that the first
 * screen it launches is the login screen.
 */
package com.app.biotechtma;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.app.biotechtma.UI.LoginActivity;
import com.app.biotechtma.UI.Splashscreen;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The start: launches Splashscreen as the launcher does and prints the screen it reaches. */
public class LaunchTest extends ServerTest {

    @Test
    public void freshInstallReachesLogin() {
        Activity splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        // Advances the paused main looper's clock by 2.5 seconds, so work the splash posted for
        // later runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Screen reached: " + next.getComponent().getShortClassName());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
