/*
 * Connects the user-info fragment's nine view fields to the inflated layout and routes their
 * events to its handler methods. Six views get debounced click listeners, the back image gets a
 * raw touch listener, and two are bound as fields only. unbind sets all nine fields back to null.
 */
package com.neusoft.tianjin.main.fragment;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.tianjin.R;

public class TPUserInfoFragment$$ViewBinder<T extends TPUserInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout. The description string names
    // the field and method that need it, for that error message.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'processBtnLoginOnClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap calls processBtnLoginOnClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.processBtnLoginOnClick();
        }
      });
    // A logout click goes to processBtnLogoutOnClick, which asks for confirmation before any login
    // data is cleared.
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'processBtnLogoutOnClick'");
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.processBtnLogoutOnClick();
        }
      });
    // Bound as a field only; the fragment shows or hides it according to login state.
    view = finder.findRequiredView(source, R.id.layout_up_inner_down, "field 'rlayoutUpInnerDown'");
    target.rlayoutUpInnerDown = finder.castView(view, R.id.layout_up_inner_down, "field 'rlayoutUpInnerDown'");
    // Bound as a field only, with no listener attached.
    view = finder.findRequiredView(source, R.id.iv_acc_pic, "field 'ivAccPic'");
    target.ivAccPic = finder.castView(view, R.id.iv_acc_pic, "field 'ivAccPic'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivAccBack' and method 'processIvAccBackOnTouch'");
    target.ivAccBack = finder.castView(view, R.id.iv_back, "field 'ivAccBack'");
    // The touch listener is not debounced. Every MotionEvent is forwarded, and the handler's
    // boolean return decides whether the event is consumed.
    view.setOnTouchListener(
      new View.OnTouchListener() {
        @Override public boolean onTouch(View p0, MotionEvent p1) {
          return target.processIvAccBackOnTouch(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_about, "field 'rlayoutAbout' and method 'processRlayoutAboutOnClick'");
    target.rlayoutAbout = finder.castView(view, R.id.layout_about, "field 'rlayoutAbout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.processRlayoutAboutOnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_pwd_change, "field 'rlayoutPwdChange' and method 'processRlayoutPwdChangeOnClick'");
    target.rlayoutPwdChange = finder.castView(view, R.id.layout_pwd_change, "field 'rlayoutPwdChange'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.processRlayoutPwdChangeOnClick();
        }
      });
    // A click here makes the fragment run an app update check.
    view = finder.findRequiredView(source, R.id.layout_check_update, "field 'rlayoutCheckUpdate' and method 'processRlayoutCheckUpdateOnClick'");
    target.rlayoutCheckUpdate = finder.castView(view, R.id.layout_check_update, "field 'rlayoutCheckUpdate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.processRlayoutCheckUpdateOnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_my_order, "field 'rlayoutMyOrder' and method 'processRlayoutMyOrderOnClick'");
    target.rlayoutMyOrder = finder.castView(view, R.id.layout_my_order, "field 'rlayoutMyOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.processRlayoutMyOrderOnClick();
        }
      });
  }

  /**
   * Sets every bound field back to null. Listeners attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.btnLogin = null;
    target.btnLogout = null;
    target.rlayoutUpInnerDown = null;
    target.ivAccPic = null;
    target.ivAccBack = null;
    target.rlayoutAbout = null;
    target.rlayoutPwdChange = null;
    target.rlayoutCheckUpdate = null;
    target.rlayoutMyOrder = null;
  }
}
