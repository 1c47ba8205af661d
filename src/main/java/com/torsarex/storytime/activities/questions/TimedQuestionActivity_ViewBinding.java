/*
 * Generated ButterKnife binder for the timed question screen. The parent binder first binds the
 * base class's views. This constructor then looks up the question image and the progress bar and
 * stores them in the activity's fields. It also wires the next-page button to
 * onNextPageButtonTapped. unbind reverses this and then hands off to the parent.
 */
package com.torsarex.storytime.activities.questions;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.storytime.R;
import com.torsarex.storytime.views.TimedQuestionProgressBar;

public class TimedQuestionActivity_ViewBinding extends BaseQuestionActivity_ViewBinding {
    private TimedQuestionActivity target;

    private View nextPageButtonView;

    public TimedQuestionActivity_ViewBinding(TimedQuestionActivity target) {
        // Uses the window's decor view as the root to search, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public TimedQuestionActivity_ViewBinding(final TimedQuestionActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The quoted text names the field in the exception thrown when the view is missing or has
        // the wrong type.
        target.mQuestionImage = Utils.findRequiredViewAsType(source, R.id.question_view_image, "field 'mQuestionImage'", ImageView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.timed_question_progress_bar, "field 'mProgressBar'", TimedQuestionProgressBar.class);
        view = Utils.findRequiredView(source, R.id.question_nextpage_button, "method 'onNextPageButtonTapped'");
        nextPageButtonView = view;
        // The debouncing listener ignores further taps until the main thread has handled the
        // current one, so a quick double tap cannot start two next screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNextPageButtonTapped();
            }
        });
    }

    @Override
    public void unbind() {
        TimedQuestionActivity target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mQuestionImage = null;
        target.mProgressBar = null;

        // The listener is removed before the reference is dropped so the button no longer calls
        // into the activity.
        nextPageButtonView.setOnClickListener(null);
        nextPageButtonView = null;

        super.unbind();
    }
}
