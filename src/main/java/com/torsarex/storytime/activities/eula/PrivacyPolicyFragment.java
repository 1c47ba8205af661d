/*
 * Shows a legal page, such as the privacy policy or the terms and conditions: its title above the
 * page at the given url in a WebView. LoginFragment adds it to the account screen's container.
 */
package com.torsarex.storytime.activities.eula;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torsarex.storytime.R;

public class PrivacyPolicyFragment extends Fragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_URL = "url";

    public static PrivacyPolicyFragment newInstance(String title, String url) {
        PrivacyPolicyFragment fragment = new PrivacyPolicyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The login screen stays in the container under this one; the layout's opaque, clickable
        // background covers it, and Back shows it again.
        View view = inflater.inflate(R.layout.fragment_privacy_policy, container, false);

        TextView titleTextView = view.findViewById(R.id.privacy_policy_title);
        titleTextView.setText(getArguments().getString(ARG_TITLE));

        WebView webView = view.findViewById(R.id.privacy_policy_web_view);
        webView.loadUrl(getArguments().getString(ARG_URL));

        return view;
    }
}
