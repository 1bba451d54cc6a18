/*
 * Pins down rules of three helpers under Robolectric: StringUtil's blank, URL and numeral checks,
 * DateUtil's day counts and formatting, and the settings ViewUtil.configureWebView gives a
 * WebView.
 */
package fast.library.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void blankTextAndUrls() {
        // The word NULL with spaces around it counts as blank, just as whitespace alone does.
        assertTrue(StringUtil.isBlank(" NULL "));
        assertTrue(StringUtil.isBlank("  "));
        assertFalse(StringUtil.isBlank("a"));
        assertFalse(StringUtil.isUrl(null));
        assertEquals("十一", StringUtil.toChineseNumeral(11));
        // 13 gives an empty string rather than a numeral or an exception.
        assertEquals("", StringUtil.toChineseNumeral(13));
    }

    @Test
    public void weekdaysAreCountedInclusively() {
        long monday = DateUtil.parseMillis("2026-12-14");
        long sunday = DateUtil.parseMillis("2026-12-20");
        // Both ends are counted, so days six apart give 7; an end before the start gives 0, not a
        // negative number.
        assertEquals(7, DateUtil.daysBetween(monday, sunday));
        assertEquals(0, DateUtil.daysBetween(sunday, monday));
        assertEquals(2, DateUtil.countMatchingWeekdays(monday, sunday, Arrays.asList(Calendar.MONDAY, Calendar.SUNDAY)));
        // 47109000 ms is 13 h 5 min 9 s (46800 + 300 + 9 seconds) past the parsed day, and the
        // date is formatted with a two-digit year.
        assertEquals("26-12-14 13:05:09", DateUtil.formatDateTime(new Date(monday + 47109000L)));
    }

    @Test
    public void webViewKeepsNoPasswords() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        ViewUtil.configureWebView(webView);
        assertFalse(webView.getSettings().getSavePassword());
    }
}
