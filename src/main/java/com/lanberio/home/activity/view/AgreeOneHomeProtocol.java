/*
 * Inflates a service-agreement link into this LinearLayout and opens the agreement page through
 * WebPageLauncher when the link is tapped. The label is drawn underlined and anti-aliased. Taps
 * are dropped while TimeUtil reports a fast repeat click, and the page address carries
 * ApiBase.buildSystemParams output as its systemParam query value.
 */
package com.lanberio.home.activity.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.api.ApiBase;
import com.lanberio.home.chat.WebPageLauncher;
import com.lanberio.home.util.TimeUtil;

public class AgreeOneHomeProtocol extends LinearLayout implements View.OnClickListener {


    public AgreeOneHomeProtocol(Context context) {
        this(context,null);
    }

    public AgreeOneHomeProtocol(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Both shorter constructors chain here, so setupView runs once per instance.
     */
    public AgreeOneHomeProtocol(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    private void setupView() {
        // attachToRoot true returns this layout itself, so the lookup below searches its newly
        // added children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.agree_onehone_protocol,this,true);
        TextView tv_agree = (TextView) view.findViewById(R.id.tv_service_lable);
        tv_agree.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_agree.getPaint().setAntiAlias(true);
        tv_agree.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if(!TimeUtil.isFastClick(v)){
            String url = AppConfig.WEB_BASE_URL + "sevicevsagreement/p_serviceAgreement?systemParam=" + ApiBase.buildSystemParams();
            // The page title comes from the service_law string resource.
            WebPageLauncher.startBrowseEvent(getContext(), url, getContext().getString(R.string.service_law), false);
        }
    }
}
