/*
 * Paints one line for each entry of the keylines list over a RecyclerView whose layout manager
 * must be a CarouselLayoutManager. The line follows that manager's q bounds: vertical at x = 0
 * from q.e() to q.a() when G0() is true, horizontal at y = 0 from q.b() to q.c() otherwise. The
 * stroke width is read from a dimension resource on every draw, and the colour is computed per
 * line from magenta and blue.
 */
package material.carousel.support;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import layout.p0_2;

import com.lannero.eyeshield.R;
import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselDebugDecoration extends p0_2 {
	public final Paint paint;
	public final List keylines;

	public CarouselDebugDecoration() {
		super();
		this.paint = new Paint();
		// The list is wrapped as unmodifiable at construction, so nothing can be added to it
		// through this field.
		this.keylines = Collections.unmodifiableList((List)new ArrayList());
		this.paint.setStrokeWidth(5.0f);
		this.paint.setColor(-65281);
	}

	@Override
	public void f(Canvas canvas, RecyclerView recyclerView) {
		// Replaces the 5-pixel width set in the constructor with the resource value on every draw.
		this.paint.setStrokeWidth(recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width));
		for (final DebugKeyline keyline : (List<DebugKeyline>) this.keylines) {
			keyline.getClass();
			// The blend fraction below is 0, so each channel keeps its magenta value, e.g. red =
			// 255 * (1 - 0) + 0 * 0 = 255, and every line is painted magenta.
			final ThreadLocal colorCache = l0.a_2.a;
			// Blend from magenta towards blue
			this.paint.setColor(Color.argb((int)(255.0f * (1.0f - 0.0f) + 255.0f * 0.0f), (int)(Color.red(-65281) * (1.0f - 0.0f) + Color.red(-16776961) * 0.0f), (int)(Color.green(-65281) * (1.0f - 0.0f) + Color.green(-16776961) * 0.0f), (int)(Color.blue(-65281) * (1.0f - 0.0f) + Color.blue(-16776961) * 0.0f)));
			if (((CarouselLayoutManager)recyclerView.getLayoutManager()).G0()) {
				canvas.drawLine(0.0f, ((CarouselLayoutManager)recyclerView.getLayoutManager()).q.e(), 0.0f, ((CarouselLayoutManager)recyclerView.getLayoutManager()).q.a(), this.paint);
			}
			else {
				canvas.drawLine(((CarouselLayoutManager)recyclerView.getLayoutManager()).q.b(), 0.0f, ((CarouselLayoutManager)recyclerView.getLayoutManager()).q.c(), 0.0f, this.paint);
			}
		}
	}
}
