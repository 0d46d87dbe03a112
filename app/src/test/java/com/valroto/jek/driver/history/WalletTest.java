/*
 * Checks the wallet screen and the transactions list against the data the test server holds. The
 * wallet balance is read from the server's driver record, and it must match both the balance shown
 * and the walletBalance extra passed to TransactionsActivity. walletTransactions posts to the
 * wallet-transaction endpoint with plain OkHttp and Gson, so the expected rows do not depend on
 * the app's own parsing. The list rows are then matched against that reply in order.
 * openTransactions waits until smView is gone, which marks the end of loading.
 */
package com.valroto.jek.driver.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.link.driver.R;
import com.valroto.jek.driver.activity.TransactionsActivity;
import com.valroto.jek.driver.activity.WalletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WalletTest extends HistoryTest {

    private TransactionsActivity openTransactions(Intent intent) {
        TransactionsActivity a = Robolectric.buildActivity(TransactionsActivity.class, intent).setup().get();
        waitFor(() -> a.findViewById(R.id.smView).getVisibility() == View.GONE);
        return a;
    }

    @Test
    public void theWalletShowsTheBalanceAndOpensTheTransactions() {
        // Completing one card ride gives the driver exactly one transaction, the count checked at
        // the end.
        completedRide(1, 2);
        double balance = (Double) serverDriver(driver.getDriverId()).get("wallet_balance");

        WalletActivity a = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TextView shown = a.findViewById(R.id.tv_current_balance_wallet);
        // the balance is asked for half a second after the screen opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> shown.getText().length() > 0);
        assertEquals(String.format(Locale.US, "Bs %.2f", balance), text(shown));

        click(a.findViewById(R.id.tv_view_transaction_wallet));
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(TransactionsActivity.class.getName(), intent.getComponent().getClassName());
        // A delta of 0 means the extra must equal the server balance exactly.
        assertEquals(balance, intent.getDoubleExtra("walletBalance", 0), 0);
        TransactionsActivity t = openTransactions(intent);
        assertEquals(1, ((RecyclerView) t.findViewById(R.id.rv_main_transactions)).getAdapter().getItemCount());
    }

    /** The driver's transactions as the server's JSON lists them, read without the app's classes. */
    private List<?> walletTransactions() throws IOException {
        // The request carries the driver id, access token and the service id set up in
        // HistoryTest.
        FormBody form = new FormBody.Builder().add("driver_id", "" + driver.getDriverId()).add("access_token", driver.getAccessToken())
                .add("driver_service_id", "" + serviceId).build();
        Request request = new Request.Builder().url(server.baseUrl() + "/api/wallet-transaction").post(form).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // A status of 1 marks success; on failure the whole reply becomes the assertion
            // message.
            assertEquals(reply.toString(), 1, reply.get("status").getAsInt());
            return reply.getAsJsonArray("transactions").asList();
        }
    }

    @Test
    public void creditsAndDebitsShowAsTheServerRecordedThem() throws IOException {
        // A card ride and then a cash ride give one credit and one debit.
        completedRide(1, 2);
        completedRide(1, 1);
        List<?> recorded = walletTransactions();

        TransactionsActivity a = openTransactions(new Intent(RuntimeEnvironment.getApplication(), TransactionsActivity.class));
        RecyclerView rv = a.findViewById(R.id.rv_main_transactions);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.ll_noData).getVisibility());
        for (int i = 0; i < 2; i++) {
            JsonObject t = (JsonObject) recorded.get(i);
            // A transaction_type of 1 counts as a credit here; any other value is checked as a
            // debit.
            boolean credit = t.get("transaction_type").getAsInt() == 1;
            String amount = String.format(Locale.US, "Bs %.2f", t.get("amount").getAsDouble());
            View row = row(rv, i);
            assertEquals(t.get("subject").getAsString(), text(row, R.id.tv_main_payment_transaction_detail));
            TextView shown = row.findViewById(R.id.tv_main_payment_transaction_amount);
            // Debits get a "- " prefix, so an amount of 2.5 shows as "- Bs 2.50".
            assertEquals(credit ? amount : "- " + amount, text(shown));
            // Credits use the colorGreen resource and debits plain red.
            assertEquals(credit ? a.getResources().getColor(R.color.colorGreen) : Color.RED, shown.getCurrentTextColor());
            assertEquals(credit ? R.drawable.ic_add_money : R.drawable.ic_pay_money,
                    shadowOf(((ImageView) row.findViewById(R.id.iv_main_payment_transaction)).getDrawable()).getCreatedFromResId());
        }
        // the newest (the cash ride's commission, a debit) first, then the card ride's credit
        assertTrue(text(row(rv, 0), R.id.tv_main_payment_transaction_amount).startsWith("- "));
        assertFalse(text(row(rv, 1), R.id.tv_main_payment_transaction_amount).startsWith("- "));
    }

    @Test
    public void noTransactionsShowTheNoDataMessage() {
        // A new driver with no completed rides has no transactions, so the empty-state view shows.
        TransactionsActivity a = openTransactions(new Intent(RuntimeEnvironment.getApplication(), TransactionsActivity.class));
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rv_main_transactions)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_noData).getVisibility());
        assertEquals("You have no transactions yet.", text(a.getWindow().getDecorView(), R.id.tv_notDataMessage));
    }
}
