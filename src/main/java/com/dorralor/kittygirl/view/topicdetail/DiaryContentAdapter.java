/*
 * Renders a diary's body as a vertical stack of views built in code. createView makes the single
 * LinearLayout container, and updateView appends children to it from the bound Diary. Rich
 * text-and-image content is split into segments and walked in order. A segment with text becomes a
 * TextView, one with only an image path becomes an ImageView, and one with neither adds nothing.
 * Any other content type becomes one TextView holding the raw content. The two factory methods
 * give each child its layout params and styling.
 */
package com.dorralor.kittygirl.view.topicdetail;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.image.ImageUrlBuilder;
import com.dorralor.kittygirl.data.ContentType;
import com.dorralor.kittygirl.data.Diary;
import com.dorralor.kittygirl.helper.ContentParser;
import com.dorralor.kittygirl.helper.ImageLoader;
import com.dorralor.kittygirl.view.widget.RichTextEditor;

import java.util.List;

import fast.library.holder.BaseHolder;
import fast.library.util.AppUtil;

/**
 * 日记内容
 */
public class DiaryContentAdapter extends BaseHolder<Diary> {

    /**
     * Created in createView and filled by updateView, so createView must run before any update.
     */
    private LinearLayout contentLayout;

    private TextView createTextView() {
        TextView textView = new TextView(AppUtil.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        AppUtil.dpToPx(16);
        params.setMargins(0, 0, 0, 0);
        textView.setLayoutParams(params);
        textView.setLineSpacing(2, 4);
        textView.setTextColor(AppUtil.getColorById(R.color.color_7e7e80));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        return textView;
    }

    /**
     * The image fills the width less a 16dp margin on each side; its height follows the loaded
     * image.
     */
    private ImageView createImageView() {
        ImageView imageView = new ImageView(AppUtil.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT);
        int pad = AppUtil.dpToPx(16);
        params.setMargins(pad, 0, pad, 0);
        imageView.setLayoutParams(params);
        return imageView;
    }


    @Override
    protected View createView() {
        contentLayout = new LinearLayout(AppUtil.getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setAnimationCacheEnabled(true);
        return contentLayout;
    }

    @Override
    public void updateView() {
        Diary diary = getData();
        String content = diary.getContent();
        if (ContentType.TEXTIMG.equals(diary.getContentType())) {
            // Segments come back in content order, and children are added in that same order.
            List<RichTextEditor.EditData> list = ContentParser.splitRichContent(content);
            for (RichTextEditor.EditData item : list) {
                // Text is checked first, so a segment carrying both text and an image path shows
                // only the text.
                if (item.inputStr != null) {
                    TextView textView = createTextView();
                    textView.setBackgroundColor(Color.YELLOW);
                    textView.setText(item.inputStr);
                    contentLayout.addView(textView);
                } else if (item.imagePath != null) {
                    ImageView imageView = createImageView();

                    // The requested width matches the space left by the two 16dp margins. For
                    // example, on a 1080px-wide screen at density 3, the width is 1080 - 96 =
                    // 984px.
                    String imgUrl = ImageUrlBuilder.buildUrl(item.imagePath,AppUtil.getScreenWidth() - AppUtil.dpToPx(32));
                    ImageLoader.loadImage(imageView,imgUrl);
                    imageView.setBackgroundColor(Color.BLUE);
                    contentLayout.addView(imageView);
                }
            }
        } else {
            // Content of any type other than the rich type is shown as plain text, unsplit.
            TextView textView = createTextView();
            textView.setText(content);
            contentLayout.addView(textView);
        }
    }


}
