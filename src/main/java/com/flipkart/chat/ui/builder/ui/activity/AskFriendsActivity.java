/*
 * Shows a share screen for inviting contacts. The activity lays out its container, adds a
 * ShareFragment, and implements the share-content and sticky-header contracts itself. Share text
 * and title come from string resources, so the content is always reported as loaded. It supplies
 * no banner, header, footer view or URL, and the observer and callback methods do nothing.
 */
package com.flipkart.chat.ui.builder.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.flipkart.chat.ui.builder.R;
import com.flipkart.chat.ui.builder.callbacks.ShareContentProvider;
import com.flipkart.chat.ui.builder.ui.fragment.ShareFragment;
import stickyheader.StickyHeaderSource;
import com.flipkart.scrollableheaderlibrary.view.ScrollObservableRecyclerView;

import java.util.Observer;

public class AskFriendsActivity extends AppCompatActivity implements ShareContentProvider, StickyHeaderSource {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_friends);
        setTitle(R.string.title_ask_friends);

        // The cancel view is optional in the layout; when it is present, tapping it closes the
        // activity.
        View discardView = findViewById(R.id.iv_ask_friends_cancel);
        if(discardView!=null){
            discardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_ask_friends_container, ShareFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void onContactsCountChanged(int count) {

    }

    @Override
    public boolean isBannerAvailable() {
        return false;
    }

    @Override
    public boolean isFooterAvailable() {
        return false;
    }

    @Override
    public View getShareBanner(ScrollObservableRecyclerView mContactListView) {
        return null;
    }

    @Override
    public View getNoContactFooter(ScrollObservableRecyclerView mContactListView) {
        // Inflates with the list as parent only for layout parameters and does not attach. The
        // caller gets a detached view with the no-contact text already set.
        View footerView= LayoutInflater.from(getApplicationContext()).inflate(R.layout.no_contact_found, mContactListView, false);
        TextView tvNoContact=(TextView)(footerView.findViewById(R.id.tv_no_contact_footer));
        tvNoContact.setText(getString(R.string.ask_friend_no_contact_text));
        return footerView;
    }

    @Override
    public void onFooterClicked() {

    }

    @Override
    public void onSearchStringChanged(String searchString) {

    }

    @Override
    public float getStickyHeaderHeight() {
        return 0;
    }

    @Override
    public View getHeader() {
        return null;
    }

    @Override
    public View getFooter() {
        return null;
    }

    @Override
    public void addObserver(Observer observer) {
    }

    @Override
    public void deleteObserver(Observer observer) {

    }

    /**
     * Always LOADED, since text and title are read synchronously from resources and there is no
     * pending state.
     */
    @Override
    public ShareContentStatus getCurrentContentStatus() {
        return ShareContentStatus.LOADED;
    }

    @Override
    public String getShareText() {
        return getString(R.string.ask_friend_message);
    }

    @Override
    public String getShareTitle() {
        return getString(R.string.ask_invite_title);
    }

    /**
     * Returns null: the share carries text and a title but no link.
     */
    @Override
    public String getShareUrl() {
        return null;
    }
}
