/*
 * Formats numbers as strings with half-up rounding. Splits a company name at its first opening
 * bracket, full-width or ASCII, into a main name and a hint.
 */
package cn.dalbevia.yixing.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * @Title: StringUtil
 * @Description: 数字格式化；公司名拆成主名称和括号里的提示。
 */
public class StringUtil {

    /**
     * 保留两位小数，如 1234.5 → "1234.50"
     */
    public static String DecimalTo2(double value) {
        return format("0.00", value);
    }

    /**
     * 四舍五入取整，如 62.5 → "63"
     */
    public static String DecimalToInt(double value) {
        return format("0", value);
    }

    private static String format(String pattern, double value) {
        DecimalFormat format = new DecimalFormat(pattern);
        // DecimalFormat defaults to half-even, which would turn 62.5 into "62"; half-up makes it
        // "63".
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * 公司名括号前的主名称，如 "示例集团（乐学）" → "示例集团"
     */
    public static String getYxLeftBig(String company) {
        if (company == null) {
            return "";
        }
        int index = bracketIndex(company);
        return index < 0 ? company : company.substring(0, index);
    }

    /**
     * 公司名从括号起的提示，如 "示例集团（乐学）" → "（乐学）"，没有括号时为 ""
     */
    public static String getYxLeftHint(String company) {
        if (company == null) {
            return "";
        }
        int index = bracketIndex(company);
        return index < 0 ? "" : company.substring(index);
    }

    private static int bracketIndex(String company) {
        // Whichever bracket comes first wins: for "A(b)（c）" half is 1 and full is 4, so the split
        // is at 1. Returns -1 when neither bracket is present.
        int full = company.indexOf('（');
        int half = company.indexOf('(');
        if (full < 0 || (half >= 0 && half < full)) {
            return half;
        }
        return full;
    }
}
