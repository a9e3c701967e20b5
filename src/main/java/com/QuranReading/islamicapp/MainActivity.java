package com.QuranReading.islamicapp;

import Fragments.FragmentOne;
import Fragments.FragmentTwo;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Two pages: the verse list (FragmentOne) and the full text (FragmentTwo). Only the shown page's
 * options menu is visible.
 */
public class MainActivity extends FragmentActivity {

    public static int clickCounter = 0;
    /** Set by both pages when they start or stop their audio. */
    public static boolean isSurahPlaying = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new FragmentOne() : new FragmentTwo();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.page_verses : R.string.page_full_text);
            }
        });
    }
}
