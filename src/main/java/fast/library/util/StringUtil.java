/*
 * String helpers: small numerals, blank checks and a prefix-based URL test.
 */
package fast.library.util;

public class StringUtil {

    /**
     * Only 0 through 12 map to a numeral string; negatives and anything above 12 return the empty
     * string.
     */
    public static String toChineseNumeral(int number) {
        String returns = "";
        switch (number) {
            case 0:
                returns = "零";
                break;
            case 1:
                returns = "一";
                break;
            case 2:
                returns = "二";
                break;
            case 3:
                returns = "三";
                break;
            case 4:
                returns = "四";
                break;
            case 5:
                returns = "五";
                break;
            case 6:
                returns = "六";
                break;
            case 7:
                returns = "七";
                break;
            case 8:
                returns = "八";
                break;
            case 9:
                returns = "九";
                break;
            case 10:
                returns = "十";
                break;
            case 11:
                returns = "十一";
                break;
            case 12:
                returns = "十二";
                break;
        }
        return returns;
    }

    /**
     * 判断字符串是否为空字符串
     *
     * @param str
     * @return true 空；false 非空
     */
    public static boolean isBlank(String str) {
        // Trims first, then treats empty text and the word null in any case as blank, so "  NULL "
        // counts as blank.
        if (str == null || "".equals(str.trim()) || "null".equalsIgnoreCase(str.trim())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断字符串是否是url
     *
     * @param str
     * @return true-是url false-不是url
     */
    public static boolean isUrl(String str) {
        boolean has = isBlank(str);
        if (has) {
            return false;

        } else if (str.startsWith("http") || str.startsWith("www")) {
            return true;
        }

        return false;

    }

}
