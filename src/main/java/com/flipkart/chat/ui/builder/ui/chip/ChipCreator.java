/*
 * Builds a contact chip that shows a contact's display name and is tagged with the contact's
 * phone-book id; tapping anywhere on the chip reports that id to the cancel listener.
 */
package com.flipkart.chat.ui.builder.ui.chip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipkart.chat.ui.builder.R;
import com.flipkart.chat.ui.builder.callbacks.OnChipCancelListener;
import com.flipkart.contactSyncManager.model.AppContact;

public class ChipCreator {
    public View createContactChip(Context context, ViewGroup parent, final AppContact appContact, final OnChipCancelListener onCancelListener){
        LayoutInflater inflater = LayoutInflater.from(context);
        View chipView = inflater.inflate(R.layout.chip_layout, parent, false);
        TextView contactName = (TextView) chipView.findViewById(R.id.tv_chip_name);

        ImageView removeChip = (ImageView) chipView.findViewById(R.id.iv_chip_cancel);

        // Both views carry the id, so a handler can recover the contact from the clicked view
        // alone.
        chipView.setTag(appContact.getPhoneBookId());
        removeChip.setTag(appContact.getPhoneBookId());

        chipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is unboxed to int, so the phone-book id must be stored as an Integer or
                // this cast throws ClassCastException.
                int recipientId = (int) v.getTag();
                onCancelListener.onChipCancelled(recipientId);
            }
        });

        contactName.setText(appContact.getDisplayName());

        return chipView;
    }
}
