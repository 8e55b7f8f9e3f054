/*
 * Connects each TextView field of SpecialRegistrationAdapter.ViewHolder to the view with the
 * matching id inside a row, and later clears those fields again. ButterKnife.bind(this, view) in
 * the holder's constructor finds this class by the holder's class name followed by $$ViewBinder
 * and passes the inflated row as source. bind then fills all fifteen fields, and unbind undoes
 * that. The field names and ids here must match the @Bind annotations on the holder. A field added
 * there without a matching pair of lines here stays null, and getView would then throw when it
 * calls setText on it.
 */
package com.neusoft.tianjin.function.tj.yiliao.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.tianjin.R;

/**
 * <p>Description: 特殊门诊登记 ViewHolder 视图绑定<p>
 */
public class SpecialRegistrationAdapter$ViewHolder$$ViewBinder<T extends SpecialRegistrationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Every field is filled by the same two steps. First, findRequiredView looks up the id under
     * source and fails with the quoted field description if the row layout lacks it. Then castView
     * checks that the view has the field's type. So a missing or wrongly typed view stops binding
     * at that field instead of leaving a null behind.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.tv_continueTime, "field 'tv_continueTime'");
        target.tv_continueTime = finder.castView(view, R.id.tv_continueTime, "field 'tv_continueTime'");
        View view1 = (View) finder.findRequiredView(source, R.id.tv_diagnosticHospital, "field 'tv_diagnosticHospital'");
        target.tv_diagnosticHospital = finder.castView(view1, R.id.tv_diagnosticHospital, "field 'tv_diagnosticHospital'");
        View view2 = (View) finder.findRequiredView(source, R.id.tv_diseaseCode, "field 'tv_diseaseCode'");
        target.tv_diseaseCode = finder.castView(view2, R.id.tv_diseaseCode, "field 'tv_diseaseCode'");
        View view3 = (View) finder.findRequiredView(source, R.id.tv_diseaseName, "field 'tv_diseaseName'");
        target.tv_diseaseName = finder.castView(view3, R.id.tv_diseaseName, "field 'tv_diseaseName'");
        View view4 = (View) finder.findRequiredView(source, R.id.tv_doctorName, "field 'tv_doctorName'");
        target.tv_doctorName = finder.castView(view4, R.id.tv_doctorName, "field 'tv_doctorName'");
        View view5 = (View) finder.findRequiredView(source, R.id.tv_firstLevel, "field 'tv_firstLevel'");
        target.tv_firstLevel = finder.castView(view5, R.id.tv_firstLevel, "field 'tv_firstLevel'");
        View view6 = (View) finder.findRequiredView(source, R.id.tv_firstLevelNum, "field 'tv_firstLevelNum'");
        target.tv_firstLevelNum = finder.castView(view6, R.id.tv_firstLevelNum, "field 'tv_firstLevelNum'");
        View view7 = (View) finder.findRequiredView(source, R.id.tv_twoLevel, "field 'tv_twoLevel'");
        target.tv_twoLevel = finder.castView(view7, R.id.tv_twoLevel, "field 'tv_twoLevel'");
        View view8 = (View) finder.findRequiredView(source, R.id.tv_twoLevelNum, "field 'tv_twoLevelNum'");
        target.tv_twoLevelNum = finder.castView(view8, R.id.tv_twoLevelNum, "field 'tv_twoLevelNum'");
        View view9 = (View) finder.findRequiredView(source, R.id.tv_threeLevel, "field 'tv_threeLevel'");
        target.tv_threeLevel = finder.castView(view9, R.id.tv_threeLevel, "field 'tv_threeLevel'");
        View view10 = (View) finder.findRequiredView(source, R.id.tv_threeLevelNum, "field 'tv_threeLevelNum'");
        target.tv_threeLevelNum = finder.castView(view10, R.id.tv_threeLevelNum, "field 'tv_threeLevelNum'");
        View view11 = (View) finder.findRequiredView(source, R.id.tv_specialHospital, "field 'tv_specialHospital'");
        target.tv_specialHospital = finder.castView(view11, R.id.tv_specialHospital, "field 'tv_specialHospital'");
        View view12 = (View) finder.findRequiredView(source, R.id.tv_specialHospitalNum, "field 'tv_specialHospitalNum'");
        target.tv_specialHospitalNum = finder.castView(view12, R.id.tv_specialHospitalNum, "field 'tv_specialHospitalNum'");
        View view13 = (View) finder.findRequiredView(source, R.id.tv_retailPharmacy, "field 'tv_retailPharmacy'");
        target.tv_retailPharmacy = finder.castView(view13, R.id.tv_retailPharmacy, "field 'tv_retailPharmacy'");
        View view14 = (View) finder.findRequiredView(source, R.id.tv_retailPharmacyNum, "field 'tv_retailPharmacyNum'");
        target.tv_retailPharmacyNum = finder.castView(view14, R.id.tv_retailPharmacyNum, "field 'tv_retailPharmacyNum'");
    }

    /**
     * Sets all fifteen fields back to null, so the holder no longer keeps references to the row's
     * views. After this, the fields cannot be used until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.tv_continueTime = null;
        target.tv_diagnosticHospital = null;
        target.tv_diseaseCode = null;
        target.tv_diseaseName = null;
        target.tv_doctorName = null;
        target.tv_firstLevel = null;
        target.tv_firstLevelNum = null;
        target.tv_twoLevel = null;
        target.tv_twoLevelNum = null;
        target.tv_threeLevel = null;
        target.tv_threeLevelNum = null;
        target.tv_specialHospital = null;
        target.tv_specialHospitalNum = null;
        target.tv_retailPharmacy = null;
        target.tv_retailPharmacyNum = null;

    }
}
