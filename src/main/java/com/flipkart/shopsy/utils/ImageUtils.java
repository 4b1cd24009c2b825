/*
 * Builds FkRukminiRequest image requests from URLs, resolution-keyed maps, aspect-ratio strings
 * and Page objects, and passes them to the Satyabhama loader. The loader fills ImageViews, bitmap
 * targets and TextView compound drawables. Aspect ratios written "w:h" become a height-over-width
 * factor through convertAspectRatioToDouble, which the size helpers multiply or divide by. A
 * second group works on local files: decodeSampledBitmap downsamples and applies the EXIF
 * orientation, compressImage re-encodes to WEBP, and the folder and gallery helpers place images
 * under DCIM. Default load listeners are created lazily and kept in static fields.
 */
package com.flipkart.shopsy.utils;

import com.flipkart.shopsy.R;
import app.crash.CrashLogger;
import app.image.request.ImageRequestBuilder;
import app.imageload.EventHandler;
import app.imageload.LoadListener;
import app.log.Logger2;
import network.NetworkDataProvider;
import product.ProductImage;
import app.ui.CallOut;
import app.ui.ImageComponent;
import app.model4.Page;
import wrapper.ValueWrapper;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;

import com.flipkart.android.configmodel.ImageCompressionConfig;
import com.flipkart.satyabhama.models.BaseRequest;
import com.flipkart.satyabhama.utils.BitmapTarget;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.satyabhama.listeners.ImageLoadListener;
import com.flipkart.shopsy.satyabhama.listeners.ImageLoadLogEventListener;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

public class ImageUtils {

    /**
     * Created lazily by getImageLoadListener and shared by every load that uses the default
     * listener. It holds the application context, not the caller's.
     */
    private static LoadListener imageLoadListener;
    private static ImageLoadLogEventListener imageLoadLogEventListener;

    /**
     * Picks the URL whose key is the screen bucket written as a string. If that key is missing, it
     * tries the configured default resolution, then the key "720". For example, with bucket 480,
     * map keys {"720","1080"} and a default of 0, the "720" URL is used. Returns null for a null
     * map or an empty chosen URL.
     */
    public static FkRukminiRequest getImageUrl(Context context, Map<String, String> urlsByResolution) {
        if (urlsByResolution != null) {
            String screenBucket = "" + ScreenUtils.getScreenBucket(context);

            String imageUrl;
            if (urlsByResolution.containsKey(screenBucket)) {
                imageUrl = urlsByResolution.get(screenBucket);
            } else {
                String screenBucketFallback = "" + FlipkartApplication.getConfigManager().getDefaultImageResolution();
                // A default of 0, or a default that is not a key in the map, falls through to the
                // fixed "720" key.
                if ("0".equals(screenBucketFallback) || !urlsByResolution.containsKey(screenBucketFallback))
                    imageUrl = urlsByResolution.get("720");
                else
                    imageUrl = urlsByResolution.get(screenBucketFallback);
            }

            if (!TextUtils.isEmpty(imageUrl))
                return new FkRukminiRequest(imageUrl);
        }
        return null;
    }

    /**
     * The width comes from the caller and the height from the image's "w:h" ratio. For example,
     * width 360 with "16:9" gives a factor of 9/16 = 0.5625 and height round(202.5) = 203. Returns
     * null for a null image, an empty URL or an unusable ratio.
     */
    public static FkRukminiRequest getRukminiUrl(ImageComponent image, float widthInPx) {
        FkRukminiRequest rukminiRequest = null;
        if (image != null) {
            String url = image.url;
            Double aspectRatio = convertAspectRatioToDouble(image.aspectRatio);

            if (!TextUtils.isEmpty(url) && aspectRatio != null) {
                int height = getHeight(widthInPx, aspectRatio);

                rukminiRequest = new FkRukminiRequest(url);
                rukminiRequest.setWidth((int) widthInPx);
                rukminiRequest.setHeight(height);
            }
        }
        return rukminiRequest;
    }

