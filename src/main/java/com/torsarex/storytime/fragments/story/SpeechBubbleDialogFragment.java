/*
 * Shows a dialog with an image, optional speech text and an audio clip, and closes itself when the
 * clip finishes. newInstance packs the three resource ids into the arguments. onViewCreated fills
 * the bound views and creates a MediaPlayer. onResume starts playback, recreating the player if
 * onPause released it. On completion the dialog dismisses and then calls the optional listener, so
 * the audio length sets how long the dialog stays up.
 */
package com.torsarex.storytime.fragments.story;

import android.app.DialogFragment;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torsarex.storytime.R;

public class SpeechBubbleDialogFragment extends DialogFragment {

    // Negative speech text id means the bubble is shown without text
    private static final Integer EMPTY_STRING = -1;
    /**
     * Argument keys shared by newInstance and the lifecycle methods that read them back.
     */
    private static final String SPEECH_TEXT_ID = "speechTextId";
    private static final String IMAGE_ID = "imageId";
    private static final String AUDIO_ID = "audioId";

    @BindView(R.id.dialog_speech_bubble_text_view) TextView mTextView;
    @BindView(R.id.dialog_speech_bubble_bobo_image) ImageView mImageView;
    @BindView(R.id.speech_bubble_view) FrameLayout mSpeechBubbleView;

    private Unbinder mUnbinder;
    private MediaPlayer mMediaPlayer;
    private OnDismissListener mOnDismissListener;

    /**
     * Passes -1 as the text id, so onViewCreated hides both the text view and the bubble frame and
     * shows only the image.
     */
    public static SpeechBubbleDialogFragment newInstance(int imageId, int audioId) {
        return newInstance(EMPTY_STRING, imageId, audioId);
    }


    public static SpeechBubbleDialogFragment newInstance(int speechTextId, int imageId, int audioId) {
        Bundle args = new Bundle();
        args.putInt(SPEECH_TEXT_ID, speechTextId);
        args.putInt(IMAGE_ID, imageId);
        args.putInt(AUDIO_ID, audioId);

        SpeechBubbleDialogFragment fragment = new SpeechBubbleDialogFragment ();
        fragment.setArguments(args);
        fragment.setStyle(DialogFragment.STYLE_NORMAL,R.style.AppTransluenctTheme);

        return fragment;
    }

    /**
     * The listener is called only when the audio completes; dismissals by other means do not reach
     * it.
     */
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_speech_bubble, container, false);
        // The returned unbinder is kept so onDestroyView can clear the bound view fields.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any id of zero or more is used as a string resource; for example, the -1 from the
        // two-argument newInstance takes the else branch.
        if (getArguments().getInt(SPEECH_TEXT_ID) >= 0) {
            mTextView.setText(getArguments().getInt(SPEECH_TEXT_ID));
        } else {
            mTextView.setVisibility(View.GONE);
            mSpeechBubbleView.setVisibility(View.GONE);
        }
        mImageView.setImageResource(getArguments().getInt(IMAGE_ID));

        // This player is not started here; onResume, which runs after view creation, starts it.
        mMediaPlayer = MediaPlayer.create(getActivity(), getArguments().getInt(AUDIO_ID));
        mMediaPlayer.setOnCompletionListener(handleAudioFinished);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mMediaPlayer is null here after onPause has released it, so a fresh player is created
        // for the same clip.
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer.create(getActivity(), getArguments().getInt(AUDIO_ID));
            mMediaPlayer.setOnCompletionListener(handleAudioFinished);
        }
        mMediaPlayer.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMediaPlayer != null) {
            // onPause always releases the player; onResume makes it again and plays the clip from
            // its start, so its completion still dismisses the dialog.
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields this fragment's binding assigned.
        mUnbinder.unbind();
    }

    /**
     * Dismisses before notifying, so the listener runs after the dialog has been asked to close.
     */
    private MediaPlayer.OnCompletionListener handleAudioFinished = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            dismiss();
            if (mOnDismissListener != null) {
                mOnDismissListener.onDismiss();
            }
        }
    };

    public interface OnDismissListener{
        void onDismiss();
    }
}
