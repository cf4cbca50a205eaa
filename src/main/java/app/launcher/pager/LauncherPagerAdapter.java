/*
 * Builds the pages of a ViewPager for several launcher screens and hands them out by position:
 * home pages, two page sets for SettingsScreen, a theme picker and icon settings. Each constructor
 * records a pageType, keeps its owner, clears the list it fills and builds all of that list's
 * pages at once. The pager callbacks getCount, instantiateItem, a and isViewFromObject then switch
 * on pageType to find that list. The list lives on the owner, except for icon settings, which use
 * the static IconSettingsPages.pages. For home pages, createPage picks a layout per position from
 * the launcher's ThemeAppListPage fields, and one of those layouts re-parents and re-lays out the
 * shared music player views.
 */
package app.launcher.pager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import a8.PanelState;
import c6.IconSettingsPages;
import d6.IconPaddingView;
import f7.SettingsPageFactory;
import j7.ColorGridView;
import j7.ThemePreviewView;
import p6.SettingsPageBuilder;
import p6.SettingsPageStyle;
import p6.SettingsScreen;
import p6.TextSizeListener;
import themes.ThemeCatalog;
import s6.IconSettingsScreen;
import s6.ThemeListAdapter;
import s6.ThemePickerScreen;
import s7.WaveView;
import t1.PagerAdapter;
import t5.EqualizerView;
import t5.MusicPlayerView;
import app.widget.tiles.TabBackgroundLayout;
import app.ui.ThemeAppListPage;
import u5.SettingsListener;
import app.clock.GradientIconView;
import app.clock.GridFrameView;
import app.clock.MusicLabelView;
import w4.AllAppsPanel;

import com.google.android.gms.common.internal.t_2;
import com.lw.pioneeringlauncher.Launcher;
import com.lw.pioneeringlauncher.R;
import com.lw.pioneeringlauncher.utils.WrapContentGridLayoutManager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;

import util.DeviceUtils;
import w7.EmptyClickListener;
import util.SettingsStore;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * The constructors set pageType to 0 for home pages (owner Launcher), 1 or 4 for SettingsScreen, 6
 * for ThemePickerScreen (the default branch of every switch) and 5 for icon settings. The switches
 * also have branches 2 and 3, which read the same lists as 5 and 6. Each non-home constructor adds
 * exactly two pages, matching the 2 that getCount returns for them.
 */
public final class LauncherPagerAdapter extends PagerAdapter {
    public final int pageType;
    /**
     * This is cast back to Launcher, SettingsScreen or ThemePickerScreen according to pageType.
     * For pageType 5 it holds the IconSettingsScreen, but instantiateItem reads the static page
     * list instead.
     */
    public final Object owner;

    /**
     * owner is assigned before the loop because createPage casts this.owner to Launcher. One page
     * is built per column index, from 0 to columnCount - 1, which matches what getCount reports
     * for pageType 0.
     */
    public LauncherPagerAdapter(Launcher launcher) {
        pageType = 0;
        owner = launcher;
        // Clearing first means a newly built adapter replaces the earlier home pages instead of
        // appending to them. Without this, instantiateItem, which indexes this list by position,
        // would serve stale pages.
        launcher.homePages.clear();
        for (int i = 0; i < launcher.themeAppList.columnCount; i++) {
            launcher.homePages.add(this.createPage(i));
            // After the loop this holds columnCount - 1, for example 2 for three columns. With
            // columnCount 0 the loop body never runs and the field keeps its previous value.
            launcher.lastPageIndex = i;
        }
    }

