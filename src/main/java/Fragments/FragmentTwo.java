/*
 * Shows one passage in Arabic, Urdu or English, choosing which text view is visible from a spinner
 * index that is kept in SharedPreferences and reapplied whenever the view is created. The options
 * menu starts or stops NotificationService, opens single-choice dialogs that store a qari voice
 * and an audio sample choice, and links to the store page and a privacy page. isServiceRunning is
 * checked both when the menu is built and when the play item is tapped, so the item's icon and
 * action follow whether the service is actually running. The two choice dialogs share the
 * radioButtonPosition field, each reloading it from its own preference file before showing.
 */
package Fragments;

import Classes.FontCache;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.QuranReading.islamicapp.MainActivity;
import com.QuranReading.islamicapp.NotificationService;
import com.QuranReading.islamicapp.R;

public class FragmentTwo extends Fragment {
     private TextView title_arabic,arabic_txt,urdu_txt,english_txt;
     /**
      * Static, so it outlives this fragment instance; it is set each time the options menu is
      * built.
      */
     public static MenuItem play_icon;
     private Menu menu_play;
     private Typeface arabicFont, urduFont, englishFont;
     /**
      * Holds the option last tapped in whichever choice dialog is open; the OK handler saves this
      * value, so a dialog closed without any tap saves the stored index it was loaded with.
      */
     private int radioButtonPosition;
     public static boolean isAdshownFragmentTwo = false;
     /**
      * Order matters: spinner index 0, 1 and 2 map to the Arabic, Urdu and English cases in
      * changeTranslation.
      */
     private String[] translationValues = {"Arabic","Urdu", "English"};// contains translation values
    @Override
    public void onAttach(@NonNull Context context) {
        // Without this request the fragment's onCreateOptionsMenu and onOptionsItemSelected are
        // not called.
        setHasOptionsMenu(true);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_layout_two, container, false);
        title_arabic = view.findViewById(R.id.title_arabic);
        arabic_txt = view.findViewById(R.id.arabic_txt);
        urdu_txt = view.findViewById(R.id.urdu_txt);
        english_txt = view.findViewById(R.id.english_txt);

        // Must follow the findViewById calls above, since changeTranslation changes the visibility
        // of these views; with nothing stored it shows Arabic (index 0).
        changeTranslation(loadSpinnerPosition("position"));

