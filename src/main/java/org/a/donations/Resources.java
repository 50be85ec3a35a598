/*
 * Holds the integer resource identifiers that DonationFragment hands to Android calls, grouped by
 * resource kind in nested classes. View IDs go to findViewById, a layout goes to inflate, and
 * strings go to getString and the dialog builder. Every member is a static final int. Most are
 * initialized where declared; the rest are blank finals assigned in a static block of their class.
 * Each value has to equal the identifier the packaged app resources use for that item, or lookups
 * resolve to another item or to nothing.
 */
package org.a.donations;

/**
 * Only nested static classes hang off this class, so callers reach every value through qualified
 * names such as Resources.IdRes.buttonPanel.
 */
public final class Resources {
	/**
	 * The view IDs for the Resources
	 */
	public static final class IdRes {
		/**
		 * A field initialized with a literal, like this one, is a constant variable: javac copies
		 * its value into each class that reads it. Changing it here therefore has no effect on
		 * those classes until they are recompiled.
		 */
		public static final int action0 = 2131230727;
		public static final int action_bar = 2131230728;
		public static final int action_bar_activity_content = 2131230729;
		public static final int action_bar_container = 2131230730;
		public static final int action_bar_root = 2131230731;
		public static final int action_bar_spinner = 2131230732;
		public static final int action_bar_subtitle = 2131230733;
		public static final int action_bar_title = 2131230734;
		public static final int action_container = 2131230735;
		public static final int action_context_bar = 2131230736;
		public static final int action_divider = 2131230737;
		public static final int action_image = 2131230738;
		public static final int action_menu_divider = 2131230739;
		public static final int action_menu_presenter = 2131230740;
		public static final int action_mode_bar = 2131230741;
		public static final int action_mode_bar_stub = 2131230742;
		public static final int action_mode_close_button = 2131230743;
		public static final int action_text = 2131230744;
		public static final int actions = 2131230745;
		public static final int activity_chooser_view_content = 2131230746;
		public static final int add = 2131230747;
		public static final int alertTitle = 2131230748;
		public static final int async = 2131230750;
		public static final int blocking = 2131230754;
		/**
		 * This and the other IdRes fields without an initializer are blank finals; the compiler
		 * demands exactly one assignment in the static block below. Readers in other classes load
		 * the value from IdRes at run time, which runs that block first.
		 */
		public static final int bugtrackerButton;
		/**
		 * With Google billing enabled, DonationFragment looks this up in the activity after
		 * inflating the stub and adds the product buttons to it. If no view carries this ID,
		 * findViewById returns null and the first addView throws NullPointerException.
		 */
		public static final int buttonPanel;
		public static final int cancelButton;
		public static final int cancel_action = 2131230759;
		public static final int checkbox = 2131230761;
		public static final int chronometer = 2131230762;
		public static final int contentPanel = 2131230764;
		public static final int custom = 2131230765;
		public static final int customPanel = 2131230766;
		public static final int decor_content_parent = 2131230767;
		public static final int default_activity_button = 2131230768;
		public static final int donateButton;
		public static final int donateThroughPlay = 2131230773;
		public static final int donations__google = 2131230774;
		/**
		 * Passed to findViewById and cast to ViewStub before inflate(); a view with this ID that
		 * is not a ViewStub makes the cast throw ClassCastException.
		 */
		public static final int donations__google_stub;
		public static final int edit_query = 2131230776;
		public static final int end_padder = 2131230778;
		public static final int expand_activities_button = 2131230779;
		public static final int expanded_menu = 2131230780;
		public static final int feedBackText;
		public static final int feedbackPanel;
		public static final int forever = 2131230783;
		public static final int holder;
		public static final int home = 2131230788;
		public static final int icon = 2131230790;
		public static final int icon_group = 2131230791;
		public static final int image = 2131230793;
		public static final int info = 2131230794;
		public static final int instructionsTop = 2131230795;
		public static final int italic = 2131230797;
		public static final int learnMore;
		public static final int line1 = 2131230800;
		public static final int line3 = 2131230801;
		public static final int listMode = 2131230802;
		public static final int list_item = 2131230803;
		public static final int media_actions = 2131230804;
		public static final int message = 2131230805;
		public static final int multiply = 2131230807;
		public static final int none = 2131230809;
		public static final int normal = 2131230810;
		public static final int note = 2131230811;
		public static final int notification_background = 2131230812;
		public static final int notification_main_column = 2131230813;
		public static final int notification_main_column_container = 2131230814;
		public static final int parentPanel = 2131230817;
		/**
		 * Must name a TextView, which DonationFragment casts and fills with the price example or a
		 * fallback message from the inventory callback.
		 */
		public static final int priceSampleText;
		public static final int progress_circular = 2131230820;
		public static final int progress_horizontal = 2131230821;
		public static final int radio = 2131230822;
		public static final int rateButton;
		public static final int retryButton;
		public static final int right_icon = 2131230827;
		public static final int right_side = 2131230828;
		public static final int screen = 2131230829;
		public static final int scrollIndicatorDown = 2131230830;
		public static final int scrollIndicatorUp = 2131230831;
		public static final int scrollView = 2131230832;
		public static final int search_badge = 2131230833;
		public static final int search_bar = 2131230834;
		public static final int search_button = 2131230835;
		public static final int search_close_btn = 2131230836;
		public static final int search_edit_frame = 2131230837;
		public static final int search_go_btn = 2131230838;
		public static final int search_mag_icon = 2131230839;
		public static final int search_plate = 2131230840;
		public static final int search_src_text = 2131230841;
		public static final int search_voice_btn = 2131230842;
		public static final int select_dialog_listview = 2131230843;
		public static final int shortcut = 2131230844;
		public static final int showAdButton;
		public static final int spacer = 2131230849;
		public static final int split_action_bar = 2131230850;
		public static final int src_atop = 2131230853;
		public static final int src_in = 2131230854;
		public static final int src_over = 2131230855;
		public static final int status_bar_latest_event_content = 2131230859;
		public static final int submenuarrow = 2131230861;
		public static final int submit_area = 2131230862;
		public static final int tabMode = 2131230863;
		public static final int text = 2131230864;
		public static final int text2 = 2131230865;
		public static final int textSpacerNoButtons = 2131230866;
		public static final int textSpacerNoTitle = 2131230867;
		public static final int time = 2131230869;
		public static final int title = 2131230870;
		public static final int titleDividerNoCustom = 2131230871;
		public static final int title_template = 2131230872;
		public static final int topPanel = 2131230874;
		public static final int uniform = 2131230875;
		public static final int up = 2131230876;
		public static final int webView;
		public static final int websiteButton;
		public static final int wrap_content = 2131230883;

