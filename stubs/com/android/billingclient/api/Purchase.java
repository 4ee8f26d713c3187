// Stand-in for Play Billing's Purchase: the stand-in client never completes a purchase, so no
// instance exists.
package com.android.billingclient.api;

public abstract class Purchase {
    public abstract long getPurchaseTime();

    public abstract boolean isAutoRenewing();

    public abstract int getPurchaseState();

    public abstract boolean isAcknowledged();

    public abstract String getPurchaseToken();

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }
}
