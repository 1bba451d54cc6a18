package com.dorralor.kittygirl.view;

import static com.dorralor.kittygirl.JobTestSupport.comment;
import static com.dorralor.kittygirl.JobTestSupport.emoticons;
import static com.dorralor.kittygirl.JobTestSupport.find;
import static com.dorralor.kittygirl.JobTestSupport.publish;
import static com.dorralor.kittygirl.JobTestSupport.shows;
import static com.dorralor.kittygirl.JobTestSupport.signUp;
import static com.dorralor.kittygirl.JobTestSupport.waitFor;
import static com.dorralor.kittygirl.view.StartJobsTest.openTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.database.MessageDao;
import com.dorralor.kittygirl.view.fragment.FragmentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A comment on my topic reaches my Messages tab through the push. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    @Test
    public void commentOnMyTopicReachesMyMessagesTab() throws Exception {
        MyUser author = signUp("author@example.cn");
        author.setClientId(com.igexin.sdk.PushManager.getInstance().getClientid(RuntimeEnvironment.getApplication())); // as a log-in on this device does
        author.save();
        Topic topic = publish(null, "My cat");
        comment(topic, "my own note"); // sends no push
        waitFor(() -> CloudApi.getDynamics(author.getObjectId(), 3, 0, 1).size() == 1); // past its push
        signUp("reader@example.cn");
        comment(topic, "lovely cat[em_001]");
        waitFor(() -> !MessageDao.loadAll().isEmpty());
        MainActivity main = openTab(2);
        ListView list = find(FragmentFactory.get(2).getView(), ListView.class);
        waitFor(() -> shows(list, "lovely cat"));
        assertFalse(shows(list, "my own note"));
        int row = list.getHeaderViewsCount();
        assertEquals(1, emoticons(list.getChildAt(row), R.id.item_topic_reply_content));
        list.performItemClick(list.getChildAt(row), row, 0);
        ShadowActivity.IntentForResult detail = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(TopicDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals(1, detail.requestCode);
    }
}
