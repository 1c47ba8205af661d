/*
 * Shows the opening page of a read-to-me story: the title, a credit line for narrator and
 * illustrator, and a button to the next page. It is built from a page index alone and reads its
 * ReadToMePage from the host ReadToMeActivity's story once the activity is created, so the host
 * must be that activity. Through TextHighlighting it exposes the title and the page timestamps,
 * and takes styled text back into the title view.
 */
package com.torsarex.storytime.fragments.readtome;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torsarex.storytime.R;
import com.torsarex.storytime.activities.readtome.ReadToMeActivity;
import com.torsarex.storytime.interfaces.TextHighlighting;
import com.torsarex.storytime.models.readtome.ReadToMePage;

public class PrefaceReadToMeFragment extends Fragment implements TextHighlighting {
    /**
     * Bundle key shared by newInstance and onActivityCreated; if the two differ, getInt falls back
     * to 0.
     */
    private static final String EXTRA_PAGE_INDEX = "pageIndex";
    /**
     * Set in onActivityCreated, so getText and getTimestamps must not run before then.
     */
    private ReadToMePage mPageInfo;
    private Unbinder mUnbinder;

    @BindView(R.id.title_details)
    TextView mTitleView;

    @BindView(R.id.narrator_details)
    TextView mNarratorView;

    /**
     * Creates an instance of {@link PrefaceReadToMeFragment}.
     *
     * @param pageIndex index of the page.
     * @return {@link PrefaceReadToMeFragment}
     */
    public static PrefaceReadToMeFragment newInstance(int pageIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_PAGE_INDEX, pageIndex);

        PrefaceReadToMeFragment prefaceReadToMeFragment = new PrefaceReadToMeFragment();
        prefaceReadToMeFragment.setArguments(bundle);

        return prefaceReadToMeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_preface_read_to_me, container, false);

        mUnbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ReadToMeActivity activity  = (ReadToMeActivity) getActivity();

        int pageIndex = getArguments().getInt(EXTRA_PAGE_INDEX);
        // The stored index must lie inside the story's page array, or this throws
        // ArrayIndexOutOfBoundsException.
        mPageInfo = activity.getStory().getReadToMePages()[pageIndex];

        loadStoryInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so setText must not be called after the view is destroyed.
        mUnbinder.unbind();
    }

    @OnClick(R.id.next_page_button)
    void navigateToNextPage() {
        ((ReadToMeActivity) getActivity()).navigateToNextPage();
    }

    private void loadStoryInfo() {

        mTitleView.setText(mPageInfo.getTitle());
        mTitleView.setTextColor(Color.BLACK);
        // For example, narrator "A" and illustrator "B" give "Narrator: A" on one line and
        // "Illustrator: B" on the next.
        mNarratorView.setText("Narrator: " + mPageInfo.getNarrator() + "\nIllustrator: " + mPageInfo.getIllustrator());
        Typeface type = Typeface.createFromAsset(getContext().getAssets(), "fonts/AndikaNewBasic-R.ttf");
        mNarratorView.setTypeface(type);
    }

    @Override
    public String getText() {
        // Reads the title from the model, so spans applied through setText are not included.
        return mPageInfo.getTitle();
    }

    @Override
    public double[] getTimestamps() {
        return mPageInfo.getTimestamps();
    }

    @Override
    public void setText(Spannable text) {
        // The SPANNABLE buffer type keeps the highlight spans on the stored text.
        mTitleView.setText(text, TextView.BufferType.SPANNABLE);
    }
}
