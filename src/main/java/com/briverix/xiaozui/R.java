package com.briverix.xiaozui;

public final class R {
	public static final class anim {
		public static final int slide_in_from_bottom = 0x7f040000;
		public static final int slide_in_from_top = 0x7f040001;
		public static final int slide_out_to_bottom = 0x7f040002;
		public static final int slide_out_to_top = 0x7f040003;
		public static final int umeng_fb_slide_in_from_left = 0x7f040004;
		public static final int umeng_fb_slide_in_from_right = 0x7f040005;
		public static final int umeng_fb_slide_out_from_left = 0x7f040006;
		public static final int umeng_fb_slide_out_from_right = 0x7f040007;
		public static final int zj_camera_down20 = 0x7f040008;
		public static final int zj_camera_down60 = 0x7f040009;
		public static final int zj_camera_up20 = 0x7f04000a;
		public static final int zj_camera_up60 = 0x7f04000b;
		public static final int zj_in_from_right = 0x7f04000c;
		public static final int zj_out_to_left = 0x7f04000d;
		public static final int zj_picture_alpha = 0x7f04000e;
		public static final int zj_pop_dismiss = 0x7f04000f;
		public static final int zj_pop_show = 0x7f040010;
		public static final int zj_shadow = 0x7f040011;
		public static final int zj_throw_tomato = 0x7f040012;
	}
    public static final class array {
        public static final int pop_camera = 0x7f0a0006;
        public static final int scheduleAddTitle = 0x7f0a0001;
        public static final int scheduleCloseDelete = 0x7f0a0003;
        public static final int scheduleOpenDelete = 0x7f0a0002;
        public static final int scheduleType = 0x7f0a0000;
        public static final int tab_list = 0x7f0a0005;
        public static final int target_detail_overflow = 0x7f0a0004;
    }
    public static final class attr {
        public static final int guidelines = 0x7f010000;
        public static final int fixAspectRatio = 0x7f010001;
        public static final int aspectRatioX = 0x7f010002;
        public static final int aspectRatioY = 0x7f010003;
        public static final int imageResource = 0x7f010004;
        public static final int border_color = 0x7f010006;
        public static final int border_width = 0x7f010005;
        public static final int parallexOffset = 0x7f010007;
        public static final int ptrRefreshableViewBackground = 0x7f010008;
        public static final int ptrHeaderBackground = 0x7f010009;
        public static final int ptrHeaderTextColor = 0x7f01000a;
        public static final int ptrHeaderSubTextColor = 0x7f01000b;
        public static final int ptrMode = 0x7f01000c;
        public static final int ptrShowIndicator = 0x7f01000d;
        public static final int ptrDrawable = 0x7f01000e;
        public static final int ptrDrawableStart = 0x7f01000f;
        public static final int ptrDrawableEnd = 0x7f010010;
        public static final int ptrOverScroll = 0x7f010011;
        public static final int ptrHeaderTextAppearance = 0x7f010012;
        public static final int ptrSubHeaderTextAppearance = 0x7f010013;
        public static final int ptrAnimationStyle = 0x7f010014;
        public static final int ptrScrollingWhileRefreshingEnabled = 0x7f010015;
        public static final int ptrListViewExtrasEnabled = 0x7f010016;
        public static final int ptrRotateDrawableWhilePulling = 0x7f010017;
        public static final int ptrAdapterViewBackground = 0x7f010018;
        public static final int ptrDrawableTop = 0x7f010019;
        public static final int ptrDrawableBottom = 0x7f01001a;
    }
    public static final class color {
        public static final int color_app_green = 0x7f070000;
        public static final int color_gray_background = 0x7f070001;
        public static final int color_light_green = 0x7f070002;
        public static final int color_white = 0x7f070003;
        public static final int color_red = 0x7f070004;
        public static final int color_baby_red = 0x7f070005;
        public static final int color_baby_blue = 0x7f070006;
        public static final int color_light_blue = 0x7f070007;
        public static final int color_press_false_blue = 0x7f070008;
        public static final int color_press_true_blue = 0x7f070009;
        public static final int color_dark_blue_font = 0x7f07000a;
        public static final int color_blue = 0x7f07000b;
        public static final int color_dark_blue = 0x7f07000c;
        public static final int color_blue_green = 0x7f07000d;
        public static final int color_orange = 0x7f07000e;
        public static final int color_green = 0x7f07000f;
        public static final int color_press_false_green = 0x7f070010;
        public static final int color_press_true_green = 0x7f070011;
        public static final int color_dark_green = 0x7f070012;
        public static final int color_hint_text = 0x7f070013;
        public static final int color_display_text = 0x7f070014;
        public static final int color_error = 0x7f070015;
        public static final int color_gray = 0x7f070016;
        public static final int color_dark_gray = 0x7f070017;
        public static final int color_cache_hint = 0x7f070018;
        public static final int color_yellow = 0x7f070019;
        public static final int color_black = 0x7f07001a;
        public static final int color_alpha_black = 0x7f07001b;
        public static final int color_dark_background = 0x7f07001c;
        public static final int color_white_alpha = 0x7f07001d;
        public static final int color_line = 0x7f07001e;
        public static final int color_close = 0x7f07001f;
        public static final int color_open = 0x7f070020;
        public static final int color_fruit_red = 0x7f070021;
        public static final int color_fruit_end = 0x7f070022;
        public static final int color_fruit_start = 0x7f070023;
        public static final int color_drink_green = 0x7f070024;
        public static final int color_drink_end = 0x7f070025;
        public static final int color_drink_start = 0x7f070026;
        public static final int color_meal_orange = 0x7f070027;
        public static final int color_meal_end = 0x7f070028;
        public static final int color_meal_start = 0x7f070029;
        public static final int color_sleep_blue = 0x7f07002a;
        public static final int color_ysy_yellow = 0x7f07002b;
        public static final int result_view = 0x7f07002c;
        public static final int viewfinder_mask = 0x7f07002d;
        public static final int possible_result_points = 0x7f07002e;
        public static final int color_button_bg = 0x7f07002f;
        public static final int color_button_press = 0x7f070030;
        public static final int color_button_register_bg = 0x7f070031;
        public static final int color_button_register_press = 0x7f070032;
        public static final int color_popup_item_press = 0x7f070033;
        public static final int color_growth_bg = 0x7f070034;
        public static final int color_growth_text_bg = 0x7f070035;
        public static final int color_process_background = 0x7f070036;
        public static final int umeng_fb_color_btn_normal = 0x7f070038;
        public static final int umeng_fb_color_btn_pressed = 0x7f070037;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f080000;
        public static final int activity_vertical_margin = 0x7f080001;
        public static final int spacing = 0x7f080002;
        public static final int indicator_right_padding = 0x7f080003;
        public static final int indicator_corner_radius = 0x7f080004;
        public static final int indicator_internal_padding = 0x7f080005;
        public static final int header_footer_left_right_padding = 0x7f080006;
        public static final int header_footer_top_bottom_padding = 0x7f080007;
    }
    public static final class drawable {
        public static final int app_icon = 0x7f020000;
        public static final int app_launch = 0x7f020001;
        public static final int aq_def = 0x7f020002;
        public static final int button_add = 0x7f020003;
        public static final int button_add_press = 0x7f020004;
        public static final int button_agreement_check = 0x7f020005;
        public static final int button_agreement_uncheck = 0x7f020006;
        public static final int button_back = 0x7f020007;
        public static final int button_back_press = 0x7f020008;
        public static final int button_complete = 0x7f020009;
        public static final int button_complete_press = 0x7f02000a;
        public static final int button_delete = 0x7f02000b;
        public static final int button_edit = 0x7f02000c;
        public static final int button_edit_press = 0x7f02000d;
        public static final int button_feed_camera = 0x7f02000e;
        public static final int button_feed_camera_press = 0x7f02000f;
        public static final int button_feed_down = 0x7f020010;
        public static final int button_feed_up = 0x7f020011;
        public static final int button_female = 0x7f020012;
        public static final int button_friend = 0x7f020013;
        public static final int button_friend_press = 0x7f020014;
        public static final int button_login = 0x7f020015;
        public static final int button_login_press = 0x7f020016;
        public static final int button_man = 0x7f020017;
        public static final int button_next = 0x7f020018;
        public static final int button_next_press = 0x7f020019;
        public static final int button_schedule_off = 0x7f02001a;
        public static final int button_schedule_on = 0x7f02001b;
        public static final int button_sidebar = 0x7f02001c;
        public static final int button_sidebar_press = 0x7f02001d;
        public static final int contact = 0x7f02001e;
        public static final int default_ptr_flip = 0x7f02001f;
        public static final int default_ptr_rotate = 0x7f020020;
        public static final int dis_left = 0x7f020021;
        public static final int dis_show1 = 0x7f020022;
        public static final int dis_show2 = 0x7f020023;
        public static final int dis_show3 = 0x7f020024;
        public static final int dis_show4 = 0x7f020025;
        public static final int dis_show5 = 0x7f020026;
        public static final int eq_def = 0x7f020027;
        public static final int ic_pulltorefresh_arrow = 0x7f020028;
        public static final int ic_pulltorefresh_arrow_up = 0x7f020029;
        public static final int icon_off = 0x7f02002a;
        public static final int icon_on = 0x7f02002b;
        public static final int indicator_arrow = 0x7f02002c;
        public static final int indicator_bg_bottom = 0x7f02002d;
        public static final int indicator_bg_top = 0x7f02002e;
        public static final int line = 0x7f02002f;
        public static final int progressbar_bg = 0x7f020030;
        public static final int progressbar_horizontal_green = 0x7f020031;
        public static final int search = 0x7f020032;
        public static final int selector_button = 0x7f020033;
        public static final int selector_button_accept = 0x7f020034;
        public static final int selector_button_actionbar = 0x7f020035;
        public static final int selector_button_add_bg = 0x7f020036;
        public static final int selector_button_add_friend = 0x7f020037;
        public static final int selector_button_add_text = 0x7f020038;
        public static final int selector_button_add_textcolor = 0x7f020039;
        public static final int selector_button_agreement = 0x7f02003a;
        public static final int selector_button_back = 0x7f02003b;
        public static final int selector_button_bg = 0x7f02003c;
        public static final int selector_button_bottom = 0x7f02003d;
        public static final int selector_button_camera = 0x7f02003e;
        public static final int selector_button_complete = 0x7f02003f;
        public static final int selector_button_edit = 0x7f020040;
        public static final int selector_button_feed_camera = 0x7f020041;
        public static final int selector_button_feed_menu = 0x7f020042;
        public static final int selector_button_find_what = 0x7f020043;
        public static final int selector_button_friend = 0x7f020044;
        public static final int selector_button_ingredients = 0x7f020045;
        public static final int selector_button_login = 0x7f020046;
        public static final int selector_button_next = 0x7f020047;
        public static final int selector_button_on = 0x7f020048;
        public static final int selector_button_photo = 0x7f020049;
        public static final int selector_button_register = 0x7f02004a;
        public static final int selector_button_schedule_detail_breakfest = 0x7f02004b;
        public static final int selector_button_schedule_detail_dinner = 0x7f02004c;
        public static final int selector_button_schedule_detail_fruits = 0x7f02004d;
        public static final int selector_button_schedule_detail_lunch = 0x7f02004e;
        public static final int selector_button_schedule_detail_sleep = 0x7f02004f;
        public static final int selector_button_schedule_detail_water = 0x7f020050;
        public static final int selector_button_sex = 0x7f020051;
        public static final int selector_button_sidebar = 0x7f020052;
        public static final int selector_button_suggestion = 0x7f020053;
        public static final int selector_button_title_add = 0x7f020054;
        public static final int selector_button_ysy = 0x7f020055;
        public static final int selector_eat_balance = 0x7f020056;
        public static final int selector_edittext_bg = 0x7f020057;
        public static final int selector_grid_def = 0x7f020058;
        public static final int selector_layout_item = 0x7f020059;
        public static final int selector_layout_press_bg = 0x7f02005a;
        public static final int selector_nutrition_suggestion = 0x7f02005b;
        public static final int selector_popup_item = 0x7f02005c;
        public static final int selector_press_blue = 0x7f02005d;
        public static final int selector_press_green = 0x7f02005e;
        public static final int selector_textview_tab = 0x7f02005f;
        public static final int shape_avatar_bule = 0x7f020060;
        public static final int shape_button = 0x7f020061;
        public static final int shape_button_add = 0x7f020062;
        public static final int shape_button_bg = 0x7f020063;
        public static final int shape_button_blue = 0x7f020064;
        public static final int shape_button_bottom = 0x7f020065;
        public static final int shape_button_contact_blue = 0x7f020066;
        public static final int shape_button_contact_gray = 0x7f020067;
        public static final int shape_button_contact_green = 0x7f020068;
        public static final int shape_button_eat = 0x7f020069;
        public static final int shape_button_ingredients = 0x7f02006a;
        public static final int shape_button_ingredients_def = 0x7f02006b;
        public static final int shape_button_ingredients_selected = 0x7f02006c;
        public static final int shape_button_orange = 0x7f02006d;
        public static final int shape_button_press = 0x7f02006e;
        public static final int shape_button_red = 0x7f02006f;
        public static final int shape_button_six = 0x7f020070;
        public static final int shape_button_while = 0x7f020071;
        public static final int shape_button_yellow = 0x7f020072;
        public static final int shape_circle_friend_blue = 0x7f020073;
        public static final int shape_circle_friend_green = 0x7f020074;
        public static final int shape_circle_friend_orange = 0x7f020075;
        public static final int shape_circle_friend_red = 0x7f020076;
        public static final int shape_feed_blue = 0x7f020077;
        public static final int shape_feed_green = 0x7f020078;
        public static final int shape_feed_orange = 0x7f020079;
        public static final int shape_feed_red = 0x7f02007a;
        public static final int shape_feed_shadow = 0x7f02007b;
        public static final int shape_msg_line = 0x7f02007c;
        public static final int shape_popup_overflow = 0x7f02007d;
        public static final int shape_popup_window = 0x7f02007e;
        public static final int shape_press_false_blue = 0x7f02007f;
        public static final int shape_press_false_green = 0x7f020080;
        public static final int shape_press_true_blue = 0x7f020081;
        public static final int shape_press_true_green = 0x7f020082;
        public static final int shape_red_point = 0x7f020083;
        public static final int shape_register_bg = 0x7f020084;
        public static final int shape_register_press = 0x7f020085;
        public static final int shape_schedule_bg = 0x7f020086;
        public static final int shape_textview_top = 0x7f020087;
        public static final int tomato_1 = 0x7f020088;
        public static final int tomato_10 = 0x7f020089;
        public static final int tomato_11 = 0x7f02008a;
        public static final int tomato_12 = 0x7f02008b;
        public static final int tomato_13 = 0x7f02008c;
        public static final int tomato_14 = 0x7f02008d;
        public static final int tomato_15 = 0x7f02008e;
        public static final int tomato_16 = 0x7f02008f;
        public static final int tomato_17 = 0x7f020090;
        public static final int tomato_18 = 0x7f020091;
        public static final int tomato_19 = 0x7f020092;
        public static final int tomato_2 = 0x7f020093;
        public static final int tomato_20 = 0x7f020094;
        public static final int tomato_21 = 0x7f020095;
        public static final int tomato_22 = 0x7f020096;
        public static final int tomato_23 = 0x7f020097;
        public static final int tomato_24 = 0x7f020098;
        public static final int tomato_25 = 0x7f020099;
        public static final int tomato_3 = 0x7f02009a;
        public static final int tomato_4 = 0x7f02009b;
        public static final int tomato_5 = 0x7f02009c;
        public static final int tomato_6 = 0x7f02009d;
        public static final int tomato_7 = 0x7f02009e;
        public static final int tomato_8 = 0x7f02009f;
        public static final int tomato_9 = 0x7f0200a0;
        public static final int umeng_common_gradient_green = 0x7f0200a1;
        public static final int umeng_common_gradient_orange = 0x7f0200a2;
        public static final int umeng_common_gradient_red = 0x7f0200a3;
        public static final int umeng_fb_arrow_right = 0x7f0200a4;
        public static final int umeng_fb_back_normal = 0x7f0200a5;
        public static final int umeng_fb_back_selected = 0x7f0200a6;
        public static final int umeng_fb_back_selector = 0x7f0200a7;
        public static final int umeng_fb_bar_bg = 0x7f0200a8;
        public static final int umeng_fb_btn_bg_selector = 0x7f0200a9;
        public static final int umeng_fb_conversation_bg = 0x7f0200aa;
        public static final int umeng_fb_gradient_green = 0x7f0200ab;
        public static final int umeng_fb_gradient_orange = 0x7f0200ac;
        public static final int umeng_fb_gray_frame = 0x7f0200ad;
        public static final int umeng_fb_list_item = 0x7f0200ae;
        public static final int umeng_fb_list_item_pressed = 0x7f0200af;
        public static final int umeng_fb_list_item_selector = 0x7f0200b0;
        public static final int umeng_fb_logo = 0x7f0200b1;
        public static final int umeng_fb_point_new = 0x7f0200b2;
        public static final int umeng_fb_point_normal = 0x7f0200b3;
        public static final int umeng_fb_reply_left_bg = 0x7f0200b4;
        public static final int umeng_fb_reply_right_bg = 0x7f0200b5;
        public static final int umeng_fb_see_list_normal = 0x7f0200b6;
        public static final int umeng_fb_see_list_pressed = 0x7f0200b7;
        public static final int umeng_fb_see_list_selector = 0x7f0200b8;
        public static final int umeng_fb_statusbar_icon = 0x7f0200b9;
        public static final int umeng_fb_submit_selector = 0x7f0200ba;
        public static final int umeng_fb_tick_normal = 0x7f0200bb;
        public static final int umeng_fb_tick_selected = 0x7f0200bc;
        public static final int umeng_fb_tick_selector = 0x7f0200bd;
        public static final int umeng_fb_top_banner = 0x7f0200be;
        public static final int umeng_fb_user_bubble = 0x7f0200bf;
        public static final int umeng_fb_write_normal = 0x7f0200c0;
        public static final int umeng_fb_write_pressed = 0x7f0200c1;
        public static final int umeng_fb_write_selector = 0x7f0200c2;
        public static final int umeng_update_btn_check_off_focused_holo_light = 0x7f0200c3;
        public static final int umeng_update_btn_check_off_holo_light = 0x7f0200c4;
        public static final int umeng_update_btn_check_off_pressed_holo_light = 0x7f0200c5;
        public static final int umeng_update_btn_check_on_focused_holo_light = 0x7f0200c6;
        public static final int umeng_update_btn_check_on_holo_light = 0x7f0200c7;
        public static final int umeng_update_btn_check_on_pressed_holo_light = 0x7f0200c8;
        public static final int umeng_update_button_cancel_bg_focused = 0x7f0200c9;
        public static final int umeng_update_button_cancel_bg_normal = 0x7f0200ca;
        public static final int umeng_update_button_cancel_bg_selector = 0x7f0200cb;
        public static final int umeng_update_button_cancel_bg_tap = 0x7f0200cc;
        public static final int umeng_update_button_check_selector = 0x7f0200cd;
        public static final int umeng_update_button_close_bg_selector = 0x7f0200ce;
        public static final int umeng_update_button_ok_bg_focused = 0x7f0200cf;
        public static final int umeng_update_button_ok_bg_normal = 0x7f0200d0;
        public static final int umeng_update_button_ok_bg_selector = 0x7f0200d1;
        public static final int umeng_update_button_ok_bg_tap = 0x7f0200d2;
        public static final int umeng_update_close_bg_normal = 0x7f0200d3;
        public static final int umeng_update_close_bg_tap = 0x7f0200d4;
        public static final int umeng_update_dialog_bg = 0x7f0200d5;
        public static final int umeng_update_title_bg = 0x7f0200d6;
        public static final int umeng_update_wifi_disable = 0x7f0200d7;
        public static final int view_ab_camera = 0x7f0200d8;
        public static final int view_about_us = 0x7f0200d9;
        public static final int view_accept_already = 0x7f0200da;
        public static final int view_accept_def = 0x7f0200db;
        public static final int view_accept_press = 0x7f0200dc;
        public static final int view_add = 0x7f0200dd;
        public static final int view_add_contact = 0x7f0200de;
        public static final int view_add_contact_press = 0x7f0200df;
        public static final int view_add_friend_def = 0x7f0200e0;
        public static final int view_add_friend_press = 0x7f0200e1;
        public static final int view_add_target = 0x7f0200e2;
        public static final int view_address = 0x7f0200e3;
        public static final int view_alarm = 0x7f0200e4;
        public static final int view_alarm_delete = 0x7f0200e5;
        public static final int view_alram_add = 0x7f0200e6;
        public static final int view_arrow = 0x7f0200e7;
        public static final int view_arrow_down = 0x7f0200e8;
        public static final int view_arrow_up = 0x7f0200e9;
        public static final int view_arrow_up_ptrv = 0x7f0200ea;
        public static final int view_avatar = 0x7f0200eb;
        public static final int view_barcode_middle_line = 0x7f0200ec;
        public static final int view_camera = 0x7f0200ed;
        public static final int view_camera_press = 0x7f0200ee;
        public static final int view_caution = 0x7f0200ef;
        public static final int view_circle = 0x7f0200f0;
        public static final int view_confirm_plan = 0x7f0200f1;
        public static final int view_corporation = 0x7f0200f2;
        public static final int view_corporation_press = 0x7f0200f3;
        public static final int view_cutting_line = 0x7f0200f4;
        public static final int view_default_avatar = 0x7f0200f5;
        public static final int view_delete = 0x7f0200f6;
        public static final int view_dialog_background = 0x7f0200f7;
        public static final int view_dinner = 0x7f0200f8;
        public static final int view_dinner_press = 0x7f0200f9;
        public static final int view_discovery_def = 0x7f0200fa;
        public static final int view_discovery_press = 0x7f0200fb;
        public static final int view_dynamic = 0x7f0200fc;
        public static final int view_eat_balance_def = 0x7f0200fd;
        public static final int view_eat_balance_press = 0x7f0200fe;
        public static final int view_eat_record = 0x7f0200ff;
        public static final int view_empty_feed = 0x7f020100;
        public static final int view_empty_friend = 0x7f020101;
        public static final int view_empty_friends = 0x7f020102;
        public static final int view_empty_msg = 0x7f020103;
        public static final int view_empty_network = 0x7f020104;
        public static final int view_empty_schedule = 0x7f020105;
        public static final int view_feed_aq = 0x7f020106;
        public static final int view_feed_background = 0x7f020107;
        public static final int view_feed_eq = 0x7f020108;
        public static final int view_feed_evening = 0x7f020109;
        public static final int view_feed_level1 = 0x7f02010a;
        public static final int view_feed_level2 = 0x7f02010b;
        public static final int view_feed_level3 = 0x7f02010c;
        public static final int view_feed_level4 = 0x7f02010d;
        public static final int view_feed_level5 = 0x7f02010e;
        public static final int view_feed_main = 0x7f02010f;
        public static final int view_feed_meal_photo = 0x7f020110;
        public static final int view_feed_report = 0x7f020111;
        public static final int view_feed_schedule = 0x7f020112;
        public static final int view_feed_tip = 0x7f020113;
        public static final int view_female_def = 0x7f020114;
        public static final int view_female_press = 0x7f020115;
        public static final int view_find_barcode_shape = 0x7f020116;
        public static final int view_find_friend_selected = 0x7f020117;
        public static final int view_find_is_what = 0x7f020118;
        public static final int view_find_loading = 0x7f020119;
        public static final int view_find_product_nothing = 0x7f02011a;
        public static final int view_find_xiaozui = 0x7f02011b;
        public static final int view_find_xiaozui_what_def = 0x7f02011c;
        public static final int view_find_xiaozui_what_press = 0x7f02011d;
        public static final int view_friend_setting = 0x7f02011e;
        public static final int view_green_cursor = 0x7f02011f;
        public static final int view_growup1 = 0x7f020120;
        public static final int view_growup2 = 0x7f020121;
        public static final int view_growup3 = 0x7f020122;
        public static final int view_growup4 = 0x7f020123;
        public static final int view_growup5 = 0x7f020124;
        public static final int view_head = 0x7f020125;
        public static final int view_health_record = 0x7f020126;
        public static final int view_home = 0x7f020127;
        public static final int view_home_press = 0x7f020128;
        public static final int view_input_focus = 0x7f020129;
        public static final int view_input_normal = 0x7f02012a;
        public static final int view_insist = 0x7f02012b;
        public static final int view_key = 0x7f02012c;
        public static final int view_left_aq = 0x7f02012d;
        public static final int view_left_eq = 0x7f02012e;
        public static final int view_lock = 0x7f02012f;
        public static final int view_lunch = 0x7f020130;
        public static final int view_lunch_press = 0x7f020131;
        public static final int view_male_def = 0x7f020132;
        public static final int view_male_press = 0x7f020133;
        public static final int view_meal = 0x7f020134;
        public static final int view_meal_address = 0x7f020135;
        public static final int view_message_new = 0x7f020136;
        public static final int view_message_plan = 0x7f020137;
        public static final int view_more = 0x7f020138;
        public static final int view_more_avatar = 0x7f020139;
        public static final int view_more_def = 0x7f02013a;
        public static final int view_more_press = 0x7f02013b;
        public static final int view_morning = 0x7f02013c;
        public static final int view_morning_press = 0x7f02013d;
        public static final int view_msg = 0x7f02013e;
        public static final int view_msg_def = 0x7f02013f;
        public static final int view_msg_press = 0x7f020140;
        public static final int view_name = 0x7f020141;
        public static final int view_next = 0x7f020142;
        public static final int view_no_add_friend = 0x7f020143;
        public static final int view_note = 0x7f020144;
        public static final int view_nutrition_suggestion_def = 0x7f020145;
        public static final int view_nutrition_suggestion_press = 0x7f020146;
        public static final int view_overflow = 0x7f020147;
        public static final int view_phone = 0x7f020148;
        public static final int view_photo = 0x7f020149;
        public static final int view_photo_press = 0x7f02014a;
        public static final int view_process_bg = 0x7f02014b;
        public static final int view_process_seek = 0x7f02014c;
        public static final int view_progress_background = 0x7f02014d;
        public static final int view_progress_background_full = 0x7f02014e;
        public static final int view_progress_friend_aq = 0x7f02014f;
        public static final int view_progress_friend_eq = 0x7f020150;
        public static final int view_publish_topic = 0x7f020151;
        public static final int view_reach = 0x7f020152;
        public static final int view_red_point_count = 0x7f020153;
        public static final int view_remark = 0x7f020154;
        public static final int view_restaurant = 0x7f020155;
        public static final int view_restaurant_press = 0x7f020156;
        public static final int view_schedule_add = 0x7f020157;
        public static final int view_schedule_change = 0x7f020158;
        public static final int view_schedule_circle_close = 0x7f020159;
        public static final int view_schedule_detail_drink = 0x7f02015a;
        public static final int view_schedule_detail_fruit = 0x7f02015b;
        public static final int view_schedule_detail_meal_breakfast = 0x7f02015c;
        public static final int view_schedule_detail_meal_dinner = 0x7f02015d;
        public static final int view_schedule_detail_meal_lunch = 0x7f02015e;
        public static final int view_schedule_detail_meal_nobreakfast = 0x7f02015f;
        public static final int view_schedule_detail_meal_nodinner = 0x7f020160;
        public static final int view_schedule_detail_meal_nolunch = 0x7f020161;
        public static final int view_schedule_detail_nodrink = 0x7f020162;
        public static final int view_schedule_detail_nofruit = 0x7f020163;
        public static final int view_schedule_detail_nosleep = 0x7f020164;
        public static final int view_schedule_detail_sleep = 0x7f020165;
        public static final int view_schedule_detail_sleep_item = 0x7f020166;
        public static final int view_schedule_drink = 0x7f020167;
        public static final int view_schedule_drink_circle = 0x7f020168;
        public static final int view_schedule_fruit = 0x7f020169;
        public static final int view_schedule_fruit_circle = 0x7f02016a;
        public static final int view_schedule_loading = 0x7f02016b;
        public static final int view_schedule_meal = 0x7f02016c;
        public static final int view_schedule_meal_circle = 0x7f02016d;
        public static final int view_schedule_moon = 0x7f02016e;
        public static final int view_schedule_sleep = 0x7f02016f;
        public static final int view_schedule_sleep_circle = 0x7f020170;
        public static final int view_schedule_ysy = 0x7f020171;
        public static final int view_schedule_ysy_circle = 0x7f020172;
        public static final int view_school = 0x7f020173;
        public static final int view_school_press = 0x7f020174;
        public static final int view_score_full = 0x7f020175;
        public static final int view_score_highter = 0x7f020176;
        public static final int view_score_lower = 0x7f020177;
        public static final int view_shadow = 0x7f020178;
        public static final int view_shop = 0x7f020179;
        public static final int view_sidebar = 0x7f02017a;
        public static final int view_skip = 0x7f02017b;
        public static final int view_star_back = 0x7f02017c;
        public static final int view_star_fore = 0x7f02017d;
        public static final int view_suggestion_def = 0x7f02017e;
        public static final int view_suggestion_press = 0x7f02017f;
        public static final int view_supper = 0x7f020180;
        public static final int view_supper_press = 0x7f020181;
        public static final int view_support = 0x7f020182;
        public static final int view_target_close = 0x7f020183;
        public static final int view_topic_comment = 0x7f020184;
        public static final int view_user_acatar = 0x7f020185;
        public static final int view_xiaozui = 0x7f020186;
        public static final int view_yishengyuan = 0x7f020187;
        public static final int view_ysy_def = 0x7f020188;
        public static final int view_ysy_press = 0x7f020189;
        public static final int weather00 = 0x7f02018a;
        public static final int weather01 = 0x7f02018b;
        public static final int weather02 = 0x7f02018c;
        public static final int weather03 = 0x7f02018d;
        public static final int weather04 = 0x7f02018e;
        public static final int weather05 = 0x7f02018f;
        public static final int weather06 = 0x7f020190;
        public static final int weather07 = 0x7f020191;
        public static final int weather08 = 0x7f020192;
        public static final int weather09 = 0x7f020193;
        public static final int weather10 = 0x7f020194;
        public static final int weather11 = 0x7f020195;
        public static final int weather12 = 0x7f020196;
        public static final int weather13 = 0x7f020197;
        public static final int weather14 = 0x7f020198;
        public static final int weather15 = 0x7f020199;
        public static final int weather16 = 0x7f02019a;
        public static final int weather17 = 0x7f02019b;
        public static final int weather18 = 0x7f02019c;
        public static final int weather19 = 0x7f02019d;
        public static final int weather20 = 0x7f02019e;
        public static final int weather21 = 0x7f02019f;
        public static final int weather22 = 0x7f0201a0;
        public static final int weather23 = 0x7f0201a1;
        public static final int weather24 = 0x7f0201a2;
        public static final int weather25 = 0x7f0201a3;
        public static final int weather26 = 0x7f0201a4;
        public static final int weather27 = 0x7f0201a5;
        public static final int weather28 = 0x7f0201a6;
        public static final int weather29 = 0x7f0201a7;
        public static final int weather30 = 0x7f0201a8;
        public static final int weather31 = 0x7f0201a9;
        public static final int weather32 = 0x7f0201aa;
        public static final int xlistview_arrow = 0x7f0201ab;
    }
    public static final class id {
        public static final int on = 0x7f060000;
        public static final int onTouch = 0x7f060001;
        public static final int off = 0x7f060002;
        public static final int disabled = 0x7f060003;
        public static final int pullFromStart = 0x7f060004;
        public static final int pullFromEnd = 0x7f060005;
        public static final int both = 0x7f060006;
        public static final int manualOnly = 0x7f060007;
        public static final int pullDownFromTop = 0x7f060008;
        public static final int pullUpFromBottom = 0x7f060009;
        public static final int rotate = 0x7f06000a;
        public static final int flip = 0x7f06000b;
        public static final int auto_focus = 0x7f06000c;
        public static final int decode = 0x7f06000d;
        public static final int decode_failed = 0x7f06000e;
        public static final int decode_succeeded = 0x7f06000f;
        public static final int encode_failed = 0x7f060010;
        public static final int encode_succeeded = 0x7f060011;
        public static final int launch_product_query = 0x7f060012;
        public static final int quit = 0x7f060013;
        public static final int restart_preview = 0x7f060014;
        public static final int return_scan_result = 0x7f060015;
        public static final int search_book_contents_failed = 0x7f060016;
        public static final int search_book_contents_succeeded = 0x7f060017;
        public static final int gridview = 0x7f060018;
        public static final int webview = 0x7f060019;
        public static final int scrollview = 0x7f06001a;
        public static final int about_version_code = 0x7f06001b;
        public static final int split = 0x7f06001c;
        public static final int tag_topic_comment_id = 0x7f06001d;
        public static final int tag_topic_reply_listview = 0x7f06001e;
        public static final int tag_topic_outer_adapter = 0x7f06001f;
        public static final int tag_topic_inner_adapter = 0x7f060020;
        public static final int tag_topic_reply_list = 0x7f060021;
        public static final int search_phone_number = 0x7f060022;
        public static final int image_search_phone = 0x7f060023;
        public static final int add_relative_line1 = 0x7f060024;
        public static final int search_contact_list = 0x7f060025;
        public static final int image_search_contact = 0x7f060026;
        public static final int add_relative_line2 = 0x7f060027;
        public static final int et_add_topic_title = 0x7f060028;
        public static final int btn_add_topic_complete = 0x7f060029;
        public static final int tv_bind_new_phone_tip = 0x7f06002a;
        public static final int et_bind_new_phone = 0x7f06002b;
        public static final int btn_bind_new_phone = 0x7f06002c;
        public static final int tv_bind_phone_tip = 0x7f06002d;
        public static final int et_bind_phone = 0x7f06002e;
        public static final int btn_bind_phone = 0x7f06002f;
        public static final int tv_check_amount = 0x7f060030;
        public static final int tv_check_unit = 0x7f060031;
        public static final int seekbar_check_target = 0x7f060032;
        public static final int btn_check_commit = 0x7f060033;
        public static final int fragment_comtainer = 0x7f060034;
        public static final int lv_dynamic_roll = 0x7f060035;
        public static final int iv_dynamic_empty = 0x7f060036;
        public static final int lv_feed_friend_head_backgroud = 0x7f060037;
        public static final int lv_feed_friend_head_own_EAQ = 0x7f060038;
        public static final int iv_feed_friend_head_avatar = 0x7f060039;
        public static final int tv_feed_friend_own_level = 0x7f06003a;
        public static final int tv_feed_friend_head_eq = 0x7f06003b;
        public static final int iv_feed_friend_head_eq_bg = 0x7f06003c;
        public static final int tv_feed_friend_head_eq_process = 0x7f06003d;
        public static final int tv_feed_friend_head_aq = 0x7f06003e;
        public static final int iv_feed_friend_head_aq_bg = 0x7f06003f;
        public static final int tv_feed_friend_head_aq_process = 0x7f060040;
        public static final int tv_feed_friend_head_day = 0x7f060041;
        public static final int tv_feed_friend_head_meal = 0x7f060042;
        public static final int tv_feed_friend_head_check = 0x7f060043;
        public static final int lv_feed_head_backgroud = 0x7f060044;
        public static final int iv_feed_head_level = 0x7f060045;
        public static final int tv_feed_head_day = 0x7f060046;
        public static final int tv_feed_head_meal = 0x7f060047;
        public static final int tv_feed_head_check = 0x7f060048;
        public static final int pb_feed_item = 0x7f060049;
        public static final int webview_feed_item = 0x7f06004a;
        public static final int layout_find_capture = 0x7f06004b;
        public static final int preview_view = 0x7f06004c;
        public static final int viewfinder_view = 0x7f06004d;
        public static final int btn_find_what = 0x7f06004e;
        public static final int iv_find_product_nothing = 0x7f06004f;
        public static final int layout_find_get_name = 0x7f060050;
        public static final int tv_find_plan_name_line1 = 0x7f060051;
        public static final int et_find_plan_name = 0x7f060052;
        public static final int layout_find_template = 0x7f060053;
        public static final int tv_find_template_line1 = 0x7f060054;
        public static final int lv_find_plan = 0x7f060055;
        public static final int tv_find_template_line2 = 0x7f060056;
        public static final int layout_find_customization_myself = 0x7f060057;
        public static final int tv_find_myself_line1 = 0x7f060058;
        public static final int cb_find_isopen_myself = 0x7f060059;
        public static final int layout_find_customization_friend = 0x7f06005a;
        public static final int tv_customization_frind_line1 = 0x7f06005b;
        public static final int tv_find_customization_friend = 0x7f06005c;
        public static final int grid_find_plan_friend = 0x7f06005d;
        public static final int btn_find_plan_commit = 0x7f06005e;
        public static final int layout_find_result_product = 0x7f06005f;
        public static final int iv_find_product_picture = 0x7f060060;
        public static final int tv_find_product_name = 0x7f060061;
        public static final int tv_find_result_line1 = 0x7f060062;
        public static final int layout_find_Result_intro = 0x7f060063;
        public static final int tv_find_result_intro = 0x7f060064;
        public static final int tv_find_product_intro_details = 0x7f060065;
        public static final int tv_find_result_line2 = 0x7f060066;
        public static final int tv_find_result_tips = 0x7f060067;
        public static final int tv_find_product_tips_details = 0x7f060068;
        public static final int tv_find_result_line3 = 0x7f060069;
        public static final int btn_find_add_plan = 0x7f06006a;
        public static final int et_forget_phone = 0x7f06006b;
        public static final int btn_forget_phone_clear = 0x7f06006c;
        public static final int btn_forget_phone_commit = 0x7f06006d;
        public static final int cb_forget_agree = 0x7f06006e;
        public static final int tv_forget_phone_read = 0x7f06006f;
        public static final int tv_forget_phone_agreement = 0x7f060070;
        public static final int et_friend_auth = 0x7f060071;
        public static final int container = 0x7f060072;
        public static final int tv_friend_color_detail = 0x7f060073;
        public static final int tv_friend_color_choose = 0x7f060074;
        public static final int layout_friends_color_orange = 0x7f060075;
        public static final int tv_friend_color_orange = 0x7f060076;
        public static final int iv_friends_orange = 0x7f060077;
        public static final int layout_friends_color_green = 0x7f060078;
        public static final int tv_friend_color_green = 0x7f060079;
        public static final int iv_friends_green = 0x7f06007a;
        public static final int layout_friends_color_blue = 0x7f06007b;
        public static final int tv_friend_color_blue = 0x7f06007c;
        public static final int iv_friends_blue = 0x7f06007d;
        public static final int layout_friends_color_red = 0x7f06007e;
        public static final int tv_friend_color_red = 0x7f06007f;
        public static final int iv_friends_red = 0x7f060080;
        public static final int lv_friend_contact = 0x7f060081;
        public static final int sideBar = 0x7f060082;
        public static final int civ_friend_info_avatar = 0x7f060083;
        public static final int tv_friend_info_nickname = 0x7f060084;
        public static final int tv_friend_info_line1 = 0x7f060085;
        public static final int layout_friend_info_relationship = 0x7f060086;
        public static final int tv_friend_info_relationship = 0x7f060087;
        public static final int tv_friend_info_line2 = 0x7f060088;
        public static final int layout_friend_info_color = 0x7f060089;
        public static final int tv_friend_info_color = 0x7f06008a;
        public static final int tv_friend_info_line3 = 0x7f06008b;
        public static final int tv_friend_relationship_my = 0x7f06008c;
        public static final int tv_friend_relationship_line1 = 0x7f06008d;
        public static final int et_friend_relationship = 0x7f06008e;
        public static final int tv_friend_relationship_line2 = 0x7f06008f;
        public static final int tv_friend_relationship_count_limit = 0x7f060090;
        public static final int lv_friend_setting = 0x7f060091;
        public static final int scroll_view = 0x7f060092;
        public static final int layout_growth = 0x7f060093;
        public static final int lv_growth = 0x7f060094;
        public static final int fl_feed_home_container = 0x7f060095;
        public static final int homeLeft = 0x7f060096;
        public static final int homeRight = 0x7f060097;
        public static final int homeCenter = 0x7f060098;
        public static final int linlayout_homepage_head = 0x7f060099;
        public static final int tv_homepage_head_score_title = 0x7f06009a;
        public static final int iv_homepage_head_score_level = 0x7f06009b;
        public static final int tv_homepage_head_score = 0x7f06009c;
        public static final int tv_homepage_head_percent_title = 0x7f06009d;
        public static final int iv_homepage_head_percent_level = 0x7f06009e;
        public static final int tv_homepage_head_percent = 0x7f06009f;
        public static final int tv_homepage_head_start = 0x7f0600a0;
        public static final int vp_guide = 0x7f0600a1;
        public static final int lv_guide_point = 0x7f0600a2;
        public static final int iv_guide_show1 = 0x7f0600a3;
        public static final int iv_guide_show2 = 0x7f0600a4;
        public static final int iv_guide_show3 = 0x7f0600a5;
        public static final int iv_guide_show4 = 0x7f0600a6;
        public static final int iv_guide_show5 = 0x7f0600a7;
        public static final int lv_guide_login = 0x7f0600a8;
        public static final int btn_guide_register = 0x7f0600a9;
        public static final int btn_guide_login = 0x7f0600aa;
        public static final int iv_initilize = 0x7f0600ab;
        public static final int sv_login = 0x7f0600ac;
        public static final int im_login_name_head = 0x7f0600ad;
        public static final int et_login_account = 0x7f0600ae;
        public static final int et_login_password = 0x7f0600af;
        public static final int btn_login_login = 0x7f0600b0;
        public static final int tv_login_forget_password = 0x7f0600b1;
        public static final int layout_main_container = 0x7f0600b2;
        public static final int view_anchor = 0x7f0600b3;
        public static final int layout_vp_tvs = 0x7f0600b4;
        public static final int tv_vp_main_dynamic = 0x7f0600b5;
        public static final int tv_vp_main_plan = 0x7f0600b6;
        public static final int tv_vp_main_statistics = 0x7f0600b7;
        public static final int iv_statistics_red_point = 0x7f0600b8;
        public static final int tv_vp_main_myself = 0x7f0600b9;
        public static final int iv_myself_red_point = 0x7f0600ba;
        public static final int iv_green_cursor = 0x7f0600bb;
        public static final int viewpager_home = 0x7f0600bc;
        public static final int surfview_meal_camera = 0x7f0600bd;
        public static final int btn_meal_camera_back = 0x7f0600be;
        public static final int btn_meal_capture = 0x7f0600bf;
        public static final int btn_meal_camera_gallery = 0x7f0600c0;
        public static final int ci_meal_capture = 0x7f0600c1;
        public static final int btn_meal_capture_back = 0x7f0600c2;
        public static final int btn_meal_capture_right = 0x7f0600c3;
        public static final int layout_meal_ingredients_dark_bg = 0x7f0600c4;
        public static final int tv_meal_ingredients1 = 0x7f0600c5;
        public static final int grid_meal_ingredients = 0x7f0600c6;
        public static final int tv_meal_ingredients_line = 0x7f0600c7;
        public static final int et_meal_ingredients = 0x7f0600c8;
        public static final int tv_meal_ingredients_add = 0x7f0600c9;
        public static final int lv_meal_ingredients = 0x7f0600ca;
        public static final int layout_meal_pic = 0x7f0600cb;
        public static final int layout_meal_time = 0x7f0600cc;
        public static final int iv_meal_morning = 0x7f0600cd;
        public static final int iv_meal_lunch = 0x7f0600ce;
        public static final int iv_meal_dinner = 0x7f0600cf;
        public static final int iv_meal_supper = 0x7f0600d0;
        public static final int iv_meal_capture = 0x7f0600d1;
        public static final int layout_meal_ingredients = 0x7f0600d2;
        public static final int tv_meal_ingredients = 0x7f0600d3;
        public static final int tv_meal_ingredients_hint = 0x7f0600d4;
        public static final int layout_meal_s_ingredients = 0x7f0600d5;
        public static final int grid_meal_selected_ingredients = 0x7f0600d6;
        public static final int grid_meal_common_ingredients = 0x7f0600d7;
        public static final int layout_meal_place = 0x7f0600d8;
        public static final int iv_meal_home = 0x7f0600d9;
        public static final int iv_meal_school = 0x7f0600da;
        public static final int iv_meal_corporation = 0x7f0600db;
        public static final int iv_meal_resaurant = 0x7f0600dc;
        public static final int layout_meal_description = 0x7f0600dd;
        public static final int et_meal_remark = 0x7f0600de;
        public static final int ptrv_message = 0x7f0600df;
        public static final int lv_message_list = 0x7f0600e0;
        public static final int layout_message_center_notification = 0x7f0600e1;
        public static final int tv_msg_center_notification = 0x7f0600e2;
        public static final int tv_msg_center_content = 0x7f0600e3;
        public static final int tv_msg_center_count = 0x7f0600e4;
        public static final int layout_topic_reply = 0x7f0600e5;
        public static final int civ_message_center_topic_author_avatar = 0x7f0600e6;
        public static final int tv_message_center_topic_author_name = 0x7f0600e7;
        public static final int tv_message_center_topic_content = 0x7f0600e8;
        public static final int ci_message_avatar_detail = 0x7f0600e9;
        public static final int tv_message_author_name = 0x7f0600ea;
        public static final int tv_message_detail_line1 = 0x7f0600eb;
        public static final int iv_message_relationship = 0x7f0600ec;
        public static final int tv_message_content = 0x7f0600ed;
        public static final int tv_message_detail_line2 = 0x7f0600ee;
        public static final int lv_message_detail = 0x7f0600ef;
        public static final int tv_message_detail_line3 = 0x7f0600f0;
        public static final int btn_message_details_accept = 0x7f0600f1;
        public static final int ci_more_avatar = 0x7f0600f2;
        public static final int tv_more_version = 0x7f0600f3;
        public static final int tv_more_usertop_line = 0x7f0600f4;
        public static final int layout_more_user_info = 0x7f0600f5;
        public static final int tv_more_userbottom_line = 0x7f0600f6;
        public static final int layout_more_middle = 0x7f0600f7;
        public static final int tv_more_abouttop_line = 0x7f0600f8;
        public static final int layout_more_about = 0x7f0600f9;
        public static final int tv_more_supporttop_line = 0x7f0600fa;
        public static final int layout_more_user_protocol = 0x7f0600fb;
        public static final int tv_more_updatetop_line = 0x7f0600fc;
        public static final int layout_more_update = 0x7f0600fd;
        public static final int tv_more_updatebottom_line = 0x7f0600fe;
        public static final int tv_more_logouttop_line = 0x7f0600ff;
        public static final int layout_more_log_out = 0x7f060100;
        public static final int tv_more_logoutbottom_line = 0x7f060101;
        public static final int layout_own_info = 0x7f060102;
        public static final int tv_own_level = 0x7f060103;
        public static final int tv_own_level_line = 0x7f060104;
        public static final int layout_own_EAQ = 0x7f060105;
        public static final int lv_own_level = 0x7f060106;
        public static final int iv_own_genius_avatar = 0x7f060107;
        public static final int tv_own_eq = 0x7f060108;
        public static final int iv_own_eq_bg = 0x7f060109;
        public static final int tv_own_eq_process = 0x7f06010a;
        public static final int tv_own_aq = 0x7f06010b;
        public static final int iv_own_aq_bg = 0x7f06010c;
        public static final int tv_own_aq_process = 0x7f06010d;
        public static final int layout_own_discovery = 0x7f06010e;
        public static final int iv_own_discovery = 0x7f06010f;
        public static final int tv_own_discovery = 0x7f060110;
        public static final int layout_own_msg = 0x7f060111;
        public static final int tv_own_msg_line = 0x7f060112;
        public static final int layout_own_msg_inner = 0x7f060113;
        public static final int iv_own_msg = 0x7f060114;
        public static final int tv_own_msg = 0x7f060115;
        public static final int layout_own_more = 0x7f060116;
        public static final int iv_own_more = 0x7f060117;
        public static final int tv_own_more = 0x7f060118;
        public static final int layout_own_suggestion = 0x7f060119;
        public static final int iv_own_suggestion = 0x7f06011a;
        public static final int tv_register_code_phone = 0x7f06011b;
        public static final int et_register_code_code = 0x7f06011c;
        public static final int btn_register_code_clear = 0x7f06011d;
        public static final int btn_register_code_commit = 0x7f06011e;
        public static final int tv_register_code_countdown = 0x7f06011f;
        public static final int tv_regidter_code_after = 0x7f060120;
        public static final int tv_register_code_resend = 0x7f060121;
        public static final int im_register_name_head = 0x7f060122;
        public static final int et_register_name_nickname = 0x7f060123;
        public static final int cb_register_name_sex = 0x7f060124;
        public static final int lv_register_name_birthday = 0x7f060125;
        public static final int tv_register_name_birthday = 0x7f060126;
        public static final int btn_register_name_save = 0x7f060127;
        public static final int et_register_password_password = 0x7f060128;
        public static final int btn_register_password_commit = 0x7f060129;
        public static final int sv_register = 0x7f06012a;
        public static final int im_register_phone_head = 0x7f06012b;
        public static final int et_register_phone = 0x7f06012c;
        public static final int btn_register_phone_clear = 0x7f06012d;
        public static final int et_register_phone_password = 0x7f06012e;
        public static final int btn_register_phone_code = 0x7f06012f;
        public static final int cb_register_agree = 0x7f060130;
        public static final int tv_register_phone_read = 0x7f060131;
        public static final int tv_register_phone_agreement = 0x7f060132;
        public static final int sv_schedule_add = 0x7f060133;
        public static final int lv_schedule_head = 0x7f060134;
        public static final int et_shedule_add_name = 0x7f060135;
        public static final int lv_schedule_add_middle = 0x7f060136;
        public static final int lv_schedule_add_sleep = 0x7f060137;
        public static final int tv_schedule_add_sleep_time = 0x7f060138;
        public static final int tv_schedule_add_sleep_tip = 0x7f060139;
        public static final int lv_schedule_add_list = 0x7f06013a;
        public static final int cb_schedule_add_plan_open = 0x7f06013b;
        public static final int gv_schedule_add = 0x7f06013c;
        public static final int btn_schedule_add_commit = 0x7f06013d;
        public static final int tv_schedule_add_tip = 0x7f06013e;
        public static final int sv_schedule_detail = 0x7f06013f;
        public static final int lv_schedule_detail_head = 0x7f060140;
        public static final int tv_schedule_detail_relationship = 0x7f060141;
        public static final int iv_schedule_detail_avatar = 0x7f060142;
        public static final int lv_schedele_detail_planname = 0x7f060143;
        public static final int ev_schedule_detail_name = 0x7f060144;
        public static final int lv_schedule_detail_circle = 0x7f060145;
        public static final int lv_schedule_detail_sleep = 0x7f060146;
        public static final int tv_schedule_detail_sleep_time = 0x7f060147;
        public static final int tv_schedule_detail_sleep_tip = 0x7f060148;
        public static final int lv_schedule_detail_list = 0x7f060149;
        public static final int btn_schedule_detail_commit = 0x7f06014a;
        public static final int tv_schedule_detail_detail_complete = 0x7f06014b;
        public static final int layout_friend_search_phone = 0x7f06014c;
        public static final int layout_search_phone = 0x7f06014d;
        public static final int iv_friend_search = 0x7f06014e;
        public static final int et_friend_search_phone = 0x7f06014f;
        public static final int layout_search_phone_result_add = 0x7f060150;
        public static final int image_search_phone_result_add = 0x7f060151;
        public static final int tv_friend_nickname = 0x7f060152;
        public static final int btn_friend_add = 0x7f060153;
        public static final int phone_number_alert = 0x7f060154;
        public static final int layout_friend_no_user = 0x7f060155;
        public static final int layout_statistics = 0x7f060156;
        public static final int web_statistics = 0x7f060157;
        public static final int et_own_suggestion = 0x7f060158;
        public static final int linlayout_tab = 0x7f060159;
        public static final int iv_tab_green_cursor = 0x7f06015a;
        public static final int viewpager_tab = 0x7f06015b;
        public static final int layout_target_add_target_detail = 0x7f06015c;
        public static final int iv_target_add_target_detail = 0x7f06015d;
        public static final int linlayout_target_addtarget = 0x7f06015e;
        public static final int tv_target_add_target_detail_drink = 0x7f06015f;
        public static final int btn_target_add_target_detail = 0x7f060160;
        public static final int tv_target_add_target_detail_line1 = 0x7f060161;
        public static final int tv_target_add_target_detail = 0x7f060162;
        public static final int layout_people_insist = 0x7f060163;
        public static final int layout_target_add_target_detail_follow = 0x7f060164;
        public static final int tv_target_add_target_follow = 0x7f060165;
        public static final int tv_target_add_target_detail_line2 = 0x7f060166;
        public static final int layout_target_add_target_detail_insist_concrete = 0x7f060167;
        public static final int linlayout_target_add_target_detail_master_list = 0x7f060168;
        public static final int lv_target_addtarget_list = 0x7f060169;
        public static final int tv_target_master_follow = 0x7f06016a;
        public static final int lv_target_master_list = 0x7f06016b;
        public static final int lv_target_mytarget_list = 0x7f06016c;
        public static final int tv_target_setting_tip = 0x7f06016d;
        public static final int linlayout_target_setting_head = 0x7f06016e;
        public static final int iv_target_setting_icon = 0x7f06016f;
        public static final int tv_target_setting_amount = 0x7f060170;
        public static final int tv_target_setting_unit = 0x7f060171;
        public static final int seekbar_target_setting = 0x7f060172;
        public static final int linlayout_target_setting_alarm = 0x7f060173;
        public static final int tv_target_setting_alarm = 0x7f060174;
        public static final int btn_target_setting_complete = 0x7f060175;
        public static final int tv_target_setting_alarm_title = 0x7f060176;
        public static final int cb_target_setting_alarm_isopen = 0x7f060177;
        public static final int lv_target_setting_alarm = 0x7f060178;
        public static final int iv_target_targetdetail_icon = 0x7f060179;
        public static final int iv_target_targetdetail_alarm = 0x7f06017a;
        public static final int linLayout_target_targetdetail = 0x7f06017b;
        public static final int tv_target_targetdetail_amount = 0x7f06017c;
        public static final int tv_target_targetdetail_unit = 0x7f06017d;
        public static final int tv_target_targetdetail_insist = 0x7f06017e;
        public static final int tv_target_targetdetail_reach = 0x7f06017f;
        public static final int linlayout_master = 0x7f060180;
        public static final int tv_target_targetdetail_follow = 0x7f060181;
        public static final int linlayout_master_list = 0x7f060182;
        public static final int ptrv_topic = 0x7f060183;
        public static final int layout_target_topic = 0x7f060184;
        public static final int iv_target_topic_publish = 0x7f060185;
        public static final int iv_target_add = 0x7f060186;
        public static final int lv_topic = 0x7f060187;
        public static final int view_topic_reply_anchor = 0x7f060188;
        public static final int ptrv_topic_reply = 0x7f060189;
        public static final int lv_topic_reply = 0x7f06018a;
        public static final int layout_topic_input = 0x7f06018b;
        public static final int et_topic_reply_msg = 0x7f06018c;
        public static final int layout_topic_send_reply = 0x7f06018d;
        public static final int btn_topic_reply = 0x7f06018e;
        public static final int et_user_email = 0x7f06018f;
        public static final int btn_user_email = 0x7f060190;
        public static final int tv_user_gender = 0x7f060191;
        public static final int iv_user_gender_male = 0x7f060192;
        public static final int iv_user_gender_female = 0x7f060193;
        public static final int layout_user_data_container = 0x7f060194;
        public static final int civ_user_info_avatar = 0x7f060195;
        public static final int tv_user_info_line1 = 0x7f060196;
        public static final int layout_user_info_name = 0x7f060197;
        public static final int tv_user_info_name = 0x7f060198;
        public static final int tv_user_info_line2 = 0x7f060199;
        public static final int layout_user_info_nickname = 0x7f06019a;
        public static final int tv_user_info_nickname = 0x7f06019b;
        public static final int tv_user_info_line3 = 0x7f06019c;
        public static final int layout_user_info_gender = 0x7f06019d;
        public static final int tv_user_info_gender = 0x7f06019e;
        public static final int tv_user_info_line4 = 0x7f06019f;
        public static final int layout_user_info_birthday = 0x7f0601a0;
        public static final int tv_user_info_birthday = 0x7f0601a1;
        public static final int tv_user_info_line5 = 0x7f0601a2;
        public static final int tv_user_info_bind_setting = 0x7f0601a3;
        public static final int tv_user_info_line6 = 0x7f0601a4;
        public static final int layout_user_info_phone = 0x7f0601a5;
        public static final int tv_user_info_phone = 0x7f0601a6;
        public static final int tv_user_info_phone_change = 0x7f0601a7;
        public static final int tv_user_info_line7 = 0x7f0601a8;
        public static final int layout_user_info_email = 0x7f0601a9;
        public static final int tv_user_info_email = 0x7f0601aa;
        public static final int tv_user_info_change = 0x7f0601ab;
        public static final int tv_user_info_line8 = 0x7f0601ac;
        public static final int et_user_name = 0x7f0601ad;
        public static final int tv_user_name_hint = 0x7f0601ae;
        public static final int btn_user_name = 0x7f0601af;
        public static final int tv_validate_code = 0x7f0601b0;
        public static final int et_validate_code = 0x7f0601b1;
        public static final int layout_validate_code_countdown = 0x7f0601b2;
        public static final int tv_validate_code_countdown = 0x7f0601b3;
        public static final int tv_validate_code_after = 0x7f0601b4;
        public static final int tv_validate_code_resend = 0x7f0601b5;
        public static final int btn_validate_code = 0x7f0601b6;
        public static final int tv_validate_code_change_phone = 0x7f0601b7;
        public static final int webview_common = 0x7f0601b8;
        public static final int probar_common = 0x7f0601b9;
        public static final int rl_common_title = 0x7f0601ba;
        public static final int lv_title_common_left = 0x7f0601bb;
        public static final int btn_title_common_left = 0x7f0601bc;
        public static final int lv_title_common_right = 0x7f0601bd;
        public static final int btn_title_common_right = 0x7f0601be;
        public static final int lv_title_common_title = 0x7f0601bf;
        public static final int iv_title_common_title_icon = 0x7f0601c0;
        public static final int tv_title_common_title = 0x7f0601c1;
        public static final int btn_title_common_title_choose = 0x7f0601c2;
        public static final int ImageView_image = 0x7f0601c3;
        public static final int CropOverlayView = 0x7f0601c4;
        public static final int layout_find_friend_item = 0x7f0601c5;
        public static final int civ_find_friend_avatar = 0x7f0601c6;
        public static final int civ_find_friend_selected = 0x7f0601c7;
        public static final int tv_find_friend_relationship = 0x7f0601c8;
        public static final int civ_insist_concrete_avatar = 0x7f0601c9;
        public static final int btn_meal_r_common = 0x7f0601ca;
        public static final int linlay_check_item = 0x7f0601cb;
        public static final int iv_check_item = 0x7f0601cc;
        public static final int tv_check_item = 0x7f0601cd;
        public static final int iv_feed_meal_date = 0x7f0601ce;
        public static final int tv_feed_meal_time = 0x7f0601cf;
        public static final int tv_feed_meal_title = 0x7f0601d0;
        public static final int iv_feed_meal_avatar = 0x7f0601d1;
        public static final int tv_feed_meal_desciption = 0x7f0601d2;
        public static final int iv_feed_meal_photo = 0x7f0601d3;
        public static final int gv_feed_meal = 0x7f0601d4;
        public static final int tv_feed_meal_stay = 0x7f0601d5;
        public static final int tv_feed_meal_delete = 0x7f0601d6;
        public static final int iv_feed_schedule_type = 0x7f0601d7;
        public static final int tv_feed_schedule_time = 0x7f0601d8;
        public static final int iv_feed_schedule_avatar = 0x7f0601d9;
        public static final int tv_feed_schedule_contact = 0x7f0601da;
        public static final int tv_feed_schedule_delete = 0x7f0601db;
        public static final int layout_friend_list = 0x7f0601dc;
        public static final int iv_friend_image = 0x7f0601dd;
        public static final int tv_friend_relationship = 0x7f0601de;
        public static final int lv_friend_change_status = 0x7f0601df;
        public static final int lv_friend_hide_view = 0x7f0601e0;
        public static final int iv_friend_level = 0x7f0601e1;
        public static final int lv_friend_level = 0x7f0601e2;
        public static final int tv_friend_eq = 0x7f0601e3;
        public static final int iv_friend_eq_bg = 0x7f0601e4;
        public static final int tv_friend_eq_process = 0x7f0601e5;
        public static final int tv_friend_aq = 0x7f0601e6;
        public static final int iv_friend_aq_bg = 0x7f0601e7;
        public static final int tv_friend_aq_process = 0x7f0601e8;
        public static final int tv_friend_add_line = 0x7f0601e9;
        public static final int layout_friend_add = 0x7f0601ea;
        public static final int iv_friend_add = 0x7f0601eb;
        public static final int tv_friend_add = 0x7f0601ec;
        public static final int contactitem_catalog = 0x7f0601ed;
        public static final int contactitem_layout = 0x7f0601ee;
        public static final int contactitem_nick = 0x7f0601ef;
        public static final int contactitem_btn = 0x7f0601f0;
        public static final int layout_lv_friend_list = 0x7f0601f1;
        public static final int civ_friends_avatar = 0x7f0601f2;
        public static final int tv_friends_relationship = 0x7f0601f3;
        public static final int tv_friends_nickname = 0x7f0601f4;
        public static final int iv_friends_change_status = 0x7f0601f5;
        public static final int layout_friend_setting = 0x7f0601f6;
        public static final int iv_friend_setting_avatar = 0x7f0601f7;
        public static final int tv_friend_setting_relationship = 0x7f0601f8;
        public static final int tv_friend_setting_nickname = 0x7f0601f9;
        public static final int lv_friend_setting_change_status = 0x7f0601fa;
        public static final int lv_friend_setting_del = 0x7f0601fb;
        public static final int lv_friend_setting_hide_view = 0x7f0601fc;
        public static final int lv_friend_setting_relationship = 0x7f0601fd;
        public static final int iv_friend_green_background = 0x7f0601fe;
        public static final int iv_friend_green = 0x7f0601ff;
        public static final int iv_friend_red_background = 0x7f060200;
        public static final int iv_friend_red = 0x7f060201;
        public static final int iv_friend_blue_background = 0x7f060202;
        public static final int iv_friend_blue = 0x7f060203;
        public static final int iv_friend_orange_background = 0x7f060204;
        public static final int iv_friend_orange = 0x7f060205;
        public static final int tv_growth_type1_time = 0x7f060206;
        public static final int iv_growth_type1_cutting_line = 0x7f060207;
        public static final int iv_growth_type1_genius = 0x7f060208;
        public static final int tv_growth_type1_detail = 0x7f060209;
        public static final int tv_growth_type1_level_content = 0x7f06020a;
        public static final int layout_homepage_daily_question = 0x7f06020b;
        public static final int civ_daily_question_icon = 0x7f06020c;
        public static final int tv_daily_question_reply_number = 0x7f06020d;
        public static final int tv_daily_question = 0x7f06020e;
        public static final int layout_homepage_feed_eat = 0x7f06020f;
        public static final int civ_homepage_feed_eat_icon = 0x7f060210;
        public static final int tv_homepage_feed_eat_title = 0x7f060211;
        public static final int grid_homepage_feed_eat_ingredients = 0x7f060212;
        public static final int layout_homepage_feed_target = 0x7f060213;
        public static final int civ_homepage_feed_target_icon = 0x7f060214;
        public static final int tv_homepage_feed_target_title = 0x7f060215;
        public static final int rellayout_homepage_target_process = 0x7f060216;
        public static final int tv_homepage_feed_target_finished = 0x7f060217;
        public static final int tv_homepage_feed_target_unit = 0x7f060218;
        public static final int tv_homepage_feed_target_total = 0x7f060219;
        public static final int probar_homepage_feed_target = 0x7f06021a;
        public static final int rellayout_homepage_target_insist = 0x7f06021b;
        public static final int tv_homepage_feed_target_insist = 0x7f06021c;
        public static final int tv_homepage_feed_target_insist_number = 0x7f06021d;
        public static final int tv_homepage_feed_target_day = 0x7f06021e;
        public static final int layout_homepage_hot_topic = 0x7f06021f;
        public static final int civ_hot_topic_author_avatar = 0x7f060220;
        public static final int linlayout_homepage_item = 0x7f060221;
        public static final int linlayout_lv_homepage_item_middle = 0x7f060222;
        public static final int layout_homepage_recommend = 0x7f060223;
        public static final int civ_homepage_recommend_icon = 0x7f060224;
        public static final int tv_homepage_recommend_title = 0x7f060225;
        public static final int tv_homepage_recommend_tip = 0x7f060226;
        public static final int iv_homepage_recommend_picture = 0x7f060227;
        public static final int tv_homepage_recommend_content = 0x7f060228;
        public static final int tv_meal_ingredients_item = 0x7f060229;
        public static final int layout_message_list = 0x7f06022a;
        public static final int iv_message_unread = 0x7f06022b;
        public static final int iv_message_type = 0x7f06022c;
        public static final int layout_msg_list_friends = 0x7f06022d;
        public static final int ci_message_friend_avatar = 0x7f06022e;
        public static final int tv_message_author_relationship = 0x7f06022f;
        public static final int btn_message_is_accept = 0x7f060230;
        public static final int tv_message_line_gradient = 0x7f060231;
        public static final int tv_message_time = 0x7f060232;
        public static final int tv_message_remind_time = 0x7f060233;
        public static final int tv_message_title = 0x7f060234;
        public static final int cb_schedule_detail_item_icon = 0x7f060235;
        public static final int tv_schedule_detail_item_title = 0x7f060236;
        public static final int tv_schedule_detail_item_tip = 0x7f060237;
        public static final int tv_schedule_detail_item_remindtime = 0x7f060238;
        public static final int tv_schedule_silder = 0x7f060239;
        public static final int tv_schedule_delete = 0x7f06023a;
        public static final int lv_schedule = 0x7f06023b;
        public static final int iv_schedule_type = 0x7f06023c;
        public static final int tv_schedule_title = 0x7f06023d;
        public static final int tv_schedule_complete = 0x7f06023e;
        public static final int iv_target_addtarget = 0x7f06023f;
        public static final int tv_target_addtarget_title = 0x7f060240;
        public static final int tv_target_addtarget_follow = 0x7f060241;
        public static final int btn_target_addtarget_add = 0x7f060242;
        public static final int iv_target_icon = 0x7f060243;
        public static final int tv_target_title = 0x7f060244;
        public static final int tv_target_content = 0x7f060245;
        public static final int iv_target_master_item_avatar = 0x7f060246;
        public static final int tv_target_master_item_name = 0x7f060247;
        public static final int tv_target_master_item_insist = 0x7f060248;
        public static final int iv_target_mytarget = 0x7f060249;
        public static final int tv_target_mytarget_title = 0x7f06024a;
        public static final int tv_target_mytarget_insist_days = 0x7f06024b;
        public static final int tv_target_mytarget_amount = 0x7f06024c;
        public static final int tv_target_mytarget_reach = 0x7f06024d;
        public static final int tv_target_setting_alarm_item_time = 0x7f06024e;
        public static final int iv_target_setting_alarm_item_switch = 0x7f06024f;
        public static final int layout_lv_topic_list = 0x7f060250;
        public static final int tv_topic_title = 0x7f060251;
        public static final int civ_topic_avatar = 0x7f060252;
        public static final int tv_topic_nickname = 0x7f060253;
        public static final int tv_topic_reply_and_time = 0x7f060254;
        public static final int civ_topic_comment_reply_avatar = 0x7f060255;
        public static final int tv_topic_comment_reply_name = 0x7f060256;
        public static final int tv_topic_comment_reply_content = 0x7f060257;
        public static final int layout_topic_reply_header = 0x7f060258;
        public static final int include_topic_header = 0x7f060259;
        public static final int layout_topic_rely_line = 0x7f06025a;
        public static final int layout_topic_reply_comment = 0x7f06025b;
        public static final int civ_topic_reply_avatar = 0x7f06025c;
        public static final int tv_topic_reply_nickname = 0x7f06025d;
        public static final int tv_topic_reply_content = 0x7f06025e;
        public static final int tv_topic_reply_time = 0x7f06025f;
        public static final int tv_topic_reply_floor = 0x7f060260;
        public static final int tv_topic_reply = 0x7f060261;
        public static final int ll_topic_reply_comment = 0x7f060262;
        public static final int lv_pop_feed_check = 0x7f060263;
        public static final int iv_feed_check_close = 0x7f060264;
        public static final int gv_feed_check = 0x7f060265;
        public static final int lv_pop_feed_comment = 0x7f060266;
        public static final int iv_pop_feed_comment = 0x7f060267;
        public static final int linlayout_pop_feed_levelup = 0x7f060268;
        public static final int iv_pop_feed_levelup = 0x7f060269;
        public static final int iv_popimage_original = 0x7f06026a;
        public static final int linlay_pop_list = 0x7f06026b;
        public static final int tv_pop_list_title = 0x7f06026c;
        public static final int tv_pop_list_separate = 0x7f06026d;
        public static final int lv_pop_list = 0x7f06026e;
        public static final int tv_pw_rice_record = 0x7f06026f;
        public static final int tv_pw_lv_line = 0x7f060270;
        public static final int lv_pw = 0x7f060271;
        public static final int layout_of_find_xiaozui = 0x7f060272;
        public static final int iv_of_find_xiaozui = 0x7f060273;
        public static final int tv_of_find_xiaozui = 0x7f060274;
        public static final int tv_of_line1 = 0x7f060275;
        public static final int layout_of_msg = 0x7f060276;
        public static final int iv_of_msg = 0x7f060277;
        public static final int tv_of_msg = 0x7f060278;
        public static final int tv_of_msg_count = 0x7f060279;
        public static final int tv_of_line2 = 0x7f06027a;
        public static final int layout_of_more = 0x7f06027b;
        public static final int iv_of_more = 0x7f06027c;
        public static final int tv_of_more = 0x7f06027d;
        public static final int tv_of_line3 = 0x7f06027e;
        public static final int layout_of_suggestion = 0x7f06027f;
        public static final int iv_of_suggestion = 0x7f060280;
        public static final int tv_of_suggestion = 0x7f060281;
        public static final int layout_friend_no_user_achieve = 0x7f060282;
        public static final int btn_search_phone_cancel = 0x7f060283;
        public static final int layout_friend_send_note = 0x7f060284;
        public static final int tv_friend_no_user = 0x7f060285;
        public static final int tv_phone_nodata = 0x7f060286;
        public static final int tv_popup_textview = 0x7f060287;
        public static final int progress = 0x7f060288;
        public static final int fl_inner = 0x7f060289;
        public static final int pull_to_refresh_image = 0x7f06028a;
        public static final int pull_to_refresh_progress = 0x7f06028b;
        public static final int pull_to_refresh_text = 0x7f06028c;
        public static final int pull_to_refresh_sub_text = 0x7f06028d;
        public static final int pull_to_refresh_header = 0x7f06028e;
        public static final int pull_to_load_progress = 0x7f06028f;
        public static final int pull_to_load_image = 0x7f060290;
        public static final int pull_to_load_text = 0x7f060291;
        public static final int pull_to_refresh_updated_at = 0x7f060292;
        public static final int load_more = 0x7f060293;
        public static final int head_contentLayout = 0x7f060294;
        public static final int head_arrowImageView = 0x7f060295;
        public static final int head_progressBar = 0x7f060296;
        public static final int head_tipsTextView = 0x7f060297;
        public static final int head_lastUpdatedTextView = 0x7f060298;
        public static final int iv_toast_feed = 0x7f060299;
        public static final int umeng_common_icon_view = 0x7f06029a;
        public static final int umeng_common_notification_controller = 0x7f06029b;
        public static final int umeng_common_rich_notification_continue = 0x7f06029c;
        public static final int umeng_common_rich_notification_cancel = 0x7f06029d;
        public static final int umeng_common_notification = 0x7f06029e;
        public static final int umeng_common_title = 0x7f06029f;
        public static final int umeng_common_progress_text = 0x7f0602a0;
        public static final int umeng_common_progress_bar = 0x7f0602a1;
        public static final int umeng_fb_contact_header = 0x7f0602a2;
        public static final int umeng_fb_back = 0x7f0602a3;
        public static final int umeng_fb_save = 0x7f0602a4;
        public static final int umeng_fb_contact_info = 0x7f0602a5;
        public static final int umeng_fb_contact_update_at = 0x7f0602a6;
        public static final int umeng_fb_conversation_header = 0x7f0602a7;
        public static final int umeng_fb_conversation_contact_entry = 0x7f0602a8;
        public static final int umeng_fb_conversation_list_wrapper = 0x7f0602a9;
        public static final int umeng_fb_reply_list = 0x7f0602aa;
        public static final int umeng_fb_reply_content_wrapper = 0x7f0602ab;
        public static final int umeng_fb_send = 0x7f0602ac;
        public static final int umeng_fb_reply_content = 0x7f0602ad;
        public static final int umeng_fb_conversation_umeng_logo = 0x7f0602ae;
        public static final int umeng_fb_list_reply_header = 0x7f0602af;
        public static final int umeng_fb_reply_date = 0x7f0602b0;
        public static final int umeng_update_wifi_indicator = 0x7f0602b1;
        public static final int umeng_update_id_close = 0x7f0602b2;
        public static final int umeng_update_content = 0x7f0602b3;
        public static final int umeng_update_id_check = 0x7f0602b4;
        public static final int umeng_update_id_ok = 0x7f0602b5;
        public static final int umeng_update_id_cancel = 0x7f0602b6;
        public static final int umeng_update_id_ignore = 0x7f0602b7;
        public static final int rl_feed_middle = 0x7f0602b8;
        public static final int lv_feed_roll = 0x7f0602b9;
        public static final int iv_feed_empty = 0x7f0602ba;
        public static final int layout_friend_user_info = 0x7f0602bb;
        public static final int iv_friend_user_avatar = 0x7f0602bc;
        public static final int tv_friend_user_name = 0x7f0602bd;
        public static final int layout_friend_my_dynamic = 0x7f0602be;
        public static final int iv_friend_my_dynamic = 0x7f0602bf;
        public static final int tv_friend_my_dynamic = 0x7f0602c0;
        public static final int iv_friend_my_dynamic_skip = 0x7f0602c1;
        public static final int iv_friend_my_dynamic_red_point = 0x7f0602c2;
        public static final int layout_friend_my_friend = 0x7f0602c3;
        public static final int lv_relative_list = 0x7f0602c4;
        public static final int rl_homepage_middle = 0x7f0602c5;
        public static final int lv_homepage_roll = 0x7f0602c6;
        public static final int iv_viewpaper_show = 0x7f0602c7;
        public static final int linlay_schedule_list_add = 0x7f0602c8;
        public static final int lv_shedule_list = 0x7f0602c9;
        public static final int iv_schedule_list_empty = 0x7f0602ca;
        public static final int layout_vp_statistics_container = 0x7f0602cb;
        public static final int iv_eat_balance = 0x7f0602cc;
        public static final int iv_eat_balance_red_point = 0x7f0602cd;
        public static final int iv_nutrition_suggestion = 0x7f0602ce;
        public static final int tv_target_circle_line1 = 0x7f0602cf;
        public static final int layout_target_myself = 0x7f0602d0;
        public static final int tv_target_circle_line2 = 0x7f0602d1;
        public static final int tv_target_circle_line3 = 0x7f0602d2;
        public static final int lv_target_topic = 0x7f0602d3;
        public static final int xlistview_footer_content = 0x7f0602d4;
        public static final int xlistview_footer_progressbar = 0x7f0602d5;
        public static final int xlistview_footer_hint_textview = 0x7f0602d6;
        public static final int xlistview_header_content = 0x7f0602d7;
        public static final int xlistview_header_text = 0x7f0602d8;
        public static final int xlistview_header_hint_textview = 0x7f0602d9;
        public static final int xlistview_header_time = 0x7f0602da;
        public static final int xlistview_header_arrow = 0x7f0602db;
        public static final int xlistview_header_progressbar = 0x7f0602dc;
        public static final int zj_dailog_linlay = 0x7f0602dd;
        public static final int tv_dailog_title = 0x7f0602de;
        public static final int tv_dailog_separate = 0x7f0602df;
        public static final int tv_dailog_content = 0x7f0602e0;
        public static final int btn_dialog_positive = 0x7f0602e1;
        public static final int btn_dialog_negative = 0x7f0602e2;
        public static final int action_settings = 0x7f0602e3;
        public static final int action_camera = 0x7f0602e4;
        public static final int action_add = 0x7f0602e5;
        public static final int action_overflow = 0x7f0602e6;
        public static final int action_info_setting = 0x7f0602e7;
        public static final int action_friend_delete = 0x7f0602e8;
        public static final int targetdetail_overflow = 0x7f0602e9;
        public static final int action_topic_overflow = 0x7f0602ea;
    }
    public static final class layout {
        public static final int activity_about_us = 0x7f030000;
        public static final int activity_add_relative = 0x7f030001;
        public static final int activity_add_topic = 0x7f030002;
        public static final int activity_bind_new_phone = 0x7f030003;
        public static final int activity_bind_phone = 0x7f030004;
        public static final int activity_check_amount = 0x7f030005;
        public static final int activity_common = 0x7f030006;
        public static final int activity_dynamic = 0x7f030007;
        public static final int activity_feed_friend_head = 0x7f030008;
        public static final int activity_feed_head = 0x7f030009;
        public static final int activity_feed_item = 0x7f03000a;
        public static final int activity_find_capture = 0x7f03000b;
        public static final int activity_find_is_what = 0x7f03000c;
        public static final int activity_find_nothing = 0x7f03000d;
        public static final int activity_find_plan = 0x7f03000e;
        public static final int activity_find_result = 0x7f03000f;
        public static final int activity_forget_phone = 0x7f030010;
        public static final int activity_friend_auth = 0x7f030011;
        public static final int activity_friend_color = 0x7f030012;
        public static final int activity_friend_contacts = 0x7f030013;
        public static final int activity_friend_info = 0x7f030014;
        public static final int activity_friend_relationship = 0x7f030015;
        public static final int activity_friend_setting = 0x7f030016;
        public static final int activity_growth = 0x7f030017;
        public static final int activity_home = 0x7f030018;
        public static final int activity_homepage_head = 0x7f030019;
        public static final int activity_homepage_head_end = 0x7f03001a;
        public static final int activity_homepage_head_start = 0x7f03001b;
        public static final int activity_init_guide = 0x7f03001c;
        public static final int activity_init_initilize = 0x7f03001d;
        public static final int activity_login = 0x7f03001e;
        public static final int activity_main = 0x7f03001f;
        public static final int activity_meal_camera = 0x7f030020;
        public static final int activity_meal_capture = 0x7f030021;
        public static final int activity_meal_ingredients = 0x7f030022;
        public static final int activity_meal_record = 0x7f030023;
        public static final int activity_message_box = 0x7f030024;
        public static final int activity_message_center = 0x7f030025;
        public static final int activity_message_details = 0x7f030026;
        public static final int activity_more = 0x7f030027;
        public static final int activity_own_info = 0x7f030028;
        public static final int activity_register_code = 0x7f030029;
        public static final int activity_register_name = 0x7f03002a;
        public static final int activity_register_password = 0x7f03002b;
        public static final int activity_register_phone = 0x7f03002c;
        public static final int activity_schedule_add = 0x7f03002d;
        public static final int activity_schedule_detail = 0x7f03002e;
        public static final int activity_search_phone = 0x7f03002f;
        public static final int activity_statistics = 0x7f030030;
        public static final int activity_suggestion = 0x7f030031;
        public static final int activity_tab = 0x7f030032;
        public static final int activity_target_add_target_detail = 0x7f030033;
        public static final int activity_target_addtarget = 0x7f030034;
        public static final int activity_target_master = 0x7f030035;
        public static final int activity_target_mytarget = 0x7f030036;
        public static final int activity_target_setting = 0x7f030037;
        public static final int activity_target_setting_alarm = 0x7f030038;
        public static final int activity_target_targetdetail = 0x7f030039;
        public static final int activity_target_topic = 0x7f03003a;
        public static final int activity_topic_reply = 0x7f03003b;
        public static final int activity_user_email = 0x7f03003c;
        public static final int activity_user_gender = 0x7f03003d;
        public static final int activity_user_info = 0x7f03003e;
        public static final int activity_user_name = 0x7f03003f;
        public static final int activity_validate_phone = 0x7f030040;
        public static final int activity_webview = 0x7f030041;
        public static final int common_title = 0x7f030042;
        public static final int crop_image_view = 0x7f030043;
        public static final int grid_find_customization_friend = 0x7f030044;
        public static final int grid_insist_concrete = 0x7f030045;
        public static final int grid_meal_r_common = 0x7f030046;
        public static final int grideview_check_item = 0x7f030047;
        public static final int list_position = 0x7f030048;
        public static final int lv_feed_meal = 0x7f030049;
        public static final int lv_feed_schedule = 0x7f03004a;
        public static final int lv_firend_circle = 0x7f03004b;
        public static final int lv_friend_circle_footer = 0x7f03004c;
        public static final int lv_friend_contact = 0x7f03004d;
        public static final int lv_friend_list = 0x7f03004e;
        public static final int lv_friend_setting = 0x7f03004f;
        public static final int lv_growth_type1 = 0x7f030050;
        public static final int lv_growth_type2 = 0x7f030051;
        public static final int lv_homepage_daily_question = 0x7f030052;
        public static final int lv_homepage_feed_eat = 0x7f030053;
        public static final int lv_homepage_feed_target = 0x7f030054;
        public static final int lv_homepage_hot_topic = 0x7f030055;
        public static final int lv_homepage_item = 0x7f030056;
        public static final int lv_homepage_recommend = 0x7f030057;
        public static final int lv_meal_ingredients_item = 0x7f030058;
        public static final int lv_message_list = 0x7f030059;
        public static final int lv_msg_detail = 0x7f03005a;
        public static final int lv_schedule_detail_item = 0x7f03005b;
        public static final int lv_schedule_item = 0x7f03005c;
        public static final int lv_target_addtarget = 0x7f03005d;
        public static final int lv_target_circle = 0x7f03005e;
        public static final int lv_target_master = 0x7f03005f;
        public static final int lv_target_mytarget = 0x7f030060;
        public static final int lv_target_setting_alarm = 0x7f030061;
        public static final int lv_target_setting_alarm_footer = 0x7f030062;
        public static final int lv_target_topic = 0x7f030063;
        public static final int lv_topic_comment_reply = 0x7f030064;
        public static final int lv_topic_reply = 0x7f030065;
        public static final int pop_feed_check = 0x7f030066;
        public static final int pop_feed_comment = 0x7f030067;
        public static final int pop_feed_levelup = 0x7f030068;
        public static final int pop_image = 0x7f030069;
        public static final int pop_list = 0x7f03006a;
        public static final int popup_listview = 0x7f03006b;
        public static final int popup_lv_item = 0x7f03006c;
        public static final int popup_overflow = 0x7f03006d;
        public static final int popup_phone_nodata = 0x7f03006e;
        public static final int popup_textview = 0x7f03006f;
        public static final int progress = 0x7f030070;
        public static final int pull_to_refresh_header_horizontal = 0x7f030071;
        public static final int pull_to_refresh_header_vertical = 0x7f030072;
        public static final int refresh_footer = 0x7f030073;
        public static final int refresh_header = 0x7f030074;
        public static final int scrollview_footer = 0x7f030075;
        public static final int scrollview_header = 0x7f030076;
        public static final int toast_feed = 0x7f030077;
        public static final int umeng_common_download_notification = 0x7f030078;
        public static final int umeng_fb_activity_contact = 0x7f030079;
        public static final int umeng_fb_activity_conversation = 0x7f03007a;
        public static final int umeng_fb_list_header = 0x7f03007b;
        public static final int umeng_fb_list_item = 0x7f03007c;
        public static final int umeng_fb_new_reply_alert_dialog = 0x7f03007d;
        public static final int umeng_update_dialog = 0x7f03007e;
        public static final int viewpager_feed = 0x7f03007f;
        public static final int viewpager_feed_check = 0x7f030080;
        public static final int viewpager_friend_circle = 0x7f030081;
        public static final int viewpager_homepage = 0x7f030082;
        public static final int viewpager_init_show = 0x7f030083;
        public static final int viewpager_schedule_list = 0x7f030084;
        public static final int viewpager_statistics = 0x7f030085;
        public static final int viewpager_target = 0x7f030086;
        public static final int xlistview_footer = 0x7f030087;
        public static final int xlistview_header = 0x7f030088;
        public static final int briverix_dailog = 0x7f030089;
    }
    public static final class menu {
        public static final int about_us = 0x7f0c0000;
        public static final int action_bar = 0x7f0c0001;
        public static final int add_relative = 0x7f0c0002;
        public static final int add_target_detail = 0x7f0c0003;
        public static final int add_topic = 0x7f0c0004;
        public static final int album = 0x7f0c0005;
        public static final int feed_friend = 0x7f0c0006;
        public static final int find_is_what = 0x7f0c0007;
        public static final int find_nothing = 0x7f0c0008;
        public static final int find_plan = 0x7f0c0009;
        public static final int friend_circle = 0x7f0c000a;
        public static final int friend_info = 0x7f0c000b;
        public static final int growth = 0x7f0c000c;
        public static final int main = 0x7f0c000d;
        public static final int meal_album = 0x7f0c000e;
        public static final int meal_camera = 0x7f0c000f;
        public static final int message_center = 0x7f0c0010;
        public static final int message_details = 0x7f0c0011;
        public static final int more = 0x7f0c0012;
        public static final int own_info = 0x7f0c0013;
        public static final int own_msg = 0x7f0c0014;
        public static final int statistics = 0x7f0c0015;
        public static final int suggestion = 0x7f0c0016;
        public static final int target_targetdetail = 0x7f0c0017;
        public static final int topic_reply = 0x7f0c0018;
        public static final int user_agreement = 0x7f0c0019;
        public static final int ysyresult = 0x7f0c001a;
    }
    public static final class raw {
        public static final int beep = 0x7f050000;
        public static final int scan_failure = 0x7f050001;
        public static final int scan_success = 0x7f050002;
    }
    public static final class string {
        public static final int app_name = 0x7f090000;
        public static final int action_settings = 0x7f090001;
        public static final int path_image = 0x7f090002;
        public static final int path_schedule_image = 0x7f090003;
        public static final int image_default_name = 0x7f090004;
        public static final int image_crop_name = 0x7f090005;
        public static final int string_netconnect_disconnect = 0x7f090006;
        public static final int string_netconnect_ret_error = 0x7f090007;
        public static final int string_netconnect_dns_error = 0x7f090008;
        public static final int string_netconnect_stop_restart = 0x7f090009;
        public static final int string_netconnect_post = 0x7f09000a;
        public static final int string_tab_fragment_empty = 0x7f09000b;
        public static final int string_tab_titleResIds_empty = 0x7f09000c;
        public static final int string_tab_count_equals = 0x7f09000d;
        public static final int string_error_layout = 0x7f09000e;
        public static final int string_error_tip = 0x7f09000f;
        public static final int string_title_common_next = 0x7f090010;
        public static final int string_title_common_back = 0x7f090011;
        public static final int string_wait = 0x7f090012;
        public static final int string_go_on = 0x7f090013;
        public static final int string_guess = 0x7f090014;
        public static final int string_commit = 0x7f090015;
        public static final int string_save = 0x7f090016;
        public static final int string_bind = 0x7f090017;
        public static final int string_setting = 0x7f090018;
        public static final int string_content = 0x7f090019;
        public static final int string_guide_register = 0x7f09001a;
        public static final int string_guide_login = 0x7f09001b;
        public static final int string_confirm = 0x7f09001c;
        public static final int string_cancel = 0x7f09001d;
        public static final int string_send = 0x7f09001e;
        public static final int string_search = 0x7f09001f;
        public static final int string_register_phone_title = 0x7f090020;
        public static final int string_register_phone_note = 0x7f090021;
        public static final int string_register_phone_hint = 0x7f090022;
        public static final int password_register_phone_password_hint = 0x7f090023;
        public static final int string_register_phone_clear = 0x7f090024;
        public static final int string_register_phone_read = 0x7f090025;
        public static final int string_register_phone_agreement = 0x7f090026;
        public static final int string_register_phone_empty = 0x7f090027;
        public static final int string_register_phone_less = 0x7f090028;
        public static final int string_register_mail_error = 0x7f090029;
        public static final int string_register_code_title = 0x7f09002a;
        public static final int string_register_code_note = 0x7f09002b;
        public static final int string_register_code_hint = 0x7f09002c;
        public static final int digit_register_code_ninety = 0x7f09002d;
        public static final int string_register_code_after = 0x7f09002e;
        public static final int string_register_code_resend = 0x7f09002f;
        public static final int string_register_code_clear = 0x7f090030;
        public static final int string_register_code_empty = 0x7f090031;
        public static final int string_register_code_commit = 0x7f090032;
        public static final int string_register_code_dialog_title = 0x7f090033;
        public static final int string_register_code_dialog_content = 0x7f090034;
        public static final int string_register_password_title = 0x7f090035;
        public static final int password_register_password_note = 0x7f090036;
        public static final int string_register_password_hint = 0x7f090037;
        public static final int string_register_password_empty = 0x7f090038;
        public static final int string_register_password_commit = 0x7f090039;
        public static final int string_register_password_error = 0x7f09003a;
        public static final int string_register_name_title = 0x7f09003b;
        public static final int string_register_name_hint = 0x7f09003c;
        public static final int string_register_name_tip = 0x7f09003d;
        public static final int string_register_name_sex = 0x7f09003e;
        public static final int string_register_name_birthday = 0x7f09003f;
        public static final int string_register_name_birthday_set = 0x7f090040;
        public static final int string_register_name_save = 0x7f090041;
        public static final int string_register_name_nickname_empty = 0x7f090042;
        public static final int string_register_name_avatar_empty = 0x7f090043;
        public static final int string_login_title = 0x7f090044;
        public static final int string_login_phone_hint = 0x7f090045;
        public static final int password_login_password_hint = 0x7f090046;
        public static final int string_login_forget = 0x7f090047;
        public static final int string_login_phone_empty = 0x7f090048;
        public static final int string_login_password_empty = 0x7f090049;
        public static final int string_forget_phone_title = 0x7f09004a;
        public static final int string_forget_phone_hint = 0x7f09004b;
        public static final int string_forget_code_title = 0x7f09004c;
        public static final int string_forget_phone_code = 0x7f09004d;
        public static final int string_forget_password_title = 0x7f09004e;
        public static final int string_forget_phone_empty = 0x7f09004f;
        public static final int string_forget_password_empty = 0x7f090050;
        public static final int string_forget_code_empty = 0x7f090051;
        public static final int string_forget_tip = 0x7f090052;
        public static final int string_bind_phone_title = 0x7f090053;
        public static final int string_friend_circle = 0x7f090054;
        public static final int string_friend_add_relative = 0x7f090055;
        public static final int string_friend_search_phone_number = 0x7f090056;
        public static final int string_friend_phone_number_hint = 0x7f090057;
        public static final int string_friend_search_contact_list = 0x7f090058;
        public static final int string_friend_phone_number_error = 0x7f090059;
        public static final int string_friend_contact = 0x7f09005a;
        public static final int string_friend_search_phone_nodata = 0x7f09005b;
        public static final int string_friend_EQ = 0x7f09005c;
        public static final int string_friend_AQ = 0x7f09005d;
        public static final int string_friend_relative = 0x7f09005e;
        public static final int string_friend_relative_hint = 0x7f09005f;
        public static final int string_friend_mark_color = 0x7f090060;
        public static final int string_friend_relationship_error = 0x7f090061;
        public static final int string_friend_relationship_null = 0x7f090062;
        public static final int string_friend_add = 0x7f090063;
        public static final int string_friend_added = 0x7f090064;
        public static final int string_friend_sms_body = 0x7f090065;
        public static final int string_friend_setting = 0x7f090066;
        public static final int string_friend_invite = 0x7f090067;
        public static final int string_friend_my_friends = 0x7f090068;
        public static final int string_friend_full = 0x7f090069;
        public static final int string_friend_add_auth_hint = 0x7f09006a;
        public static final int string_friend_add_auth_title = 0x7f09006b;
        public static final int string_friend_add_contact_empty = 0x7f09006c;
        public static final int string_friend_add_send = 0x7f09006d;
        public static final int string_friend_color = 0x7f09006e;
        public static final int string_friend_choose_color = 0x7f09006f;
        public static final int string_friend_info = 0x7f090070;
        public static final int string_friend_search_phone = 0x7f090071;
        public static final int string_friend_delete_content = 0x7f090072;
        public static final int string_friend_delete_no = 0x7f090073;
        public static final int string_friend_delete = 0x7f090074;
        public static final int string_friend_my_dynamic = 0x7f090075;
        public static final int string_meal_xiaozui_record = 0x7f090076;
        public static final int string_meal_ingredients = 0x7f090077;
        public static final int string_meal_ingredients_hint = 0x7f090078;
        public static final int string_meal_ingredients_null = 0x7f090079;
        public static final int string_meal_remark_hint = 0x7f09007a;
        public static final int string_meal_enter_your_favority = 0x7f09007b;
        public static final int string_meal_camera_permission_deny = 0x7f09007c;
        public static final int string_meal_search_ingredients = 0x7f09007d;
        public static final int string_feed_delete = 0x7f09007e;
        public static final int string_feed_friut = 0x7f09007f;
        public static final int string_feed_drink = 0x7f090080;
        public static final int string_feed_sleep = 0x7f090081;
        public static final int string_feed_ysy = 0x7f090082;
        public static final int string_feed_tip = 0x7f090083;
        public static final int string_feed_delete_content = 0x7f090084;
        public static final int string_feed_delete_no = 0x7f090085;
        public static final int string_feed_delete_fail = 0x7f090086;
        public static final int string_feed_delete_sucess = 0x7f090087;
        public static final int string_feed_me_title = 0x7f090088;
        public static final int string_feed_friend_title = 0x7f090089;
        public static final int string_schedule_title = 0x7f09008a;
        public static final int string_schedule_close = 0x7f09008b;
        public static final int string_schedule_open = 0x7f09008c;
        public static final int string_schedule_nodetail = 0x7f09008d;
        public static final int string_schedule_add = 0x7f09008e;
        public static final int string_schedule_add_me = 0x7f09008f;
        public static final int string_schedule_add_friend = 0x7f090090;
        public static final int string_schedule_add_who = 0x7f090091;
        public static final int string_schedule_add_notitle = 0x7f090092;
        public static final int string_schedule_add_replace = 0x7f090093;
        public static final int string_schedule_detail_tip = 0x7f090094;
        public static final int string_own_suggestion_hint = 0x7f090095;
        public static final int string_own_suggestion = 0x7f090096;
        public static final int string_own_suggestion_no_data = 0x7f090097;
        public static final int string_own_suggestion_success = 0x7f090098;
        public static final int string_shop = 0x7f090099;
        public static final int string_message = 0x7f09009a;
        public static final int string_message_box = 0x7f09009b;
        public static final int string_listview_footer_hint_normal = 0x7f09009c;
        public static final int string_message_details = 0x7f09009d;
        public static final int string_more_user_info = 0x7f09009e;
        public static final int string_more_about = 0x7f09009f;
        public static final int string_more_update = 0x7f0900a0;
        public static final int string_more_log_out = 0x7f0900a1;
        public static final int string_more_xiaozui_user_protocol = 0x7f0900a2;
        public static final int string_more_user_protocol = 0x7f0900a3;
        public static final int string_more_corporation_info = 0x7f0900a4;
        public static final int string_more = 0x7f0900a5;
        public static final int string_more_love_in_xiaozui = 0x7f0900a6;
        public static final int string_user_info_name = 0x7f0900a7;
        public static final int string_user_info_nickname = 0x7f0900a8;
        public static final int string_user_info_nickname_default = 0x7f0900a9;
        public static final int string_user_info_gender = 0x7f0900aa;
        public static final int string_user_info_male = 0x7f0900ab;
        public static final int string_user_info_female = 0x7f0900ac;
        public static final int string_user_info_birthday = 0x7f0900ad;
        public static final int string_bind_setting = 0x7f0900ae;
        public static final int string_user_info_phone = 0x7f0900af;
        public static final int string_user_info_email = 0x7f0900b0;
        public static final int string_user_info_bind = 0x7f0900b1;
        public static final int string_user_name_limit = 0x7f0900b2;
        public static final int string_user_name_complete = 0x7f0900b3;
        public static final int string_user_info_update_success = 0x7f0900b4;
        public static final int string_user_info_email_hint = 0x7f0900b5;
        public static final int string_bind_phone_code = 0x7f0900b6;
        public static final int string_bind_phone_tip = 0x7f0900b7;
        public static final int string_bind_phone_hint = 0x7f0900b8;
        public static final int string_bind_new_phone_hint = 0x7f0900b9;
        public static final int string_bind_new_phone_title = 0x7f0900ba;
        public static final int string_validate_phone_code = 0x7f0900bb;
        public static final int string_validate_phone_receive = 0x7f0900bc;
        public static final int string_bind_email_null = 0x7f0900bd;
        public static final int string_bind_phone_change = 0x7f0900be;
        public static final int string_user_info_no_setting = 0x7f0900bf;
        public static final int string_user_name_update = 0x7f0900c0;
        public static final int string_user_info_your_name = 0x7f0900c1;
        public static final int string_user_nickname_update = 0x7f0900c2;
        public static final int string_user_bind_email = 0x7f0900c3;
        public static final int string_find_scan_text = 0x7f0900c4;
        public static final int string_find_intro = 0x7f0900c5;
        public static final int string_find_tips = 0x7f0900c6;
        public static final int string_find_add_plan = 0x7f0900c7;
        public static final int string_find_xiaozui = 0x7f0900c8;
        public static final int string_find_result = 0x7f0900c9;
        public static final int string_find_ysy_plan = 0x7f0900ca;
        public static final int string_find_get_name = 0x7f0900cb;
        public static final int string_find_customization_myself = 0x7f0900cc;
        public static final int string_find_customization_friend = 0x7f0900cd;
        public static final int string_statistics_look = 0x7f0900ce;
        public static final int string_statistics = 0x7f0900cf;
        public static final int string_eat_analysis = 0x7f0900d0;
        public static final int string_healthy_analysis = 0x7f0900d1;
        public static final int string_eat_balance = 0x7f0900d2;
        public static final int string_nutrition_suggestion = 0x7f0900d3;
        public static final int string_target_myself = 0x7f0900d4;
        public static final int string_reply_hint = 0x7f0900d5;
        public static final int string_reply = 0x7f0900d6;
        public static final int string_comment_hint = 0x7f0900d7;
        public static final int string_comment = 0x7f0900d8;
        public static final int string_add_topic_hint = 0x7f0900d9;
        public static final int string_add_topic_success = 0x7f0900da;
        public static final int string_target_addtarget_title = 0x7f0900db;
        public static final int string_report_topic = 0x7f0900dc;
        public static final int string_delete_topic = 0x7f0900dd;
        public static final int string_delete_topic_confirm = 0x7f0900de;
        public static final int string_target_targetdetail_delete_content = 0x7f0900df;
        public static final int string_target_targetdetail_delete_no = 0x7f0900e0;
        public static final int string_target_targetdetail_delete = 0x7f0900e1;
        public static final int string_target_targetdetail_delete_sucess = 0x7f0900e2;
        public static final int string_target_add = 0x7f0900e3;
        public static final int string_target_has_add = 0x7f0900e4;
        public static final int string_report_already_successful = 0x7f0900e5;
        public static final int string_topic_add = 0x7f0900e6;
        public static final int string_target_follow = 0x7f0900e7;
        public static final int string_target_alarm = 0x7f0900e8;
        public static final int string_target_alarm_tip = 0x7f0900e9;
        public static final int string_target_alarm_footer = 0x7f0900ea;
        public static final int string_target_setting_tip = 0x7f0900eb;
        public static final int string_target_everyday = 0x7f0900ec;
        public static final int string_target_complete = 0x7f0900ed;
        public static final int string_target_insist = 0x7f0900ee;
        public static final int string_target_reach = 0x7f0900ef;
        public static final int string_target_people = 0x7f0900f0;
        public static final int string_target_day = 0x7f0900f1;
        public static final int string_target_times = 0x7f0900f2;
        public static final int string_target_setting_alarm_title = 0x7f0900f3;
        public static final int string_target_setting_sucess = 0x7f0900f4;
        public static final int xlistview_header_hint_normal = 0x7f0900f5;
        public static final int xlistview_header_hint_ready = 0x7f0900f6;
        public static final int xlistview_header_hint_loading = 0x7f0900f7;
        public static final int xlistview_header_last_time = 0x7f0900f8;
        public static final int xlistview_footer_hint_normal = 0x7f0900f9;
        public static final int xlistview_footer_hint_ready = 0x7f0900fa;
        public static final int string_dynamic = 0x7f0900fb;
        public static final int string_schedule = 0x7f0900fc;
        public static final int string_target_circle = 0x7f0900fd;
        public static final int string_myself = 0x7f0900fe;
        public static final int action_camera = 0x7f0900ff;
        public static final int action_add = 0x7f090100;
        public static final int string_rice_record = 0x7f090101;
        public static final int string_camera_capture = 0x7f090102;
        public static final int string_gallery = 0x7f090103;
        public static final int action_overflow = 0x7f090104;
        public static final int action_info_setting = 0x7f090105;
        public static final int pull_to_refresh_pull_label = 0x7f090106;
        public static final int pull_to_refresh_release_label = 0x7f090107;
        public static final int pull_to_refresh_refreshing_label = 0x7f090108;
        public static final int pull_to_refresh_from_bottom_pull_label = 0x7f090109;
        public static final int pull_to_refresh_from_bottom_release_label = 0x7f09010a;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f09010b;
        public static final int pull_to_refresh_footer_release_label = 0x7f09010c;
        public static final int pull_to_refresh_footer_pull_label = 0x7f09010d;
        public static final int pull_to_refresh_footer_refreshing_label = 0x7f09010e;
        public static final int umeng_common_action_info_exist = 0x7f09010f;
        public static final int umeng_common_info_interrupt = 0x7f090110;
        public static final int umeng_common_action_pause = 0x7f090111;
        public static final int umeng_common_action_continue = 0x7f090112;
        public static final int umeng_common_action_cancel = 0x7f090113;
        public static final int umeng_common_download_notification_prefix = 0x7f090114;
        public static final int umeng_common_pause_notification_prefix = 0x7f090115;
        public static final int umeng_common_start_download_notification = 0x7f090116;
        public static final int umeng_common_start_patch_notification = 0x7f090117;
        public static final int umeng_common_network_break_alert = 0x7f090118;
        public static final int umeng_common_download_failed = 0x7f090119;
        public static final int umeng_common_download_finish = 0x7f09011a;
        public static final int umeng_common_patch_finish = 0x7f09011b;
        public static final int umeng_common_silent_download_finish = 0x7f09011c;
        public static final int umeng_common_icon = 0x7f09011d;
        public static final int umeng_fb_contact_info_hint = 0x7f09011e;
        public static final int umeng_fb_contact_update_at = 0x7f09011f;
        public static final int umeng_fb_back = 0x7f090120;
        public static final int umeng_fb_title = 0x7f090121;
        public static final int umeng_fb_contact_title = 0x7f090122;
        public static final int umeng_fb_contact_info = 0x7f090123;
        public static final int umeng_fb_reply_content_hint = 0x7f090124;
        public static final int umeng_fb_send = 0x7f090125;
        public static final int umeng_fb_reply_content_default = 0x7f090126;
        public static final int umeng_fb_reply_date_default = 0x7f090127;
        public static final int umeng_fb_powered_by = 0x7f090128;
        public static final int umeng_fb_notification_ticker_text = 0x7f090129;
        public static final int umeng_fb_notification_content_formatter_single_msg = 0x7f09012a;
        public static final int umeng_fb_notification_content_formatter_multiple_msg = 0x7f09012b;
        public static final int UMBreak_Network = 0x7f09012c;
        public static final int UMUpdateTitle = 0x7f09012d;
        public static final int UMNewVersion = 0x7f09012e;
        public static final int UMUpdateContent = 0x7f09012f;
        public static final int UMUpdateSize = 0x7f090130;
        public static final int UMTargetSize = 0x7f090131;
        public static final int UMGprsCondition = 0x7f090132;
        public static final int UMUpdateNow = 0x7f090133;
        public static final int UMAppUpdate = 0x7f090134;
        public static final int UMNotNow = 0x7f090135;
        public static final int UMIgnore = 0x7f090136;
        public static final int UMToast_IsUpdating = 0x7f090137;
        public static final int UMDialog_InstallAPK = 0x7f090138;
        public static final int UMUpdateCheck = 0x7f090139;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f0b0000;
        public static final int AppTheme = 0x7f0b0001;
        public static final int AppTitle = 0x7f0b0002;
        public static final int windowTitleBackgroundStyle = 0x7f0b0003;
        public static final int TextDescribeStyle = 0x7f0b0004;
        public static final int TextStyle = 0x7f0b0005;
        public static final int TabStyle = 0x7f0b0006;
        public static final int TextLargeStyle = 0x7f0b0007;
        public static final int TextNumberStyle = 0x7f0b0008;
        public static final int TextWhiteStyle = 0x7f0b0009;
        public static final int TextButtonStyle = 0x7f0b000a;
        public static final int TextAddButtonStyle = 0x7f0b000b;
        public static final int TextPopTitleStyle = 0x7f0b000c;
        public static final int TextLinkStyle = 0x7f0b000d;
        public static final int CicleStyle = 0x7f0b000e;
        public static final int EditTextStyle = 0x7f0b000f;
        public static final int progressbarStyle_Horizontal_green = 0x7f0b0010;
        public static final int ListCatalog = 0x7f0b0011;
        public static final int ListItem = 0x7f0b0012;
        public static final int FontTitleInList = 0x7f0b0013;
        public static final int Theme_Custom = 0x7f0b0014;
        public static final int CustomActionBarStyle = 0x7f0b0015;
        public static final int CustomTitleTextStyle = 0x7f0b0016;
        public static final int CustomActionButtonStyle = 0x7f0b0017;
        public static final int popwindow_anim_style = 0x7f0b0018;
    }
    public static final class styleable {
        /**
         * Attributes that can be used with a CircleImageView.
         * @see #CircleImageView_border_color
         * @see #CircleImageView_border_width
         */
        public static final int[] CircleImageView = {
            0x7f010005, 0x7f010006
        };
        /**
         * <p>
         * This symbol is the offset where the {@link com.briverix.xiaozui.R.attr#border_width}
         * attribute's value can be found in the {@link #CircleImageView} array.
         */
        public static final int CircleImageView_border_width = 0;
        /**
         * <p>
         * This symbol is the offset where the {@link com.briverix.xiaozui.R.attr#border_color}
         * attribute's value can be found in the {@link #CircleImageView} array.
         */
        public static final int CircleImageView_border_color = 1;
        /**
         * Attributes that can be used with a CropImageView.
         * @see #CropImageView_aspectRatioX
         * @see #CropImageView_aspectRatioY
         * @see #CropImageView_fixAspectRatio
         * @see #CropImageView_guidelines
         * @see #CropImageView_imageResource
         */
        public static final int[] CropImageView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        /**
         * <p>
         * This symbol is the offset where the {@link com.briverix.xiaozui.R.attr#aspectRatioX}
         * attribute's value can be found in the {@link #CropImageView} array.
         */
        public static final int CropImageView_aspectRatioX = 2;
        /**
         * <p>
         * This symbol is the offset where the {@link com.briverix.xiaozui.R.attr#aspectRatioY}
         * attribute's value can be found in the {@link #CropImageView} array.
         */
        public static final int CropImageView_aspectRatioY = 3;
        /**
         * <p>
         * This symbol is the offset where the {@link com.briverix.xiaozui.R.attr#fixAspectRatio}
         * attribute's value can be found in the {@link #CropImageView} array.
         */
        public static final int CropImageView_fixAspectRatio = 1;
        /**
         * <p>
         * This symbol is the offset where the {@link com.briverix.xiaozui.R.attr#guidelines}
         * attribute's value can be found in the {@link #CropImageView} array.
         */
        public static final int CropImageView_guidelines = 0;
        /**
         * <p>
         * This symbol is the offset where the {@link com.briverix.xiaozui.R.attr#imageResource}
         * attribute's value can be found in the {@link #CropImageView} array.
         */
        public static final int CropImageView_imageResource = 4;
        /**
         * Attributes that can be used with a ParallaxScrollView.
         * @see #ParallaxScrollView_parallexOffset
         */
        public static final int[] ParallaxScrollView = {
            0x7f010007
        };
        /**
         * <p>
         * This symbol is the offset where the {@link com.briverix.xiaozui.R.attr#parallexOffset}
         * attribute's value can be found in the {@link #ParallaxScrollView} array.
         */
        public static final int ParallaxScrollView_parallexOffset = 0;
        /**
         * Attributes that can be used with a PullToRefresh.
         * @see #PullToRefresh_ptrAdapterViewBackground
         * @see #PullToRefresh_ptrAnimationStyle
         * @see #PullToRefresh_ptrDrawable
         * @see #PullToRefresh_ptrDrawableBottom
         * @see #PullToRefresh_ptrDrawableEnd
         * @see #PullToRefresh_ptrDrawableStart
         * @see #PullToRefresh_ptrDrawableTop
         * @see #PullToRefresh_ptrHeaderBackground
         * @see #PullToRefresh_ptrHeaderSubTextColor
         * @see #PullToRefresh_ptrHeaderTextAppearance
         * @see #PullToRefresh_ptrHeaderTextColor
         * @see #PullToRefresh_ptrListViewExtrasEnabled
         * @see #PullToRefresh_ptrMode
         * @see #PullToRefresh_ptrOverScroll
         * @see #PullToRefresh_ptrRefreshableViewBackground
         * @see #PullToRefresh_ptrRotateDrawableWhilePulling
         * @see #PullToRefresh_ptrScrollingWhileRefreshingEnabled
         * @see #PullToRefresh_ptrShowIndicator
         * @see #PullToRefresh_ptrSubHeaderTextAppearance
         */
        public static final int[] PullToRefresh = {
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
            0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
            0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017,
            0x7f010018, 0x7f010019, 0x7f01001a
        };
        /**
         * <p>
         * This symbol is the offset where the {@link com.briverix.xiaozui.R.attr#ptrAdapterViewBackground}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        /**
         * <p>
         * This symbol is the offset where the {@link com.briverix.xiaozui.R.attr#ptrAnimationStyle}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        /**
         * <p>
         * This symbol is the offset where the {@link com.briverix.xiaozui.R.attr#ptrDrawable}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrDrawable = 6;
        /**
         * <p>
         * This symbol is the offset where the {@link com.briverix.xiaozui.R.attr#ptrDrawableBottom}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        /**
         * <p>
         * This symbol is the offset where the {@link com.briverix.xiaozui.R.attr#ptrDrawableEnd}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        /**
         * <p>
         * This symbol is the offset where the {@link com.briverix.xiaozui.R.attr#ptrDrawableStart}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrDrawableStart = 7;
        /**
         * <p>
         * This symbol is the offset where the {@link com.briverix.xiaozui.R.attr#ptrDrawableTop}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrDrawableTop = 17;
        /**
         * <p>
         * This symbol is the offset where the {@link com.briverix.xiaozui.R.attr#ptrHeaderBackground}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        /**
         * <p>
         * This symbol is the offset where the {@link com.briverix.xiaozui.R.attr#ptrHeaderSubTextColor}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        /**
         * <p>
         * This symbol is the offset where the {@link com.briverix.xiaozui.R.attr#ptrHeaderTextAppearance}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        /**
         * <p>
         * This symbol is the offset where the {@link com.briverix.xiaozui.R.attr#ptrHeaderTextColor}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        /**
         * <p>
         * This symbol is the offset where the {@link com.briverix.xiaozui.R.attr#ptrListViewExtrasEnabled}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        /**
         * <p>
         * This symbol is the offset where the {@link com.briverix.xiaozui.R.attr#ptrMode}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrMode = 4;
        /**
         * <p>
         * This symbol is the offset where the {@link com.briverix.xiaozui.R.attr#ptrOverScroll}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrOverScroll = 9;
        /**
         * <p>
         * This symbol is the offset where the {@link com.briverix.xiaozui.R.attr#ptrRefreshableViewBackground}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        /**
         * <p>
         * This symbol is the offset where the {@link com.briverix.xiaozui.R.attr#ptrRotateDrawableWhilePulling}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        /**
         * <p>
         * This symbol is the offset where the {@link com.briverix.xiaozui.R.attr#ptrScrollingWhileRefreshingEnabled}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        /**
         * <p>
         * This symbol is the offset where the {@link com.briverix.xiaozui.R.attr#ptrShowIndicator}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrShowIndicator = 5;
        /**
         * <p>
         * This symbol is the offset where the {@link com.briverix.xiaozui.R.attr#ptrSubHeaderTextAppearance}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
    }
}
