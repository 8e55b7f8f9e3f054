/*
 * Declares the card-center HTTP calls as a Retrofit interface. Each method maps to one request and
 * takes the Authorization header value from its caller. None of the methods returns a value:
 * results arrive asynchronously through the HCallback parameter, typed to the reply entity for
 * that endpoint.
 */
package com.neusoft.tianjin.function.tj.cardcenter.net;

import com.neusoft.base.net.HCallback;
import com.neusoft.tianjin.function.tj.cardcenter.net.entity.ApplyCardDTO;
import com.neusoft.tianjin.function.tj.cardcenter.net.entity.CardInfoDTO;
import com.neusoft.tianjin.function.tj.cardcenter.net.entity.FillCardInputParDTO;
import com.neusoft.tianjin.function.tj.cardcenter.net.entity.LossCardDTO;
import com.neusoft.tianjin.function.tj.cardcenter.net.entity.PoliceDTO;
import com.neusoft.tianjin.function.tj.cardcenter.net.entity.QueryBankListDTO;
import com.neusoft.tianjin.function.tj.cardcenter.net.entity.ReturnInfoDTO;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;

public interface CardCenterInterface {
    @POST("/ehrss-si-person/api/card/fill")
    void CardFill(@Header("Authorization") String auth,@Body FillCardInputParDTO par, HCallback<ReturnInfoDTO> callback);

    @POST("/ehrss-si-person/api/card/lossCard")
    void CardLoss(@Header("Authorization") String auth,@Body LossCardDTO par, HCallback<ReturnInfoDTO> callback);

    /**
     * Uses the same path as CardLoss but as a GET. The person number goes in the query string, and
     * the reply is read as card details rather than a status.
     */
    @GET("/ehrss-si-person/api/card/lossCard")
     void SearchCardMessage(@Header("Authorization") String auth,@Query("personNumber") String id, HCallback<CardInfoDTO> callback);

    /**
     * Shares the apply path with card_apply. This GET sends the ID number and name as query
     * parameters and reads the reply as PoliceDTO.
     */
    @GET("/ehrss-si-person/api/card/apply")
    void card_apply_police(@Header("Authorization") String authHeader,@Query("idNumber") String idNumber,@Query("name") String name, HCallback<PoliceDTO> callback);

    @GET("/ehrss-si-person/api/card/querybank")
    void CardBankSearch(@Header("Authorization") String auth,@Query("bankType") String bankType, HCallback<QueryBankListDTO> callback);

    @POST("/ehrss-si-person/api/card/apply")
    void card_apply(@Header("Authorization") String auth,@Body ApplyCardDTO par, HCallback<ReturnInfoDTO> callback);

    /**
     * Takes the same ApplyCardDTO body as card_apply but posts it to the update sub-path.
     */
    @POST("/ehrss-si-person/api/card/apply/update")
    void card_apply_update(@Header("Authorization") String auth,@Body ApplyCardDTO par, HCallback<ReturnInfoDTO> callback);

}
