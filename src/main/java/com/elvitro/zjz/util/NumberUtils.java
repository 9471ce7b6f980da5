package com.elvitro.zjz.util;

/**
 * @desc 数字工具类
 */
public class NumberUtils {
    /**
     * Float默认允许的最小误差
     */
    public static final float FLOAT_EPSILON = 0.001f;

    /**
     * 判断两个Float是否相等（允许0.001f的误差）
     *
     * @param first  第一个浮点数
     * @param second 第二个浮点数
     * @return true 相等, false 不相等
     */
    public static boolean isEqual(float first, float second) {
        return isEqual(first, second, FLOAT_EPSILON);
    }

    /**
     * 判断两个Float是否相等（允许设置误差）
     *
     * @param first   第一个浮点数
     * @param second  第二个浮点数
     * @param epsilon 误差
     * @return true 相等, false 不相等
     */
    public static boolean isEqual(float first, float second, float epsilon) {
        // Float.compare covers equal infinities and NaN == NaN, where the subtraction would give
        // NaN. Example: 1.0f and 1.0005f are equal under the default epsilon.
        return Float.compare(first, second) == 0 || Math.abs(first - second) <= epsilon;
    }

    /**
     * 将给定值约束在最大最小值之间
     */
    public static float clamp(float min, float amount, float max) {
        // If min > max the result is min. Example: clamp(0, 5, 3) = 3 and clamp(0, -1, 3) = 0.
        return Math.max(min, Math.min(amount, max));
    }
}
