/*
 * Shows one story page of a read-to-me story: a background behind the page text, with buttons for
 * the next and previous pages. Like the preface page, it is built from a page index only and
 * fetches its ReadToMePage from the host ReadToMeActivity once the activity exists. For
 * TextHighlighting it hands out the text currently shown and the page timestamps, and takes styled
 * text back into the same view.
 */
package com.torsarex.storytime.fragments.readtome;

import android.os.Bundle;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torsarex.storytime.R;
import com.torsarex.storytime.activities.readtome.ReadToMeActivity;
import com.torsarex.storytime.interfaces.TextHighlighting;
import com.torsarex.storytime.models.readtome.ReadToMePage;

public class SlideReadToMeFragment extends Fragment implements TextHighlighting {

    /**
     * Must match the key read in onActivityCreated; a missing key reads back as index 0.
     */
    private static final String EXTRA_PAGE_INDEX = "pageIndex";
    /**
     * Null until onActivityCreated, so getTimestamps must not run before then.
     */
    private ReadToMePage mPageInfo;
    private Unbinder mUnbinder;

    @BindView(R.id.story_page_image)
    RelativeLayout mStoryPageImageLayout;

    @BindView(R.id.story_page_text)
    AppCompatTextView mStoryPageTextView;

    /**
     * Creates an instance of {@link SlideReadToMeFragment}.
     *
     * @param pageIndex index of the page.
     * @return {@link SlideReadToMeFragment}
     */
    public static SlideReadToMeFragment newInstance(int pageIndex) {

        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_PAGE_INDEX, pageIndex);

        SlideReadToMeFragment slideReadToMeFragment = new SlideReadToMeFragment();
        slideReadToMeFragment.setArguments(bundle);

        return slideReadToMeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_slide_read_to_me, container, false);

        mUnbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ReadToMeActivity activity  = (ReadToMeActivity) getActivity();

        int pageIndex = getArguments().getInt(EXTRA_PAGE_INDEX);
        // The index must fall inside the story's page array.
        mPageInfo = activity.getStory().getReadToMePages()[pageIndex];

        loadStoryInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call both view fields are null, so setText must not be called again.
        mUnbinder.unbind();
    }

    @OnClick(R.id.next_page_button_slide)
    void navigateToNextPage() {
        ((ReadToMeActivity) getActivity()).navigateToNextPage();
    }

    @OnClick(R.id.previous_page_button)
    void navigateToPreviousPage() {
        ((ReadToMeActivity) getActivity()).navigateToPreviousPage();
    }

    private void loadStoryInfo() {

        // A page without a background keeps the layout's own background.
        if (mPageInfo.getBackground() != null) {
            // The background model's getId() is used as the drawable resource id.
            mStoryPageImageLayout.setBackgroundResource(mPageInfo.getBackground().getId());
        }

        mStoryPageTextView.setText(mPageInfo.getText());
    }

    @Override
    public String getText() {
        // Reads from the view rather than the model, so after setText it returns the characters of
        // the highlighted text without spans.
        return mStoryPageTextView.getText().toString();
    }

    @Override
    public double[] getTimestamps() {
        return mPageInfo.getTimestamps();
    }

    @Override
    public void setText(Spannable text) {
        // Replaces the whole page text, so getText afterwards returns these same characters.
        mStoryPageTextView.setText(text);
    }
}
