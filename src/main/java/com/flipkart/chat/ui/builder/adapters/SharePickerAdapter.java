package com.flipkart.chat.ui.builder.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.flipkart.chat.ui.builder.ui.fragment.ShareConversationFragment;

/**
 * The pages of the share picker: the conversations to share into. (The contacts page of the
 * picker has no fragment in this tree.)
 */
public class SharePickerAdapter extends FragmentPagerAdapter {

    public SharePickerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return ShareConversationFragment.newInstance();
    }

    @Override
    public int getCount() {
        return 1;
    }
}
