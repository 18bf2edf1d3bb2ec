/*
 * Returns one list of Product objects plus a separate int total.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.zallato.Product;

import java.util.List;

public class ProductListServiceResponse extends BaseServiceResponse {
    private List<Product> productList;
    /**
     * Set independently of productList, so total need not equal productList.size(); nothing here
     * keeps the two in step.
     */
    private int total;

    public List<Product> getProductList() {
        return productList;
    }

    public int getTotal() {
        return total;
    }

    public void setProductList(List<Product> productList) {
        this.productList = productList;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
