/*
 * Shows one profession, taken from the serializable "profession" extra, in a grid under a fixed
 * choose-skill title. Without an intent or that extra, the screen finishes and returns at once, so
 * no adapter is set. It uses the same layout as the profession list screen, but with a different
 * second argument to showLayout.
 */
package com.lanberio.home.activity.user;

import android.os.Bundle;
import android.widget.GridView;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.user.select.ProfessionGridAdapter;
import com.lanberio.home.bean.Profession;

public class ProfessionLableActivity extends BaseActivity
{
    Profession profession;
    
    GridView gridView;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        showLayout(R.layout.common_list_layout, 4);
        gridView = (GridView) findViewById(R.id.profession_gv);
        if (getIntent() == null
            || (profession =
                (Profession) getIntent().getSerializableExtra("profession")) == null)
        {
            finish();
            return;
        }
        setTitleText(getString(R.string.choose_skill));
        gridView.setAdapter(new ProfessionGridAdapter(this, profession, 536870911));
    }
}
