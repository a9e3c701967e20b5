/*
 * Runs as a started foreground service that plays raw audio clips one after another with a single
 * MediaPlayer. A start intent with its action posts the notification, builds the clip list from
 * two preference files and plays the first clip. Each completion moves to the next clip, and after
 * the last one the service stops itself. On destroy it clears MainActivity.isSurahPlaying and
 * resets FragmentTwo's shared play item, so that page's toggle shows Play again.
 */
package com.QuranReading.islamicapp;

import Fragments.FragmentTwo;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * Plays the full surah in the foreground, as FragmentTwo saved it: the parts of the audio mix in
 * the order of its dialog, Arabic being the saved qari recording. Stops itself after the last part.
 */
public class NotificationService extends Service implements MediaPlayer.OnCompletionListener {

    /**
     * Only intents with this action start playback, and FragmentTwo's play item sends it.
     */
    private static final String ACTION_START_FOREGROUND =
            "com.yaseen.customnotification.action.startforeground";
    private static final String CHANNEL_ID = "surah_playback";

    private MediaPlayer mPlayer;
    private int[] parts;
    private int part;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or an intent with any other action, plays nothing.
        if (intent != null && ACTION_START_FOREGROUND.equals(intent.getAction())) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.ic_media_play)
                    .setContentTitle(getString(R.string.app_name))
                    .build();
            // Called before playback starts, so the audio runs under the foreground notification.
            startForeground(1, notification);

            parts = partsOfSavedMix();
            // A repeated start command restarts the mix from its first clip.
            part = 0;
            playPart();
        }
        // If the system kills the service, it is not recreated, so a killed mix does not resume on
        // its own.
        return START_NOT_STICKY;
    }

    /** The raw ids to play for the mix saved by FragmentTwo, 0 to 6 in its dialog's order. */
    private int[] partsOfSavedMix() {
        // The qari preference holds the raw resource id itself, not a dialog index. With nothing
        // saved, the sudais recording is used.
        int arabic = getSharedPreferences("selectedArrayQari2", MODE_PRIVATE)
                .getInt("arrayQari", R.raw.sudais);
        int urdu = R.raw.urdu;
        int english = R.raw.english;
        // For example, a saved 2 gives the saved Arabic recording and then English, two clips in
        // all.
        switch (getSharedPreferences("selectedArrayAudio2", MODE_PRIVATE).getInt("arrayAudio", 0)) {
            case 1:
                return new int[]{arabic, urdu};
            case 2:
                return new int[]{arabic, english};
            case 3:
                return new int[]{urdu, english};
            case 4:
                return new int[]{arabic};
            case 5:
                return new int[]{urdu};
            case 6:
                return new int[]{english};
            // Covers 0, an empty preference and any value outside 1 to 6, all of which play all
            // three parts.
            default:
                return new int[]{arabic, urdu, english};
        }
    }

    private void playPart() {
        // The finished clip's player is released before the next one is created, so at most one
        // player is held at a time.
        releasePlayer();
        mPlayer = MediaPlayer.create(this, parts[part]);
        mPlayer.setOnCompletionListener(this);
        mPlayer.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        part++;
        if (part < parts.length) {
            playPart();
        } else {
            // stopSelf leads to onDestroy, which releases the last player and resets the play
            // state.
            stopSelf();
        }
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        MainActivity.isSurahPlaying = false;
        // The shared item may be null, so its reset is guarded.
        if (FragmentTwo.play_icon != null) {
            FragmentTwo.play_icon.setIcon(android.R.drawable.ic_media_play);
            FragmentTwo.play_icon.setTitle(R.string.play);
        }
        super.onDestroy();
    }
}
