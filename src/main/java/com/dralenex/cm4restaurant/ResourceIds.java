/*
 * Maps each resource name to an int identifier, with one static nested holder class per resource
 * kind and a final holder of attribute arrays. The holders share no state and declare no methods.
 * Every scalar is a public static final int set from a literal, so it is a compile-time constant
 * that Java copies into each class that reads it. The one link between holders is StyleableIds:
 * its arrays list AttrIds values, and its index constants give each attribute's slot in those
 * arrays, so the three must stay consistent. Every id is a bare int, so the compiler cannot tell a
 * view id from a string id.
 */
package com.dralenex.cm4restaurant;

/**
 * Generated resource identifiers, grouped by resource type.
 */
public final class ResourceIds {
	/**
	 * Names are sorted, and the values rise by exactly one alongside them: 31 entries running from
	 * 2130968576 to 2130968606 with no gap. An entry's value is therefore 2130968576 plus its
	 * position counted from zero. For example, popup_show is sixth, so 2130968576 + 5 =
	 * 2130968581.
	 */
	public final static class AnimIds {
		public final static int ebpay_slide_from_left = 2130968576;
		public final static int ebpay_slide_from_right = 2130968577;
		public final static int ebpay_slide_to_left = 2130968578;
		public final static int ebpay_slide_to_right = 2130968579;
		public final static int popup_hide = 2130968580;
		public final static int popup_show = 2130968581;
		public final static int shake_umeng_socialize_cycle_5 = 2130968582;
		public final static int shake_umeng_socialize_dlg_alpha = 2130968583;
		public final static int shake_umeng_socialize_dlg_scale = 2130968584;
		public final static int shake_umeng_socialize_edit_anim = 2130968585;
		public final static int shake_umeng_socialize_imageview_rotate = 2130968586;
		public final static int shake_umeng_socialize_scrshot_dlg = 2130968587;
		public final static int slide_in = 2130968588;
		public final static int slide_in_from_bottom = 2130968589;
		public final static int slide_in_from_top = 2130968590;
		public final static int slide_out = 2130968591;
		public final static int slide_out_to_bottom = 2130968592;
		public final static int slide_out_to_top = 2130968593;
		/**
		 * Worked check of the consecutive rule: still is 18 places after the first anim entry, and
		 * 2130968576 + 18 = 2130968594.
		 */
		public final static int still = 2130968594;
		public final static int umeng_socialize_fade_in = 2130968595;
		public final static int umeng_socialize_fade_out = 2130968596;
		public final static int umeng_socialize_shareboard_animation_in = 2130968597;
		public final static int umeng_socialize_shareboard_animation_out = 2130968598;
		public final static int umeng_socialize_slide_in_from_bottom = 2130968599;
		public final static int umeng_socialize_slide_out_from_bottom = 2130968600;
		public final static int wallet_base_dismiss_dialog_anim = 2130968601;
		public final static int wallet_base_show_dialog_anim = 2130968602;
		public final static int wallet_base_slide_from_left = 2130968603;
		public final static int wallet_base_slide_from_right = 2130968604;
		public final static int wallet_base_slide_to_left = 2130968605;
		/**
		 * The last anim entry, at position 30, so 2130968576 + 30 = 2130968606 closes the run.
		 */
		public final static int wallet_base_slide_to_right = 2130968606;
	}

	/**
	 * Names are sorted by character code, but the values are not in name order. The 39 values fill
	 * 2130771968 through 2130772006 with no gap and no repeat. They are grouped by the
	 * StyleableIds array that lists them rather than by name. For example, auto_select_effect
	 * comes first by name, yet its value 2130772001 sits in the tag-flow run near the end.
	 */
	public final static class AttrIds {
		/**
		 * Slot 0 of StyleableIds.TagFlowLayout, which lists 2130772001, 2130772002 and 2130772003.
		 * Its neighbours max_select and gravity take the next two values.
		 */
		public final static int auto_select_effect = 2130772001;
		public final static int com_facebook_auxiliary_view_position = 2130771978;
		/**
		 * 2130771968 is the smallest value of any holder. It opens the four-value login view run,
		 * 2130771968 to 2130771971, in the same order as StyleableIds.com_facebook_login_view.
		 */
		public final static int com_facebook_confirm_logout = 2130771968;
		/**
		 * Opens the like view run, 2130771974 to 2130771979. Each member's slot in that array is
		 * its value minus 2130771974; for example, com_facebook_style is 2130771977 - 2130771974 =
		 * 3.
		 */
		public final static int com_facebook_foreground_color = 2130771974;
		public final static int com_facebook_horizontal_alignment = 2130771979;
		public final static int com_facebook_is_cropped = 2130771973;
		public final static int com_facebook_login_text = 2130771969;
		public final static int com_facebook_logout_text = 2130771970;
		public final static int com_facebook_object_id = 2130771975;
		public final static int com_facebook_object_type = 2130771976;
		/**
		 * Slot 0 of the two-element profile picture array. com_facebook_is_cropped at 2130771973
		 * takes slot 1, so the array order is the reverse of name order.
		 */
		public final static int com_facebook_preset_size = 2130771972;
		public final static int com_facebook_style = 2130771977;
		public final static int com_facebook_tooltip_mode = 2130771971;
		/**
		 * The last of the three tag-flow attributes. 2130772003 - 2130772001 = 2 matches
		 * StyleableIds.TagFlowLayout_gravity.
		 */
		public final static int gravity = 2130772003;
		public final static int max_select = 2130772002;
		public final static int popupStyle = 2130772006;
		/**
		 * Opens the SeekBarHint run, 2130772004 to 2130772006. By value the order is popupWidth,
		 * yOffset, popupStyle, which differs from the name order here.
		 */
		public final static int popupWidth = 2130772004;
		/**
		 * PullToRefresh slot 2130771996 - 2130771980 = 16, matching
		 * PullToRefresh_ptrAdapterViewBackground.
		 */
		public final static int ptrAdapterViewBackground = 2130771996;
		public final static int ptrAnimationStyle = 2130771992;
		public final static int ptrDrawable = 2130771986;
		public final static int ptrDrawableBottom = 2130771998;
		public final static int ptrDrawableEnd = 2130771988;
		public final static int ptrDrawableStart = 2130771987;
		public final static int ptrDrawableTop = 2130771997;
		public final static int ptrHeaderBackground = 2130771981;
		public final static int ptrHeaderSubTextColor = 2130771983;
		public final static int ptrHeaderTextAppearance = 2130771990;
		public final static int ptrHeaderTextColor = 2130771982;
		public final static int ptrListViewExtrasEnabled = 2130771994;
		/**
		 * The ptr attributes take 2130771980 to 2130771998, so 2130771984 gives slot 4 in
		 * StyleableIds.PullToRefresh.
		 */
		public final static int ptrMode = 2130771984;
		public final static int ptrOverScroll = 2130771989;
		/**
		 * The lowest ptr value, so it is slot 0 and the base used to derive every other ptr slot.
		 */
		public final static int ptrRefreshableViewBackground = 2130771980;
		public final static int ptrRotateDrawableWhilePulling = 2130771995;
		public final static int ptrScrollingWhileRefreshingEnabled = 2130771993;
		public final static int ptrShowIndicator = 2130771985;
		public final static int ptrSubHeaderTextAppearance = 2130771991;
		/**
		 * 2130772000 is one above roundWidth's 2130771999. Value order therefore puts width before
		 * height, the reverse of name order, and RoundAngleImageView follows the value order.
		 */
		public final static int roundHeight = 2130772000;
		public final static int roundWidth = 2130771999;
		/**
		 * In value order yOffset, 2130772005, sits between popupWidth and popupStyle, which gives
		 * it slot 1 in SeekBarHint.
		 */
		public final static int yOffset = 2130772005;
	}

	/**
	 * Holds one entry. Like every id here it is a plain int, so nothing at compile time ties it to
	 * a boolean lookup.
	 */
	public final static class BoolIds {
		/**
		 * 2131427328 is the second largest value across the holders, exceeded only by
		 * MenuIds.main.
		 */
		public final static int bd_wallet_switch_global_debug = 2131427328;
	}

	/**
	 * Names are sorted by character code, but values do not follow the names. The same name can
	 * also appear in another holder with a different value: ebpay_login_btn_pressed is 2131230760
	 * here and 2130837542 in DrawableIds, and umeng_socialize_divider also exists in ViewIds and
	 * StyleIds. Callers must name the holder, because the compiler accepts any int.
	 */
	public final static class ColorIds {
		public final static int bd_wallet_black = 2131230751;
		public final static int bd_wallet_black3 = 2131230752;
		public final static int bd_wallet_blue = 2131230753;
		public final static int bd_wallet_blue_sectips = 2131230749;
		public final static int bd_wallet_circle_blue = 2131230794;
		public final static int bd_wallet_circle_gray = 2131230793;
		public final static int bd_wallet_dialog_bg = 2131230799;
		public final static int bd_wallet_dialog_btndisable = 2131230805;
		public final static int bd_wallet_dialog_btnpress_bg = 2131230803;
		public final static int bd_wallet_dialog_contenttext = 2131230804;
		public final static int bd_wallet_dialog_lineblue = 2131230801;
		public final static int bd_wallet_dialog_linegray = 2131230802;
		public final static int bd_wallet_dialog_titletext = 2131230800;
		public final static int bd_wallet_discount_normal = 2131230791;
		public final static int bd_wallet_discount_selected = 2131230790;
		public final static int bd_wallet_fp_text_error = 2131230792;
		public final static int bd_wallet_fp_text_white = 2131230756;
		public final static int bd_wallet_gray = 2131230754;
		public final static int bd_wallet_item_bg_blue = 2131230757;
		public final static int bd_wallet_item_bg_blue_hover = 2131230758;
		public final static int bd_wallet_listitem_bg_grey2 = 2131230755;
		public final static int bd_wallet_login_light_gray = 2131230807;
		public final static int bd_wallet_pwdpay_light_gray = 2131230806;
		public final static int bd_wallet_pwdpay_text_before_channel = 2131230810;
		public final static int bd_wallet_pwdpay_text_blue = 2131230809;
		public final static int bd_wallet_pwdpay_title_bg = 2131230808;
		public final static int bd_wallet_text_e4e4e4 = 2131230759;
		public final static int bd_wallet_text_gray = 2131230748;
		public final static int bd_wallet_text_gray2 = 2131230750;
		public final static int bd_wallet_text_press_bg_color = 2131230811;
		public final static int bd_wallet_white = 2131230747;
		/**
		 * The seven unprefixed colors sit together at 2131230812 to 2131230818, in the value order
		 * white, grey_bg, grey_font, grey_font_2, black, green, orange. This is not their name
		 * order.
		 */
		public final static int black = 2131230816;
		public final static int com_facebook_blue = 2131230720;
		public final static int com_facebook_button_background_color = 2131230725;
		public final static int com_facebook_button_background_color_disabled = 2131230726;
		public final static int com_facebook_button_background_color_pressed = 2131230727;
		public final static int com_facebook_button_like_background_color_selected = 2131230728;
		public final static int com_facebook_button_login_silver_background_color = 2131230729;
		public final static int com_facebook_button_login_silver_background_color_pressed = 2131230730;
		public final static int com_facebook_button_send_background_color = 2131230731;
		public final static int com_facebook_button_send_background_color_pressed = 2131230732;
		public final static int com_facebook_likeboxcountview_border_color = 2131230722;
		public final static int com_facebook_likeboxcountview_text_color = 2131230723;
		public final static int com_facebook_likeview_text_color = 2131230721;
		public final static int com_facebook_share_button_text_color = 2131230724;
		public final static int ebpay_black = 2131230763;
		public final static int ebpay_black_transparent = 2131230761;
		public final static int ebpay_blue = 2131230777;
		public final static int ebpay_gray = 2131230765;
		public final static int ebpay_gray2 = 2131230766;
		public final static int ebpay_gray3 = 2131230767;
		public final static int ebpay_gray4 = 2131230768;
		public final static int ebpay_gray_disable = 2131230770;
		public final static int ebpay_gray_pressed = 2131230769;
		public final static int ebpay_list_ffe09f = 2131230774;
		/**
		 * A different id from DrawableIds.ebpay_login_btn_pressed (2130837542), even though the
		 * name is identical.
		 */
		public final static int ebpay_login_btn_pressed = 2131230760;
		public final static int ebpay_red = 2131230772;
		public final static int ebpay_scroll_bar = 2131230778;
		public final static int ebpay_text_333 = 2131230785;
		public final static int ebpay_text_blue = 2131230781;
		public final static int ebpay_text_blue2 = 2131230782;
		public final static int ebpay_text_blue3 = 2131230788;
		public final static int ebpay_text_gray = 2131230784;
		public final static int ebpay_text_hint = 2131230783;
		public final static int ebpay_text_link_hover = 2131230787;
		public final static int ebpay_text_link_nomal = 2131230786;
		public final static int ebpay_text_normal = 2131230779;
		public final static int ebpay_text_orange = 2131230776;
		public final static int ebpay_text_orange1 = 2131230789;
		public final static int ebpay_text_red = 2131230780;
		public final static int ebpay_title_bg = 2131230771;
		public final static int ebpay_toast_bg = 2131230764;
		public final static int ebpay_translucence_color = 2131230775;
		public final static int ebpay_transparent = 2131230773;
		public final static int ebpay_white = 2131230762;
		/**
		 * Within the elv_ group, value order differs from name order. elv_btn_pressed is
		 * 2131230819, below elv_btn_focused at 2131230820 and elv_btn_normal at 2131230821,
		 * although it sorts after both.
		 */
		public final static int elv_btn_focused = 2131230820;
		public final static int elv_btn_normal = 2131230821;
		public final static int elv_btn_pressed = 2131230819;
		public final static int elv_popup_bg_color = 2131230822;
		public final static int elv_popup_text_color = 2131230824;
		public final static int elv_separator_color = 2131230823;
		public final static int green = 2131230817;
		public final static int grey_bg = 2131230813;
		public final static int grey_font = 2131230814;
		public final static int grey_font_2 = 2131230815;
		public final static int orange = 2131230818;
		public final static int pingpp_common_text_color = 2131230746;
		public final static int umeng_socialize_color_group = 2131230734;
		public final static int umeng_socialize_comments_bg = 2131230733;
		/**
		 * One of three fields called umeng_socialize_divider. The other two are ViewIds
		 * (2131100430) and StyleIds (2131361829), so the holder name alone decides which resource
		 * is meant.
		 */
		public final static int umeng_socialize_divider = 2131230737;
		public final static int umeng_socialize_edit_bg = 2131230744;
		public final static int umeng_socialize_grid_divider_line = 2131230745;
		public final static int umeng_socialize_list_item_bgcolor = 2131230736;
		public final static int umeng_socialize_list_item_textcolor = 2131230735;
		public final static int umeng_socialize_text_friends_list = 2131230740;
		public final static int umeng_socialize_text_share_content = 2131230741;
		public final static int umeng_socialize_text_time = 2131230738;
		public final static int umeng_socialize_text_title = 2131230739;
		public final static int umeng_socialize_text_ucenter = 2131230743;
		public final static int umeng_socialize_ucenter_bg = 2131230742;
		public final static int wallet_base_6c = 2131230797;
		public final static int wallet_base_blue = 2131230796;
		/**
		 * Directly follows the elv_ run: elv_popup_text_color is 2131230824, this entry is
		 * 2131230825, and wallet_base_dialog_btntext_color_selector is 2131230826.
		 */
		public final static int wallet_base_click_text_color = 2131230825;
		public final static int wallet_base_dialog_btntext_color_selector = 2131230826;
		public final static int wallet_base_text_blue = 2131230798;
		public final static int wallet_base_window_bg = 2131230795;
		public final static int white = 2131230812;
	}

