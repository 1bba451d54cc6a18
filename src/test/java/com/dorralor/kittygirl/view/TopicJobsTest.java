package com.dorralor.kittygirl.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.data.TopicComment;
import com.dorralor.kittygirl.data.TopicGroup;

import fast.library.manager.BaseApplication;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Topic jobs: detail, comments, votes, likes, posting, groups, my topics, tags. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TopicJobsTest.App.class)
public class TopicJobsTest {
    public static class App extends BaseApplication {
    }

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

        T await() {
            waitFor(() -> code != -1);
            return result;
        }
    }

    /** Runs the main looper until the condition holds, while pool threads work (5 s at most). */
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

    MyUser user;
    TopicGroup group;

    @Before
    public void setUp() {
        CloudApi.initCloud(RuntimeEnvironment.getApplication());
        Answer<MyUser> me = new Answer<>();
        UserApi.register("ann@example.cn", "secret", "Ann", me);
        user = me.await();
        Answer<TopicGroup> g = new Answer<>();
        CloudApi.saveTopicGroup(user, "Cats", "http://cdn.example/cover.png", "All about cats", g);
        group = g.await();
    }

    Topic publish(String title) {
        Answer<Topic> t = new Answer<>();
        CloudApi.publishTopic(group, title, "about " + title, null, Topic.TopicClass.NORMAL.getValue(), null, null, null, t);
        return t.await();
    }

    TopicDetailActivity open(Topic topic) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class);
        intent.putExtra("objectId", topic.getObjectId());
        intent.putExtra("KEY_FLAG", 1);
        TopicDetailActivity a = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        waitFor(() -> a.commentAdapter != null);
        return a;
    }

    @Test
    public void openTopicShowsHeaderAndComments() {
        Topic topic = publish("Hello");
        Answer<TopicComment> c = new Answer<>();
        CloudApi.publishComment(topic, "first!", false, null, null, c);
        c.await();
        TopicDetailActivity a = open(topic);
        assertEquals("Hello", ((TextView) a.headerView.findViewById(R.id.item_topicdetail_title)).getText().toString());
        assertEquals("about Hello", ((TextView) a.headerView.findViewById(R.id.item_topicdetail_content)).getText().toString());
        assertEquals("Cats", ((TextView) a.headerView.findViewById(R.id.item_topicdetail_themename)).getText().toString());
        assertEquals(1, a.commentAdapter.getItems().size());
        assertEquals("first!", a.commentAdapter.getItems().get(0).getContent());
    }

    /** Types into the chat box and taps send. */
    static void send(TopicDetailActivity a, String text) {
        ((EditText) a.findViewById(R.id.chat_input_et)).setText(text);
        a.findViewById(R.id.chat_input_keyboard_send).performClick();
    }

    @Test
    public void sendCommentThenReply() {
        TopicDetailActivity a = open(publish("Talk"));
        send(a, "nice cat");
        waitFor(() -> a.commentAdapter.getCount() > 0 && a.commentAdapter.getItems().size() == 1);
        TopicComment comment = a.commentAdapter.getItems().get(0);
        assertEquals("nice cat", comment.getContent());
        ListView list = a.binding.listView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.item_topic_reply_reply).performClick();
        assertTrue(a.replyMode);
        send(a, "thanks");
        waitFor(() -> comment.getComments() != null && comment.getComments().size() == 1);
        assertEquals("thanks", comment.getComments().get(0).getContent());
        assertEquals(1, CloudApi.getTopicComments(a.topic, 0, 10).size());
    }

    @Test
    public void voteOnce() {
        Answer<Topic> t = new Answer<>();
        CloudApi.publishTopic(group, "Pick", "which?", null, Topic.TopicClass.NORMAL.getValue(), null, null, Arrays.asList("red", "blue", "green"), t);
        TopicDetailActivity a = open(t.await());
        LinearLayout votes = (LinearLayout) a.headerView.findViewById(R.id.item_topiclist_vote);
        assertEquals(3, votes.getChildCount());
        votes.getChildAt(1).performClick();
        waitFor(() -> "100%".equals(((TextView) votes.getChildAt(1).findViewById(R.id.progress_text)).getText().toString()));
        assertEquals("0%", ((TextView) votes.getChildAt(0).findViewById(R.id.progress_text)).getText().toString());
        assertFalse(votes.getChildAt(1).isClickable());
        waitFor(() -> CloudApi.getTopicComments(a.topic, 0, 10).size() == 1);
        Answer<Topic> back = new Answer<>();
        CloudApi.findTopicAsync(a.topic.getObjectId(), back);
        assertTrue(back.await().isVoted(user));
        assertEquals(1, back.result.getVoteList().get(1).getTimes());
    }

    @Test
    public void likeThenUnlike() {
        Topic topic = publish("Like me");
        TopicDetailActivity a = open(topic);
        View like = a.headerView.findViewById(R.id.topic_detail_like);
        TextView count = (TextView) a.headerView.findViewById(R.id.item_topic_like_count);
        like.performClick();
        assertEquals("1", count.getText().toString());
        waitFor(() -> CloudApi.getUserTopics(user, 0, 1).get(0).getLikeNum() == 1);
        like.performClick();
        assertEquals("0", count.getText().toString());
        waitFor(() -> CloudApi.getUserTopics(user, 0, 1).get(0).getLikeNum() == 0);
    }
}
