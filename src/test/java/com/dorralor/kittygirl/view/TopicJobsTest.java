/*
 * Robolectric tests of the topic screens against the backend reached through CloudApi and the
 * JobTestSupport helpers: the detail screen with its header, comments, replies, votes and likes,
 * the new-topic and new-group forms, group picking, the group detail and my-topics lists, and the
 * length caps. Before each test a user is signed up and a Cats group is created and awaited, so
 * every test starts logged in with that group as the target for publish. Screens are built
 * directly with Robolectric and chained by hand: the intent one activity starts is taken from its
 * shadow and built into the next screen, and results go back through receiveResult. Network work
 * finishes off the test thread, so most checks poll with waitFor.
 */
package com.dorralor.kittygirl.view;

import static com.dorralor.kittygirl.JobTestSupport.comment;
import static com.dorralor.kittygirl.JobTestSupport.emoticons;
import static com.dorralor.kittygirl.JobTestSupport.layout;
import static com.dorralor.kittygirl.JobTestSupport.publish;
import static com.dorralor.kittygirl.JobTestSupport.signUp;
import static com.dorralor.kittygirl.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.JobTestSupport.Answer;
import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.data.TopicComment;
import com.dorralor.kittygirl.data.TopicGroup;
import com.dorralor.kittygirl.view.widget.EmotionHandler;

import fast.library.adapter.LoadMoreAdapter;
import fast.library.holder.LoadMoreHolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Topic jobs: detail, comments, votes, likes, posting, groups, my topics, tags. */
@RunWith(RobolectricTestRunner.class)
public class TopicJobsTest {
    /**
     * Holds the fake photo files that photo writes; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set anew before each test: the logged-in user and the group that setUp creates and waits
     * for.
     */
    MyUser user;
    TopicGroup group;

    @Before
    public void setUp() {
        user = signUp("ann@example.cn");
        // saveTopicGroup reports through a callback; Answer collects the result and await blocks
        // until it arrives, so group is non-null in every test.
        Answer<TopicGroup> g = new Answer<>();
        CloudApi.saveTopicGroup(user, "Cats", "http://cdn.example/cover.png", "All about cats", g);
        group = g.await();
    }

    TopicDetailActivity open(Topic topic) {
        // Opens the detail with flag 1, the value most tests use; the anonymous-row test passes 10
        // instead.
        return open(topic, 1);
    }

