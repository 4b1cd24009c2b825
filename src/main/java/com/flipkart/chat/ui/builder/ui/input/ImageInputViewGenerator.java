/*
 * Renders image messages with a transfer spinner, a direction icon, a queue/retry switcher and the
 * image itself. createViewHolder returns either a bare ImageInputViewHolder or one wrapped in a
 * light-themed bubble holder, depending on createParent. onBindViewHolder must receive the same
 * createParent value to unwrap it correctly. Binding reads the transfer state from
 * MessageDataProvider, the direction from ImageInput, and the queue state from the message's
 * processing status. humanReadableByteCount formats sizes for a cancelled download.
 */
package com.flipkart.chat.ui.builder.ui.input;

import android.content.Context;
import android.graphics.drawable.RotateDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.chat.callback.Progress;
import com.flipkart.chat.components.Message;
import com.flipkart.chat.components.MessageAndContact;
import com.flipkart.chat.components.ProcessingStatus;
import com.flipkart.chat.ui.builder.R;
import com.flipkart.chat.ui.builder.callbacks.MessageActionListener;
import com.flipkart.chat.ui.builder.callbacks.MessageDataProvider;
import com.flipkart.chat.ui.builder.helper.VerificationContactImageUriHelper;
import com.flipkart.chat.ui.builder.util.ChatUtils;
import com.flipkart.satyabhama.models.FileRequest;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.io.File;

public class ImageInputViewGenerator extends ChatBubbleParentGenerator {
    private static final int PROGRESS_LAYOUT = 0;
    private static final int MESSAGE_LAYOUT = 1;

