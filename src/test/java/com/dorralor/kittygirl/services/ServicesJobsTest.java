/*
 * Runs the MMService crawler twice against a ForumServer that serves the /forum test resources on
 * the port of MMService.forumUrl(), then queries the stored topics, groups and users. The second
 * run repeats the same checks, so a rerun must add no topic, group or user. crawl builds and
 * starts the service, then pumps the main looper until the service's pageNumber reaches 11.
 */
package com.dorralor.kittygirl.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.avos.avoscloud.AVQuery;
import com.dorralor.kittygirl.api.QiniuUploader;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.data.TopicGroup;

import forum.ForumServer;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The crawler runs against the replacement forum (stubs/forum) that the pom's forum setting points at. */
@RunWith(RobolectricTestRunner.class)
public class ServicesJobsTest {
    /** Starts the crawler by explicit intent and waits until it has read its ten pages. */
    private static void crawl() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MMService.class);
        // startCommand(0, 1) delivers the intent with no flags and start id 1, which starts the
        // crawl.
        MMService service = Robolectric.buildService(MMService.class, intent).create().startCommand(0, 1).get();
        // Polls at most 1000 times with 10 ms sleeps, about ten seconds, idling the main looper
        // each time so callbacks posted by the crawler run.
        for (int i = 0; i < 1000 && service.pageNumber < 11; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the wait ran out first, pageNumber is still below 11 and the test fails here.
        assertEquals(11, service.pageNumber);
    }

    @Test
    public void crawlerRepostsEachPostOnceAndSkipsVoiceVotesAndFilteredPosts() throws Exception {
        // The port is parsed from forumUrl() so the server listens where the service will connect.
        ForumServer forum = new ForumServer(new File(getClass().getResource("/forum").toURI()),
                URI.create(MMService.forumUrl()).getPort());
        try {
            for (int run = 0; run < 2; run++) {
                crawl();
                List<String> jids = new ArrayList<>();
                AVQuery<Topic> topics = Topic.getQuery(Topic.class);
                // Including pubUser loads the publisher within the same query, so getNickName
                // below needs no extra fetch.
                topics.include("pubUser");
                for (Topic topic : topics.find()) {
                    jids.add(topic.getString("jid"));
                    assertEquals("g7", topic.getTopicGroupName());
                    assertEquals("n7", topic.getPubUser().getNickName());
                }
                // Sorting makes the comparison independent of query order; only posts 101 and 102
                // may be stored.
                jids.sort(null);
                assertEquals(Arrays.asList("101", "102"), jids);
                List<TopicGroup> groups = TopicGroup.getQuery(TopicGroup.class).find();
                // Both runs must leave one group, with its photo uploaded to the CDN, and one
                // user.
                assertEquals(1, groups.size());
                assertTrue(groups.get(0).getPhoto().startsWith(QiniuUploader.cdnUrl()));
                assertEquals(1, MyUser.getQuery(MyUser.class).count());
            }
        } finally {
            // The server is stopped even when an assertion fails, so its port is freed.
            forum.stop();
        }
    }
}
