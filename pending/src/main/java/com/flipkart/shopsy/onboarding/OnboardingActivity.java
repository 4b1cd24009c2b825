/*
 * Shows onboarding in one fragment holder, picking the reseller flow or the standard flow from the
 * OPEN_RESELLER_ONBOARDING boolean. onCreate reads the flag from the launching intent's extras,
 * lets saved instance state override it, and adds the matching fragment only on first creation.
 * onSaveInstanceState writes the flag back, so a recreated activity keeps the same fragment choice
 * and back-button rule.
 */
package com.flipkart.shopsy.onboarding;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.flipkart.logging.AppLogger;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.base.BaseActivity;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.moe.pushlibrary.MoEHelper;

import java.util.Date;

public class OnboardingActivity extends BaseActivity {
    FrameLayout fragmentHolder;
    /**
     * False by default, so a missing extra or saved value selects the standard flow.
     */
    private boolean resellerOnboarding;
    @Override
    public void onBackPressed() {

        // Back navigation is only allowed in the reseller onboarding flow
        if(resellerOnboarding) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Bundle b = null;
        // A failure while reading the extras is logged and handled like having no extras, which
        // leaves the flag false.
        try {
             b = getIntent().getExtras();

        }catch (Exception e){
            AppLogger.logException(new Throwable("Intent Failure " +  e.getMessage()));
            AppLogger.printStackTrace(e);
        }

        if(b!=null){
            resellerOnboarding = b.getBoolean("OPEN_RESELLER_ONBOARDING");
            // Removing the flag means a later onCreate with this same intent reads it as absent,
            // so the standard flow is chosen unless the saved instance state restores the flag.
            getIntent().removeExtra("OPEN_RESELLER_ONBOARDING");
        }
        // Saved state is read after the intent, so it takes precedence when the activity is
        // recreated.
        if(savedInstanceState != null) {
            resellerOnboarding = savedInstanceState.getBoolean("OPEN_RESELLER_ONBOARDING");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        fragmentHolder = (FrameLayout) findViewById(R.id.fragment_holder);
        // After recreation the fragment manager restores the earlier fragment, so adding one again
        // would put a second fragment in the holder.
        if(savedInstanceState != null) {
            return;
        }


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if(resellerOnboarding) {
            transaction.b(R.id.fragment_holder, new ResellerOnboardingFragment());
            transaction.commit();
            // The firstappopen event, stamped with the current date, is sent to MoEngage only for
            // the reseller flow and only on first creation.
            com.moengage.core.Properties properties = new com.moengage.core.Properties().addAttribute("date",new Date());
            MoEHelper.getInstance(FlipkartApplication.getAppContext()).trackEvent("firstappopen",properties);
        }else {
            transaction.b(R.id.fragment_holder, new OnboardingFragment());
            transaction.commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("OPEN_RESELLER_ONBOARDING", resellerOnboarding);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
