/*
 * Shows one paged list of members or merchants, picked by the "type" intent extra and loaded
 * through HttpUtil for the start and end dates the user chooses. onCreate binds the views, sets up
 * the refresh layout and binds an empty adapter, then setTitle picks the header text and the
 * first-page loader. Each first-page loader parses the reply with Gson and binds a new
 * MemberAdapter to the returned list, stored in listBeen, oneList or twoList by type.
 * Pull-to-refresh reruns that loader, while load-more appends the next page to the same field and
 * notifies the adapter. A spread_number extra of "0" makes search do nothing and makes load-more
 * drop the page it receives.
 */
package com.example.kangwei.zhifufan.my.myMember;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.kangwei.zhifufan.R;
import com.example.kangwei.zhifufan.adapter.MemberAdapter;
import com.example.kangwei.zhifufan.base.BaseActivity;
import com.example.kangwei.zhifufan.bean.ListBean;
import com.example.kangwei.zhifufan.bean.ObjBean;
import com.example.kangwei.zhifufan.bean.Root;
import com.example.kangwei.zhifufan.utils.Constants;
import com.example.kangwei.zhifufan.utils.HttpUtil;
import com.example.kangwei.zhifufan.utils.LogTools;
import com.example.kangwei.zhifufan.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Registered as its own refresh delegate in onCreate, so BGARefreshLayout calls the two
 * onBGARefreshLayout methods at the end of the class.
 */
public class TeamActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {


    @InjectView(R.id.back)
    LinearLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.start_time)
    TextView startTime;
    @InjectView(R.id.my_company_end)
    TextView myCompanyEnd;
    @InjectView(R.id.end_time)
    TextView endTime;
    @InjectView(R.id.search)
    TextView search;
    @InjectView(R.id.listview)
    ListView listview;
    @InjectView(R.id.rl_recyclerview_refresh)
    BGARefreshLayout mRefreshLayout;
    @InjectView(R.id.ll_nothing)
    LinearLayout ll_nothing;
    /**
     * One of spread_0, spread_1, spread_2, business_0, business_1 or business_2. Every dispatch
     * calls equals on the literal, so a null extra matches no branch and no exception is thrown.
     */
    private String type;
    private Gson gson;
    /**
     * root and result are overwritten by whichever response callback ran last; each callback reads
     * them right after parsing.
     */
    private Root root;
    private String result;
    /**
     * listBeen backs spread_0 and business_0, oneList backs the _1 types and twoList backs the _2
     * types. Load-more appends to whichever of these matches type.
     */
    private List<ListBean> listBeen;
    private MemberAdapter memberAdapter;
    private Calendar cal;
    /**
     * Set from the current date on every click and used as the initial date of both pickers; month
     * is zero-based, as Calendar returns it.
     */
    private int year;
    private int month;
    private int day;
    private List<ListBean> oneList;
    private List<ListBean> twoList;
    private ObjBean obj;
    /**
     * Holds the most recent load-more page until it is appended.
     */
    private List<ListBean> spreadList;
    /**
     * Number of the last page shown. Load-more asks for pageSize + 1 and stores that number only
     * on success. Example: starting at 1 it asks for page 2 and becomes 2, so the next request
     * asks for page 3.
     */
    private int pageSize = 1;
    /**
     * Page the pending load-more is asking for; the callback reads it again so that pageSize can
     * take its value on success.
     */
    private int number;
    /**
     * Intent extra; when it equals "0", search does nothing and load-more closes its footer
     * without appending.
     */
    private String spread_number;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team);
        // Must follow setContentView so the injected lookups find this layout's views.
        ButterKnife.inject(this);
        type = getIntent().getStringExtra("type");
        spread_number = getIntent().getStringExtra("spread_number");
        LogTools.logJu("spread_number =" + spread_number);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_recyclerview_refresh);
        // The true flag of the normal view holder turns on the load-more footer, and setDelegate
        // routes refresh and load-more events to this activity.
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        mRefreshLayout.setDelegate(this);
        // Searching before the first page has come clears these lists and notifies this adapter.
        getData();
        // Runs after getData, so the first response replaces an adapter that already exists.
        setTitle();
    }

    /**
     * Gives the three list fields empty lists and binds listBeen to a first adapter. memberAdapter
     * and the list fields are therefore non-null before any response arrives.
     */
    private void getData() {
        listBeen = new ArrayList<>();
        oneList = new ArrayList<>();
        twoList = new ArrayList<>();
        memberAdapter = new MemberAdapter(this, listBeen);
        listview.setAdapter(memberAdapter);
    }

    /**
     * Private no-argument overload: each branch passes the header text to the inherited
     * setTitle(CharSequence), then starts that type's first-page load. An unknown or missing type
     * leaves both the title and the list unchanged.
     */
    private void setTitle() {

        if ("spread_0".equals(type)) {
            setTitle("全部推广成员");
            getAllSpread();
        } else if ("business_0".equals(type)) {
            setTitle("全部商家");
            getAllBusiness();
        } else if ("spread_1".equals(type)) {
            setTitle("一级推广成员");
            getOneSpread();
        } else if ("spread_2".equals(type)) {
            setTitle("二级推广成员");
            gettwoSpread();
        } else if ("business_1".equals(type)) {
            setTitle("一级商家");
            getOneBusiness();
        } else if ("business_2".equals(type)) {
            setTitle("二级商家");
            getTwoBusiness();
        }
    }

    private void getTwoBusiness() {
        // Always asks for page "1" and leaves pageSize alone. Refresh resets pageSize to 1 before
        // calling it, and the first load relies on pageSize starting at 1. Business types pass "1"
        // as the third argument, spread types pass "2".
        HttpUtil.twolist(this, startTime.getText().toString(), endTime.getText().toString(), "1", "1", Constants.PAGESIZE, new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                // The refresh header is closed before parsing, so it also closes when the result
                // code is an error.
                mRefreshLayout.endRefreshing();
                gson = new Gson();
                LogTools.logJu("二级商家列表" + msg.toString());
                // The raw reply text is parsed into Root, and the result code and row list are
                // both read from it.
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();
                // Only result code "0" counts as success. Any other code shows the server message
                // and keeps the rows already shown.
                if (result.equals("0")) {
                    twoList = root.getList();
                    // A new adapter is bound to the freshly parsed list, an empty one too, so no
                    // earlier rows stay. Load-more later appends to this same twoList field.
                    memberAdapter = new MemberAdapter(TeamActivity.this, twoList);
                    listview.setAdapter(memberAdapter);
                    // An empty page shows the ll_nothing placeholder.
                    if (twoList.size() == 0) {
                        ll_nothing.setVisibility(View.VISIBLE);
                    } else {
                        ll_nothing.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.show(root.getResult().getResultMessage());
                }
            }
        });
    }

    /**
     * Same flow against onelist with "1", binding oneList, the field that business_1 load-more
     * appends to.
     */
    private void getOneBusiness() {
        HttpUtil.onelist(this, startTime.getText().toString(), endTime.getText().toString(), "1", "1", Constants.PAGESIZE, new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                mRefreshLayout.endRefreshing();
                gson = new Gson();
                LogTools.logJu("一级商家列表" + msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();
                if (result.equals("0")) {
                    // oneList now refers to the parsed list, so the adapter made below and later
                    // appends share one list.
                    oneList = root.getList();
                    memberAdapter = new MemberAdapter(TeamActivity.this, oneList);
                    listview.setAdapter(memberAdapter);
                    if (oneList.size() == 0) {
                        ll_nothing.setVisibility(View.VISIBLE);
                    } else {
                        ll_nothing.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.show(root.getResult().getResultMessage());
                }
            }
        });
    }

    /**
     * Same flow against spreadList with "1", binding listBeen, the field that business_0 load-more
     * appends to.
     */
    private void getAllBusiness() {
        HttpUtil.spreadList(this, startTime.getText().toString(), endTime.getText().toString(), "1", "1", Constants.PAGESIZE, new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                mRefreshLayout.endRefreshing();
                gson = new Gson();
                LogTools.logJu("所有商家列表" + msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();
                if (result.equals("0")) {
                    listBeen = root.getList();
                    memberAdapter = new MemberAdapter(TeamActivity.this, listBeen);
                    listview.setAdapter(memberAdapter);
                    if (listBeen.size() == 0) {
                        ll_nothing.setVisibility(View.VISIBLE);
                    } else {
                        ll_nothing.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.show(root.getResult().getResultMessage());
                }
            }
        });
    }

    /**
     * Same flow against twolist with "2", binding twoList for spread_2.
     */
    private void gettwoSpread() {
        HttpUtil.twolist(this, startTime.getText().toString(), endTime.getText().toString(), "2", "1", Constants.PAGESIZE, new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                mRefreshLayout.endRefreshing();
                gson = new Gson();
                LogTools.logJu("二级推广列表" + msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();
                if (result.equals("0")) {
                    twoList = root.getList();
                    memberAdapter = new MemberAdapter(TeamActivity.this, twoList);
                    listview.setAdapter(memberAdapter);
                    if (twoList.size() == 0) {
                        ll_nothing.setVisibility(View.VISIBLE);
                    } else {
                        ll_nothing.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.show(root.getResult().getResultMessage());
                }
            }
        });
    }

    /**
     * Same flow against onelist with "2", binding oneList for spread_1.
     */
    private void getOneSpread() {
        HttpUtil.onelist(this, startTime.getText().toString(), endTime.getText().toString(), "2", "1", Constants.PAGESIZE, new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                mRefreshLayout.endRefreshing();
                gson = new Gson();
                LogTools.logJu("一级推广列表" + msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();
                if (result.equals("0")) {
                    oneList = root.getList();
                    memberAdapter = new MemberAdapter(TeamActivity.this, oneList);
                    listview.setAdapter(memberAdapter);
                    if (oneList.size() == 0) {
                        ll_nothing.setVisibility(View.VISIBLE);
                    } else {
                        ll_nothing.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.show(root.getResult().getResultMessage());
                }
            }
        });
    }

    /**
     * Same flow against spreadList with "2", binding listBeen for spread_0.
     */
    private void getAllSpread() {
        HttpUtil.spreadList(this, startTime.getText().toString(), endTime.getText().toString(), "2", "1", Constants.PAGESIZE, new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                mRefreshLayout.endRefreshing();
                gson = new Gson();
                LogTools.logJu("所有推广员列表" + msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();
                if (result.equals("0")) {
                    listBeen = root.getList();
                    memberAdapter = new MemberAdapter(TeamActivity.this, listBeen);
                    listview.setAdapter(memberAdapter);
                    if (listBeen.size() == 0) {
                        ll_nothing.setVisibility(View.VISIBLE);
                    } else {
                        ll_nothing.setVisibility(View.GONE);
                    }

                } else {
                    ToastUtil.show(root.getResult().getResultMessage());
                }
            }
        });
    }

    /**
     * Handles the four clicks wired by the injector. The current date is read before the switch,
     * so either date picker opens on today.
     */
    @OnClick({R.id.search, R.id.start_time, R.id.end_time, R.id.back})
    public void onViewClicked(View view) {
        cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        Log.i("wxy", "year" + year);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
        switch (view.getId()) {
            case R.id.start_time:
                getStartTime();
                break;
            case R.id.end_time:
                getEndTime();
                break;
            // Search reruns the type's first-page loader with the current date texts, but only
            // when spread_number is not "0". The shown list is cleared and notified first, so old
            // rows vanish before the reply arrives.
            case R.id.search:
                if ("spread_0".equals(type)) {
                    if (!"0".equals(spread_number)) {
                        listBeen.clear();
                        memberAdapter.notifyDataSetChanged();
                        getAllSpread();
                    }
                } else if ("business_0".equals(type)) {
                    if (!"0".equals(spread_number)) {
                        listBeen.clear();
                        memberAdapter.notifyDataSetChanged();
                        getAllBusiness();
                    }
                } else if ("spread_1".equals(type)) {

                    if (!"0".equals(spread_number)) {
                        oneList.clear();
                        memberAdapter.notifyDataSetChanged();
                        getOneSpread();
                    }
                } else if ("spread_2".equals(type)) {
                    if (!"0".equals(spread_number)) {
                        twoList.clear();
                        memberAdapter.notifyDataSetChanged();
                        gettwoSpread();
                    }
                } else if ("business_1".equals(type)) {
                    if (!"0".equals(spread_number)) {
                        oneList.clear();
                        memberAdapter.notifyDataSetChanged();
                        getOneBusiness();
                    }
                } else if ("business_2".equals(type)) {
                    if (!"0".equals(spread_number)) {
                        twoList.clear();
                        memberAdapter.notifyDataSetChanged();
                        getTwoBusiness();
                    }
                }
                break;
            // Back closes the activity.
            case R.id.back:
                finish();
                break;

        }
    }

    /**
     * Opens a date picker on the date onViewClicked stored and writes the choice into endTime as
     * year-month-day without zero padding. The picker's month is zero-based, so month index 0
     * shows as 1.
     */
    private void getEndTime() {
        DatePickerDialog.OnDateSetListener listener_end = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                endTime.setText(year + "-" + (month + 1) + "-" + day);
            }
        };
        // Theme 0 lets the dialog take its default theme from the activity.
        DatePickerDialog dialog_end = new DatePickerDialog(this, 0, listener_end, year, month, day);
        dialog_end.show();
    }

    /**
     * Like getEndTime, but fills startTime. The new text only affects the next request; picking a
     * date does not reload the list.
     */
    private void getStartTime() {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                startTime.setText(year + "-" + (month + 1) + "-" + day);
            }
        };

        //第四个参数为默认开始时显示的数据
        DatePickerDialog dialog = new DatePickerDialog(this, 0, listener, year, month, day);
        dialog.show();
    }

    /**
     * Pull-to-refresh resets the page counter to 1 and reruns the same first-page loader that
     * setTitle chose, which binds a new adapter.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageSize = 1;
        if ("spread_0".equals(type)) {
            getAllSpread();
        } else if ("business_0".equals(type)) {
            getAllBusiness();
        } else if ("spread_1".equals(type)) {
            getOneSpread();
        } else if ("spread_2".equals(type)) {
            gettwoSpread();
        } else if ("business_1".equals(type)) {
            getOneBusiness();
        } else if ("business_2".equals(type)) {
            getTwoBusiness();
        }
        // The refresh animation ends when the response arrives.
    }

    /**
     * Requests page pageSize + 1 from the same endpoint, with the same third argument, as the
     * type's first-page loader. The rows are appended to that loader's list field, which the
     * current adapter still wraps, so notifyDataSetChanged is enough to show them.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Kept in a field because the reply arrives later and must know which page it answered.
        number = pageSize + 1;
        if ("spread_0".equals(type)) {
            HttpUtil.spreadList(this, startTime.getText().toString(), endTime.getText().toString(), "2", String.valueOf(number), Constants.PAGESIZE, new HttpUtil.KWiListener() {
                @Override
                public void onResult(int ret, Object msg) {
                    gson = new Gson();
                    LogTools.logJu("所有推广员列表" + msg.toString());
                    root = gson.fromJson(msg.toString(), Root.class);
                    result = root.getResult().getResultCode();
                    if (result.equals("0")) {
                        // With spread_number "0", the page is dropped and pageSize does not
                        // advance; only the footer is closed.
                        if (!"0".equals(spread_number)) {
                            spreadList = root.getList();
                            listBeen.addAll(spreadList);
                            memberAdapter.notifyDataSetChanged();
                            mRefreshLayout.endLoadingMore();
                            // Advances only after a successful append, so a page that failed is
                            // requested again next time.
                            pageSize = number;
                        } else {
                            mRefreshLayout.endLoadingMore();
                        }
                    } else {
                        // On a non-"0" code, the server's message is shown and the loading footer
                        // is closed.
                        ToastUtil.show(root.getResult().getResultMessage());
                        mRefreshLayout.endLoadingMore();
                    }
                }
            });
        } else if ("business_0".equals(type)) {
            // business_0 asks spreadList with "1" and appends to listBeen.
            HttpUtil.spreadList(this, startTime.getText().toString(), endTime.getText().toString(), "1", String.valueOf(number), Constants.PAGESIZE, new HttpUtil.KWiListener() {
                @Override
                public void onResult(int ret, Object msg) {
                    gson = new Gson();
                    LogTools.logJu("所有商家列表" + msg.toString());
                    root = gson.fromJson(msg.toString(), Root.class);
                    result = root.getResult().getResultCode();
                    if (result.equals("0")) {
                        if (!"0".equals(spread_number)) {
                            spreadList = root.getList();
                            listBeen.addAll(spreadList);
                            memberAdapter.notifyDataSetChanged();
                            mRefreshLayout.endLoadingMore();
                            pageSize = number;
                        } else {
                            mRefreshLayout.endLoadingMore();
                        }

                    } else {
                        ToastUtil.show(root.getResult().getResultMessage());
                        mRefreshLayout.endLoadingMore();
                    }
                }
            });
        } else if ("spread_1".equals(type)) {

            // spread_1 asks onelist with "2" and appends to oneList.
            HttpUtil.onelist(this, startTime.getText().toString(), endTime.getText().toString(), "2", String.valueOf(number), Constants.PAGESIZE, new HttpUtil.KWiListener() {
                @Override
                public void onResult(int ret, Object msg) {
                    gson = new Gson();
                    LogTools.logJu("一级推广列表" + msg.toString());
                    root = gson.fromJson(msg.toString(), Root.class);
                    result = root.getResult().getResultCode();
                    if (result.equals("0")) {
                        if (!"0".equals(spread_number)) {
                            spreadList = root.getList();
                            oneList.addAll(spreadList);
                            memberAdapter.notifyDataSetChanged();
                            mRefreshLayout.endLoadingMore();
                            pageSize = number;
                        } else {
                            mRefreshLayout.endLoadingMore();
                        }
                    } else {
                        ToastUtil.show(root.getResult().getResultMessage());
                        mRefreshLayout.endLoadingMore();
                    }
                }
            });
        } else if ("spread_2".equals(type)) {
            // spread_2 asks twolist with "2" and appends to twoList.
            HttpUtil.twolist(this, startTime.getText().toString(), endTime.getText().toString(), "2", String.valueOf(number), Constants.PAGESIZE, new HttpUtil.KWiListener() {
                @Override
                public void onResult(int ret, Object msg) {
                    gson = new Gson();
                    LogTools.logJu("二级推广列表" + msg.toString());
                    root = gson.fromJson(msg.toString(), Root.class);
                    result = root.getResult().getResultCode();
                    if (result.equals("0")) {
                        if (!"0".equals(spread_number)) {
                            spreadList = root.getList();
                            twoList.addAll(spreadList);
                            memberAdapter.notifyDataSetChanged();
                            mRefreshLayout.endLoadingMore();
                            pageSize = number;
                        } else {
                            mRefreshLayout.endLoadingMore();
                        }
                    } else {
                        ToastUtil.show(root.getResult().getResultMessage());
                        mRefreshLayout.endLoadingMore();
                    }
                }
            });
        } else if ("business_1".equals(type)) {
            // business_1 asks onelist with "1" and appends to oneList.
            HttpUtil.onelist(this, startTime.getText().toString(), endTime.getText().toString(), "1", String.valueOf(number), Constants.PAGESIZE, new HttpUtil.KWiListener() {
                @Override
                public void onResult(int ret, Object msg) {
                    gson = new Gson();
                    LogTools.logJu("一级商家列表" + msg.toString());
                    root = gson.fromJson(msg.toString(), Root.class);
                    result = root.getResult().getResultCode();
                    if (result.equals("0")) {
                        spreadList = root.getList();
                        if (!"0".equals(spread_number)) {
                            oneList.addAll(spreadList);
                            memberAdapter.notifyDataSetChanged();
                            mRefreshLayout.endLoadingMore();
                            pageSize = number;
                        } else {
                            mRefreshLayout.endLoadingMore();
                        }
                    } else {
                        ToastUtil.show(root.getResult().getResultMessage());
                        mRefreshLayout.endLoadingMore();
                    }
                }
            });
        } else if ("business_2".equals(type)) {
            // business_2 asks twolist with "1" and appends to twoList.
            HttpUtil.twolist(this, startTime.getText().toString(), endTime.getText().toString(), "1", String.valueOf(number), Constants.PAGESIZE, new HttpUtil.KWiListener() {
                @Override
                public void onResult(int ret, Object msg) {
                    gson = new Gson();
                    LogTools.logJu("二级商家列表" + msg.toString());
                    root = gson.fromJson(msg.toString(), Root.class);
                    result = root.getResult().getResultCode();
                    if (result.equals("0")) {
                        if (!"0".equals(spread_number)) {
                            spreadList = root.getList();
                            twoList.addAll(spreadList);
                            memberAdapter.notifyDataSetChanged();
                            mRefreshLayout.endLoadingMore();
                            pageSize = number;
                        } else {
                            mRefreshLayout.endLoadingMore();
                        }
                    } else {
                        ToastUtil.show(root.getResult().getResultMessage());
                        mRefreshLayout.endLoadingMore();
                    }
                }
            });
        }
        // Returning true keeps the load-more footer showing; each request's callback closes it
        // with endLoadingMore, on every result code.
        return true;
    }


}
