package com.lanberio.home.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.bean.BeanExchangeRate;
import com.lanberio.home.bean.BeanUser;
import com.lanberio.home.bean.CtiyBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 货币、价格、会话保存、后台任务及输入校验等公用方法
 */
public class CurrencyUtil {

	/** Currency typeNum used when no user currency is known (CNY, as BeanExchangeRate's defaults). */
	public static final int DEFAULT_CURRENCY = 1;
	/** Price limits per night, in CNY; other currencies convert them with their rate. */
	public static final double MIN_PRICE_CNY = 50;
	public static final double MAX_PRICE_CNY = 10000;

	private static final String KEY_RATES = "currencyList";

	private static List<BeanExchangeRate> rates;
	private static List<Object> lastCountries;

	private static final Pattern PASSWORD = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	private static final Pattern VISA = Pattern.compile("^4\\d{12}(\\d{3}|\\d{6})?$");
	private static final Pattern MASTER = Pattern.compile("^(5[1-5]\\d{14}|2(2[2-9]|[3-6]\\d|7[01])\\d{13}|2720\\d{12})$");

	/** Symbol of the currency chosen with fromCode. */
	public String symbol;

	public static class CurrencyInfo {
		public final String symbol;

		CurrencyInfo(String symbol) {
			this.symbol = symbol;
		}
	}

	// ---------------------------------------------------------------- currencies

	/** Loads the saved exchange rates into memory. */
	public static void init(Context context) {
		getRates();
	}

	/** Saves the currency list text from the server ("CurrencyList") and uses it from now on. */
	public static synchronized void saveRates(String json) {
		PreferenceUtil.putString(KEY_RATES, json);
		rates = parseRates(json);
	}

	public static void saveLocalText(String json) {
		saveRates(json);
	}

	public static synchronized List<BeanExchangeRate> getRates() {
		if (rates == null) {
			if (AppConfig.applicationContext == null) {
				return new ArrayList<>();
			}
			rates = parseRates(PreferenceUtil.getString(KEY_RATES));
		}
		return new ArrayList<>(rates);
	}

	public static List<BeanExchangeRate> getExchangeRates() {
		return getRates();
	}

