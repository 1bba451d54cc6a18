/*
 * Date helpers over millisecond timestamps and yyyy-MM-dd strings, in the default time zone and
 * locale. daysBetween counts days inclusively, and countMatchingWeekdays walks that many calendar
 * days from the start. Each formatting method builds its own SimpleDateFormat per call.
 */
package fast.library.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtil {

    /**
     * 计算日期之间的天数
     *
     * @param startDate 开始日期
     * @param endDate   结束日期
     * @return 时间差，单位：天。
     */
    public static int daysBetween(long startDate, long endDate) {
        int days = 0;
        if (endDate >= startDate) {
            try {
                long start = startDate;
                long end = endDate;
                // Both ends count and the quotient truncates. Equal timestamps give 1, exactly two
                // days apart gives 3, and 36 hours apart gives 2; an end before the start gives 0.
                days = (int) ((end - start) / (1000 * 60 * 60 * 24) + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return days;
    }

    public static int countMatchingWeekdays(long start, long end, List<Integer> weekdays) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(start);
        int count = 0;
        // Weekdays use Calendar.DAY_OF_WEEK values (Sunday 1 through Saturday 7). Example: from a
        // Monday to the Sunday six days later is 7 days, and weekdays [1, 7] count 2.
        int days = daysBetween(start, end);
        Logger.info("X", "day:::" + days);
        for (int i = 0; i < days; i++) {
            int weekday = ca.get(Calendar.DAY_OF_WEEK);
            Logger.info("X", ca.getTime().toLocaleString() + "  星期:" + (weekday - 1));
            if (weekdays.contains(weekday)) {
                count++;
                Logger.info("X", "包含" + count);
            }
            ca.add(Calendar.DAY_OF_YEAR, 1);
        }

        return count;
    }

    public static long parseMillis(String date) {
        long millis = 0;
        try {
            Calendar asCal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Gives local midnight of that day; unparsable text prints the stack trace and returns
            // 0.
            Date dateTemp = sdf.parse(date);
            asCal.setTime(dateTemp);
            millis = asCal.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    public static String getTodayString() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static String formatRelativeTime(long time) {
        String formatStr = "";
        // Zero, negative and future times all take the first label. After that: under a minute
        // keeps that label, under an hour shows minutes, under a day shows hours, and under eight
        // days shows days; older times show month-day. Example: 90 minutes ago truncates to 1
        // hour.
        if (time <= 0) {
            return "刚刚";
        }
        long cutTime = System.currentTimeMillis() - time;
        if (cutTime <= 0) {
            return "刚刚";
        }
        if (cutTime < 60 * 1000) {
            formatStr = "刚刚";
        } else if (cutTime >= 60 * 1000 && cutTime < 60 * 60 * 1000) {
            int min = (int) (cutTime / (1000 * 60));
            formatStr = min + "分钟前";
        } else if (cutTime >= 60 * 60 * 1000 && cutTime < 24 * 60 * 60 * 1000) {
            int hours = (int) (cutTime / (1000 * 60 * 60));
            formatStr = hours + "小时前";
        } else if (cutTime >= 24 * 60 * 60 * 1000 && cutTime < 24 * 60 * 60 * 1000 * 8) {
            int days = (int) (cutTime / (1000 * 60 * 60 * 24));
            formatStr = days + "天前";
        } else {
            SimpleDateFormat format = new SimpleDateFormat("MM-dd");
            formatStr = format.format(new Date(time));
        }

        return formatStr;
    }

    public static String formatMonthDay(Date date) {
        return new SimpleDateFormat("MM-dd").format(date);
    }

    public static int getTodayDateInt() {
        // An eight-digit year-month-day number, so later days compare as larger.
        return Integer.valueOf(new SimpleDateFormat("yyyyMMdd").format(new Date()));
    }

    /**
     * Only 60, 120 and 180 get hour labels; every other value, including 90, is printed with the
     * minute suffix.
     */
    public static String formatMinutes(long hours) {
        if (hours == 60) {
            return "1小时";
        } else if (hours == 120) {
            return "2小时";
        } else if (hours == 180) {
            return "3小时";
        } else {
            return hours + "分钟";
        }
    }

	public static String formatDateTime(Date date) {
		if (date == null)
			return "";

		// HH is the 24-hour field, so 13:05:09 prints as 13:05:09.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
		String dataStr = dateFormat.format(date);
		return dataStr;
	}

	public static String formatClock(long second) {
		// Hours are dropped: 3725 seconds gives mm = 62 % 60 = 2 and ss = 5, so "02:05".
		int mm = (int) (second / 60) % 60;
		int ss = (int) (second % 60);
		StringBuilder stringBuilder = new StringBuilder();
		if (mm < 10) {
			stringBuilder.append("0" + mm);
		} else {
			stringBuilder.append("" + mm);
		}
		stringBuilder.append(":");
		if (ss < 10) {
			stringBuilder.append("0" + ss);
		} else {
			stringBuilder.append("" + ss);
		}
		return stringBuilder.toString();
	}

    public static String formatMonthDayTime(long time) {
        // The long is boxed, and DateFormat.format(Object) accepts a Number as epoch milliseconds.
        return new SimpleDateFormat("MM-dd HH:mm").format(time);
    }

}
