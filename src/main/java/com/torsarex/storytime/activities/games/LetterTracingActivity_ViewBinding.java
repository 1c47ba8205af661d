/*
 * Connects LetterTracingActivity to its layout: the constructor fills the two view fields by id
 * and gives each of the three buttons a click listener that calls the matching handler on the
 * activity, and unbind undoes all of it. The button views are kept in fields only so unbind can
 * detach their listeners.
 */
package com.torsarex.storytime.activities.games;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.storytime.R;
import com.torsarex.storytime.views.LetterTracingView;

public class LetterTracingActivity_ViewBinding implements Unbinder {

    private LetterTracingActivity target;

    private View homeButtonView;

    private View nextButtonView;

    private View audioButtonView;

    public LetterTracingActivity_ViewBinding(LetterTracingActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    public LetterTracingActivity_ViewBinding(final LetterTracingActivity target,
            View source) {
        this.target = target;

        View view;
        // Fails with an error naming the field if the id is missing or the view has another type;
        // the string only labels that message.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.letter_tracing_image, "field 'mImageView'", ImageView.class);
        target.mTracingView = Utils.findRequiredViewAsType(source, R.id.tracing_view, "field 'mTracingView'", LetterTracingView.class);
        view = Utils.findRequiredView(source, R.id.letter_tracing_home_button, "method 'onHomeButtonClicked'");
        homeButtonView = view;
        // DebouncingOnClickListener ignores further taps until the main thread has handled the
        // current one, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onHomeButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.letter_tracing_next_button, "method 'onNextButtonClicked'");
        nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNextButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.letter_tracing_audio_button, "method 'onAudioButtonClicked'");
        audioButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAudioButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LetterTracingActivity target = this.target;
        // A second unbind call fails here, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
        target.mTracingView = null;

        // Clearing the listeners stops the views from keeping the activity reachable through the
        // anonymous listener classes.
        homeButtonView.setOnClickListener(null);
        homeButtonView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
        audioButtonView.setOnClickListener(null);
        audioButtonView = null;
    }
}