	/**
	 * Names are sorted, and values form runs by group rather than following the names. Numbers
	 * inside a name carry no link to the id. For example, the ebpay_text_size_ entries rise in id
	 * as the number in their names falls.
	 */
	public final static class DimenIds {
		public final static int activity_horizontal_margin = 2131296334;
		public final static int activity_vertical_margin = 2131296335;
		public final static int alphabet_size = 2131296275;
		public final static int bd_wallet_contact_name_width = 2131296320;
		public final static int bd_wallet_dialog_bottombutton_height = 2131296329;
		public final static int bd_wallet_dialog_title_height = 2131296328;
		public final static int bd_wallet_empty_view_logo_height = 2131296324;
		public final static int bd_wallet_empty_view_logo_width = 2131296323;
		public final static int bd_wallet_footer_height = 2131296316;
		public final static int bd_wallet_header_max_padding = 2131296314;
		public final static int bd_wallet_item_padding_left = 2131296315;
		public final static int bd_wallet_menu_item_margin = 2131296319;
		public final static int bd_wallet_menu_item_width = 2131296318;
		public final static int bd_wallet_pwdpay_item_height = 2131296330;
		public final static int bd_wallet_pwdpay_select_payment_title_height = 2131296331;
		public final static int bd_wallet_text_size_large = 2131296309;
		public final static int bd_wallet_text_size_largest = 2131296307;
		public final static int bd_wallet_text_size_medium = 2131296310;
		public final static int bd_wallet_text_size_normal = 2131296311;
		public final static int bd_wallet_text_size_small = 2131296312;
		public final static int bd_wallet_text_size_xsmall = 2131296313;
		public final static int bd_wallet_text_size_xxxlarge = 2131296308;
		public final static int bd_wallet_transfer_item_height = 2131296317;
		public final static int bd_wallet_transfer_item_margin_horizontal = 2131296322;
		public final static int com_facebook_likeboxcountview_border_radius = 2131296261;
		public final static int com_facebook_likeboxcountview_border_width = 2131296262;
		public final static int com_facebook_likeboxcountview_caret_height = 2131296260;
		public final static int com_facebook_likeboxcountview_caret_width = 2131296259;
		public final static int com_facebook_likeboxcountview_text_padding = 2131296264;
		public final static int com_facebook_likeboxcountview_text_size = 2131296263;
		public final static int com_facebook_likeview_edge_padding = 2131296257;
		public final static int com_facebook_likeview_internal_padding = 2131296258;
		/**
		 * 2131296256 opens a 19-entry run of com_facebook_ dimensions that ends at 2131296274.
		 * alphabet_size follows at 2131296275.
		 */
		public final static int com_facebook_likeview_text_size = 2131296256;
		/**
		 * The three preset sizes have value order small 2131296265, normal 2131296266, large
		 * 2131296267. Name order is large, normal, small, so sorting by id reverses the name sort.
		 */
		public final static int com_facebook_profilepictureview_preset_size_large = 2131296267;
		public final static int com_facebook_profilepictureview_preset_size_normal = 2131296266;
		public final static int com_facebook_profilepictureview_preset_size_small = 2131296265;
		public final static int com_facebook_share_button_compound_drawable_padding = 2131296268;
		public final static int com_facebook_share_button_padding_bottom = 2131296269;
		public final static int com_facebook_share_button_padding_left = 2131296270;
		public final static int com_facebook_share_button_padding_right = 2131296271;
		public final static int com_facebook_share_button_padding_top = 2131296272;
		public final static int com_facebook_share_button_text_size = 2131296273;
		public final static int com_facebook_tooltip_horizontal_padding = 2131296274;
		public final static int ebpay_bt_height = 2131296292;
		public final static int ebpay_dialog_img_height = 2131296296;
		public final static int ebpay_dialog_img_width = 2131296295;
		public final static int ebpay_dialog_width = 2131296294;
		/**
		 * The three ebpay_dimen_ entries are consecutive: 20dp is 2131296289, 30dp is 2131296290
		 * and 50dp is 2131296291.
		 */
		public final static int ebpay_dimen_20dp = 2131296289;
		public final static int ebpay_dimen_30dp = 2131296290;
		public final static int ebpay_dimen_50dp = 2131296291;
		public final static int ebpay_fast_max_width = 2131296306;
		/**
		 * The margin entries do not follow the number in their names: _20 is 2131296285, _10 is
		 * 2131296286 and _15 is 2131296287.
		 */
		public final static int ebpay_line_margin_10 = 2131296286;
		public final static int ebpay_line_margin_15 = 2131296287;
		public final static int ebpay_line_margin_20 = 2131296285;
		public final static int ebpay_logo_height = 2131296284;
		public final static int ebpay_logo_width = 2131296283;
		public final static int ebpay_order_padding_bottom = 2131296326;
		public final static int ebpay_order_padding_top = 2131296325;
		public final static int ebpay_order_text_pitch = 2131296327;
		public final static int ebpay_result_success_benefit_height = 2131296305;
		public final static int ebpay_result_success_benefit_width = 2131296304;
		/**
		 * The six ebpay_text_size_ ids run from 2131296297 for _25 to 2131296302 for _12. Here,
		 * _12 is the last of the run.
		 */
		public final static int ebpay_text_size_12 = 2131296302;
		public final static int ebpay_text_size_15 = 2131296301;
		public final static int ebpay_text_size_16 = 2131296300;
		public final static int ebpay_text_size_18 = 2131296299;
		public final static int ebpay_text_size_20 = 2131296298;
		/**
		 * The first of the text-size run at 2131296297. Each smaller number in the names adds one
		 * to the id: _20 is 2131296298 and _18 is 2131296299.
		 */
		public final static int ebpay_text_size_25 = 2131296297;
		public final static int ebpay_text_spacing_7sp = 2131296303;
		public final static int ebpay_title_heigth = 2131296288;
		public final static int ebpay_white_line_height = 2131296293;
		public final static int header_footer_left_right_padding = 2131296281;
		public final static int header_footer_top_bottom_padding = 2131296282;
		public final static int indicator_corner_radius = 2131296279;
		public final static int indicator_internal_padding = 2131296280;
		public final static int indicator_right_padding = 2131296278;
		public final static int notification_bar_height = 2131296321;
		public final static int security_text_margin_top = 2131296332;
		public final static int security_text_padding_btm = 2131296333;
		/**
		 * text_size_0 through text_size_4 are consecutive, so text_size_N is 2131296336 + N. For
		 * example, text_size_3 is 2131296339.
		 */
		public final static int text_size_0 = 2131296336;
		public final static int text_size_1 = 2131296337;
		public final static int text_size_2 = 2131296338;
		public final static int text_size_3 = 2131296339;
		public final static int text_size_4 = 2131296340;
		public final static int umeng_socialize_pad_window_height = 2131296276;
		/**
		 * The last name in the holder, yet its value 2131296277 falls in the middle of the range,
		 * next to umeng_socialize_pad_window_height at 2131296276.
		 */
		public final static int umeng_socialize_pad_window_width = 2131296277;
	}

	/**
	 * Names are sorted, and the values rise by exactly one with them: 424 entries from 2130837504
	 * to 2130837927 with no gap. An entry's value is 2130837504 plus its zero-based position.
	 * Inserting a name shifts every later value, and because these constants are copied into
	 * readers at compile time, every reader must be recompiled with this holder.
	 */
	public final static class DrawableIds {
		/**
		 * Position 0 and the base of the run. ic_launcher, 54 places later, is 2130837504 + 54 =
		 * 2130837558.
		 */
		public final static int banner = 2130837504;
		public final static int bg_about = 2130837505;
		public final static int bg_banner = 2130837506;
		public final static int bg_discovery = 2130837507;
		public final static int bg_me = 2130837508;
		public final static int bg_mine = 2130837509;
		public final static int bt_seekbar = 2130837510;
		public final static int btn_green = 2130837511;
		public final static int com_facebook_button_background = 2130837512;
		public final static int com_facebook_button_icon = 2130837513;
		public final static int com_facebook_button_like_background = 2130837514;
		public final static int com_facebook_button_like_icon_selected = 2130837515;
		public final static int com_facebook_button_login_silver_background = 2130837516;
		public final static int com_facebook_button_send_background = 2130837517;
		public final static int com_facebook_button_send_icon = 2130837518;
		public final static int com_facebook_close = 2130837519;
		public final static int com_facebook_profile_picture_blank_portrait = 2130837520;
		public final static int com_facebook_profile_picture_blank_square = 2130837521;
		public final static int com_facebook_tooltip_black_background = 2130837522;
		public final static int com_facebook_tooltip_black_bottomnub = 2130837523;
		public final static int com_facebook_tooltip_black_topnub = 2130837524;
		public final static int com_facebook_tooltip_black_xout = 2130837525;
		public final static int com_facebook_tooltip_blue_background = 2130837526;
		public final static int com_facebook_tooltip_blue_bottomnub = 2130837527;
		public final static int com_facebook_tooltip_blue_topnub = 2130837528;
		public final static int com_facebook_tooltip_blue_xout = 2130837529;
		/**
		 * Position 26, so 2130837504 + 26 = 2130837530. default_image_rect and default_image_round
		 * follow at 2130837531 and 2130837532.
		 */
		public final static int default_image = 2130837530;
		public final static int default_image_rect = 2130837531;
		public final static int default_image_round = 2130837532;
		public final static int default_ptr_flip = 2130837533;
		public final static int default_ptr_rotate = 2130837534;
		public final static int ebpay_bg_check_box = 2130837535;
		/**
		 * This name and ebpay_bg_checkbox_seletor differ by one underscore. They are two separate
		 * entries, 2130837536 and 2130837537, and one cannot stand in for the other.
		 */
		public final static int ebpay_bg_check_box_seletor = 2130837536;
		public final static int ebpay_bg_checkbox_seletor = 2130837537;
		public final static int ebpay_gray_line = 2130837538;
		public final static int ebpay_help_cvv = 2130837539;
		public final static int ebpay_help_date = 2130837540;
		public final static int ebpay_list_selector = 2130837541;
		public final static int ebpay_login_btn_pressed = 2130837542;
		public final static int ebpay_pwdpay_check_bg = 2130837543;
		public final static int ebpay_pwdpay_check_disable = 2130837544;
		public final static int ebpay_pwdpay_check_sel = 2130837545;
		public final static int ebpay_pwdpay_next = 2130837546;
		public final static int ebpay_pwdpay_next_gray = 2130837547;
		public final static int ebpay_pwdpay_radio_bg = 2130837548;
		public final static int ebpay_pwdpay_radio_sel = 2130837549;
		public final static int ebpay_pwdpay_save_tip_bg = 2130837550;
		public final static int ebpay_sec_icon = 2130837551;
		public final static int ebpay_textview_bg_selector = 2130837552;
		public final static int ebpay_title_btn_selector = 2130837553;
		public final static int ebpay_title_v_line = 2130837554;
		public final static int erweima = 2130837555;
		/**
		 * Also declared in ViewIds with value 2131099903. The drawable id is 2130837556 and the
		 * two are unrelated numbers.
		 */
		public final static int erweimare = 2130837556;
		public final static int feedback = 2130837557;
		public final static int ic_launcher = 2130837558;
		public final static int icon_add = 2130837559;
		public final static int icon_add_select = 2130837560;
		public final static int icon_address = 2130837561;
		public final static int icon_arrow = 2130837562;
		public final static int icon_arrow_down = 2130837563;
		public final static int icon_arrow_green = 2130837564;
		public final static int icon_call = 2130837565;
		public final static int icon_car = 2130837566;
		public final static int icon_cart = 2130837567;
		public final static int icon_cart_grey = 2130837568;
		public final static int icon_checkbox_select = 2130837569;
		public final static int icon_checkbox_unselect = 2130837570;
		public final static int icon_collect = 2130837571;
		public final static int icon_collected = 2130837572;
		public final static int icon_coupon = 2130837573;
		public final static int icon_coupon_big = 2130837574;
		public final static int icon_cross = 2130837575;
		public final static int icon_derive = 2130837576;
		public final static int icon_dishware = 2130837577;
		public final static int icon_drink = 2130837578;
		public final static int icon_egg = 2130837579;
		public final static int icon_fish = 2130837580;
		public final static int icon_fruit = 2130837581;
		public final static int icon_gradio_select = 2130837582;
		public final static int icon_gradio_unselected = 2130837583;
		public final static int icon_grain = 2130837584;
		public final static int icon_hong = 2130837585;
		public final static int icon_jian = 2130837586;
		public final static int icon_key = 2130837587;
		public final static int icon_location = 2130837588;
		public final static int icon_mailbox = 2130837589;
		public final static int icon_man = 2130837590;
		public final static int icon_me = 2130837591;
		public final static int icon_news = 2130837592;
		public final static int icon_no_orders = 2130837593;
		public final static int icon_phone = 2130837594;
		public final static int icon_phone_green = 2130837595;
		public final static int icon_place = 2130837596;
		public final static int icon_question = 2130837597;
		public final static int icon_reduce = 2130837598;
		public final static int icon_rest = 2130837599;
		public final static int icon_sd = 2130837600;
		public final static int icon_search = 2130837601;
		public final static int icon_search_big = 2130837602;
		public final static int icon_search_green = 2130837603;
		public final static int icon_seasoning = 2130837604;
		public final static int icon_setting = 2130837605;
		public final static int icon_setting_grey = 2130837606;
		public final static int icon_share = 2130837607;
		public final static int icon_shou = 2130837608;
		/**
		 * The filled and unfilled star icons are adjacent: 2130837609 and 2130837610.
		 */
		public final static int icon_star_filled = 2130837609;
		public final static int icon_star_unfilled = 2130837610;
		public final static int icon_uncollected = 2130837611;
		public final static int icon_vegetables = 2130837612;
		public final static int icon_wallet = 2130837613;
		public final static int indicator_arrow = 2130837614;
		public final static int indicator_bg_bottom = 2130837615;
		public final static int indicator_bg_top = 2130837616;
		public final static int locate = 2130837617;
		public final static int map_location = 2130837618;
		public final static int messenger_bubble_large_blue = 2130837619;
		public final static int messenger_bubble_large_white = 2130837620;
		public final static int messenger_bubble_small_blue = 2130837621;
		public final static int messenger_bubble_small_white = 2130837622;
		public final static int messenger_button_blue_bg_round = 2130837623;
		public final static int messenger_button_blue_bg_selector = 2130837624;
		public final static int messenger_button_send_round_shadow = 2130837625;
		public final static int messenger_button_white_bg_round = 2130837626;
		public final static int messenger_button_white_bg_selector = 2130837627;
		public final static int outline_pay = 2130837628;
		public final static int pic_boy = 2130837629;
		public final static int pic_buying_process = 2130837630;
		public final static int pic_changyong = 2130837631;
		public final static int pic_coupon = 2130837632;
		public final static int pic_daifahuo = 2130837633;
		public final static int pic_daishouhuo = 2130837634;
		public final static int pic_deal_fail = 2130837635;
		public final static int pic_deal_success = 2130837636;
		public final static int pic_default_buyer = 2130837637;
		public final static int pic_default_saled = 2130837638;
		public final static int pic_frame_lishi = 2130837639;
		public final static int pic_frame_write = 2130837640;
		public final static int pic_freight_free = 2130837641;
		public final static int pic_girl = 2130837642;
		public final static int pic_onsale = 2130837643;
		public final static int pic_pay = 2130837644;
		public final static int pic_place = 2130837645;
		public final static int pic_send_mail = 2130837646;
		public final static int pic_send_sd = 2130837647;
		public final static int pic_share_pengyouquan = 2130837648;
		public final static int pic_share_qq = 2130837649;
		public final static int pic_share_weibo = 2130837650;
		public final static int pic_share_weixin = 2130837651;
		public final static int pic_store = 2130837652;
		public final static int pic_unionpay = 2130837653;
		public final static int pic_wx = 2130837654;
		public final static int pic_yiwancheng = 2130837655;
		public final static int pic_youhui = 2130837656;
		public final static int pic_zhifubao = 2130837657;
		public final static int pin = 2130837658;
		/**
		 * Position 155 in the sorted list, so 2130837504 + 155 = 2130837659. The eleven pingpp_
		 * entries run to 2130837669.
		 */
		public final static int pingpp_alipay = 2130837659;
		public final static int pingpp_baidu = 2130837660;
		public final static int pingpp_common_pay_button_blue = 2130837661;
		public final static int pingpp_common_pay_button_green = 2130837662;
		public final static int pingpp_common_pay_channel_btton = 2130837663;
		public final static int pingpp_done = 2130837664;
		public final static int pingpp_failed = 2130837665;
		public final static int pingpp_shopping = 2130837666;
		public final static int pingpp_success = 2130837667;
		public final static int pingpp_unionpay = 2130837668;
		public final static int pingpp_wechat = 2130837669;
		public final static int qrcode_rest = 2130837670;
		public final static int ratingbar = 2130837671;
		public final static int search_bg = 2130837672;
		public final static int search_delete = 2130837673;
		public final static int selector_checkbox = 2130837674;
		public final static int shake_umeng_socialize_close = 2130837675;
		public final static int shake_umeng_socialize_close_button_style = 2130837676;
		public final static int shake_umeng_socialize_close_pressed = 2130837677;
		public final static int shake_umeng_socialize_edittext_corner = 2130837678;
		public final static int shake_umeng_socialize_imgview_border = 2130837679;
		public final static int shake_umeng_socialize_preview_edit_corners_style = 2130837680;
		public final static int shake_umeng_socialize_shake_layout_corner = 2130837681;
		public final static int shake_umeng_socialize_share_btn_style = 2130837682;
		public final static int shape_bg_dialog = 2130837683;
		public final static int shape_bg_edittext = 2130837684;
		public final static int shape_bg_edittext_solid = 2130837685;
		public final static int shape_bg_gradio_green = 2130837686;
		public final static int shape_bg_statusbar = 2130837687;
		public final static int shape_bt_green_stroke = 2130837688;
		public final static int shape_bt_grey = 2130837689;
		public final static int shape_bt_orange = 2130837690;
		public final static int shape_bt_red = 2130837691;
		public final static int shape_bt_seekbar = 2130837692;
		public final static int shape_dot_green = 2130837693;
		public final static int shape_dot_white = 2130837694;
		public final static int shape_progress = 2130837695;
		public final static int shop1 = 2130837696;
		public final static int shop2 = 2130837697;
		public final static int supplier_bg = 2130837698;
		/**
		 * Each tab has a select and unselect pair, with unselect one above select. Cart is
		 * 2130837699 and 2130837700, home 2130837701 and 2130837702, mine 2130837703 and
		 * 2130837704, and order 2130837705 and 2130837706.
		 */
		public final static int tab_cart_select = 2130837699;
		public final static int tab_cart_unselect = 2130837700;
		public final static int tab_home_select = 2130837701;
		public final static int tab_home_unselect = 2130837702;
		public final static int tab_mine_select = 2130837703;
		public final static int tab_mine_unselect = 2130837704;
		public final static int tab_order_select = 2130837705;
		public final static int tab_order_unselect = 2130837706;
		/**
		 * Position 203, so 2130837504 + 203 = 2130837707. That begins the umeng_socialize_
		 * drawables, which run through 2130837844.
		 */
		public final static int umeng_socialize_action_back = 2130837707;
		public final static int umeng_socialize_action_back_normal = 2130837708;
		public final static int umeng_socialize_action_back_selected = 2130837709;
		public final static int umeng_socialize_action_like = 2130837710;
		public final static int umeng_socialize_action_personal_icon = 2130837711;
		public final static int umeng_socialize_action_personal_normal = 2130837712;
		public final static int umeng_socialize_action_personal_selected = 2130837713;
		public final static int umeng_socialize_action_share_icon = 2130837714;
		public final static int umeng_socialize_action_share_normal = 2130837715;
		public final static int umeng_socialize_action_share_selected = 2130837716;
		public final static int umeng_socialize_action_unlike = 2130837717;
		public final static int umeng_socialize_actionbar_bg = 2130837718;
		public final static int umeng_socialize_at_button = 2130837719;
		public final static int umeng_socialize_at_normal = 2130837720;
		public final static int umeng_socialize_at_selected = 2130837721;
		public final static int umeng_socialize_bind_bg = 2130837722;
		public final static int umeng_socialize_button_blue = 2130837723;
		public final static int umeng_socialize_button_grey = 2130837724;
		public final static int umeng_socialize_button_grey_blue = 2130837725;
		public final static int umeng_socialize_button_login = 2130837726;
		public final static int umeng_socialize_button_login_normal = 2130837727;
		public final static int umeng_socialize_button_login_pressed = 2130837728;
		public final static int umeng_socialize_button_red = 2130837729;
		public final static int umeng_socialize_button_red_blue = 2130837730;
		public final static int umeng_socialize_button_white = 2130837731;
		public final static int umeng_socialize_button_white_blue = 2130837732;
		public final static int umeng_socialize_checked = 2130837733;
		public final static int umeng_socialize_comment_bg = 2130837734;
		public final static int umeng_socialize_comment_icon = 2130837735;
		public final static int umeng_socialize_comment_item_bg_shape = 2130837736;
		public final static int umeng_socialize_comment_normal = 2130837737;
		public final static int umeng_socialize_comment_selected = 2130837738;
		public final static int umeng_socialize_commnet_header_bg = 2130837739;
		public final static int umeng_socialize_default_avatar = 2130837740;
		public final static int umeng_socialize_divider_line = 2130837741;
		public final static int umeng_socialize_douban_off = 2130837742;
		public final static int umeng_socialize_douban_on = 2130837743;
		public final static int umeng_socialize_evernote = 2130837744;
		public final static int umeng_socialize_evernote_gray = 2130837745;
		public final static int umeng_socialize_facebook = 2130837746;
		public final static int umeng_socialize_facebook_close = 2130837747;
		public final static int umeng_socialize_facebook_off = 2130837748;
		public final static int umeng_socialize_fetch_image = 2130837749;
		public final static int umeng_socialize_fetch_location_disabled = 2130837750;
		public final static int umeng_socialize_flickr = 2130837751;
		public final static int umeng_socialize_flickr_gray = 2130837752;
		public final static int umeng_socialize_follow_check = 2130837753;
		public final static int umeng_socialize_follow_off = 2130837754;
		public final static int umeng_socialize_follow_on = 2130837755;
		public final static int umeng_socialize_gmail_off = 2130837756;
		public final static int umeng_socialize_gmail_on = 2130837757;
		public final static int umeng_socialize_google = 2130837758;
		public final static int umeng_socialize_instagram_off = 2130837759;
		public final static int umeng_socialize_instagram_on = 2130837760;
		public final static int umeng_socialize_kakao = 2130837761;
		public final static int umeng_socialize_kakao_gray = 2130837762;
		public final static int umeng_socialize_laiwang = 2130837763;
		public final static int umeng_socialize_laiwang_dynamic = 2130837764;
		public final static int umeng_socialize_laiwang_dynamic_gray = 2130837765;
		public final static int umeng_socialize_laiwang_gray = 2130837766;
		public final static int umeng_socialize_light_bar_bg = 2130837767;
		public final static int umeng_socialize_light_bar_bg_pad = 2130837768;
		public final static int umeng_socialize_line = 2130837769;
		public final static int umeng_socialize_line_gray = 2130837770;
		public final static int umeng_socialize_linkedin = 2130837771;
		public final static int umeng_socialize_linkedin_gray = 2130837772;
		public final static int umeng_socialize_location_grey = 2130837773;
		public final static int umeng_socialize_location_ic = 2130837774;
		public final static int umeng_socialize_location_mark = 2130837775;
		public final static int umeng_socialize_location_off = 2130837776;
		public final static int umeng_socialize_location_on = 2130837777;
		public final static int umeng_socialize_nav_bar_bg = 2130837778;
		public final static int umeng_socialize_nav_bar_bg_pad = 2130837779;
		public final static int umeng_socialize_oauth_check = 2130837780;
		public final static int umeng_socialize_oauth_check_off = 2130837781;
		public final static int umeng_socialize_oauth_check_on = 2130837782;
		public final static int umeng_socialize_pinterest = 2130837783;
		public final static int umeng_socialize_pinterest_gray = 2130837784;
		public final static int umeng_socialize_pocket = 2130837785;
		public final static int umeng_socialize_pocket_gray = 2130837786;
		public final static int umeng_socialize_pulltorefresh_arrow = 2130837787;
		public final static int umeng_socialize_pv = 2130837788;
		public final static int umeng_socialize_qq_off = 2130837789;
		public final static int umeng_socialize_qq_on = 2130837790;
		public final static int umeng_socialize_qzone_off = 2130837791;
		public final static int umeng_socialize_qzone_on = 2130837792;
		public final static int umeng_socialize_refersh = 2130837793;
		public final static int umeng_socialize_renren_off = 2130837794;
		public final static int umeng_socialize_renren_on = 2130837795;
		public final static int umeng_socialize_search_icon = 2130837796;
		public final static int umeng_socialize_shape_solid_black = 2130837797;
		public final static int umeng_socialize_shape_solid_grey = 2130837798;
		public final static int umeng_socialize_share_music = 2130837799;
		public final static int umeng_socialize_share_pic = 2130837800;
		public final static int umeng_socialize_share_to_button = 2130837801;
		public final static int umeng_socialize_share_transparent_corner = 2130837802;
		public final static int umeng_socialize_share_video = 2130837803;
		public final static int umeng_socialize_shareboard_item_background = 2130837804;
		public final static int umeng_socialize_sidebar_normal = 2130837805;
		public final static int umeng_socialize_sidebar_selected = 2130837806;
		public final static int umeng_socialize_sidebar_selector = 2130837807;
		public final static int umeng_socialize_sina_off = 2130837808;
		public final static int umeng_socialize_sina_on = 2130837809;
		public final static int umeng_socialize_sms_off = 2130837810;
		public final static int umeng_socialize_sms_on = 2130837811;
		public final static int umeng_socialize_switchimage_choose = 2130837812;
		public final static int umeng_socialize_switchimage_unchoose = 2130837813;
		public final static int umeng_socialize_title_back_bt = 2130837814;
		public final static int umeng_socialize_title_back_bt_normal = 2130837815;
		public final static int umeng_socialize_title_back_bt_selected = 2130837816;
		public final static int umeng_socialize_title_right_bt = 2130837817;
		public final static int umeng_socialize_title_right_bt_normal = 2130837818;
		public final static int umeng_socialize_title_right_bt_selected = 2130837819;
		public final static int umeng_socialize_title_tab_button_left = 2130837820;
		public final static int umeng_socialize_title_tab_button_right = 2130837821;
		public final static int umeng_socialize_title_tab_left_normal = 2130837822;
		public final static int umeng_socialize_title_tab_left_pressed = 2130837823;
		public final static int umeng_socialize_title_tab_right_normal = 2130837824;
		public final static int umeng_socialize_title_tab_right_pressed = 2130837825;
		public final static int umeng_socialize_tumblr = 2130837826;
		public final static int umeng_socialize_tumblr_gray = 2130837827;
		public final static int umeng_socialize_twitter = 2130837828;
		public final static int umeng_socialize_tx_off = 2130837829;
		public final static int umeng_socialize_tx_on = 2130837830;
		public final static int umeng_socialize_wechat = 2130837831;
		public final static int umeng_socialize_wechat_gray = 2130837832;
		public final static int umeng_socialize_whatsapp = 2130837833;
		public final static int umeng_socialize_whatsapp_gray = 2130837834;
		public final static int umeng_socialize_window_shadow_pad = 2130837835;
		public final static int umeng_socialize_wxcircle = 2130837836;
		public final static int umeng_socialize_wxcircle_gray = 2130837837;
		public final static int umeng_socialize_x_button = 2130837838;
		public final static int umeng_socialize_yixin = 2130837839;
		public final static int umeng_socialize_yixin_circle = 2130837840;
		public final static int umeng_socialize_yixin_circle_gray = 2130837841;
		public final static int umeng_socialize_yixin_gray = 2130837842;
		public final static int umeng_socialize_ynote = 2130837843;
		public final static int umeng_socialize_ynote_gray = 2130837844;
		/**
		 * Position 341, so 2130837504 + 341 = 2130837845, the first wallet_base_ drawable.
		 */
		public final static int wallet_base_action_bar_back_normal = 2130837845;
		public final static int wallet_base_action_bar_back_pressed = 2130837846;
		public final static int wallet_base_bank_item_bg = 2130837847;
		public final static int wallet_base_bank_item_hover_bg = 2130837848;
		public final static int wallet_base_bank_item_selector = 2130837849;
		public final static int wallet_base_banklogo_defult = 2130837850;
		public final static int wallet_base_bg_clear_selector = 2130837851;
		public final static int wallet_base_bg_input_error = 2130837852;
		public final static int wallet_base_bg_input_normal = 2130837853;
		public final static int wallet_base_bg_input_tip = 2130837854;
		public final static int wallet_base_black_point_in_pwd = 2130837855;
		public final static int wallet_base_bottom_1 = 2130837856;
		public final static int wallet_base_bottom_1_hover = 2130837857;
		public final static int wallet_base_bottom_1_none = 2130837858;
		public final static int wallet_base_broken_line = 2130837859;
		public final static int wallet_base_btn = 2130837860;
		public final static int wallet_base_btn_default_off = 2130837861;
		public final static int wallet_base_btn_disable = 2130837862;
		public final static int wallet_base_btn_pressed_on = 2130837863;
		public final static int wallet_base_btn_switch = 2130837864;
		public final static int wallet_base_clear_normal = 2130837865;
		public final static int wallet_base_clear_pressed = 2130837866;
		public final static int wallet_base_corners_bg = 2130837867;
		public final static int wallet_base_dash_btn_selector = 2130837868;
		public final static int wallet_base_dashed_shape_normal = 2130837869;
		public final static int wallet_base_dashed_shape_press = 2130837870;
		public final static int wallet_base_delete = 2130837871;
		public final static int wallet_base_delete_normal = 2130837872;
		public final static int wallet_base_delete_pressed = 2130837873;
		public final static int wallet_base_dialog_bg = 2130837874;
		public final static int wallet_base_dialog_btn_selector = 2130837875;
		public final static int wallet_base_dialog_leftbtn_press = 2130837876;
		public final static int wallet_base_dialog_leftbtn_selector = 2130837877;
		public final static int wallet_base_dialog_rightbtn_press = 2130837878;
		public final static int wallet_base_dialog_rightbtn_selector = 2130837879;
		public final static int wallet_base_dialog_singlebtn_press = 2130837880;
		public final static int wallet_base_indicator_arrow = 2130837881;
		public final static int wallet_base_info = 2130837882;
		public final static int wallet_base_info_btn_selector = 2130837883;
		public final static int wallet_base_info_hover = 2130837884;
		public final static int wallet_base_loading = 2130837885;
		public final static int wallet_base_loading_gray = 2130837886;
		public final static int wallet_base_loading_img = 2130837887;
		public final static int wallet_base_loading_img_gray = 2130837888;
		public final static int wallet_base_menu_item_bg = 2130837889;
		public final static int wallet_base_neg_btn_bg = 2130837890;
		public final static int wallet_base_neg_btn_normal = 2130837891;
		public final static int wallet_base_neg_btn_pressed = 2130837892;
		public final static int wallet_base_password_bg = 2130837893;
		public final static int wallet_base_progressbar = 2130837894;
		public final static int wallet_base_pwdpay_activity_bg = 2130837895;
		public final static int wallet_base_pwdpay_banklist_bg = 2130837896;
		public final static int wallet_base_pwdpay_channel_activity_bg = 2130837897;
		public final static int wallet_base_pwdpay_close_normal = 2130837898;
		public final static int wallet_base_pwdpay_close_pressed = 2130837899;
		public final static int wallet_base_pwdpay_close_selector = 2130837900;
		public final static int wallet_base_pwdpay_logo_disable = 2130837901;
		public final static int wallet_base_pwdpay_logo_normal = 2130837902;
		public final static int wallet_base_pwdpay_middle_selector = 2130837903;
		public final static int wallet_base_pwdpay_submit_bg_disable = 2130837904;
		public final static int wallet_base_pwdpay_submit_bg_normal = 2130837905;
		public final static int wallet_base_pwdpay_submit_bg_pressed = 2130837906;
		public final static int wallet_base_pwdpay_submit_selector = 2130837907;
		public final static int wallet_base_pwdpay_title_bg = 2130837908;
		public final static int wallet_base_refresh_loading = 2130837909;
		public final static int wallet_base_refresh_loading_img = 2130837910;
		public final static int wallet_base_refresh_loading_small = 2130837911;
		public final static int wallet_base_refresh_loading_small_img = 2130837912;
		public final static int wallet_base_result_fail = 2130837913;
		public final static int wallet_base_result_success = 2130837914;
		public final static int wallet_base_result_success_benefit = 2130837915;
		public final static int wallet_base_select_bank_item_selector = 2130837916;
		public final static int wallet_base_service_squared_item_bg = 2130837917;
		public final static int wallet_base_shape_scrollbar = 2130837918;
		public final static int wallet_base_six_no_bg_left = 2130837919;
		public final static int wallet_base_six_no_bg_midle = 2130837920;
		public final static int wallet_base_six_no_bg_right = 2130837921;
		public final static int wallet_base_tab_bar_bg = 2130837922;
		public final static int wallet_base_title_back_selector = 2130837923;
		public final static int wallet_base_toast_bg = 2130837924;
		public final static int welcome_page_one = 2130837925;
		public final static int welcome_page_two = 2130837926;
		/**
		 * The last entry at position 423, so 2130837504 + 423 = 2130837927. That is the top of the
		 * drawable run.
		 */
		public final static int welcome_splash = 2130837927;
	}

