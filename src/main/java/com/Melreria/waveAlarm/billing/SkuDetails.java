/*
 * Parses one store details entry: productId is required and a missing one throws JSONException,
 * while title and price become empty strings when absent.
 */
package com.Melreria.waveAlarm.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An item the store offers, from its JSON details.
 */
public final class SkuDetails {
    public final String sku;
    public final String title;
    public final String price;

    public SkuDetails(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        sku = o.getString("productId");
        title = o.optString("title");
        price = o.optString("price");
    }
}
