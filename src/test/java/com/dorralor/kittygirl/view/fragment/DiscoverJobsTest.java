/*
 * Robolectric tests of the Discover tab's two lists, voice posts and the photo wall, and the
 * screens they open: recording, tagging, posting and the picture picker. Posts are made through
 * the uploader and CloudApi, then approveLatest sets recom on the newest topic of that class,
 * since the lists are expected to show recommended topics only. openDiscover builds a main screen,
 * stores it in the static main field whose started intents the tests read, and returns the
 * fragment at FragmentFactory position 1. Child fragments 0 and 1 of that fragment are the voice
 * list and the photo wall.
 */
package com.dorralor.kittygirl.view.fragment;

import static com.dorralor.kittygirl.JobTestSupport.emoticons;
import static com.dorralor.kittygirl.JobTestSupport.signUp;
import static com.dorralor.kittygirl.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.avos.avoscloud.AVQuery;
import com.dorralor.kittygirl.JobTestSupport.Answer;
import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.api.ImageBean;
import com.dorralor.kittygirl.api.QiniuUploader;
import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.helper.FileUtils;
import com.dorralor.kittygirl.helper.PlayerState;
import com.dorralor.kittygirl.recorder.AudioRecorder;
import com.dorralor.kittygirl.services.RecorderService;
import com.dorralor.kittygirl.view.MainActivity;
import com.dorralor.kittygirl.view.PostPhotoActivity;
import com.dorralor.kittygirl.view.RecordActivity;
import com.dorralor.kittygirl.view.SelectPictureActivity;
import com.dorralor.kittygirl.view.TagEditorActivity;
import com.dorralor.kittygirl.view.widget.TagGroup;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The Discover tab's jobs: voice posts, recording, the photo wall, posting and picking photos. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {

    static File tempFile(String suffix) throws Exception {
        File file = File.createTempFile("discover", suffix);
        // Three bytes give the uploader a non-empty file; createTempFile places it in the system
        // temp folder.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    /** Passes review: the newest topic of the class is recommended, so the lists show it. */
    static Topic approveLatest(Topic.TopicClass topicClass) throws Exception {
        // Topics of the class are sorted newest first, so getFirst returns the one just posted;
        // the query runs synchronously.
        Topic topic = AVQuery.getQuery(Topic.class).whereEqualTo("topicClass", topicClass.getValue()).orderByDescending("createdAt").getFirst();
        topic.put("recom", 1);
        topic.save();
        return topic;
    }

    /**
     * Static so the tests can take intents started by the screen openDiscover built; each call
     * replaces it.
     */
    static MainActivity main;

    /** The Discover tab of a started main screen. */
    static DiscoverFragment openDiscover() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment is created and attached later, so the test waits until it exists and has a
        // view.
        waitFor(() -> FragmentFactory.get(1) != null && FragmentFactory.get(1).getView() != null);
        return (DiscoverFragment) FragmentFactory.get(1);
    }

    static View row(SwipeRefreshLayout layout, int position) {
        // Child 1 of the refresh layout is the RecyclerView.
        RecyclerView list = (RecyclerView) layout.getChildAt(1);
        // Idling lets the RecyclerView bind its rows, so a holder exists for the position.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void postVoice() throws Exception {
        Answer<ImageBean> upload = new Answer<>();
        QiniuUploader.getInstance().uploadFile(tempFile(".amr"), "audio", upload);
        Answer<Topic> post = new Answer<>();
        // Publishes the uploaded clip as an anonymous topic with a length of 3 seconds.
        CloudApi.publishAnonymousTopic(null, upload.await().url, 3, post);
        post.await();
        approveLatest(Topic.TopicClass.ANONYMOUS);
    }

    @Test
    public void playVoicePost() throws Exception {
        signUp("voice@example.cn");
        postVoice();
        // Longer than the wave, whose animation moves the clock on.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));

        AnonymousFragment voices = (AnonymousFragment) openDiscover().getChildFragmentManager().getFragments().get(0);
        waitFor(() -> voices.adapter != null && voices.adapter.getDataCount() == 1);
        View play = row(voices.refreshLayout, 0).findViewById(R.id.play);
        play.performClick();
        // Playback starts once the clip is ready; the play count on the server is then expected to
        // reach 1.
        waitFor(() -> voices.helper.getState() == PlayerState.PLAYING_STATE);
        waitFor(() -> CloudApi.getAnonymousTopics(0, 10).get(0).getInt("play_num") == 1);
        play.performClick();
        // A second tap on the playing row stops it.
        assertEquals(PlayerState.IDLE_STATE, voices.helper.getState());
        play.performClick(); // the clip is cached now, so it plays at once
        assertEquals(PlayerState.PLAYING_STATE, voices.helper.getState());
    }

    @Test
    public void recordVoicePost() throws Exception {
        // AudioRecorder keeps its single instance in a static field; clearing it by reflection
        // makes getInstance build a new one for this test.
        Field instance = AudioRecorder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null); // the recorder keeps the context of the test that made it
        signUp("singer@example.cn");
        postVoice(); // a list with content refreshes by swiping
        DiscoverFragment discover = openDiscover();
        discover.getView().findViewById(R.id.f_look_sendtopic).performClick();
        ActivityController<RecordActivity> screen = Robolectric.buildActivity(RecordActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        RecordActivity record = screen.get();
        assertEquals(View.GONE, record.findViewById(R.id.play_btn).getVisibility()); // nothing to play yet

        record.findViewById(R.id.action).performClick();
        // The tap only sends an intent to RecorderService; Robolectric does not run services on
        // its own, so the test builds it from that intent and delivers the command with start id
        // 1.
        ServiceController<RecorderService> service = Robolectric.buildService(RecorderService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        // The recorder must report state 1 once the service has handled the start.
        assertEquals(1, AudioRecorder.getInstance().getState());
        Thread.sleep(4100); // the recorder measures by the wall clock; uploads take 4 s or more
        // The real sleep moves the recorder's wall clock; idling the looper by the same span moves
        // the scheduled UI work forward too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        record.findViewById(R.id.action).performClick();
        // The second tap stops recording; the same service gets the new intent with start id 2.
        service.withIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).startCommand(0, 2);
        assertEquals(View.VISIBLE, record.findViewById(R.id.play_btn).getVisibility());
        // Kept so the test can check after posting that the recording was deleted.
        File file = AudioRecorder.getInstance().getRecordFile();

        record.findViewById(R.id.done).performClick();
        waitFor(record::isFinishing);
        // Running the lifecycle through destroy is what should detach the screen from the
        // recorder.
        screen.pause().stop().destroy();
        Field listener = AudioRecorder.class.getDeclaredField("listener");
        listener.setAccessible(true);
        assertEquals(null, listener.get(AudioRecorder.getInstance())); // the recorder lets go of the screen
        assertEquals(false, file.exists());
        Topic topic = approveLatest(Topic.TopicClass.ANONYMOUS);
        assertTrue(topic.getAudioTime() >= 4); // wall-clock seconds: at least the 4.1 s slept
        AnonymousFragment voices = (AnonymousFragment) discover.getChildFragmentManager().getFragments().get(0);
        // onRefresh reloads the list directly, in place of the swipe.
        voices.onRefresh();
        waitFor(() -> voices.adapter.getDataCount() == 2);
    }

    static void postPhoto(String content) throws Exception {
        Answer<ImageBean> upload = new Answer<>();
        QiniuUploader.getInstance().uploadFile(tempFile(".jpg"), "photo", upload);
        Answer<Topic> post = new Answer<>();
        // A photo show topic has no group or title; the single uploaded image is its photo list.
        CloudApi.publishTopic(null, null, content, Collections.singletonList(upload.await()), Topic.TopicClass.PHOTOSHOW.getValue(), null, null, null, post);
        post.await();
        approveLatest(Topic.TopicClass.PHOTOSHOW);
    }

    @Test
    public void likePhoto() throws Exception {
        MyUser user = signUp("fan@example.cn");
        postPhoto("my cat");
        PhotoShowFragment wall = (PhotoShowFragment) openDiscover().getChildFragmentManager().getFragments().get(1);
        waitFor(() -> wall.adapter != null && wall.adapter.getDataCount() == 1);
        // The like panel of the first row toggles the like on each tap.
        View like = row(wall.refreshLayout, 0).findViewById(R.id.like_panel);
        like.performClick();
        waitFor(() -> CloudApi.getPhotoShowTopics(0, 10).get(0).getLikeNum() == 1);
        // The liker list on the server must hold exactly the signed-up user.
        assertEquals(Collections.singletonList(user), CloudApi.getPhotoShowTopics(0, 10).get(0).getLiker());
        like.performClick();
        waitFor(() -> CloudApi.getPhotoShowTopics(0, 10).get(0).getLikeNum() == 0);
        assertEquals(0, CloudApi.getPhotoShowTopics(0, 10).get(0).getLiker().size());
    }

    @Test
    public void postPhotoWithTags() throws Exception {
        signUp("painter@example.cn");
        postPhoto("an older one"); // a wall with content refreshes by swiping
        DiscoverFragment discover = openDiscover();
        ((android.support.v4.view.ViewPager) discover.getView().findViewById(R.id.pager)).setCurrentItem(1, false);
        discover.getView().findViewById(R.id.f_look_sendtopic).performClick();
        // With the photo page shown, the send button opens SelectPictureActivity rather than the
        // recorder.
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectPictureActivity.class.getName(), pick.getComponent().getClassName());
        Constants.mSelectedImage.add(tempFile(".jpg").getPath()); // what the picker leaves
        // Even a cancelled result leads on to the post screen here, since the picked path is read
        // from Constants.mSelectedImage, filled just before.
        shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);
        PostPhotoActivity post = Robolectric.buildActivity(PostPhotoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        post.findViewById(R.id.tag).performClick();
        Intent tagIntent = shadowOf(post).getNextStartedActivity();
        TagEditorActivity editor = Robolectric.buildActivity(TagEditorActivity.class, tagIntent).setup().get();
        TagGroup tags = (TagGroup) editor.findViewById(R.id.tag_group);
        for (String tag : new String[]{"cat", "sun"}) {
            // The last child of the tag group is its input box; done turns its text into a tag and
            // a new empty input becomes last.
            EditText input = (EditText) tags.getChildAt(tags.getChildCount() - 1);
            input.setText(tag);
            input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
        editor.findViewById(R.id.navi_right_btn).performClick();
        // The editor's result, carrying both tags, goes back to the post screen.
        shadowOf(post).receiveResult(tagIntent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        ((TextView) post.findViewById(R.id.edit)).setText("sunny day[em_001]");
        post.findViewById(R.id.post).performClick();
        waitFor(post::isFinishing);

        approveLatest(Topic.TopicClass.PHOTOSHOW);
        PhotoShowFragment wall = (PhotoShowFragment) discover.getChildFragmentManager().getFragments().get(1);
        wall.onRefresh();
        waitFor(() -> wall.adapter.getDataCount() == 2);
        // Each tag is shown followed by two spaces, the last one included.
        assertEquals("cat  sun  ", ((TextView) row(wall.refreshLayout, 0).findViewById(R.id.tag)).getText().toString());
        // The content keeps the emoticon code as text, while the row is expected to draw it as one
        // emoticon.
        assertEquals("sunny day[em_001]", ((TextView) row(wall.refreshLayout, 0).findViewById(R.id.item_topic_content)).getText().toString());
        assertEquals(1, emoticons(row(wall.refreshLayout, 0), R.id.item_topic_content));
    }

    @Test
    public void pickPicturesWithinTheLimit() throws Exception {
        // Four images in two folders: one in DCIM/Camera and three in Pictures.
        String[][] pictures = {{"DCIM/Camera/", "a.jpg"}, {"Pictures/", "b.jpg"}, {"Pictures/", "c.png"}, {"Pictures/", "d.jpg"}};
        for (String[] picture : pictures) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, picture[0]);
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, picture[1]);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        // The selection list is static and shared between tests, so it is emptied first.
        Constants.mSelectedImage.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPictureActivity.class).putExtra("KEY_SELECTPIC_LIMIT", 2);
        SelectPictureActivity picker = Robolectric.buildActivity(SelectPictureActivity.class, intent).setup().get();
        RecyclerView grid = (RecyclerView) picker.findViewById(R.id.id_gridView);
        // Position 0 of the grid is the camera tile, so more than one item means the first
        // folder's pictures have loaded.
        waitFor(() -> grid.getAdapter().getItemCount() > 1); // the camera tile and the first folder

        picker.findViewById(R.id.id_choose_dir).performClick();
        ListView folders = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id_list_dir);
        shadowOf(Looper.getMainLooper()).idle();
        // The folder order is not fixed, so the index of the Pictures folder is found from the
        // name of the first entry.
        int pictureFolder = folders.getAdapter().getItem(0).toString().startsWith("Pictures") ? 0 : 1;
        shadowOf(folders).performItemClick(pictureFolder);
        assertEquals("Pictures", ((TextView) picker.findViewById(R.id.a_select_dir)).getText().toString());
        // The camera tile plus the three pictures of that folder.
        assertEquals(4, grid.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 1; i <= 3; i++) {
            // Three taps against a limit of 2: the first two are kept and the third only shows the
            // toast.
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        assertEquals(2, Constants.mSelectedImage.size());
        assertTrue(Constants.mSelectedImage.get(1).contains("/Pictures/"));
        assertEquals("至多选择 2 张", ShadowToast.getTextOfLatestToast());

        // A second picker on the same intent tests the camera path.
        ActivityController<SelectPictureActivity> camera = Robolectric.buildActivity(SelectPictureActivity.class, intent).setup();
        camera.get().takePhoto();
        Intent shot = shadowOf(camera.get()).getNextStartedActivityForResult().intent;
        camera.recreate(); // while the camera app is in front
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test creates the photo where the camera would, at the name taken from the output uri
        // in the started intent.
        File photo = new File(FileUtils.getDirectory(RuntimeEnvironment.getApplication(), null), output.getLastPathSegment());
        assertTrue(photo.createNewFile());
        // After recreation the screen must still know where the photo was written, so its path
        // enters the selection.
        shadowOf(camera.get()).receiveResult(shot, Activity.RESULT_OK, null);
        assertTrue(Constants.mSelectedImage.contains(photo.getAbsolutePath()));
    }
}
