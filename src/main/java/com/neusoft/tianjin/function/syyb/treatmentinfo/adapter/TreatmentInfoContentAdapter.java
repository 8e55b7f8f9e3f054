/*
 * Binds a list of TreatmentInfoEntity records to rows of view_treatment_list_item for an Android
 * list. getView inflates a row once, caches its TextViews and LinearLayouts in a ViewHolder stored
 * as the view's tag, and then fills the text fields on every bind. Money amounts get the 元 suffix,
 * the time is reformatted with a fallback to the raw string, and the medical category and identity
 * codes are turned into text by singleton code-map helpers. hideOrShowView runs after the texts
 * are set and reads the same entity to decide which rows are collapsed.
 */
package com.neusoft.tianjin.function.syyb.treatmentinfo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.base.util.MyTimeUtil;
import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.codemap.IdentityCodeMapHelper;
import com.neusoft.tianjin.codemap.MedicalCategoryCodeMapHelper;
import com.neusoft.tianjin.function.syyb.treatmentinfo.entity.TreatmentInfoEntity;

import java.util.List;

public class TreatmentInfoContentAdapter extends BaseListAdapter<TreatmentInfoEntity>{
    
    /**
     * Compared with String.equals, so only the exact string "0" counts as zero; "0.00" or " 0"
     * would keep its row visible.
     */
    private static String ZREO = "0";
    /**
     * Caches the child views found once per inflated row, so recycled rows skip findViewById; most
     * txt_ fields have a same-suffixed layout_ field that hideOrShowView toggles.
     */
    private class ViewHolder{
        TextView txt_time, txt_place, txt_payment, txt_miBigPay,txt_planPay, txt_bigPay, txt_personPay, txt_additionPay, txt_miAccountPay, txt_assistancePay,txt_birthBackPay
                ,txt_medicalCategory,txt_identity;
        LinearLayout layout_time, layout_place, layout_payment, layout_planPay, layout_bigPay, layout_personPay, layout_additionPay, layout_miAccountPay,layout_miBigPay,layout_assistancePay,layout_birthBackPay
                ,layout_medicalCategory,layout_identity;
    }
    
    public TreatmentInfoContentAdapter(Context context) {
        super(context);
    }

