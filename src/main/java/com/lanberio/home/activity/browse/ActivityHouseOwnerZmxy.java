/*
 * Shows a host's credit profile screen. onCreate inflates the layout through showLayout, binds the
 * views, and reads the nickname, portrait, score hint, level and score from the intent. It then
 * feeds a CreditReport built by buildCreditModel into the SesameCreditPanel. The portrait is
 * loaded from a built URL when one is given, otherwise the default header drawable is shown.
 * onClick opens an explanatory text fragment through showDialog, which adds it over the content
 * view with an enter animation.
 */
package com.lanberio.home.activity.browse;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.fragment.CommonTextFragment;
import com.lanberio.home.activity.me.zmxy.CreditItem;
import com.lanberio.home.activity.me.zmxy.CreditReport;
import com.lanberio.home.activity.me.zmxy.SesameCreditPanel;
import com.lanberio.home.util.ImageLoaderUtil;
import com.lanberio.home.util.UrlBuilder;

import java.util.ArrayList;

public class ActivityHouseOwnerZmxy extends BaseActivity {

    private RelativeLayout portraitContainer;
    private ImageView headImage;
    private TextView nameView;
    private TextView hintView;

    private SesameCreditPanel creditPanel;

    private String nickname;
    private String portrait;
    private String scoreHint;
    private String level;
    private int score;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showLayout(R.layout.activity_house_owner_zmxy, 1);
        setTitle(getString(R.string.zmxy));

        portraitContainer = (RelativeLayout)findViewById(R.id.portrait_bg);
        headImage = (ImageView)findViewById(R.id.iv_user_head);
        nameView = (TextView)findViewById(R.id.tv_name);
        hintView = (TextView)findViewById(R.id.zmxy_hint);
        creditPanel = (SesameCreditPanel)findViewById(R.id.pannel);
        // The panel is linked to the portrait container before it receives any data.
        creditPanel.setRelateView(portraitContainer);

        nickname = getIntent().getStringExtra("nickname");
        portrait = getIntent().getStringExtra("portrait");
        scoreHint = getIntent().getStringExtra("score_hint");
        level = getIntent().getStringExtra("level");
        // A missing score extra becomes 0; a missing string extra stays null and is set as the
        // text as is.
        score = getIntent().getIntExtra("score", 0);

        // Built only after the extras are read, because buildCreditModel reads level and score.
        creditPanel.setDataModel(buildCreditModel());

        hintView.setText(scoreHint);
        nameView.setText(nickname);
        // TextUtils.isEmpty treats both null and an empty string as no portrait, so either case
        // falls back to the default drawable without a network load.
        if (!TextUtils.isEmpty(portrait)) {
            String portraitUrl = UrlBuilder.buildGetUrl("http://image.lodging.example/",
                    portrait, AppConfig.tabHome, "small");
            ImageLoaderUtil.displayImage(portraitUrl, headImage,
                    R.drawable.pic_default_header);
        } else {
            headImage.setImageResource(R.drawable.pic_default_header);
        }
    }

    /**
     * Each call builds a fresh fragment and bundle carrying a summary and a title string resource.
     */
    public void onClick(View v) {
        CommonTextFragment fragment = new CommonTextFragment();
        Bundle bundle = new Bundle();
        bundle.putString("summary", getString(R.string.whatszhima));
        bundle.putString("title", getString(R.string.zhima_def));
        fragment.setArguments(bundle);
        showDialog(fragment);
    }

    /**
     * The report takes the level string as its title and the intent score through setLevel. The
     * five items chain their bounds so that each item's setScoreMax equals the previous item's
     * setScoreValue: 350→550, 550→600, 600→650, 650→700 and 700→950.
     */
    private CreditReport buildCreditModel() {
        CreditReport model = new CreditReport();
        model.setReportTitle(this.level);
        model.setTotalScore(350);
        model.setReportStatus(950);
        model.setLevel(this.score);
        ArrayList<CreditItem> items = new ArrayList<CreditItem>();
        CreditItem item1 = new CreditItem();
        item1.setTitle(getString(R.string.zm_comment_less));
        item1.setScoreMax(350);
        item1.setScoreValue(550);
        items.add(item1);
        CreditItem item2 = new CreditItem();
        item2.setTitle(getString(R.string.zm_comment_middle));
        item2.setScoreMax(550);
        item2.setScoreValue(600);
        items.add(item2);
        CreditItem item3 = new CreditItem();
        item3.setTitle(getString(R.string.zm_comment_good));
        item3.setScoreMax(600);
        item3.setScoreValue(650);
        items.add(item3);
        CreditItem item4 = new CreditItem();
        item4.setTitle(getString(R.string.zm_comment_very_good));
        item4.setScoreMax(650);
        item4.setScoreValue(700);
        items.add(item4);
        CreditItem item5 = new CreditItem();
        item5.setTitle(getString(R.string.zm_comment_best));
        item5.setScoreMax(700);
        item5.setScoreValue(950);
        items.add(item5);

        model.setItems(items);
        return model;
    }
    
    @Override
    public void showDialog(DialogFragment fragment) {
    	super.showDialog(fragment);
    	// The fragment is added over android.R.id.content with an enter animation and no exit
    	// animation. commitAllowingStateLoss avoids an exception if the activity state is already
    	// saved, at the cost that this transaction may be lost on restore.
    	getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.browse_house_dialog_enter, 0).add(android.R.id.content, fragment).commitAllowingStateLoss();
    }

}
