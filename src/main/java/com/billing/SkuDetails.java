/*
 * Parses a product listing from its JSON text, keeping the raw text for toString and reading
 * productId, type, price, title and description; Inventory indexes entries by productId.
 */
package com.billing;

import org.json.JSONException;
import org.json.JSONObject;

/** Represents an in-app product's listing details. */
public class SkuDetails {
    String itemType;
    String json;

    String productId;
    String type;
    String price;
    String title;
    String description;

    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        this.itemType = itemType;
        json = jsonSkuDetails;
        JSONObject o = new JSONObject(json);
        // Absent keys don't throw; only malformed JSON makes the constructor throw JSONException.
        productId = o.optString("productId");
        type = o.optString("type");
        price = o.optString("price");
        title = o.optString("title");
        description = o.optString("description");
    }

    public String getProductId() { return productId; }

    @Override
    public String toString() {
        return "SkuDetails:" + json;
    }
}
