/*
 * Wraps ContactImageURIHelper so that null or empty input shows a single-person placeholder avatar
 * instead of being passed on; any non-empty list goes straight to the wrapped helper.
 */
package com.flipkart.chat.ui.builder.helper;

import android.content.Context;
import android.widget.ImageView;

import com.flipkart.circulardrawable.TryOnSdkCallbacks;
import com.flipkart.contactSyncManager.model.AppContact;
import com.flipkart.uag.chat.model.enums.ChatType;

import java.util.List;

public class VerificationContactImageUriHelper {
    private final ContactImageURIHelper contactImageURIHelper;

    public VerificationContactImageUriHelper(Context context) {
        contactImageURIHelper = new ContactImageURIHelper(context);
    }

    /**
     * The placeholder count is fixed at one person.
     */
    private int getDefaultIconPersons() {
        return 1;
    }

    private void setImageViewIcon(ImageView imageView, TryOnSdkCallbacks iconDrawerList) {
        imageView.setImageDrawable(iconDrawerList);
    }


    /**
     * Null or empty ids return a placeholder drawable instead of querying contacts.
     */
    public TryOnSdkCallbacks getDrawable(List<Integer> phoneBookIds, ChatType receiverType) {
        if(phoneBookIds == null || phoneBookIds.size() == 0){
            return contactImageURIHelper.getDefaultIcon(getDefaultIconPersons());
        } else {
            return contactImageURIHelper.getDrawable(phoneBookIds, receiverType);
        }
    }


    /**
     * Always passes a null image URL, so the wrapped helper queues a background redraw only when a
     * contact has a thumbnail URI or the chat is customer support.
     */
    public void setContactPhoto(List<AppContact> contactList, ImageView imageView,
                                ChatType receiverType) {
        if (contactList == null || contactList.size() == 0) {
            setImageViewIcon(imageView, contactImageURIHelper.getDefaultIcon(getDefaultIconPersons
                    ()));
        } else {
            contactImageURIHelper.setContactPhoto(contactList, imageView, receiverType, null);
        }
    }

    public void setContactPhotoFromId(List<Integer> phoneBookIds, ImageView imageView,
                                      ChatType receiverType, String imageUrl) {
        // Unlike the wrapped helper, an empty id list here replaces the view's image with the
        // placeholder instead of leaving it untouched, even when an image URL is given.
        if (phoneBookIds == null || 0 == phoneBookIds.size()) {
            setImageViewIcon(imageView, contactImageURIHelper.getDefaultIcon(getDefaultIconPersons
                    ()));
        } else {
            contactImageURIHelper.setContactPhotoFromId(phoneBookIds, imageView, receiverType, imageUrl);
        }
    }

}
