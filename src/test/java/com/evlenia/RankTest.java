/*
 * Drives the ranking screens through Robolectric. logInAndOpenTab builds a logged-in MainAct,
 * clicks one of its bottom tabs and idles the main looper, so the tab's fragments exist before the
 * helpers look them up. rankPage pages the 排名 tab's ViewPager and returns the child fragment of
 * the wanted type. rows flattens the laid-out rows of a RecyclerView into one string, which each
 * test compares whole. tap clicks a row and returns the intent it started, and a test builds the
 * next screen from that exact intent, so it checks both what was launched and what the new screen
 * shows.
 */
package com.evlenia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.evlenia.activity.home.HomeFragment3;
import com.evlenia.activity.home.MainAct;
import com.evlenia.activity.home.RankListAct;
import com.evlenia.rank.MainListFragment;
import com.evlenia.rank.Rank2ListFragment;
import com.evlenia.rank.RankListFragment;
import com.evlenia.rank.RankRiverListAct;
import com.evlenia.ziliao.activity.ViewZiLiaoAct;

import java.util.HashMap;
import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The 排名 tab (river and town rankings) and the score ranking opened from the home tab. */
public class RankTest extends AppTest {

    /**
     * Set only by logInAndOpenTab, and read by rankPage and the tests, so logInAndOpenTab must run
     * first in any test that uses them.
     */
    private MainAct main;

