/*
 * Screen for rating and commenting on an order, in one of two modes chosen by roleOwner: with 2 it
 * shows five rating bars plus a photo grid, with 1 it shows three rating bars and no photos.
 * initViews sets up the chosen mode once views are bound; rating listeners keep the role-2 scores
 * in fields, while role-1 scores are read from the bars at submit time. submit checks network,
 * text and scores, then hands off to a background submission whose outcome comes back through
 * onCommentResult on the UI thread. Photos upload in the background and are inserted just before a
 * trailing add tile in the grid adapter.
 */
package com.lanberio.home.activity.order;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.activity.order.adapter.CommentPhotoAdapter;
import com.lanberio.home.api.CommentApi;
import com.lanberio.home.api.UploadApi;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.bean.BeanOrder;
import com.lanberio.home.bean.CommentPicture;
import com.lanberio.home.state.CacheManager;
import com.lanberio.home.common.DialogUtil;
import com.lanberio.home.common.MultiScroll2;
import com.lanberio.home.common.crop.ImageCropper;
import com.lanberio.home.common.dynamicGrid.DynamicGridView;
import com.lanberio.home.chat.WebPageLauncher;
import com.lanberio.home.util.ImageLoaderUtil;
import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.ToastUtil;
import com.lanberio.home.util.LogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 评价界面
 */
@EActivity(R.layout.activity_order_comment)
public class ActivityOrderComment extends BaseActivity implements CommentPhotoAdapter.PhotoActionListener {

    public static final String TAG = "ActivityOrderComment";
    /**
     * Request code whose result carries a list of file paths under select_result, handled in
     * onActivityResult.
     */
    public static final int REQUEST_IMAGE = 7468;
    /**
     * Photo limit; getRemainHint subtracts the photos already in the adapter from it.
     */
    public static final int MAX_RESIDUE_PIC_NUMBER = 6;

    @Extra
    BeanOrder order;
    @Extra
    int ownerId;
    @Extra
    int houseId;
    @Extra
    int orderId;
    @Extra
    int userId;
    @Extra
    String houseTitle;
    @Extra
    String nickName;
    @Extra
    String houseImageUrl;
    @Extra
    boolean startList; // 是否在列表中启动的当前Activity，由列表启动的从homestay中进入时需要加载homestay页面，否则直接返回。
    @Extra
    int tab; // 如果返回列表，哪个tab页面
    @Extra
    BeanHouseV2 houseInfo;

    /**
     * 1 or 2 selects the rating mode; any other value, including 0 when the extra is absent, shows
     * neither layout and makes submit do nothing after the text check.
     */
    @Extra
    int roleOwner;

    @ViewById
    RatingBar ratingSanitation;
    @ViewById
    RatingBar ratingSafety;
    @ViewById
    RatingBar ratingConsistency;
    @ViewById
    RatingBar ratingTrafficPosition;
    @ViewById
    RatingBar ratingBestBuy;
    @ViewById
    RatingBar ratingClean;
    @ViewById
    RatingBar ratingCommunicate;
    @ViewById
    RatingBar ratingRule;
    @ViewById
    EditText editComment;
    @ViewById
    LinearLayout userRatingLayout;
    @ViewById
    LinearLayout ownerRatingLayout;
    @ViewById
    DynamicGridView photoGrid;
    @ViewById
    MultiScroll2 scrollView;
    @ViewById
    TextView rankText;

    /**
     * Role-2 scores as whole numbers, written only by RatingChangeListener; each stays 0 until its
     * bar changes.
     */
    private int sanitationScore;
    private int safetyScore;
    private int consistencyScore;
    private int trafficScore;
    private int bestBuyScore;

    /**
     * Role-1 scores, read from the bars inside submit.
     */
    private int cleanScore;
    private int communicateScore;
    private int ruleScore;

    private String commentText;

    /**
     * The add tile, a CommentPicture with isAdd set, placed last in the adapter; the picture loops
     * below treat the last item as this tile.
     */
    CommentPicture addPicture;
    CommentPhotoAdapter pictureAdapter;
    public ArrayList<CommentPicture> pictures;
    /**
     * Recomputed by getRemainHint; starts at the full limit.
     */
    public int remainPicCount = MAX_RESIDUE_PIC_NUMBER;

    private Dialog picDialog;

