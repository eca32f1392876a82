/*
 * Screen for choosing interest labels shown in a flow grid, with a dialog for adding a new label.
 * onCreate shows the layout, loads the interests on an executor behind a loading view, and passes
 * itself to attachActivity; as the layout callback, it handles retry, back and title-bar button
 * taps. On back or a key press, hasChanges compares the items whose display value is "1" against
 * selectedMap; if they differ, the ids are saved as a comma-joined string and the event is
 * consumed. Each load, save or add stores its executor in the same field, which onDestroy shuts
 * down.
 */
package com.lanberio.home.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.base.BaseLayout.BaseLayoutCallback;
import com.lanberio.home.activity.user.select.InterestAdapter;
import com.lanberio.home.activity.view.CustomDialog;
import com.lanberio.home.activity.view.FlowGridView;
import com.lanberio.home.bean.Interest;
import com.lanberio.home.util.CurrencyUtil;

import java.util.List;
import java.util.concurrent.ExecutorService;

public class IntrestSelectActivity extends BaseActivity implements BaseLayoutCallback
{
    FlowGridView gridView;
    
    InterestAdapter adapter;
    
    List<Interest> interests;
    
    /**
     * Baseline set of ids, keyed by each id's hashCode, that the current flags are compared
     * against; when it is null, hasChanges reports no change.
     */
    SparseArray<String> selectedMap;
    
    /**
     * Rebuilt by saveSelection on every check; it holds the ids to save.
     */
    StringBuilder labels;
    
    Handler handler = new InterestSelectHandler(this);
    
    CustomDialog dialog;
    
    private ExecutorService executor;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        showLayout(R.layout.intrest_select_layout, 4);
        initViews();
        loadInterests();
        attachActivity(this);
    }
    
    private void initViews()
    {
        setTryButtonVisible(false);
        setRightImageButton(R.drawable.contact_add);
        gridView = (FlowGridView) findViewById(R.id.intrest_gv);
    }
    
    private void loadInterests()
    {
        InterestLoadRunnable runnable = new InterestLoadRunnable(this);
        showLoadingLayout();
        executor = CurrencyUtil.runOnExecutor(runnable);
    }
    
    @Override
    protected void onDestroy()
    {
        // shutdown lets a running task finish but accepts no new ones. Removing handler messages
        // afterwards drops any results still queued.
        super.onDestroy();
        if (executor != null && !executor.isShutdown())
        {
            executor.shutdown();
        }
        handler.removeCallbacksAndMessages(null);
    }
    
    @Override
    public boolean onBackClick(View v)
    {
        // Returns true when a save was started and false when nothing changed.
        return saveSelection();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // This check runs for every key code, not only back. Any key press while the selection
        // differs starts a save and returns true.
        if (saveSelection())
        {
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }
    
    private boolean saveSelection()
    {
        // A new builder is created each time, so ids from an earlier check never carry over.
        labels = new StringBuilder();
        boolean changed = hasChanges(labels);
        if (changed)
        {
            saveInterests(labels.toString());
            return true;
        }
        else
        {
            return false;
        }
    }
    
    boolean hasChanges(StringBuilder builder)
    {
        // Before the data has loaded, either field may be null; this reports no change, so
        // saveSelection returns false.
        if (interests == null || selectedMap == null)
        {
            return false;
        }
        SparseArray<String> newMap = new SparseArray<String>();
        for (Interest interest : interests)
        {
            String inte = interest.getDisplay();
            // Only items whose display value is exactly "1" count as selected.
            if ("1".equals(inte))
            {
                newMap.put(interest.getId().hashCode(), interest.getId());
                builder.append(interest.getId()).append(",");
            }
        }
        // Drops the trailing comma: ids a and c build "a,c," and become "a,c".
        if (builder.length() > 0)
            builder.deleteCharAt(builder.length() - 1);
        // Equal sizes with every new id found in selectedMap means no change, while a size
        // difference means a change straight away. For example, with selectedMap {a, c} and new
        // {a, d}, the sizes match but d is missing, so the result is true.
        if (newMap.size() == selectedMap.size())
        {
            for (int i = 0; i < newMap.size(); i++)
            {
                if (selectedMap.get(newMap.valueAt(i).hashCode()) == null)
                {
                    return true;
                }
            }
            return false;
        }
        else
        {
            return true;
        }
    }
    
    void saveInterests(String markIds)
    {
        InterestSaveRunnable runnable = new InterestSaveRunnable(this, markIds);
        showProgressDialog();
        executor = CurrencyUtil.runOnExecutor(runnable);
    }

    @Override
    public void onReTry(View v)
    {
        loadInterests();
    }

    @Override
    public void onClickRightImageButton(View view)
    {
        showAddDialog();
    }

    @Override
    public void onClickRightTextButton(View view)
    {
    }

    private void showAddDialog()
    {
        // The message states the 12-character limit, which matches the 12 passed to
        // setInputEnabled below.
        dialog =
            CustomDialog.createSimpleDialog(this, getString(R.string.add_instrest_lable), getString(R.string.no_more_then_x_char, 12), getString(R.string.dialog_neg), null, getString(R.string.dialog_pos), new InterestAddDialogConfirmListener(this));
        dialog.setButtonStyle(-2, -1, getResources().getColor(R.color.blue_0076ff));
        dialog.setButtonStyle(-1, -1, getResources().getColor(R.color.blue_0076ff));
        dialog.setMessageGravityAndColor(Gravity.CENTER, -1);
        dialog.setInputEnabled(true, 12, 1);
        dialog.show();
    }
    
    void addInterest(String label)
    {
        // Shows a progress dialog and runs the add request on a new executor, which replaces the
        // stored reference.
        InterestAddRunnable runnable = new InterestAddRunnable(this, label);
        showProgressDialog();
        executor = CurrencyUtil.runOnExecutor(runnable);
    }
    
    final void showExitDialog()
    {
        // Uses a local dialog rather than the field, so the add dialog reference is left in place.
        CustomDialog dialog =
            CustomDialog.createSimpleDialog(this, null, getString(R.string.content_will_loss_for_save_failed), getString(R.string.exit), new InterestCancelDialogListener(this), getString(R.string.try_save), new InterestClearDialogListener(this));
        dialog.setButtonStyle(-2, -1, getResources().getColor(R.color.blue_0076ff));
        dialog.setMessageGravityAndColor(Gravity.CENTER, -1);
        dialog.show();
    }
}