	/**
	 * Names are sorted by character code, so an uppercase letter sorts before any lowercase one:
	 * btn_Login_or_reg precedes btn_all_radio, and webView precedes webview. Values are scattered
	 * and do not follow the names. Several names repeat in other holders with different values,
	 * for example action_settings, bd_wallet_credit, ebpay_sp_name and erweimare. Being constant
	 * expressions, these ids can label switch cases.
	 */
	public final static class ViewIds {
		public final static int about_check_version_layout = 2131099684;
		public final static int about_check_version_tv = 2131099685;
		public final static int about_feedback_layout = 2131099683;
		public final static int about_help_layout = 2131099682;
		public final static int about_version_tv = 2131099681;
		/**
		 * 2131100486 here, while StringIds.action_settings is 2131165596. Passing the wrong one
		 * still compiles because both are int.
		 */
		public final static int action_settings = 2131100486;
		public final static int add_address_address_et = 2131099688;
		public final static int add_address_confirm_bt = 2131099689;
		public final static int add_address_name_et = 2131099686;
		public final static int add_address_phone_et = 2131099687;
		public final static int add_new_card = 2131100009;
		public final static int address_add_tv = 2131099694;
		public final static int address_lv = 2131099695;
		public final static int alipayButton = 2131100270;
		public final static int amount_layout = 2131100046;
		/**
		 * The values 2131099648, 2131099649 and 2131099650 go to automatic, display_always and
		 * never_display, in that order.
		 */
		public final static int automatic = 2131099648;
		public final static int back_lin = 2131099835;
		public final static int balance_tip = 2131100059;
		public final static int balance_tv = 2131100071;
		public final static int bank_bg_layout = 2131100447;
		public final static int bank_item_layout = 2131099871;
		public final static int bank_item_title_layout = 2131099869;
		public final static int bank_logo = 2131099872;
		public final static int bank_name = 2131099873;
		public final static int bankcard_discount = 2131100065;
		public final static int bankcard_layout = 2131100060;
		public final static int bankcard_name = 2131100064;
		public final static int bankcard_select = 2131100066;
		public final static int bd_wallet_bank_listview = 2131099880;
		public final static int bd_wallet_credit = 2131099875;
		public final static int bd_wallet_debit = 2131099876;
		public final static int bd_wallet_first_tab = 2131099877;
		public final static int bd_wallet_second_tab = 2131099878;
		public final static int bd_wallet_viewPager = 2131099879;
		public final static int bdactionbar = 2131099874;
		public final static int bfbButton = 2131100272;
		public final static int bill_layout = 2131100274;
		public final static int bill_list = 2131100269;
		/**
		 * 2131099669 falls within the pull option run, between pullFromEnd (2131099668) and
		 * manualOnly (2131099670).
		 */
		public final static int both = 2131099669;
		public final static int bottom = 2131099660;
		public final static int box_count = 2131099659;
		public final static int btn_Login_or_reg = 2131100075;
		/**
		 * The comment-grade radio ids rise in the order group 2131100091, all 2131100092, good
		 * 2131100093, mid 2131100094, bad 2131100095. Name order is all, bad, good, mid.
		 */
		public final static int btn_all_radio = 2131100092;
		public final static int btn_bad_radio = 2131100095;
		public final static int btn_close = 2131099945;
		public final static int btn_comment_gra_group = 2131100091;
		public final static int btn_good_radio = 2131100093;
		public final static int btn_line = 2131100443;
		public final static int btn_mid_radio = 2131100094;
		public final static int btn_next = 2131100072;
		public final static int btn_pay = 2131100453;
		public final static int button = 2131099658;
		public final static int button_clear = 2131099758;
		/**
		 * 2131100295, one below platform_btn1. The platform buttons therefore follow it directly,
		 * and sendBtn (2131100301) and contentEdit (2131100302) follow them.
		 */
		public final static int cancelBtn = 2131100295;
		public final static int card_area = 2131099987;
		public final static int card_area_line = 2131099986;
		public final static int card_clear = 2131099990;
		public final static int card_layout = 2131100455;
		public final static int card_name = 2131099985;
		public final static int card_name_area = 2131099984;
		public final static int cards_area = 2131099958;
		public final static int cart_all_check = 2131100082;
		public final static int cart_back_iv = 2131100077;
		public final static int cart_container = 2131099697;
		public final static int cart_delete_tv = 2131100087;
		public final static int cart_edit_tv = 2131100078;
		public final static int cart_lv = 2131100079;
		public final static int cart_none_layout = 2131100080;
		public final static int cart_submit_tv = 2131100084;
		public final static int cart_sum_price_tv = 2131100083;
		public final static int category_name = 2131100277;
		public final static int center = 2131099663;
		public final static int channel_coupon_desc = 2131099964;
		public final static int channel_coupon_layout = 2131099963;
		public final static int collect_list_noInfo_lin = 2131099699;
		public final static int collection_lv = 2131099698;
		public final static int com_facebook_body_frame = 2131099883;
		public final static int com_facebook_button_xout = 2131099885;
		public final static int com_facebook_fragment_container = 2131099881;
		public final static int com_facebook_login_activity_progress_bar = 2131099882;
		public final static int com_facebook_tooltip_bubble_view_bottom_pointer = 2131099887;
		public final static int com_facebook_tooltip_bubble_view_text_body = 2131099886;
		public final static int com_facebook_tooltip_bubble_view_top_pointer = 2131099884;
		public final static int comment_confirm_bt = 2131099706;
		/**
		 * The three total fields take 2131100088 for total, 2131100089 for send and 2131100090 for
		 * server. That matches neither their name order nor their position in this list.
		 */
		public final static int comment_frament_total_send = 2131100089;
		public final static int comment_frament_total_server = 2131100090;
		public final static int comment_frament_total_total = 2131100088;
		public final static int comment_general_rating = 2131099702;
		public final static int comment_head_iv = 2131099701;
		public final static int comment_logistics_rating = 2131099704;
		public final static int comment_lv = 2131100096;
		public final static int comment_message_et = 2131099705;
		public final static int comment_service_rating = 2131099703;
		public final static int comment_supplier_name_tv = 2131099700;
		public final static int confirm = 2131100063;
		public final static int confirm_layout = 2131100062;
		public final static int contact_area = 2131099975;
		public final static int contact_content = 2131099712;
		public final static int contact_lianxi = 2131099708;
		public final static int contact_lianxi_tv = 2131099709;
		public final static int contact_shangwu = 2131099710;
		public final static int contact_shangwu_tv = 2131099711;
		public final static int contact_version_tv = 2131099707;
		public final static int contentBtnLayout = 2131100294;
		public final static int contentEdit = 2131100302;
		public final static int contentLayout = 2131100293;
		public final static int content_layout = 2131099955;
		public final static int content_view = 2131100471;
		public final static int content_with_scroll = 2131099954;
		public final static int count = 2131100279;
		public final static int coupon_lv = 2131099714;
		public final static int coupon_none_layout = 2131099715;
		public final static int coupon_title_tv = 2131099713;
		public final static int credit_channel_coupon_desc = 2131100006;
		public final static int credit_channel_coupon_layout = 2131100005;
		public final static int cust_webview = 2131100020;
		public final static int cvv2_area = 2131100001;
		public final static int cvv2_area_line = 2131100000;
		public final static int cvv_tip_img = 2131100004;
		public final static int data_area_line = 2131099995;
		public final static int date_tip_img = 2131099999;
		public final static int deal_result_hint_tv = 2131099718;
		public final static int deal_result_iv = 2131099717;
		public final static int deal_result_title_tv = 2131099716;
		public final static int delete_all_check = 2131100086;
		public final static int delete_cart_layout = 2131100085;
		public final static int dialog_btns = 2131100441;
		public final static int dialog_button_layout = 2131100472;
		public final static int dialog_confirm_cancel_tv = 2131099889;
		public final static int dialog_confirm_confirm_tv = 2131099890;
		public final static int dialog_confirm_content_tv = 2131099888;
		public final static int dialog_content_layout = 2131100440;
		public final static int dialog_export_cancel_tv = 2131099893;
		public final static int dialog_export_confirm_tv = 2131099894;
		public final static int dialog_export_content_tv = 2131099892;
		public final static int dialog_export_iv = 2131099891;
		public final static int dialog_image = 2131100012;
		public final static int dialog_image_tip = 2131100013;
		public final static int dialog_message_cancel_tv = 2131099896;
		public final static int dialog_message_confirm_tv = 2131099897;
		public final static int dialog_message_et = 2131099895;
		public final static int dialog_msg = 2131100445;
		public final static int dialog_pay_method_cancel_tv = 2131099901;
		public final static int dialog_pay_method_confirm_tv = 2131099902;
		public final static int dialog_pay_method_delivery = 2131099900;
		public final static int dialog_pay_method_online = 2131099899;
		public final static int dialog_pay_method_radio = 2131099898;
		public final static int dialog_reset_cancel_tv = 2131099726;
		public final static int dialog_reset_confirm_tv = 2131099727;
		public final static int dialog_reset_content_lin = 2131099724;
		public final static int dialog_reset_content_tv = 2131099723;
		public final static int dialog_right_title = 2131100469;
		public final static int dialog_share_pengyouquan = 2131099906;
		public final static int dialog_share_qq = 2131099904;
		public final static int dialog_share_weibo = 2131099907;
		public final static int dialog_share_weixin = 2131099905;
		public final static int dialog_show_wholesale_content = 2131099909;
		public final static int dialog_show_wholesale_tv = 2131099908;
		public final static int dialog_title = 2131100068;
		public final static int dialog_title_close = 2131100069;
		public final static int disabled = 2131099666;
		public final static int display_always = 2131099649;
		public final static int divider = 2131100067;
		public final static int download_info = 2131100465;
		public final static int download_speed = 2131100466;
		public final static int ebpay_baizhuanfen_tip = 2131099936;
		public final static int ebpay_bank_area = 2131099960;
		public final static int ebpay_bank_area_line = 2131099959;
		public final static int ebpay_bank_name = 2131099962;
		public final static int ebpay_bank_tip = 2131099961;
		public final static int ebpay_card_no_id = 2131099989;
		public final static int ebpay_card_no_tip = 2131099988;
		public final static int ebpay_clear = 2131100025;
		public final static int ebpay_cvv2_id = 2131100003;
		public final static int ebpay_cvv2_tip = 2131100002;
		public final static int ebpay_dialog_content = 2131100438;
		public final static int ebpay_dialog_content_layout = 2131100437;
		public final static int ebpay_dialog_spare1 = 2131100439;
		public final static int ebpay_dialog_title = 2131100435;
		public final static int ebpay_dialog_title_close = 2131100436;
		public final static int ebpay_discount = 2131100018;
		public final static int ebpay_discount_check = 2131100014;
		public final static int ebpay_discount_expiration = 2131100017;
		public final static int ebpay_discount_info = 2131100015;
		public final static int ebpay_discount_layout = 2131099927;
		public final static int ebpay_discount_tip = 2131099932;
		public final static int ebpay_discount_title = 2131100016;
		public final static int ebpay_error_tip = 2131099916;
		public final static int ebpay_final_price_tip = 2131099930;
		public final static int ebpay_get_vcode_id = 2131099915;
		public final static int ebpay_goods_name = 2131099921;
		public final static int ebpay_id_card_tip = 2131099972;
		public final static int ebpay_message_vcode_area = 2131099912;
		public final static int ebpay_message_vcode_id = 2131099914;
		public final static int ebpay_mobile_phone_id = 2131099978;
		public final static int ebpay_next = 2131100026;
		public final static int ebpay_next_btn = 2131099917;
		public final static int ebpay_order_no = 2131099926;
		public final static int ebpay_order_no_tip = 2131099925;
		public final static int ebpay_origin_order_layout = 2131099920;
		public final static int ebpay_origin_price = 2131099922;
		public final static int ebpay_other_tip = 2131099935;
		public final static int ebpay_paysms_layout = 2131099943;
		public final static int ebpay_pc_pass = 2131100024;
		public final static int ebpay_pc_pass_tip = 2131100023;
		public final static int ebpay_phone_tip = 2131099977;
		public final static int ebpay_protocol = 2131099982;
		public final static int ebpay_protocol_text = 2131099983;
		public final static int ebpay_result_icon = 2131099933;
		public final static int ebpay_result_tip = 2131099934;
		public final static int ebpay_save_tip = 2131099928;
		public final static int ebpay_score_tip = 2131099994;
		public final static int ebpay_set_pass = 2131100011;
		public final static int ebpay_set_pass_tip = 2131100010;
		public final static int ebpay_sp_name = 2131099924;
		public final static int ebpay_sp_name_tip = 2131099923;
		public final static int ebpay_sub_title = 2131099910;
		public final static int ebpay_tip_bottom_right = 2131099918;
		public final static int ebpay_tip_top_left = 2131099911;
		public final static int ebpay_title_text = 2131099944;
		public final static int ebpay_to_pay = 2131099931;
		public final static int ebpay_true_name_id = 2131099968;
		public final static int ebpay_true_name_tip = 2131099967;
		public final static int ebpay_valid_data_tip = 2131099997;
		public final static int ebpay_vcode_tip = 2131099913;
		public final static int edit_address_address_et = 2131099731;
		public final static int edit_address_confirm_bt = 2131099732;
		public final static int edit_address_delete_tv = 2131099728;
		public final static int edit_address_name_et = 2131099729;
		public final static int edit_address_phone_et = 2131099730;
		public final static int edit_persnl_attribute_tv = 2131099734;
		public final static int edit_persnl_et = 2131099735;
		public final static int edit_persnl_save_bt = 2131099736;
		public final static int edit_persnl_title_tv = 2131099733;
		public final static int empty = 2131100097;
		public final static int error_area = 2131100029;
		public final static int error_area_confirm = 2131100038;
		public final static int error_layout = 2131100055;
		public final static int error_msg = 2131100275;
		public final static int error_tip = 2131099980;
		public final static int error_tip_confirm = 2131100040;
		/**
		 * Shares its name with DrawableIds.erweimare, which is 2130837556. The view id here is
		 * 2131099903.
		 */
		public final static int erweimare = 2131099903;
		public final static int export_month_pickerview = 2131099738;
		public final static int export_save_bt = 2131099740;
		public final static int export_send_bt = 2131099739;
		public final static int export_year_pickerview = 2131099737;
		public final static int feedback_et = 2131099741;
		public final static int feedback_submit_bt = 2131099742;
		public final static int fill_persnl_address_et = 2131099692;
		public final static int fill_persnl_confirm_bt = 2131099693;
		public final static int fill_persnl_head_iv = 2131099744;
		public final static int fill_persnl_head_layout = 2131099743;
		public final static int fill_persnl_location_layout = 2131099690;
		public final static int fill_persnl_location_tv = 2131099691;
		public final static int fill_persnl_mail_et = 2131099747;
		public final static int fill_persnl_shop_name_et = 2131099745;
		public final static int fill_persnl_user_name_et = 2131099746;
		public final static int fixed = 2131099679;
		public final static int fl_inner = 2131100283;
		public final static int flip = 2131099674;
		public final static int follow = 2131099678;
		public final static int forget_pwd = 2131100030;
		public final static int forget_pwd_confirm = 2131100039;
		public final static int goods_bottom_bar = 2131100081;
		public final static int goods_cart_iv = 2131100106;
		public final static int goods_cart_layout = 2131100103;
		public final static int goods_cart_lv = 2131100105;
		public final static int goods_clear_cart_tv = 2131100104;
		public final static int goods_content_layout = 2131100098;
		public final static int goods_cover = 2131100102;
		public final static int goods_freight_free_tv = 2131100108;
		public final static int goods_freight_tv = 2131100109;
		public final static int goods_left_lv = 2131100099;
		public final static int goods_list_lv = 2131099749;
		public final static int goods_list_shop_name_tv = 2131099748;
		public final static int goods_name = 2131100451;
		public final static int goods_right_lv = 2131100100;
		public final static int goods_submit_tv = 2131100110;
		public final static int goods_sum_price_tv = 2131100107;
		public final static int gridview = 2131099675;
		public final static int gridview_home_iv = 2131100143;
		public final static int gridview_home_tv = 2131100144;
		public final static int half_textview = 2131100292;
		public final static int header = 2131100369;
		public final static int home_banner_navi = 2131100205;
		public final static int home_gallery = 2131100204;
		public final static int home_gv = 2131100206;
		public final static int home_item_iv_1 = 2131100207;
		public final static int home_item_iv_2 = 2131100208;
		public final static int home_location_iv = 2131100111;
		public final static int home_location_tv = 2131100112;
		public final static int home_lv = 2131099761;
		public final static int home_search_iv = 2131100113;
		public final static int hongbao_layout = 2131099938;
		public final static int id_card = 2131099973;
		public final static int id_card_area = 2131099971;
		public final static int id_card_clear = 2131099974;
		public final static int id_card_line = 2131099970;
		public final static int inline = 2131099661;
		public final static int inner_view = 2131100446;
		public final static int item_title = 2131099870;
		public final static int keyboardview = 2131099956;
		public final static int lable_order_number = 2131100265;
		public final static int lable_order_total_money = 2131100267;
		/**
		 * The size words have value order small 2131099651, normal 2131099652, large 2131099653.
		 * Name order is large, normal, small.
		 */
		public final static int large = 2131099653;
		public final static int layout = 2131100459;
		public final static int layout_confirm = 2131100035;
		public final static int layout_pay = 2131099950;
		public final static int layout_set = 2131100032;
		public final static int left = 2131099664;
		public final static int lefttext = 2131100263;
		/**
		 * Differs from listview_ names and from the _lv suffixed ids. Its value, 2131100337, lies
		 * beside search_text at 2131100336 and slideBar at 2131100338.
		 */
		public final static int listView = 2131100337;
		public final static int listview_address_address_tv = 2131100147;
		public final static int listview_address_name_tv = 2131100145;
		public final static int listview_address_phone_tv = 2131100146;
		public final static int listview_cart_check = 2131100149;
		public final static int listview_cart_lv = 2131100151;
		public final static int listview_cart_old_price_tv = 2131100158;
		public final static int listview_cart_shop_layout = 2131100148;
		public final static int listview_cart_shop_name_tv = 2131100150;
		public final static int listview_cart_sub_add_iv = 2131100163;
		public final static int listview_cart_sub_check = 2131100152;
		public final static int listview_cart_sub_delete_tv = 2131100156;
		public final static int listview_cart_sub_descp_tv = 2131100165;
		public final static int listview_cart_sub_head_iv = 2131100153;
		public final static int listview_cart_sub_ll = 2131100154;
		public final static int listview_cart_sub_modify = 2131100160;
		public final static int listview_cart_sub_name_tv = 2131100155;
		public final static int listview_cart_sub_num_tv = 2131100159;
		public final static int listview_cart_sub_num_tv_2 = 2131100162;
		public final static int listview_cart_sub_price_tv = 2131100157;
		public final static int listview_cart_sub_reduce_iv = 2131100161;
		public final static int listview_cart_sub_whole_tv = 2131100164;
		public final static int listview_comment_date_tv = 2131100167;
		public final static int listview_comment_general_rating = 2131100168;
		public final static int listview_comment_msg_tv = 2131100169;
		public final static int listview_comment_rest_phone_tv = 2131100166;
		public final static int listview_coupon_check = 2131100170;
		public final static int listview_goods_cart_add_iv = 2131100175;
		public final static int listview_goods_cart_name_tv = 2131100171;
		public final static int listview_goods_cart_num_tv = 2131100174;
		public final static int listview_goods_cart_price_tv = 2131100172;
		public final static int listview_goods_cart_reduce_iv = 2131100173;
		public final static int listview_goods_left_child = 2131100176;
		public final static int listview_goods_left_parent = 2131100177;
		public final static int listview_goods_left_parent_indicator = 2131100178;
		public final static int listview_goods_left_parent_iv = 2131100180;
		public final static int listview_goods_left_parent_tv = 2131100179;
		public final static int listview_goods_list_whole_tv = 2131100196;
		public final static int listview_goods_right_add_first_iv = 2131100191;
		public final static int listview_goods_right_add_iv = 2131100190;
		public final static int listview_goods_right_descp_tv = 2131100193;
		public final static int listview_goods_right_expire_tv = 2131100184;
		public final static int listview_goods_right_head_iv = 2131100181;
		public final static int listview_goods_right_ll = 2131100182;
		public final static int listview_goods_right_name_tv = 2131100183;
		public final static int listview_goods_right_num_layout = 2131100187;
		public final static int listview_goods_right_num_tv = 2131100189;
		public final static int listview_goods_right_old_price_tv = 2131100186;
		public final static int listview_goods_right_price_tv = 2131100185;
		public final static int listview_goods_right_reduce_iv = 2131100188;
		public final static int listview_goods_right_rel = 2131100195;
		public final static int listview_goods_right_whole_tv = 2131100192;
		public final static int listview_goods_wholesale_ll = 2131100194;
		public final static int listview_home_dist_tv = 2131100200;
		public final static int listview_home_eval_rating = 2131100199;
		public final static int listview_home_freight_free_tv = 2131100202;
		public final static int listview_home_freight_tv = 2131100201;
		public final static int listview_home_iv = 2131100197;
		public final static int listview_home_name_tv = 2131100198;
		public final static int listview_home_products_layout = 2131100203;
		public final static int listview_location_last = 2131100210;
		public final static int listview_location_tv = 2131100209;
		public final static int listview_map_address_tv = 2131100212;
		public final static int listview_map_name_tv = 2131100211;
		public final static int listview_order_actual_price_tv = 2131100216;
		public final static int listview_order_date_tv = 2131100215;
		public final static int listview_order_detail_head_iv = 2131100225;
		public final static int listview_order_detail_name_tv = 2131100226;
		public final static int listview_order_detail_num_tv = 2131100230;
		public final static int listview_order_detail_price_tv = 2131100228;
		public final static int listview_order_detail_sub_total_tv = 2131100227;
		public final static int listview_order_down = 2131100229;
		public final static int listview_order_head_iv = 2131100213;
		public final static int listview_order_set_tv = 2131100231;
		/**
		 * The order list row ids run in groups, each state followed by its buttons. state_1 is
		 * 2131100217 with cancel and pay at 2131100218 and 2131100219. state_3 is 2131100220 with
		 * receive at 2131100221. state_4 is 2131100222 with again and comment at 2131100223 and
		 * 2131100224.
		 */
		public final static int listview_order_state_1 = 2131100217;
		public final static int listview_order_state_1_cancel = 2131100218;
		public final static int listview_order_state_1_pay = 2131100219;
		public final static int listview_order_state_3 = 2131100220;
		public final static int listview_order_state_3_receive = 2131100221;
		public final static int listview_order_state_4 = 2131100222;
		public final static int listview_order_state_4_again = 2131100223;
		public final static int listview_order_state_4_comment = 2131100224;
		public final static int listview_order_supplier_name_tv = 2131100214;
		public final static int listview_popwind_tv = 2131100232;
		public final static int listview_search_goods_iv = 2131100233;
		public final static int listview_search_goods_name_tv = 2131100234;
		public final static int listview_search_goods_price_tv = 2131100235;
		public final static int listview_search_shop_iv = 2131100236;
		public final static int listview_search_shop_name_tv = 2131100237;
		public final static int listview_select_address_address_tv = 2131100240;
		public final static int listview_select_address_check = 2131100241;
		public final static int listview_select_address_name_tv = 2131100238;
		public final static int listview_select_address_phone_tv = 2131100239;
		public final static int listview_settlement_discount_tv = 2131100251;
		public final static int listview_settlement_freight_tv = 2131100250;
		public final static int listview_settlement_get_method_layout = 2131100246;
		public final static int listview_settlement_get_method_tv = 2131100247;
		public final static int listview_settlement_goods_list_layout = 2131100242;
		public final static int listview_settlement_message_tv = 2131100248;
		public final static int listview_settlement_order_price_tv = 2131100249;
		public final static int listview_settlement_pay_method_layout = 2131100244;
		public final static int listview_settlement_pay_method_tv = 2131100245;
		public final static int listview_settlement_shop_name_tv = 2131100243;
		public final static int listview_settlement_subtotal_tv = 2131100252;
		public final static int listview_submission_actual_price_tv = 2131100261;
		public final static int listview_submission_order_id_tv = 2131100260;
		public final static int listview_submission_pay_method_tv = 2131100262;
		public final static int loading_progress = 2131099929;
		public final static int loading_progress_bar = 2131099942;
		public final static int location_address_tv = 2131099756;
		public final static int location_lv = 2131099757;
		public final static int location_search_iv = 2131099755;
		public final static int login_btn = 2131099993;
		public final static int login_password_et = 2131099760;
		public final static int login_phone_et = 2131099759;
		public final static int lv_bond_card_list = 2131100008;
		public final static int main_cart_iv = 2131099770;
		public final static int main_cart_layout = 2131099769;
		public final static int main_cart_tv = 2131099771;
		/**
		 * 2131099762 is followed by three consecutive ids per tab, always layout, then image, then
		 * text. Home is 2131099763 to 2131099765, order 2131099766 to 2131099768, cart 2131099769
		 * to 2131099771, and mine 2131099772 to 2131099774.
		 */
		public final static int main_content = 2131099762;
		public final static int main_home_iv = 2131099764;
		public final static int main_home_layout = 2131099763;
		public final static int main_home_tv = 2131099765;
		public final static int main_mine_iv = 2131099773;
		public final static int main_mine_layout = 2131099772;
		public final static int main_mine_tv = 2131099774;
		public final static int main_order_iv = 2131099767;
		public final static int main_order_layout = 2131099766;
		public final static int main_order_tv = 2131099768;
		/**
		 * Part of the pull option run. In value order: pullFromStart 2131099667, pullFromEnd
		 * 2131099668, both 2131099669, manualOnly 2131099670, pullDownFromTop 2131099671,
		 * pullUpFromBottom 2131099672.
		 */
		public final static int manualOnly = 2131099670;
		public final static int map = 2131099777;
		public final static int map_base_layout = 2131099776;
		public final static int map_locate_layout = 2131099778;
		public final static int map_nearby_lv = 2131099779;
		public final static int map_search_et = 2131099775;
		public final static int map_search_lv = 2131099780;
		public final static int message_vcode_area = 2131099948;
		public final static int messenger_send_button = 2131100264;
		public final static int mine_address_layout = 2131100121;
		public final static int mine_collection_layout = 2131100120;
		public final static int mine_coupon_layout = 2131100119;
		public final static int mine_head_iv = 2131100116;
		public final static int mine_persnl_layout = 2131100115;
		public final static int mine_phone_tv = 2131100118;
		public final static int mine_setting_iv = 2131100114;
		public final static int mine_share_layout = 2131100122;
		public final static int mine_shop_name_tv = 2131100117;
		public final static int mobile_phone_area = 2131099976;
		public final static int modify_pwd_new_confirm_et = 2131099783;
		public final static int modify_pwd_new_et = 2131099782;
		public final static int modify_pwd_old_et = 2131099781;
		public final static int modify_pwd_submit_bt = 2131099784;
		public final static int name = 2131100278;
		public final static int name_clear = 2131099969;
		public final static int negative_btn = 2131100442;
		public final static int network_type_tips = 2131100470;
		public final static int never_display = 2131099650;
		public final static int new_card = 2131100061;
		public final static int next = 2131100053;
		public final static int next_btn = 2131099951;
		public final static int nologin_area = 2131099992;
		public final static int normal = 2131099652;
		public final static int open_graph = 2131099655;
		public final static int order_cursor_iv = 2131100128;
		public final static int order_detail_actual_price_tv = 2131099800;
		public final static int order_detail_again_tv = 2131099813;
		public final static int order_detail_bottom_bar = 2131099806;
		public final static int order_detail_call_iv = 2131099795;
		public final static int order_detail_cancel_tv = 2131099808;
		public final static int order_detail_comment_tv = 2131099814;
		public final static int order_detail_content = 2131099786;
		public final static int order_detail_date_tv = 2131099802;
		public final static int order_detail_discount_tv = 2131099799;
		public final static int order_detail_freight_tv = 2131099798;
		public final static int order_detail_get_method_tv = 2131099804;
		public final static int order_detail_lv = 2131099796;
		public final static int order_detail_message_tv = 2131099805;
		public final static int order_detail_order_id_tv = 2131099801;
		public final static int order_detail_order_price_tv = 2131099797;
		public final static int order_detail_pay_method_tv = 2131099803;
		public final static int order_detail_pay_tv = 2131099809;
		public final static int order_detail_receive_tv = 2131099811;
		public final static int order_detail_receiver_address_tv = 2131099792;
		public final static int order_detail_receiver_name_tv = 2131099790;
		public final static int order_detail_receiver_phone_tv = 2131099791;
		public final static int order_detail_send_iv = 2131099785;
		/**
		 * The detail page numbers its groups differently from the order list. The receive group
		 * here is state_2 (2131099810), while in the list it is state_3 (2131100220). The again
		 * and comment ids here belong to state_3, at 2131099813 and 2131099814.
		 */
		public final static int order_detail_state_1 = 2131099807;
		public final static int order_detail_state_2 = 2131099810;
		public final static int order_detail_state_3 = 2131099812;
		public final static int order_detail_state_iv = 2131099788;
		public final static int order_detail_state_tv = 2131099789;
		public final static int order_detail_supplier_layout = 2131099793;
		public final static int order_detail_supplier_name_tv = 2131099794;
		public final static int order_detail_top = 2131099787;
		public final static int order_export_iv = 2131100123;
		/**
		 * The four order title ids are consecutive, so order_titleN_tv is 2131100123 + N.
		 * order_export_iv takes 2131100123 itself, and order_cursor_iv (2131100128) and order_vp
		 * (2131100129) follow the titles.
		 */
		public final static int order_title1_tv = 2131100124;
		public final static int order_title2_tv = 2131100125;
		public final static int order_title3_tv = 2131100126;
		public final static int order_title4_tv = 2131100127;
		public final static int order_vp = 2131100129;
		public final static int page = 2131099656;
		public final static int pager_lv = 2131100130;
		public final static int pager_none_layout = 2131100131;
		public final static int pay_alipay_layout = 2131099720;
		public final static int pay_amount = 2131100047;
		public final static int pay_amount_before_channel = 2131100048;
		public final static int pay_amount_layout = 2131100450;
		public final static int pay_amount_tip = 2131100452;
		public final static int pay_balance_amount_tip = 2131100449;
		public final static int pay_btn = 2131100056;
		public final static int pay_cancel = 2131099940;
		public final static int pay_layout = 2131099719;
		public final static int pay_success_benefit_content = 2131100022;
		public final static int pay_success_benifit_title = 2131100021;
		public final static int pay_success_bt = 2131099937;
		public final static int pay_unline_layout = 2131099722;
		public final static int pay_wx_layout = 2131099721;
		public final static int payment = 2131100051;
		public final static int payment_area = 2131100050;
		public final static int payment_discount = 2131100052;
		public final static int payment_layout = 2131100049;
		public final static int persnl_head_iv = 2131099816;
		public final static int persnl_head_layout = 2131099815;
		public final static int persnl_mail_layout = 2131099818;
		public final static int persnl_mail_tv = 2131099819;
		public final static int persnl_phone_tv = 2131099817;
		public final static int persnl_shop_layout = 2131099820;
		public final static int persnl_shop_name_tv = 2131099821;
		public final static int persnl_user_name_layout = 2131099822;
		public final static int persnl_user_name_tv = 2131099823;
		public final static int phone_tip_img = 2131099979;
		/**
		 * platform_btnN is 2131100295 + N for N from 1 to 5. For example, platform_btn3 is
		 * 2131100295 + 3 = 2131100298.
		 */
		public final static int platform_btn1 = 2131100296;
		public final static int platform_btn2 = 2131100297;
		public final static int platform_btn3 = 2131100298;
		public final static int platform_btn4 = 2131100299;
		public final static int platform_btn5 = 2131100300;
		public final static int plugin_detail_layout = 2131100460;
		public final static int plugin_download_tips = 2131100463;
		public final static int plugin_image = 2131100461;
		public final static int plugin_name = 2131100462;
		public final static int popwin_supplier_list_bottom = 2131100282;
		public final static int popwin_supplier_list_lv = 2131100281;
		public final static int positive_btn = 2131100444;
		public final static int progress = 2131099696;
		public final static int progress_bar_parent = 2131100380;
		public final static int progress_layout = 2131100464;
		public final static int protocol_area = 2131099981;
		public final static int pullDownFromTop = 2131099671;
		public final static int pullFromEnd = 2131099668;
		/**
		 * 2131099667 is the first of the six pull option values. The remaining five each add one,
		 * in the order listed at manualOnly.
		 */
		public final static int pullFromStart = 2131099667;
		public final static int pullUpFromBottom = 2131099672;
		public final static int pull_to_refresh_image = 2131100284;
		public final static int pull_to_refresh_progress = 2131100285;
		public final static int pull_to_refresh_sub_text = 2131100287;
		public final static int pull_to_refresh_text = 2131100286;
		public final static int pull_to_refresh_updated_at = 2131100404;
		public final static int pwd_bg = 2131100448;
		public final static int pwd_done = 2131100031;
		public final static int pwd_done_confirm = 2131100041;
		public final static int pwd_input = 2131100485;
		public final static int pwd_input_box = 2131100028;
		public final static int pwd_input_box_confirm = 2131100037;
		public final static int pwd_input_box_set = 2131100034;
		/**
		 * The six image ids and six wrapper ids alternate in value. pwd_warpN is 2131100471 + 2N
		 * and pwd_iv_N is 2131100472 + 2N. For example, pwd_iv_3 is 2131100472 + 6 = 2131100478,
		 * and pwd_warp4 is 2131100471 + 8 = 2131100479.
		 */
		public final static int pwd_iv_1 = 2131100474;
		public final static int pwd_iv_2 = 2131100476;
		public final static int pwd_iv_3 = 2131100478;
		public final static int pwd_iv_4 = 2131100480;
		public final static int pwd_iv_5 = 2131100482;
		public final static int pwd_iv_6 = 2131100484;
		public final static int pwd_pay_layout = 2131100045;
		public final static int pwd_tip = 2131100027;
		public final static int pwd_tip_confirm = 2131100036;
		public final static int pwd_tip_set = 2131100033;
		/**
		 * Using the formula given at pwd_iv_1, pwd_warp1 is 2131100471 + 2 = 2131100473. That
		 * places it one below pwd_iv_1.
		 */
		public final static int pwd_warp1 = 2131100473;
		public final static int pwd_warp2 = 2131100475;
		public final static int pwd_warp3 = 2131100477;
		public final static int pwd_warp4 = 2131100479;
		public final static int pwd_warp5 = 2131100481;
		public final static int pwd_warp6 = 2131100483;
		public final static int right = 2131099665;
		public final static int right_progress = 2131100101;
		public final static int righttext = 2131100288;
		public final static int root = 2131100458;
		public final static int root_view = 2131099952;
		/**
		 * rotate (2131099673) and flip (2131099674) are adjacent and sit directly above the pull
		 * option run.
		 */
		public final static int rotate = 2131099673;
		public final static int score_tip = 2131100058;
		public final static int score_tip_first_launch = 2131100054;
		public final static int score_tv = 2131100070;
		public final static int screen_snapshot_imageview = 2131100289;
		public final static int scrollView1 = 2131099947;
		/**
		 * Not the same id as scrollView1 (2131099947). The names differ in case and digit, and
		 * Java treats them as distinct fields.
		 */
		public final static int scrollview = 2131099677;
		public final static int scrshot_previewImg = 2131100290;
		public final static int search_goods_cancel_tv = 2131099751;
		public final static int search_goods_et = 2131099750;
		public final static int search_goods_hint_tv = 2131099754;
		public final static int search_goods_lv = 2131099752;
		public final static int search_goods_none_layout = 2131099753;
		public final static int search_text = 2131100336;
		public final static int section = 2131100334;
		public final static int seekbar = 2131099725;
		public final static int select_address_confirm_bt = 2131099827;
		public final static int select_address_content = 2131099825;
		public final static int select_address_lv = 2131099826;
		public final static int select_address_manage_tv = 2131099824;
		public final static int select_pay_card = 2131100007;
		public final static int select_paytype_bt = 2131099939;
		public final static int select_pic_choose_tv = 2131099830;
		public final static int select_pic_layout = 2131099828;
		public final static int select_pic_take_tv = 2131099829;
		public final static int sendBtn = 2131100301;
		public final static int setting_about_layout = 2131099831;
		public final static int setting_contact_layout = 2131099832;
		public final static int setting_logout_bt = 2131099834;
		public final static int setting_modify_pwd_layout = 2131099833;
		public final static int settlement_address_address_tv = 2131100258;
		public final static int settlement_address_hint_tv = 2131100254;
		public final static int settlement_address_info_layout = 2131100255;
		public final static int settlement_address_layout = 2131100253;
		public final static int settlement_address_name_tv = 2131100256;
		public final static int settlement_address_phone_tv = 2131100257;
		public final static int settlement_coupon_layout = 2131100259;
		public final static int settlement_lv = 2131099836;
		public final static int settlement_submit_tv = 2131099838;
		public final static int settlement_total_price_tv = 2131099837;
		public final static int slideBar = 2131100338;
		public final static int small = 2131099651;
		public final static int standard = 2131099657;
		public final static int sub_title = 2131099957;
		public final static int submission_goto_pay_tv = 2131099842;
		public final static int submission_lv = 2131099840;
		public final static int submission_pay_amount_tv = 2131099841;
		public final static int submission_title_tv = 2131099839;
		public final static int supplier_collect_iv = 2131099844;
		public final static int supplier_cursor_iv = 2131099849;
		public final static int supplier_info_address_lin = 2131100140;
		public final static int supplier_info_address_tv = 2131100141;
		public final static int supplier_info_contact_ll = 2131100142;
		public final static int supplier_info_dist_tv = 2131100135;
		public final static int supplier_info_freight_free_tv = 2131100136;
		public final static int supplier_info_freight_tv = 2131100137;
		public final static int supplier_info_head_iv = 2131100132;
		public final static int supplier_info_intro_lin = 2131100138;
		public final static int supplier_info_intro_tv = 2131100139;
		public final static int supplier_info_name_tv = 2131100133;
		public final static int supplier_info_phone_tv = 2131100134;
		public final static int supplier_list_activity = 2131099858;
		public final static int supplier_list_activity_tv = 2131099859;
		public final static int supplier_list_cart_iv = 2131099853;
		public final static int supplier_list_lv = 2131099861;
		public final static int supplier_list_noInfo_lin = 2131099860;
		public final static int supplier_list_product = 2131099854;
		public final static int supplier_list_product_tv = 2131099855;
		public final static int supplier_list_sort = 2131099856;
		public final static int supplier_list_sort_tv = 2131099857;
		public final static int supplier_list_title_tv = 2131099852;
		public final static int supplier_search_iv = 2131099845;
		/**
		 * supplier_titleN_tv is 2131099845 + N for N from 1 to 3. supplier_search_iv takes
		 * 2131099845, and supplier_cursor_iv (2131099849) and supplier_vp (2131099850) follow.
		 */
		public final static int supplier_title1_tv = 2131099846;
		public final static int supplier_title2_tv = 2131099847;
		public final static int supplier_title3_tv = 2131099848;
		public final static int supplier_title_tv = 2131099843;
		public final static int supplier_vp = 2131099850;
		public final static int text = 2131100280;
		public final static int textView8 = 2131100276;
		public final static int textview_order_number = 2131100266;
		public final static int textview_total_money = 2131100268;
		public final static int tip_bottom_right = 2131099949;
		public final static int tip_center_left = 2131099991;
		public final static int tip_content = 2131100457;
		public final static int tip_list_layout = 2131100454;
		public final static int tip_top_left = 2131099946;
		public final static int tip_type = 2131100456;
		public final static int title = 2131100057;
		public final static int title_back = 2131100076;
		public final static int title_bar = 2131100019;
		public final static int title_bar_logo = 2131100073;
		public final static int title_bar_right_img = 2131100074;
		public final static int title_text_center = 2131100434;
		public final static int titlebar_layout = 2131099680;
		public final static int titlebar_right_imgzone2 = 2131100431;
		public final static int titlebar_right_imgzone2_img = 2131100432;
		public final static int titlebar_right_imgzone2_notify = 2131100433;
		public final static int toolbar_layout = 2131100291;
		public final static int top = 2131099662;
		public final static int top_progress_rl = 2131099851;
		public final static int true_name_area = 2131099966;
		public final static int tv_bank_name = 2131100042;
		public final static int tv_card_no = 2131100043;
		public final static int tv_selected = 2131100044;
		public final static int umeng_socialize_action_comment_im = 2131100319;
		public final static int umeng_socialize_action_comment_tv = 2131100320;
		public final static int umeng_socialize_action_like_tv = 2131100324;
		public final static int umeng_socialize_action_pv_im = 2131100332;
		public final static int umeng_socialize_action_pv_tv = 2131100333;
		public final static int umeng_socialize_action_share_im = 2131100327;
		public final static int umeng_socialize_action_share_tv = 2131100328;
		public final static int umeng_socialize_action_user_center_im = 2131100330;
		public final static int umeng_socialize_action_user_center_tv = 2131100331;
		public final static int umeng_socialize_alert_body = 2131100341;
		public final static int umeng_socialize_alert_button = 2131100343;
		public final static int umeng_socialize_alert_footer = 2131100342;
		public final static int umeng_socialize_avatar_imv = 2131100308;
		public final static int umeng_socialize_bind_cancel = 2131100350;
		public final static int umeng_socialize_bind_douban = 2131100348;
		public final static int umeng_socialize_bind_no_tip = 2131100349;
		public final static int umeng_socialize_bind_qzone = 2131100344;
		public final static int umeng_socialize_bind_renren = 2131100347;
		public final static int umeng_socialize_bind_sina = 2131100346;
		public final static int umeng_socialize_bind_tel = 2131100345;
		public final static int umeng_socialize_comment_avatar = 2131100353;
		public final static int umeng_socialize_comment_bt = 2131100318;
		public final static int umeng_socialize_comment_item = 2131100351;
		public final static int umeng_socialize_comment_item_content = 2131100355;
		public final static int umeng_socialize_comment_item_has_location = 2131100357;
		public final static int umeng_socialize_comment_item_name = 2131100354;
		public final static int umeng_socialize_comment_item_profile_gp = 2131100352;
		public final static int umeng_socialize_comment_item_time = 2131100356;
		public final static int umeng_socialize_comment_list = 2131100367;
		public final static int umeng_socialize_comment_list_progress = 2131100368;
		public final static int umeng_socialize_comment_more_root = 2131100361;
		public final static int umeng_socialize_comment_write = 2131100366;
		public final static int umeng_socialize_content = 2131100362;
		public final static int umeng_socialize_divider = 2131100430;
		public final static int umeng_socialize_first_area = 2131100372;
		public final static int umeng_socialize_first_area_title = 2131100371;
		public final static int umeng_socialize_follow = 2131100377;
		public final static int umeng_socialize_follow_check = 2131100378;
		public final static int umeng_socialize_follow_layout = 2131100395;
		public final static int umeng_socialize_full_alert_dialog_divider = 2131100375;
		public final static int umeng_socialize_full_alert_dialog_item_icon = 2131100310;
		public final static int umeng_socialize_full_alert_dialog_item_status = 2131100312;
		public final static int umeng_socialize_full_alert_dialog_item_text = 2131100311;
		public final static int umeng_socialize_funcation_area = 2131100317;
		public final static int umeng_socialize_ic = 2131100418;
		public final static int umeng_socialize_icon = 2131100427;
		public final static int umeng_socialize_info = 2131100360;
		public final static int umeng_socialize_like_bt = 2131100321;
		public final static int umeng_socialize_like_bt_progress = 2131100325;
		public final static int umeng_socialize_like_bt_show = 2131100322;
		public final static int umeng_socialize_like_icon = 2131100323;
		public final static int umeng_socialize_line_edit = 2131100365;
		public final static int umeng_socialize_line_serach = 2131100335;
		public final static int umeng_socialize_list_fds = 2131100305;
		public final static int umeng_socialize_list_fds_root = 2131100307;
		public final static int umeng_socialize_list_progress = 2131100306;
		public final static int umeng_socialize_list_recently_fds_root = 2131100304;
		public final static int umeng_socialize_load_error = 2131100416;
		public final static int umeng_socialize_location_ic = 2131100385;
		public final static int umeng_socialize_location_progressbar = 2131100386;
		public final static int umeng_socialize_loginAddr = 2131100423;
		public final static int umeng_socialize_loginButton = 2131100422;
		public final static int umeng_socialize_loginNm = 2131100420;
		public final static int umeng_socialize_login_switch = 2131100421;
		public final static int umeng_socialize_map = 2131100358;
		public final static int umeng_socialize_map_invisable = 2131100359;
		public final static int umeng_socialize_msg = 2131100428;
		public final static int umeng_socialize_pb = 2131100364;
		public final static int umeng_socialize_platforms_lv = 2131100315;
		public final static int umeng_socialize_platforms_lv_second = 2131100316;
		public final static int umeng_socialize_post_comment_bottom_area = 2131100382;
		public final static int umeng_socialize_post_comment_edittext = 2131100388;
		public final static int umeng_socialize_post_comment_fetch_img = 2131100389;
		public final static int umeng_socialize_post_comment_location = 2131100383;
		public final static int umeng_socialize_post_comment_previewImg = 2131100384;
		public final static int umeng_socialize_post_comment_titlebar = 2131100381;
		public final static int umeng_socialize_post_cws_ic = 2131100390;
		public final static int umeng_socialize_post_cws_selected = 2131100391;
		public final static int umeng_socialize_post_fetch_image = 2131100403;
		public final static int umeng_socialize_post_ws_area = 2131100387;
		public final static int umeng_socialize_progress = 2131100339;
		public final static int umeng_socialize_second_area = 2131100374;
		public final static int umeng_socialize_second_area_title = 2131100373;
		public final static int umeng_socialize_share_area = 2131100424;
		public final static int umeng_socialize_share_at = 2131100397;
		public final static int umeng_socialize_share_bottom_area = 2131100394;
		public final static int umeng_socialize_share_bt = 2131100326;
		public final static int umeng_socialize_share_config_area = 2131100426;
		public final static int umeng_socialize_share_edittext = 2131100401;
		public final static int umeng_socialize_share_info = 2131100314;
		public final static int umeng_socialize_share_location = 2131100396;
		public final static int umeng_socialize_share_previewImg = 2131100398;
		public final static int umeng_socialize_share_previewImg_progressbar = 2131100400;
		public final static int umeng_socialize_share_previewImg_remove = 2131100399;
		public final static int umeng_socialize_share_root = 2131100392;
		public final static int umeng_socialize_share_titlebar = 2131100393;
		public final static int umeng_socialize_share_tv = 2131100425;
		public final static int umeng_socialize_share_word_num = 2131100402;
		public final static int umeng_socialize_shareboard_image = 2131100405;
		public final static int umeng_socialize_shareboard_pltform_name = 2131100406;
		public final static int umeng_socialize_spinner_img = 2131100407;
		public final static int umeng_socialize_spinner_txt = 2131100408;
		public final static int umeng_socialize_switcher = 2131100303;
		public final static int umeng_socialize_text = 2131100363;
		public final static int umeng_socialize_text_view = 2131100309;
		public final static int umeng_socialize_tipinfo = 2131100340;
		public final static int umeng_socialize_title = 2131100313;
		public final static int umeng_socialize_title_bar_leftBt = 2131100409;
		public final static int umeng_socialize_title_bar_middleTv = 2131100410;
		public final static int umeng_socialize_title_bar_middle_tab = 2131100411;
		public final static int umeng_socialize_title_bar_rightBt = 2131100414;
		public final static int umeng_socialize_title_bar_rightBt_progress = 2131100415;
		public final static int umeng_socialize_title_middle_left = 2131100412;
		public final static int umeng_socialize_title_middle_right = 2131100413;
		public final static int umeng_socialize_title_tv = 2131100419;
		public final static int umeng_socialize_titlebar = 2131100376;
		public final static int umeng_socialize_toggle = 2131100429;
		public final static int umeng_socialize_ucenter_info = 2131100417;
		public final static int umeng_socialize_user_center_bt = 2131100329;
		public final static int umeng_xp_ScrollView = 2131100370;
		public final static int unknown = 2131099654;
		/**
		 * The four pay buttons are consecutive. alipayButton is 2131100270, wechatButton
		 * 2131100271, bfbButton 2131100272 and this one 2131100273.
		 */
		public final static int upmpButton = 2131100273;
		public final static int user_area = 2131099965;
		public final static int valid_data = 2131099998;
		public final static int valid_date_area = 2131099996;
		public final static int verify_phone_code_et = 2131099864;
		public final static int verify_phone_confirm_bt = 2131099868;
		public final static int verify_phone_get_code_tv = 2131099865;
		public final static int verify_phone_password_confirm_et = 2131099867;
		public final static int verify_phone_password_et = 2131099866;
		public final static int verify_phone_phone_et = 2131099863;
		public final static int verify_phone_title_tv = 2131099862;
		public final static int wallet_base_toast_icon = 2131100467;
		public final static int wallet_base_toast_message = 2131100468;
		public final static int wallet_btn_layout = 2131099919;
		/**
		 * Case-sensitive twin of webview: webView is 2131100379 and webview is 2131099676. Reading
		 * the wrong one yields a different id, not a compile error.
		 */
		public final static int webView = 2131100379;
		public final static int webview = 2131099676;
		public final static int wechatButton = 2131100271;
		public final static int welcome_page = 2131099941;
		/**
		 * The last name in the sorted list, yet its value 2131099953 lies in the middle of the
		 * range.
		 */
		public final static int wrap = 2131099953;
	}

