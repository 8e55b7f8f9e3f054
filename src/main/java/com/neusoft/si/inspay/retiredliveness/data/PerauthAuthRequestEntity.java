/*
 * Write-only request body for submitting a certification, filled through setters and serialized by
 * the Jackson converter.
 */
package com.neusoft.si.inspay.retiredliveness.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.Map;

/**
 * 提交认证：认证流水号、人脸图像(最佳一张和三个动作)、签名和联系电话等
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class PerauthAuthRequestEntity {

    /**
     * Field visibility ANY lets Jackson serialize these private fields even though the class has
     * no getters.
     */
    private String sn;

    /**
     * Jackson writes byte arrays as Base64 text in the JSON body.
     */
    private byte[] faceImg0;

    private byte[] faceImg1;

    private byte[] faceImg2;

    private byte[] faceImg3;

    private byte[] signData;

    private Map<String, String> ext;

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setFaceImg0(byte[] faceImg0) {
        this.faceImg0 = faceImg0;
    }

    public void setFaceImg1(byte[] faceImg1) {
        this.faceImg1 = faceImg1;
    }

    public void setFaceImg2(byte[] faceImg2) {
        this.faceImg2 = faceImg2;
    }

    public void setFaceImg3(byte[] faceImg3) {
        this.faceImg3 = faceImg3;
    }

    public void setSignData(byte[] signData) {
        this.signData = signData;
    }

    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }
}
