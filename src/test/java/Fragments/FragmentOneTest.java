/*
 * Robolectric checks of the verse-list page, each starting the app through TestApp with four verse
 * cards at positions 0 to 3. They cover card text and view recycling, and checking a card by
 * tapping or through the Go to Aayat dialog and its range checks. They also cover sharing the
 * checked card's text through a chooser, and the store and privacy links.
 */
package Fragments;

import static com.QuranReading.islamicapp.TestApp.CANCEL;
import static com.QuranReading.islamicapp.TestApp.OK;
import static com.QuranReading.islamicapp.TestApp.select;
import static com.QuranReading.islamicapp.TestApp.startedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import Classes.DataModel;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.QuranReading.islamicapp.MainActivity;
import com.QuranReading.islamicapp.R;
import com.QuranReading.islamicapp.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FragmentOneTest {

    private MainActivity activity;
    private ListView list;

    @Before
    public void startApp() {
        activity = TestApp.start();
        list = activity.findViewById(R.id.listView);
    }

    @Test
    public void cardsShowEveryVerseWithItsIndexAndFonts() {
        assertEquals(4, list.getAdapter().getCount());
        // A null convert view makes the adapter build a new card.
        View card = list.getAdapter().getView(2, null, list);
        TextView arabic = card.findViewById(R.id.arabic);
        assertEquals("Arabic 2", arabic.getText().toString());
        assertEquals("Urdu 2", ((TextView) card.findViewById(R.id.urdu)).getText().toString());
        assertEquals("English 2", ((TextView) card.findViewById(R.id.english)).getText().toString());
        assertEquals("2", ((TextView) card.findViewById(R.id.position)).getText().toString());
        // The Arabic view gets a typeface loaded from the asset fonts.
        assertNotNull(arabic.getTypeface());
        assertEquals("English 2", ((DataModel) list.getItemAtPosition(2)).getEnglish());

        // A recycled card takes the new row's text.
        list.getAdapter().getView(0, card, list);
        // Passing the old card back as the convert view reuses its views, so the same TextView now
        // shows row 0.
        assertEquals("Arabic 0: opening", arabic.getText().toString());
    }

    @Test
    public void tappingACardChecksIt() {
        list.performItemClick(null, 2, 2);
        assertEquals(2, list.getCheckedItemPosition());
    }

    @Test
    public void goToAayatChecksThatCardAndRefusesNumbersOutOfRange() {
        goToAayat("");
        // With four cards, the accepted numbers are 1 to 3, and empty input is refused with this
        // toast.
        assertEquals("Choose Aayat Between 1 to 3", ShadowToast.getTextOfLatestToast());
        goToAayat("4");
        goToAayat("0");
        // An eleven-digit number is past the int range and is refused with the same toast.
        goToAayat("12345678901");
        // Each of the four refused inputs showed one toast and left no card checked.
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals(ListView.INVALID_POSITION, list.getCheckedItemPosition());

        goToAayat("3");
        // The aayat number is used as the list position directly, so 3 checks the fourth card and
        // shows no toast.
        assertEquals(3, list.getCheckedItemPosition());
        assertEquals(4, ShadowToast.shownToastCount());

        select(activity, R.id.aayat_selection);
        InputMethodManager keyboard = activity.getSystemService(InputMethodManager.class);
        keyboard.showSoftInput(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.edit1), 0);
        TestApp.press(CANCEL);
        // Cancelling the dialog hides the keyboard that was opened for its field.
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    private void goToAayat(String number) {
        select(activity, R.id.aayat_selection);
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.edit1)).setText(number);
        TestApp.press(OK);
    }

    @Test
    public void shareSendsTheChosenTextOfTheCurrentCard() {
        // Card 1 is checked, so the shared header names Aayat No 1.
        list.performItemClick(null, 1, 1);
        String[] expected = {"Arabic 1", "Urdu 1", "English 1", "Arabic 1\n\nUrdu 1\n\nEnglish 1"};
        for (int which = 0; which < 4; which++) {
            select(activity, R.id.share);
            // Dialog items 0 to 2 pick one text each, and item 3 joins all three with blank lines.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
            Intent chooser = startedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("Surah Yaseen - Aayat No 1\n\n" + expected[which],
                    send.getStringExtra(Intent.EXTRA_TEXT));
            // Each share starts exactly one chooser activity.
            assertNull(startedActivity());
        }
    }

    @Test
    public void suggestionOpensTheStorePageAndPrivacyItsPage() {
        select(activity, R.id.suggestion);
        // The suggestion item first asks in a dialog, and only OK opens the store page.
        TestApp.press(OK);
        Intent store = startedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.QuranReading.islamicapp", store.getDataString());

        select(activity, R.id.privacy);
        // Privacy opens its https page directly, with no dialog.
        Intent privacy = startedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https", privacy.getData().getScheme());
    }
}
