/*
 * Finds inline image tags in post text, each made of an opening marker, an image reference and a
 * closing marker. It either replaces them with a placeholder for plain display, or splits the text
 * into an ordered list of text and image entries for the rich editor.
 */
package com.dorralor.kittygirl.helper;

import com.dorralor.kittygirl.view.widget.RichTextEditor.EditData;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fast.library.util.Logger;
import fast.library.util.StringUtil;

/**
 * 处理内容中的图片标记
 */
public class ContentParser {

    /**
     * Non-greedy, so each tag ends at the nearest closing marker; since dot does not match line
     * breaks, a tag spanning lines stays as plain text.
     */
    static String IMAGE_TAG_PATTERN = "!sifx.*?!eimg";

    /**
     * 将内容中的图片标记替换为[图]
     */
    public static String removeImageTags(String content) {
        if (content == null) return null;
        return content.replaceAll(IMAGE_TAG_PATTERN, "[图]");
    }

    /**
     * For "ab!sifxp.jpg!eimgcd" it yields text "ab", an image entry for p.jpg under the fixed
     * media host, then text "cd"; text with no tags comes back as one text entry, and a null
     * argument fails in the matcher.
     */
    public static List<EditData> splitRichContent(String richContent) {
        Pattern pattern_token = Pattern.compile(IMAGE_TAG_PATTERN);
        Matcher matcher_token = pattern_token.matcher(richContent);
        int start = 0;
        List<EditData> editList = new ArrayList<>();
        while (matcher_token.find()) {
            String token = matcher_token.group();
            richContent.indexOf(token);

            // The reference is whatever lies between the two markers, found by cutting the marker
            // lengths off each end of the matched token.
            int end = token.length() - "!eimg".length();
            String url = token.substring("!sifx".length(), end);

            Logger.info("ContentUtils", "seperateConten 匹配url： " + url);
            if (matcher_token.start() > start) {
                EditData editData = new EditData();
                editData.inputStr = richContent.substring(start, matcher_token.start());
                editList.add(editData);
            }

            //将当前匹配子串对应的图片添加到列表中
            EditData imageData = new EditData();
            // References that are not full URLs are treated as relative and get the media host
            // prefixed.
            if (StringUtil.isUrl(url)) {
                imageData.imagePath = url;
            } else {
                imageData.imagePath = "http://media.example/" + url;
            }
            editList.add(imageData);

            //更新下一个搜索的起始位置
            start = matcher_token.end();
        }
        // Text after the last tag, or the whole content when no tag matched.
        if (start < richContent.length()) {
            EditData editData = new EditData();
            editData.inputStr = richContent.substring(start);
            editList.add(editData);
        }
        return editList;
    }
}
