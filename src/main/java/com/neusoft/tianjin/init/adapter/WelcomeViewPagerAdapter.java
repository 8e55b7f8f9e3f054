/*
 * Supplies the guide pages to the ViewPager, one ImageView per picture name. Each page is decoded
 * from the guide assets folder when the pager asks for it and kept in arrayView by position. When
 * the pager drops a page, the view is removed and its bitmap recycled to free memory.
 */
package com.neusoft.tianjin.init.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.neusoft.tianjin.init.WelcomeActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 类描述：显示欢迎界面的适配器
 */
public class WelcomeViewPagerAdapter extends PagerAdapter {

    private String[] mPic; // 欢迎界面图片配置文件名数组

    private View[] arrayView;

    private Context mCtx; // 上下文

    /**
     * 构造函数
     *
     * @param context
     *            上下文
     * @param pics
     *            图片数组
     */
    public WelcomeViewPagerAdapter(Context context, String[] pics) {
        mPic = pics;
        mCtx = context;
        // The cache holds one slot per picture, so pics must not be null here even though getCount
        // tolerates null.
        arrayView = new View[pics.length];
    }

    @Override
    public int getCount() {
        return mPic != null ? mPic.length : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A slot is null when its picture could not be decoded, so there is nothing to remove or
        // recycle.
        if (arrayView[position] != null) {
            container.removeView(arrayView[position]);
            ImageView imageView = (ImageView) arrayView[position];
            //回收内存
            Bitmap hisBitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            if (!hisBitmap.isRecycled()) {
                hisBitmap.recycle();
            }
            // Clearing the slot keeps a later destroy of the same position from touching the
            // recycled bitmap.
            arrayView[position] = null;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each call decodes the picture again from assets. A page that fails to decode returns
        // null and is not added to the container.
        View view = getBitmapView(mPic[position]);
        arrayView[position] = view;
        if (view != null) {
            container.addView(view);
        }
        return view;
    }

    private View getBitmapView(String filenName) {
        View view = null;
        Bitmap bm = getImageFromAssetsFile(filenName);
        // A null bitmap means decoding failed; the null is passed up to instantiateItem.
        if (bm == null) {
            return null;
        } else {
            // 获取布局参数
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // 创建ImageView对象
            ImageView iv = new ImageView(mCtx);
            // 设置布局参数
            iv.setLayoutParams(params);
            // 设置图片数据源显示
            iv.setImageBitmap(bm);

            // 设置图片充满窗口
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // FIT_XY stretches the picture to the view's size without keeping its aspect ratio.
            view = iv;

        }
        return view;
    }

    /**
     * 从assets中取出数据流, 使用 AssetManager 打开数据,参数为文件名称
     *
     * @param fileName The file to be opened
     * @return
     */
    private Bitmap getImageFromAssetsFile(String fileName) {
        Bitmap image = null;
        AssetManager am = mCtx.getResources().getAssets();
        try {
            // Opens guide/<name> using the same folder constant the activity listed. BitmapFactory
            // yields null for data it cannot decode, and an IOException also leaves the result
            // null.
            InputStream is = am.open(WelcomeActivity.ASSETS_FILE_NAME + File.separator + fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;

    }

}
