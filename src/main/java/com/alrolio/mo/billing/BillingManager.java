/*
 * Wraps Play Billing's BillingClient for one-time (INAPP) products and reports every outcome to a
 * single Listener. The manager registers itself as the client's PurchasesUpdatedListener, so
 * purchases from launchPurchase and from queryExistingInAppPurchases both pass through
 * handlePurchases, which splits them into pending and purchased callbacks. Callers must run
 * startConnection and wait for onBillingReady before querying, buying or consuming; each of those
 * checks billingClient.isReady() and otherwise fails at once. Consuming reports to its own
 * ConsumeListener, and destroy ends the connection.
 */
package com.alrolio.mo.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 封装 BillingClient 的连接与购买流程管理 */
public class BillingManager implements PurchasesUpdatedListener {

    /**
     * Every callback below is invoked from client callbacks or directly from the calling method;
     * there is no thread switch anywhere in this class.
     */
    public interface Listener {
        void onBillingReady();                              // 已连接并可用
        void onBillingDisconnected();                       // 连接断开
        void onProductDetailsLoaded(List<ProductDetails> details); // 商品详情查询成功
        void onPurchasePending(Purchase purchase);          // 购买挂起
        void onPurchasePurchased(Purchase purchase);        // 购买完成
        void onPurchaseCanceled();                          // 用户取消
        void onBillingError(int code, String msg);          // 统一错误
    }

    public interface ConsumeListener {
        void onConsumed();
        void onConsumeFailed(int code, String msg);
    }

    /**
     * Created once in the constructor and reused for every connection attempt.
     */
    private final BillingClient billingClient;
    private final Context appContext;
    private final Listener listener;

    /**
     * Mirrors the outcome of the last setup or disconnect callback; startConnection trusts it only
     * together with billingClient.isReady(), so a stale true value alone does not skip connecting.
     */
    private boolean isReady = false;

    public BillingManager(Context context, Listener listener) {
        // Keeps the application context so that the client does not hold on to an Activity passed
        // in here.
        this.appContext = context.getApplicationContext();
        this.listener = listener;
        // Pending purchases are enabled for one-time products, which is what allows
        // handlePurchases to receive purchases in the PENDING state.
        this.billingClient = BillingClient.newBuilder(appContext)
                .setListener(this)
                .enablePendingPurchases(
                        PendingPurchasesParams.newBuilder()
                                .enableOneTimeProducts()
                                .build()
                )
                .build();
    }

