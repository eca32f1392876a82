/*
 * Binds launch extras and layout views into ActivitySharePhoto, then starts its pager. onCreate
 * installs a private notifier and registers this activity on it. It reads the curPosition and
 * housePhotoList extras into position and photos before the parent's onCreate runs. Each
 * setContentView overload then fires the notifier, which calls onViewChanged to look up the count,
 * index and pager views, attach the close listener and call populatePager. Because of this order,
 * populatePager runs only after both the extras and the views are in place. IntentBuilder_ builds
 * intents that target this class.
 */
package com.lanberio.home.activity.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanHouseV2;

import java.util.List;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivitySharePhoto_
  extends ActivitySharePhoto
  implements HasViews, OnViewChangedListener
{
  
  /**
   * Extra keys shared with senders: an int start position and a serializable list of house photos.
   */
  public static final String CUR_POSITION_EXTRA = "curPosition";
  public static final String HOUSE_PHOTO_LIST_EXTRA = "housePhotoList";
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is swapped out only for the parent's onCreate and put back afterwards,
    // so views bound during that call are reported to this activity's notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    registerNotifier(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout here fires onViewChanged, which is the point where views are bound and
    // the pager is filled.
    setContentView(R.layout.activity_share_photo);
  }

  private void registerNotifier(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Extras are read before super.onCreate, so position and photos are already set when the view
    // callbacks run.
    loadExtras();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    notifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    notifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    notifier.notifyViewChanged(this);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        // Below API level 5 the first Back press is routed to onBackPressed by hand; the event
        // still goes on to super.onKeyDown on every level.
        if ((SdkVersionHelper.getSdkInt() < 5)
          && (event.getRepeatCount() == 0)) {
          onBackPressed();
        }
      default:
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // findViewById may return null here, and only the close button is null-checked before use.
    countText = ((TextView) hasViews.findViewById(R.id.tv_photo_count));
    indexText = ((TextView) hasViews.findViewById(R.id.tv_photo_index));
    photoPager = ((ViewPager) hasViews.findViewById(R.id.vp_photos));
    {
      View view = hasViews.findViewById(R.id.iv_photo_close);
      if (view!= null) {
        view.setOnClickListener(new PhotoCloseClickListener(this));
      }
    }
    populatePager();
  }

  /**
   * Each field is overwritten only when its key is present, so a missing key keeps the current
   * value instead of resetting it.
   */
  private void loadExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey(CUR_POSITION_EXTRA)) {
        position = extras_.getInt(CUR_POSITION_EXTRA);
      }
      if (extras_.containsKey(HOUSE_PHOTO_LIST_EXTRA)) {
        photos = ((List<BeanHouseV2.BeanHousePhoto> ) extras_.getSerializable(HOUSE_PHOTO_LIST_EXTRA));
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Replacing the intent re-reads the extras; the pager is not refilled here.
    super.setIntent(newIntent);
    loadExtras();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_> {

    private android.app.Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder_(Context context) {
      super(context, ActivitySharePhoto_.class);
    }

    @Override
    public void startForResult(int requestCode) {
      // The launch goes through a support fragment first, then a platform fragment, and otherwise
      // through the builder's context, so the result reaches whichever one started it.
      if (supportFragment != null) {
        supportFragment.startActivityForResult(intent, requestCode);
      } else {
        if (fragment != null) {
          fragment.startActivityForResult(intent, requestCode);
        } else {
          super.startForResult(requestCode);
        }
      }
    }

  }

}