	/**
	 * Names are sorted, and the values rise by exactly one with them: 173 entries from 2130903040
	 * to 2130903212. An entry's value is 2130903040 plus its zero-based position.
	 */
	public final static class LayoutIds {
		public final static int activity_about = 2130903040;
		public final static int activity_add_address = 2130903041;
		public final static int activity_addaddressbyold = 2130903042;
		public final static int activity_address = 2130903043;
		public final static int activity_cart = 2130903044;
		public final static int activity_collection = 2130903045;
		public final static int activity_comment = 2130903046;
		public final static int activity_contact = 2130903047;
		public final static int activity_coupon = 2130903048;
		public final static int activity_deal_result = 2130903049;
		public final static int activity_dialog = 2130903050;
		public final static int activity_dialog_reset = 2130903051;
		public final static int activity_edit_address = 2130903052;
		public final static int activity_edit_persnl = 2130903053;
		public final static int activity_export = 2130903054;
		public final static int activity_feedback = 2130903055;
		public final static int activity_fill_persnl = 2130903056;
		public final static int activity_goods_list = 2130903057;
		public final static int activity_help = 2130903058;
		public final static int activity_home_search_good = 2130903059;
		public final static int activity_location = 2130903060;
		public final static int activity_login = 2130903061;
		public final static int activity_look_around_layout = 2130903062;
		/**
		 * Position 23 in the sorted list, so 2130903040 + 23 = 2130903063.
		 */
		public final static int activity_main = 2130903063;
		public final static int activity_map = 2130903064;
		public final static int activity_modify_pwd = 2130903065;
		public final static int activity_order_detail = 2130903066;
		public final static int activity_persnl = 2130903067;
		public final static int activity_search_goods = 2130903068;
		public final static int activity_select_address = 2130903069;
		public final static int activity_select_pic = 2130903070;
		public final static int activity_setting = 2130903071;
		public final static int activity_settlement = 2130903072;
		public final static int activity_submission = 2130903073;
		public final static int activity_supplier = 2130903074;
		public final static int activity_supplier_list = 2130903075;
		public final static int activity_verify_phone = 2130903076;
		public final static int activity_welcome = 2130903077;
		public final static int bd_wallet_sign_bank_info = 2130903078;
		public final static int bd_wallet_sign_channel_list = 2130903079;
		public final static int bd_wallet_sign_channel_page = 2130903080;
		public final static int com_facebook_activity_layout = 2130903081;
		public final static int com_facebook_login_fragment = 2130903082;
		public final static int com_facebook_tooltip_bubble = 2130903083;
		public final static int dialog_confirm = 2130903084;
		public final static int dialog_export = 2130903085;
		public final static int dialog_message = 2130903086;
		public final static int dialog_pay = 2130903087;
		public final static int dialog_pay_method = 2130903088;
		public final static int dialog_share = 2130903089;
		public final static int dialog_wholesale_info = 2130903090;
		public final static int ebpay_activity_bind_sms = 2130903091;
		public final static int ebpay_activity_order_home = 2130903092;
		public final static int ebpay_activity_pay_result = 2130903093;
		public final static int ebpay_activity_welcome = 2130903094;
		public final static int ebpay_layout_abc_sms = 2130903095;
		public final static int ebpay_layout_base_bind = 2130903096;
		public final static int ebpay_layout_bind_card_detail = 2130903097;
		public final static int ebpay_layout_bind_card_no = 2130903098;
		public final static int ebpay_layout_bind_creditcard_detail = 2130903099;
		public final static int ebpay_layout_bond_card_view = 2130903100;
		public final static int ebpay_layout_dialog_image = 2130903101;
		public final static int ebpay_layout_discount_item = 2130903102;
		public final static int ebpay_layout_login = 2130903103;
		public final static int ebpay_layout_pay_result_benefit = 2130903104;
		public final static int ebpay_layout_pc_pass = 2130903105;
		public final static int ebpay_layout_sectips = 2130903106;
		public final static int ebpay_layout_set_pwd = 2130903107;
		public final static int ebpay_layout_setandconfirm_pwd = 2130903108;
		public final static int ebpay_layout_webview = 2130903109;
		public final static int ebpay_list_item_bond_card_select = 2130903110;
		public final static int ebpay_pwdpay_activity = 2130903111;
		public final static int ebpay_pwdpay_payment_select = 2130903112;
		public final static int ebpay_pwdpay_payment_select_item = 2130903113;
		public final static int ebpay_select_balance_dialog = 2130903114;
		public final static int ebpay_view_title_bar = 2130903115;
		/**
		 * Position 76, so 2130903040 + 76 = 2130903116. The seven fragment_ layouts follow one
		 * another up to 2130903123.
		 */
		public final static int fragment_cart = 2130903116;
		public final static int fragment_comment = 2130903117;
		public final static int fragment_goods = 2130903118;
		public final static int fragment_home = 2130903119;
		public final static int fragment_mine = 2130903120;
		public final static int fragment_order = 2130903121;
		public final static int fragment_pager = 2130903122;
		public final static int fragment_supplier_info = 2130903123;
		/**
		 * Position 84, so 2130903040 + 84 = 2130903124. The item_ layouts continue by one each
		 * through item_listview_submission at 2130903147.
		 */
		public final static int item_gridview_home = 2130903124;
		public final static int item_listview_address = 2130903125;
		public final static int item_listview_cart = 2130903126;
		public final static int item_listview_cart_sub = 2130903127;
		public final static int item_listview_comment = 2130903128;
		public final static int item_listview_coupon = 2130903129;
		public final static int item_listview_goods_cart = 2130903130;
		public final static int item_listview_goods_left_child = 2130903131;
		public final static int item_listview_goods_left_parent = 2130903132;
		public final static int item_listview_goods_right = 2130903133;
		public final static int item_listview_goods_right_new = 2130903134;
		public final static int item_listview_home = 2130903135;
		public final static int item_listview_home_first = 2130903136;
		public final static int item_listview_location = 2130903137;
		public final static int item_listview_location_last = 2130903138;
		public final static int item_listview_map = 2130903139;
		public final static int item_listview_order = 2130903140;
		public final static int item_listview_order_detail = 2130903141;
		public final static int item_listview_popwin = 2130903142;
		public final static int item_listview_search_goods = 2130903143;
		public final static int item_listview_select_address = 2130903144;
		public final static int item_listview_settlement = 2130903145;
		public final static int item_listview_settlement_first = 2130903146;
		public final static int item_listview_submission = 2130903147;
		public final static int leftpop = 2130903148;
		public final static int messenger_button_send_blue_large = 2130903149;
		public final static int messenger_button_send_blue_round = 2130903150;
		public final static int messenger_button_send_blue_small = 2130903151;
		public final static int messenger_button_send_white_large = 2130903152;
		public final static int messenger_button_send_white_round = 2130903153;
		public final static int messenger_button_send_white_small = 2130903154;
		/**
		 * Position 115, so 2130903040 + 115 = 2130903155. The four pingpp_ layouts run to
		 * 2130903158.
		 */
		public final static int pingpp_activity_pay = 2130903155;
		public final static int pingpp_activity_pay_failed = 2130903156;
		public final static int pingpp_activity_pay_successed = 2130903157;
		public final static int pingpp_bill_item = 2130903158;
		public final static int popup = 2130903159;
		public final static int popwin_supplier_list = 2130903160;
		public final static int pull_to_refresh_header_horizontal = 2130903161;
		public final static int pull_to_refresh_header_vertical = 2130903162;
		public final static int rightpop = 2130903163;
		public final static int shake_umeng_socialize_scrshot_snapshot = 2130903164;
		public final static int shake_umeng_socialize_share_dlg = 2130903165;
		public final static int umeng_bak_at_list = 2130903166;
		public final static int umeng_bak_at_list_item = 2130903167;
		public final static int umeng_bak_platform_item_simple = 2130903168;
		public final static int umeng_bak_platform_selector_dialog = 2130903169;
		public final static int umeng_socialize_actionbar = 2130903170;
		public final static int umeng_socialize_at_item = 2130903171;
		public final static int umeng_socialize_at_overlay = 2130903172;
		public final static int umeng_socialize_at_view = 2130903173;
		public final static int umeng_socialize_base_alert_dialog = 2130903174;
		public final static int umeng_socialize_base_alert_dialog_button = 2130903175;
		public final static int umeng_socialize_bind_select_dialog = 2130903176;
		public final static int umeng_socialize_comment_content = 2130903177;
		public final static int umeng_socialize_comment_detail = 2130903178;
		public final static int umeng_socialize_comment_detail_nomap = 2130903179;
		public final static int umeng_socialize_comment_item = 2130903180;
		public final static int umeng_socialize_comment_more = 2130903181;
		public final static int umeng_socialize_comment_view = 2130903182;
		public final static int umeng_socialize_composer_header = 2130903183;
		public final static int umeng_socialize_facebook_login_activity_layout = 2130903184;
		public final static int umeng_socialize_failed_load_page = 2130903185;
		public final static int umeng_socialize_full_alert_dialog = 2130903186;
		public final static int umeng_socialize_full_alert_dialog_item = 2130903187;
		public final static int umeng_socialize_full_curtain = 2130903188;
		public final static int umeng_socialize_oauth_dialog = 2130903189;
		public final static int umeng_socialize_post_comment = 2130903190;
		public final static int umeng_socialize_post_comment_platform = 2130903191;
		public final static int umeng_socialize_post_share = 2130903192;
		public final static int umeng_socialize_pull_to_refresh_header = 2130903193;
		public final static int umeng_socialize_shareboard_item = 2130903194;
		public final static int umeng_socialize_simple_spinner_item = 2130903195;
		public final static int umeng_socialize_titile_bar = 2130903196;
		public final static int umeng_socialize_titile_bar_comment = 2130903197;
		public final static int umeng_socialize_ucenter = 2130903198;
		public final static int umeng_socialize_ucenter_platform_item = 2130903199;
		public final static int wallet_base_action_bar = 2130903200;
		public final static int wallet_base_dialog_notitle = 2130903201;
		public final static int wallet_base_dialog_tip = 2130903202;
		public final static int wallet_base_layout_dialog_base = 2130903203;
		public final static int wallet_base_layout_loading_dialog = 2130903204;
		public final static int wallet_base_menu_item_view = 2130903205;
		public final static int wallet_base_one_key_pay = 2130903206;
		public final static int wallet_base_one_key_tip_layout = 2130903207;
		public final static int wallet_base_plugin = 2130903208;
		public final static int wallet_base_pluginl_detail = 2130903209;
		public final static int wallet_base_toast = 2130903210;
		public final static int wallet_base_update_layout_dialog_base = 2130903211;
		/**
		 * The last entry at position 172, so 2130903040 + 172 = 2130903212.
		 */
		public final static int wallet_base_view_six_pwd = 2130903212;
	}

