/*
 * Slide-out drawer made of a handle view and a content view, both found among the inflated
 * children by ids from XML attributes. They are reordered so the content sits on the side the
 * panel opens toward. Taps, drags and flings on the handle move a change through PanelState:
 * READY, then ABOUT_TO_ANIMATE, possibly TRACKING or FLYING while the finger moves, then
 * ANIMATING, and back to READY when the animation ends. During a change the content is visible and
 * dispatchDraw shifts the drawing by the drag or closed offset. animateRunnable builds a
 * TranslateAnimation from the current offset to the open or closed end, and notifyStateChanged
 * swaps the handle background and tells the listener.
 */
package com.flipkart.shopsy.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.log.Logger2;
import com.flipkart.shopsy.AppStyleables;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;

public class Panel extends LinearLayout {
	
	// ===========================================================
	// Final Fields
	// ===========================================================
	
	private static final int POSITION_TOP = 0;
	/**
	 * Values 0 to 2 of the position attribute. Any other value behaves as a horizontal panel with
	 * positive offsets and the handle placed before the content, since only TOP and LEFT negate
	 * offsets or put content first.
	 */
	private static final int POSITION_BOTTOM = 1;
	private static final int POSITION_LEFT = 2;
	
	// ===========================================================
	// Fields
	// ===========================================================
		
	int contentHeight;
	/**
	 * Content size as of the last layout pass, used as the full travel distance for drags, drawing
	 * offsets and animations.
	 */
	int contentWidth;
	private Drawable closedBackground;
	private Drawable openBackground;
	private View handleView;
	View contentView;
	// true when the content was visible at the moment the current change started
	boolean open;
	/**
	 * Set once the panel is attached under a FrameLayout. In that case each touch-down or click on
	 * the handle brings the panel to the front of its siblings.
	 */
	boolean inFrameLayout;
	private PanelListener panelListener;
	/**
	 * When set, a fling animates linearly over a duration derived from its speed, instead of using
	 * animationDuration and the interpolator.
	 */
	boolean linearAnimation;
	private int contentId;
	private int handleId;
	int animationDuration;
	Interpolator interpolator;
	
	/**
	 * Drawing offset during TRACKING and FLYING, measured from the open position. Zero is fully
	 * open and plus or minus the content size is fully closed.
	 */
	float dragX;
	float dragY;
	/**
	 * Velocity along the panel's axis from the last fling, in pixels per second; its sign picks
	 * the direction.
	 */
	float flingVelocity;
	int orientation;
	int position;
	private float weight;
	PanelState state;
	GestureDetector gestureDetector;
	PanelGestureListener gestureListener;
	
	// ===========================================================
	// Constructors
	// ===========================================================
	
	public Panel(final Context _context, final AttributeSet _attrs) {
		super(_context, _attrs);
		
		// Attributes are read by index into AppStyleables.Panel, with defaults of 750 ms duration,
		// position 1 (bottom) and no linear animation.
		final TypedArray a = _context.obtainStyledAttributes(_attrs, AppStyleables.Panel);
		this.animationDuration = a.getInteger(0, 750);
		this.position = a.getInteger(6, 1);
		this.linearAnimation = a.getBoolean(4, false);
		// With base 0 and pbase 1, only a parent-relative fraction yields a weight, e.g. 40%p
		// gives 0.4 while a plain 40% gives 0. Values outside 0 to 1 fall back to 0, which turns
		// weighted sizing off.
		this.weight = a.getFraction(7, 0, 1, 0);

		if(this.weight < 0 || this.weight > 1) {
			this.weight = 0;
			Logger2.warn("Panel", a.getPositionDescription() + ": weight must be > 0 and <= 1");
		}
		
		this.openBackground = a.getDrawable(5);
		this.closedBackground = a.getDrawable(1);
		
		// Missing ids are recorded rather than thrown at once, so the TypedArray is recycled
		// first. If both ids are missing, the content message replaces the handle one.
		IllegalArgumentException exception = null;
		
		this.handleId = a.getResourceId(3, 0);
		if (this.handleId == 0) {
			exception = new IllegalArgumentException(a.getPositionDescription() + ": The handle attribute is required and must refer to a valid child.");
		}
		
		this.contentId = a.getResourceId(2, 0);
		if (this.contentId == 0) {
			exception = new IllegalArgumentException(a.getPositionDescription() + ": The content attribute is required and must refer to a valid child.");
		}
		
		a.recycle();
		
		if (exception != null) {
			throw exception;
		}
		
		// Top and bottom panels stack their children vertically, and every other position
		// horizontally.
		this.orientation = this.position == POSITION_TOP || this.position == POSITION_BOTTOM ? VERTICAL : HORIZONTAL;
		setOrientation(this.orientation);
		
		this.state = PanelState.READY;
		
		this.gestureListener = new PanelGestureListener();
		this.gestureDetector = new GestureDetector(this.gestureListener);
		// With long-press off, a finger held on the handle still produces scroll callbacks instead
		// of a long press.
		this.gestureDetector.setIsLongpressEnabled(false);

		this.setBaselineAligned(false);
	}
	
