package com.dorralor.kittygirl.view;

import static com.dorralor.kittygirl.JobTestSupport.host;
import static com.dorralor.kittygirl.JobTestSupport.png;
import static com.dorralor.kittygirl.JobTestSupport.signUp;
import static com.dorralor.kittygirl.JobTestSupport.upload;
import static com.dorralor.kittygirl.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.avos.avoscloud.AVQuery;
import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.api.QiniuUploader;
import com.dorralor.kittygirl.data.Diary;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.Pager;
import com.dorralor.kittygirl.data.PagerTemp;
import com.dorralor.kittygirl.view.fragment.ArticleDiaryFragment;
import com.dorralor.kittygirl.view.fragment.PhotoDiaryFragment;
import com.dorralor.kittygirl.view.fragment.ReadFragment;
import com.dorralor.kittygirl.view.fragment.ReadManagerFragment;

import java.io.File;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The reading screens, inside a host activity or started by explicit intent. */
@RunWith(RobolectricTestRunner.class)
public class ReadingScreensTest {

    static Pager pager(MyUser user, int type, String content) throws Exception {
        Pager pager = new Pager();
        pager.setPubUser(user);
        pager.setType(type);
        pager.setContent(content);
        pager.setPhotos(Collections.singletonList(upload(Color.GREEN)));
        pager.setPublishDate(20240101);
        return pager;
    }

    @Test
    public void recommendedPagerShowsAPublishedPager() throws Exception {
        pager(signUp("read@example.cn"), Pager.TYPE_PHOTO, "first light").save();
        final FragmentActivity host = host(new ReadFragment());
        waitFor(() -> host.findViewById(R.id.f_photo_diay_content) != null);
        assertEquals("first light", ((TextView) host.findViewById(R.id.f_photo_diay_content)).getText().toString());
    }

    @Test
    public void likeOnAPhotoDiaryReachesThePagerAndTheDiary() throws Exception {
        final MyUser user = signUp("like@example.cn");
        Diary diary = new Diary();
        diary.setPubUser(user);
        diary.save();
        final Pager pager = pager(user, Pager.TYPE_DIARY, "a photo diary");
        pager.setDiary(diary);
        pager.save();
        PhotoDiaryFragment page = new PhotoDiaryFragment();
        page.setPager(pager);
        final FragmentActivity host = host(page);
        waitFor(() -> host.findViewById(R.id.like) != null);
        host.findViewById(R.id.like).performClick();

        waitFor(() -> CloudApi.getRecommendedPagers().get(0).getLikeNum() == 1
                && CloudApi.getDiaries(user, 0, 1).get(0).getLikeNum() == 1);
        assertEquals(user, pager.findLiker().getQuery().find().get(0));
    }

    @Test
    public void likeThenUnlikeOnAnArticleDiary() throws Exception {
        final MyUser user = signUp("article@example.cn");
        final Pager pager = pager(user, Pager.TYPE_ARTICLE, "an article");
        pager.save();
        ArticleDiaryFragment page = new ArticleDiaryFragment();
        page.setPager(pager);
        final FragmentActivity host = host(page);
        waitFor(() -> host.findViewById(R.id.like) != null);
        host.findViewById(R.id.like).performClick();
        waitFor(() -> CloudApi.getRecommendedPagers().get(0).getLikeNum() == 1);
        assertEquals(user, pager.findLiker().getQuery().find().get(0));
        host.findViewById(R.id.like).performClick();
        waitFor(() -> CloudApi.getRecommendedPagers().get(0).getLikeNum() == 0);
        assertEquals("0", ((TextView) host.findViewById(R.id.likenum)).getText().toString());
        assertTrue(pager.findLiker().getQuery().find().isEmpty());
    }

    @Test
    public void applicationBecomesAPagerTempInTheReviewQueue() throws Exception {
        signUp("apply@example.cn");
        File crop = png(Color.BLACK);
        final StackActivity activity = Robolectric.buildActivity(StackActivity.class,
                StackActivity.createIntent(1560).putExtra("KEY_CROP_IMAGE", crop.getPath())).setup().get();
        waitFor(() -> activity.findViewById(R.id.apply) != null && activity.findViewById(R.id.apply).isEnabled());
        ((EditText) activity.findViewById(R.id.f_photo_diay_content)).setText("my sunny day");
        activity.findViewById(R.id.apply).performClick();

        waitFor(activity::isFinishing);
        PagerTemp applied = CloudApi.getPagerTemps(0, 20).get(0);
        assertEquals("my sunny day", applied.getContent());
        assertTrue(applied.getPhotos().get(0).startsWith(QiniuUploader.cdnUrl()));
    }

    /** Puts one application in the review queue and opens the queue on it. */
    static FragmentActivity openQueue() throws Exception {
        PagerTemp applied = new PagerTemp();
        applied.setPubUser(signUp("editor@example.cn"));
        applied.setType(Pager.TYPE_PHOTO);
        applied.setContent("judge me");
        applied.setPubType(0);
        applied.save();
        final FragmentActivity host = host(new ReadManagerFragment());
        waitFor(() -> host.findViewById(R.id.pass) != null);
        return host;
    }

    @Test
    public void passingPublishesAPagerForTheChosenDate() throws Exception {
        openQueue().findViewById(R.id.pass).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(2024, 4, 20);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> CloudApi.getPagerTemps(0, 20).isEmpty());
        AVQuery<Pager> published = AVQuery.getQuery(Pager.class);
        published.whereEqualTo(Pager.PUBLISH_DATE, 20240520);
        assertEquals("judge me", published.find().get(0).getContent());
    }

    @Test
    public void killingLeavesTheQueue() throws Exception {
        final FragmentActivity host = openQueue();
        host.findViewById(R.id.kill).performClick();

        waitFor(() -> ((TextView) host.findViewById(R.id.state)).getText().toString().endsWith("500"));
        assertTrue(CloudApi.getPagerTemps(0, 20).isEmpty());
    }
}
