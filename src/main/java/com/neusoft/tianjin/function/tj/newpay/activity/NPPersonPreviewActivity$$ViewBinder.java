/*
 * Connects the views of a laid-out NPPersonPreviewActivity to the activity's fields and click
 * handlers. bind looks up each view by id through the supplied finder, stores it in the matching
 * field (casting where the field is narrower than View) and attaches click listeners; unbind
 * clears the same thirteen fields. bind must run before the activity reads any of these fields,
 * which are null until then. The four list views are not set here; the activity looks them up
 * itself.
 */
package com.neusoft.tianjin.function.tj.newpay.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.tianjin.R;

public class NPPersonPreviewActivity$$ViewBinder<T extends com.neusoft.tianjin.function.tj.newpay.activity.NPPersonPreviewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView fails with the quoted description when the id is
   * absent from source, so binding stops at the first missing view. The single view variable is
   * reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPrompt, "field 'mViewPrompt'");
    target.mViewPrompt = view;
    view = finder.findRequiredView(source, R.id.rlayout_content, "field 'mViewContent'");
    target.mViewContent = view;
    // The four tab views share one handler: each listener passes the clicked view to myTabClick,
    // which tells the tabs apart by id. DebouncingOnClickListener drops a rapid second tap before
    // it reaches the handler.
    view = finder.findRequiredView(source, R.id.txt_tab_yanglao, "field 'txt_tab_yanglao' and method 'myTabClick'");
    target.txt_tab_yanglao = finder.castView(view, R.id.txt_tab_yanglao, "field 'txt_tab_yanglao'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.myTabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_tab_yiliao, "field 'txt_tab_yiliao' and method 'myTabClick'");
    target.txt_tab_yiliao = finder.castView(view, R.id.txt_tab_yiliao, "field 'txt_tab_yiliao'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.myTabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_tab_shiye, "field 'txt_tab_shiye' and method 'myTabClick'");
    target.txt_tab_shiye = finder.castView(view, R.id.txt_tab_shiye, "field 'txt_tab_shiye'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.myTabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_tab_wronglist, "field 'txt_tab_wronglist' and method 'myTabClick'");
    target.txt_tab_wronglist = finder.castView(view, R.id.txt_tab_wronglist, "field 'txt_tab_wronglist'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.myTabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lLay_sum, "field 'lLay_sum'");
    target.lLay_sum = view;
    view = finder.findRequiredView(source, R.id.yanglao_sum, "field 'yanglao_sum'");
    target.yanglao_sum = finder.castView(view, R.id.yanglao_sum, "field 'yanglao_sum'");
    view = finder.findRequiredView(source, R.id.yiliao_sum, "field 'yiliao_sum'");
    target.yiliao_sum = finder.castView(view, R.id.yiliao_sum, "field 'yiliao_sum'");
    view = finder.findRequiredView(source, R.id.shiye_sum, "field 'shiye_sum'");
    target.shiye_sum = finder.castView(view, R.id.shiye_sum, "field 'shiye_sum'");
    view = finder.findRequiredView(source, R.id.all_sum, "field 'all_sum'");
    target.all_sum = finder.castView(view, R.id.all_sum, "field 'all_sum'");
    view = finder.findRequiredView(source, R.id.lLay_submit, "field 'lLay_submit'");
    target.lLay_submit = view;
    // Unlike the tabs, the confirm button's listener ignores the clicked view and calls onSubmit
    // with no argument.
    view = finder.findRequiredView(source, R.id.btn_jf_confirm, "field 'btn_jf_confirm' and method 'onSubmit'");
    target.btn_jf_confirm = finder.castView(view, R.id.btn_jf_confirm, "field 'btn_jf_confirm'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSubmit();
        }
      });
  }

  /**
   * Sets every field bound above back to null so the target stops referencing the views; the click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mViewPrompt = null;
    target.mViewContent = null;
    target.txt_tab_yanglao = null;
    target.txt_tab_yiliao = null;
    target.txt_tab_shiye = null;
    target.txt_tab_wronglist = null;
    target.lLay_sum = null;
    target.yanglao_sum = null;
    target.yiliao_sum = null;
    target.shiye_sum = null;
    target.all_sum = null;
    target.lLay_submit = null;
    target.btn_jf_confirm = null;
  }
}