    @Override
    public void finish() {
        //返回列表
        if (startList) {
            // Cleared before launching so a second finish call does not open the list again;
            // onCommentResult can call finish twice for role 1.
            startList = false;
            // Returns to the order list with the role and tab; onCommentResult sets tab to 11 or 9
            // before this can run.
            Intent intent = new Intent(this, ActivityOrderOwner.class);
            intent.putExtra("userRole", roleOwner);
            intent.putExtra("tab", tab);
            intent.putExtra("startHome", true);
            startActivity(intent);
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // In edit mode the first back press only leaves edit mode; the next one finishes.
        if (photoGrid.isEditMode()) {
            //图片去掉删除别表
            photoGrid.stopEditMode();
        } else {
            finish();
        }
    }

    /**
     * Built when the activity is constructed, so it exists before initViews hands it to the title
     * bar.
     */
    private BaseLayout.BaseLayoutCallback actionListener = new CommentTitleBarListener(this);

    /**
     * Checks run in order: network, then non-empty text, then role-specific scores. Each failure
     * shows its own toast and stops.
     */
    void submit() {
        commentText = editComment.getText().toString();
        if (NetworkUtil.isNetworkAvailable()) {
            if (!TextUtils.isEmpty(commentText)) {
                if (roleOwner == 2) {
                    //房客评价
                    if (photoGrid.isEditMode()) {
                        photoGrid.stopEditMode();
                    } else {
                        // Any score still at 0 blocks submission; since scores are truncated, a
                        // bar at 0.5 also counts as 0.
                        if (sanitationScore > 0 && safetyScore > 0 && consistencyScore > 0 && trafficScore > 0 && bestBuyScore > 0) {
                            submitCommentWithPictures();
                        } else {
                            ToastUtil.showTextToast(ActivityOrderComment.this, getString(R.string.please_mark_score));
                        }
                    }
                } else if (roleOwner == 1) {
                    //房东评价
                    cleanScore = (int) ratingClean.getRating();
                    communicateScore = (int) ratingCommunicate.getRating();
                    ruleScore = (int) ratingRule.getRating();
                    if (cleanScore > 0 && communicateScore > 0 && ruleScore > 0) {
                        submitComment();
                    } else {
                        ToastUtil.showTextToast(ActivityOrderComment.this, getString(R.string.please_mark_score));
                    }
                }
            } else {
                ToastUtil.showToast(ActivityOrderComment.this, R.string.say_feel);
            }
        } else {
            ToastUtil.showToast(ActivityOrderComment.this, R.string.no_network);
        }
    }

    @Background
    void submitComment() {
        // Runs on a background thread; the boolean reply is passed on with no picture list.
        CommentApi commentApi = new CommentApi(0);
        boolean result = commentApi.addOwnerComment(houseId, userId, ownerId, orderId, cleanScore, communicateScore, ruleScore, commentText);
        if (result) {
            onCommentResult(true, null);
        } else {
            onCommentResult(false, null);
        }
    }

    @Background
    void submitCommentWithPictures() {
        // 开启指示小圆球
        showLoading();
        CommentApi commentApi = new CommentApi(0);
        // Copies every item except the last, the add tile, and sets rank to its position: for
        // items [a, b, add], a gets rank 0 and b rank 1.
        List<Object> pictureList = pictureAdapter.getItems();
        ArrayList<CommentPicture> outputList = new ArrayList<>();
        for (int index = 0; index < pictureList.size() - 1; index++) {
            CommentPicture commentPicture = (CommentPicture) pictureList.get(index);
            // rank is written into the adapter's own items, not into copies.
            commentPicture.rank = index;
            outputList.add(commentPicture);
        }
        boolean result = commentApi.addComment(houseId, userId, ownerId, orderId, sanitationScore, safetyScore, consistencyScore, trafficScore, bestBuyScore, commentText, outputList);
        if (result) {
            // The order-list cache is cleared here and again in onCommentResult.
            CacheManager.getInstance().clear();
            onCommentResult(true, outputList);
        } else {
            onCommentResult(false, null);
        }
        // 关闭指示小圆球
        hideLoading();
    }

    @UiThread
    void onCommentResult(boolean isSuccess, ArrayList<CommentPicture> pictures) {
        if (isSuccess) {
            ToastUtil.showToast(ActivityOrderComment.this, R.string.comment_succ);
            if (roleOwner == 2) {
                // 进入homestay订单界面
                tab = 11;
                WebPageLauncher.startCommentShare(this, orderId, 0, startList ? getClass() : null);
            } else if (roleOwner == 1) {
                tab = 9;
                finish();
            }
            // 清除订单列表缓存
            CacheManager.getInstance().clear();
            // For role 2 with startList the activity stays open, keeping tab 11 for the list
            // opened by a later finish.
            if (!startList) {
                finish();
            }
        } else {
            ToastUtil.showToast(ActivityOrderComment.this, R.string.comment_failed);
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        // The layout goes through BaseActivity's setContentLayout instead of the plain framework
        // call.
        super.setContentLayout(layoutResId, 3);
    }

    @AfterViews
    void initViews() {
        setBackVisible(false);
        setTitleText(getString(R.string.edit_comment));
        setRightButton(getString(R.string.submit), -1, -1);
        setTitleBarCallback(actionListener);
        // Hidden until a multi-photo selection returns in onActivityResult.
        rankText.setVisibility(View.GONE);
        if (roleOwner == 1) {
            ownerRatingLayout.setVisibility(View.VISIBLE);
            userRatingLayout.setVisibility(View.GONE);
            editComment.setHint(getString(R.string.comment_hint1));
        } else if (roleOwner == 2) {
            ownerRatingLayout.setVisibility(View.GONE);
            userRatingLayout.setVisibility(View.VISIBLE);
            editComment.setHint(getString(R.string.comment_hint));
            // Each listener gets the flag matching its bar, so a change updates only that bar's
            // score field.
            ratingSanitation.setOnRatingBarChangeListener(new RatingChangeListener(1));
            ratingSafety.setOnRatingBarChangeListener(new RatingChangeListener(2));
            ratingConsistency.setOnRatingBarChangeListener(new RatingChangeListener(3));
            ratingTrafficPosition.setOnRatingBarChangeListener(new RatingChangeListener(4));
            ratingBestBuy.setOnRatingBarChangeListener(new RatingChangeListener(5));

            // The list starts with only the add tile, so the adapter count is 1 while no photos
            // are chosen.
            pictures = new ArrayList<>();
            addPicture = new CommentPicture();
            addPicture.isAdd = true;
            pictures.add(addPicture);

            pictureAdapter = new CommentPhotoAdapter(this, pictures, 4);
            photoGrid.setIsExpand(true); // 重要！配合scrollview，不需要GridView自己内部滚动
            photoGrid.setAdapter(pictureAdapter);

            photoGrid.setOnEditModeChangeListener(new CommentEditModeListener(this));
            photoGrid.setOnDragListener(new CommentGridListener(this));

            photoGrid.setOnItemLongClickListener(new CommentPictureLongClickListener(this));
            photoGrid.setOnItemClickListener(new CommentPictureClickListener(this));
            // dialogClickListener is set by a field initializer, so it is already non-null when
            // the dialog is built here.
            picDialog = DialogUtil.createListDialog(this, R.array.select_pic, dialogClickListener);

            // Called only to set remainPicCount; the returned text is discarded.
            getRemainHint();
        }
    }

    /**
     * Maps a flag from 1 to 5 to one of the five role-2 score fields; any other flag changes
     * nothing. fromUser is ignored, so changes made in code count too.
     */
    class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

        public static final int FLAG_RATING_BAR_SANITATION = 1;
        public static final int FLAG_RATING_BAR_SAFETY = 2;
        public static final int FLAG_RATING_BAR_CONSISTENCY = 3;
        public static final int FLAG_RATING_BAR_TRAFFIC_POSITION = 4;
        public static final int FLAG_RATING_BAR_BEST_BUY = 5;

        private int flag;

        RatingChangeListener(int flag) {
            this.flag = flag;
        }

        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            switch (flag) {
                case FLAG_RATING_BAR_SANITATION:
                    ActivityOrderComment.this.sanitationScore = (int) rating;
                    break;
                case FLAG_RATING_BAR_SAFETY:
                    ActivityOrderComment.this.safetyScore = (int) rating;
                    break;
                case FLAG_RATING_BAR_CONSISTENCY:
                    ActivityOrderComment.this.consistencyScore = (int) rating;
                    break;
                case FLAG_RATING_BAR_TRAFFIC_POSITION:
                    ActivityOrderComment.this.trafficScore = (int) rating;
                    break;
                case FLAG_RATING_BAR_BEST_BUY:
                    ActivityOrderComment.this.bestBuyScore = (int) rating;
                    break;
            }
        }
    }

