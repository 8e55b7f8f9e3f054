/*
 * Connects NPPersonPayEditActivity to its inflated layout. bind looks up eleven views by id in the
 * source object and stores them in the activity's package-visible fields, then attaches click
 * listeners to six row containers that forward to the activity's process methods. unbind later
 * sets those eleven fields back to null. Every lookup goes through the Finder, and the quoted
 * strings name the target member only so that a failed lookup or cast can report it.
 */
package com.neusoft.tianjin.function.tj.newpay.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.tianjin.R;

/**
 * The type parameter lets the binder accept the activity or a subclass while still writing its
 * fields directly.
 */
public class NPPersonPayEditActivity$$ViewBinder<T extends com.neusoft.tianjin.function.tj.newpay.activity.NPPersonPayEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the layout,
    // so a removed id shows up at bind time rather than as a later null access.
    view = finder.findRequiredView(source, R.id.viewPrompt, "field 'mViewPrompt'");
    target.mViewPrompt = view;
    view = finder.findRequiredView(source, R.id.rlayout_content, "field 'mViewContent'");
    target.mViewContent = view;
    view = finder.findRequiredView(source, R.id.txtStartYm, "field 'mTxtStartYm'");
    // castView converts the generic View to the field's declared type and reports the field name
    // if the view has another class; the two plain View fields above need no cast.
    target.mTxtStartYm = finder.castView(view, R.id.txtStartYm, "field 'mTxtStartYm'");
    view = finder.findRequiredView(source, R.id.txtEndYm, "field 'mTxtEndYm'");
    target.mTxtEndYm = finder.castView(view, R.id.txtEndYm, "field 'mTxtEndYm'");
    view = finder.findRequiredView(source, R.id.txtPayPlan, "field 'mTxtPayPlan'");
    target.mTxtPayPlan = finder.castView(view, R.id.txtPayPlan, "field 'mTxtPayPlan'");
    view = finder.findRequiredView(source, R.id.txtPayBase, "field 'mTxtPayBase'");
    target.mTxtPayBase = finder.castView(view, R.id.txtPayBase, "field 'mTxtPayBase'");
    view = finder.findRequiredView(source, R.id.cb_si_type_yanglao, "field 'cb_si_type_yanglao'");
    target.cb_si_type_yanglao = finder.castView(view, R.id.cb_si_type_yanglao, "field 'cb_si_type_yanglao'");
    view = finder.findRequiredView(source, R.id.cb_si_type_yiliao, "field 'cb_si_type_yiliao'");
    target.cb_si_type_yiliao = finder.castView(view, R.id.cb_si_type_yiliao, "field 'cb_si_type_yiliao'");
    view = finder.findRequiredView(source, R.id.cb_si_type_shiye, "field 'cb_si_type_shiye'");
    target.cb_si_type_shiye = finder.castView(view, R.id.cb_si_type_shiye, "field 'cb_si_type_shiye'");
    view = finder.findRequiredView(source, R.id.rb_pay_online, "field 'rb_pay_online'");
    target.rb_pay_online = finder.castView(view, R.id.rb_pay_online, "field 'rb_pay_online'");
    view = finder.findRequiredView(source, R.id.rb_pay_offline, "field 'rb_pay_offline'");
    target.rb_pay_offline = finder.castView(view, R.id.rb_pay_offline, "field 'rb_pay_offline'");
    // The listeners go on the row containers, not the text views inside them, so a tap anywhere in
    // the row triggers the handler. DebouncingOnClickListener drops a repeat click that arrives
    // before the previous one has been handled, which keeps one double tap from opening two
    // dialogs.
    view = finder.findRequiredView(source, R.id.linearStartYm, "method 'processStartYm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.processStartYm();
      }
    });
    view = finder.findRequiredView(source, R.id.linearEndYm, "method 'processEndYm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.processEndYm();
      }
    });
    view = finder.findRequiredView(source, R.id.linearPayPlan, "method 'processPayPlan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.processPayPlan();
      }
    });
    view = finder.findRequiredView(source, R.id.linearPayBase, "method 'processPayBase'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.processPayBase();
      }
    });
    // The preview row and the final preview button use separate handlers, which differ only in the
    // preview type they pass on.
    view = finder.findRequiredView(source, R.id.rlayout_preview, "method 'processPreview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.processPreview();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_preview_final, "method 'processPreviewFinal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.processPreviewFinal();
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listeners set in bind stay on the views and still
   * capture target.
   */
  @Override public void unbind(T target) {
    target.mViewPrompt = null;
    target.mViewContent = null;
    target.mTxtStartYm = null;
    target.mTxtEndYm = null;
    target.mTxtPayPlan = null;
    target.mTxtPayBase = null;
    target.cb_si_type_yanglao = null;
    target.cb_si_type_yiliao = null;
    target.cb_si_type_shiye = null;
    target.rb_pay_online = null;
    target.rb_pay_offline = null;
  }
}
