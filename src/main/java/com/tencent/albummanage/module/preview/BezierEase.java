/*
 * Builds, once at class load, a 101-entry table from a cubic Bezier easing curve (x control points
 * 0.4 and 0.6, both y control points 1) sampled at x = 0, 0.01 … 1. It also provides evaluate, a
 * separate exponential curve scaled by 8 and normalized so that evaluate(1) is 1.
 */
package com.tencent.albummanage.module.preview;

public final class BezierEase {
    private static final float[] lookupTable;
    private static float bezierP2;
    private static float bezierP1;
    private static float scale;
    private static float normalizer;

    static {
        bezierP1 = 0.4f;
        bezierP2 = 1f - bezierP1;
        lookupTable = new float[101];

        // 关键代码，列表中所有曲线坐标点必须由此公式转换计算来
        float low = 0f;
        for (int i = 0; i <= 100; i++) {
            float targetX = i / 100f;
            float high = 1.0f, mid;
            // Bisection to within 1e-5 of the target x. low is kept from the previous sample
            // because x rises with t.
            while (true) {
                mid = (high - low) / 2.0f + low;
                final float v = 3f * mid * (1f - mid);
                final float x = v * ((1f - mid) * bezierP1 + mid * bezierP2) + mid * mid * mid;
                if (Math.abs(x - targetX) < 1e-5) {
                    lookupTable[i] = mid * mid * mid + v;
                    break;
                }
                if (x > targetX) {
                    high = mid;
                } else {
                    low = mid;
                }
            }
        }
        lookupTable[100] = 1f;

        scale = 8;
        normalizer = 1;
        // normalizer must be 1 during this call. evaluate(1) gives about 0.99942 (time 8), so
        // normalizer becomes about 1.00058.
        normalizer = 1f / evaluate(1);
    }

    public static float evaluate(final float t) {
        final float time = scale * t;

        float v;
        float inverseE, value;
        if (time < 1) {
            v = (float) Math.exp(-time);
            value = time - (1 - v);
        } else {
            inverseE = (float) (1f / Math.E);
            v = (float) Math.exp(1 - time);
            value = (1f - inverseE) * (1 - v) + inverseE;
        }

        return value * normalizer;
    }
}
