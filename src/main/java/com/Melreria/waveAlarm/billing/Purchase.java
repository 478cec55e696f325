package com.Melreria.waveAlarm.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A bought item, from the store's JSON purchase data.
 */
public final class Purchase {
    public final String sku;
    public final String orderId;

    public Purchase(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        sku = o.getString("productId");
        orderId = o.optString("orderId");
    }
}
