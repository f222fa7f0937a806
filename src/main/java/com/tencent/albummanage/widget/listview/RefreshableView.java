/*
 * A vertical LinearLayout that puts an inflated header above its ListView, which must be child 1,
 * and turns downward drags at the top of the list into pull-to-refresh. onTouch moves the header
 * by changing its top margin. On release it starts RefreshStartTask or HideHeaderTask, which share
 * headerParams, hiddenMargin and state with this view. The header starts hidden, with a top margin
 * of minus its height, which is set on the first layout.
 */
package com.tencent.albummanage.widget.listview;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.albummanage.R;

public class RefreshableView extends LinearLayout implements View.OnTouchListener {
	/**
	 * Pull while the header margin is at most 0, release once it is above 0, refreshing after
	 * RefreshStartTask settles at 0, done after hiding.
	 */
	public static final int STATE_PULL_TO_REFRESH = 0;
	public static final int STATE_RELEASE_TO_REFRESH = 1;
	public static final int STATE_REFRESHING = 2;
	public static final int STATE_DONE = 3;
	
	private ProgressBar progressBar;
	private TextView description;
	private float downY;
	/**
	 * Listener notified when a refresh starts
	 */
	RefreshListener refreshListener;

	/**
	 * Trigger after scroll to the top
	 */
	private boolean atTop;
	
	/**
	 * Previous state of the header
	 */
	private int lastState;
	
	private boolean pullEnabled = true;

	/**
	 * Default shared preferences
	 */
	private SharedPreferences prefs;

	private boolean initialized;
	private ListView listView;
	private int touchSlop;
	
	/**
	 * Negative header height; at this top margin the header is fully hidden.
	 */
	int hiddenMargin;
	
	ViewGroup.MarginLayoutParams headerParams;
	
	/**
	 * Header view shown above the list
	 */
	View header;
	
	/**
	 * Current pull state
	 */
	int state = STATE_DONE;
	
	private int pendingTag = -1;
	
	public RefreshableView(Context context, AttributeSet attr) {
		super(context, attr);
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		header = LayoutInflater.from(context).inflate(R.layout.widget_refreshable_list_view, null, true);
		progressBar = (ProgressBar) header.findViewById(R.id.progress_bar);
		description = (TextView) header.findViewById(R.id.description);
		lastState = state;
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		setOrientation(VERTICAL);
		addView(header, 0);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Runs once, after the first layout with a change, because the header height is unknown
		// before layout; a non-ListView at index 1 fails the cast.
		if (changed && !initialized) {
			hiddenMargin = -header.getHeight();
			headerParams = (MarginLayoutParams) header.getLayoutParams();
			headerParams.topMargin = hiddenMargin;
			listView = (ListView) getChildAt(1);
			listView.setOnTouchListener(this);
			initialized = true;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (!pullEnabled) {
			return false;
		}
		// When the list first reaches the top mid-gesture, setAtTop resets downY, so the drag
		// distance is measured from that point.
		setAtTop(event);
		if (atTop) {
			switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				int distance = (int) (event.getRawY() - downY);
				// The drag must be at least touchSlop downward; smaller or upward moves are left
				// to the list.
				if ((distance > 0 || headerParams.topMargin > hiddenMargin) && distance >= touchSlop) {
					if (state != STATE_REFRESHING) {
						// The state comes from the margin before this move, so it reflects the
						// previous move.
						if (headerParams.topMargin > 0) {
							state = STATE_RELEASE_TO_REFRESH;
						} else {
							state = STATE_PULL_TO_REFRESH;
						}
						// The header moves at half the finger speed: with header height 120 and a
						// drag of 300, the margin becomes 150 - 120 = 30.
						headerParams.topMargin = (distance / 2) + hiddenMargin;
						header.setLayoutParams(headerParams);
					}
				} else {
					return false;
				}
				break;
			// Up, cancel and any other action end the drag: released past the threshold starts a
			// refresh, otherwise the header slides back.
			default:
				if (state == STATE_RELEASE_TO_REFRESH) {
					new RefreshStartTask(this).execute();
				} else if (state == STATE_PULL_TO_REFRESH) {
					new HideHeaderTask(this).execute();
				}
				break;
			}
			// While pulling, the event is consumed and the list's pressed and focus states are
			// cleared, so rows don't react to the drag.
			if (state == STATE_PULL_TO_REFRESH || state == STATE_RELEASE_TO_REFRESH) {
				updateHeaderText();
				listView.setPressed(false);
				listView.setFocusable(false);
				listView.setFocusableInTouchMode(false);
				lastState = state;
				return true;
			}
		}
		return false;
	}
	
	/**
	 * A later call replaces the current listener.
	 */
	public void setRefreshListener(RefreshListener refreshListener, int tag) {
		this.refreshListener = refreshListener;
		this.pendingTag = tag;
	}
	
	/**
	 * Reset the header area
	 */
	public void resetHeader() {
		// Meant for use after a refresh completes; the state is marked done at once, while the
		// header animates out.
		state = STATE_DONE;
		new HideHeaderTask(this).execute();
	}
	
	/**
	 * ListView is allowed to pull down to refresh
	 */
	public void setPullEnabled(boolean enabled) {
		pullEnabled = enabled;
	}
	
	private void setAtTop(MotionEvent event) {
		
		View firstChild = listView.getChildAt(0);
		if (firstChild != null) {
			if (listView.getFirstVisiblePosition() == 0 && firstChild.getTop() == 0) {
				if (!atTop) {
					downY = event.getRawY();
				}
				atTop = true;
			} else {
				// Away from the top, any visible header snaps straight back to hidden.
				if (headerParams.topMargin != hiddenMargin) {
					headerParams.topMargin = hiddenMargin;
					header.setLayoutParams(headerParams);
				}
				atTop = false;
			}
		} else {
			//No visible child: treat the list as scrolled to the top
			atTop = true;
		}
	}

	final void updateHeaderText() {
		// The text only changes when the state differs from the last one seen by onTouch; the done
		// state leaves the text as it is.
		if (lastState != state) {
			if (state == STATE_PULL_TO_REFRESH) {
				description.setText(getResources().getString(R.string.pull_to_refresh));
				progressBar.setVisibility(View.GONE);
			} else if (state == STATE_RELEASE_TO_REFRESH) {
				description.setText(getResources().getString(R.string.release_to_refresh));
				progressBar.setVisibility(View.GONE);
			} else if (state == STATE_REFRESHING) {
				description.setText(getResources().getString(R.string.refreshing));
				progressBar.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Called from the tasks' worker threads; an interrupt is printed and the wait ends early.
	 */
	void sleep(int time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
