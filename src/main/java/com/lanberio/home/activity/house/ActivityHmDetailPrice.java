/*
 * Shows a house's pricing (nightly price, weekly and monthly discounts, deposit, extra-guest
 * threshold and fee, cleaning fee and currency) and lets the user change it when editable is true.
 * Each editable row calls WebPageLauncher.startEditPrice with a request code, and the matching
 * OnActivityResult handler writes the returned number into house, updates the row text and sets
 * modified. Currency changes hop between threads twice: loadExchangeRates fetches rates in the
 * background and shows a picker on the UI thread, and convertPrice calls HouseApi.setHouseCurrency
 * in the background, then rescales the shown amounts on the UI thread. finish hands the edited
 * house back to the caller only when modified is set.
 */
package com.lanberio.home.activity.house;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.ActivityBase;
import com.lanberio.home.api.HouseApi;
import com.lanberio.home.bean.BeanExchangeRate;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.common.DialogUtil;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.LogHelper;
import com.lanberio.home.util.NumberRounding;
import com.lanberio.home.util.ToastUtil;
import com.lanberio.home.chat.WebPageLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_hm_detail_price)
public class ActivityHmDetailPrice extends ActivityBase {
    /**
     * Request codes that pair each startEditPrice call with its result handler; the nightly price
     * and the deposit use the literals 101 and 103 instead.
     */
    public static final int REQUEST_CODE_EXTRA_PERSONNEL_LAYOUT = 1000;
    public static final int REQUEST_CODE_EXTRA_PERSONNEL_FEES_LAYOUT = 1001;
    public static final int REQUEST_CODE_CLEANING_FEES_LAYOUT = 1002;
    @ViewById
    TextView extraGuestsText, extraPerGuestText, extraFeeText, extraGuestFeeText,
            cleanFeeText;
    /**
     * Read and mutated in place by every handler, and handed back to the caller by finish.
     */
    @Extra
    BeanHouseV2 house;
    /**
     * When false, the screen is read-only: edit icons and some rows are hidden, and each edit
     * click handler does nothing.
     */
    @Extra
    boolean editable;
    @ViewById
    TextView extraFeeHintView;
    /**
     * Latest list read back from CurrencyUtil by loadCurrencies.
     */
    List<BeanExchangeRate> exchangeRates;
    @ViewById
    ImageView extraGuestsIcon, extraPerGuestIcon, pricePerNightIcon,
            depositIcon, discount7Icon, discount30Icon, currencyIcon, cleanFeeIcon;
    @ViewById
    LinearLayout currencyRow, extraGuestsRow, extraFeeRow, cleanFeeRow;
    @ViewById
    ImageView extraFeeIconAlt, extraFeeIcon;
    @ViewById
    TextView extraFeeTitle, pricePerNightText, currencyText,
            discount7Text, discount30Text, depositText;
    /**
     * Set by any accepted edit or successful currency switch and never cleared, so a single change
     * is enough for finish to return the house.
     */
    boolean modified = false;
    /**
     * Rate whose symbol prefixes every shown amount and whose bounds limit the nightly price; it
     * is replaced only after a successful currency switch.
     */
    private BeanExchangeRate selectedRate;

