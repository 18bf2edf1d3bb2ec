/*
 * The constructor casts the message to TXMessageListening, inflates the layout straight into
 * contentLayout, looks up each widget and then writes the text fields. For messages from others,
 * bindViews recolours the labels, relabels the cancel button and hides the playback controls.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.resources.ColorResources;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXMessageListening;
import com.cyvitec.model.TXSession;

import java.util.Locale;

/**
 * Shows a listening card with the author, title and duration of the listening message passed in.
 */
public class MessageListeningView extends BaseMessageView {

    private ImageView iconView;// 图标
    private TextView authorText, lengthText, titleText, splitText, stateText;
    private Button startButton, startPauseButton, previousButton, nextButton,
            cancelButton;
    private SeekBar seekBar;
    private ProgressBar musicProgressBar;
    private LinearLayout controlLayout;

    /**
     * The constructor replaces this default instance. The cast there throws ClassCastException if
     * the message is not a TXMessageListening.
     */
    private TXMessageListening listening = new TXMessageListening();

    public MessageListeningView(Context context, TXMessage message, TXSession session) {
        super(context, message, session);
        listening = (TXMessageListening) message;

        // With a non-null root and no attach flag, inflate attaches the layout to contentLayout
        // and returns contentLayout itself, so bindViews searches the whole content area.
        View rootView = LayoutInflater.from(this.context).inflate(
                LayoutIds.layout_message_listening, contentLayout);
        bindViews(rootView);
        showListeningInfo();
    }

    /**
     * The long is read as a length in milliseconds and shown as "mm:ss", or as "h:mm:ss" when it
     * lasts an hour or more. For example, 123321123 ms gives "34:15:21".
     */
    private String formatDuration(long duration) {
        // Integer division drops the milliseconds, so 65999 ms shows "01:05". Under an hour,
        // minutes are zero-padded to two digits, and Locale.US keeps Western digits whatever the
        // device locale.
        long totalSeconds = duration / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        // Hours get no padding and may run past two digits; minutes then count only within the
        // hour.
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * Only messages from others are restyled here; own messages keep the layout's colours and
     * visible controls.
     */
    private void bindViews(View view) {
        iconView = (ImageView) view
                .findViewById(ResourceIds.message_music_icon);
        authorText = (TextView) view
                .findViewById(ResourceIds.message_music_author);
        lengthText = (TextView) view
                .findViewById(ResourceIds.message_music_length);
        titleText = (TextView) view
                .findViewById(ResourceIds.message_music_name);
        splitText = (TextView) view
                .findViewById(ResourceIds.message_music_split);
        stateText = (TextView) view
                .findViewById(ResourceIds.message_music_state);
        startButton = (Button) view
                .findViewById(ResourceIds.message_music_start);
        startPauseButton = (Button) view
                .findViewById(ResourceIds.message_music_start_pause);
        previousButton = (Button) view
                .findViewById(ResourceIds.message_music_pre);
        nextButton = (Button) view.findViewById(ResourceIds.message_music_next);
        cancelButton = (Button) view
                .findViewById(ResourceIds.message_music_cancel);
        seekBar = (SeekBar) view.findViewById(ResourceIds.message_music_seekbar);
        musicProgressBar = (ProgressBar) view
                .findViewById(ResourceIds.message_music_progress);
        controlLayout = (LinearLayout) view
                .findViewById(ResourceIds.message_music_control_layout);

        // 文字加粗
        stateText.getPaint().setFakeBoldText(true);

        if (!isMine) {
            // Others get their own colours for the split line and the labels, and an exit label on
            // the cancel button.
            splitText
                    .setBackgroundColor(context.getResources().getColor(
                            ColorResources.message_music_spilt_other));
            int textcolor = context.getResources().getColor(
                    ColorResources.message_music_text_other);
            authorText.setTextColor(textcolor);
            lengthText.setTextColor(textcolor);
            titleText.setTextColor(textcolor);
            stateText.setTextColor(textcolor);
            cancelButton.setTextColor(textcolor);
            cancelButton.setText(ResourceIds2.message_listening_exit);
            // 标题跑马灯
            titleText.setSelected(true);

            // Hides the playback controls, start button and seek bar for messages from others.
            controlLayout.setVisibility(View.GONE);
            startButton.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
        }
    }

    private void showListeningInfo() {
        authorText.setText(listening.author);
        lengthText.setText(formatDuration(listening.duration));
        titleText.setText(listening.mediaTitle);
    }
}
