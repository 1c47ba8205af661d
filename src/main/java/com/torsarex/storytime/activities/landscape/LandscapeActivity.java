/*
 * The landscape: a pager with one LandscapePageFragment per entry of landscapes.json. Each page
 * loads its own landscape by index, so this screen only counts the entries.
 */
package com.torsarex.storytime.activities.landscape;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torsarex.storytime.R;
import com.torsarex.storytime.fragments.landscape.LandscapePageFragment;
import com.torsarex.storytime.models.landscape.Landscape;
import com.torsarex.storytime.utilities.JSONUtility;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class LandscapeActivity extends AppCompatActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, LandscapeActivity.class);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump makes every view this screen inflates pass
        // through ViewPump's inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landscape);

        // The whole array is parsed only for its length; with no entries the pager has zero pages.
        Landscape[] landscapes = JSONUtility.loadFromJSON(this, "landscapes", Landscape[].class);

        ViewPager pager = findViewById(R.id.landscape_pager);
        // The pager's fragments belong to this activity's fragment manager, so they are restored
        // with the activity.
        pager.setAdapter(new LandscapePagerAdapter(getSupportFragmentManager(), landscapes.length));
    }

    /**
     * Static, so the adapter holds no reference to the activity; the state adapter drops far-off
     * pages and rebuilds them through getItem.
     */
    private static class LandscapePagerAdapter extends FragmentStatePagerAdapter {
        private final int mSize;

        LandscapePagerAdapter(FragmentManager fm, int size) {
            super(fm);
            mSize = size;
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment on every call, given the position as its landscape index; with three
            // entries, positions 0, 1 and 2.
            return LandscapePageFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return mSize;
        }
    }
}
