package com.flipkart.shopsy.newmultiwidget.ui.widgets.oit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one dot per step on a line. Dots up to the active step use the active colour. The active
 * dot also gets a white centre.
 */
public class TrainPath extends View {
    /**
     * Field initializers run after the super constructor, so getContext is already set here.
     */
    private int dotRadius = getContext().getResources().getDimensionPixelSize(R.dimen.oit_dot_radius);
    private Paint activePaint;
    private Paint inactivePaint;
    private Paint indicatorPaint;
    private int length = 1;
    private int active = 0;
    private int dotPadding = 0;
    private int measuredWidth;

    private List<Float> dotPositions;

    public TrainPath(Context context) {
        super(context);
        initPaints();
    }

    public TrainPath(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public TrainPath(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public TrainPath(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
    }

    /**
     * Initialize the Paint objects and the list of dot positions.
     */
    private void initPaints() {
        activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Context context = getContext();

        int activeDotColor = DrawableHelper.getColor(context, R.color.dark_blue);
        activePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        activePaint.setStrokeWidth(2);
        activePaint.setColor(activeDotColor);

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int indicatorColor = DrawableHelper.getColor(context, R.color.white);
        indicatorPaint.setColor(indicatorColor);

        inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int inactiveDotColor = DrawableHelper.getColor(context, R.color.very_light_grey);
        inactivePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        inactivePaint.setStrokeWidth(2);
        inactivePaint.setColor(inactiveDotColor);

        // The list is filled and cleared on each draw, so the initial capacity only reflects the
        // default length of 1.
        dotPositions = new ArrayList<>(length);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dots sit in equal slots across the width. With 1080 px and 4 steps, the slot is 270 and
        // centres fall at 135, 405, 675 and 945.
        int width = measuredWidth - (dotPadding * 2);
        // Calculate the divisor so the dots can be equally spaced.
        int divisor = width / length;
        // Start the x at the indicator dot center.
        float x = dotPadding + (divisor / 2);

        for (int i = 0; i < length; i++) {
            // The y value of dotRadius puts the dot's top at the view's top edge.
            canvas.drawCircle(x, dotRadius, dotRadius, (i > active) ? inactivePaint : activePaint);
            if (i == active) {
                canvas.drawCircle(x, dotRadius, dotRadius / 2, indicatorPaint);
            }
            // While filling, i always equals the list size, so this appends.
            dotPositions.add(i, x);
            x += divisor;
        }

        for (int i = 0; i < dotPositions.size() - 1; i++) {
            // Each connector stops two radii short of each dot centre, leaving a gap of one radius
            // around each dot.
            float x1 = dotPositions.get(i) + dotRadius * 2;
            float x2 = dotPositions.get(i + 1) - dotRadius * 2;
            // Segments before the active dot are coloured active. The segment leaving it and all
            // later ones are inactive.
            canvas.drawLine(x1, dotRadius, x2, dotRadius, (i >= active) ? inactivePaint : activePaint);
        }

        // Without clearing, each redraw would add another set of positions.
        dotPositions.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Get the available width for the View.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Get the available height for the View.
        int parentAllottedHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Set the View Dimensions with "width" being the width of the parent.
        setMeasuredDimension(measuredWidth, parentAllottedHeight);
    }

    /**
     * Set the index of the active step.
     */
    public void setActive(int active) {
        // Only 1 to length - 1 is accepted. Other values leave the previous index, which starts at
        // 0.
        if (active < length && active > 0) {
            this.active = active;
        }
    }

    /**
     * Set the number of steps.
     */
    public void setLength(int length) {
        // Values of 1 or less are ignored and the previous length is kept. The default is 1.
        if (length > 1) {
            this.length = length;
        }
    }

    /**
     * Set the padding between the edge of the screen and the first dot.
     */
    public void setPadding(int padding) {
        // This only shifts the dots. It does not change the View's own padding.
        dotPadding = padding;
    }

}
