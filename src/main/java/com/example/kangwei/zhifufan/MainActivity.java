/*
 * Hosts three tab fragments in one container and switches among them. onCreate binds the views,
 * recovers any tab fragments held by the support fragment manager, shows tab 0 and registers a
 * receiver for the trend action. Taps on the three radio buttons and that broadcast both route to
 * setTabSelection, which hides every added fragment and then shows or adds the chosen one. The
 * receiver registered in onCreate is unregistered in onDestroy, and back must be pressed twice
 * within two seconds to finish.
 */
package com.example.kangwei.zhifufan;

import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.kangwei.zhifufan.application.Kw;
import com.example.kangwei.zhifufan.base.BaseActivity;
import com.example.kangwei.zhifufan.homepage.FragmentHomepage;
import com.example.kangwei.zhifufan.my.FragmentMy;
import com.example.kangwei.zhifufan.trend.FragmentTrend;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

public class MainActivity extends BaseActivity {

    /**
     * 首页tab
     */
    @InjectView(R.id.rb_home)
    RadioButton rbHome;
    /**
     * 趋势tab
     */
    @InjectView(R.id.rb_trend)
    RadioButton rbTrend;
    /**
     * 我的tab
     */
    @InjectView(R.id.rb_my)
    RadioButton rbMy;
    @InjectView(R.id.rg_top_back)
    RadioGroup rgTopBack;
    /**
     * fragment
     */
    @InjectView(R.id.vp_pager)
    FrameLayout vpPager;

    /**
     * Registered in onCreate and unregistered in onDestroy. The Observer declared in onCreate
     * under the same name is a local that shadows this field only inside that method, so onDestroy
     * unregisters this receiver.
     */
    BroadcastReceiver receiver;
    IntentFilter filter;

    private static final String TAG = MainActivity.class.getSimpleName();
    private FragmentManager fragmentManager;
    private FragmentHomepage fragmentHomepage;
    private FragmentTrend fragmentTrend;
    private FragmentMy fragmentMy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Kw.getAllInstance().addActivity(this);
        ButterKnife.inject(this);
        Log.i(TAG, "hello");
        fragmentManager = getFragmentManager();
        // Tabs restored with the activity are found again by their tags, so none is added twice.
        fragmentHomepage = (FragmentHomepage) getSupportFragmentManager().findFragmentByTag("0");
        fragmentTrend = (FragmentTrend) getSupportFragmentManager().findFragmentByTag("1");
        fragmentMy = (FragmentMy) getSupportFragmentManager().findFragmentByTag("2");
        // Runs after the tag lookups above, so a restored tab is shown rather than a second copy
        // being added.
        setTabSelection(0);
        receiver = new InnerRecevier();


        filter = new IntentFilter();
        filter.addAction("com.kw.zhifufan.trend");//只有持有相同的action的接受者才能接收此广播
        registerReceiver(receiver, filter);

        Observable<String> sender = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext("hello");
            }
        });

        Observer<String> receiver = new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String o) {

            }
        };
        sender.subscribe(receiver);

    }

    @OnClick({R.id.rb_home, R.id.rb_trend, R.id.rb_my})
    public void onViewClicked(View view) {
        // Maps each tab button to the index setTabSelection expects: home 0, trend 1, my 2.
        switch (view.getId()) {
            case R.id.rb_home:
                setTabSelection(0);
                break;
            case R.id.rb_trend:
                setTabSelection(1);
                break;
            case R.id.rb_my:
                setTabSelection(2);
                break;
        }
    }


    /**
     * Adds a hide only for fragments that have been created; a null field means that tab was never
     * added, so there is nothing to hide.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (fragmentHomepage != null) {
            transaction.hide(fragmentHomepage);
        }
        if (fragmentTrend != null) {
            transaction.hide(fragmentTrend);
        }
        if (fragmentMy != null) {
            transaction.hide(fragmentMy);
        }
    }

    /**
     * Index 0 is home, 1 is trend and 2 is my. Any other value hides every tab and shows none. A
     * fragment is created and added to vp_pager, tagged with its index, only the first time its tab
     * is chosen, and only shown afterwards, so each fragment field is non-null exactly when that
     * fragment has been added.
     */
    private void setTabSelection(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding everything first leaves only the chosen fragment visible once committed. For
        // example, going from home to trend for the first time hides home and adds a new trend
        // fragment tagged 1.
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (fragmentHomepage == null) {
                    fragmentHomepage = new FragmentHomepage();
                    transaction.add(R.id.vp_pager, fragmentHomepage, "0");
                } else {
                    transaction.show(fragmentHomepage);
                }
                break;
            case 1:
                if (fragmentTrend == null) {
                    fragmentTrend = new FragmentTrend();
                    transaction.add(R.id.vp_pager, fragmentTrend, "1");
                } else {
                    transaction.show(fragmentTrend);
                }
                break;
            case 2:
                if (fragmentMy == null) {
                    fragmentMy = new FragmentMy();
                    transaction.add(R.id.vp_pager, fragmentMy, "2");
                } else {
                    transaction.show(fragmentMy);
                }
                break;
        }
        // The trend broadcast may arrive after the state was saved, while another screen covers
        // this one.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver); //注销
    }


    /***
     * 广播接收类
     */
    private class InnerRecevier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.kw.zhifufan.trend")) {
                // Checking rb_trend in the group keeps the highlighted button in step with the
                // fragment, since setTabSelection alone changes only the fragments.
                rgTopBack.check(R.id.rb_trend);
                setTabSelection(1);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // exitTime starts at 0, so the first press always shows the toast and records the
            // time. A second press 1500 ms later gives 1500, which is not above 2000, so the
            // activity finishes. A press 2500 ms later shows the toast again and restarts the
            // window.
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(getBaseContext(), "再按一次退出支付返", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
        }
        return false;
    }


    /**
     * Time of the last back press that showed the toast, in milliseconds since the epoch.
     */
    long exitTime = 0;


}