		static {
			// No assignment here reads another field, so their order within the block does not
			// change any value.
			bugtrackerButton = 2131230756;
			// The container for product buttons, used in onActivityCreated, onActivityResult and
			// the inventory callback.
			buttonPanel = 2131230757;
			cancelButton = 2131230758;
			donateButton = 2131230772;
			// Only looked up when DonationFragment runs with Google billing enabled.
			donations__google_stub = 2131230775;
			feedBackText = 2131230781;
			feedbackPanel = 2131230782;
			holder = 2131230787;
			learnMore = 2131230798;
			// Located before IAB setup so the inventory callback can write the price text into it.
			priceSampleText = 2131230819;
			rateButton = 2131230823;
			retryButton = 2131230825;
			showAdButton = 2131230845;
			webView = 2131230879;
			websiteButton = 2131230880;
		}
	}
	
	/**
	 * The array IDs for the Resources
	 */
	public static final class ArrayRes {
		/**
		 * ArrayRes holds this one field; it has no initializer on its declaration, so its value
		 * comes from the static block below.
		 */
		public static final int donation_google_catalog_values;

		static {
			// Assigned once, on first use of ArrayRes; because it is set here, the field is not a
			// compile-time constant.
			donation_google_catalog_values = 2130837504;
		}
	}
	
