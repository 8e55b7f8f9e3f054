/*
 * Connects the user-info layout's views to the activity's fields and sends their clicks and
 * touches to its handler methods. bind goes through each id in turn. It finds the view, casts it
 * to the field's type, stores it on the target and attaches a listener that calls the matching
 * target method. Clicks go through Butter Knife's debouncing listener. The back image uses a plain
 * touch listener, so the target sees every MotionEvent. unbind clears the nine stored fields
 * afterwards.
 */
package com.neusoft.tianjin.main.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.tianjin.R;

public class TJUserInfoActivity$$ViewBinder<T extends TJUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the source view tree. The description string
    // names both the field and the method, so the error message shows which binding failed.
    view = (View) finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'processBtnLoginOnClick'");
    target.btnLogin = (Button) finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    // The debouncing listener collapses rapid repeated clicks, so processBtnLoginOnClick does not
    // open the login screen twice from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processBtnLoginOnClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'processBtnLogoutOnClick'");
    target.btnLogout = (Button) finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processBtnLogoutOnClick();
      }
    });
    // This view is bound only as a field with no listener; updateData toggles its visibility.
    view = (View) finder.findRequiredView(source, R.id.layout_up_inner_down, "field 'rlayoutUpInnerDown'");
    target.rlayoutUpInnerDown = (RelativeLayout) finder.castView(view, R.id.layout_up_inner_down, "field 'rlayoutUpInnerDown'");
    view = (View) finder.findRequiredView(source, R.id.iv_acc_pic, "field 'ivAccPic' and method 'doTurnto'");
    target.ivAccPic = (ImageView) finder.castView(view, R.id.iv_acc_pic, "field 'ivAccPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doTurnto();
      }
    });
    // This is a touch listener, not a debounced click listener. processIvAccBackOnTouch always
    // returns true, so the back image consumes the whole gesture and its own click handling never
    // runs.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivAccBack' and method 'processIvAccBackOnTouch'");
    target.ivAccBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivAccBack'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.processIvAccBackOnTouch(p1);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_about, "field 'rlayoutAbout' and method 'aboutActivityOnClick'");
    target.rlayoutAbout = (RelativeLayout) finder.castView(view, R.id.layout_about, "field 'rlayoutAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutActivityOnClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_pwd_change, "field 'rlayoutPwdChange' and method 'processRlayoutPwdChangeOnClick'");
    target.rlayoutPwdChange = (RelativeLayout) finder.castView(view, R.id.layout_pwd_change, "field 'rlayoutPwdChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processRlayoutPwdChangeOnClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_phone_change, "field 'rlayoutPhoneChange' and method 'processRlayoutPhoneChangeOnClick'");
    target.rlayoutPhoneChange = (RelativeLayout) finder.castView(view, R.id.layout_phone_change, "field 'rlayoutPhoneChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processRlayoutPhoneChangeOnClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_check_update, "field 'rlayoutCheckUpdate' and method 'ckUpdate'");
    target.rlayoutCheckUpdate = (RelativeLayout) finder.castView(view, R.id.layout_check_update, "field 'rlayoutCheckUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ckUpdate();
      }
    });
    // layout_identify is bound only for its click method and no field keeps it, so unbind has
    // nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.layout_identify, "method 'processRlayoutIdentifyOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processRlayoutIdentifyOnClick();
      }
    });
  }

  /**
   * unbind nulls exactly the nine fields assigned in bind. The listeners stay attached to the
   * views, and updateData's null checks tolerate fields cleared here.
   */
  @Override public void unbind(T target) {
    target.btnLogin = null;
    target.btnLogout = null;
    target.rlayoutUpInnerDown = null;
    target.ivAccPic = null;
    target.ivAccBack = null;
    target.rlayoutAbout = null;
    target.rlayoutPwdChange = null;
    target.rlayoutPhoneChange = null;
    target.rlayoutCheckUpdate = null;
  }
}
