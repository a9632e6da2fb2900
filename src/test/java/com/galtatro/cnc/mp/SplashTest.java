/*
 * A single test resolves the launcher activity from the manifest, builds SPLASH with that intent
 * and steps the main looper's clock to check the fade and the delayed start of MainActivity.
 */
package com.galtatro.cnc.mp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start: a launcher opens SPLASH, which fades its welcome in and then opens the main list. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void launcherOpensSplashThenMainList() {
        // setPackage limits the lookup to this app.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launch, 0);
        assertEquals(SPLASH.class.getName(), launcher.activityInfo.name);

        // Making the intent explicit mirrors what the launcher starts.
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        SPLASH splash = Robolectric.buildActivity(SPLASH.class, launch).setup().get();
        TextView bienvenue = splash.findViewById(R.id.bienvenue);
        assertEquals(0f, bienvenue.getAlpha(), 0f);

        // Advancing 3.1 s runs animation frames and delayed posts due by then: the fade has ended,
        // but the next screen is not yet started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(1f, bienvenue.getAlpha(), 0f);
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // At 4.5 s in total the start has happened, so it is scheduled between 3.1 and 4.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Opening MainActivity from that intent checks that the hand-over works.
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }
}
