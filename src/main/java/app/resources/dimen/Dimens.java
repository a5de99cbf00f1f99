/*
 * Declares named int constants grouped by name prefix (abc_, design_, mtrl_, notification_,
 * tooltip_ and others), each holding a distinct number, so callers can refer to a value by name
 * instead of writing the raw number. The values rise strictly in declaration order, which also
 * means no two fields share a value. Most fields are set by a constant initializer, which makes
 * them compile-time constants that the Java compiler copies into every class that reads them.
 * Twenty fields are instead assigned inside their own static block, so reads of those go through
 * the field at run time.
 */
package app.resources.dimen;

/**
 * The class holds no instance state and no methods; everything is static and final, so any value
 * can be read without an instance. Being final, it cannot be subclassed, so no subclass can hide
 * these names with other values. In declaration order each value is larger than the previous one;
 * a new field should keep that rise and must not reuse an existing number.
 */
final public class Dimens {

    /**
     * The abc_ fields run from 2131165184 up to 2131165262. That range holds 79 numbers;
     * 2131165193 is never assigned, so it has 78 fields. Each is a constant variable under Java
     * rules, so a class that reads it gets the number baked into its own bytecode. After editing a
     * value here, every reading class must be recompiled, or it keeps the old number.
     */
    final public static int abc_action_bar_content_inset_material = 2131165184;

    final public static int abc_action_bar_content_inset_with_nav = 2131165185;

    final public static int abc_action_bar_default_height_material = 2131165186;

    final public static int abc_action_bar_default_padding_end_material = 2131165187;

    final public static int abc_action_bar_default_padding_start_material = 2131165188;

    final public static int abc_action_bar_elevation_material = 2131165189;

    final public static int abc_action_bar_icon_vertical_padding_material = 2131165190;

    final public static int abc_action_bar_overflow_padding_end_material = 2131165191;

    final public static int abc_action_bar_overflow_padding_start_material = 2131165192;

    /**
     * The value jumps from 2131165192 on the line above to 2131165194 here: 2131165193 is skipped,
     * and no field in the class holds it. A field added in this slot must take a number that no
     * other field uses.
     */
    final public static int abc_action_bar_stacked_max_height = 2131165194;

    final public static int abc_action_bar_stacked_tab_max_width = 2131165195;

    final public static int abc_action_bar_subtitle_bottom_margin_material = 2131165196;

    final public static int abc_action_bar_subtitle_top_margin_material = 2131165197;

    final public static int abc_action_button_min_height_material = 2131165198;

    final public static int abc_action_button_min_width_material = 2131165199;

    final public static int abc_action_button_min_width_overflow_material = 2131165200;

    final public static int abc_alert_dialog_button_bar_height = 2131165201;

    final public static int abc_alert_dialog_button_dimen = 2131165202;

    final public static int abc_button_inset_horizontal_material = 2131165203;

    final public static int abc_button_inset_vertical_material = 2131165204;

    final public static int abc_button_padding_horizontal_material = 2131165205;

    final public static int abc_button_padding_vertical_material = 2131165206;

    final public static int abc_cascading_menus_min_smallest_width = 2131165207;

    final public static int abc_config_prefDialogWidth = 2131165208;

    final public static int abc_control_corner_material = 2131165209;

    final public static int abc_control_inset_material = 2131165210;

    final public static int abc_control_padding_material = 2131165211;

    final public static int abc_dialog_corner_radius_material = 2131165212;

    final public static int abc_dialog_fixed_height_major = 2131165213;

    final public static int abc_dialog_fixed_height_minor = 2131165214;

    final public static int abc_dialog_fixed_width_major = 2131165215;

    final public static int abc_dialog_fixed_width_minor = 2131165216;

    final public static int abc_dialog_list_padding_bottom_no_buttons = 2131165217;

    final public static int abc_dialog_list_padding_top_no_title = 2131165218;

    final public static int abc_dialog_min_width_major = 2131165219;

    final public static int abc_dialog_min_width_minor = 2131165220;

    final public static int abc_dialog_padding_material = 2131165221;

    final public static int abc_dialog_padding_top_material = 2131165222;

    final public static int abc_dialog_title_divider_material = 2131165223;

