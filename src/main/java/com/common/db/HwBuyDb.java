/*
 * Stores one LitePal row that holds a long id and three product strings (code, order id and
 * token), each exposed through a plain getter and setter.
 */
package com.common.db;

import org.litepal.crud.LitePalSupport;

public class HwBuyDb extends LitePalSupport {
    private long id;
    /**
     * LitePal derives column names from field names as written, underscores included, so renaming
     * these fields changes the stored columns.
     */
    private String product_code;
    private String product_order_id;
    private String product_token;

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return this.id;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public String getProduct_code() {
        return this.product_code;
    }

    public void setProduct_order_id(String product_order_id) {
        this.product_order_id = product_order_id;
    }

    public String getProduct_order_id() {
        return this.product_order_id;
    }

    public void setProduct_token(String product_token) {
        this.product_token = product_token;
    }

    public String getProduct_token() {
        return this.product_token;
    }
}
