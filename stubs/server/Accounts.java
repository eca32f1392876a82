/* Stand-in server: account data beyond State.users (interests, professions, third-party ids, push clients, feedback). */
package server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Accounts {

    public record Interest(long id, String title, long creator) {
    }

    /** Profession groups: group name, then item id / item name pairs (reference data). */
    public static final String[][] PROFESSIONS = {
            {"互联网", "101", "软件工程师", "102", "产品经理", "103", "设计师", "104", "运营", "105", "测试工程师", "106", "数据分析师",
                    "107", "架构师", "108", "网络安全"},
            {"教育", "201", "教师", "202", "学生"},
            {"文化艺术", "301", "摄影师", "302", "作家", "303", "音乐人"},
            {"服务业", "401", "酒店管理", "402", "导游"}};

    public static final String FORBIDDEN_WORDS = "赌博,毒品,代开发票";
    public static final int FORBIDDEN_WORDS_VERSION = 1;
    public static final String FORBIDDEN_NOTICE = "消息中含有违禁词，请修改后再发送";

    /** The current app release (numeric, compared with the installed versionCode). */
    public static final String[] APP_VERSION = {"1", "首个版本", "2024-01-01 00:00:00"};

    public final List<Interest> interests = new ArrayList<>(List.of(
            new Interest(1, "旅行", 0), new Interest(2, "摄影", 0), new Interest(3, "美食", 0),
            new Interest(4, "徒步", 0), new Interest(5, "音乐", 0), new Interest(6, "阅读", 0)));
    public final Map<Long, Set<Long>> userInterests = new HashMap<>();
    /** userId → profession item id. */
    public final Map<Long, String> professions = new HashMap<>();
    /** userId → WeChat openid / unionid bound to the account. */
    public final Map<Long, String> openIds = new HashMap<>();
    public final Map<Long, String> unionIds = new HashMap<>();
    /** Push clients: Getui client id → userId; Baidu ids by userId. */
    public final Map<String, Long> getuiClients = new HashMap<>();
    public final Map<Long, String[]> baiduClients = new HashMap<>();
    public final List<Map<String, Object>> feedback = new ArrayList<>();
    /** Credit-score authorisation requests signed for users: params to userId. */
    public final Map<String, Long> zmxyRequests = new HashMap<>();
    /** Captcha codes of the third-party platform login (house import), by userId:platformType. */
    public final Map<String, String> captchas = new HashMap<>();

    public State.User byOpenId(State state, String openId) {
        for (Map.Entry<Long, String> e : openIds.entrySet()) {
            if (e.getValue().equals(openId)) {
                return state.users.get(e.getKey());
            }
        }
        return null;
    }

    public Interest interest(long id) {
        for (Interest i : interests) {
            if (i.id == id) {
                return i;
            }
        }
        return null;
    }

    public Set<Long> interestsOf(long userId) {
        return userInterests.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    /** {group name, item name} of a profession item id, or null. */
    public static String[] profession(String itemId) {
        for (String[] group : PROFESSIONS) {
            for (int i = 1; i + 1 < group.length; i += 2) {
                if (group[i].equals(itemId)) {
                    return new String[]{group[0], group[i + 1]};
                }
            }
        }
        return null;
    }

    public static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
