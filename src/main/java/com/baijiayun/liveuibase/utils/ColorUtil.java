/*
 * Turns a user id into a stable HSV color. The last two characters of the id choose one of twenty
 * base hex colors and a step count. The hex string is parsed into RGB, RGB2HSV converts it to hue
 * as a 0–1 fraction plus saturation and value, and standard2derive shifts that color by the step.
 * getColor passes the step through the static colorStep field, which it overwrites on each call
 * before reading it. The result is a float[3] of whole-degree hue, saturation and value; a null,
 * empty or non-numeric tail gives all zeros.
 */
package com.baijiayun.liveuibase.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 主题颜色获取
 */
public class ColorUtil {


    /**
     * Saturation per step: STEP1 is subtracted per step when darken is true, or added once when
     * step equals DARK_COLOR_COUNT; otherwise STEP2 is added per step.
     */
    private static final float SATURATION_STEP1 = 0.16f;
    private static final float SATURATION_STEP2 = 0.05f;
    /**
     * Value per step: STEP1 is added per step when darken is true, and STEP2 is subtracted per
     * step when it is false.
     */
    private static final float BRIGHTNESS_STEP1 = 0.05f;
    private static final float BRIGHTNESS_STEP2 = 0.15f;
    /**
     * LIGHT_COLOR_COUNT is the pivot: shifted indexes at or below it set darken, and it is also
     * the darken step that caps saturation at 0.1.
     */
    private static final int LIGHT_COLOR_COUNT = 5;
    private static final int DARK_COLOR_COUNT = 4;

    public static float[] getColor(String userId) {
        float[] hsv = new float[3];
        if (userId == null || userId.equals("")) {
            return hsv;
        }
        // Pads one character so the substring below has two, e.g. "7" becomes "07".
        if (userId.length() == 1) {
            userId = "0" + userId;
        }
        String tag = userId.substring(userId.length() - 2);
        int index;
        try {
            index = Integer.parseInt(tag);
        } catch (Exception exception) {
            return hsv;
        }
        // The tens digit picks colors 0–9, moved to 10–19 when the ones digit is 5 or more; e.g.
        // tag "37" gives 3, then 13, so "#835a3d". Tag "-7" gives 0 with a negative remainder, so
        // colors[0].
        index = index / 10;
        if (Integer.parseInt(tag) % 10 >= 5)
            index = index + 10;
        String hex = colors[index];
        // For tags 0–99, tag % 5 + 3 is 3–7: indexes 3–5 set darken with steps 2, 1, 0, and 6–7
        // clear it with steps 1, 2; e.g. "08" gives 3, index 6, step 1.
        index = Integer.parseInt(tag) % 5;
        index = index + 3;
        boolean darken;
        if (index <= LIGHT_COLOR_COUNT) {
            darken = true;
        } else {
            darken = false;
        }
        colorStep = darken ? LIGHT_COLOR_COUNT - index : index - LIGHT_COLOR_COUNT;


        RGB rgb = getRGBByString(hex);
        HSV hsv_st = rgb.RGB2HSV();
        // RGB2HSV gives hue as a 0–1 fraction, so it is scaled to degrees, the unit
        // standard2derive compares and wraps in.
        HSV derive_hsv = new HSV(hsv_st.H * 360, hsv_st.S, hsv_st.V).standard2derive(colorStep, darken);

        hsv[0] = derive_hsv.H;
        hsv[1] = derive_hsv.S;
        hsv[2] = derive_hsv.V;
        return hsv;
    }


    /**
     * Expects "#rrggbb". getNumericValue maps a–f to 10–15, so "#f5222d" gives red 16*15+5 = 245,
     * green 34, blue 45.
     */
    private static RGB getRGBByString(String str) {
        RGB rgb = new RGB();
        rgb.red = 16 * Character.getNumericValue(str.charAt(1))
                + Character.getNumericValue(str.charAt(2));
        rgb.green = 16 * Character.getNumericValue(str.charAt(3))
                + Character.getNumericValue(str.charAt(4));
        rgb.blue = 16 * Character.getNumericValue(str.charAt(5))
                + Character.getNumericValue(str.charAt(6));
        return rgb;
    }

    public static class HSV {
        protected float H;
        protected float S;
        protected float V;

        public HSV(float H, float S, float V) {
            this.H = H;
            this.S = S;
            this.V = V;
        }

        public HSV() {

        }

