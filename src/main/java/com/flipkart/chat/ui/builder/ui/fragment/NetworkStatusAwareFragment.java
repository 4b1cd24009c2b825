/*
 * Base fragment that shows a connection status banner over its view, driven by the comm manager's
 * reachability. The current value is applied when the comm service connects, and later
 * ReachabilityEvents are posted to the handler before being applied. previousReachability
 * remembers the last state. A lost connection shows an error banner with a spinner, and recovering
 * from it shows a success banner that fades out after three seconds. A reachable state with no
 * prior loss keeps the banner hidden.
 */
package com.flipkart.chat.ui.builder.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.flipkart.chat.enums.CommConnectionReachability;
import com.flipkart.chat.events.CommEvent;
import com.flipkart.chat.events.ReachabilityEvent;
import com.flipkart.chat.ui.builder.R;
import com.flipkart.chat.ui.builder.service.BaseCommService;

import org.greenrobot.eventbus.Subscribe;

public class NetworkStatusAwareFragment extends BaseFragment  {
    View container;
    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Reset to null on each view creation, so the first REACHABLE state simply hides the banner
     * and the first NOT_REACHABLE state shows it without fading in.
     */
    private CommConnectionReachability previousReachability;

    protected void hideNoNetLoader() {
        if (container != null && container.getVisibility() == View.VISIBLE) {
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCommServiceConnected(BaseCommService commService) {
        super.onCommServiceConnected(commService);
        setReachibility(getCommManager().getReachability());
    }

    @Override
    @Subscribe
    public void onEvent(CommEvent event) {
        super.onEvent(event);
        if (event instanceof ReachabilityEvent) {
            final CommConnectionReachability reachability = ((ReachabilityEvent) event).getReachability();

            // Deferred through the handler so the views are changed on that handler's thread
            // rather than during event delivery.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setReachibility(reachability);
                }
            });
        }
    }

    protected void onNetworkNotReachable() {
        if (isAdded() && container != null) {
            container.setBackgroundColor(getResources().getColor(R.color.error_overlay_background));
            container.setVisibility(View.VISIBLE);
            textView.setText(R.string.network_unreachable_message);
            progressBar.setVisibility(View.VISIBLE);
            textView.setTextColor(getResources().getColor(android.R.color.white));
            // Fades in only on a transition from REACHABLE to NOT_REACHABLE; repeated losses just
            // refresh the banner.
            if (previousReachability == CommConnectionReachability.REACHABLE) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                alphaAnimation.setDuration(500);
                container.startAnimation(alphaAnimation);
            }
        }
        // Recorded even when the view is missing or the fragment is not added, so the next
        // transition is still judged from the latest state.
        previousReachability = CommConnectionReachability.NOT_REACHABLE;
    }

    protected void onNetworkReachable() {
        if (isAdded() && container != null) {
            // Example: NOT_REACHABLE followed by REACHABLE shows the success banner and sets the
            // previous state to REACHABLE. 3000ms later a 500ms fade-out runs, and its end calls
            // this method again, which now finds REACHABLE and hides the container.
            if (previousReachability != CommConnectionReachability.NOT_REACHABLE) {
                hideNoNetLoader();
            } else {
                container.setBackgroundColor(getResources().getColor(R.color.success_overlay_background));
                container.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                textView.setText(R.string.network_became_reachable_message);
                textView.setTextColor(getResources().getColor(android.R.color.white));

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                        alphaAnimation.setDuration(500);
                        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                onNetworkReachable();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        container.startAnimation(alphaAnimation);
                    }
                }, 3000);
            }
        }
        previousReachability = CommConnectionReachability.REACHABLE;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        previousReachability = null;
        // A fresh handler is created for each view, on the thread that creates it, so posted
        // banner updates run on that thread.
        handler = new Handler();
        container = view.findViewById(R.id.network_status_container);
        textView = (TextView) view.findViewById(R.id.network_status_text);
        progressBar = (ProgressBar) view.findViewById(R.id.network_progress);
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Any value other than REACHABLE and NOT_REACHABLE leaves the banner as it is.
     */
    void setReachibility(CommConnectionReachability reachability) {
        if (reachability == CommConnectionReachability.REACHABLE) {
            onNetworkReachable();
        } else if (reachability == CommConnectionReachability.NOT_REACHABLE) {
            onNetworkNotReachable();
        }
    }
}
