/*
 * A progress dialog that shows a custom layout with a frame animation and lightly dims what lies
 * behind it. It also skips dismissal once its owning permission activity reports it is no longer
 * live. onCreate sets the layout and registers a show listener that starts the animation.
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

public class CustomPD extends ProgressDialog {

    private Context context = null;

    private static CustomPD customProgressDialog = null;

    public CustomPD(Context context) {
        super(context);
        this.context = context;
        setCanceledOnTouchOutside(false);
    }

    /**
     * Leaves context null, so dismiss always takes the unconditional branch, and
     * setCanceledOnTouchOutside is not called here.
     */
    public CustomPD(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_wait_pd);
        setScreenBrightness();

        // Started from the show listener so the animation runs each time the dialog appears; the
        // layout must give R.id.img an AnimationDrawable background, or the cast fails.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                ImageView image = (ImageView) findViewById(R.id.img);
                AnimationDrawable animationDrawable = (AnimationDrawable) image.getBackground();
                animationDrawable.start();

            }
        });

    }

    private void setScreenBrightness() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // dimAmount runs from 0, no dimming, to 1, fully dark; 0.3 gives a light dim.
        params.dimAmount = 0.3f;
    }

    /**
     * Dismisses only while the owning activity's isLive() is true; for any other context, or none,
     * it dismisses unconditionally.
     */
    @Override
    public void dismiss() {
        if (context instanceof SiPermissionActivity) {
            if (((SiPermissionActivity) context).isLive()) {
                super.dismiss();
            }
        } else if (context instanceof SiPermissionFragmentActivity) {
            if (((SiPermissionFragmentActivity) context).isLive()) {
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }

}
