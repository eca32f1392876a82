/*
 * Subclass of ActivityOrderCalendar that moves two calls across threads and binds its views once a
 * layout is set. fetchCalendarItems runs the parent body on BackgroundExecutor, and onItemsLoaded
 * runs the parent body on the main thread. onCreate installs this class's notifier while
 * initialize and the parent onCreate run, then restores the previous one. It then sets the layout,
 * whose notification reaches onViewChanged, which binds the swipe-refresh layout and list and then
 * calls setupViews. IntentBuilder_ launches the screen, optionally from a fragment.
 */
package com.lanberio.home.activity.order;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanHouseItem;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityOrderCalendar_
  extends ActivityOrderCalendar
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so posted runnables run on the UI thread whatever thread calls
   * onItemsLoaded.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  
  public void onCreate(Bundle savedInstanceState)
  {
    // Registration in initialize goes to whichever notifier is installed, so this one is swapped
    // in first and the previous notifier returned here is reinstated once the parent onCreate
    // finishes.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Setting the layout last fires notifyViewChanged, so view fields are bound and setupViews
    // runs only after the parent onCreate has completed.
    setContentView(R.layout.activity_order_calendar);
  }
  
  private void initialize(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The adapter is assigned before the parent onCreate runs, so it already exists when the views
    // are set up.
    this.adapter = OrderCalendarAdapterBuilder.create(this);
  }
  
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Every setContentView overload notifies, so whichever one is used leads to onViewChanged.
    this.notifier.notifyViewChanged(this);
  }
  
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.notifier.notifyViewChanged(this);
  }
  
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.notifier.notifyViewChanged(this);
  }
  
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // The framework calls onBackPressed only from API level 5, so on older releases a first,
    // non-repeated back press is mapped onto it here; the key event still goes on to the parent.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
    {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  public void onViewChanged(HasViews hasViews)
  {
    // Both fields are assigned before setupViews runs; if the layout lacks an id, the field is
    // left null.
    this.refreshLayout = ((SwipeRefreshLayout)hasViews.findViewById(R.id.swipe_refresh_layout));
    this.listView = ((ListView)hasViews.findViewById(R.id.houseList));
    setupViews();
  }
  
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
    
    public IntentBuilder_(Context context)
    {
      super(context, ActivityOrderCalendar_.class);
    }
    
    /**
     * Prefers the support fragment, then the framework fragment, then the builder's context, so
     * the result is delivered to whichever of them started the activity.
     */
    public void startForResult(int requestCode)
    {
      if (this.supportFragment != null) {
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment != null) {
        this.fragment.startActivityForResult(this.intent, requestCode);
      } else {
        super.startForResult(requestCode);
      }
    }
  }
  
  public void onItemsLoaded(final List<BeanHouseItem> list, final String calendarID)
  {
    // post always queues, even when called on the main thread, so the parent method runs on a
    // later loop turn, not inside this call.
    this.handler.post(new Runnable()
    {
      public void run()
      {
        ActivityOrderCalendar_.super.onItemsLoaded(list, calendarID);
      }
    });
  }
  
  public void fetchCalendarItems()
  {
    // Returns at once while the parent fetch runs on a background thread; a RuntimeException from
    // it is logged, not rethrown, so the caller never sees it.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      public void execute()
      {
        try
        {
          ActivityOrderCalendar_.super.fetchCalendarItems();
        }
        catch (RuntimeException localRuntimeException)
        {
          Log.e("ActivityOrderCalendar_", "A runtime exception was thrown while executing there executionBlock: fetchCalendarItems", localRuntimeException);
        }
      }
    });
  }

  // Bridges the posted task classes call: each runs the parent method, so a task never
  // re-enters the override that posted it.
  static void superFetchCalendarItems(ActivityOrderCalendar_ activity) {
    activity.superFetchCalendarItems();
  }

  /**
   * Runs the parent fetch on the calling thread, without the background dispatch that the override
   * above adds.
   */
  private void superFetchCalendarItems() {
    super.fetchCalendarItems();
  }

  static void superOnItemsLoaded(ActivityOrderCalendar_ activity, List<BeanHouseItem> items, String message) {
    activity.superOnItemsLoaded(items, message);
  }

  private void superOnItemsLoaded(List<BeanHouseItem> items, String message) {
    super.onItemsLoaded(items, message);
  }

}
