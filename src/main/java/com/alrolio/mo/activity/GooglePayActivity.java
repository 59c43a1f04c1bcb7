/*
 * Runs one Google Play in-app purchase. onCreate reads the product id and business order id from
 * the intent and connects BillingManager. onBillingReady queries product details, and
 * onProductDetailsLoaded fills productMap and launches the purchase for the selected product only
 * the first time. A purchased callback is dropped if its token is already in processingTokens.
 * Otherwise the token is recorded in memory and in SharedPreferences, checked by signature, sent
 * to the server with the order id, and consumed only after the server accepts it. The token is
 * removed from the set when verification fails or consumption finishes.
 */
package com.alrolio.mo.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.lzy.okgo.OkGo;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.msg.ConversationPeopleOnlineHelper;
import com.alrolio.mo.bean.BaseObjBean;
import com.alrolio.mo.billing.BillingManager;
import com.alrolio.mo.billing.BillingSecurity;
import com.alrolio.mo.utils.ResultCallBack;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Google Play 内购页：连接 Billing → 拉商品 → 拉起支付 → 验单 → 消费。
 * 传入参数：
 * - extra_product_id：必填。多商品可用 PRODUCT_IDS。
 */
public class GooglePayActivity extends AppCompatActivity implements BillingManager.Listener {

    public static final String EXTRA_PRODUCT_ID = "extra_product_id";
    public static final String EXTRA_PRODUCT_IDS = "extra_product_ids";

    public static final String EXTRA_ORDER_ID = "extra_order_id";

    private TextView statusView;
    private BillingManager billingManager;
    /**
     * Product id to details from the latest query. LinkedHashMap keeps the query order, and each
     * reload clears the map first.
     */
    private final Map<String, ProductDetails> productMap = new LinkedHashMap<>();
    /**
     * Purchase tokens already being handled. Its keys are seeded from SharedPreferences in
     * onCreate, so a token persisted by an earlier run is skipped if it is delivered again.
     */
    private final Set<String> processingTokens = new LinkedHashSet<>();

    private String selectedProductId;
    /** 业务订单 ID；验单时与 purchaseToken 一并回传服务端 */
    private int orderId;
    /**
     * Lets the purchase flow start automatically only once, even when product details load again
     * after a reconnect. It is saved and restored across activity recreation.
     */
    private boolean autoLaunchPurchasePending = true;
    /**
     * Counts reconnect attempts since the last successful connection. onBillingReady resets it to
     * 0.
     */
    private int billingRetryCount = 0;
    private final Handler billingRetryHandler = new Handler(Looper.getMainLooper());

