/*
 * Shows chat settings: a toolbar whose back arrow closes the activity, and a SettingFragment added
 * under its tag.
 */
package com.flipkart.chat.ui.builder.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flipkart.chat.ui.builder.R;
import com.flipkart.chat.ui.builder.ui.fragment.SettingFragment;

public class SettingsActivity extends BaseCommActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_settings);
        setTitle(R.string.title_activity_settings);
        initializeToolbar();

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment settingsFragment = supportFragmentManager.findFragmentByTag(SettingFragment.TAG);
        // The fragment is looked up by tag so that, after recreation, the restored fragment is
        // reused instead of a second copy being added.
        if (settingsFragment == null) {
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.vg_settings, SettingFragment.newInstance(), SettingFragment.TAG);
            fragmentTransaction.commit();
        }

    }

    private void initializeToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tb_contact_picker);
        // The toolbar title comes from a different string resource than the activity title set in
        // onCreate.
        toolbar.setTitle(getString(R.string.chat_settings_title));
        toolbar.setTitleTextColor(Color.WHITE);

        toolbar.setNavigationIcon(R.drawable.chat_back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

}
