/*
 * Hosts a tabbed picker: a toolbar, a header, and a ViewPager filled by SharePickerAdapter with a
 * SlidingTabLayout over it. Page fragments are created in the child fragment manager, so this
 * fragment serves as their contact-picker callback, conversation-list listener and sticky-header
 * source. A conversation click or a contact selection becomes a Bundle with "result_type" and
 * "result" keys, handed to the activity's FragmentResult. As a ShareContentProvider it reports
 * fixed content: status always LOADED, no text, title, URL or banner, and observers ignored.
 * Search text and the reported contact count together drive the invite footer's title.
 */
package com.flipkart.chat.ui.builder.ui.fragment;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flipkart.circulardrawable.ProfileIconDrawer;
import com.flipkart.circulardrawable.TryOnSdkCallbacks;
import com.flipkart.chat.components.ConversationsViewRow;
import com.flipkart.chat.ui.builder.R;
import com.flipkart.chat.ui.builder.adapters.ConversationAdapter;
import com.flipkart.chat.ui.builder.adapters.SharePickerAdapter;
import com.flipkart.chat.ui.builder.callbacks.ContactPickerCallback;
import com.flipkart.chat.ui.builder.callbacks.FlipkartContactsCallback;
import com.flipkart.chat.ui.builder.callbacks.FragmentResult;
import com.flipkart.chat.ui.builder.callbacks.ShareContentProvider;
import com.flipkart.chat.ui.builder.ui.activity.ConversationListListener;
import com.flipkart.chat.ui.builder.util.ChatUtils;
import com.flipkart.contactSyncManager.model.AppContact;
import stickyheader.StickyHeaderSource;
import com.flipkart.scrollableheaderlibrary.view.ScrollObservableRecyclerView;
import com.flipkart.scrollableheaderlibrary.view.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Observer;

public class SharePickerFragment extends Fragment implements ContactPickerCallback,ShareContentProvider,ConversationListListener, StickyHeaderSource {
    private static final String TAG = SharePickerFragment.class.getCanonicalName();
    /**
     * Latest search text. It is null until onSearchStringChanged and is read only by
     * updateInviteFooter.
     */
    private String currentSearchString;
    /**
     * Supplied by the activity in onAttach; used for the toolbar's up navigation.
     */
    FlipkartContactsCallback flipkartContactsCallback;
    /**
     * Activity-side receiver of the result Bundles.
     */
    private FragmentResult fragmentResult;
    /**
     * Header view taken from the layout in onViewCreated; getHeader returns null before that.
     */
    private View header;
    /**
     * Footer created by the latest getFooter call; updateInviteFooter only retitles this one.
     */
    private View inviteFooter;
    SlidingTabLayout mSlidingTabLayout;
    private ViewPager mViewPager;
    private Activity parentActivity;
    /** Index of the tab that is currently shown as selected. */
    Integer previousViewIndex;
    /**
     * Starts at 0, so a non-empty search before any count arrives already shows the
     * search-specific invite text.
     */
    private int searchedContactsCount;

    /**
     * Tab highlighted when the view is created, matching the pager's first page.
     */
    private int baseIndex = 0;

    /**
     * Stored under "result_type" so the receiver knows whether "result" holds an int conversation
     * id or an ArrayList of AppContact.
     */
    public static enum ResultType {
        SELECTED_CONTACTS,
        SELECTED_CONVERSATION
    }

