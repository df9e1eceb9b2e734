/*
 * Robolectric tests of the customer tab on MainActivity. Before each test the account is logged
 * in, tab 1 is tapped and the test waits for the first page of ten rows. Rows are found by order
 * id with rowOf, which lays out the whole RecyclerView until the order appears. The tests cover
 * paging, refresh, switching tabs, the drawer filters, and calling, lending and returning from a
 * row.
 */
package com.tt.ttqd;

import static com.tt.ttqd.TestSupport.footerText;
import static com.tt.ttqd.TestSupport.layOut;
import static com.tt.ttqd.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tt.ttqd.bean.Customer;
import com.tt.ttqd.view.CustomerDetailActivity;
import com.tt.ttqd.view.MainActivity;
import com.tt.ttqd.view.adapter.CustomerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The Customers tab (tab 2 of MainActivity) of 13800000001 (seeded orders 501–514) against
 * the API stand-in.
 * Rows are looked up by order id, so orders other tests add do not matter.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerListTest {
    private ActivityController<MainActivity> host;
    private MainActivity activity;
    private View root;
    private RecyclerView rv;

    @Before
    public void showTab() {
        TestSupport.loginAs("13800000001");
        host = Robolectric.buildActivity(MainActivity.class).setup();
        activity = host.get();
        ((ViewGroup) activity.findViewById(R.id.bottom_navigation)).getChildAt(1).performClick();
        TestSupport.idle();
        shadowOf(activity).clearNextStartedActivities(); // MainActivity's location permission request
        root = activity.findViewById(R.id.drawer_layout);
        rv = root.findViewById(R.id.customer_recycler_view);
        // The first page holds ten rows.
        TestSupport.waitUntil(() -> data().size() == 10);
    }

    @After
    public void close() {
        host.pause().stop().destroy();
    }

    @Test
    public void listsPagesRefreshesAndSwitchesTabs() throws Exception {
        for (Customer c : data()) {
            // The left tab lists only orders with status 11 or 22.
            assertTrue(c.getStatus() == 11 || c.getStatus() == 22);
        }
        // Laying out the whole list loads further pages, so more than ten rows are now present.
        rowOf(512);
        assertTrue(data().size() > 10);

        SwipeRefreshLayout refresh = root.findViewById(R.id.refresh_layout);
        // SwipeRefreshLayout keeps its listener in a private field; calling onRefresh directly
        // acts like a pull-to-refresh without a gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // Refreshing clears the list at once and then loads the first page again.
        assertEquals(0, data().size());
        TestSupport.waitUntil(() -> data().size() == 10);

        root.findViewById(R.id.right_view).performClick();
        TestSupport.waitUntil(() -> !data().isEmpty());
        for (Customer c : data()) {
            // The right tab lists orders with status 20 or 21.
            assertTrue(c.getStatus() == 20 || c.getStatus() == 21);
        }
        assertEquals("已退单", text(rowOf(514), R.id.order_status));
        assertEquals(View.VISIBLE, root.findViewById(R.id.right_tab).getVisibility());
        // Only the selected tab's indicator is visible.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.left_tab).getVisibility());
    }

    @Test
    public void drawerFiltersReloadAndResetClearsThem() {
        root.findViewById(R.id.filter_view).performClick();
        DrawerLayout drawer = root.findViewById(R.id.drawer_layout);
        // Advances the clock so the drawer's open animation runs.
        TestSupport.idleFor(1000);
        drawer.computeScroll(); // what drawing a frame does: the slide settles
        TestSupport.idle();
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));

        ((EditText) root.findViewById(R.id.amount_scope_lower)).setText("1000");
        ((EditText) root.findViewById(R.id.amount_scope_higher)).setText("5000");
        root.findViewById(R.id.confirm).performClick();
        TestSupport.waitUntil(() -> footerText(rv) != null);
        assertEquals("暂无客户数据~", footerText(rv));

        ((EditText) root.findViewById(R.id.amount_scope_lower)).setText("");
        tapOption(R.id.customer_qualification_grid_view, 0); // 有房/车
        tapOption(R.id.customer_state_grid_view, 1);         // 已放款
        root.findViewById(R.id.confirm).performClick();
        TestSupport.waitUntil(() -> data().size() == 1);
        assertEquals(504, data().get(0).getId());

        root.findViewById(R.id.reset).performClick();
        // Reset clears the fields and reloads the unfiltered first page.
        TestSupport.waitUntil(() -> data().size() == 10);
        assertEquals("", ((EditText) root.findViewById(R.id.amount_scope_higher)).getText().toString());
    }

    @Test
    public void contactNeedsANumberAndOpensTheDialer() {
        rowOf(505).findViewById(R.id.contact_customer).performClick();
        assertEquals("电话信息为空", ShadowToast.getTextOfLatestToast());

        rowOf(502).findViewById(R.id.contact_customer).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        // The call dialog shows the full number, which the dial intent then uses.
        assertEquals("13912340032", text(call, R.id.tip_text));
        call.findViewById(R.id.confirm).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13912340032", dial.getDataString());
    }

    @Test
    public void lendFromTheListMarksTheRow() {
        View row = rowOf(508);
        assertEquals("放款", text(row, R.id.loan_success));
        row.findViewById(R.id.loan_success).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定放款给蔡女士?", text(confirm, R.id.tip_text));
        confirm.findViewById(R.id.confirm).performClick();

        // Waits until the reloaded row 508 reports is_lend 1.
        TestSupport.waitUntil(() -> positionOf(508) >= 0 && data().get(positionOf(508)).getIs_lend() == 1);
        View lent = rowOf(508);
        assertEquals("放款成功", text(lent, R.id.loan_success));
        assertFalse(lent.findViewById(R.id.loan_success).isEnabled());
        // an order whose return was refused cannot be lent from the list
        assertFalse(rowOf(506).findViewById(R.id.loan_success).isEnabled());
    }

    @Test
    public void returnFromTheListIsRefusedAfterLendingElseOpensTheDetail() {
        rowOf(504).findViewById(R.id.order_status).performClick();
        assertEquals("已放款不能退单", ShadowToast.getTextOfLatestToast());
        // The refusal starts no activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        rowOf(503).findViewById(R.id.order_status).performClick();
        assertOpensDetailOf(503);
    }

    @Test
    public void tappingARowOpensItsDetail() {
        rowOf(506).performClick();
        assertOpensDetailOf(506);
    }

    private void assertOpensDetailOf(int orderId) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomerDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen reads the order id from this extra.
        assertEquals(orderId, next.getExtras().getInt("extra_order_id"));
    }

    private List<Customer> data() {
        return ((CustomerAdapter) rv.getAdapter()).getData();
    }

    private int positionOf(int orderId) {
        List<Customer> data = data();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == orderId) {
                return i;
            }
        }
        return -1;
    }

    /** Lays the whole list out (as scrolling through it would, which also loads further pages) and returns the row. */
    private View rowOf(int orderId) {
        TestSupport.waitUntil(() -> {
            // Lays out on each poll, so scrolling through the list keeps loading pages until the
            // order appears.
            layOut(rv);
            return positionOf(orderId) >= 0;
        });
        layOut(rv);
        // A second layout makes sure a view holder is bound at the order's current position.
        return rv.findViewHolderForAdapterPosition(positionOf(orderId)).itemView;
    }

    private void tapOption(int gridId, int position) {
        GridView grid = root.findViewById(gridId);
        // Passes the adapter's view and uses the position as the item id, the way a real tap on
        // the grid would.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }
}