    /**
     * tab is the child position inside tl2's first child; the tests use 0 for the home tab and 3
     * for 排名. Idling after the click lets the posted fragment work run, so getFragments then holds
     * the tab's fragment.
     */
    private void logInAndOpenTab(String name, String password, int tab) throws Exception {
        main = Robolectric.buildActivity(MainAct.class, logInAs(name, password)).setup().get();
        ((ViewGroup) main.tl2.getChildAt(0)).getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first fragment that is an instance of type, so subclasses also match. It fails
     * the test with the class's name rather than returning null.
     */
    private <F extends Fragment> F fragment(List<Fragment> in, Class<F> type) {
        for (Fragment f : in) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The ranking fragment of the 排名 tab (0 河道排名, 1 乡镇排名), shown. */
    private <F extends Fragment> F rankPage(int page, Class<F> type) {
        // The 排名 tab must already be open, or no MainListFragment is attached and fragment()
        // fails.
        MainListFragment tab = fragment(main.getSupportFragmentManager().getFragments(), MainListFragment.class);
        ((ViewPager) tab.getView().findViewById(R.id.vp)).setCurrentItem(page);
        // Idling lets the pager attach the page's fragment before the child fragment manager is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment(tab.getChildFragmentManager().getFragments(), type);
    }

    /**
     * Selects the spinner item whose text equals the label, suffix included, e.g. "2025年" or "5月".
     * If several items match, the last one wins; if none matches, the selection stays as it was
     * without any error.
     */
    private static void choose(Fragment f, String year, String month) {
        Spinner years = f.getView().findViewById(R.id.nianfeng), months = f.getView().findViewById(R.id.yuefeng);
        for (int i = 0; i < years.getCount(); i++) if (years.getItemAtPosition(i).equals(year)) years.setSelection(i);
        for (int i = 0; i < months.getCount(); i++) if (months.getItemAtPosition(i).equals(month)) months.setSelection(i);
    }

    /**
     * Works on a fragment's view and on a window's decor view alike, since both are searched the
     * same way.
     */
    private static RecyclerView list(View root) {
        return root.findViewById(R.id.rv_list);
    }

    /** The rows' texts, " | " between rows, e.g. "1 南湖镇 李四 NH001 | 2 …". */
    private static String rows(RecyclerView list) {
        // Only rows that are laid out as child views count, not every adapter item.
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The builder is empty only before the first row, because each row appends at least
            // three spaces, so " | " goes only between rows.
            b.append(b.length() == 0 ? "" : " | ");
            for (int id : new int[]{R.id.um_text, R.id.rank_name, R.id.rank_hezhang, R.id.rank_s}) {
                // The rank comes first with no leading space, and each later field gets one, e.g.
                // "1" + " 南湖镇" + " 李四" + " NH001".
                b.append(id == R.id.um_text ? "" : " ").append(((TextView) row.findViewById(id)).getText());
            }
        }
        return b.toString();
    }

    /**
     * row is a child index among the laid-out views, not an adapter position. The result is null
     * if the click started nothing.
     */
    private static Intent tap(RecyclerView list, int row, Activity from) {
        list.getChildAt(row).performClick();
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void riverRankingOfThisMonthOpensTheRiversDossier() throws Exception {
        logInAndOpenTab("zhangsan", "123456", 3);
        RankListFragment rivers = rankPage(0, RankListFragment.class);
        // In January the screen is expected to show the previous month, so the expected year is
        // last year; in any other month it is the current year. Only the year spinner is checked.
        LocalDate shown = LocalDate.now().getMonthOfYear() == 1 ? LocalDate.now().minusMonths(1) : LocalDate.now();
        Spinner years = rivers.getView().findViewById(R.id.nianfeng);
        assertEquals(shown.getYear() + "年", years.getSelectedItem());
        // no patrols seeded this month: the water class alone orders the rivers
        idleUntil(() -> list(rivers.getView()).getChildCount() == 4);
        assertEquals("1 南湖镇 李四 NH001 | 2 东溪镇 张三 DX002 | 3 东溪镇 张三 DX001 | 4 东溪镇 李四 DX003",
                rows(list(rivers.getView())));

        // Row 1 is the second row, DX002, whose dossier is opened with processid "river-002".
        Intent dossier = tap(list(rivers.getView()), 1, main);
        assertEquals(ViewZiLiaoAct.class.getName(), dossier.getComponent().getClassName());
        assertEquals("river-002", dossier.getStringExtra("processid"));
    }

    @Test
    public void townRankingOpensTheTownsRiversAndTheirDossier() throws Exception {
        logInAndOpenTab("zhangsan", "123456", 3);
        Rank2ListFragment towns = rankPage(1, Rank2ListFragment.class);
        // Waiting for the first load before choosing the month means the rows checked next come
        // from the chosen month and not from that first answer.
        idleUntil(() -> list(towns.getView()).getChildCount() == 2); // this month's list first
        choose(towns, "2025年", "5月");
        // Town rows show rank, score, county and town. The wait is on the whole string because the
        // row count stays 2 after the month changes.
        idleUntil(() -> "1 40.0 清溪县 南湖镇 | 2 39.0 清溪县 东溪镇".equals(rows(list(towns.getView()))));

        Intent open = tap(list(towns.getView()), 1, main);
        assertEquals(RankRiverListAct.class.getName(), open.getComponent().getClassName());
        // The tapped row hands its query to the next screen as a HashMap in the "p" extra; adcd
        // identifies the town.
        HashMap<?, ?> p = (HashMap<?, ?>) open.getSerializableExtra("p");
        assertEquals("331122101000", p.get("adcd"));
        // Building from the started intent gives the town screen the same "p" map.
        RankRiverListAct town = Robolectric.buildActivity(RankRiverListAct.class, open).setup().get();
        RecyclerView list = list(town.getWindow().getDecorView());
        idleUntil(() -> list.getChildCount() == 3);
        assertEquals("东溪镇", town.getSupportActionBar().getTitle());
        // The rank column keeps gaps (1, 3, 4), so the numbers are not the row positions within
        // the town.
        assertEquals("1 东溪镇 张三 DX001 | 3 东溪镇 张三 DX002 | 4 东溪镇 李四 DX003", rows(list));

        // Row 2 is DX003, whose dossier id is "river-003".
        Intent dossier = tap(list, 2, town);
        assertEquals(ViewZiLiaoAct.class.getName(), dossier.getComponent().getClassName());
        assertEquals("river-003", dossier.getStringExtra("processid"));
    }

    @Test
    public void aRecreatedTownScreenShowsTheTownsRiversOnce() throws Exception {
        // No MainAct is built here; the login only prepares the session, and the intent it returns
        // is not used.
        logInAs("zhangsan", "123456");
        HashMap<String, String> p = new HashMap<>();
        // The same keys a town row's "p" carries: type, year, month, adcd and the title t, which
        // the screen shows in its action bar.
        for (String[] kv : new String[][]{{"type", "1"}, {"year", "2025"}, {"month", "5"}, {"adcd", "331122101000"}, {"t", "东溪镇"}}) {
            p.put(kv[0], kv[1]);
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RankRiverListAct.class).putExtra("p", p);
        ActivityController<RankRiverListAct> town = Robolectric.buildActivity(RankRiverListAct.class, open).setup();
        town.recreate(); // e.g. the phone turned
        // controller.get() after recreate returns the new instance, so the list is read from the
        // rebuilt window.
        RecyclerView list = list(town.get().getWindow().getDecorView());
        idleUntil(() -> list.getChildCount() == 3);
        // Exactly three rows with this text show the list was not filled twice after the recreate.
        assertEquals("1 东溪镇 张三 DX001 | 3 东溪镇 张三 DX002 | 4 东溪镇 李四 DX003", rows(list));
    }

    @Test
    public void scoreRankingFromTheHomeTabListsThePeopleUnderTheUsersOrg() throws Exception {
        // Tab 0 is the home tab, which holds HomeFragment3.
        logInAndOpenTab("lisi", "654321", 0);
        HomeFragment3 home = fragment(main.getSupportFragmentManager().getFragments(), HomeFragment3.class);
        home.getView().findViewById(R.id.btn_home_rank).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(RankListAct.class.getName(), open.getComponent().getClassName());
        RankListAct act = Robolectric.buildActivity(RankListAct.class, open).setup().get();
        RecyclerView list = act.findViewById(R.id.list_rank);
        // The score rows' texts carry their own spaces, hence "东溪镇   张三  17分".
        idleUntil(() -> list.getChildCount() == 2);
        assertEquals("1 东溪镇   张三  17分 | 2 东溪镇   李四  8分", rows(list));
    }

    @Test
    public void aFailingScoreRankingLeavesTheListEmpty() throws Exception {
        logInAs("lisi", "654321");
        // Only this path is made to fail; the screen is then built without any intent.
        backEnd.fail("/ext/Scores?action=ranklist");
        RankListAct act = Robolectric.buildActivity(RankListAct.class).setup().get();
        // Waits for the back end's answer to arrive. The adapter's item count, not the child
        // count, shows that no data was bound.
        idleUntilAnswered();
        assertEquals(0, ((RecyclerView) act.findViewById(R.id.list_rank)).getAdapter().getItemCount());
    }
}
