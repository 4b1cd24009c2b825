/*
 * Shows a splash screen whose content depends on the config returned by a parent-supplied
 * SplashListenerProvider. The provider is looked up in onAttach and the Handler is created in
 * onCreate, so both exist before any view work. onViewCreated hides every widget and then posts
 * updateState. updateState picks one of three states: no config yet (a loading message), a valid
 * config (title, logo and a repeating wiggle), or an error config (error text and a retry button).
 * A slow-load message is posted on a timer, and onDestroyView cancels every pending runnable and
 * tells the provider the splash is gone.
 */
package com.flipkart.ultra.container.v2.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.flipkart.ultra.container.v2.R;
import com.flipkart.ultra.container.v2.analytics.AnalyticsListenerProvider;
import com.flipkart.ultra.container.v2.db.room.entity.UltraConfigEntity;
import com.flipkart.ultra.container.v2.ui.callback.UltraActivityAdapterProvider;
import com.flipkart.ultra.container.v2.ui.callback.UltraApplicationAdapterProvider;
import com.flipkart.ultra.container.v2.ui.helper.ParentFinder;

public class UltraSplashFragment extends Fragment {
    /**
     * Delay in milliseconds between the starts of two logo wiggles.
     */
    private static final long DELAY_BETWEEN_ANIMATIONS = 1500;
    /**
     * Delay in milliseconds after a loading state is scheduled before the slow-load text replaces
     * the loading text.
     */
    private static final long SLOW_LOAD_TIMEOUT = 10000;

    private ImageView logoView;
    private TextView titleTextView;
    private TextView loadTextView;
    private Button retryButton;
    private Handler handler;
    private SplashListenerProvider listenerProvider;

    /**
     * Reposts itself after each wiggle, so once started it keeps repeating until onDestroyView
     * removes it. Each run loads the wiggle animation again.
     */
    private final Runnable logoAnimatorRunnable = new Runnable() {
        @Override
        public void run() {
            animateLogoView(logoView);
            handler.postDelayed(logoAnimatorRunnable, DELAY_BETWEEN_ANIMATIONS);
        }
    };

    /**
     * Fires only if updateState or onDestroyView has not removed it within SLOW_LOAD_TIMEOUT.
     */
    private final Runnable slowLoadRunnable = new Runnable() {
        @Override
        public void run() {
            setSlowLoad();
        }
    };

    private void animateLogoView(View view) {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.wiggle);
        view.startAnimation(animation);
    }

    public static UltraSplashFragment newInstance() {
        UltraSplashFragment fragment = new UltraSplashFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * The text always changes, but the analytics event is sent only when both the provider and its
     * config are present.
     */
    private void setSlowLoad() {
        loadTextView.setText(R.string.slow_load_message);
        UltraConfigEntity configEntity = listenerProvider != null ? listenerProvider.getConfig() : null;
        if(configEntity != null) {
            listenerProvider.getUltraAnalyticsProvider().getAnalyticsListener()
                    .onSplashScreenSlowLoading(configEntity.responseClientId);
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The result may be null, so the lifecycle and state code checks it before calling it, or
        // uses it only after a config was read from it.
        listenerProvider = new ParentFinder<>(this, SplashListenerProvider.class).find();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A Handler built with no arguments binds to the current thread's Looper. Every runnable
        // in this class is posted to it.
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ultra_splash, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both runnables write to views, so they are removed here before those views go away.
        handler.removeCallbacks(logoAnimatorRunnable);
        handler.removeCallbacks(slowLoadRunnable);
        if (listenerProvider != null) {
            listenerProvider.onSplashHidden();
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logoView = (ImageView) view.findViewById(R.id.imageview_splash_logo);
        titleTextView = (TextView) view.findViewById(R.id.textview_splash_title);
        loadTextView = (TextView) view.findViewById(R.id.textview_splash_loading);
        retryButton = (Button) view.findViewById(R.id.button_splash_retry);

        // Every widget stays hidden until updateState chooses a state.
        retryButton.setVisibility(View.GONE);
        titleTextView.setVisibility(View.GONE);
        logoView.setVisibility(View.GONE);
        loadTextView.setVisibility(View.GONE);

        if (listenerProvider != null) {
            listenerProvider.onSplashShown();
        }
        // Runs once the view is attached to a window, when isVisible can be true.
        view.post(new Runnable() {
            @Override
            public void run() {
                updateState();
            }
        });
    }


    public void updateState() {
        // Returns without scheduling anything while the fragment is not visible, so a call made
        // too early shows nothing until updateState runs again.
        if (!isVisible()) {
            return;
        }

        UltraConfigEntity configEntity = listenerProvider != null ? listenerProvider.getConfig() : null;
        if (configEntity != null) {

            if (configEntity.isValid()) {
                retryButton.setVisibility(View.GONE);
                titleTextView.setVisibility(View.VISIBLE);
                logoView.setVisibility(View.VISIBLE);
                loadTextView.setVisibility(View.VISIBLE);

                titleTextView.setText(configEntity.title);
                String logoIconUrl = configEntity.logo;
                if(logoIconUrl != null) {
                    listenerProvider.getUltraApplicationAdapterProvider().getUltraV2ApplicationAdapter()
                            .loadImage(this,logoView, logoIconUrl);
                }


                String ultraExperience = listenerProvider.getUltraActivityAdapterProvider().getUltraV2ActivityAdapter()
                        .getString(getActivity(), R.string.ultra_experience);
                // The loading_ultra format receives the ultra_experience string, which is resolved
                // through the activity adapter rather than getString.
                String loading_ultra = String.format( getString(R.string.loading_ultra), ultraExperience);
                loadTextView.setText(loading_ultra);

                // The first wiggle starts at once, then repeats every 1500 ms.
                logoAnimatorRunnable.run();
            } else {
                if (configEntity.isError()) {
                    retryButton.setVisibility(View.VISIBLE);
                    retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listenerProvider.onSplashRetryClicked();
                        }
                    });
                    titleTextView.setVisibility(View.GONE);
                    logoView.setVisibility(View.GONE);
                    loadTextView.setVisibility(View.VISIBLE);

                    String configFetchError = String.format(getString(R.string.config_fetch_error), configEntity.error);
                    loadTextView.setText(configFetchError);

                    // Cancels a pending slow-load message so it cannot overwrite the error text.
                    handler.removeCallbacks(slowLoadRunnable);

                    listenerProvider.getUltraAnalyticsProvider().getAnalyticsListener()
                            .onConfigError(configEntity.responseClientId, configEntity.error);
                }
                // An invalid config does not schedule the slow-load message
                return;
            }
        } else {
            retryButton.setVisibility(View.GONE);
            titleTextView.setVisibility(View.GONE);
            logoView.setVisibility(View.GONE);
            loadTextView.setVisibility(View.VISIBLE);
            loadTextView.setText(R.string.loading_config);
        }

        // Both loading states restart the timer, and removing it first keeps only one pending. For
        // example, calls at 0 s and 4 s show the slow-load message at 14 s.
        handler.removeCallbacks(slowLoadRunnable);
        handler.postDelayed(slowLoadRunnable, SLOW_LOAD_TIMEOUT);
    }

    public interface SplashListenerProvider {
        void onSplashShown();

        void onSplashHidden();

        void onSplashRetryClicked();

        AnalyticsListenerProvider getUltraAnalyticsProvider();

        UltraConfigEntity getConfig();

        UltraActivityAdapterProvider getUltraActivityAdapterProvider();

        UltraApplicationAdapterProvider getUltraApplicationAdapterProvider();
    }
}
