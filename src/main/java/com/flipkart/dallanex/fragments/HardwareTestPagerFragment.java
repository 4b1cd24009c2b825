/*
 * Runs a sequence of hardware tests in two ViewPagers: a list pager that shows the tests and a
 * detail pager that shows one test fragment per page. DallanexService is started in onCreate and
 * bound between onStart and onStop, and its TestManager is taken when the connection arrives.
 * setupViewPager needs both the view and the TestManager: it loads the test names passed through
 * newInstance, attaches the adapters and jumps to the current test. onTestFinished reports each
 * result to the attached HardwareTestListener and advances both pagers, or after the last test
 * reports all results and stops the service.
 */
package com.flipkart.dallanex.fragments;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flipkart.dallanex.TestManager;
import com.flipkart.dallanex.service.DallanexService;
import com.flipkart.dallanex.tests.HardwareTest;

import adapters.HardwareListAdapter;
import adapters.HardwarePagerAdapter;
import device.DeviceUtils;
import listeners.FragmentTestStatus;
import app.hardware.HardwareList;
import app.hardware.LayoutIds;
import app.hardware.ViewIds;
import app.hardware2.HardwareTestListener;
import app.hardware2.HardwareTestResult;
import app.hardware2.TestOutcome;

import java.util.List;

/**
 * Hosts the test list pager and the per-test pager, both driven by the TestManager of the bound
 * DallanexService. The pagers can only be set up once the view exists and the service is bound,
 * so setup runs from whichever of these happens last.
 */
public class HardwareTestPagerFragment extends Fragment implements FragmentTestStatus {

  private HardwareListAdapter hardwareAdapter;
  private ViewPager hardwarePager;
  private ViewPager hardwareListPager;

  private DallanexService dallanexService;
  /**
   * Set on connection and cleared on disconnection or unbind, so repeated calls to bindToService
   * or unbindFromService do nothing.
   */
  private boolean serviceBound;
  /**
   * Null until the service connects and again after it disconnects; it is set in the same callback
   * that sets serviceBound.
   */
  private TestManager testManager;

  /**
   * Set in onAttach and cleared in onDetach, which is why result reporting checks it for null.
   */
  private HardwareTestListener resultListener;
  private List<String> hardwareList;