	/**
	 * The layout IDs for the Resources
	 */
	public static final class LayoutRes {
		public static final int abc_action_bar_title_item = 2131361792;
		public static final int abc_action_bar_up_container = 2131361793;
		public static final int abc_action_bar_view_list_nav_layout = 2131361794;
		public static final int abc_action_menu_item_layout = 2131361795;
		public static final int abc_action_menu_layout = 2131361796;
		public static final int abc_action_mode_bar = 2131361797;
		public static final int abc_action_mode_close_item_material = 2131361798;
		public static final int abc_activity_chooser_view = 2131361799;
		public static final int abc_activity_chooser_view_list_item = 2131361800;
		public static final int abc_alert_dialog_button_bar_material = 2131361801;
		public static final int abc_alert_dialog_material = 2131361802;
		public static final int abc_alert_dialog_title_material = 2131361803;
		public static final int abc_dialog_title_material = 2131361804;
		public static final int abc_expanded_menu_layout = 2131361805;
		public static final int abc_list_menu_item_checkbox = 2131361806;
		public static final int abc_list_menu_item_icon = 2131361807;
		public static final int abc_list_menu_item_layout = 2131361808;
		public static final int abc_list_menu_item_radio = 2131361809;
		public static final int abc_popup_menu_header_item_layout = 2131361810;
		public static final int abc_popup_menu_item_layout = 2131361811;
		public static final int abc_screen_content_include = 2131361812;
		public static final int abc_screen_simple = 2131361813;
		public static final int abc_screen_simple_overlay_action_mode = 2131361814;
		public static final int abc_screen_toolbar = 2131361815;
		public static final int abc_search_dropdown_item_icons_2line = 2131361816;
		public static final int abc_search_view = 2131361817;
		public static final int abc_select_dialog_material = 2131361818;
		public static final int activity_ad_or_donate;
		public static final int activity_web;
		/**
		 * DonationFragment.onCreateView inflates this without attaching it. The fragment later
		 * searches the activity for the Google stub and the price text, so both must be in the
		 * view tree by then, from this layout or the host's.
		 */
		public static final int donations__fragment;
		/**
		 * Declared inline, unlike donations__fragment just above, so its value is copied into any
		 * class compiled against it.
		 */
		public static final int donations__fragment_google = 2131361823;
		public static final int fragment_choose;
		public static final int notification_action = 2131361825;
		public static final int notification_action_tombstone = 2131361826;
		public static final int notification_media_action = 2131361827;
		public static final int notification_media_cancel_action = 2131361828;
		public static final int notification_template_big_media = 2131361829;
		public static final int notification_template_big_media_custom = 2131361830;
		public static final int notification_template_big_media_narrow = 2131361831;
		public static final int notification_template_big_media_narrow_custom = 2131361832;
		public static final int notification_template_custom_big = 2131361833;
		public static final int notification_template_icon_group = 2131361834;
		public static final int notification_template_lines_media = 2131361835;
		public static final int notification_template_media = 2131361836;
		public static final int notification_template_media_custom = 2131361837;
		public static final int notification_template_part_chronometer = 2131361838;
		public static final int notification_template_part_time = 2131361839;
		public static final int select_dialog_item_material = 2131361840;
		public static final int select_dialog_multichoice_material = 2131361841;
		public static final int select_dialog_singlechoice_material = 2131361842;
		public static final int support_simple_spinner_dropdown_item = 2131361843;
		public static final int tooltip = 2131361844;

		static {
			activity_ad_or_donate = 2131361819;
			activity_web = 2131361821;
			// The value onCreateView passes to inflate; one that names no layout makes inflation
			// throw android.content.res.Resources.NotFoundException.
			donations__fragment = 2131361822;
			fragment_choose = 2131361824;
		}
	}
	
