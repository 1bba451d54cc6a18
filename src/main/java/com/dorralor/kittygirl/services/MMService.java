package com.dorralor.kittygirl.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.data.TopicGroup;
import com.dorralor.kittygirl.api.QiniuUploader;
import com.dorralor.kittygirl.download.IoUtil;
import com.dorralor.kittygirl.util.FileUtils;
import com.dorralor.kittygirl.util.HttpClient;

import fast.library.manager.ThreadPoolHolder;
import fast.library.util.Logger;
import fast.library.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 核心服务
 */
public class MMService extends Service {
    /** The setting naming the forum's address; only {@link #forumUrl()} reads it. */
    public static final String FORUM_PROPERTY = "kittygirl.forum";

    /** The forum address that the API paths are appended to, ending in "/". */
    static String forumUrl() {
        return System.getProperty(FORUM_PROPERTY, "http://bbs.j.cn/");
    }

    String defaultAvatarUrl = "http://image.guang.j.cn/images/imgs/m/userimg.png";
    String defaultAvatarUrlNew = "http://image.guang.j.cn/images/imgs/m/userimg_new.png";
    String defaultUserIconUrl = QiniuUploader.cdnUrl() + "photo/default_usericon.png";
    int pageNumber = 1;
    int topicCount;

    public MyUser signUpUser(String jChannelId,
                             String pwd, String nickName, String iconUrl) throws AVException {
        MyUser user = new MyUser();
        user.setUsername(jChannelId);
        user.setPassword(pwd);
        user.setNickName(nickName);
        user.setFetchWhenSave(true);
        try {
            user.signUp();
        } catch (AVException e) {
            Logger.info("CoreService", "注册失败 " + e.getMessage() + " code " + e.getCode());
            switch (e.getCode()) {
                case 202:
                case 203:
                    AVQuery<MyUser> query = MyUser.getQuery(MyUser.class);
                    query.whereEqualTo("username", jChannelId);
                    return query.getFirst();
                default:
                    user = MyUser.createWithoutData(MyUser.class, "56a2cf10d342d30054f41795");
                    Logger.info("CoreService", "注册失败,设置给默认用户");
                    break;
            }
        }
        //非默认头像时交给后台任务处理
        if (!defaultAvatarUrl.equals(iconUrl) && !defaultAvatarUrlNew.equals(iconUrl)) {
            schedulePortraitUpload(iconUrl, user);
        }
        return user;
    }

    private void schedulePortraitUpload(String iconUrl, MyUser user) {
        ThreadPoolHolder.getPool().execute(new PortraitUploadTask(this, iconUrl, user));
    }

    private Topic createTopic(MyUser user, TopicGroup topicGroup,
                              String contentWithoutPic, String jChannelId, long timeMills) {
        Topic topic = null;
        try {
            topic = new Topic();
            topic.setContent(contentWithoutPic);
            topic.put("jid", jChannelId);
            topic.setPubtime(timeMills);
            if (topicGroup != null) {
                topic.setTopicGroup(topicGroup);
                topic.setTopicGroupName(topicGroup.getName());
            }
            topic.setPubUser(user);
            topic.setTopicClass(Topic.TopicClass.NORMAL.getValue());
            topic.save();
            Logger.info("CoreService", topicCount++ + " successfully.putTopic 提交话题  》》》》");
        } catch (AVException e) {
            topic = null;
            e.printStackTrace();
        }
        return topic;
    }

    private TopicGroup getOrCreateGroup(JSONObject root, MyUser user) throws AVException {
        JSONObject jGroup = root.getJSONObject("group");
        String groupTitle = jGroup.getString("title");
        int jid = jGroup.getIntValue("id");
        String groupDes = jGroup.getString("description");
        String icon = jGroup.getString("picUrl");
        AVQuery<TopicGroup> groupquery = TopicGroup.getQuery(TopicGroup.class);
        groupquery.whereEqualTo("name", groupTitle);
        TopicGroup group = groupquery.getFirst();
        if (group == null) {
            group = new TopicGroup();
            group.setDes(groupDes);
            group.setName(groupTitle);
            group.put("jid", jid);
            group.setPubUser(user);
            group.save();
            Logger.info("CoreService", " successfully." + "提交圈子" + " 》》》》");

            //先将图片下载到本地 上传到七牛
            File avatarFile = downloadImage(icon);
            Logger.debug("CoreService", "下载图片完成,上传到七牛");
            QiniuUploader.getInstance().uploadFile(avatarFile, user.getUsername(),
                    new AvatarUploadCallback(this, group));

        }
        return group;
    }

    private void scheduleStreamItem(JSONObject root, Topic topic) {
        ThreadPoolHolder.getPool().execute(new StreamItemTask(this, root, topic));
    }

    private void scheduleTopicContent(String content, MyUser user, Topic topic) {
        ThreadPoolHolder.getPool().execute(new TopicContentTask(this, content, user, topic));
    }

    final List<String> extractImageUrls(String content) {
        Pattern p = Pattern.compile("\\[img\\]([^\\[\\]]+)\\[\\/img\\]");
        Matcher m = p.matcher(content);
        List<String> list = new ArrayList<>();
        while (m.find()) {//匹配到
            String group = m.group();
            String s = group.substring(5, group.length() - 6);
            System.out.println(group + "----group");
            String[] split = s.split(",");
            String url = split[0];
            System.out.println("匹配出url:" + url);
            list.add(url);
        }
        return list;
    }

    private boolean topicExists(String jChannelId) {
        try {
            AVQuery<Topic> query = Topic.getQuery(Topic.class);
            query.whereEqualTo("jid", jChannelId);
            Topic found = query.getFirst();
            Logger.debug("CoreService", "检查 jid " + jChannelId + ",tt " + found);
            return found != null;
        } catch (AVException e) {
            e.printStackTrace();
        }
        return false;
    }

