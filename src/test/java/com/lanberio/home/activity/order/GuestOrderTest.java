package com.lanberio.home.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.api.OrderApi;
import com.lanberio.home.bean.CommentPicture;
import com.lanberio.home.common.dynamicGrid.DynamicGridView;
import com.lanberio.home.common.multi_image_selector.MultiImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.Orders;

public class GuestOrderTest extends OrderTestBase {

    /** From the guest's order detail: the cancel button, a reason, submit. */
    ActivityDenyOrder cancelFromDetail(long id) {
        ActivityOrderOwnerDetail_ detail = PayTest.detail(id, 2);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bt_cancel_order).getVisibility());
        detail.findViewById(R.id.bt_cancel_order).performClick();
        ActivityDenyOrder cancel = follow(detail, ActivityDenyOrder.class);
        until(() -> cancel.reasonAdapter != null);
        cancel.findViewById(R.id.action_bar_right_bt_tv).performClick();
        step();
        assertFalse(cancel.isFinishing());
        cancel.reasonList.performItemClick(null, 0, 0);
        cancel.findViewById(R.id.action_bar_right_bt_tv).performClick();
        until(cancel::isFinishing);
        return cancel;
    }

    void accept(long id) {
        login(OWNER);
        assertTrue(new OrderApi(1).auditOrder(null, (int) id, 1, null, 0));
        login(GUEST);
    }

    /** The word on each view as the user sees it, or null where it is not shown. */
    static java.util.List<String> words(ActivityOrderOwnerDetail_ detail, int... ids) {
        java.util.List<String> words = new java.util.ArrayList<>();
        for (int id : ids) {
            TextView view = (TextView) detail.findViewById(id);
            words.add(view.isShown() ? view.getText().toString() : null);
        }
        return words;
    }

    @Test
    public void eachSideSeesOnlyItsOwnButtonsEachWordedForWhatItDoes() {
        ownerAndGuest();
        long id = bookThroughApi();
        int[] buttons = {R.id.bt_accept_order, R.id.bt_decline_order, R.id.bt_pay_order, R.id.bt_cancel_order,
                R.id.btn_chang_all_price2, R.id.btn_chang_all_price, R.id.bt_comment_order, R.id.tv_order_former};
        assertEquals(java.util.Arrays.asList(null, null, null, "Cancel booking", null, null, null, null), words(PayTest.detail(id, 2), buttons));
        login(OWNER);
        assertEquals(java.util.Arrays.asList("Accept", "Decline", "Change price", null, null, null, null, null), words(PayTest.detail(id, 1), buttons));
        accept(id);
        assertEquals(java.util.Arrays.asList(null, null, null, "Cancel booking", "Pay", null, null, null), words(PayTest.detail(id, 2), buttons));
        login(OWNER);
        assertEquals(java.util.Arrays.asList(null, null, null, null, null, "Change price", null, null), words(PayTest.detail(id, 1), buttons));
    }

    @Test
    public void guestSeesTheDetailAndCancelsBeforePayingWithAReason() {
        ownerAndGuest();
        long id = bookThroughApi();
        ActivityOrderOwnerDetail_ detail = PayTest.detail(id, 2);
        assertTrue(((TextView) detail.findViewById(R.id.tv_order_no)).getText().toString().contains(order(id).orderNo));
        cancelFromDetail(id);
        assertEquals(Orders.CANCELED_BEFORE_ACCEPT, order(id).status);
        assertFalse(order(id).cancelReason.isEmpty());
    }

    @Test
    public void cancellingAfterPayingShowsThePolicyAndRefundsWhatItAllows() {
        ownerAndGuest();
        long id = bookThroughApi();
        accept(id);
        assertTrue(server.state.orders.markPaid(id));
        ActivityDenyOrder cancel = cancelFromDetail(id);
        assertEquals(View.VISIBLE, cancel.findViewById(R.id.role_layout).getVisibility());
        assertEquals(Orders.CANCELED_AFTER_PAY, order(id).status);
        assertEquals(950, order(id).userRefund, 0);
        assertEquals(950, PayTest.detail(id, 2).order.userRefund);
    }

    /** The guest's comment screen, from the order detail after a paid stay that ended today. */
    ActivityOrderComment_ commentAfterTheStay(long id) {
        accept(id);
        assertTrue(server.state.orders.markPaid(id));
        synchronized (server.state) {
            order(id).startDate = day(-3);
            order(id).endDate = day(0);
        }
        ActivityOrderOwnerDetail_ detail = PayTest.detail(id, 2);
        detail.findViewById(R.id.bt_comment_order).performClick();
        return follow(detail, ActivityOrderComment_.class);
    }

    @Test
    public void afterTheStayTheGuestCommentsWithAllScoresAndText() {
        ownerAndGuest();
        long id = bookThroughApi();
        ActivityOrderComment_ comment = commentAfterTheStay(id);
        comment.findViewById(R.id.action_bar_right_bt_tv).performClick();
        assertEquals(comment.getString(R.string.say_feel), ShadowToast.getTextOfLatestToast());
        ((EditText) comment.findViewById(R.id.et_comment)).setText("Quiet and clean.");
        afterASecond();
        comment.findViewById(R.id.action_bar_right_bt_tv).performClick();
        assertEquals(comment.getString(R.string.please_mark_score), ShadowToast.getTextOfLatestToast());
        for (int bar : new int[] {R.id.rb_sanitation, R.id.rb_safety, R.id.rb_consistency, R.id.rb_traffic_position, R.id.rb_best_buy}) {
            ((RatingBar) comment.findViewById(bar)).setRating(4);
        }
        afterASecond();
        comment.findViewById(R.id.action_bar_right_bt_tv).performClick();
        until(() -> server.state.houses.commentOfOrder(id) != null);
        assertEquals("Quiet and clean.", server.state.houses.commentOfOrder(id).content);
        assertEquals(Orders.COMMENTED, order(id).payStatus);
    }

    @Test
    public void aLongPressedPhotoShowsItsDeleteIconWithoutTheAddTileAndIsDeleted() {
        ownerAndGuest();
        ActivityOrderComment_ comment = commentAfterTheStay(bookThroughApi());
        DynamicGridView grid = comment.photoGrid;
        assertTrue(seen(grid.getChildAt(0).findViewById(R.id.iv_house)));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(comment).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(writePhoto(new File(comment.getCacheDir(), "room.jpg")).getPath());
        shadowOf(comment).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        until(() -> comment.pictureAdapter.getCount() == 2 && grid.getChildCount() == 2);

        View photo = grid.getChildAt(0);
        grid.getOnItemLongClickListener().onItemLongClick(grid, photo, 0, 0);
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, photo.getWidth() / 2f, photo.getHeight() / 2f, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, photo.getWidth() / 2f, photo.getHeight() / 2f, 0));
        assertTrue(grid.isEditMode());
        assertTrue(seen(grid.getChildAt(0).findViewById(R.id.iv_delete)));
        for (int i = 1; i < grid.getChildCount(); i++) {
            assertFalse(seen(grid.getChildAt(i).findViewById(R.id.iv_house)));
        }
        grid.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        assertEquals(comment.getString(R.string.delete_succ), ShadowToast.getTextOfLatestToast());
        comment.onBackPressed(); // leaves edit mode
        assertFalse(comment.isFinishing());
        until(() -> grid.getChildCount() == 1);
        assertTrue(((CommentPicture) comment.pictureAdapter.getItem(0)).isAdd);
        assertTrue(seen(grid.getChildAt(0).findViewById(R.id.iv_house)));
    }
}
