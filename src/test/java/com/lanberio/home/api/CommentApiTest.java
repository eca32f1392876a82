package com.lanberio.home.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanberio.home.AppConfig;
import com.lanberio.home.ServerTestBase;
import com.lanberio.home.bean.BeanOrder;

import java.util.ArrayList;

import org.junit.Test;

public class CommentApiTest extends ServerTestBase {

    @Test
    public void guestsCommentOnAPaidStayIsListedForTheHouseAndOwner() {
        BeanOrder order = ApiFlows.bookAndPay(server, "13800000031", "13800000032").order;
        CommentApi api = new CommentApi(CommentApi.DataTypeCommentList);
        assertTrue(api.getErrorMessage(), api.addComment(order.houseId, AppConfig.currentUser._id, order.ownerId, order._id,
                5, 4, 5, 4, 5, "bright and clean", new ArrayList<>()));
        assertFalse("a second comment is refused", api.addComment(order.houseId, AppConfig.currentUser._id, order.ownerId,
                order._id, 1, 1, 1, 1, 1, "again", new ArrayList<>()));
        assertTrue(api.checkHasComment(String.valueOf(order._id)));
        assertEquals(1, api.hasUserComment);

        CommentApi list = new CommentApi(CommentApi.DataTypeCommentList);
        assertTrue(list.getErrorMessage(), list.getCommentListByHouseId(order.houseId));
        assertEquals(1, list.commentList.size());
        assertEquals("bright and clean", list.commentList.get(0).content);
        CommentApi byOwner = new CommentApi(CommentApi.DataTypeCommentList);
        assertTrue(byOwner.getCommentListByOwnerId(order.ownerId));
        assertEquals(1, byOwner.commentList.size());
    }

    @Test
    public void unpaidBookingCannotBeCommented() {
        BeanOrder order = ApiFlows.book(server, "13800000033", "13800000034").order;
        CommentApi api = new CommentApi(CommentApi.DataTypeCommentList);
        assertFalse(api.addComment(order.houseId, AppConfig.currentUser._id, order.ownerId, order._id,
                5, 5, 5, 5, 5, "early", new ArrayList<>()));
        CommentApi list = new CommentApi(CommentApi.DataTypeCommentList);
        assertTrue(list.getCommentListByHouseId(order.houseId));
        assertTrue(list.commentList.isEmpty());
    }
}
