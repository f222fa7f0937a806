package com.tencent.albummanage.module.preview;

/**
 * Easing curves. The static block fills a 101-entry lookup table, and evaluate(t) computes an
 * exponential ease-out that maps 0 to 0 and 1 to 1.
 */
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
        float v2 = 0f;
        for (int i = 0; i <= 100; i++) {
            float v1 = i / 100f;
            float v3 = 1.0f, v4;
            while (true) {
                v4 = (v3 - v2) / 2.0f + v2;
                final float v = 3f * v4 * (1f - v4);
                final float x = v * ((1f - v4) * bezierP1 + v4 * bezierP2) + v4 * v4 * v4;
                if (Math.abs(x - v1) < 1e-5) {
                    // The stored value is the curve's y for control points (0.4, 1) and (0.6, 1),
                    // looked up at x = i / 100 within 1e-5.
                    lookupTable[i] = v4 * v4 * v4 + v;
                    break;
                }
                if (x > v1) {
                    v3 = v4;
                } else {
                    v2 = v4;
                }
            }
        }
        lookupTable[100] = 1f;

        scale = 8;
        // normalizer must be 1 before evaluate(1) is called. As a static float it would default to
        // 0, and the result would be 1/0. Raw evaluate(1) is about 0.99943, so normalizer is about
        // 1.00057.
        normalizer = 1;
        normalizer = 1f / evaluate(1);
    }

    public static float evaluate(final float t) {
        final float time = scale * t;

        float v;
        float v1, v2;
        // Both branches give 1/e at time 1, so the curve is continuous where the formula switches.
        if (time < 1) {
            v = (float) Math.exp(-time);
            v2 = time - (1 - v);
        } else {
            v1 = (float) (1f / Math.E);
            v = (float) Math.exp(1 - time);
            v2 = (1f - v1) * (1 - v) + v1;
        }

        return v2 * normalizer;
    }
}