    @Click
    void onPhotoClick() {
        if (photoGrid.isEditMode()) {
            photoGrid.stopEditMode();
        } else {
            photoGrid.startEditMode();
        }
    }

    private DialogInterface.OnClickListener dialogClickListener = new CommentPhotoDialogListener(this);

    void showPicDialog() {
        // The title is refreshed on every show so it reflects the current photo count.
        picDialog.setTitle(getRemainHint());
        picDialog.show();
    }

    String getRemainHint() {
        // With photos a and b plus the add tile, count is 3, giving 6 - 3 + 1 = 4 remaining; with
        // only the add tile the result is 6.
        remainPicCount = MAX_RESIDUE_PIC_NUMBER - pictureAdapter.getCount() + 1; // 指定数量--已选择数量--添加按钮位置空一个
        return getString(R.string.upload_x_photo_remain, remainPicCount);
    }

    @Background
    protected void uploadPicture(Uri sourceUri) {
        // 开启指示小圆球
        showLoading();
        HashMap pictureInfo = uploadImage(sourceUri);
        ArrayList<HashMap> pictures = new ArrayList<>();
        if (pictureInfo != null) {
            String pn = (String) pictureInfo.get("pn");
            String url = (String) pictureInfo.get("url");
            if (!TextUtils.isEmpty(pn) && !TextUtils.isEmpty(url)) {
                pictures.add(pictureInfo);
                onUploadDone(pictures);
            }
        }
        // 关闭指示小圆球
        hideLoading();
    }

