/*
 * Reads the house and creation-tag extras from the launching intent, binds this screen's layout
 * views and click listeners, and moves refresh calls onto the main thread for
 * ActivityHmDetailHouseType. onCreate swaps in this instance's OnViewChangedNotifier so that init_
 * registers the activity with it, and fills the extras before super.onCreate runs. Each
 * setContentView overload then fires the notifier, which calls onViewChanged to look up views and
 * attach the listeners. IntentBuilder_ builds the launching intent and can start the screen for a
 * result from either kind of fragment or from the plain context.
 */
package com.lanberio.home.activity.house;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanHouseV2;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityHmDetailHouseType_
        extends ActivityHmDetailHouseType
        implements HasViews, OnViewChangedListener {

    /**
     * Extra key for the creation tag. injectExtras_ reads the literal string rather than this
     * constant, so renaming the constant alone does not change which key is read.
     */
    public final static String CREATION_TAG_EXTRA = "creationTag";
    /**
     * Extra key under which the house bean is passed. As with CREATION_TAG_EXTRA, injectExtras_
     * uses its own copy of the string.
     */
    public final static String HOUSE_EXTRA = "houseExtra";
    /**
     * Holds this activity as its listener once init_ has run. notifyViewChanged on it is what
     * triggers onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ registers with whichever notifier is current, so
        // this one must be installed first. The previous notifier is kept so it can be put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so house and creationTag are already filled when the base
        // class's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so later registrations do not attach to this activity's
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which fires onViewChanged once the layout is inflated.
        setContentView(R.layout.activity_hm_detail_room_type);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the content is set, so findViewById in onViewChanged can see the new
        // views. The other two overloads follow the same order.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Platform versions below 5 do not call onBackPressed themselves. On those versions the
        // first back press (repeat count 0) calls it here, and the key is still passed on to
        // super.
        if ((SdkVersionHelper.getSdkInt() < 5) &&
                ((keyCode == KeyEvent.KEYCODE_BACK) &&
                        (event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both lookups return null when the id is missing from the layout. If the found view is
        // not a LinearLayout, the cast throws ClassCastException.
        summaryLayout = (LinearLayout) hasViews.findViewById(R.id.ac_menu_showmore);
        typeListLayout = (LinearLayout) hasViews.findViewById(R.id.ac_menu_more);
        View ll_house_type_cave = hasViews.findViewById(R.id.ll_house_type_cave);
        // Each listener is attached only when its view exists, so a layout without one of these
        // ids just skips that listener. Every listener is given this activity.
        if (ll_house_type_cave != null) {
            ll_house_type_cave.setOnClickListener(new HouseTypeCaveClick(this));
        }
        View ll_house_type_cone = hasViews.findViewById(R.id.ll_house_type_cone);
        if (ll_house_type_cone != null) {
            ll_house_type_cone.setOnClickListener(new HouseTypeConeClick(this));
        }
        View ll_house_type_wooden = hasViews.findViewById(R.id.ll_house_type_wooden);
        if (ll_house_type_wooden != null) {
            ll_house_type_wooden.setOnClickListener(new HouseTypeWoodenClick(this));
        }
        View ll_house_type_loft = hasViews.findViewById(R.id.ll_house_type_loft);
        if (ll_house_type_loft != null) {
            ll_house_type_loft.setOnClickListener(new HouseTypeLoftClick(this));
        }
        View ll_house_type_train = hasViews.findViewById(R.id.ll_house_type_train);
        if (ll_house_type_train != null) {
            ll_house_type_train.setOnClickListener(new HouseTypeTrainClick(this));
        }
        View ll_house_type_cabin = hasViews.findViewById(R.id.ll_house_type_cabin);
        if (ll_house_type_cabin != null) {
            ll_house_type_cabin.setOnClickListener(new HouseTypeCabinClick(this));
        }
        View ll_house_type_bed_breakfast = hasViews.findViewById(R.id.ll_house_type_bed_breakfast);
        if (ll_house_type_bed_breakfast != null) {
            ll_house_type_bed_breakfast.setOnClickListener(new HouseTypeBedBreakfastClick(this));
        }
        View ll_house_type_island = hasViews.findViewById(R.id.ll_house_type_island);
        if (ll_house_type_island != null) {
            ll_house_type_island.setOnClickListener(new HouseTypeIslandClick(this));
        }
        View ll_house_type_plane = hasViews.findViewById(R.id.ll_house_type_plane);
        if (ll_house_type_plane != null) {
            ll_house_type_plane.setOnClickListener(new HouseTypePlaneClick(this));
        }
        // Back control in the header, wired the same way as the house-type rows.
        View backtrack = hasViews.findViewById(R.id.backtrack);
        if (backtrack != null) {
            backtrack.setOnClickListener(new HouseTypeBackClick(this));
        }
        View ll_house_type_dorm = hasViews.findViewById(R.id.ll_house_type_dorm);
        if (ll_house_type_dorm != null) {
            ll_house_type_dorm.setOnClickListener(new HouseTypeDormClick(this));
        }
        View ll_house_type_ger = hasViews.findViewById(R.id.ll_house_type_ger);
        if (ll_house_type_ger != null) {
            ll_house_type_ger.setOnClickListener(new HouseTypeGerClick(this));
        }
        View ll_house_type_soil = hasViews.findViewById(R.id.ll_house_type_soil);
        if (ll_house_type_soil != null) {
            ll_house_type_soil.setOnClickListener(new HouseTypeSoilClick(this));
        }
        View ll_house_type_limousine = hasViews.findViewById(R.id.ll_house_type_limousine);
        if (ll_house_type_limousine != null) {
            ll_house_type_limousine.setOnClickListener(new HouseTypeLimousineClick(this));
        }
        View ll_house_type_apartment = hasViews.findViewById(R.id.ll_house_type_apartment);
        if (ll_house_type_apartment != null) {
            ll_house_type_apartment.setOnClickListener(new HouseTypeApartmentClick(this));
        }
        // Toggle control that gets HouseTypeMenuShowClick, separate from the type rows.
        View ac_menu_show_click = hasViews.findViewById(R.id.ac_menu_show_click);
        if (ac_menu_show_click != null) {
            ac_menu_show_click.setOnClickListener(new HouseTypeMenuShowClick(this));
        }
        View ll_house_type_villa = hasViews.findViewById(R.id.ll_house_type_villa);
        if (ll_house_type_villa != null) {
            ll_house_type_villa.setOnClickListener(new HouseTypeVillaClick(this));
        }
        View ll_house_type_village = hasViews.findViewById(R.id.ll_house_type_village);
        if (ll_house_type_village != null) {
            ll_house_type_village.setOnClickListener(new HouseTypeVillageClick(this));
        }
        View ll_house_type_castle = hasViews.findViewById(R.id.ll_house_type_castle);
        if (ll_house_type_castle != null) {
            ll_house_type_castle.setOnClickListener(new HouseTypeCastleClick(this));
        }
        View ll_house_type_ship = hasViews.findViewById(R.id.ll_house_type_ship);
        if (ll_house_type_ship != null) {
            ll_house_type_ship.setOnClickListener(new HouseTypeShipClick(this));
        }
        View ll_house_type_light = hasViews.findViewById(R.id.ll_house_type_light);
        if (ll_house_type_light != null) {
            ll_house_type_light.setOnClickListener(new HouseTypeLightClick(this));
        }
        View ll_house_type_tent = hasViews.findViewById(R.id.ll_house_type_tent);
        if (ll_house_type_tent != null) {
            ll_house_type_tent.setOnClickListener(new HouseTypeTentClick(this));
        }
        View ll_house_type_herd = hasViews.findViewById(R.id.ll_house_type_herd);
        if (ll_house_type_herd != null) {
            ll_house_type_herd.setOnClickListener(new HouseTypeHerdClick(this));
        }
        View ll_house_type_Condominium = hasViews.findViewById(R.id.ll_house_type_Condominium);
        if (ll_house_type_Condominium != null) {
            ll_house_type_Condominium.setOnClickListener(new HouseTypeCondominiumClick(this));
        }
        View ll_house_type_calotte = hasViews.findViewById(R.id.ll_house_type_calotte);
        if (ll_house_type_calotte != null) {
            ll_house_type_calotte.setOnClickListener(new HouseTypeCalotteClick(this));
        }
        View ll_house_type_others = hasViews.findViewById(R.id.ll_house_type_others);
        if (ll_house_type_others != null) {
            ll_house_type_others.setOnClickListener(new HouseTypeOthersClick(this));
        }
        View ll_house_type_tree = hasViews.findViewById(R.id.ll_house_type_tree);
        if (ll_house_type_tree != null) {
            ll_house_type_tree.setOnClickListener(new HouseTypeTreeClick(this));
        }
        View ll_house_type_terrace = hasViews.findViewById(R.id.ll_house_type_terrace);
        if (ll_house_type_terrace != null) {
            ll_house_type_terrace.setOnClickListener(new HouseTypeTerraceClick(this));
        }
    }

    private void injectExtras_() {
        // getExtras is null when the intent has no extras, and then both fields keep their current
        // values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // containsKey guards mean an absent key leaves the field untouched instead of
            // overwriting it with null.
            if (extras_.containsKey("houseExtra")) {
                // If the value stored under this key is not a BeanHouseV2, the cast throws
                // ClassCastException.
                house = ((BeanHouseV2) extras_.getSerializable("houseExtra"));
            }
            if (extras_.containsKey("creationTag")) {
                creationTag = extras_.getString("creationTag");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras from the replacement intent. Keys missing from the new intent keep the
        // values read earlier.
        injectExtras_();
    }

    @Override
    public void refreshHouseType() {
        // The superclass method always runs later as a posted task, even when called on the UI
        // thread, so its effects are not visible when this method returns.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ActivityHmDetailHouseType_.super.refreshHouseType();
            }
        });
    }

    @Override
    public void refreshHouseTypeLater() {
        // Deferred to the main thread the same way as refreshHouseType.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ActivityHmDetailHouseType_.super.refreshHouseTypeLater();
            }
        });
    }

    /**
     * Starts this screen with the house and creation-tag extras set through the base builder's
     * API.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<ActivityHmDetailHouseType_.IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            // Targets this subclass, so the extra injection and view binding above take effect on
            // launch.
            super(context, ActivityHmDetailHouseType_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment takes precedence over a framework fragment, so the result is
            // delivered to the first one that is set. With neither set, the base builder starts
            // the activity from its context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult (intent, requestCode);
            }
            else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }
    }
}