    /**
     * These two alpha-named fields sit inside the same run of values as the size and padding
     * fields. The class gives every field the same int type, so nothing here separates a dimension
     * from an alpha; the number is only an identifier.
     */
    final public static int abc_disabled_alpha_material_dark = 2131165224;

    final public static int abc_disabled_alpha_material_light = 2131165225;

    final public static int abc_dropdownitem_icon_width = 2131165226;

    final public static int abc_dropdownitem_text_padding_left = 2131165227;

    final public static int abc_dropdownitem_text_padding_right = 2131165228;

    final public static int abc_edit_text_inset_bottom_material = 2131165229;

    final public static int abc_edit_text_inset_horizontal_material = 2131165230;

    final public static int abc_edit_text_inset_top_material = 2131165231;

    final public static int abc_floating_window_z = 2131165232;

    final public static int abc_list_item_height_large_material = 2131165233;

    final public static int abc_list_item_height_material = 2131165234;

    final public static int abc_list_item_height_small_material = 2131165235;

    final public static int abc_list_item_padding_horizontal_material = 2131165236;

    final public static int abc_panel_menu_list_width = 2131165237;

    final public static int abc_progress_bar_height_material = 2131165238;

    final public static int abc_search_view_preferred_height = 2131165239;

    final public static int abc_search_view_preferred_width = 2131165240;

    final public static int abc_seekbar_track_background_height_material = 2131165241;

    final public static int abc_seekbar_track_progress_height_material = 2131165242;

    final public static int abc_select_dialog_padding_start_material = 2131165243;

    final public static int abc_switch_padding = 2131165244;

    /**
     * The text-size block runs from 2131165245 to 2131165262 with no gaps, eighteen fields whose
     * values follow the declaration order one by one.
     */
    final public static int abc_text_size_body_1_material = 2131165245;

    final public static int abc_text_size_body_2_material = 2131165246;

    final public static int abc_text_size_button_material = 2131165247;

    final public static int abc_text_size_caption_material = 2131165248;

    final public static int abc_text_size_display_1_material = 2131165249;

    final public static int abc_text_size_display_2_material = 2131165250;

    final public static int abc_text_size_display_3_material = 2131165251;

    final public static int abc_text_size_display_4_material = 2131165252;

    final public static int abc_text_size_headline_material = 2131165253;

    final public static int abc_text_size_large_material = 2131165254;

    final public static int abc_text_size_medium_material = 2131165255;

    final public static int abc_text_size_menu_header_material = 2131165256;

    final public static int abc_text_size_menu_material = 2131165257;

    final public static int abc_text_size_small_material = 2131165258;

    final public static int abc_text_size_subhead_material = 2131165259;

    final public static int abc_text_size_subtitle_material_toolbar = 2131165260;

    final public static int abc_text_size_title_material = 2131165261;

    final public static int abc_text_size_title_material_toolbar = 2131165262;

    /**
     * After the last abc_ value, 2131165262, the numbering skips to 2131165278, leaving fifteen
     * unused numbers. The next value, 2131165279, is also skipped before
     * appcompat_dialog_background_inset takes 2131165280.
     */
    final public static int action_bar_size = 2131165278;

    final public static int appcompat_dialog_background_inset = 2131165280;

    /**
     * The cardview_ fields take 2131165292 to 2131165294, and the compat_ fields carry straight on
     * from 2131165295 to 2131165301, so these ten values form one unbroken run.
     */
    final public static int cardview_compat_inset_shadow = 2131165292;

    final public static int cardview_default_elevation = 2131165293;

    final public static int cardview_default_radius = 2131165294;

    final public static int compat_button_inset_horizontal_material = 2131165295;

    final public static int compat_button_inset_vertical_material = 2131165296;

    final public static int compat_button_padding_horizontal_material = 2131165297;

    final public static int compat_button_padding_vertical_material = 2131165298;

    final public static int compat_control_corner_material = 2131165299;

    final public static int compat_notification_large_icon_max_height = 2131165300;

    final public static int compat_notification_large_icon_max_width = 2131165301;

    /**
     * default_dimension takes 2131165307, which leaves 2131165302 to 2131165306 before it and
     * 2131165308 to 2131165310 after it unassigned.
     */
    final public static int default_dimension = 2131165307;

