/*
 * Presents a permission request for a set of scopes and reports the user's choice. newInstance
 * packs the request id, scopes, edit-button flag and theme into arguments. onCreate unpacks them,
 * onCreateView inflates the layout under that theme, and onViewCreated fills in the texts and logo
 * from the config supplied by a parent PermissionAllowDenyInteractionListener. The allow, deny and
 * edit taps each notify that listener with the request id, then log an analytics event. A "shown"
 * event is logged once the view is bound. Without a config or an activity, the fragment asks the
 * parent to dismiss it and leaves the view unbound.
 */
package com.flipkart.ultra.container.v2.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.flipkart.ultra.container.v2.R;
import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.db.room.entity.UltraConfigEntity;
import com.flipkart.ultra.container.v2.ui.fragment.listener.PermissionAllowDenyInteractionListener;
import com.flipkart.ultra.container.v2.ui.helper.DefaultScopeUIMassager;
import com.flipkart.ultra.container.v2.ui.helper.ParentFinder;
import com.flipkart.ultra.container.v2.ui.helper.ScopeUIMassager;
import com.flipkart.ultra.container.v2.ui.helper.UltraStringUtils;

import java.util.Arrays;

public class PermissionAskFragment extends Fragment {
    public static final String ID_KEY = "id";
    public static final String SCOPES_KEY = "scopes";
    private static final String EDIT_BUTTON_KEY = "edit_button";
    private static final String THEME_KEY = "theme";

    private String requestId;
    /**
     * Null when the arguments carried no scope array; every callback and text builder checks for
     * this.
     */
    private Scope[] scopes;
    private boolean showEditButton;

    /**
     * Theme resource id used for inflation, and 0 when the arguments have none.
     */
    private int theme;

    private PermissionAllowDenyInteractionListener parentInteractionListener;

    /**
     * Created in onCreate, so the text helpers that use it only work after onCreate.
     */
    private ScopeUIMassager scopeUIMassager;

