package com.neusoft.tianjin.function.syyb.hospital.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.base.pagination.HPaginationEntity;
import com.neusoft.tianjin.function.syyb.common.data.CommRequestParam;
import com.neusoft.tianjin.function.syyb.hospital.data.HospitalEntity;
import com.neusoft.tianjin.function.syyb.hospital.data.HospitalRequestEntity;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

/**
 * 就诊预约医院信息查询接口
 * */
public interface HospitalNetInterface {

    /**
     * 就诊医院(List)
     *@param bns 业务名
     *@param hospRequestParam 请求参数
     *@param callback 回调
     */
    @POST("/unifyinter.action")
    void list(@Header("bns") String bns,
              @Body CommRequestParam<HospitalRequestEntity> hospRequestParam,
              HCallback<HPaginationEntity<HospitalEntity>> callback);

}
