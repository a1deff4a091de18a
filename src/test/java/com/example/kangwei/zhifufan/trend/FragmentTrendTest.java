/*
 * Tests of the trend (news) tab. The tab's fragment is taken as the second fragment of the main
 * activity, and its list and banner are checked against the server's news. Rows open the detail
 * screen and the per-type list. The last test empties the server's news list by reflection inside
 * a block synchronized on the server, then triggers a refresh.
 */
package com.example.kangwei.zhifufan.trend;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import backend.BackendServer;
import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.example.kangwei.zhifufan.AppHarness;
import com.example.kangwei.zhifufan.MainActivity;
import com.example.kangwei.zhifufan.R;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.Test;

public class FragmentTrendTest extends AppHarness {

    /** The trend tab's view, once chosen. */
    private static View trendTab(MainActivity main) {
        click(main, R.id.rb_trend);
        // Relies on the trend fragment sitting at index 1 after the tab is chosen; any other order
        // would return another fragment's view.
        return main.getSupportFragmentManager().getFragments().get(1).getView();
    }

    private static ListView list(View screen, int count) {
        ListView list = (ListView) screen.findViewById(R.id.listview);
        // Waits for both the adapter count and the laid-out children to match, because later
        // checks read rows through getChildAt.
        idleUntil(() -> list.getCount() == count && list.getChildCount() == count);
        return list;
    }

    private static int width(View image) {
        // Width 0 stands for no bitmap yet, so a wait for 640 keeps polling until each banner
        // image has loaded.
        return ((ImageView) image).getDrawable() instanceof BitmapDrawable d ? d.getBitmap().getWidth() : 0;
    }

    @Test
    public void trendShowsNewestNewsOfEachTypeAndBannerImages() {
        MainActivity main = login(PROMOTER, PASSWORD, R.id.btnDown);
        View trend = trendTab(main);
        // The front list shows one row per type: industry news first, then platform notices. Row
        // 0's more link is visible here, while the per-type list below hides it.
        ListView list = list(trend, 2);
        assertEquals("行业动态", row(list, 0, R.id.type));
        assertEquals("移动支付助力社区商业", row(list, 0, R.id.title));
        assertEquals("平台公告", row(list, 1, R.id.type));
        assertEquals("提现规则说明", row(list, 1, R.id.title));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.more).getVisibility());

        BGABanner banner = (BGABanner) trend.findViewById(R.id.banner);
        idleUntil(() -> banner.getChildCount() == 2 && width(banner.getChildAt(0)) == 640 && width(banner.getChildAt(1)) == 640);
    }

    @Test
    public void rowOpensDetailsAndMoreOpensTheTypeList() {
        MainActivity main = login(PROMOTER, PASSWORD, R.id.btnDown);
        ListView list = list(trendTab(main), 2);
        // Tapping row 1 opens the notice's details. The bar title shows the type at once, while
        // the name and body load later, hence the wait.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity details = next(main);
        assertScreen(TrendDetailsActivity.class, details);
        assertEquals("平台公告", text(details, R.id.bar_title));
        idleUntil(() -> "提现规则说明".equals(text(details, R.id.name)));
        assertEquals("钱包余额满1元即可提现，提现需验证支付密码。", text(details, R.id.content));
        assertEquals("2024-03-10 09:00:00", text(details, R.id.time));

        // The same row's more link opens that type's full list of two notices.
        list.getChildAt(1).findViewById(R.id.rl_more).performClick();
        Activity more = next(main);
        assertScreen(MoreTrendActivity.class, more);
        assertEquals("平台公告", text(more, R.id.bar_title));
        // The per-type screen is an activity, so its decor view is searched for the list.
        ListView typeList = list(more.getWindow().getDecorView(), 2);
        assertEquals("提现规则说明", row(typeList, 0, R.id.title));
        assertEquals("支付返上线啦", row(typeList, 1, R.id.title));
        assertEquals(View.GONE, typeList.getChildAt(0).findViewById(R.id.more).getVisibility());
    }

    @Test
    public void reloadWithNoNewsLeavesNoRowToTap() throws Exception {
        MainActivity main = login(PROMOTER, PASSWORD, R.id.btnDown);
        View trend = trendTab(main);
        ListView list = list(trend, 2);
        // The server keeps its news in a private field, so it is read by reflection and cleared
        // inside a block synchronized on the server.
        Field news = BackendServer.class.getDeclaredField("news");
        news.setAccessible(true);
        synchronized (server) {
            ((List<?>) news.get(server)).clear();
        }
        FragmentTrend fragment = (FragmentTrend) main.getSupportFragmentManager().getFragments().get(1);
        // A refresh through the fragment's delegate method with no news left must empty the list
        // and show the empty marker.
        fragment.onBGARefreshLayoutBeginRefreshing((BGARefreshLayout) trend.findViewById(R.id.rl_recyclerview_refresh));
        idleUntil(() -> list.getCount() == 0);
        assertEquals(View.VISIBLE, trend.findViewById(R.id.ll_nothing).getVisibility());
    }
}
