/*
 * Shows an editable permissions-and-data form for a list of scopes and reports the user's choices
 * to a host listener. newInstance packs the inputs into arguments, onAttach resolves the two
 * listeners, onCreate reads the arguments back, and onCreateView builds the themed inflater that
 * onViewCreated later passes to a ScopeFormRenderer. The renderer calls back into this fragment:
 * onFirstRender can auto-trigger a save, onRender enables or disables the save button, and
 * sendAction forwards field-level saves to the listener. If the listener has no config, nothing is
 * rendered and the parent is told to dismiss instead.
 */
package com.flipkart.ultra.container.v2.ui.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.flipkart.ultra.container.v2.R;
import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.core.components.ScopeValue;
import com.flipkart.ultra.container.v2.core.interfaces.NetworkResultListener;
import com.flipkart.ultra.container.v2.db.room.entity.UltraConfigEntity;
import com.flipkart.ultra.container.v2.ui.form.FormRenderer;
import com.flipkart.ultra.container.v2.ui.form.FormViewHolder;
import com.flipkart.ultra.container.v2.ui.form.ScopeFormRenderer;
import com.flipkart.ultra.container.v2.ui.form.creator.BaseTextBasedInputViewCreator;
import com.flipkart.ultra.container.v2.ui.form.creator.FormInputViewCreator;
import com.flipkart.ultra.container.v2.ui.form.listener.FormCallbackListener;
import com.flipkart.ultra.container.v2.ui.fragment.listener.PermissionAllowDenyInteractionListener;
import com.flipkart.ultra.container.v2.ui.fragment.listener.PermissionEditorInteractionListener;
import com.flipkart.ultra.container.v2.ui.helper.EditorMode;
import com.flipkart.ultra.container.v2.ui.helper.ParentFinder;
import com.flipkart.ultra.container.v2.ui.helper.UltraStringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fragment that allows interaction with form - renders views based on scope
 * types,
 * saves the form, if scope value validates, and handles escape click.
 */
