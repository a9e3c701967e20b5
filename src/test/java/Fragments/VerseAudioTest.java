/*
 * Robolectric checks of verse-by-verse playback on the verse-list page, through FragmentOne's
 * mPlayer. TestApp records each clip as a player receives it and makes every clip one second long,
 * so playFor(n) finishes n clips. Clips come from the VerseByVerse assets, in a folder per
 * language with Arabic under a qari subfolder, and are named by card number. The checks cover
 * order across cards, pause and resume, the mix and qari choices, jumping to a card, audio focus
 * and the activity lifecycle.
 */
package Fragments;

import static com.QuranReading.islamicapp.TestApp.CANCEL;
import static com.QuranReading.islamicapp.TestApp.OK;
import static com.QuranReading.islamicapp.TestApp.asset;
import static com.QuranReading.islamicapp.TestApp.choose;
import static com.QuranReading.islamicapp.TestApp.clips;
import static com.QuranReading.islamicapp.TestApp.menuItem;
import static com.QuranReading.islamicapp.TestApp.playFor;
import static com.QuranReading.islamicapp.TestApp.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;

import com.QuranReading.islamicapp.MainActivity;
import com.QuranReading.islamicapp.NotificationService;
import com.QuranReading.islamicapp.R;
import com.QuranReading.islamicapp.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VerseAudioTest {

    private MainActivity activity;
    private FragmentOne verses;
    private ListView list;

    @Before
    public void startApp() {
        activity = TestApp.start();
        // The verse page is the pager's first fragment.
        verses = (FragmentOne) activity.getSupportFragmentManager().getFragments().get(0);
        list = activity.findViewById(R.id.listView);
    }

    private void playAll() {
        select(activity, R.id.playallaudios);
    }

    private int playIcon() {
        // Reports which drawable the play item's icon was made from, which tells play and pause
        // apart.
        return shadowOf(menuItem(activity, R.id.playallaudios).getIcon()).getCreatedFromResId();
    }

    private boolean screenKeptOn() {
        return (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    private DataSource clip(String folder, int card) throws Exception {
        // Built the same way TestApp records asset clips, so the same path gives an equal entry.
        return asset("VerseByVerse/" + folder + "/" + card + ".mp3");
    }

    @Test
    public void playAllPlaysEveryFolderOfEachCardThenResets() throws Exception {
        playAll();
        assertTrue(verses.mPlayer.isPlaying());
        assertEquals(android.R.drawable.ic_media_pause, playIcon());
        assertTrue(screenKeptOn());
        // After three one-second clips, card 0 is done and card 1 is checked.
        playFor(3);
        assertEquals(1, list.getCheckedItemPosition());
        // The remaining nine clips finish, since four cards times three folders makes twelve.
        playFor(9);

        List<DataSource> expected = new ArrayList<>();
        for (int card = 0; card < 4; card++) {
            expected.add(clip("Arabic/basit", card));
            expected.add(clip("Urdu", card));
            expected.add(clip("English", card));
        }
        assertEquals(expected, clips);
        assertNull(verses.mPlayer);
        // At the end the player is released, card 0 is checked again and the keep-screen-on flag
        // is cleared.
        assertEquals(0, list.getCheckedItemPosition());
        assertEquals(android.R.drawable.ic_media_play, playIcon());
        assertFalse(screenKeptOn());
    }

    @Test
    public void playAllStopsTheServiceThenPausesAndResumes() {
        // With the full-surah service running, play all stops that service before it plays verses.
        TestApp.serviceRunning();
        playAll();
        assertEquals(NotificationService.class.getName(),
                shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        MediaPlayer player = verses.mPlayer;

        playAll();
        assertFalse(player.isPlaying());
        assertEquals(android.R.drawable.ic_media_play, playIcon());
        assertFalse(screenKeptOn());

        playAll();
        // Resume reuses the paused player, so no new clip is recorded.
        assertSame(player, verses.mPlayer);
        assertTrue(player.isPlaying());
        assertEquals(android.R.drawable.ic_media_pause, playIcon());
        assertEquals(1, clips.size());
    }

    @Test
    public void audioMixAndQariChooseTheFolders() throws Exception {
        select(activity, R.id.audio_selection);
        choose(2, OK); // Arabic + English
        select(activity, R.id.qari_selection);
        choose(1, OK); // Mishary
        select(activity, R.id.audio_selection);
        // Cancel keeps mix 2 saved.
        choose(6, CANCEL);
        playAll();
        // Two clips finish, and card 1's Arabic clip is already recorded because it has started.
        playFor(2);
        assertEquals(List.of(clip("Arabic/mishary", 0), clip("English", 0), clip("Arabic/mishary", 1)),
                clips);
    }

    @Test
    public void tapOrGoToAayatJumpsWhilePlayingAndOtherwiseStartsThereNext() throws Exception {
        playAll();
        list.performItemClick(null, 2, 2);
        // While playing, a tap starts the tapped card's first clip at once.
        assertEquals(clip("Arabic/basit", 2), clips.get(1));
        assertTrue(verses.mPlayer.isPlaying());

        select(activity, R.id.aayat_selection);
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.edit1)).setText("1");
        TestApp.press(OK);
        assertEquals(clip("Arabic/basit", 1), clips.get(2));

        playAll(); // pause
        list.performItemClick(null, 3, 3);
        // While paused, a tap drops the player, and the next play starts at that card.
        assertNull(verses.mPlayer);
        playAll();
        assertEquals(clip("Arabic/basit", 3), clips.get(3));
    }

    @Test
    public void focusLossAndPausingTheAppPausePlaybackAndClosingReleasesIt() {
        playAll();
        MediaPlayer player = verses.mPlayer;
        // A transient focus loss pauses playback and shows the play icon.
        verses.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(player.isPlaying());
        assertEquals(android.R.drawable.ic_media_play, playIcon());

        playAll();
        // A focus loss that allows ducking keeps playing.
        verses.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertTrue(player.isPlaying());
        // Pausing the activity pauses playback.
        TestApp.app.pause();
        assertFalse(player.isPlaying());
        assertEquals(android.R.drawable.ic_media_play, playIcon());

        TestApp.app.stop().destroy();
        // Stopping and destroying the activity releases the player.
        assertNull(verses.mPlayer);
    }
}
