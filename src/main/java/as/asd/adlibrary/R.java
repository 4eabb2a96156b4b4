package as.asd.adlibrary;

public final class R {
	public static final class style {
		public static final int ExoMediaButton = 2131230934;
		public static final int ExoMediaButton_FastForward = 2131230935;
		public static final int ExoMediaButton_Next = 2131230936;
		public static final int ExoMediaButton_Previous = 2131230937;
		public static final int ExoMediaButton_Rewind = 2131230938;
		public static final int MessengerButton = 2131230941;
		public static final int MessengerButtonText = 2131230948;
		public static final int MessengerButtonText_Blue = 2131230949;
		public static final int MessengerButtonText_Blue_Large = 2131230950;
		public static final int MessengerButtonText_Blue_Small = 2131230951;
		public static final int MessengerButtonText_White = 2131230952;
		public static final int MessengerButtonText_White_Large = 2131230953;
		public static final int MessengerButtonText_White_Small = 2131230954;
		public static final int MessengerButton_Blue = 2131230942;
		public static final int MessengerButton_Blue_Large = 2131230943;
		public static final int MessengerButton_Blue_Small = 2131230944;
		public static final int MessengerButton_White = 2131230945;
		public static final int MessengerButton_White_Large = 2131230946;
		public static final int MessengerButton_White_Small = 2131230947;
		public static final int Theme_IAPTheme = 2131231023;
		public static final int com_facebook_button = 2131231104;
		public static final int com_facebook_button_like = 2131231105;
		public static final int com_facebook_button_send = 2131231106;
		public static final int com_facebook_button_share = 2131231107;
		public static final int com_facebook_loginview_default_style = 2131231108;
		public static final int com_facebook_loginview_silver_style = 2131231109;
		public static final int tooltip_bubble_text = 2131231110;
	}

	public static final class string {
		public static final int app_name = 2131099778;
		public static final int com_facebook_image_download_unknown_error = 2131099684;
		public static final int com_facebook_internet_permission_error_message = 2131099685;
		public static final int com_facebook_internet_permission_error_title = 2131099686;
		public static final int com_facebook_like_button_liked = 2131099783;
		public static final int com_facebook_like_button_not_liked = 2131099784;
		public static final int com_facebook_loading = 2131099687;
		public static final int com_facebook_loginview_cancel_action = 2131099688;
		public static final int com_facebook_loginview_log_in_button = 2131099689;
		public static final int com_facebook_loginview_log_in_button_long = 2131099785;
		public static final int com_facebook_loginview_log_out_action = 2131099690;
		public static final int com_facebook_loginview_log_out_button = 2131099691;
		public static final int com_facebook_loginview_logged_in_as = 2131099692;
		public static final int com_facebook_loginview_logged_in_using_facebook = 2131099693;
		public static final int com_facebook_send_button_text = 2131099786;
		public static final int com_facebook_share_button_text = 2131099787;
		public static final int com_facebook_tooltip_default = 2131099788;
		public static final int common_google_play_services_unknown_issue = 2131099667;
		public static final int exo_controls_fastforward_description = 2131099668;
		public static final int exo_controls_next_description = 2131099669;
		public static final int exo_controls_pause_description = 2131099670;
		public static final int exo_controls_play_description = 2131099671;
		public static final int exo_controls_previous_description = 2131099672;
		public static final int exo_controls_rewind_description = 2131099673;
		public static final int exo_controls_stop_description = 2131099674;
		public static final int messenger_send_button_text = 2131099675;
		public static final int s1 = 2131099676;
		public static final int s2 = 2131099677;
		public static final int s3 = 2131099678;
		public static final int s4 = 2131099679;
		public static final int s5 = 2131099680;
		public static final int s6 = 2131099681;
	}

	public static final class raw {
		public static final int contrast = 2131034123;
		public static final int stackblur = 2131034149;
	}

	public static final class layout {
		public static final int com_facebook_activity_layout = 2130903073;
		public static final int com_facebook_login_fragment = 2130903074;
		public static final int com_facebook_tooltip_bubble = 2130903075;
		public static final int exo_playback_control_view = 2130903077;
		public static final int exo_simple_player_view = 2130903078;
		public static final int messenger_button_send_blue_large = 2130903092;
		public static final int messenger_button_send_blue_round = 2130903093;
		public static final int messenger_button_send_blue_small = 2130903094;
		public static final int messenger_button_send_white_large = 2130903095;
		public static final int messenger_button_send_white_round = 2130903096;
		public static final int messenger_button_send_white_small = 2130903097;
		public static final int view_mob_ban = 2130903120;
	}

