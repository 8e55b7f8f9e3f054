package com.neusoft.tianjin.function.syyb.hospital.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.base.pagination.HPaginationEntity;
import com.neusoft.tianjin.function.syyb.common.data.CommRequestParam;
import com.neusoft.tianjin.function.syyb.hospital.data.DoctorEntity;
import com.neusoft.tianjin.function.syyb.hospital.data.DoctorRequestEntity;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

/**
 * 就诊预约医院排班医生信息查询接口
 * */

public interface DoctorNetInterface {
    /**
     * 排班医生(List)
     *
     * @param bns 业务名
     * @param doctorRequestParam 请求参数
     * @param callback 回调
     */
    @POST("/unifyinter.action")
    void list(@Header("bns") String bns,
              @Body CommRequestParam<DoctorRequestEntity> doctorRequestParam,
              HCallback<HPaginationEntity<DoctorEntity>> callback);
}
