/*
 * Starts the app's launcher screen and checks that it runs under BaseApplication, shows its title
 * text and then hands on to LoginActivity and finishes.
 */
package com.milanix.sports.ui.home;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milanix.sports.ui.BaseApplication;
import com.milanix.sports.ui.login.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void startsUnderTheAppsApplicationWithItsLayoutAndHandsOnToLogin() {
        Application app = RuntimeEnvironment.getApplication();
        // Holds for TestBaseApplication too, since it extends BaseApplication.
        assertTrue(app instanceof BaseApplication);

        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The launcher's text is the first child of the layout root inside the content frame.
        View launcher = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals("运动手环", ((TextView) launcher).getText().toString());

        // getNextStartedActivity also removes the intent from the queue of started activities.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
