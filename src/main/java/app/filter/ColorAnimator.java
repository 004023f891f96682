package app.filter;

import android.animation.TypeEvaluator;

/**
 * Evaluator of colour animations; kind 0 hands each step to evaluator (an ArgbEvaluator).
 */
public final class ColorAnimator implements TypeEvaluator {
    public final int kind;
    public TypeEvaluator evaluator;

    public ColorAnimator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return evaluator.evaluate(fraction, startValue, endValue);
    }
}
