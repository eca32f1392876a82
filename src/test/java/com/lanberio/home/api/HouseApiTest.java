package com.lanberio.home.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanberio.home.ServerTestBase;
import com.lanberio.home.bean.BeanHouseV2;

import org.junit.Test;

public class HouseApiTest extends ServerTestBase {

    @Test
    public void publishedHouseIsFoundBySearchAndReadBack() {
        signUp("13800000011", "abc12345");
        int id = ApiFlows.publish("Lakeside loft");

        HouseApi search = new HouseApi(HouseApi.DataTypeBeanHouseList);
        assertTrue(search.getErrorMessage(), search.searchHouses(null, null, null, "", "0", "lakeside", 1, "1", "0", true));
        assertEquals(1, search.houseList.size());
        assertEquals(id, search.houseList.get(0)._id);

        BeanHouseV2 read = new HouseApi2().getHouseInfo(id, true, 0);
        assertEquals("Lakeside loft", read.title);
        assertEquals(1001, read.cityId);
        assertEquals(300, read.pricePerNight);
    }

    @Test
    public void houseWithoutPictureIsNotPublishedNorFound() {
        signUp("13800000012", "abc12345");
        HouseApi create = new HouseApi(HouseApi.DataTypeHouseId);
        assertTrue(create.getErrorMessage(), create.createHouse(ApiFlows.house("Bare flat")));
        BeanHouseV2 bare = ApiFlows.house("Bare flat");
        bare.id = create.houseId;
        HouseApi2 api = new HouseApi2();
        assertFalse(api.releaseOldHouse(bare));

        HouseApi search = new HouseApi(HouseApi.DataTypeBeanHouseList);
        assertTrue(search.searchHouses(null, null, null, "", "0", "bare", 1, "1", "0", true));
        assertTrue(search.houseList.isEmpty());
    }

    @Test
    public void favouriteIsListedUntilCancelled() {
        signUp("13800000013", "abc12345");
        int id = ApiFlows.publish("Garden room");
        int me = com.lanberio.home.AppConfig.currentUser._id;

        HouseApi api = new HouseApi(HouseApi.DataTypeBeanHouseList);
        assertTrue(api.getErrorMessage(), api.addCollect(me, id));
        HouseApi check = new HouseApi(HouseApi.DataTypeIsCollect);
        assertTrue(check.loadIsCollected(me, id));
        assertEquals(1, check.isCollect);
        assertTrue(api.getErrorMessage(), api.loadCollectList(1, 0, 10));
        assertEquals(1, api.houseList.size());
        assertEquals(id, api.houseList.get(0)._id);

        assertTrue(api.getErrorMessage(), api.cancelCollect(me, id));
        api.houseList.clear();
        assertTrue(api.loadCollectList(1, 0, 10));
        assertTrue(api.houseList.isEmpty());
    }
}
