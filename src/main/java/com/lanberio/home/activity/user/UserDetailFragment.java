/*
 * Displays a user profile: a header portrait with a blurred background, name, profession,
 * location, profile-completion progress, rates, interests, school, self-introduction, verification
 * states, the newest comment and a paged list of the user's houses. The fragment arguments pick
 * the user and the role: role 0 shows prompts and edit links, and role 1 hides them and shows the
 * house count. Network loading runs on executors from CurrencyUtil.runAsync, and the worker-side
 * methods loadUser, loadComments and loadHouses report only by posting messages with codes 16 to
 * 19 to handler, while the bind methods write to views. Scroll callbacks fade the title bar and
 * fetch further house pages, with the loading and hasMoreHouses flags shared between the worker
 * and view sides.
 */
package com.lanberio.home.activity.user;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseFragment1;
import com.lanberio.home.activity.browse.adapter.HouseItemAdapter;
import com.lanberio.home.activity.fragment.CommentNativeFragment;
import com.lanberio.home.activity.me.ActivityMeUserInfoEdit_;
import com.lanberio.home.activity.user.select.InterestAdapter;
import com.lanberio.home.activity.view.FlowGridView;
import com.lanberio.home.activity.view.FragmentSwitcher;
import com.lanberio.home.api.CommentApi;
import com.lanberio.home.api.HomeApi;
import com.lanberio.home.api.HouseApi;
import com.lanberio.home.api.UserApi;
import com.lanberio.home.bean.BeanComment;
import com.lanberio.home.bean.BeanHouseItem;
import com.lanberio.home.bean.BeanUser;
import com.lanberio.home.bean.Interest;
import com.lanberio.home.common.ObservalScrollView;
import com.lanberio.home.chat.WebPageLauncher;
import com.lanberio.home.util.BlurUtil;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.DateUtils;
import com.lanberio.home.util.ImageLoaderUtil;
import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.NumberRounding;
import com.lanberio.home.util.TextUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Implementing ScrollListener lets scrollContent call onScrollTop and onScrollBottom, which
 * bindViews registers through setScanScrollChangedListener.
 */
public class UserDetailFragment extends BaseFragment1  implements ObservalScrollView.ScrollListener{

    ImageView userHeadImage, helpImage, commentUserHead, phoneVerifyIcon, idcardVerifyIcon, backImage,
            zhimaVerifyIcon , nameRightIcon,professionRightIcon;
    TextView  nameText, professionText,cityNameText, verifyMobileText, verifyIdcardText, verifyZhimaText,
            zhimaScoreText, houseCountText , editInfoText, interestEmptyText, graduateSchoolNameText,
            selfIntroText, commentsCountText, commentUserName, commentDate, commentDescription, commentEmpty,
            allCommentsButton ;
    LinearLayout  graduateSchoolLayout, selfIntroLayout, commentLayout,
            verifyLayout,editProgressLayout,rateLayout,interestLayout;
    FlowGridView interestGrid;
    TextView progressPercentText,receiveRateText,recoveryRateText,
            setInterestLabelText, setGraduateSchoolText,editSelfIntroText;

    ProgressBar progressBar;
    ListView houseListView;
    View commentDivider;
    View rateDivider;

    /**
     * Filled by loadUser on a worker thread and read by the bind methods and onClick. It keeps its
     * previous value when a load fails because there is no network.
     */
    protected BeanUser user;
    /**
     * Read only when role is not 0, since role 0 takes the user from AppConfig.currentUser.
     */
    protected int userId;
    /**
     * Set by loadComments, and null when the request fails. It is forwarded as-is to the
     * all-comments fragment.
     */
    List<BeanComment> comments;
    /**
     * Taken from the arguments and then forwarded to CommentNativeFragment, with
     * UserDetailActivity.class appended to it in onCreate.
     */
    private ArrayList<Class> finishActivityClasses;
    HouseItemAdapter houseAdapter;
    /**
     * The same list object is given to houseAdapter, so bindHouses appends each page here and then
     * only needs notifyDataSetChanged.
     */
    private List<BeanHouseItem> houseItems = new ArrayList<>();
    LinearLayout houseCountLayout, backTitleLayout;
    /**
     * Defaults to 1 only when there are no arguments. With arguments but no "role" key,
     * Bundle.getInt returns 0, which selects the own-profile layout.
     */
    int role = 1;
    private boolean showBackButton = true;

