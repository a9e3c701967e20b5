/*
 * Starts the app and checks that the pager has two titled pages and that the options menu follows
 * the page on screen.
 */
package com.QuranReading.islamicapp;

import static com.QuranReading.islamicapp.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsBothPagesEachWithItsOwnMenu() {
        MainActivity activity = TestApp.start();
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Verses", pager.getAdapter().getPageTitle(0));
        assertEquals("Full Text", pager.getAdapter().getPageTitle(1));
        // Both pages' views exist at start, because the pager also builds the page next to the one
        // shown.
        assertNotNull(activity.findViewById(R.id.listView));
        assertNotNull(activity.findViewById(R.id.spinner));

        Menu menu = shadowOf(activity).getOptionsMenu();
        // The seven items belong to the verse page.
        assertEquals(7, menu.size());
        assertNotNull(menu.findItem(R.id.aayat_selection));

        pager.setCurrentItem(1);
        idle();
        menu = shadowOf(activity).getOptionsMenu();
        // The full-text page has five items, with play first and titled Play.
        assertEquals(5, menu.size());
        assertEquals(R.id.playallaudios, menu.getItem(0).getItemId());
        assertEquals("Play", menu.getItem(0).getTitle().toString());
    }
}