    /**
     * This is the first of the twenty blank finals, declared without an initializer and assigned
     * once in the static block below. Because it is not a constant variable, other classes do not
     * copy its value at compile time. Each read loads the field and, on first use, runs the class
     * initializer of Dimens. As a result it cannot appear as a switch case label or an annotation
     * element value. A changed number here reaches callers without recompiling them.
     */
    final public static int design_appbar_elevation;
    static {
        // Java requires a blank static final to be assigned exactly once in a static initializer.
        // A second assignment, or none at all, is a compile error. The assignment runs in textual
        // order with the other static blocks during class initialization.
        design_appbar_elevation = 2131165311;
    }

    /**
     * From here to design_textinput_caption_translate_y, the design_ fields cover 2131165311 to
     * 2131165356 without a gap: 46 fields, some with inline constants and some assigned in static
     * blocks. How a field is assigned does not change its number, only whether callers get it
     * inlined.
     */
    final public static int design_bottom_navigation_active_item_max_width = 2131165312;

    final public static int design_bottom_navigation_active_item_min_width = 2131165313;

    final public static int design_bottom_navigation_active_text_size = 2131165314;

    final public static int design_bottom_navigation_elevation = 2131165315;

    final public static int design_bottom_navigation_height = 2131165316;

    final public static int design_bottom_navigation_icon_size = 2131165317;

    final public static int design_bottom_navigation_item_max_width = 2131165318;

    final public static int design_bottom_navigation_item_min_width = 2131165319;

    final public static int design_bottom_navigation_margin = 2131165320;

    final public static int design_bottom_navigation_shadow_height = 2131165321;

    final public static int design_bottom_navigation_text_size = 2131165322;

    final public static int design_bottom_sheet_elevation = 2131165323;

    final public static int design_bottom_sheet_modal_elevation = 2131165324;

    /**
     * Set in a static block like design_appbar_elevation, so it is not inlined into callers. Its
     * value 2131165325 still fits the rising order between design_bottom_sheet_modal_elevation at
     * 2131165324 and design_fab_border_width at 2131165326.
     */
    final public static int design_bottom_sheet_peek_height_min;
    static {
        design_bottom_sheet_peek_height_min = 2131165325;
    }

    final public static int design_fab_border_width = 2131165326;

    final public static int design_fab_elevation = 2131165327;

    final public static int design_fab_image_size = 2131165328;

    /**
     * Both fab size fields below use a static block, so neither is a compile-time constant. A
     * switch that tries to tell 2131165329 from 2131165330 by naming these fields as case labels
     * will not compile; an if-chain comparing against the fields works.
     */
    final public static int design_fab_size_mini;
    static {
        design_fab_size_mini = 2131165329;
    }

    final public static int design_fab_size_normal;
    static {
        design_fab_size_normal = 2131165330;
    }

    final public static int design_fab_translation_z_hovered_focused = 2131165331;

    final public static int design_fab_translation_z_pressed = 2131165332;

    final public static int design_navigation_elevation = 2131165333;

    final public static int design_navigation_icon_padding = 2131165334;

    /**
     * Assigned in a static block, so its value of 2131165335 is read from the field at run time.
     * The fields on either side, 2131165334 and 2131165336, are ordinary constants that get
     * inlined.
     */
    final public static int design_navigation_icon_size;
    static {
        design_navigation_icon_size = 2131165335;
    }

    final public static int design_navigation_item_horizontal_padding = 2131165336;

    final public static int design_navigation_item_icon_padding = 2131165337;

    final public static int design_navigation_max_width = 2131165338;

    final public static int design_navigation_padding_bottom = 2131165339;

    final public static int design_navigation_separator_vertical_padding = 2131165340;

    final public static int design_snackbar_action_inline_max_width = 2131165341;

    final public static int design_snackbar_action_text_color_alpha = 2131165342;

    final public static int design_snackbar_background_corner_radius = 2131165343;

    final public static int design_snackbar_elevation = 2131165344;

    final public static int design_snackbar_extra_spacing_horizontal = 2131165345;

    final public static int design_snackbar_max_width = 2131165346;

    final public static int design_snackbar_min_width = 2131165347;

    final public static int design_snackbar_padding_horizontal = 2131165348;

    /**
     * The two vertical padding fields, 2131165349 and 2131165350, both use static blocks. Code in
     * another class that reads either one forces Dimens to be initialized first, which also runs
     * the other eighteen such blocks in the class.
     */
    final public static int design_snackbar_padding_vertical;
    static {
        design_snackbar_padding_vertical = 2131165349;
    }