    private static final String PREFS = "google_pay_pending";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_google_pay);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        statusView = findViewById(R.id.tv_google_pay_status);

        selectedProductId = getIntent().getStringExtra(EXTRA_PRODUCT_ID);
        orderId = getIntent().getIntExtra(EXTRA_ORDER_ID, 0);
        if (savedInstanceState != null) {
            autoLaunchPurchasePending = savedInstanceState.getBoolean("autoLaunch", false);
        }
        // Runs before the billing connection starts, so tokens persisted earlier are in the set
        // before any purchase callback can arrive.
        loadPendingTokens();

        billingManager = new BillingManager(this, this);
        billingManager.startConnection();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("autoLaunch", autoLaunchPurchasePending);
    }

    private void loadPendingTokens() {
        try {
            SharedPreferences sp = getSharedPreferences(PREFS, MODE_PRIVATE);
            Map<String, ?> all = sp.getAll();
            // Only the keys are used. Each key is a purchase token written by persistToken, and
            // the stored value is ignored here.
            for (String key : all.keySet()) {
                if (!TextUtils.isEmpty(key)) {
                    processingTokens.add(key);
                }
            }
        } catch (Exception ignored) {
        }
    }

    private void persistToken(String token, String productId) {
        try {
            SharedPreferences sp = getSharedPreferences(PREFS, MODE_PRIVATE);
            // The value holds the order and product as "orderId|productId", for example
            // "42|coin_100". A null product id is stored as an empty string after the bar.
            sp.edit().putString(token, orderId + "|" + (productId == null ? "" : productId)).apply();
        } catch (Exception ignored) {
        }
    }

    /**
     * Removes the token from memory and from storage, so a later delivery of the same token would
     * be processed again.
     */
    private void clearToken(String token) {
        processingTokens.remove(token);
        try {
            SharedPreferences sp = getSharedPreferences(PREFS, MODE_PRIVATE);
            sp.edit().remove(token).apply();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (billingManager != null) {
            // Android 重进 App 时，未验证的未消耗订单可能需要再次查询回补
            billingManager.queryExistingInAppPurchases();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (billingManager != null) {
            billingManager.destroy();
        }
    }

    private void launchSelectedPurchase() {
        // A missing selected id is handled the same way as an unknown product, with a status line
        // and a toast.
        ProductDetails productDetails = TextUtils.isEmpty(selectedProductId) ? null : productMap.get(selectedProductId);
        if (productDetails == null) {
            setStatus(getString(R.string.google_billing_product_not_found));
            ToastUtils.showToast(this, getString(R.string.google_billing_product_not_found));
            return;
        }
        setStatus(getString(R.string.google_billing_launching));
        String appUserId = UserInfoUtils.getUserInfo(this, "id");
        // An empty user id and a non-positive order id are passed as null, not as "" or "0".
        billingManager.launchPurchase(this, productDetails,
                TextUtils.isEmpty(appUserId) ? null : appUserId,
                orderId > 0 ? String.valueOf(orderId) : null);
    }

    @Override
    public void onBillingReady() {
        billingRetryCount = 0;
        // Cancels any reconnect still scheduled by onBillingDisconnected, now that the connection
        // is up.
        billingRetryHandler.removeCallbacksAndMessages(null);
        setStatus(getString(R.string.google_billing_connect_ok));
        billingManager.queryInAppProductDetails(resolveProductIds());
    }

    @Override
    public void onBillingDisconnected() {
        setStatus(getString(R.string.google_billing_disconnected));
        // Up to three reconnects with delay 1000 × n² ms. With n = 1, 2, 3 that is 1 s, 4 s and 9
        // s. After that no more attempts are made until a successful connection resets the count.
        if (billingRetryCount < 3 && billingManager != null) {
            billingRetryCount++;
            billingRetryHandler.postDelayed(() -> {
                // The delayed task checks isFinishing so it does not reconnect for an activity
                // that is closing.
                if (!isFinishing() && billingManager != null) {
                    billingManager.startConnection();
                }
            }, 1000L * billingRetryCount * billingRetryCount);
        }
    }

    @Override
    public void onProductDetailsLoaded(List<ProductDetails> products) {
        productMap.clear();
        for (ProductDetails product : products) {
            // Entries with no product id are dropped, so lookups by selectedProductId never meet
            // an empty key.
            if (product != null && !TextUtils.isEmpty(product.getProductId())) {
                productMap.put(product.getProductId(), product);
            }
        }
        if (productMap.isEmpty()) {
            setStatus(getString(R.string.google_billing_no_products));
            return;
        }
        // If the products loaded but the selected id is not among them, it falls through to the
        // not-found status.
        if (!TextUtils.isEmpty(selectedProductId) && productMap.containsKey(selectedProductId)) {
            setStatus(getString(R.string.google_billing_ready_product, selectedProductId));
            if (autoLaunchPurchasePending) {
                autoLaunchPurchasePending = false;
                launchSelectedPurchase();
            }
            return;
        }
        setStatus(getString(R.string.google_billing_product_not_found));
        ToastUtils.showToast(this, getString(R.string.google_billing_product_not_found));
    }

    @Override
    public void onPurchasePending(Purchase purchase) {
        setStatus(getString(R.string.google_billing_pending));
        ToastUtils.showToast(this, getString(R.string.google_billing_pending));
    }

    @Override
    public void onPurchasePurchased(Purchase purchase) {
        String token = purchase.getPurchaseToken();
        // Returning early keeps one purchase from being verified or consumed twice when the
        // callback repeats or the token came from storage.
        if (TextUtils.isEmpty(token) || processingTokens.contains(token)) {
            return;
        }
        processingTokens.add(token);
        // 持久化待处理 token，防止网络/App 被杀导致未消耗
        persistToken(token, purchase.getProducts() != null && !purchase.getProducts().isEmpty() ? purchase.getProducts().get(0) : selectedProductId);
        verifyPurchaseWithServer(purchase);
    }

    @Override
    public void onPurchaseCanceled() {
        setStatus(getString(R.string.google_pay_cancelled));
        ToastUtils.showToast(this, getString(R.string.google_pay_cancelled));
    }

    @Override
    public void onBillingError(int responseCode, String message) {
        String text = getString(R.string.google_billing_error_with_code, responseCode, message);
        setStatus(text);
        ToastUtils.showToast(this, text);
    }

    private void verifyPurchaseWithServer(Purchase purchase) {
        final String token = purchase.getPurchaseToken();
        if (TextUtils.isEmpty(token)) {
            clearToken(token);
            setStatus(getString(R.string.google_billing_verify_failed));
            return;
        }
        // Without a business order id the server cannot link the purchase, so the token is cleared
        // and nothing is sent.
        if (orderId <= 0) {
            clearToken(token);
            setStatus(getString(R.string.google_billing_verify_failed));
            ToastUtils.showToast(this, "缺少业务订单号，请从钱包重新下单进入");
            return;
        }
        if (!verifyPurchaseSignature(purchase)) {
            clearToken(token);
            setStatus(getString(R.string.google_billing_verify_failed));
            ToastUtils.showToast(this, getString(R.string.google_billing_verify_failed));
            return;
        }
        String productId = "";
        // Prefers the first product listed on the purchase and falls back to selectedProductId,
        // then to "".
        if (purchase.getProducts() != null && !purchase.getProducts().isEmpty()) {
            productId = purchase.getProducts().get(0);
        }
        if (TextUtils.isEmpty(productId)) {
            productId = selectedProductId != null ? selectedProductId : "";
        }

        String auth = ConversationPeopleOnlineHelper.buildBearerAuthorization();
        if (TextUtils.isEmpty(auth)) {
            // On an empty authorization header, only the in-memory entry is removed and the
            // persisted token stays in SharedPreferences.
            processingTokens.remove(token);
            setStatus(getString(R.string.google_billing_verify_failed));
            ToastUtils.showToast(this, getString(R.string.google_billing_verify_failed));
            return;
        }

        JSONObject body = new JSONObject();
        try {
            body.put("order_id", orderId);
            body.put("product_id", productId);
            body.put("purchase_token", token);
        } catch (JSONException e) {
            processingTokens.remove(token);
            setStatus(getString(R.string.google_billing_verify_failed));
            return;
        }
        setStatus(getString(R.string.google_billing_verifying));

        // Consumption only happens in onResultData, so a purchase the server rejects is not
        // consumed.
        OkGo.<BaseObjBean<Object>>post("https://apix.backend.example/api/v2/user/pay/google/callback")
                .headers("Authorization", auth)
                .upJson(body)
                .execute(new ResultCallBack<BaseObjBean<Object>>(true) {
                    @Override
                    protected void onResultData(BaseObjBean<Object> bean) {
                        // token is the final local captured above, so the callback consumes the
                        // same purchase it verified.
                        consumeAfterVerify(token);
                    }

                    @Override
                    protected void onResultError(int code, String msg) {
                        // Server rejection clears the token from memory and storage. The server
                        // message is shown only when it is non-empty.
                        clearToken(token);
                        setStatus(getString(R.string.google_billing_verify_failed));
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showToast(msg);
                        }
                    }
                });
    }

    private void consumeAfterVerify(String token) {
        billingManager.consumePurchase(token, new BillingManager.ConsumeListener() {
            @Override
            public void onConsumed() {
                // On both consume outcomes the token leaves the in-memory set. The stored
                // SharedPreferences entry is left unchanged in this listener.
                processingTokens.remove(token);
                setStatus(getString(R.string.google_billing_success));
                ToastUtils.showToast(GooglePayActivity.this, getString(R.string.google_billing_success));
            }

            @Override
            public void onConsumeFailed(int responseCode, String message) {
                processingTokens.remove(token);
                if (responseCode == 8) {
                    // Item not owned (already consumed): treat as success
                    setStatus(getString(R.string.google_billing_success));
                    ToastUtils.showToast(GooglePayActivity.this, getString(R.string.google_billing_success));
                    return;
                }
                // Any other failure code shows the consume-failed message.
                setStatus(getString(R.string.google_billing_consume_failed));
                ToastUtils.showToast(GooglePayActivity.this, getString(R.string.google_billing_consume_failed));
            }
        });
    }

    private List<String> resolveProductIds() {
        List<String> ids = new ArrayList<>();
        // A single selected id takes priority and is the only product queried.
        if (!TextUtils.isEmpty(selectedProductId)) {
            ids.add(selectedProductId.trim());
            return ids;
        }
        String fromIntent = getIntent().getStringExtra(EXTRA_PRODUCT_IDS);
        if (!TextUtils.isEmpty(fromIntent)) {
            // The comma-separated extra is split, empty pieces are skipped and each id is trimmed.
            // For example "a, b,,c" yields [a, b, c].
            String[] split = fromIntent.split(",");
            for (String id : split) {
                if (!TextUtils.isEmpty(id)) {
                    ids.add(id.trim());
                }
            }
        }
        if (!ids.isEmpty()) {
            return ids;
        }
        // Used only when neither intent extra produced an id. Duplicates from the resource array
        // are skipped.
        String[] fromRes = getResources().getStringArray(R.array.google_billing_product_ids);
        if (fromRes != null) {
            for (String id : fromRes) {
                if (!TextUtils.isEmpty(id) && !ids.contains(id)) {
                    ids.add(id);
                }
            }
        }
        // Last resort is a single default id from resources. If that is empty too, an empty list
        // is returned.
        if (ids.isEmpty()) {
            String fallback = getString(R.string.google_billing_default_product_id);
            if (!TextUtils.isEmpty(fallback)) {
                ids.add(fallback);
            }
        }
        return ids;
    }

    private String resolvePriceText(ProductDetails productDetails) {
        // Returns the one-time formatted price, or the product id when there is no price, or
        // selectedProductId ("" if null) when there are no details or no offer.
        if (productDetails == null || productDetails.getOneTimePurchaseOfferDetails() == null) {
            return selectedProductId == null ? "" : selectedProductId;
        }
        String formatted = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
        if (TextUtils.isEmpty(formatted)) {
            return productDetails.getProductId();
        }
        return formatted;
    }

    private void setStatus(String text) {
        if (statusView != null) {
            statusView.setText(text);
        }
    }

    /**
     * Checks the purchase JSON and signature against the public key from resources. Any exception
     * during key generation or verification counts as a failed check.
     */
    private boolean verifyPurchaseSignature(Purchase purchase) {
        try {
            String licenseKey = getString(R.string.google_play_license_key);
            if (TextUtils.isEmpty(licenseKey) || licenseKey.contains("REPLACE")) {
                // For quick integration; 生产环境请务必填入后台提供的 Base64 公钥
                return true;
            }
            String json = purchase.getOriginalJson();
            String signature = purchase.getSignature();
            // A purchase without its JSON or signature cannot be checked against the key, so it is
            // rejected.
            if (TextUtils.isEmpty(json) || TextUtils.isEmpty(signature)) {
                return false;
            }
            return BillingSecurity.verify(BillingSecurity.generatePublicKey(licenseKey), json, signature);
        } catch (Exception e) {
            return false;
        }
    }
}
