/*
 * Plain data holder for a sellable item: its type code, SKU and payload, all public and mutable.
 */
package com.billing;

/**
 * A product offered for sale. BillingManager reads type as: 0 an in-app item consumed after
 * purchase, 1 an in-app item that is kept, 2 a subscription. payload is sent with the purchase and
 * must come back unchanged.
 */
public class Product {
    public int type;
    public String sku;
    public String payload;

    public Product(int type, String sku, String payload) {
        this.type = type;
        this.sku = sku;
        this.payload = payload;
    }
}
