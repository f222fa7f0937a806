/*
 * Maps Android style resource names to the integer ids that resource lookups expect, as one final
 * class of public static final int constants with no methods and no mutable state. Callers read a
 * constant and pass the number to a style-accepting API such as Context.setTheme, a Dialog
 * constructor or obtainStyledAttributes, and the platform then finds the style in the packaged
 * resource table by that id. Every value lies between 2131427328 and 2131427539, so all share the
 * upper 16 bits 0x7F0B and differ only in the low entry index. Because the fields are compile-time
 * constants, javac copies their values into each class that references them, so no initialisation
 * order matters at run time.
 */
package android.support.v7.appcompat;

/**
 * Declared final with only static fields, so it cannot be subclassed and an instance made through
 * the implicit constructor carries no state. A name's underscores stand for the dots of the
 * style's resource name, because Java identifiers cannot contain dots; Theme_AppCompat_Light, for
 * example, denotes the style Theme.AppCompat.Light.
 */
public final class R$style {
    /**
     * Worked example of the id layout: 2131427398 is 0x7F0B0046, where 0x7F is the package byte,
     * 0x0B the type byte and 0x0046 (70) the entry index. Subtracting the lowest value in the
     * class, 2131427328, gives the same 70. Changing this number by hand would point lookups at a
     * different entry or at none.
     */
    public static final int ActionBar=2131427398;
    public static final int ActionBarTitle=2131427399;
    /**
     * Fields are ordered by name, not by value: ActionTitle (entry 48) sits after ActionBarTitle
     * (entry 71) because 'B' sorts before 'T'. Neighbours in this list therefore need not have
     * neighbouring ids.
     */
    public static final int ActionTitle=2131427376;
    public static final int ActivitySplashEntryOut=2131427346;
    public static final int AlbumPhotoListActivityStyle=2131427340;
    public static final int AnimBottomInAndOut=2131427389;
    public static final int AnimationDialogFade=2131427365;
    public static final int AnimationFade=2131427363;
    public static final int AnimationFade2=2131427364;
    public static final int AppBaseTheme=2131427336;
    public static final int AppTheme=2131427337;
    public static final int BorderlessButtonStyle=2131427388;
    public static final int CompareButton=2131427370;
    public static final int ContentOverlay=2131427341;
    public static final int DefaultActivityStyle=2131427343;
    public static final int FadeZoomInActivitySplashEntryOut=2131427347;
    public static final int FadeZoomInActivityStyle=2131427349;
    public static final int FadeZoomInWindowSplashEntryOut=2131427348;
    public static final int FilterBar=2131427400;
    public static final int FilterLabel=2131427401;
    public static final int FullScreenDialog=2131427385;
    /**
     * Its id 2131427386 is one above FullScreenDialog's 2131427385; the part after the underscore
     * belongs to a separate resource name with its own id, not a flag added to the base style's
     * number.
     */
    public static final int FullScreenDialog_NoDim=2131427386;
    public static final int GLTransRightInRightOut=2131427344;
    public static final int GLViewerActivityStyle=2131427342;
    public static final int ImageButton=2131427379;
    public static final int ListView=2131427378;
    public static final int LoginButtonStyle=2131427362;
    public static final int MenuBar=2131427371;
    public static final int MenuButton=2131427369;
    public static final int MenuLabel=2131427402;
    public static final int MenuTextStyle=2131427403;
    public static final int NetworkChangeDialogTheme=2131427329;
    public static final int NoAnimation=2131427380;
    public static final int NoAnimationTheme=2131427381;
    public static final int NotificationText=2131427355;
    public static final int NotificationTitle=2131427356;
    public static final int Pitu=2131427407;
    public static final int Pitu_ActionBarOverlay=2131427408;
    public static final int SeekBarLabel=2131427404;
    public static final int SpinnerProgressDialog=2131427387;
    public static final int StyleableDialogLeftRightTheme=2131427383;
    public static final int StyleableDialogLeftRightThemeNoDim=2131427384;
    public static final int StyleableDialogTheme=2131427382;
    public static final int TabButton=2131427405;
    public static final int TextAppearance=2131427375;
    /**
     * Worked example from the upper range: 2131427508 is 0x7F0B00B4, entry 180, which is 180 above
     * the lowest id in the class.
     */
    public static final int TextAppearance_AppCompat_Base_CompactMenu_Dialog=2131427508;
    public static final int TextAppearance_AppCompat_Base_SearchResult=2131427518;
    public static final int TextAppearance_AppCompat_Base_SearchResult_Subtitle=2131427520;
    public static final int TextAppearance_AppCompat_Base_SearchResult_Title=2131427519;
    public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Large=2131427514;
    public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Small=2131427515;
    public static final int TextAppearance_AppCompat_Light_Base_SearchResult=2131427521;
    public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Subtitle=2131427523;
    public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Title=2131427522;
    public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Large=2131427516;
    public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Small=2131427517;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle=2131427462;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title=2131427461;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=2131427457;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=2131427458;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle=2131427460;
    public static final int TextAppearance_AppCompat_SearchResult_Title=2131427459;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu=2131427435;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=2131427415;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=2131427417;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title=2131427414;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=2131427416;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=2131427439;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=2131427441;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title=2131427438;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=2131427440;
    /**
     * Each Base variant is its own constant with its own id: this one is 2131427493, while
     * TextAppearance_AppCompat_Widget_ActionBar_Menu is 2131427435. Passing one where the other is
     * meant selects a different style instead of failing.
     */
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Menu=2131427493;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle=2131427495;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle_Inverse=2131427497;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title=2131427494;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title_Inverse=2131427496;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle=2131427490;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle_Inverse=2131427492;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title=2131427489;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title_Inverse=2131427491;
    public static final int TextAppearance_AppCompat_Widget_Base_DropDownItem=2131427506;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem=2131427442;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large=2131427455;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small=2131427456;
    public static final int TextAppearance_Button=2131427393;
    public static final int TextAppearance_Inverse=2131427394;
    public static final int TextAppearance_Primary=2131427390;
    public static final int TextAppearance_Primary_Inverse=2131427395;
    public static final int TextAppearance_Secondary=2131427391;
    public static final int TextAppearance_Secondary_Inverse=2131427396;
    public static final int TextAppearance_Tertiary=2131427392;
    public static final int TextAppearance_Tertiary_Inverse=2131427397;
    public static final int TextAppearance_Widget_AppCompat_Base_ExpandedMenu_Item=2131427507;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=2131427449;
    public static final int TextButton=2131427367;
    public static final int TextButton_Action=2131427374;
    public static final int TextButton_HorizontalList=2131427368;
    /**
     * The theme group holds the highest value in the class,
     * Theme_AppCompat_Base_CompactMenu_Dialog at 2131427539 (0x7F0B00D3, entry 211). With the
     * lowest at entry 0, the 212 constants span exactly 212 entry slots.
     */
    public static final int Theme_AppCompat=2131427528;
    public static final int Theme_AppCompat_Base_CompactMenu=2131427538;
    public static final int Theme_AppCompat_Base_CompactMenu_Dialog=2131427539;
    public static final int Theme_AppCompat_CompactMenu=2131427531;
    public static final int Theme_AppCompat_CompactMenu_Dialog=2131427532;
    public static final int Theme_AppCompat_Light=2131427529;
    public static final int Theme_AppCompat_Light_DarkActionBar=2131427530;
    public static final int Theme_Base=2131427533;
    public static final int Theme_Base_AppCompat=2131427535;
    public static final int Theme_Base_AppCompat_Light=2131427536;
    public static final int Theme_Base_AppCompat_Light_DarkActionBar=2131427537;
    public static final int Theme_Base_Light=2131427534;
    public static final int ToolbarFilter=2131427377;
    public static final int ToolbarHorizontal=2131427372;
    public static final int ToolbarVertical=2131427373;
    public static final int TransRightInRightOut=2131427339;
    /**
     * Light, Solid and Inverse variants are separate ids too; this one is 2131427409 and its Light
     * sibling is 2131427410. Both are plain ints, so the compiler cannot catch a mix-up between
     * them.
     */
    public static final int Widget_AppCompat_ActionBar=2131427409;
    public static final int Widget_AppCompat_ActionBar_Solid=2131427411;
    public static final int Widget_AppCompat_ActionBar_TabBar=2131427426;
    public static final int Widget_AppCompat_ActionBar_TabText=2131427432;
    public static final int Widget_AppCompat_ActionBar_TabView=2131427429;
    public static final int Widget_AppCompat_ActionButton=2131427420;
    public static final int Widget_AppCompat_ActionButton_CloseMode=2131427422;
    public static final int Widget_AppCompat_ActionButton_Overflow=2131427424;
    public static final int Widget_AppCompat_ActionMode=2131427436;
    public static final int Widget_AppCompat_ActivityChooserView=2131427465;
    public static final int Widget_AppCompat_AutoCompleteTextView=2131427463;
    public static final int Widget_AppCompat_Base_ActionBar=2131427467;
    public static final int Widget_AppCompat_Base_ActionBar_Solid=2131427469;
    public static final int Widget_AppCompat_Base_ActionBar_TabBar=2131427478;
    public static final int Widget_AppCompat_Base_ActionBar_TabText=2131427484;
    public static final int Widget_AppCompat_Base_ActionBar_TabView=2131427481;
    public static final int Widget_AppCompat_Base_ActionButton=2131427472;
    public static final int Widget_AppCompat_Base_ActionButton_CloseMode=2131427474;
    public static final int Widget_AppCompat_Base_ActionButton_Overflow=2131427476;
    public static final int Widget_AppCompat_Base_ActionMode=2131427487;
    public static final int Widget_AppCompat_Base_ActivityChooserView=2131427526;
    public static final int Widget_AppCompat_Base_AutoCompleteTextView=2131427524;
    public static final int Widget_AppCompat_Base_DropDownItem_Spinner=2131427502;
    public static final int Widget_AppCompat_Base_ListPopupWindow=2131427510;
    public static final int Widget_AppCompat_Base_ListView_DropDown=2131427504;
    public static final int Widget_AppCompat_Base_ListView_Menu=2131427509;
    public static final int Widget_AppCompat_Base_PopupMenu=2131427512;
    public static final int Widget_AppCompat_Base_ProgressBar=2131427499;
    public static final int Widget_AppCompat_Base_ProgressBar_Horizontal=2131427498;
    public static final int Widget_AppCompat_Base_Spinner=2131427500;
    public static final int Widget_AppCompat_DropDownItem_Spinner=2131427445;
    public static final int Widget_AppCompat_Light_ActionBar=2131427410;
    public static final int Widget_AppCompat_Light_ActionBar_Solid=2131427412;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse=2131427413;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar=2131427427;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse=2131427428;
    public static final int Widget_AppCompat_Light_ActionBar_TabText=2131427433;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse=2131427434;
    public static final int Widget_AppCompat_Light_ActionBar_TabView=2131427430;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse=2131427431;
    public static final int Widget_AppCompat_Light_ActionButton=2131427421;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode=2131427423;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow=2131427425;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse=2131427437;
    public static final int Widget_AppCompat_Light_ActivityChooserView=2131427466;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView=2131427464;
    public static final int Widget_AppCompat_Light_Base_ActionBar=2131427468;
    public static final int Widget_AppCompat_Light_Base_ActionBar_Solid=2131427470;
    public static final int Widget_AppCompat_Light_Base_ActionBar_Solid_Inverse=2131427471;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar=2131427479;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar_Inverse=2131427480;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabText=2131427485;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabText_Inverse=2131427486;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabView=2131427482;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabView_Inverse=2131427483;
    public static final int Widget_AppCompat_Light_Base_ActionButton=2131427473;
    public static final int Widget_AppCompat_Light_Base_ActionButton_CloseMode=2131427475;
    public static final int Widget_AppCompat_Light_Base_ActionButton_Overflow=2131427477;
    public static final int Widget_AppCompat_Light_Base_ActionMode_Inverse=2131427488;
    public static final int Widget_AppCompat_Light_Base_ActivityChooserView=2131427527;
    public static final int Widget_AppCompat_Light_Base_AutoCompleteTextView=2131427525;
    public static final int Widget_AppCompat_Light_Base_DropDownItem_Spinner=2131427503;
    public static final int Widget_AppCompat_Light_Base_ListPopupWindow=2131427511;
    public static final int Widget_AppCompat_Light_Base_ListView_DropDown=2131427505;
    public static final int Widget_AppCompat_Light_Base_PopupMenu=2131427513;
    public static final int Widget_AppCompat_Light_Base_Spinner=2131427501;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner=2131427446;
    public static final int Widget_AppCompat_Light_ListPopupWindow=2131427451;
    public static final int Widget_AppCompat_Light_ListView_DropDown=2131427448;
    public static final int Widget_AppCompat_Light_PopupMenu=2131427453;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar=2131427444;
    public static final int Widget_AppCompat_ListPopupWindow=2131427450;
    public static final int Widget_AppCompat_ListView_DropDown=2131427447;
    public static final int Widget_AppCompat_ListView_Menu=2131427454;
    public static final int Widget_AppCompat_PopupMenu=2131427452;
    public static final int Widget_AppCompat_ProgressBar=2131427419;
    public static final int Widget_AppCompat_ProgressBar_Horizontal=2131427418;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar=2131427443;
    public static final int WindowSplashEntryOut=2131427345;
    /**
     * The remaining names start with a lowercase letter and sort after every uppercase-initial
     * name because 'a' (97) comes after 'W' (87) in character codes. Their ids, however, spread
     * from 2131427328 up to 2131427406.
     */
    public static final int activity_enter_left_padding_style=2131427359;
    public static final int activity_enter_right_padding_style=2131427360;
    public static final int activity_enter_text_style=2131427361;
    public static final int common_dialog=2131427350;
    /**
     * dialogAnimation, dialogTopmenuAnimation and dialog_animation are three different constants
     * at entries 6, 7 and 25. The underscore (95) sorts after uppercase letters such as 'A' (65)
     * and 'T' (84), which is why dialog_animation comes last of the three.
     */
    public static final int dialogAnimation=2131427334;
    public static final int dialogTopmenuAnimation=2131427335;
    public static final int dialog_animation=2131427353;
    public static final int loading_dialog=2131427406;
    /**
     * Differs from NoAnimation only in the case of its first letter, yet sits at entry 10 while
     * NoAnimation sits at entry 52. Java names are case-sensitive, so swapping the two compiles
     * silently and selects another style.
     */
    public static final int noAnimation=2131427338;
    public static final int no_background_dialog=2131427351;
    /**
     * This is the lowest value in the class, 2131427328 or 0x7F0B0000, entry index 0 of the shared
     * type. Every other constant equals this number plus its entry offset.
     */
    public static final int no_background_rename_dialog=2131427328;
    /**
     * Differs only in the case of its first letter from the capitalised ActionBarOverlay constant
     * earlier in the class, yet its id is 2131427366 rather than 2131427408, so the two select
     * distinct styles.
     */
    public static final int pitu_ActionBarOverlay=2131427366;
    public static final int progressbarHorizontal_color=2131427352;
    /**
     * simpleDialog, simpleFullScreenDialog, simpleDialogButton and simpleDialogLine occupy entries
     * 2, 3, 4 and 5. Even inside one family, name order and id order disagree, since
     * simpleFullScreenDialog is listed last but holds entry 3.
     */
    public static final int simpleDialog=2131427330;
    public static final int simpleDialogButton=2131427332;
    public static final int simpleDialogLine=2131427333;
    public static final int simpleFullScreenDialog=2131427331;
    public static final int theme_NoTitle=2131427354;
    public static final int topmenu_leftbtn_padding_style=2131427357;
    /**
     * Adding or removing a style may shift the ids assigned when resources are built, so this
     * constant and the others should be regenerated together with the resource table rather than
     * edited one at a time.
     */
    public static final int topmenu_rightbtn_padding_style=2131427358;
}
