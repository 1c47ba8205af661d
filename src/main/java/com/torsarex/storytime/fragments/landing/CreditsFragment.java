/*
 * Dialog that shows the app's credits, with a Close button that dismisses it. LandingActivity
 * shows it from its Credits button.
 */
package com.torsarex.storytime.fragments.landing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torsarex.storytime.R;

public class CreditsFragment extends DialogFragment {

    @BindView(R.id.close)
    Button mCloseButton;

    private Unbinder mUnbinder;

    /**
     * Takes no arguments, so the fragment needs no bundle.
     */
    public static CreditsFragment newInstance() {
        return new CreditsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_credits, container, false);
        // Connects mCloseButton and its click handler to the inflated view; the Unbinder is kept
        // for onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references and the click listener once the view is gone; a later
        // onCreateView binds again, so each bind is unbound exactly once.
        mUnbinder.unbind();
    }

    @OnClick(R.id.close)
    public void onCloseButtonClicked() {
        // Both closes the dialog and removes the fragment, so reopening credits needs a new show
        // call.
        dismiss();
    }
}
