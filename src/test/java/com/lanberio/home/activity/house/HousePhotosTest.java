package com.lanberio.home.activity.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonParser;
import com.lanberio.home.R;
import com.lanberio.home.ServerTestBase;
import com.lanberio.home.api.HouseApi2;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.common.dynamicGrid.DynamicGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.Houses;

public class HousePhotosTest extends ServerTestBase {

    Houses.House house;

    /** The house detail of a new house of the host's, published with the given photos if any. */
    ActivityHmDetail_ openDetail(String publishedPhotos) {
        signUp("13800000061", "abc12345");
        PublishHouseTest.bindableMessageService();
        house = server.state.houses.houses.get((long) new HouseApi2().createHouse());
        if (publishedPhotos != null) {
            server.state.houses.addPhotos(server.state, house, JsonParser.parseString(publishedPhotos).getAsJsonArray());
            house.status = Houses.VERIFIED;
        }
        ActivityHmDetail_ detail = Robolectric.buildActivity(ActivityHmDetail_.class,
                new Intent().putExtra("houseId", (int) house.id)).setup().get();
        until(() -> detail.house != null);
        return detail;
    }

    /** Picks the given item of the add-photo dialog and returns the intent it started. */
    static Intent addPhoto(ActivityHmHousePhoto_ photos, int item) {
        PublishHouseTest.click(photos, R.id.bt_add_photo);
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, item, item);
        return shadowOf(photos).getNextStartedActivity();
    }

    /** The camera's part: writes a small photo to the file it was asked to fill. */
    static void shoot(Intent camera) {
        writePhoto(new File(((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
    }

    /** Long-presses a cell and drags it onto another one, as a finger would. */
    static void drag(DynamicGridView grid, int from, int to) {
        View cell = grid.getChildAt(from);
        grid.getOnItemLongClickListener().onItemLongClick(grid, cell, from, from);
        View target = grid.getChildAt(to);
        long t = SystemClock.uptimeMillis();
        float x0 = cell.getLeft() + cell.getWidth() / 2f, y0 = cell.getTop() + cell.getHeight() / 2f;
        float x1 = target.getLeft() + target.getWidth() / 2f, y1 = target.getTop() + target.getHeight() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x1, y1, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x1, y1, 0));
        step();
    }

    static List<String> urls(List<?> photos) {
        return photos.stream().map(p -> ((BeanHouseV2.BeanHousePhoto) p).url).collect(Collectors.toList());
    }

    @Test
    public void hostAddsOrdersAndDescribesPhotos() {
        ActivityHmDetail_ detail = openDetail(null);
        PublishHouseTest.click(detail, R.id.fl_view_pager);
        ActivityHmHousePhoto_ photos = follow(detail, ActivityHmHousePhoto_.class);

        Intent pick = addPhoto(photos, 1);
        shadowOf(photos).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Arrays.asList(PublishHouseTest.image(photos, "a.jpg"), PublishHouseTest.image(photos, "b.jpg")))));
        until(() -> photos.photoAdapter.getCount() == 2);
        Intent camera = addPhoto(photos, 0);
        shoot(camera);
        shadowOf(photos).receiveResult(camera, Activity.RESULT_OK, new Intent());
        until(() -> photos.photoAdapter.getCount() == 3);
        assertEquals(photos.getString(R.string.upload_img_success), ShadowToast.getTextOfLatestToast());
        assertEquals(photos.getString(R.string.x_pic, 3), photos.titleView.getText().toString());
        List<String> added = urls(photos.photoAdapter.getPhotoList());
        assertEquals(added, house.photos.stream().map(p -> p.url).collect(Collectors.toList()));

        drag(photos.gridView, 2, 0);
        List<String> order = Arrays.asList(added.get(2), added.get(1), added.get(0));
        assertEquals(order, urls(photos.photoAdapter.getPhotoList()));

        photos.gridView.performItemClick(photos.gridView.getChildAt(0), 0, 0);
        ActivityHmHousePhotoDesc_ desc = follow(photos, ActivityHmHousePhotoDesc_.class);
        ((EditText) desc.findViewById(R.id.et_photo_desc)).setText("The garden at dawn");
        PublishHouseTest.click(desc, R.id.backtrack);
        until(desc::isFinishing);
        PublishHouseTest.giveBack(photos, desc);

        photos.onBackPressed(); // leaves edit mode
        assertTrue(!photos.isFinishing());
        photos.onBackPressed(); // saves the order
        until(photos::isFinishing);
        PublishHouseTest.giveBack(detail, photos);
        until(() -> detail.house.photoList.size() == 3);

        assertEquals(order, house.photos.stream().map(p -> p.url).collect(Collectors.toList()));
        assertEquals(1, house.photos.get(0).isMain);
        assertEquals("The garden at dawn", house.photos.get(0).description);
        assertEquals(order, urls(detail.house.photoList));
        assertEquals("The garden at dawn", detail.house.photoList.get(0).description);
        assertEquals(1, detail.house.photoList.get(0).isMain);
    }

    @Test
    public void deletingTheMainPhotoPromotesTheNextButAPublishedHouseKeepsItsLast() {
        ActivityHmDetail_ detail = openDetail("[{\"url\":\"p/1.jpg\",\"isMain\":1},{\"url\":\"p/2.jpg\"}]");
        PublishHouseTest.click(detail, R.id.fl_view_pager);
        ActivityHmHousePhoto_ photos = follow(detail, ActivityHmHousePhoto_.class);
        PublishHouseTest.click(photos, R.id.tv_ok);
        assertTrue(photos.gridView.isEditMode());

        photos.gridView.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        until(() -> photos.photoAdapter.getCount() == 1);
        assertEquals(photos.getString(R.string.delete_succ), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((BeanHouseV2.BeanHousePhoto) photos.photoAdapter.getItem(0)).isMain);
        assertEquals(Arrays.asList("p/2.jpg"), house.photos.stream().map(p -> p.url).collect(Collectors.toList()));
        assertEquals(1, house.photos.get(0).isMain);

        ShadowToast.reset();
        photos.gridView.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        until(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(photos.getString(R.string.delete_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(1, photos.photoAdapter.getCount());
        assertEquals(1, house.photos.size());
    }

    @Test
    public void photosUploadedFromThePagerShowThereAndTheFirstBecomesMain() {
        ActivityHmDetail_ detail = openDetail(null);
        ActivityHmDetailPhoto_ pager = Robolectric.buildActivity(ActivityHmDetailPhoto_.class,
                new Intent().putExtra("houseExtra", detail.house)).setup().get();
        PublishHouseTest.click(pager, R.id.bt_photo_add);
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(pager).getNextStartedActivity();
        shadowOf(pager).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Arrays.asList(PublishHouseTest.image(pager, "a.jpg"), PublishHouseTest.image(pager, "b.jpg")))));
        until(() -> ShadowToast.showedToast(pager.getString(R.string.upload_img_success)));
        assertEquals(2, pager.photoPager.getAdapter().getCount());
        assertEquals(house.photos.stream().map(p -> p.url).collect(Collectors.toList()), urls(pager.house.photoList));
        until(() -> house.photos.get(0).isMain == 1);
    }

    @Test
    public void aSecondDeleteTapInThePagerWhileTheFirstRunsIsIgnored() {
        ActivityHmDetail_ detail = openDetail("[{\"url\":\"p/1.jpg\",\"isMain\":1},{\"url\":\"p/2.jpg\"},{\"url\":\"p/3.jpg\"}]");
        ActivityHmDetailPhoto_ pager = Robolectric.buildActivity(ActivityHmDetailPhoto_.class,
                new Intent().putExtra("houseExtra", detail.house)).setup().get();
        View delete = pager.findViewById(R.id.tv_delete_photo);
        delete.performClick();
        delete.performClick();
        until(() -> ShadowToast.showedToast(pager.getString(R.string.delete_succ)));
        long end = System.currentTimeMillis() + 2000;
        until(() -> System.currentTimeMillis() > end);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(Arrays.asList("p/2.jpg", "p/3.jpg"), house.photos.stream().map(p -> p.url).collect(Collectors.toList()));
        assertEquals(Arrays.asList("p/2.jpg", "p/3.jpg"), urls(pager.house.photoList));
    }

    @Test
    public void aDescriptionLeftAsItWasOrRefusedChangesNothing() {
        ActivityHmDetail_ detail = openDetail("[{\"url\":\"p/1.jpg\",\"isMain\":1,\"description\":\"Old\"}]");
        PublishHouseTest.click(detail, R.id.fl_view_pager);
        ActivityHmHousePhoto_ photos = follow(detail, ActivityHmHousePhoto_.class);

        photos.gridView.performItemClick(photos.gridView.getChildAt(0), 0, 0);
        ActivityHmHousePhotoDesc_ same = follow(photos, ActivityHmHousePhotoDesc_.class);
        assertEquals("Old", ((EditText) same.findViewById(R.id.et_photo_desc)).getText().toString());
        same.onBackPressed();
        assertTrue(same.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(same).getResultCode());

        photos.gridView.performItemClick(photos.gridView.getChildAt(0), 0, 0);
        ActivityHmHousePhotoDesc_ desc = follow(photos, ActivityHmHousePhotoDesc_.class);
        house.photos.get(0).url = "p/1b.jpg"; // replaced from another device meanwhile
        ((EditText) desc.findViewById(R.id.et_photo_desc)).setText("New");
        PublishHouseTest.click(desc, R.id.backtrack);
        until(desc::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(desc).getResultCode());
        assertEquals("Old", house.photos.get(0).description);
    }
}
