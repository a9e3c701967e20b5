/*
 * Shows three parallel string arrays (Arabic, Urdu, English) as a list of cards and plays each
 * card's audio from the app's assets, verse by verse. A tap, the "go to" dialog or the play/pause
 * menu item sets the current row and starts playback through playSoundFromAsset, and a completion
 * listener then walks through the selected audio folders for that row before moving to the next
 * row. The current row, folder index and player are shared fields that the click handler, menu,
 * dialogs, completion chain and audio focus callback all read and change. Audio mix and reciter
 * choices are kept in SharedPreferences and read again every time a clip starts.
 */
package Fragments;

import Classes.DataModel;

import CyveLio.CardsAdapter;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.QuranReading.islamicapp.MainActivity;
import com.QuranReading.islamicapp.NotificationService;
import com.QuranReading.islamicapp.R;

import java.util.ArrayList;

public class FragmentOne extends Fragment implements AudioManager.OnAudioFocusChangeListener {

    public static boolean isAdshownFragmentOne = false;
    ListView listview;
    private String[] arabicArray;
    private String[] urduArray;
    private String[] englishArray;
    /**
     * Rebuilt from the three string arrays on every onCreateView, so it always mirrors the current
     * resources.
     */
    private static ArrayList<DataModel> data;

    public FragmentOne() {
        //Empty Constructor

    }

    MediaPlayer mPlayer;
    /**
     * Current row. It is the list position, the file number in the asset path and the number shown
     * in shared text.
     */
    private int cardviewNo = 0;
    /**
     * Shared by both selection dialogs, so each dialog reloads it from its own preferences before
     * showing.
     */
    private int radioButtonPosition;
    MenuItem menuPlay;
    /**
     * Index into the folder list returned by getArrayFromSelection for the current row; reset to 0
     * whenever the row changes.
     */
    private int audioFolder = 0;
    /**
     * Number of folders in the current audio selection; the completion listener compares
     * audioFolder against it.
     */
    private int maxFolder;

    @Override
    public void onAttach(Context context) {
        // Without this the fragment's options menu is not inflated, and menuPlay, used by the
        // completion, pause and focus code, would stay unset.
        setHasOptionsMenu(true);
        super.onAttach(context);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_layout_one, container, false);

        arabicArray = getResources().getStringArray(R.array.arabic_array);
        urduArray = getResources().getStringArray(R.array.urdu_array);
        englishArray = getResources().getStringArray(R.array.english_array);

        data = new ArrayList<>();
        // Indexes all three arrays by the Arabic array's length, so the Urdu and English arrays
        // must have at least as many entries.
        for (int i = 0; i < arabicArray.length; i++) {
            data.add(new DataModel(arabicArray[i], urduArray[i], englishArray[i]));
        }
        CardsAdapter adapter = new CardsAdapter(getActivity(), data);

        listview = v.findViewById(R.id.listView);
        listview.setAdapter(adapter);
        //OnclickListener on cardview list Item
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Moves the current row to the tapped card and restarts from its first folder.
                MainActivity.clickCounter++;
                cardviewNo = position;
                audioFolder = 0;
                listview.setItemChecked(cardviewNo, true);
                listview.setSelection(cardviewNo);

