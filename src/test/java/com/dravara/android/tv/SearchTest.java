/*
 * Drives the Search tab after a login: openMain and selectTab bring up SearchFragment, and search
 * types a keyword and clicks the search button. The keyboard's Search action is also tried as a
 * second way in. Results are checked in three places: the result RecyclerView, the tv_no_result
 * view and the requests logged by server. Clicks on results are followed to the detail activity
 * they start.
 */
package com.dravara.android.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dravara.android.tv.ui.activity.MainActivity;
import com.dravara.android.tv.ui.activity.MovieDetailActivity;
import com.dravara.android.tv.ui.activity.SeasonDetailActivity;
import com.dravara.android.tv.ui.fragment.SearchFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Search tab, reached from the launcher when logged in. */
public class SearchTest extends LauncherTestBase {

    /**
     * Set by openSearch; opensAResult reads the activities started from it.
     */
    private MainActivity main;

    private View openSearch() {
        main = openMain("91234567", "pass1234", "852");
        return selectTab(main, R.string.search, SearchFragment.class).getView();
    }

    private static void search(View view, String keyword) {
        ((EditText) view.findViewById(R.id.et_keyword)).setText(keyword);
        view.findViewById(R.id.btn_search).performClick();
    }

    @Test
    public void searchesTitlesByKeyword() {
        View view = openSearch();
        RecyclerView rv = view.findViewById(R.id.rv_search);
        View noResult = view.findViewById(R.id.tv_no_result);

        // A keyword of only spaces counts as empty and gets the keyword_hint toast.
        search(view, "   ");
        waitUntil(() -> RuntimeEnvironment.getApplication().getString(R.string.keyword_hint)
                .equals(ShadowToast.getTextOfLatestToast()));

        // A keyword matching no title shows tv_no_result.
        search(view, "no such title");
        waitUntil(() -> noResult.getVisibility() == View.VISIBLE);

        // IME search (the keyboard's Search key) runs the same query.
        EditText keyword = view.findViewById(R.id.et_keyword);
        keyword.setText("harbour");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyword "harbour" matches two titles, which hides the no-result view again, and the
        // request goes to /search with title=harbour.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, noResult.getVisibility());
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/search") && r.contains("title=harbour")));
    }

    @Test
    public void opensAResult() {
        View view = openSearch();
        RecyclerView rv = view.findViewById(R.id.rv_search);
        search(view, "harbour");
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        // Catalogue order: m2 "The Last Harbour" (movie), s1 "Harbour Lights" (tv).
        item(rv, 0).performClick();
        // Position 0 is movie m2, which opens MovieDetailActivity; position 1 is series s1, which
        // opens SeasonDetailActivity. Each gets a detailUrl extra naming its id.
        assertTrue(started(main, MovieDetailActivity.class).getStringExtra("detailUrl").contains("m2"));
        item(rv, 1).performClick();
        assertTrue(started(main, SeasonDetailActivity.class).getStringExtra("detailUrl").contains("s1"));
    }
}