    public TreatmentInfoContentAdapter(Context context, List<TreatmentInfoEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no row can be recycled, so a fresh one is inflated and its
        // holder built; otherwise the holder saved in the tag is reused.
        if(convertView == null){
            // Inflated with a null parent, so the root element's layout_ attributes from the XML
            // are not applied against the list.
            convertView = getmInflater().inflate(R.layout.view_treatment_list_item, null);
            holder = new ViewHolder();
            holder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
            // Several fields bind to ids with other names: place reads txt_ora_name, payment reads
            // txt_total, planPay reads txt_tc_money, and layout_time below reads layout_payTime.
            holder.txt_place = (TextView) convertView.findViewById(R.id.txt_ora_name);
            holder.txt_payment = (TextView) convertView.findViewById(R.id.txt_total);
            holder.txt_planPay = (TextView) convertView.findViewById(R.id.txt_tc_money);
            holder.txt_bigPay = (TextView) convertView.findViewById(R.id.txt_bigPay);
            holder.txt_personPay = (TextView) convertView.findViewById(R.id.txt_personPay);
            holder.txt_additionPay = (TextView) convertView.findViewById(R.id.txt_additionPay);
            holder.txt_miAccountPay = (TextView) convertView.findViewById(R.id.txt_miAccountPay);
            holder.txt_miBigPay = (TextView) convertView.findViewById(R.id.txt_miBigPay);
            holder.txt_assistancePay = (TextView) convertView.findViewById(R.id.txt_assistancePay);
            holder.txt_birthBackPay = (TextView) convertView.findViewById(R.id.txt_birthBackPay);
            holder.txt_medicalCategory = (TextView) convertView.findViewById(R.id.txt_medicalCategory);
            holder.txt_identity = (TextView) convertView.findViewById(R.id.txt_identity);
            
            holder.layout_time = (LinearLayout) convertView.findViewById(R.id.layout_payTime);
            holder.layout_place = (LinearLayout) convertView.findViewById(R.id.layout_place);
            holder.layout_payment = (LinearLayout) convertView.findViewById(R.id.layout_payment);
            holder.layout_planPay = (LinearLayout) convertView.findViewById(R.id.layout_planPay);
            holder.layout_bigPay = (LinearLayout) convertView.findViewById(R.id.layout_bigPay);
            holder.layout_personPay = (LinearLayout) convertView.findViewById(R.id.layout_personPay);
            holder.layout_additionPay = (LinearLayout) convertView.findViewById(R.id.layout_additionPay);
            holder.layout_miAccountPay = (LinearLayout) convertView.findViewById(R.id.layout_miAccountPay);
            holder.layout_miBigPay = (LinearLayout) convertView.findViewById(R.id.layout_miBigPay);
            holder.layout_assistancePay = (LinearLayout) convertView.findViewById(R.id.layout_assistancePay);
            holder.layout_birthBackPay = (LinearLayout) convertView.findViewById(R.id.layout_birthBackPay);
            holder.layout_medicalCategory = (LinearLayout) convertView.findViewById(R.id.layout_medicalCategory);
            holder.layout_identity = (LinearLayout) convertView.findViewById(R.id.layout_identity);
            
            // The tag is the only link from a recycled row back to its holder; the else branch
            // casts it back.
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, not only on inflation, so a recycled row always ends up white
        // whatever background it had before.
        convertView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        // position indexes straight into getList(), so it must be within the list's bounds.
        TreatmentInfoEntity treatmentInfo = getList().get(position);
        
        holder.txt_place.setText(treatmentInfo.getPlace());
        // The amount string is shown as received with 元 appended; a null amount would read
        // "null元", but hideOrShowView collapses that row afterwards.
        holder.txt_payment.setText(treatmentInfo.getPayment()+"元");
        holder.txt_planPay.setText(treatmentInfo.getPlanPay()+"元");
        holder.txt_personPay.setText(treatmentInfo.getPersonPay()+"元");
        holder.txt_additionPay.setText(treatmentInfo.getAdditionPay()+"元");
        try{
            // Any exception from formatting, such as a malformed time, falls back to the raw
            // string; a null time shows empty text and its row is hidden anyway.
            holder.txt_time.setText(MyTimeUtil.formatDateBySubstr(treatmentInfo.getTime(), "yyyy年MM月dd日"));
        }catch (Exception e) {
            holder.txt_time.setText(treatmentInfo.getTime());
        }
        holder.txt_bigPay.setText(treatmentInfo.getBigPay()+"元");
        holder.txt_miAccountPay.setText(treatmentInfo.getMiAccountPay()+"元");
        holder.txt_miBigPay.setText(treatmentInfo.getMiBigPay()+"元");
        holder.txt_assistancePay.setText(treatmentInfo.getAssistancePay()+"元");
        holder.txt_birthBackPay.setText(treatmentInfo.getBirthBackPay()+"元");
        // The row shows whatever the helper's get returns for the code; these two rows are never
        // collapsed by hideOrShowView.
        holder.txt_medicalCategory.setText(MedicalCategoryCodeMapHelper.getInstance().get(treatmentInfo.getMedicalCategory()));
        holder.txt_identity.setText(IdentityCodeMapHelper.getInstance().get(treatmentInfo.getIdentity()));
        // Must run on every bind, after the texts are set, because recycled rows keep the
        // visibility left by the previous item.
        hideOrShowView(treatmentInfo,holder);
        return convertView;
    }
    
    // Hides rows whose value is missing, empty or zero
    private void  hideOrShowView (TreatmentInfoEntity treatmentInfoEntity,ViewHolder holder){
        
        // Time and place are hidden only when null or empty; they are not compared with ZREO.
        if(treatmentInfoEntity.getTime()==null||treatmentInfoEntity.getTime().equals("")){
            holder.layout_time.setVisibility(View.GONE);      
        }
        else{
            // Each check sets VISIBLE in its else branch; without it a row hidden for an earlier
            // item would stay hidden on a recycled view.
            holder.layout_time.setVisibility(View.VISIBLE);        
        }
        
        if(treatmentInfoEntity.getPlace()==null||treatmentInfoEntity.getPlace().equals("")){
            holder.layout_place.setVisibility(View.GONE);      
        }
        else{
            holder.layout_place.setVisibility(View.VISIBLE);        
        }
        
        // Amount rows also hide on an exact "0": payment "0" collapses the total row, while "0.00"
        // is shown as "0.00元".
        if(treatmentInfoEntity.getPayment()==null||treatmentInfoEntity.getPayment().equals("")
            ||treatmentInfoEntity.getPayment().equals(ZREO)){
            holder.layout_payment.setVisibility(View.GONE);      
        }
        else{
            holder.layout_payment.setVisibility(View.VISIBLE);        
        }
        if(treatmentInfoEntity.getPlanPay()==null||treatmentInfoEntity.getPlanPay().equals("")
            ||treatmentInfoEntity.getPlanPay().equals(ZREO)){
            holder.layout_planPay.setVisibility(View.GONE);      
        }
        else{
            holder.layout_planPay.setVisibility(View.VISIBLE);        
        }
        if(treatmentInfoEntity.getBigPay()==null||treatmentInfoEntity.getBigPay().equals("")
            ||treatmentInfoEntity.getBigPay().equals(ZREO)){
            holder.layout_bigPay.setVisibility(View.GONE);      
        }
        else{
            holder.layout_bigPay.setVisibility(View.VISIBLE);        
        }
        if(treatmentInfoEntity.getPersonPay()==null||treatmentInfoEntity.getPersonPay().equals("")
            ||treatmentInfoEntity.getPersonPay().equals(ZREO)){
            holder.layout_personPay.setVisibility(View.GONE);      
        }
        else{
            holder.layout_personPay.setVisibility(View.VISIBLE);        
        }
        if(treatmentInfoEntity.getAdditionPay()==null||treatmentInfoEntity.getAdditionPay().equals("")
            ||treatmentInfoEntity.getAdditionPay().equals(ZREO)){
            holder.layout_additionPay.setVisibility(View.GONE);      
        }
        else{
            holder.layout_additionPay.setVisibility(View.VISIBLE);        
        }
        
        if(treatmentInfoEntity.getMiAccountPay()==null||treatmentInfoEntity.getMiAccountPay().equals("")
            ||treatmentInfoEntity.getMiAccountPay().equals(ZREO)){
            holder.layout_miAccountPay.setVisibility(View.GONE);      
        }
        else{
            holder.layout_miAccountPay.setVisibility(View.VISIBLE);        
        }
        if(treatmentInfoEntity.getMiBigPay()==null||treatmentInfoEntity.getMiBigPay().equals("")
            ||treatmentInfoEntity.getMiBigPay().equals(ZREO)){
            holder.layout_miBigPay.setVisibility(View.GONE);      
        }
        else{
            holder.layout_miBigPay.setVisibility(View.VISIBLE);        
        }
        if(treatmentInfoEntity.getAssistancePay()==null||treatmentInfoEntity.getAssistancePay().equals("")
            ||treatmentInfoEntity.getAssistancePay().equals(ZREO)){
            holder.layout_assistancePay.setVisibility(View.GONE);      
        }
        else{
            holder.layout_assistancePay.setVisibility(View.VISIBLE);        
        }
        // birthBackPay is the last row toggled; the medicalCategory and identity layouts keep the
        // visibility their layout gives them.
        if(treatmentInfoEntity.getBirthBackPay()==null||treatmentInfoEntity.getBirthBackPay().equals("")
            ||treatmentInfoEntity.getBirthBackPay().equals(ZREO)){
            holder.layout_birthBackPay.setVisibility(View.GONE);      
        }
        else{
            holder.layout_birthBackPay.setVisibility(View.VISIBLE);        
        }
    }

}
