package com.lanberio.home.activity.house;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanExchangeRate;
import com.lanberio.home.util.ToastUtil;

/**
 * Switches the house price to the picked currency, unless the converted nightly price would fall
 * below the minimum.
 */
class PriceRateSelectListener implements AdapterView.OnItemClickListener {
   final ActivityHmDetailPrice priceActivity;
   final Dialog dialog;

   PriceRateSelectListener(ActivityHmDetailPrice priceActivity, Dialog dialog) {
      this.priceActivity = priceActivity;
      this.dialog = dialog;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      dialog.dismiss();
      // With no loaded rates the pick is ignored and only the dialog closes.
      if (priceActivity.exchangeRates != null && priceActivity.exchangeRates.size() > 0) {
         double rate = ((BeanExchangeRate)priceActivity.exchangeRates.get(position)).rate;
         // the nightly price converted into the chosen currency may not fall below the minimum
         if (priceActivity.house.pricePerNight * (priceActivity.house.beanExchangeRate.rate / rate) < 50.0D / rate) {
            ToastUtil.showToast(priceActivity, priceActivity.getString(R.string.min_price_tip, ((BeanExchangeRate)priceActivity.exchangeRates.get(position)).symbol, Double.valueOf(50.0D / rate)));
         } else {
            priceActivity.convertPrice((BeanExchangeRate)priceActivity.exchangeRates.get(position), Double.valueOf(rate));
         }

      }
   }
}