    final public static int design_snackbar_padding_vertical_2lines;
    static {
        design_snackbar_padding_vertical_2lines = 2131165350;
    }

    final public static int design_snackbar_text_size = 2131165351;

    final public static int design_tab_max_width = 2131165352;

    final public static int design_tab_scrollable_min_width = 2131165353;

    final public static int design_tab_text_size = 2131165354;

    final public static int design_tab_text_size_2line = 2131165355;

    /**
     * The last design_ field, assigned in a static block to 2131165356. After it the numbering
     * skips fifteen values to 2131165372, where disabled_alpha_material_dark begins.
     */
    final public static int design_textinput_caption_translate_y;
    static {
        design_textinput_caption_translate_y = 2131165356;
    }

    /**
     * The disabled_ pair takes 2131165372 and 2131165373. 2131165374 and 2131165375 go unused, and
     * then the fastscroll_ fields take 2131165376 to 2131165378.
     */
    final public static int disabled_alpha_material_dark = 2131165372;

    final public static int disabled_alpha_material_light = 2131165373;

    final public static int fastscroll_default_thickness = 2131165376;

    final public static int fastscroll_margin = 2131165377;

    final public static int fastscroll_minimum_range = 2131165378;

    /**
     * The highlight_ and hint_ fields run without a gap from 2131165385 to 2131165391, seven
     * values, after 2131165379 to 2131165384 are skipped.
     */
    final public static int highlight_alpha_material_colored = 2131165385;

    final public static int highlight_alpha_material_dark = 2131165386;

    final public static int highlight_alpha_material_light = 2131165387;

    final public static int hint_alpha_material_dark = 2131165388;

    final public static int hint_alpha_material_light = 2131165389;

    final public static int hint_pressed_alpha_material_dark = 2131165390;

    final public static int hint_pressed_alpha_material_light = 2131165391;

    /**
     * The item_touch_helper_ fields take 2131165399 to 2131165401, after 2131165392 to 2131165398
     * are skipped. Their names speak of velocity and scroll, yet each is only an int like every
     * other field.
     */
    final public static int item_touch_helper_max_drag_scroll_per_frame = 2131165399;

    final public static int item_touch_helper_swipe_escape_max_velocity = 2131165400;

    final public static int item_touch_helper_swipe_escape_velocity = 2131165401;

    /**
     * The material_ fields take 2131165417 to 2131165421, and the mtrl_ fields begin directly
     * after at 2131165422. The mtrl_ run has no gap up to 2131165584, 163 values in all.
     */
    final public static int material_emphasis_disabled = 2131165417;

    final public static int material_emphasis_high_type = 2131165418;

    final public static int material_emphasis_medium = 2131165419;

    final public static int material_text_view_test_line_height = 2131165420;

    final public static int material_text_view_test_line_height_override = 2131165421;

    /**
     * The mtrl_alert_dialog_ insets take 2131165422 to 2131165426, followed straight away by the
     * mtrl_badge_ group from 2131165427 to 2131165432.
     */
    final public static int mtrl_alert_dialog_background_inset_bottom = 2131165422;

    final public static int mtrl_alert_dialog_background_inset_end = 2131165423;

    final public static int mtrl_alert_dialog_background_inset_start = 2131165424;

    final public static int mtrl_alert_dialog_background_inset_top = 2131165425;

    final public static int mtrl_alert_dialog_picker_background_inset = 2131165426;

    final public static int mtrl_badge_horizontal_edge_offset = 2131165427;

    final public static int mtrl_badge_long_text_horizontal_padding = 2131165428;

    final public static int mtrl_badge_radius = 2131165429;

    final public static int mtrl_badge_text_horizontal_edge_offset = 2131165430;

    final public static int mtrl_badge_text_size = 2131165431;

    final public static int mtrl_badge_with_text_radius = 2131165432;

    /**
     * The name uses mixed case, unlike its neighbours, and is kept exactly as it stands. Its place
     * before mtrl_bottomappbar_fab_bottom_margin matches ordering by character code, since 'O'
     * (79) sorts before '_' (95). Its value, 2131165433, is one less than the next field's.
     */
    final public static int mtrl_bottomappbar_fabOffsetEndMode = 2131165433;

