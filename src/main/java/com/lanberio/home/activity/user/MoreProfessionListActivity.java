/*
 * Shows one profession, passed as the serializable "profession" extra, in a grid titled with the
 * profession's name. If the intent or the extra is missing, the screen finishes and returns before
 * the title or adapter is set. The last adapter argument is passed through unchanged.
 */
package com.lanberio.home.activity.user;

import android.os.Bundle;
import android.widget.GridView;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.user.select.ProfessionGridAdapter;
import com.lanberio.home.bean.Profession;

public class MoreProfessionListActivity extends BaseActivity
{
    Profession profession;
    
    GridView gridView;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        showLayout(R.layout.common_list_layout, 1);
        gridView = (GridView) findViewById(R.id.profession_gv);
        if (getIntent() == null
            || (profession =
                (Profession) getIntent().getSerializableExtra("profession")) == null)
        {
            finish();
            return;
        }
        setTitleText(profession.getName());
        gridView.setAdapter(new ProfessionGridAdapter(this, profession, 536870911));
    }
}
