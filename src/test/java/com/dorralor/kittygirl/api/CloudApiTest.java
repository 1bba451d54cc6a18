package com.dorralor.kittygirl.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.TodoList;
import com.dorralor.kittygirl.data.TodoProgress;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.data.TopicComment;
import com.dorralor.kittygirl.data.TopicGroup;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CloudApiTest {
    /** Records one answer of a ResultCallback. */
    static class Answer<T> implements ResultCallback<T> {
        T result;
        int code = -1;

        @Override public void onSuccess(T result, int code) {
            this.result = result;
            this.code = code;
        }

        @Override public void onFailure(Exception e, int code) {
            this.code = code;
        }

        Answer<T> await() {
            waitFor(() -> code != -1);
            return this;
        }
    }

    /** Runs the main looper until the condition holds, while pool threads do their work. */
    static void waitFor(Callable<Boolean> done) {
        try {
            for (int i = 0; i < 500 && !done.call(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(true, done.call());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Before
    public void setUp() {
        CloudApi.initCloud(RuntimeEnvironment.getApplication());
    }

    static MyUser signUp(String email) {
        Answer<MyUser> answer = new Answer<>();
        UserApi.register(email, "secret", "nick " + email, answer);
        assertEquals(200, answer.await().code);
        return answer.result;
    }

    static Topic publish(TopicGroup group, String title) {
        Answer<Topic> answer = new Answer<>();
        CloudApi.publishTopic(group, title, "about " + title, null, Topic.TopicClass.NORMAL.getValue(), null, null, null, answer);
        assertEquals(200, answer.await().code);
        return answer.result;
    }

    @Test
    public void signUpThenLogIn() {
        MyUser user = signUp("ann@example.cn");
        assertEquals(user, UserApi.getCurrentUser());
        Answer<MyUser> taken = new Answer<>();
        UserApi.register("ann@example.cn", "other", "Bob", taken);
        assertEquals(202, taken.await().code);
        Answer<MyUser> wrong = new Answer<>();
        UserApi.login("ann@example.cn", "wrong", wrong);
        assertEquals(210, wrong.await().code);
        Answer<MyUser> unknown = new Answer<>();
        UserApi.login("nobody@example.cn", "secret", unknown);
        assertEquals(211, unknown.await().code);
        Answer<MyUser> right = new Answer<>();
        UserApi.login("ann@example.cn", "secret", right);
        assertEquals(200, right.await().code);
        assertEquals(user.getObjectId(), right.result.getObjectId());
        assertEquals("nick ann@example.cn", UserApi.getCurrentUser().getNickName());
    }

    @Test
    public void publishedTopicsAreListedAndPaged() throws Exception {
        MyUser user = signUp("cat@example.cn");
        Answer<TopicGroup> group = new Answer<>();
        CloudApi.saveTopicGroup(user, "Cats", "http://cdn.example/cover.png", "All about cats", group);
        assertEquals("All about cats", group.await().result.getDes());
        List<String> titles = new ArrayList<>();
        for (String title : Arrays.asList("one", "two", "three")) {
            Topic topic = publish(group.result, title);
            topic.put("recom", 1); // an editor recommends it
            topic.save();
        }
        List<Topic> first = CloudApi.getRecommendedTopics(0, 2);
        for (Topic topic : first) {
            titles.add(topic.getTitle());
        }
        assertEquals(Arrays.asList("three", "two"), titles);
        assertEquals("one", CloudApi.getRecommendedTopics(1, 2).get(0).getTitle());
        assertEquals("nick cat@example.cn", first.get(0).getPubUser().getNickName());
        assertEquals("Cats", first.get(0).getTopicGroup().getName());
        assertEquals(3, CloudApi.getGroupTopics(group.result, 0, 10).size());
        assertEquals(1, CloudApi.getUserTopics(user, 1, 2).size());
    }

    @Test
    public void commentsListInOrder() throws Exception {
        signUp("talk@example.cn");
        Topic topic = publish(null, "chat");
        for (String text : Arrays.asList("first", "second")) {
            Answer<TopicComment> answer = new Answer<>();
            CloudApi.publishComment(topic, text, false, null, null, answer);
            assertEquals(200, answer.await().code);
        }
        List<TopicComment> comments = CloudApi.getTopicComments(topic, 0, 10);
        assertEquals("first", comments.get(0).getContent());
        assertEquals("second", comments.get(1).getContent());
        assertEquals(2, CloudApi.getUserTopics(topic.getPubUser(), 0, 1).get(0).getCommentNum());
        // The messages list keeps comments as JSON and rebuilds them (database/MessageDao).
        TopicComment back = JSON.parseObject(comments.get(1).toJSONObject().toString(), TopicComment.class);
        back.rebuildInstanceData();
        assertEquals(comments.get(1), back);
        assertEquals(topic, back.getTopic());
        assertEquals("nick talk@example.cn", back.getPubUser().getNickName());
    }

    @Test
    public void followShowsInFriendshipCounts() {
        MyUser star = signUp("star@example.cn");
        MyUser fan = signUp("fan@example.cn");
        Answer<Object> follow = new Answer<>();
        UserApi.follow(star.getObjectId(), follow);
        assertEquals(200, follow.await().code);
        final int[] starCounts = {-1, -1};
        final int[] fanCounts = {-1, -1};
        UserApi.fetchFriendship(star.getObjectId(), (followers, followees) -> { starCounts[0] = followers; starCounts[1] = followees; });
        UserApi.fetchFriendship(fan.getObjectId(), (followers, followees) -> { fanCounts[0] = followers; fanCounts[1] = followees; });
        waitFor(() -> starCounts[0] != -1 && fanCounts[0] != -1);
        assertEquals("1,0", starCounts[0] + "," + starCounts[1]);
        assertEquals("0,1", fanCounts[0] + "," + fanCounts[1]);
    }

    @Test
    public void goalProgressIsListed() {
        MyUser user = signUp("goal@example.cn");
        Answer<TodoList> list = new Answer<>();
        long now = System.currentTimeMillis();
        CloudApi.saveTodoList(list, "Run", "run daily", 30, now + 86400000L, now, 0, Arrays.asList(Calendar.MONDAY),
                8, 0, 0, "", true);
        assertEquals(200, list.await().code);
        waitFor(() -> CloudApi.getTodoProgresses(list.result, 0, 10).size() == 1);
        Answer<TodoProgress> progress = new Answer<>();
        CloudApi.saveTodoProgress(1, progress, "ran 5 km", 30L, 5, list.result, null);
        assertEquals(200, progress.await().code);
        List<TodoProgress> progresses = CloudApi.getTodoProgresses(list.result, 0, 10);
        assertEquals(2, progresses.size());
        assertEquals("ran 5 km", progresses.get(0).getContent());
        assertEquals(5, CloudApi.getAllTodoLists(user, 0, 10).get(0).getProgress());
    }
}
