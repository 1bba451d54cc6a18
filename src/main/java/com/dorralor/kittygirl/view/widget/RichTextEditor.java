package com.dorralor.kittygirl.view.widget;

/**
 * Holds the segment type of rich text: ContentParser splits diary content into EditData.
 */
public class RichTextEditor {

    /**
     * One segment: either text (inputStr) or an image (imagePath).
     */
    public static class EditData {
        public String inputStr;
        public String imagePath;
    }
}