  private final ServiceConnection serviceConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
      DallanexService.ServiceBinder binder = (DallanexService.ServiceBinder) service;
      dallanexService = binder.getService();
      serviceBound = true;
      testManager = dallanexService.getTestManager();
      // When the view was created before the connection, onCreateView skipped setup, so setup runs
      // here.
      if (!pagerInitialized && viewCreated) {
        setupViewPager();
      }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      // Cleared so onTestFinished and notifyIfAllTestsFinished see no manager and return early.
      testManager = null;
      dallanexService = null;
      serviceBound = false;
    }
  };
  private boolean pagerInitialized;
  /**
   * True from onCreateView until onDestroyView, so a late connection never sets up pagers on a
   * view that is gone.
   */
  private boolean viewCreated;

  /**
   * Binds to the service unless already bound
   */
  private void bindToService() {
    Intent i = new Intent(getContext(), DallanexService.class);
    if (!serviceBound) {
      getActivity().bindService(i, serviceConnection, Context.BIND_AUTO_CREATE);
    }
  }

  private void stopDallanexService() {
    unbindFromService();
    if (getContext() != null) {
      Intent i = new Intent(getContext(), DallanexService.class);
      getContext().stopService(i);
    }
  }

  /**
   * Returns -1 when there is no current test, which callers read as the run being over.
   */
  private int getCurrentTestIndex() {
    if (testManager.getCurrentTest() != null) {
      return testManager.getTests().indexOf(testManager.getCurrentTest());
    }
    return -1;
  }

  /**
   * Runs at the end of setup, so a run whose tests are already done reports its results as soon as
   * the pagers appear.
   */
  private void notifyIfAllTestsFinished() {
    if (testManager == null) return;

    int testIndex = getCurrentTestIndex();
    if (testIndex < 0) {
      resultListener.onAllTestsFinished(testManager.getResult());
    }
  }

  public static HardwareTestPagerFragment newInstance(HardwareList hardwareList) {
    Bundle bundle = new Bundle();
    bundle.putStringArrayList("hardware_list", hardwareList.getHardwareList());
    HardwareTestPagerFragment fragment = new HardwareTestPagerFragment();
    fragment.setArguments(bundle);
    return fragment;
  }


  private void setupViewPager() {
    // The index is read before setTests can load a new list, so it reflects the manager as it was
    // found.
    int testIndex = getCurrentTestIndex();

    // An empty result list means no test has reported yet, so the names from the arguments are
    // loaded; with results present, the existing run is resumed unchanged.
    if (testManager.getResult().size() == 0) {
      testManager.setTests(hardwareList);
    }

    hardwareAdapter = new HardwareListAdapter(getContext(), testManager);

    HardwarePagerAdapter hardwarePagerAdapter =
        new HardwarePagerAdapter(getChildFragmentManager());
    hardwarePagerAdapter.setHardwareComponents(testManager.getTests());

    hardwareListPager.setAdapter(hardwareAdapter);
    hardwarePager.setAdapter(hardwarePagerAdapter);

    // With a current test, the run is started and both pagers jump to it; with -1 they stay on the
    // first page.
    if (testIndex >= 0) {
      testManager.start();
      hardwarePager.setCurrentItem(testIndex);
      hardwareListPager.setCurrentItem(testIndex);
    }
    hardwareListPager.setOffscreenPageLimit(10);
    hardwareListPager.setPageMargin(DeviceUtils.convertDpToPx(getContext(), 16));

    notifyIfAllTestsFinished();
  }


  /**
   * Returns the TestManager if the Service is bound
   *
   * @return test manager
   */
  @Override
  public TestManager getTestManager() {
    return testManager;
  }

  void unbindFromService() {
    if (serviceBound) {
      getActivity().unbindService(serviceConnection);
      serviceBound = false;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof HardwareTestListener) {
      resultListener = (HardwareTestListener) context;
    } else if (getParentFragment() instanceof HardwareTestListener) {
      resultListener = (HardwareTestListener) getParentFragment();
    } else {
      throw new RuntimeException(
          "Activity or Fragment must implement HardwareTestResult interface");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The service is started as well as bound, so it keeps running after onStop unbinds. Only
    // stopDallanexService stops it.
    Intent i = new Intent(getContext(), DallanexService.class);
    getContext().startService(i);
    hardwareList = getArguments().getStringArrayList("hardware_list");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(LayoutIds.ca_fragment_layout, container, false);
    viewCreated = true;

    hardwarePager = (ViewPager) view.findViewById(ViewIds.viewPagerHardware);
    hardwarePager.setOffscreenPageLimit(1);
    hardwareListPager = (ViewPager) view.findViewById(ViewIds.viewPagerHardwareList);

    // Covers the case where the service connected before the view existed.
    if (serviceBound) {
      pagerInitialized = true;
      setupViewPager();
    }
    return view;
  }

  @Override
  public void onDestroyView() {
    viewCreated = false;
    super.onDestroyView();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    resultListener = null;
  }

  @Override
  public void onStart() {
    super.onStart();
    bindToService();
  }

  @Override
  public void onStop() {
    unbindFromService();
    super.onStop();
  }

  @Override
  public void onTestFinished(HardwareTest test, TestOutcome outcome) {
    // Results are dropped while the fragment is hidden or the service is disconnected.
    if (testManager == null || !isVisible()) return;

    if (testManager.getCurrentTest() != null) {
      int currentIndex = testManager.getTests().indexOf(testManager.getCurrentTest());
      // The manager has already moved on, so the finished test's result sits one before the
      // current test: with current index 3, the result at index 2 is sent.
      if (resultListener != null) {
        resultListener.onHardwareTestFinished(
            testManager.getResult().get(currentIndex - 1));
      }
      if (currentIndex != -1) {
        if (currentIndex < testManager.getTests().size()) {
          hardwarePager.setCurrentItem(currentIndex);
          hardwareListPager.setCurrentItem(currentIndex, true);
          hardwareAdapter.notifyDataSetChanged();
          testManager.start();
        }
      }
    } else {
      // No current test means the run is over: all results go to the listener and the service is
      // stopped, and both steps are skipped when no listener is attached.
      if (resultListener != null) {
        resultListener.onAllTestsFinished(testManager.getResult());
        stopDallanexService();
      }
    }
  }

  /**
   * commitAllowingStateLoss lets the removal go through even after the host has saved its state.
   */
  public void stopAndDestroy(androidx.fragment.app.FragmentManager fm) {
    stopDallanexService();
    fm.beginTransaction().remove(this).commitAllowingStateLoss();
  }
}
