/*
 * Pairs a gateway id with a name; the name's accessors are getGateName and setGateName, so
 * bean-style property lookup sees gateName, not gatewayName.
 */
package com.neusoft.tianjin.function.jfquery.item;

public class GatewayListItem {
    String gatewayId;
    String gatewayName;

    public String getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public String getGateName() {
        return gatewayName;
    }

    public void setGateName(String gatewayName) {
        this.gatewayName = gatewayName;
    }
}
