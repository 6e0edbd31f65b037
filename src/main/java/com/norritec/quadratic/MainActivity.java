/*
 * Runs the start screen and an in-app purchase flow through the billing classes. onCreate builds
 * one DemoData entry per SKU from Myapp. onResume builds a billing client whose connect callback
 * leads to a product-detail query, then a purchase query that syncs results into demoDataList and
 * the InAppProduct list. The purchase query and an acknowledged new purchase both post a message
 * that arrives 500 ms later at MessageHandler, which calls updateListView to refresh the title and
 * the application's pro state. The start button either shows a mail dialog, with a one-in-three
 * chance when MailBuilder yields a message, or launches Activity_quadratic, whose RESULT_OK return
 * finishes this activity.
 */
package com.norritec.quadratic;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import util.MailBuilder;
import util.MailResult;
import util.MailSender;
import util.TextUtil;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.m_2;
import com.android.billingclient.api.o_2;
import com.android.billingclient.api.p_2;
import com.android.billingclient.api.q_2;
import com.android.billingclient.api.r_2;
import com.norritec.act_main.Activity_quadratic;
import com.norritec.inapp.DemoData;
import com.norritec.inapp.IAPData;
import dialog.ChoiceDialog;
import dialog.ChoiceListener;
import iap.InAppProduct;
import iap.PurchaseSync;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, p_2 {
    final String logTag = "quad_app";
    Button startButton;
    Random random;
    Context context = this;
    /**
     * Request code for the Activity_quadratic launch; onActivityResult ignores results that carry
     * any other code.
     */
    final int requestCode = 1000;
    Myapp app;
    /**
     * Created in onCreate before any billing call, because the callbacks in handlePurchase and
     * queryPurchases post to it.
     */
    MessageHandler handler;


    /*------------BillingClient related-----------*/
    ArrayList<DemoData> demoDataList = new ArrayList<>();
    /**
     * handlePurchase drops every purchase while this stays outside 0..demoDataList.size()-1.
     */
    int selectedIndex = -1;           // selected index during purchasing , -1 = not been selected

    /**
     * Replaced by a newly built client on every connectBillingClient call, so each onResume gets a
     * fresh instance.
     */
    private d_2 billingClient;
    /**
     * Only assigned when the details query returns result code 0 and a non-empty list; until then
     * it stays null.
     */
    List<m_2> productDetails;
    /**
     * Holds the latest list passed to the queryPurchases callback, whatever its result code.
     */
    List<Purchase> purchases;

    /**
     * Holds the activity only through a weak reference, so a delayed message still queued after
     * the activity is gone does not keep it in memory.
     */
    private static class MessageHandler extends Handler {
        private final WeakReference<MainActivity> activityWeakReference;


        public MessageHandler(MainActivity activity) {
            activityWeakReference = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) return;

            MainActivity activity;

            // Only arg2 == 1000 is handled. Both purchase paths post that code with a 500 ms
            // delay, and every other message is dropped, as is one that outlives the activity.
            switch (msg.arg2) {
                case 1000:
                    // The reference may already be cleared by the time the delayed message runs,
                    // so a null activity skips the update.
                    activity = activityWeakReference.get();
                    if (activity != null) activity.updateListView(msg);
                    break;
            }
        }
    }


    /**
     * Appends an enabled entry at the end of the list, so entry i lines up with the i-th call;
     * demoResId is not read here.
     */
    public void addDemoData(int demoResId, IAPData iapData) {
        DemoData d = new DemoData();
        d.iapData = iapData;
        d.enabled = true;
        demoDataList.add(d);
    }

    public void addProductItems() {
        String[] skus = app.getSkus();
        // text is indexed in step with skus, so it needs at least as many entries as skus; Myapp
        // supplies exactly one SKU, which pairs with this single string.
        String[] text = {context.getString(R.string.lite_to_pro)};

        for (int i = 0; i < skus.length; i++) {
            addDemoData(0, new IAPData(text[i], skus[i], getString(R.string.thanks_for_buying), false));
        }
    }

    /**
     * Builds a client by passing this activity through the builder chain, then registers a
     * connection callback on it.
     */
    public void connectBillingClient() {
        billingClient = d_2
                .d(this)
                .d(this)
                .b()
                .a();
        billingClient.g(new com.android.billingclient.api.f_2() {
            @Override
            public void b(h_2 billingResult) {
                // Only result code 0 moves on to the price query; the other callback method, a(),
                // does nothing.
                if (billingResult.b() == 0) {
                    queryProductPrice();
                }
            }

            @Override
            public void a() {

            }
        });
    }

    public void updateTitle() {
        String suffix = DemoData.getTitleSuffix(demoDataList);
        // Title is the app name, one space, then the suffix DemoData computes from the entries,
        // e.g. "<app name> Pro" or "<app name> " when the suffix is empty.
        setTitle(context.getString(R.string.app_name) + " " + suffix);        // set edition
    }

    protected void findViews() {
        // Must run after setContentView, or the button lookup finds nothing to attach the click
        // listener to.
        startButton = findViewById(R.id.btn_start);
        startButton.setOnClickListener(this);
    }

    public void handlePurchase(Purchase purchase) {
        List<String> skus = purchase.b();
        if (skus.size() == 0) return;
        // Only the first SKU is compared; a purchase listing [sku_quadratic_lite_to_pro] matches
        // an entry whose iapData.sku is that string.
        String key = skus.get(0);

        // check if the purchased item is the selected one
        if (selectedIndex < 0 || selectedIndex >= demoDataList.size()) return;
        // Both the index bound and the SKU match must hold, otherwise the purchase is left
        // untouched.
        if (demoDataList.get(selectedIndex).iapData.sku.equals(key) == false) return;

        // item is purchased
        if (purchase.c() == 1) {
            if (!purchase.f()) {                    // purchase not acknowledged yet
                // The acknowledgement parameters are built from purchase.d() and sent through
                // billingClient.a; the purchased flag is set only if that call reports code 0.
                com.android.billingclient.api.a_2 acknowledgePurchaseParams =
                        com.android.billingclient.api.a_2
                                .b()
                                .b(purchase.d())
                                .a();
                billingClient.a(acknowledgePurchaseParams, new com.android.billingclient.api.b_2() {
                    @Override
                    public void a(h_2 billingResult) {
                        if (billingResult.b() == 0) {
                            // selectedIndex is read when this callback fires, not when
                            // handlePurchase started, so it must not change in between.
                            demoDataList.get(selectedIndex).iapData.purchased = true;             //set already buy flag
                            Message msg = new Message();
                            msg.arg2 = 1000;
                            // Posts the same code 1000 that queryPurchases uses, so both paths end
                            // in updateListView after about 500 ms.
                            handler.sendMessageDelayed(msg, 500);

                            Log.d(logTag, "onQueryPurchasesResponse: send_msg");
                        }
                    }
                });
            }
        }
    }

    public void queryPurchases() {
        r_2 params = r_2.a()
                .b("inapp")
                .a();

        // The query asks only for the "inapp" product type.
        billingClient.f(params, new o_2() {
            @Override
            public void a(h_2 billingResult, List<Purchase> list) {
                purchases = list;
                // demoDataList is updated before the InAppProduct list and before the UI message,
                // so updateListView sees the synced flags.
                DemoData.syncPurchases(demoDataList, purchases);            //sync items with purchases

                // pass purchases to the in-app product list
                ArrayList<InAppProduct> in_app_products_array = InAppProduct.getProducts();
                PurchaseSync.sync(app, in_app_products_array, purchases);

                // debug, verify purchases
                for (int i = 0; i < demoDataList.size(); i++) {
                    DemoData x = demoDataList.get(i);
                    if (x.iapData == null) continue;
                    if (x.iapData.sku.length() == 0) continue;
                    String buyState = (x.iapData.purchased == true) ? "buy" : "NOT buy";
                    Log.d(logTag, "load_existing_purchase sku=" + x.iapData.sku + ", " + buyState);
                }

                Message msg = new Message();
                msg.arg2 = 1000;
                handler.sendMessageDelayed(msg, 500);
                Log.d(logTag, "onQueryPurchasesResponse: send_msg");
            }
        });
    }


    /**
     * msg is not read; the refresh takes the title from updateTitle and the pro state from
     * demoDataList through the application object.
     */
    public void updateListView(Message msg) {
        Log.d(logTag, "onAsync_update_listview: ");
        updateTitle();
        Myapp app = (Myapp) this.getApplication();
        app.updateProState(demoDataList);       // update pro state in the app

    }

    public void startActivityOrPromo() {
        // nextInt(3) yields 0, 1 or 2, so only a draw of 1 (about one time in three) tries the
        // mail path.
        int r = random.nextInt(3);
        Log.d(logTag, "" + r);
        if (r == 1) {
            MailBuilder m = new MailBuilder();
            MailResult mailResult = m.build(context, false);
            // With no message, control falls through and the quadratic activity starts as usual.
            if (mailResult.hasMessage()) {
                ChoiceDialog c = new ChoiceDialog();
                c.init(context, this, getString(R.string.MESSAGE),
                        TextUtil.getText("RRE") + ":" + mailResult.getMessage(),
                        getString(R.string.OK),
                        getString(R.string.Email),
                        R.drawable.ic_launcher
                );
                c.show();
                c.setListener(new ChoiceListener(){
                    @Override
                    public void onChoice(String id, int pos) {
                        // The second button sends the mail; any other choice closes the app, using
                        // finishAffinity above API 16 to finish the whole task, else finish().
                        if (pos == ChoiceDialog.BUTTON_SECOND) {
                            MailSender.send(context, mailResult);
                        } else {
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                                finishAffinity();
                            } else {
                                finish();
                            }
                        }
                    }
                });
                // Returns so the quadratic activity is not launched while the dialog is showing.
                return;
            }
        }
        Intent intent = new Intent(context, Activity_quadratic.class);
        startActivityForResult(intent, requestCode);
    }

    public void queryProductPrice() {
        // When billingClient.b() is false, the query is abandoned with a toast and no purchase
        // query follows.
        if (!billingClient.b()) {
            Toast.makeText(context, "BillingClient not ready!", Toast.LENGTH_SHORT).show();
            return;
        }

        Log.d(logTag, "query_product_price: ready");

        // Query product price from play store
        q_2 queryProductDetailsParams =
                q_2.a()
                        .b(DemoData.getProductList(demoDataList))
                        .a();
        billingClient.e(
                queryProductDetailsParams,
                new com.android.billingclient.api.n_2() {
                    public void a(
                            h_2 billingResult,
                            List<m_2> productDetailsList) {
                        if (billingResult.b() == 0) {
                            // An empty list leaves productDetails unchanged and skips the purchase
                            // query on this path.
                            if (!productDetailsList.isEmpty()) {
                                productDetails = productDetailsList;             // save to global
                                for (int i = 0; i < productDetails.size(); i++) {
                                    m_2 x = productDetails.get(i);
                                    m_2.b_2 y = x.a();
                                    Log.d(logTag, "sku=" + x.b() + ", price=" + y.a());
                                }

                                // Details are attached to the entries before purchases are
                                // queried, so the purchase sync runs on entries that already carry
                                // them.
                                DemoData.setProductDetails(productDetails, demoDataList);
                                queryPurchases();
                            }
                        }
                    }
                }
        );
    }

    /**
     * Listener method from p_2, registered on the client through the builder; when the result code
     * is 0 and the list is non-null, each purchase goes through handlePurchase in list order.
     */
    @Override
    public void e(h_2 billingResult, List<Purchase> purchases) {
        // Handle purchases as necessary
        if (billingResult.b() == 0 && purchases != null) {
            for (int i = 0; i < purchases.size(); i++) {
                Purchase purchase = purchases.get(i);
                handlePurchase(purchase);
            }
        }
    }


    /*-------------events--------------*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode) {
            if (resultCode == RESULT_OK) {
                // Only RESULT_OK closes this screen; any other result is just logged.
                finish();                   // close the app
            } else {
                Log.w("ERR", "Unknown Activity Result! " + resultCode);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only clicks on the start button react; this listener is attached to no other view here.
        if (view == startButton) {
            startActivityOrPromo();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // app must be set before addProductItems, which reads its SKUs.
        app = (Myapp) this.getApplication();
        findViews();
        // Seeded with the current time, so the promo draw differs between launches.
        random = new Random(System.currentTimeMillis());
        handler = new MessageHandler(this);

        addProductItems();
    }

    @Override
    protected void onResume() {
        super.onResume();
        connectBillingClient();
        // Runs right after the client is built and again after a price query that returns details,
        // so purchases can be queried twice per resume.
        queryPurchases();
    }
}
