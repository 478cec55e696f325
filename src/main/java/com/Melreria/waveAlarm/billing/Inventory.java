package com.Melreria.waveAlarm.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * The store's details of each offered sku (skuMap) and of each owned one (items).
 */
public final class Inventory {
    public final Map<String, SkuDetails> skuMap = new HashMap<String, SkuDetails>();
    public final Map<String, SkuDetails> items = new HashMap<String, SkuDetails>();
}
