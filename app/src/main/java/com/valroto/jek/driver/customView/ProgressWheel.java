/*
 * Draws a ring in the largest square that fits inside the padding: a grey rim first, then a
 * rounded arc in the primary colour sweeping progress degrees, then the text centred on top. Both
 * setters store their value and call invalidate, so the next onDraw repaints with it. Any thread
 * that calls them must be one that may call invalidate.
 */
package com.valroto.jek.driver.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.link.driver.R;

/**
 * A ring with an arc of progress degrees (0 to 360, clockwise from the top) and a text in its
 * centre, such as the countdown of a new request.
 */
public class ProgressWheel extends View {

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private String text = "";
    private float progress;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke widths are given in dp and turned into pixels, so 6 dp at density 2 is a 12 px
        // ring.
        float density = getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(6 * density);
        rimPaint.setColor(Color.LTGRAY);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(6 * density);
        // Round caps make the ends of the progress arc curved; the rim needs none, since it is a
        // closed circle.
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(getResources().getColor(R.color.colorPrimary));
        textPaint.setColor(getResources().getColor(R.color.colorBlack));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity follows the user's font-size setting, so the 20 sp text grows with it.
        textPaint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the bounds are pulled in by half its width to keep
        // the whole ring inside the square.
        float inset = rimPaint.getStrokeWidth() / 2;
        // The smaller of the content width and height gives a circle, not an oval. For example,
        // with 200 by 100 content, size is 100 and left is paddingLeft + 50.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        bounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        // Angle 0 is three o'clock, so -90 starts the sweep at the top. A progress of 90 fills one
        // quarter clockwise, and 360 closes the ring.
        canvas.drawArc(bounds, -90, progress, false, barPaint);
        // The text's vertical centre sits on the ring's centre.
        float y = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, bounds.centerX(), y, textPaint);
    }
}
