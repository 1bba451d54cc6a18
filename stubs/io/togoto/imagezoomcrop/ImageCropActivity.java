// Stand-in for the ImageZoomCrop crop screen: shows the picture and, on confirm, crops its centre to
// the asked ratio (43 = 4:3; square without one), scales it down, saves it as a new JPEG in the cache
// folder and returns that path under KEY_CROP_IMAGE to request 131.
package io.togoto.imagezoomcrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCropActivity extends Activity implements View.OnClickListener {

    static final String KEY_CROP_IMAGE = "KEY_CROP_IMAGE";

    private static final int REQUEST_CROP = 131;

    private static final int MAX_SIDE = 800;

    private Bitmap bitmap;

    private int ratio;

    public static void start(Activity activity, String path) {
        start(activity, null, path, 0);
    }

    /** Started for result from the fragment when one is given, else from the activity. */
    public static void start(Activity activity, Fragment fragment, String path, int ratio) {
        Context context = activity != null ? activity : fragment.getActivity();
        Intent intent = new Intent(context, ImageCropActivity.class)
                .putExtra("path", path).putExtra("ratio", ratio);
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_CROP);
        } else {
            activity.startActivityForResult(intent, REQUEST_CROP);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("path");
        ratio = getIntent().getIntExtra("ratio", 0);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 4 * MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            L.e("cannot decode " + path);
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        image.setImageBitmap(bitmap);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(this);
        root.addView(confirm);
        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        int wide = ratio > 0 ? ratio / 10 : 1;
        int high = ratio > 0 ? ratio % 10 : 1;
        int width = bitmap.getWidth();
        int height = width * high / wide;
        if (height > bitmap.getHeight()) {
            height = bitmap.getHeight();
            width = height * wide / high;
        }
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(width, height));
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                (bitmap.getHeight() - height) / 2, width, height);
        cropped = Bitmap.createScaledBitmap(cropped, Math.round(width * scale), Math.round(height * scale), true);
        try {
            File file = File.createTempFile("crop", ".jpg", getCacheDir());
            FileOutputStream out = new FileOutputStream(file);
            try {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            setResult(RESULT_OK, new Intent().putExtra(KEY_CROP_IMAGE, file.getPath()));
        } catch (IOException e) {
            L.e(e);
        }
        finish();
    }
}
