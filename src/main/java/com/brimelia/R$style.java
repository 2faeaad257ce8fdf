/*
 * Maps each style name used by the app to a fixed int that the Android resource system uses to
 * look that style up at run time. Code never reads styles from this class directly: it passes one
 * of these ints to platform or support-library calls such as setTheme, a dialog constructor or a
 * text-appearance setter, and the system resolves it against the packaged resources. The class
 * holds no state and no logic, so nothing here needs a set call order. The constants are the only
 * contract, and every value must keep agreeing with the compiled resource table it was generated
 * with.
 */
package com.brimelia;

/**
 * A final holder of compile-time constants that cannot be subclassed. It declares no constructor,
 * so Java gives it a default one, but an instance would carry no data. Each field is public static
 * final int with a literal initializer, so javac copies the number into every class that reads it.
 * If a value here changes, any class compiled against the old value keeps using the old number
 * until it is rebuilt too.
 */
public final class R$style {
    /**
     * Every value in this class has the same top two bytes, 0x7f09, and only the low 16 bits
     * differ. For example, 0x7f09007e leaves an entry part of 0x007e, which is 126 in decimal. The
     * top byte 0x7f is below 0x80, so every constant is a positive int. A comparison such as id >
     * 0 therefore holds for all of them.
     */
    public static final int AlertDialog_AppCompat = 0x7f09007e;
    public static final int AlertDialog_AppCompat_Light = 0x7f09007f;
    /**
     * Fields are not listed in numeric order. AnimBottom is 0x7f090080, but the field just above
     * it is 0x7f09007f, and later fields such as Base_Widget_AppCompat_DrawerArrowToggle drop back
     * to 0x7f090000. Do not assume that a neighbouring field has a neighbouring value, or that a
     * run of values can be walked by adding one.
     */
    public static final int AnimBottom = 0x7f090080;
    public static final int Animation_AppCompat_Dialog = 0x7f090081;
    public static final int Animation_AppCompat_DropDownUp = 0x7f090082;
    public static final int AppBaseTheme = 0x7f090083;
    public static final int AppTheme = 0x7f090084;
    /**
     * The Base_ entries below are grouped by their names, not by their values.
     * Base_AlertDialog_AppCompat is 0x7f090085 and its _Light sibling is 0x7f090086, so that pair
     * happens to be consecutive. Other families are not.
     */
    public static final int Base_AlertDialog_AppCompat = 0x7f090085;
    public static final int Base_AlertDialog_AppCompat_Light = 0x7f090086;
    public static final int Base_Animation_AppCompat_Dialog = 0x7f090087;
    public static final int Base_Animation_AppCompat_DropDownUp = 0x7f090088;
    /**
     * Names are sorted by plain character code, so an uppercase letter comes before an underscore.
     * 'B' is 0x42 and '_' is 0x5F, which puts Base_DialogWindowTitleBackground_AppCompat
     * (0x7f09008a) above Base_DialogWindowTitle_AppCompat (0x7f090089), even though its value is
     * one higher.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 0x7f09008a;
    public static final int Base_DialogWindowTitle_AppCompat = 0x7f090089;
    /**
     * Base_TextAppearance_AppCompat is 0x7f090030. In decimal that is 2130706432 for 0x7f000000,
     * plus 589824 for 0x00090000, plus 48, which gives 2131296304. A resource id logged as a
     * decimal number can be matched to a field by reversing this sum.
     */
    public static final int Base_TextAppearance_AppCompat = 0x7f090030;
    public static final int Base_TextAppearance_AppCompat_Body1 = 0x7f090031;
    public static final int Base_TextAppearance_AppCompat_Body2 = 0x7f090032;
    /**
     * Base_TextAppearance_AppCompat_Button is 0x7f09001a, which breaks the 0x30, 0x31, 0x32 run of
     * its Body1 and Body2 neighbours. The _Inverse variants below fall in a separate low block
     * from 0x05 to 0x0a. Within one name family, values can come from unrelated ranges.
     */
    public static final int Base_TextAppearance_AppCompat_Button = 0x7f09001a;
    public static final int Base_TextAppearance_AppCompat_Caption = 0x7f090033;
    public static final int Base_TextAppearance_AppCompat_Display1 = 0x7f090034;
    public static final int Base_TextAppearance_AppCompat_Display2 = 0x7f090035;
    public static final int Base_TextAppearance_AppCompat_Display3 = 0x7f090036;
    public static final int Base_TextAppearance_AppCompat_Display4 = 0x7f090037;
    public static final int Base_TextAppearance_AppCompat_Headline = 0x7f090038;
    public static final int Base_TextAppearance_AppCompat_Inverse = 0x7f090005;
    public static final int Base_TextAppearance_AppCompat_Large = 0x7f090039;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x7f090006;
    /**
     * The Light_Widget_PopupMenu_Large and _Small pair take 0x3a and 0x3b, between the Large and
     * Medium entries. Those are the same positions they hold in name order, so here name order and
     * value order agree.
     */
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f09003a;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f09003b;
    public static final int Base_TextAppearance_AppCompat_Medium = 0x7f09003c;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x7f090007;
    public static final int Base_TextAppearance_AppCompat_Menu = 0x7f09003d;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 0x7f09008b;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f09003e;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x7f09003f;
    public static final int Base_TextAppearance_AppCompat_Small = 0x7f090040;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x7f090008;
    public static final int Base_TextAppearance_AppCompat_Subhead = 0x7f090041;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x7f090009;
    public static final int Base_TextAppearance_AppCompat_Title = 0x7f090042;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x7f09000a;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f090043;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f090044;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f090045;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f090046;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f090047;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f090048;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f090049;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x7f09004a;
    /**
     * Base_TextAppearance_AppCompat_Widget_Button_Inverse is 0x7f09007a, far from Widget_Button at
     * 0x7f09004a. Code that styles both states must reference each field by name rather than
     * derive one id from the other.
     */
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f09007a;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x7f09008c;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f09004b;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f09004c;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x7f09004d;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f09004e;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f09008d;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f09004f;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f090050;
    /**
     * The Base_ThemeOverlay_ block runs from 0x96 to 0x9a, after the Base_Theme_ entries in value
     * but before them in the listing. That order follows from '_' (0x5F) sorting above 'O' (0x4F)
     * in "ThemeOverlay".
     */
    public static final int Base_ThemeOverlay_AppCompat = 0x7f090096;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x7f090097;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 0x7f090098;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f090099;
    public static final int Base_ThemeOverlay_AppCompat_Light = 0x7f09009a;
    /**
     * Base_Theme_AppCompat (0x51) and Base_Theme_AppCompat_Light (0x52) are consecutive. Their
     * Dialog variants sit at 0x0b and 0x0c, and their DialogWhenLarge variants at 0x02 and 0x03.
     */
    public static final int Base_Theme_AppCompat = 0x7f090051;
    public static final int Base_Theme_AppCompat_CompactMenu = 0x7f09008e;
    public static final int Base_Theme_AppCompat_Dialog = 0x7f09000b;
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x7f090002;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 0x7f09008f;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x7f090090;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x7f090091;
    public static final int Base_Theme_AppCompat_Light = 0x7f090052;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x7f090092;
    public static final int Base_Theme_AppCompat_Light_Dialog = 0x7f09000c;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x7f090003;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x7f090093;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x7f090094;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x7f090095;
    /**
     * The Base_V11 to Base_V23 and Base_V7 entries are separate constants, each with its own
     * value. Referencing one of them never selects another at run time from this class.
     */
    public static final int Base_V11_Theme_AppCompat_Dialog = 0x7f09000d;
    public static final int Base_V11_Theme_AppCompat_Light_Dialog = 0x7f09000e;
    public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 0x7f090016;
    public static final int Base_V12_Widget_AppCompat_EditText = 0x7f090017;
    public static final int Base_V21_Theme_AppCompat = 0x7f090053;
    public static final int Base_V21_Theme_AppCompat_Dialog = 0x7f090054;
    public static final int Base_V21_Theme_AppCompat_Light = 0x7f090055;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x7f090056;
    public static final int Base_V22_Theme_AppCompat = 0x7f090078;
    public static final int Base_V22_Theme_AppCompat_Light = 0x7f090079;
    public static final int Base_V23_Theme_AppCompat = 0x7f09007b;
    public static final int Base_V23_Theme_AppCompat_Light = 0x7f09007c;
    public static final int Base_V7_Theme_AppCompat = 0x7f09009b;
    public static final int Base_V7_Theme_AppCompat_Dialog = 0x7f09009c;
    public static final int Base_V7_Theme_AppCompat_Light = 0x7f09009d;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x7f09009e;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x7f09009f;
    public static final int Base_V7_Widget_AppCompat_EditText = 0x7f0900a0;
    /**
     * The Base_Widget_AppCompat_ block runs roughly alphabetically from here to the end of the
     * Base_ section. Its values jump between the 0x57 to 0x74 range and the 0xa1 to 0xb1 range.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 0x7f0900a1;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x7f0900a2;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x7f0900a3;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x7f090057;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x7f090058;
    public static final int Base_Widget_AppCompat_ActionButton = 0x7f090059;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x7f09005a;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x7f09005b;
    public static final int Base_Widget_AppCompat_ActionMode = 0x7f0900a4;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 0x7f0900a5;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x7f090018;
    public static final int Base_Widget_AppCompat_Button = 0x7f09005c;
    /**
     * ButtonBar (0x60) is listed before Button_Borderless (0x5d) because 'B' in "ButtonBar" sorts
     * below '_' in "Button_". Both still belong to the same widget family by name.
     */
    public static final int Base_Widget_AppCompat_ButtonBar = 0x7f090060;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x7f0900a7;
    public static final int Base_Widget_AppCompat_Button_Borderless = 0x7f09005d;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x7f09005e;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f0900a6;
    public static final int Base_Widget_AppCompat_Button_Colored = 0x7f09007d;
    public static final int Base_Widget_AppCompat_Button_Small = 0x7f09005f;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x7f090061;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x7f090062;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x7f0900a8;
    /**
     * Base_Widget_AppCompat_DrawerArrowToggle carries the lowest entry number, 0x0000. The full
     * value 0x7f090000 is still nonzero, so code that uses 0 to mean "no style" still sees this
     * field as a real style.
     */
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x7f090000;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x7f0900a9;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x7f090063;
    public static final int Base_Widget_AppCompat_EditText = 0x7f090019;
    public static final int Base_Widget_AppCompat_ImageButton = 0x7f090064;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 0x7f0900aa;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x7f0900ab;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x7f0900ac;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x7f090065;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f090066;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x7f090067;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x7f090068;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f090069;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 0x7f09006a;
    public static final int Base_Widget_AppCompat_ListView = 0x7f09006b;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 0x7f09006c;
    public static final int Base_Widget_AppCompat_ListView_Menu = 0x7f09006d;
    public static final int Base_Widget_AppCompat_PopupMenu = 0x7f09006e;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x7f09006f;
    public static final int Base_Widget_AppCompat_PopupWindow = 0x7f0900ad;
    /**
     * The two ProgressBar entries use 0x0f and 0x10, inside the low block that also holds
     * Platform_ and the V11 dialog themes. That block ends where Base_V12 picks up at 0x16.
     */
    public static final int Base_Widget_AppCompat_ProgressBar = 0x7f09000f;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x7f090010;
    public static final int Base_Widget_AppCompat_RatingBar = 0x7f090070;
    public static final int Base_Widget_AppCompat_SearchView = 0x7f0900ae;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x7f0900af;
    public static final int Base_Widget_AppCompat_SeekBar = 0x7f090071;
    public static final int Base_Widget_AppCompat_Spinner = 0x7f090072;
    /**
     * Base_Widget_AppCompat_Spinner_Underlined is 0x7f090004, while plain Spinner is 0x7f090072.
     * The suffixed variant is not found by offsetting from the base id.
     */
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x7f090004;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x7f090073;
    public static final int Base_Widget_AppCompat_Toolbar = 0x7f0900b0;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x7f090074;
    /**
     * Base_Widget_Design_TabLayout is the last Base_ entry, at 0xb1. The app-defined names that
     * follow continue upward from 0xb2.
     */
    public static final int Base_Widget_Design_TabLayout = 0x7f0900b1;
    /**
     * The Java field name is the only link from code to its style. Names such as Mijoi_list,
     * NomalDialog, BrimeliaEditext1 to BrimeliaEditext4 and ModifyPlayTimeDialog2 must be used exactly
     * as they are spelled here. Renaming a field without the matching style resource breaks that
     * link.
     */
    public static final int BottomDialogAnimation = 0x7f0900b2;
    /**
     * The CalendarCell fields run 0xb3 to 0xb5 and CalendarTitle is 0xb6. This is a stretch where
     * listing order and value order agree.
     */
    public static final int CalendarCell = 0x7f0900b3;
    public static final int CalendarCell_CalendarDate = 0x7f0900b4;
    public static final int CalendarCell_DayHeader = 0x7f0900b5;
    public static final int CalendarTitle = 0x7f0900b6;
    /**
     * The CardView, CardView_Dark and CardView_Light entries are three separate ids, 0xb7 to 0xb9.
     * Passing one does not bring the others along through this class.
     */
    public static final int CardView = 0x7f0900b7;
    public static final int CardView_Dark = 0x7f0900b8;
    public static final int CardView_Light = 0x7f0900b9;
    public static final int ConfirmPB = 0x7f0900ba;
    /**
     * The Custom*PageIndicator fields span 0xbb to 0xc0, including CustomTabPageIndicator_Text at
     * 0xbe. Each is a separate constant.
     */
    public static final int CustomCirclePageIndicator = 0x7f0900bb;
    public static final int CustomLinePageIndicator = 0x7f0900bc;
    public static final int CustomTabPageIndicator = 0x7f0900bd;
    public static final int CustomTabPageIndicator_Text = 0x7f0900be;
    public static final int CustomTitlePageIndicator = 0x7f0900bf;
    public static final int CustomUnderlinePageIndicator = 0x7f0900c0;
    /**
     * DefaultItemView through LayerAnim continue in step, 0xc1 to 0xc6. The next value, 0xc7, goes
     * to the field listed after LayerAnim.
     */
    public static final int DefaultItemView = 0x7f0900c1;
    public static final int HisItemText = 0x7f0900c2;
    public static final int HomeCurveItemImage = 0x7f0900c3;
    public static final int HomeCurveItemText = 0x7f0900c4;
    public static final int HomeCurveItemText_Status = 0x7f0900c5;
    public static final int LayerAnim = 0x7f0900c6;
    /**
     * Mijoi_list and Brimelia_Dialog have different spellings, and each belongs to its own entry:
     * 0x00c7 and 0x00cf.
     */
    public static final int Mijoi_list = 0x7f0900c7;
    /**
     * BrimeliaAppTheme through BrimeliaLayer take 0xc8 to 0xce. The BrimeliaEditext fields are
     * five separate constants, 0xc9 to 0xcd, and the digit in each name does not index into them.
     */
    public static final int BrimeliaAppTheme = 0x7f0900c8;
    public static final int BrimeliaEditext = 0x7f0900c9;
    public static final int BrimeliaEditext1 = 0x7f0900ca;
    public static final int BrimeliaEditext2 = 0x7f0900cb;
    public static final int BrimeliaEditext3 = 0x7f0900cc;
    public static final int BrimeliaEditext4 = 0x7f0900cd;
    public static final int BrimeliaLayer = 0x7f0900ce;
    public static final int Brimelia_Dialog = 0x7f0900cf;
    /**
     * The Corner10 and Corner30 variants of Brimelia_Dialog are 0xd0 and 0xd1. The digits in those
     * names are part of the names only; no arithmetic in this class uses them.
     */
    public static final int Brimelia_Dialog_Corner10 = 0x7f0900d0;
    public static final int Brimelia_Dialog_Corner30 = 0x7f0900d1;
    public static final int Brimelia_ProgressBar = 0x7f0900d2;
    /**
     * ModifyPlayTimeDialog (0xd3) and ModifyPlayTimeDialog2 (0xd4) differ by one. That is an
     * effect of their sort position, not a rule that other code may rely on.
     */
    public static final int ModifyPlayTimeDialog = 0x7f0900d3;
    public static final int ModifyPlayTimeDialog2 = 0x7f0900d4;
    public static final int MyCheckboxTheme = 0x7f0900d5;
    public static final int NavPage = 0x7f0900d6;
    public static final int NomalDialog = 0x7f0900d7;
    /**
     * OrderDetailIndecator is 0xdb but is listed before OrderDetail_IconPageIndicator (0xd8),
     * because 'I' (0x49) sorts below '_' (0x5F). The three OrderDetail_ fields fill 0xd8 to 0xda.
     */
    public static final int OrderDetailIndecator = 0x7f0900db;
    public static final int OrderDetail_IconPageIndicator = 0x7f0900d8;
    public static final int OrderDetail_TabPageIndicator = 0x7f0900d9;
    public static final int OrderDetail_TextAppearance_TabPageIndicator = 0x7f0900da;
    /**
     * PersonalCenterSubtitle and the two PersonalSuggestion text entries are 0xdc to 0xde. A key
     * style and a value style are separate ids, so each view must be given its own.
     */
    public static final int PersonalCenterSubtitle = 0x7f0900dc;
    public static final int PersonalSuggestionKeyText = 0x7f0900dd;
    public static final int PersonalSuggestionValueText = 0x7f0900de;
    /**
     * The Platform_ entries return to the low range, 0x11 to 0x1c, with Platform_ThemeOverlay_ at
     * 0x75 to 0x77. They interleave by name with the app's own styles even though their values sit
     * far below them.
     */
    public static final int Platform_AppCompat = 0x7f090011;
    public static final int Platform_AppCompat_Light = 0x7f090012;
    public static final int Platform_ThemeOverlay_AppCompat = 0x7f090075;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x7f090076;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 0x7f090077;
    public static final int Platform_V11_AppCompat = 0x7f090013;
    public static final int Platform_V11_AppCompat_Light = 0x7f090014;
    public static final int Platform_V14_AppCompat = 0x7f09001b;
    public static final int Platform_V14_AppCompat_Light = 0x7f09001c;
    public static final int Platform_Widget_AppCompat_Spinner = 0x7f090015;
    /**
     * PopupAnimation through RegisterTopBarTitle run 0xdf to 0xe7 in listing order.
     */
    public static final int PopupAnimation = 0x7f0900df;
    public static final int PreferCheckBoxText = 0x7f0900e0;
    public static final int PreferOneLineTextColor = 0x7f0900e1;
    public static final int RefundChangeDetailTag = 0x7f0900e2;
    public static final int RefundChangeDetailTextView = 0x7f0900e3;
    public static final int RegisterHeadButton = 0x7f0900e4;
    public static final int RegisterTitleBelowLogo = 0x7f0900e5;
    public static final int RegisterTopBarTextOption = 0x7f0900e6;
    public static final int RegisterTopBarTitle = 0x7f0900e7;
    /**
     * The RtlOverlay_ and RtlUnderlay_ fields occupy 0x22 to 0x2f. Within them, SearchView_MagIcon
     * (0x2d) is listed after PopupMenuItem_Text but before Search_DropDown (0x28), because 'V'
     * sorts below '_'.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x7f090022;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x7f090023;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x7f090024;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x7f090025;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x7f090026;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x7f090027;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x7f09002d;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x7f090028;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x7f090029;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x7f09002a;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x7f09002b;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x7f09002c;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x7f09002e;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x7f09002f;
    /**
     * StyledIndicators at 0xe8 is followed by the public TextAppearance_AppCompat_ block, which
     * runs contiguously from 0xe9.
     */
    public static final int StyledIndicators = 0x7f0900e8;
    /**
     * The public TextAppearance_AppCompat fields (0xe9 upward) are distinct from their
     * Base_TextAppearance_AppCompat counterparts (0x30 upward). Swapping one name for the other
     * passes a different id.
     */
    public static final int TextAppearance_AppCompat = 0x7f0900e9;
    public static final int TextAppearance_AppCompat_Body1 = 0x7f0900ea;
    public static final int TextAppearance_AppCompat_Body2 = 0x7f0900eb;
    public static final int TextAppearance_AppCompat_Button = 0x7f0900ec;
    public static final int TextAppearance_AppCompat_Caption = 0x7f0900ed;
    public static final int TextAppearance_AppCompat_Display1 = 0x7f0900ee;
    public static final int TextAppearance_AppCompat_Display2 = 0x7f0900ef;
    public static final int TextAppearance_AppCompat_Display3 = 0x7f0900f0;
    public static final int TextAppearance_AppCompat_Display4 = 0x7f0900f1;
    public static final int TextAppearance_AppCompat_Headline = 0x7f0900f2;
    public static final int TextAppearance_AppCompat_Inverse = 0x7f0900f3;
    public static final int TextAppearance_AppCompat_Large = 0x7f0900f4;
    public static final int TextAppearance_AppCompat_Large_Inverse = 0x7f0900f5;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f0900f6;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f0900f7;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f0900f8;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f0900f9;
    public static final int TextAppearance_AppCompat_Medium = 0x7f0900fa;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 0x7f0900fb;
    public static final int TextAppearance_AppCompat_Menu = 0x7f0900fc;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f0900fd;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f0900fe;
    public static final int TextAppearance_AppCompat_Small = 0x7f0900ff;
    public static final int TextAppearance_AppCompat_Small_Inverse = 0x7f090100;
    public static final int TextAppearance_AppCompat_Subhead = 0x7f090101;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x7f090102;
    public static final int TextAppearance_AppCompat_Title = 0x7f090103;
    public static final int TextAppearance_AppCompat_Title_Inverse = 0x7f090104;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f090105;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f090106;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f090107;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f090108;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f090109;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f09010a;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f09010b;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f09010c;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f09010d;
    public static final int TextAppearance_AppCompat_Widget_Button = 0x7f09010e;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f09010f;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f090110;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f090111;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f090112;
    public static final int TextAppearance_AppCompat_Widget_Switch = 0x7f090113;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f090114;
    /**
     * The TextAppearance_Design_ entries run 0x115 to 0x11b. From here the entry number needs a
     * third hex digit, but the value still fits in the low 16 bits.
     */
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 0x7f090115;
    public static final int TextAppearance_Design_Counter = 0x7f090116;
    public static final int TextAppearance_Design_Counter_Overflow = 0x7f090117;
    public static final int TextAppearance_Design_Error = 0x7f090118;
    public static final int TextAppearance_Design_Hint = 0x7f090119;
    public static final int TextAppearance_Design_Snackbar_Message = 0x7f09011a;
    public static final int TextAppearance_Design_Tab = 0x7f09011b;
    /**
     * The TextAppearance_StatusBar_EventContent_ fields fall back to 0x1d to 0x21. The listing
     * continues by name with TextAppearance_TabPageIndicator at 0x11c.
     */
    public static final int TextAppearance_StatusBar_EventContent = 0x7f09001d;
    public static final int TextAppearance_StatusBar_EventContent_Info = 0x7f09001e;
    public static final int TextAppearance_StatusBar_EventContent_Line2 = 0x7f09001f;
    public static final int TextAppearance_StatusBar_EventContent_Time = 0x7f090020;
    public static final int TextAppearance_StatusBar_EventContent_Title = 0x7f090021;
    public static final int TextAppearance_TabPageIndicator = 0x7f09011c;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f09011d;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f09011e;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f09011f;
    /**
     * ThemeOverlay_AppCompat (0x130 to 0x134) is listed before Theme_AppCompat (0x120 upward). 'O'
     * (0x4F) sorts below '_' (0x5F), so a higher-numbered block appears first in the listing.
     */
    public static final int ThemeOverlay_AppCompat = 0x7f090130;
    public static final int ThemeOverlay_AppCompat_ActionBar = 0x7f090131;
    public static final int ThemeOverlay_AppCompat_Dark = 0x7f090132;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f090133;
    public static final int ThemeOverlay_AppCompat_Light = 0x7f090134;
    /**
     * Theme_AppCompat_DialogWhenLarge is 0x125, but it is listed above Dialog_Alert (0x123) and
     * Dialog_MinWidth (0x124). This is the same character-code ordering of 'W' against '_'.
     */
    public static final int Theme_AppCompat = 0x7f090120;
    public static final int Theme_AppCompat_CompactMenu = 0x7f090121;
    public static final int Theme_AppCompat_Dialog = 0x7f090122;
    public static final int Theme_AppCompat_DialogWhenLarge = 0x7f090125;
    public static final int Theme_AppCompat_Dialog_Alert = 0x7f090123;
    public static final int Theme_AppCompat_Dialog_MinWidth = 0x7f090124;
    public static final int Theme_AppCompat_Light = 0x7f090126;
    public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f090127;
    public static final int Theme_AppCompat_Light_Dialog = 0x7f090128;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f09012b;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 0x7f090129;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x7f09012a;
    public static final int Theme_AppCompat_Light_NoActionBar = 0x7f09012c;
    public static final int Theme_AppCompat_NoActionBar = 0x7f09012d;
    public static final int Theme_PageIndicatorDefaults = 0x7f09012e;
    public static final int Theme_Translucent_NoTitleBar = 0x7f09012f;
    /**
     * TopBarTextOption through TvTravelerInfo_Item are 0x135 to 0x13b, continuing straight after
     * the ThemeOverlay block.
     */
    public static final int TopBarTextOption = 0x7f090135;
    public static final int TopBarTitle = 0x7f090136;
    public static final int TransDialog = 0x7f090137;
    public static final int TravelActivitiAddList_TypeText = 0x7f090138;
    public static final int TravelSearchDialog = 0x7f090139;
    public static final int TvTravelerInfo_Content = 0x7f09013a;
    public static final int TvTravelerInfo_Item = 0x7f09013b;
    /**
     * The field named just Widget is 0x13c. The Widget_AppCompat_ block follows from 0x13d,
     * contiguous apart from the ButtonBar and Button_ reordering.
     */
    public static final int Widget = 0x7f09013c;
    public static final int Widget_AppCompat_ActionBar = 0x7f09013d;
    public static final int Widget_AppCompat_ActionBar_Solid = 0x7f09013e;
    public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f09013f;
    public static final int Widget_AppCompat_ActionBar_TabText = 0x7f090140;
    public static final int Widget_AppCompat_ActionBar_TabView = 0x7f090141;
    public static final int Widget_AppCompat_ActionButton = 0x7f090142;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f090143;
    public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f090144;
    public static final int Widget_AppCompat_ActionMode = 0x7f090145;
    public static final int Widget_AppCompat_ActivityChooserView = 0x7f090146;
    public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f090147;
    public static final int Widget_AppCompat_Button = 0x7f090148;
    /**
     * Widget_AppCompat_ButtonBar is 0x14e but is listed before Button_Borderless at 0x149. The
     * Button_ fields hold 0x149 to 0x14d, and the ButtonBar pair holds 0x14e and 0x14f.
     */
    public static final int Widget_AppCompat_ButtonBar = 0x7f09014e;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 0x7f09014f;
    public static final int Widget_AppCompat_Button_Borderless = 0x7f090149;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 0x7f09014a;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f09014b;
    public static final int Widget_AppCompat_Button_Colored = 0x7f09014c;
    public static final int Widget_AppCompat_Button_Small = 0x7f09014d;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 0x7f090150;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 0x7f090151;
    public static final int Widget_AppCompat_CompoundButton_Switch = 0x7f090152;
    public static final int Widget_AppCompat_DrawerArrowToggle = 0x7f090153;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f090154;
    public static final int Widget_AppCompat_EditText = 0x7f090155;
    public static final int Widget_AppCompat_ImageButton = 0x7f090156;
    public static final int Widget_AppCompat_Light_ActionBar = 0x7f090157;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f090158;
    /**
     * The _Inverse variants in the Light ActionBar family sit directly after their plain forms:
     * Solid 0x158 and Solid_Inverse 0x159, TabBar 0x15a and TabBar_Inverse 0x15b. Each variant is
     * its own constant.
     */
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f090159;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f09015a;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f09015b;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f09015c;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f09015d;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f09015e;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f09015f;
    public static final int Widget_AppCompat_Light_ActionButton = 0x7f090160;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f090161;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f090162;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f090163;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f090164;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f090165;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f090166;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f090167;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f090168;
    public static final int Widget_AppCompat_Light_PopupMenu = 0x7f090169;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f09016a;
    public static final int Widget_AppCompat_Light_SearchView = 0x7f09016b;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f09016c;
    public static final int Widget_AppCompat_ListPopupWindow = 0x7f09016d;
    public static final int Widget_AppCompat_ListView = 0x7f09016e;
    public static final int Widget_AppCompat_ListView_DropDown = 0x7f09016f;
    public static final int Widget_AppCompat_ListView_Menu = 0x7f090170;
    public static final int Widget_AppCompat_PopupMenu = 0x7f090171;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 0x7f090172;
    public static final int Widget_AppCompat_PopupWindow = 0x7f090173;
    public static final int Widget_AppCompat_ProgressBar = 0x7f090174;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f090175;
    public static final int Widget_AppCompat_RatingBar = 0x7f090176;
    public static final int Widget_AppCompat_SearchView = 0x7f090177;
    public static final int Widget_AppCompat_SearchView_ActionBar = 0x7f090178;
    public static final int Widget_AppCompat_SeekBar = 0x7f090179;
    public static final int Widget_AppCompat_Spinner = 0x7f09017a;
    public static final int Widget_AppCompat_Spinner_DropDown = 0x7f09017b;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f09017c;
    public static final int Widget_AppCompat_Spinner_Underlined = 0x7f09017d;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 0x7f09017e;
    public static final int Widget_AppCompat_Toolbar = 0x7f09017f;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0x7f090180;
    /**
     * Widget_Design_ entries run 0x181 to 0x188. Widget_Design_TabLayout, just below, is the
     * exception at 0x0001.
     */
    public static final int Widget_Design_AppBarLayout = 0x7f090181;
    public static final int Widget_Design_CollapsingToolbar = 0x7f090182;
    public static final int Widget_Design_CoordinatorLayout = 0x7f090183;
    public static final int Widget_Design_FloatingActionButton = 0x7f090184;
    public static final int Widget_Design_NavigationView = 0x7f090185;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 0x7f090186;
    public static final int Widget_Design_Snackbar = 0x7f090187;
    /**
     * Widget_Design_TabLayout is 0x7f090001, next to the 0x0000 entry.
     * Base_Widget_Design_TabLayout, by contrast, is 0x7f0900b1.
     */
    public static final int Widget_Design_TabLayout = 0x7f090001;
    public static final int Widget_Design_TextInputLayout = 0x7f090188;
    public static final int Widget_IconPageIndicator = 0x7f090189;
    public static final int Widget_TabPageIndicator = 0x7f09018a;
    /**
     * The fields from here to the end have lowercase-first names. Lowercase letters sort above
     * every uppercase letter and '_', so they come last in the listing. Their values run from
     * 0x18b upward.
     */
    public static final int anim_popup_style1 = 0x7f09018b;
    public static final int anim_popup_style_top = 0x7f09018c;
    public static final int btn_login_register = 0x7f09018d;
    public static final int btn_login_register_new = 0x7f09018e;
    public static final int btn_order_blue_01 = 0x7f09018f;
    public static final int btn_order_red_01 = 0x7f090190;
    /**
     * buttonBarNegativeButtonStyle (0x191) and buttonBarPositiveButtonStyle (0x192) are separate
     * ids. A dialog that styles both buttons needs both constants.
     */
    public static final int buttonBarNegativeButtonStyle = 0x7f090191;
    public static final int buttonBarPositiveButtonStyle = 0x7f090192;
    public static final int check_price_tag = 0x7f090193;
    public static final int day_view_map_tab = 0x7f090194;
    public static final int day_view_map_tab_Compare = 0x7f090195;
    public static final int day_view_tab = 0x7f090196;
    public static final int debook_notice_count_des = 0x7f090197;
    public static final int debook_notice_des = 0x7f090198;
    public static final int debook_text = 0x7f090199;
    public static final int debook_text_blue = 0x7f09019a;
    public static final int debook_text_normal = 0x7f09019b;
    /**
     * The field named dialog (0x19c) is distinct from Brimelia_Dialog, NomalDialog, TransDialog
     * and myDialogTheme. Each has its own value, and their names share no value.
     */
    public static final int dialog = 0x7f09019c;
    public static final int diff_tab = 0x7f09019d;
    /**
     * The global_btn_ colour variants take consecutive values from 0x19e to 0x1a4, with each
     * colour's _short form directly after its plain form.
     */
    public static final int global_btn_black = 0x7f09019e;
    public static final int global_btn_black_short = 0x7f09019f;
    public static final int global_btn_blue = 0x7f0901a0;
    public static final int global_btn_blue_short = 0x7f0901a1;
    public static final int global_btn_red = 0x7f0901a2;
    public static final int global_btn_red_short = 0x7f0901a3;
    public static final int global_btn_white_short = 0x7f0901a4;
    public static final int guarantee_check_box_style = 0x7f0901a5;
    public static final int hotel_detail_comment_bad_tag = 0x7f0901a6;
    public static final int hotel_detail_comment_good_tag = 0x7f0901a7;
    public static final int incity_hote_filter_pw_rb = 0x7f0901a8;
    public static final int incity_hotel_star_ratbar = 0x7f0901a9;
    /**
     * incity_plan_compare_txt_1 to _4 are 0x1aa to 0x1ad. The trailing digit matches the value's
     * offset from the first, but no code here uses that relation.
     */
    public static final int incity_plan_compare_txt_1 = 0x7f0901aa;
    public static final int incity_plan_compare_txt_2 = 0x7f0901ab;
    public static final int incity_plan_compare_txt_3 = 0x7f0901ac;
    public static final int incity_plan_compare_txt_4 = 0x7f0901ad;
    public static final int incity_popupwindow_filter_class_anim = 0x7f0901ae;
    public static final int incity_prefer_rbt = 0x7f0901af;
    public static final int incity_prefer_rbt2 = 0x7f0901b0;
    public static final int incity_search_column = 0x7f0901b1;
    public static final int incity_search_filter_item = 0x7f0901b2;
    public static final int incity_search_filter_tag_item = 0x7f0901b3;
    public static final int mapViewStyle = 0x7f0901b4;
    /**
     * brimelia_activity_animation and brimelia_say_tv (0x1b5 and 0x1b6) sort after mapViewStyle.
     * This is because 'b' here is lowercase and is compared against other lowercase names, not
     * against the uppercase Brimelia fields higher up.
     */
    public static final int brimelia_activity_animation = 0x7f0901b5;
    public static final int brimelia_say_tv = 0x7f0901b6;
    public static final int myDialogTheme = 0x7f0901b7;
    public static final int order_create_contact_edit = 0x7f0901b8;
    public static final int prefer_header_tv = 0x7f0901b9;
    public static final int prefer_horizonal_divider_img = 0x7f0901ba;
    public static final int prefer_textblock_cbx = 0x7f0901bb;
    /**
     * The route_detail_txt_ entries are 0x1bc to 0x1c1. Because their names sort by suffix,
     * _description_detail directly follows _description and _header_tail directly follows _header.
     */
    public static final int route_detail_txt_description = 0x7f0901bc;
    public static final int route_detail_txt_description_detail = 0x7f0901bd;
    public static final int route_detail_txt_header = 0x7f0901be;
    public static final int route_detail_txt_header_tail = 0x7f0901bf;
    public static final int route_detail_txt_traffic_date = 0x7f0901c0;
    public static final int route_detail_txt_traffic_time = 0x7f0901c1;
    public static final int starsRatingBar = 0x7f0901c2;
    public static final int style_order_state = 0x7f0901c3;
    public static final int title_style = 0x7f0901c4;
    public static final int transparent_status = 0x7f0901c5;
    /**
     * zuchen_text_style is last both in name order and in value, at 0x7f0901c6. Among the values
     * in this listing it has the highest entry number.
     */
    public static final int zuchen_text_style = 0x7f0901c6;
}
