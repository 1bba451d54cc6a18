/*
 * Holds the table of emoticon tags and their drawables, and turns tags in text into ImageSpans. A
 * static block fills mEmojis once when the class loads and copies its keys into mEmojiNames, which
 * Emoticon pages through for its grid; both are public, mutable and shared. replace matches tags
 * with buildPattern and spans only those found in mEmojis, while replaceText resolves the drawable
 * by resource name instead. Both swallow exceptions and fall back to the text they were given.
 */
package com.dorralor.kittygirl.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.ArrayMap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.widget.EditText;

import cn.brarelix.mmbeauty.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmotionHandler {

  /**
   * Maps each bracketed tag to its drawable id; lookups here are case-sensitive, unlike the
   * pattern.
   */
  public static ArrayMap<String, Integer> mEmojis = new ArrayMap<String, Integer>();

  /**
   * Filled from the key set of mEmojis, so its order is whatever order that key set iterates in.
   */
  public static List<String> mEmojiNames = new ArrayList<String>();

  static {
    mEmojis.put("[em_001]", R.drawable.em_001);
    mEmojis.put("[em_002]", R.drawable.em_002);
    mEmojis.put("[em_003]", R.drawable.em_003);
    mEmojis.put("[em_004]", R.drawable.em_004);
    mEmojis.put("[em_005]", R.drawable.em_005);
    mEmojis.put("[em_006]", R.drawable.em_006);
    mEmojis.put("[em_007]", R.drawable.em_007);
    mEmojis.put("[em_008]", R.drawable.em_008);
    mEmojis.put("[em_009]", R.drawable.em_009);
    mEmojis.put("[em_010]", R.drawable.em_010);
    mEmojis.put("[em_011]", R.drawable.em_011);
    mEmojis.put("[em_012]", R.drawable.em_012);
    mEmojis.put("[em_013]", R.drawable.em_013);
    mEmojis.put("[em_014]", R.drawable.em_014);
    mEmojis.put("[em_015]", R.drawable.em_015);
    mEmojis.put("[em_016]", R.drawable.em_016);
    mEmojis.put("[em_017]", R.drawable.em_017);
    mEmojis.put("[em_018]", R.drawable.em_018);
    mEmojis.put("[em_019]", R.drawable.em_019);
    mEmojis.put("[em_020]", R.drawable.em_020);
    mEmojis.put("[em_021]", R.drawable.em_021);
    mEmojis.put("[em_022]", R.drawable.em_022);
    mEmojis.put("[em_023]", R.drawable.em_023);
    mEmojis.put("[em_024]", R.drawable.em_024);
    mEmojis.put("[em_025]", R.drawable.em_025);
    mEmojis.put("[em_026]", R.drawable.em_026);
    mEmojis.put("[em_027]", R.drawable.em_027);
    mEmojis.put("[em_028]", R.drawable.em_028);
    mEmojis.put("[em_029]", R.drawable.em_029);
    mEmojis.put("[em_030]", R.drawable.em_030);
    mEmojis.put("[em_031]", R.drawable.em_031);
    mEmojis.put("[em_032]", R.drawable.em_032);
    mEmojis.put("[em_033]", R.drawable.em_033);
    mEmojis.put("[em_034]", R.drawable.em_034);
    mEmojis.put("[em_035]", R.drawable.em_035);
    mEmojis.put("[em_036]", R.drawable.em_036);
    mEmojis.put("[em_037]", R.drawable.em_037);
    mEmojis.put("[em_038]", R.drawable.em_038);
    mEmojis.put("[em_039]", R.drawable.em_039);
    mEmojis.put("[em_040]", R.drawable.em_040);
    mEmojis.put("[em_041]", R.drawable.em_041);
    mEmojis.put("[em_042]", R.drawable.em_042);
    mEmojis.put("[em_043]", R.drawable.em_043);
    mEmojis.put("[em_044]", R.drawable.em_044);
    mEmojis.put("[em_045]", R.drawable.em_045);
    mEmojis.put("[em_046]", R.drawable.em_046);
    mEmojis.put("[em_047]", R.drawable.em_047);
    mEmojis.put("[em_048]", R.drawable.em_048);
    mEmojis.put("[em_049]", R.drawable.em_049);
    mEmojis.put("[em_050]", R.drawable.em_050);
    mEmojis.put("[em_051]", R.drawable.em_051);
    mEmojis.put("[em_052]", R.drawable.em_052);
    mEmojis.put("[em_053]", R.drawable.em_053);
    mEmojis.put("[em_054]", R.drawable.em_054);
    mEmojis.put("[em_055]", R.drawable.em_055);
    mEmojis.put("[em_056]", R.drawable.em_056);
    mEmojis.put("[em_057]", R.drawable.em_057);
    mEmojis.put("[em_058]", R.drawable.em_058);
    mEmojis.put("[em_059]", R.drawable.em_059);
    mEmojis.put("[em_060]", R.drawable.em_060);
    mEmojis.put("[em_061]", R.drawable.em_061);
    mEmojis.put("[em_062]", R.drawable.em_062);
    mEmojis.put("[em_063]", R.drawable.em_063);
    mEmojis.put("[em_064]", R.drawable.em_064);
    mEmojis.put("[em_065]", R.drawable.em_065);
    mEmojis.put("[em_066]", R.drawable.em_066);
    mEmojis.put("[em_067]", R.drawable.em_067);
    mEmojis.put("[em_068]", R.drawable.em_068);
    mEmojis.put("[em_069]", R.drawable.em_069);
    mEmojis.put("[em_070]", R.drawable.em_070);
    mEmojis.put("[em_071]", R.drawable.em_071);
    mEmojis.put("[em_072]", R.drawable.em_072);
    mEmojis.put("[em_073]", R.drawable.em_073);
    mEmojis.put("[em_074]", R.drawable.em_074);
    mEmojis.put("[em_075]", R.drawable.em_075);
    mEmojis.put("[em_076]", R.drawable.em_076);
    mEmojis.put("[em_077]", R.drawable.em_077);
    mEmojis.put("[em_078]", R.drawable.em_078);
    mEmojis.put("[em_079]", R.drawable.em_079);
    mEmojis.put("[em_080]", R.drawable.em_080);
    mEmojis.put("[em_081]", R.drawable.em_081);
    mEmojis.put("[em_082]", R.drawable.em_082);
    mEmojis.put("[em_083]", R.drawable.em_083);
    mEmojis.put("[em_084]", R.drawable.em_084);
    mEmojis.put("[em_085]", R.drawable.em_085);
    mEmojis.put("[em_086]", R.drawable.em_086);
    mEmojis.put("[em_087]", R.drawable.em_087);
    mEmojis.put("[em_088]", R.drawable.em_088);
    mEmojis.put("[em_089]", R.drawable.em_089);
    mEmojis.put("[em_090]", R.drawable.em_090);
    mEmojis.put("[em_091]", R.drawable.em_091);
    mEmojis.put("[em_093]", R.drawable.em_093);
    mEmojis.put("[em_094]", R.drawable.em_094);
    mEmojis.put("[em_095]", R.drawable.em_095);
    mEmojis.put("[em_096]", R.drawable.em_096);
    mEmojis.put("[em_097]", R.drawable.em_097);
    mEmojis.put("[em_098]", R.drawable.em_098);
    mEmojis.put("[em_099]", R.drawable.em_099);
    mEmojis.put("[em_100]", R.drawable.em_100);
    mEmojis.put("[em_101]", R.drawable.em_101);
    mEmojis.put("[em_102]", R.drawable.em_102);
    mEmojis.put("[em_103]", R.drawable.em_103);
    mEmojis.put("[em_104]", R.drawable.em_104);
    mEmojis.put("[em_105]", R.drawable.em_105);
    mEmojis.put("[em_106]", R.drawable.em_106);
    mEmojis.put("[em_107]", R.drawable.em_107);
    mEmojis.put("[em_108]", R.drawable.em_108);
    // Runs after every put, so mEmojiNames holds exactly the keys in the table.
    for (String key : mEmojis.keySet()) {
      mEmojiNames.add(key);
    }
  }

  /**
   * 退一个字符
   */
  public static void backspace(EditText editText) {
    // Only a key-down DEL event is dispatched, with no matching key-up; the flags mark it as
    // coming from a soft keyboard and keep touch mode.
    KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
        KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
    editText.dispatchKeyEvent(event);
  }

  /**
   * Matches '[em_' plus exactly three letters or digits plus ']', ignoring case, so '[EM_001]'
   * matches too; a new Pattern is compiled on each call.
   */
  public static Pattern buildPattern() {
    return Pattern.compile("\\[em_[a-z0-9]{3}\\]", Pattern.CASE_INSENSITIVE);
  }

  /**
   * A missing name gives resId 0, and any non-positive result falls back to em_001, so callers
   * always get a drawable id.
   */
  public static int getEmojiResId(String name) {
    int resId = 0;
    Integer id = mEmojis.get(name);
    if (id != null) resId = id;
    return resId > 0 ? resId : R.drawable.em_001;
  }

  /**
   * Replaces every [em_xxx] tag in the text with the drawable of the same name (without the
   * brackets), looked up by resource identifier.
   */
  public static CharSequence replaceText(Context context, final String text) {

    // Starts as the plain input so a failure anywhere below returns text without spans.
    CharSequence result = text;
    try {
      SpannableString ss = new SpannableString(text);
      Matcher matcher = buildPattern().matcher(text);
      int lastIndex = 0;
      while (matcher.find()) {
        String matched = matcher.group();

        // Strips both brackets: '[em_001]' becomes 'em_001', which getIdentifier looks up as a
        // drawable in the app's package.
        String drawableNameStr = matched.substring(1, matched.length() - 1);

        BitmapFactory.Options options = new BitmapFactory.Options();

        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), context.getResources()
            .getIdentifier(drawableNameStr, "drawable", context.getPackageName()), options);

        ImageSpan imageSpan = new ImageSpan(context, bmp);
        // The match is located again with indexOf from lastIndex rather than from the matcher's
        // own start.
        int start = text.indexOf(matched, lastIndex);
        int end = start + matched.length();
        if (start >= 0) ss.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Resuming one character before the end is enough to skip this tag: for '[em_001][em_002]'
        // the first match ends at 8, lastIndex becomes 7, and the next search finds the second tag
        // at 8.
        lastIndex = end - 1;
      }
      result = ss;
    } catch (final Exception e) {
    }
    return result;
  }

  /**
   * example: 
   * text:
   * [em_001][em_002][em_003][em_004][em_005][em_006][em_007]si[em_008]dfa[em_009]
   */
  public static CharSequence replace(Context context, CharSequence text) {
    // If anything below throws, the input is returned; when it was already Spannable, spans set
    // before the failure remain on it.
    CharSequence result = text;
    try {

      Spannable spannable;
      // Spannable input is modified in place, so the caller's own object gains the spans; other
      // text is wrapped in a new SpannableString.
      if (text instanceof Spannable) {
        spannable = (Spannable) text;
      } else {
        spannable = new SpannableString(text);
      }

      Matcher matcher = buildPattern().matcher(text);
      while (matcher.find()) {
        String matched = matcher.group();

        BitmapFactory.Options options = new BitmapFactory.Options();

        // A tag that fits the pattern but is not a key, such as '[EM_001]' or one absent from the
        // table, stays as plain text.
        if (mEmojis.containsKey(matched)) {
          int emoticonResId = mEmojis.get(matched);
          // The bitmap is decoded anew for each match, with default options.
          Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), emoticonResId, options);

          // The matcher's own start and end are used directly, so repeated tags each get their own
          // span without a separate search.
          spannable.setSpan(new ImageSpan(context, bmp), matcher.start(), matcher.end(),
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
      }
      result = spannable;
    } catch (Exception e) {
    }
    return result;
  }
}