	/**
	 * Holds a single entry. Its value 2131492864 is the largest in every holder, yet still below
	 * Integer.MAX_VALUE (2147483647), so the int literal needs no long suffix.
	 */
	public final static class MenuIds {
		public final static int main = 2131492864;
	}

	/**
	 * Holds a single entry, 2131034112. Nothing in another holder shares its name.
	 */
	public final static class RawIds {
		public final static int shake_sound = 2131034112;
	}

	/**
	 * Names are sorted, values scattered. app_name, action_settings, hello_world and tele_num hold
	 * the consecutive values 2131165595 to 2131165598, in that order. Many names also appear in
	 * ViewIds with different values, for example ebpay_cvv2_tip, which is 2131165405 here and
	 * 2131100002 there.
	 */
	public final static class StringIds {
		/**
		 * Distinct from ViewIds.action_settings (2131100486). A string lookup given the view id
		 * compiles but asks for a different number.
		 */
		public final static int action_settings = 2131165596;
		public final static int app_name = 2131165595;
		public final static int bd_wallet_back = 2131165561;
		public final static int bd_wallet_balance_setting_rightnow = 2131165564;
		public final static int bd_wallet_check_balance = 2131165565;
		public final static int bd_wallet_credit = 2131165345;
		public final static int bd_wallet_debit = 2131165346;
		public final static int bd_wallet_disabled = 2131165319;
		public final static int bd_wallet_downloading = 2131165578;
		public final static int bd_wallet_enabled = 2131165318;
		public final static int bd_wallet_fail_tips = 2131165583;
		public final static int bd_wallet_forget_phone_pwd = 2131165322;
		public final static int bd_wallet_get_pwd_info_error = 2131165316;
		public final static int bd_wallet_install = 2131165577;
		public final static int bd_wallet_install_complete = 2131165579;
		public final static int bd_wallet_load_complete_tips = 2131165580;
		public final static int bd_wallet_load_error = 2131165544;
		public final static int bd_wallet_load_fail = 2131165317;
		public final static int bd_wallet_load_fail_tips = 2131165581;
		public final static int bd_wallet_login_now = 2131165546;
		public final static int bd_wallet_modify_card_no = 2131165342;
		public final static int bd_wallet_modify_phone_pwd = 2131165321;
		public final static int bd_wallet_money_transfer = 2131165539;
		public final static int bd_wallet_next_update_tips = 2131165585;
		public final static int bd_wallet_no_more = 2131165545;
		public final static int bd_wallet_no_record = 2131165560;
		public final static int bd_wallet_non_update_home_index_btn = 2131165576;
		public final static int bd_wallet_non_wifi_info = 2131165573;
		public final static int bd_wallet_not_login = 2131165563;
		public final static int bd_wallet_own_parent_banks = 2131165347;
		public final static int bd_wallet_pay_by_order_price = 2131165343;
		public final static int bd_wallet_pay_security = 2131165323;
		public final static int bd_wallet_pay_security_desp_1 = 2131165325;
		public final static int bd_wallet_pay_security_desp_2 = 2131165326;
		public final static int bd_wallet_pay_security_pp = 2131165327;
		public final static int bd_wallet_pay_security_pp_tip = 2131165336;
		public final static int bd_wallet_pay_security_pp_tip1 = 2131165337;
		public final static int bd_wallet_pay_security_prompt_set = 2131165341;
		public final static int bd_wallet_pay_security_protection = 2131165328;
		public final static int bd_wallet_pay_security_protection_install = 2131165331;
		public final static int bd_wallet_pay_security_protection_message_install = 2131165329;
		public final static int bd_wallet_pay_security_protection_message_update = 2131165330;
		public final static int bd_wallet_pay_security_protection_update = 2131165332;
		public final static int bd_wallet_pay_security_services_tip = 2131165335;
		public final static int bd_wallet_pay_security_set_fail = 2131165339;
		public final static int bd_wallet_pay_security_set_pay_pwd_tip = 2131165340;
		public final static int bd_wallet_pay_security_set_success = 2131165338;
		public final static int bd_wallet_pay_security_tip = 2131165333;
		public final static int bd_wallet_pay_security_title = 2131165324;
		public final static int bd_wallet_pay_securtiy_faq = 2131165334;
		public final static int bd_wallet_phone_pwd = 2131165320;
		public final static int bd_wallet_plugin_title = 2131165584;
		public final static int bd_wallet_refresh_loading = 2131165540;
		public final static int bd_wallet_refresh_pull_down = 2131165541;
		public final static int bd_wallet_refresh_release = 2131165542;
		public final static int bd_wallet_refresh_time = 2131165543;
		public final static int bd_wallet_reload = 2131165562;
		public final static int bd_wallet_set_phone_pwd = 2131165344;
		public final static int bd_wallet_sp_name = 2131165549;
		public final static int bd_wallet_sp_no = 2131165548;
		public final static int bd_wallet_trans_no = 2131165547;
		public final static int bd_wallet_trans_time = 2131165551;
		public final static int bd_wallet_trans_type = 2131165550;
		public final static int bd_wallet_update_again_btn = 2131165582;
		public final static int bd_wallet_update_btn = 2131165574;
		public final static int bd_wallet_update_ret_home_index_btn = 2131165575;
		/**
		 * Three similar yuan strings have separate ids: bd_wallet_yuan 2131165520, ebpay_yuan
		 * 2131165442 and ebpay_discount_yuan 2131165443.
		 */
		public final static int bd_wallet_yuan = 2131165520;
		public final static int com_facebook_dialogloginactivity_ok_button = 2131165201;
		public final static int com_facebook_image_download_unknown_error = 2131165197;
		public final static int com_facebook_internet_permission_error_message = 2131165195;
		public final static int com_facebook_internet_permission_error_title = 2131165194;
		public final static int com_facebook_like_button_liked = 2131165185;
		public final static int com_facebook_like_button_not_liked = 2131165184;
		public final static int com_facebook_loading = 2131165193;
		public final static int com_facebook_loginview_cancel_action = 2131165192;
		public final static int com_facebook_loginview_log_in_button = 2131165187;
		public final static int com_facebook_loginview_log_in_button_long = 2131165188;
		public final static int com_facebook_loginview_log_out_action = 2131165191;
		public final static int com_facebook_loginview_log_out_button = 2131165186;
		public final static int com_facebook_loginview_logged_in_as = 2131165189;
		public final static int com_facebook_loginview_logged_in_using_facebook = 2131165190;
		public final static int com_facebook_requesterror_password_changed = 2131165202;
		public final static int com_facebook_requesterror_permissions = 2131165204;
		public final static int com_facebook_requesterror_reconnect = 2131165203;
		public final static int com_facebook_send_button_text = 2131165199;
		public final static int com_facebook_share_button_text = 2131165198;
		public final static int com_facebook_tooltip_default = 2131165196;
		public final static int ebpay_abandon_balance_charge = 2131165435;
		public final static int ebpay_abandon_pay = 2131165423;
		public final static int ebpay_accept = 2131165502;
		public final static int ebpay_account_forget = 2131165489;
		public final static int ebpay_account_login = 2131165484;
		public final static int ebpay_account_login_tips = 2131165485;
		public final static int ebpay_account_reg = 2131165488;
		public final static int ebpay_account_safe = 2131165366;
		public final static int ebpay_account_sec_tips = 2131165487;
		public final static int ebpay_add_bankcard = 2131165525;
		public final static int ebpay_add_debit = 2131165426;
		public final static int ebpay_add_debit_tip = 2131165425;
		public final static int ebpay_bank_belong = 2131165369;
		public final static int ebpay_bank_bind_phone = 2131165378;
		public final static int ebpay_bank_cvv2 = 2131165379;
		public final static int ebpay_bank_phone = 2131165552;
		public final static int ebpay_bd_my_wallet = 2131165494;
		public final static int ebpay_bd_wallet = 2131165493;
		public final static int ebpay_bdwallet_lable = 2131165492;
		public final static int ebpay_calc_payment_loading = 2131165448;
		public final static int ebpay_call_kefu = 2131165422;
		public final static int ebpay_cancel = 2131165500;
		public final static int ebpay_cancel_fill_info = 2131165411;
		public final static int ebpay_cancel_pay = 2131165430;
		public final static int ebpay_card_end_dim = 2131165373;
		public final static int ebpay_card_no = 2131165387;
		public final static int ebpay_card_tip = 2131165370;
		public final static int ebpay_check_pc_pass = 2131165452;
		public final static int ebpay_check_phone = 2131165382;
		public final static int ebpay_check_pwd = 2131165427;
		public final static int ebpay_choose_confirm = 2131165480;
		public final static int ebpay_choose_credit_tip = 2131165364;
		public final static int ebpay_choose_credit_tip2 = 2131165365;
		public final static int ebpay_choose_credit_type = 2131165362;
		public final static int ebpay_choose_debit_type = 2131165363;
		public final static int ebpay_choose_modify_card = 2131165479;
		public final static int ebpay_choose_score_balnace_dialog_btn = 2131165438;
		public final static int ebpay_complete_pass = 2131165569;
		public final static int ebpay_complete_tip = 2131165408;
		public final static int ebpay_confirm = 2131165499;
		public final static int ebpay_confirm_abandon_balance_charge = 2131165434;
		public final static int ebpay_confirm_abandon_pay = 2131165498;
		public final static int ebpay_confirm_exit = 2131165497;
		public final static int ebpay_coupon = 2131165449;
		public final static int ebpay_cvv2_tip = 2131165405;
		public final static int ebpay_cvv2_tip_title = 2131165403;
		public final static int ebpay_date_tip = 2131165406;
		public final static int ebpay_date_tip_title = 2131165404;
		public final static int ebpay_discount_yuan = 2131165443;
		public final static int ebpay_error_cer = 2131165358;
		public final static int ebpay_error_cvv = 2131165354;
		public final static int ebpay_error_date = 2131165352;
		public final static int ebpay_error_id = 2131165356;
		public final static int ebpay_error_name = 2131165355;
		public final static int ebpay_error_phone = 2131165357;
		public final static int ebpay_exit = 2131165501;
		public final static int ebpay_fill_info = 2131165410;
		public final static int ebpay_final_price = 2131165444;
		public final static int ebpay_format_date = 2131165353;
		public final static int ebpay_get_sms_code = 2131165517;
		public final static int ebpay_get_sms_error = 2131165515;
		public final static int ebpay_hint_last4num = 2131165391;
		public final static int ebpay_id_card = 2131165376;
		public final static int ebpay_id_cardholder_id_cardnum = 2131165377;
		public final static int ebpay_img = 2131165531;
		public final static int ebpay_input_mobile_pwd = 2131165559;
		public final static int ebpay_input_pc_pass = 2131165450;
		public final static int ebpay_input_sms_code = 2131165519;
		public final static int ebpay_input_sms_vcode = 2131165421;
		public final static int ebpay_know = 2131165505;
		public final static int ebpay_last_nums = 2131165350;
		public final static int ebpay_loading = 2131165571;
		public final static int ebpay_login = 2131165386;
		public final static int ebpay_mobile_tip = 2131165553;
		public final static int ebpay_modified_pwd = 2131165428;
		public final static int ebpay_modify_success = 2131165412;
		public final static int ebpay_musteasypay_activity = 2131165476;
		public final static int ebpay_musteasypay_other = 2131165478;
		public final static int ebpay_musteasypay_score = 2131165477;
		public final static int ebpay_name = 2131165375;
		public final static int ebpay_no_network = 2131165507;
		public final static int ebpay_no_pwd_complete_tip = 2131165409;
		public final static int ebpay_noactivity_balance = 2131165481;
		public final static int ebpay_noactivity_self = 2131165483;
		public final static int ebpay_noactivity_zhuanzhang = 2131165482;
		public final static int ebpay_nobalance_activity = 2131165466;
		public final static int ebpay_nobalance_balance = 2131165465;
		public final static int ebpay_nobalance_order = 2131165467;
		public final static int ebpay_nobalance_pwd = 2131165463;
		public final static int ebpay_nobalance_score = 2131165468;
		public final static int ebpay_nobalance_sp = 2131165464;
		public final static int ebpay_noeasypay_balance = 2131165475;
		public final static int ebpay_none_passid_tips = 2131165586;
		public final static int ebpay_noscroe_balance = 2131165470;
		public final static int ebpay_noscroe_order = 2131165474;
		public final static int ebpay_noscroe_order0 = 2131165472;
		public final static int ebpay_noscroe_pwd = 2131165469;
		public final static int ebpay_noscroe_self = 2131165473;
		public final static int ebpay_noscroe_zhuanzhang = 2131165471;
		public final static int ebpay_not_exit = 2131165503;
		public final static int ebpay_only_complete_top_left_tip = 2131165402;
		public final static int ebpay_operation_tip = 2131165554;
		public final static int ebpay_operation_tip_baidu_service_phonenum = 2131165555;
		public final static int ebpay_order_confirm = 2131165439;
		public final static int ebpay_order_no = 2131165441;
		public final static int ebpay_overdue_tip = 2131165447;
		public final static int ebpay_pass_locked_tip = 2131165522;
		public final static int ebpay_pass_tips = 2131165587;
		public final static int ebpay_passport_getpass = 2131165572;
		public final static int ebpay_pay_by_sms_code_tip = 2131165399;
		public final static int ebpay_pay_error_huafei = 2131165417;
		public final static int ebpay_pay_error_zhuanzhuang = 2131165418;
		public final static int ebpay_pay_fail = 2131165416;
		public final static int ebpay_pay_next = 2131165536;
		public final static int ebpay_pay_success = 2131165413;
		public final static int ebpay_pay_success_benefit_content = 2131165415;
		public final static int ebpay_pay_success_benefit_title = 2131165414;
		public final static int ebpay_paying = 2131165349;
		public final static int ebpay_paying_2 = 2131165528;
		public final static int ebpay_payresult_huifei = 2131165359;
		public final static int ebpay_payresult_jiaoyi = 2131165361;
		public final static int ebpay_payresult_transfer = 2131165360;
		public final static int ebpay_pc_pass = 2131165451;
		public final static int ebpay_pwd_changed = 2131165396;
		public final static int ebpay_pwd_check_tip = 2131165393;
		public final static int ebpay_pwd_check_tip2 = 2131165394;
		public final static int ebpay_pwd_confim_tip = 2131165395;
		public final static int ebpay_pwd_done = 2131165514;
		public final static int ebpay_pwd_forget = 2131165558;
		public final static int ebpay_pwd_forget_success = 2131165397;
		public final static int ebpay_pwd_set_tip = 2131165392;
		public final static int ebpay_pwdpay_balance_pay = 2131165461;
		public final static int ebpay_pwdpay_balance_pre = 2131165459;
		public final static int ebpay_pwdpay_bankcard = 2131165456;
		public final static int ebpay_pwdpay_continue = 2131165455;
		public final static int ebpay_pwdpay_first_launch_tip = 2131165462;
		public final static int ebpay_pwdpay_payment_pre = 2131165457;
		public final static int ebpay_pwdpay_payment_select = 2131165458;
		public final static int ebpay_pwdpay_score_pre = 2131165460;
		public final static int ebpay_reg = 2131165385;
		public final static int ebpay_resend = 2131165516;
		public final static int ebpay_resolve_error = 2131165508;
		public final static int ebpay_safe_encrypt = 2131165381;
		public final static int ebpay_safe_handle = 2131165495;
		public final static int ebpay_save_tip = 2131165445;
		public final static int ebpay_select_bankcard = 2131165490;
		public final static int ebpay_select_bondcard = 2131165491;
		public final static int ebpay_select_other = 2131165380;
		public final static int ebpay_send_fail = 2131165351;
		public final static int ebpay_send_sms_tips = 2131165486;
		public final static int ebpay_set_pc_pass = 2131165454;
		public final static int ebpay_set_pc_pass_tip = 2131165453;
		public final static int ebpay_set_phone_paycode = 2131165419;
		public final static int ebpay_set_pwd_success = 2131165521;
		public final static int ebpay_setting = 2131165510;
		public final static int ebpay_sms_sent = 2131165518;
		public final static int ebpay_sms_verify = 2131165420;
		public final static int ebpay_sp_name = 2131165440;
		public final static int ebpay_ssl = 2131165509;
		public final static int ebpay_sub_title_find_pwd = 2131165390;
		public final static int ebpay_submit_pay = 2131165506;
		public final static int ebpay_supported_cards = 2131165429;
		public final static int ebpay_tip = 2131165530;
		public final static int ebpay_tip_balance_charge = 2131165436;
		public final static int ebpay_tip_compl = 2131165367;
		public final static int ebpay_tip_complete = 2131165407;
		public final static int ebpay_tip_find_pwd = 2131165368;
		public final static int ebpay_title_complete_info = 2131165389;
		public final static int ebpay_title_find_pwd = 2131165388;
		public final static int ebpay_to_logout = 2131165384;
		public final static int ebpay_to_pay = 2131165446;
		public final static int ebpay_tobe_active_set_pwd_tips = 2131165437;
		public final static int ebpay_true_name = 2131165374;
		public final static int ebpay_update_info_tips = 2131165533;
		public final static int ebpay_update_version_tips = 2131165532;
		public final static int ebpay_use_balance_pay = 2131165432;
		public final static int ebpay_use_balance_pay_debits_only_ext = 2131165433;
		public final static int ebpay_use_new_bankcard = 2131165348;
		public final static int ebpay_use_new_card = 2131165383;
		public final static int ebpay_valid_code_sent = 2131165398;
		public final static int ebpay_valid_code_sent_tips = 2131165400;
		public final static int ebpay_valid_code_sent_tips1 = 2131165401;
		public final static int ebpay_valid_date = 2131165371;
		public final static int ebpay_verify_pass = 2131165570;
		public final static int ebpay_wallet_banlance = 2131165557;
		public final static int ebpay_wallet_banlance_tip = 2131165556;
		public final static int ebpay_wallet_continue_pay = 2131165431;
		public final static int ebpay_year_month = 2131165372;
		public final static int ebpay_yuan = 2131165442;
		public final static int ebpay_zhuanzhuang = 2131165424;
		/**
		 * The share-target strings form runs in the value order showword, no_client, content,
		 * no_content. For flickr that is 2131165205 to 2131165208, and kakao follows at 2131165209
		 * to 2131165212.
		 */
		public final static int flickr_content = 2131165207;
		public final static int flickr_no_client = 2131165206;
		public final static int flickr_no_content = 2131165208;
		public final static int flickr_showword = 2131165205;
		public final static int fp_get_data_fail = 2131165512;
		public final static int fp_img = 2131165511;
		public final static int fp_not_login = 2131165513;
		public final static int fp_pay_cancel = 2131165529;
		public final static int hello_world = 2131165597;
		public final static int kakao_content = 2131165211;
		public final static int kakao_no_client = 2131165210;
		public final static int kakao_no_content = 2131165212;
		public final static int kakao_showword = 2131165209;
		/**
		 * Same pattern: line_showword 2131165216, line_no_client 2131165217, line_content
		 * 2131165218, line_no_content 2131165219. The three laiwang strings fill 2131165213 to
		 * 2131165215 in between.
		 */
		public final static int line_content = 2131165218;
		public final static int line_no_client = 2131165217;
		public final static int line_no_content = 2131165219;
		public final static int line_showword = 2131165216;
		/**
		 * This run has no no_content entry, so it spans three values, 2131165220 to 2131165222.
		 * pocket_ likewise takes 2131165223 to 2131165225.
		 */
		public final static int linkedin_content = 2131165222;
		public final static int linkedin_no_client = 2131165221;
		public final static int linkedin_showword = 2131165220;
		public final static int messenger_send_button_text = 2131165200;
		public final static int pingpp_alipay = 2131165310;
		public final static int pingpp_back_activity_pay = 2131165308;
		public final static int pingpp_bfb = 2131165312;
		public final static int pingpp_continue_buy = 2131165315;
		public final static int pingpp_copyright = 2131165309;
		public final static int pingpp_create_bill = 2131165303;
		public final static int pingpp_label_amount = 2131165305;
		public final static int pingpp_label_bill_name = 2131165304;
		public final static int pingpp_pay_failed = 2131165307;
		public final static int pingpp_prompt_pay_falied = 2131165314;
		public final static int pingpp_title_activity_pay = 2131165300;
		public final static int pingpp_title_activity_pay_failed = 2131165306;
		/**
		 * A separate id from pingpp_title_activity_pay_failed. This name is 2131165301 and the
		 * other is 2131165306, despite the one-letter difference.
		 */
		public final static int pingpp_title_activity_pay_filed = 2131165301;
		public final static int pingpp_title_activity_success = 2131165302;
		public final static int pingpp_upmp = 2131165313;
		public final static int pingpp_wechar = 2131165311;
		public final static int pocket_content = 2131165225;
		public final static int pocket_no_client = 2131165224;
		public final static int pocket_showword = 2131165223;
		public final static int pull_to_refresh_from_bottom_pull_label = 2131165297;
		public final static int pull_to_refresh_from_bottom_refreshing_label = 2131165299;
		public final static int pull_to_refresh_from_bottom_release_label = 2131165298;
		/**
		 * The top-pull labels run pull 2131165226, release 2131165227, refreshing 2131165228, tap
		 * 2131165229. Release therefore sits between pull and refreshing by value. The from_bottom
		 * labels repeat that order at 2131165297 to 2131165299.
		 */
		public final static int pull_to_refresh_pull_label = 2131165226;
		public final static int pull_to_refresh_refreshing_label = 2131165228;
		public final static int pull_to_refresh_release_label = 2131165227;
		public final static int pull_to_refresh_tap_label = 2131165229;
		public final static int tele_num = 2131165598;
		public final static int tumblr_content = 2131165287;
		public final static int tumblr_no_client = 2131165286;
		public final static int tumblr_no_content = 2131165288;
		public final static int tumblr_showword = 2131165285;
		public final static int umeng_example_home_btn_plus = 2131165278;
		public final static int umeng_socialize_back = 2131165233;
		public final static int umeng_socialize_cancel_btn_str = 2131165281;
		public final static int umeng_socialize_comment = 2131165231;
		public final static int umeng_socialize_comment_detail = 2131165232;
		public final static int umeng_socialize_content_hint = 2131165280;
		public final static int umeng_socialize_friends = 2131165235;
		public final static int umeng_socialize_img_des = 2131165283;
		public final static int umeng_socialize_laiwang_default_content = 2131165215;
		public final static int umeng_socialize_login = 2131165246;
		public final static int umeng_socialize_login_qq = 2131165245;
		public final static int umeng_socialize_msg_hor = 2131165241;
		/**
		 * The three time-unit messages rise sec 2131165239, min 2131165240, hor 2131165241. This
		 * is the reverse of their name order.
		 */
		public final static int umeng_socialize_msg_min = 2131165240;
		public final static int umeng_socialize_msg_sec = 2131165239;
		public final static int umeng_socialize_near_At = 2131165234;
		public final static int umeng_socialize_network_break_alert = 2131165230;
		public final static int umeng_socialize_send = 2131165236;
		public final static int umeng_socialize_send_btn_str = 2131165282;
		public final static int umeng_socialize_share = 2131165284;
		public final static int umeng_socialize_share_content = 2131165244;
		public final static int umeng_socialize_text_add_custom_platform = 2131165277;
		public final static int umeng_socialize_text_authorize = 2131165248;
		public final static int umeng_socialize_text_choose_account = 2131165247;
		public final static int umeng_socialize_text_comment_hint = 2131165252;
		public final static int umeng_socialize_text_douban_key = 2131165274;
		public final static int umeng_socialize_text_friend_list = 2131165253;
		public final static int umeng_socialize_text_laiwang_dynamic_key = 2131165214;
		public final static int umeng_socialize_text_laiwang_key = 2131165213;
		public final static int umeng_socialize_text_loading_message = 2131165268;
		public final static int umeng_socialize_text_login_fail = 2131165251;
		public final static int umeng_socialize_text_qq_key = 2131165271;
		public final static int umeng_socialize_text_qq_zone_key = 2131165272;
		public final static int umeng_socialize_text_renren_key = 2131165273;
		public final static int umeng_socialize_text_sina_key = 2131165270;
		public final static int umeng_socialize_text_tencent_key = 2131165269;
		public final static int umeng_socialize_text_tencent_no_connection = 2131165255;
		public final static int umeng_socialize_text_tencent_no_install = 2131165258;
		public final static int umeng_socialize_text_tencent_oauth_login_fail = 2131165256;
		public final static int umeng_socialize_text_tencent_version_no_match = 2131165257;
		public final static int umeng_socialize_text_ucenter = 2131165250;
		public final static int umeng_socialize_text_unauthorize = 2131165249;
		public final static int umeng_socialize_text_visitor = 2131165254;
		public final static int umeng_socialize_text_waitting = 2131165259;
		public final static int umeng_socialize_text_waitting_message = 2131165267;
		public final static int umeng_socialize_text_waitting_qq = 2131165264;
		public final static int umeng_socialize_text_waitting_qzone = 2131165265;
		public final static int umeng_socialize_text_waitting_redirect = 2131165266;
		public final static int umeng_socialize_text_waitting_share = 2131165279;
		public final static int umeng_socialize_text_waitting_weixin = 2131165260;
		public final static int umeng_socialize_text_waitting_weixin_circle = 2131165261;
		public final static int umeng_socialize_text_waitting_yixin = 2131165262;
		public final static int umeng_socialize_text_waitting_yixin_circle = 2131165263;
		public final static int umeng_socialize_text_weixin_circle_key = 2131165276;
		public final static int umeng_socialize_text_weixin_key = 2131165275;
		public final static int umeng_socialize_tip_blacklist = 2131165237;
		public final static int umeng_socialize_tip_loginfailed = 2131165238;
		public final static int umeng_socialize_ucenter_login_title_guide = 2131165242;
		public final static int umeng_socialize_ucenter_login_title_platform = 2131165243;
		public final static int wallet_base_bind_success = 2131165588;
		public final static int wallet_base_charge = 2131165537;
		public final static int wallet_base_help_phone_no = 2131165526;
		public final static int wallet_base_loading = 2131165496;
		public final static int wallet_base_login_fail = 2131165535;
		public final static int wallet_base_mode_credit = 2131165523;
		public final static int wallet_base_mode_debit = 2131165524;
		public final static int wallet_base_next_step = 2131165504;
		public final static int wallet_base_please_login = 2131165534;
		public final static int wallet_base_security_pp_top_banner = 2131165527;
		public final static int wallet_base_set_pwd_tips = 2131165589;
		public final static int wallet_base_wrong_number = 2131165538;
		public final static int wallet_card_num = 2131165567;
		public final static int wallet_plugin_downloading = 2131165592;
		public final static int wallet_plugin_network_style_tips = 2131165593;
		public final static int wallet_plugin_update_content_tips = 2131165594;
		public final static int wallet_plugin_update_tips = 2131165590;
		public final static int wallet_plugin_updateing_tips = 2131165591;
		public final static int wallet_recommend_services = 2131165566;
		public final static int wallet_score_dian = 2131165568;
		/**
		 * Same four-part order as the flickr run: whatsapp_ is 2131165289 to 2131165292, and
		 * ynote_ follows at 2131165293 to 2131165296.
		 */
		public final static int whatsapp_content = 2131165291;
		public final static int whatsapp_no_client = 2131165290;
		public final static int whatsapp_no_content = 2131165292;
		public final static int whatsapp_showword = 2131165289;
		public final static int ynote_content = 2131165295;
		public final static int ynote_no_client = 2131165294;
		public final static int ynote_no_content = 2131165296;
		public final static int ynote_showword = 2131165293;
	}