    @Background
    protected void uploadPictures(List<String> list) {
        // 开启指示小圆球
        showLoading();
        ArrayList<HashMap> pictures = new ArrayList<>();
        int error = 0;
        for (String path : list) {
            HashMap pictureInfo = uploadImage(Uri.fromFile(new File(path)));
            if (pictureInfo != null) {
                String pn = (String) pictureInfo.get("pn");
                String url = (String) pictureInfo.get("url");
                if (!TextUtils.isEmpty(pn) && !TextUtils.isEmpty(url)) {
                    pictures.add(pictureInfo);
                }
            } else {
                error++;
            }
        }
        // 弹出提示出错多少图片
        if (error > 0) {
            showUploadFailure(error);
        }
        // Called even when the list is empty, so onUploadResult always runs and shows its success
        // toast.
        onUploadDone(pictures);
        // 关闭指示小圆球
        hideLoading();
    }

    @UiThread
    void showUploadFailure(int error) {
        ToastUtil.showTextToast(ActivityOrderComment.this, getResources().getString(R.string.upload_img_faild, error));
    }

    /**
     * Compresses the image, rotates it by its EXIF orientation, saves it to options.outputFile,
     * then uploads it, returning the upload API's image info map. Returns null if any step fails.
     */
    protected HashMap uploadImage(Uri sourceUri) {
        ImageLoaderUtil.CompressOptions options = new ImageLoaderUtil.CompressOptions();
        options.sourceUri = sourceUri;
        Bitmap imageBitmap = ImageLoaderUtil.compressImage(this, options);
        if (imageBitmap != null) {
            String imagePath = ImageLoaderUtil.getFilePath(this, sourceUri);
            Bitmap newBitmap = ImageLoaderUtil.rotateBitmapByExif(imagePath, imageBitmap);
            if (newBitmap != null) {
                ImageLoaderUtil.saveBitmap(options, newBitmap);
                UploadApi uploadApi = new UploadApi();
                if (uploadApi.uploadImage(options.outputFile, AppConfig.tabHouse)) {
                    return (HashMap) uploadApi.getImageInfo();
                }
            }
        }
        return null;
    }

    protected void onUploadDone(List<HashMap> pictures) {
        // Always reports success; failures are reported by the callers themselves.
        onUploadResult(true, pictures);
    }

    @UiThread
    void onUploadResult(boolean isSuccess, List<HashMap> pictures) {
        if (isSuccess) {
            for (int index = 0; index < pictures.size(); index++) {
                if (pictures.get(index) != null) {
                    HashMap picture = pictures.get(index);
                    String pn = (String) picture.get("pn");
                    String url = (String) picture.get("url");
                    CommentPicture commentPicture = new CommentPicture();
                    commentPicture.pn = pn;
                    commentPicture.url = url;
                    // Inserting at count - 1 puts the photo just before the add tile: from [add]
                    // the first photo goes to index 0, the next to 1.
                    int index1 = pictureAdapter.getCount() - 1;
                    pictureAdapter.add(index1, commentPicture);
                    LogHelper.debug(TAG, "updateViewForUpload() size = " + pictureAdapter.getCount() + " commentPicture.url = " + commentPicture.url + " commentPicture.pn = " + commentPicture.pn);
                }
            }
            // A single refresh after the whole batch.
            pictureAdapter.notifyDataSetChanged();
            ToastUtil.showToast(ActivityOrderComment.this, R.string.upload_img_success);
        } else {
            ToastUtil.showToast(ActivityOrderComment.this, R.string.upload_img_failure);
        }
    }

    @Override
    public void onDeleteClick(int position) {
        Object commentPicture = pictureAdapter.getItem(position);
        pictureAdapter.remove(commentPicture);
        pictureAdapter.notifyDataSetChanged();
        Toast.makeText(ActivityOrderComment.this, R.string.delete_succ, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            // Results under request code 8908 take the image from ImageCropper's output URI, not
            // from data.
            if (requestCode == 8908) {
                Uri uri = ImageCropper.getOutputUri();
                uploadPicture(uri);
            } else if (requestCode == REQUEST_IMAGE) {
                rankText.setVisibility(View.VISIBLE);
                // Paths arrive as a string list under select_result.
                uploadPictures(data.getStringArrayListExtra("select_result"));
            }
        }
    }
}