    /**
     * Assigned in a static block, so it is not inlined, while the mtrl_bottomappbar_ fields around
     * it are inlined constants. Callers get both kinds through the same expression, Dimens.name,
     * but only the inlined ones can be used in constant expressions.
     */
    final public static int mtrl_bottomappbar_fab_bottom_margin;
    static {
        mtrl_bottomappbar_fab_bottom_margin = 2131165434;
    }

    final public static int mtrl_bottomappbar_fab_cradle_margin = 2131165435;

    final public static int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131165436;

    final public static int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131165437;

    final public static int mtrl_bottomappbar_height = 2131165438;

    /**
     * The mtrl_btn_ group runs from 2131165439 to 2131165460, 22 contiguous values. Several of its
     * names end in _z and sit beside elevation names; in this class both are plain ints.
     */
    final public static int mtrl_btn_corner_radius = 2131165439;

    final public static int mtrl_btn_dialog_btn_min_width = 2131165440;

    final public static int mtrl_btn_disabled_elevation = 2131165441;

    final public static int mtrl_btn_disabled_z = 2131165442;

    final public static int mtrl_btn_elevation = 2131165443;

    final public static int mtrl_btn_focused_z = 2131165444;

    final public static int mtrl_btn_hovered_z = 2131165445;

    final public static int mtrl_btn_icon_btn_padding_left = 2131165446;

    final public static int mtrl_btn_icon_padding = 2131165447;

    final public static int mtrl_btn_inset = 2131165448;

    final public static int mtrl_btn_letter_spacing = 2131165449;

    final public static int mtrl_btn_padding_bottom = 2131165450;

    final public static int mtrl_btn_padding_left = 2131165451;

    final public static int mtrl_btn_padding_right = 2131165452;

    final public static int mtrl_btn_padding_top = 2131165453;

    final public static int mtrl_btn_pressed_z = 2131165454;

    final public static int mtrl_btn_stroke_size = 2131165455;

    final public static int mtrl_btn_text_btn_icon_padding = 2131165456;

    final public static int mtrl_btn_text_btn_padding_left = 2131165457;

    final public static int mtrl_btn_text_btn_padding_right = 2131165458;

    final public static int mtrl_btn_text_size = 2131165459;

    final public static int mtrl_btn_z = 2131165460;

    /**
     * The mtrl_calendar_ fields cover 2131165461 to 2131165501, 41 values with no gap. The field
     * names beginning with test_ further down belong to a different prefix and take a separate,
     * later value.
     */
    final public static int mtrl_calendar_action_height = 2131165461;

    final public static int mtrl_calendar_action_padding = 2131165462;

    final public static int mtrl_calendar_bottom_padding = 2131165463;

    final public static int mtrl_calendar_content_padding = 2131165464;

    final public static int mtrl_calendar_day_corner = 2131165465;

    /**
     * The only mtrl_calendar_ field assigned in a static block. Its value, 2131165466, lies
     * between mtrl_calendar_day_corner at 2131165465 and mtrl_calendar_day_horizontal_padding at
     * 2131165467, so the rising order holds even though it is assigned later, during class
     * initialization.
     */
    final public static int mtrl_calendar_day_height;
    static {
        mtrl_calendar_day_height = 2131165466;
    }

    final public static int mtrl_calendar_day_horizontal_padding = 2131165467;

    final public static int mtrl_calendar_day_today_stroke = 2131165468;

    final public static int mtrl_calendar_day_vertical_padding = 2131165469;

    final public static int mtrl_calendar_day_width = 2131165470;

    final public static int mtrl_calendar_days_of_week_height = 2131165471;

    final public static int mtrl_calendar_dialog_background_inset = 2131165472;

    final public static int mtrl_calendar_header_content_padding = 2131165473;

    final public static int mtrl_calendar_header_content_padding_fullscreen = 2131165474;

    final public static int mtrl_calendar_header_divider_thickness = 2131165475;

    final public static int mtrl_calendar_header_height = 2131165476;

    final public static int mtrl_calendar_header_height_fullscreen = 2131165477;

    final public static int mtrl_calendar_header_selection_line_height = 2131165478;

    final public static int mtrl_calendar_header_text_padding = 2131165479;

    final public static int mtrl_calendar_header_toggle_margin_bottom = 2131165480;

