/*
 * Interpolates Float values linearly with FloatEvaluator and snaps any result below 0.1 to 0.
 */
package app.fab;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

public class FractionEvaluator implements TypeEvaluator {

    public FloatEvaluator evaluator = new FloatEvaluator();

    @Override
    public Object evaluate(float v, Object startValue, Object endValue) {
        Float startFloat = (Float) startValue;
        Float endFloat = (Float) endValue;
        float value = evaluator.evaluate(v, startFloat, endFloat);
        // Example: start 0, end 1 at fraction 0.05 gives 0.05, returned as 0. Negative results are
        // snapped too: start 0.5, end -1 at fraction 0.5 gives -0.25, which becomes 0.
        if (value < 0.1f) value = 0;
        return value;
    }

    public FractionEvaluator(FloatingActionButtonImpl impl) {}
}
