package com.lanberio.home.api;

import static org.junit.Assert.assertTrue;

import com.lanberio.home.bean.BeanHouseV2;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;

import server.StubServer;

/** Steps the api tests share: accounts, a published house, a booking. */
final class ApiFlows {

    static final String PASSWORD = "abc12345";

    private ApiFlows() {
    }

    /** Registers with the server's SMS code and logs in. */
    static void signUp(StubServer server, String phone) {
        UserApi api = new UserApi();
        assertTrue(api.getErrorMessage(), api.requestVeriCode(phone, 1, "0086"));
        assertTrue(api.getErrorMessage(), api.registerWithPassword(phone, PASSWORD, server.state.smsCodes.get(phone), "0086", null, null, null, null));
        logIn(phone);
    }

    static void logIn(String phone) {
        UserApi api = new UserApi();
        assertTrue(api.getErrorMessage(), api.loginWithPassword(phone, PASSWORD, "0086", 0));
    }

    /** A house in Beijing, Chaoyang, as the publish screens fill it. */
    static BeanHouseV2 house(String title) {
        BeanHouseV2 house = new BeanHouseV2();
        house.title = title;
        house.summary = "quiet rooms near the park";
        house.countryId = 1;
        house.provinceId = 101;
        house.cityId = 1001;
        house.districtId = 10001;
        house.currency = 1;
        house.pricePerNight = 300;
        return house;
    }

    /** Creates and publishes a house of the signed-in user, with one picture; returns its id. */
    static int publish(String title) {
        HouseApi2 api = new HouseApi2();
        BeanHouseV2 house = house(title);
        house.id = api.createHouse();
        assertTrue(api.getErrorMessage(), house.id > 0);
        HashMap<String, String> picture = new HashMap<>();
        picture.put("url", "http://127.0.0.1/p.jpg");
        picture.put("pn", "p1");
        assertTrue(api.getErrorMessage(), api.addHousePicture(house.id, List.of(picture)));
        assertTrue(api.getErrorMessage(), api.releaseOldHouse(house));
        return house.id;
    }

    /** The owner publishes a house (300 a night), the guest books two nights of it; the guest stays logged in. */
    static OrderApi book(StubServer server, String owner, String guest) {
        signUp(server, owner);
        int houseId = publish("Harbour view");
        signUp(server, guest);
        OrderApi api = new OrderApi(OrderApi.DataTypeBeanOrder);
        LocalDate start = LocalDate.now().plusDays(20);
        assertTrue(api.getErrorMessage(), api.createOrder(houseId, "", 600, 0, 300, 2, 1, start.toString(),
                start.plusDays(2).toString(), "", 1, false, 0, 0, 0, null, null));
        assertTrue(api.order._id > 0);
        return api;
    }

    /** book, then the owner accepts and the order is paid; the guest is logged in again. */
    static OrderApi bookAndPay(StubServer server, String owner, String guest) {
        OrderApi api = book(server, owner, guest);
        logIn(owner);
        OrderApi audit = new OrderApi(OrderApi.DataTypeBeanOrder);
        assertTrue(audit.getErrorMessage(), audit.auditOrder(null, api.order._id, 1, null, 0));
        logIn(guest);
        assertTrue(server.state.orders.markPaid(api.order._id));
        return api;
    }
}
