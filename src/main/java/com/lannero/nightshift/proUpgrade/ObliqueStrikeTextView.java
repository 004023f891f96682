/*
 * Text view that draws one diagonal line across its whole box, on top of the text, in the theme's
 * secondary text colour.
 */
package com.lannero.nightshift.proUpgrade;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lannero.eyeshield.R;

import app.filter.FilterUtils;

public final class ObliqueStrikeTextView extends AppCompatTextView {
    public final int strikeColor;
    public final Paint strikePaint;

    public ObliqueStrikeTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Resolved once from the theme at construction, so later theme changes do not recolour the
        // line.
        this.strikeColor = FilterUtils.resolveThemeAttribute(context, R.attr.text_color_secondary);
        Paint paint = new Paint();
        this.strikePaint = paint;
        paint.setColor(this.strikeColor);
        // Width in raw pixels, not scaled by screen density.
        paint.setStrokeWidth(7.0f);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Drawing after super puts the line over the text rather than under it.
        super.onDraw(canvas);
        Paint paint = this.strikePaint;
        if (paint != null) {
            float height = (float) getHeight();
            float width = (float) getWidth();
            // Strike from the bottom-left to the top-right corner
            canvas.drawLine(0.0f, height, width, 0.0f, paint);
        }
    }
}