    public static PermissionAskFragment newInstance(String requestId, Scope[] scopes, boolean showEditButton, int theme) {
        PermissionAskFragment permissionAskFragment = new PermissionAskFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ID_KEY, requestId);
        bundle.putBoolean(EDIT_BUTTON_KEY, showEditButton);
        bundle.putInt(THEME_KEY, theme);
        // The scopes are stored as a Parcelable array, which is why onCreate has to convert them
        // back into a Scope[].
        bundle.putParcelableArray(SCOPES_KEY, scopes);
        permissionAskFragment.setArguments(bundle);
        return permissionAskFragment;
    }

    /**
     * The listener is notified before analytics is logged. Both steps are skipped when there is no
     * listener or no scopes, and the tap then does nothing.
     */
    private void onAllow() {
        if (parentInteractionListener != null && scopes != null) {
            parentInteractionListener.onModalPermissionAllow(requestId);
            parentInteractionListener.getAnalyticsListenerProvider().getAnalyticsListener()
                    .onPermissionAllowClicked(parentInteractionListener.getConfig(), scopes);
        }
    }

    private void onDeny() {
        if (parentInteractionListener != null && scopes != null) {
            parentInteractionListener.onModalPermissionDeny(requestId);
            parentInteractionListener.getAnalyticsListenerProvider().getAnalyticsListener()
                    .onPermissionDenyClicked(parentInteractionListener.getConfig(), scopes);
        }
    }

    private void onEditClicked() {
        if (parentInteractionListener != null && scopes != null) {
            parentInteractionListener.onModalPermissionEdit(requestId);
            parentInteractionListener.getAnalyticsListenerProvider().getAnalyticsListener()
                    .onPermissionEditClicked(parentInteractionListener.getConfig(), scopes);
        }
    }

    /**
     * The template is the config's primaryPermissionText, or a string resource when that is empty.
     * The massager combines it with the config title and with the scopes collapsed into one
     * string, which is empty when scopes is null.
     */
    private void setDescriptionText(TextView tv, UltraConfigEntity configEntity) {
        String product = configEntity.title;
        String permission = scopes != null ? scopeUIMassager.collapseToString(scopes) : "";

        String config_text = !TextUtils.isEmpty(configEntity.primaryPermissionText)
                ? configEntity.primaryPermissionText : getString(R.string.needs_access);

        String permissionText = scopeUIMassager.getPermissionText(config_text, product, permission);

        tv.setText(permissionText);
    }

    /**
     * Works like setDescriptionText, but uses the secondary text and falls back to the footer
     * resource.
     */
    private void setSecondaryText(TextView tv, UltraConfigEntity configEntity) {
        String product = configEntity.title;
        String permission = scopes != null ? scopeUIMassager.collapseToString(scopes) : "";

        String config_text = !TextUtils.isEmpty(configEntity.secondaryPermissionText)
                ? configEntity.secondaryPermissionText : getString(R.string.permission_bottomsheet_footer);
        String permissionText = scopeUIMassager.getPermissionText(config_text, product, permission);

        tv.setText(permissionText);
    }

    /**
     * Uses the Activity overload of onAttach. The rest of the class guards against this listener
     * being null.
     */
    @Override
    public void onAttach(@NonNull Activity context) {
        super.onAttach(context);
        parentInteractionListener = new ParentFinder<>(this, PermissionAllowDenyInteractionListener.class).find();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        if (bundle != null) {
            requestId = bundle.getString(ID_KEY);
            showEditButton = bundle.getBoolean(EDIT_BUTTON_KEY);
            Parcelable[] scopes_params = bundle.getParcelableArray(SCOPES_KEY);
            if (scopes_params != null) {
                // The bundle can return a plain Parcelable[], which cannot be cast to Scope[].
                // Copying it with the Scope[] class gives a correctly typed array of the same
                // length.
                scopes = Arrays.copyOf(scopes_params, scopes_params.length, Scope[].class);
            }
            theme = bundle.getInt(THEME_KEY);
        }

        scopeUIMassager = new DefaultScopeUIMassager();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Cloning the inflater with a themed context makes the inflated layout use the theme
        // passed to newInstance instead of the activity's own.
        LayoutInflater localInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), theme));
        return localInflater.inflate(R.layout.fragment_permission_ask,
                container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UltraConfigEntity config = null;
        if (parentInteractionListener != null)
            config = parentInteractionListener.getConfig();

        FragmentActivity activity = getActivity();
        // With no config there is nothing to show, so the parent is asked to dismiss the modal
        // with an empty string, and the views stay unbound.
        if (config == null || activity == null) {
            if (parentInteractionListener != null)
                parentInteractionListener.onModalDismiss("");
            return;
        }

        TextView descText = view.findViewById(R.id.textview_description);
        TextView footerText = view.findViewById(R.id.secondary_permission_text);
        ImageView logoImage = view.findViewById(R.id.imageview_merchant_logo);
        Button editButton = view.findViewById(R.id.button_edit_permissions);
        View allowLayout = view.findViewById(R.id.allow_permission);
        View denyLayout = view.findViewById(R.id.deny_permission);

        TextView title = view.findViewById(R.id.title);
        // The app name is resolved through the activity adapter and fills the placeholder in the
        // title format string.
        String appName = UltraStringUtils.getOverloadedString(activity,
                parentInteractionListener.getUltraActivityAdapterProvider().getUltraV2ActivityAdapter(),
                R.string.ultra_project_name);
        title.setText(String.format(getString(R.string.permission_bottomsheet_title), appName));

        editButton.setVisibility(showEditButton ? View.VISIBLE : View.GONE);

        setDescriptionText(descText, config);
        setSecondaryText(footerText, config);

        // The logo is requested only when the config has one; otherwise the image view keeps its
        // layout default.
        String configLogo = config.logo;
        if (configLogo != null) {
            parentInteractionListener.getUltraApplicationAdapterProvider()
                    .getUltraV2ApplicationAdapter()
                    .loadImage(PermissionAskFragment.this, logoImage,
                            configLogo);
        }

        allowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAllow();
            }
        });

        denyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeny();
            }
        });

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEditClicked();
            }
        });

        // The shown event is logged only when scopes exist, matching the click handlers, which
        // also require scopes.
        if (scopes != null)
            parentInteractionListener.getAnalyticsListenerProvider().getAnalyticsListener()
                    .onPermissionAllowDenyShown(config, scopes);
    }
}