    /** 启动连接（若已就绪则立即回调 onBillingReady） */
    public void startConnection() {
        // Already connected: report ready right away without opening a second connection.
        if (isReady && billingClient.isReady()) {
            listener.onBillingReady();
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override public void onBillingSetupFinished(BillingResult result) {
                int code = result.getResponseCode();
                if (code == BillingClient.BillingResponseCode.OK) {
                    isReady = true;
                    listener.onBillingReady();
                } else {
                    isReady = false;
                    listener.onBillingError(code, safeMsg(result));
                }
            }
            // Only clears the flag and notifies; no reconnect happens here, so the caller must
            // call startConnection again.
            @Override public void onBillingServiceDisconnected() {
                isReady = false;
                listener.onBillingDisconnected();
            }
        });
    }

    /** 查询一次性商品（INAPP），空 id 会被跳过 */
    public void queryInAppProductDetails(List<String> productIds) {
        // Uses -1 for not-ready errors produced by this class rather than by the client.
        if (!billingClient.isReady()) {
            listener.onBillingError(-1, "Billing not ready");
            return;
        }

        List<QueryProductDetailsParams.Product> list = new ArrayList<>();
        for (String id : productIds) {
            // Null and empty ids are dropped, e.g. ["a", "", null] produces a query for just "a".
            if (TextUtils.isEmpty(id)) continue;
            list.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(id)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
            );
        }
        // If every id was dropped, an empty list is reported synchronously and no query is sent.
        if (list.isEmpty()) {
            listener.onProductDetailsLoaded(Collections.emptyList());
            return;
        }

        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(list)
                .build();

        billingClient.queryProductDetailsAsync(params, (result, qpdr) -> {
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                listener.onBillingError(result.getResponseCode(), safeMsg(result));
                return;
            }
            // A null response or a null list both become an empty list, so onProductDetailsLoaded
            // never receives null.
            List<ProductDetails> details =
                    (qpdr == null) ? Collections.emptyList() : qpdr.getProductDetailsList();
            listener.onProductDetailsLoaded(details == null ? Collections.emptyList() : details);
        });
    }

    /**
     * 发起购买
     * @param activity 宿主 Activity
     * @param productDetails 已查询到的商品
     * @param obfuscatedAccountId 混淆后的账号 id（可空）
     * @param obfuscatedProfileId 混淆后的档案 id（可空）
     */
    public void launchPurchase(Activity activity,
                               ProductDetails productDetails,
                               String obfuscatedAccountId,
                               String obfuscatedProfileId) {
        if (!billingClient.isReady()) {
            listener.onBillingError(-1, "Billing not ready");
            return;
        }
        BillingFlowParams.ProductDetailsParams pdp =
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build();

        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(pdp));

        // Empty ids are left off the builder entirely instead of being set as empty strings.
        if (!TextUtils.isEmpty(obfuscatedAccountId))
            builder.setObfuscatedAccountId(obfuscatedAccountId);
        if (!TextUtils.isEmpty(obfuscatedProfileId))
            builder.setObfuscatedProfileId(obfuscatedProfileId);

        BillingFlowParams bf = builder.build();

        // This result only says whether the purchase screen opened; the purchase itself arrives
        // later through onPurchasesUpdated.
        BillingResult result = billingClient.launchBillingFlow(activity, bf);
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            listener.onBillingError(result.getResponseCode(), safeMsg(result));
        }
    }

    /** 查询已购（inapp），未就绪时直接返回 */
    public void queryExistingInAppPurchases() {
        // Unlike the other calls, not being ready is ignored silently, with no listener callback.
        if (!billingClient.isReady()) return;
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build();
        // This local name hides the listener field inside this method; handlePurchases still
        // reports to the field.
        PurchasesResponseListener listener = (br, purchases) -> {
            // Failed queries and null lists are dropped without any callback.
            if (br.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) return;
            handlePurchases(purchases);
        };
        billingClient.queryPurchasesAsync(params, listener);
    }

    /** 消耗指定 token 的购买 */
    public void consumePurchase(String purchaseToken, ConsumeListener l) {
        // Failures here go to the given ConsumeListener only, never to the main Listener.
        if (!billingClient.isReady()) {
            l.onConsumeFailed(-1, "Billing not ready");
            return;
        }
        ConsumeParams params = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();
        ConsumeResponseListener cb = (br, token) -> {
            if (br.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                l.onConsumed();
            } else {
                l.onConsumeFailed(br.getResponseCode(), safeMsg(br));
            }
        };
        billingClient.consumeAsync(params, cb);
    }

    /** 购买结果回调 */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        int code = result.getResponseCode();
        // An OK result with a null list falls through to the last branch and is reported through
        // onBillingError with the OK code.
        if (code == BillingClient.BillingResponseCode.OK && purchases != null) {
            handlePurchases(purchases);
        } else if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
            listener.onPurchaseCanceled();
        } else {
            listener.onBillingError(code, safeMsg(result));
        }
    }

    private void handlePurchases(List<Purchase> purchases) {
        // Null entries are skipped, and purchases in any state other than PENDING or PURCHASED
        // produce no callback.
        for (Purchase p : purchases) {
            if (p == null) continue;
            if (p.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                listener.onPurchasePending(p);
            } else if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                listener.onPurchasePurchased(p);
            }
        }
    }

    /**
     * Turns a null or empty debug message into "unknown", so listeners always get a non-empty
     * text.
     */
    private String safeMsg(BillingResult result) {
        String m = result.getDebugMessage();
        return TextUtils.isEmpty(m) ? "unknown" : m;
    }

    /** 释放资源 */
    public void destroy() {
        // The connection is ended only while the client reports ready, but the local flag is
        // cleared either way.
        if (billingClient.isReady()) {
            billingClient.endConnection();
        }
        isReady = false;
    }
}