	// ===========================================================
	// Getter & Setter
	// ===========================================================
	
	public View getContent() {
		return this.contentView;
	}
	
	public View getHandle() {
		return this.handleView;
	}
	
	public boolean isOpen() {
		// Openness is read from content visibility, which is also VISIBLE throughout any change,
		// including a closing one. The open field instead holds the state at the start of a
		// change.
		return this.contentView.getVisibility() == VISIBLE;
	}
	
	public void setInterpolator(final Interpolator _interpolator) {
		this.interpolator = _interpolator;
	}
	
	public void setOnPanelListener(final PanelListener _listener) {
		this.panelListener = _listener;
	}
	
	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		
		final ViewParent parent = getParent();
		if (parent != null && parent instanceof FrameLayout) {
			this.inFrameLayout = true;
		}
	}
	
	@Override
 	protected void onFinishInflate() {
		super.onFinishInflate();
		
		this.handleView = findViewById(this.handleId);
		if (this.handleView == null) {
			final String entry = getResources().getResourceEntryName(this.handleId);
			throw new RuntimeException("Your Panel must have a child View whose id attribute is 'R.id." + entry + "'");
		}
		
		this.handleView.setOnTouchListener(this.touchListener);
		this.handleView.setOnClickListener(this.clickListener);
		
		this.contentView = findViewById(this.contentId);
		if (this.contentView == null) {
			final String entry = getResources().getResourceEntryName(this.contentId);
			throw new RuntimeException("Your Panel must have a child View whose id attribute is 'R.id." + entry + "'");
		}
		
		// Both views are removed and re-added so the content lies on the outer edge: before the
		// handle for top and left, after it otherwise.
		removeView(this.handleView);
		removeView(this.contentView);
		
		if (this.position == POSITION_TOP || this.position == POSITION_LEFT) {
			addView(this.contentView);
			addView(this.handleView);
		} else {
			addView(this.handleView);
			addView(this.contentView);
		}
		
		if (this.closedBackground != null) {
			DrawableHelper.setBackground(this.handleView, this.closedBackground);
		}
		
		this.contentView.setClickable(true);
		// The panel starts closed, with only the handle taking space.
		this.contentView.setVisibility(GONE);
		
		// With a weight, the content fills the panel's axis, taking the space left beside the
		// handle within the exact size onMeasure imposes.
		if (this.weight > 0) {
			final ViewGroup.LayoutParams params = this.contentView.getLayoutParams();
			if (this.orientation == VERTICAL) {
				params.height = ViewGroup.LayoutParams.MATCH_PARENT;
			} else {
				params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			}
			
			this.contentView.setLayoutParams(params);
		}
	}
	
	@Override
	protected void onLayout(final boolean _changed, final int _l, final int _t, final int _r, final int _b) {
		super.onLayout(_changed, _l, _t, _r, _b);
		
		// Sizes are cached on each layout for drag limits, draw offsets and animation distances.
		this.contentWidth = this.contentView.getWidth();
		this.contentHeight = this.contentView.getHeight();
	}
	
	@Override
	protected void onMeasure(int _widthMeasureSpec, int _heightMeasureSpec) {
		// While open, a weighted panel is given an exact size as a fraction of the parent's
		// current size, e.g. a 1000 px parent and weight 0.4 give 400 px. When closed, normal
		// measuring applies.
		if (this.weight > 0 && this.contentView.getVisibility() == VISIBLE) {
			final View parent = (View) getParent();
			if (parent != null) {
				if (this.orientation == VERTICAL) {
					_heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (parent.getHeight() * this.weight), MeasureSpec.EXACTLY);
				} else {
					_widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (parent.getWidth() * this.weight), MeasureSpec.EXACTLY);
				}
			}
		}
		
		super.onMeasure(_widthMeasureSpec, _heightMeasureSpec);
	}
	
	@Override
	protected void dispatchDraw(final Canvas _canvas) {
		// Just after the content is made visible for an opening, the whole drawing is shifted
		// toward the closed side until the animation takes over. E.g. a bottom panel with 300 px
		// of content draws 300 px lower and a top one 300 px higher, so the content does not flash
		// fully open.
		if (this.state == PanelState.ABOUT_TO_ANIMATE && !this.open) {
			int dx = this.orientation == VERTICAL ? 0 : this.contentWidth;
			dx = this.position == POSITION_LEFT || this.position == POSITION_TOP ? -dx : dx;
			int dy = this.orientation == VERTICAL ? this.contentHeight : 0;
			dy = this.position == POSITION_LEFT || this.position == POSITION_TOP ? -dy : dy;
			
			_canvas.translate(dx, dy);
		}
		
		// While dragged or flung, drawing follows the offset kept by onScroll.
		if (this.state == PanelState.TRACKING || this.state == PanelState.FLYING) {
			_canvas.translate(this.dragX, this.dragY);
		}
		
		super.dispatchDraw(_canvas);
	}
	
	// ===========================================================
	// Methods
	// ===========================================================
	
	float clamp(final float _value, final int _min, final int _max) {
		// Limits the value to the range from _min to _max, e.g. 350 with limits 0 and 300 gives
		// 300.
		return Math.min(Math.max(_value, _min), _max);
	}
	
	void notifyStateChanged() {
		// open is the state before the change, so true means the panel has just closed: the handle
		// gets the closed background and onPanelClosed is called. Otherwise it gets the open
		// background and onPanelOpened is called.
		if (this.open && this.closedBackground != null) {
			DrawableHelper.setBackground(this.handleView, this.closedBackground);
		} else if (!this.open && this.openBackground != null) {
			DrawableHelper.setBackground(this.handleView, this.openBackground);
		}
		
		if (this.panelListener != null) {
			if (this.open) {
				this.panelListener.onPanelClosed(this);
			} else {
				this.panelListener.onPanelOpened(this);
			}
		}
	}
	
	public boolean setOpen(final boolean _open, final boolean _animate) {
		// Refuses while a change is under way, or when the XOR of isOpen and the request is false
		// because the panel already is in the requested state.
		if (this.state != PanelState.READY || !(isOpen()^_open)) {		
			return false;
		} else {
			// open holds the starting state, the inverse of the target, as the runnable and
			// notifyStateChanged expect.
			this.open = !_open;
			
			if (_animate) {
				this.state = PanelState.ABOUT_TO_ANIMATE;
				
				// For an opening, the content is shown now and dispatchDraw draws it shifted
				// closed until the posted animation starts.
				if (!this.open) {
					this.contentView.setVisibility(VISIBLE);
				}
				
				post(this.animateRunnable);
			} else {
				// Without animation, visibility is set straight to the target and listeners are
				// told at once.
				this.contentView.setVisibility(_open ? VISIBLE : GONE);
				notifyStateChanged();
			}
			
			return true;
		}
	}
	
	/**
	 * Starts a change from the current visibility without choosing its end; the posted runnable or
	 * the gesture decides that. Returns false if a change is already in progress, so repeated
	 * calls are ignored.
	 */
	public boolean initChange() {
		if (this.state != PanelState.READY) {
			return false;
		} else {
			this.state = PanelState.ABOUT_TO_ANIMATE;
			
			this.open = this.contentView.getVisibility() == VISIBLE;
			if (!this.open) {
				this.contentView.setVisibility(VISIBLE);
			}
			
			return true;
		}
	}
	
	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================
	
	Animation.AnimationListener animationListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationEnd(final Animation _animation) {
			// Closing hides the content only after the slide-out finishes, while opening leaves it
			// visible.
			Panel.this.state = PanelState.READY;
			
			if (Panel.this.open) {
				Panel.this.contentView.setVisibility(GONE);
			}
			
			notifyStateChanged();
		}
		
		@Override
		public void onAnimationRepeat(final Animation _animation) { /* nothing to do */ }
		
		@Override
		public void onAnimationStart(final Animation _animation) {
			Panel.this.state = PanelState.ANIMATING;
		}
	};
	
	Runnable animateRunnable = new Runnable() {
		@Override
		public void run() {
			// A fling picks the direction from its sign, where open set to true makes this a
			// closing. E.g. a downward fling (positive velocity) closes a bottom panel, but the
			// same fling opens a top one.
			if (Panel.this.state == PanelState.FLYING) {
				Panel.this.open = Panel.this.flingVelocity > 0^(Panel.this.position == POSITION_LEFT || Panel.this.position == POSITION_TOP);
			}
			
			int duration;
			
			int fromXDelta;
			int fromYDelta;
			int toXDelta;
			int toYDelta;
			
			if (Panel.this.orientation == VERTICAL) {
				// Offsets are relative to the open position, and the closed offset is the content
				// height, negated for a top panel. Opening runs from closed to 0 and closing from
				// 0 to closed.
				int closeXDelta = 0;
				int closeYDelta = Panel.this.contentHeight;
				
				if (!Panel.this.open) {
					fromXDelta = closeXDelta;
					fromYDelta = closeYDelta = Panel.this.position == POSITION_TOP ? -closeYDelta : closeYDelta;
					toXDelta = closeXDelta;
					toYDelta = 0;
				} else {
					fromXDelta = closeXDelta;
					fromYDelta = 0;
					toXDelta = closeXDelta;
					toYDelta = closeYDelta = Panel.this.position == POSITION_TOP ? -closeYDelta : closeYDelta;
				}
				
				// After a drag the panel settles at whichever end the finger is nearer. E.g.
				// closing a 300 px bottom panel released at dragY 100 is 100 from the start and
				// 200 from the end, so open flips to false and it slides from 100 back to 0,
				// staying open.
				if (Panel.this.state == PanelState.TRACKING) {
					if (Math.abs(Panel.this.dragY-fromYDelta) < Math.abs(Panel.this.dragY-toYDelta)) {
						Panel.this.open^=true;
						
						toXDelta = fromXDelta;
						toYDelta = fromYDelta;
					}
					
					// A drag or fling starts from where the drawing currently is, so the animation
					// continues without a jump.
					fromXDelta = (int) Panel.this.dragX;
					fromYDelta = (int) Panel.this.dragY;
				} else if (Panel.this.state == PanelState.FLYING) {
					fromXDelta = (int) Panel.this.dragX;
					fromYDelta = (int) Panel.this.dragY;
				}
				
				if (Panel.this.state == PanelState.FLYING && Panel.this.linearAnimation) {
					// A linear fling lasts distance over speed in milliseconds, at least 20 ms,
					// e.g. 300 px at 1500 px/s gives 200 ms.
					duration = Math.max((int) (1000 * Math.abs((toYDelta-fromYDelta)/Panel.this.flingVelocity)), 20);
				} else {
					// Otherwise the full duration is scaled by the share of travel left, e.g. 750
					// ms * 100 / 300 = 250 ms.
					duration = Panel.this.animationDuration * Math.abs(toYDelta-fromYDelta) / Panel.this.contentHeight;
				}
			} else {
				// Same scheme on the x axis, with the content width negated for a left panel.
				int closeXDelta = Panel.this.contentWidth;
				int closeYDelta = 0;
				
				if (!Panel.this.open) {
					fromXDelta = closeXDelta = Panel.this.position == POSITION_LEFT ? -closeXDelta : closeXDelta;
					fromYDelta = closeYDelta;
					toXDelta = 0;
					toYDelta = closeYDelta;
				} else {
					fromXDelta = 0;
					fromYDelta = closeYDelta;
					toXDelta = closeXDelta = Panel.this.position == POSITION_LEFT ? -closeXDelta : closeXDelta;
					toYDelta = closeYDelta;
				}
				
				if (Panel.this.state == PanelState.TRACKING) {
					if (Math.abs(Panel.this.dragX-fromXDelta) < Math.abs(Panel.this.dragX-toXDelta)) {
						Panel.this.open^=true;
						
						toXDelta = fromXDelta;
						toYDelta = fromYDelta;
					}
					
					fromXDelta = (int) Panel.this.dragX;
					fromYDelta = (int) Panel.this.dragY;
				} else if (Panel.this.state == PanelState.FLYING) {
					fromXDelta = (int) Panel.this.dragX;
					fromYDelta = (int) Panel.this.dragY;
				}
				
				if (Panel.this.state == PanelState.FLYING && Panel.this.linearAnimation) {
					duration = Math.max((int) (1000 * Math.abs((toXDelta-fromXDelta)/Panel.this.flingVelocity)), 20);
				} else {
					duration = Panel.this.animationDuration * Math.abs(toXDelta-fromXDelta) / Panel.this.contentWidth;
				}
			}
			
			// The drag offset is cleared because the animation carries its own start offset, and
			// dispatchDraw would otherwise add both.
			Panel.this.dragX = Panel.this.dragY = 0;
			
			// With no travel, or so little that the scaled duration rounds down to 0, the change
			// finishes at once with the same steps as onAnimationEnd.
			if (duration == 0) {
				Panel.this.state = PanelState.READY;
				if (Panel.this.open) {
					Panel.this.contentView.setVisibility(GONE);
				}
				notifyStateChanged();
			} else {
				final TranslateAnimation anim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
				anim.setDuration(duration);
				anim.setAnimationListener(Panel.this.animationListener);
				
				if (Panel.this.state == PanelState.FLYING && Panel.this.linearAnimation) {
					anim.setInterpolator(new LinearInterpolator());
				} else if (Panel.this.interpolator != null) {
					anim.setInterpolator(Panel.this.interpolator);
				}
				
				startAnimation(anim);
			}
		}
	};
	
	/**
	 * Touches are dropped only while the animation runs. false is always returned, so the handle's
	 * own touch handling, including its click, still runs.
	 */
	OnTouchListener touchListener = new OnTouchListener() {
		// Start offset for a drag begun while closed, held as a sign until the first move and in
		// pixels after it.
		int scrollX;
		int scrollY;
		boolean pending;
		
		@Override
		public boolean onTouch(final View _v, final MotionEvent _event) {
			if (Panel.this.state == PanelState.ANIMATING) {
				return false;
			} else {
				final int action = _event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					if (Panel.this.inFrameLayout) {
						Panel.this.bringToFront();
					}
					
					this.pending = true;
					this.scrollX=this.scrollY=0;
					
					// When the content is gone at touch-down, the drag must begin at the closed
					// offset; only its direction is recorded here.
					if (Panel.this.contentView.getVisibility() == GONE) {
						if (Panel.this.orientation == VERTICAL) {
							this.scrollY = Panel.this.position == POSITION_TOP ? -1 : 1;
						} else {
							this.scrollX = Panel.this.position == POSITION_LEFT ? -1 : 1;
						}
					}
				} else {
					// On the first event after touch-down, the sign becomes the closed offset in
					// pixels and seeds the gesture listener, so onScroll's drag begins fully
					// closed, e.g. downY 300 for a closed 300 px bottom panel. The offset is then
					// negated, and this and every later event are shifted by it.
					if (this.pending) {
						this.scrollX*=Panel.this.contentWidth;
						this.scrollY*=Panel.this.contentHeight;
						Panel.this.gestureListener.setScroll(this.scrollX, this.scrollY);
						
						this.pending = false;
						this.scrollX = -this.scrollX;
						this.scrollY = -this.scrollY;
					}
					
					_event.offsetLocation(this.scrollX, this.scrollY);
				}
				
				// A release the detector did not handle, such as the end of a drag with no fling,
				// posts the runnable to settle the panel at the nearer end.
				if (!Panel.this.gestureDetector.onTouchEvent(_event)) {
					if (action == MotionEvent.ACTION_UP) {
						Panel.this.post(Panel.this.animateRunnable);
					}
				}
				
				return false;
			}
		}
	};
	
	OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(final View _view) {
			if (Panel.this.inFrameLayout) {
				Panel.this.bringToFront();
			}
			
			// Returns early if a change is already under way, such as one begun by onDown for the
			// same touch.
			if (initChange()) {
				Panel.this.post(Panel.this.animateRunnable);
			}
		}
	};
	
	class PanelGestureListener implements GestureDetector.OnGestureListener {
		float downY;
		float downX;
		
		/**
		 * Seeds the accumulated scroll so a drag can start from an offset other than 0.
		 */
		public void setScroll(final int _x, final int _y) {
			this.downX=_x;
			this.downY=_y;
		}
		
		@Override
		public boolean onDown(final MotionEvent _e) {
			// Touch-down resets the accumulator and begins a change, showing the content if it was
			// gone.
			this.downY = this.downX = 0;
			initChange();
			return true;
		}
		
		@Override
		public boolean onFling(final MotionEvent _e1, final MotionEvent _e2, final float _velocityX, final float _velocityY) {
			// A fling takes over the change, and animateRunnable reads its velocity along the
			// panel's axis.
			Panel.this.state = PanelState.FLYING;
			Panel.this.flingVelocity = Panel.this.orientation == VERTICAL ? _velocityY : _velocityX;
			
			Panel.this.post(Panel.this.animateRunnable);
			return true;
		}
		
		@Override
		public void onLongPress(final MotionEvent _e) { /* nothing to do */ }
		
		@Override
		public boolean onScroll(final MotionEvent _e1, final MotionEvent _e2, final float _distanceX, final float _distanceY) {
			float dx=0, dy=0;
			Panel.this.state = PanelState.TRACKING;
			if (Panel.this.orientation == VERTICAL) {
				// distanceY is the previous position minus the current one, so subtracting it
				// accumulates the finger's total movement. The total is clamped to the panel's
				// travel, e.g. 0 to 300 px for a bottom panel and -300 to 0 for a top one.
				this.downY -= _distanceY;
				if(Panel.this.position == POSITION_TOP) {
					dy = Panel.this.clamp(this.downY, -Panel.this.contentHeight, 0);
				}
				else{
					dy = Panel.this.clamp(this.downY, 0, Panel.this.contentHeight);
				}
			} else {
				this.downX -= _distanceX;
				if(Panel.this.position == POSITION_LEFT) {
					dx = Panel.this.clamp(this.downX, -Panel.this.contentWidth, 0);
				}
				else{
					dx = Panel.this.clamp(this.downX, 0, Panel.this.contentWidth);
				}
			}
			
			// Redraws only when the clamped offset actually changes.
			if (dx != Panel.this.dragX || dy != Panel.this.dragY) {
				Panel.this.dragX = dx;
				Panel.this.dragY = dy;
				Panel.this.invalidate();
			}
			
			return true;
		}
	
		@Override
		public void onShowPress(final MotionEvent _e) { /* nothing to do */ }
		
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// A tap is left unhandled here, so the touch listener's release check can post the
			// settle animation.
			return false;
		}

	}
	
	// ===========================================================
	// Interfaces
	// ===========================================================
	
	public interface PanelListener {
		/**
		 * Called after each completed change, once the handle background has already been swapped.
		 */
		void onPanelClosed(Panel panel);
		void onPanelOpened(Panel panel);
	}
	
	// ===========================================================
	// Enumerations
	// ===========================================================
	
	private enum PanelState {
		/**
		 * READY allows a new change and ABOUT_TO_ANIMATE marks one started but not moving.
		 * TRACKING and FLYING mark a drag or fling, and ANIMATING covers the running
		 * TranslateAnimation, during which handle touches are dropped.
		 */
		ABOUT_TO_ANIMATE, ANIMATING, READY, TRACKING, FLYING
	};
	
}
