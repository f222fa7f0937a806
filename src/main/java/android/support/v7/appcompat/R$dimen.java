/*
 * Maps each named dimension to an int resource identifier that Android's Resources methods, such
 * as getDimension and getDimensionPixelSize, take to look up the actual size for the current
 * configuration. The class holds no sizes itself: callers read a field and hand it to a Resources
 * or layout API, which does the lookup. Every field is final and is set once in the static
 * initializer when the class is first used.
 */
package android.support.v7.appcompat;

/**
 * Final, so it cannot be subclassed; its 92 fields take the 92 consecutive values 2131361792
 * through 2131361883, each exactly once, so no two names share an identifier.
 */
public final class R$dimen {
	/**
	 * The 17 abc_ fields hold the top block of the range, 2131361867 through 2131361883, while the
	 * other 75 names fill 2131361792 through 2131361866.
	 */
	public static final int abc_action_bar_default_height;
	public static final int abc_action_bar_icon_vertical_padding;
	public static final int abc_action_bar_progress_bar_size;
	public static final int abc_action_bar_stacked_max_height;
	public static final int abc_action_bar_stacked_tab_max_width;
	public static final int abc_action_bar_subtitle_bottom_margin;
	public static final int abc_action_bar_subtitle_text_size;
	public static final int abc_action_bar_subtitle_top_margin;
	public static final int abc_action_bar_title_text_size;
	public static final int abc_action_button_min_width;
	public static final int abc_config_prefDialogWidth;
	public static final int abc_dropdownitem_icon_width;
	public static final int abc_dropdownitem_text_padding_left;
	public static final int abc_dropdownitem_text_padding_right;
	public static final int abc_panel_menu_list_width;
	public static final int abc_search_view_preferred_width;
	public static final int abc_search_view_text_min_width;
	public static final int activity_enter_height;
	public static final int activity_horizontal_margin;
	public static final int activity_vertical_margin;
	/**
	 * The eleven backup_ fields hold the run 2131361798 through 2131361808, but not in name order:
	 * backup_progress_image_width is lowest and backup_bottom_statusbar_height highest.
	 */
	public static final int backup_bottom_statusbar_height;
	public static final int backup_progress_height;
	public static final int backup_progress_image_height;
	public static final int backup_progress_image_width;
	public static final int backup_progress_padding;
	public static final int backup_progress_padding_right;
	public static final int backup_progressbar_height;
	public static final int backup_progressbar_margintop;
	public static final int backup_progressbar_progress_maxheight;
	public static final int backup_progressbar_progress_minheight;
	public static final int backup_progressbar_width;
	public static final int banner_height;
	public static final int blur_toast_y_offset;
	public static final int button_size;
	public static final int cloud_rename_edittext_marginbottom;
	public static final int cloud_thumb_margin;
	public static final int compare_btn_margin;
	public static final int container_horizontal_padding;
	public static final int container_vertical_padding;
	public static final int cos_bottom_bars_height;
	public static final int cos_thumb_list_height;
	/**
	 * The seven cosmetics_ fields take 2131361854 through 2131361860, right after
	 * cos_thumb_list_height and cos_bottom_bars_height at 2131361852 and 2131361853, so the two
	 * prefixes form one nine-value block.
	 */
	public static final int cosmetics_image_bottom_margin;
	public static final int cosmetics_seekbar_bottom_margin;
	public static final int cosmetics_seekbar_bottom_margin_small;
	public static final int cosmetics_tpl_item_height;
	public static final int cosmetics_tpl_item_width;
	public static final int cosmetics_tpl_list_h_padding;
	public static final int cosmetics_tpl_name_bottommargin;
	/**
	 * crop_view_padding, at 2131361863, sits apart from the other crop_ fields at 2131361820 to
	 * 2131361822, so a shared prefix does not always mean adjacent identifiers.
	 */
	public static final int crop_button_height;
	public static final int crop_button_width;
	public static final int crop_view_padding;
	public static final int crop_view_text_size;
	public static final int editor_bar_btn_h_margin;
	public static final int editor_bar_btn_v_margin;
	public static final int editor_bar_tab_width;
	public static final int editor_bar_tab_width_small;
	public static final int editor_blur_adjust_left_margin;
	public static final int editor_blur_adjust_right_margin;
	public static final int editor_fbpaint_padding;
	public static final int editor_manual_beauty_tab_text_size;
	public static final int filter_bar_h_space;
	public static final int filter_bar_left_margin;
	public static final int filter_bar_right_margin;
	public static final int filter_thumb_size;
	public static final int frame_button_size;
	public static final int horizontal_button_width;
	public static final int horizontal_list_indicator_margin_left;
	public static final int horizontal_list_indicator_margin_top;
	public static final int menu_button_width;
	public static final int mosaic_btn_size;
	public static final int mosaic_operation_bar_height;
	/**
	 * The five seekbar_ names take 2131361831 through 2131361835; tone_seek_bar_width, spelled
	 * differently, sits apart at 2131361828.
	 */
	public static final int seekbar_label_width;
	public static final int seekbar_left_margin;
	public static final int seekbar_progress_height;
	public static final int seekbar_thumb_offset;
	public static final int seekbar_width;
	public static final int splash_diy_top_margin;
	public static final int splasy_animation_button_margin_bottom;
	public static final int splasy_animation_finger_margin_top;
	/**
	 * These identifiers, 2131361812 through 2131361819, say nothing about the sizes themselves:
	 * text_size_medium holds 2131361819, above text_size_xlarge at 2131361816, so comparing
	 * identifiers cannot stand in for comparing dimensions.
	 */
	public static final int text_size_action_bar;
	public static final int text_size_button;
	public static final int text_size_large;
	public static final int text_size_medium;
	public static final int text_size_micro;
	public static final int text_size_nano;
	public static final int text_size_small;
	public static final int text_size_xlarge;
	public static final int time_header_height;
	public static final int tone_seek_bar_width;
	public static final int toolbar_editor_action_height;
	public static final int toolbar_top_height;
	public static final int zoom_image_preview_size;