    /**
     * Works like getRukminiUrl, except that a width of 0 means the full screen width and the left
     * and right margins are subtracted before the height is derived.
     */
    public static FkRukminiRequest getSatyaUrl(Context context, ImageComponent image, float marginLeft, float marginRight, float widthInPx) {
        FkRukminiRequest rukminiRequest = null;
        if (image != null) {
            String url = image.url;
            Double aspectRatio = convertAspectRatioToDouble(image.aspectRatio);

            if (!TextUtils.isEmpty(url) && aspectRatio != null) {
                // Example: width 0 on a 1080 px screen with margins 16 and 16 gives 1048, and a
                // "3:4" ratio (factor 1.333…) then gives height 1397.
                widthInPx = widthInPx == 0 ? ScreenUtils.getScreenWidth(context) : widthInPx;
                widthInPx = marginLeft != 0 || marginRight != 0 ?  widthInPx - (marginLeft + marginRight) : widthInPx;
                int height = getHeight(widthInPx, aspectRatio);

                rukminiRequest = new FkRukminiRequest(url);
                rukminiRequest.setWidth((int) widthInPx);
                rukminiRequest.setHeight(height);
            }
        }
        return rukminiRequest;
    }

    public static FkRukminiRequest getRukminiUrl(Page image, float widthInPx) {
        return getRukminiUrl(toImageComponent(image), widthInPx);
    }

    public static FkRukminiRequest getSatyaUrl(Context context, Page image, float marginLeft, float marginRight, float widthInPx) {
        return getSatyaUrl(context, toImageComponent(image), marginLeft, marginRight, widthInPx);
    }

    /**
     * A Page carries an image as its label (the URL) and subtitle (the aspect ratio).
     */
    public static ImageComponent toImageComponent(Page page) {
        if (page == null) {
            return null;
        }
        ImageComponent image = new ImageComponent();
        image.url = page.label;
        image.aspectRatio = page.subtitle;
        image.imageMap = page.imageMap;
        return image;
    }

    /**
     * Width and height are set exactly as given, with no checks. Only an empty URL gives null.
     */
    public static FkRukminiRequest getRukminiUrl(String url, int widthInPx, int height) {
        FkRukminiRequest rukminiRequest = null;

        if (!TextUtils.isEmpty(url)) {
            rukminiRequest = new FkRukminiRequest(url);
            rukminiRequest.setWidth(widthInPx);
            rukminiRequest.setHeight(height);
        }
        return rukminiRequest;
    }

    @Deprecated
    public static FkRukminiRequest getImageUrl(Context context, String urlValue, int view) {
        FkRukminiRequest url = null;
        switch (view) {
            case 1:
                url = ImageUtils.getImageUrl(context, urlValue, null, "ProductList page");
                break;
            case 2:
                url = ImageUtils.getImageUrl(context, urlValue, null, "ProductGrid");
                break;
            case 3:
                url = ImageUtils.getImageUrl(context, urlValue, null, "ProductPage image");
                break;
        }
        return url;
    }

    @Deprecated
    public static FkRukminiRequest getImageUrl(Context context, String url, Map<String, String> additionalData, String view) {
        FkRukminiRequest rukminiRequest;
        if (!TextUtils.isEmpty(url)) {
            rukminiRequest = new FkRukminiRequest(url);
            rukminiRequest.setConfigId(view);
        } else {
            String imageUrl = null;
            if (additionalData != null && additionalData.containsKey("dynamic")) {
                imageUrl = additionalData.get("dynamic");
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                rukminiRequest = new FkRukminiRequest(imageUrl);
                rukminiRequest.setConfigId(view);
            } else {
                rukminiRequest = getImageUrl(context, additionalData);
            }
        }

        return rukminiRequest;
    }

