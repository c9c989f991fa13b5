// Stand-in for Google Play Billing: the products a query asks for.
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsParams {
    public List<Product> productList;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final QueryProductDetailsParams params = new QueryProductDetailsParams();

        public Builder setProductList(List<Product> list) {
            params.productList = list;
            return this;
        }

        /**
         * This builds with no checks, while the library's build rejects an empty product list or
         * one that mixes product types.
         */
        public QueryProductDetailsParams build() {
            return params;
        }
    }

    public static final class Product {
        public String productId;
        public String productType;

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private final Product product = new Product();

            public Builder setProductId(String id) {
                product.productId = id;
                return this;
            }

            public Builder setProductType(String type) {
                product.productType = type;
                return this;
            }

            public Product build() {
                return product;
            }
        }
    }
}
