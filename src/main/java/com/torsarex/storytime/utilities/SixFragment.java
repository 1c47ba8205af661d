/*
 * A fragment whose whole view is one TextView showing the hello_blank_fragment string, built in
 * code with no layout file.
 */
package com.torsarex.storytime.utilities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torsarex.storytime.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class SixFragment extends Fragment {


    /**
     * The system needs a public no-argument constructor to recreate the fragment after a
     * configuration change or process restart.
     */
    public SixFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Shows a placeholder text view
        TextView textView = new TextView(getActivity());
        textView.setText(R.string.hello_blank_fragment);
        return textView;
    }



}