    @AfterViews
    void initPriceViews() {
        // Looked up from the house's currency code and used for every symbol, even though
        // currencyText below is built from house.beanExchangeRate instead.
        selectedRate = CurrencyUtil.findRate(house.currency);
        if (!editable) {
            extraFeeTitle.setText(R.string.extra_fee1);
            extraFeeHintView.setVisibility(View.INVISIBLE);
            extraGuestsIcon.setVisibility(View.GONE);
            extraPerGuestIcon.setVisibility(View.GONE);
            pricePerNightIcon.setVisibility(View.GONE);
            depositIcon.setVisibility(View.GONE);
            discount7Icon.setVisibility(View.GONE);
            discount30Icon.setVisibility(View.GONE);
            currencyIcon.setVisibility(View.GONE);
            cleanFeeIcon.setVisibility(View.GONE);
            currencyRow.setVisibility(View.GONE);
            cleanFeeRow.setVisibility(View.GONE);
            extraFeeIcon.setVisibility(View.GONE);
            extraFeeIconAlt.setVisibility(View.GONE);
            // Read-only mode shows the extra-guest row only when both the threshold and the fee
            // are positive. For example, extraAfter 2 with extraPerGuest 50 puts the formatted
            // threshold in extraFeeText and the symbol plus 50 in extraGuestFeeText, while
            // extraAfter 0 hides the row and shows the symbol plus 0.
            if (!(house.extraAfter > 0) || !(house.extraPerGuest > 0)) {
                extraGuestsRow.setVisibility(View.GONE);
                extraPerGuestText.setText(selectedRate.symbol + "0");
            } else {
                extraFeeText.setText(getString(R.string.extra_x_guys_fee,
                        house.extraAfter));
                extraGuestFeeText.setText(selectedRate.symbol + (int) house.extraPerGuest);
                extraPerGuestText.setText("");
            }
            extraFeeRow.setVisibility(View.GONE);
        } else {
            // Editable mode always hides the combined extra-guest row and shows the separate fee
            // row instead.
            extraGuestsRow.setVisibility(View.GONE);
            extraPerGuestText.setText(selectedRate.symbol
                    + (int) house.extraPerGuest);
            extraFeeRow.setVisibility(View.VISIBLE);
        }
        currencyText.setText(house.beanExchangeRate.type + "-"
                + house.beanExchangeRate.symbol + "-"
                + house.beanExchangeRate.name);
        pricePerNightText.setText(selectedRate.symbol + house.pricePerNight);
        // Only a fraction strictly between 0 and 1 picks an entry, at index fraction times 100,
        // truncated. For example, 0.5 selects entry 50, while 0, 1 or a negative value shows
        // no_discount; the 30-day discount below follows the same rule.
        if (house.discount7day > 0 && house.discount7day < 1) {
            discount7Text.setText(getResources().getStringArray(R.array.std_array_percent_dt)[(int) (house.discount7day * 100)]);
        } else {
            discount7Text.setText(R.string.no_discount);
        }
        if (house.discount30day > 0 && house.discount30day < 1) {
            discount30Text.setText(getResources().getStringArray(R.array.std_array_percent_dt)[(int) (house.discount30day * 100)]);
        } else {
            discount30Text.setText(R.string.no_discount);
        }
        depositText.setText(selectedRate.symbol + (int) house.priceDeposit);
        extraGuestsText.setText(getString(R.string.extra_x_guys, house.extraAfter));
        cleanFeeText.setText(selectedRate.symbol + NumberRounding.round(house.cleanFee));
    }

    @Click
    void onBackClick() {
        finish();
    }