	public static final class integer {
		public static final int google_play_services_version = 2131492867;
	}

	public static final class id {
		public static final int adView = 2131427599;
		public static final int automatic = 2131427396;
		public static final int bottom = 2131427385;
		public static final int box_count = 2131427390;
		public static final int button = 2131427391;
		public static final int center = 2131427369;
		public static final int center_edit_text = 2131427332;
		public static final int com_facebook_body_frame = 2131427487;
		public static final int com_facebook_button_xout = 2131427489;
		public static final int com_facebook_fragment_container = 2131427485;
		public static final int com_facebook_login_activity_progress_bar = 2131427486;
		public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131427491;
		public static final int com_facebook_tooltip_bubble_view_text_body = 2131427490;
		public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131427488;
		public static final int control = 2131427510;
		public static final int display_always = 2131427397;
		public static final int ffwd = 2131427502;
		public static final int fit = 2131427342;
		public static final int fixed_height = 2131427343;
		public static final int fixed_width = 2131427344;
		public static final int inline = 2131427393;
		public static final int item_touch_helper_previous_elevation = 2131427335;
		public static final int large = 2131427399;
		public static final int left = 2131427394;
		public static final int left_button = 2131427336;
		public static final int mediacontroller_progress = 2131427505;
		public static final int messenger_send_button = 2131427574;
		public static final int never_display = 2131427398;
		public static final int next = 2131427503;
		public static final int normal = 2131427346;
		public static final int open_graph = 2131427387;
		public static final int page = 2131427388;
		public static final int play = 2131427501;
		public static final int prev = 2131427499;
		public static final int rew = 2131427500;
		public static final int right = 2131427395;
		public static final int right_button = 2131427339;
		public static final int shutter = 2131427508;
		public static final int small = 2131427400;
		public static final int standard = 2131427392;
		public static final int subtitles = 2131427509;
		public static final int time = 2131427506;
		public static final int time_current = 2131427504;
		public static final int top = 2131427386;
		public static final int unknown = 2131427389;
		public static final int video_frame = 2131427507;
	}

	public static final class drawable {
		public static final int com_facebook_button_background = 2130837608;
		public static final int com_facebook_button_icon = 2130837609;
		public static final int com_facebook_button_like_background = 2130837610;
		public static final int com_facebook_button_like_icon_selected = 2130837611;
		public static final int com_facebook_button_login_silver_background = 2130837612;
		public static final int com_facebook_button_send_background = 2130837613;
		public static final int com_facebook_button_send_icon = 2130837614;
		public static final int com_facebook_close = 2130837615;
		public static final int com_facebook_profile_picture_blank_portrait = 2130837616;
		public static final int com_facebook_profile_picture_blank_square = 2130837617;
		public static final int com_facebook_tooltip_black_background = 2130837618;
		public static final int com_facebook_tooltip_black_bottomnub = 2130837619;
		public static final int com_facebook_tooltip_black_topnub = 2130837620;
		public static final int com_facebook_tooltip_black_xout = 2130837621;
		public static final int com_facebook_tooltip_blue_background = 2130837622;
		public static final int com_facebook_tooltip_blue_bottomnub = 2130837623;
		public static final int com_facebook_tooltip_blue_topnub = 2130837624;
		public static final int com_facebook_tooltip_blue_xout = 2130837625;
		public static final int exo_controls_fastforward = 2130837648;
		public static final int exo_controls_next = 2130837649;
		public static final int exo_controls_pause = 2130837650;
		public static final int exo_controls_play = 2130837651;
		public static final int exo_controls_previous = 2130837652;
		public static final int exo_controls_rewind = 2130837653;
		public static final int messenger_bubble_large_blue = 2130837708;
		public static final int messenger_bubble_large_white = 2130837709;
		public static final int messenger_bubble_small_blue = 2130837710;
		public static final int messenger_bubble_small_white = 2130837711;
		public static final int messenger_button_blue_bg_round = 2130837712;
		public static final int messenger_button_blue_bg_selector = 2130837713;
		public static final int messenger_button_send_round_shadow = 2130837714;
		public static final int messenger_button_white_bg_round = 2130837715;
		public static final int messenger_button_white_bg_selector = 2130837716;
		public static final int pic_add_photos_n = 2130837729;
		public static final int pic_add_photos_p = 2130837730;
		public static final int shop_evaluation_add_bt = 2130837760;
	}

