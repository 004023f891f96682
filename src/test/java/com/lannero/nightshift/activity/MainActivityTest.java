/*
 * Launches MainActivity from an ACTION_MAIN intent under Robolectric and drives it as a user
 * would: the filter list on the main pager, the drawer, the toolbar menu, the filter editor and
 * the pro upgrade entry points. Commands to the overlay are not run but read back. serviceActions
 * drains the services the app started and keeps each intent's ACTION extra. Tests therefore call
 * lastServiceAction once to discard earlier starts before the step they check. card() lays the
 * list out at 360 dp so its view holders exist before a click. drawn() renders a Lottie icon at a
 * given progress so icons can be compared as bitmaps. setUp nulls the FilterManager,
 * AppPreferences and FilterNotifier singletons so each test starts with newly built ones.
 */
package com.lannero.nightshift.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.dialog.ConsentDialog;
import app.dialog.FilterSaveDialog;
import app.dialog.RateDialog;
import app.filter.AppPreferences;
import app.filter.FilterManager;
import app.filter.FilterNotifier;
import app.filter.FilterUtils;
import app.model.Filter;
import app.screenfilter.ui.EditFilterFragment;
import app.screenfilter.ui.FilterListFragment;
import app.screenfilter.ui.MainPagerFragment;
import app.screenfilter.ui.SettingsFragment;

import com.airbnb.lottie.LottieDrawable;
import com.google.android.material.navigation.NavigationView;
import com.lannero.eyeshield.R;
import com.lannero.nightshift.receiver.QuickControlsReceiver;

