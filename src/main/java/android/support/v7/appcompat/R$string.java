/*
 * Maps string-resource names to the int IDs that Android resource lookups take, as 301 public
 * static final int constants on a final class. The values run without a gap from 2131296256 to
 * 2131296556 and no two fields share one, so each ID stands for exactly one name. Callers read a
 * field and pass the int to a lookup such as Context.getString or Resources.getString; the class
 * has no other logic and no mutable state. Each field is a compile-time constant, so javac copies
 * its value into every class that reads it, and a changed value only takes effect once those
 * readers are recompiled.
 */
package android.support.v7.appcompat;

/**
 * Declared final and holding only static members, so it is never extended and never needs an
 * instance; code reads a value through the class name, as in R$string.cloud_year_text.
 */
public final class R$string
{

    /**
     * Lowest ID in the class. Most later fields take the previous value plus one, so
     * cloud_year_num is 2131296257 and cloud_month_num 2131296258; the few places where
     * declaration order and value order part are noted below. Across the whole class the values
     * fill 2131296256 to 2131296556 with no gap and no repeat.
     */
    public static final int cloud_year_text = 2131296256;
    public static final int cloud_year_num = 2131296257;
    public static final int cloud_month_num = 2131296258;
    public static final int cloud_day_num = 2131296259;
    public static final int cloud_date_num = 2131296260;
    public static final int cloud_edit_title = 2131296261;
    public static final int cloud_edit_button_des = 2131296262;
    public static final int cloud_holder_des = 2131296263;
    public static final int cloud_img_num = 2131296264;
    public static final int cloud_img_word = 2131296265;
    public static final int cloud_move_word = 2131296266;
    public static final int local = 2131296267;
    public static final int cloud = 2131296268;
    public static final int photo = 2131296269;
    public static final int album = 2131296270;
    public static final int favorite = 2131296271;
    public static final int setting = 2131296272;
    public static final int positioning = 2131296273;
    public static final int choose_photo = 2131296274;
    public static final int choose = 2131296275;
    public static final int multiyedit = 2131296276;
    public static final int edit_album = 2131296277;
    public static final int create_album = 2131296278;
    public static final int cloud_photo = 2131296279;
    public static final int share_backup_cloud = 2131296280;
    public static final int share_backup_tip_wording_hd = 2131296281;
    public static final int share_backup_tip_wording_full = 2131296282;
    public static final int share_fasttransfer = 2131296283;
    public static final int share_move = 2131296284;
    public static final int share_move_encrypt = 2131296285;
    public static final int share_wallpaper = 2131296286;
    public static final int share_qq = 2131296287;
    public static final int share_qzone = 2131296288;
    public static final int share_wechat = 2131296289;
    public static final int share_circlefriends = 2131296290;
    public static final int share_tencentmicroblog = 2131296291;
    public static final int select = 2131296292;
    public static final int get = 2131296293;
    public static final int date = 2131296294;
    public static final int location = 2131296295;
    public static final int take_photo = 2131296296;
    public static final int title = 2131296297;
    public static final int play = 2131296298;
    public static final int cancel = 2131296299;
    public static final int cancelAll = 2131296300;
    /**
     * confirm and confim, further down, are separate fields with different IDs, 2131296301 and
     * 2131296304. Passing one where the other is expected still compiles but resolves a different
     * string entry.
     */
    public static final int confirm = 2131296301;
    public static final int create = 2131296302;
    public static final int complete = 2131296303;
    public static final int confim = 2131296304;
    /**
     * app_name is 2131296305 and app_name_full further down is 2131296429; they are two distinct
     * entries, so replacing one with the other changes which text a lookup returns.
     */
    public static final int app_name = 2131296305;
    public static final int loading = 2131296306;
    public static final int normal = 2131296307;
    public static final int sans = 2131296308;
    public static final int serif = 2131296309;
    public static final int monospace = 2131296310;
    public static final int Clockopia = 2131296311;
    public static final int DroidSansFallback = 2131296312;
    public static final int DroidSans = 2131296313;
    public static final int DroidSansBold = 2131296314;
    public static final int selectAll = 2131296315;
    public static final int cancelSelectAll = 2131296316;
    public static final int deletephotos = 2131296317;
    public static final int take_photo_location = 2131296318;
    public static final int picture_view = 2131296319;
    public static final int version = 2131296320;
    public static final int features = 2131296321;
    public static final int dummy = 2131296322;
    public static final int transfer = 2131296323;
    public static final int send = 2131296324;
    public static final int wait = 2131296325;
    public static final int scanning = 2131296326;
    public static final int scantips = 2131296327;
    public static final int sendto = 2131296328;
    public static final int selectto = 2131296329;
    public static final int continuescan = 2131296330;
    public static final int cancelsend = 2131296331;
    public static final int waitsend = 2131296332;
    public static final int login = 2131296333;
    public static final int qqID = 2131296334;
    public static final int qqPassword = 2131296335;
    public static final int un_backup_photo = 2131296336;
    public static final int un_backup_photo_on_searching = 2131296337;
    public static final int check = 2131296338;
    public static final int setting_receiver_opened = 2131296339;
    public static final int setting_receiver_closed = 2131296340;
    public static final int want_feedback = 2131296341;
    public static final int setting_login = 2131296342;
    public static final int setting_about = 2131296343;
    public static final int setting_edit_about = 2131296344;
    public static final int setting_encrypt_password = 2131296345;
    public static final int setting_edit_save_new = 2131296346;
    public static final int setting_edit_save_override = 2131296347;
    public static final int setting_type_tips = 2131296348;
    public static final int feedBack = 2131296349;
    public static final int cloud_default_text = 2131296350;
    public static final int close = 2131296351;
    public static final int retry = 2131296352;
    public static final int invisible_album = 2131296353;
    public static final int invisible_tip = 2131296354;
    public static final int empty_text_tips = 2131296355;
    public static final int empty_text_tips_favorite = 2131296356;
    public static final int return_higher_level = 2131296357;
    public static final int about = 2131296358;
    public static final int no_invisible_album = 2131296359;
    public static final int no_invisible_album_tip = 2131296360;
    public static final int photoDetail = 2131296361;
    public static final int encryptPhoto = 2131296362;
    /**
     * The ten fields from input_valid_encrypt_password through input_password_hint_content hold
     * consecutive IDs, 2131296363 to 2131296372, in declaration order.
     */
    public static final int input_valid_encrypt_password = 2131296363;
    public static final int input_old_encrypt_password = 2131296364;
    public static final int input_encrypt_password = 2131296365;
    public static final int input_encrypt_password_again = 2131296366;
    public static final int input_new_encrypt_password = 2131296367;
    public static final int input_new_encrypt_password_again = 2131296368;
    public static final int input_encrypt_password_tips = 2131296369;
    public static final int input_password_hint_title = 2131296370;
    public static final int input_password_hint_tips = 2131296371;
    public static final int input_password_hint_content = 2131296372;
    public static final int photoTagIntroduce = 2131296373;
    public static final int photoTagIntroduceButtonText = 2131296374;
    /**
     * The 28 fields sharing the toolbar_ prefix form one consecutive run, from 2131296375 for
     * toolbar_filter to 2131296402 for toolbar_manual_light. Code that loops over a numeric range
     * to visit them would rely on this adjacency, which holds only while the values stay as
     * declared.
     */
    public static final int toolbar_filter = 2131296375;
    public static final int toolbar_adjust = 2131296376;
    public static final int toolbar_help = 2131296377;
    public static final int toolbar_blur = 2131296378;
    public static final int toolbar_blur_regular = 2131296379;
    public static final int toolbar_blur_circle = 2131296380;
    public static final int toolbar_blur_heart = 2131296381;
    public static final int toolbar_blur_star = 2131296382;
    public static final int toolbar_bokeh = 2131296383;
    public static final int toolbar_bokeh_brush = 2131296384;
    public static final int toolbar_bokeh_eraser = 2131296385;
    public static final int toolbar_paint_brush = 2131296386;
    public static final int toolbar_paint_eraser = 2131296387;
    public static final int toolbar_paint_drag = 2131296388;
    public static final int toolbar_paint_changeback = 2131296389;
    public static final int toolbar_bokeh_preview = 2131296390;
    public static final int toolbar_rotate = 2131296391;
    public static final int toolbar_crop = 2131296392;
    public static final int toolbar_mosaic = 2131296393;
    public static final int toolbar_doodle = 2131296394;
    public static final int toolbar_text = 2131296395;
    public static final int toolbar_frame = 2131296396;
    public static final int toolbar_auto_beauty = 2131296397;
    public static final int toolbar_undo = 2131296398;
    public static final int toolbar_redo = 2131296399;
    public static final int toolbar_manual_beauty = 2131296400;
    public static final int toolbar_manual_heavy = 2131296401;
    public static final int toolbar_manual_light = 2131296402;
    public static final int compare = 2131296403;
    /**
     * The three beauty_style_ IDs rise in declaration order, low 2131296404, high 2131296405,
     * middle 2131296406, so sorting them by value gives low, high, middle and not the order the
     * words suggest.
     */
    public static final int beauty_style_low = 2131296404;
    public static final int beauty_style_high = 2131296405;
    public static final int beauty_style_middle = 2131296406;
    public static final int beauty_manual_hint = 2131296407;
    public static final int face_location = 2131296408;
    /**
     * Declaration order and value order part here: right_eye is declared first but holds
     * 2131296410, while left_eye below it holds 2131296409. face_location (2131296408) and mouth
     * (2131296411) surround the pair, so code that needs ID order must sort by value and not by
     * position in this class.
     */
    public static final int right_eye = 2131296410;
    public static final int left_eye = 2131296409;
    public static final int mouth = 2131296411;
    public static final int face_info = 2131296412;
    public static final int color_brightness = 2131296413;
    public static final int color_contrast = 2131296414;
    public static final int color_sauration = 2131296415;
    public static final int adjust_color = 2131296416;
    public static final int adjust_lighten = 2131296417;
    public static final int adjust_sharpen = 2131296418;
    public static final int adjust_strength = 2131296419;
    /**
     * The filter_ prefix does not mark one block of IDs: filter_classic, filter_face and
     * filter_colorful hold 2131296420 to 2131296422, while the next filter_ field holds
     * 2131296460. A prefix alone therefore says nothing about whether two IDs are adjacent.
     */
    public static final int filter_classic = 2131296420;
    public static final int filter_face = 2131296421;
    public static final int filter_colorful = 2131296422;
    public static final int lazy_effect_3d = 2131296423;
    public static final int lazy_effect_art = 2131296424;
    public static final int lazy_effect_scene = 2131296425;
    public static final int lazy_effect_quwei = 2131296426;
    public static final int lazy_forground = 2131296427;
    public static final int lazy_background = 2131296428;
    public static final int app_name_full = 2131296429;
    public static final int app_back = 2131296430;
    public static final int menu_share = 2131296431;
    public static final int menu_save = 2131296432;
    public static final int crop_image_btn_txt = 2131296433;
    /**
     * The seven crop_ fields, from crop_free through crop_org, hold 2131296434 to 2131296440 in
     * declaration order. The digits in their names belong only to the identifiers; the int values
     * carry no ratio.
     */
    public static final int crop_free = 2131296434;
    public static final int crop_1_1 = 2131296435;
    public static final int crop_4_3 = 2131296436;
    public static final int crop_3_4 = 2131296437;
    public static final int crop_16_9 = 2131296438;
    public static final int crop_9_16 = 2131296439;
    public static final int crop_org = 2131296440;
    public static final int file_not_support = 2131296441;
    public static final int file_selected = 2131296442;
    public static final int not_find_picture = 2131296443;
    public static final int network_error = 2131296444;
    public static final int update_newest = 2131296445;
    public static final int browser_not_installed = 2131296446;
    public static final int pic_size_useless = 2131296447;
    public static final int take_photo_failed = 2131296448;
    public static final int not_enough_space_1 = 2131296449;
    public static final int not_enough_memory = 2131296450;
    public static final int too_smallpic_tip = 2131296451;
    public static final int sdcard_full = 2131296452;
    public static final int savecollage_low_suc = 2131296453;
    public static final int save_failed = 2131296454;
    public static final int save_failed_oom = 2131296455;
    /**
     * The four fields from blur_circle through blur_shape_msg hold 2131296456 to 2131296459 and
     * end just before the reordered filter block below.
     */
    public static final int blur_circle = 2131296456;
    public static final int blur_ellipse = 2131296457;
    public static final int blur_paralle = 2131296458;
    public static final int blur_shape_msg = 2131296459;
    /**
     * Values in this block are out of declaration order. filter_weicosun is 2131296462 and
     * filter_jingwu1 2131296463, yet the two fields after them hold the lower 2131296461
     * (filter_micglow) and 2131296460 (filter_miclens). filter_miclofi (2131296467) is likewise
     * declared before filter_miclomo (2131296466). The set still covers 2131296460 to 2131296468
     * without a gap, but iterating in declaration order does not give ascending IDs.
     */
    public static final int filter_weicosun = 2131296462;
    public static final int filter_jingwu1 = 2131296463;
    public static final int filter_micglow = 2131296461;
    public static final int filter_miclens = 2131296460;
    public static final int filter_micloft = 2131296464;
    public static final int filter_micamaro = 2131296465;
    public static final int filter_miclofi = 2131296467;
    public static final int filter_miclomo = 2131296466;
    /**
     * From filter_micxpro to the end of the class, each field again holds the previous value plus
     * one.
     */
    public static final int filter_micxpro = 2131296468;
    public static final int filter_micxpro2 = 2131296469;
    public static final int filter_michudson = 2131296470;
    public static final int filter_micnashville = 2131296471;
    public static final int filter_micrise = 2131296472;
    public static final int filter_michefei = 2131296473;
    public static final int filter_micdiana = 2131296474;
    public static final int filter_micwalden = 2131296475;
    public static final int filter_micmingliang = 2131296476;
    public static final int filter_weicoloft = 2131296477;
    public static final int filter_micinstant = 2131296478;
    public static final int filter_mictoaster = 2131296479;
    public static final int filter_weicobw = 2131296480;
    public static final int filter_micbeauty = 2131296481;
    public static final int filter_micportait7 = 2131296482;
    public static final int filter_micportait2 = 2131296483;
    public static final int filter_micportait101 = 2131296484;
    public static final int filter_micportait102 = 2131296485;
    /**
     * The seven filter_fbbs_ fields hold 2131296486 to 2131296492 in declaration order.
     */
    public static final int filter_fbbs_ziran = 2131296486;
    public static final int filter_fbbs_hongrun = 2131296487;
    public static final int filter_fbbs_baixi = 2131296488;
    public static final int filter_fbbs_tianmei = 2131296489;
    public static final int filter_fbbs_menghuan = 2131296490;
    public static final int filter_fbbs_yangguang = 2131296491;
    public static final int filter_fbbs_rounen = 2131296492;
    public static final int filter_weicofilm = 2131296493;
    public static final int filter_micportait1 = 2131296494;
    public static final int filter_weicoviolet = 2131296495;
    public static final int filter_micabao = 2131296496;
    public static final int filter_micbanlan = 2131296497;
    public static final int filter_micaixin = 2131296498;
    public static final int filter_micguangyun = 2131296499;
    public static final int filter_micmenghuan = 2131296500;
    public static final int text_hint = 2131296501;
    public static final int msg_discard_changes = 2131296502;
    public static final int edit_setting_tips = 2131296503;
    public static final int edit_setting_confirm_know = 2131296504;
    /**
     * The eleven weather_ fields form a consecutive run, from weather_default at 2131296505 to
     * weather_wind at 2131296515.
     */
    public static final int weather_default = 2131296505;
    public static final int weather_sunshine = 2131296506;
    public static final int weather_cloudy = 2131296507;
    public static final int weather_overcast = 2131296508;
    public static final int weather_rainy = 2131296509;
    public static final int weather_snow = 2131296510;
    public static final int weather_fog = 2131296511;
    public static final int weather_rain_and_snow = 2131296512;
    public static final int weather_thunder_shower = 2131296513;
    public static final int weather_sand = 2131296514;
    public static final int weather_wind = 2131296515;
    /**
     * The eight capture_ fields hold 2131296516 to 2131296523 in declaration order.
     */
    public static final int capture_recommended_face = 2131296516;
    public static final int capture_recommended = 2131296517;
    public static final int capture_download = 2131296518;
    public static final int capture_title = 2131296519;
    public static final int capture_fail_tips = 2131296520;
    public static final int capture_pick_photo = 2131296521;
    public static final int capture_update = 2131296522;
    public static final int capture_recommended_when_update = 2131296523;
    public static final int support_by = 2131296524;
    public static final int attention = 2131296525;
    public static final int write_external_storage_fail = 2131296526;
    /**
     * The seven fields from pull_to_refresh through time_error hold consecutive IDs, 2131296527 to
     * 2131296533.
     */
    public static final int pull_to_refresh = 2131296527;
    public static final int release_to_refresh = 2131296528;
    public static final int refreshing = 2131296529;
    public static final int not_updated_yet = 2131296530;
    public static final int updated_at = 2131296531;
    public static final int updated_just_now = 2131296532;
    public static final int time_error = 2131296533;
    public static final int password_tips = 2131296534;
    /**
     * The five top_menu_list_ fields hold 2131296535 to 2131296539 in declaration order.
     */
    public static final int top_menu_list_select = 2131296535;
    public static final int top_menu_list_set_to_blacklist = 2131296536;
    public static final int top_menu_list_rename = 2131296537;
    public static final int top_menu_list_add_encrypt = 2131296538;
    public static final int top_menu_list_change_password = 2131296539;
    public static final int encrypt_photo_detail_loss = 2131296540;
    public static final int svn = 2131296541;
    public static final int build = 2131296542;
    /**
     * Like every field here, this holds only an int ID and not the text itself; the string has to
     * be fetched at run time through a resource lookup, and a lookup with an ID absent from the
     * app's compiled resources throws Resources.NotFoundException.
     */
    public static final int wxappid = 2131296543;
    /**
     * The 13 fields with the abc_ prefix close the class with consecutive IDs, 2131296544 to
     * 2131296556, the last of these being the highest value in the class.
     */
    public static final int abc_action_mode_done = 2131296544;
    public static final int abc_action_bar_home_description = 2131296545;
    public static final int abc_action_bar_up_description = 2131296546;
    public static final int abc_action_menu_overflow_description = 2131296547;
    public static final int abc_searchview_description_search = 2131296548;
    public static final int abc_searchview_description_query = 2131296549;
    public static final int abc_searchview_description_clear = 2131296550;
    public static final int abc_searchview_description_submit = 2131296551;
    public static final int abc_searchview_description_voice = 2131296552;
    public static final int abc_activitychooserview_choose_application = 2131296553;
    public static final int abc_activity_chooser_view_see_all = 2131296554;
    public static final int abc_shareactionprovider_share_with_application = 2131296555;
    public static final int abc_shareactionprovider_share_with = 2131296556;

    /**
     * Public and empty. An instance holds nothing, because every field is static, so callers read
     * the IDs through the class name and never need to build one.
     */
    public R$string()
    {
    }
}
