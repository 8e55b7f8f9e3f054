/*
 * Shows guide pictures listed from the assets folder guide in a ViewPager with a row of dot
 * indicators, then opens TPMainEntryActivity. onCreate runs initView, then initData, which lists
 * the pictures and sets up the dots. If no pictures were found, or listing failed, the guide is
 * skipped at once. Otherwise initEvent wires up the adapter and page listener, and each page
 * change moves the selected dot. The enter button appears only on the last page.
 */
package com.neusoft.tianjin.init;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.init.adapter.WelcomeViewPagerAdapter;
import com.neusoft.tianjin.main.activity.TPMainEntryActivity;

import java.io.IOException;

/**
 * 类描述：欢迎界面
 */
public class WelcomeActivity extends SiPermissionActivity
        implements ViewPager.OnPageChangeListener {

    /**
     * Assets subfolder holding the guide images; the adapter also builds each file path from this
     * constant.
     */
    public static final String ASSETS_FILE_NAME = "guide";

    private ViewPager mVPager; // 定义viewpager
    private WelcomeViewPagerAdapter mVPAdapter; // 定义viewpager适配器
    private String[] mArrayPics = null; // 定义content资源文件名导引图片
    private Button mBtnWel; // 定义欢迎页体验按钮
    private Animation mHideAnimation;
    private Animation mShowAnimation;

    // 定义elements
    private ImageView[] dots;
    private int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        initView();
        initData();
        // Null here means the asset listing threw, and an empty array means the folder has no
        // files; both skip straight to the entry screen.
        if (mArrayPics == null || mArrayPics.length == 0) {
            // 首次引导页面图片获取失败, 重新请求启动前页面
            skipActivity();
        } else {
            // 首次引导页面图片获取成功, 显示引导页图片
            initEvent();
        }
    }

    private void skipActivity() {
        Intent intent = new Intent();
        intent.setClass(this, TPMainEntryActivity.class);
        // Forwards the Pos extra this activity received, together with a PosChange flag set to
        // true.
        intent.putExtra("PosChange", true);
        intent.putExtra("Pos", getIntent().getSerializableExtra("Pos"));
        startActivity(intent);
        finish();
    }

    /**
     * 实现抽象方法 界面元素初始化
     */
    @Override
    public void initView() {
        mBtnWel = (Button) findViewById(R.id.buttonWel);
        mVPager = (ViewPager) findViewById(R.id.viewpager);
        mShowAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_show);
        mHideAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_hide);
    }

    /**
     * 实现抽象方法 数据源初始化
     */
    @Override
    public void initData() {
        try {
            // Returns bare file names, not paths; the adapter prefixes them with the folder name
            // when opening.
            mArrayPics = getResources().getAssets().list(ASSETS_FILE_NAME);
            if (mArrayPics != null && mArrayPics.length > 0) {
                initDots();
            }
        } catch(IOException e) {
            LogUtil.e(WelcomeActivity.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * 实现抽象方法  事件处理初始化
     */
    @Override
    public void initEvent() {
        mBtnWel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipActivity();
            }
        });
        mVPAdapter = new WelcomeViewPagerAdapter(this, mArrayPics);

        mVPager.setAdapter(mVPAdapter);
        mVPager.setOnPageChangeListener(this);

    }

    /**
     * 初始化Dots
     */
    private void initDots() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll);

        dots = new ImageView[mArrayPics.length];

        // 循环取得小点图片
        for (int i = 0; i < mArrayPics.length; i++) {
            // Dots are the existing children of layout ll, taken by index. The layout must
            // therefore hold at least as many children as there are pictures.
            dots[i] = (ImageView) ll.getChildAt(i);
            dots[i].setEnabled(true);// 都设为灰色
        }

        currentIndex = 0;
        // The first page starts selected, matching currentIndex 0.
        dots[currentIndex].setEnabled(false);// 设置为白色，即选中状态
    }

    /**
     * 设置当前的引导页
     *
     * @param positon
     */
    private void setCurDot(int positon) {
        // Ignores out-of-range positions and reselection of the current page. Reselection would
        // otherwise disable and then re-enable the same dot, leaving it shown as unselected.
        if (positon < 0 || positon > mArrayPics.length - 1 || currentIndex == positon) {
            return;
        }

        // With three pictures, reaching position 2 shows the button with the show animation, and
        // returning to position 1 hides it again. The visibility checks keep the animations from
        // replaying on repeated calls.
        if (positon == dots.length - 1) {
            if (mBtnWel.getVisibility() != View.VISIBLE) {
                mBtnWel.setVisibility(View.VISIBLE);
                mBtnWel.startAnimation(mShowAnimation);
            }
        } else {
            if (mBtnWel.getVisibility() == View.VISIBLE) {
                mBtnWel.startAnimation(mHideAnimation);
                mBtnWel.setVisibility(View.INVISIBLE);
            }

        }
        // The new dot is marked selected before the old one is cleared. currentIndex is updated
        // last so the old index is still available.
        dots[positon].setEnabled(false);

        dots[currentIndex].setEnabled(true);

        currentIndex = positon;
    }

    /**
     * 实现 ViewPager.OnPageChangeListener接口
     *
     * @param position
     * @param positionOffset
     * @param positionOffsetPixels
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * 实现 ViewPager.OnPageChangeListener接口
     *
     * @param position
     */
    @Override
    public void onPageSelected(int position) {
        setCurDot(position);
    }

    /**
     * 实现 ViewPager.OnPageChangeListener接口
     *
     * @param state
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
