/*
 * Retrofit interface for the institution endpoints: a paged list filtered by type and city code,
 * and a detail lookup by id. Both methods return void and deliver their results asynchronously
 * through the HCallback.
 */
package com.neusoft.tianjin.function.tj.institutions.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.base.pagination.HPaginationEntity;
import com.neusoft.tianjin.function.tj.institutions.data.SubLbsInfo;
import com.neusoft.tianjin.function.tj.institutions.data.SubLbsInfoDetail;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface InstitutionNetInterface {

    @GET("/local/lbs/info")
    void list(@Query("orgtype")String orgtype,@Query("citycode")String currentDistrict,@Query("pageno")int pageno,@Query("pagesize")int pagesize,HCallback<HPaginationEntity<SubLbsInfo>> hCallback);

    @GET("/local/lbs/info/detail/{infoid}")
    void detail(@Path("infoid") String infoid,HCallback<SubLbsInfoDetail> hCallback);


}
