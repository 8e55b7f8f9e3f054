/*
 * Test screen that lists province names from the GB2260DBHelper region database, toggles between
 * that list and a prompt view, and offers a spinner of query options that toasts the choice.
 * onCreate runs initView, initData and initEvent in that order, so views exist before data fills
 * them and before listeners attach. initData obtains the helper lazily through getHelper, and
 * onDestroy closes it and clears the field.
 */
package com.neusoft.dummy;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import cn.gov.hrss.tj.R;

import com.neusoft.base.region.GB2260DBHelper;
import com.neusoft.base.region.data.GB2260Data;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends SiPermissionActivity {

    /**
     * Opened lazily by getHelper and closed in onDestroy, where it is also nulled so a later
     * getHelper would open a new one.
     */
    private GB2260DBHelper regionHelper;
    private List<GB2260Data> cityList;
    private ListView cityListView;
    private View viewPrompt;
    private Button btn_test_error_page;

    private Spinner spinnerForQuery;
    private ArrayAdapter<String> spinnerAdapter;
    /**
     * Spinner labels; the selection listener indexes this array by position, which lines up
     * because the spinner adapter is built from this same array.
     */
    private static final String[] queryOptions={"全部","最近半年情况","最近一年情况","最近两年情况","自定义查询"};
    private static final String baseProvince = "210000";

    ArrayAdapter<String> tempAdapter;
    ArrayList<String> tempList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_test);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        // Keeps the activity open when the user touches outside its window, which only matters if
        // it is shown as a dialog.
        setFinishOnTouchOutside(false);
        cityListView = (ListView) findViewById(R.id.cityList);
        viewPrompt = (View) findViewById(R.id.viewPrompt);

        btn_test_error_page = (Button) findViewById(R.id.btn_test_error_page);
        spinnerForQuery=(Spinner)findViewById(R.id.spinnerForQuery);
    }

    @Override
    public void initData() {
        regionHelper = getHelper();
        cityList = regionHelper.getProvinces();

        tempList = new ArrayList<>();

        StringBuilder sb = new StringBuilder();

        for (GB2260Data city : cityList) {
            // Each province's full name is shown as one row of the list.
            String temp = city.getFull_name();
            sb.append(temp);
            sb.append("\n\r");
            tempList.add(temp);
        }

        // ArrayAdapter wraps tempList itself, so later changes to that list only appear after
        // notifyDataSetChanged.
        tempAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, tempList);
        cityListView.setAdapter(tempAdapter);

    }

    @Override
    public void initEvent() {
        btn_test_error_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt counts as hidden only when GONE; an INVISIBLE prompt is treated as
                // shown, so a click then brings the list back.
                if (viewPrompt.getVisibility() == View.GONE) {
                    cityListView.setVisibility(View.GONE);
                    viewPrompt.setVisibility(View.VISIBLE);
                } else {
                    cityListView.setVisibility(View.VISIBLE);
                    viewPrompt.setVisibility(View.GONE);
                }
            }
        });

        spinnerAdapter=new ArrayAdapter<>(this,android.R.layout.simple_spinner_item,queryOptions);

        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerForQuery.setAdapter(spinnerAdapter);

        // A Spinner normally reports its initial selection once after the adapter is set, so the
        // Toast for the first option can appear without a tap.
        spinnerForQuery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    Toast.makeText(TestActivity.this,"You selected: "+queryOptions[position], Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


    /**
     * Returns the cached helper or opens it once; a failed open is only printed, leaving both the
     * field and the return value null.
     */
    private GB2260DBHelper getHelper() {
        if (regionHelper == null) {
            try {
                regionHelper = GB2260DBHelper.getHelper(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return regionHelper;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (regionHelper != null) {
            regionHelper.close();
            regionHelper = null;
        }
    }
}
