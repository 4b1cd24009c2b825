/*
 * Builds the chat settings screen: a vertical container holding a code-built toolbar and the
 * inflated settings scroll view, a profile block whose name can be edited inline, and an
 * auto-download setting picked from a dialog. Name edits are checked locally, then sent as JSON
 * through the parent fragment's ApiCallInterface on an AsyncTask. Success updates the shown name,
 * and failure offers a retry dialog that resends the same parameters. Profile query results arrive
 * through the callback field, which passes only GET_PROFILE_TOKEN results to updateProfile. The
 * context field is set in onCreateView and then used by addToolBar and onViewCreated.
 */
package com.flipkart.chat.ui.builder.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.flipkart.chat.components.Contact;
import com.flipkart.chat.core.profile.ProfileParams;
import com.flipkart.chat.persistence.Preferences;
import com.flipkart.chat.ui.builder.R;
import com.flipkart.chat.ui.builder.helper.VerificationContactImageUriHelper;
import com.flipkart.chat.ui.builder.ui.activity.ApiCallInterface;
import com.flipkart.chat.ui.builder.ui.customview.DownloadDialog;
import com.flipkart.contactSyncManager.callback.OnQueryCompletedCallback;
import com.google.gson.Gson;

import java.util.Collections;

public class SettingFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = SettingFragment.class.getName();
    /**
     * Query token that marks profile lookups; the callback ignores any other token.
     */
    private static final int GET_PROFILE_TOKEN = 1;
    /**
     * Static, and reloaded from resources in each onViewCreated. setupCurrentDownloadView reads
     * indexes 0 to 2, so the array needs at least three entries.
     */
    public static String[] downloadOptions;

    /**
     * Hands the result cursor to updateProfile only for the profile token; updateProfile closes it
     * when it has rows.
     */
    private final OnQueryCompletedCallback onQueryCompletedCallback = new OnQueryCompletedCallback() {
        @Override
        public void onQueryCompleted(int token, Object cookie, Cursor cursor) {
            if (token != GET_PROFILE_TOKEN) {
                return;
            }
            updateProfile(cursor);
        }
    };

    private View profileView;
    TextView profileName;
    private View editIcon;
    private LinearLayout enterName;
    private ImageView profileImage;
    EditText firstName;
    EditText lastName;
    private RelativeLayout autoDownloadPane;
    TextView currentDownloadTextView;
    private LinearLayout parentView;
    /**
     * Set to the host activity in onCreateView.
     */
    Context context;


    private void addToolBar() {
        // Returns without adding a toolbar when the fragment has no activity.
        if (getActivity() == null)
            return;
        Toolbar toolbar = new Toolbar(context);
        toolbar.setBackgroundResource(R.color.chat_blue);
        toolbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        toolbar.setTitle(getActivity().getString(R.string.settings_toolbar_title));
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.chat_back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back navigation pops the fragment manager's back stack.
                getFragmentManager().popBackStack();
            }
        });
        // Index 0 puts the toolbar above the scroll view that onCreateView adds afterwards.
        parentView.addView(toolbar, 0);
    }

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loaded before setupCurrentDownloadView, which indexes this array.
        downloadOptions = context.getResources().getStringArray(R.array.download_options);
        profileView = view.findViewById(R.id.profile_layout);
        profileName = (TextView) view.findViewById(R.id.tv_profile_name);
        profileImage = (ImageView) view.findViewById(R.id.iv_profile_pic);
        firstName = (EditText) view.findViewById(R.id.first_name);
        lastName = (EditText) view.findViewById(R.id.last_name);
        editIcon = view.findViewById(R.id.edit_info);
        enterName = (LinearLayout) view.findViewById(R.id.enter_name);
        currentDownloadTextView= (TextView) view.findViewById(R.id.auto_download_current_tv);
        autoDownloadPane = (RelativeLayout) view.findViewById(R.id.vg_auto_download_pane);
        setupCurrentDownloadView();
        // Tapping the profile area commits an in-progress name edit (see onClick).
        profileView.setOnClickListener(this);
        editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performEditAction();
            }
        });
        autoDownloadPane.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadDialog downloadDialog = new DownloadDialog(context, new DownloadDialog.DownloadSettingsListener() {
                    @Override
                    public void onOptionClicked(String choice) {
                        // This callback only changes the label text.
                        currentDownloadTextView.setText(choice);
                    }
                }, downloadOptions);
                downloadDialog.show();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // Root is a vertical LinearLayout so the toolbar can be stacked on top of the inflated
        // layout.
        parentView = new LinearLayout(context);
        parentView.setOrientation(LinearLayout.VERTICAL);
        parentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Inflated with attachToRoot false because it is added to parentView below, not to
        // container.
        ScrollView view = (ScrollView) inflater.inflate(R.layout.chat_settings_fragment, container, false);
        addToolBar();
        parentView.addView(view);
        sendPageViewForChat("Chat_SettingsPage", "Chat_Settings");
        return parentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Profile-area taps do nothing unless one of the name fields has focus, that is, while an
        // edit is in progress.
        if (firstName.isFocused() || lastName.isFocused()) {
            perFormProfileNameUpdate(v);
        }
    }

    /**
     * Called when the first-name field reports Enter or the Next action.
     */
    void moveFocusToLastName() {
        lastName.requestFocus();
        lastName.setCursorVisible(true);
    }

    void perFormProfileNameUpdate(View v) {
        // First names shorter than three characters are rejected with a toast, and the edit fields
        // stay open.
        if (firstName.getText().length() >= 3) {
            Rect rect = new Rect();
            enterName.getGlobalVisibleRect(rect);
            enterName.clearFocus();
            // The keyboard is hidden through the window token of the view that triggered the
            // update.
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            enterName.setVisibility(View.GONE);
            profileName.setVisibility(View.VISIBLE);
            editIcon.setVisibility(View.VISIBLE);
            // Joined with one space, as in updateProfile, so an unchanged name compares equal. For
            // example, first "Abc" and last "Def" give "Abc Def"; if the label already reads "Abc
            // Def", no request is made.
            String currentProfileName = firstName.getText().toString() + " " + lastName.getText().toString();
            String oldName = profileName.getText().toString();
            if ((currentProfileName != null && currentProfileName.trim().length() != 0) && (!currentProfileName.equals(oldName))) {
                updateProfileName(new ProfileParams(firstName.getText().toString(), lastName.getText().toString()));
            }
        } else {
            Toast.makeText(context, R.string.name_less_char, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Switches to edit mode, showing the name fields and hiding the label and edit icon. If the
     * fragment is attached, it then pre-fills the fields from the parent fragment's profile pair
     * and opens the keyboard. The parent fragment must implement ApiCallInterface or the cast
     * fails.
     */
    void performEditAction() {
        enterName.setVisibility(View.VISIBLE);
        firstName.requestFocus();
        profileName.setVisibility(View.GONE);
        editIcon.setVisibility(View.GONE);
        if (getActivity() == null)
            return;
        Pair<String, String> pair = ((ApiCallInterface) getParentFragment()).getProfile();
        firstName.setText(String.valueOf(pair.first));
        lastName.setText(String.valueOf(pair.second));
        // Posted with zero delay so the keyboard request runs on a later pass of the message loop,
        // after the current event has finished.
        firstName.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Service.INPUT_METHOD_SERVICE);
                imm.showSoftInput(firstName, 0);
            }
        }, 0);
        firstName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Enter or the Next action moves on to the last-name field; returning false leaves
                // the default editor handling in place.
                if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) || i == EditorInfo.IME_ACTION_NEXT) {
                    moveFocusToLastName();
                }
                return false;
            }
        });
        lastName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Enter or Done on the last name commits the edit, passing the field as the view
                // whose window token hides the keyboard.
                if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) || i == EditorInfo.IME_ACTION_DONE) {
                    perFormProfileNameUpdate(SettingFragment.this.lastName);
                }
                return false;
            }
        });
    }

    /**
     * Retry resends the same ProfileParams through updateProfileName, which shows a new progress
     * dialog. Cancel only closes the dialog, and a touch outside also dismisses it.
     */
    void showRetry(String message, final ProfileParams params) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.retry_popup, null);
        ((TextView) view.findViewById(R.id.text)).setText(message);
        builder.setView(view);
        builder.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                updateProfileName(params);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    void updateProfile(Cursor cursor) {
        // Null or empty cursors are ignored; otherwise only the first row is read and the cursor
        // is closed here.
        if (cursor == null || cursor.getCount() == 0)
            return;
        cursor.moveToFirst();
        Contact account = new Contact(cursor);
        cursor.close();
        ApiCallInterface apiCallInterface = getApiCallInterface();
        if (apiCallInterface != null) {
            Pair<String, String> pair = apiCallInterface.getProfile();
            // The displayed name comes from the parent's profile pair, not from the cursor; the
            // cursor's contact is used only for the photo.
            profileName.setText(pair.first + " " + pair.second);
            VerificationContactImageUriHelper contactImageUriHelper = new VerificationContactImageUriHelper(getActivity());
            contactImageUriHelper.setContactPhoto(Collections.singletonList(account), profileImage, null);
        }
    }

    /**
     * Shows a progress dialog, then on a background thread asks the parent's ApiCallInterface for
     * a PROFILE_UPDATE, with the params serialised to JSON by Gson. Both callbacks hop back to the
     * UI thread and dismiss the dialog; success shows the new name and failure opens the retry
     * dialog. Nothing happens when no ApiCallInterface is available.
     */
    void updateProfileName(final ProfileParams profileParams) {
        final ApiCallInterface apiCallInterface = getApiCallInterface();
        if (apiCallInterface != null) {
            showProgressDialog(getString(R.string.updating_profile));
            AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... voids) {
                    apiCallInterface.getApiResponse(ApiCallInterface.RequestCode.PROFILE_UPDATE, new ApiCallInterface.SuccessResponse() {
                        @Override
                        public void onSuccess(String operationName) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    disableProgressDialog();
                                    // The label is built from the params that were sent, in the
                                    // same "first last" form that perFormProfileNameUpdate
                                    // compares against.
                                    profileName.setText(profileParams.getFirstName() + " " + profileParams.getLastName());
                                }
                            });
                        }
                    }, new ApiCallInterface.ErrorResponse() {
                        @Override
                        public void onError(int code, String errorMessage) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    disableProgressDialog();
                                    showRetry(getString(R.string.unable_to_proecss), profileParams);
                                }
                            });
                        }
                    }, new Gson().toJson(profileParams));
                    return null;
                }
            };
            task.execute();
        }
    }

    /**
     * Stores the never-auto-open flag for the chat head.
     */
    private void onHideChatHeadToggled(boolean isChecked) {
        Preferences.setChatHeadNeverAutoOpen(getActivity(), isChecked);
    }

    private void setHideChatHeadState(SwitchCompat hideWhatsappHead, boolean isChatAutoHeadEnabled) {
        hideWhatsappHead.setChecked(isChatAutoHeadEnabled);
    }

    private void setupCurrentDownloadView() {
        // Checked in the order NONE, then WIFI, otherwise the third option, so the first matching
        // preference decides the label.
        if (Preferences.getDownloadValue(context, Preferences.DownloadPreferences.DOWNLOAD_NONE)){
            currentDownloadTextView.setText(downloadOptions[0]);
        } else if(Preferences.getDownloadValue(context, Preferences.DownloadPreferences.DOWNLOAD_WIFI)) {
            currentDownloadTextView.setText(downloadOptions[1]);
        } else {
            currentDownloadTextView.setText(downloadOptions[2]);
        }
    }

    /**
     * Shows the development pane with the stored socket endpoint. Saving writes the new value to
     * Preferences before the activity is recreated and backed out of.
     */
    private void setupDevelopmentViews(View rootView) {
        View developmentPane = rootView.findViewById(R.id.vg_development_pane);
        developmentPane.setVisibility(View.VISIBLE);
        String socketUrl = Preferences.getSocketEndpoint(getActivity());
        final EditText socketEndpoint = (EditText) rootView.findViewById(R.id.et_socket_endpoint);
        socketEndpoint.setText(socketUrl);
        Button saveDevelopmentSettings = (Button) rootView.findViewById(R.id.bt_save_development_settings);
        saveDevelopmentSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newSocketUrl = socketEndpoint.getText().toString();
                Activity activity = getActivity();
                if (activity != null) {
                    Preferences.setSocketEndpoint(activity, newSocketUrl);
                    activity.recreate();
                    activity.onBackPressed();
                }
            }
        });
    }

    /**
     * Forwards each completed query to the given callback after the base handling; the fragment's
     * callback filters by token.
     */
    private static class ProfileAsyncHandler extends AsyncQueryHandler {
        private OnQueryCompletedCallback onQueryCompletedCallback;

        public ProfileAsyncHandler(ContentResolver resolver, OnQueryCompletedCallback onQueryCompletedCallback) {
            super(resolver);
            this.onQueryCompletedCallback = onQueryCompletedCallback;
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            super.onQueryComplete(token, cookie, cursor);
            onQueryCompletedCallback.onQueryCompleted(token, cookie, cursor);
        }
    }
}
