// Stand-in for Google Play Billing: which in-app message categories to show.
package com.android.billingclient.api;

import java.util.HashSet;
import java.util.Set;

public final class InAppMessageParams {
    public final Set<Integer> categories = new HashSet<>();

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final InAppMessageParams params = new InAppMessageParams();

        public Builder addInAppMessageCategoryToShow(int category) {
            params.categories.add(category);
            return this;
        }

        public InAppMessageParams build() {
            return params;
        }
    }
}