	static {
		// Because the fields are assigned here rather than in their declarations, they are not
		// constant variables: other classes read them at run time instead of inlining the numbers,
		// and they cannot be case labels in a switch.
		activity_horizontal_margin = 2131361794;
		activity_vertical_margin = 2131361795;
		text_size_micro = 2131361813;
		text_size_large = 2131361815;
		crop_button_width = 2131361820;
		text_size_action_bar = 2131361817;
		editor_bar_btn_h_margin = 2131361840;
		editor_bar_btn_v_margin = 2131361841;
		blur_toast_y_offset = 2131361848;
		abc_action_bar_title_text_size = 2131361871;
		abc_action_bar_stacked_tab_max_width = 2131361868;
		toolbar_editor_action_height = 2131361837;
		editor_bar_tab_width_small = 2131361843;
		editor_fbpaint_padding = 2131361826;
		abc_action_bar_progress_bar_size = 2131361877;
		horizontal_list_indicator_margin_left = 2131361861;
		cloud_rename_edittext_marginbottom = 2131361793;
		backup_bottom_statusbar_height = 2131361808;
		time_header_height = 2131361797;
		backup_progressbar_margintop = 2131361806;
		cosmetics_image_bottom_margin = 2131361854;
		editor_bar_tab_width = 2131361842;
		frame_button_size = 2131361851;
		seekbar_label_width = 2131361835;
		tone_seek_bar_width = 2131361828;
		// This holds the highest identifier, 2131361883; any value changed here must still match
		// its entry in the packaged resource table, or Resources lookups with it throw
		// Resources.NotFoundException or return another dimension.
		abc_dropdownitem_icon_width = 2131361883;
		backup_progress_height = 2131361800;
		backup_progress_padding_right = 2131361802;
		horizontal_button_width = 2131361809;
		abc_dropdownitem_text_padding_left = 2131361881;
		seekbar_progress_height = 2131361831;
		// Assignment order does not follow the values; this takes the lowest, 2131361792, and
		// since each statement is independent they can be reordered without changing any result.
		cloud_thumb_margin = 2131361792;
		container_horizontal_padding = 2131361839;
		backup_progressbar_height = 2131361803;
		text_size_xlarge = 2131361816;
		abc_action_button_min_width = 2131361875;
		splash_diy_top_margin = 2131361864;
		backup_progress_image_height = 2131361799;
		abc_search_view_preferred_width = 2131361880;
		cosmetics_tpl_list_h_padding = 2131361860;
		zoom_image_preview_size = 2131361823;
		activity_enter_height = 2131361849;
		abc_config_prefDialogWidth = 2131361867;
		text_size_small = 2131361814;
		backup_progress_image_width = 2131361798;
		mosaic_operation_bar_height = 2131361829;
		mosaic_btn_size = 2131361830;
		text_size_nano = 2131361812;
		abc_panel_menu_list_width = 2131361878;
		cosmetics_tpl_item_height = 2131361858;
		button_size = 2131361850;
		compare_btn_margin = 2131361811;
		crop_button_height = 2131361821;
		cosmetics_tpl_name_bottommargin = 2131361859;
		crop_view_text_size = 2131361822;
		horizontal_list_indicator_margin_top = 2131361862;
		cosmetics_tpl_item_width = 2131361857;
		text_size_medium = 2131361819;
		seekbar_left_margin = 2131361833;
		abc_action_bar_subtitle_bottom_margin = 2131361874;
		cosmetics_seekbar_bottom_margin = 2131361855;
		backup_progress_padding = 2131361801;
		abc_search_view_text_min_width = 2131361879;
		cos_thumb_list_height = 2131361852;
		seekbar_width = 2131361832;
		splasy_animation_finger_margin_top = 2131361866;
		abc_action_bar_icon_vertical_padding = 2131361870;
		splasy_animation_button_margin_bottom = 2131361865;
		abc_dropdownitem_text_padding_right = 2131361882;
		editor_blur_adjust_right_margin = 2131361825;
		cosmetics_seekbar_bottom_margin_small = 2131361856;
		banner_height = 2131361796;
		seekbar_thumb_offset = 2131361834;
		backup_progressbar_progress_maxheight = 2131361805;
		cos_bottom_bars_height = 2131361853;
		text_size_button = 2131361818;
		editor_manual_beauty_tab_text_size = 2131361827;
		container_vertical_padding = 2131361838;
		filter_bar_h_space = 2131361844;
		filter_bar_left_margin = 2131361845;
		abc_action_bar_stacked_max_height = 2131361876;
		abc_action_bar_default_height = 2131361869;
		menu_button_width = 2131361810;
		editor_blur_adjust_left_margin = 2131361824;
		abc_action_bar_subtitle_text_size = 2131361872;
		abc_action_bar_subtitle_top_margin = 2131361873;
		crop_view_padding = 2131361863;
		filter_bar_right_margin = 2131361846;
		filter_thumb_size = 2131361847;
		toolbar_top_height = 2131361836;
		backup_progressbar_progress_minheight = 2131361804;
		backup_progressbar_width = 2131361807;
	}
}