        /**
         * Hue moves hueStep degrees per step: for hues 60–240 darken subtracts, otherwise it adds,
         * and outside that range the directions swap; it then wraps and is rounded. E.g. H 356.9,
         * step 2, darken: +4 gives 360.9, then 0.9, then 1.
         */
        public HSV standard2derive(int step, boolean darken) {
            HSV derive_hsv = new HSV();
            if (this.H >= 60 && this.H <= 240) {
                derive_hsv.H = darken ? this.H - hueStep * step : this.H + hueStep * step;
            } else {
                derive_hsv.H = darken ? this.H + hueStep * step : this.H - hueStep * step;
            }
            if (derive_hsv.H < 0) {
                derive_hsv.H += 360;
            } else if (derive_hsv.H >= 360) {
                derive_hsv.H -= 360;
            }
            derive_hsv.H = Math.round(derive_hsv.H); // 都会是整数

            // After the step, saturation is capped at 1, capped at 0.1 for the LIGHT_COLOR_COUNT
            // darken step, and floored at 0.06; e.g. 0.861 − 2*0.16 = 0.541, rounded to 0.54.
            if (darken) {
                derive_hsv.S = this.S - (step * SATURATION_STEP1);
            } else {
                if (step == DARK_COLOR_COUNT) {
                    derive_hsv.S = this.S + SATURATION_STEP1;
                } else {
                    derive_hsv.S = this.S + SATURATION_STEP2 * step;
                }
            }
            if (derive_hsv.S > 1) {
                derive_hsv.S = 1.0f;
            }
            if (darken && step == LIGHT_COLOR_COUNT && derive_hsv.S > 0.1) {// 最浅的颜色不超过0.1
                derive_hsv.S = 0.1f;
            }
            if (derive_hsv.S < 0.06) {
                derive_hsv.S = 0.06f;
            }
            BigDecimal bigDecimal1 = BigDecimal.valueOf(derive_hsv.S);
            BigDecimal b1_RoundUp = bigDecimal1.setScale(2, RoundingMode.HALF_UP);
            derive_hsv.S = b1_RoundUp.floatValue();


            // Value has only an upper cap, e.g. 0.96 + 2*0.05 = 1.06 becomes 1.0, then HALF_UP
            // rounding to two decimals.
            if (darken) {
                derive_hsv.V = this.V + step * BRIGHTNESS_STEP1;
            } else {
                derive_hsv.V = this.V - step * BRIGHTNESS_STEP2;
            }
            if (derive_hsv.V > 1) {
                derive_hsv.V = 1.0f;
            }
            BigDecimal bigDecimal2 = BigDecimal.valueOf(derive_hsv.V);
            BigDecimal b2_RoundUp = bigDecimal2.setScale(2, RoundingMode.HALF_UP);
            derive_hsv.V = b2_RoundUp.floatValue();

            return derive_hsv;
        }
    }

    public static class RGB {
        protected float red;
        protected float green;
        protected float blue;

        public RGB() {

        }


        /**
         * The fields are divided by 255 in place, so convert each object once. Gray gets hue 0,
         * black saturation 0. E.g. 245,34,45: D ≈ 0.827, H = (0.133 − 0.176)/0.827 + 6 ≈ 5.948, /6
         * ≈ 0.991, S ≈ 0.861, V ≈ 0.96.
         */
        public HSV RGB2HSV() {
            this.red = this.red / 255;
            this.green = this.green / 255;
            this.blue = this.blue / 255;
            float max = Math.max(this.red, Math.max(this.green, this.blue));
            float min = Math.min(this.red, Math.min(this.green, this.blue));
            float D = max - min;
            HSV hsv = new HSV();
            hsv.V = max;
            hsv.S = max == 0 ? 0 : D / max;
            if (max == min) {
                hsv.H = 0;
            } else {
                if (max == this.red) {
                    hsv.H = (this.green - this.blue) / D + (this.green < this.blue ? 6 : 0);
                } else if (max == this.green) {
                    hsv.H = (this.blue - this.red) / D + 2;
                } else if (max == this.blue) {
                    hsv.H = (this.red - this.green) / D + 4;
                }
                hsv.H = hsv.H / 6;
            }
            return hsv;
        }

    }

    /**
     * Degrees of hue shift per step in standard2derive.
     */
    private static int hueStep = 2;

    /**
     * Twenty "#rrggbb" entries, matching the 0–19 index range that getColor derives.
     */
    private static String[] colors = {
            "#f5222d",
            "#fa541c",
            "#fa8c16",
            "#faad14",
            "#fadb14",
            "#a0d911",
            "#52c41a",
            "#13c2c2",
            "#1890ff",
            "#2f54eb",
            "#722ed1",
            "#eb2f96",
            "#833d41",
            "#835a3d",
            "#77833d",
            "#3d8379",
            "#3d6183",
            "#3f3d83",
            "#7f3d83",
            "#607d8d"};

    /**
     * Written and then read within the same getColor call, but held statically, so it is shared by
     * every caller.
     */
    private static int colorStep = 0;
}
