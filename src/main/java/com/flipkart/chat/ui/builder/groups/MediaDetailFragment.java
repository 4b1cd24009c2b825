/*
 * Shows the image of one message full-size with zoom. newInstance puts the conversation and
 * message ids into the arguments. onCreateView reads only the message id and loads the message
 * through CommonQueries. When its input is an ImageInput with a local file path, it decodes that
 * file into a plain ImageView wrapped by PhotoViewAttacher.
 */
package com.flipkart.chat.ui.builder.groups;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.flipkart.chat.components.Message;
import com.flipkart.chat.toolbox.CommonQueries;
import com.flipkart.chat.ui.builder.ui.input.ImageInput;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Shows the image of one message of a conversation, full size and zoomable.
 */
public class MediaDetailFragment extends Fragment {
    public static final String TAG = MediaDetailFragment.class.getName();
    private static final String CONVERSATION_ID_KEY = "conversation_id";
    private static final String MESSAGE_ID_KEY = "message_id";

    /**
     * Build instances through this so the arguments exist, since onCreateView reads them without a
     * null check.
     */
    public static MediaDetailFragment newInstance(int conversationId, int messageId) {
        MediaDetailFragment fragment = new MediaDetailFragment();
        Bundle args = new Bundle();
        args.putInt(CONVERSATION_ID_KEY, conversationId);
        args.putInt(MESSAGE_ID_KEY, messageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        Message message = CommonQueries.getMessage(inflater.getContext().getContentResolver(), getArguments().getInt(MESSAGE_ID_KEY));
        // A missing message, a non-image input or a null path leave the view empty, but it is
        // still returned.
        if (message != null && message.getInput() instanceof ImageInput) {
            String localPath = ((ImageInput) message.getInput()).getImageLocalPath();
            if (localPath != null) {
                imageView.setImageBitmap(BitmapFactory.decodeFile(localPath));
            }
        }
        // Zoom handling is attached to the view here; the attacher object itself is not stored.
        new PhotoViewAttacher(imageView);
        return imageView;
    }
}
