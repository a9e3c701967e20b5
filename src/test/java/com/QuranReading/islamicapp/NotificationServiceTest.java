/*
 * Drives NotificationService with the start intent that FragmentTwo's play item sends, after
 * saving mix 2 and qari 1 through the dialogs. It checks the foreground notification, and that the
 * service plays the two saved clips in order and stops itself only after the last one. It also
 * checks that destroying the service resets the shared flag and the play item's title.
 */
package com.QuranReading.islamicapp;

import static com.QuranReading.islamicapp.TestApp.OK;
import static com.QuranReading.islamicapp.TestApp.choose;
import static com.QuranReading.islamicapp.TestApp.clips;
import static com.QuranReading.islamicapp.TestApp.menuItem;
import static com.QuranReading.islamicapp.TestApp.playFor;
import static com.QuranReading.islamicapp.TestApp.raw;
import static com.QuranReading.islamicapp.TestApp.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    @Test
    public void playsTheSavedMixInTheForegroundThenStopsAndResetsThePlayItem() {
        MainActivity activity = TestApp.startOnFullText();
        select(activity, R.id.audio_selection);
        choose(2, OK); // Arabic + English
        select(activity, R.id.qari_selection);
        choose(1, OK); // Shuraim
        select(activity, R.id.playallaudios);
        Intent intent = shadowOf(activity).getNextStartedService();

        // The service is built from the captured intent, so onStartCommand sees the start action.
        ServiceController<NotificationService> service =
                Robolectric.buildService(NotificationService.class, intent).create().startCommand(0, 1);
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        playFor(1);
        // After one clip of two, the service keeps running.
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        playFor(1);
        // Mix 2 gives the saved qari's recording, R.raw.shuraym, followed by English.
        assertEquals(Arrays.asList(raw(R.raw.shuraym), raw(R.raw.english)), clips);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        // Destroying the service runs onDestroy, which resets the flag and FragmentTwo's play
        // item.
        service.destroy();
        assertFalse(MainActivity.isSurahPlaying);
        assertEquals("Play", menuItem(activity, R.id.playallaudios).getTitle().toString());
    }
}