    @Override
    public void finish() {
        // Only a modified house is returned, under the houseExtra key; otherwise no result is set
        // and the caller receives the platform default, RESULT_CANCELED.
        if (modified) {
            Intent intent = new Intent();
            intent.putExtra("houseExtra", house);
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }

    @Background
    void convertCurrency(BeanExchangeRate rate, Double rate0) {
        // Paired with the hideLoading call in onCurrencyConverted, which runs on both success and
        // failure.
        beginLoading();
        HouseApi houseApi = new HouseApi(0);
        boolean b = houseApi.setHouseCurrency(house._id, rate.typeNum);
        showConvertedPrice(b, rate, houseApi.getErrorMessage(), rate0);
    }

    /**
     * Switches the house to the given currency; the generated subclass runs this in the
     * background.
     */
    void convertPrice(BeanExchangeRate rate, Double rate0) {
        convertCurrency(rate, rate0);
    }

    /**
     * Shows the outcome of a currency switch; the generated subclass runs this on the UI thread.
     */
    void showConvertedPrice(boolean b, BeanExchangeRate rate, String message, Double rate0) {
        onCurrencyConverted(b, rate, message, rate0);
    }

    @UiThread
    void onCurrencyConverted(boolean b, BeanExchangeRate rate, String message,
                             Double rate0) {
        this.hideLoading();
        if (b) {
            modified = true;
            selectedRate = rate;
            currencyText.setText(rate.type + "-" + rate.symbol + "-"
                    + rate.name);
            house.currency = rate.typeNum;
            String symbol = rate.symbol;
            // Each amount is scaled by the old rate divided by rate0 and truncated. For example, a
            // nightly price of 100 with an old rate of 2.0 and a rate0 of 4.0 shows 50.
            pricePerNightText.setText(symbol
                    + (int) (house.pricePerNight * (house.beanExchangeRate.rate / rate0)));
            extraPerGuestText.setText(symbol
                    + (int) (house.extraPerGuest * (house.beanExchangeRate.rate / rate0)));
            cleanFeeText.setText(symbol
                    + (int) (house.cleanFee * (house.beanExchangeRate.rate / rate0)));
            depositText.setText(symbol
                    + (int) (house.priceDeposit * (house.beanExchangeRate.rate / rate0)));
            // Only the nightly price is written back to house; extraPerGuest, cleanFee and
            // priceDeposit keep their stored values and change only on screen. This must run
            // before the next line, because the factor reads the old house.beanExchangeRate.
            house.pricePerNight = (int) (house.pricePerNight * (house.beanExchangeRate.rate / rate0));
            house.beanExchangeRate = rate;
        } else {
            // On failure nothing in house or the views changes, and the HouseApi error message is
            // shown as returned.
            ToastUtil.showToast(this, message);
        }
    }

    @Click
    void onCurrencyClick() {
        if (editable) {
            // Only starts the background fetch; the picker appears once the rates reach the UI
            // thread.
            loadExchangeRates();
        }
    }

    @Click
    void onPricePerNightClick() {
        if (!editable) {
            return;
        }
        LogHelper.Logger2.log("ActivityHmDetailPrice ll_price_day_rent", "houseExtra.pricePerNight = " + house.pricePerNight);
        String symbol = selectedRate.symbol;
        String name = selectedRate.name;
        // Bounds come from the selected currency and are passed both to the editor and, as text,
        // into its error messages.
        int min = ((int)CurrencyUtil.getMinPrice(selectedRate));
        int max=  ((int)CurrencyUtil.getMaxPrice(selectedRate));

        WebPageLauncher.startEditPrice(this, 101, null, getString(R.string.price_one_night),
                symbol, house.pricePerNight, null, min, max,
                getString(R.string.no_empty), getString(R.string.price_no_less_then, symbol + min),
                getString(R.string.price_no_greate_then, symbol + max), house.techFeeRate, true, name);

    }

    @OnActivityResult(value = 101)
    protected void onPricePerNightResult(int resultCode, @OnActivityResult.Extra double pricePerNight) {
        if (resultCode == Activity.RESULT_OK) {
            int min = ((int)CurrencyUtil.getMinPrice(selectedRate));
            int max=  ((int)CurrencyUtil.getMaxPrice(selectedRate));
            if (pricePerNight < min) {
                ToastUtil.showToast(this, getString(R.string.no_less_then_x, min));
            } else if (pricePerNight > max) {
                ToastUtil.showToast(this, getString(R.string.no_greate_then_x,
                        max));
            } else {
                modified = true;
                house.pricePerNight = (int) pricePerNight;
                String symbol = selectedRate.symbol;
                pricePerNightText.setText(symbol + house.pricePerNight);
            }

        }
    }

    @Click
    void onDiscount7Click() {
        if (!editable) {
            return;
        }
        // Both discount pickers list the same percent array that initPriceViews indexes; the
        // chosen entry is handled by the listener.
        DialogUtil.createListDialog(this,
                R.array.std_array_percent_dt,
                new PriceDiscount7DayListener(this)
        ).show();
    }

    @Click
    void onDiscount30Click() {
        if (!editable) {
            return;
        }
        DialogUtil.createListDialog(this,
                R.array.std_array_percent_dt,
                new PriceDiscount30DayListener(this)
        ).show();
    }

    @Click
    void onExtraGuestsClick() {
        if (!editable) {
            return;
        }
        int min = 0;
        // The extra-guest threshold is capped at one below capacity; for example, accommodateNum 4
        // allows 0 to 3.
        int max = house.accommodateNum - 1;
        WebPageLauncher.startEditPrice(this, REQUEST_CODE_EXTRA_PERSONNEL_LAYOUT,
                getString(R.string.extra_guys), getString(R.string.more_guys), null,
                house.extraAfter, "人", min, max, getString(R.string.no_empty),
                getString(R.string.extra_guys_must_greate_then_x, min),
                getString(R.string.extra_guys_must_be_valid),
                house.techFeeRate, false, null);
    }

    @OnActivityResult(value = REQUEST_CODE_EXTRA_PERSONNEL_LAYOUT)
    protected void onExtraGuestsResult(int resultCode, @OnActivityResult.Extra double extraGuests) {
        if (resultCode == Activity.RESULT_OK) {
            modified = true;
            house.extraAfter = (int) extraGuests;
            extraGuestsText.setText(getString(R.string.extra_x_guys, house.extraAfter));
        }
    }

    @Click
    void onExtraPriceClick() {
        if (!editable) {
            return;
        }
        String symbol = selectedRate.symbol;
        String name = selectedRate.name;
        // No bounds or range messages are passed, so the editor gets only the empty-value message.
        WebPageLauncher.startEditPrice(this, REQUEST_CODE_EXTRA_PERSONNEL_FEES_LAYOUT,
                getString(R.string.extra_fee), getString(R.string.price_extra_guys), symbol,
                house.extraPerGuest, null, null, null,
                getString(R.string.no_empty), null, null,
                house.techFeeRate, true, name);
    }

    @OnActivityResult(value = REQUEST_CODE_EXTRA_PERSONNEL_FEES_LAYOUT)
    protected void onExtraPriceResult(int resultCode, @OnActivityResult.Extra double extraPerPrice) {
        if (resultCode == Activity.RESULT_OK) {
            modified = true;
            house.extraPerGuest = (int) extraPerPrice;
            extraPerGuestText.setText(selectedRate.symbol + (int) house.extraPerGuest);
        }
    }

    @Click
    void onCleanFeeClick() {
        if (!editable) {
            return;
        }
        String symbol = selectedRate.symbol;
        String name = selectedRate.name;
        WebPageLauncher.startEditPrice(this, REQUEST_CODE_CLEANING_FEES_LAYOUT,
                getString(R.string.clean_fee), getString(R.string.clean_fee), symbol,
                Double.valueOf(house.cleanFee), null, null, null,
                getString(R.string.no_empty), null, null,
                house.techFeeRate, true, name);
    }

    @OnActivityResult(value = REQUEST_CODE_CLEANING_FEES_LAYOUT)
    protected void onCleanFeeResult(int resultCode, @OnActivityResult.Extra double cleanFee) {
        if (resultCode == Activity.RESULT_OK) {
            modified = true;
            // The cleaning fee is truncated to a whole number on return.
            house.cleanFee = (int) cleanFee;
            cleanFeeText.setText(selectedRate.symbol + (int) house.cleanFee);
        }
    }

    @Click
    void onDepositClick() {
        if (!editable) {
            return;
        }
        String symbol = selectedRate.symbol;
        String name = selectedRate.name;
        // Launched with request code 103, which onDepositResult matches.
        WebPageLauncher.startEditPrice(this, 103, getString(R.string.deposit),
                getString(R.string.deposit_house_owner_has),
                symbol, house.priceDeposit, null, null, null,
                getString(R.string.no_empty), null, null,
                house.techFeeRate, false, name);
    }

    @OnActivityResult(value = 103)
    protected void onDepositResult(int resultCode, @OnActivityResult.Extra double deposit) {
        if (resultCode == Activity.RESULT_OK) {
            modified = true;
            // The deposit keeps its fractional part in house; only the displayed text is
            // truncated.
            house.priceDeposit = deposit;
            depositText.setText(selectedRate.symbol + (int) house.priceDeposit);
        }
    }

    @Background
    void loadCurrencies() {
        beginLoading();
        HouseApi api = new HouseApi(11);
        String loadCurrencyList = api.loadCurrencyList();
        if (!TextUtils.isEmpty(loadCurrencyList)) {
            CurrencyUtil.saveRates(loadCurrencyList);
        }
        exchangeRates = CurrencyUtil.getRates();
        showExchangeRates(currencyRow, exchangeRates);
        dismissProgressDialog();
    }

    /**
     * Loads the currency list; the generated subclass runs this in the background.
     */
    void loadExchangeRates() {
        loadCurrencies();
    }

    /**
     * Offers the loaded currencies; the generated subclass runs this on the UI thread.
     */
    void showExchangeRates(View rowView, List<BeanExchangeRate> pbRates) {
        showCurrencyDialog(rowView, pbRates);
    }

    @UiThread
    void showCurrencyDialog(View rowView, List<BeanExchangeRate> pbRates) {

        // The dialog is shown before its content is set; the list is filled afterwards, and item
        // clicks go to PriceRateSelectListener along with this dialog.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        LayoutInflater inflater = LayoutInflater.from(this);
        View menu = (View) inflater.inflate(R.layout.currency_dialog, null);
        dialog.setContentView(menu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 设置列表菜单
        ListView lst_remain_item = (ListView) menu
                .findViewById(R.id.lv_remain_item);
        // 适配器
        List<Map<String, String>> remainrs = new ArrayList<Map<String, String>>();
        // Parallel copies of each rate's type, name and symbol, filled in list order.
        String[] newItemService0 = new String[pbRates.size()];
        String[] newItemService1 = new String[pbRates.size()];
        String[] newItemService2 = new String[pbRates.size()];
        for (int a = 0; pbRates != null && a < pbRates.size(); a++) {
            Map<String, String> remainInfo0 = new HashMap<String, String>();
            newItemService0[a] = pbRates.get(a).type;
            newItemService1[a] = pbRates.get(a).name;
            newItemService2[a] = pbRates.get(a).symbol;
            // Keys map to views by position in the adapter's from/to arrays: name (the rate type)
            // to tv_shortcut_text, checked (the rate name) to tv_shortcut_right, and symbol to
            // tv_shortcut_content.
            remainInfo0.put("name", newItemService0[a]);
            remainInfo0.put("checked", newItemService1[a]);
            remainInfo0.put("symbol", newItemService2[a]);
            remainrs.add(remainInfo0);
        }
        SimpleAdapter remainAdapter = new SimpleAdapter(this, remainrs,
                R.layout.currency_dialog_item, new String[]{"name", "checked", "symbol"},
                new int[]{R.id.tv_shortcut_text, R.id.tv_shortcut_right,
                        R.id.tv_shortcut_content});
        lst_remain_item.setAdapter(remainAdapter);
        lst_remain_item.setOnItemClickListener(new PriceRateSelectListener(this, dialog));
    }

}