    private void initializeToolbar(View mContentView) {
        Toolbar toolbar = (Toolbar) mContentView.findViewById(R.id.tb_share_fragment);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getString(R.string.title_share_fragment));
        toolbar.setNavigationIcon(R.drawable.chat_back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Up navigation is left to the activity.
                flipkartContactsCallback.onUpPressed();
            }
        });
    }

    public static Fragment newInstance() {
        return new SharePickerFragment();
    }

    /**
     * Does nothing until getFooter has created the footer.
     */
    private void updateInviteFooter() {
        if (inviteFooter != null) {
            TextView titleTextView = (TextView) inviteFooter.findViewById(R.id.invite_row_title);
            // Null and empty search count as no search. For example, search "abc" with 0 matches
            // gives the invite string formatted with "abc"; any match or no search gives the plain
            // string.
            if (searchedContactsCount == 0 && currentSearchString != null && !currentSearchString.equals("")) {
                titleTextView.setText(getString(R.string.invite, currentSearchString));
            } else {
                titleTextView.setText(getString(R.string.invite));
            }
        }
    }

    @Override
    public void addObserver(Observer observer) {
        // No need to add observer because content is always loaded
    }

    @Override
    public com.bignerdranch.android.multiselector.MultiSelector createMultiSelector() {
        // Each call builds a fresh selector, so lists asking separately do not share selection
        // state.
        return new com.bignerdranch.android.multiselector.MultiSelector();
    }

    @Override
    public void deleteObserver(Observer observer) {
        // as we do not add we donot delete
    }

    @Override
    public ShareContentProvider.ShareContentStatus getCurrentContentStatus() {
        // Fixed at LOADED, so share consumers never wait for content.
        return ShareContentProvider.ShareContentStatus.LOADED;
    }

    @Override
    public View getEmptyContactScreen(ViewGroup root) {
        View view = LayoutInflater.from(parentActivity).inflate(R.layout.no_contact_screen, root, false);
        ((TextView) view.findViewById(R.id.tv_no_contact_header)).setText(null);
        return view;
    }

    @Override
    public View getFooter() {
        ImageView inviteIcon;
        // Each call inflates a new footer and replaces inviteFooter. It has no parent, so the list
        // that adds it supplies layout params.
        inviteFooter = LayoutInflater.from(parentActivity).inflate(R.layout.invite_row, null);
        inviteIcon = (ImageView) inviteFooter.findViewById(R.id.iv_invite_icon);
        TryOnSdkCallbacks invite = new TryOnSdkCallbacks();
        // Draws the invite bitmap on a button-blue circle, with a 12 dp margin converted to
        // pixels.
        invite.setBitmapOrTextOrIcon(new ProfileIconDrawer(BitmapFactory.decodeResource(getResources(), R.drawable.invite), getResources().getColor(R.color.button_blue)).setMargin(ChatUtils.dpToPx(12,parentActivity)));
        inviteIcon.setImageDrawable(invite);
        // Applies the current search state right away, not only on the next count change.
        updateInviteFooter();
        return inviteFooter;
    }

    @Override
    public View getHeader() {
        return header;
    }

    @Override
    public View getNoContactFooter(ScrollObservableRecyclerView list) {
        View view = LayoutInflater.from(parentActivity.getApplicationContext()).inflate(R.layout.no_contact_found, list, false);
        ((TextView)view.findViewById(R.id.tv_no_contact_footer)).setText(parentActivity.getString(R.string.flipkart_no_contact_text));
        return view;
    }

    @Override
    public View getShareBanner(ScrollObservableRecyclerView rv) {
        // No banner, matching isBannerAvailable returning false.
        return null;
    }

    @Override
    public String getShareText() {
        // Returns null: this picker passes selections through fragmentResult, not as share text.
        return null;
    }

    @Override
    public String getShareTitle() {
        return null;
    }

    @Override
    public String getShareUrl() {
        return null;
    }

    @Override
    public float getStickyHeaderHeight() {
        // Requires onViewCreated to have run, since mSlidingTabLayout is set there. An unmeasured
        // tab strip reports 0, so it is measured on demand.
        if (mSlidingTabLayout.getMeasuredHeight() == 0) {
            int matchParentWidth = View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.MATCH_PARENT, View.MeasureSpec.UNSPECIFIED);
            int wrapContentHeight = View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.UNSPECIFIED);
            mSlidingTabLayout.measure(matchParentWidth, wrapContentHeight);
        }
        return mSlidingTabLayout.getMeasuredHeight();
    }

    void hideSoftKeyBoard() {
        // Hides the keyboard only when the window has a focused view, whose token is needed to
        // hide it.
        if(getActivity().getWindow().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getActivity().getSystemService(
                            Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }
    @Override
    public boolean isBannerAvailable() {
        return false;
    }

    @Override
    public boolean isFooterAvailable() {
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The activity must implement both FragmentResult and the contacts callback; otherwise
            // attaching fails with a message naming the interface.
            fragmentResult = (FragmentResult) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.getClass().getName() + " must implement " + FragmentResult.class.getName());
        }
        try {
            flipkartContactsCallback = (FlipkartContactsCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.getClass().getName() + " must implement " + FlipkartContactsCallback.class.getName());
        }
        // Kept for inflating views and reading strings.
        parentActivity = activity;
    }
    @Override
    public void onClick(ConversationAdapter.ConversationViewHolder holder,ConversationsViewRow row,ConversationAdapter adapter) {
        // E.g. conversation id 42 yields result_type SELECTED_CONVERSATION and result 42, sent as
        // RESULT_OK.
        final Bundle payload = new Bundle();
        payload.putSerializable("result_type", ResultType.SELECTED_CONVERSATION);
        payload.putInt("result", row.getConversationId());
        fragmentResult.setResult(payload, FragmentResult.ResultStatus.RESULT_OK);
    }

    @Override
    public void onContactsCountChanged(int count) {
        this.searchedContactsCount = count;
        updateInviteFooter();

    }

    @Override
    public void onContactsSelected(Collection<AppContact> appContacts) {
        final Bundle payload = new Bundle();
        payload.putSerializable("result_type", ResultType.SELECTED_CONTACTS);
        // Copied into an ArrayList because a Bundle needs a Serializable value.
        payload.putSerializable("result", new ArrayList<AppContact>(appContacts));
        fragmentResult.setResult(payload, FragmentResult.ResultStatus.RESULT_OK);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_share_picker, container, false);
    }

    @Override
    public void onFooterClicked() {

    }

    @Override
    public void onListQueryComplete(int totalRecords) {
        if (totalRecords == 0) {
            // With no conversations, the pager moves to the second page.
            mViewPager.setCurrentItem(1);
        }
    }

    @Override
    public boolean onLongClick(RecyclerView.ViewHolder holder, ConversationsViewRow data, ConversationAdapter adapter) {
        // Returning false leaves the long click unconsumed; no selection mode starts.
        return false;
    }

    @Override
    public void onSearchStringChanged(String string) {
        // Only stored. The footer title changes on the next onContactsCountChanged or getFooter.
        currentSearchString = string;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        header = view.findViewById(R.id.vg_share_header);
        initializeToolbar(view);
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // Uses the child fragment manager, so page fragments see this fragment as
        // getParentFragment and attach to it as host.
        PagerAdapter adapter = new SharePickerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        mSlidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
        // The custom tab layout supplies tv_custom_tab, which the bold and alpha styling below
        // looks up.
        mSlidingTabLayout.setCustomTabView(R.layout.invite_custom_tab,R.id.tv_custom_tab);
        mSlidingTabLayout.setViewPager(mViewPager);
        // Initial styling applies only if tabs were created; the baseIndex tab becomes bold and
        // fully opaque.
        if (mSlidingTabLayout.getChildCount() > 0) {
            View vTabCurrent = mSlidingTabLayout.getViewAtPosition(baseIndex);
            if(vTabCurrent != null){
                TextView tvCurrent = (TextView) vTabCurrent.findViewById(R.id.tv_custom_tab);
                tvCurrent.setTypeface(null,Typeface.BOLD);
                tvCurrent.setAlpha(1.0f);

            }

        }
        // Recorded so that the first page change dims the starting tab.
        previousViewIndex = baseIndex;
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Dim the previously selected tab and highlight the new one.
                if(previousViewIndex != null){
                    View vTabPrevious = mSlidingTabLayout.getViewAtPosition(previousViewIndex);
                    if(vTabPrevious != null){
                        TextView tvPrevious = (TextView)vTabPrevious.findViewById(R.id.tv_custom_tab);
                        tvPrevious.setTypeface(null, Typeface.NORMAL);
                        TypedValue labelTextColorNotSelected = new TypedValue();
                        // The unselected alpha is a float read from a dimen resource through
                        // TypedValue.
                        getResources().getValue(R.dimen.not_selected_tab_alpha,labelTextColorNotSelected,true);
                        tvPrevious.setAlpha(labelTextColorNotSelected.getFloat());
                    }
                    View vTabCurrent = mSlidingTabLayout.getViewAtPosition(position);
                    if(vTabCurrent != null){
                        TextView tvCurrent = (TextView) vTabCurrent.findViewById(R.id.tv_custom_tab);
                        tvCurrent.setTypeface(null,Typeface.BOLD);
                        tvCurrent.setAlpha(1.0f);

                    }
                    // Remembered so the next page change dims this tab.
                    previousViewIndex = position;
                }
                // Runs on every page change, dismissing a keyboard opened on the previous page.
                hideSoftKeyBoard();

            }
        });
    }

}