    /**
     * Parses "w:h" into h/w, so "4:3" gives 0.75. Returns null for null input, fewer than two
     * parts, empty parts, non-numbers, or zero or negative values. Parts after the second are
     * ignored.
     */
    public static Double convertAspectRatioToDouble(String aspectRatio) {
        Double originalAspectRatio = null;
        if (aspectRatio != null) {
            String[] val = aspectRatio.split(":");
            if (val.length >= 2 && !TextUtils.isEmpty(val[0]) && !TextUtils.isEmpty(val[1])) {
                try {
                    Double widthVal = Double.valueOf(val[0]);
                    Double heightVal = Double.valueOf(val[1]);
                    if (widthVal > 0 && heightVal > 0) {
                        originalAspectRatio = heightVal / widthVal;
                    }
                } catch (NumberFormatException e) {
                    Logger2.printStackTrace(e);
                }
            }
        }
        return originalAspectRatio;
    }

    @Deprecated
    public static void loadImage(ImageView imageView, ImageComponent image, String configId, Context context) {
        if (imageView != null && image != null && context != null && !TextUtils.isEmpty(configId)) {
            FkRukminiRequest rukminiRequest = getImageUrl(context, image.url, image.imageMap, configId);
            if (rukminiRequest != null) {
                rukminiRequest.setDefaultResourceId(R.drawable.image_default_placeholder);
                imageView.setVisibility(View.VISIBLE);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                NetworkDataProvider networkDataProvider = SatyabhamaProvider.getNetworkDataProvider(context);
                SatyabhamaProvider.getSatyabhama(context).with(context).load(rukminiRequest).override(networkDataProvider.getWidth(rukminiRequest.getConfigId()), networkDataProvider.getHeight(rukminiRequest.getConfigId())).listener(getImageLoadListener(context)).into(imageView);
            }
        }
    }

    public static void loadImage(Context context, FkRukminiRequest rukminiRequest, ImageView imageView) {
        if (rukminiRequest != null && imageView != null) {
            SatyabhamaProvider.getSatyabhama(context).with(context).load(rukminiRequest).override(rukminiRequest.getWidth(), rukminiRequest.getHeight()).listener(getImageLoadListener(context)).into(imageView);
        }
    }

    /**
     * Performs the same load as the three-argument version, but turns off the default placeholder
     * and uses the caller's listener instead of the shared one.
     */
    public static void loadImage(Context context, FkRukminiRequest rukminiRequest, ImageView imageView, LoadListener<BaseRequest, Object> listener) {
        if (rukminiRequest != null && imageView != null) {
            SatyabhamaProvider.getSatyabhama(context).with(context).disableDefaultImagePlaceholder().load(rukminiRequest).override(rukminiRequest.getWidth(), rukminiRequest.getHeight()).listener(listener).into(imageView);
        }
    }

    /**
     * Loads into a BitmapTarget instead of a view, and attaches the shared log event listener as
     * well as the load listener.
     */
    public static void loadImage(Context context, FkRukminiRequest rukminiRequest, BitmapTarget target) {
        if (rukminiRequest != null && target != null) {
            SatyabhamaProvider.getSatyabhama(context).with(context).loadBitmap(rukminiRequest).override(rukminiRequest.getWidth(), rukminiRequest.getHeight()).listener(getImageLoadListener(context)).imageLoadLogEventListener(getImageLoadLogEventListener(context)).into(target);
        }
    }

    /**
     * Uses a builder supplied by the caller, so any options already set on it carry into this
     * load. The listener is built from the ImageView's context.
     */
    public static void loadImage(ImageRequestBuilder requestBuilder, FkRukminiRequest rukminiRequest, ImageView imageView) {
        if (rukminiRequest != null && imageView != null) {
            requestBuilder.load(rukminiRequest).override(rukminiRequest.getWidth(), rukminiRequest.getHeight()).listener(getImageLoadListener(imageView.getContext())).into(imageView);
        }
    }

    /**
     * Returns maxWidth when the ratio cannot be parsed. Otherwise width = height / factor, so
     * height 300 with "4:3" gives 300 / 0.75 = 400.
     */
    public static int getWidth(float currentHeightInPx, String aspectRatio, int maxWidth) {
        int outWidth = maxWidth;
        Double originalAspectRatio = convertAspectRatioToDouble(aspectRatio);
        if (originalAspectRatio != null && originalAspectRatio > 0) {
            outWidth = (int) Math.round(currentHeightInPx / originalAspectRatio);
        }
        return outWidth;
    }

