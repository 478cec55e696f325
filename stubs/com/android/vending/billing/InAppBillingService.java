/*
 * Stand-in for the store's in-app billing service (the app has no store to talk to here). It
 * answers as the store's version 3 service does, with a response code and JSON details: it offers
 * sku_001 with a title and price, owns nothing, and answers every purchase unpaid. Only a test's
 * own call to setOwned marks an item owned.
 */
package com.android.vending.billing;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class InAppBillingService {
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_ITEM_UNAVAILABLE = 4;

    private static final Set<String> owned = new HashSet<String>();

    /** Only tests call this. */
    public static synchronized void setOwned(String sku, boolean isOwned) {
        if (isOwned) {
            owned.add(sku);
        } else {
            owned.remove(sku);
        }
    }

    public static int isBillingSupported(String packageName) {
        return RESULT_OK;
    }

    /** RESPONSE_CODE and DETAILS_LIST, the JSON details of each offered sku asked for. */
    public static Bundle getSkuDetails(String packageName, List<String> skus) {
        ArrayList<String> details = new ArrayList<String>();
        for (String sku : skus) {
            if ("sku_001".equals(sku)) {
                details.add(json("productId", sku, "title", "waveAlarm upgrade", "price", "$1.99"));
            }
        }
        Bundle reply = new Bundle();
        reply.putInt("RESPONSE_CODE", RESULT_OK);
        reply.putStringArrayList("DETAILS_LIST", details);
        return reply;
    }

    /** RESPONSE_CODE and INAPP_PURCHASE_DATA_LIST, the JSON purchase data of each owned sku. */
    public static synchronized Bundle getPurchases(String packageName) {
        ArrayList<String> data = new ArrayList<String>();
        for (String sku : owned) {
            data.add(json("productId", sku, "orderId", "order." + sku, "packageName", packageName));
        }
        Bundle reply = new Bundle();
        reply.putInt("RESPONSE_CODE", RESULT_OK);
        reply.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        return reply;
    }

    /** A purchase: nothing can be paid here, so the answer is always unpaid. */
    public static Bundle buy(String packageName, String sku) {
        Bundle reply = new Bundle();
        reply.putInt("RESPONSE_CODE", "sku_001".equals(sku) ? RESULT_USER_CANCELED : RESULT_ITEM_UNAVAILABLE);
        return reply;
    }

    private static String json(String... pairs) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                o.put(pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o.toString();
    }
}
