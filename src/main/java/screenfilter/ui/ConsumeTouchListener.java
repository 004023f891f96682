/*
 * Set on a seek bar by SliderChangeListener; returning true keeps every event from the view's own
 * touch handling.
 */
package screenfilter.ui;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
	// Swallows every touch event
	@Override
	public boolean onTouch(final View view, final MotionEvent motionEvent) {
		return true;
	}
}