	private static List<BeanExchangeRate> parseRates(String json) {
		List<BeanExchangeRate> list = new ArrayList<>();
		if (TextUtils.isEmpty(json)) {
			return list;
		}
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				BeanExchangeRate rate = new BeanExchangeRate();
				if (rate.fromJSONObject(array.optJSONObject(i))) {
					list.add(rate);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/** The rate of the currency with this typeNum; the CNY defaults when it is not known. */
	public static BeanExchangeRate getExchangeRate(int typeNum) {
		for (BeanExchangeRate rate : getRates()) {
			if (rate.typeNum == typeNum) {
				return rate;
			}
		}
		return new BeanExchangeRate();
	}

	public static BeanExchangeRate getCurrency(int typeNum) {
		return getExchangeRate(typeNum);
	}

	public static BeanExchangeRate findRate(int typeNum) {
		return getExchangeRate(typeNum);
	}

	public static CurrencyInfo getCurrencyInfo(int typeNum) {
		return new CurrencyInfo(getExchangeRate(typeNum).symbol);
	}

	public static CurrencyUtil fromCode(int typeNum) {
		CurrencyUtil util = new CurrencyUtil();
		util.symbol = getExchangeRate(typeNum).symbol;
		return util;
	}

	/** Value of one unit of the currency in CNY. */
	public static double getRate(int typeNum) {
		return getExchangeRate(typeNum).rate;
	}

	public static int getDefaultCurrency() {
		return DEFAULT_CURRENCY;
	}

	/** The logged-in user's currency, else the default one. */
	public static int getCurrentCurrency() {
		BeanUser user = AppConfig.currentUser;
		return user != null && user.currency > 0 ? user.currency : DEFAULT_CURRENCY;
	}

	public static int getCurrency() {
		return getCurrentCurrency();
	}

	public static int getCurrencyType() {
		return getCurrentCurrency();
	}

	public static int getTypeNum() {
		return getCurrentCurrency();
	}

	public static int getCurrencyCode() {
		return getCurrentCurrency();
	}

	private static double rateOf(BeanExchangeRate rate) {
		return rate == null || rate.rate <= 0 ? 1 : rate.rate;
	}

	public static double getMinPrice(BeanExchangeRate rate) {
		return Math.ceil(MIN_PRICE_CNY / rateOf(rate));
	}

	public static double getMaxPrice(BeanExchangeRate rate) {
		return Math.floor(MAX_PRICE_CNY / rateOf(rate));
	}

	/** The limits in the current currency. */
	public static int getMinPrice() {
		return (int) getMinPrice(getExchangeRate(getCurrentCurrency()));
	}

	public static int getMaxPrice() {
		return (int) getMaxPrice(getExchangeRate(getCurrentCurrency()));
	}

	// ---------------------------------------------------------------- formatting

	/** Whole numbers without decimals, others with at most two, e.g. 12.0 -> "12", 12.5 -> "12.5". */
	public static String format(double value) {
		return new DecimalFormat("0.##").format(value);
	}

	public static String formatPrice(double price) {
		return format(price);
	}

	/** Amounts with thousands separators, e.g. 12345 -> "12,345". */
	public static String formatAmount(double amount) {
		return new DecimalFormat("#,##0.##").format(amount);
	}

	/** The calendar price as a whole number; "" stays "", text that is no number is kept. */
	public static String formatHouseCalendarPrice(String price) {
		if (TextUtil.isEmpty(price)) {
			return "";
		}
		try {
			return String.valueOf(Math.round(Double.parseDouble(price.trim())));
		} catch (NumberFormatException e) {
			return price;
		}
	}

	/** "label1 days label2 percent%", the percent as a whole number, e.g. 0.3 -> "30%". */
	public static String buildPolicyText(int dayFullDrawback, double dayFinePercent) {
		Context context = AppConfig.applicationContext;
		return context.getString(R.string.label1_refund_policy) + dayFullDrawback
				+ context.getString(R.string.label2_refund_policy) + Math.round(dayFinePercent * 100) + "%";
	}

	public static String buildDebookPolicy(int dayFullDrawback, double dayFinePercent) {
		return buildPolicyText(dayFullDrawback, dayFinePercent);
	}

	/** Reads "caption,amount;caption,amount;" into an ordered map; null for empty text. */
	public static Map<String, String> parsePriceList(String priceList) {
		if (TextUtil.isEmpty(priceList)) {
			return null;
		}
		Map<String, String> map = new LinkedHashMap<>();
		for (String item : priceList.split(";")) {
			int comma = item.indexOf(',');
			if (comma > 0) {
				map.put(item.substring(0, comma), item.substring(comma + 1));
			} else if (item.trim().length() > 0) {
				map.put(item, "");
			}
		}
		return map;
	}

	// ---------------------------------------------------------------- places

	/** Place entries (hot places, keyword matches) of the API. */
	public static List<CtiyBean> parseLevelList(JSONArray array) {
		List<CtiyBean> list = new ArrayList<>();
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			if (o != null) {
				list.add(parsePlace(o));
			}
		}
		return list;
	}

	/**
	 * [0] the cities as rows of the letter index (sorted by pinyin, each with its initial), [1] the
	 * map from an initial to the list position of its first city, counted after the search history
	 * and hot city rows the search page puts first.
	 */
	public static ArrayList parseCityAndIdMap(JSONArray array) {
		List<CtiyBean> cities = parseLevelList(array);
		Collections.sort(cities);
		HashMap<String, Integer> ids = new HashMap<>();
		for (int i = 0; i < cities.size(); i++) {
			CtiyBean city = cities.get(i);
			city.type = CtiyBean.Type_Initial;
			String pinyin = city.getPinyin();
			city.inital = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1);
			if (!ids.containsKey(city.inital)) {
				ids.put(city.inital, i + 2);
			}
		}
		ArrayList result = new ArrayList();
		result.add(cities);
		result.add(ids);
		return result;
	}

	private static CtiyBean parsePlace(JSONObject o) {
		CtiyBean city = new CtiyBean();
		city.id = o.optString("id");
		city.name = o.optString("name");
		// the text the chips and the search history show for the place
		city.keyWord = city.name;
		city.fullname = o.optString("fullname");
		city.level = o.optInt("level");
		city.region = o.optInt("region");
		city.regionId = o.optInt("regionId");
		city.searchType = o.optString("searchType");
		city.viewPointList = o.optString("viewPointList");
		return city;
	}

	/** The country list last shown, empty before the first one. */
	@SuppressWarnings("unchecked")
	public static synchronized <T> List<T> getLocalCountries() {
		return lastCountries == null ? new ArrayList<T>() : new ArrayList<T>((List<T>) (List<?>) lastCountries);
	}

	/** Sorts the countries in their natural order and keeps them as the local list. */
	public static synchronized <T extends Comparable<? super T>> void sortCountries(List<T> countries) {
		Collections.sort(countries);
		lastCountries = new ArrayList<Object>(countries);
	}

	// ---------------------------------------------------------------- session and settings

