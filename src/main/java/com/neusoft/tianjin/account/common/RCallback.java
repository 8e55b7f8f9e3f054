/*
 * Adapts Retrofit 1's raw-Response callback into two abstract hooks. success forwards the reason,
 * status and headers. failure sorts each RetrofitError by whether it is a network error, an HTTP
 * error or another kind, by whether a response exists, and by whether it has a cause. Where
 * possible it pulls a readable message from the error body, trying error_description, then
 * message, then detail, then title. Without a response the status is -100, or -1000 for network
 * errors, and the headers list is empty.
 */
package com.neusoft.tianjin.account.common;

import com.neusoft.si.base.core.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

/**
 * 实现Callback<Response>，处理成功回调及失败信息的解析
 */
public abstract class RCallback implements Callback<Response> {

    /**
     * Receives the response's reason phrase, status code and headers, along with the Response
     * itself.
     */
    public abstract void onSuccess(String reason, int status, List<Header> headers, Response response);

    /**
     * The message argument is the text for display; detail always carries the error kind plus
     * Retrofit's message.
     */
    public abstract void onFailure(String reason, String message, List<Header> headers, int status, String detail, Throwable throwable);

    /**
     * The second argument supplies all values passed on.
     */
    public void success(Response response, Response response2) {
        this.onSuccess(response2.getReason(), response2.getStatus(), response2.getHeaders(), response2);
    }
    public void failure(RetrofitError error) {
        // Stays in use only if the error body decodes to null.
        String detail = "未知错误，请重试！";
        if(!error.isNetworkError()) {
            if(error.getKind().equals(RetrofitError.Kind.HTTP)) {
                // An HTTP error without a response is reported with status -100 and no headers.
                if(error.getResponse() == null) {
                    if(error.getCause() == null) {
                        // With no cause available, a Throwable named after the error kind is made
                        // up.
                        this.onFailure("no reason", error.getKind().toString() + error.getMessage(), new ArrayList(), -100, error.getKind().toString() + error.getMessage(), new Throwable(error.getKind().toString()));
                    } else {
                        this.onFailure("no reason", error.getKind().toString() + error.getMessage(), new ArrayList(), -100, error.getKind().toString() + error.getMessage(), error.getCause());
                    }
                } else if(error.getCause() != null) {
                    // An HTTP error that has a cause skips body parsing and reports the kind plus
                    // message, with a Throwable made from the kind.
                    this.onFailure(error.getResponse().getReason(), error.getKind().toString() + error.getMessage(), error.getResponse().getHeaders(), error.getResponse().getStatus(), error.getKind().toString() + error.getMessage(), new Throwable(error.getKind().toString()));
                } else if(error.getResponse().getBody() != null) {
                    // Reached only when there is no cause, so the cause passed at the end is null.
                    try {
                        String responseObject = Utils.stream2String(error.getResponse().getBody().in());
                        ErrorObject errorObject = JsonUtil.decode(responseObject, ErrorObject.class);
                        if(errorObject != null){
                            String errorDesc = errorObject.getError_description();
                            // Example: a body of {"message":"x"} has no error_description, so
                            // detail becomes "x". If all four fields are null, detail is null.
                            if(errorDesc ==null){
                                errorDesc = errorObject.getMessage();
                                if(errorDesc == null){
                                    errorDesc = errorObject.getDetail();
                                    if(errorDesc == null){
                                        errorDesc = errorObject.getTitle();
                                    }
                                }
                            }
                            detail =errorDesc;
                        }
                        this.onFailure(error.getResponse().getReason(), detail, error.getResponse().getHeaders(), error.getResponse().getStatus(), error.getKind().toString() + error.getMessage(), error.getCause());
                    } catch (Exception e) {
                        this.onFailure(error.getResponse().getReason(), error.getKind().toString() + error.getMessage(), error.getResponse().getHeaders(), error.getResponse().getStatus(), error.getKind().toString() + error.getMessage(), error.getCause());
                    }
                } else {
                    this.onFailure(error.getResponse().getReason(), error.getKind().toString() + error.getMessage(), error.getResponse().getHeaders(), error.getResponse().getStatus(), error.getKind().toString() + error.getMessage(), error.getCause());
                }
            } else if(error.getResponse() == null) {
                if(error.getCause() == null) {
                    this.onFailure("no reason", error.getKind().toString() + error.getMessage(), new ArrayList(), -100, error.getKind().toString() + error.getMessage(), new Throwable(error.getKind().toString()));
                } else {
                    this.onFailure("no reason", error.getKind().toString() + error.getMessage(), new ArrayList(), -100, error.getKind().toString() + error.getMessage(), error.getCause());
                }
            } else if(error.getCause() == null) {
                // A response without a cause gets a Throwable named after the error kind.
                this.onFailure(error.getResponse().getReason(), error.getKind().toString() + error.getMessage(), error.getResponse().getHeaders(), error.getResponse().getStatus(), error.getKind().toString() + error.getMessage(), new Throwable(error.getKind().toString()));
            } else if(error.getResponse().getBody() != null) {
                try {
                    // The body must parse as a JSON object first; anything else throws and is
                    // caught below.
                    JSONObject jsonObj = new JSONObject(Utils.stream2String(error.getResponse().getBody().in()));
                    ErrorObject eo = JsonUtil.decode(jsonObj.toString(),ErrorObject.class);
                    // If decoding yields null, this call throws and the catch reports the generic
                    // message.
                    String errorDesc = eo.getError_description();
                    if(errorDesc ==null){
                        errorDesc = eo.getMessage();
                        if(errorDesc == null){
                            errorDesc = eo.getDetail();
                            if(errorDesc == null){
                                errorDesc = eo.getTitle();
                            }
                        }
                    }
                    detail =errorDesc;
                    this.onFailure(error.getResponse().getReason(), detail, error.getResponse().getHeaders(), error.getResponse().getStatus(), error.getKind().toString() + error.getMessage(), error.getCause());
                } catch (Exception e) {
                    this.onFailure(error.getResponse().getReason(), error.getKind().toString() + error.getMessage(), error.getResponse().getHeaders(), error.getResponse().getStatus(), error.getKind().toString() + error.getMessage(), error.getCause());
                }
            } else {
                this.onFailure(error.getResponse().getReason(), error.getKind().toString() + error.getMessage(), error.getResponse().getHeaders(), error.getResponse().getStatus(), error.getKind().toString() + error.getMessage(), error.getCause());
            }
        } else if(error.getResponse() == null) {
            if(error.getCause() == null) {
                this.onFailure("no reason", "NET Error", new ArrayList(), -1000, "NET Error!" + error.getMessage(), new Throwable("NET Error!"));
            } else {
                this.onFailure("no reason", "NET Error", new ArrayList(), -1000, "NET Error!" + error.getMessage(), new Throwable("NET Error!"));
            }
        } else if(error.getCause() == null) {
            this.onFailure("no reason", "NET Error", new ArrayList(), -1000, "NET Error!" + error.getMessage(), new Throwable("NET Error!"));
        } else {
            this.onFailure("no reason", "NET Error", new ArrayList(), -1000, "NET Error!" + error.getMessage(), new Throwable("NET Error!"));
        }
    }
}