                // While audio is playing the tapped row starts at once; otherwise any paused
                // player is released, so the next play press takes the null-player branch and
                // starts fresh from this row.
                if (mPlayer != null && mPlayer.isPlaying()) {
                    playSoundFromAsset(cardviewNo);
                    // Each playSoundFromAsset call creates a new MediaPlayer, so the completion
                    // listener has to be attached again after every call.
                    onAudioCompleteListner();
                } else {
                    stopPlaying();
                }

            }
        });

        // Registers this fragment as the focus listener, so onAudioFocusChange can pause playback
        // when another app takes audio.
        requestAudioFocus();
        return v;
    }

    // Method to continue play next Aayat after Finishing current Aayat
    private void onAudioCompleteListner() {
        // Chains playback: when one clip ends, the next folder of the same row plays; after the
        // last folder, the next row starts from folder 0.
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Example with selection 0 and maxFolder 3: folders 0, 1, 2 play for one row, and
                // the callback after folder 2 makes audioFolder 3, which moves on to the next row.
                audioFolder++;
                if (audioFolder < maxFolder) {
                    playSoundFromAsset(cardviewNo);
                    onAudioCompleteListner();
                } else {
                    // Past the last row, playback ends and everything resets to row 0 with the
                    // play icon shown.
                    cardviewNo++;
                    if (cardviewNo < arabicArray.length) {
                        audioFolder = 0;
                        listview.setItemChecked(cardviewNo, true);
                        listview.setSelection(cardviewNo);
                        Log.e("cardviewNo", cardviewNo + "");
                        playSoundFromAsset(cardviewNo);
                        onAudioCompleteListner();
                    } else {
                        stopPlaying();
                        menuPlay.setIcon(android.R.drawable.ic_media_play);
                        listview.setItemChecked(0, true);
                        listview.setSelection(0);
                        cardviewNo = 0;
                        audioFolder = 0;
                        MainActivity.isSurahPlaying = false;
                        //Release the screen to sleep mode
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                }
            }
        });
    }

    /**
     * Maps the saved audio choice (0 to 6, same order as the audio dialog items) to the folders
     * played in sequence for each row. Any other value leaves the array empty.
     */
    private String[] getArrayFromSelection(int answer) {
        String[] languages = {};
        // Reciter subfolder comes from preferences, default "basit", so a change in the reciter
        // dialog takes effect on the next clip.
        String qariFolder = "Arabic/" + loadArraySelectionQari("arrayQari");

        switch (answer) {
            case 0:
                languages = new String[]{qariFolder, "Urdu", "English"};
                break;
            case 1:
                languages = new String[]{qariFolder, "Urdu"};
                break;
            case 2:
                languages = new String[]{qariFolder, "English"};
                break;
            case 3:
                languages = new String[]{"Urdu", "English"};
                break;
            case 4:
                languages = new String[]{qariFolder};
                break;
            case 5:
                languages = new String[]{"Urdu"};
                break;
            case 6:
                languages = new String[]{"English"};
                break;
        }
        return languages;
    }

    //Method to play sound from assets folder
    private void playSoundFromAsset(int cardviewNo) {
        // Re-reads the audio choice on every clip, so a selection made mid-playback applies from
        // the next clip and maxFolder follows it.
        int selectionOfAudio = loadArraySelectionAudio("arrayAudio");
        String[] folderName = getArrayFromSelection(selectionOfAudio);
        maxFolder = folderName.length;

        // Releases the previous player before creating a new one, so only one player exists at a
        // time.
        stopPlaying();
        mPlayer = new MediaPlayer();
        // Example: selection 2, reciter "mishary", row 5, audioFolder 1 gives
        // "VerseByVerse/English/5.mp3".
        String path = "VerseByVerse/" + folderName[audioFolder] + "/" + cardviewNo + ".mp3";

        // If the asset cannot be opened or prepared, the exception is dropped and the new player
        // is left unstarted, so no completion callback follows and the chain stops there.
        try {
            AssetFileDescriptor descriptor = getActivity().getAssets().openFd(path);
            mPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();

            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
        }
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.frag_one_menu, menu);
        // Kept so playback code elsewhere can switch this item between the play and pause icons.
        menuPlay = menu.findItem(R.id.playallaudios);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {


            case R.id.playallaudios:
                MainActivity.clickCounter++;

                // Stops the notification service, if running, before this fragment plays its own
                // audio.
                if (isServiceRunning()) {
                    Intent intent = new Intent(getActivity(), NotificationService.class);
                    getActivity().stopService(intent);
                }

                // Three states: no player starts the current row from scratch, a playing player is
                // paused, and a paused player resumes where it stopped.
                if (mPlayer == null) {

                    Log.e("checkPlay", "mPlayer == null");
                    menuPlay.setIcon(android.R.drawable.ic_media_pause);
                    listview.setItemChecked(cardviewNo, true);
                    listview.setSelection(cardviewNo);
                    playSoundFromAsset(cardviewNo);
                    onAudioCompleteListner();

                    //Keep the screen awake until media finishes
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                    MainActivity.isSurahPlaying = true;
                } else if (mPlayer.isPlaying()) {

                    Log.e("checkPlay", "if");
                    mPlayer.pause();
                    menuPlay.setIcon(android.R.drawable.ic_media_play);

                    //Release the screen to sleep mode
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                    MainActivity.isSurahPlaying = false;
                } else {

                    Log.e("checkPlay", "else");
                    // Resumes the same player instance, whose completion listener is already
                    // attached, so the chain continues.
                    mPlayer.start();
                    menuPlay.setIcon(android.R.drawable.ic_media_pause);

                    //Keep the screen awake until media finishes
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                    MainActivity.isSurahPlaying = true;
                }

                return true;

            case R.id.audio_selection:
                showAudioSelectionDialog();

                return true;

            case R.id.qari_selection:
                showQariSelectionDialog();

                return true;

            case R.id.aayat_selection:
                showAayatSelectionDialogue();

                return true;


            case R.id.privacy:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-developer.example/Surah-Yaseen-Mp3/README.md"));
                    startActivity(intent);
                } catch (Exception e) {
                }

                return true;

            case R.id.suggestion:
                contentSuggestionDialogue();

                return true;

            case R.id.share:
                shareTranslations();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void contentSuggestionDialogue() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

        // set Dialog Title
        alertDialog.setTitle("Attention!");

        // set Dialog Message
        alertDialog
                .setMessage("Application is tested and verified, as we are humans, if you find any mistake in the content, feel free to inform us in the comment section. Thank you!");

        alertDialog.setPositiveButton("Suggest ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Builds a store link from this app's own package name; if no app handles it,
                    // the exception is ignored.
                    String packageName = getActivity().getPackageName();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + packageName));
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog alertD = alertDialog.create();
        alertD.show();
    }

    //Method to set Aayat number of File folder as user wants
    private void showAayatSelectionDialogue() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.custom_dialog, null);
        dialogBuilder.setView(dialogView);

        final EditText edt = dialogView.findViewById(R.id.edit1);

        // The top of the range is the last index of the Arabic array, so row 0 cannot be reached
        // through this dialog.
        dialogBuilder.setTitle("Go to Aayat (1 - " + (arabicArray.length - 1) + " )");
        dialogBuilder.setMessage("Enter Aayat Number");

        dialogBuilder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // Empty input, zero and numbers of over nine digits show the range message instead
                // of being parsed.
                if (edt.getText().toString().matches("0*[1-9][0-9]{0,8}")) {
                    // The upper limit arabicArray.length - 1 is compared here.
                    if (Integer.parseInt(edt.getText().toString()) <= (arabicArray.length - 1)) {
                        // The regex allows at most nine digits, so the parse cannot overflow int;
                        // "007" gives 7.
                        int goToAayatNumber = Integer.parseInt(edt.getText().toString());
                        goToAayatNumber(goToAayatNumber);
                        dialog.cancel();
                    } else {
                        Toast.makeText(getActivity(), "Choose Aayat Between 1 to " + (arabicArray.length - 1),
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Choose Aayat Between 1 to " + (arabicArray.length - 1),
                            Toast.LENGTH_LONG).show();
                }
            }
        });
        dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                // Hides the keyboard opened for the number field before the dialog closes.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edt.getWindowToken(), 0);

                dialog.cancel();
            }
        });
        AlertDialog b = dialogBuilder.create();
        b.show();
    }

    //Method to move to specific Aayat and play media with next Aayats
    private void goToAayatNumber(int goToAayatNumber) {
        // Like a list tap: the row moves, and audio restarts there only if it was playing,
        // otherwise any paused player is released.
        cardviewNo = goToAayatNumber;
        audioFolder = 0;
        listview.setItemChecked(cardviewNo, true);
        listview.setSelection(cardviewNo);

        if (mPlayer != null && mPlayer.isPlaying()) {
            playSoundFromAsset(cardviewNo);
            onAudioCompleteListner();
        } else {
            stopPlaying();
        }

    }

    // Method to show Qari selection in Alert Dialog
    private void showQariSelectionDialog() {
        // Item order matches qariVoice, so a radio index picks the folder name at the same
        // position.
        CharSequence[] items = new CharSequence[]{"Qari Abdul Basit Voice", "Qari Saud Al-Mishary Voice"};
        String[] qariVoice = new String[]{"basit", "mishary"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Qari Voice");
        // Start from the saved choice so OK without a new pick keeps it
        radioButtonPosition = loadRadioBtnPositionQari("id");
        // A radio click only updates the field; nothing is saved until OK.
        builder.setSingleChoiceItems(items, radioButtonPosition, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                radioButtonPosition = which;
            }
        });
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveRadioBtnPositionQari(radioButtonPosition);
                // Stores the index (to tick the radio next time) and the folder name (to build
                // paths) in two separate preference files.
                saveArraySelectionQari(qariVoice[radioButtonPosition]);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    //Method to show Audio Selection Dialog
    public void showAudioSelectionDialog() {
        // Order must match the cases of getArrayFromSelection, since the chosen index is stored
        // and later passed there.
        final CharSequence[] items = new CharSequence[]{"Arabic + Urdu + English", "Arabic + Urdu",
                "Arabic + English", "Urdu + English", "Arabic", "Urdu", "English"};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Audio Sample");

        // Start from the saved choice so OK without a new pick keeps it
        radioButtonPosition = loadRadioBtnPositionAudio("id");
        builder.setSingleChoiceItems(items, radioButtonPosition, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                radioButtonPosition = which;
            }
        });
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveRadioBtnPositionAudio(radioButtonPosition);
                // Stores the same index twice: once as the radio position, once as the selection
                // that getArrayFromSelection reads.
                saveArraySelectionAudio(radioButtonPosition);
                // Updates maxFolder at once, so a running completion chain uses the new folder
                // count.
                String[] folderName = getArrayFromSelection(loadArraySelectionAudio("arrayAudio"));
                maxFolder = folderName.length;
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    //Method to show translation selection and share it
    private void shareTranslations() {

        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("Arabic");
        arrayList.add("Urdu");
        arrayList.add("English");
        arrayList.add("All Translations");

        // Items 0 to 3 map to Arabic, Urdu, English and all three joined by blank lines.
        CharSequence[] allTranslations = arrayList.toArray(new CharSequence[arrayList.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Choose Translations To Share");
        builder.setItems(allTranslations, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Both if chains test the same index, and each value from 0 to 3 matches exactly
                // one branch, so only one share runs per pick.
                if (which == 0) {
                    // Text is taken at the current row, so it shares whichever card was last
                    // tapped, chosen or played.
                    String shareText = "Surah Yaseen - Aayat No " +
                            cardviewNo + "\n" + "\n" + arabicArray[cardviewNo];
                    shareIntent(shareText);
                } else if (which == 1) {
                    String shareText = "Surah Yaseen - Aayat No " + cardviewNo + "\n" + "\n" + urduArray[cardviewNo];
                    shareIntent(shareText);
                }
                if (which == 2) {
                    String shareText = "Surah Yaseen - Aayat No " + cardviewNo + "\n" + "\n" + englishArray[cardviewNo];
                    shareIntent(shareText);
                } else if (which == 3) {
                    String shareText = "Surah Yaseen - Aayat No " + cardviewNo + "\n\n" +
                            arabicArray[cardviewNo] + "\n\n" +
                            urduArray[cardviewNo] + "\n\n" +
                            englishArray[cardviewNo];
                    shareIntent(shareText);
                }
            }
        });
        builder.setCancelable(true);

        builder.setNegativeButton(getActivity().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    //Method to share selected translations through Intent
    private void shareIntent(String shareText) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // Concatenating with "" makes sure the extra is a String.
        intent.putExtra(Intent.EXTRA_TEXT, "" + shareText);
        intent.setType("text/plain");
        // The chooser lets the user pick a target app, titled with the app name.
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.app_name)));
    }

    //Method to check if service is running or not
    private boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        // Compares class names of all running services reported by ActivityManager with
        // NotificationService.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (NotificationService.class
                    .getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    //Method to stop media player
    private void stopPlaying() {
        // Setting the field to null is what other methods test to know there is no player; the
        // null check makes repeat calls harmless.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the player so audio does not continue after the fragment is destroyed.
        stopPlaying();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Method to pause media when onPause
        if (mPlayer != null && mPlayer.isPlaying()) {
            // Pauses but keeps the player, so the play item can resume from the same position.
            mPlayer.pause();
            menuPlay.setIcon(android.R.drawable.ic_media_play);

            Log.e("ContentValues", "onPause");
        }
        super.onPause();
    }

    private void requestAudioFocus() {
        AudioManager am = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // Asks for lasting focus on the music stream.
        am.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // A lasting or transient loss pauses playback. The other focus changes are logged only.
        switch (focusChange) {
            // Ducking is only logged; playback continues at the same volume here.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                Log.e("ContentValues", "5 = AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                Log.e("ContentValues", "3 = AUDIOFOCUS_LOSS");
                // Falls through, to pause as a transient loss does.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                Log.e("ContentValues", "4 = AUDIOFOCUS_LOSS_TRANSIENT");
                // Only pauses when audio is actually playing, so a focus loss while stopped
                // changes nothing.
                if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.pause();
                    menuPlay.setIcon(android.R.drawable.ic_media_play);
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                Log.e("ContentValues", "0 = AUDIOFOCUS_GAIN");
                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                Log.e("ContentValues", "1 = AUDIOFOCUS_GAIN_TRANSIENT");
                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                Log.e("ContentValues", "2 = AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
                break;

        }
    }

    //Method to save Radio Button position to SharedPref.
    private void saveRadioBtnPositionAudio(int id) {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences
                ("RadioBtnPositionAudio", Context.MODE_PRIVATE);

        SharedPreferences.Editor sharedPreferenceEditor = sharedPreferences.edit();
        // Clearing first means the file only ever holds this one key.
        sharedPreferenceEditor.clear();
        sharedPreferenceEditor.putInt("id", id);
        // commit writes synchronously, so a load right after sees the new value.
        sharedPreferenceEditor.commit();
    }

    //Method to Load Radio Button Position from SharedPref. and set to RadioButton Checked()
    private int loadRadioBtnPositionAudio(String id) {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences
                ("RadioBtnPositionAudio", Context.MODE_PRIVATE);
        // Returns 0, the first radio item, when nothing has been saved yet.
        return sharedPreferences.getInt(id, 0);
    }

    private void saveArraySelectionAudio(int arrayAudio) {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences
                ("selectedArrayAudio", Context.MODE_PRIVATE);

        SharedPreferences.Editor sharedPreferenceEditor = sharedPreferences.edit();
        sharedPreferenceEditor.clear();
        sharedPreferenceEditor.putInt("arrayAudio", arrayAudio);
        sharedPreferenceEditor.commit();
    }

    private int loadArraySelectionAudio(String arrayAudio) {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences
                ("selectedArrayAudio", Context.MODE_PRIVATE);
        // Default 0 selects all three languages in getArrayFromSelection.
        return sharedPreferences.getInt(arrayAudio, 0);
    }

    private void saveRadioBtnPositionQari(int id) {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences
                ("RadioBtnPositionQari", Context.MODE_PRIVATE);

        SharedPreferences.Editor sharedPreferenceEditor = sharedPreferences.edit();
        sharedPreferenceEditor.clear();
        sharedPreferenceEditor.putInt("id", id);
        sharedPreferenceEditor.commit();
    }

    private int loadRadioBtnPositionQari(String id) {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences
                ("RadioBtnPositionQari", Context.MODE_PRIVATE);
        // Default 0 ticks the first reciter, which matches the default folder "basit" below.
        return sharedPreferences.getInt(id, 0);
    }

    private void saveArraySelectionQari(String arrayQari) {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences
                ("selectedArrayQari", Context.MODE_PRIVATE);

        SharedPreferences.Editor sharedPreferenceEditor = sharedPreferences.edit();
        sharedPreferenceEditor.clear();
        sharedPreferenceEditor.putString("arrayQari", arrayQari);
        sharedPreferenceEditor.commit();
    }

    private String loadArraySelectionQari(String arrayQari) {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences
                ("selectedArrayQari", Context.MODE_PRIVATE);
        // Default "basit" keeps the Arabic path valid before any reciter has been chosen.
        return sharedPreferences.getString(arrayQari, "basit");
    }

}
