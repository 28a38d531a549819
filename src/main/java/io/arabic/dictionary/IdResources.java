/*
 * Defines named integer constants so that other code can refer to identifiers such as actionCopy,
 * searchBar or wrap_content by name instead of by raw number. The class has no methods, no mutable
 * state and no call order. Each field is a static final int with a literal initializer, which
 * makes it a compile-time constant that the Java compiler copies into every class that reads it.
 * The values run in one unbroken sequence in the same order as the names. That keeps every value
 * distinct and lets any of them serve as a switch case label.
 */
package io.arabic.dictionary;

/**
 * The class is final, so no subclass can add or shadow constants. It declares no constructor, so
 * Java supplies a public no-argument one, but an instance would hold nothing because every field
 * is static and is read through the class name.
 */
public final class IdResources {
    /**
     * This is the first value of the sequence. 0x7f0a0000 is 2,131,361,792 in decimal, which is
     * below 2^31, so it and every later value up to 0x7f0a0237 stay positive in a signed int.
     * Every constant keeps 0x7f0a in its upper 16 bits: value >>> 16 yields 0x7f0a for all of
     * them, while value & 0xFFFF yields the field's position in the list, 0 here.
     */
    public static final int ALT = 0x7f0a0000;
    public static final int CTRL = 0x7f0a0001;
    public static final int FUNCTION = 0x7f0a0002;
    public static final int META = 0x7f0a0003;
    public static final int SHIFT = 0x7f0a0004;
    /**
     * The six all-capital names come first because the list is sorted by character code, and 'A'
     * to 'Z' (0x41 to 0x5A) precede every lowercase letter. SYM therefore takes 0x7f0a0005, and
     * accessibility_action_clickable_span, the first lowercase name, takes 0x7f0a0006.
     */
    public static final int SYM = 0x7f0a0005;
    public static final int accessibility_action_clickable_span = 0x7f0a0006;
    public static final int accessibility_custom_action_0 = 0x7f0a0007;
    public static final int accessibility_custom_action_1 = 0x7f0a0008;
    /**
     * Names compare as strings, not as numbers. So accessibility_custom_action_10 (0x7f0a0009)
     * sorts right after _1 (0x7f0a0008), and _2 only lands at 0x7f0a0013, after _10 through _19.
     * Code that wants the action for index n must use the named field rather than compute
     * accessibility_custom_action_0 + n. That sum gives _1 for n = 1 but _10 for n = 2.
     */
    public static final int accessibility_custom_action_10 = 0x7f0a0009;
    public static final int accessibility_custom_action_11 = 0x7f0a000a;
    public static final int accessibility_custom_action_12 = 0x7f0a000b;
    public static final int accessibility_custom_action_13 = 0x7f0a000c;
    public static final int accessibility_custom_action_14 = 0x7f0a000d;
    public static final int accessibility_custom_action_15 = 0x7f0a000e;
    public static final int accessibility_custom_action_16 = 0x7f0a000f;
    public static final int accessibility_custom_action_17 = 0x7f0a0010;
    public static final int accessibility_custom_action_18 = 0x7f0a0011;
    public static final int accessibility_custom_action_19 = 0x7f0a0012;
    public static final int accessibility_custom_action_2 = 0x7f0a0013;
    public static final int accessibility_custom_action_20 = 0x7f0a0014;
    public static final int accessibility_custom_action_21 = 0x7f0a0015;
    public static final int accessibility_custom_action_22 = 0x7f0a0016;
    public static final int accessibility_custom_action_23 = 0x7f0a0017;
    public static final int accessibility_custom_action_24 = 0x7f0a0018;
    public static final int accessibility_custom_action_25 = 0x7f0a0019;
    public static final int accessibility_custom_action_26 = 0x7f0a001a;
    public static final int accessibility_custom_action_27 = 0x7f0a001b;
    public static final int accessibility_custom_action_28 = 0x7f0a001c;
    public static final int accessibility_custom_action_29 = 0x7f0a001d;
    public static final int accessibility_custom_action_3 = 0x7f0a001e;
    public static final int accessibility_custom_action_30 = 0x7f0a001f;
    public static final int accessibility_custom_action_31 = 0x7f0a0020;
    /**
     * After _3 the run continues with _30 and _31 before _4 (0x7f0a0021). The 32 action names
     * numbered 0 to 31 fill 0x7f0a0007 through 0x7f0a0026 with no gaps, but in string order rather
     * than numeric order.
     */
    public static final int accessibility_custom_action_4 = 0x7f0a0021;
    public static final int accessibility_custom_action_5 = 0x7f0a0022;
    public static final int accessibility_custom_action_6 = 0x7f0a0023;
    public static final int accessibility_custom_action_7 = 0x7f0a0024;
    public static final int accessibility_custom_action_8 = 0x7f0a0025;
    public static final int accessibility_custom_action_9 = 0x7f0a0026;
    /**
     * camelCase names such as actionArchive to actionView sort before action_bar because an
     * uppercase letter ('V' is 0x56) has a lower code than '_' (0x5F). This is why actionView is
     * 0x7f0a003a and action_bar is 0x7f0a003b.
     */
    public static final int actionArchive = 0x7f0a0027;
    public static final int actionCollections = 0x7f0a0028;
    public static final int actionCopy = 0x7f0a0029;
    public static final int actionCreate = 0x7f0a002a;
    public static final int actionDelete = 0x7f0a002b;
    public static final int actionEdit = 0x7f0a002c;
    public static final int actionExit = 0x7f0a002d;
    public static final int actionIconView = 0x7f0a002e;
    public static final int actionMove = 0x7f0a002f;
    public static final int actionPremium = 0x7f0a0030;
    public static final int actionProfile = 0x7f0a0031;
    public static final int actionRemove = 0x7f0a0032;
    public static final int actionReport = 0x7f0a0033;
    public static final int actionSettings = 0x7f0a0034;
    public static final int actionShare = 0x7f0a0035;
    public static final int actionSharedTransl = 0x7f0a0036;
    public static final int actionSkip = 0x7f0a0037;
    public static final int actionSort = 0x7f0a0038;
    public static final int actionTraining = 0x7f0a0039;
    public static final int actionView = 0x7f0a003a;
    /**
     * Every value is distinct, so any subset of these fields can appear as case labels in one
     * switch statement. Java rejects duplicate labels, and the strictly increasing sequence rules
     * duplicates out. The switch dispatches on the number alone, so two names would clash only if
     * they shared a value, which none here do.
     */
    public static final int action_bar = 0x7f0a003b;
    public static final int action_bar_activity_content = 0x7f0a003c;
    public static final int action_bar_container = 0x7f0a003d;
    public static final int action_bar_root = 0x7f0a003e;
    public static final int action_bar_spinner = 0x7f0a003f;
    public static final int action_bar_subtitle = 0x7f0a0040;
    public static final int action_bar_title = 0x7f0a0041;
    public static final int action_container = 0x7f0a0042;
    public static final int action_context_bar = 0x7f0a0043;
    public static final int action_divider = 0x7f0a0044;
    public static final int action_image = 0x7f0a0045;
    public static final int action_menu_divider = 0x7f0a0046;
    public static final int action_menu_presenter = 0x7f0a0047;
    public static final int action_mode_bar = 0x7f0a0048;
    public static final int action_mode_bar_stub = 0x7f0a0049;
    public static final int action_mode_close_button = 0x7f0a004a;
    public static final int action_save = 0x7f0a004b;
    public static final int action_text = 0x7f0a004c;
    /**
     * actions follows action_text because '_' (0x5F) is below 's' (0x73): the two names agree
     * through "action" and differ at the next character. That places actions at 0x7f0a004d, just
     * before activity_chooser_view_content.
     */
    public static final int actions = 0x7f0a004d;
    public static final int activity_chooser_view_content = 0x7f0a004e;
    public static final int add = 0x7f0a004f;
    /**
     * Words inside a name also compare by character code. addNounFeminineButton (0x7f0a0050)
     * precedes addNounPluralButton because 'F' (0x46) is below 'P' (0x50), and both precede
     * addTranslationButton because 'N' is below 'T'.
     */
    public static final int addNounFeminineButton = 0x7f0a0050;
    public static final int addNounPluralButton = 0x7f0a0051;
    public static final int addTranslationButton = 0x7f0a0052;
    public static final int adjust_height = 0x7f0a0053;
    public static final int adjust_width = 0x7f0a0054;
    public static final int advancedTestButton = 0x7f0a0055;
    public static final int advancedTestLockView = 0x7f0a0056;
    public static final int alertTitle = 0x7f0a0057;
    public static final int all = 0x7f0a0058;
    public static final int allButton = 0x7f0a0059;
    public static final int always = 0x7f0a005a;
    /**
     * answer1View to answer4View are consecutive (0x7f0a005b to 0x7f0a005e), so base plus offset
     * happens to work here for offsets 0 to 3. That holds only while no other name sorts between
     * them. A name such as answer2Label would fall between answer1View and answer2View and shift
     * the later ones, so lookup by field name stays the dependable route.
     */
    public static final int answer1View = 0x7f0a005b;
    public static final int answer2View = 0x7f0a005c;
    public static final int answer3View = 0x7f0a005d;
    public static final int answer4View = 0x7f0a005e;
    public static final int answerContainer = 0x7f0a005f;
    public static final int answerEdit = 0x7f0a0060;
    public static final int answerOwnerView = 0x7f0a0061;
    public static final int answerTextView = 0x7f0a0062;
    public static final int answersContainer = 0x7f0a0063;
    public static final int arabicFontView = 0x7f0a0064;
    public static final int arabicView = 0x7f0a0065;
    public static final int arabicWordView = 0x7f0a0066;
    public static final int articleContainer = 0x7f0a0067;
    public static final int articleFragmentView = 0x7f0a0068;
    public static final int articleIdView = 0x7f0a0069;
    public static final int articleLayout = 0x7f0a006a;
    public static final int articleView = 0x7f0a006b;
    public static final int async = 0x7f0a006c;
    public static final int authButton = 0x7f0a006d;
    public static final int authContainer = 0x7f0a006e;
    /**
     * Plain words such as auto, all, always and beginning share one numbering with names ending in
     * View or Button. Nothing in a value shows which kind of name it belongs to; a value
     * identifies a name only through this table.
     */
    public static final int auto = 0x7f0a006f;
    public static final int autoCompleteEdit = 0x7f0a0070;
    public static final int barrier = 0x7f0a0071;
    public static final int baseline = 0x7f0a0072;
    public static final int beginning = 0x7f0a0073;
    public static final int blocking = 0x7f0a0074;
    public static final int bookmarkView = 0x7f0a0075;
    public static final int bottom = 0x7f0a0076;
    public static final int bottom_overlay = 0x7f0a0077;
    public static final int browser_actions_header_text = 0x7f0a0078;
    public static final int browser_actions_menu_item_icon = 0x7f0a0079;
    public static final int browser_actions_menu_item_text = 0x7f0a007a;
    public static final int browser_actions_menu_items = 0x7f0a007b;
    public static final int browser_actions_menu_view = 0x7f0a007c;
    public static final int buttonBack = 0x7f0a007d;
    public static final int buttonPanel = 0x7f0a007e;
    public static final int cardStackView = 0x7f0a007f;
    public static final int cardlist = 0x7f0a0080;
    public static final int center = 0x7f0a0081;
    public static final int center_horizontal = 0x7f0a0082;
    public static final int center_vertical = 0x7f0a0083;
    public static final int chains = 0x7f0a0084;
    public static final int checkButton = 0x7f0a0085;
    public static final int checkbox = 0x7f0a0086;
    public static final int checked = 0x7f0a0087;
    public static final int chronometer = 0x7f0a0088;
    public static final int circular = 0x7f0a0089;
    public static final int clip_horizontal = 0x7f0a008a;
    public static final int clip_vertical = 0x7f0a008b;
    /**
     * closeButton2 directly follows closeButton (0x7f0a008c, 0x7f0a008d) because a name extended
     * by a suffix sorts right after its stem when no other name falls between them. closeView
     * follows at 0x7f0a008e because 'B' is below 'V'.
     */
    public static final int closeButton = 0x7f0a008c;
    public static final int closeButton2 = 0x7f0a008d;
    public static final int closeView = 0x7f0a008e;
    public static final int codeEdit = 0x7f0a008f;
    public static final int codeEditLayout = 0x7f0a0090;
    public static final int collapseActionView = 0x7f0a0091;
    public static final int collectionView = 0x7f0a0092;
    public static final int collectionsExportButton = 0x7f0a0093;
    public static final int collectionsFragment = 0x7f0a0094;
    public static final int collectionsImportButton = 0x7f0a0095;
    public static final int collectionsLayout = 0x7f0a0096;
    public static final int collectionsSyncView = 0x7f0a0097;
    public static final int color = 0x7f0a0098;
    public static final int column = 0x7f0a0099;
    public static final int column_reverse = 0x7f0a009a;
    public static final int confirmButton = 0x7f0a009b;
    public static final int constraintLayout = 0x7f0a009c;
    public static final int container = 0x7f0a009d;
    public static final int content = 0x7f0a009e;
    public static final int contentPanel = 0x7f0a009f;
    public static final int content_box = 0x7f0a00a0;
    public static final int coordinator = 0x7f0a00a1;
    public static final int coordinatorView = 0x7f0a00a2;
    public static final int correctAnswersView = 0x7f0a00a3;
    public static final int countView = 0x7f0a00a4;
    public static final int custom = 0x7f0a00a5;
    public static final int customPanel = 0x7f0a00a6;
    public static final int dailyNotificationsTimeView = 0x7f0a00a7;
    public static final int dark = 0x7f0a00a8;
    public static final int decor_content_parent = 0x7f0a00a9;
    public static final int default_activity_button = 0x7f0a00aa;
    public static final int deleteButton = 0x7f0a00ab;
    public static final int descriptionView = 0x7f0a00ac;
    public static final int design_bottom_sheet = 0x7f0a00ad;
    public static final int design_menu_item_action_area = 0x7f0a00ae;
    public static final int design_menu_item_action_area_stub = 0x7f0a00af;
    public static final int design_menu_item_text = 0x7f0a00b0;
    public static final int design_navigation_view = 0x7f0a00b1;
    public static final int dialog_button = 0x7f0a00b2;
    public static final int dimensions = 0x7f0a00b3;
    public static final int direct = 0x7f0a00b4;
    public static final int disableHome = 0x7f0a00b5;
    public static final int dismissButton = 0x7f0a00b6;
    public static final int dividerView = 0x7f0a00b7;
    public static final int donateBadgeView = 0x7f0a00b8;
    public static final int donateButton = 0x7f0a00b9;
    public static final int donateGroup = 0x7f0a00ba;
    public static final int drawerBadgeView = 0x7f0a00bb;
    public static final int drawerLayout = 0x7f0a00bc;
    public static final int drop = 0x7f0a00bd;
    public static final int dynamic = 0x7f0a00be;
    public static final int editText = 0x7f0a00bf;
    public static final int edit_query = 0x7f0a00c0;
    public static final int emailEdit = 0x7f0a00c1;
    public static final int emailInputLayout = 0x7f0a00c2;
    public static final int emptyDescriptionView = 0x7f0a00c3;
    public static final int emptyTitleView = 0x7f0a00c4;
    public static final int emptyView = 0x7f0a00c5;
    public static final int end = 0x7f0a00c6;
    public static final int enterAlways = 0x7f0a00c7;
    public static final int enterAlwaysCollapsed = 0x7f0a00c8;
    public static final int exactSearchView = 0x7f0a00c9;
    public static final int exitUntilCollapsed = 0x7f0a00ca;
    public static final int expand_activities_button = 0x7f0a00cb;
    public static final int expanded_menu = 0x7f0a00cc;
    public static final int favoriteView = 0x7f0a00cd;
    public static final int featureEditText = 0x7f0a00ce;
    public static final int featuresListView = 0x7f0a00cf;
    public static final int fill = 0x7f0a00d0;
    public static final int fill_horizontal = 0x7f0a00d1;
    public static final int fill_vertical = 0x7f0a00d2;
    public static final int filled = 0x7f0a00d3;
    public static final int fixed = 0x7f0a00d4;
    public static final int flex_end = 0x7f0a00d5;
    public static final int flex_start = 0x7f0a00d6;
    public static final int fontSizeView = 0x7f0a00d7;
    public static final int forever = 0x7f0a00d8;
    public static final int fragmentContainer = 0x7f0a00d9;
    public static final int fragmentLayout = 0x7f0a00da;
    public static final int fromToView = 0x7f0a00db;
    public static final int fromView = 0x7f0a00dc;
    public static final int futureTenseView = 0x7f0a00dd;
    public static final int ghost_view = 0x7f0a00de;
    public static final int gone = 0x7f0a00df;
    public static final int group_divider = 0x7f0a00e0;
    public static final int groups = 0x7f0a00e1;
    public static final int guideline = 0x7f0a00e2;
    public static final int guideline2 = 0x7f0a00e3;
    public static final int hidePremiumBannerButton = 0x7f0a00e4;
    public static final int home = 0x7f0a00e5;
    public static final int homeAsUp = 0x7f0a00e6;
    public static final int horizontal = 0x7f0a00e7;
    public static final int icon = 0x7f0a00e8;
    public static final int iconView = 0x7f0a00e9;
    public static final int icon_group = 0x7f0a00ea;
    public static final int icon_only = 0x7f0a00eb;
    public static final int ifRoom = 0x7f0a00ec;
    public static final int image = 0x7f0a00ed;
    public static final int imageView = 0x7f0a00ee;
    /**
     * imageView10 to imageView14 (0x7f0a00ef to 0x7f0a00f3) sit between imageView and imageView2
     * because '1' sorts before '2' character by character. imageView2 is therefore 0x7f0a00f4, not
     * the value right after imageView.
     */
    public static final int imageView10 = 0x7f0a00ef;
    public static final int imageView11 = 0x7f0a00f0;
    public static final int imageView12 = 0x7f0a00f1;
    public static final int imageView13 = 0x7f0a00f2;
    public static final int imageView14 = 0x7f0a00f3;
    public static final int imageView2 = 0x7f0a00f4;
    public static final int imageView3 = 0x7f0a00f5;
    public static final int imageView4 = 0x7f0a00f6;
    public static final int imageView5 = 0x7f0a00f7;
    public static final int imageView6 = 0x7f0a00f8;
    public static final int imageView7 = 0x7f0a00f9;
    public static final int imageView8 = 0x7f0a00fa;
    public static final int imageView9 = 0x7f0a00fb;
    public static final int include = 0x7f0a00fc;
    public static final int include2 = 0x7f0a00fd;
    public static final int include3 = 0x7f0a00fe;
    public static final int include4 = 0x7f0a00ff;
    public static final int include5 = 0x7f0a0100;
    public static final int include6 = 0x7f0a0101;
    /**
     * There is no include7, and the sequence leaves no gap for it: include6 is 0x7f0a0101 and
     * include8 is 0x7f0a0102. Values count only the names that exist, so a missing number in a
     * name never leaves a missing value.
     */
    public static final int include8 = 0x7f0a0102;
    public static final int info = 0x7f0a0103;
    public static final int infoTextView = 0x7f0a0104;
    public static final int inputContainer = 0x7f0a0105;
    public static final int invisible = 0x7f0a0106;
    public static final int italic = 0x7f0a0107;
    public static final int item_touch_helper_previous_elevation = 0x7f0a0108;
    public static final int iv_delete = 0x7f0a0109;
    public static final int keyView = 0x7f0a010a;
    public static final int labeled = 0x7f0a010b;
    public static final int largeLabel = 0x7f0a010c;
    public static final int last = 0x7f0a010d;
    public static final int left = 0x7f0a010e;
    public static final int left_overlay = 0x7f0a010f;
    public static final int light = 0x7f0a0110;
    public static final int line1 = 0x7f0a0111;
    public static final int line3 = 0x7f0a0112;
    public static final int linearLayout = 0x7f0a0113;
    public static final int linearLayout2 = 0x7f0a0114;
    public static final int linearLayout3 = 0x7f0a0115;
    public static final int linearLayout4 = 0x7f0a0116;
    public static final int listMode = 0x7f0a0117;
    public static final int list_item = 0x7f0a0118;
    public static final int loginButton = 0x7f0a0119;
    public static final int mainMenuView = 0x7f0a011a;
    public static final int masked = 0x7f0a011b;
    /**
     * Names with a shared prefix form contiguous runs only because sorting groups them. The md_
     * names fill 0x7f0a011c to 0x7f0a012b, exactly 16 values. A range test between
     * md_buttonDefaultNegative and md_titleFrame selects those 16 today, but any new name sorting
     * into that stretch would fall inside it too.
     */
    public static final int md_buttonDefaultNegative = 0x7f0a011c;
    public static final int md_buttonDefaultNeutral = 0x7f0a011d;
    public static final int md_buttonDefaultPositive = 0x7f0a011e;
    public static final int md_content = 0x7f0a011f;
    public static final int md_contentListViewFrame = 0x7f0a0120;
    public static final int md_contentRecyclerView = 0x7f0a0121;
    public static final int md_contentScrollView = 0x7f0a0122;
    public static final int md_control = 0x7f0a0123;
    public static final int md_customViewFrame = 0x7f0a0124;
    public static final int md_icon = 0x7f0a0125;
    public static final int md_label = 0x7f0a0126;
    public static final int md_minMax = 0x7f0a0127;
    public static final int md_promptCheckbox = 0x7f0a0128;
    public static final int md_root = 0x7f0a0129;
    public static final int md_title = 0x7f0a012a;
    public static final int md_titleFrame = 0x7f0a012b;
    public static final int message = 0x7f0a012c;
    public static final int middle = 0x7f0a012d;
    public static final int mini = 0x7f0a012e;
    public static final int monthPriceView = 0x7f0a012f;
    public static final int mt_arrow = 0x7f0a0130;
    public static final int mt_clear = 0x7f0a0131;
    public static final int mt_container = 0x7f0a0132;
    public static final int mt_divider = 0x7f0a0133;
    public static final int mt_editText = 0x7f0a0134;
    public static final int mt_menu = 0x7f0a0135;
    public static final int mt_nav = 0x7f0a0136;
    public static final int mt_placeholder = 0x7f0a0137;
    public static final int mt_recycler = 0x7f0a0138;
    public static final int mt_search = 0x7f0a0139;
    /**
     * mtrl_child_content_container follows mt_search because the two names differ at the third
     * character, and '_' (0x5F) is below 'r' (0x72). The mt_ run therefore ends at 0x7f0a0139 and
     * the mtrl_ run starts at 0x7f0a013a.
     */
    public static final int mtrl_child_content_container = 0x7f0a013a;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0a013b;
    public static final int multiply = 0x7f0a013c;
    public static final int navView = 0x7f0a013d;
    public static final int navigation_header_container = 0x7f0a013e;
    public static final int never = 0x7f0a013f;
    public static final int newArticleButton = 0x7f0a0140;
    public static final int nightModeView = 0x7f0a0141;
    public static final int none = 0x7f0a0142;
    public static final int normal = 0x7f0a0143;
    public static final int notification_background = 0x7f0a0144;
    public static final int notification_main_column = 0x7f0a0145;
    public static final int notification_main_column_container = 0x7f0a0146;
    public static final int notificationsSwitch = 0x7f0a0147;
    public static final int nounFemininesContainer = 0x7f0a0148;
    public static final int nounPluralsContainer = 0x7f0a0149;
    public static final int nowrap = 0x7f0a014a;
    /**
     * off (0x7f0a014b) and on (0x7f0a014c) are adjacent ids like any other pair. Their values
     * carry no boolean meaning, and comparing one against the other tells only their order by
     * name.
     */
    public static final int off = 0x7f0a014b;
    public static final int on = 0x7f0a014c;
    public static final int optsView = 0x7f0a014d;
    public static final int outline = 0x7f0a014e;
    public static final int ownTranslationEdit = 0x7f0a014f;
    public static final int ownTranslationLayout = 0x7f0a0150;
    public static final int ownTranslationSwitch = 0x7f0a0151;
    public static final int packed = 0x7f0a0152;
    public static final int pageIndicatorView = 0x7f0a0153;
    public static final int parallax = 0x7f0a0154;
    public static final int parent = 0x7f0a0155;
    public static final int parentPanel = 0x7f0a0156;
    public static final int parent_matrix = 0x7f0a0157;
    public static final int partOfSpeechView = 0x7f0a0158;
    /**
     * password1Layout, password1View, password2Layout and password2View run from 0x7f0a0159 to
     * 0x7f0a015c. The digit decides first and the word after it second, so both names for 1 come
     * before both names for 2.
     */
    public static final int password1Layout = 0x7f0a0159;
    public static final int password1View = 0x7f0a015a;
    public static final int password2Layout = 0x7f0a015b;
    public static final int password2View = 0x7f0a015c;
    public static final int passwordConfirmEdit = 0x7f0a015d;
    public static final int passwordEdit = 0x7f0a015e;
    public static final int passwordRestoreButton = 0x7f0a015f;
    public static final int patternDividerView = 0x7f0a0160;
    public static final int pbInProgress = 0x7f0a0161;
    public static final int percent = 0x7f0a0162;
    public static final int periodView = 0x7f0a0163;
    public static final int pin = 0x7f0a0164;
    public static final int premiumBanner = 0x7f0a0165;
    public static final int premiumInfoButton = 0x7f0a0166;
    public static final int priceView = 0x7f0a0167;
    public static final int pricesContainer = 0x7f0a0168;
    public static final int progressBar = 0x7f0a0169;
    public static final int progressLayout = 0x7f0a016a;
    public static final int progressTextView = 0x7f0a016b;
    public static final int progress_circular = 0x7f0a016c;
    public static final int progress_horizontal = 0x7f0a016d;
    public static final int radio = 0x7f0a016e;
    public static final int radioButton = 0x7f0a016f;
    public static final int recyclerView = 0x7f0a0170;
    public static final int registerButton = 0x7f0a0171;
    public static final int repeatButton = 0x7f0a0172;
    public static final int requestItem = 0x7f0a0173;
    public static final int resultText = 0x7f0a0174;
    public static final int right = 0x7f0a0175;
    public static final int right_icon = 0x7f0a0176;
    public static final int right_overlay = 0x7f0a0177;
    public static final int right_side = 0x7f0a0178;
    /**
     * root, rootCoordinatorView and rootView are three distinct values (0x7f0a0179, 0x7f0a017a,
     * 0x7f0a017b). A name that is a prefix of a longer one always sorts first, which is why root
     * precedes both.
     */
    public static final int root = 0x7f0a0179;
    public static final int rootCoordinatorView = 0x7f0a017a;
    public static final int rootView = 0x7f0a017b;
    public static final int row = 0x7f0a017c;
    public static final int row_reverse = 0x7f0a017d;
    public static final int sampleView = 0x7f0a017e;
    public static final int save_image_matrix = 0x7f0a017f;
    public static final int save_non_transition_alpha = 0x7f0a0180;
    public static final int save_scale_type = 0x7f0a0181;
    public static final int scale = 0x7f0a0182;
    public static final int scale_down = 0x7f0a0183;
    public static final int scoreDescriptionView = 0x7f0a0184;
    public static final int scoreIconView = 0x7f0a0185;
    public static final int scoreTitleView = 0x7f0a0186;
    public static final int screen = 0x7f0a0187;
    public static final int scroll = 0x7f0a0188;
    public static final int scrollIndicatorDown = 0x7f0a0189;
    public static final int scrollIndicatorUp = 0x7f0a018a;
    public static final int scrollView = 0x7f0a018b;
    public static final int scrollable = 0x7f0a018c;
    public static final int searchBar = 0x7f0a018d;
    public static final int searchButton = 0x7f0a018e;
    public static final int searchShadow = 0x7f0a018f;
    public static final int search_badge = 0x7f0a0190;
    /**
     * searchBar (0x7f0a018d) and search_bar (0x7f0a0191) differ only in spelling yet hold
     * different values, as do searchButton and search_button. Java treats them as separate fields,
     * so choosing the wrong spelling compiles and quietly refers to another id.
     */
    public static final int search_bar = 0x7f0a0191;
    public static final int search_button = 0x7f0a0192;
    public static final int search_close_btn = 0x7f0a0193;
    public static final int search_edit_frame = 0x7f0a0194;
    public static final int search_go_btn = 0x7f0a0195;
    public static final int search_mag_icon = 0x7f0a0196;
    public static final int search_plate = 0x7f0a0197;
    public static final int search_src_text = 0x7f0a0198;
    public static final int search_voice_btn = 0x7f0a0199;
    public static final int seekBar = 0x7f0a019a;
    public static final int select_dialog_listview = 0x7f0a019b;
    public static final int selected = 0x7f0a019c;
    public static final int sendView = 0x7f0a019d;
    public static final int shortDescriptionView = 0x7f0a019e;
    public static final int shortcut = 0x7f0a019f;
    public static final int showCustom = 0x7f0a01a0;
    public static final int showHome = 0x7f0a01a1;
    public static final int showTitle = 0x7f0a01a2;
    public static final int slide = 0x7f0a01a3;
    public static final int smallLabel = 0x7f0a01a4;
    public static final int snackbar_action = 0x7f0a01a5;
    public static final int snackbar_text = 0x7f0a01a6;
    public static final int snap = 0x7f0a01a7;
    public static final int snapMargins = 0x7f0a01a8;
    public static final int space_around = 0x7f0a01a9;
    public static final int space_between = 0x7f0a01aa;
    public static final int space_evenly = 0x7f0a01ab;
    public static final int spacer = 0x7f0a01ac;
    public static final int split_action_bar = 0x7f0a01ad;
    public static final int spread = 0x7f0a01ae;
    public static final int spread_inside = 0x7f0a01af;
    public static final int src_atop = 0x7f0a01b0;
    public static final int src_in = 0x7f0a01b1;
    public static final int src_over = 0x7f0a01b2;
    public static final int standard = 0x7f0a01b3;
    public static final int start = 0x7f0a01b4;
    public static final int statusIconView = 0x7f0a01b5;
    public static final int stretch = 0x7f0a01b6;
    public static final int submenuarrow = 0x7f0a01b7;
    public static final int submit_area = 0x7f0a01b8;
    public static final int subscriptionListProgress = 0x7f0a01b9;
    public static final int successContainer = 0x7f0a01ba;
    public static final int suggestionsList = 0x7f0a01bb;
    public static final int swap = 0x7f0a01bc;
    public static final int swipeRefreshLayout = 0x7f0a01bd;
    public static final int tabLayout = 0x7f0a01be;
    public static final int tabMode = 0x7f0a01bf;
    public static final int tableView = 0x7f0a01c0;
    /**
     * The tag_ names (0x7f0a01c1 to 0x7f0a01c8) draw from the same sequence as every other name. A
     * tag value can never equal a view-style value here, even when the two are used in different
     * roles.
     */
    public static final int tag_accessibility_actions = 0x7f0a01c1;
    public static final int tag_accessibility_clickable_spans = 0x7f0a01c2;
    public static final int tag_accessibility_heading = 0x7f0a01c3;
    public static final int tag_accessibility_pane_title = 0x7f0a01c4;
    public static final int tag_screen_reader_focusable = 0x7f0a01c5;
    public static final int tag_transition_group = 0x7f0a01c6;
    public static final int tag_unhandled_key_event_manager = 0x7f0a01c7;
    public static final int tag_unhandled_key_listeners = 0x7f0a01c8;
    public static final int tasrifButton = 0x7f0a01c9;
    public static final int testButton = 0x7f0a01ca;
    public static final int testButton2 = 0x7f0a01cb;
    public static final int testTitleView = 0x7f0a01cc;
    public static final int text = 0x7f0a01cd;
    public static final int text2 = 0x7f0a01ce;
    public static final int textEdit = 0x7f0a01cf;
    public static final int textInputLayout = 0x7f0a01d0;
    public static final int textSpacerNoButtons = 0x7f0a01d1;
    public static final int textSpacerNoTitle = 0x7f0a01d2;
    public static final int textStart = 0x7f0a01d3;
    public static final int textView = 0x7f0a01d4;
    /**
     * textView10 through textView19 come before textView2 (0x7f0a01df). textView36 (0x7f0a01ee)
     * comes after textView32 and before textView4. With textView33 to textView35 absent, textView4
     * lands at 0x7f0a01ef, one past textView36.
     */
    public static final int textView10 = 0x7f0a01d5;
    public static final int textView11 = 0x7f0a01d6;
    public static final int textView12 = 0x7f0a01d7;
    public static final int textView13 = 0x7f0a01d8;
    public static final int textView14 = 0x7f0a01d9;
    public static final int textView15 = 0x7f0a01da;
    public static final int textView16 = 0x7f0a01db;
    public static final int textView17 = 0x7f0a01dc;
    public static final int textView18 = 0x7f0a01dd;
    public static final int textView19 = 0x7f0a01de;
    public static final int textView2 = 0x7f0a01df;
    public static final int textView20 = 0x7f0a01e0;
    public static final int textView21 = 0x7f0a01e1;
    public static final int textView22 = 0x7f0a01e2;
    public static final int textView23 = 0x7f0a01e3;
    public static final int textView24 = 0x7f0a01e4;
    public static final int textView25 = 0x7f0a01e5;
    public static final int textView26 = 0x7f0a01e6;
    public static final int textView27 = 0x7f0a01e7;
    public static final int textView28 = 0x7f0a01e8;
    public static final int textView29 = 0x7f0a01e9;
    public static final int textView3 = 0x7f0a01ea;
    public static final int textView30 = 0x7f0a01eb;
    public static final int textView31 = 0x7f0a01ec;
    public static final int textView32 = 0x7f0a01ed;
    public static final int textView36 = 0x7f0a01ee;
    public static final int textView4 = 0x7f0a01ef;
    public static final int textView5 = 0x7f0a01f0;
    public static final int textView6 = 0x7f0a01f1;
    public static final int textView7 = 0x7f0a01f2;
    public static final int textView8 = 0x7f0a01f3;
    public static final int textView9 = 0x7f0a01f4;
    /**
     * text_input_password_toggle sorts after every textView name because '_' (0x5F) is above 'V'
     * (0x56). It sorts before textinput_counter because '_' is below 'i' (0x69), so it takes
     * 0x7f0a01f5.
     */
    public static final int text_input_password_toggle = 0x7f0a01f5;
    public static final int textinput_counter = 0x7f0a01f6;
    public static final int textinput_error = 0x7f0a01f7;
    public static final int textinput_helper_text = 0x7f0a01f8;
    public static final int thinWorm = 0x7f0a01f9;
    public static final int thumbsDownView = 0x7f0a01fa;
    public static final int thumbsUpView = 0x7f0a01fb;
    public static final int time = 0x7f0a01fc;
    public static final int timelineDivider = 0x7f0a01fd;
    public static final int tipView = 0x7f0a01fe;
    public static final int title = 0x7f0a01ff;
    public static final int titleDividerNoCustom = 0x7f0a0200;
    public static final int titleView = 0x7f0a0201;
    public static final int title_template = 0x7f0a0202;
    public static final int toView = 0x7f0a0203;
    public static final int toolbar = 0x7f0a0204;
    public static final int toolbarTitleView = 0x7f0a0205;
    public static final int top = 0x7f0a0206;
    public static final int topPanel = 0x7f0a0207;
    public static final int top_overlay = 0x7f0a0208;
    public static final int touch_outside = 0x7f0a0209;
    public static final int transition_current_scene = 0x7f0a020a;
    public static final int transition_layout_save = 0x7f0a020b;
    public static final int transition_position = 0x7f0a020c;
    public static final int transition_scene_layoutid_cache = 0x7f0a020d;
    public static final int transition_transform = 0x7f0a020e;
    public static final int translationLayout = 0x7f0a020f;
    public static final int translationView = 0x7f0a0210;
    public static final int translationsContainer = 0x7f0a0211;
    public static final int tv_content = 0x7f0a0212;
    public static final int tv_dismiss = 0x7f0a0213;
    public static final int tv_title = 0x7f0a0214;
    public static final int txtArInf = 0x7f0a0215;
    public static final int txtForm = 0x7f0a0216;
    public static final int txtHomonymNum = 0x7f0a0217;
    public static final int txtOpts = 0x7f0a0218;
    public static final int txtRoot = 0x7f0a0219;
    public static final int txtTranslation = 0x7f0a021a;
    public static final int txtVocalization = 0x7f0a021b;
    public static final int unchecked = 0x7f0a021c;
    public static final int uniform = 0x7f0a021d;
    public static final int unlabeled = 0x7f0a021e;
    public static final int up = 0x7f0a021f;
    public static final int useLogo = 0x7f0a0220;
    public static final int usernameEdit = 0x7f0a0221;
    public static final int usernameView = 0x7f0a0222;
    public static final int valueView = 0x7f0a0223;
    public static final int verbFeaturesContainer = 0x7f0a0224;
    public static final int verbFormView = 0x7f0a0225;
    public static final int verbView = 0x7f0a0226;
    public static final int versionView = 0x7f0a0227;
    public static final int vertical = 0x7f0a0228;
    /**
     * view has no digit, so it sorts before view2. There is no view1, so view2 simply takes the
     * next value, 0x7f0a022a, and view5 ends the run at 0x7f0a022d.
     */
    public static final int view = 0x7f0a0229;
    public static final int view2 = 0x7f0a022a;
    public static final int view3 = 0x7f0a022b;
    public static final int view4 = 0x7f0a022c;
    public static final int view5 = 0x7f0a022d;
    public static final int view_offset_helper = 0x7f0a022e;
    public static final int visible = 0x7f0a022f;
    public static final int wide = 0x7f0a0230;
    public static final int withText = 0x7f0a0231;
    public static final int wordContainer = 0x7f0a0232;
    public static final int worm = 0x7f0a0233;
    public static final int wrap = 0x7f0a0234;
    public static final int wrap_content = 0x7f0a0235;
    public static final int wrap_reverse = 0x7f0a0236;
    /**
     * This is the last constant. 0x7f0a0237 is 2,131,362,359 in decimal, and its low 16 bits,
     * 0x237 = 567, show it is the 568th value, matching the 568 fields from ALT onward. A new name
     * that sorts after it would take 0x7f0a0238. A name inserted earlier would push every later
     * value up by one. Because the compiler copies these constants into the classes that use them,
     * every such class must be recompiled to see a changed value.
     */
    public static final int wrongAnswersView = 0x7f0a0237;
}
