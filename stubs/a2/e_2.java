// Stand-in for the billing library's pricing phase read from JSON (its constructor is not public in billing 5.1.0), used by app.compat.CompatHelper.
package a2;

import org.json.JSONObject;

public final class e_2 {
    public final String formattedPrice;
    public final long priceAmountMicros;
    public final String priceCurrencyCode;
    public final String billingPeriod;

    public e_2(JSONObject json) {
        this.formattedPrice = json.optString("formattedPrice");
        this.priceAmountMicros = json.optLong("priceAmountMicros");
        this.priceCurrencyCode = json.optString("priceCurrencyCode");
        this.billingPeriod = json.optString("billingPeriod");
    }
}
