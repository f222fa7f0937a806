/*
 * Maps names to fixed ints under the Android R.id naming convention, with no methods and no state
 * that changes. Every field is a public static final int with a literal initializer, so each is a
 * compile-time constant. The Java compiler copies the number into every class that names it, and
 * those classes keep the old number until they are recompiled if a value here changes. For the
 * same reason, reading a field does not initialize this class, and any field can serve as a case
 * label in a switch. The values shown run from 2131165184 (disabled) to 2131165933
 * (action_settings).
 */
package android.support.v7.appcompat;

/**
 * Final, so it cannot be subclassed, and it declares no constructor, so the implicit public
 * no-argument one applies even though an instance would hold nothing. Fields are listed by name,
 * and that order does not follow their numbers. For example, action_redo at 2131165931 is declared
 * beside action_settings at 2131165933, while activity_back_button, a few lines later, is
 * 2131165509.
 */
public final class R$id {
  public static final int CamreaSelection = 2131165429;
  public static final int ImgViewPhoto = 2131165875;
  public static final int QQAuthButton = 2131165642;
  public static final int WeiXinAuthButton = 2131165643;
  public static final int about_activity_check_update_button = 2131165710;
  public static final int about_activity_check_update_new_icon = 2131165711;
  public static final int about_activity_check_update_right_arrow = 2131165712;
  public static final int about_activity_feedback_button = 2131165714;
  public static final int about_activity_introduce_button = 2131165713;
  public static final int about_activity_waiting_layout = 2131165728;
  public static final int about_logo = 2131165708;
  /**
   * The names from action_bar_activity_content (2131165264) up to edit_query (2131165289) form one
   * unbroken run of values. That run also takes in progress_circular, progress_horizontal, up,
   * list_item, icon, checkbox, shortcut and radio, so a numeric range test meant for the
   * action-bar names would match these too. Only equality with a named constant singles one out.
   */
  public static final int action_bar = 2131165271;
  public static final int action_bar_activity_content = 2131165264;
  public static final int action_bar_container = 2131165270;
  public static final int action_bar_overlay_layout = 2131165274;
  public static final int action_bar_root = 2131165269;
  public static final int action_bar_subtitle = 2131165278;
  public static final int action_bar_title = 2131165277;
  public static final int action_context_bar = 2131165272;
  public static final int action_menu_divider = 2131165265;
  public static final int action_menu_presenter = 2131165266;
  public static final int action_mode_close_button = 2131165279;
  /**
   * action_undo, action_redo, action_share and action_settings hold the four highest values,
   * ascending in that order from 2131165930 to 2131165933. Their alphabetical declaration order
   * here is redo, settings, share, undo.
   */
  public static final int action_redo = 2131165931;
  public static final int action_settings = 2131165933;
  public static final int action_share = 2131165932;
  public static final int action_undo = 2131165930;
  public static final int activity_back_button = 2131165509;
  public static final int activity_chooser_view_content = 2131165280;
  public static final int activity_close_icon = 2131165397;
  public static final int activity_enter_text = 2131165395;
  public static final int activity_gift_count = 2131165396;
  public static final int activity_gift_icon = 2131165394;
  public static final int activity_user_network_error = 2131165512;
  public static final int activity_user_webview = 2131165511;
  public static final int addButtonInEditMode = 2131165452;
  public static final int add_encrypt_dialog_id_button = 2131165810;
  /**
   * The plain adjust_ names (lighten 2131165340, sharpen 2131165341, color 2131165342) have values
   * apart from the editor_effects_adjust_ names (color 2131165325, lighten 2131165329, sharpen
   * 2131165337). A value taken from one set therefore never equals its like-named member of the
   * other.
   */
  public static final int adjust_color = 2131165342;
  public static final int adjust_lighten = 2131165340;
  public static final int adjust_sharpen = 2131165341;
  public static final int albumButton = 2131165456;
  public static final int albumListCountText = 2131165542;
  public static final int albumListCoverImage = 2131165399;
  public static final int albumListSizeText = 2131165543;
  public static final int albumListTimeText = 2131165544;
  public static final int albumListTitleText = 2131165400;
  public static final int album_Relative = 2131165648;
  public static final int album_bottombar = 2131165662;
  public static final int album_count = 2131165519;
  public static final int album_count_update_text = 2131165423;
  public static final int album_list = 2131165555;
  public static final int album_list_view = 2131165668;
  public static final int album_name = 2131165888;
  public static final int album_photo_list = 2131165556;
  public static final int album_photo_list_back_button = 2131165425;
  public static final int album_photo_list_dialogmenu_select_back_button = 2131165468;
  public static final int album_size = 2131165520;
  public static final int album_thumb = 2131165887;
  public static final int album_title = 2131165518;
  public static final int album_title_view = 2131165455;
  public static final int album_titlebar = 2131165673;
  public static final int album_update_time = 2131165521;
  public static final int albumview = 2131165514;
  public static final int all = 2131165437;
  /**
   * always (2131165255) sits in the consecutive run from listMode (2131165245) to home
   * (2131165263). In value order that run is listMode, tabMode, useLogo, showHome, homeAsUp,
   * showTitle, showCustom, disableHome, never, ifRoom, always, withText, collapseActionView,
   * dialog, dropdown, none, beginning, middle, home. The names all and app, declared next to it,
   * lie elsewhere at 2131165437 and 2131165438.
   */
  public static final int always = 2131165255;
  /**
   * Together with disabled (2131165184) and normal (2131165185), this holds one of the three
   * lowest values, 2131165186. The next value, 2131165187, belongs to top.
   */
  public static final int alwaysScroll = 2131165186;
  public static final int app = 2131165438;
  public static final int backButton = 2131165650;
  public static final int backup_back_btn = 2131165560;
  public static final int backup_button = 2131165464;
  public static final int backup_cancel_backup_btn = 2131165562;
  public static final int backup_cancel_button = 2131165825;
  public static final int backup_head_title = 2131165561;
  public static final int backup_hd_bar = 2131165551;
  public static final int backup_hd_btn = 2131165552;
  public static final int backup_hd_text = 2131165553;
  public static final int backup_list_container = 2131165564;
  public static final int backup_progress_imageview = 2131165819;
  public static final int backup_progress_text = 2131165572;
  public static final int backup_progressbar = 2131165824;
  public static final int backup_quality_header_quality_switcher = 2131165828;
  public static final int backup_quality_header_quality_switcher_wrapper = 2131165827;
  public static final int backup_quality_header_quality_tips = 2131165829;
  public static final int backup_retry_button = 2131165826;
  public static final int backup_speed_container = 2131165821;
  public static final int backup_speed_progress_txt = 2131165822;
  public static final int backup_speed_totalsize_txt = 2131165823;
  public static final int backup_waiting_txt = 2131165820;
  public static final int backup_wrapper = 2131165904;
  public static final int back_button = 2131165431;
  public static final int back_button_in_viewer = 2131165433;
  public static final int back_button_text = 2131165432;
  public static final int back_up_header = 2131165559;
  public static final int backupCountText = 2131165404;
  public static final int backupCover = 2131165403;
  /**
   * The seven beauty_ values fill 2131165219 to 2131165225 in the order whiten, smooth, spot,
   * slim_face, eye_enlarger, eye_lighter, eye_bag, not the alphabetical order in which they are
   * declared. The value just above eye_bag, 2131165226, starts the cosmetic_ names.
   */
  public static final int beauty_eye_bag = 2131165225;
  public static final int beauty_eye_enlarger = 2131165223;
  public static final int beauty_eye_lighter = 2131165224;
  public static final int beauty_slim_face = 2131165222;
  public static final int beauty_smooth = 2131165220;
  public static final int beauty_spot = 2131165221;
  public static final int beauty_whiten = 2131165219;
  public static final int beginning = 2131165261;
  public static final int blank_Relative = 2131165413;
  public static final int blank_icon = 2131165414;
  public static final int blur_circle = 2131165343;
  public static final int blur_ellipse = 2131165345;
  public static final int blur_paralle = 2131165344;
  public static final int bottle_cover = 2131165311;
  public static final int bottle_menu = 2131165312;
  public static final int bottle_menu_exit = 2131165310;
  /**
   * bottom is one of fourteen consecutive values: top 2131165187, bottom 2131165188, left
   * 2131165189, right 2131165190, then center_vertical, fill_vertical, center_horizontal,
   * fill_horizontal, center, fill, clip_vertical, clip_horizontal, start and end. The run ends
   * with end at 2131165200.
   */
  public static final int bottom = 2131165188;
  public static final int bottomMenuContainer = 2131165515;
  public static final int btn_cancel = 2131165206;
  public static final int btn_circle = 2131165332;
  public static final int btn_clear = 2131165323;
  public static final int btn_close = 2131165376;
  public static final int btn_done = 2131165207;
  /**
   * The six colour buttons hold 2131165365 to 2131165370 in the order red, blue, green, yellow,
   * white, black. Below them sit editor_effects_doodle at 2131165363 and seekbar_width at
   * 2131165364, and btn_eraser follows at 2131165371, so the doodle names cluster but are not all
   * adjacent: btn_pen is 2131165373.
   */
  public static final int btn_doodle_black = 2131165370;
  public static final int btn_doodle_blue = 2131165366;
  public static final int btn_doodle_green = 2131165367;
  public static final int btn_doodle_red = 2131165365;
  public static final int btn_doodle_white = 2131165369;
  public static final int btn_doodle_yellow = 2131165368;
  public static final int btn_enter = 2131165793;
  public static final int btn_eraser = 2131165371;
  public static final int btn_heart = 2131165334;
  public static final int btn_left = 2131165208;
  public static final int btn_none = 2131165331;
  public static final int btn_ok = 2131165854;
  public static final int btn_pen = 2131165373;
  public static final int btn_redo = 2131165205;
  public static final int btn_right = 2131165209;
  public static final int btn_star = 2131165333;
  public static final int btn_undo = 2131165204;
  public static final int button_check_photo = 2131165780;
  public static final int button_list = 2131165346;
  public static final int cancel = 2131165321;
  public static final int cancelButton = 2131165467;
  public static final int cancelSelectButton = 2131165471;
  public static final int cancelSelectEncryptButton = 2131165475;
  public static final int cancel_all_button = 2131165694;
  public static final int cancel_from_app = 2131165389;
  public static final int cancel_task_button = 2131165705;
  public static final int center = 2131165195;
  public static final int center_horizontal = 2131165193;
  public static final int center_vertical = 2131165191;
  public static final int change_encrypt_psw_dialog_id_button = 2131165811;
  public static final int checkbox = 2131165286;
  public static final int checkedSelection = 2131165545;
  public static final int clear = 2131165436;
  public static final int click_here = 2131165374;
  public static final int clip_horizontal = 2131165198;
  public static final int clip_vertical = 2131165197;
  public static final int close = 2131165439;
  public static final int close_button = 2131165692;
  public static final int cloud_album_list_background = 2131165516;
  public static final int cloud_album_title = 2131165610;
  public static final int cloud_back_button = 2131165573;
  public static final int cloud_blank_backup = 2131165579;
  public static final int cloud_blank_tips = 2131165578;
  public static final int cloud_checked = 2131165603;
  public static final int cloud_cover = 2131165517;
  public static final int cloud_detail_title = 2131165626;
  public static final int cloud_edit_button = 2131165606;
  public static final int cloud_fragment_bottom_menu = 2131165580;
  public static final int cloud_list = 2131165576;
  public static final int cloud_main_delete = 2131165582;
  public static final int cloud_main_download = 2131165581;
  public static final int cloud_overview_back = 2131165584;
  /**
   * Each cloud_overview_download_ value is its cloud_overview_backup_ counterpart plus eight, and
   * both groups list the same eight members in the same value order. For example, container
   * 2131165585 pairs with 2131165593 and thumb 2131165589 with 2131165597, through detail
   * 2131165592 and 2131165600.
   */
  public static final int cloud_overview_backup_container = 2131165585;
  public static final int cloud_overview_backup_count = 2131165587;
  public static final int cloud_overview_backup_detail = 2131165592;
  public static final int cloud_overview_backup_icon = 2131165586;
  public static final int cloud_overview_backup_operate = 2131165588;
  public static final int cloud_overview_backup_progress = 2131165591;
  public static final int cloud_overview_backup_state = 2131165590;
  public static final int cloud_overview_backup_thumb = 2131165589;
  public static final int cloud_overview_download_container = 2131165593;
  public static final int cloud_overview_download_count = 2131165595;
  public static final int cloud_overview_download_detail = 2131165600;
  public static final int cloud_overview_download_icon = 2131165594;
  public static final int cloud_overview_download_operate = 2131165596;
  public static final int cloud_overview_download_progress = 2131165599;
  public static final int cloud_overview_download_state = 2131165598;
  public static final int cloud_overview_download_thumb = 2131165597;
  public static final int cloud_overview_empty_text = 2131165601;
  public static final int cloud_overview_title = 2131165583;
  public static final int cloud_photo_list_back_button = 2131165609;
  public static final int cloud_task_back = 2131165625;
  public static final int cloud_task_header_count = 2131165629;
  public static final int cloud_task_header_icon = 2131165628;
  public static final int cloud_task_header_operate = 2131165630;
  public static final int cloud_task_list = 2131165627;
  public static final int cloud_task_title = 2131165624;
  public static final int cloud_title_cancel = 2131165575;
  public static final int cloud_title_select = 2131165574;
  public static final int cloud_title_task_icon = 2131165838;
  public static final int cloud_title_task_num = 2131165839;
  public static final int collapseActionView = 2131165257;
  public static final int completeButton = 2131165474;
  public static final int confirm = 2131165324;
  public static final int confirmBtn = 2131165848;
  public static final int confirm_body = 2131165842;
  public static final int confirm_foot = 2131165843;
  public static final int confirm_from_app = 2131165390;
  public static final int confirm_head = 2131165841;
  public static final int container = 2131165214;
  public static final int content = 2131165211;
  public static final int continue_button = 2131165699;
  public static final int corner_icon = 2131165316;
  public static final int corner_num = 2131165317;
  /**
   * The nine cosmetic_ values continue straight on from the beauty_ run, from pack at 2131165226
   * through basic, lips, blush, nose, eyeline, eyelash and pupil to shadow at 2131165234. The next
   * value, 2131165235, is editor_btn_filter.
   */
  public static final int cosmetic_basic = 2131165227;
  public static final int cosmetic_blush = 2131165229;
  public static final int cosmetic_eyelash = 2131165232;
  public static final int cosmetic_eyeline = 2131165231;
  public static final int cosmetic_lips = 2131165228;
  public static final int cosmetic_nose = 2131165230;
  public static final int cosmetic_pack = 2131165226;
  public static final int cosmetic_pupil = 2131165233;
  public static final int cosmetic_shadow = 2131165234;
  public static final int count_cot = 2131165524;
  /**
   * Each cover slot n uses three consecutive values in the order container, cover, video cover,
   * and the container is 2131165480 plus three times n. For slot 0 that gives 2131165480,
   * 2131165481, 2131165482; for slot 4 it gives 2131165480 + 12 = 2131165492 for cover4_container,
   * then 2131165493 and 2131165494.
   */
  public static final int cover0 = 2131165481;
  public static final int cover0_container = 2131165480;
  public static final int cover1 = 2131165484;
  public static final int cover1_container = 2131165483;
  public static final int cover2 = 2131165487;
  public static final int cover2_container = 2131165486;
  public static final int cover3 = 2131165490;
  public static final int cover3_container = 2131165489;
  public static final int cover4 = 2131165493;
  public static final int cover4_container = 2131165492;
  public static final int cover5 = 2131165496;
  public static final int cover5_container = 2131165495;
  public static final int cover6 = 2131165499;
  public static final int cover6_container = 2131165498;
  /**
   * At 2131165501, one above video_cover6 (2131165500), this follows the last slot of the cover
   * run. Only slot 6 has a mask name, and photos_count at 2131165502 comes straight after it.
   */
  public static final int cover6_mask = 2131165501;
  public static final int createAlbumBtn = 2131165453;
  public static final int curr_progress = 2131165702;
  public static final int date_num = 2131165604;
  public static final int day_num = 2131165623;
  public static final int debug_enviroment = 2131165720;
  public static final int debug_info = 2131165385;
  public static final int debugpanel = 2131165434;
  public static final int decrypt_button = 2131165463;
  public static final int decrypt_button_in_viewer = 2131165391;
  public static final int default_activity_button = 2131165282;
  public static final int delete_button = 2131165412;
  public static final int delete_button_in_viewer = 2131165442;
  public static final int descrip_text = 2131165330;
  public static final int description = 2131165896;
  public static final int dialog = 2131165258;
  public static final int dialog_layout_root = 2131165840;
  public static final int dialog_menu_top_root = 2131165319;
  public static final int disableHome = 2131165252;
  public static final int disabled = 2131165184;
  public static final int divider = 2131165213;
  public static final int download_button = 2131165661;
  public static final int download_button_in_viewer = 2131165388;
  public static final int download_corner_button = 2131165615;
  public static final int download_progress_text = 2131165631;
  public static final int dropdown = 2131165259;
  public static final int editButton = 2131165430;
  public static final int edit_button = 2131165443;
  public static final int edit_button_in_viewer = 2131165444;
  public static final int edit_device_name_button = 2131165765;
  public static final int edit_diag_id_button = 2131165805;
  public static final int edit_mode_mask = 2131165546;
  public static final int edit_query = 2131165289;
  public static final int edit_setting_new_button = 2131165744;
  public static final int edit_setting_new_confirm = 2131165743;
  public static final int edit_setting_override_button = 2131165746;
  public static final int edit_setting_override_confirm = 2131165745;
  public static final int edit_text = 2131165322;
  public static final int edit_text_container = 2131165617;
  public static final int editor_bar = 2131165216;
  /**
   * The ten editor_btn_ values fill 2131165235 to 2131165244 in the order filter, adjust, crop,
   * rotate, text, blur, bokeh, frame, mosaic, doodle. With the beauty_ and cosmetic_ names, they
   * make one unbroken run from 2131165219 to 2131165244.
   */
  public static final int editor_btn_adjust = 2131165236;
  public static final int editor_btn_blur = 2131165240;
  public static final int editor_btn_bokeh = 2131165241;
  public static final int editor_btn_crop = 2131165237;
  public static final int editor_btn_doodle = 2131165244;
  public static final int editor_btn_filter = 2131165235;
  public static final int editor_btn_frame = 2131165242;
  public static final int editor_btn_mosaic = 2131165243;
  public static final int editor_btn_rotate = 2131165238;
  public static final int editor_btn_text = 2131165239;
  /**
   * editor_effects_adjust_color at 2131165325 comes directly before seekbar_brightness,
   * seekbar_contrast and seekbar_sauration at 2131165326 to 2131165328. Likewise
   * editor_effects_adjust_sharpen at 2131165337 directly precedes seekbar_sharpen at 2131165338,
   * while seekbar_lighten at 2131165336 sits just below it and not beside
   * editor_effects_adjust_lighten at 2131165329.
   */
  public static final int editor_effects_adjust_color = 2131165325;
  public static final int editor_effects_adjust_lighten = 2131165329;
  public static final int editor_effects_adjust_sharpen = 2131165337;
  public static final int editor_effects_doodle = 2131165363;
  public static final int editor_effects_mosaic = 2131165372;
  public static final int editor_tab_bar = 2131165339;
  public static final int effect_tool_panel_fullscreen = 2131165306;
  public static final int effect_tool_panel_pic_size = 2131165305;
  public static final int effects_bar_actions = 2131165308;
  public static final int effects_menu = 2131165307;
  public static final int empty_view = 2131165632;
  public static final int encryptPhotoButton = 2131165923;
  public static final int encryptPhotoText = 2131165924;
  public static final int encryptPhotoWrapper = 2131165922;
  public static final int encrypt_album_defalut_cover = 2131165417;
  public static final int encrypt_album_status = 2131165416;
  public static final int encrypt_album_wrapper = 2131165415;
  public static final int encrypt_button = 2131165462;
  public static final int encrypt_password_input_wrapper = 2131165637;
  public static final int end = 2131165200;
  public static final int ensureButton = 2131165886;
  public static final int eventName = 2131165605;
  public static final int eventNameEditText = 2131165619;
  public static final int event_intro_bg = 2131165375;
  public static final int exif_detail = 2131165865;
  public static final int exif_detail_container = 2131165850;
  public static final int exif_detail_cot = 2131165864;
  public static final int exif_detail_not_exist_box = 2131165872;
  public static final int exif_detail_panel_cancelButton = 2131165873;
  public static final int exif_editor = 2131165852;
  public static final int exif_panel_root = 2131165849;
  public static final int expand_activities_button = 2131165281;
  public static final int expanded_menu = 2131165285;
  public static final int fav_intro_viewer = 2131165505;
  public static final int fav_intro_viewer_bg = 2131165506;
  public static final int fav_intro_viewer_button = 2131165507;
  public static final int fav_intro_viewer_stub = 2131165392;
  public static final int fav_tag_button_in_viewer = 2131165447;
  public static final int favoriteButton = 2131165476;
  public static final int featuresLists = 2131165655;
  public static final int feed_back = 2131165651;
  public static final int feed_content = 2131165653;
  public static final int feed_status_box = 2131165656;
  public static final int feed_status_text = 2131165657;
  public static final int feedback_button = 2131165789;
  public static final int feedback_title_input = 2131165652;
  public static final int fill = 2131165196;
  public static final int fill_horizontal = 2131165194;
  public static final int fill_vertical = 2131165192;
  public static final int filter_classic = 2131165347;
  public static final int filter_colorful = 2131165349;
  public static final int filter_face = 2131165348;
  public static final int first_bar_container = 2131165355;
  public static final int first_password_tips = 2131165751;
  public static final int flip_horizontal = 2131165352;
  public static final int footer_count = 2131165446;
  public static final int footer_desc = 2131165836;
  public static final int footer_wrapper = 2131165445;
  public static final int fragment_activity_enter = 2131165393;
  public static final int fragment_album_album_list = 2131165658;
  public static final int fragment_bottommenu_main = 2131165689;
  public static final int fragment_bottommenu_selection = 2131165557;
  public static final int fragment_topmenu_create = 2131165647;
  public static final int fragment_topmenu_edit = 2131165671;
  public static final int fragment_topmenu_list_album = 2131165670;
  public static final int fragment_topmenu_list_photo = 2131165646;
  public static final int fragment_topmenu_selection = 2131165549;
  public static final int fragment_topmenu_selection2 = 2131165550;
  public static final int fragment_topmenu_view = 2131165548;
  public static final int frequent_diag_id_button = 2131165807;
  public static final int fullscreen_effect_tool = 2131165356;
  public static final int gallery_close_cover = 2131165379;
  public static final int gallery_cover_bg = 2131165378;
  public static final int gallery_cover_view = 2131165380;
  public static final int gallery_root = 2131165381;
  public static final int gl_root_cover = 2131165384;
  public static final int gl_root_view = 2131165383;
  public static final int header_desc = 2131165837;
  public static final int higher_level_title = 2131165309;
  public static final int home = 2131165263;
  public static final int homeAsUp = 2131165249;
  public static final int icon = 2131165284;
  public static final int iconNewTips = 2131165408;
  public static final int icon_image = 2131165571;
  public static final int idEditText = 2131165680;
  public static final int ifRoom = 2131165254;
  public static final int image = 2131165201;
  public static final int image1 = 2131165314;
  public static final int image2 = 2131165315;
  public static final int imageShuffle = 2131165377;
  public static final int imageView = 2131165862;
  public static final int image_ViewPager = 2131165660;
  public static final int image_bg = 2131165361;
  public static final int image_fg = 2131165362;
  public static final int image_viewer = 2131165659;
  public static final int image_viewer_footer = 2131165387;
  public static final int image_viewer_header = 2131165386;
  public static final int include_album_edit_bottommenu = 2131165672;
  public static final int info_button = 2131165451;
  /**
   * The input_dialog_ values run consecutively from 2131165876 to 2131165881 in the order title,
   * renametitle, edit_text, cancel_button, confirm_button, renameconfim_button. list_item_title
   * follows at 2131165882.
   */
  public static final int input_dialog_cancel_button = 2131165879;
  public static final int input_dialog_confirm_button = 2131165880;
  public static final int input_dialog_edit_text = 2131165878;
  public static final int input_dialog_renameconfim_button = 2131165881;
  public static final int input_dialog_renametitle = 2131165877;
  public static final int input_dialog_title = 2131165876;
  public static final int input_exif_desc = 2131165853;
  public static final int input_password_complete = 2131165634;
  public static final int input_password_return_button = 2131165633;
  public static final int input_password_tips = 2131165636;
  public static final int invisibleAlbumTipArrow = 2131165539;
  public static final int invisibleAlbumTipIcon = 2131165537;
  public static final int invisibleAlbumTipText = 2131165538;
  public static final int invisibleBackButton = 2131165454;
  /**
   * The invisible_album_ wrapper, status and defalut_cover values are their encrypt_album_
   * counterparts plus three: wrapper 2131165415 and 2131165418, status 2131165416 and 2131165419,
   * defalut_cover 2131165417 and 2131165420. count and detail follow at 2131165421 and 2131165422.
   */
  public static final int invisible_album_count = 2131165421;
  public static final int invisible_album_defalut_cover = 2131165420;
  public static final int invisible_album_status = 2131165419;
  public static final int invisible_album_update_icon = 2131165424;
  public static final int invisible_album_wrapper = 2131165418;
  public static final int invisible_button = 2131165409;
  public static final int invisible_detail = 2131165422;
  public static final int invisible_layout_view = 2131165534;
  public static final int invisible_tip_textview = 2131165664;
  public static final int invisible_tip_view = 2131165666;
  public static final int invisible_tip_view_image = 2131165667;
  public static final int invisible_title_view = 2131165458;
  public static final int invisible_view = 2131165536;
  public static final int item_background = 2131165540;
  public static final int keyboard_view = 2131165759;
  public static final int keyboard_view_for_input_password = 2131165638;
  public static final int label = 2131165203;
  public static final int label_exif_byte = 2131165858;
  /**
   * The label_exif_ values are not one block. datetime, rect, model, byte and path run from
   * 2131165855 to 2131165859, then lbs_detail_cot, lbs_detail, imageView, label_exif_location,
   * exif_detail_cot and exif_detail fill 2131165860 to 2131165865. whitebalance through
   * isospeedratings take 2131165866 to 2131165871. A range test from the first label to the last
   * would therefore also match the non-label names.
   */
  public static final int label_exif_datetime = 2131165855;
  public static final int label_exif_desc = 2131165851;
  public static final int label_exif_exposuretime = 2131165868;
  public static final int label_exif_flash = 2131165869;
  public static final int label_exif_fnumber = 2131165867;
  public static final int label_exif_focallength = 2131165870;
  public static final int label_exif_isospeedratings = 2131165871;
  public static final int label_exif_location = 2131165863;
  public static final int label_exif_model = 2131165857;
  public static final int label_exif_path = 2131165859;
  public static final int label_exif_rect = 2131165856;
  public static final int label_exif_whitebalance = 2131165866;
  public static final int lbs_detail = 2131165861;
  public static final int lbs_detail_cot = 2131165860;
  public static final int left = 2131165189;
  public static final int line = 2131165212;
  public static final int listMode = 2131165245;
  public static final int list_item = 2131165283;
  public static final int list_item_image_list = 2131165883;
  public static final int list_item_title = 2131165882;
  public static final int list_item_wrapper = 2131165547;
  public static final int loadingImage = 2131165318;
  public static final int loadingLayout = 2131165925;
  public static final int logContainer = 2131165440;
  public static final int logcatInfo = 2131165441;
  public static final int loginButton = 2131165682;
  public static final int login_activity_content_layout = 2131165678;
  public static final int login_activity_return_button = 2131165676;
  public static final int login_activity_root_layout = 2131165675;
  public static final int login_back_button = 2131165639;
  public static final int login_button = 2131165762;
  public static final int login_button_layout = 2131165641;
  public static final int login_group_name = 2131165640;
  public static final int login_progress = 2131165644;
  public static final int login_verify_image = 2131165686;
  public static final int login_verify_input = 2131165687;
  public static final int login_verify_return_button = 2131165684;
  public static final int login_verify_submit_button = 2131165688;
  public static final int login_verify_tips = 2131165685;
  public static final int loginedView = 2131165402;
  public static final int loginedViewRightArrow = 2131165407;
  public static final int logout_button = 2131165790;
  public static final int mCloudListView = 2131165577;
  public static final int mCreateAlbumBtn = 2131165812;
  public static final int mOperateButton = 2131165814;
  public static final int mTitleText = 2131165813;
  public static final int map_view = 2131165691;
  public static final int mark_button = 2131165460;
  public static final int menu_exit = 2131165313;
  public static final int middle = 2131165262;
  public static final int module_activity_user_container = 2131165508;
  public static final int module_select_photos_container = 2131165558;
  public static final int module_setting_activity_container = 2131165729;
  public static final int module_splash_stub = 2131165690;
  public static final int monthWrapper = 2131165898;
  public static final int month_normal = 2131165602;
  public static final int month_num = 2131165622;
  public static final int month_top = 2131165621;
  public static final int move_button = 2131165616;
  public static final int move_to_here_textview = 2131165607;
  public static final int multifunction_button = 2131165478;
  public static final int multifunction_button_in_viewer = 2131165477;
  public static final int multifunction_corner_button = 2131165459;
  public static final int muti_confim_button = 2131165461;
  public static final int network_state = 2131165696;
  public static final int never = 2131165253;
  public static final int new_album_dot = 2131165457;
  public static final int none = 2131165260;
  public static final int normal = 2131165185;
  public static final int notification_container = 2131165565;
  public static final int outer3d = 2131165303;
  public static final int paint_eraser = 2131165359;
  public static final int paint_help = 2131165357;
  public static final int paint_pen = 2131165358;
  public static final int paint_preview = 2131165360;
  public static final int passwordEditText = 2131165681;
  public static final int password_hint_input = 2131165756;
  public static final int password_hint_tips = 2131165755;
  public static final int photoButton = 2131165450;
  public static final int photoDetailInfoButton = 2131165920;
  public static final int photoDetailInfoText = 2131165921;
  public static final int photoDetailInfoWrapper = 2131165919;
  public static final int photo_Relative = 2131165554;
  public static final int photo_count = 2131165889;
  public static final int photo_group_list = 2131165612;
  public static final int photo_group_list_title = 2131165613;
  public static final int photo_list_view = 2131165649;
  public static final int photo_thumb = 2131165700;
  public static final int photo_view = 2131165304;
  public static final int photoeditor_effects_flip = 2131165351;
  public static final int photoeditor_effects_frame = 2131165350;
  public static final int photos_count = 2131165502;
  public static final int positionButton = 2131165448;
  public static final int positionIcon = 2131165541;
  public static final int prefix_count = 2131165526;
  public static final int prefix_year = 2131165523;
  public static final int preview_plug_cot = 2131165382;
  public static final int process_text = 2131165532;
  public static final int progress = 2131165799;
  public static final int progress_bar = 2131165531;
  public static final int progress_circular = 2131165267;
  public static final int progress_container = 2131165563;
  public static final int progress_count = 2131165697;
  public static final int progress_desc = 2131165698;
  public static final int progress_horizontal = 2131165268;
  public static final int progress_title = 2131165693;
  public static final int pull_to_refresh_head = 2131165895;
  public static final int radio = 2131165288;
  /**
   * radio_DB_btn (2131165722) lies in the run from wns_debug_enviroment at 2131165715 to
   * radio_set_btn at 2131165727. In value order that run is wns_normal, wns_db, wns_test, wns_set,
   * debug_enviroment, upload, DB, invent, link_btn1, link_btn2, test, set, so the two
   * debug_enviroment names bracket the wns group.
   */
  public static final int radio_DB_btn = 2131165722;
  public static final int radio_invent_btn = 2131165723;
  public static final int radio_link_btn1 = 2131165724;
  public static final int radio_link_btn2 = 2131165725;
  public static final int radio_set_btn = 2131165727;
  public static final int radio_test_btn = 2131165726;
  public static final int radio_upload_btn = 2131165721;
  public static final int radio_wns_db_btn = 2131165717;
  public static final int radio_wns_normal_btn = 2131165716;
  public static final int radio_wns_set_btn = 2131165719;
  public static final int radio_wns_test_btn = 2131165718;
  public static final int receiver_switch_button = 2131165784;
  public static final int receiver_switch_text = 2131165783;
  public static final int reget = 2131165435;
  public static final int relativeLayout1 = 2131165927;
  public static final int renameConfirmBtn = 2131165618;
  public static final int rename_button = 2131165411;
  public static final int renameablum_dialog_id_button = 2131165808;
  public static final int retry_task_button = 2131165706;
  public static final int right = 2131165190;
  public static final int right_button_group = 2131165427;
  public static final int root = 2131165301;
  public static final int rotate_clockwise = 2131165353;
  public static final int run_test_button = 2131165510;
  public static final int scrollView = 2131165677;
  public static final int scrollbar_date_area = 2131165897;
  public static final int scrollbar_panel_btn = 2131165900;
  /**
   * The eleven search_ names and submit_area hold the consecutive values 2131165290 to 2131165300.
   * In value order they are bar, badge, button, edit_frame, mag_icon, plate, src_text, close_btn,
   * submit_area, go_btn, voice_btn, and root follows at 2131165301.
   */
  public static final int search_badge = 2131165291;
  public static final int search_bar = 2131165290;
  public static final int search_button = 2131165292;
  public static final int search_close_btn = 2131165297;
  public static final int search_edit_frame = 2131165293;
  public static final int search_go_btn = 2131165299;
  public static final int search_mag_icon = 2131165294;
  public static final int search_plate = 2131165295;
  public static final int search_src_text = 2131165296;
  public static final int search_voice_btn = 2131165300;
  public static final int second_bar_container = 2131165354;
  public static final int second_password_tips = 2131165752;
  public static final int seekbar = 2131165215;
  public static final int seekbar_brightness = 2131165326;
  public static final int seekbar_contrast = 2131165327;
  public static final int seekbar_level = 2131165335;
  public static final int seekbar_lighten = 2131165336;
  public static final int seekbar_sauration = 2131165328;
  public static final int seekbar_sharpen = 2131165338;
  public static final int seekbar_width = 2131165364;
  public static final int selectAllButton = 2131165465;
  public static final int selectAllButton2 = 2131165470;
  public static final int selectTitle = 2131165466;
  public static final int selectTitle2 = 2131165469;
  public static final int select_bottom_menu = 2131165614;
  public static final int select_button = 2131165611;
  public static final int selectionButton = 2131165428;
  public static final int selectionCount = 2131165473;
  public static final int selectionTitle = 2131165472;
  public static final int set_password_tips = 2131165753;
  public static final int settingButton_newIcon = 2131165449;
  public static final int setting_about_button = 2131165788;
  public static final int setting_about_button_newIcon = 2131165787;
  public static final int setting_about_edit_button = 2131165786;
  public static final int setting_about_return_button = 2131165707;
  public static final int setting_about_version_text = 2131165709;
  public static final int setting_can_takenphoto_count_textView = 2131165769;
  public static final int setting_cloud_already_used = 2131165731;
  public static final int setting_cloud_hd_button = 2131165732;
  public static final int setting_cloud_hd_img = 2131165733;
  public static final int setting_cloud_lowpower_auto_stop_switcher = 2131165737;
  public static final int setting_cloud_original_button = 2131165734;
  public static final int setting_cloud_original_img = 2131165735;
  public static final int setting_cloud_panel = 2131165781;
  /**
   * Each setting_cloud_video_storage_ value is the matching photo one plus three: used 2131165772
   * and 2131165775, total 2131165773 and 2131165776, progress 2131165774 and 2131165777. Both
   * groups keep the same used, total, progress order.
   */
  public static final int setting_cloud_photo_storage_progress = 2131165774;
  public static final int setting_cloud_photo_storage_state_total = 2131165773;
  public static final int setting_cloud_photo_storage_state_used = 2131165772;
  public static final int setting_cloud_return_button = 2131165730;
  public static final int setting_cloud_setting_button = 2131165782;
  public static final int setting_cloud_storage_box = 2131165771;
  public static final int setting_cloud_upgrade_button = 2131165778;
  public static final int setting_cloud_upload_all_network_button = 2131165741;
  public static final int setting_cloud_upload_all_network_img = 2131165742;
  public static final int setting_cloud_upload_just_wifi_button = 2131165739;
  public static final int setting_cloud_upload_just_wifi_img = 2131165740;
  public static final int setting_cloud_video_storage_progress = 2131165777;
  public static final int setting_cloud_video_storage_state_total = 2131165776;
  public static final int setting_cloud_video_storage_state_used = 2131165775;
  public static final int setting_cloud_wifi_auto_backup_switcher = 2131165736;
  public static final int setting_cloud_without_wifi = 2131165738;
  public static final int setting_device_name = 2131165764;
  public static final int setting_device_name_editor_cancel_button = 2131165902;
  public static final int setting_device_name_editor_input = 2131165901;
  public static final int setting_device_name_editor_ok_button = 2131165903;
  public static final int setting_edit_text = 2131165785;
  public static final int setting_encrypt_password_wrap = 2131165635;
  public static final int setting_introduce_return_button = 2131165760;
  public static final int setting_login_next_icon = 2131165763;
  public static final int setting_password_complete = 2131165748;
  public static final int setting_password_hint_wrapper = 2131165754;
  public static final int setting_password_title = 2131165747;
  public static final int setting_storage_line = 2131165770;
  public static final int setting_storage_progress = 2131165768;
  public static final int setting_storage_state_total = 2131165767;
  public static final int setting_storage_state_used = 2131165766;
  public static final int setting_user_face_image = 2131165761;
  /**
   * From shareBackupCloudButton at 2131165905 to encryptPhotoText at 2131165924 the values are
   * consecutive. The sharing buttons come first, from shareBackupCloudButton to shareMoveButton at
   * 2131165915. Wrapper or container, button and text triples follow for wallpaper (2131165916 to
   * 2131165918), photo detail info (2131165919 to 2131165921) and encrypt photo (2131165922 to
   * 2131165924).
   */
  public static final int shareBackupCloudButton = 2131165905;
  public static final int shareBackupQualityTips = 2131165906;
  public static final int shareCirclefriendsButton = 2131165912;
  public static final int shareFasttransferButton = 2131165914;
  public static final int shareMoveButton = 2131165915;
  public static final int shareQQButton = 2131165909;
  public static final int shareQzoneButton = 2131165910;
  public static final int shareSwitchQualitySwitcher = 2131165908;
  public static final int shareSwitchQualitySwitcherWrapper = 2131165907;
  public static final int shareTencentmicroblogButton = 2131165913;
  public static final int shareWallpaperButton = 2131165917;
  public static final int shareWallpaperText = 2131165918;
  public static final int shareWechatButton = 2131165911;
  public static final int share_move_ensure_wrapper = 2131165885;
  public static final int share_move_list_wrapper = 2131165884;
  public static final int shortcut = 2131165287;
  public static final int showCustom = 2131165251;
  public static final int showHome = 2131165248;
  public static final int showPhoto = 2131165874;
  public static final int showTitle = 2131165250;
  public static final int simple_dialog_id_button = 2131165926;
  public static final int simple_dialog_id_top_line = 2131165804;
  public static final int size_cot = 2131165525;
  public static final int space = 2131165217;
  public static final int spinner = 2131165218;
  public static final int splash_activity_splash_content = 2131165791;
  public static final int splash_animationView = 2131165792;
  public static final int splash_animation_yindao = 2131165794;
  public static final int splash_locked = 2131165795;
  public static final int splash_text_lock = 2131165796;
  public static final int splash_text_lock2 = 2131165797;
  public static final int split_action_bar = 2131165273;
  public static final int split_view = 2131165535;
  public static final int start = 2131165199;
  public static final int submit_area = 2131165298;
  public static final int tabMode = 2131165246;
  public static final int task_cover = 2131165527;
  public static final int task_detail = 2131165529;
  public static final int task_list = 2131165695;
  public static final int task_progress = 2131165704;
  public static final int task_state = 2131165701;
  public static final int text = 2131165202;
  public static final int textView = 2131165674;
  public static final int textView11 = 2131165779;
  public static final int thumbs_container = 2131165479;
  public static final int thumbs_container_mask = 2131165503;
  public static final int time_list_item_title = 2131165798;
  public static final int tipsBottomBorder = 2131165665;
  public static final int tipsText = 2131165406;
  public static final int tipsTopBorder = 2131165663;
  public static final int title = 2131165210;
  public static final int title_mask = 2131165608;
  public static final int tooltip = 2131165320;
  public static final int top = 2131165187;
  public static final int topMenuContainer = 2131165513;
  public static final int topMenuContainerAlbum = 2131165669;
  public static final int topMenuContainerPhoto = 2131165645;
  public static final int top_action_bar = 2131165275;
  public static final int top_menu = 2131165803;
  public static final int top_menu_encrypt_items = 2131165809;
  public static final int top_menu_normal_items = 2131165806;
  public static final int top_title_image_viewer = 2131165504;
  public static final int topmenu_album_name = 2131165426;
  public static final int topmenu_dialog_button = 2131165802;
  public static final int total_progress = 2131165703;
  public static final int txt_device_name = 2131165928;
  public static final int txt_ip_address = 2131165929;
  public static final int unBackupCountText = 2131165405;
  public static final int unbackup_count = 2131165528;
  public static final int unbackup_error_text = 2131165533;
  public static final int unbackup_loading = 2131165530;
  public static final int unloginView = 2131165398;
  public static final int unloginViewRightArrow = 2131165401;
  public static final int up = 2131165276;
  public static final int useLogo = 2131165247;
  public static final int userHeaderImage = 2131165679;
  public static final int valid_password_sub_tips = 2131165750;
  public static final int valid_password_tips = 2131165749;
  public static final int valid_wrong_tips = 2131165757;
  public static final int valid_wrong_tips_text = 2131165758;
  public static final int versionValue = 2131165654;
  /**
   * Each video_coverN equals coverN plus one and coverN_container plus two. For example,
   * video_cover3 is 2131165491, cover3 is 2131165490 and cover3_container is 2131165489.
   */
  public static final int video_cover0 = 2131165482;
  public static final int video_cover1 = 2131165485;
  public static final int video_cover2 = 2131165488;
  public static final int video_cover3 = 2131165491;
  public static final int video_cover4 = 2131165494;
  public static final int video_cover5 = 2131165497;
  public static final int video_cover6 = 2131165500;
  public static final int visible_button = 2131165410;
  public static final int waitingLoginLayout = 2131165683;
  public static final int wallpaperContainer = 2131165916;
  public static final int whole3d = 2131165302;
  /**
   * The widget_ dialog groups share one value order: close, main text, sub text, then the action
   * buttons. alert runs 2131165815 to 2131165818 ending in continue, confirm runs 2131165844 to
   * 2131165847 ending in confirm, and network runs 2131165890 to 2131165894 with pause before
   * continue.
   */
  public static final int widget_alert_dialog_close = 2131165815;
  public static final int widget_alert_dialog_continue = 2131165818;
  public static final int widget_alert_dialog_main_text = 2131165816;
  public static final int widget_alert_dialog_sub_text = 2131165817;
  public static final int widget_backup_id_divider_line = 2131165566;
  public static final int widget_backup_id_main_bottom_continue_txt = 2131165570;
  public static final int widget_backup_id_main_bottom_count_txt = 2131165568;
  public static final int widget_backup_id_main_bottom_network_txt = 2131165567;
  public static final int widget_backup_id_main_bottom_status_txt = 2131165569;
  public static final int widget_backup_id_warn_title = 2131165830;
  public static final int widget_confirm_dialog_close = 2131165844;
  public static final int widget_confirm_dialog_confirm = 2131165847;
  public static final int widget_confirm_dialog_main_text = 2131165845;
  public static final int widget_confirm_dialog_sub_text = 2131165846;
  public static final int widget_network_dialog_close = 2131165890;
  public static final int widget_network_dialog_continue = 2131165894;
  public static final int widget_network_dialog_main_text = 2131165891;
  public static final int widget_network_dialog_pause = 2131165893;
  public static final int widget_network_dialog_sub_text = 2131165892;
  /**
   * The widget_ok_calcel_ group keeps the same order at 2131165831 to 2131165835: close_button,
   * main_text, sub_text, cancel_button, ok_button. The cancel value is therefore one below the ok
   * value.
   */
  public static final int widget_ok_calcel_dialog_cancel_button = 2131165834;
  public static final int widget_ok_calcel_dialog_close_button = 2131165831;
  public static final int widget_ok_calcel_dialog_main_text = 2131165832;
  public static final int widget_ok_calcel_dialog_ok_button = 2131165835;
  public static final int widget_ok_calcel_dialog_sub_text = 2131165833;
  public static final int wifi_download_dialog_progress = 2131165800;
  public static final int wifi_download_dialog_title = 2131165801;
  public static final int withText = 2131165256;
  public static final int wns_debug_enviroment = 2131165715;
  public static final int year_cot = 2131165522;
  public static final int year_num = 2131165899;
  public static final int year_title = 2131165620;
}
