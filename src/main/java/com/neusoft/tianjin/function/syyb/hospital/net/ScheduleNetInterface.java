package com.neusoft.tianjin.function.syyb.hospital.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.base.pagination.HPaginationEntity;
import com.neusoft.tianjin.function.syyb.common.data.CommRequestParam;
import com.neusoft.tianjin.function.syyb.hospital.data.ScheduleEntity;
import com.neusoft.tianjin.function.syyb.hospital.data.ScheduleRequestEntity;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

/**
 * 就诊预约医院科室下的排班信息查询接口
 * */

public interface ScheduleNetInterface {

    /**
     * 排班信息(List)
     * @param bns 业务名
     * @param scheduleRequestParam 请求参数
     * @param callback 回调
     */
    @POST("/unifyinter.action")
    void list(@Header("bns") String bns,
              @Body CommRequestParam<ScheduleRequestEntity> scheduleRequestParam,
              HCallback<HPaginationEntity<ScheduleEntity>> callback);



}