	/**
	 * Names are sorted by character code, so every name with a leading capital precedes the
	 * lowercase ones, and '_' (95) sorts after uppercase letters. That is why MessengerButtonText
	 * precedes MessengerButton_Blue. Values are not in name order.
	 */
	public final static class StyleIds {
		/**
		 * AppBaseTheme (2131361844) and AppTheme (2131361845) are adjacent. The values right after
		 * them, 2131361846 to 2131361851, go to RatingBarTheme, popwin_anim_style, DialogStyle,
		 * DialogStyleBottom, SlideAnim and fade_animation.
		 */
		public final static int AppBaseTheme = 2131361844;
		public final static int AppTheme = 2131361845;
		public final static int DialogStyle = 2131361848;
		public final static int DialogStyleBottom = 2131361849;
		public final static int Dialog_Fullscreen = 2131361817;
		public final static int EbpayActivityAnim = 2131361833;
		public final static int EbpayActivityAnim2 = 2131361834;
		public final static int EbpayPromptDialog = 2131361840;
		public final static int EbpayThemeActivit = 2131361842;
		public final static int EbpayThemeActivitTranslucent = 2131361836;
		public final static int EbpayThemeActivityBase = 2131361835;
		public final static int EbpayThemeActivityWelcome = 2131361837;
		public final static int EditCommonStyle = 2131361841;
		/**
		 * The base is 2131361799, and six variants follow it: Blue, Blue_Large, Blue_Small, White,
		 * White_Large, White_Small, at 2131361800 to 2131361805. The text styles repeat the same
		 * layout seven higher, from MessengerButtonText at 2131361806 to
		 * MessengerButtonText_White_Small at 2131361812.
		 */
		public final static int MessengerButton = 2131361799;
		public final static int MessengerButtonText = 2131361806;
		public final static int MessengerButtonText_Blue = 2131361807;
		public final static int MessengerButtonText_Blue_Large = 2131361808;
		public final static int MessengerButtonText_Blue_Small = 2131361809;
		public final static int MessengerButtonText_White = 2131361810;
		public final static int MessengerButtonText_White_Large = 2131361811;
		public final static int MessengerButtonText_White_Small = 2131361812;
		public final static int MessengerButton_Blue = 2131361800;
		public final static int MessengerButton_Blue_Large = 2131361801;
		public final static int MessengerButton_Blue_Small = 2131361802;
		public final static int MessengerButton_White = 2131361803;
		public final static int MessengerButton_White_Large = 2131361804;
		public final static int MessengerButton_White_Small = 2131361805;
		public final static int Notitle_Fullscreen = 2131361818;
		public final static int RatingBarTheme = 2131361846;
		public final static int SlideAnim = 2131361850;
		/**
		 * 2131361832 lies above Theme_UMDefault (2131361828) and Theme_UMDialog (2131361827). Of
		 * those two, Theme_UMDialog has the lower value although it sorts after Theme_UMDefault.
		 */
		public final static int Theme = 2131361832;
		public final static int Theme_UMDefault = 2131361828;
		public final static int Theme_UMDialog = 2131361827;
		public final static int bd_wallet_custom_dialog_theme = 2131361839;
		public final static int bd_wallet_plugin_update_progressbar = 2131361843;
		public final static int bd_wallet_title_bar_title = 2131361838;
		public final static int com_facebook_button = 2131361793;
		public final static int com_facebook_button_like = 2131361794;
		public final static int com_facebook_button_send = 2131361797;
		public final static int com_facebook_button_share = 2131361798;
		public final static int com_facebook_loginview_default_style = 2131361795;
		public final static int com_facebook_loginview_silver_style = 2131361796;
		public final static int fade_animation = 2131361851;
		public final static int lan_DialogWindowAnim = 2131361814;
		public final static int notitleDialog = 2131361816;
		public final static int popwin_anim_style = 2131361847;
		public final static int scrshot_dlg_style = 2131361813;
		public final static int snapshotDialogWindowAnim = 2131361815;
		/**
		 * 2131361792, the lowest style value, sorts near the end by name because its first letter
		 * is lowercase.
		 */
		public final static int tooltip_bubble_text = 2131361792;
		public final static int umeng_socialize_action_bar_item_im = 2131361820;
		public final static int umeng_socialize_action_bar_item_tv = 2131361821;
		public final static int umeng_socialize_action_bar_itemlayout = 2131361819;
		public final static int umeng_socialize_dialog_anim_fade = 2131361825;
		public final static int umeng_socialize_dialog_animations = 2131361824;
		public final static int umeng_socialize_divider = 2131361829;
		public final static int umeng_socialize_edit_padding = 2131361831;
		public final static int umeng_socialize_list_item = 2131361830;
		public final static int umeng_socialize_popup_dialog = 2131361823;
		public final static int umeng_socialize_popup_dialog_anim = 2131361822;
		public final static int umeng_socialize_shareboard_animation = 2131361826;
	}

