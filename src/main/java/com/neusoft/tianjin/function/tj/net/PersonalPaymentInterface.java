/*
 * Declares the Retrofit GET endpoints behind online personal payment: payment conditions, yearly
 * contribution base ranges, a payment preview, pension and unemployment checks, the last paid
 * month, the current issue and the insuring companies. Every method takes the Authorization header
 * value and returns void. Results reach the caller asynchronously through the HCallback parameter.
 */
package com.neusoft.tianjin.function.tj.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.tj.entity.IsPaidDTO;
import com.neusoft.tianjin.function.tj.entity.IsUnemployedDTO;
import com.neusoft.tianjin.function.tj.entity.PersonCompanyInfoDTO;
import com.neusoft.tianjin.function.tj.entity.PersonalPaymentBaseDTO;
import com.neusoft.tianjin.function.tj.entity.PersonalPaymentConditionDTO;
import com.neusoft.tianjin.function.tj.entity.PersonalPaymentPreviewDTO;
import com.neusoft.tianjin.function.tj.newpay.data.IssueDTO;
import com.neusoft.tianjin.function.tj.newpay.data.LastPayMonthDTO;

import java.util.List;
import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;

/**
 * 个人在线缴费相关接口
 */
public interface PersonalPaymentInterface {
    /**
     * Returns a list of conditions for the person identified by uuid in the path.
     */
    @GET("/ehrss-si-person/api/business/payment/conditions/{uuid}")
    public void getPaymentConditions(@Header("Authorization") String authorization,
                                     @Path("uuid") String uuid,
                                     HCallback<List<PersonalPaymentConditionDTO>> callback);

    /**
     * year goes into the path as text; NPPersonInfoActivity passes the four-digit year taken from
     * the current issue.
     */
    @GET("/ehrss-si-person/api/provincialLevelWages/currentApplySalaryRange/{year}")
    public void getPaymentBase(@Header("Authorization") String authorization,
                               @Path("year") String year,
                               HCallback<List<PersonalPaymentBaseDTO>> callback);

    /**
     * Each map entry becomes a query parameter, so callers choose the preview filters without
     * changing this signature.
     */
    @GET("/ehrss-si-person/api/business/payment/{uuid}")
    public void startPreview(@Header("Authorization") String authorization,
                             @Path("uuid") String uuid,
                             @QueryMap Map<String, String> options,
                             HCallback<PersonalPaymentPreviewDTO> callback);

    /**
     * date is sent as the yearMonth query parameter.
     */
    @GET("/ehrss-si-person/api/business/payment/pension/{uuid}")
    public void isPaid(@Header("Authorization") String authorization,
                       @Path("uuid") String uuid,
                       @Query("yearMonth") String date,
                       HCallback<IsPaidDTO> callback);

    /**
     * beginTime and endTime become query parameters of the same names and bound the period being
     * checked.
     */
    @GET("/ehrss-si-person/api/business/payment/unemploy/{uuid}")
    public void isUnemployed(@Header("Authorization") String authorization,
                             @Path("uuid") String uuid,
                             @Query("beginTime") String beginTime,
                             @Query("endTime") String endTime,
                             HCallback<IsUnemployedDTO> callback);

    /**
     * The Java parameter is named uuid but is bound to the {personId} placeholder, so callers pass
     * the person id here.
     */
    @GET("/ehrss-si-person/api/business/payment/lastPayMonth/{personId}")
    public void getLastPayMonth(@Header("Authorization") String authorization,
                                @Path("personId") String uuid,
                                HCallback<LastPayMonthDTO> callback);

    /**
     * The only endpoint here without a path or query value; it needs just the authorization value.
     */
    @GET("/ehrss-si-person/api/issue")
    void getIssue(@Header("Authorization") String authorization,
                  HCallback<IssueDTO> callback);

    /**
     * The response is a list, so one uuid can yield several company records.
     */
    @GET("/ehrss-si-person/api/rights/insure/company/{uuid}")
    void getCompanyInfo(@Header("Authorization") String authorization, @Path("uuid") String uuid, HCallback<List<PersonCompanyInfoDTO>> callback);
}
