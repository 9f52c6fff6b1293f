// Stand-in for PoolSDK, the channel platform SDK, which no registry serves (see README).
package com.gzyouai.fengniao.sdk.framework;

import java.util.LinkedHashMap;
import java.util.Map;

/** An order for pay; toString lists the values set, in order. */
public class PoolPayInfo {
    private final Map<String, String> values = new LinkedHashMap<>();

    public void setAmount(String v) { values.put("amount", v); }
    public void setServerID(String v) { values.put("serverID", v); }
    public void setServerName(String v) { values.put("serverName", v); }
    public void setRoleID(String v) { values.put("roleID", v); }
    public void setRoleName(String v) { values.put("roleName", v); }
    public void setRoleLevel(String v) { values.put("roleLevel", v); }
    public void setProductID(String v) { values.put("productID", v); }
    public void setProductName(String v) { values.put("productName", v); }
    public void setProductDesc(String v) { values.put("productDesc", v); }
    public void setExchange(String v) { values.put("exchange", v); }
    public void setCustom(String v) { values.put("custom", v); }

    public String getCustom() {
        return values.get("custom");
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
