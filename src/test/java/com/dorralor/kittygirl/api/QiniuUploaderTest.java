/*
 * Checks QiniuUploader's three upload paths: raw bytes under a key prefix, a batch of photo files,
 * and a single photo path, each of which reports through a callback. Returned URLs are checked
 * against cdnUrl(), and the byte upload is fetched back with DownloadManager to compare contents.
 * The photo tests read the callback's outcome straight after the call, so they rely on the
 * uploader having answered before it returns.
 */
package com.dorralor.kittygirl.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorralor.kittygirl.JobTestSupport.Answer;
import com.dorralor.kittygirl.download.DownloadManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Uploads go to the local store that the CDN setting (set by the pom for tests) points at. */
@RunWith(RobolectricTestRunner.class)
public class QiniuUploaderTest {
    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void uploadedBytesComeBackFromTheirUrl() throws Exception {
        byte[] page = "<html><body>share</body></html>".getBytes(StandardCharsets.UTF_8);
        Answer<String> url = new Answer<>();
        QiniuUploader.getInstance().uploadBytes(page, "share/topic", url);

        String got = url.await();
        // The URL is cdnUrl() plus the prefix, a slash and a name the uploader picks; the URL
        // doubles as the failure message.
        assertTrue(got, got.startsWith(QiniuUploader.cdnUrl() + "share/topic/"));
        File file = DownloadManager.downloadFile(got);
        // Downloading the URL back and comparing bytes proves that the stored file is the uploaded
        // page.
        assertArrayEquals(page, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void photosComeBackInTheirOrder() throws Exception {
        List<String> paths = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.png", "c.gif"}) {
            File photo = folder.newFile(name);
            Files.write(photo.toPath(), name.getBytes(StandardCharsets.UTF_8));
            paths.add(photo.getPath());
        }
        List<List<ImageBean>> got = new ArrayList<>();
        // "42" becomes the key prefix for every photo in the batch.
        QiniuUploader.getInstance().uploadPhotos(paths, "42", new MultiUploadCallback() {
            @Override
            protected void onAllUploaded(List<ImageBean> beans) {
                got.add(beans);
            }
        });

        // got is read right after uploadPhotos returns, so onAllUploaded must already have run, or
        // get(0) throws.
        List<ImageBean> beans = got.get(0);
        assertEquals(3, beans.size());
        String[] endings = {".jpg", ".png", ".gif"};
        for (int i = 0; i < 3; i++) {
            // Beans come back in the order of the paths, and each key keeps its file's extension
            // after the "42/" prefix.
            assertTrue(beans.get(i).key, beans.get(i).key.startsWith("42/") && beans.get(i).key.endsWith(endings[i]));
            // Each URL is exactly cdnUrl() followed by the key.
            assertEquals(QiniuUploader.cdnUrl() + beans.get(i).key, beans.get(i).url);
        }
    }

    @Test
    public void missingPhotoReachesOnFailure() {
        Answer<ImageBean> answer = new Answer<>();
        // The path names a file that was never created in the folder.
        QiniuUploader.getInstance().uploadPhotoPath(new File(folder.getRoot(), "gone.jpg").getPath(), "42", answer);

        // A failure leaves the result null and sets the error instead.
        assertNull(answer.result);
        assertNotNull(answer.error);
    }
}
