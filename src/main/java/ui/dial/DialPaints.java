/*
 * Holds the Paint objects, gradient stop arrays and path a dial is drawn with, plus three colors
 * derived from one base color. setBaseColor recomputes all three colors and sets the fill paint to
 * the first. The constructor calls it with black. The color and stop arrays are static, so every
 * instance shares them.
 */
package ui.dial;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public class DialPaints {
    public static final int[] threeStopColors = new int[3],
            fourStopColors = new int[4];
    public static final float[] threeStopPositions = { 0, .5f, 1 },
            fourStopPositions = { 0, 0, .5f, 1 };

    public final Paint fillPaint, glowPaint, shadowPaint;
    public Paint ringPaint = new Paint();

    public final Path clockPath = new Path();

    public int primaryColor, secondaryColor, tertiaryColor;

    public DialPaints() {
        this.fillPaint = new Paint();
        setBaseColor(Color.BLACK);
        ringPaint.setColor(Color.TRANSPARENT);
        glowPaint = new Paint(Paint.DITHER_FLAG);
        glowPaint.setStyle(Paint.Style.FILL);
        // The copy takes glowPaint's flags and fill style as they are now. Later changes to
        // glowPaint do not carry over.
        shadowPaint = new Paint(glowPaint);
    }

    public void setBaseColor(int color) {
        this.primaryColor = h0.a_2.c(color, 0x44);
        this.secondaryColor = h0.a_2.c(color, 0x14);
        this.tertiaryColor = h0.a_2.c(color, 0x00);

        this.fillPaint.setColor(this.primaryColor);
    }

}
