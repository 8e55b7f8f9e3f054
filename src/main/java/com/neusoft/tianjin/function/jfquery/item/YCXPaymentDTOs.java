/*
 * Wraps a list of YCXPaymentDTO; JfQueryInterface.sendTime returns the bare list, not this
 * wrapper.
 */
package com.neusoft.tianjin.function.jfquery.item;

import java.util.List;

public class YCXPaymentDTOs {
    public List<YCXPaymentDTO> ycxPaymentDTOList;

    public List<YCXPaymentDTO> getPaymentYesList() {
        return ycxPaymentDTOList;
    }
    public void setPaymentYesList(List<YCXPaymentDTO> ycxPaymentDTOList) {
        this.ycxPaymentDTOList = ycxPaymentDTOList;
    }
}