public class PermissionsAndDataEditorFragment extends Fragment
    implements FormCallbackListener {

    /**
     * Argument keys written by newInstance and read back by onCreate; the same key must be used on
     * both sides or the value comes back as its default.
     */
    private static final String MODE_KEY = "mode";
    private static final String SAVE_TITLE_KEY = "save_title";
    private static final String AUTO_TRIGGER_SAVE_KEY = "auto_trigger_save";
    public static final String ID_KEY = "id";
    public static final String THEME_KEY = "theme";
    public static final String SCOPES_KEY = "scopes";

    // data
    private String id;
    /**
     * Restored from the parcelable list in the arguments; stays null if no arguments were set,
     * which the save handler and the empty-state check allow for.
     */
    private List<Scope> scopes;
    private int theme;
    /**
     * Rebuilt from its enum name; in ASK mode an incomplete mandatory scope disables saving.
     */
    private EditorMode mode;
    /**
     * When null the save button keeps its layout text.
     */
    private String saveButtonTitle;
    /**
     * Only takes effect when the form has exactly one scope state.
     */
    private boolean autoTriggerSave;

    // Reference to overall interaction listener
    private PermissionEditorInteractionListener
        permissionEditorInteractionListener;

    // Reference to allow or deny interaction listener
    private PermissionAllowDenyInteractionListener parentInteractionListener;

    // Views
    private TextView genericErrorTextView;
    /**
     * Assigned only in onViewCreated on the non-null config path, yet onRender uses this and
     * genericErrorTextView, so rendering must come after that assignment.
     */
    private Button buttonSave;
    /**
     * Created in onCreateView and handed to the form renderer so the form's views share the
     * fragment's theme.
     */
    private ContextThemeWrapper contextThemeWrapper;
    private LayoutInflater themedInflater;

    /**
     * Kept empty so the framework can recreate the fragment; all inputs travel through the
     * arguments Bundle.
     */
    public PermissionsAndDataEditorFragment() {}

    /**
     * Both mode and scopes must be non-null: mode.name() and Arrays.asList would throw on null.
     */
    public static PermissionsAndDataEditorFragment newInstance(String id,
        Scope[] scopes, int theme, String saveTitle, EditorMode mode,
        boolean autoTriggerSave) {
        PermissionsAndDataEditorFragment fragment
            = new PermissionsAndDataEditorFragment();
        Bundle args = new Bundle();
        args.putString(ID_KEY, id);
        args.putInt(THEME_KEY, theme);
        args.putString(MODE_KEY, mode.name());
        args.putString(SAVE_TITLE_KEY, saveTitle);
        args.putBoolean(AUTO_TRIGGER_SAVE_KEY, autoTriggerSave);

        // create list from scopes
        ArrayList<Scope> myScopes
            = new ArrayList<>(Arrays.asList(scopes));
        args.putParcelableArrayList(SCOPES_KEY, myScopes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The editor listener is dereferenced later without a null check, so it must be found; the
        // allow/deny listener may be null and is checked before use.
        ParentFinder<PermissionEditorInteractionListener> fetcher
            = new ParentFinder<>(this, PermissionEditorInteractionListener.class);
        permissionEditorInteractionListener = fetcher.find();

        ParentFinder<PermissionAllowDenyInteractionListener> fetcherInterface
            = new ParentFinder<>(this,
            PermissionAllowDenyInteractionListener.class);
        parentInteractionListener = fetcherInterface.find();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: theme 0, null mode, null scopes.
        if (getArguments() != null) {
            id = getArguments().getString(ID_KEY);
            scopes = getArguments().getParcelableArrayList(SCOPES_KEY);
            theme = getArguments().getInt(THEME_KEY);
            // valueOf throws if the stored name is null or no longer matches a constant.
            mode = EditorMode.valueOf(getArguments().getString(MODE_KEY));
            saveButtonTitle = getArguments().getString(SAVE_TITLE_KEY);
            autoTriggerSave = getArguments().getBoolean(AUTO_TRIGGER_SAVE_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // Wrapping the activity with the theme resource means every view inflated through
        // themedInflater picks up that theme.
        contextThemeWrapper
            = new ContextThemeWrapper(getActivity(), theme);
        themedInflater = inflater.cloneInContext(contextThemeWrapper);
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = themedInflater.inflate(R.layout.fragment_permission_editor,
            container, false);

        return view;
    }

    @Override
    public void onFirstRender(final FormRenderer formRenderer) {
        if (autoTriggerSave) {
            // Only auto trigger the save when there is exactly one scope
            List<ScopeFormRenderer.LocalState> allStates
                = formRenderer.getStates();
            // For example, two scopes give two states and no auto-save; one scope gives one state
            // and a queued save.
            if (allStates.size() == 1) {
                final ScopeFormRenderer.LocalState state = allStates.get(0);
                // Post runnable to allow view hierarchy to get created first.
                // Then trigger the save on top.
                View rootView = getView();
                if (rootView != null) {
                    // Posting queues the save behind the pending view work, so the view holder
                    // exists when run() executes; a null holder is skipped.
                    rootView.post(new Runnable() {
                        @Override
                        public void run() {
                            FormViewHolder fvh = state.getViewHolder();
                            if (fvh != null) {
                                fvh.triggerSave();
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onRender(FormRenderer formRenderer) {
        Activity parent = getActivity();
        // Skips updates while the activity is gone or finishing, when the views may be torn down.
        if (parent != null && !parent.isFinishing()) {
            List<ScopeFormRenderer.LocalState> allStates
                = formRenderer.getStates();
            // Hidden first so a previous error clears once every state passes.
            genericErrorTextView.setVisibility(View.GONE);
            // The first blocking state wins: with two scopes where only the second cannot continue
            // in ASK mode, the button is disabled and the message names the second scope's title,
            // then the method returns. Outside ASK mode this check never blocks.
            for (ScopeFormRenderer.LocalState state : allStates) {
                // In ASK mode an unchecked mandatory scope blocks saving
                if (state.getState()
                    instanceof BaseTextBasedInputViewCreator.BaseFormInputState
                    && !((BaseTextBasedInputViewCreator.BaseFormInputState) state.getState())
                    .isCanContinue()
                    && mode == EditorMode.ASK) {
                    buttonSave.setEnabled(false);
                    genericErrorTextView.setVisibility(View.VISIBLE);
                    String errorMessage = String.format(
                        getString(R.string.form_missing_mandatory_permission),
                        state.getScope().title);
                    genericErrorTextView.setText(errorMessage);
                    return;
                }
            }

            // Reached only when no state blocked saving.
            buttonSave.setEnabled(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null config means the editor cannot be shown; the else branch handles it.
        final UltraConfigEntity config
            = permissionEditorInteractionListener.getConfig();
        if (config != null) {
            // Configure toolbar
            Toolbar myToolbar
                = (Toolbar) view.findViewById(R.id.editor_toolbar);
            myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back click reports this editor's id so the listener knows which editor
                    // was closed.
                    permissionEditorInteractionListener.onEditorBackClick(id);
                }
            });

            genericErrorTextView
                = (TextView) view.findViewById(R.id.editor_validation_error);

            // Set the title of the toolbar. The title has the name of
            // the merchant.
            myToolbar.setTitle(String.format(
                getString(R.string.permission_editor_toolbar_title),
                config.title));

            final ViewGroup content
                = (ViewGroup) view.findViewById(R.id.form_content);
            buttonSave = (Button) view.findViewById(R.id.editor_save);
            TextView footer = (TextView) view.findViewById(R.id.editor_footer);
            String poweredBy = getString(R.string.footer_permission_editor);
            // The footer format string is filled with a name resolved through the activity adapter
            // rather than read straight from resources.
            String poweredByString = UltraStringUtils.getOverloadedString(
                getActivity(),
                permissionEditorInteractionListener
                    .getUltraActivityAdapterProvider()
                    .getUltraV2ActivityAdapter(), R.string.ultra_apps);
            footer.setText(String.format(poweredBy, poweredByString));

            // If a save button title is provided render it on the button.
            if (saveButtonTitle != null) {
                buttonSave.setText(saveButtonTitle);
            }

            // Passing this as the callback listener is what routes onFirstRender, onRender,
            // scrollToField and sendAction back to this fragment.
            final ScopeFormRenderer formRenderer = new ScopeFormRenderer(this,
                contextThemeWrapper, themedInflater, scopes, content);

            // Allow the listener to configure this form
            permissionEditorInteractionListener
                .configureFormRenderer(formRenderer);

            // Render the scopes
            formRenderer.render();

            // Respond to the button click
            buttonSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The editor listener receives only the scopes left unchecked; the analytics
                    // event also needs the full list, so it is skipped when scopes is null.
                    List<Scope> uncheckedScopes
                        = formRenderer.getUncheckedScopes();
                    permissionEditorInteractionListener
                        .onEditorSave(id, uncheckedScopes);
                    if (scopes != null) {
                        permissionEditorInteractionListener
                            .getAnalyticsListenerProvider().getAnalyticsListener()
                            .onPermissionEditorSaveClicked(config, mode,
                                scopes, uncheckedScopes);
                    }
                }
            });

            // In case scopes is empty, inform that there are no scopes.
            if (scopes == null || scopes.isEmpty()) {
                footer.setText(R.string.empty_permissions_editor);
                // If there are no scopes, hide the save button.
                buttonSave.setVisibility(View.GONE);
            }

            // Log the shown event
            permissionEditorInteractionListener.getAnalyticsListenerProvider()
                .getAnalyticsListener()
                .onPermissionEditorShown(config, mode, scopes);

        } else {
            // Looks like we have encountered an error case
            // Let the client know via parent
            if (parentInteractionListener != null) {
                // An empty message is passed since there is no specific error text for a missing
                // config.
                parentInteractionListener.onModalDismiss("");
            }
        }
    }

    @Override
    public void scrollToField(View focussedTextView) {
        // The rectangle is in the view's own coordinates and covers its full size, so ancestors
        // scroll until the whole field is visible; false allows the scroll to animate.
        Rect hitRect = new Rect(0, 0, focussedTextView.getWidth(),
            focussedTextView.getHeight());
        focussedTextView.requestRectangleOnScreen(hitRect, false);
    }

    @Override
    public void sendAction(String type, Object state,
        FormInputViewCreator creator, NetworkResultListener<ScopeValue> listener) {
        // Assumes every action comes from a text-based input state; any other state type throws
        // ClassCastException.
        BaseTextBasedInputViewCreator.BaseFormInputState formInputState
            = (BaseTextBasedInputViewCreator.BaseFormInputState) state;
        final ScopeValue value = formInputState.getValue();
        final Scope scope = formInputState.getScope();
        final String dataSpecId = formInputState.getType();
        // pass the scope along
        permissionEditorInteractionListener.onFormSaveRequested(type, dataSpecId,
            scope, value, listener);
    }
}