    final public static int mtrl_calendar_header_toggle_margin_top = 2131165481;

    final public static int mtrl_calendar_landscape_header_width = 2131165482;

    final public static int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131165483;

    final public static int mtrl_calendar_month_horizontal_padding = 2131165484;

    final public static int mtrl_calendar_month_vertical_padding = 2131165485;

    final public static int mtrl_calendar_navigation_bottom_padding = 2131165486;

    final public static int mtrl_calendar_navigation_height = 2131165487;

    final public static int mtrl_calendar_navigation_top_padding = 2131165488;

    final public static int mtrl_calendar_pre_l_text_clip_padding = 2131165489;

    final public static int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131165490;

    final public static int mtrl_calendar_selection_text_baseline_to_bottom = 2131165491;

    final public static int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131165492;

    final public static int mtrl_calendar_selection_text_baseline_to_top = 2131165493;

    final public static int mtrl_calendar_text_input_padding_top = 2131165494;

    final public static int mtrl_calendar_title_baseline_to_top = 2131165495;

    final public static int mtrl_calendar_title_baseline_to_top_fullscreen = 2131165496;

    final public static int mtrl_calendar_year_corner = 2131165497;

    final public static int mtrl_calendar_year_height = 2131165498;

    final public static int mtrl_calendar_year_horizontal_padding = 2131165499;

    final public static int mtrl_calendar_year_vertical_padding = 2131165500;

    final public static int mtrl_calendar_year_width = 2131165501;

    /**
     * The mtrl_card_ fields take 2131165502 to 2131165507, and the mtrl_chip_ fields carry on at
     * 2131165508 and 2131165509.
     */
    final public static int mtrl_card_checked_icon_margin = 2131165502;

    final public static int mtrl_card_checked_icon_size = 2131165503;

    final public static int mtrl_card_corner_radius = 2131165504;

    final public static int mtrl_card_dragged_z = 2131165505;

    final public static int mtrl_card_elevation = 2131165506;

    final public static int mtrl_card_spacing = 2131165507;

    final public static int mtrl_chip_pressed_translation_z = 2131165508;

    final public static int mtrl_chip_text_size = 2131165509;

    /**
     * This field and the two exposed-dropdown fields at 2131165511 and 2131165513 use static
     * blocks. The middle field, mtrl_exposed_dropdown_menu_popup_vertical_offset at 2131165512, is
     * an inlined constant, so the two styles alternate within this run.
     */
    final public static int mtrl_edittext_rectangle_top_offset;
    static {
        mtrl_edittext_rectangle_top_offset = 2131165510;
    }

    final public static int mtrl_exposed_dropdown_menu_popup_elevation;
    static {
        mtrl_exposed_dropdown_menu_popup_elevation = 2131165511;
    }

    final public static int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131165512;

    final public static int mtrl_exposed_dropdown_menu_popup_vertical_padding;
    static {
        mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131165513;
    }

    /**
     * The mtrl_extended_fab_ group covers 2131165514 to 2131165530, 17 inline constants. Changing
     * any of them means recompiling every class that reads it, because the old number is stored in
     * those classes.
     */
    final public static int mtrl_extended_fab_bottom_padding = 2131165514;

    final public static int mtrl_extended_fab_corner_radius = 2131165515;

    final public static int mtrl_extended_fab_disabled_elevation = 2131165516;

    final public static int mtrl_extended_fab_disabled_translation_z = 2131165517;

    final public static int mtrl_extended_fab_elevation = 2131165518;

    final public static int mtrl_extended_fab_end_padding = 2131165519;

    final public static int mtrl_extended_fab_end_padding_icon = 2131165520;

    final public static int mtrl_extended_fab_icon_size = 2131165521;

    final public static int mtrl_extended_fab_icon_text_spacing = 2131165522;

    final public static int mtrl_extended_fab_min_height = 2131165523;

    final public static int mtrl_extended_fab_min_width = 2131165524;

    final public static int mtrl_extended_fab_start_padding = 2131165525;

    final public static int mtrl_extended_fab_start_padding_icon = 2131165526;

    final public static int mtrl_extended_fab_top_padding = 2131165527;

    final public static int mtrl_extended_fab_translation_z_base = 2131165528;

    final public static int mtrl_extended_fab_translation_z_hovered_focused = 2131165529;

