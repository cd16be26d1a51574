/*
 * Pairs each ticket pack with an int id and a product id string; ids run 8 to 16 and product ids
 * "0" to "8", both rising in the order the constants are declared.
 */
package com.welmevex.store;

public enum GoogleInAppItem {

    VIP_TICKETS_100 ( 8, "0" ),
    VIP_TICKETS_250 ( 9, "1" ),
    VIP_TICKETS_500 ( 10, "2" ),
    VIP_TICKETS_750 ( 11, "3" ),
    VIP_TICKETS_1000 ( 12, "4" ),
    VIP_TICKETS_1500 ( 13, "5" ),
    VIP_TICKETS_2000 ( 14, "6" ),
    VIP_TICKETS_2500 ( 15, "7" ),
    VIP_TICKETS_5000 ( 16, "8" )
    ;

    private final int id;
    private final String skuProductId;

    GoogleInAppItem ( final int id, final String skuProductId ) {
        this.id = id;
        this.skuProductId = skuProductId;
    }

    public int getId () {
        return this.id;
    }

    public String getSkuProductId () {
        return this.skuProductId;
    }

}
