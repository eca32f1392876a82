/* Stand-in server: wallet/* (WalletApi), bank/* (UserApi collection accounts) and the card payment of UserApi; income comes from the owner's paid orders. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import server.Orders.Order;
import server.Wallets.Account;
import server.Wallets.Withdrawal;

public class WalletRoutes {

    public static void register(StubServer server) {
        server.route("wallet/getWalletInfo", WalletRoutes::walletInfo);
        server.route("wallet/withdraw", WalletRoutes::withdraw);
        server.route("wallet/getBillList", WalletRoutes::bills);
        server.route("wallet/getIncomeDetail", WalletRoutes::incomeDetail);
        server.route("bank/editBankCardInfo", call -> edit(call, Wallets.BANK));
        server.route("bank/editZhiFuBaoInfo", call -> edit(call, Wallets.ALIPAY));
        server.route("bank/editPayPalInfo", call -> edit(call, Wallets.PAYPAL));
        server.route("bank/getBankCardInfo", call -> get(call, Wallets.BANK, "BankInfo"));
        server.route("bank/getZhiFuBaoInfo", call -> get(call, Wallets.ALIPAY, "ZhiFuBaoInfo"));
        server.route("bank/getPayPalInfo", call -> get(call, Wallets.PAYPAL, "PayPalInfo"));
        server.route("bank/getAllBankInfo", WalletRoutes::current);
        server.route("order/payOrderByInternationalCredit", WalletRoutes::payByCard);
    }

    // ---- money worked out from orders (yuan)

    /** The user's orders as owner that brought money in, newest first. */
    static List<Order> incomeOrders(State state, long userId) {
        List<Order> list = new ArrayList<>();
        for (Order o : state.orders.all()) {
            if (o.ownerId == userId && o.paid()) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparing((Order o) -> o.payDate == null ? "" : o.payDate).reversed());
        return list;
    }

    static double techFee(Order o) {
        return o.status == Orders.CANCELED_AFTER_PAY ? 0 : Math.round(o.totalPrice * OrderRoutes.TECH_FEE_RATE);
    }

    /** What the owner receives, in the order currency (the same sums OrderRoutes shows as ownerReceive). */
    static double received(Order o) {
        return o.status == Orders.CANCELED_AFTER_PAY ? o.totalPrice - o.userRefund
                : o.totalPrice - techFee(o) - Math.round(o.totalPrice * OrderRoutes.COMMISSION_RATE);
    }

    /** Money stays frozen until the stay is over. */
    static boolean frozen(Order o) {
        return o.status == Orders.PAID || o.status == Orders.CHECKED_IN;
    }

    static double yuan(Order o, double amount) {
        return Catalog.convert(amount, o.currency, 1);
    }

    public static double balance(State state, long userId) {
        double sum = 0;
        for (Order o : incomeOrders(state, userId)) {
            sum += yuan(o, received(o));
        }
        for (Withdrawal w : state.wallets.withdrawals) {
            if (w.userId == userId) {
                sum -= w.yuan;
            }
        }
        return sum;
    }

    public static double frozenAmount(State state, long userId) {
        double sum = 0;
        for (Order o : incomeOrders(state, userId)) {
            if (frozen(o)) {
                sum += yuan(o, received(o));
            }
        }
        return sum;
    }

    static int currency(Call call, String key) throws ApiError {
        int typeNum = (int) call.number(key);
        if (typeNum == 0) {
            typeNum = 1;
        }
        if (Catalog.currency(typeNum) == null) {
            throw new ApiError(1, "unknown currency: " + typeNum);
        }
        return typeNum;
    }

    static double in(double yuan, int typeNum) {
        return Catalog.convert(yuan, 1, typeNum);
    }

    // ---- wallet paths

    private static JsonObject walletInfo(Call call) throws ApiError {
        State.User me = call.user();
        int typeNum = currency(call, "typeNum");
        JsonObject info = new JsonObject();
        info.add("sumAsset", Houses.number(in(balance(call.state, me.id), typeNum)));
        info.add("frozenAsset", Houses.number(in(frozenAmount(call.state, me.id), typeNum)));
        info.addProperty("typeNum", typeNum);
        JsonObject result = new JsonObject();
        result.add("walletInfo", info);
        return result;
    }

    private static Object withdraw(Call call) throws ApiError {
        State.User me = call.user();
        int typeNum = currency(call, "currency");
        if (!Catalog.currency(typeNum).withdraw()) {
            throw new ApiError(1, "withdrawals are not paid in " + Catalog.currency(typeNum).type());
        }
        double amount = call.decimal("amount");
        if (amount <= 0) {
            throw new ApiError(1, "amount must be more than 0");
        }
        Account to = call.state.wallets.current(me.id);
        if (to == null) {
            throw new ApiError(20002, "no collection account set");
        }
        double yuan = Catalog.convert(amount, typeNum, 1);
        double available = balance(call.state, me.id) - frozenAmount(call.state, me.id);
        if (yuan > available + 0.005) {
            throw new ApiError(20001, "amount is more than the withdrawable balance");
        }
        Withdrawal w = new Withdrawal();
        w.id = call.state.nextId();
        w.userId = me.id;
        w.yuan = yuan;
        w.amount = amount;
        w.currency = typeNum;
        w.time = Accounts.now();
        w.to = to;
        call.state.wallets.withdrawals.add(w);
        return null;
    }

    private static JsonObject bills(Call call) throws ApiError {
        State.User me = call.user();
        int typeNum = currency(call, "typeNum");
        JsonArray list = new JsonArray();
        JsonObject range = call.param.has("range") && call.param.get("range").isJsonObject() ? call.param.getAsJsonObject("range") : null;
        for (Order o : Houses.page(incomeOrders(call.state, me.id), range)) {
            Houses.House h = call.state.houses.houses.get(o.houseId);
            double income = in(yuan(o, received(o)), typeNum);
            JsonObject b = new JsonObject();
            b.addProperty("orderId", o.id);
            b.addProperty("orderNo", o.orderNo);
            b.addProperty("houseId", o.houseId);
            b.addProperty("title", h == null ? "" : h.text("title"));
            b.addProperty("url", h == null ? "" : h.mainPicture());
            b.addProperty("startDate", o.startDate);
            b.addProperty("endDate", o.endDate);
            b.add("totalPrice", Houses.number(in(yuan(o, o.totalPrice), typeNum)));
            b.add("allIncome", Houses.number(income));
            b.add("allTechFee", Houses.number(in(yuan(o, techFee(o)), typeNum)));
            b.add("unfreezeAmount", Houses.number(frozen(o) ? 0 : income));
            list.add(b);
        }
        JsonObject result = new JsonObject();
        result.add("billList", list);
        return result;
    }

    /** The month of "date": incomes (type 1) and withdrawals (type 0), with their sums. */
    private static JsonObject incomeDetail(Call call) throws ApiError {
        State.User me = call.user();
        int typeNum = currency(call, "typeNum");
        String month = Houses.date(call.required("date")).toString().substring(0, 7);
        List<JsonObject> rows = new ArrayList<>();
        double incomeSum = 0, withdrawSum = 0;
        for (Order o : incomeOrders(call.state, me.id)) {
            if (o.payDate != null && o.payDate.startsWith(month)) {
                double amount = in(yuan(o, received(o)), typeNum);
                incomeSum += amount;
                rows.add(row(1, amount, o.payDate));
            }
        }
        for (Withdrawal w : call.state.wallets.withdrawals) {
            if (w.userId == me.id && w.time.startsWith(month)) {
                double amount = in(w.yuan, typeNum);
                withdrawSum += amount;
                rows.add(row(0, amount, w.time));
            }
        }
        rows.sort(Comparator.comparing((JsonObject r) -> r.get("updatedAt").getAsString()).reversed());
        JsonArray detail = new JsonArray();
        rows.forEach(detail::add);
        JsonObject sum = new JsonObject();
        sum.add("incomeSum", Houses.number(incomeSum));
        sum.add("withdrawSum", Houses.number(withdrawSum));
        JsonObject result = new JsonObject();
        result.add("incomeDetail", detail);
        result.add("sum", sum);
        return result;
    }

    private static JsonObject row(int type, double amount, String time) {
        JsonObject r = new JsonObject();
        r.addProperty("type", type);
        r.add("amount", Houses.number(amount));
        r.addProperty("updatedAt", time);
        return r;
    }

    // ---- collection accounts

    private static Object edit(Call call, int type) throws ApiError {
        State.User me = call.user();
        String cardNum = call.required("cardNum").trim();
        String userName = call.required("userName").trim();
        String bankName = "";
        if (type == Wallets.BANK) {
            bankName = call.required("bankName").trim();
            if (!cardNum.replace(" ", "").matches("\\d{8,30}")) {
                throw new ApiError(1, "bad bank card number");
            }
        } else if (type == Wallets.PAYPAL && !cardNum.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(1, "a PayPal account is an e-mail address");
        } else if (type == Wallets.ALIPAY && !cardNum.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+|\\+?\\d{5,15}")) {
            throw new ApiError(1, "an Alipay account is a phone number or e-mail address");
        }
        Account a = call.state.wallets.save(me.id, type);
        a.cardNum = cardNum;
        a.userName = userName;
        if (type == Wallets.BANK) {
            a.bankName = bankName;
            a.bankAddress = call.str("bankAddress") == null ? "" : call.str("bankAddress").trim();
            a.switfCode = call.str("switfCode") == null ? "" : call.str("switfCode").trim();
        }
        return null;
    }

    static JsonObject accountJson(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("bankName", a.bankName);
        o.addProperty("bankAddress", a.bankAddress);
        o.addProperty("switfCode", a.switfCode);
        o.addProperty("cardNum", a.cardNum);
        o.addProperty("userName", a.userName);
        o.addProperty("bankType", a.bankType);
        o.addProperty("version", String.valueOf(a.version));
        return o;
    }

    /** {key: account} or {} when the user has none of that type. */
    private static JsonObject get(Call call, int type, String key) throws ApiError {
        State.User me = call.user();
        Account a = call.state.wallets.account(me.id, type);
        JsonObject result = new JsonObject();
        if (a != null) {
            result.add(key, accountJson(a));
        }
        return result;
    }

    private static JsonObject current(Call call) throws ApiError {
        State.User me = call.user();
        Account a = call.state.wallets.current(me.id);
        JsonObject result = new JsonObject();
        if (a != null) {
            result.add("BankInfo", accountJson(a));
        }
        return result;
    }

    /** The isSetBankCard / isSetZhiFuBao / isSetPayPal flags of BeanUser (only the account withdrawals go to is 1). */
    static void addFlags(State state, JsonObject user, long userId) {
        Integer mode = state.wallets.collectionMode.get(userId);
        user.addProperty("isSetBankCard", mode != null && mode == Wallets.BANK ? 1 : 0);
        user.addProperty("isSetZhiFuBao", mode != null && mode == Wallets.ALIPAY ? 1 : 0);
        user.addProperty("isSetPayPal", mode != null && mode == Wallets.PAYPAL ? 1 : 0);
    }

    // ---- card payment (UserApi.payByInternationalCredit; the order id comes as deviceFingerprintId)

    /** A declined card is still a status-0 answer, with resultCode other than "0000" and the reason in resultMsg. */
    private static JsonObject payByCard(Call call) throws ApiError {
        State.User me = call.user();
        long orderId = call.number("deviceFingerprintId");
        Order o = call.state.orders.get(orderId);
        if (o.userId != me.id) {
            throw new ApiError(3001, "no such order: " + orderId);
        }
        String problem = cardProblem(call);
        if (problem == null) {
            problem = "card payment is not available"; // billing stand-in: answers unpaid; only a test marks an order paid
        }
        JsonObject result = new JsonObject();
        result.addProperty("resultCode", problem == null ? "0000" : "1001");
        result.addProperty("resultMsg", problem == null ? "success" : problem);
        return result;
    }

    static String cardProblem(Call call) {
        String number = call.str("cardHolderNumber") == null ? "" : call.str("cardHolderNumber").replace(" ", "");
        if (!number.matches("\\d{12,19}")) {
            return "bad card number";
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        if (sum % 10 != 0) {
            return "bad card number";
        }
        String year = call.str("cardExpirationYear"), month = call.str("cardExpirationMonth");
        if (year == null || month == null || !year.matches("\\d{2}|\\d{4}") || !month.matches("\\d{1,2}")) {
            return "bad expiry date";
        }
        int y = Integer.parseInt(year) + (year.length() == 2 ? 2000 : 0), m = Integer.parseInt(month);
        LocalDate today = LocalDate.now();
        if (m < 1 || m > 12 || y < today.getYear() || (y == today.getYear() && m < today.getMonthValue())) {
            return "the card has expired";
        }
        if (call.str("securityCode") == null || !call.str("securityCode").matches("\\d{3,4}")) {
            return "bad security code";
        }
        if (call.str("cardHolderFirstName") == null || call.str("cardHolderFirstName").isBlank()
                || call.str("cardHolderLastName") == null || call.str("cardHolderLastName").isBlank()) {
            return "the card holder's name is required";
        }
        return null;
    }
}
