/*
 * Wires MiBaseInfoFragment's views for ButterKnife. bind looks up each id in the source view and
 * casts it into the matching fragment field. For the five LinearLayout rows it also attaches a
 * click listener that calls the fragment's handler for that row. unbind sets the same nine fields
 * back to null. The description strings passed to each lookup name the field and method, for use
 * in the error raised when a required id is absent from the inflated layout.
 */
package com.neusoft.tianjin.function.syyb.miinfo.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.tianjin.R;

/**
 * The bound T may be MiBaseInfoFragment or any subclass of it, since only its fields and handler
 * methods are touched.
 */
public class MiBaseInfoFragment$$ViewBinder<T extends MiBaseInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each cast reads the view just found, and each click
    // listener is attached to that same view before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.txt_mibalance, "field 'txtMibalance'");
    target.txtMibalance = finder.castView(view, R.id.txt_mibalance, "field 'txtMibalance'");
    view = finder.findRequiredView(source, R.id.txt_mibaseavaliable, "field 'txtMibaseavaliable'");
    target.txtMibaseavaliable = finder.castView(view, R.id.txt_mibaseavaliable, "field 'txtMibaseavaliable'");
    view = finder.findRequiredView(source, R.id.txt_mibigavaliable, "field 'txtMibigavaliable'");
    target.txtMibigavaliable = finder.castView(view, R.id.txt_mibigavaliable, "field 'txtMibigavaliable'");
    view = finder.findRequiredView(source, R.id.txt_milockstate, "field 'txtMilockstate'");
    target.txtMilockstate = finder.castView(view, R.id.txt_milockstate, "field 'txtMilockstate'");
    view = finder.findRequiredView(source, R.id.layout_mipolicy, "field 'llayoutMipolicy' and method 'processllayoutMipolicy'");
    target.llayoutMipolicy = finder.castView(view, R.id.layout_mipolicy, "field 'llayoutMipolicy'");
    // The debouncing listener drops a click that comes right after another one, so a quick double
    // tap opens the target screen once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        // The listener keeps the final target, so it calls into the same fragment instance that
        // was bound.
        target.processllayoutMipolicy();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_mi_status, "field 'llayoutMiStatus' and method 'processLlayoutMiStatus'");
    target.llayoutMiStatus = finder.castView(view, R.id.layout_mi_status, "field 'llayoutMiStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.processLlayoutMiStatus();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_acc_input, "field 'llayoutAccInput' and method 'processLlayoutAccInput'");
    target.llayoutAccInput = finder.castView(view, R.id.layout_acc_input, "field 'llayoutAccInput'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.processLlayoutAccInput();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_treatment, "field 'llayoutTreatment' and method 'processLlayoutTreatment'");
    target.llayoutTreatment = finder.castView(view, R.id.layout_treatment, "field 'llayoutTreatment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.processLlayoutTreatment();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_payment, "field 'llayoutPayment' and method 'processLlayoutPayment'");
    target.llayoutPayment = finder.castView(view, R.id.layout_payment, "field 'llayoutPayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.processLlayoutPayment();
      }
    });
  }

  /**
   * Clearing these fields is what MiBaseInfoFragment's success callback relies on. It checks
   * txtMibalance for null to tell that the view has been torn down before a late response arrives.
   */
  @Override public void unbind(T target) {
    target.txtMibalance = null;
    target.txtMibaseavaliable = null;
    target.txtMibigavaliable = null;
    target.txtMilockstate = null;
    target.llayoutMipolicy = null;
    target.llayoutMiStatus = null;
    target.llayoutAccInput = null;
    target.llayoutTreatment = null;
    target.llayoutPayment = null;
  }
}
