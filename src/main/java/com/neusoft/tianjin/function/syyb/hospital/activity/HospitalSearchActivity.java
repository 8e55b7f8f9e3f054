/*
 * Builds a hospital search form with a name field and two spinners filled from the district and
 * hospital-type code maps, and on search starts HospitalActivity with the entered values as intent
 * extras. onCreate calls initView to bind the views, then initData to build the lists and
 * adapters, then initEvent to attach listeners; each step uses fields set by the one before it.
 * The selection listeners keep disChosen and typeChosen in step with the spinners, and the search
 * click reads those fields rather than the spinners. Touching either spinner hides the soft
 * keyboard the name field may have left open.
 */
package com.neusoft.tianjin.function.syyb.hospital.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.dummy.MySpinnerArrayAdapter;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.codemap.HospitalDistrictCodeMapHelper;
import com.neusoft.tianjin.codemap.HospitalTypeCodeMapHelper;
import com.neusoft.tianjin.function.syyb.hospital.data.HospitalDistrictEntity;
import com.neusoft.tianjin.function.syyb.hospital.data.HospitalTypeEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 医院信息查询Activity。
 * **/
public class HospitalSearchActivity extends SiPermissionActivity {
    private final boolean debug = false;

    Button searchBtn;
    private EditText etHospitalName;
    // 区域
    private Spinner districtSpinner;
    /**
     * Backs the district spinner; spinner positions index straight into this list, so it must keep
     * the order it had when the adapter was set.
     */
    private List<HospitalDistrictEntity> disList;
    private ArrayAdapter<HospitalDistrictEntity> disAdapter;
    /**
     * Written by the district selection listener and read by the search click.
     */
    private HospitalDistrictEntity disChosen;
    // 医院等级
    private Spinner typeSpinner;
    /**
     * Backs the type spinner; position 0 is the "全部" entry with an empty id, and the rest come
     * from the type code map.
     */
    private List<HospitalTypeEntity> typeList;
    private ArrayAdapter<HospitalTypeEntity> typeAdapter;
    /**
     * Written by the type selection listener and read by the search click.
     */
    private HospitalTypeEntity typeChosen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hospital_search);

        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HospitalSearchActivity.this.finish();
            }
        }, getResources().getString(R.string.fragment_hospital_menu_ddyycx));

        this.districtSpinner = (Spinner) findViewById(R.id.spinner_hospital_district);
        this.typeSpinner = (Spinner) findViewById(R.id.spinner_hospital_type);
        this.searchBtn = (Button) findViewById(R.id.btn_hospital_search);
        this.etHospitalName = (EditText) findViewById(R.id.editTxt_name);
    }

    @Override
    public void initData() {
        // Each list is built before its adapter, because the adapter wraps the list and the
        // spinner shows what the adapter holds.
        this.disList = getDistrictList();
        this.disAdapter = new MySpinnerArrayAdapter<HospitalDistrictEntity>(
                this, this.disList);
        this.disAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.districtSpinner.setAdapter(this.disAdapter);

        this.typeList = getTypeList();
        this.typeAdapter = new MySpinnerArrayAdapter<HospitalTypeEntity>(this,
                this.typeList);
        this.typeAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.typeSpinner.setAdapter(this.typeAdapter);

    }

    @Override
    public void initEvent() {
        this.districtSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Using the spinner's window token works because the spinner and the name field
                // share the activity window; flag 0 closes the keyboard without extra conditions.
                imm.hideSoftInputFromWindow(districtSpinner.getWindowToken(), 0);

                // Returning false leaves the touch unconsumed, so the spinner still opens its
                // dropdown after the keyboard is hidden.
                return false;
            }
        });
        this.districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                    int position, long id) {

                // A Spinner also reports its initial selection after layout, so disChosen normally
                // holds position 0 before the user touches anything.
                disChosen = disList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        this.typeSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(typeSpinner.getWindowToken(), 0);

                return false;
            }
        });
        this.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                    int position, long id) {
                // Position 0 gives the "全部" entry, whose id is "", so HOSPITAL_TYPE is sent as an
                // empty string in that case.
                typeChosen = typeList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        this.searchBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String hospitalName = etHospitalName.getText().toString();
                // Ids come from the fields set by the listeners, not from the spinners at click
                // time.
                String hospitalDistrict = disChosen.getDisId();
                String hospitalType = typeChosen.getTypeId();
                Intent intent = new Intent();
                intent.setClass(HospitalSearchActivity.this, HospitalActivity.class);
                // TYPEID is always "0" from this screen, and the name goes as typed, which may be
                // empty.
                intent.putExtra("TYPEID", "0");
                intent.putExtra("HOSPITAL_NAME", hospitalName);
                intent.putExtra("HOSPITAL_DISTRICT",
                        hospitalDistrict);
                intent.putExtra("HOSPITAL_TYPE", hospitalType);

                HospitalSearchActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Starts with an "all" entry with id "", then adds one entity per code-map entry, with the key
     * as id and the value as label, in the map's iteration order. For example, a map with two
     * entries yields three items, and position 0 is "全部".
     */
    private List<HospitalTypeEntity> getTypeList() {
        HospitalTypeEntity allo0 = new HospitalTypeEntity("", "全部");
        List<HospitalTypeEntity> retList = new ArrayList<HospitalTypeEntity>();
        retList.add(allo0);
        Iterator<Map.Entry<String, String>> iter = HospitalTypeCodeMapHelper.getInstance()
                .entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String key = entry.getKey();
            String val = entry.getValue();

            HospitalTypeEntity alloTemp = new HospitalTypeEntity(key, val);
            retList.add(alloTemp);
        }

        return retList;
    }

    /**
     * Converts entries the same way but adds no "all" entry, so position 0 is the first map entry;
     * an empty map gives an empty list and an empty spinner.
     */
    private List<HospitalDistrictEntity> getDistrictList() {
        List<HospitalDistrictEntity> retList = new ArrayList<HospitalDistrictEntity>();
        Iterator<Map.Entry<String, String>> iter = HospitalDistrictCodeMapHelper.getInstance()
                .entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String key = entry.getKey();
            String val = entry.getValue();

            HospitalDistrictEntity alloTemp = new HospitalDistrictEntity(key, val);
            retList.add(alloTemp);
        }

        return retList;
    }

}