    /**
     * Mirrors getWidth: height = width × factor, or maxHeight when the ratio is unusable.
     */
    public static int getHeight(float currentWidthInPx, String aspectRatio, int maxHeight) {
        int outHeight = maxHeight;
        Double originalAspectRatio = convertAspectRatioToDouble(aspectRatio);
        if (originalAspectRatio != null && originalAspectRatio > 0) {
            outHeight = (int) Math.round(currentWidthInPx * originalAspectRatio);
        }
        return outHeight;
    }

    public static int getHeight(float currentWidthInPx, double originalAspectRatio) {
        return (int) Math.round(currentWidthInPx * originalAspectRatio);
    }

    /**
     * The caller supplies the factor directly, so unlike the string overload there is no fallback
     * value.
     */
    public static int getWidth(float currentHeightInPx, double originalAspectRatio) {
        return (int) Math.round(currentHeightInPx / originalAspectRatio);
    }

    /**
     * Returns the smaller of the two actual-to-requested size ratios, rounded. For example, a
     * 4000×3000 image against 1920×1080 gives min(2.08, 2.78), which rounds to 2. An image that
     * fits within both bounds keeps 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final float width0f = (float) width;
            final float height0f = (float) height;

            final float widthf = (float) reqWidth;
            final float heightf = (float) reqHeight;

            return Math.round(Math.min(width0f / widthf, height0f / heightf));
        }

        return inSampleSize;
    }

    /**
     * Returns the path of a newly written WEBP copy. It returns the original path instead when the
     * config disables compression, when the file is at or under the size threshold, or when
     * writing throws an IOException.
     */
    static String compressImage(String imageUri, ImageCompressionConfig config) {

        int quality;
        long sizeOfImage;

        if (config != null) {
            // A configured quality of 60 or lower is replaced by 100.
            quality = config.compressionQuality > 60 ? config.compressionQuality : 100;
            sizeOfImage = config.minImageSizeToCompress;

            // Skip compression when it is disabled or the image is small enough
            if (!config.imageCompressionAllowed || new File(imageUri).length() / 1000 <= config.minImageSizeToCompress) {
                return imageUri;
            }

        } else {
            //Default Values
            quality = 100;
            // Without a config there is no skip check, so every image is re-encoded. This 1024
            // only decides whether decoding downsamples.
            sizeOfImage = 1024;
        }

        // Downsampling aims at 1920×1080 and happens only when the file exceeds sizeOfImage
        // thousand bytes.
        Bitmap bmp = decodeSampledBitmap(imageUri, 1920, 1080, sizeOfImage);
        String path = imageUri;
        try {
            Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.WEBP;

            File mediaStorageDir = FlipkartApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DCIM);
            // The temp file is named by the current time, placed in the app's external DCIM files
            // folder, and given an extension taken from the format name.
            File mediaFile = File.createTempFile(String.valueOf(System.currentTimeMillis()), "." +
                    outputFormat.toString().toLowerCase(), mediaStorageDir);

            FileOutputStream fos = new FileOutputStream(mediaFile);
            if (bmp != null) bmp.compress(outputFormat, quality, fos);
            fos.flush();
            fos.close();
            path = mediaFile.getPath();
        } catch (IOException e) {
            Logger2.printStackTrace(e);
        }
        return path;
    }

    /**
     * Decodes in two passes: the first reads only the bounds so a sample size can be chosen, the
     * second decodes the pixels. Returns null when decoding fails. An IOException is logged and
     * returns whatever had been decoded by then, unrotated, or null.
     */
    public static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight, long sizeOfImage) {

        Bitmap bmp = null;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            File file = new File(filePath);
            BitmapFactory.decodeStream(new FileInputStream(file), null, options);
            options.inSampleSize = 1;
            // Sampling is applied only to files larger than sizeOfImage thousand bytes. Smaller
            // files decode at full size.
            options.inSampleSize = file.length() / 1000 > sizeOfImage ? calculateInSampleSize(options, reqWidth, reqHeight) : options.inSampleSize;
            options.inJustDecodeBounds = false;
            FileInputStream fis = new FileInputStream(file);
            bmp = BitmapFactory.decodeStream(fis, null, options);
            fis.close();
            if (bmp == null) {
                return null;
            }

            //Apply correct orientation if present in metadata
            return rotateBitmap(bmp, getExifOrientation(new FileInputStream(file)));

        } catch (FileNotFoundException e) {
            Logger2.printStackTrace(e);
        } catch (IOException e) {
            Logger2.printStackTrace(e);
        }

        return bmp;
    }

    /**
     * Returns the EXIF orientation, NORMAL when the tag is absent, and 0 when reading fails. A
     * value of 0 reaches rotateBitmap's default case and leaves the image unchanged.
     */
    public static int getExifOrientation(InputStream inputImage) {

        int orientation = 0;

        try {
            ExifInterface exifInterface = new ExifInterface(inputImage);
            orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            Logger2.printStackTrace(e);
        }

        return orientation;
    }

    /**
     * Builds a matrix for each EXIF orientation value and draws a new bitmap from it. For NORMAL
     * and for unlisted values, the same bitmap is returned untouched.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {

        Matrix matrix = new Matrix();

        switch (orientation) {

            case ExifInterface.ORIENTATION_NORMAL:
                return bitmap;

            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1.0f, 1.0f);
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;

            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                // A vertical flip is produced as a 180° turn followed by a horizontal mirror.
                matrix.setRotate(180);
                matrix.postScale(-1.0f, 1.0f);
                break;

            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1.0f, 1.0f);
                break;

            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;

            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1.0f, 1.0f);
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;

            default:
                return bitmap;
        }

        try {
            // The input is recycled once the new bitmap exists, so callers must use only the
            // returned bitmap. On OutOfMemoryError the method returns null and the input is not
            // recycled.
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap.recycle();
            return rotatedBitmap;
        } catch (OutOfMemoryError e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    /**
     * Creates an empty file named by the current time inside getFlipkartImageFolder's folder. The
     * extension is passed without the dot, so "jpg" produces a name ending in ".jpg".
     */
    public static File createImageFile(String fileExtension) throws IOException {

        String imageFileName = String.valueOf(System.currentTimeMillis());

        File storageDir = getFlipkartImageFolder(null);
        return File.createTempFile(imageFileName, "." + fileExtension, storageDir);
    }

    /**
     * A null context falls back to the application context. Below Android Q the folder sits in the
     * shared DCIM directory; from Q on it sits in the app's own external DCIM folder. The
     * subfolder is created if it does not exist.
     */
    public static File getFlipkartImageFolder(Context context) {

        if (context == null) {
            context = FlipkartApplication.getAppContext();
        }

        File pictures = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ?
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) :
                context.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        File flipkartFolder = new File(pictures + "/Acme/");
        if (!flipkartFolder.exists()) {
            flipkartFolder.mkdirs();
        }
        return flipkartFolder;
    }

    /**
     * Below Q, inserts a MediaStore row that points at the existing file path. From Q on, it
     * creates a new entry under DCIM and copies the file's bytes into it. Both branches declare
     * the type image/jpeg. Returns the new content URI, or null when the insert, the descriptor or
     * the copy fails.
     */
    public static Uri addImageToGallery(final String filePath, final Context context) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.MediaColumns.DATA, filePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            InputStream in = null;
            OutputStream out = null;
            try {
                File file = new File(filePath);
                in = new FileInputStream(file);
                String relativeLocation = Environment.DIRECTORY_DCIM + "/Acme";
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, String.valueOf(System.currentTimeMillis()));
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis());
                values.put(MediaStore.Images.Media.RELATIVE_PATH, relativeLocation);
                final Uri contentUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
                Uri uri = context.getContentResolver().insert(contentUri, values);

                if (uri != null) {
                    ParcelFileDescriptor pfd = context.getContentResolver().
                            openFileDescriptor(uri, "w");

                    if (pfd != null) {
                        FileDescriptor fd = pfd.getFileDescriptor();
                        out = new FileOutputStream(fd);
                        byte[] buf = new byte[1024];
                        int len;
                        // Copies the file in 1 KB chunks until read reports the end of the stream.
                        while ((len = in.read(buf)) > 0) {
                            out.write(buf, 0, len);
                        }
                        try {
                            in.close();
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        return uri;
                    }
                }
            } catch (IOException e) {
                // An I/O failure is logged and the method falls through to return null.
                CrashLogger.logException(e);
            } finally {
                try {
                    if (in != null) in.close();
                    if (out != null) out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    @Deprecated
    public static String fetchBestImage(Context context, Map<String, ProductImage> images, int width, int height) {
        int imageSurface = 0;
        ProductImage bestImage = null;

        if (width > 650) {
            // The chained assignment caps the height at 650 as well, even when the height was
            // smaller.
            height = width = 650;
        }

        // Halve the requested size on a slow network
        if (NetworkUtils.isNetworkFast(context) == 1)
        {
            height = height / 2;
            width = width / 2;
        }

        for (Map.Entry<String, ProductImage> entry : images.entrySet()) {
            ProductImage image = entry.getValue();
            int h = image.height;
            int w = image.width;

            if (h < height && w < width && imageSurface < h * w) {
                imageSurface = h * w;
                bestImage = image;
            }
        }
        return (bestImage != null) ? bestImage.url : null;
    }

    /**
     * Synchronized so the shared listener is created once, with the application context, and
     * reused by every later call.
     */
    public static synchronized LoadListener<BaseRequest, Object> getImageLoadListener(Context context) {
        if (imageLoadListener == null) {
            imageLoadListener = new ImageLoadListener(context.getApplicationContext());
        }
        return imageLoadListener;
    }

    /**
     * Uses the same lazy pattern for the log event listener: it is created on first call and
     * reused after that.
     */
    public static EventHandler getImageLoadLogEventListener(Context context) {
        if (imageLoadLogEventListener == null) {
            imageLoadLogEventListener = new ImageLoadLogEventListener(context.getApplicationContext());
        }
        return imageLoadLogEventListener;
    }

    /**
     * Starts a fetch with no target, sized by the request. A null request is ignored.
     */
    public static void preLoadImage(Context context, FkRukminiRequest url) {
        if (url == null) return;

        SatyabhamaProvider.getSatyabhama(context).with(context).load(url).override(url.getWidth(), url.getHeight()).listener(getImageLoadListener(context)).preload();
    }

    /**
     * Loads the CallOut image into the chosen side of textView. horizontalMargins is passed as the
     * width to getSatyaUrl, so a value of 0 means the full screen width. With no image, no builder
     * or no buildable request, defaultDrawable is set instead.
     */
    public static void addDrawableToText(ImageRequestBuilder requestBuilder, TextView textView, ValueWrapper<CallOut> title, float horizontalMargins,
                             int drawablePosition, Drawable defaultDrawable) {
        if (title != null && title.value != null && title.value.image != null
                && requestBuilder != null) {
            FkRukminiRequest fkRukminiRequest = ImageUtils.getSatyaUrl(textView.getContext(), title.value.image, 0f, 0f, horizontalMargins);
            if (fkRukminiRequest != null) {
                requestBuilder.load(fkRukminiRequest).override(fkRukminiRequest.getWidth(), fkRukminiRequest.getHeight()).into(textView, drawablePosition);
                // Without this return, the default drawable would also be applied after the image
                // load is started.
                return;
            }
        }
        setCompoundDrawable(textView, defaultDrawable, drawablePosition);
    }

    // Position: 0 = left, 1 = top, 2 = right, 3 = bottom
    private static void setCompoundDrawable(TextView textView, Drawable defaultDrawable, int drawablePosition) {
        // Positions other than 0 to 3 change nothing.
        switch (drawablePosition) {
            case 0:
                textView.setCompoundDrawablesWithIntrinsicBounds(defaultDrawable, null, null, null);
                break;
            case 2:
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultDrawable, null);
                break;
            case 1:
                textView.setCompoundDrawablesWithIntrinsicBounds(null, defaultDrawable, null, null);
                break;
            case 3:
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, defaultDrawable);
                break;
        }
    }
}
