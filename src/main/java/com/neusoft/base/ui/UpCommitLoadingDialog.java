/*
 * Shows a modal progress dialog with a custom layout whose image runs a frame animation, and dims
 * the screen behind it. The animation is started from the show listener set in onCreate. Dismissal
 * goes through the owning activity, so the dialog only closes while that page reports itself live.
 */
package com.neusoft.base.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.gov.hrss.tj.R;

import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.si.base.ui.activity.v4.SiPermissionFragmentActivity;

/**
 * 上传提交的加载框
 */
public class UpCommitLoadingDialog extends ProgressDialog {

	private static CustomPD customProgressDialog = null;
	private Context context = null;

	// 构造函数
	public UpCommitLoadingDialog(Context context) {
		// Touching outside the dialog does not cancel it; the themed constructor below does not
		// set this.
		super(context);
		this.context = context;
		// 触摸外部不取消
		setCanceledOnTouchOutside(false);
	}

	public UpCommitLoadingDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载布局
		setContentView(R.layout.view_commit_loading_dialog);
		// 设置屏幕的亮度，变暗
		setScreenBrightness();

		setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				// 设置动画
				ImageView image = (ImageView) findViewById(R.id.img);
				// The img view's background must be an AnimationDrawable defined in the layout,
				// otherwise this cast fails when the dialog is shown.
				AnimationDrawable animationDrawable = (AnimationDrawable) image
						.getBackground();
				animationDrawable.start();
			}
		});

	}

	/**
	 * 设置屏幕亮度
	 */
	private void setScreenBrightness() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// dimAmount runs from 0 (no dimming) to 1 (fully dark), so 0.3 darkens the content behind
		// the dialog lightly.
		lp.dimAmount = 0.3f;
	}

	@Override
	public void dismiss() {
		// 仅在所属页面仍存活时关闭
		if (context instanceof SiPermissionActivity) {
			if (((SiPermissionActivity) context).isLive()) {
				super.dismiss();
			}
		} else if (context instanceof SiPermissionFragmentActivity) {
			if (((SiPermissionFragmentActivity) context).isLive()) {
				super.dismiss();
			}
		}
	}
}