    /**
     * Page 0 comes from SettingsPageBuilder(0). Page 1 is built here as a root holding a vertical
     * column. The column has a header, with a sample text over a divider, and a body, with a
     * scroll view holding a small/medium/large radio group. The style object supplies the context,
     * sizes, colours, typeface and current text size, and it is handed to each TextSizeListener.
     */
    public LauncherPagerAdapter(SettingsScreen screen) {
        pageType = 1;
        owner = screen;
        screen.pages.clear();
        ArrayList<RelativeLayout> pages = screen.pages;
        pages.add(new SettingsPageBuilder(0).build());
        SettingsPageStyle style = new SettingsPageStyle(3);
        style.init();
        RelativeLayout root = new RelativeLayout(style.launcher);
        root.setLayoutParams(new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        LinearLayout column = new LinearLayout(style.launcher);
        column.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        column.setOrientation(LinearLayout.VERTICAL);
        // The colour fields are stored without the leading '#', so it is prefixed here.
        // Color.parseColor throws IllegalArgumentException for a malformed string, which would
        // abort the whole constructor.
        column.setBackgroundColor(Color.parseColor("#" + style.backgroundColor));
        // Setting any click listener makes the column clickable. Taps on empty parts of the page
        // are then consumed by the column instead of falling through to whatever lies beneath it.
        column.setOnClickListener(new EmptyClickListener());
        root.addView(column);
        Launcher launcher = style.launcher;
        RelativeLayout header = new RelativeLayout(launcher);
        // The header takes 15 percent of style.height in integer math, for example 300 px for a
        // height of 2000. Its background is transparent, so the column's colour shows through.
        header.setLayoutParams(new RelativeLayout.LayoutParams(MATCH_PARENT, style.height * 15 / 100));
        header.setBackgroundColor(0);
        LinearLayout headerContent = new LinearLayout(launcher);
        headerContent.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        header.addView(headerContent);
        int padding = style.padding;
        header.setPadding(padding, padding, padding, padding);
        headerContent.setOrientation(LinearLayout.VERTICAL);
        (style.sampleText = new TextView(launcher)).setLayoutParams(new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        headerContent.addView(style.sampleText);
        TextView sampleText = style.sampleText;
        int textPadding = style.padding;
        int doublePadding = textPadding * 2;
        // The padding is twice style.padding on the left, right and bottom and three times it on
        // top. For padding 30 that gives 60, 90, 60 and 60 px.
        sampleText.setPadding(doublePadding, textPadding * 3, doublePadding, doublePadding);
        androidx.activity.result.b_2.q(launcher, R.string.sample_text, style.sampleText);
        // 10 dp of extra line spacing, with the line height scaled by 0.8.
        style.sampleText.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, launcher.getResources().getDisplayMetrics()), 0.8F);
        style.sampleText.setGravity(Gravity.CENTER);
        DeviceUtils.styleText(style.sampleText, 22, style.textSize, style.accentColor, style.typeface, 0);
        // With an unlimited line count the sample text wraps freely inside the header instead of
        // being cut off.
        style.sampleText.setMaxLines(Integer.MAX_VALUE);
        View divider = new RelativeLayout(launcher);
        // The divider is style.width wide and padding / 6 tall, 5 px for padding 30. It is pinned
        // to the header's bottom, with a top margin of three times the padding.
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(style.width, style.padding / 6);
        divider.setLayoutParams(dividerParams);
        dividerParams.setMargins(0, style.padding * 3, 0, 0);
        divider.setBackgroundColor(Color.parseColor("#" + style.lineColor));
        header.addView(divider);
        // This rule is added after setLayoutParams but still takes effect, because the divider
        // keeps the same params object and RelativeLayout reads its rules on the next layout pass.
        // The preview, album and name params below rely on the same behaviour.
        dividerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The header goes in at index 0 and the body at index 1, near the end of the constructor,
        // so the vertical column stacks the header above the body.
        column.addView(header, 0);
        RelativeLayout body = new RelativeLayout(style.launcher);
        RelativeLayout.LayoutParams bodyParams = new RelativeLayout.LayoutParams(style.width, MATCH_PARENT);
        body.setBackgroundColor(0);
        body.setLayoutParams(bodyParams);
        ScrollView scrollView = new ScrollView(style.launcher);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(style.width, MATCH_PARENT));
        body.addView(scrollView);
        RelativeLayout scrollContent = new RelativeLayout(style.launcher);
        scrollContent.setLayoutParams(new RelativeLayout.LayoutParams(style.width, MATCH_PARENT));
        scrollContent.setBackgroundColor(0);
        scrollView.addView(scrollContent);
        RadioGroup group = new RadioGroup(style.launcher);
        group.setLayoutParams(new RadioGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        // The group is shifted right by three paddings with a translation rather than a margin, so
        // its measured layout width is unchanged.
        group.setX(style.padding * 3);
        scrollContent.addView(group);
        AppCompatRadioButton smallButton = new AppCompatRadioButton(style.launcher);
        smallButton.setLayoutParams(new RadioGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        smallButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#" + style.accentColor)));
        smallButton.setChecked(false);
        smallButton.setText(style.launcher.getResources().getString(R.string.small));
        smallButton.setPadding(style.padding, 0, 0, 0);
        DeviceUtils.styleText(smallButton, 12, 0, style.accentColor, style.typeface, 0);
        group.addView(smallButton);
        AppCompatRadioButton mediumButton = new AppCompatRadioButton(style.launcher);
        ViewGroup.MarginLayoutParams mediumParams = new RadioGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        // The 50 px top margin between the buttons is in raw pixels, not dp, so the visual gap
        // differs across screen densities.
        mediumParams.setMargins(0, 50, 0, 0);
        mediumButton.setLayoutParams(mediumParams);
        mediumButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#" + style.accentColor)));
        mediumButton.setChecked(false);
        mediumButton.setText(style.launcher.getResources().getString(R.string.medium));
        mediumButton.setPadding(style.padding, 0, 0, 0);
        DeviceUtils.styleText(mediumButton, 14, 0, style.accentColor, style.typeface, 0);
        group.addView(mediumButton);
        AppCompatRadioButton largeButton = new AppCompatRadioButton(style.launcher);
        ViewGroup.MarginLayoutParams largeParams = new RadioGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        largeParams.setMargins(0, 50, 0, 0);
        largeButton.setLayoutParams(largeParams);
        largeButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#" + style.accentColor)));
        largeButton.setChecked(false);
        largeButton.setText(style.launcher.getResources().getString(R.string.large));
        largeButton.setPadding(style.padding, 0, 0, 0);
        DeviceUtils.styleText(largeButton, 16, 0, style.accentColor, style.typeface, 0);
        group.addView(largeButton);
        // textSize 0 checks Small, 2 checks Medium, and any other value, 1 included, checks Large.
        // Exactly one of the three buttons starts checked.
        if (style.textSize == 0) {
            smallButton.setChecked(true);
        } else if (style.textSize == 2) {
            mediumButton.setChecked(true);
        } else {
            largeButton.setChecked(true);
        }
        // The listeners are attached only after the starting check is set, so that initial
        // setChecked does not call TextSizeListener. Each listener gets the other two buttons and
        // the index 0, 1 or 2, in the order small, medium, large.
        smallButton.setOnCheckedChangeListener(new TextSizeListener(style, largeButton, mediumButton, 0));
        mediumButton.setOnCheckedChangeListener(new TextSizeListener(style, smallButton, largeButton, 1));
        largeButton.setOnCheckedChangeListener(new TextSizeListener(style, smallButton, mediumButton, 2));
        // A ColorStateList returns the colour of the first state set the view matches. Disabled
        // buttons match {-state_enabled} and get disabledColor; enabled ones fall through to the
        // second entry and get accentColor. The one list is shared by all three buttons.
        ColorStateList tintList = new ColorStateList(new int[][]{{-android.R.attr.state_enabled},
                {android.R.attr.state_enabled}},
                new int[]{androidx.activity.result.b_2.g(new StringBuilder("#"), style.disabledColor),
                androidx.activity.result.b_2.g(new StringBuilder("#"), style.accentColor)});
        largeButton.setSupportButtonTintList(tintList);
        smallButton.setSupportButtonTintList(tintList);
        mediumButton.setSupportButtonTintList(tintList);
        // Adding the root completes the second page, so pages now holds exactly two entries.
        column.addView(body, 1);
        pages.add(root);
    }

    /**
     * pageType 4 reuses the SettingsScreen owner with a different pair of pages:
     * SettingsPageBuilder(1) first, then the page from SettingsPageFactory(0). Clearing first
     * keeps the count at two.
     */
    public LauncherPagerAdapter(SettingsScreen screen, int mode) {
        pageType = 4;
        owner = screen;
        screen.pages.clear();
        ArrayList<RelativeLayout> pages = screen.pages;
        pages.add(new SettingsPageBuilder(1).build());
        SettingsPageFactory pageFactory = new SettingsPageFactory(0);
        pages.add(pageFactory.build());
    }

    /**
     * pageType 6 is served by the default branch of each switch. Page 0 is a RecyclerView listing
     * the screen's themes. Page 1 is a vertical container holding a ThemePreviewView above the
     * view returned by screen.createOptionsView.
     */
    public LauncherPagerAdapter(ThemePickerScreen screen, int mode) {
        pageType = 6;
        owner = screen;
        screen.pages.clear();
        ArrayList settingsPages = screen.pages;
        Launcher launcher = screen.launcher;
        RelativeLayout listPage = new RelativeLayout(launcher);
        listPage.setLayoutParams(new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        RecyclerView recyclerView = new RecyclerView(screen.launcher, null);
        LinearLayout.LayoutParams recyclerParams = new LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        recyclerParams.gravity = Gravity.CENTER_HORIZONTAL;
        recyclerView.setLayoutParams(recyclerParams);
        recyclerView.setPadding(0, 0, 0, 0);
        // setHasFixedSize(true) lets RecyclerView skip a full re-layout of itself when adapter
        // changes do not alter its own size.
        recyclerView.setHasFixedSize(true);
        listPage.addView(recyclerView);
        // The grid manager is held as a LinearLayoutManager and its orientation is set to
        // vertical. LinearLayout.VERTICAL and RecyclerView's vertical constant are both 1.
        LinearLayoutManager manager = new WrapContentGridLayoutManager(1);
        manager.setOrientation(LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(manager);
        ArrayList themes = screen.themes;
        ArrayList themeExtras = screen.themeExtras;
        // The adapter receives the screen's themes and themeExtras lists themselves.
        recyclerView.setAdapter(new ThemeListAdapter(themes, themeExtras, 1));
        settingsPages.add(listPage);
        RelativeLayout previewPage = new RelativeLayout(screen.launcher);
        previewPage.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        previewPage.setPadding(0, 20, 0, 0);
        screen.previewContainer = new LinearLayout(screen.launcher);
        screen.previewContainer.setLayoutParams(new RelativeLayout.LayoutParams(screen.width, WRAP_CONTENT));
        screen.previewContainer.setOrientation(LinearLayout.VERTICAL);
        screen.previewContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        // Preview width is 90 percent of the screen width, and its height is 3.25 quarters of that
        // width. Example: width 1000 gives a preview 900 wide, a quarter of 225, and a height of
        // 56 + 675 = 731, with integer division dropping the remainders.
        int previewWidth = (screen.width * 90) / 100;
        int quarterWidth = previewWidth / 4;
        int previewHeight = (quarterWidth / 4) + (quarterWidth * 3);
        ArrayList colors = screen.colors;
        // get(0) needs at least one theme. With an empty list it throws IndexOutOfBoundsException
        // before any preview is built.
        ThemeCatalog firstTheme = (ThemeCatalog) screen.themes.get(0);
        // The preview and its container are stored in the screen's fields, not in locals, so the
        // screen object holds references to them after this constructor returns.
        screen.preview = new ThemePreviewView(screen.launcher, previewWidth, previewHeight, colors);
        RelativeLayout.LayoutParams previewParams = new RelativeLayout.LayoutParams(previewWidth, previewHeight);
        ((ThemePreviewView) screen.preview).setLayoutParams(previewParams);
        previewParams.setMargins(0, 0, 0, 0);
        ((ThemePreviewView) screen.preview).setBackgroundColor(0);
        previewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        screen.previewContainer.addView((ThemePreviewView) screen.preview, 0);
        // The preview sits at index 0 and the options view at index 1, so the options appear below
        // the preview in the vertical container.
        screen.previewContainer.addView(screen.createOptionsView(), 1);
        previewPage.addView(screen.previewContainer);
        settingsPages.add(previewPage);
    }

    /**
     * pageType 5 builds two TabBackgroundLayout pages: a colour grid inside a scroll view and an
     * icon padding control. Unlike the other constructors, it fills the static
     * IconSettingsPages.pages, which instantiateItem reads for types 2 and 5. Building another
     * adapter of this type therefore clears the list an earlier one serves.
     */
    public LauncherPagerAdapter(IconSettingsScreen screen, int mode) {
        pageType = 5;
        owner = screen;
        ArrayList pages = IconSettingsPages.pages;
        pages.clear();
        TabBackgroundLayout colorTab = new TabBackgroundLayout(screen.launcher, screen.themeColor, 1);
        RelativeLayout.LayoutParams colorTabParams = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        colorTab.setLayoutParams(colorTabParams);
        colorTab.setBackgroundColor(0);
        ScrollView scrollView = new ScrollView(screen.launcher);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        // fillViewport stretches the inner column to at least the scroll view's height, so the
        // padding below can centre the grid.
        scrollView.setFillViewport(true);
        colorTab.addView(scrollView);
        scrollView.setBackgroundColor(0);
        Launcher launcher = screen.launcher;
        LinearLayout colorColumn = new LinearLayout(launcher);
        LinearLayout.LayoutParams colorColumnParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        colorColumn.setLayoutParams(colorColumnParams);
        colorColumn.setOrientation(LinearLayout.VERTICAL);
        colorColumn.setGravity(Gravity.CENTER_HORIZONTAL);
        // The top padding is half the difference between screen height and grid width, which
        // centres a square grid area. Example: height 1200 and grid width 900 give 150 px.
        colorColumn.setPadding(0, (screen.height - screen.gridWidth) / 2, 0, 0);
        colorColumn.setBackgroundColor(0);
        scrollView.addView(colorColumn);
        float gridWidth = screen.gridWidth;
        float spacing = gridWidth * 0.020f;
        // Seven colours fill a row, and integer division drops any leftover, so 23 colours give 3.
        int rowCount = screen.iconStyle.colors.size() / 7;
        ColorGridView colorGrid = new ColorGridView(screen.launcher, screen.iconStyle, screen.gridWidth);
        // Seven cells per row with a gap on each side of every cell.
        int gridHeight = (int) (spacing * (rowCount + 2) + (rowCount + 1) * ((gridWidth - 8 * spacing) / 7));
        ViewGroup.LayoutParams gridParams = new RelativeLayout.LayoutParams(screen.gridWidth, gridHeight);
        colorGrid.setLayoutParams(gridParams);
        ((RelativeLayout.LayoutParams) gridParams).addRule(RelativeLayout.CENTER_HORIZONTAL);
        colorGrid.setBackgroundColor(0);
        colorColumn.addView(colorGrid);
        colorGrid.setOnColorSelectListener(new t_2(screen, 14));
        pages.add(colorTab);
        TabBackgroundLayout paddingTab = new TabBackgroundLayout(screen.launcher, screen.themeColor, 1);
        RelativeLayout.LayoutParams paddingTabParams = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        paddingTab.setLayoutParams(paddingTabParams);
        // A 20 dp margin converted to pixels serves as the control's left and top margin and is
        // taken off the screen width twice.
        int margin = DeviceUtils.dpToPx(20.0f);
        int sliderWidth = Launcher.instance.screenWidth - (margin * 2);
        IconPaddingView paddingView = new IconPaddingView(screen.launcher);
        // The control's height is 16 percent of its width. Example: a 1080 px screen with a 55 px
        // margin gives a width of 970 and a height of 970·16/100 = 155. The width comes from the
        // static Launcher.instance, so that instance must be set.
        ViewGroup.LayoutParams paddingViewParams = new RelativeLayout.LayoutParams(sliderWidth, (sliderWidth * 16) / 100);
        ((ViewGroup.MarginLayoutParams) paddingViewParams).setMargins(margin, DeviceUtils.dpToPx(20), 0, 0);
        paddingView.setLayoutParams(paddingViewParams);
        paddingTab.addView(paddingView);
        // The current padding value is applied before the change listener is attached.
        paddingView.setIconPaddingValue(screen.iconStyle.iconPadding);
        paddingView.setOnIconPaddingChange(new SettingsListener(screen, 5));
        pages.add(paddingTab);
    }

    /**
     * pageType 0 reads columnCount from the launcher on each call. All other types report 2, which
     * matches the two pages their constructors add.
     */
    @Override  // t1.PagerAdapter
    public final int getCount() {
        switch (pageType) {
            case 0 -> {
                return ((Launcher) this.owner).themeAppList.columnCount;
            }
            default -> {
                return 2;
            }
        }
    }

    /**
     * Removes the page view from the container in every branch; the object is the view that
     * instantiateItem returned. A removed view has no parent again, which lets a later
     * instantiateItem add the same prebuilt view without addView throwing IllegalStateException.
     */
    @Override  // t1.PagerAdapter
    public final void a(ViewGroup viewGroup, Object object) {
        switch (pageType) {
            case 0, 1, 2, 3, 4, 5 -> viewGroup.removeView((View) object);
            default -> viewGroup.removeView((View) object);
        }
    }

    /**
     * Each branch fetches the prebuilt page at this position, adds it to the container and returns
     * that same view as the page key. ArrayList.get throws IndexOutOfBoundsException for a
     * position outside the list. Types 2 and 5 read the static icon list, types 3 and 6 the theme
     * picker list, and types 1 and 4 the settings list.
     */
    @Override  // t1.PagerAdapter
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        switch (pageType) {
            case 0 -> {
                View homePage = ((Launcher) this.owner).homePages.get(position);
                viewGroup.addView(homePage);
                // A new PageTouchListener is attached each time a home page is instantiated.
                // setOnTouchListener replaces the previous one, so a page carries only the latest
                // listener.
                homePage.setOnTouchListener(new PageTouchListener(this, Launcher.instance, 1));
                return homePage;
            }
            case 1 -> {
                RelativeLayout settingsPage = ((SettingsScreen) this.owner).pages.get(position);
                viewGroup.addView(settingsPage);
                return settingsPage;
            }
            case 2 -> {
                View iconPage = IconSettingsPages.pages.get(position);
                viewGroup.addView(iconPage);
                return iconPage;
            }
            case 3 -> {
                RelativeLayout themePage = ((ThemePickerScreen) this.owner).pages.get(position);
                viewGroup.addView(themePage);
                return themePage;
            }
            case 4 -> {
                RelativeLayout settingsPage = ((SettingsScreen) this.owner).pages.get(position);
                viewGroup.addView(settingsPage);
                return settingsPage;
            }
            case 5 -> {
                View iconPage = IconSettingsPages.pages.get(position);
                viewGroup.addView(iconPage);
                return iconPage;
            }
            default -> {
                RelativeLayout themePage = ((ThemePickerScreen) this.owner).pages.get(position);
                viewGroup.addView(themePage);
                return themePage;
            }
        }
    }

    /**
     * Because instantiateItem returns the view itself as the key, an identity comparison
     * identifies the page in every branch.
     */
    @Override  // t1.PagerAdapter
    public final boolean isViewFromObject(View view, Object object) {
        return switch (pageType) {
            case 0 -> (view == object);
            case 1 -> (view == object);
            case 2 -> (view == object);
            case 3 -> view == object;
            case 4 -> view == object;
            case 5 -> (view == object);
            default -> (view == object);
        };
    }

    /**
     * The body is empty, so this callback has no effect on the prebuilt pages.
     */
    @Override  // t1.PagerAdapter
    public final void c() {
    }

    /**
     * Position 0 gets a dock or side layout when listTypeName names one of those types. Any other
     * case is compared with rowCount, cellSpan, cellPadding and iconSpan in that order, and the
     * first match wins: if two fields hold the same value, the earlier one decides. The cellSpan
     * and cellPadding positions return null, and the constructor stores that null in homePages
     * unchanged.
     */
    public final RelativeLayout createPage(int position) {
        LayoutInflater inflater = (LayoutInflater) ((Launcher) this.owner).getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (((Launcher) this.owner).themeAppList.listTypeName.equals("THEME_APP_LIST_TYPE_DOCK") && position == 0) {
            // Inflating with a null root means the layout's root layout_* attributes are not
            // applied, so the dock seat's size is set explicitly just below.
            RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.fragment_default_dock, null);
            Launcher launcher = (Launcher) this.owner;
            RelativeLayout dockSeat = (RelativeLayout) layout.findViewById(R.id.dockSeat);
            // The dock seat is full width and dockHeight tall. The same height is used as the
            // panel height below, so the collapsed panel shows exactly the seat.
            RelativeLayout.LayoutParams dockSeatParams = new RelativeLayout.LayoutParams(MATCH_PARENT, launcher.dockHeight);
            dockSeat.setLayoutParams(dockSeatParams);
            ImageView arrowView = new ImageView(Launcher.instance);
            // The arrow is a square of two base units, placed three base units from the top and
            // centred horizontally. For baseUnit 40 that is an 80 px square 120 px down.
            RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(Launcher.instance.baseUnit * 2, Launcher.instance.baseUnit * 2);
            arrowParams.setMargins(0, Launcher.instance.baseUnit * 3, 0, 0);
            arrowParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            arrowParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            arrowView.setLayoutParams(arrowParams);
            arrowView.setImageResource(R.drawable.arrow_down);
            // A 180 degree rotation draws the arrow_down image upside down.
            arrowView.setRotation(180.0f);
            dockSeat.addView(arrowView);
            launcher.slidingLayout = (SlidingUpPanelLayout) layout.findViewById(R.id.sliding_layout_base);
            launcher.slidingLayout.setPanelHeight(launcher.dockHeight);
            launcher.slidingLayout.setShadowHeight(0);
            SlidingUpPanelLayout panelLayout = launcher.slidingLayout;
            if (panelLayout != null) {
                panelLayout.setPanelState(PanelState.COLLAPSED);
            }
            launcher.allAppsLayout = (RelativeLayout) layout.findViewById(R.id.slidingLayoutAllApps);
            // The all-apps layout starts fully transparent while the panel starts collapsed.
            // DockSlideListener receives the launcher and the dock seat.
            launcher.allAppsLayout.setAlpha(0.0f);
            RelativeLayout homeBase = (RelativeLayout) layout.findViewById(R.id.fragmentHomeBase);
            SlidingUpPanelLayout listenerTarget = launcher.slidingLayout;
            DockSlideListener slideListener = new DockSlideListener(launcher, dockSeat);
            // The listener is added while holding the list's own monitor, so the addition does not
            // interleave with other code that locks this same list.
            synchronized (listenerTarget.mPanelSlideListeners) {
                listenerTarget.mPanelSlideListeners.add(slideListener);
            }
            launcher.allAppsPanel = new AllAppsPanel(launcher.allAppsLayout);
            // The theme app list layout fills fragmentHomeBase. Its touch listener uses mode 0
            // with the launcher as first argument, while instantiateItem uses mode 1 with this
            // adapter.
            RelativeLayout appList = launcher.themeAppList.createLayout();
            homeBase.addView(appList);
            appList.setOnTouchListener(new PageTouchListener(launcher, Launcher.instance, 0));
            return layout;
        } else if (((Launcher) this.owner).themeAppList.listTypeName.equals("THEME_APP_LIST_TYPE_SIDE") && position == 0) {
            // For the side type, position 0 is a bare RelativeLayout that becomes the host of a
            // new AllAppsPanel. Both this branch and the dock branch replace
            // launcher.allAppsPanel, so the page built last decides which panel the launcher
            // holds.
            RelativeLayout sideLayout = new RelativeLayout(Launcher.instance);
            androidx.activity.result.b_2.m(MATCH_PARENT, MATCH_PARENT, sideLayout);
            ((Launcher) this.owner).allAppsPanel = new AllAppsPanel(sideLayout);
            return sideLayout;
        }
        // Positions that reach this point, including 0 for other list types, are matched against
        // the four ThemeAppListPage fields below.
        ThemeAppListPage appListPage = ((Launcher) this.owner).themeAppList;
        if (appListPage.rowCount == position) {
            return appListPage.createLayout();
        } else if (appListPage.cellSpan == position) {
            // A null page here and for cellPadding is returned as is.
            return null;
        } else if (appListPage.cellPadding == position) {
            return null;
        } else if (appListPage.iconSpan == position) {
            // The music page sizes everything from screen size and baseUnit. The examples below
            // assume a 1080 × 2160 screen and baseUnit 40.
            Launcher launcher = Launcher.instance;
            int screenWidth = launcher.screenWidth;
            int screenHeight = launcher.screenHeight;
            int unit = launcher.baseUnit;
            String themeColor = launcher.getThemeColor();
            Context context = appListPage.context;
            RelativeLayout musicPage = new RelativeLayout(context);
            RelativeLayout.LayoutParams pageParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
            musicPage.setLayoutParams(pageParams);
            pageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            musicPage.setBackgroundColor(0);
            // The wave line is three fifths of the screen width (648 px in the example) and 2 px
            // tall.
            int tripleWidth = screenWidth * 3;
            int waveWidth = tripleWidth / 5;
            WaveView waveView = new WaveView(waveWidth, context, themeColor);
            RelativeLayout.LayoutParams waveParams = new RelativeLayout.LayoutParams(waveWidth, 2);
            waveView.setLayoutParams(waveParams);
            waveView.setBackgroundColor(0);
            // Each theme-coloured view on this page is passed to Launcher.themeRegistry.register,
            // so every call that builds this page registers a fresh set.
            Launcher.themeRegistry.register(waveView);
            waveParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            waveParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            waveView.setX(0.0f);
            float negativeHeight = -screenHeight;
            // Negating the height makes these offsets upward. playButtonY is 4.4 · -2160 / 100 =
            // -95.04, and playButtonSize is 216 - 10 = 206.
            float playButtonY = 4.4f * negativeHeight / 100.0f;
            int playButtonSize = screenWidth / 5 - unit / 4;
            // The new wave view is not laid out yet, so its top is still 0 and this Y acts as a
            // translation from its bottom-aligned spot: -95.04 - 103 = -198.04, half a play button
            // above the play button's offset.
            waveView.setY(playButtonY - playButtonSize / 2);
            musicPage.addView(waveView);
            Context labelContext = appListPage.context;
            String labelColor = Launcher.instance.getThemeColor();
            int labelHeight = screenHeight / 14;
            MusicLabelView musicLabelView = new MusicLabelView(screenWidth, labelHeight, labelContext, Launcher.instance.getThemeTypeface(), labelColor);
            musicLabelView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, labelHeight));
            musicLabelView.setBackgroundColor(0);
            Launcher.themeRegistry.register(musicLabelView);
            musicPage.addView(musicLabelView);
            // The equalizer is the player's own view, sized screen width minus one base unit by an
            // eighth of the height: 1040 × 270.
            int equalizerScreenWidth = Launcher.instance.screenWidth;
            int equalizerScreenHeight = Launcher.instance.screenHeight;
            EqualizerView equalizerView = ((MusicPlayerView) appListPage.resultLauncher.value).getEqualizerView();
            int padding = unit;
            RelativeLayout.LayoutParams equalizerParams = new RelativeLayout.LayoutParams(equalizerScreenWidth - padding, equalizerScreenHeight / 8);
            equalizerView.setLayoutParams(equalizerParams);
            equalizerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            equalizerView.setBackgroundColor(0);
            equalizerView.setX(-padding / 4);
            // X is -40 / 4 = -10 and Y is 1440 - 127 = 1313, about two thirds of the way down
            // minus a seventeenth of the height.
            equalizerView.setY(((equalizerScreenHeight * 2) / 3) - (equalizerScreenHeight / 17));
            Launcher.themeRegistry.register(equalizerView);
            View playerView = (MusicPlayerView) appListPage.resultLauncher.value;
            RelativeLayout.LayoutParams playerParams = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
            playerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            playerView.setLayoutParams(playerParams);
            playerView.setBackgroundColor(0);
            // The player view comes from appListPage.resultLauncher.value, so every music page
            // built here gets the same object. A view can have only one parent and addView throws
            // IllegalStateException otherwise, so it is detached first.
            if (playerView.getParent() != null) {
                ((ViewGroup) playerView.getParent()).removeView(playerView);
            }
            musicPage.addView(playerView);
            View musicBaseView = ((MusicPlayerView) appListPage.resultLauncher.value).getMusicBaseView();
            RelativeLayout.LayoutParams musicBaseParams = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
            musicBaseParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            musicBaseView.setLayoutParams(musicBaseParams);
            musicBaseView.setBackgroundColor(0);
            View songListBackView = ((MusicPlayerView) appListPage.resultLauncher.value).getMusicSongListBackView();
            RelativeLayout.LayoutParams songListBackParams = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
            songListBackParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            songListBackView.setLayoutParams(songListBackParams);
            // Side buttons are a ninth of the width (120 px), and the left column sits at 1080 /
            // 15 = 72. Each player button container is emptied with removeAllViews before being
            // filled, so a rebuild replaces its background and icon instead of stacking new ones
            // on the old.
            int smallButtonSize = screenWidth / 9;
            float widthF = screenWidth;
            float leftColumnX = widthF / 15.0f;
            ((MusicPlayerView) appListPage.resultLauncher.value).getShuffleButtonView().removeAllViews();
            RelativeLayout shuffleButtonView = ((MusicPlayerView) appListPage.resultLauncher.value).getShuffleButtonView();
            shuffleButtonView.setLayoutParams(new RelativeLayout.LayoutParams(smallButtonSize, smallButtonSize));
            shuffleButtonView.setBackgroundColor(0);
            shuffleButtonView.setX(leftColumnX);
            // Shuffle sits at a fifth of the height (432) and repeat at two fifths (864). The
            // songs list button goes between them at 648, but in the right column.
            shuffleButtonView.setY(screenHeight / 5.0f);
            GradientIconView shuffleBackground = new GradientIconView(smallButtonSize, smallButtonSize, 1, appListPage.context, themeColor);
            RelativeLayout.LayoutParams shuffleBackgroundParams = new RelativeLayout.LayoutParams(smallButtonSize, smallButtonSize);
            shuffleBackground.setLayoutParams(shuffleBackgroundParams);
            shuffleBackgroundParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            shuffleButtonView.addView(shuffleBackground, 0);
            shuffleBackground.setBackgroundColor(0);
            Launcher.themeRegistry.register(shuffleBackground);
            ImageView shuffleIcon = new ImageView(context);
            shuffleIcon.setLayoutParams(new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            shuffleIcon.setImageResource(R.drawable.shuffel_image);
            shuffleIcon.setPadding(padding, padding, padding, padding);
            SettingsStore preferences = appListPage.preferences;
            // The shuffle and repeat icons take the theme colour when on and white when off.
            // Repeat reads pref_key__is_repeat_on with false as the default.
            if (preferences.isShuffleOn()) {
                shuffleIcon.setColorFilter(Color.parseColor("#" + themeColor));
            } else {
                shuffleIcon.setColorFilter(Color.WHITE);
            }
            shuffleButtonView.addView(shuffleIcon, 1);
            ((MusicPlayerView) appListPage.resultLauncher.value).getRepeatButtonView().removeAllViews();
            RelativeLayout repeatButtonView = ((MusicPlayerView) appListPage.resultLauncher.value).getRepeatButtonView();
            repeatButtonView.setLayoutParams(new RelativeLayout.LayoutParams(smallButtonSize, smallButtonSize));
            repeatButtonView.setX(leftColumnX);
            repeatButtonView.setY((screenHeight * 2) / 5.0f);
            GradientIconView repeatBackground = new GradientIconView(smallButtonSize, smallButtonSize, 1, appListPage.context, themeColor);
            RelativeLayout.LayoutParams repeatBackgroundParams = new RelativeLayout.LayoutParams(smallButtonSize, smallButtonSize);
            repeatBackground.setLayoutParams(repeatBackgroundParams);
            repeatBackgroundParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            repeatButtonView.addView(repeatBackground, 0);
            repeatBackground.setBackgroundColor(0);
            Launcher.themeRegistry.register(repeatBackground);
            ImageView repeatIcon = new ImageView(context);
            repeatIcon.setLayoutParams(new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            repeatIcon.setImageResource(R.drawable.repeate_image);
            repeatIcon.setPadding(padding, padding, padding, padding);
            if (preferences.getBoolean(R.string.pref_key__is_repeat_on, false)) {
                repeatIcon.setColorFilter(Color.parseColor("#" + themeColor));
            } else {
                repeatIcon.setColorFilter(Color.WHITE);
            }
            repeatButtonView.addView(repeatIcon, 1);
            // rightOffset is three quarters of the screen width, 810 px, and shifts the songs list
            // and next buttons to the right.
            float rightOffset = tripleWidth / 4.0f;
            ((MusicPlayerView) appListPage.resultLauncher.value).getSongsListButtonView().removeAllViews();
            RelativeLayout songsListButtonView = ((MusicPlayerView) appListPage.resultLauncher.value).getSongsListButtonView();
            songsListButtonView.setLayoutParams(new RelativeLayout.LayoutParams(smallButtonSize, smallButtonSize));
            songsListButtonView.setX(leftColumnX + rightOffset);
            songsListButtonView.setY((screenHeight * 3) / 10.0f);
            GradientIconView songsListBackground = new GradientIconView(smallButtonSize, smallButtonSize, 1, appListPage.context, themeColor);
            RelativeLayout.LayoutParams songsListBackgroundParams = new RelativeLayout.LayoutParams(smallButtonSize, smallButtonSize);
            songsListBackground.setLayoutParams(songsListBackgroundParams);
            songsListBackgroundParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            songsListButtonView.addView(songsListBackground, 0);
            songsListBackground.setBackgroundColor(0);
            Launcher.themeRegistry.register(songsListBackground);
            ImageView songsListIcon = new ImageView(context);
            songsListIcon.setLayoutParams(new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            songsListIcon.setImageResource(R.drawable.playlist);
            songsListIcon.setPadding(padding, padding, padding, padding);
            songsListBackground.addView(songsListIcon);
            // The play icon is inset three base units (120 px) inside the 206 px play button.
            int playIconPadding = padding * 3;
            ((MusicPlayerView) appListPage.resultLauncher.value).getPlayButtonView().removeAllViews();
            RelativeLayout playButtonView = ((MusicPlayerView) appListPage.resultLauncher.value).getPlayButtonView();
            RelativeLayout.LayoutParams playButtonParams = new RelativeLayout.LayoutParams(playButtonSize, playButtonSize);
            playButtonView.setLayoutParams(playButtonParams);
            playButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            playButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            playButtonView.setX(0.0f);
            // The play button is centred horizontally and bottom aligned, using the same -95.04
            // offset the wave line was placed from.
            playButtonView.setY(playButtonY);
            GradientIconView playBackground = new GradientIconView(playButtonSize, playButtonSize, 0, appListPage.context, themeColor);
            RelativeLayout.LayoutParams playBackgroundParams = new RelativeLayout.LayoutParams(playButtonSize, playButtonSize);
            playBackground.setLayoutParams(playBackgroundParams);
            playBackgroundParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            playButtonView.addView(playBackground, 0);
            playBackground.setBackgroundColor(0);
            Launcher.themeRegistry.register(playBackground);
            ImageView playIcon = new ImageView(context);
            RelativeLayout.LayoutParams playIconParams = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
            playIcon.setLayoutParams(playIconParams);
            playIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            playIcon.setImageResource(R.drawable.play);
            playIcon.setPadding(playIconPadding, playIconPadding, playIconPadding, playIconPadding);
            playBackground.addView(playIcon, 0);
            // Skip buttons are an eighth of the width (135 px) with Y 6.3 · -2160 / 100 = -136.08,
            // higher than the play button. Their icons are inset 40·9/4 = 90 px.
            int skipButtonSize = screenWidth / 8;
            float skipButtonY = 6.3f * negativeHeight / 100.0f;
            int skipIconPadding = padding * 9 / 4;
            ((MusicPlayerView) appListPage.resultLauncher.value).getPreviousButtonView().removeAllViews();
            RelativeLayout previousButtonView = ((MusicPlayerView) appListPage.resultLauncher.value).getPreviousButtonView();
            RelativeLayout.LayoutParams previousButtonParams = new RelativeLayout.LayoutParams(skipButtonSize, skipButtonSize);
            previousButtonView.setLayoutParams(previousButtonParams);
            previousButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Previous sits at 270 - 144 = 126, a quarter width minus a 7.5th of it.
            previousButtonView.setX((widthF / 4.0f) - (widthF / 7.5f));
            previousButtonView.setY(skipButtonY);
            GradientIconView previousBackground = new GradientIconView(skipButtonSize, skipButtonSize, 0, appListPage.context, themeColor);
            RelativeLayout.LayoutParams previousBackgroundParams = new RelativeLayout.LayoutParams(skipButtonSize, skipButtonSize);
            previousBackground.setLayoutParams(previousBackgroundParams);
            previousBackgroundParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            previousButtonView.addView(previousBackground, 0);
            previousBackground.setBackgroundColor(0);
            Launcher.themeRegistry.register(previousBackground);
            ImageView previousIcon = new ImageView(context);
            RelativeLayout.LayoutParams previousIconParams = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
            previousIcon.setLayoutParams(previousIconParams);
            previousIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            previousIcon.setPadding(skipIconPadding, skipIconPadding, skipIconPadding, skipIconPadding);
            previousIcon.setImageResource(R.drawable.previous);
            previousBackground.addView(previousIcon, 0);
            ((MusicPlayerView) appListPage.resultLauncher.value).getNextButtonView().removeAllViews();
            RelativeLayout nextButtonView = ((MusicPlayerView) appListPage.resultLauncher.value).getNextButtonView();
            RelativeLayout.LayoutParams nextButtonParams = new RelativeLayout.LayoutParams(skipButtonSize, skipButtonSize);
            nextButtonView.setLayoutParams(nextButtonParams);
            nextButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Next sits at 20 + 810 = 830, half a base unit past rightOffset.
            nextButtonView.setX((padding / 2.0f) + rightOffset);
            nextButtonView.setY(skipButtonY);
            GradientIconView nextBackground = new GradientIconView(skipButtonSize, skipButtonSize, 0, appListPage.context, themeColor);
            RelativeLayout.LayoutParams nextBackgroundParams = new RelativeLayout.LayoutParams(skipButtonSize, skipButtonSize);
            nextBackground.setLayoutParams(nextBackgroundParams);
            nextBackgroundParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            nextButtonView.addView(nextBackground, 0);
            nextBackground.setBackgroundColor(0);
            Launcher.themeRegistry.register(nextBackground);
            ImageView nextIcon = new ImageView(context);
            RelativeLayout.LayoutParams nextIconParams = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
            nextIcon.setLayoutParams(nextIconParams);
            nextIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            nextIcon.setImageResource(R.drawable.next);
            nextIcon.setPadding(skipIconPadding, skipIconPadding, skipIconPadding, skipIconPadding);
            nextBackground.addView(nextIcon, 0);
            // The album area is two thirds of the width by a third of the height, 720 × 720 at Y
            // 360.
            int albumWidth = screenWidth * 2 / 3;
            int albumY = screenHeight / 6;
            int albumHeight = screenHeight / 3;
            ((MusicPlayerView) appListPage.resultLauncher.value).getAlbumButtonView().removeAllViews();
            RelativeLayout.LayoutParams albumParams = new RelativeLayout.LayoutParams(albumWidth, albumHeight);
            ((MusicPlayerView) appListPage.resultLauncher.value).getAlbumButtonView().setLayoutParams(albumParams);
            albumParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ((MusicPlayerView) appListPage.resultLauncher.value).getAlbumButtonView().setX(0);
            ((MusicPlayerView) appListPage.resultLauncher.value).getAlbumButtonView().setY(albumY);
            // The frame is four fifths of the album width (576) and the full album height, centred
            // in the album view.
            int frameWidth = albumWidth - (albumWidth / 5);
            GridFrameView albumFrame = new GridFrameView(frameWidth, albumHeight, context, themeColor);
            RelativeLayout.LayoutParams albumFrameParams = new RelativeLayout.LayoutParams(frameWidth, albumHeight);
            albumFrameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            albumFrame.setLayoutParams(albumFrameParams);
            albumFrame.setBackgroundColor(0);
            ((MusicPlayerView) appListPage.resultLauncher.value).getAlbumButtonView().addView(albumFrame, 0);
            Launcher.themeRegistry.register(albumFrame);
            // The album image is a frameWidth square, inset by four base units (160 px).
            int albumIconPadding = Launcher.instance.baseUnit * 4;
            ImageView albumIcon = new ImageView(context);
            RelativeLayout.LayoutParams albumIconParams = new RelativeLayout.LayoutParams(frameWidth, frameWidth);
            albumIcon.setLayoutParams(albumIconParams);
            albumIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            albumIcon.setImageResource(R.drawable.music_node);
            albumIcon.setPadding(albumIconPadding, albumIconPadding, albumIconPadding, albumIconPadding);
            albumIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            albumIcon.setBackgroundColor(0);
            albumIcon.setAdjustViewBounds(true);
            albumFrame.addView(albumIcon, 0);
            // The seek bar's top is half the height plus four base units (1240), its width is two
            // thirds of the screen (720), and its height is a fixed 100 px.
            int seekTop = screenHeight * 50 / 100;
            int seekWidth = screenWidth - screenWidth / 3;
            RelativeLayout.LayoutParams seekParams = new RelativeLayout.LayoutParams(seekWidth, 100);
            ((MusicPlayerView) appListPage.resultLauncher.value).getSeekBarView().setLayoutParams(seekParams);
            View seekBarView = ((MusicPlayerView) appListPage.resultLauncher.value).getSeekBarView();
            float seekY = padding * 4 + seekTop;
            seekBarView.setY(seekY);
            int halfWidth = screenWidth / 2;
            int halfSeekWidth = seekWidth / 2;
            // 540 - 360 = 180 centres the bar horizontally.
            int seekX = halfWidth - halfSeekWidth;
            seekBarView.setX(seekX);
            // Time labels are a seventh of the width (154), so the start label at 180 - 154 = 26
            // ends exactly where the bar begins, at the bar's Y.
            int timeWidth = screenWidth / 7;
            RelativeLayout.LayoutParams startTimeParams = new RelativeLayout.LayoutParams(timeWidth, 100);
            ((MusicPlayerView) appListPage.resultLauncher.value).getSongStartTimeView().setLayoutParams(startTimeParams);
            ((MusicPlayerView) appListPage.resultLauncher.value).getSongStartTimeView().setGravity(Gravity.CENTER);
            ((MusicPlayerView) appListPage.resultLauncher.value).getSongStartTimeView().setText("00:00");
            ((MusicPlayerView) appListPage.resultLauncher.value).getSongStartTimeView().setTextColor(Color.WHITE);
            ((MusicPlayerView) appListPage.resultLauncher.value).getSongStartTimeView().setX(seekX - timeWidth);
            ((MusicPlayerView) appListPage.resultLauncher.value).getSongStartTimeView().setY(seekY);
            ((MusicPlayerView) appListPage.resultLauncher.value).getSongStartTimeView().setTypeface(Launcher.instance.getThemeTypeface());
            // The end label starts at 540 + 360 = 900, the bar's right edge, at the same Y.
            RelativeLayout.LayoutParams endTimeParams = new RelativeLayout.LayoutParams(timeWidth, 100);
            ((MusicPlayerView) appListPage.resultLauncher.value).getSongEndTimeView().setLayoutParams(endTimeParams);
            ((MusicPlayerView) appListPage.resultLauncher.value).getSongEndTimeView().setGravity(Gravity.CENTER);
            ((MusicPlayerView) appListPage.resultLauncher.value).getSongEndTimeView().setText("00:00");
            ((MusicPlayerView) appListPage.resultLauncher.value).getSongEndTimeView().setTextColor(Color.WHITE);
            ((MusicPlayerView) appListPage.resultLauncher.value).getSongEndTimeView().setX(halfWidth + halfSeekWidth);
            ((MusicPlayerView) appListPage.resultLauncher.value).getSongEndTimeView().setY(seekY);
            ((MusicPlayerView) appListPage.resultLauncher.value).getSongEndTimeView().setTypeface(Launcher.instance.getThemeTypeface());
            // The name labels are a tenth of the width tall (108) and as wide as the album area.
            int nameHeight = screenWidth / 10;
            // nameTop is 28080 / 100 = 280. The singer name goes to 280 - 80 = 200 and the song
            // name to 280 - 200 = 80, so the song name sits above the singer name.
            int nameTop = (screenHeight * 13) / 100;
            // A MARQUEE ellipsize scrolls only while the TextView is selected, which is why both
            // labels are set selected and single line, with a repeat limit of 5000.
            RelativeLayout.LayoutParams singerNameParams = new RelativeLayout.LayoutParams(albumWidth, nameHeight);
            ((MusicPlayerView) appListPage.resultLauncher.value).getSingerNameView().setLayoutParams(singerNameParams);
            ((MusicPlayerView) appListPage.resultLauncher.value).getSingerNameView().setText(context.getResources().getString(R.string.Unknown));
            ((MusicPlayerView) appListPage.resultLauncher.value).getSingerNameView().setTextColor(Color.WHITE);
            ((MusicPlayerView) appListPage.resultLauncher.value).getSingerNameView().setMaxLines(1);
            ((MusicPlayerView) appListPage.resultLauncher.value).getSingerNameView().setMarqueeRepeatLimit(5000);
            ((MusicPlayerView) appListPage.resultLauncher.value).getSingerNameView().setSelected(true);
            ((MusicPlayerView) appListPage.resultLauncher.value).getSingerNameView().setEllipsize(TextUtils.TruncateAt.MARQUEE);
            ((MusicPlayerView) appListPage.resultLauncher.value).getSingerNameView().setSingleLine(true);
            ((MusicPlayerView) appListPage.resultLauncher.value).getSingerNameView().setGravity(Gravity.CENTER);
            ((MusicPlayerView) appListPage.resultLauncher.value).getSingerNameView().setY(nameTop - (padding * 2));
            ((MusicPlayerView) appListPage.resultLauncher.value).getSingerNameView().setX(0.0f);
            // Like the divider rule, this takes effect because the label keeps this same params
            // object until its next layout.
            singerNameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ((MusicPlayerView) appListPage.resultLauncher.value).getSingerNameView().setTypeface(Launcher.instance.getThemeTypeface());
            RelativeLayout.LayoutParams songNameParams = new RelativeLayout.LayoutParams(albumWidth, nameHeight);
            ((MusicPlayerView) appListPage.resultLauncher.value).getSongNameView().setLayoutParams(songNameParams);
            ((MusicPlayerView) appListPage.resultLauncher.value).getSongNameView().setText(context.getResources().getString(R.string.Unknown));
            ((MusicPlayerView) appListPage.resultLauncher.value).getSongNameView().setTextColor(Color.WHITE);
            ((MusicPlayerView) appListPage.resultLauncher.value).getSongNameView().setMaxLines(1);
            ((MusicPlayerView) appListPage.resultLauncher.value).getSongNameView().setMarqueeRepeatLimit(5000);
            ((MusicPlayerView) appListPage.resultLauncher.value).getSongNameView().setSelected(true);
            ((MusicPlayerView) appListPage.resultLauncher.value).getSongNameView().setEllipsize(TextUtils.TruncateAt.MARQUEE);
            ((MusicPlayerView) appListPage.resultLauncher.value).getSongNameView().setSingleLine(true);
            ((MusicPlayerView) appListPage.resultLauncher.value).getSongNameView().setGravity(Gravity.CENTER);
            ((MusicPlayerView) appListPage.resultLauncher.value).getSongNameView().setY(nameTop - (padding * 5));
            ((MusicPlayerView) appListPage.resultLauncher.value).getSongNameView().setX(0.0f);
            ((MusicPlayerView) appListPage.resultLauncher.value).getSongNameView().setTypeface(Launcher.instance.getThemeTypeface());
            // The song name's centring rule, added after its params were set, applies on the next
            // layout pass.
            songNameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            return musicPage;
        }
        // A position matching none of the fields gets a plain page with an opaque white background.
        RelativeLayout emptyPage = new RelativeLayout(Launcher.instance);
        emptyPage.setBackgroundColor(Color.WHITE);
        return emptyPage;
    }
}
