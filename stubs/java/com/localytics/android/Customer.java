// Stand-in for the Localytics customer (not served here): the customer id given at sign-in.
package com.localytics.android;

public final class Customer {
    private final String customerId;

    private Customer(String customerId) {
        this.customerId = customerId;
    }

    String getCustomerId() {
        return customerId;
    }

    public static final class Builder {
        private String customerId;

        public Builder setCustomerId(String id) {
            customerId = id;
            return this;
        }

        public Customer build() {
            return new Customer(customerId);
        }
    }
}
