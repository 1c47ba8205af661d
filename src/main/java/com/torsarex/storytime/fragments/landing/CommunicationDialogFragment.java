/*
 * A small dialog with a Close button that dismisses it.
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

public class CommunicationDialogFragment extends DialogFragment {

    @BindView(R.id.close)
    Button mClose;

    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_communication_dialog, container, false);
        // Binds mClose and the close click to this view; the returned Unbinder is kept so
        // onDestroyView can undo it.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the binding for the destroyed view; each new view gets its own bind in
        // onCreateView, so unbind runs once per bind.
        mUnbinder.unbind();
    }

    @OnClick(R.id.close)
    public void close() {
        // Closes the dialog and removes this fragment from its manager.
        dismiss();
    }
}
