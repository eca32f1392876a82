/* Stand-in server: owners' collection accounts and withdrawals; income itself is worked out from paid orders. */
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Wallets {

    public static final int BANK = 1, ALIPAY = 2, PAYPAL = 3;

    public static class Account {
        public int bankType;
        public String bankName = "", bankAddress = "", switfCode = "", cardNum = "", userName = "";
        public int version;
        public String updatedAt;
    }

    public static class Withdrawal {
        public long id, userId;
        /** In yuan, and as asked (amount in currency). */
        public double yuan, amount;
        public int currency;
        public String time;
        public Account to;
    }

    /** userId → bankType → account. */
    public final Map<Long, Map<Integer, Account>> accounts = new HashMap<>();
    /** userId → the account type withdrawals go to (the last one set). */
    public final Map<Long, Integer> collectionMode = new HashMap<>();
    public final List<Withdrawal> withdrawals = new ArrayList<>();

    public Account account(long userId, int type) {
        return accounts.getOrDefault(userId, Map.of()).get(type);
    }

    public Account current(long userId) {
        Integer mode = collectionMode.get(userId);
        return mode == null ? null : account(userId, mode);
    }

    public Account save(long userId, int type) {
        Account a = accounts.computeIfAbsent(userId, k -> new LinkedHashMap<>()).computeIfAbsent(type, k -> new Account());
        a.bankType = type;
        a.version++;
        a.updatedAt = Accounts.now();
        collectionMode.put(userId, type);
        return a;
    }
}