import screenfilter.ui.ReorderCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/** The main screen, driven as the launcher starts it: list, drawer, toolbar and filter editor. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Extra key under which the app puts its command in the intents it sends to OverlayService.
     */
    private static final String ACTION = "com.lannero.screenfilterlibrary.service.KEY_ACTION";
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        FilterManager.instance = null;
        AppPreferences.instance = null;
        FilterNotifier.instance = null;
    }

    /**
     * Idles after setup so work posted during creation, such as fragment transactions, has run
     * before the test looks at views.
     */
    private MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SharedPreferences prefs() {
        // The same preferences object AppPreferences uses, so edits made through it are seen by
        // the app at once.
        return AppPreferences.getInstance(activity).preferences;
    }

    private RecyclerView filterList() {
        // Scoped to pager_container because the deleted-filters list also uses the recycler_view
        // id, inside fragment_container.
        return activity.findViewById(R.id.pager_container).findViewById(R.id.recycler_view);
    }

    /** Lays the list out on a 360 dp wide screen. */
    private static RecyclerView laidOut(RecyclerView list) {
        // For example, at density 2.0 the width is 720 px. Height spec 0 is UNSPECIFIED with size
        // 0, so each card takes its natural height, and the 5000 px layout gives the list room to
        // lay out its view holders.
        int width = Math.round(360 * list.getResources().getDisplayMetrics().density);
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, width, 5000);
        return list;
    }

    private View card(int position) {
        // Lays the list out again on each call, because a click or data change can leave holders
        // stale or unbound.
        return laidOut(filterList()).findViewHolderForAdapterPosition(position).itemView;
    }

    /** A Lottie icon drawn at its own size at this progress of its animation. */
    private static Bitmap drawn(Drawable icon, float progress) {
        ((LottieDrawable) icon).setProgress(progress);
        // Casts to LottieDrawable, so only Lottie icons are accepted. The bitmap has the icon's
        // intrinsic size in ARGB_8888, so two renders can be compared with sameAs.
        Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Each button's label stays whole on one line, and the card's buttons have one height. */
    private static void assertLabelsOnOneLine(View card, int... buttons) {
        for (int button : buttons) {
            // Every height is compared with the first listed button's height.
            assertEquals(1, ((TextView) card.findViewById(button)).getLineCount());
            assertEquals(card.findViewById(buttons[0]).getHeight(), card.findViewById(button).getHeight());
        }
    }

    /** The actions the app handed OverlayService since the last call. */
    private List<String> serviceActions() {
        List<String> actions = new ArrayList<>();
        // Drains the queue of started services, dropping intents that carry no ACTION extra.
        for (Intent intent; (intent = shadowOf(activity.getApplication()).getNextStartedService()) != null; ) {
            if (intent.hasExtra(ACTION)) actions.add(intent.getStringExtra(ACTION));
        }
        return actions;
    }

    private String lastServiceAction() {
        List<String> actions = serviceActions();
        // Null when no started service carried an action since the last drain.
        return actions.isEmpty() ? null : actions.get(actions.size() - 1);
    }

    /** The open save dialog's own Save button. */
    private View saveDialogButton() {
        // Takes the first attached FilterSaveDialog; get() throws if none is open.
        return ((FilterSaveDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FilterSaveDialog).findFirst().get()).getDialog().findViewById(R.id.button_positive);
    }

    private void selectDrawerItem(int id) {
        NavigationView navigation = activity.findViewById(R.id.navigation);
        // Calls the activity's listener directly with the menu item instead of clicking inside the
        // drawer, then idles.
        activity.onNavigationItemSelected(navigation.getMenu().findItem(id));
        idle();
    }

    @Test
    public void firstLaunchListsThePresetsAsksForTheIntroAndPlaysAfterIt() {
        launch();
        // A fresh install lists 8 presets.
        assertEquals(8, filterList().getAdapter().getItemCount());
        ShadowActivity.IntentForResult intro = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(IntroActivity.class.getName(), intro.intent.getComponent().getClassName());
        // The intro is started for a result under 2286, the code the result below is sent back
        // with.
        assertEquals(2286, intro.requestCode);

        // With no filter selected yet, "Start the filter" plays nothing.
        prefs().edit().putBoolean("playAfterIntro", true).apply();
        // Discards the starts from launch, so the check below sees only what the result causes.
        lastServiceAction();
        // The flag set above asks for play after the intro, but with no current filter yet the
        // result leaves the filter off and sends nothing.
        activity.onActivityResult(2286, Activity.RESULT_OK, null);
        assertFalse(AppPreferences.getInstance(activity).isFilterPlaying());
        assertNull(lastServiceAction());

        // The intro's final card picks the first preset, which plays once the intro's result arrives.
        IntroActivity introActivity = Robolectric.buildActivity(IntroActivity.class, intro.intent).setup().get();
        ViewPager pages = introActivity.findViewById(R.id.view_pager);
        // Index 5 is the page with the final card.
        pages.setCurrentItem(5);
        idle();
        pages.findViewWithTag("permissions_granted").performClick();
        assertTrue(introActivity.isFinishing());
        lastServiceAction();
        // Hands the intro's result back to the main activity, matched on the intent it started.
        shadowOf(activity).receiveResult(intro.intent, Activity.RESULT_OK, null);
        // The first preset has id 1.
        assertEquals(1L, ((Filter) FilterManager.getSingleton(activity).current).id);
        assertTrue(AppPreferences.getInstance(activity).isFilterPlaying());
        assertEquals("com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER", lastServiceAction());

        // Once the intro was shown, a later launch does not ask for it again.
        controller.pause().stop().destroy();
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        launch();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void drawerItemsOpenSettingsAndIntroPauseAnHourAndExit() {
        launch();
        // Discards the intro the first launch starts.
        shadowOf(activity).getNextStartedActivity();
        // A free user's drawer header advertises pro.
        NavigationView navigation = activity.findViewById(R.id.navigation);
        // For a free user, the pro pager in the drawer header has 3 pages.
        assertEquals(3, ((ViewPager) navigation.getHeaderView(0).findViewById(R.id.proUpgradePagerDrawer)).getAdapter().getCount());
        // With checkActivities on, starting an activity that nothing resolves throws, so help
        // shows the browser snackbar. It is turned off again so share and contact can start their
        // intents.
        shadowOf(activity.getApplication()).checkActivities(true);
        selectDrawerItem(R.id.drawer_item_help);
        assertEquals(activity.getString(R.string.unable_to_open_browser),
                ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        shadowOf(activity.getApplication()).checkActivities(false);
        selectDrawerItem(R.id.drawer_item_share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        selectDrawerItem(R.id.drawer_item_contact);
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).getNextStartedActivity().getAction());
        // Rate opens the rate dialog and hides its own drawer item.
        selectDrawerItem(R.id.drawer_item_rate);
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RateDialog));
        assertFalse(navigation.getMenu().findItem(R.id.drawer_item_rate).isVisible());
        selectDrawerItem(R.id.drawer_item_settings);
        assertTrue(activity.fragmentNavigator.hasFragment(SettingsFragment.class));
        activity.onBackPressed();
        assertTrue(activity.fragmentNavigator.hasFragment(MainPagerFragment.class));

        // The drawer's intro is the five-page version.
        selectDrawerItem(R.id.drawer_item_intro);
        Intent intro = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals(5, intro.getIntExtra("NUMBER_OF_LAYOUTS", 0));

        // Marks the filter playing, then discards earlier starts so only the pause's action
        // remains.
        AppPreferences.getInstance(activity).setFilterPlaying(true);
        lastServiceAction();
        // Pausing for an hour turns the flag off and sends PAUSE_60_PRESSED.
        selectDrawerItem(R.id.drawer_item_pause_60);
        assertFalse(AppPreferences.getInstance(activity).isFilterPlaying());
        assertEquals("com.lannero.screenfilterlibrary.util.PAUSE_60_PRESSED", lastServiceAction());

        // Exit's first broadcast goes explicitly to QuickControlsReceiver, and the activity
        // finishes.
        selectDrawerItem(R.id.drawer_item_exit);
        Intent exit = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(QuickControlsReceiver.class.getName(), exit.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * NATIVE graphics mode makes Robolectric measure text and draw with real graphics, which the
     * line counts and bitmap checks here depend on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tappingAFilterPlaysItAndADeleteCanBeUndone() {
        launch();
        // At 360 dp, the first card's edit and delete labels each fit on one line at the same
        // height.
        assertLabelsOnOneLine(card(0), R.id.button_edit, R.id.button_delete);
        // Tapping the second card makes filter id 2 current and plays it.
        card(1).findViewById(R.id.filter_card_view).performClick();
        idle();
        FilterManager manager = FilterManager.getSingleton(activity);
        assertEquals(2L, ((Filter) manager.current).id);
        assertTrue(AppPreferences.getInstance(activity).isFilterPlaying());
        assertEquals("com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER", lastServiceAction());

        // Deleting the first card removes it from the adapter at once and shows undo in a
        // snackbar.
        card(0).findViewById(R.id.button_delete).performClick();
        idle();
        assertEquals(7, filterList().getAdapter().getItemCount());
        TextView undo = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        assertNotNull(undo);
        undo.performClick();
        idle();
        assertEquals(8, filterList().getAdapter().getItemCount());
        // Undo puts filter 1 back at the head of the list.
        assertEquals(1L, ((Filter) ((ArrayList) manager.secondary).get(0)).id);

        // Once the snackbar goes (leaving the list dismisses it), the filter is among the deleted
        // ones, from where restore brings it back to the list.
        card(0).findViewById(R.id.button_delete).performClick();
        idle();
        activity.fragmentNavigator.replaceFragment(MainPagerFragment.class, null);
        idle();
        assertEquals(1, AppPreferences.getInstance(activity).getFilters("SetOfIdsDeleted").size());
        // The event is posted on the bus and opens the deleted-filters list in the fragment
        // container.
        FilterNotifier.getInstance().postEvent("com.lannero.screenfilterlibrary.util.DELETED_FILTERS_PREFERENCE_PRESSED");
        idle();
        // The deleted list sits in fragment_container, so it is not reached through filterList().
        View deleted = laidOut(activity.findViewById(R.id.fragment_container).findViewById(R.id.recycler_view))
                .findViewHolderForAdapterPosition(0).itemView;
        assertLabelsOnOneLine(deleted, R.id.button_restore, R.id.button_delete_forever);
        // Restore moves the filter back into the saved set, empties the deleted set and returns to
        // the main pager showing 8 cards.
        deleted.findViewById(R.id.button_restore).performClick();
        idle();
        assertEquals(8, AppPreferences.getInstance(activity).getFilters("SetOfIds").size());
        assertTrue(AppPreferences.getInstance(activity).getFilters("SetOfIdsDeleted").isEmpty());
        assertTrue(activity.fragmentNavigator.hasFragment(MainPagerFragment.class));
        assertEquals(8, filterList().getAdapter().getItemCount());

        // Dragging the first card below the second keeps the new order.
        new ReorderCallback((ArrayList) manager.secondary, filterList().getAdapter(), 0).onMove(filterList(),
                filterList().findViewHolderForAdapterPosition(0), filterList().findViewHolderForAdapterPosition(1));
        // onMove both reorders the list and stores it, so the saved order now starts with id 2.
        assertEquals(2L, AppPreferences.getInstance(activity).getFilters("SetOfIds").get(0).id);
        assertEquals(1L, AppPreferences.getInstance(activity).getFilters("SetOfIds").get(1).id);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theEditorChangesTheFilterLiveAsksBeforeLeavingAndSaves() {
        launch();
        // Users from before the pro caps ("isNewUser" false) have every mode.
        prefs().edit().putBoolean("isNewUser", false).apply();
        // Edits the third card. The editor makes it the current filter, which is kept as original
        // for comparison.
        card(2).findViewById(R.id.button_edit).performClick();
        idle();
        assertTrue(activity.fragmentNavigator.hasFragment(EditFilterFragment.class));
        FilterManager manager = FilterManager.getSingleton(activity);
        Filter original = (Filter) manager.current;

        // Tag 1 marks the dim slider among the sliders.
        SeekBar dim = activity.findViewById(R.id.sliders).findViewWithTag(1).findViewById(R.id.seekBar);
        lastServiceAction();
        dim.setProgress(20);
        // setProgress alone notifies the listener with fromUser false, so the listener is called
        // again with fromUser true, as a drag would.
        shadowOf(dim).getOnSeekBarChangeListener().onProgressChanged(dim, 20, true);
        assertEquals("com.lannero.screenfilterlibrary.util.SLIDER_PROGRESS_CHANGED", lastServiceAction());
        assertNotEquals(original.dimLevel, ((Filter) manager.current).dimLevel);
        // The live change counts as unsaved, so leaving the editor will ask to save.
        assertTrue(manager.hasUnsavedChanges());

        // A palette tile picks the swatch, whose check shows once played; after three picks in a row
        // the others show none.
        android.view.ViewGroup palette = activity.findViewById(R.id.view_palette);
        // Tiles are every second child of the palette, hence tile * 2. Each pick gets a second of
        // looper time for its check animation.
        for (int tile : new int[]{0, 1, 6}) {
            palette.getChildAt(tile * 2).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The last tile picked, index 6, sets strength 6.
        assertEquals(6, ((Filter) manager.current).strength);
        // Each of the 8 tiles' check icons is drawn at its current progress and compared with an
        // empty bitmap; only tile 6 may draw anything.
        for (int tile = 0; tile < 8; tile++) {
            Drawable check = ((ImageView) palette.getChildAt(tile * 2).findViewById(R.id.check_animation)).getDrawable();
            Bitmap none = Bitmap.createBitmap(check.getIntrinsicWidth(), check.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            assertEquals("tile " + tile, tile == 6, !drawn(check, ((LottieDrawable) check).getProgress()).sameAs(none));
        }
        assertEquals("com.lannero.screenfilterlibrary.util.PALETTE_TILE_CHANGED", lastServiceAction());
        // The color button switches the mode to 1 and sends CONTROLS_MODE_CHANGED among its
        // actions.
        activity.findViewById(R.id.button_color).performClick();
        assertEquals(1, ((Filter) manager.current).mode);
        assertTrue(serviceActions().contains("com.lannero.screenfilterlibrary.util.CONTROLS_MODE_CHANGED"));

        // Back with unsaved changes opens the save dialog, whose Save button returns to the main
        // pager.
        activity.onBackPressed();
        idle();
        saveDialogButton().performClick();
        idle();
        assertTrue(activity.fragmentNavigator.hasFragment(MainPagerFragment.class));
        // The slider value is stored scaled by 2.42 and rounded: 20 × 2.42 = 48.4, stored as 48.
        assertEquals(Math.round(20 * 2.42F), AppPreferences.getInstance(activity).getFilters("SetOfIds").get(2).dimLevel);
    }

    @Test
    public void aRenameAloneCanBeRestoredAsksBeforeLeavingAndIsSaved() {
        launch();
        card(1).findViewById(R.id.button_edit).performClick();
        idle();
        EditText name = activity.findViewById(R.id.edit_filter_text_name);
        // Focus plus new text stands for typing. That alone must show the save button and the
        // restore action.
        name.requestFocus();
        name.setText("Evening");
        idle();
        assertTrue(((View) activity.findViewById(R.id.fab_save)).isShown());
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.action_restore).isVisible());
        activity.onBackPressed();
        idle();
        saveDialogButton().performClick();
        idle();
        assertEquals("Evening", AppPreferences.getInstance(activity).getFilters("SetOfIds").get(1).name);
        // A language change keeps the name the user gave.
        FilterUtils.refreshFilterNames(activity);
        // refreshFilterNames rewrites preset names for the language but leaves this renamed filter
        // as it is.
        assertEquals("Evening", ((Filter) ((ArrayList) FilterManager.getSingleton(activity).secondary).get(1)).name);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void toolbarPlaysPausesAndRestoresTheEditedFilterOnce() {
        launch();
        card(0).findViewById(R.id.button_edit).performClick();
        idle();
        FilterManager manager = FilterManager.getSingleton(activity);
        // After a change, pending holds the filter as it was before editing; restore must make it
        // current again and clear pending.
        manager.setStrength(6);
        Filter original = (Filter) manager.pending;
        assertNotNull(original);

        // Rebuilds the menu so play/pause and restore reflect the unsaved edit.
        activity.invalidateOptionsMenu();
        idle();
        MenuItem play = shadowOf(activity).getOptionsMenu().findItem(R.id.action_play_pause);
        assertTrue(play.isVisible());
        // Progress 0 of the icon before the tap is the paused look.
        Bitmap pausedIcon = drawn(play.getIcon(), 0);
        activity.onOptionsItemSelected(play);
        assertTrue(AppPreferences.getInstance(activity).isFilterPlaying());
        assertEquals(activity.getString(R.string.action_pause), play.getTitle());
        assertEquals("com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER", lastServiceAction());
        // The tap's animation ends on the look the menu gives the new state, not the one left.
        Bitmap tappedIcon = drawn(play.getIcon(), 1);
        assertFalse(tappedIcon.sameAs(pausedIcon));
        activity.invalidateOptionsMenu();
        idle();
        // Once the menu is rebuilt, the new icon at progress 0 matches the tapped icon's end
        // frame.
        assertTrue(tappedIcon.sameAs(drawn(shadowOf(activity).getOptionsMenu().findItem(R.id.action_play_pause).getIcon(), 0)));

        MenuItem restore = shadowOf(activity).getOptionsMenu().findItem(R.id.action_restore);
        activity.onOptionsItemSelected(restore);
        assertEquals(original, manager.current);
        assertNull(manager.pending);
        // Restore sends FILTER_REVERTED as the last command.
        assertEquals("com.lannero.screenfilterlibrary.util.FILTER_REVERTED", lastServiceAction());
    }

    @Test
    public void theAddButtonMakesAFilterThatJoinsTheListWhenSaved() {
        launch();
        // The add button opens the editor on a new filter. Saving it unchanged still adds it,
        // giving 9 saved filters and 9 cards.
        activity.findViewById(R.id.fab_add).performClick();
        idle();
        assertTrue(activity.fragmentNavigator.hasFragment(EditFilterFragment.class));
        assertTrue(FilterManager.getSingleton(activity).isNewFilter());
        activity.findViewById(R.id.fab_save).performClick();
        idle();
        assertEquals(9, AppPreferences.getInstance(activity).getFilters("SetOfIds").size());
        assertEquals(9, filterList().getAdapter().getItemCount());
    }

    @Test
    public void aFreeUserBackAfterMoreThanAWeekGetsTheTimedOfferAndOneBackSoonerDoesNot() throws InterruptedException {
        // Skips the intro and notice, so the only activity started for a result would be the
        // offer.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putBoolean("introShown", true)
                .putBoolean("isBetterExperienceDialogShown", true).apply();
        // Records the timer threads that already exist, so only those this launch starts are
        // checked.
        Set<Thread> timers = timerThreads();
        launch();
        controller.pause().stop().destroy();
        // The pro pagers' timer ends with the screen.
        for (Thread timer : timerThreads()) {
            if (timers.contains(timer)) continue;
            // Each new timer thread must end within a second of destroy.
            timer.join(1000);
            assertFalse(timer.isAlive());
        }
        // The stop recorded the last use; moving it back stands for the days since.
        prefs().edit().putLong("lastUseTime", prefs().getLong("lastUseTime", 0) - Duration.ofDays(6).toMillis()).apply();
        // Six days since the last use gives no offer.
        launch();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        controller.pause().stop().destroy();
        // Stop recorded the use again, so this rewinds eight days from that point, and the
        // relaunch opens the upgrade with source timed_returning_user.
        prefs().edit().putLong("lastUseTime", prefs().getLong("lastUseTime", 0) - Duration.ofDays(8).toMillis()).apply();
        launch();
        assertEquals("timed_returning_user", nextUpgradeSource());
    }

    private static Set<Thread> timerThreads() {
        // java.util.Timer names its threads "Timer-" plus a number by default, so the prefix picks
        // them out.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).collect(Collectors.toSet());
    }

    private String nextUpgradeSource() {
        // Asserts that the next for-result start is ProUpgradeActivity under request code 2020,
        // and returns its source extra.
        ShadowActivity.IntentForResult upgrade = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ProUpgradeActivity.class.getName(), upgrade.intent.getComponent().getClassName());
        assertEquals(2020, upgrade.requestCode);
        return upgrade.intent.getStringExtra("source");
    }

    @Test
    public void aFreeUsersProEntryPointsOpenTheUpgradeAndBillingStaysUnpaid() {
        // After the intro and the better-experience notice, a free user without ads consent is asked.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putBoolean("introShown", true)
                .putBoolean("isBetterExperienceDialogShown", true).apply();
        launch();
        // The consent dialog is shown under the tag consent.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("consent") instanceof ConsentDialog);
        // The add button floats above the banner slot, clear of its GET PRO button.
        int[] add = new int[2];
        int[] slot = new int[2];
        activity.findViewById(R.id.fab_add).getLocationInWindow(add);
        activity.findViewById(R.id.adContainer).getLocationInWindow(slot);
        // The add button's bottom edge, in window coordinates, must be at or above the top of the
        // slot.
        assertTrue(add[1] + activity.findViewById(R.id.fab_add).getHeight() <= slot[1]);
        // A tap on a page of the banner's or the drawer header's pager opens the upgrade.
        ((ViewPager) activity.findViewById(R.id.adContainerPager)).getChildAt(0).performClick();
        assertEquals("banner", nextUpgradeSource());
        ((ViewPager) ((NavigationView) activity.findViewById(R.id.navigation)).getHeaderView(0)
                .findViewById(R.id.proUpgradePagerDrawer)).getChildAt(0).performClick();
        assertEquals("drawer", nextUpgradeSource());
        // A tile-press intent delivered to the running activity opens the upgrade too. peek leaves
        // that start queued for nextUpgradeSource below.
        controller.newIntent(new Intent("com.lannero.screenfilterlibrary.util.TILE_PRESSED"));
        // The upgrade opens on the quick controls page.
        ProUpgradeActivity upgrade = Robolectric.buildActivity(ProUpgradeActivity.class,
                shadowOf(activity).peekNextStartedActivityForResult().intent).setup().get();
        ViewPager pages = upgrade.findViewById(R.id.proUpgradePager);
        TextView shown = null;
        // The page showing is the child whose left edge equals the pager's scroll offset.
        for (int child = 0; child < pages.getChildCount(); child++) {
            if (pages.getChildAt(child).getLeft() == pages.getScrollX()) shown = (TextView) pages.getChildAt(child);
        }
        assertEquals(upgrade.getString(R.string.pro_feature_3), shown.getText().toString());
        assertEquals("quick_control", nextUpgradeSource());

        // Posts the get-pro event with source filter. The billing helper then reports a network
        // error, and pro stays unpurchased.
        FilterNotifier.getInstance().postEvent("com.lannero.screenfilterlibrary.util.GET_PRO_PRESSED", "filter");
        assertTrue(activity.getIabHelper().getNetworkError());
        assertFalse(AppPreferences.getInstance(activity).isProPurchased());

        // The alpha cap of a new free user pulls the slider back to 194 and offers the upgrade.
        card(5).findViewById(R.id.button_edit).performClick();
        idle();
        // Tag 5 is the alpha slider.
        SeekBar alpha = activity.findViewById(R.id.sliders).findViewWithTag(5).findViewById(R.id.seekBar);
        alpha.setProgress(220);
        // Releasing the slider at 220 triggers the cap on stop-tracking, which sets both the
        // slider and the filter's alpha to 194.
        shadowOf(alpha).getOnSeekBarChangeListener().onStopTrackingTouch(alpha);
        assertEquals(194, alpha.getProgress());
        assertEquals(194, ((Filter) FilterManager.getSingleton(activity).current).color.alpha);
        assertEquals("alpha", nextUpgradeSource());
    }
}