    final public static int mtrl_extended_fab_translation_z_pressed = 2131165530;

    /**
     * The mtrl_fab_ fields take 2131165531 to 2131165534. The ripple alpha fields that follow fill
     * 2131165535 to 2131165543, with mtrl_large_touch_target at 2131165539 set between the high
     * and low sets, following name order.
     */
    final public static int mtrl_fab_elevation = 2131165531;

    final public static int mtrl_fab_min_touch_target = 2131165532;

    final public static int mtrl_fab_translation_z_hovered_focused = 2131165533;

    final public static int mtrl_fab_translation_z_pressed = 2131165534;

    final public static int mtrl_high_ripple_default_alpha = 2131165535;

    final public static int mtrl_high_ripple_focused_alpha = 2131165536;

    final public static int mtrl_high_ripple_hovered_alpha = 2131165537;

    final public static int mtrl_high_ripple_pressed_alpha = 2131165538;

    final public static int mtrl_large_touch_target = 2131165539;

    final public static int mtrl_low_ripple_default_alpha = 2131165540;

    final public static int mtrl_low_ripple_focused_alpha = 2131165541;

    final public static int mtrl_low_ripple_hovered_alpha = 2131165542;

    final public static int mtrl_low_ripple_pressed_alpha = 2131165543;

    /**
     * Assigned in a static block to 2131165544, right after the last low-ripple alpha at
     * 2131165543. Like the other blank finals, it keeps the default 0 until its block runs, though
     * nothing here reads it before that happens.
     */
    final public static int mtrl_min_touch_target_size;
    static {
        mtrl_min_touch_target_size = 2131165544;
    }

    /**
     * The mtrl_navigation_ fields take 2131165545 to 2131165550, six contiguous values, all
     * inlined constants.
     */
    final public static int mtrl_navigation_elevation = 2131165545;

    final public static int mtrl_navigation_item_horizontal_padding = 2131165546;

    final public static int mtrl_navigation_item_icon_padding = 2131165547;

    final public static int mtrl_navigation_item_icon_size = 2131165548;

    final public static int mtrl_navigation_item_shape_horizontal_margin = 2131165549;

    final public static int mtrl_navigation_item_shape_vertical_margin = 2131165550;

    final public static int mtrl_shape_corner_size_large_component = 2131165551;

    final public static int mtrl_shape_corner_size_medium_component = 2131165552;

    /**
     * The small-component corner size is set in a static block, while the large and medium ones
     * just above, 2131165551 and 2131165552, are inline constants. Only the first two can be used
     * in constant expressions elsewhere.
     */
    final public static int mtrl_shape_corner_size_small_component;
    static {
        mtrl_shape_corner_size_small_component = 2131165553;
    }

    /**
     * The mtrl_slider_ fields take 2131165554 to 2131165563, ten values, all inline constants.
     */
    final public static int mtrl_slider_halo_radius = 2131165554;

    final public static int mtrl_slider_label_padding = 2131165555;

    final public static int mtrl_slider_label_radius = 2131165556;

    final public static int mtrl_slider_label_square_side = 2131165557;

    final public static int mtrl_slider_thumb_elevation = 2131165558;

    final public static int mtrl_slider_thumb_radius = 2131165559;

    final public static int mtrl_slider_track_height = 2131165560;

    final public static int mtrl_slider_track_side_padding = 2131165561;

    final public static int mtrl_slider_track_top = 2131165562;

    final public static int mtrl_slider_widget_height = 2131165563;

    final public static int mtrl_snackbar_action_text_color_alpha = 2131165564;

    /**
     * Assigned in a static block to 2131165565. It is the only static-block field in the
     * mtrl_snackbar_ group, which runs from 2131165564 to 2131165567.
     */
    final public static int mtrl_snackbar_background_corner_radius;
    static {
        mtrl_snackbar_background_corner_radius = 2131165565;
    }

    final public static int mtrl_snackbar_background_overlay_color_alpha = 2131165566;

    final public static int mtrl_snackbar_margin = 2131165567;

    final public static int mtrl_switch_thumb_elevation = 2131165568;

    /**
     * The mtrl_textinput_ fields cover 2131165569 to 2131165577. Four of them, from 2131165571 to
     * 2131165574, are assigned in static blocks, and the rest are inlined.
     */
    final public static int mtrl_textinput_box_corner_radius_medium = 2131165569;

