/*
 * Watches a view's layout changes and posts an l_2 task, built with code 23 and the carousel
 * layout manager, only when the view's width or height differs from the previous layout.
 */
package material.carousel.support;

import a5.l_2;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutChangeListener implements View.OnLayoutChangeListener {
  public final CarouselLayoutManager layoutManager;

  public CarouselLayoutChangeListener(CarouselLayoutManager layoutManager) {
    this.layoutManager = layoutManager;
  }

  @Override
  public void onLayoutChange(
      View v,
      int left,
      int top,
      int right,
      int bottom,
      int oldLeft,
      int oldTop,
      int oldRight,
      int oldBottom) {
    // Only size is compared: a pure move such as left 0 to 10 with right 100 to 110 keeps width
    // 100 and is skipped.
    if ((right - left) == (oldRight - oldLeft) && (bottom - top) == (oldBottom - oldTop)) {
      // Size hasn't changed so skip refresh.
      return;
    }
    // Posting runs the task after this callback returns rather than inside the layout pass.
    v.post(new l_2(23, layoutManager));
  }
}
