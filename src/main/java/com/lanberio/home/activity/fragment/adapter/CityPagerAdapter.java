/*
 * Splits a city list into pages of four GridView cells and fakes an endless ViewPager. It reports
 * Integer.MAX_VALUE pages and maps each requested position back to a real page with a modulo. Each
 * page gets its own CityListAdapter over a subList of the cities, together with the sourcePage
 * tag. That adapter also acts as the grid's item click listener.
 */
package com.lanberio.home.activity.fragment.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanCity;

import java.util.List;

public class CityPagerAdapter extends PagerAdapter {

    /**
     * 每一页的item数量
     */
    public static final int PageSize = 4;

    public int pageCount = 0;
    private Context context;
    private List<BeanCity> cities;
    public String sourcePage;
    public String lastUpdateTime;

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public CityPagerAdapter(Context context, List<BeanCity> cities, String RoomOrHome) {

        sourcePage = RoomOrHome;
        this.cities = cities;
        this.context = context;
        // GridView每页显示4个，一共多少页
        pageCount = cities != null ? (cities.size() % PageSize == 0 ? cities.size() / PageSize : cities.size() / PageSize + 1) : 0;
        // Only the first city's timestamp is kept; the value is null when the list is null or
        // empty.
        lastUpdateTime = cities != null && cities.size() > 0 ? cities.get(0).getLastUpdateTime() : null;
    }

    // 定义成最大值，来模拟无限循环
    public int getCount() {
        // An empty or null list reports 0 pages, so instantiateItem never runs with pageCount 0
        // and its modulo cannot divide by zero.
        return (cities != null && cities.size() > 0) ? Integer.MAX_VALUE : 0;
    }

    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    // 加载每一页
    public Object instantiateItem(ViewGroup container, int position1) {
        // pageCount is the ceiling of size/4. For example, 9 cities give 9/4 = 2 plus 1 for the
        // remainder, which is 3 pages, so pager position 7 maps to page 7 % 3 = 1.
        int position = position1 % pageCount;
        GridView gv = (GridView) View.inflate(context, R.layout.home_city_page_item, null);
        int from = position * PageSize;
        // The end is clamped to the list size, so with 9 cities page 2 uses subList(8, 9), a
        // single city.
        int to = from + PageSize > cities.size() ? cities.size() : from + PageSize;
        CityListAdapter adapter = new CityListAdapter(context, cities.subList(from, to), sourcePage);
        gv.setOnItemClickListener(adapter);
        gv.setAdapter(adapter);
        container.addView(gv);
        return gv;
    }

    // 销毁每一页
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