	/**
	 * Each int[] lists a contiguous run of AttrIds values in ascending order. Each companion
	 * constant, named array_attribute, is that attribute's index in the array. The seven arrays
	 * together cover all 39 AttrIds values once each. The index constants are inlined at compile
	 * time, but the arrays are built only when this class initialises. Final fixes each array
	 * reference, not its elements, so the indices hold only while the element order stays as
	 * written.
	 */
	public final static class StyleableIds {
		/**
		 * Nineteen values from 2130771980 to 2130771998, each one above the last. Element k is
		 * therefore 2130771980 + k, and an attribute's index is its AttrIds value minus
		 * 2130771980.
		 */
		public final static int[] PullToRefresh = {
			2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 
			2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 
			2130771996, 2130771997, 2130771998
		};

		/**
		 * 2130771996 - 2130771980 = 16, so element 16 of PullToRefresh is
		 * AttrIds.ptrAdapterViewBackground.
		 */
		public final static int PullToRefresh_ptrAdapterViewBackground = 16;

		/**
		 * AttrIds.ptrAnimationStyle is 2130771992, and 2130771992 - 2130771980 = 12.
		 */
		public final static int PullToRefresh_ptrAnimationStyle = 12;

		/**
		 * 2130771986 - 2130771980 = 6, the slot of AttrIds.ptrDrawable.
		 */
		public final static int PullToRefresh_ptrDrawable = 6;

