/*
 * Shows one diary or note under a collapsing toolbar. Callers open it with startWithDiary, which
 * parks an already-loaded Diary in the static pendingDiary, or with startWithObjectId, which
 * passes only the id. onCreate takes and clears pendingDiary, binds the views, and then loadDiary
 * either renders at once or fetches the diary by id through CloudApi with a
 * DiaryDetailLoadListener built with this activity. showDiary picks one of four renderings from
 * the content type: an HTML string or a URL in the WebView, a DiaryContentAdapter for mixed text
 * and images, or plain text followed by a column of photo views. onOffsetChanged switches the
 * toolbar scrim on and off as the app bar passes 60 percent collapsed.
 */
package com.dorralor.kittygirl.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.api.image.ImageUrlBuilder;
import com.dorralor.kittygirl.data.ContentType;
import com.dorralor.kittygirl.data.Diary;
import com.dorralor.kittygirl.helper.DialogUtils;
import com.dorralor.kittygirl.helper.ImageLoader;
import com.dorralor.kittygirl.view.topicdetail.DiaryContentAdapter;

import fast.library.util.AppUtil;
import fast.library.util.DateUtil;
import fast.library.util.ViewUtil;

import java.util.List;

public class DiaryDetailActivity extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener {

    /**
     * A null id starts nothing. Only the id travels in the extra, so with pendingDiary empty,
     * onCreate finds diary null and loadDiary fetches the diary by this id.
     */
    public static void startWithObjectId(Activity activity, String objectId) {
        if (objectId != null) {
            Intent intent = new Intent(activity, DiaryDetailActivity.class);
            intent.putExtra("objectId", objectId);
            activity.startActivity(intent);
        }
    }

    /**
     * Hand-off slot between startWithDiary and the next onCreate, which copies it into diary and
     * resets it to null so a later launch does not reuse it. Because it is static, it holds at
     * most one diary for the whole process.
     */
    public static Diary pendingDiary;

    /**
     * True while the solid scrim is applied, so onOffsetChanged changes the scrim once per
     * threshold crossing instead of on every offset event.
     */
    private boolean scrimShown;
    private String objectId;
    private CollapsingToolbarLayout collapsingToolbar;
    private Toolbar toolbar;
    /**
     * Total scroll range of the app bar, read on the first offset callback and then cached; 0
     * means it has not been read yet.
     */
    private int maxScrollSize;
    private TextView createTimeText;
    private TextView contentText;
    private TextView typeText;
    private LinearLayout picContainer;
    private ImageView typeIcon;
    String typeName;
    public Diary diary;
    private LinearLayout textContainer;

    /**
     * Parks the diary in pendingDiary before starting, so onCreate can render it without a network
     * fetch. The id still goes in the extra, which loadDiary uses whenever diary is null.
     */
    public static void startWithDiary(Context context, Diary diary) {
        if(diary != null) {
            pendingDiary = diary;
            Intent i = new Intent(context, DiaryDetailActivity.class);
            i.putExtra("objectId", diary.getObjectId());
            context.startActivity(i);
        }
    }

    /**
     * The fetch is asynchronous, so when no diary is in hand, rendering happens later through
     * DiaryDetailLoadListener rather than here; the progress dialog covers the wait.
     */
    private void loadDiary() {
        if (diary == null) {
            DialogUtils.showProgressDialog(null, getSupportFragmentManager());
            objectId = getIntent().getStringExtra("objectId");
            CloudApi.findDiaryAsync(objectId, new DiaryDetailLoadListener(this));
        }
        else {
            showDiary();
        }
    }