	public static final class dimen {
		public static final int com_facebook_likeboxcountview_border_radius = 2131165267;
		public static final int com_facebook_likeboxcountview_border_width = 2131165268;
		public static final int com_facebook_likeboxcountview_caret_height = 2131165269;
		public static final int com_facebook_likeboxcountview_caret_width = 2131165270;
		public static final int com_facebook_likeboxcountview_text_padding = 2131165271;
		public static final int com_facebook_likeboxcountview_text_size = 2131165272;
		public static final int com_facebook_likeview_edge_padding = 2131165273;
		public static final int com_facebook_likeview_internal_padding = 2131165274;
		public static final int com_facebook_likeview_text_size = 2131165275;
		public static final int com_facebook_profilepictureview_preset_size_large = 2131165276;
		public static final int com_facebook_profilepictureview_preset_size_normal = 2131165277;
		public static final int com_facebook_profilepictureview_preset_size_small = 2131165278;
		public static final int com_facebook_share_button_compound_drawable_padding = 2131165279;
		public static final int com_facebook_share_button_padding_bottom = 2131165280;
		public static final int com_facebook_share_button_padding_left = 2131165281;
		public static final int com_facebook_share_button_padding_right = 2131165282;
		public static final int com_facebook_share_button_padding_top = 2131165283;
		public static final int com_facebook_share_button_text_size = 2131165284;
		public static final int com_facebook_tooltip_horizontal_padding = 2131165285;
		public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165300;
		public static final int item_touch_helper_swipe_escape_max_velocity = 2131165301;
		public static final int item_touch_helper_swipe_escape_velocity = 2131165302;
	}

	public static final class color {
		public static final int color_transparent = 2131361820;
		public static final int com_facebook_blue = 2131361821;
		public static final int com_facebook_button_background_color = 2131361822;
		public static final int com_facebook_button_background_color_disabled = 2131361823;
		public static final int com_facebook_button_background_color_pressed = 2131361824;
		public static final int com_facebook_button_like_background_color_selected = 2131361825;
		public static final int com_facebook_button_login_silver_background_color = 2131361826;
		public static final int com_facebook_button_login_silver_background_color_pressed = 2131361827;
		public static final int com_facebook_button_send_background_color = 2131361828;
		public static final int com_facebook_button_send_background_color_pressed = 2131361829;
		public static final int com_facebook_likeboxcountview_border_color = 2131361830;
		public static final int com_facebook_likeboxcountview_text_color = 2131361831;
		public static final int com_facebook_likeview_text_color = 2131361832;
		public static final int com_facebook_share_button_text_color = 2131361833;
		public static final int gray_color = 2131361858;
		public static final int solid_black = 2131361890;
		public static final int solid_white = 2131361891;
	}

	public static final class attr {
		public static final int adSize = 2130772005;
		public static final int adSizes = 2130772006;
		public static final int adUnitId = 2130772007;
		public static final int add_step = 2130772151;
		public static final int auxiliary_view_position = 2130772279;
		public static final int border_color = 2130772158;
		public static final int border_color_press = 2130772159;
		public static final int border_radii = 2130772156;
		public static final int border_width = 2130772157;
		public static final int button_weight = 2130772155;
		public static final int confirm_logout = 2130772281;
		public static final int default_img = 2130772213;
		public static final int error_text = 2130772161;
		public static final int fastforward_increment = 2130771969;
		public static final int foreground_color = 2130772275;
		public static final int highlight_color = 2130772201;
		public static final int highlight_num = 2130772200;
		public static final int highlight_position = 2130772199;
		public static final int horizontal_alignment = 2130772280;
		public static final int horizontal_spacing = 2130772214;
		public static final int image_height = 2130772216;
		public static final int image_num = 2130772212;
		public static final int image_width = 2130772215;
		public static final int is_cropped = 2130772286;
		public static final int layoutManager = 2130772221;
		public static final int login_text = 2130772282;
		public static final int logout_text = 2130772283;
		public static final int max_value = 2130772153;
		public static final int min_value = 2130772154;
		public static final int object_id = 2130772276;
		public static final int object_type = 2130772277;
		public static final int preset_size = 2130772285;
		public static final int resize_mode = 2130771972;
		public static final int reverseLayout = 2130772223;
		public static final int rewind_increment = 2130771973;
		public static final int show_error = 2130772160;
		public static final int show_timeout = 2130771974;
		public static final int spanCount = 2130772222;
		public static final int stackFromEnd = 2130772224;
		public static final int style = 2130772278;
		public static final int sub_step = 2130772152;
		public static final int tooltip_mode = 2130772284;
		public static final int use_controller = 2130772240;
		public static final int use_texture_view = 2130772241;
	}
	