		/**
		 * 2130771998 - 2130771980 = 18, the last slot. The array length is 18 + 1 = 19.
		 */
		public final static int PullToRefresh_ptrDrawableBottom = 18;

		/**
		 * 2130771988 - 2130771980 = 8. Start and end sit at 7 and 8, while top and bottom sit at
		 * 17 and 18.
		 */
		public final static int PullToRefresh_ptrDrawableEnd = 8;

		/**
		 * 2130771987 - 2130771980 = 7, one below ptrDrawableEnd.
		 */
		public final static int PullToRefresh_ptrDrawableStart = 7;

		/**
		 * 2130771997 - 2130771980 = 17, just before ptrDrawableBottom at 18.
		 */
		public final static int PullToRefresh_ptrDrawableTop = 17;

		/**
		 * 2130771981 - 2130771980 = 1, the first slot after the refreshable view background.
		 */
		public final static int PullToRefresh_ptrHeaderBackground = 1;

		/**
		 * 2130771983 - 2130771980 = 3. The header text color takes 2, one slot below.
		 */
		public final static int PullToRefresh_ptrHeaderSubTextColor = 3;

		/**
		 * 2130771990 - 2130771980 = 10. The sub-header text appearance follows at 11.
		 */
		public final static int PullToRefresh_ptrHeaderTextAppearance = 10;

		/**
		 * 2130771982 - 2130771980 = 2.
		 */
		public final static int PullToRefresh_ptrHeaderTextColor = 2;

		/**
		 * 2130771994 - 2130771980 = 14.
		 */
		public final static int PullToRefresh_ptrListViewExtrasEnabled = 14;

		/**
		 * 2130771984 - 2130771980 = 4, so PullToRefresh[4] holds AttrIds.ptrMode.
		 */
		public final static int PullToRefresh_ptrMode = 4;

		/**
		 * 2130771989 - 2130771980 = 9.
		 */
		public final static int PullToRefresh_ptrOverScroll = 9;

		/**
		 * 2130771980 - 2130771980 = 0. This attribute's value is the base the other ptr indices
		 * are measured from.
		 */
		public final static int PullToRefresh_ptrRefreshableViewBackground = 0;

		/**
		 * 2130771995 - 2130771980 = 15.
		 */
		public final static int PullToRefresh_ptrRotateDrawableWhilePulling = 15;

		/**
		 * 2130771993 - 2130771980 = 13.
		 */
		public final static int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;

		/**
		 * 2130771985 - 2130771980 = 5.
		 */
		public final static int PullToRefresh_ptrShowIndicator = 5;

		/**
		 * 2130771991 - 2130771980 = 11, the last of the header-related slots from 1 to 11 that are
		 * not drawables.
		 */
		public final static int PullToRefresh_ptrSubHeaderTextAppearance = 11;

		/**
		 * Two values, 2130771999 for roundWidth and 2130772000 for roundHeight, kept in ascending
		 * order, which puts width first.
		 */
		public final static int[] RoundAngleImageView = {
			2130771999, 2130772000
		};

		/**
		 * Element 1 is 2130772000, which is AttrIds.roundHeight.
		 */
		public final static int RoundAngleImageView_roundHeight = 1;

		/**
		 * Element 0 is 2130771999, which is AttrIds.roundWidth.
		 */
		public final static int RoundAngleImageView_roundWidth = 0;

		/**
		 * Three consecutive values, 2130772004 to 2130772006, so an attribute's index is its value
		 * minus 2130772004.
		 */
		public final static int[] SeekBarHint = {
			2130772004, 2130772005, 2130772006
		};

		/**
		 * 2130772006 - 2130772004 = 2, the slot of AttrIds.popupStyle.
		 */
		public final static int SeekBarHint_popupStyle = 2;

		/**
		 * 2130772004 - 2130772004 = 0, the slot of AttrIds.popupWidth.
		 */
		public final static int SeekBarHint_popupWidth = 0;

		/**
		 * 2130772005 - 2130772004 = 1, the slot of AttrIds.yOffset.
		 */
		public final static int SeekBarHint_yOffset = 1;

		/**
		 * Three consecutive values, 2130772001 to 2130772003, so an attribute's index is its value
		 * minus 2130772001.
		 */
		public final static int[] TagFlowLayout = {
			2130772001, 2130772002, 2130772003
		};

		/**
		 * 2130772001 - 2130772001 = 0, the slot of AttrIds.auto_select_effect.
		 */
		public final static int TagFlowLayout_auto_select_effect = 0;

		/**
		 * 2130772003 - 2130772001 = 2, the slot of AttrIds.gravity.
		 */
		public final static int TagFlowLayout_gravity = 2;

		/**
		 * 2130772002 - 2130772001 = 1, the slot of AttrIds.max_select.
		 */
		public final static int TagFlowLayout_max_select = 1;

		/**
		 * Six consecutive values, 2130771974 to 2130771979, so an attribute's index is its value
		 * minus 2130771974.
		 */
		public final static int[] com_facebook_like_view = {
			2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979
		};

		/**
		 * 2130771978 - 2130771974 = 4.
		 */
		public final static int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;

		/**
		 * 2130771974 - 2130771974 = 0, the first element.
		 */
		public final static int com_facebook_like_view_com_facebook_foreground_color = 0;

		/**
		 * 2130771979 - 2130771974 = 5, the last element of this six-element array.
		 */
		public final static int com_facebook_like_view_com_facebook_horizontal_alignment = 5;

		/**
		 * 2130771975 - 2130771974 = 1.
		 */
		public final static int com_facebook_like_view_com_facebook_object_id = 1;

		/**
		 * 2130771976 - 2130771974 = 2.
		 */
		public final static int com_facebook_like_view_com_facebook_object_type = 2;

		/**
		 * 2130771977 - 2130771974 = 3.
		 */
		public final static int com_facebook_like_view_com_facebook_style = 3;

		/**
		 * Four consecutive values, 2130771968 to 2130771971, starting from the lowest attribute
		 * value in AttrIds.
		 */
		public final static int[] com_facebook_login_view = {
			2130771968, 2130771969, 2130771970, 2130771971
		};

		/**
		 * 2130771968 - 2130771968 = 0.
		 */
		public final static int com_facebook_login_view_com_facebook_confirm_logout = 0;

		/**
		 * 2130771969 - 2130771968 = 1.
		 */
		public final static int com_facebook_login_view_com_facebook_login_text = 1;

		/**
		 * 2130771970 - 2130771968 = 2.
		 */
		public final static int com_facebook_login_view_com_facebook_logout_text = 2;

		/**
		 * 2130771971 - 2130771968 = 3, the last element.
		 */
		public final static int com_facebook_login_view_com_facebook_tooltip_mode = 3;

		/**
		 * Two values, 2130771972 and 2130771973. Ascending order puts preset_size before
		 * is_cropped, the reverse of name order.
		 */
		public final static int[] com_facebook_profile_picture_view = {
			2130771972, 2130771973
		};

		/**
		 * Element 1 is 2130771973, which is AttrIds.com_facebook_is_cropped.
		 */
		public final static int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;

		/**
		 * Element 0 is 2130771972, which is AttrIds.com_facebook_preset_size.
		 */
		public final static int com_facebook_profile_picture_view_com_facebook_preset_size = 0;
	}
}