	/** Saved values are plain text (see PreferenceUtil.putString), so they come back unchanged. */
	public static String decode(String value) {
		return value;
	}

	public static String getSid() {
		return PreferenceUtil.getString("sid");
	}

	public static String getYyoh() {
		return PreferenceUtil.getString("yyoh");
	}

	/** The session token of the saved login, null when there is none. */
	public static String getToken() {
		String yyoh = getYyoh();
		return TextUtils.isEmpty(yyoh) ? null : yyoh;
	}

	/** Id of the saved login, 0 when there is none. */
	public static int getUserId() {
		try {
			return Integer.parseInt(PreferenceUtil.getString("userId").trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static void saveUser(JSONObject user) {
		PreferenceUtil.putString("userBean", user.toString());
	}

	/** The saved user, null when none is saved. */
	public static BeanUser loadUser(Context context) {
		String text = PreferenceUtil.getString("userBean");
		if (TextUtils.isEmpty(text)) {
			return null;
		}
		try {
			BeanUser user = new BeanUser();
			return user.apiFromJSON(new JSONObject(text)) ? user : null;
		} catch (JSONException e) {
			return null;
		}
	}

	/** Forgets the saved login (session, user and password); the last account name stays. */
	public static void clearUserData(Context context) {
		String[] keys = {"sid", "yyoh", "userId", "userBean", "password", "loginPassword"};
		for (String key : keys) {
			PreferenceUtil.removeKey(context, key);
		}
		AppConfig.sessionSid = null;
		AppConfig.sessionYyoh = null;
	}

	public static void clear(Context context) {
		clearUserData(context);
	}

	public static void clearCurrency(Context context) {
		clearUserData(context);
	}

	public static void cancelAll(Context context) {
		clearUserData(context);
	}

	public static int getInt(String key) {
		return PreferenceUtil.getInt(key);
	}

	public static int getIntValue(String key) {
		return PreferenceUtil.getInt(key);
	}

	public static int getConfigInt(String key) {
		return PreferenceUtil.getInt(key);
	}

	/** The drawable with its bounds set to its own size, ready for setCompoundDrawables. */
	public static Drawable getDrawable(int resId) {
		Drawable drawable = AppConfig.applicationContext.getResources().getDrawable(resId);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		return drawable;
	}

	/** Tells the user, on the UI thread, that the login is no longer valid. */
	public static void showLoginDialog(final Activity activity) {
		if (activity == null || activity.isFinishing()) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!activity.isFinishing()) {
					new AlertDialog.Builder(activity).setMessage(R.string.login_invliad)
							.setPositiveButton(android.R.string.ok, null).show();
				}
			}
		});
	}

	// ---------------------------------------------------------------- background work

	/**
	 * Runs the task on a new single thread. The returned executor accepts nothing more; callers
	 * may shutdownNow() it to interrupt the task.
	 */
	public static ExecutorService execute(Runnable task) {
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(task);
		executor.shutdown();
		return executor;
	}

	public static ExecutorService a(Runnable task) {
		return execute(task);
	}

	public static ExecutorService executeTask(Runnable task) {
		return execute(task);
	}

	public static ExecutorService runAsync(Runnable task) {
		return execute(task);
	}

	public static ExecutorService runInBackground(Runnable task) {
		return execute(task);
	}

	public static ExecutorService runOnExecutor(Runnable task) {
		return execute(task);
	}

	public static ExecutorService runTask(Runnable task) {
		return execute(task);
	}

	public static ExecutorService startExecutor(Runnable task) {
		return execute(task);
	}

	public static ExecutorService submit(Runnable task) {
		return execute(task);
	}

	// ---------------------------------------------------------------- input checks

	/** 6 to 16 letters and digits, not all digits and not all letters. */
	public static boolean isValidPassword(String password) {
		return password != null && PASSWORD.matcher(password).matches();
	}

	public static boolean isPasswordFormatValid(String password) {
		return isValidPassword(password);
	}

	public static boolean isInvalidPassword(String password) {
		return !isValidPassword(password);
	}

	public static boolean isPasswordIllegal(String password) {
		return !isValidPassword(password);
	}

	public static boolean isNumericOnly(String text) {
		return text != null && text.matches("\\d+");
	}

	/** A mainland mobile number: 11 digits starting with 13 to 19. */
	public static boolean isMobileNumber(String phone) {
		return phone != null && MOBILE.matcher(phone).matches();
	}

	public static boolean isEmail(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}

	public static boolean isVisaCard(String number) {
		return number != null && VISA.matcher(number).matches();
	}

	public static boolean isMasterCard(String number) {
		return number != null && MASTER.matcher(number).matches();
	}
}
