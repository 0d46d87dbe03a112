/*
 * Walks through the support pages. The list screen fills its rows from the server, and tapping a
 * row starts the detail screen. That screen is built from the very intent the list started, and it
 * shows the page title and loads the page's HTML body into a WebView. The back icon then finishes
 * the detail screen.
 */
package com.valroto.jek.driver.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.link.driver.R;
import com.valroto.jek.driver.activity.SupportActivity;
import com.valroto.jek.driver.activity.SupportDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SupportTest extends HistoryTest {

    @Test
    public void supportListsThePagesAndATappedPageShowsItsContent() {
        SupportActivity list = Robolectric.buildActivity(SupportActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_support);
        // The list starts empty, so the test waits for the first rows before counting.
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("About us", text(row(rv, 0), R.id.tv_supportItem));
        assertEquals("Help", text(row(rv, 3), R.id.tv_supportItem));
        row(rv, 1).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(SupportDetailActivity.class.getName(), intent.getComponent().getClassName());

        SupportDetailActivity a = Robolectric.buildActivity(SupportDetailActivity.class, intent).setup().get();
        View v = a.getWindow().getDecorView();
        assertEquals("Terms and conditions", text(v, R.id.tv_toolbar_title));
        assertEquals("Terms and conditions", text(v, R.id.tv_supportDetail));
        // The WebView shadow keeps the last HTML passed to loadDataWithBaseURL; passing html as
        // the assertion message prints the content if the check fails.
        String html = shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.startsWith("<h3>Terms</h3>"));
        click(a.findViewById(R.id.iv_toolbar_back));
        assertTrue(a.isFinishing());
    }
}
