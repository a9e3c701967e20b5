/*
 * Robolectric checks of the full-text page, opened through TestApp.startOnFullText. They cover the
 * translation spinner and its saved choice, and the play item that starts and stops
 * NotificationService and sets MainActivity.isSurahPlaying. They also cover the audio mix and qari
 * dialogs, which write the preferences NotificationService reads, and the store and privacy links.
 */
package Fragments;

import static com.QuranReading.islamicapp.TestApp.CANCEL;
import static com.QuranReading.islamicapp.TestApp.OK;
import static com.QuranReading.islamicapp.TestApp.choose;
import static com.QuranReading.islamicapp.TestApp.idle;
import static com.QuranReading.islamicapp.TestApp.menuItem;
import static com.QuranReading.islamicapp.TestApp.select;
import static com.QuranReading.islamicapp.TestApp.serviceRunning;
import static com.QuranReading.islamicapp.TestApp.startOnFullText;
import static com.QuranReading.islamicapp.TestApp.startedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.QuranReading.islamicapp.MainActivity;
import com.QuranReading.islamicapp.NotificationService;
import com.QuranReading.islamicapp.R;
import com.QuranReading.islamicapp.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentTwoTest {

    @Test
    public void translationSpinnerShowsTheChosenTextAndKeepsIt() {
        MainActivity activity = startOnFullText();
        // With nothing saved, the Arabic text shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.arabic_txt).getVisibility());
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(2);
        // Idling lets the posted selection callback run before the views are checked.
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.english_txt).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.arabic_txt).getVisibility());

        // A new activity reads the saved spinner position, so position 2 comes back with only the
        // English text shown.
        activity = startOnFullText();
        assertEquals(2, ((Spinner) activity.findViewById(R.id.spinner)).getSelectedItemPosition());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.english_txt).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.urdu_txt).getVisibility());
    }

    @Test
    public void playStartsTheServiceAndStopStopsIt() {
        MainActivity activity = startOnFullText();
        select(activity, R.id.playallaudios);
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        // The action must match NotificationService's start action, or the service plays nothing.
        assertEquals("com.yaseen.customnotification.action.startforeground", started.getAction());
        assertEquals("Stop", menuItem(activity, R.id.playallaudios).getTitle().toString());
        // The play item switches to Stop and sets the shared flag.
        assertTrue(MainActivity.isSurahPlaying);

        // Marks the service as running, so the next tap stops it instead of starting it again.
        serviceRunning();
        select(activity, R.id.playallaudios);
        assertEquals(NotificationService.class.getName(),
                shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        assertFalse(MainActivity.isSurahPlaying);

        // A page made while the service runs shows Stop from the start.
        activity = startOnFullText();
        assertEquals("Stop", menuItem(activity, R.id.playallaudios).getTitle().toString());
    }

    @Test
    public void mixAndQariDialogsSaveOnOkOnly() {
        MainActivity activity = startOnFullText();
        select(activity, R.id.audio_selection);
        // Mix item 3 is saved as index 3 when OK is pressed.
        choose(3, OK);
        select(activity, R.id.qari_selection);
        // The qari choice is saved as the raw resource id, here R.raw.shuraym for item 1.
        choose(1, OK);
        select(activity, R.id.audio_selection);
        // Cancel leaves the saved mix at 3.
        choose(5, CANCEL);

        assertEquals(3, activity.getSharedPreferences("selectedArrayAudio2", Context.MODE_PRIVATE)
                .getInt("arrayAudio", -1));
        assertEquals(R.raw.shuraym, activity.getSharedPreferences("selectedArrayQari2",
                Context.MODE_PRIVATE).getInt("arrayQari", -1));
    }

    @Test
    public void suggestionOpensTheStorePageAndPrivacyItsPage() {
        MainActivity activity = startOnFullText();
        select(activity, R.id.suggestion);
        // OK on the suggestion dialog opens the store page.
        TestApp.press(OK);
        assertEquals("market://details?id=com.QuranReading.islamicapp", startedActivity().getDataString());
        select(activity, R.id.privacy);
        Intent privacy = startedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https", privacy.getData().getScheme());
    }
}
