/*
 * Declares Retrofit 2 endpoints for the print flow. These cover submitting print reports, looking
 * up the latest year with rights data, checking whether that year can be printed, listing insured
 * companies and notice numbers, and downloading the printed file. Each method returns a Call, and
 * no request is sent until the Call is executed or enqueued. Every request carries the token in
 * the Authorization header.
 */
package com.neusoft.tianjin.function.tj.myrights.net;

import com.neusoft.tianjin.function.tj.entity.PersonCompanyInfoDTO;
import com.neusoft.tianjin.function.tj.myrights.data.PrintCommonDTO;
import com.neusoft.tianjin.function.tj.myrights.data.PrintCommonSimisDTO;
import com.neusoft.tianjin.function.tj.myrights.data.PrintNoticeNumberDTO;
import com.neusoft.tianjin.function.tj.myrights.data.SimisDTO;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PrintCommonInterface {

    /**
     * The path has no leading slash, so Retrofit 2 resolves it against the base URL's path rather
     * than the host root. The report object is serialized as the request body.
     */
    @POST("ehrss-si-person/api/simis/report")
    Call<ResponseBody> commitPrint(@Header("Authorization") String token, @Body PrintCommonDTO report);

    /**
     * Returns a raw ResponseBody rather than a parsed object, so the caller must read the body and
     * close it.
     */
    @POST("ehrss-si-person/api/simis/report/person")
    Call<ResponseBody> commitSimisPrint(@Header("Authorization") String token, @Body PrintCommonSimisDTO report);

    /**
     * Yields a SimisDTO whose maxyear can be passed as the maxyear path value of getIsPrint.
     */
    @GET("ehrss-si-person/api/rights/query/maxyear/{personid}")
    Call<SimisDTO> getMaxYear(@Header("Authorization") String token, @Path("personid") String idCard);

    /**
     * All three values are path segments, so a null argument makes Retrofit throw when the request
     * is built instead of sending it. The result's isExistRightFlag tells whether printable data
     * exists.
     */
    @GET("ehrss-si-person/api/rights/query/personId/{personid}/personType/{personType}/year/{maxyear}")
    Call<SimisDTO> getIsPrint(@Header("Authorization") String token, @Path("personid") String idCard, @Path("personType") String personType,
                        @Path("maxyear") String maxyear);

    /**
     * Returns a list of PersonCompanyInfoDTO for the person's insured companies.
     */
    @GET("ehrss-si-person/api/rights/insure/company/{personId}")
    Call<List<PersonCompanyInfoDTO>> getAgencyCode(@Header("Authorization") String token, @Path("personId") String idcard);

    /**
     * issue is sent as a query parameter and matches PrintNoticeNumberDTO's issue field.
     */
    @GET("ehrss-si-person/api/business/payment/query/{personId}")
    Call<List<PrintNoticeNumberDTO>> getNoticeNumber(@Header("Authorization") String token, @Path("personId") String idcard,
                                                     @Query("issue")String issue);

    /**
     * Returns the raw file bytes as a ResponseBody. The caller must stream and close the body, and
     * the three identity values are sent as query strings.
     */
    @GET("ehrss-si-person/api/rights/payment/pdf")
    Call<ResponseBody> print(@Header("Authorization")String token, @Query("idNumber") String idCard, @Query("name") String name, @Query("personId") String personId);

}
