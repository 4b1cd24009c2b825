// Stand-in for the maker's speech client library: a cart change (the product and the page it belongs to).
package com.flipkart.android.voice.s2tlibrary.common.model.params;

public class CartPayload extends Payload {
    private Product product;
    private String pageUri;

    public Product getProduct() {
        return product;
    }

    public String getPageUri() {
        return pageUri;
    }

    public static class Product {
        private String pid;
        private String lid;
        private Integer quantity;
        private Integer index;

        public String getPid() {
            return pid;
        }

        public String getLid() {
            return lid;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public Integer getIndex() {
            return index;
        }
    }
}