    TopicDetailActivity open(Topic topic, int flag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class);
        intent.putExtra("objectId", topic.getObjectId());
        // The detail screen reads the topic id and the flag from these two extras.
        intent.putExtra("KEY_FLAG", flag);
        TopicDetailActivity a = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        // The tests treat a non-null comment adapter as the sign that loading has finished; the
        // callers read the header and comments right after this returns.
        waitFor(() -> a.commentAdapter != null);
        return a;
    }

    @Test
    public void openTopicShowsHeaderAndComments() {
        Topic topic = publish(group, "Hello");
        comment(topic, "first!");
        TopicDetailActivity a = open(topic);
        assertEquals("Hello", ((TextView) a.headerView.findViewById(R.id.item_topicdetail_title)).getText().toString());
        // The assertion expects publish to give a topic the content "about " followed by its
        // title.
        assertEquals("about Hello", ((TextView) a.headerView.findViewById(R.id.item_topicdetail_content)).getText().toString());
        assertEquals("Cats", ((TextView) a.headerView.findViewById(R.id.item_topicdetail_themename)).getText().toString());
        assertEquals(1, a.commentAdapter.getItems().size());
        assertEquals("first!", a.commentAdapter.getItems().get(0).getContent());
    }

    @Test
    public void detailShowsTheAskedTopicAndKeepsItWhenRecreated() {
        Topic first = publish(group, "First");
        Topic second = publish(group, "Second");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // startWithFlag and startById both launch from home; each started intent is taken off
        // home's queue and built into its own screen.
        TopicDetailActivity.startWithFlag(home, first, 1);
        ActivityController<TopicDetailActivity> shown = Robolectric.buildActivity(TopicDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        TopicDetailActivity.startById(home, second.getObjectId()); // while the first is still open
        TopicDetailActivity byId = Robolectric.buildActivity(TopicDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The topic loads by id asynchronously, so the field is polled before its title is
        // checked.
        waitFor(() -> byId.topic != null);
        assertEquals("Second", byId.topic.getTitle());
        TopicDetailActivity recreated = shown.recreate().get(); // e.g. turned
        waitFor(() -> recreated.topic != null);
        // The recreated screen must show First even though a Second screen was opened after it, so
        // its topic has to come from its own intent or saved state.
        assertEquals("First", recreated.topic.getTitle());
    }

    /** Types into the chat box and taps send. */
    static void send(TopicDetailActivity a, String text) {
        ((EditText) a.findViewById(R.id.chat_input_et)).setText(text);
        // Sends whatever the field holds; while replyMode is on, the text becomes a reply to the
        // chosen comment instead of a new comment, as sendCommentThenReply checks.
        a.findViewById(R.id.chat_input_keyboard_send).performClick();
    }

    @Test
    public void sendCommentThenReply() {
        TopicDetailActivity a = open(publish(group, "Talk"));
        ((EditText) a.findViewById(R.id.chat_input_et)).setText("nice cat");
        a.findViewById(R.id.chat_input_emoticon_btn).performClick(); // 表情, then the grid's first tile
        a.findViewById(R.id.chat_input_et).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        a.findViewById(R.id.chat_input_emoticon_btn).performClick(); // a tap on the field hid it; 表情 shows it again
        assertTrue(a.findViewById(R.id.chat_input_emoticon).isShown());
        // The emoticon pages exist only after a layout pass, so the window is laid out before the
        // first page's grid is read.
        layout(a);
        ViewPager pages = (ViewPager) a.findViewById(R.id.chat_input_emoticon_vp);
        ((GridView) pages.getChildAt(0)).performItemClick(null, 0, 0);
        assertEquals(1, emoticons(a.getWindow().getDecorView(), R.id.chat_input_et));
        // false skips the scroll animation, so the page change is immediate under Robolectric.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        assertEquals(2, pages.getChildCount()); // the last page and its neighbour, the first two gone
        a.findViewById(R.id.chat_input_keyboard_send).performClick();
        // The comment appears once its save finishes; the size check also guards against it being
        // listed twice.
        waitFor(() -> a.commentAdapter.getCount() > 0 && a.commentAdapter.getItems().size() == 1);
        TopicComment comment = a.commentAdapter.getItems().get(0);
        // The stored content keeps the emoticon as its name after a space; the row below is still
        // expected to draw it as one emoticon.
        assertEquals("nice cat " + EmotionHandler.mEmojiNames.get(0), comment.getContent());
        ListView list = a.binding.listView;
        // The list creates row views only when measured and laid out; the 5000 px height leaves
        // room for the header and the new row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        // The first child after the header views is the new comment's row.
        assertEquals(1, emoticons(list.getChildAt(list.getHeaderViewsCount()), R.id.item_topic_reply_content));
        a.binding.chat.keyBoardShow(true); // the keyboard came up: both panels stay closed
        assertEquals(View.GONE, a.findViewById(R.id.chat_input_emoticon).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.chat_input_photo_layout).getVisibility());
        // Tapping reply on that row puts the screen into replyMode aimed at that comment.
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.item_topic_reply_reply).performClick();
        assertTrue(a.replyMode);
        send(a, "thanks");
        waitFor(() -> comment.getComments() != null && comment.getComments().size() == 1);
        assertEquals("thanks", comment.getComments().get(0).getContent());
        // The reply hangs off the comment, so the topic still has exactly one top-level comment.
        assertEquals(1, CloudApi.getTopicComments(a.topic, 0, 10).size());
    }

    @Test
    public void noSpaceOpensForAnAnonymousRowOrAMissingPublisher() throws Exception {
        // A topic saved directly, with no publisher and no group, stands for the missing-publisher
        // case.
        Topic bare = new Topic();
        bare.setTitle("No one's");
        bare.save();
        TopicDetailActivity b = open(bare);
        b.headerView.findViewById(R.id.item_topic_pic).performClick();
        b.headerView.findViewById(R.id.type_item_common_head_nick).performClick();
        // Neither the header photo nor the nickname may start another screen when the topic has no
        // publisher.
        assertNull(shadowOf(b).getNextStartedActivity());
        Topic topic = publish(group, "Secret");
        comment(topic, "me too");
        // Opened with flag 10; with this flag a tap on a commenter's icon must start nothing.
        TopicDetailActivity a = open(topic, 10);
        layout(a);
        // Child 0 is the header, so child 1 is the first comment row.
        a.binding.listView.getChildAt(1).findViewById(R.id.item_topic_reply_icon).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void voteOnce() {
        Answer<Topic> t = new Answer<>();
        // The last argument lists the vote options; three strings make three option rows in the
        // header.
        CloudApi.publishTopic(group, "Pick", "which?", null, Topic.TopicClass.NORMAL.getValue(), null, null, Arrays.asList("red", "blue", "green"), t);
        TopicDetailActivity a = open(t.await());
        LinearLayout votes = (LinearLayout) a.headerView.findViewById(R.id.item_topiclist_vote);
        assertEquals(3, votes.getChildCount());
        votes.getChildAt(1).performClick();
        // With one vote cast, the chosen option holds the whole share, 1 of 1 votes or 100%, and
        // each other option 0 of 1.
        waitFor(() -> "100%".equals(((TextView) votes.getChildAt(1).findViewById(R.id.progress_text)).getText().toString()));
        assertEquals("0%", ((TextView) votes.getChildAt(0).findViewById(R.id.progress_text)).getText().toString());
        // A voted row stops taking clicks, so the same user cannot vote twice from this screen.
        assertFalse(votes.getChildAt(1).isClickable());
        layout(a);
        ViewGroup row = (ViewGroup) votes.getChildAt(1);
        // Each part of the voted row must be laid out with a height and lie within the row's top
        // and bottom.
        for (int id : new int[]{R.id.content, R.id.progress, R.id.progress_text}) { // each within the row
            View shown = row.findViewById(id);
            Rect bounds = new Rect(0, 0, shown.getWidth(), shown.getHeight());
            // Converts the child's own rectangle into the row's coordinates so it can be compared
            // with the row height.
            row.offsetDescendantRectToMyCoords(shown, bounds);
            assertTrue(bounds.height() > 0 && bounds.top >= 0 && bounds.bottom <= row.getHeight());
        }
        // The test expects the vote to leave exactly one comment on the topic as well.
        waitFor(() -> CloudApi.getTopicComments(a.topic, 0, 10).size() == 1);
        Answer<Topic> back = new Answer<>();
        CloudApi.findTopicAsync(a.topic.getObjectId(), back);
        assertTrue(back.await().isVoted(user));
        // Option index 1, the one clicked, must be counted once on a freshly loaded copy of the
        // topic.
        assertEquals(1, back.result.getVoteList().get(1).getTimes());
    }

    @Test
    public void likeThenUnlike() {
        Topic topic = publish(group, "Like me");
        TopicDetailActivity a = open(topic);
        a.headerView.findViewById(R.id.topic_detail_like).performClick();
        // The count changes on screen at once, before the save finishes, which is why the server
        // value is polled afterwards.
        assertEquals("1", ((TextView) a.headerView.findViewById(R.id.item_topic_like_count)).getText().toString());
        waitFor(() -> CloudApi.getUserTopics(user, 0, 1).get(0).getLikeNum() == 1);
        // A fresh screen must read the like back from the server and show the button selected.
        TopicDetailActivity again = open(topic);
        View like = again.headerView.findViewById(R.id.topic_detail_like);
        assertTrue(like.isSelected());
        like.performClick();
        assertEquals("0", ((TextView) again.headerView.findViewById(R.id.item_topic_like_count)).getText().toString());
        waitFor(() -> CloudApi.getUserTopics(user, 0, 1).get(0).getLikeNum() == 0);
    }

    /**
     * Each file holds its own name as bytes, giving a small non-empty file at a real path.
     */
    String photo(String name) throws Exception {
        File f = folder.newFile(name);
        Files.write(f.toPath(), name.getBytes(StandardCharsets.UTF_8));
        return f.getPath();
    }

    @Test
    public void postTopicWithPhotosInAPickedGroup() throws Exception {
        NewTopicActivity a = Robolectric.buildActivity(NewTopicActivity.class).setup().get();
        a.findViewById(R.id.group).performClick();
        // Tapping the group field starts the picker for a result; the intent is kept so the reply
        // can be routed back to this screen.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        SelectTopicGroupkActivity s = Robolectric.buildActivity(SelectTopicGroupkActivity.class, pick).setup().get();
        waitFor(() -> s.groupAdapter != null);
        s.groupListView.performItemClick(null, 0, 0);
        // The picker ends with result code 727 and the group in its result intent, which is passed
        // on unchanged to the form.
        assertEquals(727, shadowOf(s).getResultCode());
        shadowOf(a).receiveResult(pick, 727, shadowOf(s).getResultIntent());
        assertEquals("Cats", a.binding.themeName.getText().toString());

        GridView grid = (GridView) a.findViewById(R.id.a_send_topic_gridview);
        // Item 0 of the empty photo grid is the add tile, which opens SelectPictureActivity.
        grid.performItemClick(null, 0, 0);
        Intent photos = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SelectPictureActivity.class.getName(), photos.getComponent().getClassName());
        // The picker hands its choice back through the static Constants.mSelectedImage list, not
        // through the intent, so the test fills that list and returns result code 2 with no data.
        Constants.mSelectedImage.add(photo("a.jpg"));
        Constants.mSelectedImage.add(photo("b.png"));
        shadowOf(a).receiveResult(photos, 2, null);
        // Two photos plus the add tile make three grid items.
        assertEquals(3, grid.getAdapter().getCount());
        a.binding.title.setText("My cats");
        a.binding.content.setText("two photos");
        a.findViewById(R.id.navi_right_btn).performClick();
        // Posting saves off the main thread; the form finishes with RESULT_OK once it is done.
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The group's topics come newest first, so index 0 is the one just posted.
        Topic topic = CloudApi.getGroupTopics(group, 0, 10).get(0);
        assertEquals("My cats", topic.getTitle());
        assertEquals(2, topic.getPhotos().size());
    }

    @Test
    public void postVoteWithOptions() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Starting with a group skips the picker; 1250 is the request code under which the host
        // waits for the result.
        NewTopicActivity.startWithGroup(host, group, 1250);
        NewTopicActivity a = Robolectric.buildActivity(NewTopicActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        LinearLayout options = a.binding.voteContainer;
        a.binding.newVoteItem.performClick();
        a.binding.newVoteItem.performClick();
        // Two taps on add-option bring the form to four option rows, after which the add button
        // hides.
        assertEquals(4, options.getChildCount());
        assertEquals(View.INVISIBLE, a.binding.newVoteItem.getVisibility());
        ((EditText) options.getChildAt(0)).setText("tea");
        ((EditText) options.getChildAt(2)).setText("coffee");
        a.binding.content.setText("which drink?");
        a.findViewById(R.id.navi_right_btn).performClick();
        waitFor(a::isFinishing);
        Topic topic = CloudApi.getGroupTopics(group, 0, 10).get(0);
        // Only the filled options, tea at index 0 and coffee at 2, are kept; the blank ones are
        // dropped, so coffee moves to index 1 of two.
        assertTrue(topic.isVote());
        assertEquals("coffee", topic.getVoteList().get(1).getContent());
        assertEquals(2, topic.getVoteList().size());
    }

    @Test
    public void createGroupThenPickIt() throws Exception {
        // Built without an intent, the picker still loads groups; its right navigation button
        // starts the group creator for a result.
        SelectTopicGroupkActivity s = Robolectric.buildActivity(SelectTopicGroupkActivity.class).setup().get();
        waitFor(() -> s.groupAdapter != null);
        s.findViewById(R.id.navi_right_btn).performClick();
        Intent create = shadowOf(s).getNextStartedActivityForResult().intent;
        NewTopicGroupActivity g = Robolectric.buildActivity(NewTopicGroupActivity.class, create).setup().get();
        g.findViewById(R.id.my_image_view).performClick();
        Intent pick = shadowOf(g).getNextStartedActivityForResult().intent;
        // As with posting, the chosen cover goes through Constants.mSelectedImage; result code 2
        // then makes the creator start a crop step.
        Constants.mSelectedImage.add(photo("cover.jpg"));
        shadowOf(g).receiveResult(pick, 2, null);
        Intent crop = shadowOf(g).getNextStartedActivityForResult().intent;
        // The crop result names the cropped file under KEY_CROP_IMAGE; the creator uploads it and
        // sets selectedImage when done.
        shadowOf(g).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("KEY_CROP_IMAGE", photo("cropped.jpg")));
        waitFor(() -> g.selectedImage != null);
        g.titleEdit.setText("Dogs");
        g.introEdit.setText("All about dogs");
        g.findViewById(R.id.create_group).performClick();
        waitFor(g::isFinishing);
        // Handing the creator's result back makes the picker finish with 727 and the new group, so
        // the group is picked at once.
        shadowOf(s).receiveResult(create, shadowOf(g).getResultCode(), null);
        assertEquals(727, shadowOf(s).getResultCode());
        TopicGroup picked = shadowOf(s).getResultIntent().getParcelableExtra("KEY_PARCERBLE_TOPIC_GROUP");
        assertEquals("Dogs", picked.getName());
        assertEquals("All about dogs", picked.getDes());
        // The group's photo is the url of the uploaded cover.
        assertEquals(g.selectedImage.url, picked.getPhoto());
    }

    @Test
    public void groupDetailListsTopicsAndIsRecent() {
        publish(group, "In the group");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicGroupDetailActivity.class)
                .putExtra("KEY_PARCERBLE_TOPIC_GROUP", group);
        TopicGroupDetailActivity a = Robolectric.buildActivity(TopicGroupDetailActivity.class, intent).setup().get();
        // Opening a group both loads its topics and records it in the user's recent groups, each
        // asynchronously, so the test waits for both.
        waitFor(() -> a.adapter.getDataCount() == 1 && !UserApi.getRecentGroups().isEmpty());
        assertEquals("All about cats", ((TextView) a.findViewById(R.id.content)).getText().toString());
        // The opened group is the first, most recent entry.
        assertEquals(group, UserApi.getRecentGroups().get(0));
    }

    @Test
    public void listMyTopics() {
        publish(group, "one");
        publish(group, "two");
        MyTopicActivity a = Robolectric.buildActivity(MyTopicActivity.class).setup().get();
        waitFor(() -> a.adapter != null);
        assertEquals(2, a.adapter.getDataCount());
        // Newest first: the later post is at index 0.
        assertEquals("two", a.topics.get(0).getTitle());
    }

    @Test
    public void commentsArePaged() {
        Topic topic = publish(group, "Busy");
        for (String text : new String[]{"c1", "c2", "c3"}) {
            comment(topic, text);
        }
        int size = LoadMoreAdapter.pageSize;
        // pageSize is static and read by every adapter, so it is set to 2 for this test only and
        // restored in finally; with three comments the first page holds two.
        LoadMoreAdapter.pageSize = 2;
        try {
            TopicDetailActivity a = open(topic);
            assertEquals(2, a.commentAdapter.getItems().size());
            List<Thread> appenders = new ArrayList<>();
            // A list that records the thread of each addAll replaces the adapter's items, so the
            // test can see where the next page is appended.
            a.commentAdapter.setItems(new ArrayList<TopicComment>(a.commentAdapter.getItems()) {
                @Override public boolean addAll(Collection<? extends TopicComment> page) {
                    appenders.add(Thread.currentThread());
                    return super.addAll(page);
                }
            });
            LoadMoreHolder footer = (LoadMoreHolder) a.commentAdapter.createMoreHolder();
            footer.loadMore(); // as when the list reaches the footer
            // The footer's data is polled until it reaches 1, the value the test treats as the end
            // of this load.
            waitFor(() -> footer.getData() == 1);
            assertEquals("c3", a.commentAdapter.getItems().get(2).getContent());
            assertEquals(Arrays.asList(Thread.currentThread()), appenders); // on the main thread
        } finally {
            LoadMoreAdapter.pageSize = size;
        }
    }

    @Test
    public void votedTopicShowsTruncatedShares() throws Exception {
        Answer<Topic> t = new Answer<>();
        CloudApi.publishTopic(group, "Pick", "which?", null, Topic.TopicClass.NORMAL.getValue(), null, null, Arrays.asList("red", "blue"), t);
        Topic topic = t.await();
        // Options get 1 and 2 votes, 3 in all, and the user is marked as having voted so the
        // shares are shown.
        for (int i = 0; i < 2; i++) {
            topic.getVoteList().get(i).setTimes(i + 1);
            topic.getVoteList().get(i).save();
        }
        topic.addUnique(Topic.VOTE_USERS, user);
        topic.save();
        LinearLayout votes = (LinearLayout) open(topic).headerView.findViewById(R.id.item_topiclist_vote);
        waitFor(() -> votes.getChildCount() == 2);
        // Shares are truncated, not rounded: 1 of 3 is 33.3 and shows 33%, 2 of 3 is 66.7 and
        // shows 66%.
        assertEquals("33%", ((TextView) votes.getChildAt(0).findViewById(R.id.progress_text)).getText().toString());
        assertEquals("66%", ((TextView) votes.getChildAt(1).findViewById(R.id.progress_text)).getText().toString());
    }

    @Test
    public void titleAndContentAreCapped() {
        NewTopicActivity a = Robolectric.buildActivity(NewTopicActivity.class).setup().get();
        // Forty characters are typed into a title that keeps 30; the counter shows the kept length
        // over the cap.
        a.binding.title.setText(new String(new char[40]).replace('\0', 't'));
        assertEquals(30, a.binding.title.length());
        assertEquals("30/30", a.titleProgress.getText().toString());
        // 1200 characters against a content cap of 1000.
        a.binding.content.setText(new String(new char[1200]).replace('\0', 'c'));
        assertEquals(1000, a.binding.content.length());
        assertEquals("1000/1000", a.contentProgress.getText().toString());
    }
}
