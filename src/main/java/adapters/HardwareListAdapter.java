/*
 * Builds one icon view per test in the test manager's list and picks each icon's layout from that
 * test's current state. layoutFor looks for a recorded result with the same hardware name: a
 * passing status gives the success layout and a failing one the failed layout. Without a result,
 * the icon is running when the test is the manager's current test and pending otherwise. Because
 * getItemPosition returns POSITION_NONE, notifyDataSetChanged destroys and re-inflates every icon,
 * so new results show up.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.flipkart.dallanex.TestManager;
import com.flipkart.dallanex.tests.HardwareTest;

import app.hardware.LayoutIds;
import app.hardware2.HardwareTestResult;

/**
 * The strip of test icons above the test pages: each test shows as passed, failed, running or
 * pending. notifyDataSetChanged redraws them all.
 */
public class HardwareListAdapter extends PagerAdapter {
    private final LayoutInflater inflater;
    private final TestManager testManager;

    public HardwareListAdapter(Context context, TestManager testManager) {
        this.inflater = LayoutInflater.from(context);
        this.testManager = testManager;
    }

    @Override
    public int getCount() {
        // The live list is read on each call, so tests added later appear after the next
        // notifyDataSetChanged.
        return testManager.getTests().size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view is added to the container by hand, and the view itself is returned as the key
        // that isViewFromObject compares.
        View view = inflater.inflate(layoutFor(position), container, false);
        container.addView(view);
        return view;
    }

    private int layoutFor(int position) {
        HardwareTest test = testManager.getTests().get(position);
        // The first result whose hardware name matches wins, because results are matched by name
        // and not by position.
        for (HardwareTestResult result : testManager.getResult()) {
            if (result.getHardware().equals(test.getHardware())) {
                return result.getResult().isStatus() ? LayoutIds.hardware_icon_layout_success : LayoutIds.hardware_icon_layout_failed;
            }
        }
        // This compares object identity, so the test must be the same instance the manager reports
        // as current.
        return test == testManager.getCurrentTest() ? LayoutIds.hardware_icon_layout_running : LayoutIds.hardware_icon_layout_pending;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