	public static final class styleable {
		public static final int[] AdsAttrs = { 2130772005, 2130772006,
				2130772007 };
		public static final int AdsAttrs_adSize = 0;
		public static final int AdsAttrs_adSizes = 1;
		public static final int AdsAttrs_adUnitId = 2;
		public static final int[] com_facebook_like_view = { 2130772275,
				2130772276, 2130772277, 2130772278, 2130772279, 2130772280 };
		public static final int com_facebook_like_view_auxiliary_view_position = 4;
		public static final int com_facebook_like_view_foreground_color = 0;
		public static final int com_facebook_like_view_horizontal_alignment = 5;
		public static final int com_facebook_like_view_object_id = 1;
		public static final int com_facebook_like_view_object_type = 2;
		public static final int com_facebook_like_view_style = 3;
		public static final int[] com_facebook_login_view = { 2130772281,
				2130772282, 2130772283, 2130772284 };
		public static final int com_facebook_login_view_confirm_logout = 0;
		public static final int com_facebook_login_view_login_text = 1;
		public static final int com_facebook_login_view_logout_text = 2;
		public static final int com_facebook_login_view_tooltip_mode = 3;
		public static final int[] com_facebook_profile_picture_view = { 2130772285,
				2130772286 };
		public static final int com_facebook_profile_picture_view_preset_size = 0;
		public static final int[] PlaybackControlView = { 2130771969,
				2130771973, 2130771974 };
		public static final int PlaybackControlView_fastforward_increment = 0;
		public static final int PlaybackControlView_rewind_increment = 1;
		public static final int PlaybackControlView_show_timeout = 2;
		public static final int[] SimpleExoPlayerView = { 2130771969,
				2130771972, 2130771973, 2130771974, 2130772240, 2130772241 };
		public static final int SimpleExoPlayerView_fastforward_increment = 0;
		public static final int SimpleExoPlayerView_resize_mode = 1;
		public static final int SimpleExoPlayerView_rewind_increment = 2;
		public static final int SimpleExoPlayerView_show_timeout = 3;
		public static final int SimpleExoPlayerView_use_controller = 4;
		public static final int SimpleExoPlayerView_use_texture_view = 5;
		public static final int com_facebook_profile_picture_view_is_cropped = 1;
		public static final int[] AspectRatioFrameLayout = { 2130771972 };
		public static final int AspectRatioFrameLayout_resize_mode = 0;
		public static final int[] ControlEditText = { 2130772151, 2130772152,
				2130772153, 2130772154, 2130772155, 2130772156, 2130772157,
				2130772158, 2130772159, 2130772160, 2130772161 };
		public static final int ControlEditText_add_step = 0;
		public static final int ControlEditText_border_color = 7;
		public static final int ControlEditText_border_color_press = 8;
		public static final int ControlEditText_border_radii = 5;
		public static final int ControlEditText_border_width = 6;
		public static final int ControlEditText_button_weight = 4;
		public static final int ControlEditText_error_text = 10;
		public static final int ControlEditText_max_value = 2;
		public static final int ControlEditText_min_value = 3;
		public static final int ControlEditText_show_error = 9;
		public static final int ControlEditText_sub_step = 1;
		public static final int[] HighlightTextView = { 2130772199,
				2130772200, 2130772201 };
		public static final int HighlightTextView_highlight_color = 2;
		public static final int HighlightTextView_highlight_num = 1;
		public static final int HighlightTextView_highlight_position = 0;
		public static final int[] MultiImageViewGroup = { 2130772212,
				2130772213, 2130772214, 2130772215, 2130772216 };
		public static final int MultiImageViewGroup_default_img = 1;
		public static final int MultiImageViewGroup_horizontal_spacing = 2;
		public static final int MultiImageViewGroup_image_height = 4;
		public static final int MultiImageViewGroup_image_num = 0;
		public static final int MultiImageViewGroup_image_width = 3;
		public static final int[] RecyclerView = { 16842948, 16842993,
				2130772221, 2130772222, 2130772223, 2130772224 };
		public static final int RecyclerView_android_descendantFocusability = 1;
		public static final int RecyclerView_android_orientation = 0;
		public static final int RecyclerView_layoutManager = 2;
		public static final int RecyclerView_reverseLayout = 4;
		public static final int RecyclerView_spanCount = 3;
		public static final int RecyclerView_stackFromEnd = 5;
	}
}
