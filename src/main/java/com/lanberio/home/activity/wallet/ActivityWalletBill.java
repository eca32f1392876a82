/*
 * Shows the current user's bill list in pages of ONCE_COUNT rows, fetched through WalletApi off
 * the UI thread and shown through a WalletBillAdapter. Pull-to-refresh resets pageIndex to 0 and
 * reloads. Stopping the scroll with the last row in view requests pageIndex + 1. requestBillList
 * runs in the background and hands its result to onBillListLoaded on the UI thread. That method
 * replaces the rows for page 0, appends them for later pages, and rolls pageIndex back when a page
 * is empty or fails. The loading and noMoreData flags stop scroll paging from overlapping requests
 * or asking past the last page.
 */
package com.lanberio.home.activity.wallet;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.activity.wallet.adapter.WalletBillAdapter;
import com.lanberio.home.api.WalletApi;
import com.lanberio.home.bean.BeanBill;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_wallet_bill)
public class ActivityWalletBill extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,AbsListView.OnScrollListener,BaseLayout.BaseLayoutCallback{

    @ViewById  SwipeRefreshLayout refreshLayout;
    @ViewById
    ListView listView;
    WalletBillAdapter adapter;
    LinearLayout footerView;

    /**
     * Page size sent to the server; a page with fewer rows than this marks the end of the data.
     */
    public static final int ONCE_COUNT = 10;
    /**
     * Zero-based page to request; it is raised by one before a scroll fetch and lowered by one
     * when that page comes back empty or fails.
     */
    int pageIndex = 0;
    boolean noMoreData = false;
    /**
     * Set only on the scroll path and cleared on every result, so a second stop at the bottom
     * cannot start another page while one is in flight.
     */
    boolean loading = false;

    @Override
    public void setContentView(int layoutResId) {
        // Sends the layout through the base class's showLayout, which owns the loading, error and
        // content states used below.
        super.showLayout(layoutResId,4);
    }

    @AfterViews
    void initView(){
        refreshLayout.setOnRefreshListener(this);
        attachActivity(this);
        setTitleText(getString(R.string.bill));
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new BillItemClickListener(this));
        // The footer is added before the adapter is set, and it then counts as the last row in
        // getCount, which the bottom check in onScrollStateChanged relies on.
        addFooterView();
        // The result is posted to the UI thread and handled only after initView returns, so the
        // adapter created just below already exists when onBillListLoaded uses it.
        reloadBills();
        adapter = new WalletBillAdapter(this,new ArrayList<BeanBill>());
        listView.setAdapter(adapter);
    }

    private void reloadBills(){
        // Before any content has been shown, the whole page shows its loading state; after that a
        // dialog is used so the rows already shown stay visible.
        if(!contentReady){
            showLoading();
        }else {
            showLoadingDialog();
        }
        requestBillList();
    }

    @Background
    void requestBillList(){
        WalletApi api = new WalletApi();
        // The result is passed on even when it is null; onBillListLoaded treats null as a failure
        // and shows the API's error message.
        List<BeanBill> billList = api.getBillList(AppConfig.currentUser._id,pageIndex,ONCE_COUNT, CurrencyUtil.getCurrentCurrency());
        onBillListLoaded(billList, api.getErrorMessage());
    }

    @UiThread
    void onBillListLoaded(List<BeanBill> billList,String errorMessage){
        loading = false;
        if(billList != null){
            // Page 0 comes from the first load, a refresh or a retry, so it replaces the rows and
            // ends the refresh spinner.
            if(pageIndex == 0) {
                refreshLayout.setRefreshing(false);
                adapter.clear();
            }
            if (billList.size() > 0) {
                // Example: with ONCE_COUNT 10, a page of 7 rows sets noMoreData, so later stops at
                // the bottom request nothing.
                if (billList.size() < ONCE_COUNT)
                    noMoreData = true;
                showContent();
                adapter.addBills(billList);
                footerView.setVisibility(View.GONE);
            } else {
                // An empty later page is undone, for example pageIndex 3 goes back to 2, so the
                // next attempt asks for that same page again.
                if(pageIndex > 0)
                    pageIndex --;
                setEmptyText(getString(R.string.empty_data));
                setHeaderButton(R.drawable.ic_empty_list_order_owner,true);
            }
        }else {
            // On failure the spinner stops and the page number is rolled back. The error goes to
            // the error page if no content was ever shown; otherwise the loading dialog is
            // dismissed and a toast shows the error.
            refreshLayout.setRefreshing(false);
            if(pageIndex > 0)
                pageIndex --;
            if(!contentReady){
                setErrorInfo(errorMessage);
            }else {
                dismissLoadingDialog();
                ToastUtil.showToast(this,errorMessage);
            }
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        // A refresh starts again from page 0, so an end-of-data flag from earlier no longer
        // applies.
        if(noMoreData){
            noMoreData = false;
        }
        reloadBills();
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // 当不滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // 判断滚动到底部
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    if(!noMoreData && !loading){
                        loading = true;
                        // This path calls requestBillList directly, not reloadBills, so the footer
                        // is the only sign of progress; it is hidden again when a non-empty page
                        // arrives.
                        footerView.setVisibility(View.VISIBLE);
                        pageIndex = pageIndex + 1;
                        requestBillList();
                    }
                }

                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    void addFooterView() {
        // Inflated with no parent and kept hidden until a page fetch starts.
        footerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_footer, null);
        listView.addFooterView(footerView);
        footerView.setVisibility(View.GONE);
    }

    @Override
    public boolean onBackClick(View view) {
        return false;
    }

    @Override
    public void onClickRightImageButton(View view) {

    }

    @Override
    public void onClickRightTextButton(View view) {

    }

    @Override
    public void onReTry(View view) {
        // Retries the load for the current pageIndex, using the loading state that contentReady
        // selects.
        reloadBills();
    }
}
