/*
 * Declares the Retrofit call that fetches a paginated list of treatment records.
 */
package com.neusoft.tianjin.function.syyb.treatmentinfo.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.base.pagination.HPaginationEntity;
import com.neusoft.tianjin.function.syyb.common.data.CommRequestParam;
import com.neusoft.tianjin.function.syyb.treatmentinfo.entity.TreatmentInfoEntity;
import com.neusoft.tianjin.function.syyb.treatmentinfo.entity.TreatmentInfoRequestEntity;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

public interface TreatmentInfoNetInterface {
    
    /**
     * Posts the wrapped request as the body with the bns header; void with a trailing callback
     * means the pages arrive through the callback, not a return value.
     */
    @POST("/unifyinter.action")
    void list(@Header("bns") String bns, @Body CommRequestParam<TreatmentInfoRequestEntity> jsonRequestStr,
            HCallback<HPaginationEntity<TreatmentInfoEntity>> callback);
}
