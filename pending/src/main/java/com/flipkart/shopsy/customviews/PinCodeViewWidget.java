/*
 * Displays one of four pincode-status layouts inside itself, chosen by the PinCodeWidgetState
 * passed to setState. setState hands the state to updateState, which records it and calls
 * inflateLayout to replace the children with that state's layout. updateState then wires the
 * listener from setOnClickOnViews onto the layout's close button, indicator or link, and appends
 * the current pincode from StringUtils to the message text. The listener is read at wiring time,
 * so it has to be set before setState. A state with no branch, or AvailableAtPin with no current
 * pincode, only records the state and leaves the shown children as they were.
 */
package com.flipkart.shopsy.customviews;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.analytics2.OmnitureTracker;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.utils.PinCodeWidgetState;
import com.flipkart.shopsy.utils.StringUtils;

@SuppressLint("NewApi")
public class PinCodeViewWidget extends LinearLayout {

// ===========================================================
// Fields
// ===========================================================

	private PinCodeWidgetState pinCodeState = PinCodeWidgetState.None;
	
	private LinearLayout currentView;
	private LinearLayout container;
	public LayoutInflater inflater;
	private OnClickListener clickListener;
    
    /**
     * Width given to each inflated layout, with -1 meaning not yet computed. It is filled once
     * with the display width in pixels and, since nothing else writes it, reused for every later
     * inflation.
     */
    private int containerWidth = -1;
	
// ===========================================================
// Constructors
// ===========================================================

	public PinCodeViewWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	    // The context must be an Activity, as the cast throws ClassCastException otherwise. The
	    // widget itself is the container each status layout goes into.
	    inflater = ((Activity)context).getLayoutInflater();
	    container = this;
	}

// ===========================================================
// Methods
// ===========================================================

	private void inflateLayout() {
		// The old status layout is dropped before the new one is added, so the widget holds one
		// child after a successful inflate.
		container.removeAllViews();
		if(pinCodeState == PinCodeWidgetState.EnterPin) {
			currentView = (LinearLayout)inflater.inflate(R.layout.pincode_show_all_widget, null);
		}
		else if(pinCodeState == PinCodeWidgetState.AvailableAtPin) {
			currentView = (LinearLayout)inflater.inflate(R.layout.pincode_sucess_widget, null);
		}
		else if(pinCodeState == PinCodeWidgetState.NotFoundShowAll) {
			currentView = (LinearLayout)inflater.inflate(R.layout.pincode_show_all_minimal_widget, null);
		}
		else if(pinCodeState == PinCodeWidgetState.NotFound) {
			currentView = (LinearLayout)inflater.inflate(R.layout.pincode_not_found_widget, null);
		}
		else {
			return;
		}		
		if(containerWidth == -1) {
			computeContainerWidth();
		}
		// The layout is inflated with no parent, so its root layout params are not applied. Width
		// and height are set here instead: the cached display width and the pincode_widget
		// dimension.
		currentView.setLayoutParams(new LinearLayout.LayoutParams(containerWidth, this.getResources().getDimensionPixelSize(R.dimen.pincode_widget)));
		currentView.setClickable(true);
		container.addView(currentView);
		// Visibility is forced on each time, so a widget hidden elsewhere reappears on any state
		// change that inflates.
		container.setVisibility(View.VISIBLE);
	}

	private void computeContainerWidth() {
	    if(containerWidth == -1) {
	        containerWidth = getContext().getResources().getDisplayMetrics().widthPixels;
	    }
	}
	
	public PinCodeWidgetState getState() {
		return pinCodeState;
	}
	
	public void setOnClickOnViews(View.OnClickListener _click) {
		clickListener = _click;
	}
	
	/**
	 * The state is stored before inflateLayout, which reads it to choose the layout. The pincode
	 * is read once and reused by the branches below.
	 */
	private void updateState(PinCodeWidgetState state) {
		this.pinCodeState = state;
		String currentPinCode = StringUtils.getCurrentPinCode();
		// currentView is the layout just inflated, so each findViewById below searches only that
		// status layout.
		if(state == PinCodeWidgetState.EnterPin) {
			inflateLayout();
			ImageView closeButton = (ImageView) currentView.findViewById(R.id.img_close);
			closeButton.setOnClickListener(clickListener);
			final Button enterButton = (Button) currentView.findViewById(R.id.btn_enter_pin);
			enterButton.setOnClickListener(clickListener);
			EditText editTxtView = (EditText) currentView.findViewById(R.id.et_pin);
			editTxtView.setTextColor(Color.parseColor("#ffffff"));
			// Search, Done or an Enter key-down from the keyboard triggers the enter button's
			// click, so one listener serves both paths. Returning true consumes the action, while
			// false leaves other actions to default handling.
			editTxtView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			    @Override
			    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
			        		actionId == EditorInfo.IME_ACTION_DONE ||
			                (event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
			                    event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			            enterButton.performClick();
			            return true;
			        }
			        return false;
			    }
			});
		}
		else if(state == PinCodeWidgetState.AvailableAtPin) {
			// With no current pincode nothing is inflated and the earlier layout stays on screen,
			// though getState now reports AvailableAtPin.
			if(!StringUtils.isNullOrEmpty(currentPinCode)) {
				inflateLayout();
				ImageView closeButton = (ImageView) currentView.findViewById(R.id.img_close);
				closeButton.setOnClickListener(clickListener);
				TextView enterAnotherPincode = (TextView) currentView.findViewById(R.id.tv_enter_another_pin);
				ImageView imgVwCheck = (ImageView)currentView.findViewById(R.id.view_indicator);
				imgVwCheck.setOnClickListener(clickListener);
				// The pincode is appended to the text the freshly inflated layout holds, as label,
				// space, pincode. A new layout is inflated on each call, so repeated calls do not
				// stack pincodes.
				enterAnotherPincode.setText(enterAnotherPincode.getText() + " " + currentPinCode);
				enterAnotherPincode.setOnClickListener(clickListener);
			}
		}
		else if(state == PinCodeWidgetState.NotFound) {
			inflateLayout();
			// A no-seller analytics event is sent each time this state is set, before the views
			// are filled.
			OmnitureTracker.sendNoSellerAvailableForPinCode();
			ImageView imgVwCross = (ImageView)currentView.findViewById(R.id.view_indicator);
			TextView errorMsg = (TextView)currentView.findViewById(R.id.tv_error);
			errorMsg.setText(errorMsg.getText() + " " + currentPinCode );
			imgVwCross.setOnClickListener(clickListener);
		}
		else if(state == PinCodeWidgetState.NotFoundShowAll) {
			// Same filling as NotFound, except the minimal layout also has a close button and no
			// analytics event is sent.
			inflateLayout();
			ImageView closeButton = (ImageView) currentView.findViewById(R.id.img_close);
			closeButton.setOnClickListener(clickListener);
			ImageView imgVwCross = (ImageView)currentView.findViewById(R.id.view_indicator);
			TextView errorMsg = (TextView)currentView.findViewById(R.id.tv_error);
			errorMsg.setText(errorMsg.getText() + " " + currentPinCode );
			imgVwCross.setOnClickListener(clickListener);
		}
	}
	
	public void setState(PinCodeWidgetState _state) {
		updateState(_state);
	}

}
