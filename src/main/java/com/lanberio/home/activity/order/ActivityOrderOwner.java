/*
 * Shows order lists in a ViewPager with a RadioGroup of tabs, one OrderOwnerFragment per page.
 * Role 1 gets five pages and every other role gets two. onCreate reads the intent extras, then
 * initViews builds the fragments and adapter, sizes the underline, fills the red-point map and may
 * preselect a page. showTabPage switches pages and may send a read notice through NetworkTask;
 * onDestroy cancels the latest such request, and finish reopens the home screen when this screen
 * was started from there.
 */
package com.lanberio.home.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.ActivityHome_;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.order.fragment.OrderOwnerFragment;
import com.lanberio.home.api.ApiParams;
import com.lanberio.home.state.CacheManager;
import com.lanberio.home.network.ApiPaths;
import com.lanberio.home.network.NetworkTask;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class ActivityOrderOwner extends BaseActivity { private RadioGroup tabGroup;
  private ViewPager pager;
  LinearLayout redLine;
  RadioButton allTab;
  RadioButton confirmTab;
  RadioButton paymentTab;
  RadioButton commentTab;
  RadioButton entranceTab;
  ImageView redPoint1;
  ImageView redPoint2;
  ImageView redPoint3;
  ImageView redPoint4;
  ImageView redPoint5;
  /**
   * Maps page index 0 to 4 to its badge view; filled in layoutTabs and read by index.
   */
  HashMap<Integer, ImageView> redPoints = new HashMap();
  RelativeLayout.LayoutParams redLineParams;
  /**
   * Screen width divided by the number of visible tabs; also the underline width.
   */
  int tabWidth;
  private int showTab;
  private int userRole;
  private ArrayList<OrderOwnerFragment> fragments = new ArrayList();
  private int tab;
  public static final int REQ_NEED_REQUEST = 1;
  private boolean startedFromHome;
  /**
   * Only the most recent read-notice request is kept; onDestroy cancels that one.
   */
  private NetworkTask orderRequest;
  private ViewPager.OnPageChangeListener pageChangeListener = new OwnerPageChangeListener(this);

  private RadioGroup.OnCheckedChangeListener checkedChangeListener = new OwnerTabCheckListener(this);

  public OrderTabListener listener = new OwnerFilterListener(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setView(R.layout.activity_order_owner, 6);
    // -1 means no preselected page; initViews only calls selectTab for other values.
    tab = getIntent().getIntExtra("tab", -1);
    showTab = getIntent().getIntExtra("showtab", 0);
    userRole = getIntent().getIntExtra("userRole", 0);
    startedFromHome = getIntent().getBooleanExtra("startHome", false);
    initViews();
  }

  private void initViews() {
    if (startedFromHome) {
      setBackEnabled(false);
    }
    pager = ((ViewPager)findViewById(R.id.viewPager));
    tabGroup = ((RadioGroup)findViewById(R.id.radioGroup));
    redLine = ((LinearLayout)findViewById(R.id.view_red_line));
    allTab = ((RadioButton)findViewById(R.id.all));
    confirmTab = ((RadioButton)findViewById(R.id.confirm));
    paymentTab = ((RadioButton)findViewById(R.id.payment));
    commentTab = ((RadioButton)findViewById(R.id.comment));
    entranceTab = ((RadioButton)findViewById(R.id.entrance));
    redPoint1 = ((ImageView)findViewById(R.id.red_point1));
    redPoint2 = ((ImageView)findViewById(R.id.red_point2));
    redPoint3 = ((ImageView)findViewById(R.id.red_point3));
    redPoint4 = ((ImageView)findViewById(R.id.red_point4));
    redPoint5 = ((ImageView)findViewById(R.id.red_point5));
    tabGroup.setOnCheckedChangeListener(checkedChangeListener);
    pager.addOnPageChangeListener(pageChangeListener);
    buildFragments();
    OrderPagerAdapter adapter = new OrderPagerAdapter(getSupportFragmentManager(), fragments);
    pager.setAdapter(adapter);
    // A limit of four keeps all five owner pages alive while any one is shown, so pages are not
    // rebuilt on swipes.
    pager.setOffscreenPageLimit(4);
    redLineParams = ((RelativeLayout.LayoutParams)redLine.getLayoutParams());
    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    // Must follow the lookup of redLineParams, because layoutTabs writes the underline width into
    // it.
    layoutTabs(dm);
    if (tab != -1)
      selectTab();
  }

  /**
   * Maps the incoming tab code to a page: for example 7 gives page 3, 9 and 10 give page 0, and 5
   * and 11 give page 1. Any unlisted code leaves index at -1, and the current page stays as it is.
   */
  private void selectTab()
  {
    int index = -1;
    switch (tab)
    {
    case 5:
      index = 1;
      break;
    case 6:
      index = 2;
      break;
    case 7:
      index = 3;
      break;
    case 8:
      index = 4;
      break;
    case 9:
    case 10:
      index = 0;
      break;
    case 11:
      index = 1;
    }

    if (index != -1)
      pager.setCurrentItem(index, true);
  }

  /**
   * When started from home, the home screen is opened with showtab reduced by one before this
   * screen closes, so showtab 3 arrives as 2 and the default 0 arrives as -1.
   */
  public void finish()
  {
    if (startedFromHome) {
      Intent intent = new Intent(this, ActivityHome_.class);
      intent.putExtra("showtab", showTab - 1);
      startActivity(intent);
    }
    super.finish();
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The hasChanged extra defaults to true, so an OK result for request code 1 that lacks the
    // extra still triggers a cache change notice; a null intent does not.
    if ((requestCode == 1) && (resultCode == RESULT_OK) && (data != null) && (data.getBooleanExtra("hasChanged", true)))
      CacheManager.getInstance().notifyDataChanged();
  }

  protected void onDestroy()
  {
    super.onDestroy();
    if (orderRequest != null)
      orderRequest.cancelRequest();
  }

  /**
   * Every badge tag is set to true in layoutTabs, so the cast holds. A request is sent when the
   * tag is false or the badge is VISIBLE (0): a hidden badge whose tag is true sends nothing.
   */
  void showTabPage(ImageView view, int pageNum, String orderType)
  {
    pager.setCurrentItem(pageNum);
    if (!((Boolean)view.getTag()).booleanValue() || view.getVisibility() == 0)
      requestOrderList(orderType, view);
  }

  private void layoutTabs(DisplayMetrics dm) {
    if (userRole == 1) {
      setTitleText(getString(R.string.order_manange));
      // For example, 1080 pixels gives 216 per tab for the five owner tabs, and 540 per tab in the
      // two-tab layout.
      tabWidth = (dm.widthPixels / 5);
    } else {
      setTitleText(getString(R.string.my_trip));
      allTab.setText(R.string.processing);
      confirmTab.setText(R.string.over);
      // Hiding these three tabs leaves two, matching the two fragments buildFragments makes for
      // non-owner roles.
      entranceTab.setVisibility(View.GONE);
      commentTab.setVisibility(View.GONE);
      paymentTab.setVisibility(View.GONE);
      tabWidth = (dm.widthPixels / 2);
    }
    redLineParams.width = tabWidth;
    redLine.setLayoutParams(redLineParams);
    redPoint1.setTag(Boolean.valueOf(true));
    redPoint2.setTag(Boolean.valueOf(true));
    redPoint3.setTag(Boolean.valueOf(true));
    redPoint4.setTag(Boolean.valueOf(true));
    redPoint5.setTag(Boolean.valueOf(true));
    redPoints.put(Integer.valueOf(0), redPoint1);
    redPoints.put(Integer.valueOf(1), redPoint2);
    redPoints.put(Integer.valueOf(2), redPoint3);
    redPoints.put(Integer.valueOf(3), redPoint4);
    redPoints.put(Integer.valueOf(4), redPoint5);
  }

  /**
   * Each fragment's position in the list is its page index, and the number passed matches that
   * position. The type string becomes the fragment's "type" argument.
   */
  private void buildFragments() {
    if (userRole == 1) {
      fragments.add(createFragment("getOrderList", 0));

      fragments.add(createFragment("getOwnerWaitingAuditOrderList", 1));

      fragments.add(createFragment("getOwnerWaitingPayOrderList", 2));

      fragments.add(createFragment("getOwnerWaitingCheckInOrderList", 3));

      fragments.add(createFragment("getOwnerWaitingCommentOrderList", 4));
    }
    else
    {
      fragments.add(createFragment("getUserInProgressOrderList", 0));

      fragments.add(createFragment("getUserFinishOrderList", 1));
    }
  }

  /**
   * Arguments carry the role, the list type and the page index, so a fragment recreated by the
   * framework still gets them.
   */
  private OrderOwnerFragment createFragment(String type, int fragmentType) {
    OrderOwnerFragment fragment = new OrderOwnerFragment();
    Bundle args = new Bundle();
    args.putInt("role", userRole);
    args.putString("type", type);
    args.putInt("FragmentType", fragmentType);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The badge view goes to the request along with the order type, session value and current user
   * id. The request replaces any earlier one held in orderRequest.
   */
  private void requestOrderList(String type, ImageView reader) {
    ApiParams params = new ApiParams();
    try {
      params.put("orderType", type);
      params.put("yyoh", AppConfig.sessionYyoh);
      params.put("userId", AppConfig.currentUser._id);
    }
    catch (JSONException e) {
    }
    orderRequest = new NetworkTask(ApiPaths.notifyOrderRead, params, null, null, reader);
  }

  public static abstract interface OrderTabListener {
    public abstract void onTabChanged(String paramString, boolean paramBoolean);

    public abstract void onRedPointsChanged(HashMap<Integer, Integer> paramHashMap);
  }

  /**
   * Serves the prebuilt fragment instances by position. A null list counts as zero pages.
   */
  private class OrderPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<OrderOwnerFragment> fragments;

    public OrderPagerAdapter(FragmentManager manager, ArrayList<OrderOwnerFragment> pages) {
      super(manager);
      fragments = pages;
    }

    public Fragment getItem(int index) {
      return fragments.get(index);
    }

    public int getCount() {
      return fragments == null ? 0 : fragments.size();
    }
  }
}