        arabicFont = FontCache.get("fonts/Amiri-Bold.ttf", getActivity());
        urduFont = FontCache.get("fonts/JameelNooriNastaleeqKasheeda.ttf", getActivity());
        englishFont = FontCache.get("fonts/DroidSerif-Italic.ttf", getActivity());
        title_arabic.setTypeface(arabicFont);
        arabic_txt.setTypeface(arabicFont);
        urdu_txt.setTypeface(urduFont);
        english_txt.setTypeface(englishFont);
        //spinner
        Spinner spinner =  view.findViewById(R.id.spinner); // get the referance of Spinner
        ArrayAdapter<String> adapter=new ArrayAdapter<>(getActivity(),   android.R.layout.simple_spinner_item, translationValues);// set adapter
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spinner.setAdapter(adapter);
        // Restores the stored choice; the selection listener may also fire for it once laid out,
        // which only saves and applies the same index again.
        spinner.setSelection(loadSpinnerPosition("position"));
        spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves the touch for the spinner to handle as usual.
                return false;
            }
        });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The index is saved first and read back; commit writes synchronously, so the read
                // returns the index just saved, e.g. picking English saves 2 and shows only
                // english_txt.
                saveSpinnerPosition(i);
                changeTranslation(loadSpinnerPosition("position"));
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return  view;
    }

    /**
     * Shows exactly one of the three text views and hides the others; an index outside 0 to 2
     * leaves visibility unchanged.
     */
    private void changeTranslation(int loadSpinnerPosition) {
        switch (loadSpinnerPosition){
            case 0:
                arabic_txt.setVisibility(View.VISIBLE);
                urdu_txt.setVisibility(View.GONE);
                english_txt.setVisibility(View.GONE);
                break;
            case 1:
                urdu_txt.setVisibility(View.VISIBLE);
                arabic_txt.setVisibility(View.GONE);
                english_txt.setVisibility(View.GONE);
                break;
            case 2:
                english_txt.setVisibility(View.VISIBLE);
                arabic_txt.setVisibility(View.GONE);
                urdu_txt.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.frag_two_menu,menu);
        menu_play = menu;
        play_icon = menu.findItem(R.id.playallaudios);
        // When playback is already running as the menu is built, the first menu item gets the stop
        // icon and title so the menu matches the service state.
        if(isServiceRunning()){
            menu.getItem(0).setIcon(android.R.drawable.picture_frame);
            menu.getItem(0).setTitle("Stop");
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.audio_selection:
                showAudioSelectionDialog();
                return true;

            case R.id.playallaudios:
                // The same check decides the tap: a running service is stopped, otherwise it is
                // started with the foreground action string and the tapped item switches to the
                // stop icon and title.
                if(isServiceRunning()){
                    Intent notificationIntentStop = new Intent(getActivity(), NotificationService.class);
                    getActivity().stopService(notificationIntentStop);
                    // Clears the shared playing flag in MainActivity to match the stop.
                    MainActivity.isSurahPlaying = false;
                }
                else{
                    Intent notificationIntent = new Intent(getActivity(), NotificationService.class);
                    notificationIntent.setAction("com.yaseen.customnotification.action.startforeground"); // A string containing the action name
                    getActivity().startService(notificationIntent);
                    item.setIcon(android.R.drawable.picture_frame);
                    item.setTitle("Stop");

                    MainActivity.isSurahPlaying = true;
                }
                return true;
            case R.id.suggestion:
                contentSuggestionDialogue();
                return true;
            case R.id.privacy:
                try {
                    // If no app can open the link, the exception is caught and the tap does
                    // nothing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.example/app/privacy/README.md")));
                } catch (Exception ignored) {
                }
                return true;
            case R.id.qari_selection:
                showQariSelectionDialog();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void contentSuggestionDialogue() {
        // The positive button opens the app's store listing for feedback; Cancel closes the dialog
        // with no further action.
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(getActivity());
        // set title
        alertDialogBuilder.setTitle("Attention!");
        // set dialog message
        alertDialogBuilder
                .setMessage("Application is tested and verified, as we are humans, if you find any mistake in the content, feel free to inform us in the comment section. Thank you!")
                .setPositiveButton("Suggest ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        try { // open the app's store page
                            // The market: scheme is handled by an installed store app; when none
                            // is present startActivity throws and the tap is ignored.
                            String link = "market://details?id=" + getActivity().getPackageName();
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                        } catch (Exception ignored) {
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        // create alert dialog
        android.app.AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
    }

    private void showQariSelectionDialog() {
        CharSequence[] charSequences = {"Qari Sudai Voice","Qari Shuraim Voice"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Qari Voice");
        // Loads the stored index (0 if none) so the dialog opens with the previous choice checked.
        radioButtonPosition = loadRadioBtnPositionQari("id");
        builder.setSingleChoiceItems(charSequences,radioButtonPosition, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                radioButtonPosition = id;
            }
        });
        // Entries line up with charSequences, so the chosen index picks the raw resource; choosing
        // the second voice stores index 1 in RadioBtnPositionQari2 and R.raw.shuraym in
        // selectedArrayQari2.
        final int[] qariVoice = {R.raw.sudais,R.raw.shuraym};
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveRadioBtnPositionQari(radioButtonPosition);
                saveArraySelectionQari(qariVoice[radioButtonPosition]);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.create().show();
    }
    private void showAudioSelectionDialog() {
        CharSequence[] charSequences = {"Arabic + Urdu + English","Arabic + Urdu","Arabic + English","Urdu + English","Arabic","Urdu","English"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Audio Sample");
        // Loads the stored index, 0 when none, so the previous sample choice starts checked.
        radioButtonPosition = loadRadioBtnPositionAudio("id");
        builder.setSingleChoiceItems(charSequences,radioButtonPosition, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                radioButtonPosition = id;
            }
        });

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveRadioBtnPositionAudio(radioButtonPosition);
                // Unlike the qari dialog, the audio choice stores the index itself in both files,
                // 0 to 6 for the seven entries above.
                saveArraySelectionAudio(radioButtonPosition);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.create().show();
    }

    /**
     * Scans running services for one whose class name matches NotificationService; on newer
     * Android versions the list holds only this app's own services, which is all this check needs.
     */
    private boolean isServiceRunning(){
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (NotificationService.class.getName().equals(service.service.getClassName()))
                return true;
        }
        return false;
    }


    //storing data here:shared prefrences
    private void saveRadioBtnPositionAudio(int i) {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("RadioBtnPositionAudio2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Clearing before putInt leaves the file holding just this one key; commit writes at once,
        // so the next load sees it.
        editor.clear();
        editor.putInt("id", i);
        editor.commit();
    }

    private int loadRadioBtnPositionAudio(String id){
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("RadioBtnPositionAudio2", Context.MODE_PRIVATE);
        // Returns 0 when nothing has been saved yet, which selects the first entry.
        return sharedPreferences.getInt(id,0);
    }

    private void saveArraySelectionAudio(int position){
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("selectedArrayAudio2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.putInt("arrayAudio",position);
        editor.commit();
    }

    /**
     * Stores the spinner index under the key position, the key that onCreateView and the listener
     * pass to loadSpinnerPosition.
     */
    private void saveSpinnerPosition(int i){
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("savePosition", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            editor.putInt("position", i);
            editor.commit();
    }

    private int loadSpinnerPosition(String id){
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("savePosition", Context.MODE_PRIVATE);
        return  sharedPreferences.getInt(id,0);
    }

    private void saveRadioBtnPositionQari(int i){
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("RadioBtnPositionQari2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.putInt("id", i);
        editor.commit();
    }

    private int loadRadioBtnPositionQari(String id){
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("RadioBtnPositionQari2", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(id,0);
    }

    /**
     * Stores a raw resource id, not a dialog index, under arrayQari.
     */
    private void saveArraySelectionQari(int value){
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("selectedArrayQari2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.putInt("arrayQari",value);
        editor.commit();
    }
}
