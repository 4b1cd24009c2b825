/*
 * Turns contacts or phone-book ids into one circular avatar drawable of up to four slices, each a
 * thumbnail bitmap, an initials tile or a coloured placeholder icon. setContactPhoto shows
 * initials or placeholders at once, and when a thumbnail URI or customer support applies it queues
 * a ContactThumbnailTask on the shared executor. setContactPhotoFromId only queues the task, or
 * loads an image URL instead. The task builds the final drawable through getContactDrawable off
 * the UI thread and applies it only if the view's tag still holds the same sorted ids. The
 * ImageView tag is the shared state: callers set it to the list of ids before work starts, and
 * clearing it keeps a pending task from drawing.
 */
package com.flipkart.chat.ui.builder.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;

import com.flipkart.accountManager.log.Logger;
import com.flipkart.accountManager.util.Utils;
import com.flipkart.circulardrawable.OverlayArcDrawer;
import com.flipkart.circulardrawable.ProfileIconDrawer;
import com.flipkart.circulardrawable.TextIconDrawer;
import com.flipkart.circulardrawable.TryOnSdkCallbacks;
import com.flipkart.chat.ui.builder.R;
import com.flipkart.chat.ui.builder.permissions.PermissionUtils;
import com.flipkart.chat.ui.builder.util.ChatUtils;
import com.flipkart.chat.ui.builder.util.ColorGenerator;
import com.flipkart.chat.ui.builder.util.ContactUtils;
import com.flipkart.contactSyncManager.model.AppContact;
import com.flipkart.contactSyncManager.sync.ContactDataManager;
import com.flipkart.satyabhama.models.RukminiRequest;
import com.flipkart.satyabhama.utils.BitmapLoadCallback;
import com.flipkart.uag.chat.model.enums.ChatType;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ContactImageURIHelper {
    private static final String TAG = ContactImageURIHelper.class.getCanonicalName();
    /**
     * Used for resources, the content resolver and contact queries; setPhotoFromUrl casts it to
     * Activity, so it must be one whenever an image URL is passed.
     */
    Context context;

    /**
     * Gives the colour string for a phone-book id, which Color.parseColor turns into the
     * background of placeholder and initials slices.
     */
    private ColorGenerator colorGenerator;

    private Executor executor;

    public ContactImageURIHelper(Context context) {
        this.context = context;
        colorGenerator = new ColorGenerator();
        // Core size 1 with a bounded queue of 1000: a ThreadPoolExecutor adds threads beyond the
        // core only once the queue is full, so tasks normally run one after another. Submitting
        // past 1000 queued plus 1000 threads is rejected by the default policy with an exception.
        executor = new ThreadPoolExecutor(1, 1000, 100000, TimeUnit.MILLISECONDS,
                new ArrayBlockingQueue<Runnable>(1000));

    }

    /**
     * The result grows by twice the border in each dimension, e.g. a 100x100 bitmap with border 2
     * becomes 104x104, with the source drawn at offset (2, 2) over a white fill.
     */
    private Bitmap addWhiteBorder(Bitmap bmp, int borderWidth) {
        Bitmap bmpWithBorder = Bitmap.createBitmap(bmp.getWidth() + borderWidth * 2, bmp.getHeight() + borderWidth * 2, bmp.getConfig());
        Canvas canvas = new Canvas(bmpWithBorder);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bmp, borderWidth, borderWidth, null);
        return bmpWithBorder;
    }

    /**
     * Keeps at most the first four contacts, the most any avatar shows, and stores the result of
     * each one's copy() call, so later steps work on the new list rather than the caller's.
     */
    private List<AppContact> createCopy(List<AppContact> appContacts) {
        List<AppContact> contactsCopy = new ArrayList<>();
        for (int index = 0; index < 4 && index < appContacts.size(); index++) {
            contactsCopy.add(appContacts.get(index).copy());
        }
        return contactsCopy;
    }

    /**
     * Scales by the display density, e.g. 12dp at density 2.0 gives 24px.
     */
    private float dpToPx(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Returns null when the contacts permission is missing, the thumbnail file is not found or the
     * stream does not decode, and callers fall back to initials or a placeholder in that case.
     */
    private Bitmap generateBitmap(AppContact appContact) {
        InputStream inputStream = null;
        Bitmap image = null;
        try {
            Uri newUri = Uri.parse(appContact.getPhotoThumbnailURI());
            // Without the permission no stream is opened, so the method returns null instead of
            // failing on a denied read.
            if (PermissionUtils.hasContactsPermission(context)) {
                inputStream = context.getContentResolver().openInputStream(newUri);
            }
        } catch (FileNotFoundException e) {
            Logger.warn(TAG, "Image not found for " + appContact.getDisplayName());
        }

        if (inputStream != null) {
            image = BitmapFactory.decodeStream(inputStream);
            // The stream is closed only after decoding has consumed it; a failed close is logged
            // and the decoded bitmap is still returned.
            try {
                inputStream.close();
            } catch (IOException e) {
                Logger.warn(TAG, "Could not close image stream for " + appContact.getDisplayName());
            }
        }
        return image;
    }

    /**
     * Padding in dp shrinks as slices get smaller: one contact gives 12, two contacts or the first
     * of three gives 6, and any other slice gives 4.
     */
    private int getAppropriatePadding(int totalContacts, int order) {
        int padding;
        if (totalContacts <= 1) {
            padding = 12;
        } else if ((totalContacts <= 2) || (totalContacts == 3 && order == 0)) {
            padding = 6;
        } else {
            padding = 4;
        }
        return padding;
    }

    /**
     * The placeholder bitmap is tinted by the id's colour and inset by the padding above converted
     * to pixels.
     */
    private Object getDefaultIconDrawer(int phoneBookId, int totalContacts, int order) {
        return new ProfileIconDrawer(BitmapFactory.decodeResource(context.getResources(),
                R.drawable.profile_placeholder), Color.parseColor(colorGenerator
                .generateColor(phoneBookId))).setMargin(dpToPx(getAppropriatePadding(totalContacts, order)));
    }

    /**
     * maxCharacters limits the initials taken from the display name, with white text on the id's
     * colour.
     */
    private TextIconDrawer getTextDrawer(AppContact appContact, int maxCharacters) {
        return new TextIconDrawer().setText(ContactUtils.getInitials(appContact.getDisplayName(), maxCharacters))
                .setBackgroundColor(Color.parseColor(colorGenerator.generateColor(appContact.getPhoneBookId())))
                .setTextColor(Color.WHITE);
    }

    /**
     * The divider is set first, then one to four sources are passed in list order; lists longer
     * than four use only the first four and an empty list adds no content.
     */
    private void setBitmapOrText(List<Object> bitmapList, TryOnSdkCallbacks circularDrawable) {
        circularDrawable.setDivider(context.getResources().getDimension(R.dimen.circular_drawable_divider_width), Color.WHITE);
        switch (bitmapList.size()) {
            case 1:
                circularDrawable.setBitmapOrTextOrIcon(bitmapList.get(0));
                break;
            case 2:
                circularDrawable.setBitmapOrTextOrIcon(bitmapList.get(0), bitmapList.get(1));
                break;
            case 3:
                circularDrawable.setBitmapOrTextOrIcon(bitmapList.get(0), bitmapList.get(1), bitmapList.get(2));
                break;
            case 0:
                break;
            default:
                circularDrawable.setBitmapOrTextOrIcon(bitmapList.get(0), bitmapList.get(1), bitmapList.get(2), bitmapList.get(3));
                break;
        }
    }

    /**
     * Shows the circular logo right away, then, for a non-empty URL, replaces it with the loaded
     * bitmap once loading finishes; a null view ends the call before anything is drawn.
     */
    private void setPhotoFromUrl(final ImageView imageView, final String imageUrl) {

        if (imageView != null) {
            Bitmap defaultIcon = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.fk_logo_circular);
            if (defaultIcon != null) {
                TryOnSdkCallbacks tryOnSdkCallbacks = new TryOnSdkCallbacks();
                tryOnSdkCallbacks.setBitmapOrTextOrIcon(defaultIcon);
                imageView.setImageDrawable(tryOnSdkCallbacks);
            }
        } else {
            return;
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            // Load the bitmap from the url and show it with a border
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The bitmap is requested at a fixed 48dp square, converted to pixels.
                    int widthAndHeight = ChatUtils.dpToPx(48, context);

                    ChatUtils.getSatyabhama().with(context).loadBitmap(new RukminiRequest(imageUrl)).disallowHardwareConfig()
                            .override(widthAndHeight, widthAndHeight).into(new BitmapLoadCallback() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {
                            // A null bitmap leaves the logo in place.
                            if (bitmap != null) {
                                //handle loaded bitmap here
                                TryOnSdkCallbacks circularDrawable = CircularDrawableHelper.getCircularDrawableWithBorder(bitmap);
                                imageView.setImageDrawable(circularDrawable);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Runs a contact query on the calling thread, which is why ContactThumbnailTask calls it from
     * doInBackground.
     */
    List<AppContact> getAppContacts(List<Integer> phoneBookIds) {
        ContactDataManager contactDataManager = new ContactDataManager(context);
        return contactDataManager.getContacts(phoneBookIds);
    }


    /**
     * Builds one slice per contact, at most four, in list order: a decoded thumbnail when its URI
     * yields a bitmap, otherwise initials when either name is present, otherwise a placeholder.
     * Decoding and contact reads happen here, so it belongs off the UI thread.
     */
    TryOnSdkCallbacks getContactDrawable(List<AppContact> contactList, ChatType
            receiverType, String imageUrl) {
        List<AppContact> appContacts = createCopy(contactList);
        List<Object> sourceList = new ArrayList<>();
        ArrayList<Integer> ids = new ArrayList<>();
        for (int index = 0; index < 4 && index < appContacts.size(); index++) {
            AppContact appContact = appContacts.get(index);
            // The literal "NA" is handled the same as a missing URI.
            if (Utils.isNullOrEmpty(appContact.getPhotoThumbnailURI()) || appContact.getPhotoThumbnailURI
                    ().equals("NA")) {
                if (!Utils.isNullOrEmpty(appContact.getFlipkartName()) || !Utils.isNullOrEmpty
                        (appContact.getLocalName())) {
                    // One contact gets up to two initials; with several contacts each slice gets
                    // one.
                    sourceList.add((getTextDrawer(appContact, appContacts.size()>1?1:2)));
                } else {
                    sourceList.add(getDefaultIconDrawer(appContact.getPhoneBookId(), appContacts.size(), index));
                }
            } else {
                Bitmap bitmap = generateBitmap(appContact);
                if (bitmap != null) {
                    sourceList.add(bitmap);
                } else {
                    if (!Utils.isNullOrEmpty(appContact.getFlipkartName()) || !Utils.isNullOrEmpty
                            (appContact.getLocalName())) {
                        sourceList.add(getTextDrawer(appContact,appContacts.size()>1?1:2));
                    } else {
                        sourceList.add(getDefaultIconDrawer(appContact.getPhoneBookId(),
                                appContacts.size(), index));
                    }
                }
            }
            // ids line up one-to-one with the slices added above.
            ids.add(appContact.getPhoneBookId());
        }
        TryOnSdkCallbacks circularDrawable = new TryOnSdkCallbacks();
        setBitmapOrText(sourceList, circularDrawable);
        // The tag is what onPostExecute compares with the view's own tag before drawing.
        circularDrawable.setTag(ids);
        // Sellers keep their slices and get the seller icon drawn as an overlay arc.
        if (receiverType == ChatType.SELLER) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.seller_icon);
            circularDrawable.setOverlayArcDrawer(new OverlayArcDrawer(bitmap, 210, 120));
        } else if (receiverType == ChatType.CUSTOMER_SUPPORT) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.fk_logo_circular);
            // Customer support replaces every slice with the circular logo.
            circularDrawable.setBitmapOrTextOrIcon(bitmap);
        }
        return circularDrawable;

    }


    /**
     * Placeholder avatar with random ids from 0 to 9 picking colours; any count other than 1, 2 or
     * 3, including zero or negatives, yields four slices.
     */
    public TryOnSdkCallbacks getDefaultIcon(int noOfPersons) {
        TryOnSdkCallbacks tryOnSdkCallbacks = new TryOnSdkCallbacks();
        List<Object> iconDrawerList = new ArrayList<>();
        Random random = new Random();
        switch (noOfPersons) {
            case 1:
                // Orders here start at 1, so with three persons no slice hits the order 0 case and
                // all three get 4dp padding.
                iconDrawerList.add(getDefaultIconDrawer(random.nextInt(10), 1, 1));
                break;
            case 2:
                iconDrawerList.add(getDefaultIconDrawer(random.nextInt(10), 2, 1));
                iconDrawerList.add(getDefaultIconDrawer(random.nextInt(10), 2, 2));
                break;
            case 3:
                iconDrawerList.add(getDefaultIconDrawer(random.nextInt(10), 3, 1));
                iconDrawerList.add(getDefaultIconDrawer(random.nextInt(10), 3, 2));
                iconDrawerList.add(getDefaultIconDrawer(random.nextInt(10), 3, 3));
                break;
            default:
                iconDrawerList.add(getDefaultIconDrawer(random.nextInt(10), 4, 1));
                iconDrawerList.add(getDefaultIconDrawer(random.nextInt(10), 4, 2));
                iconDrawerList.add(getDefaultIconDrawer(random.nextInt(10), 4, 3));
                iconDrawerList.add(getDefaultIconDrawer(random.nextInt(10), 4, 4));
                break;
        }

        setBitmapOrText(iconDrawerList, tryOnSdkCallbacks);
        return tryOnSdkCallbacks;
    }

    /**
     * Does the contact query and decoding synchronously on the caller's thread and returns the
     * finished drawable.
     */
    public TryOnSdkCallbacks getDrawable(List<Integer> phoneBookIds, ChatType receiverType) {
        return getContactDrawable(getAppContacts(phoneBookIds), receiverType, null);
    }

    /**
     * Sorts both lists in place, including the view's tag. Lists of different lengths never
     * match.
     */
    boolean isSameImageView(ImageView imageView, ArrayList<Integer> phoneBookIds) {
        if (imageView.getTag() == null) return false;
        if (!(imageView.getTag() instanceof ArrayList))
            return false;
        ArrayList<Integer> imagePhoneBookIds = (ArrayList<Integer>) (imageView.getTag());
        if (imagePhoneBookIds.size() != phoneBookIds.size())
            return false;
        // Sorting makes the match order-free, e.g. a tag of [5, 2] equals ids [2, 5].
        Collections.sort(imagePhoneBookIds);
        Collections.sort(phoneBookIds);
        for (int i = 0; i < imagePhoneBookIds.size(); i++) {
            if (i >= phoneBookIds.size())
                return false;
            if (phoneBookIds.get(i).intValue() != imagePhoneBookIds.get(i).intValue())
                return false;
        }
        return true;
    }

    /**
     * Shows initials or placeholders at once, then queues a task to redraw with thumbnails only
     * when at least one contact has a thumbnail URI or the chat is customer support.
     */
    public void setContactPhoto(List<AppContact> contactList, ImageView imageView,
                                ChatType receiverType, String imageUrl) {
        List<AppContact> appContacts = createCopy(contactList);
        List<Object> mBitmapList = new ArrayList<>();
        ArrayList<Integer> ids = new ArrayList<>();
        boolean isPrimeVendor = false;
        for (int index = 0; index < 4 && index < appContacts.size(); index++) {
            AppContact appContact = appContacts.get(index);
            if (Utils.isNullOrEmpty(appContact.getFlipkartName()) && Utils.isNullOrEmpty(appContact
                    .getLocalName())) {
                mBitmapList.add(getDefaultIconDrawer(appContact.getPhoneBookId(), appContacts.size
                        (), index));
            } else {
                mBitmapList.add(getTextDrawer(appContact,appContacts.size() > 1?1:2));
            }
            // A non-empty thumbnail URI on any contact is enough to request the background redraw.
            if (!Utils.isNullOrEmpty(appContact.getPhotoThumbnailURI())) {
                isPrimeVendor = true;
            }
            ids.add(appContact.getPhoneBookId());
        }
        // When the view already shows these ids, nothing is redrawn and no task is queued.
        if (imageView.getTag() != null && isSameImageView(imageView, ids)) return;
        TryOnSdkCallbacks circularDrawable = new TryOnSdkCallbacks();
        setBitmapOrText(mBitmapList, circularDrawable);
        imageView.setImageDrawable(circularDrawable);
        // The tag is set before the task is queued so onPostExecute can match its result against
        // this view.
        imageView.setTag(ids);
        if (receiverType == ChatType.SELLER) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.seller_icon);
            OverlayArcDrawer overlayArcDrawer = new OverlayArcDrawer(bitmap, 210, 120);
            circularDrawable.setOverlayArcDrawer(overlayArcDrawer);
        } else if (receiverType == ChatType.CUSTOMER_SUPPORT) {
            isPrimeVendor = true;
        }
        if (isPrimeVendor) {
            // The task gets the already capped copies, so it skips the contact query.
            ContactThumbnailTask task = new ContactThumbnailTask().initialize(imageView, appContacts, receiverType, imageUrl);
            task.executeOnExecutor(executor, (Void) null);
        }
    }


    /**
     * An image URL takes priority over ids; with ids the drawable is built only in the background,
     * and the view keeps whatever it showed until the task ends.
     */
    public void setContactPhotoFromId(List<Integer> phoneBookIds, ImageView imageView,
                                      ChatType receiverType, String imageUrl) {

        if (!TextUtils.isEmpty(imageUrl)) {
            if (imageView != null) {
                // Clearing the tag makes any pending ContactThumbnailTask for this view fail its
                // match, so it cannot overwrite the URL image.
                imageView.setTag(null);
            }
            setPhotoFromUrl(imageView, imageUrl);
        } else if (phoneBookIds == null || phoneBookIds.size() == 0) {
            // Null or empty ids with no URL leave the view untouched.
            return;
        } else {
            ArrayList<Integer> ids = new ArrayList<>();
            // Only the first four ids count, matching the four slices an avatar can hold.
            for (int index = 0; index < 4 && index < phoneBookIds.size(); index++) {
                ids.add(phoneBookIds.get(index));
            }
            if (imageView.getTag() != null && isSameImageView(imageView, ids)) return;
            imageView.setTag(ids);
            ContactThumbnailTask task = new ContactThumbnailTask();
            // subList returns a view backed by the caller's list of ids.
            List<Integer> requestedPhoneBookIds = phoneBookIds.size() > 4 ? phoneBookIds.subList(0, 4) : phoneBookIds;
            task.initializeWithIds(imageView, requestedPhoneBookIds, receiverType, imageUrl);
            task.executeOnExecutor(executor, (Void) null);
        }

    }

    /**
     * Carries either contacts or ids to a worker thread and back; initialize and initializeWithIds
     * pick the mode and must run before executeOnExecutor.
     */
    private class ContactThumbnailTask extends AsyncTask<Void, Void, TryOnSdkCallbacks> {
        private List<AppContact> appContacts;
        private List<Integer> contactIds;
        /**
         * The view is held weakly so a queued task does not keep it alive.
         */
        private WeakReference<ImageView> imageViewWeakReference;
        private ChatType receiverType;
        private String imageUrl;

        ContactThumbnailTask() {

        }

        @Override
        protected TryOnSdkCallbacks doInBackground(Void... voids) {
            // Only the id mode leaves appContacts null, so contacts are fetched here first.
            if (appContacts == null) {
                appContacts = getAppContacts(contactIds);
            }
            return getContactDrawable(appContacts, receiverType, imageUrl);
        }


        public ContactThumbnailTask initialize(ImageView imageView, List<AppContact> appContacts,
                                               ChatType receiverType, String imageUrl) {
            this.appContacts = appContacts;
            imageViewWeakReference = new WeakReference<>(imageView);
            this.receiverType = receiverType;
            this.imageUrl = imageUrl;
            return this;
        }

        public ContactThumbnailTask initializeWithIds(ImageView imageView, List<Integer>
                phoneBookIds, ChatType receiverType, String url) {
            this.contactIds = phoneBookIds;
            imageViewWeakReference = new WeakReference<>(imageView);
            this.receiverType = receiverType;
            this.imageUrl = url;
            return this;
        }

        @Override
        protected void onPostExecute(TryOnSdkCallbacks circularDrawable) {
            // Draws only if the view still exists and its tag holds the same ids as the drawable;
            // a view cleared or rebound to other ids in the meantime is left alone.
            if (imageViewWeakReference != null && imageViewWeakReference.get() != null &&
                    isSameImageView(imageViewWeakReference.get(), (ArrayList<Integer>) circularDrawable.getTag())) {
                Logger.verbose("Setting image for " + imageViewWeakReference.get().getTag());
                imageViewWeakReference.get().setImageDrawable(circularDrawable);
            }
        }
    }

}
