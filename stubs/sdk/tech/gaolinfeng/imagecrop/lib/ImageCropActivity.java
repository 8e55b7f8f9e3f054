package tech.gaolinfeng.imagecrop.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the image-crop library's ImageCropActivity (tech.gaolinfeng.imagecrop), which can't
 * be had. It cuts the picture at the source path to the shape of the crop area ("x1, y1, x2, y2"),
 * the largest such piece centred in the picture, scaled to the area's size, and shows it. "确定"
 * writes it as JPEG to the destination path and returns RESULT_OK; back returns RESULT_CANCELED,
 * as does a source that can't be read. Face detection is not done.
 */
public class ImageCropActivity extends Activity {

    private static final String EXTRA_SRC = "srcPath";
    private static final String EXTRA_DES = "desPath";
    private static final String EXTRA_AREA = "cropArea";
    private static final String EXTRA_FACE = "faceDetect";

    private Bitmap cropped;

    /**
     * The intent that crops srcPath to the shape of cropArea into desPath (both file paths; they
     * may be the same file).
     */
    public static Intent createIntent(Activity activity, String srcPath, String desPath, String cropArea,
                                      boolean faceDetect) {
        return new Intent(activity, ImageCropActivity.class)
                .putExtra(EXTRA_SRC, srcPath)
                .putExtra(EXTRA_DES, desPath)
                .putExtra(EXTRA_AREA, cropArea)
                .putExtra(EXTRA_FACE, faceDetect);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        String src = getIntent().getStringExtra(EXTRA_SRC);
        Bitmap picture = src == null ? null : decode(src);
        int[] area = parseArea(getIntent().getStringExtra(EXTRA_AREA));
        if (picture == null || area == null) {
            finish();
            return;
        }
        cropped = crop(picture, area[2] - area[0], area[3] - area[1]);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView preview = new ImageView(this);
        preview.setImageBitmap(cropped);
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        root.addView(ok);
        setContentView(root);
    }

    private void save() {
        try {
            OutputStream out = new FileOutputStream(getIntent().getStringExtra(EXTRA_DES));
            try {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            setResult(RESULT_OK);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static Bitmap decode(String path) {
        try {
            InputStream in = new FileInputStream(path);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /** "x1, y1, x2, y2" as four ints, or null when it is not a box. */
    private static int[] parseArea(String cropArea) {
        if (cropArea == null) {
            return null;
        }
        String[] parts = cropArea.split(",");
        if (parts.length != 4) {
            return null;
        }
        int[] area = new int[4];
        try {
            for (int i = 0; i < 4; i++) {
                area[i] = Integer.parseInt(parts[i].trim());
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return area[2] > area[0] && area[3] > area[1] ? area : null;
    }

    /** The largest centred piece of the picture with the box's proportions, scaled to the box. */
    private static Bitmap crop(Bitmap picture, int width, int height) {
        int w = picture.getWidth();
        int h = picture.getHeight();
        int cw = w;
        int ch = (int) ((long) w * height / width);
        if (ch > h) {
            ch = h;
            cw = (int) ((long) h * width / height);
        }
        Bitmap piece = Bitmap.createBitmap(picture, (w - cw) / 2, (h - ch) / 2, Math.max(cw, 1), Math.max(ch, 1));
        return Bitmap.createScaledBitmap(piece, width, height, true);
    }
}
