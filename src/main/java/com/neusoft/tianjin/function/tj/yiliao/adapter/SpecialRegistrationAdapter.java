/*
 * Shows special outpatient registration records, one row per SpecialRegistrationDTO. Each row is
 * inflated from a layout, and fifteen string fields of the record are copied into fifteen
 * TextViews. ViewHolder finds those TextViews once per inflated row through ButterKnife and is
 * kept as the row's tag. As a result, getView looks the views up only when it creates a row, not
 * when the list hands a row back for reuse.
 */
package com.neusoft.tianjin.function.tj.yiliao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.yiliao.entity.SpecialRegistrationDTO;

import java.util.List;

public class SpecialRegistrationAdapter extends BaseListAdapter<SpecialRegistrationDTO> {

	public SpecialRegistrationAdapter(Context context, List<SpecialRegistrationDTO> listData) {
		super(context, listData);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		SpecialRegistrationDTO specialRegistrationDTO = null;
		// A null convertView means there is no row to reuse, so a new row is inflated and its
		// holder is attached as the tag. Otherwise the tag set earlier holds the holder, which
		// requires every row passed back here to have come from this branch.
		if (convertView == null) {
			convertView = getmInflater().inflate(R.layout.activity_treatment_specialregistration_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// position must be below the list size, otherwise get throws.
		specialRegistrationDTO = getList().get(position);

		// Every field is written on every call, so a reused row never keeps text from the record
		// it showed before. The getters return String, so a null value shows as empty text. If a
		// getter were changed to return int, setText would treat the value as a string resource
		// id.
		holder.tv_continueTime.setText(specialRegistrationDTO.getContinueTime());
		holder.tv_diagnosticHospital.setText(specialRegistrationDTO.getDiagnosticHospital());
		holder.tv_diseaseCode.setText(specialRegistrationDTO.getDiseaseCode());
		holder.tv_diseaseName.setText(specialRegistrationDTO.getDiseaseName());
		holder.tv_doctorName.setText(specialRegistrationDTO.getDoctorName());
		holder.tv_firstLevel.setText(specialRegistrationDTO.getFirstLevel());
		holder.tv_firstLevelNum.setText(specialRegistrationDTO.getFirstLevelNum());
		holder.tv_twoLevel.setText(specialRegistrationDTO.getTwoLevel());
		holder.tv_twoLevelNum.setText(specialRegistrationDTO.getTwoLevelNum());
		holder.tv_threeLevel.setText(specialRegistrationDTO.getThreeLevel());
		holder.tv_threeLevelNum.setText(specialRegistrationDTO.getThreeLevelNum());
		holder.tv_specialHospital.setText(specialRegistrationDTO.getSpecialHospital());
		holder.tv_specialHospitalNum.setText(specialRegistrationDTO.getSpecialHospitalNum());
		holder.tv_retailPharmacy.setText(specialRegistrationDTO.getRetailPharmacy());
		holder.tv_retailPharmacyNum.setText(specialRegistrationDTO.getRetailPharmacyNum());

		return convertView;

	}

	class ViewHolder {
		@Bind(R.id.tv_continueTime)
		TextView tv_continueTime;

		@Bind(R.id.tv_diagnosticHospital)
		TextView tv_diagnosticHospital;

		@Bind(R.id.tv_diseaseCode)
		TextView tv_diseaseCode;

		@Bind(R.id.tv_diseaseName)
		TextView tv_diseaseName;

		@Bind(R.id.tv_doctorName)
		TextView tv_doctorName;

		@Bind(R.id.tv_firstLevel)
		TextView tv_firstLevel;

		@Bind(R.id.tv_firstLevelNum)
		TextView tv_firstLevelNum;

		@Bind(R.id.tv_twoLevel)
		TextView tv_twoLevel;

		@Bind(R.id.tv_twoLevelNum)
		TextView tv_twoLevelNum;

		@Bind(R.id.tv_threeLevel)
		TextView tv_threeLevel;

		@Bind(R.id.tv_threeLevelNum)
		TextView tv_threeLevelNum;

		@Bind(R.id.tv_specialHospital)
		TextView tv_specialHospital;

		@Bind(R.id.tv_specialHospitalNum)
		TextView tv_specialHospitalNum;

		@Bind(R.id.tv_retailPharmacy)
		TextView tv_retailPharmacy;

		@Bind(R.id.tv_retailPharmacyNum)
		TextView tv_retailPharmacyNum;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
