/*
 * Immutable value for one subscription row: its key, a raw status JSON string, product and
 * purchase token, eight state flags and two millisecond times. equals, hashCode and toString all
 * cover the same fourteen fields in the same order, which is also the constructor's argument
 * order. Because equality is by value, two lists of rows with equal fields compare equal, which
 * lets the repository's StateFlow skip emitting a query result identical to the one it already
 * holds.
 */
package app.subscription;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionStatus {

    /**
     * Compared exactly in equals and hashed with Long.hashCode, which folds the high and low 32
     * bits together.
     */
    public final long activeUntilMillisec;
    public final long autoResumeTimeMillis;
    public final String product;
    public final String purchaseToken;
    public final String subscriptionStatusJson;
    public final boolean isAccountHold;
    public final boolean isAcknowledged;
    public final boolean isEntitlementActive;
    public final boolean isGracePeriod;
    public final boolean isLocalPurchase;
    public final boolean isPaused;
    public final boolean subAlreadyOwned;
    public final boolean willRenew;
    /**
     * Compared first in equals, so rows with different keys are rejected before any string
     * comparison runs.
     */
    public final int primaryKey;

    /**
     * Stores each argument as given, with no checks; the three strings may be null, and equals and
     * hashCode handle null for each. Arguments follow the equals, hashCode and toString order
     * rather than the field declaration order, so a new field must be added in all four places.
     */
    public SubscriptionStatus(int primaryKeyIn, String subscriptionStatusJsonIn,
                              boolean subAlreadyOwnedIn, boolean isLocalPurchaseIn,
                              String productIn, String purchaseTokenIn,
                              boolean isEntitlementActiveIn, boolean willRenewIn, long activeUntilMillisecIn,
                              boolean isGracePeriodIn, boolean isAccountHoldIn,
                              boolean isPausedIn, boolean isAcknowledgedIn,
                              long autoResumeTimeMillisIn) {
        this.primaryKey = primaryKeyIn;

        this.subscriptionStatusJson = subscriptionStatusJsonIn;
        this.subAlreadyOwned = subAlreadyOwnedIn;
        this.isLocalPurchase = isLocalPurchaseIn;
        this.product = productIn;
        this.purchaseToken = purchaseTokenIn;
        this.isEntitlementActive = isEntitlementActiveIn;
        this.willRenew = willRenewIn;
        this.activeUntilMillisec = activeUntilMillisecIn;

        this.isGracePeriod = isGracePeriodIn;
        this.isAccountHold = isAccountHoldIn;
        this.isPaused = isPausedIn;
        this.isAcknowledged = isAcknowledgedIn;

        this.autoResumeTimeMillis = autoResumeTimeMillisIn;
    }

    /**
     * Field-by-field comparison that returns at the first difference; strings go through
     * Intrinsics.areEqual, where two nulls are equal and a null against a non-null is not.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // instanceof also rejects null, so equals(null) is false; the class is final, so no
        // subclass can make the check asymmetric.
        if (!(obj instanceof SubscriptionStatus)) return false;
        SubscriptionStatus subscriptionStatus = (SubscriptionStatus) obj;

        if(this.primaryKey != subscriptionStatus.primaryKey) return false;

        if(!Intrinsics.areEqual(this.subscriptionStatusJson, subscriptionStatus.subscriptionStatusJson)) return false;
        if(this.subAlreadyOwned != subscriptionStatus.subAlreadyOwned) return false;
        if(this.isLocalPurchase != subscriptionStatus.isLocalPurchase) return false;
        if(!Intrinsics.areEqual(this.product, subscriptionStatus.product)) return false;
        if(!Intrinsics.areEqual(this.purchaseToken, subscriptionStatus.purchaseToken)) return false;
        if(this.isEntitlementActive != subscriptionStatus.isEntitlementActive) return false;
        if(this.willRenew != subscriptionStatus.willRenew) return false;
        if(this.activeUntilMillisec != subscriptionStatus.activeUntilMillisec) return false;
        if(this.isGracePeriod != subscriptionStatus.isGracePeriod) return false;
        if(this.isAccountHold != subscriptionStatus.isAccountHold) return false;
        if(this.isPaused != subscriptionStatus.isPaused) return false;
        if(this.isAcknowledged != subscriptionStatus.isAcknowledged) return false;
        if(this.autoResumeTimeMillis != subscriptionStatus.autoResumeTimeMillis) return false;

        return true;
    }

    /**
     * Starts from the key's hash and folds in each field as h * 31 + value, in equals' order; null
     * strings add 0 and booleans add 1 or 0. Example: key 1, null JSON and subAlreadyOwned true
     * give h = 1, then 31, then 962. Overflow wraps silently.
     */
    @Override
    public final int hashCode() {
        int h = Integer.hashCode(this.primaryKey);

        h = (h * 31) + ((this.subscriptionStatusJson == null) ? 0 : this.subscriptionStatusJson.hashCode());
        h = (h * 31) + (this.subAlreadyOwned ? 1 : 0);
        h = (h * 31) + (this.isLocalPurchase ? 1 : 0);
        h = (h * 31) + ((this.product == null) ? 0 : this.product.hashCode());
        h = (h * 31) + ((this.purchaseToken == null) ? 0 : this.purchaseToken.hashCode());
        h = (h * 31) + (this.isEntitlementActive ? 1 : 0);
        h = (h * 31) + (this.willRenew ? 1 : 0);
        h = (h * 31) + Long.hashCode(this.activeUntilMillisec);
        h = (h * 31) + (this.isGracePeriod ? 1 : 0);
        h = (h * 31) + (this.isAccountHold ? 1 : 0);
        h = (h * 31) + (this.isPaused ? 1 : 0);
        h = (h * 31) + (this.isAcknowledged ? 1 : 0);
        h = (h * 31) + Long.hashCode(this.autoResumeTimeMillis);

        return h;
    }

    /**
     * Null strings print as the text null, so a null token and the literal string "null" look the
     * same here.
     */
    @Override
    public final String toString() {
        return "SubscriptionStatus(primaryKey=" + this.primaryKey + ", subscriptionStatusJson=" + this.subscriptionStatusJson + ", subAlreadyOwned=" + this.subAlreadyOwned + ", isLocalPurchase=" + this.isLocalPurchase + ", product=" + this.product + ", purchaseToken=" + this.purchaseToken + ", isEntitlementActive=" + this.isEntitlementActive + ", willRenew=" + this.willRenew + ", activeUntilMillisec=" + this.activeUntilMillisec + ", isGracePeriod=" + this.isGracePeriod + ", isAccountHold=" + this.isAccountHold + ", isPaused=" + this.isPaused + ", isAcknowledged=" + this.isAcknowledged + ", autoResumeTimeMillis=" + this.autoResumeTimeMillis + ")";
    }
}