    final public static int mtrl_textinput_box_corner_radius_small = 2131165570;

    /**
     * This is the first of four textinput fields assigned in a static block; the last is
     * mtrl_textinput_counter_margin_start at 2131165574. Together with the sixteen earlier ones,
     * these make up all twenty blank finals in the class.
     */
    final public static int mtrl_textinput_box_label_cutout_padding;
    static {
        mtrl_textinput_box_label_cutout_padding = 2131165571;
    }

    final public static int mtrl_textinput_box_stroke_width_default;
    static {
        mtrl_textinput_box_stroke_width_default = 2131165572;
    }

    final public static int mtrl_textinput_box_stroke_width_focused;
    static {
        mtrl_textinput_box_stroke_width_focused = 2131165573;
    }

    final public static int mtrl_textinput_counter_margin_start;
    static {
        mtrl_textinput_counter_margin_start = 2131165574;
    }

    /**
     * The field after the four static-block fields, an inlined constant at 2131165575. It is
     * followed by two more inlined constants at 2131165576 and 2131165577.
     */
    final public static int mtrl_textinput_end_icon_margin_start = 2131165575;

    final public static int mtrl_textinput_outline_box_expanded_padding = 2131165576;

    final public static int mtrl_textinput_start_icon_margin_end = 2131165577;

    /**
     * mtrl_toolbar_default_height takes 2131165578. The mtrl_tooltip_ fields, with their
     * mixed-case names, fill 2131165579 to 2131165583.
     */
    final public static int mtrl_toolbar_default_height = 2131165578;

    final public static int mtrl_tooltip_arrowSize = 2131165579;

    final public static int mtrl_tooltip_cornerSize = 2131165580;

    final public static int mtrl_tooltip_minHeight = 2131165581;

    final public static int mtrl_tooltip_minWidth = 2131165582;

    final public static int mtrl_tooltip_padding = 2131165583;

    /**
     * The last mtrl_ field, 2131165584. 2131165585 is skipped before the notification_ group
     * starts.
     */
    final public static int mtrl_transition_shared_axis_slide_distance = 2131165584;

    /**
     * The notification_ fields take 2131165586 to 2131165600, fifteen contiguous inline constants.
     */
    final public static int notification_action_icon_size = 2131165586;

    final public static int notification_action_text_size = 2131165587;

    final public static int notification_big_circle_margin = 2131165588;

    final public static int notification_content_margin_start = 2131165589;

    final public static int notification_large_icon_height = 2131165590;

    final public static int notification_large_icon_width = 2131165591;

    final public static int notification_main_column_padding_top = 2131165592;

    final public static int notification_media_narrow_margin = 2131165593;

    final public static int notification_right_icon_size = 2131165594;

    final public static int notification_right_side_padding_top = 2131165595;

    final public static int notification_small_icon_background_padding = 2131165596;

    final public static int notification_small_icon_size_as_large = 2131165597;

    final public static int notification_subtext_size = 2131165598;

    final public static int notification_top_pad = 2131165599;

    final public static int notification_top_pad_large_text = 2131165600;

    /**
     * After notification_top_pad_large_text at 2131165600, the numbering skips 39 values to
     * 2131165640. This field keeps its mixed-case name as written.
     */
    final public static int test_mtrl_calendar_day_cornerSize = 2131165640;

    /**
     * The tooltip_ fields take 2131165642 to 2131165649 with no gap, after 2131165641 goes unused.
     * They hold the largest values in the class, so a new field appended after them must use a
     * number above 2131165649 to keep the rising order.
     */
    final public static int tooltip_corner_radius = 2131165642;

    final public static int tooltip_horizontal_padding = 2131165643;

    final public static int tooltip_margin = 2131165644;

    final public static int tooltip_precise_anchor_extra_offset = 2131165645;

    final public static int tooltip_precise_anchor_threshold = 2131165646;

    final public static int tooltip_vertical_padding = 2131165647;

    final public static int tooltip_y_offset_non_touch = 2131165648;

    /**
     * The last field and the largest value in the class, 2131165649. Like every other field
     * declared with an inline initializer, it is copied into callers when they are compiled.
     */
    final public static int tooltip_y_offset_touch = 2131165649;

}
