/*
 * Activity that loads the image named by the "imageUrl" extra into a cropper with a square crop
 * window and guidelines, and lets the user rotate it from the menu. The done button saves the crop
 * to a save URI that FileUtils.getSaveUri derives from that same URL. When the save finishes, the
 * crop-complete listener returns the result URI under "imageUrl" with RESULT_OK and closes the
 * activity. The up button closes it with RESULT_CANCELED instead. The locale is applied before the
 * layout is inflated.
 */
package com.flipkart.pcr.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.flipkart.pcr.R;
import app.files2.FileUtils;
import com.flipkart.pcr.utils.LocaleUtils;
import com.theartofdev.edmodo.cropper.CropImageView;

public class Crop extends AppCompatActivity {

    private CropImageView cropImageView;
    private String imageUrl;
    private Uri saveUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The locale is set before super.onCreate and setContentView, so it is already in effect
        // when the layout is inflated.
        if (getIntent() != null)
            LocaleUtils.setLocale(this, getIntent().getStringExtra("selectedLanguage"));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            imageUrl = extras.getString("imageUrl");
            // saveUri is assigned only when extras exist; it is the crop output target and is also
            // passed to CropRotate.start on rotation.
            saveUri = FileUtils.getSaveUri(imageUrl, this);
        }

        cropImageView = findViewById(R.id.crop_image_view);
        cropImageView.setGuidelines(CropImageView.Guidelines.ON);
        // 700:700 reduces to 1:1, so the crop window stays square whatever the image size.
        cropImageView.setAspectRatio(700, 700);
        cropImageView.setImageUriAsync(Uri.parse(imageUrl));

        // Runs after saveCroppedImageAsync completes and returns the result under the same
        // "imageUrl" key the activity reads on start, so a caller uses one key for input and
        // output.
        cropImageView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
            @Override
            public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {

                Intent returnIntent = new Intent();
                Bundle bundle = new Bundle();
                // String.valueOf turns a null result URI into the text "null" rather than
                // throwing.
                bundle.putString("imageUrl", String.valueOf(result.getUri()));
                returnIntent.putExtras(bundle);
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });

        Button btn = findViewById(R.id.done_button);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Crops into saveUri; the result is delivered to the listener above.
                cropImageView.saveCroppedImageAsync(saveUri);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_image_crop, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both rotate items call CropRotate.start with saveUri and then turn the view by 90
        // degrees: positive for clockwise, negative for anti-clockwise.
        if (item.getItemId() == R.id.action_rotate_clockwise) {
            CropRotate.start("rotate", saveUri, this);
            cropImageView.rotateImage(90);
            return true;
        } else if (item.getItemId() == R.id.action_rotate_anti_clockwise) {
            CropRotate.start("rotate", saveUri, this);
            cropImageView.rotateImage(-90);
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        // Unhandled items fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
