/*
 * Serializable holder for a person id, a resident address, a zip code and a home phone, each a
 * plain string read and written through matching getters and setters with no checks.
 */
package com.neusoft.tianjin.account.data;

import java.io.Serializable;

public class CorrectDTO  implements Serializable {

    /**
     * These fields have package access, so classes in this package can also read and write them
     * without the accessors.
     */
    String personId;

    String residentAddressAddress;

    String zipCode;

    String homePhone;

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public String getResidentAddressAddress() {
        return residentAddressAddress;
    }

    public void setResidentAddressAddress(String residentAddressAddress) {
        this.residentAddressAddress = residentAddressAddress;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
