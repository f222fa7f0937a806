package com.tencent.ttpic.util.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.Paint;

import com.tencent.filter.NativeFilter;
import com.tencent.view.Photo;

import java.util.HashMap;
import java.util.Map;

/**
 * The editor's image filters, run through the native filter library (NativeFilter). The type picks
 * the filter: a preset look (the filter panel's types), TYPE_VALUE_ADJUST (brightness, contrast
 * and saturation, each -1..1 with 0 leaving the photo as it is, then lighten and sharpen, 0..1),
 * TYPE_INTENSITY (automatic levels
 * mixed in by "intensity" 0..1) or TYPE_SCALE (the photo shrunk by "scalefact" inside its own
 * size).
 */
public class ImageProcessor extends PhotoFilter2 {
    public static final int TYPE_INTENSITY = 0xC;
    public static final int TYPE_VALUE_ADJUST = 0x51;
    public static final int TYPE_SCALE = 125;

    /** 0 renders the filter alone, 1 as a mix on the photo; the panels set it before a render. */
    public int renderMode;
    private final int type;
    private final int value;
    private final Map<String, Object> params = new HashMap<String, Object>();

    public ImageProcessor(int type) {
        this(type, 0);
    }

    public ImageProcessor(int type, int value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public int getType() {
        return type;
    }

    /** Copies the map, so the caller may clear it afterwards. */
    public void setParams(Map params) {
        this.params.clear();
        this.params.putAll(params);
        markChanged();
    }

    /** The single value of TYPE_VALUE_ADJUST: the brightness unless the params name one. */
    public void setValue(float value) {
        this.params.put("value", Float.valueOf(value));
        markChanged();
    }

    public void process(Photo source, Photo result) {
        process2(source, result);
    }

    @Override
    public void process2(Photo source, Photo result) {
        Bitmap bitmap = source.save();
        if (bitmap == null) {
            result.copy(source);
            return;
        }
        Bitmap out;
        switch (type) {
            case TYPE_SCALE:
                out = scale(bitmap, param("scalefact", 1.0F));
                break;
            case TYPE_INTENSITY:
                out = NativeFilter.autoLevels(bitmap, param("intensity", 1.0F));
                break;
            case TYPE_VALUE_ADJUST:
                out = NativeFilter.colorMatrix(bitmap, adjust(param("brightness", param("value", 0F)),
                        param("contrast", 0F), param("saturation", 0F)));
                if (param("lighten", 0F) > 0F) {
                    out = replace(out, NativeFilter.lighten(out, param("lighten", 0F)));
                }
                if (param("sharpen", 0F) > 0F) {
                    out = replace(out, NativeFilter.sharpen(out, param("sharpen", 0F)));
                }
                break;
            default:
                out = NativeFilter.colorMatrix(bitmap, preset(type));
                break;
        }
        bitmap.recycle();
        setResult(result, out);
    }

    private static Bitmap replace(Bitmap old, Bitmap next) {
        old.recycle();
        return next;
    }

    private float param(String key, float fallback) {
        Object v = params.get(key);
        return v instanceof Number ? ((Number) v).floatValue() : fallback;
    }

    private static Bitmap scale(Bitmap bitmap, float factor) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.scale(factor, factor, bitmap.getWidth() / 2F, bitmap.getHeight() / 2F);
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    /** brightness adds up to +-100 per channel, contrast scales around grey by 0..2, saturation 0..2. */
    static ColorMatrix adjust(float brightness, float contrast, float saturation) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(1F + saturation);
        float c = 1F + contrast;
        float offset = 128F * (1F - c) + 100F * brightness;
        m.postConcat(new ColorMatrix(new float[] {
                c, 0, 0, 0, offset,
                0, c, 0, 0, offset,
                0, 0, c, 0, offset,
                0, 0, 0, 1, 0 }));
        return m;
    }

    /** The looks of the filter panel's presets, by type. */
    static ColorMatrix preset(int type) {
        switch (type) {
            case 34: // weicobw: black and white
                return adjust(0F, 0.15F, -1F);
            case 14: // miclofi: strong contrast and colour
                return adjust(0F, 0.35F, 0.4F);
            case 6: // micamaro: brighter and warmer
                return tint(adjust(0.1F, 0.1F, 0.1F), 1.08F, 1.0F, 0.9F);
            case 7: // michudson: cooler with contrast
                return tint(adjust(0.05F, 0.2F, 0F), 0.9F, 1.0F, 1.12F);
            case 16: // micxpro2: hard contrast, warm highlights
                return tint(adjust(0F, 0.45F, 0.2F), 1.06F, 1.0F, 0.94F);
            case 4: // micrise: soft warm glow
                return tint(adjust(0.12F, -0.1F, 0F), 1.1F, 1.04F, 0.92F);
            case 35: // micwalden: pale yellow
                return tint(adjust(0.1F, -0.05F, -0.3F), 1.05F, 1.05F, 0.85F);
            case 11: // micmingliang: bright and light
                return adjust(0.2F, -0.2F, 0F);
            case 74: // weicoloft: faded
                return adjust(0.08F, -0.3F, -0.25F);
            case 21: // micinstant: faded and warm
                return tint(adjust(0.05F, -0.2F, -0.1F), 1.1F, 1.0F, 0.88F);
            case 30: // mictoaster: orange and burnt
                return tint(adjust(0F, 0.25F, 0.15F), 1.2F, 0.98F, 0.8F);
            default:
                return new ColorMatrix();
        }
    }

    private static ColorMatrix tint(ColorMatrix m, float r, float g, float b) {
        ColorMatrix scale = new ColorMatrix();
        scale.setScale(r, g, b, 1F);
        m.postConcat(scale);
        return m;
    }
}
