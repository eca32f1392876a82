/*
 * Subclass of ActivityOrderComment that fills its fields from the launch intent, binds its views
 * by id and sends each background or UI-thread method to the right thread. onCreate installs its
 * notifier while initialize reads the extras and the parent onCreate runs, then sets the layout.
 * Setting the layout triggers onViewChanged, which assigns every view and then calls initViews, so
 * initViews sees both extras and views. Four methods run their parent body on BackgroundExecutor
 * and three post their parent body to the main thread.
 */
package com.lanberio.home.activity.order;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.bean.BeanOrder;
import com.lanberio.home.bean.CommentPicture;
import com.lanberio.home.common.MultiScroll2;
import com.lanberio.home.common.dynamicGrid.DynamicGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityOrderComment_
  extends ActivityOrderComment
  implements HasViews, OnViewChangedListener
{
  /**
   * Keys under which loadExtras reads the launch intent; several differ from the field they fill,
   * such as mOrder for order, houseImangeUrl for houseImageUrl and RoleOwner for roleOwner.
   */
  public static final String HOUSE_INFO_EXTRA = "houseInfo";
  public static final String TAB_EXTRA = "tab";
  public static final String M_ORDER_EXTRA = "mOrder";
  public static final String OWNER_ID_EXTRA = "ownerId";
  public static final String HOUSE_ID_EXTRA = "houseId";
  public static final String USER_ID_EXTRA = "userId";
  public static final String HOUSE_TITLE_EXTRA = "houseTitle";
  public static final String HOUSE_IMANGE_URL_EXTRA = "houseImangeUrl";
  public static final String NICK_NAME_EXTRA = "nickName";
  public static final String START_LIST_EXTRA = "startList";
  public static final String ORDER_ID_EXTRA = "orderId";
  public static final String ROLE_OWNER_EXTRA = "RoleOwner";
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so posted results run on the UI thread from any caller.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  
  public void onCreate(Bundle savedInstanceState)
  {
    // initialize registers with whichever notifier is installed, so this one is swapped in and the
    // previous one reinstated after the parent onCreate.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Set last, so view binding and initViews follow the parent onCreate.
    setContentView(R.layout.activity_order_comment);
  }
  
  private void initialize(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Extras are read before the parent onCreate, so roleOwner and the ids are set before any view
    // setup.
    loadExtras();
  }
  
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Each setContentView overload notifies, so every path leads to onViewChanged.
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
    // The framework calls onBackPressed only from API level 5, so older releases route a first
    // back press to it here.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
    {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  public void onViewChanged(HasViews hasViews)
  {
    this.ratingSafety = ((RatingBar)hasViews.findViewById(R.id.rb_safety));
    this.userRatingLayout = ((LinearLayout)hasViews.findViewById(R.id.ll_user_rating));
    this.ratingClean = ((RatingBar)hasViews.findViewById(R.id.rb_clean));
    this.photoGrid = ((DynamicGridView)hasViews.findViewById(R.id.commentPhotoGv));
    this.ratingBestBuy = ((RatingBar)hasViews.findViewById(R.id.rb_best_buy));
    this.ratingRule = ((RatingBar)hasViews.findViewById(R.id.rb_rule));
    this.ratingTrafficPosition = ((RatingBar)hasViews.findViewById(R.id.rb_traffic_position));
    this.ratingSanitation = ((RatingBar)hasViews.findViewById(R.id.rb_sanitation));
    this.rankText = ((TextView)hasViews.findViewById(R.id.rankTv));
    this.ratingCommunicate = ((RatingBar)hasViews.findViewById(R.id.rb_communicate));
    this.ownerRatingLayout = ((LinearLayout)hasViews.findViewById(R.id.ll_owner_rating));
    this.ratingConsistency = ((RatingBar)hasViews.findViewById(R.id.rb_consistency));
    this.scrollView = ((MultiScroll2)hasViews.findViewById(R.id.mainSv));
    this.editComment = ((EditText)hasViews.findViewById(R.id.et_comment));
    // Only rankText is null-checked; any other missing view leaves its field null for initViews.
    if (this.rankText != null) {
      this.rankText.setOnClickListener(new CommentSubmitClickListener(this));
    }
    // Called after every field above is assigned.
    initViews();
  }
  
  private void loadExtras()
  {
    // With no extras bundle every field keeps its default: 0, false or null.
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      // Each key is read only when present, so an absent key leaves the field unchanged; an absent
      // RoleOwner leaves 0, which matches neither role.
      if (extras.containsKey("ownerId")) {
        this.ownerId = extras.getInt("ownerId");
      }
      if (extras.containsKey("houseInfo")) {
        this.houseInfo = ((BeanHouseV2)extras.getSerializable("houseInfo"));
      }
      if (extras.containsKey("houseId")) {
        this.houseId = extras.getInt("houseId");
      }
      if (extras.containsKey("userId")) {
        this.userId = extras.getInt("userId");
      }
      if (extras.containsKey("houseTitle")) {
        this.houseTitle = extras.getString("houseTitle");
      }
      if (extras.containsKey("nickName")) {
        this.nickName = extras.getString("nickName");
      }
      if (extras.containsKey("orderId")) {
        this.orderId = extras.getInt("orderId");
      }
      if (extras.containsKey("RoleOwner")) {
        this.roleOwner = extras.getInt("RoleOwner");
      }
      if (extras.containsKey("startList")) {
        this.startList = extras.getBoolean("startList");
      }
      if (extras.containsKey("tab")) {
        this.tab = extras.getInt("tab");
      }
      if (extras.containsKey("houseImangeUrl")) {
        this.houseImageUrl = extras.getString("houseImangeUrl");
      }
      if (extras.containsKey("mOrder")) {
        this.order = ((BeanOrder)extras.getSerializable("mOrder"));
      }
    }
  }
  
  public void setIntent(Intent newIntent)
  {
    // Extras are reloaded so the fields follow the new intent; initViews is not called again, so
    // views keep their earlier setup.
    super.setIntent(newIntent);
    loadExtras();
  }
  
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
    
    public IntentBuilder_(Context context)
    {
      super(context, ActivityOrderComment_.class);
    }
    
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
  
  public void onUploadResult(final boolean isSuccess, final List<HashMap> pictures)
  {
    // post queues the parent method on the main thread even when called there, so it runs on a
    // later loop turn.
    this.handler.post(new Runnable()
    {
      public void run()
      {
        ActivityOrderComment_.super.onUploadResult(isSuccess, pictures);
      }
    });
  }
  
  /**
   * Lets the background submission report its outcome; the parent then shows toasts and may finish
   * the activity on the UI thread.
   */
  public void onCommentResult(final boolean isSuccess, final ArrayList<CommentPicture> pictures)
  {
    this.handler.post(new Runnable()
    {
      public void run()
      {
        ActivityOrderComment_.super.onCommentResult(isSuccess, pictures);
      }
    });
  }
  
  public void showUploadFailure(final int error)
  {
    // Lets the background upload loop show its failure toast on the UI thread.
    this.handler.post(new Runnable()
    {
      public void run()
      {
        ActivityOrderComment_.super.showUploadFailure(error);
      }
    });
  }
  
  public void uploadPictures(final List<String> list)
  {
    // Runs the parent upload loop off the UI thread. A RuntimeException is only logged, and the
    // parent's remaining steps, such as hideLoading, are skipped.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      public void execute()
      {
        try
        {
          ActivityOrderComment_.super.uploadPictures(list);
        }
        catch (RuntimeException localRuntimeException)
        {
          Log.e("ActivityOrderComment_", "A runtime exception was thrown while executing there executionBlock: uploadPictures", localRuntimeException);
        }
      }
    });
  }
  
  public void uploadPicture(final Uri sourceUri)
  {
    // The single upload runs off the UI thread with the same logging of a RuntimeException.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      public void execute()
      {
        try
        {
          ActivityOrderComment_.super.uploadPicture(sourceUri);
        }
        catch (RuntimeException localRuntimeException)
        {
          Log.e("ActivityOrderComment_", "A runtime exception was thrown while executing there executionBlock: uploadPicture", localRuntimeException);
        }
      }
    });
  }
  
  public void submitCommentWithPictures()
  {
    // Submission runs off the UI thread, so the parent reads the adapter items from a background
    // thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      public void execute()
      {
        try
        {
          ActivityOrderComment_.super.submitCommentWithPictures();
        }
        catch (RuntimeException localRuntimeException)
        {
          Log.e("ActivityOrderComment_", "A runtime exception was thrown while executing there executionBlock: submitCommentWithPictures", localRuntimeException);
        }
      }
    });
  }
  
  public void submitComment()
  {
    // Role-1 submission runs off the UI thread; a RuntimeException is logged and no result is
    // reported.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      public void execute()
      {
        try
        {
          ActivityOrderComment_.super.submitComment();
        }
        catch (RuntimeException localRuntimeException)
        {
          Log.e("ActivityOrderComment_", "A runtime exception was thrown while executing there executionBlock: submitComment", localRuntimeException);
        }
      }
    });
  }

  // Bridges the posted task classes call: each runs the parent method, so a task never
  // re-enters the override that posted it.
  static void superOnCommentResult(ActivityOrderComment_ activity, boolean isSuccess, ArrayList<CommentPicture> pictures) {
    activity.superOnCommentResult(isSuccess, pictures);
  }

  private void superOnCommentResult(boolean isSuccess, ArrayList<CommentPicture> pictures) {
    // Runs the parent onCommentResult directly on the calling thread, without posting.
    super.onCommentResult(isSuccess, pictures);
  }

  static void superOnDeleteClick(ActivityOrderComment_ activity, int position) {
    activity.superOnDeleteClick(position);
  }

  private void superOnDeleteClick(int position) {
    // Runs the parent onDeleteClick directly.
    super.onDeleteClick(position);
  }

  static void superOnUploadResult(ActivityOrderComment_ activity, boolean isSuccess, List<HashMap> pictures) {
    activity.superOnUploadResult(isSuccess, pictures);
  }

  private void superOnUploadResult(boolean isSuccess, List<HashMap> pictures) {
    // Runs the parent onUploadResult directly on the calling thread, without posting.
    super.onUploadResult(isSuccess, pictures);
  }

}
