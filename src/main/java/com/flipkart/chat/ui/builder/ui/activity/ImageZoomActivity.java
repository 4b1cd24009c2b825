/*
 * Shows a stored image full screen with zoom. The file path comes from the KEY_MESSAGE_PATH intent
 * extra, and the file is decoded into a bitmap and set on the image view.
 */
package com.flipkart.chat.ui.builder.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.flipkart.chat.ui.builder.R;

import java.io.File;
import java.io.FileInputStream;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageZoomActivity extends BaseCommActivity {


    public static String KEY_MESSAGE_PATH = "message_path";
    private int messageId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zoom);
        setTitle(R.string.title_activity_image_zoom);
        ImageView imageView = (ImageView) findViewById(R.id.iv_main_image);
        String imagePathParam = getIntent().getStringExtra(KEY_MESSAGE_PATH);
        Bitmap bitmap = null;
        // A missing extra or an unreadable file is caught here; the bitmap stays null and the
        // image view is left empty.
        try {
            bitmap = BitmapFactory.decodeStream(new FileInputStream(new File(imagePathParam)), null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageView.setImageBitmap(bitmap);
        // Attaches zoom handling to the image view.
        PhotoViewAttacher mAttacher = new PhotoViewAttacher(imageView);
    }
}
