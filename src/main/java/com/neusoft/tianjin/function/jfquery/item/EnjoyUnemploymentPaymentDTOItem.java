/*
 * Empty class; JfDetailItem's enjoyUnemploymentPaymentDTO list holds PaymentDTOItem rows.
 */
package com.neusoft.tianjin.function.jfquery.item;

public class EnjoyUnemploymentPaymentDTOItem {
}
