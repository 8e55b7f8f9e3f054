/*
 * Wires the eight text views of PersonProfileActivity from its layout when ButterKnife.bind runs,
 * and nulls them all on unbind. Each field is looked up as a required view, so a missing id fails
 * at bind time with the field name in the message. castView then gives it the field's TextView
 * type.
 */
package com.neusoft.tianjin.function.tj.myinsurance.query;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

public class PersonProfileActivity$$ViewBinder<T extends PersonProfileActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.tv_idNumber, "field 'tv_idNumber'");
      target.tv_idNumber = finder.castView(view, R.id.tv_idNumber, "field 'tv_idNumber'");
      // The id tv_cardNumber fills the field tv_idSocialensureNumber; the message quotes the
      // field, so a failure here reports tv_idSocialensureNumber.
      view = finder.findRequiredView(source, R.id.tv_cardNumber, "field 'tv_idSocialensureNumber'");
      target.tv_idSocialensureNumber = finder.castView(view, R.id.tv_cardNumber, "field 'tv_idSocialensureNumber'");
      view = finder.findRequiredView(source, R.id.tv_idType, "field 'tv_idType'");
      target.tv_idType = finder.castView(view, R.id.tv_idType, "field 'tv_idType'");
      view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
      target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
      view = finder.findRequiredView(source, R.id.tv_personNumber, "field 'tv_personNumber'");
      target.tv_personNumber = finder.castView(view, R.id.tv_personNumber, "field 'tv_personNumber'");
      view = finder.findRequiredView(source, R.id.tv_personType, "field 'tv_personType'");
      target.tv_personType = finder.castView(view, R.id.tv_personType, "field 'tv_personType'");
      // Layout ids use underscores while tvBankName and tvActiveStatus are camel case; the
      // messages quote the field names.
      view = finder.findRequiredView(source, R.id.tv_bankName, "field 'tvBankName'");
      target.tvBankName = finder.castView(view, R.id.tv_bankName, "field 'tvBankName'");
      view = finder.findRequiredView(source, R.id.tv_activeStatus, "field 'tvActiveStatus'");
      target.tvActiveStatus = finder.castView(view, R.id.tv_activeStatus, "field 'tvActiveStatus'");
    }

    /**
     * Clears every field set in bind, in the same order.
     */
    @Override public void unbind(T target) {
      target.tv_idNumber = null;
      target.tv_idSocialensureNumber = null;
      target.tv_idType = null;
      target.tv_name = null;
      target.tv_personNumber = null;
      target.tv_personType = null;
      target.tvBankName = null;
      target.tvActiveStatus = null;
    }
  }