    private TextView footerHintText;
    private ProgressBar footerProgress;

    /**
     * Zero-based page number for loadHouses. It advances only after a successful page that leaves
     * more to fetch.
     */
    private int pageIndex = 0;
    private static int pageSize = 5;
    private int houseTotal = 0;
    /**
     * Starts true so onScrollBottom does nothing until the first bindHouses has run.
     */
    private boolean loading = true;
    private boolean hasMoreHouses = true;

    /**
     * Holds only the executor from the latest loadData or onScrollBottom call, and that is the one
     * onDetach shuts down.
     */
    private ExecutorService executor;

    private int colorStart , colorEnd;
    private ImageView actionBarShadow;
    private float headerImageDimen;
    private float discolorDimen;
    RelativeLayout portraitBg, zhimaLayout;
    ObservalScrollView scrollContent;
    /**
     * These two flags record which end state the title bar is in, so updateTitleBar starts an
     * animation only when scrollY crosses the threshold. The bar starts out transparent.
     */
    private boolean titleTransparent = true;
    private boolean titleOpaque = false;
    /**
     * Only selects between showLoading and showRefreshing in loadData.
     */
    boolean useLocalUser = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every argument read needs a non-null bundle, so without arguments role, userId and
        // showBackButton keep their field defaults.
        if (getArguments() != null) {
            role = getArguments().getInt("role");
            userId = getArguments().getInt("userid");
            showBackButton = getArguments().getBoolean("showbackbt", true);
            if (getArguments().containsKey("wantFinishActivityClassList")) {
                this.finishActivityClasses = (ArrayList) getArguments().getSerializable("wantFinishActivityClassList");
                // This appends to the list object taken from the bundle, and the same list is what
                // onClick later puts in the comment fragment's arguments.
                finishActivityClasses.add(UserDetailActivity.class);
            }
        }
        discolorDimen = getResources().getDimension(R.dimen.user_detail_fragment_discolor);
        headerImageDimen = getResources().getDimension(R.dimen.user_detail_fragment_image);
        colorEnd = ContextCompat.getColor(getActivity(), R.color.white_end);
        colorStart = ContextCompat.getColor(getActivity(), R.color.white_start);
        // Must come after the dimension and color reads above. The base class then calls initView,
        // where the views are bound and loading starts.
        setContentLayout(R.layout.user_info_detail_layout, 5);
    }

    /**
     * A null bundle keeps the current role, userId and back-button flag. Views must already be
     * bound, because updateVisibility writes to them.
     */
    public void reload(Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            role = savedInstanceState.getInt("role");
            userId = savedInstanceState.getInt("userid");
            showBackButton = savedInstanceState.getBoolean("showbackbt", true);
        }
        updateVisibility();
        loadData();
    }

    /**
     * Role 0 hides only the house count. Role 1 hides every edit link and the progress row and
     * shows the house count. Any other role changes only the back-button row.
     */
    void updateVisibility() {
        if (showBackButton) {
            backTitleLayout.setVisibility(View.VISIBLE);
        } else {
            backTitleLayout.setVisibility(View.GONE);
        }

        if (role == 0) {
            houseCountLayout.setVisibility(View.GONE);

        } else if (role == 1) {
            editProgressLayout.setVisibility(View.GONE);
            editSelfIntroText.setVisibility(View.GONE);
            editInfoText.setVisibility(View.GONE);
            setInterestLabelText.setVisibility(View.GONE);
            setGraduateSchoolText.setVisibility(View.GONE);
            houseCountLayout.setVisibility(View.VISIBLE);
        }
    }

    final void loadData() {
        // The runnable carries the fetch work off the main thread, and the result comes back as
        // handler messages.
        Runnable runnable = new UserDetailRefreshRunnable(this);
        if (useLocalUser) {
            showLoading();
        } else {
            showRefreshing();
        }
        // This flag blocks onScrollBottom from starting a second page fetch while one is running.
        // bindHouses clears it.
        loading = true;
        // Replaces the stored executor reference, so an earlier executor is no longer reachable
        // from onDetach.
        executor = CurrencyUtil.runAsync(runnable);
    }

    @Override
    public void onDetach() {
        // shutdownNow interrupts a running fetch, and clearing all callbacks and messages also
        // drops the delayed interest message. Without these steps, bind methods could run against
        // a fragment that has already been detached.
        if (executor != null) {
            executor.shutdownNow();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDetach();
    }

    @Override
    protected void initView(View view) {
        // Views must be bound before updateVisibility and loadData, because both write to the view
        // fields.
        bindViews(view);
        updateVisibility();
        loadData();
        setOnRetryListener(new UserDetailRetryListener(this));
    }

    private void bindViews(View view) {
        userHeadImage = (ImageView) view.findViewById(R.id.iv_user_head);
        commentUserHead = (ImageView) view.findViewById(R.id.iv_comment_user_head);
        phoneVerifyIcon = (ImageView) view.findViewById(R.id.im_status_verify_phone);
        zhimaVerifyIcon = (ImageView) view.findViewById(R.id.im_status_verify_zhima);
        idcardVerifyIcon = (ImageView) view.findViewById(R.id.im_status_verify_idcard);

        editProgressLayout = (LinearLayout) view.findViewById(R.id.edit_user_info_progress_layout);
        rateLayout = (LinearLayout) view.findViewById(R.id.rate_layout);
        interestLayout = (LinearLayout) view.findViewById(R.id.interest_layout);
        graduateSchoolLayout = (LinearLayout) view.findViewById(R.id.graduate_school_layout);
        selfIntroLayout = (LinearLayout) view.findViewById(R.id.self_introduction_layout);
        commentDivider = view.findViewById(R.id.comment_layout_divider);
        commentLayout = (LinearLayout) view.findViewById(R.id.comment_layout);
        verifyLayout = (LinearLayout) view.findViewById(R.id.verify_layout);
        houseCountLayout = (LinearLayout) view.findViewById(R.id.house_count_layout);

        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        interestGrid = (FlowGridView) view.findViewById(R.id.intrest_gv);
        houseListView = (ListView) view.findViewById(R.id.lv_user_house);
        progressPercentText = (TextView) view.findViewById(R.id.progress_percent);
        helpImage = (ImageView) view.findViewById(R.id.set_user_info_help);
        backImage = (ImageView) view.findViewById(R.id.action_bar_back);

        receiveRateText = (TextView) view.findViewById(R.id.tv_rate_receive);
        recoveryRateText = (TextView) view.findViewById(R.id.tv_rate_recovery);

        interestEmptyText = (TextView) view.findViewById(R.id.interest_empty);

        graduateSchoolNameText = (TextView) view.findViewById(R.id.graduate_school_name);
        selfIntroText = (TextView) view.findViewById(R.id.tv_self_introduction);
        commentsCountText = (TextView) view.findViewById(R.id.tv_comments_count);
        commentUserName = (TextView) view.findViewById(R.id.tv_comment_user_name);
        commentDate = (TextView) view.findViewById(R.id.tv_comment_date);
        commentDescription = (TextView) view.findViewById(R.id.tv_comment_description);
        commentEmpty = (TextView) view.findViewById(R.id.comment_empty);
        allCommentsButton = (TextView) view.findViewById(R.id.bt_all_comments);

        verifyMobileText = (TextView) view.findViewById(R.id.tv_verify_mobile);
        verifyIdcardText = (TextView) view.findViewById(R.id.tv_verify_idcard);
        verifyZhimaText = (TextView) view.findViewById(R.id.tv_verify_zhima);
        zhimaScoreText = (TextView) view.findViewById(R.id.tv_zhimaxinyong);
        houseCountText = (TextView) view.findViewById(R.id.tv_house_count);
        actionBarShadow = (ImageView) view.findViewById(R.id.action_bar_shadow);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        nameRightIcon = (ImageView) view.findViewById(R.id.name_right_icon);
        professionRightIcon = (ImageView) view.findViewById(R.id.profession_right_icon);
        professionText = (TextView) view.findViewById(R.id.tv_profession);
        cityNameText = (TextView) view.findViewById(R.id.tv_city_name);
        editSelfIntroText = (TextView) view.findViewById(R.id.tv_user_set_self_introduction);
        editInfoText = (TextView) view.findViewById(R.id.tv_user_info_edit);

        setInterestLabelText = (TextView) view.findViewById(R.id.tv_user_set_interest_lable);
        setGraduateSchoolText = (TextView) view.findViewById(R.id.tv_user_set_graduate_school);
        scrollContent = (ObservalScrollView) view.findViewById(R.id.scroll_content);
        portraitBg = (RelativeLayout) view.findViewById(R.id.portrait_bg);
        zhimaLayout = (RelativeLayout) view.findViewById(R.id.fl_zhimaxinyong);
        rateDivider = view.findViewById(R.id.rate_divider);
        backTitleLayout = (LinearLayout) view.findViewById(R.id.backtitle);

        // touchListener is a field initialized at construction, so it is already non-null here
        // even though it is declared further down.
        scrollContent.setOnTouchListener(touchListener);
        bindScrollView(scrollContent);


        // Registers this fragment so that reaching the bottom of the scroll view calls
        // onScrollBottom, which loads the next house page.
        scrollContent.setScanScrollChangedListener(this);


        // The footer is inflated with a null parent and added before setAdapter, the order that
        // ListView on older platform versions requires for footers.
        View footerView = View.inflate(getContext(), R.layout.view_footer, null);
        footerHintText = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.xlistview_footer_progressbar);
        houseListView.addFooterView(footerView);
        houseAdapter = new HouseItemAdapter(getActivity());
        houseAdapter.setItems(houseItems);
        houseListView.setAdapter(houseAdapter);
    }

    /**
     * Returns early when the fragment is detached, because every branch needs the activity.
     * Request codes 0 and 1 match the cases handled in onActivityResult.
     */
    public void onClick(View v) {
        if (getActivity() == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.action_bar_back:
                getActivity().finish();
                break;
            case R.id.tv_user_info_edit:
                Intent intent = new Intent(getActivity(), ActivityMeUserInfoEdit_.class);
                startActivityForResult(intent, 0);
                break;

            case R.id.tv_user_set_interest_lable:
                startActivityForResult(new Intent(getActivity(), IntrestSelectActivity.class), 1);
                break;

            case R.id.tv_user_set_graduate_school:
                // Passes user.school unchanged, which assumes loadUser has already set user.
                WebPageLauncher.startInfoEdit(this, 1, 702, user.school, getString(R.string.school), getString(R.string.finish), 2, 25, 50, "");
                break;

            case R.id.tv_user_set_self_introduction:
                // An empty or null resume is replaced by "" before being passed to the editor.
                WebPageLauncher.startInfoEdit(this, 1, 600, TextUtil.isEmpty(user.resume) ? "" : user.resume, getString(R.string.preson_introduce), getString(R.string.crop__done), 5, 10, 100, "");
                break;

            case R.id.bt_all_comments:
                 // 进入全部评论页面
                CommentNativeFragment CommentAllFragment = new CommentNativeFragment();
                Bundle bundle1 = new Bundle();
                // Passes the comment list exactly as loadComments left it, including null if the
                // fetch failed.
                bundle1.putSerializable("beanCommentList", (Serializable) this.comments);
                bundle1.putString("type", "user");
                bundle1.putSerializable("wantFinishActivityClassList", finishActivityClasses);
                CommentAllFragment.setArguments(bundle1);
                ((FragmentSwitcher) getActivity()).showFragment(CommentAllFragment);

                break;
            default:
                break;
        }

    }

    /**
     * Performs network calls, so it must run off the main thread. It returns false and posts
     * message 17 with error text whenever no user is obtained, and posts 16 on success.
     */
    boolean loadUser() {
        boolean res = true;
        if (NetworkUtil.isNetworkAvailable()) {
            UserApi userApi = new UserApi();
            if (role == 0) {
                // Role 0 does not use the call's return value. It reads the user from
                // AppConfig.currentUser right after the call.
                userApi.fetchUserInfo(1);
                user = AppConfig.currentUser;
            } else {
                HomeApi api = new HomeApi();
                user = api.fetchUser(userId);
            }
            if (user != null) {
                Message.obtain(handler, 16).sendToTarget();

            } else {
                // The error text comes from userApi in both roles, including role 1, where HomeApi
                // did the fetch.
                Message.obtain(handler, 17, userApi.getErrorMessage()).sendToTarget();
                res = false;
            }
        } else {
            Message.obtain(handler, 17, getString(R.string.no_network)).sendToTarget();
            res = false;
        }
        return res;
    }

    /**
     * Writes to views, so it must run on the main thread, and it needs user to be non-null.
     */
    void bindUserInfo() {

        if (TextUtils.isEmpty(user.faceUrl)) {

            userHeadImage.setImageResource(R.drawable.pic_default_header);
            // Both Exception and Error, which includes OutOfMemoryError during decode or blur, are
            // swallowed. A failure therefore leaves the portrait background unchanged.
            try {

                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pic_default_header);
                Bitmap blurBitmap = BlurUtil.blur(bitmap, 80);
                bitmap.recycle();
                portraitBg.setBackgroundDrawable(new BitmapDrawable(blurBitmap));
            } catch (Exception ignored) {
            } catch (Error ignored) {
            }
        } else {
            // With a face URL, the large image loads asynchronously and the listener handles the
            // result.
            ImageLoaderUtil.displayImage(user.composeUserHeadUrl("large"), userHeadImage, R.drawable.pic_default_header, new UserDetailImageLoadListener(this));
        }

        nameText.setText(user.nickName);
        // Sex 1 gives the boy icon and 2 the girl icon. Any other value leaves sexResid at 0, and
        // setImageResource(0) clears the icon.
        int sexResid = 0;
        if (user.sex == 1) {
            sexResid = R.drawable.icon_boy;
        } else if (user.sex == 2) {
            sexResid = R.drawable.icon_girl;
        }
        if (sexResid != 0) {
            nameRightIcon.setImageResource(sexResid);
        } else {
            nameRightIcon.setImageResource(0);
        }

        if (TextUtil.isEmptyOrUnset(user.profession)) {
            if (role == 0) {
                professionText.setVisibility(View.VISIBLE);
                professionText.setText(R.string.input_profession_tips);
            } else {
                professionText.setVisibility(View.GONE);
            }
        } else {
            professionText.setText(user.profession);
            // The icon next to the profession appears only when cancelLink is 0. Any other value
            // clears it.
            if (user.cancelLink == 0) {
                professionRightIcon.setImageResource(R.drawable.maimai_icon);
            } else {
                professionRightIcon.setImageResource(0);
            }
        }

        // A countryId of 0 is treated as no location. Role 0 shows a prompt and other roles hide
        // the line.
        if (user.countryId == 0) {
            if (role == 0) {
                cityNameText.setVisibility(View.VISIBLE);
                cityNameText.setText(R.string.complete_self_info);
            } else {
                cityNameText.setVisibility(View.GONE);
            }
        } else {
            // Unset city and province names become "" so they do not appear in the joined text.
            // For example, country "A", no province and city "B" gives "A  B", with two spaces.
            if (TextUtil.isEmptyOrUnset(user.cityName)) {
                user.cityName = "";
            }
            if (TextUtil.isEmptyOrUnset(user.provinceName)) {
                user.provinceName = "";
            }
            cityNameText.setText(user.countryName + " " + user.provinceName + " " + user.cityName);
        }
        // Also writes the full location whenever a city name is set, including when countryId is
        // 0, which replaces the prompt text set above.
        if (!TextUtil.isEmptyOrUnset(user.cityName)) {
            cityNameText.setText(user.countryName + " " + user.provinceName + " " + user.cityName);
        }

        if (role == 0) {
            // Only the own profile shows completion. A percent of 60 sets the bar to 60 and the
            // text to "60%".
            progressBar.setProgress(user.percent);
            progressPercentText.setText(user.percent + "%");

        }

        // The rate is treated as a fraction: it is multiplied by 100 before NumberRounding.round,
        // and "%" is appended. Zero or negative values hide the row.
        if (user != null && !(user.receiveRate <= 0)) {
            rateDivider.setVisibility(View.VISIBLE);
            rateLayout.setVisibility(View.VISIBLE);
            receiveRateText.setText(NumberRounding.round(user.receiveRate * 100) + "%");
        } else {
            rateLayout.setVisibility(View.GONE);
            rateDivider.setVisibility(View.GONE);
        }

        // This check runs after the receive-rate check and sets the same layout and divider, so
        // it hides them only when neither rate is positive.
        if (user != null && !(user.recoveryRate <= 0)) {
            rateDivider.setVisibility(View.VISIBLE);
            rateLayout.setVisibility(View.VISIBLE);
            recoveryRateText.setText(NumberRounding.round(user.recoveryRate * 100) + "%");
        } else if (user == null || user.receiveRate <= 0) {
            rateLayout.setVisibility(View.GONE);
            rateDivider.setVisibility(View.GONE);
        }

        // Interests are a comma-separated string, so "a,b" yields two grid items. Only the name
        // field comes from the string, and the other constructor arguments are fixed at "0".
        if (TextUtil.isEmpty(user.interest)) {
            interestEmptyText.setVisibility(View.VISIBLE);
            interestGrid.setVisibility(View.GONE);
            if (role == 0) {
                interestEmptyText.setText(R.string.insterest_tips_0);
                setInterestLabelText.setVisibility(View.VISIBLE);
            } else {
                interestEmptyText.setText(R.string.insterest_tips);
            }
        } else {
            interestEmptyText.setVisibility(View.GONE);
            setInterestLabelText.setVisibility(View.GONE);
            interestGrid.setVisibility(View.VISIBLE);
            // String.split keeps empty entries between commas but drops trailing ones, so "a,,b"
            // gives three items and "a,b," gives two.
            String[] interestStrs = user.interest.split(",");
            List<Interest> list = new ArrayList<>(interestStrs.length);
            for (String s : interestStrs) {
                Interest interest = new Interest("0", s, "0", "0");
                list.add(interest);
            }
            InterestAdapter interestAdapter = new InterestAdapter(getActivity(), list, 0);
            interestAdapter.setClickable(false);
            interestAdapter.setDefaultBackground((int) 0xFFF9F9F9);
            // the adapter is attached to the grid by the handler a little later
            Message msg = new Message();
            msg.obj = interestAdapter;
            msg.what = 20;
            // Message 20 carries the adapter, with a 100 ms delay. onDetach removes it if it has
            // not yet been delivered.
            this.handler.sendMessageDelayed(msg, 100);
        }
        if (TextUtil.isEmpty(user.school)) {
            // Another user's profile hides the whole school section when it is empty. The own
            // profile shows a grey prompt and the set link instead.
            if (role == 1) {
                graduateSchoolLayout.setVisibility(View.GONE);
            } else {
                graduateSchoolNameText.setVisibility(View.VISIBLE);
                graduateSchoolNameText.setTextColor(0xFF828488);
                graduateSchoolNameText.setText(R.string.setgraduate_school_tips);
                setGraduateSchoolText.setVisibility(View.VISIBLE);
            }
        } else {
            graduateSchoolNameText.setVisibility(View.VISIBLE);
            setGraduateSchoolText.setVisibility(View.GONE);
            graduateSchoolNameText.setText(user.school);
            graduateSchoolNameText.setTextColor(0xFF333333);

        }
        // A filled resume is shown dark and left-aligned, and its edit link is hidden. An empty
        // one gets grey, centered hint text that differs by role.
        if (!TextUtil.isEmpty(user.resume)) {
            selfIntroText.setTextColor(0xFF333333);
            selfIntroText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            selfIntroText.setText(user.resume);
            editSelfIntroText.setVisibility(View.GONE);
        } else {
            selfIntroText.setTextColor(0xFF828488);
            selfIntroText.setGravity(Gravity.CENTER);
            if(role == 1){
                selfIntroText.setText(R.string.self_introduction_tips);
            }else{
                selfIntroText.setText(R.string.setself_introduction_tips);
            }

        }
        // The score row appears only for a positive score.
        if (user.zmxy_score > 0) {

            zhimaScoreText.setText(user.zmxy_score + "");
            zhimaLayout.setVisibility(View.VISIBLE);
        } else {

            zhimaLayout.setVisibility(View.GONE);
        }
        // The phone entry is shown as verified unconditionally, without reading any user field.
        verifyMobileText.setText(R.string.has_auth);
        verifyMobileText.setTextColor(getResources().getColor(R.color.text_01aa9a));
        phoneVerifyIcon.setImageResource(R.drawable.ic_at_hm_filled_on);
        // Only certStatus 2 counts as verified for the ID card. Every other value shows the
        // not-verified state.
        if (user.certStatus == 2) {
            verifyIdcardText.setText(R.string.has_auth);
            verifyIdcardText.setTextColor(getResources().getColor(R.color.text_01aa9a));
            idcardVerifyIcon.setImageResource(R.drawable.ic_at_hm_filled_on);
        } else {
            verifyIdcardText.setText(R.string.has_not_auth);
            verifyIdcardText.setTextColor(getResources().getColor(R.color.hui_text));
            idcardVerifyIcon.setImageResource(R.drawable.ic_at_hm_filled_off);
        }
        // Only zmxy_status 1 counts as verified.
        if (user.zmxy_status == 1) {
            verifyZhimaText.setText(R.string.has_auth);
            verifyZhimaText.setTextColor(getResources().getColor(R.color.text_01aa9a));
            zhimaVerifyIcon.setImageResource(R.drawable.ic_at_hm_filled_on);
        } else {
            verifyZhimaText.setText(R.string.has_not_auth);
            verifyZhimaText.setTextColor(getResources().getColor(R.color.hui_text));
            zhimaVerifyIcon.setImageResource(R.drawable.ic_at_hm_filled_off);
        }

    }

    /**
     * Runs on a worker thread and needs user._id from a successful loadUser. It posts message 18
     * whether or not the fetch succeeded.
     */
    void loadComments() {
        CommentApi api = new CommentApi(1);
        boolean success = api.getCommentListByOwnerId(user._id);
        if (success) {
            comments = api.commentList;
        } else {
            comments = null;
        }
        Message.obtain(handler, 18).sendToTarget();
    }

    /**
     * Shows the total count and a preview of only the first comment in the list.
     */
    void bindComments() {

        int count = comments.size();
        commentsCountText.setText(getString(R.string.receive_x_comments, count));
        if (count > 0) {
            commentLayout.setVisibility(View.VISIBLE);
            commentDivider.setVisibility(View.VISIBLE);
            commentEmpty.setVisibility(View.GONE);
            // Previews comments.get(0), so the preview shows whatever order the API returned.
            ImageLoaderUtil.displayImage(
                    comments.get(0).composeUserFaceUrl("medium"),
                    commentUserHead,
                    R.drawable.pic_default_header);

            commentUserName.setText(comments.get(0).userNickName);
            commentDate.setText(DateUtils.formatDate(comments.get(0).createdAt));
            commentDescription.setText(comments.get(0).content);
            allCommentsButton.setVisibility(View.VISIBLE);
        } else {
            commentLayout.setVisibility(View.GONE);
            commentDivider.setVisibility(View.GONE);
            commentEmpty.setVisibility(View.VISIBLE);
            commentUserName.setVisibility(View.GONE);
            commentUserHead.setVisibility(View.GONE);
            commentDate.setVisibility(View.GONE);
            commentDescription.setVisibility(View.GONE);
            allCommentsButton.setVisibility(View.GONE);
        }



    }

    /**
     * Runs on a worker thread and needs user. For example, with 12 houses and pageSize 5, pages 0,
     * 1 and 2 return 5, 5 and 2 items and each advances pageIndex. Page 3 returns 0, which clears
     * hasMoreHouses.
     */
    void loadHouses() {
        HouseApi api = new HouseApi(3);
        boolean success = api.loadHouseListByUser(user._id, 1, CurrencyUtil.getCurrency(), pageIndex, pageSize);
        if (success) {
            houseTotal = api.houseCount;
            // houseItems is read before bindHouses appends this page, so the size compared with
            // houseTotal counts only earlier pages. A failed request changes neither flag nor
            // page, so the next bottom scroll retries the same page.
            hasMoreHouses = !((api.houseList.size() <= 0) || (houseItems.size() > houseTotal));
            if (hasMoreHouses) {
                pageIndex++;
            }
        }

        // arg1 carries the outcome, 0 for success and -1 for failure, and obj carries the page
        // list.
        Message msg = Message.obtain(handler, 19, success ? 0 : -1, 0, api.houseList);
        msg.sendToTarget();
    }

    /**
     * Must run on the main thread, because it mutates the list the adapter reads and then notifies
     * it.
     */
    void bindHouses(boolean success, List<BeanHouseItem> houses) {

            houseCountText.setText(getString(R.string.x_house, houseTotal));
            if (success) {
                // A total of 0 hides both the count and the list. Otherwise the page is appended
                // to the shared list.
                if(houseTotal == 0){
                    houseCountText.setVisibility(View.GONE);
                    houseListView.setVisibility(View.GONE);
                }else{
                    houseItems.addAll(houses);
                    houseAdapter.notifyDataSetChanged();
                }
                footerProgress.setVisibility(View.GONE);
                footerHintText.setVisibility(View.VISIBLE);
                // The "no more" text is set only when paging has ended. Otherwise the footer hint
                // keeps whatever text it already has.
                if (!hasMoreHouses){
                    footerHintText.setText(getString(R.string.noMore));
                }
            } else {
                footerHintText.setText(R.string.load_failed);
                footerProgress.setVisibility(View.GONE);
                footerHintText.setVisibility(View.VISIBLE);

           }
        // Cleared on both success and failure so onScrollBottom can start the next fetch or a
        // retry.
        loading = false;

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 comes from interest selection and request 0 from profile editing. Both reload
        // only on RESULT_OK.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            loadData();
        } else if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // After a profile edit, the host activity also reports RESULT_OK to whoever started
            // it.
            getActivity().setResult(Activity.RESULT_OK);
            loadData();
        }
    }

    int scrollOffset = 0;
    //Title的透明渐变
    void updateTitleBar(int scrollY) {

        // The threshold is 150dp converted to pixels. For example, at density 2 it is 300 px, so
        // scrolling from 100 to 500 animates to opaque once, and further scrolling starts no new
        // animation.
        if (scrollY <= NetworkUtil.dpToPx(150.0F)) {
            if (!titleTransparent) {
                ObjectAnimator anim = ObjectAnimator.ofInt(backTitleLayout, "backgroundColor", 0xFFFFFFFF, 0x00FFFFFF);
                // ArgbEvaluator interpolates each color channel separately. Without it the packed
                // ints would be interpolated as plain numbers, producing wrong intermediate
                // colors.
                anim.setEvaluator(new ArgbEvaluator());
                anim.setDuration(300).start();
                titleTransparent = true;
                titleOpaque = false;
                backImage.setBackgroundResource(R.drawable.whiteback);
                actionBarShadow.setVisibility(View.GONE);
            }
        } else {
            if (!titleOpaque) {

                ObjectAnimator anim = ObjectAnimator.ofInt(backTitleLayout, "backgroundColor", 0x00FFFFFF, 0xFFFFFFFF);
                anim.setEvaluator(new ArgbEvaluator());
                anim.setDuration(300).start();
                titleTransparent = false;
                titleOpaque = true;
                backImage.setBackgroundResource(R.drawable.black_back);
                actionBarShadow.setVisibility(View.VISIBLE);
            }
        }

    }

    private View.OnTouchListener touchListener = new UserDetailScrollTouchListener(this);

    @Override
    public void onScrollTop() {

    }

    @Override
    public void onScrollBottom() {
        // The loading check stops repeated bottom events from starting overlapping fetches. The
        // flag is set before the task is submitted, and bindHouses clears it.
        if (loading) {
            return;
        }
        if (hasMoreHouses) {

            loading = true;
            footerProgress.setVisibility(View.VISIBLE);
            footerHintText.setVisibility(View.VISIBLE);

            // The task runs on a new executor, which replaces the stored one.
            Runnable runnable = new DetailRefreshTask(this);
            executor = CurrencyUtil.runAsync(runnable);
        }

    }


    /**
     * Created at construction with a reference to this fragment. It is the target for message
     * codes 16 to 19 from the worker methods and for the delayed message 20 from bindUserInfo.
     */
    Handler handler = new UserDetailHandler(this);
}
