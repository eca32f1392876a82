/*
 * Shows one Profession's items in a grid capped at columns times rows cells, and sends taps either
 * to a full-list screen or to saving the chosen item. When the profession has more items than
 * cells, the last cell becomes a "more" entry that starts MoreProfessionListActivity for a result.
 * Other cells show an item name, highlighted when its id matches the user's current selection.
 * Tapping an item builds a SaveProfessionTask and runs it through CurrencyUtil.runAsync; that task
 * posts a SaveResultTask back through this adapter's handler, reaching the activity via the
 * listener's owner field.
 */
package com.lanberio.home.activity.user.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.user.MoreProfessionListActivity;
import com.lanberio.home.bean.Profession;
import com.lanberio.home.util.CurrencyUtil;

/**
 * 专业适配器
 *
 */
public class ProfessionGridAdapter extends BaseAdapter {

	private int columns = 3;
	/**
	 * Default only; the constructor always replaces it.
	 */
	private int rows = 2;

	ProfessionViewHolder holder;

	/**
	 * Activity
	 */
	Activity activity;
	/**
	 * 专业
	 */
	Profession profession;

	/**
	 * A Handler made without a Looper binds to the thread that builds the adapter, so posted
	 * results run there; ProfessionAdapter builds it inside getView.
	 */
	Handler handler = new Handler();

	public ProfessionGridAdapter(Activity activity, Profession profession, int row) {
		this.activity = activity;
		this.profession = profession;
		this.rows = row;
	}

	@Override
	public Object getItem(int position) {
		return getProfessionItem(position);
	}

	@Override
	public int getCount() {
		// With rows 2 there are 6 cells: 9 items give a count of 6, while 4 items give 4.
		return profession.getItem().size() > columns * rows ? columns * rows
				: profession.getItem().size();
	}

	public Profession.Item getProfessionItem(int position) {
		return (Profession.Item) profession.getItem().get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {

			convertView = View.inflate(activity, R.layout.profession_item, null);
			holder = new ProfessionViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.gv_hot_ciyt_btn);
			convertView.setTag(holder);
		} else {
			holder = (ProfessionViewHolder) convertView.getTag();
		}
		// The last cell, index 5 with 2 rows, becomes "more" only when items overflow. Exactly 6
		// items show all six normally, and 7 items show five plus "more".
		if (position == (columns * rows) - 1
				&& profession.getItem().size() > columns * rows) {
			holder.titleView.setText("更多");
			holder.titleView.setTextColor(0xFF828488);

			// The whole profession goes along so the next screen can list every item.
			convertView.setOnClickListener(new ProfessionClickListener(1,profession));

		} else {
			Profession.Item professionItem = getProfessionItem(position);
			holder.titleView.setText(professionItem.getDirecName());
			// Matching is by id against the selected item of the static user profession, skipped
			// when none is set.
			if(Profession.getUserProfession()!=null && professionItem.getId().equals(
					Profession.getUserProfession().getSleectItem().getId())){
				holder.titleView.setTextColor(0xFFF84340);
			}else{
				holder.titleView.setTextColor(0xFF333333);
			}
			// The listener is replaced on every bind so a recycled cell never keeps the previous
			// item.
			convertView.setOnClickListener(new ProfessionClickListener(2, professionItem));
		}
		return convertView;
	}

	class ProfessionClickListener implements View.OnClickListener {

		/**
		 * 所属适配器，供后台任务回到主线程使用
		 */
		final ProfessionGridAdapter owner = ProfessionGridAdapter.this;

		Profession profession;
		Profession.Item item;
		int type;

		/**
		 * Type 1 expects a Profession and type 2 a Profession.Item; any other type stores neither,
		 * and onClick then does nothing.
		 */
		public ProfessionClickListener(int type, Object obj) {
			this.type = type;
			if (type == 1) {
				this.profession = (Profession) obj;
			} else if (type == 2) {
				this.item = (Profession.Item) obj;
			}
		}

		@Override
		public void onClick(View v) {

			if (this.type == 1) {
				Intent intent = new Intent(activity, MoreProfessionListActivity.class);
				intent.putExtra("profession", profession);
				// The calling activity's onActivityResult has to check request code 272 to see a
				// return from this screen.
				activity.startActivityForResult(intent, 272);
			} else if (this.type == 2) {
				SaveProfessionTask saveTask = new SaveProfessionTask(this);
				((BaseActivity)activity).hideErrorOnUi();
				CurrencyUtil.runAsync(saveTask);
			}

		}
	}
	
	

	private class ProfessionViewHolder {
		private TextView titleView;
	}
}