    /**
     * Expects diary to be non-null and the views from onCreate to be bound.
     */
    final void showDiary() {
        createTimeText.setText(DateUtil.formatDateTime(diary.getCreatedAt()));

        // Only TYPE_NOTE gets the note label and icon; every other type value, including unknown
        // ones, is shown as a diary.
        if (diary.getType() == Diary.TYPE_NOTE) {
            typeName = AppUtil.getStringById(R.string.note);
            typeIcon.setImageResource(R.drawable.m_n);
        } else {
            typeName =  AppUtil.getStringById(R.string.diary);
            typeIcon.setImageResource(R.drawable.m_d);
        }

        typeText.setText(typeName);

        String contentType = diary.getContentType();
        // The ContentType constants are the receivers of equals, so a null content type falls
        // through to the plain-text branch without an exception.
        if(ContentType.HTML.equals(contentType)) {
            setupWebView();
            // The markup itself is the page content, decoded as UTF-8, with empty base and history
            // URLs.
            webView.loadDataWithBaseURL("", diary.getContent(), "text/html", "UTF-8", "");
            webView.setVisibility(View.VISIBLE);
            textContainer.setVisibility(View.GONE);
        }
        else if(ContentType.URL.equals(contentType)) {
            setupWebView();
            webView.loadUrl(diary.getContentUrl());
            webView.setVisibility(View.VISIBLE);
            textContainer.setVisibility(View.GONE);
        }
        else if(ContentType.TEXTIMG.equals(contentType)) {
            // The adapter builds its own view tree, which is appended to textContainer before the
            // data is bound.
            contentText.setVisibility(View.GONE);
            DiaryContentAdapter adapter = new DiaryContentAdapter();
            textContainer.addView(adapter.getRootView());
            adapter.setData(diary);
        }
        else {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(diary.getContent());
            List<String> photos = diary.getPhotos();
            if (photos != null && photos.size() > 0) {
                picContainer.setVisibility(View.VISIBLE);
                // Each photo spans the screen width minus 40dp. For example, a 1080px screen at 3x
                // density gives 1080 - 120 = 960px, which is used both as the width in the image
                // URL and as the view width.
                int width = AppUtil.getScreenWidth() - AppUtil.dpToPx(40);
                for (String photo : photos) {
                    picContainer.addView(createPhotoView(ImageUrlBuilder.buildUrl(photo, width), width, R.drawable.default_pic));
                }
            }
        }
    }

    /**
     * Applies the shared WebView settings and installs a DiaryDetailWebClient bound to this
     * activity; both web branches call it before loading.
     */
    private void setupWebView() {
        ViewUtil.configureWebView(webView);
        webView.setWebViewClient(new DiaryDetailWebClient(this));
    }

    /**
     * Builds an ImageView from the application context with the given width, wrap-content height
     * and a 12dp bottom gap for stacking in a vertical LinearLayout, then starts loading url into
     * it.
     */
    public static View createPhotoView(String url, int width, int placeholderRes) {
        ImageView view = new ImageView(AppUtil.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, AppUtil.dpToPx(12));
        view.setLayoutParams(lp);
        ImageLoader.loadImage(view, url);
        return view;
    }

    private WebView webView;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if(maxScrollSize == 0) {
            maxScrollSize = appBarLayout.getTotalScrollRange();
        }

        // The offset is 0 when fully expanded and grows negative while collapsing. For example, an
        // offset of -300 with a range of 500 gives 300*100/500 = 60, which meets the threshold
        // below.
        int currentScrollPercentage = (Math.abs(offset)) * 100
                / maxScrollSize;

        Log.i("onOffsetChanged","currentScrollPercentage=" + currentScrollPercentage + ",,mMaxScrollSize=" + maxScrollSize);
        // These two checks form a toggle at 60 percent: the primary-colour scrim goes on at or
        // above it and a transparent scrim below it.
        if (!scrimShown && currentScrollPercentage >= 60) {
            scrimShown = true;
            Log.e("onOffsetChanged"," =,hid =");
            collapsingToolbar.setContentScrimResource(R.color.primary);
        }

        if (scrimShown && currentScrollPercentage < 60) {
            scrimShown = false;
            Log.e("onOffsetChanged"," =,show =");
            collapsingToolbar.setContentScrimColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_diary_detail);
        // Takes the parked diary and clears the static slot so it is used only once.
        diary = pendingDiary;
        pendingDiary = null;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new DiaryDetailBackListener(this));
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing);

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        // Registers for the app bar offset events that drive the scrim toggle.
        appBarLayout.addOnOffsetChangedListener(this);

        webView = (WebView)findViewById(R.id.f_diary_detail_webview);
        textContainer = (LinearLayout)findViewById(R.id.diary_detail_text);
        contentText = (TextView) findViewById(R.id.diary_detail__content);
        createTimeText = (TextView)findViewById(R.id.diary_create);
        typeText = (TextView)findViewById(R.id.type_text);
        typeIcon = (ImageView)findViewById(R.id.type_icon);
        picContainer = (LinearLayout)findViewById(R.id.diary_detail__pic);

        // Must come after every findViewById, because showDiary can run synchronously from here.
        loadDiary();
    }

}