    /**
     * Picks the power of the unit that fits the value and rounds to a whole number. For example,
     * 1500 with si gives exp 1 and 1.5, which prints "2 kB"; 2048 without si gives "2 KiB"; any
     * value below the unit, such as 999, gives "999 B".
     */
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp-1) + (si ? "" : "i");
        return String.format("%.0f %sB", bytes / Math.pow(unit, exp), pre);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int inputType, boolean createParent) {
        // The rounded layout is used when the image sits inside a bubble; a standalone holder gets
        // the non-rounded one.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(createParent ? R.layout.image_input_rounded : R.layout.image_input_non_rounded, parent, false);
        ImageInputViewHolder viewHolder = new ImageInputViewHolder(view, this);
        if (createParent) {
            // False is passed so that the parent builds only the bubble shell, and the image
            // holder is then placed inside it.
            ChatBubbleHolder chatBubbleHolder = (ChatBubbleHolder) super.createViewHolder(parent, inputType, false);
            chatBubbleHolder.inputViewHolder = viewHolder;
            chatBubbleHolder.inputViewGenerator = this;
            chatBubbleHolder.setInputView(view);
            setTheme(chatBubbleHolder, ChatBubbleParentGenerator.ChatBubbleTheme.LIGHT);
            return chatBubbleHolder;
        } else {
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, VerificationContactImageUriHelper displayImageUriHelper, MessageAndContact m, boolean createParent, MessageActionListener actionListener, MessageDataProvider messageDataProvider) {
        super.onBindViewHolder(context, holder, displayImageUriHelper, m, createParent, actionListener, messageDataProvider);
        // The unwrap must match how the holder was built: a bubble holder when createParent is
        // true, otherwise the image holder itself.
        ImageInputViewHolder itemViewHolder = createParent ? (ImageInputViewHolder) ((ChatBubbleHolder) holder).inputViewHolder : (ImageInputViewHolder) holder;
        Message message = m.getMessage();
        ImageInput input = (ImageInput) message.getInput();

        if (messageDataProvider.isTransferActive(message.getId())) {
            itemViewHolder.circularProgress.setVisibility(View.VISIBLE);

            Progress p = messageDataProvider.getTransferProgress(message.getId());

            // When the transfer does not report a total, the input's stored content length is
            // used; this writes into the Progress object returned by the provider.
            if (p.bytesTotal <= 0) {
                p.bytesTotal = input.getContentLength();
            }

            // The percentage is truncated to an int; for example, 300 of 1200 bytes gives 25,
            // which switches to determinate progress.
            int pFull = (int) (p.bytesTransferred / (float) p.bytesTotal * 100);

            itemViewHolder.circularProgress.setProgress(pFull);
            // Under 25 percent the indeterminate spin is started only when it is not on yet. From
            // 25 on, it is switched off only when it is on.
            if (pFull < 25) {
                if (!itemViewHolder.circularProgress.isIndeterminate()) {
                    itemViewHolder.circularProgress.setIndeterminate(true);
                    itemViewHolder.circularProgress.startAnimation();
                }
            } else {
                if (itemViewHolder.circularProgress.isIndeterminate()) {
                    itemViewHolder.circularProgress.setIndeterminate(false);
                }
            }
        } else {
            itemViewHolder.circularProgress.setVisibility(View.GONE);
        }

        itemViewHolder.transferIcon.setVisibility(View.VISIBLE);

        // The icon is one RotateDrawable whose level (0 to 10000) sets its rotation: level 0 is
        // used for download and 5000, the midpoint, for upload.
        RotateDrawable rotateDrawable = (RotateDrawable) itemViewHolder.transferIcon.getDrawable();

        if (input.needsDownload()) {
            rotateDrawable.setLevel(0);
        } else if (input.needsUpload()) {
            rotateDrawable.setLevel(5000);
        } else {
            // When neither transfer is needed, the icon is hidden.
            itemViewHolder.transferIcon.setVisibility(View.GONE);
        }

        // End Progress UI changes

        // Start Queuing UI change

        {
            // PROCESSED or a higher code hides the switcher. QUEUED shows the progress child.
            // Otherwise a code at or above CANCELLED (but below PROCESSED) shows the retry
            // message. Any other code leaves the switcher as it was from an earlier bind.
            if (message.getProcessingStatus().getCode() >= ProcessingStatus.PROCESSED.getCode()) {
                itemViewHolder.switcher.setVisibility(View.GONE);
            } else if (message.getProcessingStatus().getCode() == ProcessingStatus.QUEUED.getCode()) {
                itemViewHolder.switcher.setVisibility(View.VISIBLE);
                itemViewHolder.switcher.setDisplayedChild(PROGRESS_LAYOUT);
            } else if (message.getProcessingStatus().getCode() >= ProcessingStatus.CANCELLED.getCode()) {
                itemViewHolder.switcher.setVisibility(View.VISIBLE);
                itemViewHolder.switcher.setDisplayedChild(MESSAGE_LAYOUT);
                itemViewHolder.textView.setText(R.string.retry);
                // A cancelled download shows the file size instead of "retry"; for example,
                // 2,500,000 bytes gives "3 MB".
                if(message.getProcessingStatus() == ProcessingStatus.CANCELLED && input.needsDownload()) {
                    itemViewHolder.textView.setText(humanReadableByteCount(input.getContentLength(), true));
                }
            }
        }

        {
            String localFilePath = input.getImageLocalPath();
            // With no local file, the bitmap is cleared so that a reused holder does not keep
            // showing an earlier image.
            if (localFilePath != null) {
                ChatUtils.getSatyabhama()
                        .with(context)
                        .file(new FileRequest(new File(localFilePath)))
                        .into(itemViewHolder.imageView);
            } else {
                itemViewHolder.imageView.setImageBitmap(null);
            }
        }
    }

    /**
     * Holds the views that onBindViewHolder updates; the multi-selector comes from the generator
     * that creates the holder.
     */
    public static class ImageInputViewHolder extends ChatViewHolder {
        CircularProgressView circularProgress;
        ImageView imageView;
        ViewSwitcher switcher;
        TextView textView;
        ImageView transferIcon;

        public ImageInputViewHolder(View itemView, ViewGenerator generator) {
            super(itemView, generator, generator.getMultiSelector());
            circularProgress = itemView.findViewById(R.id.progress_view);
            imageView = itemView.findViewById(R.id.iv_image);
            switcher = itemView.findViewById(R.id.switcher);
            textView = itemView.findViewById(R.id.tv_transfer_message);
            transferIcon = itemView.findViewById(R.id.transfer_icon);
        }
    }
}