	/**
	 * The string IDs for the Resources
	 */
	public static final class StringRes {
		public static final int abc_action_bar_home_description = 2131492864;
		public static final int abc_action_bar_home_description_format = 2131492865;
		public static final int abc_action_bar_home_subtitle_description_format = 2131492866;
		public static final int abc_action_bar_up_description = 2131492867;
		public static final int abc_action_menu_overflow_description = 2131492868;
		public static final int abc_action_mode_done = 2131492869;
		public static final int abc_activity_chooser_view_see_all = 2131492870;
		public static final int abc_activitychooserview_choose_application = 2131492871;
		public static final int abc_capital_off = 2131492872;
		public static final int abc_capital_on = 2131492873;
		public static final int abc_font_family_body_1_material = 2131492874;
		public static final int abc_font_family_body_2_material = 2131492875;
		public static final int abc_font_family_button_material = 2131492876;
		public static final int abc_font_family_caption_material = 2131492877;
		public static final int abc_font_family_display_1_material = 2131492878;
		public static final int abc_font_family_display_2_material = 2131492879;
		public static final int abc_font_family_display_3_material = 2131492880;
		public static final int abc_font_family_display_4_material = 2131492881;
		public static final int abc_font_family_headline_material = 2131492882;
		public static final int abc_font_family_menu_material = 2131492883;
		public static final int abc_font_family_subhead_material = 2131492884;
		public static final int abc_font_family_title_material = 2131492885;
		public static final int abc_search_hint = 2131492886;
		public static final int abc_searchview_description_clear = 2131492887;
		public static final int abc_searchview_description_query = 2131492888;
		public static final int abc_searchview_description_search = 2131492889;
		public static final int abc_searchview_description_submit = 2131492890;
		public static final int abc_searchview_description_voice = 2131492891;
		public static final int abc_shareactionprovider_share_with = 2131492892;
		public static final int abc_shareactionprovider_share_with_application = 2131492893;
		public static final int abc_toolbar_collapse_description = 2131492894;
		public static final int common_google_play_services_unknown_issue = 2131492896;
		public static final int donations__alert_dialog_no_browser = 2131492897;
		public static final int donations__alert_dialog_title = 2131492898;
		/**
		 * Label for the neutral button of every dialog that showDialog builds.
		 */
		public static final int donations__button_close;
		public static final int donations__description = 2131492900;
		public static final int donations__google_android_market = 2131492901;
		public static final int donations__google_android_market_description = 2131492902;
		public static final int donations__google_android_market_donate_button = 2131492903;
		/**
		 * Message of the alert shown when IabHelper setup reports failure; DonationFragment
		 * resolves it with getString before building the dialog.
		 */
		public static final int donations__google_android_market_not_supported;
		/**
		 * Title of that same alert, passed to setTitle as a resource ID rather than as text.
		 */
		public static final int donations__google_android_market_not_supported_title;
		public static final int donations__google_android_market_text = 2131492906;
		/**
		 * Message of the thank-you dialog, shown right after a successful purchase without waiting
		 * for consumption.
		 */
		public static final int donations__thanks_dialog;
		public static final int donations__thanks_dialog_title;
		public static final int s1 = 2131492910;
		public static final int s2 = 2131492911;
		public static final int s3 = 2131492912;
		public static final int s4 = 2131492913;
		public static final int s5 = 2131492914;
		public static final int s6 = 2131492915;
		public static final int s7 = 2131492916;
		public static final int search_menu_title = 2131492917;
		public static final int status_bar_notification_info_overflow = 2131492918;
		public static final int title_activity_ad_or_donate = 2131492919;
		public static final int title_activity_web = 2131492920;
		public static final int txt_learnmore = 2131492921;
		public static final int webview_instructions = 2131492922;

		static {
			// Passed to setNeutralButton, which accepts a string resource ID as well as text.
			donations__button_close = 2131492899;
			// Resolved with getString only on the setup-failure path; a value naming no string
			// throws there instead of showing the alert.
			donations__google_android_market_not_supported = 2131492904;
			donations__google_android_market_not_supported_title = 2131492905;
			// getString resolves this inside the purchase callback, so the fragment has to be
			// attached to an activity at that moment.
			donations__thanks_dialog = 2131492907;
			// Used with the message above as the title of the thank-you dialog.
			donations__thanks_dialog_title = 2131492908;
		}
	}
}
