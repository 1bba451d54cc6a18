/*
 * Checks the user and content calls of UserApi and CloudApi by reading what each call hands back
 * to a JobTestSupport Answer: its code(), its result, or the value of await(). Registration and
 * log-in are judged only by their answer codes and the current user. Topics, comments, follows and
 * goal progress are saved through the helper calls and then read back through the paged list
 * queries. Tests after the first start with signUp, because the later checks expect that user as
 * publisher, follower or goal owner.
 */
package com.dorralor.kittygirl.api;

import static com.dorralor.kittygirl.JobTestSupport.comment;
import static com.dorralor.kittygirl.JobTestSupport.friendship;
import static com.dorralor.kittygirl.JobTestSupport.publish;
import static com.dorralor.kittygirl.JobTestSupport.saveGoal;
import static com.dorralor.kittygirl.JobTestSupport.signUp;
import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.dorralor.kittygirl.JobTestSupport.Answer;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.TodoList;
import com.dorralor.kittygirl.data.TodoProgress;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.data.TopicComment;
import com.dorralor.kittygirl.data.TopicGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CloudApiTest {
    @Test
    public void signUpThenLogIn() {
        Answer<MyUser> signedUp = new Answer<>();
        // Registering also signs the user in, so the current user must equal the user the answer
        // returned.
        UserApi.register("ann@example.cn", "secret", "Ann", signedUp);
        assertEquals(200, signedUp.code());
        MyUser user = signedUp.result;
        assertEquals(user, UserApi.getCurrentUser());
        Answer<MyUser> taken = new Answer<>();
        // Registering the same address again answers 202 instead of 200, even with another
        // password and nickname.
        UserApi.register("ann@example.cn", "other", "Bob", taken);
        assertEquals(202, taken.code());
        Answer<MyUser> wrong = new Answer<>();
        // A wrong password (210) and an unknown address (211) are told apart by their codes.
        UserApi.login("ann@example.cn", "wrong", wrong);
        assertEquals(210, wrong.code());
        Answer<MyUser> unknown = new Answer<>();
        UserApi.login("nobody@example.cn", "secret", unknown);
        assertEquals(211, unknown.code());
        Answer<MyUser> right = new Answer<>();
        UserApi.login("ann@example.cn", "secret", right);
        assertEquals(200, right.code());
        // A successful log-in returns the stored user, compared by object id because the two calls
        // give separate objects.
        assertEquals(user.getObjectId(), right.result.getObjectId());
        assertEquals("Ann", UserApi.getCurrentUser().getNickName());
    }

    @Test
    public void publishedTopicsAreListedAndPaged() throws Exception {
        MyUser user = signUp("cat@example.cn");
        Answer<TopicGroup> group = new Answer<>();
        CloudApi.saveTopicGroup(user, "Cats", "http://cdn.example/cover.png", "All about cats", group);
        // await() blocks until the callback has answered and then returns its result.
        assertEquals("All about cats", group.await().getDes());
        List<String> titles = new ArrayList<>();
        for (String title : Arrays.asList("one", "two", "three")) {
            Topic topic = publish(group.result, title);
            // Setting the recom field and saving again is what puts each topic into the
            // recommended list.
            topic.put("recom", 1); // an editor recommends it
            topic.save();
        }
        // Arguments are page index and page size, newest first: page 0 of size 2 holds "three" and
        // "two", and page 1 holds the remaining "one".
        List<Topic> first = CloudApi.getRecommendedTopics(0, 2);
        for (Topic topic : first) {
            titles.add(topic.getTitle());
        }
        assertEquals(Arrays.asList("three", "two"), titles);
        assertEquals("one", CloudApi.getRecommendedTopics(1, 2).get(0).getTitle());
        // Listed topics come with their publisher and group filled in, so these reads need no
        // further query.
        assertEquals("cat", first.get(0).getPubUser().getNickName());
        assertEquals("Cats", first.get(0).getTopicGroup().getName());
        assertEquals(3, CloudApi.getGroupTopics(group.result, 0, 10).size());
        // Three topics with page size 2 leave one topic on page 1.
        assertEquals(1, CloudApi.getUserTopics(user, 1, 2).size());
    }

    @Test
    public void commentsListInOrder() throws Exception {
        signUp("talk@example.cn");
        Topic topic = publish(null, "chat");
        comment(topic, "first");
        comment(topic, "second");
        // Comments list oldest first, unlike the topic lists above.
        List<TopicComment> comments = CloudApi.getTopicComments(topic, 0, 10);
        assertEquals("first", comments.get(0).getContent());
        assertEquals("second", comments.get(1).getContent());
        // Each comment raises the topic's comment count, so two comments read back as 2.
        assertEquals(2, CloudApi.getUserTopics(topic.getPubUser(), 0, 1).get(0).getCommentNum());
        // The messages list keeps comments as JSON and rebuilds them (database/MessageDao).
        TopicComment back = JSON.parseObject(comments.get(1).toJSONObject().toString(), TopicComment.class);
        // Parsing the JSON alone leaves the linked objects unset; rebuildInstanceData restores the
        // topic and publisher checked below.
        back.rebuildInstanceData();
        assertEquals(comments.get(1), back);
        assertEquals(topic, back.getTopic());
        assertEquals("talk", back.getPubUser().getNickName());
    }

    @Test
    public void followShowsInFriendshipCounts() {
        MyUser star = signUp("star@example.cn");
        MyUser fan = signUp("fan@example.cn");
        Answer<Object> follow = new Answer<>();
        // follow acts for the current user, which is fan because fan signed up last.
        UserApi.follow(star.getObjectId(), follow);
        assertEquals(200, follow.code());
        // friendship returns two counts: following raises the first count for the followed user
        // and the second for the follower.
        assertEquals("[1, 0]", Arrays.toString(friendship(star.getObjectId())));
        assertEquals("[0, 1]", Arrays.toString(friendship(fan.getObjectId())));
    }

    @Test
    public void goalProgressIsListed() {
        MyUser user = signUp("goal@example.cn");
        // saveGoal stores the goal with a first entry, so one more saved progress makes two.
        TodoList goal = saveGoal("Run", 0);
        Answer<TodoProgress> progress = new Answer<>();
        CloudApi.saveTodoProgress(1, progress, "ran 5 km", 30L, 5, goal, null);
        assertEquals(200, progress.code());
        List<TodoProgress> progresses = CloudApi.getTodoProgresses(goal, 0, 10);
        assertEquals(2, progresses.size());
        assertEquals("ran 5 km", progresses.get(0).getContent());
        // The goal's progress reads back as the 5 passed to saveTodoProgress.
        assertEquals(5, CloudApi.getAllTodoLists(user, 0, 10).get(0).getProgress());
    }
}