    final File downloadImage(String iamgeUrl) {
        try {
            String extratPicUrl = extractPicUrl(iamgeUrl);
            String cacheFile = FileUtils.getCachePath(extratPicUrl);
            File target = new File(cacheFile);
            if (target.exists() && target.isFile()) {
                target.delete();
            }
            if (!target.exists()) {
                target.createNewFile();
            }
            Request request = new Request.Builder().url(extratPicUrl).tag(extratPicUrl).build();
            Response response = HttpClient.execute(request);
            InputStream inputStream;
            FileOutputStream fos = null;
            if (response.isSuccessful()) {
                inputStream = response.body().byteStream();
                try {
                    fos = new FileOutputStream(target);
                    byte[] buffer = new byte[1024 * 1024];
                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        fos.flush();
                    }
                    Logger.debug("CoreService", "图片下载完成 " + target.getAbsolutePath());
                } catch (Exception e) {
                    Logger.logException(e);
                    return null;
                } finally {
                    response.body().close();
                    IoUtil.close(fos);
                }
                return target;
            }
            response.body().close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    String extractPicUrl(String iconUrl) {
        String imagePath;
        Logger.info("CoreService", "extratPicUrl: " + iconUrl);
        if (iconUrl.contains("crop/") && iconUrl.contains("_")) {
            imagePath = iconUrl.replace("crop/", "");
            imagePath = imagePath.substring(0, imagePath.lastIndexOf("_"));
        } else if (iconUrl.contains("thumb/") && iconUrl.contains("_")) {
            imagePath = iconUrl.replace("thumb/", "");
            imagePath = imagePath.substring(0, imagePath.lastIndexOf("_"));
        } else {
            imagePath = iconUrl;
        }
        Logger.info("CoreService", " 截取后图片地址: " + imagePath);
        return imagePath;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug("CoreService", "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug("CoreService", "onStartCommand action check:: " + (intent == null ? "intent null." : intent.getAction()));
        ThreadPoolHolder.getPool().execute(new ServiceStartTask(this));
        return START_STICKY;
    }

    void fetchStream(String freshRecord) {
        long newTime = System.currentTimeMillis() - 1000 * 60 * 60 * 36;
        String url = forumUrl() + "api/getStream?first=0&start=0&count=10"
                + "&jcnappid=STREAM_APP_ID_PLACEHOLDER"
                + "&jcnuserid=STREAM_USER_ID_PLACEHOLDER"
                + "&longitude=0"
                + "&latitude=0"
                + "&thisTime=" + newTime
                + "&lastTime=" + (newTime - 1000 * 60 * (new Random().nextInt(30) + 1))
                + "&freshRecord=" + (StringUtil.isBlank(freshRecord) ? "G7qlVnE%3D%0A" : freshRecord)
                + "&refreshType=0"
                + "&its="
                + "&v=2.8.3"
                + "&app=hers"
                + "&net=wifi"
                + "&from="
                + "&sessionData=";
        try {
            String json = HttpClient.getString(url, url);
            JSONObject root = JSONObject.parseObject(json);
            String newFreshRecord = root.getString("freshRecord");
            JSONArray itemList = root.getJSONArray("itemList");
            for (int i = 0; i < itemList.size(); i++) {
                Logger.debug("CoreService", "解析列表里的第" + i + " 条");
                JSONObject streamItem = itemList.getJSONObject(i);
                String infoClass = streamItem.getString("infoClass");
                String itemId = streamItem.getString("itemId");
                if ("PostItem".equals(infoClass)) {
                    fetchPost(itemId);
                }
            }
            Logger.info("CoreService", "第" + (pageNumber++)
                    + " 页 解析完成 +++++++++++++++++++++\n+\n+\n+\n+\n+\n+++++++++++++++++++++++++++++++++++++++++\n+\n+\n+\n+\n+\n+\n+\n+++++++++++++++++++++++++一 页");
            if (pageNumber < 11) {
                fetchStream(newFreshRecord);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void fetchPost(String id) {
        try {
            String url = forumUrl() + "api/newPostV4?jcnappid=POST_APP_ID_PLACEHOLDER&jcnuserid=POST_USER_ID_PLACEHOLDER&id="
                    + id + "&from=stream&page_no=1&page_size=10&author_only=false&sorts=0&longitude=0&latitude=0&hasPosts=0&addToFirst=1&v=2.8.3&app=hers&net=wifi&sessionData=";
            String content = HttpClient.getString(url, url);
            JSONObject root = JSONObject.parseObject(content);
            JSONObject postObject = root.getJSONObject("root");
            Boolean isVocal = postObject.getBoolean("isVocal");
            int isVote = postObject.getInteger("isVote");
            String jChannelId = postObject.get("id").toString();
            boolean exists = topicExists(jChannelId);
            String contentWithoutPic = postObject.getString("contentWithoutPics");
            Logger.debug("CoreService", " isVocal - ------------------" + isVocal + " jid " + jChannelId);
            if (exists || isVocal || contentWithoutPic.contains("她社区") || isVote != 0) return;
            JSONObject userObject = postObject.getJSONObject("user");
            String userJChannelId = userObject.get("id").toString();
            String nickName = userObject.getString("nickName");
            String headUrl = userObject.getString("headUrl");
            MyUser user = signUpUser(userJChannelId, "PASSWORD_PLACEHOLDER", nickName, headUrl);
            TopicGroup topicGroup = getOrCreateGroup(root, user);
            Topic topic = createTopic(user, topicGroup, contentWithoutPic, jChannelId, postObject.getLong("lastUpdateTime").longValue());
            scheduleTopicContent(postObject.getString("content"), user, topic);
            scheduleStreamItem(root, topic);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
