/*
 * Shares topics by building a standalone HTML page for each, uploading it through QiniuUploader
 * and showing the share board with the resulting URL. shareTopic first reuses a stored share_url.
 * Otherwise, normal and photo topics go through shareTopicContent with the author's avatar, name,
 * text and photos, and anonymous topics go through shareAnonymous with a fixed mask avatar and the
 * audio URL. ShareCallback then saves the new URL on the topic, so later shares skip the upload.
 */
package com.dorralor.kittygirl.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.dorralor.kittygirl.api.QiniuUploader;
import com.dorralor.kittygirl.api.UploadCallback;
import com.dorralor.kittygirl.api.image.ImageUrlBuilder;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.data.Topic.TopicClass;
import com.share.library.MediaType;
import com.share.library.UmengShareHelper;

import fast.library.util.CollectionUtil;
import fast.library.util.Logger;
import fast.library.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class ShareUtils {


    /**
     * Public and mutable, so changing it alters the download links in pages built afterwards.
     */
    public static String downloadUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=cn.brarelix.mmbeauty&ckey=YOUR_CHANNEL_KEY";


    /**
     * nType 2 with a non-null audioUrl gives an audio player banner; any other combination gives a
     * linked image banner showing the first image, or a transparent image when imgs is null or
     * empty. A blank avatar falls back to a cat icon on the CDN. Avatar, nickname, text, image and
     * audio values are HTML-escaped, and a null among them becomes empty text.
     */
    public static String buildShareHtml(String avatar, String nickname, String text, List<String> imgs, String audioUrl, int nType) {

        /// 头像
        avatar = StringUtil.isBlank(avatar) ? QiniuUploader.cdnUrl() + "photo/icon_cat.png" : avatar;

        String photoHTML = CollectionUtil.isEmpty(imgs) ? QiniuUploader.cdnUrl() + "photo/transparent.png" : imgs.get(0);
        String banner = "";

        // nType 为 2 时生成音频播放器
        if (nType == 2 && audioUrl != null) {

            // The extension is the text after the last dot, e.g. ".../clip.m4a" gives "m4a".
            String ext = audioUrl.substring(audioUrl.lastIndexOf(".") + 1);
            // Only 1 to 4 characters count as an extension; an empty one from a trailing dot, or a
            // long remainder such as the whole URL when it has no dot, becomes mp3.
            if (ext.length() <= 0 || ext.length() >= 5) {
                ext = "mp3";
            }

            // The source element lets the browser play the file, while the embed inside the audio
            // element is fallback content for browsers without audio support.
            banner = "<audio controls=\"controls\">\n" +
                    "  <source src=\"" + escapeHtml(audioUrl) + "\" type=\"audio/" + escapeHtml(ext) + "\">\n" +
                    "<embed height=\"100\" width=\"100%\" src=\"" + escapeHtml(audioUrl) + "\" />\n" +
                    "</audio>";
        } else {
            banner = "<a class=\"dlbtn\" href=\"" + downloadUrl + "\"><img src=\"" + escapeHtml(photoHTML) + "\" alt=\"头像\"></a>";
        }


        // Font sizes use rem against the 34.5px root size set on the html element, so .55rem text
        // is about 19px.
        return "<!DOCTYPE html>\n" +
                "<html style=\"font-size: 34.5px;overflow-x:hidden\"><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n" +
                "    <title>[姐妹社区]女人懂女人</title>\n" +
                "<meta charset=\"utf-8\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\">\n" +
                "<meta name=\"apple-mobile-web-app-capable\" content=\"yes\">\n" +
                "<meta name=\"apple-mobile-web-app-status-bar-style\" content=\"red\">\n" +
                "<meta name=\"format-detection\" content=\"telephone=no\">\n" +
                "<meta http-equiv=\"X-UA-Compatible\" content=\"edge\">\n" +
                "    <link rel=\"shortcut icon\" type=\"image/vnd.microsoft.icon\" href=\"" + QiniuUploader.cdnUrl() + "photo/icon_32_press.png\">\n" +
                "    <link rel=\"icon\" href=\"" + QiniuUploader.cdnUrl() + "photo/icon_32_press.png\" size=\"16x16 32x32\">\n" +
                "    <link rel=\"apple-touch-icon-precomposed\" href=\"" + QiniuUploader.cdnUrl() + "photo/icon_icon.png\" size=\"114x114\">\n" +
                "<style>\n" +
                "   body{width:96%;margin:0;padding:2%;overflow-x:hidden;background:#fcf5f6;color:#341e00;}\n" +
                "   .wrapper{width:100%;overflow:hidden;margin:0 auto;padding-bottom:1rem;}\n" +
                "   .div1{width: 50px; height: 50px; float: left;margin-top: 20px;margin-bottom: 20px}\n" +
                "   .div2{display:block;height: 50px; float: left;margin: 0px auto;vertical-align: middle;font-size: .475rem;line-height:1.5rem;margin-left: 10px}\n" +
                "   .user_icon{width:50px;height:50px;border-radius:8px;margin:0px auto;overflow:hidden;}\n" +
                "   .topic_username{ margin-left:25px; font-size:.575rem; color: #555; font-style: normal;text-align:center;}\n" +
                "   .t-banner{margin-bottom:.37rem;}\n" +
                "   .t-banner img{display:block;width:100%;}\n" +
                "   .content1{margin:0 auto;margin-bottom:.5rem;}\n" +
                "   .combtn{text-align:center;border: 0;display:block;background-color:#FF6900;color:#fff;font-size:.54rem;height:1.5rem;width:100%;margin:.5rem auto 0;border-radius:5px;}\n" +
                "   .dlbtn{display:block;color:#fff;line-height:1.5rem;}\n" +
                "   .content-bg{width:92%;height:50%;margin:0px auto;padding:.3rem 0px;border-radius:5px;margin-top:.5rem;}\n" +
                "   .imgs{width:100%;height:auto;border-radius:12px;margin:0px auto;}\n" +
                "   .text-content{width:100%;word-break:break-all;margin:0px auto;font-size:.55rem;line-height:1.2rem;white-space:pre-line;vertical-align: middle}\n" +
                "   a{text-decoration:none;outline:none;text-align:center;}\n" +
                "</style>\n" +
                "</head>\n" +
                "<body>\n" +
                "    <div class=\"wrapper\">\n" +
                "        <div class=\"div1\"> <img class=\"user_icon\" src=\"" + escapeHtml(avatar) + "\">\n" +
                "           </div>\n" +
                "        <div  class=\"div2\">\n" +
                "            <p >" + escapeHtml(nickname) + "</p>\n" +
                "        </div>\n" +
                "        <br/>\n" +
                "         <p  class=\"text-content\"><br/>" + escapeHtml(text) +

                "        <div class=\"t-banner\">\n" +
                banner +
                "        </div>\n" +

                "        <section class=\"content1\">\n" +
                "            <div class=\"combtn\">\n" +
                "            <a class=\"dlbtn\" href=\"" + downloadUrl + "\">下载姐妹社区 - 查看更多 &gt;&gt;</a>\n" +
                "            </div>\n" +
                "        </section>\n" +
                "        <div class=\"content-bg\">\n" +
                "           <a class=\"dlbtn\" href=\"" + downloadUrl + "\">" +
                "            <img class=\"imgs\" src=\"" + QiniuUploader.cdnUrl() + "photo/htmloddd.jpg\" alt=\"图片\">" +
                "           </a>" +
                "        </div>\n" +
                "    </div>\n" +
                "</body>\n" +
                "</html>";

    }

    // 转义用户文本中的 HTML 字符
    private static String escapeHtml(String s) {
        // Null becomes empty text, so the page never shows the word null.
        return s == null ? "" : TextUtils.htmlEncode(s);
    }

    /**
     * Any exception thrown while preparing the share is caught and printed, and nothing is shown.
     */
    public static void shareTopic(Topic topic, Activity activity) {
        try {

            // A valid stored URL skips the upload; ShareCallback saves it there after the first
            // successful upload.
            String shareUrl = topic.getString("share_url");
            if (StringUtil.isUrl(shareUrl)) {
                shareWithUrl(shareUrl, topic, activity);
                return;
            }

            ShareCallback shareCallback = new ShareCallback(topic, activity);
            MyUser pubUser = topic.getPubUser();

            Logger.info("ShareUtils", "生成分享网址 topic.getTopicClass() >> " + topic.getTopicClass());

            // Topic classes other than normal, photo show and anonymous fall through with no
            // upload and no share board.
            if (topic.getTopicClass() == TopicClass.NORMAL.getValue() ||
                    topic.getTopicClass() == TopicClass.PHOTOSHOW.getValue()) {
                String content = topic.getContent();

                shareTopicContent(pubUser.getPortrait(),
                        pubUser.getNickName(),
                        content,
                        topic.getPhotos(),
                        shareCallback);
            } else if (topic.getTopicClass() == TopicClass.ANONYMOUS.getValue()) {
                shareAnonymous(topic.getAudioUrl(), shareCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the page as nType 2 with no images, so it gets the audio banner when audioUrl is
     * non-null, and passes it to the uploader with share/anonymous.
     */
    public static void shareAnonymous(String audioUrl, UploadCallback<String> shareCallback) {
        try {
            Logger.info("ShareUtils", "分享匿名说 ");

            String html = buildShareHtml(QiniuUploader.cdnUrl() + "photo/mask.png",
                    "匿名",
                    "#匿名说#",
                    null,
                    audioUrl,
                    2);

            // UTF-8 matches the charset declared in the page; the Java platform always supports
            // it, so the catch below is not reached.
            byte[] bytes = html.getBytes("utf-8");
            QiniuUploader.getInstance().uploadBytes(bytes, "share/anonymous", shareCallback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * nType 1 always gives the image banner, showing the first of urls; the bytes go to the
     * uploader with share/topic.
     */
    public static void shareTopicContent(String avatar, String nickname, String text, List<String> urls, UploadCallback<String> shareCallback) {
        try {
            String html = buildShareHtml(avatar, nickname, text, urls, null, 1);
            byte[] bytes = html.getBytes("utf-8");
            QiniuUploader.getInstance().uploadBytes(bytes, "share/topic", shareCallback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * The title falls back to the community slogan when blank; the thumbnail is the first photo
     * passed to ImageUrlBuilder with 120, or the app icon on the CDN when there are no photos.
     */
    static void shareWithUrl(String shareUrl, Topic topic, Activity activity) {
        String title = StringUtil.isBlank(topic.getTitle()) ? "【姐妹社区】 女人懂女人" : topic.getTitle();
        String thumb = !CollectionUtil.isEmpty(topic.getPhotos()) ?
                ImageUrlBuilder.buildUrl(topic.getPhotos().get(0), 120)
                : QiniuUploader.cdnUrl() + "photo/icon_icon.jpg";

        // Anonymous topics are shared as audio using the topic's audio URL; all others are shared
        // as a plain link.
        UmengShareHelper.showShareBoard(activity,
                title,
                topic.getContent(),
                shareUrl,
                thumb,
                topic.getAudioUrl(),
                topic.getTopicClass() == TopicClass.ANONYMOUS.getValue() ? MediaType.AUDIO : MediaType.URL,
                null);
    }

}
