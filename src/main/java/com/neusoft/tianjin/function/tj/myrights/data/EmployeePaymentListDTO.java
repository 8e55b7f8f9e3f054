/*
 * Serializable holder that pairs a list of EmployeePaymentDTO entries with a double total. Nothing
 * here computes total from the list, so the two stay consistent only if the sender sets both.
 */
package com.neusoft.tianjin.function.tj.myrights.data;

import java.io.Serializable;
import java.util.List;

public class EmployeePaymentListDTO implements Serializable {

    /**
     * Package-private, unlike total, and null until setEmpPaymentDTO runs.
     */
    List<EmployeePaymentDTO> empPaymentDTO;

    private double total;

    public List<EmployeePaymentDTO> getEmpPaymentDTO() {
        return empPaymentDTO;
    }

    public void setEmpPaymentDTO(List<EmployeePaymentDTO> empPaymentDTO) {
        this.empPaymentDTO = empPaymentDTO;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }
}
