package com.commonsware.android.PDDetector;

public final class R {
    private R() {}

    public static final class array {
        private array() {}

        public static final int chart_reset_mode_array = 0x7f010000;

        public static final int chart_resolution_array = 0x7f010001;

        public static final int creating_new_notification_event_array = 0x7f010002;

        public static final int creating_new_notification_parameter_array = 0x7f010003;

        public static final int pd_alarm_prpd_resolution_array = 0x7f010004;

        public static final int pd_criticality_amber_thresh_array = 0x7f010005;

        public static final int pd_criticality_green_thresh_array = 0x7f010006;

        public static final int pd_criticality_red_thresh_array = 0x7f010007;

        public static final int prpd_depth_red_thresh_array = 0x7f010008;

        public static final int prpd_linear_scale_array = 0x7f010009;

        public static final int prpd_resolution_on_prpd_screen_array = 0x7f01000a;

        public static final int prpd_scale_array = 0x7f01000b;

        public static final int quick_acquisition_strategy_array = 0x7f01000c;

        public static final int reading_mode_array = 0x7f01000d;

        public static final int rights_array = 0x7f01000e;

        public static final int roles_array = 0x7f01000f;

        public static final int sync_number_of_weeks_for_deleting_a_live_measurement_array = 0x7f010010;

        public static final int sync_number_of_weeks_for_getting_fresh_measurements_from_server_array = 0x7f010011;

        public static final int unit_measure_for_distances_array = 0x7f010012;
    }

    public static final class drawable {
        private drawable() {}

        public static final int ae_button_not_selected = 0x7f020001;

        public static final int ae_button_selected = 0x7f020002;

        public static final int assets_list_help_1 = 0x7f020003;

        public static final int assets_list_help_2 = 0x7f020004;

        public static final int assets_list_help_3 = 0x7f020005;

        public static final int assets_list_help_4 = 0x7f020006;

        public static final int backward_arrow_new = 0x7f020007;

        public static final int bar = 0x7f020008;

        public static final int barcode_icon = 0x7f020009;

        public static final int blank_asset = 0x7f02000a;

        public static final int blind_sgs_0_db = 0x7f02000b;

        public static final int blind_sgs_ae_button_selector = 0x7f02000c;

        public static final int blind_sgs_back_button_selector = 0x7f02000d;

        public static final int blind_sgs_criticality_high = 0x7f02000e;

        public static final int blind_sgs_criticality_high_new = 0x7f02000f;

        public static final int blind_sgs_criticality_low = 0x7f020010;

        public static final int blind_sgs_criticality_low_new = 0x7f020011;

        public static final int blind_sgs_criticality_medium = 0x7f020012;

        public static final int blind_sgs_criticality_medium_new = 0x7f020013;

        public static final int blind_sgs_criticality_none = 0x7f020014;

        public static final int blind_sgs_db_button_selector = 0x7f020015;

        public static final int blind_sgs_db_image = 0x7f020016;

        public static final int blind_sgs_go_to_connect_button_selector = 0x7f020017;

        public static final int blind_sgs_go_to_connect_button_selector_iriss = 0x7f020018;

        public static final int blind_sgs_go_to_settings_button_selector = 0x7f020019;

        public static final int blind_sgs_go_to_settings_button_selector_iriss = 0x7f02001a;

        public static final int blind_sgs_go_to_synchronise_button_selector = 0x7f02001b;

        public static final int blind_sgs_go_to_synchronise_button_selector_iriss = 0x7f02001c;

        public static final int blind_sgs_hfct_button_selector = 0x7f02001d;

        public static final int blind_sgs_live_button_selector = 0x7f02001e;

        public static final int blind_sgs_menu_button_selector = 0x7f02001f;

        public static final int blind_sgs_next_button_selector = 0x7f020020;

        public static final int blind_sgs_persist_button_selector = 0x7f020021;

        public static final int blind_sgs_previous_button_selector = 0x7f020022;

        public static final int blind_sgs_project_button_selector = 0x7f020023;

        public static final int blind_sgs_project_image = 0x7f020024;

        public static final int blind_sgs_prpd_button_selector = 0x7f020025;

        public static final int blind_sgs_prps_button_selector = 0x7f020026;

        public static final int blind_sgs_sine_image = 0x7f020027;

        public static final int blind_sgs_tev_button_selector = 0x7f020028;

        public static final int blind_sgs_uhf_button_selector = 0x7f020029;

        public static final int blue = 0x7f02002a;

        public static final int btn_check_buttonless_off = 0x7f02002b;

        public static final int btn_check_buttonless_on = 0x7f02002c;

        public static final int btn_radio_to_off_mtrl_000 = 0x7f02002d;

        public static final int btn_radio_to_off_mtrl_001 = 0x7f02002e;

        public static final int btn_radio_to_off_mtrl_002 = 0x7f02002f;

        public static final int btn_radio_to_off_mtrl_003 = 0x7f020030;

        public static final int btn_radio_to_off_mtrl_004 = 0x7f020031;

        public static final int btn_radio_to_off_mtrl_005 = 0x7f020032;

        public static final int btn_radio_to_off_mtrl_006 = 0x7f020033;

        public static final int btn_radio_to_off_mtrl_007 = 0x7f020034;

        public static final int btn_radio_to_off_mtrl_008 = 0x7f020035;

        public static final int btn_radio_to_off_mtrl_009 = 0x7f020036;

        public static final int btn_radio_to_off_mtrl_010 = 0x7f020037;

        public static final int btn_radio_to_off_mtrl_011 = 0x7f020038;

        public static final int btn_radio_to_off_mtrl_012 = 0x7f020039;

        public static final int btn_radio_to_off_mtrl_013 = 0x7f02003a;

        public static final int btn_radio_to_off_mtrl_014 = 0x7f02003b;

        public static final int btn_radio_to_off_mtrl_015 = 0x7f02003c;

        public static final int btn_star_off_normal_holo_dark = 0x7f02003d;

        public static final int btn_star_on_normal_holo_dark = 0x7f02003e;

        public static final int calendar_icon = 0x7f02003f;

        public static final int date_picker_textview = 0x7f020040;

        public static final int db_button_not_selected = 0x7f020041;

        public static final int db_button_selected = 0x7f020042;

        public static final int detect_devices_button_not_selected = 0x7f020043;

        public static final int detect_devices_button_not_selected_iriss = 0x7f020044;

        public static final int detect_devices_button_selected = 0x7f020045;

        public static final int detect_devices_button_selected_iriss = 0x7f020046;

        public static final int error_scanned_asset = 0x7f020047;

        public static final int forward_arrow_new = 0x7f020048;

        public static final int get_qr_code_not_selected = 0x7f020049;

        public static final int get_qr_code_selected = 0x7f02004a;

        public static final int gold_dot = 0x7f02004b;

        public static final int green = 0x7f02004c;

        public static final int hfct_button_not_selected = 0x7f02004d;

        public static final int hfct_button_selected = 0x7f02004e;

        public static final int ic_autorenew_black_24dp = 0x7f02004f;

        public static final int ic_btn_search_go = 0x7f020050;

        public static final int ic_cab_done_holo = 0x7f020051;

        public static final int ic_cached_black_24dp = 0x7f020052;

        public static final int ic_checkmark_holo_light = 0x7f020053;

        public static final int ic_find_next_holo_light = 0x7f020054;

        public static final int ic_find_next_not_selected = 0x7f020055;

        public static final int ic_find_next_selected = 0x7f020056;

        public static final int ic_find_previous_holo_light = 0x7f020057;

        public static final int ic_find_previous_not_selected = 0x7f020058;

        public static final int ic_find_previous_selected = 0x7f020059;

        public static final int ic_keyboard_backspace_black_24dp = 0x7f02005a;

        public static final int ic_launcher_background = 0x7f02005b;

        public static final int ic_launcher_foreground = 0x7f02005c;

        public static final int ic_lock_ringer_on_alpha = 0x7f02005d;

        public static final int ic_main_menu_moreoverflow_not_selected = 0x7f02005e;

        public static final int ic_main_menu_moreoverflow_not_selected_iriss = 0x7f02005f;

        public static final int ic_main_menu_moreoverflow_selected = 0x7f020060;

        public static final int ic_main_menu_moreoverflow_selected_iriss = 0x7f020061;

        public static final int ic_menu_add = 0x7f020062;

        public static final int ic_menu_back = 0x7f020063;

        public static final int ic_menu_back_big = 0x7f020064;

        public static final int ic_menu_back_not_selected = 0x7f020065;

        public static final int ic_menu_back_selected = 0x7f020066;

        public static final int ic_menu_compass = 0x7f020067;

        public static final int ic_menu_forward = 0x7f020068;

        public static final int ic_menu_home = 0x7f020069;

        public static final int ic_menu_info_details = 0x7f02006a;

        public static final int ic_menu_moreoverflow = 0x7f02006b;

        public static final int ic_menu_moreoverflow_not_selected = 0x7f02006c;

        public static final int ic_menu_moreoverflow_selected = 0x7f02006d;

        public static final int ic_menu_notifications = 0x7f02006e;

        public static final int ic_menu_rotate = 0x7f02006f;

        public static final int ic_menu_search = 0x7f020070;

        public static final int ic_menu_start_conversation = 0x7f020071;

        public static final int ic_scaled_toggle_off = 0x7f020072;

        public static final int ic_scaled_toggle_on = 0x7f020073;

        public static final int ic_search_black_24dp = 0x7f020074;

        public static final int ic_volume_bluetooth_in_call = 0x7f020075;

        public static final int icon_scan_blue = 0x7f020076;

        public static final int icon_stop_red = 0x7f020077;

        public static final int ihost_go_to_graph = 0x7f020078;

        public static final int ihost_progress_0 = 0x7f020079;

        public static final int ihost_progress_10 = 0x7f02007a;

        public static final int ihost_progress_100 = 0x7f02007b;

        public static final int ihost_progress_12 = 0x7f02007c;

        public static final int ihost_progress_14 = 0x7f02007d;

        public static final int ihost_progress_16 = 0x7f02007e;

        public static final int ihost_progress_18 = 0x7f02007f;

        public static final int ihost_progress_2 = 0x7f020080;

        public static final int ihost_progress_20 = 0x7f020081;

        public static final int ihost_progress_22 = 0x7f020082;

        public static final int ihost_progress_24 = 0x7f020083;

        public static final int ihost_progress_26 = 0x7f020084;

        public static final int ihost_progress_28 = 0x7f020085;

        public static final int ihost_progress_30 = 0x7f020086;

        public static final int ihost_progress_32 = 0x7f020087;

        public static final int ihost_progress_34 = 0x7f020088;

        public static final int ihost_progress_36 = 0x7f020089;

        public static final int ihost_progress_38 = 0x7f02008a;

        public static final int ihost_progress_4 = 0x7f02008b;

        public static final int ihost_progress_40 = 0x7f02008c;

        public static final int ihost_progress_42 = 0x7f02008d;

        public static final int ihost_progress_44 = 0x7f02008e;

        public static final int ihost_progress_46 = 0x7f02008f;

        public static final int ihost_progress_48 = 0x7f020090;

        public static final int ihost_progress_50 = 0x7f020091;

        public static final int ihost_progress_52 = 0x7f020092;

        public static final int ihost_progress_54 = 0x7f020093;

        public static final int ihost_progress_56 = 0x7f020094;

        public static final int ihost_progress_58 = 0x7f020095;

        public static final int ihost_progress_6 = 0x7f020096;

        public static final int ihost_progress_60 = 0x7f020097;

        public static final int ihost_progress_62 = 0x7f020098;

        public static final int ihost_progress_64 = 0x7f020099;

        public static final int ihost_progress_66 = 0x7f02009a;

        public static final int ihost_progress_68 = 0x7f02009b;

        public static final int ihost_progress_70 = 0x7f02009c;

        public static final int ihost_progress_72 = 0x7f02009d;

        public static final int ihost_progress_74 = 0x7f02009e;

        public static final int ihost_progress_76 = 0x7f02009f;

        public static final int ihost_progress_78 = 0x7f0200a0;

        public static final int ihost_progress_8 = 0x7f0200a1;

        public static final int ihost_progress_80 = 0x7f0200a2;

        public static final int ihost_progress_82 = 0x7f0200a3;

        public static final int ihost_progress_84 = 0x7f0200a4;

        public static final int ihost_progress_86 = 0x7f0200a5;

        public static final int ihost_progress_88 = 0x7f0200a6;

        public static final int ihost_progress_90 = 0x7f0200a7;

        public static final int ihost_progress_92 = 0x7f0200a8;

        public static final int ihost_progress_94 = 0x7f0200a9;

        public static final int ihost_progress_96 = 0x7f0200aa;

        public static final int ihost_progress_98 = 0x7f0200ab;

        public static final int ipec_edit_text = 0x7f0200ac;

        public static final int ipec_edit_text_tablet = 0x7f0200ad;

        public static final int ipec_icon = 0x7f0200ae;

        public static final int ipec_icon_actionbar = 0x7f0200af;

        public static final int ipec_icon_actionbar_tablet = 0x7f0200b0;

        public static final int ipec_logo_250_150 = 0x7f0200b1;

        public static final int ipec_logo_250_150_dark_blue = 0x7f0200b2;

        public static final int ipec_logo_400_263_dark_blue = 0x7f0200b3;

        public static final int ipec_seekbar = 0x7f0200b4;

        public static final int ipec_seekbar_progress = 0x7f0200b5;

        public static final int ipec_spinner = 0x7f0200b6;

        public static final int ipec_table_border = 0x7f0200b7;

        public static final int ipecbutton = 0x7f0200b8;

        public static final int ipecbutton_disabled = 0x7f0200b9;

        public static final int ipecbutton_enabled = 0x7f0200ba;

        public static final int ipecbutton_focused = 0x7f0200bb;

        public static final int ipecbutton_measurement_preview_new_graphics_selected = 0x7f0200bc;

        public static final int ipecbutton_measurement_preview_new_graphics_unselected = 0x7f0200bd;

        public static final int ipecbutton_pressed = 0x7f0200be;

        public static final int ipectoggle_selector = 0x7f0200bf;

        public static final int iriss_icon = 0x7f0200c0;

        public static final int iriss_logo_280_60 = 0x7f0200c1;

        public static final int iriss_logo_560_120 = 0x7f0200c2;

        public static final int live_button_not_selected = 0x7f0200c3;

        public static final int live_button_selected = 0x7f0200c4;

        public static final int measurement_details_help_1 = 0x7f0200c5;

        public static final int measurement_details_help_2 = 0x7f0200c6;

        public static final int measurement_preview_help_1 = 0x7f0200c7;

        public static final int measurement_preview_help_2 = 0x7f0200c8;

        public static final int measurement_preview_scan_button_selector = 0x7f0200c9;

        public static final int measurement_preview_stop_button_selector = 0x7f0200ca;

        public static final int measurements_list_help_1 = 0x7f0200cb;

        public static final int measurements_list_help_2 = 0x7f0200cc;

        public static final int mybutton = 0x7f0200cd;

        public static final int not_scanned_asset = 0x7f0200ce;

        public static final int pd_detector_adaptive_background = 0x7f0200cf;

        public static final int pdalarm_icon_132_132 = 0x7f0200d0;

        public static final int pddetector_icon_135_135 = 0x7f0200d1;

        public static final int persist_button_not_selected = 0x7f0200d2;

        public static final int persist_button_selected = 0x7f0200d3;

        public static final int pink = 0x7f0200d4;

        public static final int progress_no = 0x7f0200d5;

        public static final int progress_yes = 0x7f0200d6;

        public static final int project_button_not_selected = 0x7f0200d7;

        public static final int project_button_selected = 0x7f0200d8;

        public static final int prpd_button_not_selected = 0x7f0200d9;

        public static final int prpd_button_selected = 0x7f0200da;

        public static final int prps_button_not_selected = 0x7f0200db;

        public static final int prps_button_selected = 0x7f0200dc;

        public static final int prps_gold = 0x7f0200dd;

        public static final int prps_gold_2 = 0x7f0200de;

        public static final int rate_star_med_off = 0x7f0200df;

        public static final int rate_star_med_on = 0x7f0200e0;

        public static final int rectangle_fw_upgrade_progression_bar = 0x7f0200e1;

        public static final int rectangle_prpd_axis = 0x7f0200e2;

        public static final int rectangle_prpd_sample = 0x7f0200e3;

        public static final int rectangle_sms_details_progression_bar = 0x7f0200e4;

        public static final int red = 0x7f0200e5;

        public static final int rtu_alarm = 0x7f0200e6;

        public static final int sb = 0x7f0200e7;

        public static final int scanned_asset = 0x7f0200e8;

        public static final int seekthumb = 0x7f0200e9;

        public static final int sine_wave_blind_sgs_icon = 0x7f0200ea;

        public static final int sine_wave_blind_sgs_none = 0x7f0200eb;

        public static final int slider_bg = 0x7f0200ec;

        public static final int slider_thumb = 0x7f0200ed;

        public static final int sliderbg = 0x7f0200ee;

        public static final int splash_qr_code_button_selector = 0x7f0200ef;

        public static final int stat_sys_battery_100 = 0x7f0200f0;

        public static final int stat_sys_battery_15 = 0x7f0200f1;

        public static final int stat_sys_battery_28 = 0x7f0200f2;

        public static final int stat_sys_battery_43 = 0x7f0200f3;

        public static final int stat_sys_battery_57 = 0x7f0200f4;

        public static final int stat_sys_battery_71 = 0x7f0200f5;

        public static final int stat_sys_battery_85 = 0x7f0200f6;

        public static final int stat_sys_battery_charge_anim0 = 0x7f0200f7;

        public static final int stat_sys_battery_charge_anim100 = 0x7f0200f8;

        public static final int stat_sys_battery_charge_anim15 = 0x7f0200f9;

        public static final int stat_sys_battery_charge_anim28 = 0x7f0200fa;

        public static final int stat_sys_battery_charge_anim43 = 0x7f0200fb;

        public static final int stat_sys_battery_charge_anim57 = 0x7f0200fc;

        public static final int stat_sys_battery_charge_anim71 = 0x7f0200fd;

        public static final int stat_sys_battery_charge_anim85 = 0x7f0200fe;

        public static final int strupbg = 0x7f0200ff;

        public static final int substations_list_help_1 = 0x7f020100;

        public static final int substations_list_help_2 = 0x7f020101;

        public static final int substations_list_help_3 = 0x7f020102;

        public static final int substations_list_help_4 = 0x7f020103;

        public static final int substations_list_help_5 = 0x7f020104;

        public static final int substations_list_help_6 = 0x7f020105;

        public static final int synchronise_button_not_selected = 0x7f020106;

        public static final int synchronise_button_not_selected_iriss = 0x7f020107;

        public static final int synchronise_button_selected = 0x7f020108;

        public static final int synchronise_button_selected_iriss = 0x7f020109;

        public static final int tabbutton = 0x7f02010a;

        public static final int tabbutton_disabled = 0x7f02010b;

        public static final int tabbutton_enabled = 0x7f02010c;

        public static final int tabbutton_focused = 0x7f02010d;

        public static final int tabbutton_pressed = 0x7f02010e;

        public static final int tev_button_not_selected = 0x7f02010f;

        public static final int tev_button_selected = 0x7f020110;

        public static final int toggle_off = 0x7f020111;

        public static final int toggle_off_30 = 0x7f020112;

        public static final int toggle_on = 0x7f020113;

        public static final int toggle_on_30 = 0x7f020114;

        public static final int trend_select_textview = 0x7f020115;

        public static final int uhf_button_not_selected = 0x7f020116;

        public static final int uhf_button_selected = 0x7f020117;
    }

    public static final class id {
        private id() {}

        public static final int about = 0x7f030000;

        public static final int about_app1 = 0x7f030001;

        public static final int about_app2 = 0x7f030002;

        public static final int about_app3 = 0x7f030003;

        public static final int about_app4 = 0x7f030004;

        public static final int about_app5 = 0x7f030005;

        public static final int about_app6 = 0x7f030006;

        public static final int about_app7 = 0x7f030007;

        public static final int accumulative_prpds_bitmap = 0x7f030008;

        public static final int acquire_pd_alarm_2_screen = 0x7f030009;

        public static final int acquire_pd_alarm_screen = 0x7f03000a;

        public static final int acquire_pd_sgs_2_screen = 0x7f03000b;

        public static final int acquire_pd_sgs_screen = 0x7f03000c;

        public static final int action_bar_action_add_item = 0x7f03000d;

        public static final int action_bar_action_compass = 0x7f03000e;

        public static final int action_bar_action_delete_database = 0x7f03000f;

        public static final int action_bar_action_factory_reset = 0x7f030010;

        public static final int action_bar_action_favorite = 0x7f030011;

        public static final int action_bar_action_ihost_add_rtu = 0x7f030012;

        public static final int action_bar_action_ihost_search = 0x7f030013;

        public static final int action_bar_action_ihost_sync_rtu = 0x7f030014;

        public static final int action_bar_action_search = 0x7f030015;

        public static final int advanced_settings_blind_app_admin_user_screen = 0x7f030016;

        public static final int advanced_settings_blind_app_standard_user_screen = 0x7f030017;

        public static final int binary_transmission = 0x7f030018;

        public static final int binary_transmission_name1 = 0x7f030019;

        public static final int binary_transmission_name2 = 0x7f03001a;

        public static final int binary_transmission_name3 = 0x7f03001b;

        public static final int binary_transmission_name4 = 0x7f03001c;

        public static final int binary_transmission_name5 = 0x7f03001d;

        public static final int binary_transmission_name6 = 0x7f03001e;

        public static final int binary_transmission_name7 = 0x7f03001f;

        public static final int binary_transmission_name8 = 0x7f030020;

        public static final int binary_transmission_status1 = 0x7f030021;

        public static final int binary_transmission_status2 = 0x7f030022;

        public static final int binary_transmission_status3 = 0x7f030023;

        public static final int binary_transmission_status4 = 0x7f030024;

        public static final int binary_transmission_status5 = 0x7f030025;

        public static final int binary_transmission_status6 = 0x7f030026;

        public static final int binary_transmission_status7 = 0x7f030027;

        public static final int binary_transmission_status8 = 0x7f030028;

        public static final int blind_sgs_ae_comm_1 = 0x7f030029;

        public static final int blind_sgs_ae_comm_1_2 = 0x7f03002a;

        public static final int blind_sgs_ae_comm_2 = 0x7f03002b;

        public static final int blind_sgs_ae_comm_3 = 0x7f03002c;

        public static final int blind_sgs_ae_comm_4 = 0x7f03002d;

        public static final int blind_sgs_ae_comm_5 = 0x7f03002e;

        public static final int blind_sgs_ae_comm_6 = 0x7f03002f;

        public static final int blind_sgs_ae_comm_7 = 0x7f030030;

        public static final int blind_sgs_ae_comm_8 = 0x7f030031;

        public static final int blind_sgs_ae_comm_full_1 = 0x7f030032;

        public static final int blind_sgs_ae_cycle_0 = 0x7f030033;

        public static final int blind_sgs_ae_cycle_1 = 0x7f030034;

        public static final int blind_sgs_ae_cycle_2 = 0x7f030035;

        public static final int blind_sgs_ae_cycle_3 = 0x7f030036;

        public static final int blind_sgs_ae_cycle_4 = 0x7f030037;

        public static final int blind_sgs_ae_cycle_5 = 0x7f030038;

        public static final int blind_sgs_ae_cycle_6 = 0x7f030039;

        public static final int blind_sgs_ae_cycle_7 = 0x7f03003a;

        public static final int blind_sgs_ae_cycle_full_1 = 0x7f03003b;

        public static final int blind_sgs_ae_prps_0 = 0x7f03003c;

        public static final int blind_sgs_ae_prps_1 = 0x7f03003d;

        public static final int blind_sgs_ae_prps_2 = 0x7f03003e;

        public static final int blind_sgs_ae_prps_3 = 0x7f03003f;

        public static final int blind_sgs_ae_prps_4 = 0x7f030040;

        public static final int blind_sgs_ae_prps_6 = 0x7f030041;

        public static final int blind_sgs_ae_prps_full_1 = 0x7f030042;

        public static final int blind_sgs_back = 0x7f030043;

        public static final int blind_sgs_battery_indication = 0x7f030044;

        public static final int blind_sgs_count_ae = 0x7f030045;

        public static final int blind_sgs_count_ae_string = 0x7f030046;

        public static final int blind_sgs_count_hfct = 0x7f030047;

        public static final int blind_sgs_count_hfct_string = 0x7f030048;

        public static final int blind_sgs_count_string = 0x7f030049;

        public static final int blind_sgs_count_tev = 0x7f03004a;

        public static final int blind_sgs_count_uhf = 0x7f03004b;

        public static final int blind_sgs_count_uhf_string = 0x7f03004c;

        public static final int blind_sgs_criticality_ae = 0x7f03004d;

        public static final int blind_sgs_criticality_hfct = 0x7f03004e;

        public static final int blind_sgs_criticality_tev = 0x7f03004f;

        public static final int blind_sgs_criticality_uhf = 0x7f030050;

        public static final int blind_sgs_cycle_hfct = 0x7f030051;

        public static final int blind_sgs_cycle_string = 0x7f030052;

        public static final int blind_sgs_cycle_tev = 0x7f030053;

        public static final int blind_sgs_cycle_uhf = 0x7f030054;

        public static final int blind_sgs_db_ae = 0x7f030055;

        public static final int blind_sgs_db_ae_cycle = 0x7f030056;

        public static final int blind_sgs_db_hfct = 0x7f030057;

        public static final int blind_sgs_db_hfct_cycle = 0x7f030058;

        public static final int blind_sgs_db_tev = 0x7f030059;

        public static final int blind_sgs_db_tev_cycle = 0x7f03005a;

        public static final int blind_sgs_db_uhf = 0x7f03005b;

        public static final int blind_sgs_db_uhf_cycle = 0x7f03005c;

        public static final int blind_sgs_detect_device = 0x7f03005d;

        public static final int blind_sgs_disconnect_device = 0x7f03005e;

        public static final int blind_sgs_go_settings = 0x7f03005f;

        public static final int blind_sgs_go_to_comm = 0x7f030060;

        public static final int blind_sgs_go_to_cycle = 0x7f030061;

        public static final int blind_sgs_go_to_prps = 0x7f030062;

        public static final int blind_sgs_hfct_comm_1 = 0x7f030063;

        public static final int blind_sgs_hfct_comm_1_2 = 0x7f030064;

        public static final int blind_sgs_hfct_comm_2 = 0x7f030065;

        public static final int blind_sgs_hfct_comm_3 = 0x7f030066;

        public static final int blind_sgs_hfct_comm_4 = 0x7f030067;

        public static final int blind_sgs_hfct_comm_5 = 0x7f030068;

        public static final int blind_sgs_hfct_comm_6 = 0x7f030069;

        public static final int blind_sgs_hfct_comm_7 = 0x7f03006a;

        public static final int blind_sgs_hfct_comm_8 = 0x7f03006b;

        public static final int blind_sgs_hfct_comm_full_1 = 0x7f03006c;

        public static final int blind_sgs_hfct_cycle_0 = 0x7f03006d;

        public static final int blind_sgs_hfct_cycle_2 = 0x7f03006e;

        public static final int blind_sgs_hfct_cycle_3 = 0x7f03006f;

        public static final int blind_sgs_hfct_cycle_4 = 0x7f030070;

        public static final int blind_sgs_hfct_cycle_5 = 0x7f030071;

        public static final int blind_sgs_hfct_cycle_6 = 0x7f030072;

        public static final int blind_sgs_hfct_cycle_full_1 = 0x7f030073;

        public static final int blind_sgs_hfct_prps_0 = 0x7f030074;

        public static final int blind_sgs_hfct_prps_1 = 0x7f030075;

        public static final int blind_sgs_hfct_prps_2 = 0x7f030076;

        public static final int blind_sgs_hfct_prps_3 = 0x7f030077;

        public static final int blind_sgs_hfct_prps_4 = 0x7f030078;

        public static final int blind_sgs_hfct_prps_5 = 0x7f030079;

        public static final int blind_sgs_hfct_prps_full_1 = 0x7f03007a;

        public static final int blind_sgs_pd_ae = 0x7f03007b;

        public static final int blind_sgs_pd_ae_repeat = 0x7f03007c;

        public static final int blind_sgs_pd_hfct = 0x7f03007d;

        public static final int blind_sgs_pd_hfct_repeat = 0x7f03007e;

        public static final int blind_sgs_pd_hfct_repeat_unit = 0x7f03007f;

        public static final int blind_sgs_pd_tev = 0x7f030080;

        public static final int blind_sgs_pd_tev_repeat = 0x7f030081;

        public static final int blind_sgs_pd_uhf = 0x7f030082;

        public static final int blind_sgs_pd_uhf_repeat = 0x7f030083;

        public static final int blind_sgs_project = 0x7f030084;

        public static final int blind_sgs_scale_down = 0x7f030085;

        public static final int blind_sgs_scale_max = 0x7f030086;

        public static final int blind_sgs_scale_up = 0x7f030087;

        public static final int blind_sgs_sync = 0x7f030088;

        public static final int blind_sgs_sync_indication = 0x7f030089;

        public static final int blind_sgs_tag_ae = 0x7f03008a;

        public static final int blind_sgs_tag_hfct = 0x7f03008b;

        public static final int blind_sgs_tag_one_power_cycle_50_hz = 0x7f03008c;

        public static final int blind_sgs_tag_tev = 0x7f03008d;

        public static final int blind_sgs_tag_uhf = 0x7f03008e;

        public static final int blind_sgs_tev_comm_1 = 0x7f03008f;

        public static final int blind_sgs_tev_comm_1_2 = 0x7f030090;

        public static final int blind_sgs_tev_comm_2 = 0x7f030091;

        public static final int blind_sgs_tev_comm_3 = 0x7f030092;

        public static final int blind_sgs_tev_comm_4 = 0x7f030093;

        public static final int blind_sgs_tev_comm_5 = 0x7f030094;

        public static final int blind_sgs_tev_comm_6 = 0x7f030095;

        public static final int blind_sgs_tev_comm_7 = 0x7f030096;

        public static final int blind_sgs_tev_comm_8 = 0x7f030097;

        public static final int blind_sgs_tev_comm_full_1 = 0x7f030098;

        public static final int blind_sgs_tev_cycle_0 = 0x7f030099;

        public static final int blind_sgs_tev_cycle_1 = 0x7f03009a;

        public static final int blind_sgs_tev_cycle_2 = 0x7f03009b;

        public static final int blind_sgs_tev_cycle_3 = 0x7f03009c;

        public static final int blind_sgs_tev_cycle_4 = 0x7f03009d;

        public static final int blind_sgs_tev_cycle_5 = 0x7f03009e;

        public static final int blind_sgs_tev_cycle_6 = 0x7f03009f;

        public static final int blind_sgs_tev_cycle_7 = 0x7f0300a0;

        public static final int blind_sgs_tev_cycle_full_1 = 0x7f0300a1;

        public static final int blind_sgs_tev_prps_0 = 0x7f0300a2;

        public static final int blind_sgs_tev_prps_1 = 0x7f0300a3;

        public static final int blind_sgs_tev_prps_2 = 0x7f0300a4;

        public static final int blind_sgs_tev_prps_3 = 0x7f0300a5;

        public static final int blind_sgs_tev_prps_4 = 0x7f0300a6;

        public static final int blind_sgs_tev_prps_5 = 0x7f0300a7;

        public static final int blind_sgs_tev_prps_full_1 = 0x7f0300a8;

        public static final int blind_sgs_uhf_comm_1 = 0x7f0300a9;

        public static final int blind_sgs_uhf_comm_1_2 = 0x7f0300aa;

        public static final int blind_sgs_uhf_comm_2 = 0x7f0300ab;

        public static final int blind_sgs_uhf_comm_3 = 0x7f0300ac;

        public static final int blind_sgs_uhf_comm_4 = 0x7f0300ad;

        public static final int blind_sgs_uhf_comm_5 = 0x7f0300ae;

        public static final int blind_sgs_uhf_comm_6 = 0x7f0300af;

        public static final int blind_sgs_uhf_comm_7 = 0x7f0300b0;

        public static final int blind_sgs_uhf_comm_8 = 0x7f0300b1;

        public static final int blind_sgs_uhf_comm_full_1 = 0x7f0300b2;

        public static final int blind_sgs_uhf_cycle_0 = 0x7f0300b3;

        public static final int blind_sgs_uhf_cycle_2 = 0x7f0300b4;

        public static final int blind_sgs_uhf_cycle_3 = 0x7f0300b5;

        public static final int blind_sgs_uhf_cycle_4 = 0x7f0300b6;

        public static final int blind_sgs_uhf_cycle_5 = 0x7f0300b7;

        public static final int blind_sgs_uhf_cycle_6 = 0x7f0300b8;

        public static final int blind_sgs_uhf_cycle_full_1 = 0x7f0300b9;

        public static final int blind_sgs_uhf_prps_0 = 0x7f0300ba;

        public static final int blind_sgs_uhf_prps_1 = 0x7f0300bb;

        public static final int blind_sgs_uhf_prps_2 = 0x7f0300bc;

        public static final int blind_sgs_uhf_prps_3 = 0x7f0300bd;

        public static final int blind_sgs_uhf_prps_4 = 0x7f0300be;

        public static final int blind_sgs_uhf_prps_5 = 0x7f0300bf;

        public static final int blind_sgs_uhf_prps_full_1 = 0x7f0300c0;

        public static final int blind_sgs_volume_control = 0x7f0300c1;

        public static final int chart1 = 0x7f0300c2;

        public static final int chart_resolution_1_spinner = 0x7f0300c3;

        public static final int chart_resolution_2_spinner = 0x7f0300c4;

        public static final int chart_resolution_spinner = 0x7f0300c5;

        public static final int config_device_new_blind_app_1 = 0x7f0300c6;

        public static final int config_pd_alarm_service_screen = 0x7f0300c7;

        public static final int config_pd_alarm_user_screen = 0x7f0300c8;

        public static final int config_pd_kepco_service_screen = 0x7f0300c9;

        public static final int connecting_please_wait_screen = 0x7f0300ca;

        public static final int connecting_please_wait_text_1 = 0x7f0300cb;

        public static final int creating_new_notification_event_spinner = 0x7f0300cc;

        public static final int creating_new_notification_parameter_spinner = 0x7f0300cd;

        public static final int creating_new_notification_person_spinner = 0x7f0300ce;

        public static final int database_scanner_app_screen = 0x7f0300cf;

        public static final int detecting_devices_1_screen = 0x7f0300d0;

        public static final int detecting_devices_2_screen = 0x7f0300d1;

        public static final int detecting_devices_3_screen = 0x7f0300d2;

        public static final int doing_project_measurements_scan_progression_rect_1 = 0x7f0300d3;

        public static final int doing_project_measurements_scan_progression_scan_name1 = 0x7f0300d4;

        public static final int doing_project_measurements_scan_progression_scan_status1 = 0x7f0300d5;

        public static final int doing_sms_trend_progress = 0x7f0300d6;

        public static final int doing_sms_trend_progress_rect_1 = 0x7f0300d7;

        public static final int doing_sync_name1 = 0x7f0300d8;

        public static final int doing_sync_name10 = 0x7f0300d9;

        public static final int doing_sync_name11 = 0x7f0300da;

        public static final int doing_sync_name12 = 0x7f0300db;

        public static final int doing_sync_name13 = 0x7f0300dc;

        public static final int doing_sync_name2 = 0x7f0300dd;

        public static final int doing_sync_name3 = 0x7f0300de;

        public static final int doing_sync_name4 = 0x7f0300df;

        public static final int doing_sync_name5 = 0x7f0300e0;

        public static final int doing_sync_name6 = 0x7f0300e1;

        public static final int doing_sync_name7 = 0x7f0300e2;

        public static final int doing_sync_name8 = 0x7f0300e3;

        public static final int doing_sync_name9 = 0x7f0300e4;

        public static final int doing_sync_progression_rect_1 = 0x7f0300e5;

        public static final int doing_sync_status1 = 0x7f0300e6;

        public static final int doing_sync_status11 = 0x7f0300e7;

        public static final int doing_sync_status12 = 0x7f0300e8;

        public static final int doing_sync_status13 = 0x7f0300e9;

        public static final int doing_sync_status2 = 0x7f0300ea;

        public static final int doing_sync_status3 = 0x7f0300eb;

        public static final int doing_sync_status4 = 0x7f0300ec;

        public static final int doing_sync_status5 = 0x7f0300ed;

        public static final int doing_sync_status6 = 0x7f0300ee;

        public static final int doing_sync_status_in10 = 0x7f0300ef;

        public static final int doing_sync_status_in7 = 0x7f0300f0;

        public static final int doing_sync_status_in8 = 0x7f0300f1;

        public static final int doing_sync_status_in9 = 0x7f0300f2;

        public static final int doing_sync_status_out10 = 0x7f0300f3;

        public static final int doing_sync_status_out7 = 0x7f0300f4;

        public static final int doing_sync_status_out8 = 0x7f0300f5;

        public static final int doing_sync_status_out9 = 0x7f0300f6;

        public static final int eeprom_map1 = 0x7f0300f7;

        public static final int eeprom_map2 = 0x7f0300f8;

        public static final int eeprom_map3 = 0x7f0300f9;

        public static final int eeprom_map4 = 0x7f0300fa;

        public static final int eeprom_map5 = 0x7f0300fb;

        public static final int eeprom_map6 = 0x7f0300fc;

        public static final int eeprom_map_alarm_logs_2_screen = 0x7f0300fd;

        public static final int eeprom_map_alarm_logs_3_screen = 0x7f0300fe;

        public static final int eeprom_map_alarm_logs_screen = 0x7f0300ff;

        public static final int eeprom_map_pd_data_2_screen = 0x7f030100;

        public static final int eeprom_map_pd_data_3_screen = 0x7f030101;

        public static final int eeprom_map_pd_data_screen = 0x7f030102;

        public static final int eeprom_map_pd_historical_2_screen = 0x7f030103;

        public static final int eeprom_map_pd_historical_3_screen = 0x7f030104;

        public static final int eeprom_map_pd_historical_prpd_2_screen = 0x7f030105;

        public static final int eeprom_map_pd_historical_prpd_3_screen = 0x7f030106;

        public static final int eeprom_map_pd_historical_prpd_screen = 0x7f030107;

        public static final int eeprom_map_pd_historical_screen = 0x7f030108;

        public static final int eeprom_map_preview_screen = 0x7f030109;

        public static final int eeprom_map_settings_screen = 0x7f03010a;

        public static final int eeprom_map_settings_scroller = 0x7f03010b;

        public static final int eeprom_maps_loading_screen = 0x7f03010c;

        public static final int ettings_blind_app_admin_user_scroller = 0x7f03010d;

        public static final int firmware_download1 = 0x7f03010e;

        public static final int firmware_download2 = 0x7f03010f;

        public static final int firmware_download3 = 0x7f030110;

        public static final int firmware_download4 = 0x7f030111;

        public static final int firmware_download5 = 0x7f030112;

        public static final int firmware_download6 = 0x7f030113;

        public static final int firmware_download_screen = 0x7f030114;

        public static final int firmware_upgrade1 = 0x7f030115;

        public static final int firmware_upgrade2 = 0x7f030116;

        public static final int firmware_upgrade3 = 0x7f030117;

        public static final int firmware_upgrade4 = 0x7f030118;

        public static final int firmware_upgrade5 = 0x7f030119;

        public static final int firmware_upgrade6 = 0x7f03011a;

        public static final int firmware_upgrade_screen = 0x7f03011b;

        public static final int fw_upgrade_progression_rect_1 = 0x7f03011c;

        public static final int ihost_create_new_notification_standard_user_2_screen = 0x7f03011d;

        public static final int ihost_create_new_notification_standard_user_screen = 0x7f03011e;

        public static final int ihost_create_new_person_standard_user_2_screen = 0x7f03011f;

        public static final int ihost_create_new_person_standard_user_screen = 0x7f030120;

        public static final int ihost_create_new_rtu_standard_user_screen = 0x7f030121;

        public static final int ihost_edit_notification_id = 0x7f030122;

        public static final int ihost_edit_notification_standard_user_2_screen = 0x7f030123;

        public static final int ihost_edit_notification_standard_user_screen = 0x7f030124;

        public static final int ihost_edit_person_id = 0x7f030125;

        public static final int ihost_edit_person_standard_user_2_screen = 0x7f030126;

        public static final int ihost_edit_person_standard_user_screen = 0x7f030127;

        public static final int ihost_edit_rtu_id = 0x7f030128;

        public static final int ihost_edit_rtu_standard_user = 0x7f030129;

        public static final int ihost_rtu_trend_1_date_from = 0x7f03012a;

        public static final int ihost_rtu_trend_1_date_to = 0x7f03012b;

        public static final int ihost_rtu_trend_1_screen = 0x7f03012c;

        public static final int ihost_rtu_trend_2_screen = 0x7f03012d;

        public static final int ihost_rtu_trend_3_screen = 0x7f03012e;

        public static final int ihost_rtu_trend_date_from = 0x7f03012f;

        public static final int ihost_rtu_trend_date_to = 0x7f030130;

        public static final int ihost_rtu_trend_rtu_name = 0x7f030131;

        public static final int ihost_rtu_trend_type = 0x7f030132;

        public static final int ihost_sms_details_ae1_alarm = 0x7f030133;

        public static final int ihost_sms_details_ae1_alarm_param = 0x7f030134;

        public static final int ihost_sms_details_ae1_avg_go_to_trend = 0x7f030135;

        public static final int ihost_sms_details_ae1_avg_max = 0x7f030136;

        public static final int ihost_sms_details_ae1_avg_min = 0x7f030137;

        public static final int ihost_sms_details_ae1_avg_param = 0x7f030138;

        public static final int ihost_sms_details_ae1_avg_rect_1 = 0x7f030139;

        public static final int ihost_sms_details_ae1_avg_val = 0x7f03013a;

        public static final int ihost_sms_details_ae1_max_go_to_trend = 0x7f03013b;

        public static final int ihost_sms_details_ae1_max_max = 0x7f03013c;

        public static final int ihost_sms_details_ae1_max_min = 0x7f03013d;

        public static final int ihost_sms_details_ae1_max_param = 0x7f03013e;

        public static final int ihost_sms_details_ae1_max_rect_1 = 0x7f03013f;

        public static final int ihost_sms_details_ae1_max_val = 0x7f030140;

        public static final int ihost_sms_details_ae1_prpd_go_to_trend = 0x7f030141;

        public static final int ihost_sms_details_ae1_prpd_max = 0x7f030142;

        public static final int ihost_sms_details_ae1_prpd_min = 0x7f030143;

        public static final int ihost_sms_details_ae1_prpd_param = 0x7f030144;

        public static final int ihost_sms_details_ae1_prpd_rect_1 = 0x7f030145;

        public static final int ihost_sms_details_ae1_prpd_val = 0x7f030146;

        public static final int ihost_sms_details_ae2_alarm = 0x7f030147;

        public static final int ihost_sms_details_ae2_alarm_param = 0x7f030148;

        public static final int ihost_sms_details_ae2_avg_go_to_trend = 0x7f030149;

        public static final int ihost_sms_details_ae2_avg_max = 0x7f03014a;

        public static final int ihost_sms_details_ae2_avg_min = 0x7f03014b;

        public static final int ihost_sms_details_ae2_avg_param = 0x7f03014c;

        public static final int ihost_sms_details_ae2_avg_rect_1 = 0x7f03014d;

        public static final int ihost_sms_details_ae2_avg_val = 0x7f03014e;

        public static final int ihost_sms_details_ae2_max_go_to_trend = 0x7f03014f;

        public static final int ihost_sms_details_ae2_max_max = 0x7f030150;

        public static final int ihost_sms_details_ae2_max_min = 0x7f030151;

        public static final int ihost_sms_details_ae2_max_param = 0x7f030152;

        public static final int ihost_sms_details_ae2_max_rect_1 = 0x7f030153;

        public static final int ihost_sms_details_ae2_max_val = 0x7f030154;

        public static final int ihost_sms_details_ae2_prpd_go_to_trend = 0x7f030155;

        public static final int ihost_sms_details_ae2_prpd_max = 0x7f030156;

        public static final int ihost_sms_details_ae2_prpd_min = 0x7f030157;

        public static final int ihost_sms_details_ae2_prpd_param = 0x7f030158;

        public static final int ihost_sms_details_ae2_prpd_rect_1 = 0x7f030159;

        public static final int ihost_sms_details_ae2_prpd_val = 0x7f03015a;

        public static final int ihost_sms_details_ae3_alarm = 0x7f03015b;

        public static final int ihost_sms_details_ae3_alarm_param = 0x7f03015c;

        public static final int ihost_sms_details_ae3_avg_go_to_trend = 0x7f03015d;

        public static final int ihost_sms_details_ae3_avg_max = 0x7f03015e;

        public static final int ihost_sms_details_ae3_avg_min = 0x7f03015f;

        public static final int ihost_sms_details_ae3_avg_param = 0x7f030160;

        public static final int ihost_sms_details_ae3_avg_rect_1 = 0x7f030161;

        public static final int ihost_sms_details_ae3_avg_val = 0x7f030162;

        public static final int ihost_sms_details_ae3_max_go_to_trend = 0x7f030163;

        public static final int ihost_sms_details_ae3_max_max = 0x7f030164;

        public static final int ihost_sms_details_ae3_max_min = 0x7f030165;

        public static final int ihost_sms_details_ae3_max_param = 0x7f030166;

        public static final int ihost_sms_details_ae3_max_rect_1 = 0x7f030167;

        public static final int ihost_sms_details_ae3_max_val = 0x7f030168;

        public static final int ihost_sms_details_ae3_prpd_go_to_trend = 0x7f030169;

        public static final int ihost_sms_details_ae3_prpd_max = 0x7f03016a;

        public static final int ihost_sms_details_ae3_prpd_min = 0x7f03016b;

        public static final int ihost_sms_details_ae3_prpd_param = 0x7f03016c;

        public static final int ihost_sms_details_ae3_prpd_rect_1 = 0x7f03016d;

        public static final int ihost_sms_details_ae3_prpd_val = 0x7f03016e;

        public static final int ihost_sms_details_date_time = 0x7f03016f;

        public static final int ihost_sms_details_date_time_param = 0x7f030170;

        public static final int ihost_sms_details_frequency = 0x7f030171;

        public static final int ihost_sms_details_frequency_param = 0x7f030172;

        public static final int ihost_sms_details_humidity_go_to_trend = 0x7f030173;

        public static final int ihost_sms_details_humidity_max = 0x7f030174;

        public static final int ihost_sms_details_humidity_min = 0x7f030175;

        public static final int ihost_sms_details_humidity_param = 0x7f030176;

        public static final int ihost_sms_details_humidity_rect_1 = 0x7f030177;

        public static final int ihost_sms_details_humidity_val = 0x7f030178;

        public static final int ihost_sms_details_sn_of_rtu = 0x7f030179;

        public static final int ihost_sms_details_sn_of_rtu_param = 0x7f03017a;

        public static final int ihost_sms_details_temperature_go_to_trend = 0x7f03017b;

        public static final int ihost_sms_details_temperature_max = 0x7f03017c;

        public static final int ihost_sms_details_temperature_min = 0x7f03017d;

        public static final int ihost_sms_details_temperature_param = 0x7f03017e;

        public static final int ihost_sms_details_temperature_rect_1 = 0x7f03017f;

        public static final int ihost_sms_details_temperature_val = 0x7f030180;

        public static final int ihost_sms_details_tev_alarm = 0x7f030181;

        public static final int ihost_sms_details_tev_alarm_param = 0x7f030182;

        public static final int ihost_sms_details_tev_avg_go_to_trend = 0x7f030183;

        public static final int ihost_sms_details_tev_avg_max = 0x7f030184;

        public static final int ihost_sms_details_tev_avg_min = 0x7f030185;

        public static final int ihost_sms_details_tev_avg_param = 0x7f030186;

        public static final int ihost_sms_details_tev_avg_rect_1 = 0x7f030187;

        public static final int ihost_sms_details_tev_avg_val = 0x7f030188;

        public static final int ihost_sms_details_tev_max_go_to_trend = 0x7f030189;

        public static final int ihost_sms_details_tev_max_max = 0x7f03018a;

        public static final int ihost_sms_details_tev_max_min = 0x7f03018b;

        public static final int ihost_sms_details_tev_max_param = 0x7f03018c;

        public static final int ihost_sms_details_tev_max_rect_1 = 0x7f03018d;

        public static final int ihost_sms_details_tev_max_val = 0x7f03018e;

        public static final int ihost_sms_details_tev_prpd_go_to_trend = 0x7f03018f;

        public static final int ihost_sms_details_tev_prpd_max = 0x7f030190;

        public static final int ihost_sms_details_tev_prpd_min = 0x7f030191;

        public static final int ihost_sms_details_tev_prpd_param = 0x7f030192;

        public static final int ihost_sms_details_tev_prpd_rect_1 = 0x7f030193;

        public static final int ihost_sms_details_tev_prpd_val = 0x7f030194;

        public static final int ihost_sms_preview_ae1_alarm = 0x7f030195;

        public static final int ihost_sms_preview_ae2_alarm = 0x7f030196;

        public static final int ihost_sms_preview_ae3_alarm = 0x7f030197;

        public static final int ihost_sms_preview_chart_y_axis_left_tag = 0x7f030198;

        public static final int ihost_sms_preview_chart_y_axis_right_tag = 0x7f030199;

        public static final int ihost_sms_preview_last_communication = 0x7f03019a;

        public static final int ihost_sms_preview_mains_frequency = 0x7f03019b;

        public static final int ihost_sms_preview_prpd_type = 0x7f03019c;

        public static final int ihost_sms_preview_prpds_bitmap_y_axis_left_tag = 0x7f03019d;

        public static final int ihost_sms_preview_rtu_name = 0x7f03019e;

        public static final int ihost_sms_preview_tev_alarm = 0x7f03019f;

        public static final int ihost_sms_prpd_trend_1_screen = 0x7f0301a0;

        public static final int ihost_sms_prpd_trend_2_screen = 0x7f0301a1;

        public static final int ihost_sms_prpd_trend_3_screen = 0x7f0301a2;

        public static final int ihost_sms_prpd_trend_4_screen = 0x7f0301a3;

        public static final int ihost_sms_trend_1_date_from = 0x7f0301a4;

        public static final int ihost_sms_trend_1_date_to = 0x7f0301a5;

        public static final int ihost_sms_trend_2_date_from = 0x7f0301a6;

        public static final int ihost_sms_trend_2_date_to = 0x7f0301a7;

        public static final int ihost_sms_trend_date_from = 0x7f0301a8;

        public static final int ihost_sms_trend_date_from_icon = 0x7f0301a9;

        public static final int ihost_sms_trend_date_to = 0x7f0301aa;

        public static final int ihost_sms_trend_date_to_icon = 0x7f0301ab;

        public static final int ihost_sms_trend_prpds_bitmap = 0x7f0301ac;

        public static final int ihost_sms_trend_rtu_name = 0x7f0301ad;

        public static final int ihost_sms_trend_type = 0x7f0301ae;

        public static final int info_1_device = 0x7f0301af;

        public static final int info_1_name = 0x7f0301b0;

        public static final int info_2_device = 0x7f0301b1;

        public static final int info_2_name = 0x7f0301b2;

        public static final int info_3_device = 0x7f0301b3;

        public static final int info_3_name = 0x7f0301b4;

        public static final int info_4_device = 0x7f0301b5;

        public static final int info_4_name = 0x7f0301b6;

        public static final int info_5_device = 0x7f0301b7;

        public static final int info_5_name = 0x7f0301b8;

        public static final int input_button_about = 0x7f0301b9;

        public static final int input_button_acquire = 0x7f0301ba;

        public static final int input_button_advanced_settings = 0x7f0301bb;

        public static final int input_button_back = 0x7f0301bc;

        public static final int input_button_blind = 0x7f0301bd;

        public static final int input_button_blind_sgs_go_ae = 0x7f0301be;

        public static final int input_button_blind_sgs_go_hfct = 0x7f0301bf;

        public static final int input_button_blind_sgs_go_live = 0x7f0301c0;

        public static final int input_button_blind_sgs_go_persistance = 0x7f0301c1;

        public static final int input_button_blind_sgs_go_tev = 0x7f0301c2;

        public static final int input_button_blind_sgs_go_uhf = 0x7f0301c3;

        public static final int input_button_blind_sgs_start_stop_scan_new_graphics = 0x7f0301c4;

        public static final int input_button_cancel = 0x7f0301c5;

        public static final int input_button_cancel_upgrade = 0x7f0301c6;

        public static final int input_button_config = 0x7f0301c7;

        public static final int input_button_connect = 0x7f0301c8;

        public static final int input_button_create_new_asset = 0x7f0301c9;

        public static final int input_button_create_new_instrument = 0x7f0301ca;

        public static final int input_button_create_new_site = 0x7f0301cb;

        public static final int input_button_create_new_user = 0x7f0301cc;

        public static final int input_button_database = 0x7f0301cd;

        public static final int input_button_disconnect = 0x7f0301ce;

        public static final int input_button_download_binary = 0x7f0301cf;

        public static final int input_button_edit_asset_save = 0x7f0301d0;

        public static final int input_button_edit_asset_take_barcode = 0x7f0301d1;

        public static final int input_button_edit_instrument_save = 0x7f0301d2;

        public static final int input_button_edit_measurement_save = 0x7f0301d3;

        public static final int input_button_edit_rtu_delete = 0x7f0301d4;

        public static final int input_button_edit_rtu_save = 0x7f0301d5;

        public static final int input_button_edit_site_save = 0x7f0301d6;

        public static final int input_button_edit_site_set_this_location = 0x7f0301d7;

        public static final int input_button_edit_user_save = 0x7f0301d8;

        public static final int input_button_edit_working_order_save = 0x7f0301d9;

        public static final int input_button_eeprom_map_alarm_logs_ae1_level_status = 0x7f0301da;

        public static final int input_button_eeprom_map_alarm_logs_ae2_level_status = 0x7f0301db;

        public static final int input_button_eeprom_map_alarm_logs_ae3_level_status = 0x7f0301dc;

        public static final int input_button_eeprom_map_alarm_logs_date_time_status = 0x7f0301dd;

        public static final int input_button_eeprom_map_alarm_logs_day = 0x7f0301de;

        public static final int input_button_eeprom_map_alarm_logs_down = 0x7f0301df;

        public static final int input_button_eeprom_map_alarm_logs_index = 0x7f0301e0;

        public static final int input_button_eeprom_map_alarm_logs_tev_level_status = 0x7f0301e1;

        public static final int input_button_eeprom_map_alarm_logs_up = 0x7f0301e2;

        public static final int input_button_eeprom_map_file_delete = 0x7f0301e3;

        public static final int input_button_eeprom_map_file_dummy2 = 0x7f0301e4;

        public static final int input_button_eeprom_map_file_dummy4 = 0x7f0301e5;

        public static final int input_button_eeprom_map_file_dummy5 = 0x7f0301e6;

        public static final int input_button_eeprom_map_loading_down = 0x7f0301e7;

        public static final int input_button_eeprom_map_loading_up = 0x7f0301e8;

        public static final int input_button_eeprom_map_pd_data_ae1_chart = 0x7f0301e9;

        public static final int input_button_eeprom_map_pd_data_ae2_chart = 0x7f0301ea;

        public static final int input_button_eeprom_map_pd_data_ae3_chart = 0x7f0301eb;

        public static final int input_button_eeprom_map_pd_data_tev_chart = 0x7f0301ec;

        public static final int input_button_eeprom_map_pd_historical_ae1_chart = 0x7f0301ed;

        public static final int input_button_eeprom_map_pd_historical_ae1_prpd_chart = 0x7f0301ee;

        public static final int input_button_eeprom_map_pd_historical_ae2_chart = 0x7f0301ef;

        public static final int input_button_eeprom_map_pd_historical_ae2_prpd_chart = 0x7f0301f0;

        public static final int input_button_eeprom_map_pd_historical_ae3_chart = 0x7f0301f1;

        public static final int input_button_eeprom_map_pd_historical_ae3_prpd_chart = 0x7f0301f2;

        public static final int input_button_eeprom_map_pd_historical_go_prpd = 0x7f0301f3;

        public static final int input_button_eeprom_map_pd_historical_prpd_day = 0x7f0301f4;

        public static final int input_button_eeprom_map_pd_historical_prpd_down = 0x7f0301f5;

        public static final int input_button_eeprom_map_pd_historical_prpd_index = 0x7f0301f6;

        public static final int input_button_eeprom_map_pd_historical_prpd_scale = 0x7f0301f7;

        public static final int input_button_eeprom_map_pd_historical_prpd_scale_down = 0x7f0301f8;

        public static final int input_button_eeprom_map_pd_historical_prpd_scale_up = 0x7f0301f9;

        public static final int input_button_eeprom_map_pd_historical_prpd_type = 0x7f0301fa;

        public static final int input_button_eeprom_map_pd_historical_prpd_up = 0x7f0301fb;

        public static final int input_button_eeprom_map_pd_historical_tev_chart = 0x7f0301fc;

        public static final int input_button_eeprom_map_pd_historical_tev_prpd_chart = 0x7f0301fd;

        public static final int input_button_eeprom_map_preview_alarm_logs = 0x7f0301fe;

        public static final int input_button_eeprom_map_preview_historical_data = 0x7f0301ff;

        public static final int input_button_eeprom_map_preview_pd_data = 0x7f030200;

        public static final int input_button_eeprom_map_preview_settings = 0x7f030201;

        public static final int input_button_firmware_download_dummy2 = 0x7f030202;

        public static final int input_button_firmware_download_dummy3 = 0x7f030203;

        public static final int input_button_firmware_download_dummy4 = 0x7f030204;

        public static final int input_button_firmware_download_dummy5 = 0x7f030205;

        public static final int input_button_firmware_upgrade_delete = 0x7f030206;

        public static final int input_button_firmware_upgrade_down = 0x7f030207;

        public static final int input_button_firmware_upgrade_dummy2 = 0x7f030208;

        public static final int input_button_firmware_upgrade_dummy4 = 0x7f030209;

        public static final int input_button_firmware_upgrade_dummy5 = 0x7f03020a;

        public static final int input_button_firmware_upgrade_up = 0x7f03020b;

        public static final int input_button_fw_upgrade = 0x7f03020c;

        public static final int input_button_fw_upgrade_main_menu = 0x7f03020d;

        public static final int input_button_get_eeprom_map = 0x7f03020e;

        public static final int input_button_get_eeprom_map_reading_mode_spinner = 0x7f03020f;

        public static final int input_button_go_acquire = 0x7f030210;

        public static final int input_button_ihost_create_new_notification = 0x7f030211;

        public static final int input_button_ihost_create_new_person = 0x7f030212;

        public static final int input_button_ihost_create_new_rtu = 0x7f030213;

        public static final int input_button_ihost_manage_people = 0x7f030214;

        public static final int input_button_ihost_save_notification = 0x7f030215;

        public static final int input_button_ihost_save_person = 0x7f030216;

        public static final int input_button_ihost_sms_preview_graphs = 0x7f030217;

        public static final int input_button_ihost_sms_preview_sms = 0x7f030218;

        public static final int input_button_info_download = 0x7f030219;

        public static final int input_button_instruments_list = 0x7f03021a;

        public static final int input_button_kepco_network_setup = 0x7f03021b;

        public static final int input_button_keyboard_back = 0x7f03021c;

        public static final int input_button_keyboard_down = 0x7f03021d;

        public static final int input_button_keyboard_menu = 0x7f03021e;

        public static final int input_button_keyboard_mode = 0x7f03021f;

        public static final int input_button_keyboard_ok = 0x7f030220;

        public static final int input_button_keyboard_reset = 0x7f030221;

        public static final int input_button_keyboard_select = 0x7f030222;

        public static final int input_button_keyboard_up = 0x7f030223;

        public static final int input_button_load_eeprom_map = 0x7f030224;

        public static final int input_button_manage_site_delete_site = 0x7f030225;

        public static final int input_button_manage_site_edit_site = 0x7f030226;

        public static final int input_button_manage_site_map = 0x7f030227;

        public static final int input_button_manage_site_reset_site = 0x7f030228;

        public static final int input_button_manage_site_sync_this_site = 0x7f030229;

        public static final int input_button_number_of_acquired_prpds_dec = 0x7f03022a;

        public static final int input_button_number_of_acquired_prpds_inc = 0x7f03022b;

        public static final int input_button_pd_detector_has_four_sensors = 0x7f03022c;

        public static final int input_button_pd_detector_has_four_sensors_help = 0x7f03022d;

        public static final int input_button_pd_sgs_calibration_date_setup = 0x7f03022e;

        public static final int input_button_project = 0x7f03022f;

        public static final int input_button_project_measurement_details_change_half_full = 0x7f030230;

        public static final int input_button_project_measurement_details_change_zoom_on_off = 0x7f030231;

        public static final int input_button_project_measurements_list_ae_new_measurement = 0x7f030232;

        public static final int input_button_project_measurements_list_hfct_new_measurement = 0x7f030233;

        public static final int input_button_project_measurements_list_tev_new_measurement = 0x7f030234;

        public static final int input_button_project_measurements_list_to_go_list = 0x7f030235;

        public static final int input_button_project_measurements_list_uhf_new_measurement = 0x7f030236;

        public static final int input_button_project_measurements_preview_ae_selection = 0x7f030237;

        public static final int input_button_project_measurements_preview_hfct_selection = 0x7f030238;

        public static final int input_button_project_measurements_preview_prpd_bitmap = 0x7f030239;

        public static final int input_button_project_measurements_preview_tev_selection = 0x7f03023a;

        public static final int input_button_project_measurements_preview_uhf_selection = 0x7f03023b;

        public static final int input_button_prpd_ae = 0x7f03023c;

        public static final int input_button_prpd_ae1 = 0x7f03023d;

        public static final int input_button_prpd_ae2 = 0x7f03023e;

        public static final int input_button_prpd_ae3 = 0x7f03023f;

        public static final int input_button_prpd_depth_red_thresh_help = 0x7f030240;

        public static final int input_button_prpd_resolution_on_prpd_screen_help = 0x7f030241;

        public static final int input_button_prpd_tev = 0x7f030242;

        public static final int input_button_read_byte_from_eeprom = 0x7f030243;

        public static final int input_button_reboot_device = 0x7f030244;

        public static final int input_button_refresh = 0x7f030245;

        public static final int input_button_reinit_device = 0x7f030246;

        public static final int input_button_relay_database_setup = 0x7f030247;

        public static final int input_button_relay_setup_slot_down = 0x7f030248;

        public static final int input_button_relay_setup_slot_number = 0x7f030249;

        public static final int input_button_relay_setup_slot_up = 0x7f03024a;

        public static final int input_button_reset_device = 0x7f03024b;

        public static final int input_button_rtu_list = 0x7f03024c;

        public static final int input_button_rtu_trend_add_line = 0x7f03024d;

        public static final int input_button_scan = 0x7f03024e;

        public static final int input_button_see_eeprom_map = 0x7f03024f;

        public static final int input_button_send = 0x7f030250;

        public static final int input_button_send_kepco = 0x7f030251;

        public static final int input_button_send_pd_sgs_last_calibration_date = 0x7f030252;

        public static final int input_button_send_relay = 0x7f030253;

        public static final int input_button_send_wifi_threeg = 0x7f030254;

        public static final int input_button_settings = 0x7f030255;

        public static final int input_button_setup = 0x7f030256;

        public static final int input_button_setup_device_new = 0x7f030257;

        public static final int input_button_signin = 0x7f030258;

        public static final int input_button_signout = 0x7f030259;

        public static final int input_button_splash_qr_code = 0x7f03025a;

        public static final int input_button_start_upgrade = 0x7f03025b;

        public static final int input_button_sync = 0x7f03025c;

        public static final int input_button_sync_preview = 0x7f03025d;

        public static final int input_button_sync_settings = 0x7f03025e;

        public static final int input_button_test = 0x7f03025f;

        public static final int input_button_toggle_automatic_bluetooth_pin_entering = 0x7f030260;

        public static final int input_button_toggle_automatic_bluetooth_pin_entering_help = 0x7f030261;

        public static final int input_button_toggle_expert_mode = 0x7f030262;

        public static final int input_button_toggle_https = 0x7f030263;

        public static final int input_button_toggle_https_help = 0x7f030264;

        public static final int input_button_toggle_larger_dots_on_prpd_help = 0x7f030265;

        public static final int input_button_toggle_legacy_desktop_app = 0x7f030266;

        public static final int input_button_toggle_legacy_desktop_app_help = 0x7f030267;

        public static final int input_button_toggle_new_ae_algorithm = 0x7f030268;

        public static final int input_button_toggle_pd_noise_algorithm = 0x7f030269;

        public static final int input_button_toggle_prpd_1_scattering = 0x7f03026a;

        public static final int input_button_toggle_prpd_2_scattering = 0x7f03026b;

        public static final int input_button_toggle_prpd_encoding = 0x7f03026c;

        public static final int input_button_toggle_prpd_larger_dots = 0x7f03026d;

        public static final int input_button_toggle_prpd_scattering = 0x7f03026e;

        public static final int input_button_toggle_prpd_trends = 0x7f03026f;

        public static final int input_button_toggle_save_prpds = 0x7f030270;

        public static final int input_button_toggle_service_mode = 0x7f030271;

        public static final int input_button_toggle_simulation = 0x7f030272;

        public static final int input_button_toggle_simulation_help = 0x7f030273;

        public static final int input_button_toggle_sleeping_mode = 0x7f030274;

        public static final int input_button_toggle_sync_as_administrator = 0x7f030275;

        public static final int input_button_toggle_sync_download_measurement_content = 0x7f030276;

        public static final int input_button_toggle_sync_download_measurement_content_help = 0x7f030277;

        public static final int input_button_toggle_sync_favorites_only = 0x7f030278;

        public static final int input_button_toggle_sync_favorites_only_help = 0x7f030279;

        public static final int input_button_toggle_sync_full_sync = 0x7f03027a;

        public static final int input_button_toggle_sync_full_sync_help = 0x7f03027b;

        public static final int input_button_toggle_tablet_layout = 0x7f03027c;

        public static final int input_button_toggle_update_all_flag_as_administrator = 0x7f03027d;

        public static final int input_button_unblock = 0x7f03027e;

        public static final int input_button_use_working_order = 0x7f03027f;

        public static final int input_button_use_working_order_help = 0x7f030280;

        public static final int input_button_users_list = 0x7f030281;

        public static final int input_button_wifi_3g_device = 0x7f030282;

        public static final int input_button_write_byte_to_eeprom = 0x7f030283;

        public static final int input_project_measurements_preview_ae_today_presence = 0x7f030284;

        public static final int input_project_measurements_preview_hfct_today_presence = 0x7f030285;

        public static final int input_project_measurements_preview_tev_today_presence = 0x7f030286;

        public static final int input_project_measurements_preview_uhf_today_presence = 0x7f030287;

        public static final int input_text_activation_code = 0x7f030288;

        public static final int input_text_create_new_person_email_status = 0x7f030289;

        public static final int input_text_create_new_person_name_status = 0x7f03028a;

        public static final int input_text_create_new_person_number_status = 0x7f03028b;

        public static final int input_text_edit_asset_barcode_status = 0x7f03028c;

        public static final int input_text_edit_asset_name_status = 0x7f03028d;

        public static final int input_text_edit_asset_ranking_position_status = 0x7f03028e;

        public static final int input_text_edit_humidity_status = 0x7f03028f;

        public static final int input_text_edit_instrument_fw_version_status = 0x7f030290;

        public static final int input_text_edit_instrument_sn_status = 0x7f030291;

        public static final int input_text_edit_mV_pC_conv_factor_demo_status = 0x7f030292;

        public static final int input_text_edit_mV_pC_conv_factor_status = 0x7f030293;

        public static final int input_text_edit_measurement_note_status = 0x7f030294;

        public static final int input_text_edit_person_email_status = 0x7f030295;

        public static final int input_text_edit_person_name_status = 0x7f030296;

        public static final int input_text_edit_person_number_status = 0x7f030297;

        public static final int input_text_edit_rtu_call_in_interval_status = 0x7f030298;

        public static final int input_text_edit_rtu_mobile_number_status = 0x7f030299;

        public static final int input_text_edit_rtu_name_status = 0x7f03029a;

        public static final int input_text_edit_rtu_sn_status = 0x7f03029b;

        public static final int input_text_edit_site_latitude_status = 0x7f03029c;

        public static final int input_text_edit_site_longitude_status = 0x7f03029d;

        public static final int input_text_edit_site_name_status = 0x7f03029e;

        public static final int input_text_edit_temperature_status = 0x7f03029f;

        public static final int input_text_edit_user_email_status = 0x7f0302a0;

        public static final int input_text_edit_user_name_status = 0x7f0302a1;

        public static final int input_text_edit_user_password_status = 0x7f0302a2;

        public static final int input_text_edit_working_order_status = 0x7f0302a3;

        public static final int input_text_gap_ae_threshold = 0x7f0302a4;

        public static final int input_text_gap_tev_threshold = 0x7f0302a5;

        public static final int input_text_ihost_new_rtu_name = 0x7f0302a6;

        public static final int input_text_kepco_gateway = 0x7f0302a7;

        public static final int input_text_kepco_server_ip_address = 0x7f0302a8;

        public static final int input_text_kepco_server_port = 0x7f0302a9;

        public static final int input_text_kepco_static_ip_address = 0x7f0302aa;

        public static final int input_text_kepco_subnet_mask = 0x7f0302ab;

        public static final int input_text_last_calibration_date = 0x7f0302ac;

        public static final int input_text_login = 0x7f0302ad;

        public static final int input_text_minimum_ae_threshold = 0x7f0302ae;

        public static final int input_text_minimum_tev_threshold = 0x7f0302af;

        public static final int input_text_number_of_sensors = 0x7f0302b0;

        public static final int input_text_password = 0x7f0302b1;

        public static final int input_text_pd_alarm_apn_authentication = 0x7f0302b2;

        public static final int input_text_pd_alarm_apn_url_wifi_ssid = 0x7f0302b3;

        public static final int input_text_pd_alarm_apn_username = 0x7f0302b4;

        public static final int input_text_pd_alarm_apn_wifi_password = 0x7f0302b5;

        public static final int input_text_pd_alarm_asset_id = 0x7f0302b6;

        public static final int input_text_pd_alarm_domain_url = 0x7f0302b7;

        public static final int input_text_pd_alarm_instrument_id = 0x7f0302b8;

        public static final int input_text_pd_alarm_server_url = 0x7f0302b9;

        public static final int input_text_pd_alarm_user_id = 0x7f0302ba;

        public static final int input_text_project_new_asset_name = 0x7f0302bb;

        public static final int input_text_project_new_site_name = 0x7f0302bc;

        public static final int input_text_read_byte_from_eeprom_address = 0x7f0302bd;

        public static final int input_text_read_byte_from_eeprom_value = 0x7f0302be;

        public static final int input_text_relay_asset = 0x7f0302bf;

        public static final int input_text_relay_instrument = 0x7f0302c0;

        public static final int input_text_relay_serial_number = 0x7f0302c1;

        public static final int input_text_relay_server_domain = 0x7f0302c2;

        public static final int input_text_relay_server_name = 0x7f0302c3;

        public static final int input_text_relay_user = 0x7f0302c4;

        public static final int input_text_setup_acquire_panel_asset_name = 0x7f0302c5;

        public static final int input_text_setup_acquire_substation_name = 0x7f0302c6;

        public static final int input_text_setup_mv_pc_conv_factor = 0x7f0302c7;

        public static final int input_text_setup_number_of_acquired_prpds = 0x7f0302c8;

        public static final int input_text_setup_url_entry_point = 0x7f0302c9;

        public static final int input_text_test_pd_alarm_mains_frequency = 0x7f0302ca;

        public static final int input_text_test_pd_alarm_serial_number = 0x7f0302cb;

        public static final int input_text_test_pd_sgs_mains_frequency = 0x7f0302cc;

        public static final int input_text_test_pd_sgs_serial_number = 0x7f0302cd;

        public static final int input_text_write_byte_to_eeprom_address = 0x7f0302ce;

        public static final int input_text_write_byte_to_eeprom_value = 0x7f0302cf;

        public static final int input_user_rights_spinner = 0x7f0302d0;

        public static final int input_user_role_spinner = 0x7f0302d1;

        public static final int ipec_logo = 0x7f0302d2;

        public static final int kepco_setup_screen = 0x7f0302d3;

        public static final int kepco_setup_screen_scroller = 0x7f0302d4;

        public static final int license_screen = 0x7f0302d5;

        public static final int main_menu_blind_app_connect_new_screen = 0x7f0302d6;

        public static final int main_menu_blind_app_disconnect_new_admin_lite_screen = 0x7f0302d7;

        public static final int main_menu_blind_app_disconnect_new_admin_screen = 0x7f0302d8;

        public static final int main_menu_blind_app_disconnect_new_screen = 0x7f0302d9;

        public static final int main_menu_blind_app_new_admin_lite_screen = 0x7f0302da;

        public static final int main_menu_blind_app_new_admin_screen = 0x7f0302db;

        public static final int main_menu_ihost_app_screen = 0x7f0302dc;

        public static final int main_menu_scanner_app_screen = 0x7f0302dd;

        public static final int main_menu_screen = 0x7f0302de;

        public static final int main_menu_service_app_screen = 0x7f0302df;

        public static final int pd_alarm_lcd_bitmap = 0x7f0302e0;

        public static final int pd_alarm_prpd_resolution_spinner = 0x7f0302e1;

        public static final int pd_criticality_amber_thresh_spinner = 0x7f0302e2;

        public static final int pd_criticality_green_thresh_spinner = 0x7f0302e3;

        public static final int pd_sgs_calibration_date_setup_screen_scroller = 0x7f0302e4;

        public static final int progress1 = 0x7f0302e5;

        public static final int progress10 = 0x7f0302e6;

        public static final int progress11 = 0x7f0302e7;

        public static final int progress12 = 0x7f0302e8;

        public static final int progress13 = 0x7f0302e9;

        public static final int progress14 = 0x7f0302ea;

        public static final int progress15 = 0x7f0302eb;

        public static final int progress16 = 0x7f0302ec;

        public static final int progress2 = 0x7f0302ed;

        public static final int progress3 = 0x7f0302ee;

        public static final int progress4 = 0x7f0302ef;

        public static final int progress5 = 0x7f0302f0;

        public static final int progress6 = 0x7f0302f1;

        public static final int progress7 = 0x7f0302f2;

        public static final int progress8 = 0x7f0302f3;

        public static final int progress9 = 0x7f0302f4;

        public static final int project_asset_trend_1_screen = 0x7f0302f5;

        public static final int project_asset_trend_2_screen = 0x7f0302f6;

        public static final int project_asset_trend_3_screen = 0x7f0302f7;

        public static final int project_asset_trend_4_screen = 0x7f0302f8;

        public static final int project_asset_trend_date_from = 0x7f0302f9;

        public static final int project_asset_trend_date_to = 0x7f0302fa;

        public static final int project_asset_trend_name_of_asset = 0x7f0302fb;

        public static final int project_asset_trend_name_of_site = 0x7f0302fc;

        public static final int project_asset_trend_screen = 0x7f0302fd;

        public static final int project_asset_trend_set_ae = 0x7f0302fe;

        public static final int project_asset_trend_set_tev = 0x7f0302ff;

        public static final int project_asset_trend_type = 0x7f030300;

        public static final int project_assets_list_scanner_app_scroller = 0x7f030301;

        public static final int project_assets_list_scanner_app_standard_user_screen = 0x7f030302;

        public static final int project_create_instrument_admin_user_screen = 0x7f030303;

        public static final int project_create_new_asset_standard_user = 0x7f030304;

        public static final int project_create_new_site_standard_user = 0x7f030305;

        public static final int project_create_user_admin_user_screen = 0x7f030306;

        public static final int project_edit_asset_standard_user = 0x7f030307;

        public static final int project_edit_instrument_admin_user_screen = 0x7f030308;

        public static final int project_edit_measurement_standard_user = 0x7f030309;

        public static final int project_edit_site_standard_user = 0x7f03030a;

        public static final int project_edit_user_admin_user_screen = 0x7f03030b;

        public static final int project_edit_working_order_standard_user = 0x7f03030c;

        public static final int project_help_page_assets_list_screen = 0x7f03030d;

        public static final int project_help_page_measurement_details_screen = 0x7f03030e;

        public static final int project_help_page_measurement_preview_screen = 0x7f03030f;

        public static final int project_help_page_measurements_list_screen = 0x7f030310;

        public static final int project_help_page_sites_list_screen = 0x7f030311;

        public static final int project_instruments_list_loading = 0x7f030312;

        public static final int project_instruments_list_scanner_app_scroller = 0x7f030313;

        public static final int project_instruments_list_scanner_app_standard_user_screen = 0x7f030314;

        public static final int project_manage_asset_id_of_asset = 0x7f030315;

        public static final int project_manage_instrument_id_of_instrument = 0x7f030316;

        public static final int project_manage_measurement_id_of_asset = 0x7f030317;

        public static final int project_manage_site_id_of_site = 0x7f030318;

        public static final int project_manage_site_map_image = 0x7f030319;

        public static final int project_manage_site_map_site_scanner_app = 0x7f03031a;

        public static final int project_manage_site_name_of_site = 0x7f03031b;

        public static final int project_manage_site_scanner_app = 0x7f03031c;

        public static final int project_manage_site_scanner_app_undo_delete = 0x7f03031d;

        public static final int project_manage_user_id_of_user = 0x7f03031e;

        public static final int project_measurement_details_scanner_app_service_1_user = 0x7f03031f;

        public static final int project_measurement_details_scanner_app_service_2_user = 0x7f030320;

        public static final int project_measurement_details_scanner_app_service_user = 0x7f030321;

        public static final int project_measurement_name_of_asset = 0x7f030322;

        public static final int project_measurement_name_of_site = 0x7f030323;

        public static final int project_measurement_preview_scan_report_bitmap = 0x7f030324;

        public static final int project_measurement_prpd_half_full_status = 0x7f030325;

        public static final int project_measurement_prpds_bitmap = 0x7f030326;

        public static final int project_measurement_prpds_channel = 0x7f030327;

        public static final int project_measurement_prpds_highest_noise_component = 0x7f030328;

        public static final int project_measurement_prpds_highest_pd_component = 0x7f030329;

        public static final int project_measurement_prpds_measure = 0x7f03032a;

        public static final int project_measurements_details_scanner_app_linear = 0x7f03032b;

        public static final int project_measurements_go_to_next_asset = 0x7f03032c;

        public static final int project_measurements_go_to_previous_asset = 0x7f03032d;

        public static final int project_measurements_latest_ae_measurement = 0x7f03032e;

        public static final int project_measurements_latest_tev_measurement = 0x7f03032f;

        public static final int project_measurements_list_scanner_app_scroller = 0x7f030330;

        public static final int project_measurements_list_scanner_app_standard_user_screen = 0x7f030331;

        public static final int project_measurements_number_of_measurements = 0x7f030332;

        public static final int project_measurements_preview_name_of_asset = 0x7f030333;

        public static final int project_measurements_preview_scanner_app_linear = 0x7f030334;

        public static final int project_measurements_preview_scanner_app_standard_user_1_screen = 0x7f030335;

        public static final int project_measurements_preview_scanner_app_standard_user_2_screen = 0x7f030336;

        public static final int project_measurements_preview_scanner_app_standard_user_screen = 0x7f030337;

        public static final int project_measurements_preview_scanner_app_standard_user_screen_2 = 0x7f030338;

        public static final int project_measurements_preview_scanner_app_standard_user_screen_3 = 0x7f030339;

        public static final int project_measurements_preview_working_order_status = 0x7f03033a;

        public static final int project_notifications_list_ihost_app_scroller = 0x7f03033b;

        public static final int project_notifications_list_ihost_app_standard_user_screen = 0x7f03033c;

        public static final int project_notifications_list_loading = 0x7f03033d;

        public static final int project_persons_list_ihost_app_scroller = 0x7f03033e;

        public static final int project_persons_list_ihost_app_standard_user_screen = 0x7f03033f;

        public static final int project_persons_list_loading = 0x7f030340;

        public static final int project_rtus_list_ihost_app_scroller = 0x7f030341;

        public static final int project_rtus_list_ihost_app_standard_user_screen = 0x7f030342;

        public static final int project_rtus_list_loading = 0x7f030343;

        public static final int project_site_trend_screen = 0x7f030344;

        public static final int project_sites_list_loading = 0x7f030345;

        public static final int project_sites_list_scanner_app_scroller = 0x7f030346;

        public static final int project_sites_list_scanner_app_standard_user_screen = 0x7f030347;

        public static final int project_sms_details_ihost_app_scroller = 0x7f030348;

        public static final int project_sms_details_ihost_app_standard_user = 0x7f030349;

        public static final int project_sms_details_ihost_app_standard_user_screen = 0x7f03034a;

        public static final int project_smss_list_ihost_app_scroller = 0x7f03034b;

        public static final int project_smss_list_ihost_app_standard_user_screen = 0x7f03034c;

        public static final int project_smss_list_loading = 0x7f03034d;

        public static final int project_smss_preview_graphs_ihost_app_standard_user_1_screen = 0x7f03034e;

        public static final int project_smss_preview_graphs_ihost_app_standard_user_2_screen = 0x7f03034f;

        public static final int project_smss_preview_graphs_ihost_app_standard_user_3_screen = 0x7f030350;

        public static final int project_smss_preview_graphs_ihost_app_standard_user_4_screen = 0x7f030351;

        public static final int project_smss_preview_graphs_ihost_app_standard_user_5_screen = 0x7f030352;

        public static final int project_smss_preview_graphs_ihost_app_standard_user_6_screen = 0x7f030353;

        public static final int project_smss_preview_graphs_ihost_app_standard_user_7_screen = 0x7f030354;

        public static final int project_smss_preview_graphs_ihost_app_standard_user_8_screen = 0x7f030355;

        public static final int project_smss_preview_graphs_ihost_app_standard_user_9_screen = 0x7f030356;

        public static final int project_smss_preview_sms_ihost_app_standard_user_1_screen = 0x7f030357;

        public static final int project_smss_preview_sms_ihost_app_standard_user_2_screen = 0x7f030358;

        public static final int project_trend_bitmap = 0x7f030359;

        public static final int project_users_list_loading = 0x7f03035a;

        public static final int project_users_list_scanner_app_scroller = 0x7f03035b;

        public static final int project_users_list_scanner_app_standard_user_screen = 0x7f03035c;

        public static final int prpd_depth_red_thresh_spinner = 0x7f03035d;

        public static final int prpd_max_1 = 0x7f03035e;

        public static final int prpd_max_2 = 0x7f03035f;

        public static final int prpd_max_3 = 0x7f030360;

        public static final int prpd_max_4 = 0x7f030361;

        public static final int prpd_rect_1 = 0x7f030362;

        public static final int prpd_rect_10 = 0x7f030363;

        public static final int prpd_rect_11 = 0x7f030364;

        public static final int prpd_rect_12 = 0x7f030365;

        public static final int prpd_rect_13 = 0x7f030366;

        public static final int prpd_rect_14 = 0x7f030367;

        public static final int prpd_rect_15 = 0x7f030368;

        public static final int prpd_rect_16 = 0x7f030369;

        public static final int prpd_rect_17 = 0x7f03036a;

        public static final int prpd_rect_18 = 0x7f03036b;

        public static final int prpd_rect_19 = 0x7f03036c;

        public static final int prpd_rect_2 = 0x7f03036d;

        public static final int prpd_rect_20 = 0x7f03036e;

        public static final int prpd_rect_21 = 0x7f03036f;

        public static final int prpd_rect_22 = 0x7f030370;

        public static final int prpd_rect_23 = 0x7f030371;

        public static final int prpd_rect_24 = 0x7f030372;

        public static final int prpd_rect_25 = 0x7f030373;

        public static final int prpd_rect_26 = 0x7f030374;

        public static final int prpd_rect_27 = 0x7f030375;

        public static final int prpd_rect_28 = 0x7f030376;

        public static final int prpd_rect_29 = 0x7f030377;

        public static final int prpd_rect_3 = 0x7f030378;

        public static final int prpd_rect_30 = 0x7f030379;

        public static final int prpd_rect_31 = 0x7f03037a;

        public static final int prpd_rect_32 = 0x7f03037b;

        public static final int prpd_rect_4 = 0x7f03037c;

        public static final int prpd_rect_5 = 0x7f03037d;

        public static final int prpd_rect_6 = 0x7f03037e;

        public static final int prpd_rect_7 = 0x7f03037f;

        public static final int prpd_rect_8 = 0x7f030380;

        public static final int prpd_rect_9 = 0x7f030381;

        public static final int prpd_reset_mode_spinner = 0x7f030382;

        public static final int prpd_resolution_on_prpd_screen_spinner = 0x7f030383;

        public static final int prpd_scale_1_spinner = 0x7f030384;

        public static final int prpd_scale_2_spinner = 0x7f030385;

        public static final int prpd_scale_spinner = 0x7f030386;

        public static final int prps_bitmap = 0x7f030387;

        public static final int quick_acquisition_strategy_spinner = 0x7f030388;

        public static final int read_eeprom_map_name1 = 0x7f030389;

        public static final int read_eeprom_map_name2 = 0x7f03038a;

        public static final int read_eeprom_map_progression_rect_1 = 0x7f03038b;

        public static final int read_eeprom_map_status1 = 0x7f03038c;

        public static final int read_eeprom_map_status2 = 0x7f03038d;

        public static final int relay_setup_screen = 0x7f03038e;

        public static final int scan_device1 = 0x7f03038f;

        public static final int scan_device2 = 0x7f030390;

        public static final int scan_device3 = 0x7f030391;

        public static final int scan_device4 = 0x7f030392;

        public static final int scan_device5 = 0x7f030393;

        public static final int scan_device6 = 0x7f030394;

        public static final int settings_blind_app_admin_user_1_screen = 0x7f030395;

        public static final int settings_blind_app_admin_user_2_screen = 0x7f030396;

        public static final int settings_blind_app_admin_user_screen = 0x7f030397;

        public static final int settings_blind_app_service_user_screen = 0x7f030398;

        public static final int settings_blind_app_standard_user_screen = 0x7f030399;

        public static final int settings_blind_app_sync_settings_1_screen = 0x7f03039a;

        public static final int settings_blind_app_sync_settings_2_screen = 0x7f03039b;

        public static final int settings_blind_app_sync_settings_admin_1_screen = 0x7f03039c;

        public static final int settings_blind_app_sync_settings_admin_2_screen = 0x7f03039d;

        public static final int settings_blind_app_sync_settings_admin_lite_1_screen = 0x7f03039e;

        public static final int settings_blind_app_sync_settings_admin_lite_2_screen = 0x7f03039f;

        public static final int settings_blind_app_sync_settings_admin_lite_screen = 0x7f0303a0;

        public static final int settings_blind_app_sync_settings_admin_screen = 0x7f0303a1;

        public static final int settings_blind_app_sync_settings_screen = 0x7f0303a2;

        public static final int settings_device_info = 0x7f0303a3;

        public static final int settings_ihost_app_service_user_1_screen = 0x7f0303a4;

        public static final int settings_ihost_app_service_user_screen = 0x7f0303a5;

        public static final int settings_ihost_app_service_user_tablet_2_screen = 0x7f0303a6;

        public static final int settings_scanner_app_service_user_screen = 0x7f0303a7;

        public static final int settings_scanner_app_standard_user_screen = 0x7f0303a8;

        public static final int settings_service_app_admin_user_screen = 0x7f0303a9;

        public static final int settings_service_app_service_user_screen = 0x7f0303aa;

        public static final int settings_service_app_standard_user_screen = 0x7f0303ab;

        public static final int setup_acquire = 0x7f0303ac;

        public static final int setup_acquire_2_screen = 0x7f0303ad;

        public static final int setup_acquire_screen = 0x7f0303ae;

        public static final int setup_service_2_screen = 0x7f0303af;

        public static final int setup_service_kepco_screen = 0x7f0303b0;

        public static final int setup_service_relay_screen = 0x7f0303b1;

        public static final int setup_service_screen = 0x7f0303b2;

        public static final int splash_screen = 0x7f0303b3;

        public static final int splash_screen_1 = 0x7f0303b4;

        public static final int splash_screen_2 = 0x7f0303b5;

        public static final int splash_screen_main = 0x7f0303b6;

        public static final int swipe_pd_sensor_1 = 0x7f0303b7;

        public static final int swipe_pd_sensor_2 = 0x7f0303b8;

        public static final int swipe_pd_sensor_3 = 0x7f0303b9;

        public static final int swipe_pd_sensor_4 = 0x7f0303ba;

        public static final int sync_number_of_weeks_for_deleting_a_live_measurement_spinner = 0x7f0303bb;

        public static final int sync_number_of_weeks_for_deleting_a_live_measurement_spinner_help = 0x7f0303bc;

        public static final int sync_number_of_weeks_for_getting_fresh_measurements_from_server_spinner = 0x7f0303bd;

        public static final int sync_number_of_weeks_for_getting_fresh_measurements_from_server_spinner_help = 0x7f0303be;

        public static final int sync_preview_bling_sgs_screen = 0x7f0303bf;

        public static final int sync_screen = 0x7f0303c0;

        public static final int test_pd_alarm_2_screen = 0x7f0303c1;

        public static final int test_pd_alarm_screen = 0x7f0303c2;

        public static final int test_pd_kepco_screen = 0x7f0303c3;

        public static final int test_pd_sgs_2_screen = 0x7f0303c4;

        public static final int test_pd_sgs_screen = 0x7f0303c5;

        public static final int test_relay_screen = 0x7f0303c6;

        public static final int trend_select_ae1_avg = 0x7f0303c7;

        public static final int trend_select_ae1_max = 0x7f0303c8;

        public static final int trend_select_ae2_avg = 0x7f0303c9;

        public static final int trend_select_ae2_max = 0x7f0303ca;

        public static final int trend_select_ae3_avg = 0x7f0303cb;

        public static final int trend_select_ae3_max = 0x7f0303cc;

        public static final int trend_select_humidity = 0x7f0303cd;

        public static final int trend_select_temperature = 0x7f0303ce;

        public static final int trend_select_tev_avg = 0x7f0303cf;

        public static final int trend_select_tev_max = 0x7f0303d0;

        public static final int unit_measure_for_distances_spinner = 0x7f0303d1;

        public static final int wifi_threeg_screen = 0x7f0303d2;

        public static final int wifi_threeg_screen_scroller = 0x7f0303d3;
    }

    public static final class layout {
        private layout() {}

        public static final int about = 0x7f040000;

        public static final int acquire_pd_alarm = 0x7f040001;

        public static final int acquire_pd_alarm_new = 0x7f040002;

        public static final int acquire_pd_sgs = 0x7f040003;

        public static final int acquire_pd_sgs_new = 0x7f040004;

        public static final int advanced_settings_blind_app_admin_user = 0x7f040005;

        public static final int advanced_settings_blind_app_standard_user = 0x7f040006;

        public static final int binary_transmission = 0x7f040007;

        public static final int binary_transmission_new = 0x7f040008;

        public static final int blind_sgs_ae_comm = 0x7f040009;

        public static final int blind_sgs_ae_comm_new_graphics = 0x7f04000a;

        public static final int blind_sgs_ae_comm_new_graphics_with_prps = 0x7f04000b;

        public static final int blind_sgs_ae_comm_with_hfct_uhf = 0x7f04000c;

        public static final int blind_sgs_ae_comm_with_hfct_uhf_new_graphics = 0x7f04000d;

        public static final int blind_sgs_ae_comm_with_hfct_uhf_new_graphics_with_prps = 0x7f04000e;

        public static final int blind_sgs_ae_cycle = 0x7f04000f;

        public static final int blind_sgs_ae_cycle_new_graphics = 0x7f040010;

        public static final int blind_sgs_ae_cycle_new_graphics_with_prps = 0x7f040011;

        public static final int blind_sgs_ae_cycle_with_hfct_uhf = 0x7f040012;

        public static final int blind_sgs_ae_cycle_with_hfct_uhf_new_graphics = 0x7f040013;

        public static final int blind_sgs_ae_cycle_with_hfct_uhf_new_graphics_with_prps = 0x7f040014;

        public static final int blind_sgs_ae_prps = 0x7f040015;

        public static final int blind_sgs_hfct_comm = 0x7f040016;

        public static final int blind_sgs_hfct_comm_new_graphics = 0x7f040017;

        public static final int blind_sgs_hfct_comm_new_graphics_with_prps = 0x7f040018;

        public static final int blind_sgs_hfct_cycle = 0x7f040019;

        public static final int blind_sgs_hfct_cycle_new_graphics = 0x7f04001a;

        public static final int blind_sgs_hfct_cycle_new_graphics_with_prps = 0x7f04001b;

        public static final int blind_sgs_hfct_prps = 0x7f04001c;

        public static final int blind_sgs_tev_comm = 0x7f04001d;

        public static final int blind_sgs_tev_comm_new_graphics = 0x7f04001e;

        public static final int blind_sgs_tev_comm_new_graphics_with_prps = 0x7f04001f;

        public static final int blind_sgs_tev_cycle = 0x7f040020;

        public static final int blind_sgs_tev_cycle_new_graphics = 0x7f040021;

        public static final int blind_sgs_tev_cycle_new_graphics_with_prps = 0x7f040022;

        public static final int blind_sgs_tev_prps = 0x7f040023;

        public static final int blind_sgs_uhf_comm = 0x7f040024;

        public static final int blind_sgs_uhf_comm_new_graphics = 0x7f040025;

        public static final int blind_sgs_uhf_comm_new_graphics_with_prps = 0x7f040026;

        public static final int blind_sgs_uhf_cycle = 0x7f040027;

        public static final int blind_sgs_uhf_cycle_new_graphics = 0x7f040028;

        public static final int blind_sgs_uhf_cycle_new_graphics_with_prps = 0x7f040029;

        public static final int blind_sgs_uhf_prps = 0x7f04002a;

        public static final int config_device_new_blind_app = 0x7f04002b;

        public static final int config_pd_alarm_service = 0x7f04002c;

        public static final int config_pd_alarm_user = 0x7f04002d;

        public static final int config_pd_kepco_service = 0x7f04002e;

        public static final int config_pd_sgs_service = 0x7f04002f;

        public static final int config_pd_sgs_user = 0x7f040030;

        public static final int connecting_please_wait = 0x7f040031;

        public static final int database_scanner_app = 0x7f040032;

        public static final int detecting_devices = 0x7f040033;

        public static final int device_service = 0x7f040034;

        public static final int device_service_blind_app = 0x7f040035;

        public static final int device_service_relay = 0x7f040036;

        public static final int device_service_scanner_app = 0x7f040037;

        public static final int device_user = 0x7f040038;

        public static final int device_user_scanner_app = 0x7f040039;

        public static final int eeprom_map_alarm_logs = 0x7f04003a;

        public static final int eeprom_map_historical_data = 0x7f04003b;

        public static final int eeprom_map_historical_prpd = 0x7f04003c;

        public static final int eeprom_map_pd_data = 0x7f04003d;

        public static final int eeprom_map_preview = 0x7f04003e;

        public static final int eeprom_map_settings = 0x7f04003f;

        public static final int eeprom_maps_loading = 0x7f040040;

        public static final int firmware_download = 0x7f040041;

        public static final int firmware_upgrade = 0x7f040042;

        public static final int ihost_create_new_notification_standard_user = 0x7f040043;

        public static final int ihost_create_new_person_standard_user = 0x7f040044;

        public static final int ihost_create_new_rtu_standard_user = 0x7f040045;

        public static final int ihost_edit_notification_standard_user = 0x7f040046;

        public static final int ihost_edit_person_standard_user = 0x7f040047;

        public static final int ihost_edit_rtu_standard_user = 0x7f040048;

        public static final int ihost_rtu_trend = 0x7f040049;

        public static final int ihost_sms_prpd_trend = 0x7f04004a;

        public static final int kepco_setup = 0x7f04004b;

        public static final int license = 0x7f04004c;

        public static final int main = 0x7f04004d;

        public static final int main_menu_blind_app = 0x7f04004e;

        public static final int main_menu_blind_app_disconnect = 0x7f04004f;

        public static final int main_menu_blind_app_disconnect_new = 0x7f040050;

        public static final int main_menu_blind_app_disconnect_new_admin = 0x7f040051;

        public static final int main_menu_blind_app_disconnect_new_admin_lite = 0x7f040052;

        public static final int main_menu_blind_app_new = 0x7f040053;

        public static final int main_menu_blind_app_new_admin = 0x7f040054;

        public static final int main_menu_blind_app_new_admin_lite = 0x7f040055;

        public static final int main_menu_ihost_app = 0x7f040056;

        public static final int main_menu_scanner_app = 0x7f040057;

        public static final int main_menu_scanner_app_disconnect = 0x7f040058;

        public static final int main_menu_service_app = 0x7f040059;

        public static final int pd_sgs_calibration_date_setup = 0x7f04005a;

        public static final int project_asset_trend = 0x7f04005b;

        public static final int project_assets_list_scanner_app_standard_user = 0x7f04005c;

        public static final int project_create_instrument_admin_user = 0x7f04005d;

        public static final int project_create_new_asset_standard_user = 0x7f04005e;

        public static final int project_create_new_site_standard_user = 0x7f04005f;

        public static final int project_create_user_admin_user = 0x7f040060;

        public static final int project_edit_asset_standard_user = 0x7f040061;

        public static final int project_edit_asset_standard_user_with_barcode = 0x7f040062;

        public static final int project_edit_instrument_admin_user = 0x7f040063;

        public static final int project_edit_measurement_standard_user = 0x7f040064;

        public static final int project_edit_site_standard_user = 0x7f040065;

        public static final int project_edit_user_admin_user = 0x7f040066;

        public static final int project_edit_working_order_standard_user = 0x7f040067;

        public static final int project_edit_working_order_standard_user_demo = 0x7f040068;

        public static final int project_help_page_assets_list = 0x7f040069;

        public static final int project_help_page_measurement_details = 0x7f04006a;

        public static final int project_help_page_measurement_preview = 0x7f04006b;

        public static final int project_help_page_measurements_list = 0x7f04006c;

        public static final int project_help_page_sites_list = 0x7f04006d;

        public static final int project_instruments_list_scanner_app_standard_user = 0x7f04006e;

        public static final int project_manage_site_map_site_scanner_app = 0x7f04006f;

        public static final int project_manage_site_scanner_app = 0x7f040070;

        public static final int project_manage_site_scanner_app_undo_delete = 0x7f040071;

        public static final int project_measurement_details_scanner_app_service_user = 0x7f040072;

        public static final int project_measurements_list_scanner_app_standard_user = 0x7f040073;

        public static final int project_measurements_preview_scanner_app_standard_user = 0x7f040074;

        public static final int project_measurements_preview_scanner_app_standard_user_four_sensors = 0x7f040075;

        public static final int project_measurements_preview_scanner_app_standard_user_four_sensors_new_graphics = 0x7f040076;

        public static final int project_measurements_preview_scanner_app_standard_user_new_graphics = 0x7f040077;

        public static final int project_measurements_preview_scanner_app_standard_user_working_order = 0x7f040078;

        public static final int project_measurements_preview_scanner_app_standard_user_working_order_four_sensors = 0x7f040079;

        public static final int project_measurements_preview_scanner_app_standard_user_working_order_four_sensors_new_graphics = 0x7f04007a;

        public static final int project_measurements_preview_scanner_app_standard_user_working_order_new_graphics = 0x7f04007b;

        public static final int project_notifications_list_ihost_app_standard_user = 0x7f04007c;

        public static final int project_persons_list_ihost_app_standard_user = 0x7f04007d;

        public static final int project_rtus_list_ihost_app_standard_user = 0x7f04007e;

        public static final int project_site_trend = 0x7f04007f;

        public static final int project_sites_list_scanner_app_standard_user = 0x7f040080;

        public static final int project_sms_details_ihost_app_standard_user = 0x7f040081;

        public static final int project_smss_list_ihost_app_standard_user = 0x7f040082;

        public static final int project_smss_preview_graphs_ihost_app_standard_user = 0x7f040083;

        public static final int project_smss_preview_sms_ihost_app_standard_user = 0x7f040084;

        public static final int project_users_list_scanner_app_standard_user = 0x7f040085;

        public static final int relay_setup = 0x7f040086;

        public static final int settings_blind_app_admin_user = 0x7f040087;

        public static final int settings_blind_app_service_user = 0x7f040088;

        public static final int settings_blind_app_standard_user = 0x7f040089;

        public static final int settings_blind_app_sync_settings = 0x7f04008a;

        public static final int settings_blind_app_sync_settings_admin = 0x7f04008b;

        public static final int settings_blind_app_sync_settings_admin_lite = 0x7f04008c;

        public static final int settings_ihost_app_service_user = 0x7f04008d;

        public static final int settings_scanner_app_service_admin = 0x7f04008e;

        public static final int settings_scanner_app_service_user = 0x7f04008f;

        public static final int settings_scanner_app_standard_user = 0x7f040090;

        public static final int settings_service_app_admin_user = 0x7f040091;

        public static final int settings_service_app_service_user = 0x7f040092;

        public static final int settings_service_app_standard_user = 0x7f040093;

        public static final int setup_acquire = 0x7f040094;

        public static final int setup_service = 0x7f040095;

        public static final int setup_service_kepco = 0x7f040096;

        public static final int setup_service_relay = 0x7f040097;

        public static final int splash = 0x7f040098;

        public static final int sync = 0x7f040099;

        public static final int sync_preview_bling_sgs = 0x7f04009a;

        public static final int test_pd_alarm = 0x7f04009b;

        public static final int test_pd_kepco = 0x7f04009c;

        public static final int test_pd_sgs = 0x7f04009d;

        public static final int test_relay = 0x7f04009e;

        public static final int wifi_threeg = 0x7f04009f;
    }

    public static final class menu {
        private menu() {}

        public static final int menu_action_bar = 0x7f050000;

        public static final int menu_ihost_action_bar = 0x7f050001;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 0x7f060000;

        public static final int ic_launcher_round = 0x7f060001;

        public static final int pd_detector_adaptive = 0x7f060002;

        public static final int pd_detector_adaptive_background = 0x7f060003;

        public static final int pd_detector_adaptive_foreground = 0x7f060004;

        public static final int pd_detector_adaptive_round = 0x7f060005;
    }

    public static final class raw {
        private raw() {}

        public static final int ipec_cert = 0x7f070000;

        public static final int onlinepd_cert = 0x7f070001;
    }

    public static final class string {
        private string() {}

        public static final int a_task_is_currently_in_progress_lang_string = 0x7f080000;

        public static final int about_lang_string = 0x7f080001;

        public static final int accept_lang_string = 0x7f080002;

        public static final int acquire_lang_string = 0x7f080003;

        public static final int acquiring_lang_string = 0x7f080004;

        public static final int add_item_lang_string = 0x7f080005;

        public static final int add_lang_string = 0x7f080006;

        public static final int add_line_lang_string = 0x7f080007;

        public static final int add_rtu_lang_string = 0x7f080008;

        public static final int add_to_favorites_lang_string = 0x7f080009;

        public static final int address_lang_string = 0x7f08000a;

        public static final int admin_lang_string = 0x7f08000b;

        public static final int admin_user_abbr_lang_string = 0x7f08000c;

        public static final int advanced_settings_lang_string = 0x7f08000d;

        public static final int advice_lang_string = 0x7f08000e;

        public static final int ae1_avg_lang_string = 0x7f08000f;

        public static final int ae1_level_lang_string = 0x7f080010;

        public static final int ae1_max_lang_string = 0x7f080011;

        public static final int ae1_prpd_lang_string = 0x7f080012;

        public static final int ae2_avg_lang_string = 0x7f080013;

        public static final int ae2_level_lang_string = 0x7f080014;

        public static final int ae2_max_lang_string = 0x7f080015;

        public static final int ae2_prpd_lang_string = 0x7f080016;

        public static final int ae3_avg_lang_string = 0x7f080017;

        public static final int ae3_level_lang_string = 0x7f080018;

        public static final int ae3_max_lang_string = 0x7f080019;

        public static final int ae3_prpd_lang_string = 0x7f08001a;

        public static final int alarm_lang_string = 0x7f08001b;

        public static final int alarm_logs_lang_string = 0x7f08001c;

        public static final int alert_lang_string = 0x7f08001d;

        public static final int apn_authentication_lang_string = 0x7f08001e;

        public static final int apn_url_wifi_ssid_lang_string = 0x7f08001f;

        public static final int apn_username_lang_string = 0x7f080020;

        public static final int apn_wifi_password_lang_string = 0x7f080021;

        public static final int app_name = 0x7f080022;

        public static final int app_sw_version_lang_string = 0x7f080023;

        public static final int are_you_sure_lang_string = 0x7f080024;

        public static final int asset_id_lang_string = 0x7f080025;

        public static final int asset_lang_string = 0x7f080026;

        public static final int assets_lang_string = 0x7f080027;

        public static final int assets_list_lang_string = 0x7f080028;

        public static final int attention_bluetooth_permission_is_not_granted_1_lang_string = 0x7f080029;

        public static final int attention_bluetooth_permission_is_not_granted_2_lang_string = 0x7f08002a;

        public static final int attention_factor_value_wrong_1_lang_string = 0x7f08002b;

        public static final int attention_factor_value_wrong_2_lang_string = 0x7f08002c;

        public static final int attention_humidity_value_wrong_1_lang_string = 0x7f08002d;

        public static final int attention_humidity_value_wrong_2_lang_string = 0x7f08002e;

        public static final int attention_temperature_and_humidity_values_wrong_1_lang_string = 0x7f08002f;

        public static final int attention_temperature_and_humidity_values_wrong_2_lang_string = 0x7f080030;

        public static final int attention_temperature_value_wrong_1_lang_string = 0x7f080031;

        public static final int attention_temperature_value_wrong_2_lang_string = 0x7f080032;

        public static final int attention_word_order_wrong_1_lang_string = 0x7f080033;

        public static final int attention_word_order_wrong_2_lang_string = 0x7f080034;

        public static final int attention_you_edited_the_server_url_lang_string = 0x7f080035;

        public static final int automatic_bluetooth_pin_entering_lang_string = 0x7f080036;

        public static final int average_lang_string = 0x7f080037;

        public static final int back_cancel_lang_string = 0x7f080038;

        public static final int back_lang_string = 0x7f080039;

        public static final int barcode_lang_string = 0x7f08003a;

        public static final int calibration_due_lang_string = 0x7f08003b;

        public static final int calibration_overdue_lang_string = 0x7f08003c;

        public static final int call_in_interval_lang_string = 0x7f08003d;

        public static final int cancel_lang_string = 0x7f08003e;

        public static final int channel_lang_string = 0x7f08003f;

        public static final int char_lang_string = 0x7f080040;

        public static final int chart_reset_mode_lang_string = 0x7f080041;

        public static final int chart_resolution_lang_string = 0x7f080042;

        public static final int code_has_been_accepted_lang_string = 0x7f080043;

        public static final int code_your_entered_has_not_been_accepted_lang_string = 0x7f080044;

        public static final int comm_interruption_lang_string = 0x7f080045;

        public static final int comms_failed_rtu_late_lang_string = 0x7f080046;

        public static final int comms_restored_lang_string = 0x7f080047;

        public static final int communication_timeout_lang_string = 0x7f080048;

        public static final int config_lang_string = 0x7f080049;

        public static final int connect_device_error_no_device_found_lang_string = 0x7f08004a;

        public static final int connect_device_error_no_device_selected_lang_string = 0x7f08004b;

        public static final int connect_lang_string = 0x7f08004c;

        public static final int connecting_lang_string = 0x7f08004d;

        public static final int connecting_please_wait_lang_string = 0x7f08004e;

        public static final int count_equals_lang_string = 0x7f08004f;

        public static final int create_lang_string = 0x7f080050;

        public static final int create_new_asset_lang_string = 0x7f080051;

        public static final int create_new_instrument_lang_string = 0x7f080052;

        public static final int create_new_notification_lang_string = 0x7f080053;

        public static final int create_new_person_lang_string = 0x7f080054;

        public static final int create_new_rtu_lang_string = 0x7f080055;

        public static final int create_new_site_lang_string = 0x7f080056;

        public static final int create_new_user_lang_string = 0x7f080057;

        public static final int creating_new_notification_email_lang_string = 0x7f080058;

        public static final int creating_new_notification_event_lang_string = 0x7f080059;

        public static final int creating_new_notification_parameter_lang_string = 0x7f08005a;

        public static final int creating_new_notification_person_lang_string = 0x7f08005b;

        public static final int creating_new_person_email_lang_string = 0x7f08005c;

        public static final int creating_new_person_name_lang_string = 0x7f08005d;

        public static final int creating_new_person_number_lang_string = 0x7f08005e;

        public static final int cumulative_lang_string = 0x7f08005f;

        public static final int current_connected_device_lang_string = 0x7f080060;

        public static final int cycle_lang_string = 0x7f080061;

        public static final int data_has_been_sent_stored_please_re_enter_this_page_lang_string = 0x7f080062;

        public static final int database_lang_string = 0x7f080063;

        public static final int database_setup_lang_string = 0x7f080064;

        public static final int date_from_lang_string = 0x7f080065;

        public static final int date_time_lang_string = 0x7f080066;

        public static final int date_to_lang_string = 0x7f080067;

        public static final int days_lang_string = 0x7f080068;

        public static final int decline_lang_string = 0x7f080069;

        public static final int del_lang_string = 0x7f08006a;

        public static final int delete_database_lang_string = 0x7f08006b;

        public static final int delete_file_lang_string = 0x7f08006c;

        public static final int delete_lang_string = 0x7f08006d;

        public static final int delete_rtu_permanently_lang_string = 0x7f08006e;

        public static final int delete_this_asset_message_1_lang_string = 0x7f08006f;

        public static final int delete_this_measure_message_1_lang_string = 0x7f080070;

        public static final int demo_mode_lang_string = 0x7f080071;

        public static final int detect_device_lang_string = 0x7f080072;

        public static final int device_info_expert_mode_lang_string = 0x7f080073;

        public static final int device_info_fw_version_lang_string = 0x7f080074;

        public static final int device_info_language_lang_string = 0x7f080075;

        public static final int device_info_mains_freq_lang_string = 0x7f080076;

        public static final int device_info_operat_mode_lang_string = 0x7f080077;

        public static final int device_info_s_n_lang_string = 0x7f080078;

        public static final int device_lang_string = 0x7f080079;

        public static final int device_not_connected_to_network_lang_string = 0x7f08007a;

        public static final int disabled_lang_string = 0x7f08007b;

        public static final int disclaimer_license_ipec_lang_string = 0x7f08007c;

        public static final int disclaimer_license_iriss_lang_string = 0x7f08007d;

        public static final int disconnect_device_lang_string = 0x7f08007e;

        public static final int disconnect_lang_string = 0x7f08007f;

        public static final int do_you_want_to_delete_this_measurement_from_remote_database_as_well_lang_string = 0x7f080080;

        public static final int do_you_want_to_proceed_anyway_lang_string = 0x7f080081;

        public static final int domain_url_lang_string = 0x7f080082;

        public static final int done_exclamation_lang_string = 0x7f080083;

        public static final int done_lang_string = 0x7f080084;

        public static final int down_char_lang_string = 0x7f080085;

        public static final int down_lang_string = 0x7f080086;

        public static final int download_lang_string = 0x7f080087;

        public static final int download_pd_data_when_syncing_measurements_lang_string = 0x7f080088;

        public static final int downloading_lang_string = 0x7f080089;

        public static final int edit_lang_string = 0x7f08008a;

        public static final int eeprom_map_has_been_acquired_lang_string = 0x7f08008b;

        public static final int email_lang_string = 0x7f08008c;

        public static final int enabled_lang_string = 0x7f08008d;

        public static final int engineer_user_abbr_lang_string = 0x7f08008e;

        public static final int english_lang_string = 0x7f08008f;

        public static final int enter_activation_code_lang_string = 0x7f080090;

        public static final int error_creating_new_notification_person_not_valid_lang_string = 0x7f080091;

        public static final int error_device_has_disconnected_lang_string = 0x7f080092;

        public static final int error_exclamation_lang_string = 0x7f080093;

        public static final int error_lang_string = 0x7f080094;

        public static final int error_server_doesnt_recognize_this_user_1_lang_string = 0x7f080095;

        public static final int error_the_requested_operation_was_not_successful_lang_string = 0x7f080096;

        public static final int error_the_selected_instrument_has_not_been_deleted_lang_string = 0x7f080097;

        public static final int error_the_selected_measurement_has_not_been_deleted_lang_string = 0x7f080098;

        public static final int error_the_selected_user_has_not_been_deleted_lang_string = 0x7f080099;

        public static final int expert_mode_lang_string = 0x7f08009a;

        public static final int export_current_graph_as_an_image_lang_string = 0x7f08009b;

        public static final int extra_lang_string = 0x7f08009c;

        public static final int factory_reset_lang_string = 0x7f08009d;

        public static final int factory_reset_now_lang_string = 0x7f08009e;

        public static final int factory_reset_now_warning_1_lang_string = 0x7f08009f;

        public static final int factory_reset_now_warning_2_lang_string = 0x7f0800a0;

        public static final int factory_reset_now_warning_3_lang_string = 0x7f0800a1;

        public static final int factory_reset_warning_lang_string = 0x7f0800a2;

        public static final int failed_protocol_lang_string = 0x7f0800a3;

        public static final int favorite_lang_string = 0x7f0800a4;

        public static final int favorite_list_add_or_delete_site_message_1_lang_string = 0x7f0800a5;

        public static final int favorite_list_add_or_delete_site_message_2_lang_string = 0x7f0800a6;

        public static final int favorite_list_add_site_message_2_lang_string = 0x7f0800a7;

        public static final int fifty_hz_lang_string = 0x7f0800a8;

        public static final int firmware_upgrade_result_failed_notice_1_lang_string = 0x7f0800a9;

        public static final int firmware_upgrade_result_successful_notice_1_lang_string = 0x7f0800aa;

        public static final int for_calibration_contact_lang_string = 0x7f0800ab;

        public static final int french_lang_string = 0x7f0800ac;

        public static final int frequency_lang_string = 0x7f0800ad;

        public static final int full_lang_string = 0x7f0800ae;

        public static final int full_sync_lang_string = 0x7f0800af;

        public static final int fw_download_error_no_binary_found_lang_string = 0x7f0800b0;

        public static final int fw_download_error_no_binary_selected_lang_string = 0x7f0800b1;

        public static final int fw_upgrade_error_no_binary_found_lang_string = 0x7f0800b2;

        public static final int fw_upgrade_error_no_binary_selected_lang_string = 0x7f0800b3;

        public static final int fw_upgrade_lang_string = 0x7f0800b4;

        public static final int fw_version_lang_string = 0x7f0800b5;

        public static final int gateway_lang_string = 0x7f0800b6;

        public static final int german_lang_string = 0x7f0800b7;

        public static final int get_eeprom_map_lang_string = 0x7f0800b8;

        public static final int go_lang_string = 0x7f0800b9;

        public static final int graphs_lang_string = 0x7f0800ba;

        public static final int half_full_lang_string = 0x7f0800bb;

        public static final int half_lang_string = 0x7f0800bc;

        public static final int has_been_created_lang_string = 0x7f0800bd;

        public static final int heartbeat_lang_string = 0x7f0800be;

        public static final int help_comm_green_amber_red_lang_string = 0x7f0800bf;

        public static final int help_comm_pd_component_lang_string = 0x7f0800c0;

        public static final int help_lang_string = 0x7f0800c1;

        public static final int help_page_lang_string = 0x7f0800c2;

        public static final int help_settings_automatic_bluetooth_pin_enter_lang_string = 0x7f0800c3;

        public static final int help_settings_demo_mode_lang_string = 0x7f0800c4;

        public static final int help_settings_larger_dots_on_prpd_lang_string = 0x7f0800c5;

        public static final int help_settings_prpd_depthred_threshold_lang_string = 0x7f0800c6;

        public static final int help_settings_prpd_resolution_lang_string = 0x7f0800c7;

        public static final int help_settings_tablet_layout_lang_string = 0x7f0800c8;

        public static final int help_sync_settings_delete_old_measurements_lang_string = 0x7f0800c9;

        public static final int help_sync_settings_download_new_measurements_lang_string = 0x7f0800ca;

        public static final int help_sync_settings_download_pd_data_lang_string = 0x7f0800cb;

        public static final int help_sync_settings_force_full_sync_lang_string = 0x7f0800cc;

        public static final int help_sync_settings_sync_favourites_only_lang_string = 0x7f0800cd;

        public static final int high_threshold_crossed_falling_lang_string = 0x7f0800ce;

        public static final int high_threshold_crossed_rising_lang_string = 0x7f0800cf;

        public static final int highest_ever_component_lang_string = 0x7f0800d0;

        public static final int highest_noise_component_lang_string = 0x7f0800d1;

        public static final int highest_pd_component_lang_string = 0x7f0800d2;

        public static final int historical_data_lang_string = 0x7f0800d3;

        public static final int https_lang_string = 0x7f0800d4;

        public static final int hum_lang_string = 0x7f0800d5;

        public static final int humidity_lang_string = 0x7f0800d6;

        public static final int humidity_with_unit_lang_string = 0x7f0800d7;

        public static final int import_lang_string = 0x7f0800d8;

        public static final int in_lang_string = 0x7f0800d9;

        public static final int info_device_lang_string = 0x7f0800da;

        public static final int info_lang_string = 0x7f0800db;

        public static final int info_rtu_lang_string = 0x7f0800dc;

        public static final int instrument_id_lang_string = 0x7f0800dd;

        public static final int instrument_lang_string = 0x7f0800de;

        public static final int instruments_list_lang_string = 0x7f0800df;

        public static final int ipec_app_name = 0x7f0800e0;

        public static final int iriss_app_name = 0x7f0800e1;

        public static final int is_due_for_calibration_by_lang_string = 0x7f0800e2;

        public static final int larger_dots_on_prpd_lang_string = 0x7f0800e3;

        public static final int last_calibration_date_lang_string = 0x7f0800e4;

        public static final int last_communication_lang_string = 0x7f0800e5;

        public static final int last_login_lang_string = 0x7f0800e6;

        public static final int last_sync_occurred_lang_string = 0x7f0800e7;

        public static final int latest_ae_lang_string = 0x7f0800e8;

        public static final int latest_tev_lang_string = 0x7f0800e9;

        public static final int latitude_lang_string = 0x7f0800ea;

        public static final int leave_a_note_lang_string = 0x7f0800eb;

        public static final int left_lang_string = 0x7f0800ec;

        public static final int legacy_desktop_app_lang_string = 0x7f0800ed;

        public static final int level_db_lang_string = 0x7f0800ee;

        public static final int level_degrees_lang_string = 0x7f0800ef;

        public static final int level_lang_string = 0x7f0800f0;

        public static final int level_uv_lang_string = 0x7f0800f1;

        public static final int license_disclaimer_10_ipec_lang_string = 0x7f0800f2;

        public static final int license_disclaimer_10_iriss_lang_string = 0x7f0800f3;

        public static final int license_disclaimer_11_ipec_lang_string = 0x7f0800f4;

        public static final int license_disclaimer_11_iriss_lang_string = 0x7f0800f5;

        public static final int license_disclaimer_12_ipec_lang_string = 0x7f0800f6;

        public static final int license_disclaimer_12_iriss_lang_string = 0x7f0800f7;

        public static final int license_disclaimer_13_ipec_lang_string = 0x7f0800f8;

        public static final int license_disclaimer_13_iriss_lang_string = 0x7f0800f9;

        public static final int license_disclaimer_14_ipec_lang_string = 0x7f0800fa;

        public static final int license_disclaimer_14_iriss_lang_string = 0x7f0800fb;

        public static final int license_disclaimer_15_ipec_lang_string = 0x7f0800fc;

        public static final int license_disclaimer_15_iriss_lang_string = 0x7f0800fd;

        public static final int license_disclaimer_16_ipec_lang_string = 0x7f0800fe;

        public static final int license_disclaimer_16_iriss_lang_string = 0x7f0800ff;

        public static final int license_disclaimer_17_ipec_lang_string = 0x7f080100;

        public static final int license_disclaimer_17_iriss_lang_string = 0x7f080101;

        public static final int license_disclaimer_18_ipec_lang_string = 0x7f080102;

        public static final int license_disclaimer_18_iriss_lang_string = 0x7f080103;

        public static final int license_disclaimer_19_ipec_lang_string = 0x7f080104;

        public static final int license_disclaimer_19_iriss_lang_string = 0x7f080105;

        public static final int license_disclaimer_1_ipec_lang_string = 0x7f080106;

        public static final int license_disclaimer_1_iriss_lang_string = 0x7f080107;

        public static final int license_disclaimer_20_ipec_lang_string = 0x7f080108;

        public static final int license_disclaimer_20_iriss_lang_string = 0x7f080109;

        public static final int license_disclaimer_21_ipec_lang_string = 0x7f08010a;

        public static final int license_disclaimer_21_iriss_lang_string = 0x7f08010b;

        public static final int license_disclaimer_22_ipec_lang_string = 0x7f08010c;

        public static final int license_disclaimer_22_iriss_lang_string = 0x7f08010d;

        public static final int license_disclaimer_23_ipec_lang_string = 0x7f08010e;

        public static final int license_disclaimer_23_iriss_lang_string = 0x7f08010f;

        public static final int license_disclaimer_24_ipec_lang_string = 0x7f080110;

        public static final int license_disclaimer_24_iriss_lang_string = 0x7f080111;

        public static final int license_disclaimer_25_ipec_lang_string = 0x7f080112;

        public static final int license_disclaimer_25_iriss_lang_string = 0x7f080113;

        public static final int license_disclaimer_26_ipec_lang_string = 0x7f080114;

        public static final int license_disclaimer_26_iriss_lang_string = 0x7f080115;

        public static final int license_disclaimer_27_ipec_lang_string = 0x7f080116;

        public static final int license_disclaimer_27_iriss_lang_string = 0x7f080117;

        public static final int license_disclaimer_28_ipec_lang_string = 0x7f080118;

        public static final int license_disclaimer_28_iriss_lang_string = 0x7f080119;

        public static final int license_disclaimer_29_ipec_lang_string = 0x7f08011a;

        public static final int license_disclaimer_29_iriss_lang_string = 0x7f08011b;

        public static final int license_disclaimer_2_ipec_lang_string = 0x7f08011c;

        public static final int license_disclaimer_2_iriss_lang_string = 0x7f08011d;

        public static final int license_disclaimer_30_ipec_lang_string = 0x7f08011e;

        public static final int license_disclaimer_30_iriss_lang_string = 0x7f08011f;

        public static final int license_disclaimer_31_ipec_lang_string = 0x7f080120;

        public static final int license_disclaimer_31_iriss_lang_string = 0x7f080121;

        public static final int license_disclaimer_32_ipec_lang_string = 0x7f080122;

        public static final int license_disclaimer_32_iriss_lang_string = 0x7f080123;

        public static final int license_disclaimer_33_ipec_lang_string = 0x7f080124;

        public static final int license_disclaimer_33_iriss_lang_string = 0x7f080125;

        public static final int license_disclaimer_34_ipec_lang_string = 0x7f080126;

        public static final int license_disclaimer_34_iriss_lang_string = 0x7f080127;

        public static final int license_disclaimer_3_ipec_lang_string = 0x7f080128;

        public static final int license_disclaimer_3_iriss_lang_string = 0x7f080129;

        public static final int license_disclaimer_4_ipec_lang_string = 0x7f08012a;

        public static final int license_disclaimer_4_iriss_lang_string = 0x7f08012b;

        public static final int license_disclaimer_5_ipec_lang_string = 0x7f08012c;

        public static final int license_disclaimer_5_iriss_lang_string = 0x7f08012d;

        public static final int license_disclaimer_6_ipec_lang_string = 0x7f08012e;

        public static final int license_disclaimer_6_iriss_lang_string = 0x7f08012f;

        public static final int license_disclaimer_7_ipec_lang_string = 0x7f080130;

        public static final int license_disclaimer_7_iriss_lang_string = 0x7f080131;

        public static final int license_disclaimer_8_ipec_lang_string = 0x7f080132;

        public static final int license_disclaimer_8_iriss_lang_string = 0x7f080133;

        public static final int license_disclaimer_9_ipec_lang_string = 0x7f080134;

        public static final int license_disclaimer_9_iriss_lang_string = 0x7f080135;

        public static final int linear_scale_lang_string = 0x7f080136;

        public static final int list_lang_string = 0x7f080137;

        public static final int live_lang_string = 0x7f080138;

        public static final int load_eeprom_map_lang_string = 0x7f080139;

        public static final int load_more_lang_string = 0x7f08013a;

        public static final int loading_lang_string = 0x7f08013b;

        public static final int location_is_not_enabled_warning_lang_string = 0x7f08013c;

        public static final int location_lang_string = 0x7f08013d;

        public static final int longitude_lang_string = 0x7f08013e;

        public static final int low_threshold_crossed_falling_lang_string = 0x7f08013f;

        public static final int low_threshold_crossed_rising_lang_string = 0x7f080140;

        public static final int mains_frequency_lang_string = 0x7f080141;

        public static final int manage_people_name_lang_string = 0x7f080142;

        public static final int map_lang_string = 0x7f080143;

        public static final int max_lang_string = 0x7f080144;

        public static final int max_number_of_items_reached_lang_string = 0x7f080145;

        public static final int maximum_lang_string = 0x7f080146;

        public static final int measurement_details_lang_string = 0x7f080147;

        public static final int measurement_lang_string = 0x7f080148;

        public static final int measurements_lang_string = 0x7f080149;

        public static final int measurements_list_lang_string = 0x7f08014a;

        public static final int menu_lang_string = 0x7f08014b;

        public static final int mobile_number_lang_string = 0x7f08014c;

        public static final int more_lang_string = 0x7f08014d;

        public static final int mv_pc_conv_factor_lang_string = 0x7f08014e;

        public static final int name_lang_string = 0x7f08014f;

        public static final int name_of_asset_shall_be_at_least_three_characters_lang_string = 0x7f080150;

        public static final int name_of_rtu_shall_be_at_least_three_characters_lang_string = 0x7f080151;

        public static final int name_of_site_shall_be_at_least_three_characters_lang_string = 0x7f080152;

        public static final int network_setup_lang_string = 0x7f080153;

        public static final int new_ae_algorithm_lang_string = 0x7f080154;

        public static final int new_lang_string = 0x7f080155;

        public static final int no_assets_found_lang_string = 0x7f080156;

        public static final int no_change_done_lang_string = 0x7f080157;

        public static final int no_data_found_lang_string = 0x7f080158;

        public static final int no_devices_detected_lang_string = 0x7f080159;

        public static final int no_files_in_the_folder_lang_string = 0x7f08015a;

        public static final int no_firmware_in_the_folder_lang_string = 0x7f08015b;

        public static final int no_instrument_found_lang_string = 0x7f08015c;

        public static final int no_lang_string = 0x7f08015d;

        public static final int no_measurements_found_lang_string = 0x7f08015e;

        public static final int no_notification_found_lang_string = 0x7f08015f;

        public static final int no_person_found_lang_string = 0x7f080160;

        public static final int no_rtus_found_lang_string = 0x7f080161;

        public static final int no_sites_found_lang_string = 0x7f080162;

        public static final int no_sites_in_favorites_list_lang_string = 0x7f080163;

        public static final int no_smss_found_lang_string = 0x7f080164;

        public static final int no_users_found_lang_string = 0x7f080165;

        public static final int noise_lang_string = 0x7f080166;

        public static final int none_lang_string = 0x7f080167;

        public static final int not_connected_to_any_device_lang_string = 0x7f080168;

        public static final int notification_lang_string = 0x7f080169;

        public static final int number_of_acquired_prpds_lang_string = 0x7f08016a;

        public static final int number_of_deleted_assets_lang_string = 0x7f08016b;

        public static final int number_of_deleted_measurements_lang_string = 0x7f08016c;

        public static final int number_of_deleted_sites_lang_string = 0x7f08016d;

        public static final int number_of_updated_assets_lang_string = 0x7f08016e;

        public static final int number_of_updated_in_assets_lang_string = 0x7f08016f;

        public static final int number_of_updated_in_measurements_lang_string = 0x7f080170;

        public static final int number_of_updated_in_sites_lang_string = 0x7f080171;

        public static final int number_of_updated_measurements_lang_string = 0x7f080172;

        public static final int number_of_updated_out_assets_lang_string = 0x7f080173;

        public static final int number_of_updated_out_measurements_lang_string = 0x7f080174;

        public static final int number_of_updated_out_sites_lang_string = 0x7f080175;

        public static final int number_of_updated_sites_lang_string = 0x7f080176;

        public static final int off_lang_string = 0x7f080177;

        public static final int ok_lang_string = 0x7f080178;

        public static final int ok_protocol_lang_string = 0x7f080179;

        public static final int on_lang_string = 0x7f08017a;

        public static final int one_day_observer_lang_string = 0x7f08017b;

        public static final int one_hour_observer_lang_string = 0x7f08017c;

        public static final int one_minute_observer_lang_string = 0x7f08017d;

        public static final int one_month_observer_lang_string = 0x7f08017e;

        public static final int one_power_cycle_50_hz_lang_string = 0x7f08017f;

        public static final int one_power_cycle_60_hz_lang_string = 0x7f080180;

        public static final int one_week_observer_lang_string = 0x7f080181;

        public static final int oops_error_occurred_device_is_not_in_sync_lang_string = 0x7f080182;

        public static final int oops_error_occurred_lang_string = 0x7f080183;

        public static final int oops_no_resources_for_this_option_sorry_lang_string = 0x7f080184;

        public static final int oops_this_asset_is_marked_for_deletion_lang_string = 0x7f080185;

        public static final int oops_this_site_is_marked_for_deletion_lang_string = 0x7f080186;

        public static final int oops_too_many_lines_on_chart_lang_string = 0x7f080187;

        public static final int options_lang_string = 0x7f080188;

        public static final int out_lang_string = 0x7f080189;

        public static final int overdue_lang_string = 0x7f08018a;

        public static final int panel_asset_name_lang_string = 0x7f08018b;

        public static final int password_lang_string = 0x7f08018c;

        public static final int pd_alarm_prpd_resolution_lang_string = 0x7f08018d;

        public static final int pd_alarm_units_lang_string = 0x7f08018e;

        public static final int pd_alert_app_name = 0x7f08018f;

        public static final int pd_analysis_lang_string = 0x7f080190;

        public static final int pd_criticality_amber_thresh_lang_string = 0x7f080191;

        public static final int pd_criticality_green_thresh_lang_string = 0x7f080192;

        public static final int pd_criticality_red_thresh_lang_string = 0x7f080193;

        public static final int pd_data_lang_string = 0x7f080194;

        public static final int pd_detector_has_four_sensors_lang_string = 0x7f080195;

        public static final int pd_lang_string = 0x7f080196;

        public static final int pd_noise_algorithm_lang_string = 0x7f080197;

        public static final int pd_report_lang_string = 0x7f080198;

        public static final int pd_sensor_lang_string = 0x7f080199;

        public static final int pdalarm_app_name = 0x7f08019a;

        public static final int pddetector_app_name = 0x7f08019b;

        public static final int persist_lang_string = 0x7f08019c;

        public static final int persistance_lang_string = 0x7f08019d;

        public static final int person_lang_string = 0x7f08019e;

        public static final int processing_lang_string = 0x7f08019f;

        public static final int project_lang_string = 0x7f0801a0;

        public static final int prpd_depth_red_thresh_lang_string = 0x7f0801a1;

        public static final int prpd_encoding_lang_string = 0x7f0801a2;

        public static final int prpd_lang_string = 0x7f0801a3;

        public static final int prpd_resolution_on_prpd_screen_lang_string = 0x7f0801a4;

        public static final int prpd_trend_lang_string = 0x7f0801a5;

        public static final int quick_acquisition_strategy_lang_string = 0x7f0801a6;

        public static final int ranking_position_lang_string = 0x7f0801a7;

        public static final int read_byte_from_eeprom_lang_string = 0x7f0801a8;

        public static final int reading_mode_lang_string = 0x7f0801a9;

        public static final int ready_lang_string = 0x7f0801aa;

        public static final int reboot_device_lang_string = 0x7f0801ab;

        public static final int refresh_lang_string = 0x7f0801ac;

        public static final int reinit_device_lang_string = 0x7f0801ad;

        public static final int reinit_device_now_lang_string = 0x7f0801ae;

        public static final int reinit_device_warning_1_lang_string = 0x7f0801af;

        public static final int reloading_lang_string = 0x7f0801b0;

        public static final int remove_from_favorites_lang_string = 0x7f0801b1;

        public static final int reset_device_lang_string = 0x7f0801b2;

        public static final int reset_lang_string = 0x7f0801b3;

        public static final int reset_this_site_now_lang_string = 0x7f0801b4;

        public static final int reset_this_site_now_warning_1_lang_string = 0x7f0801b5;

        public static final int right_lang_string = 0x7f0801b6;

        public static final int rights_lang_string = 0x7f0801b7;

        public static final int role_lang_string = 0x7f0801b8;

        public static final int rtu_event_source_lang_string = 0x7f0801b9;

        public static final int rtu_lang_string = 0x7f0801ba;

        public static final int rtu_list_lang_string = 0x7f0801bb;

        public static final int save_lang_string = 0x7f0801bc;

        public static final int save_prpds_lang_string = 0x7f0801bd;

        public static final int scale_lang_string = 0x7f0801be;

        public static final int scan_lang_string = 0x7f0801bf;

        public static final int scan_qr_code_lang_string = 0x7f0801c0;

        public static final int scanner_warning_no_device_lang_string = 0x7f0801c1;

        public static final int scanner_warning_pd_alarm_scan_not_possible_lang_string = 0x7f0801c2;

        public static final int scattering_lang_string = 0x7f0801c3;

        public static final int search_lang_string = 0x7f0801c4;

        public static final int see_eeprom_map_lang_string = 0x7f0801c5;

        public static final int send_lang_string = 0x7f0801c6;

        public static final int serial_number_lang_string = 0x7f0801c7;

        public static final int server_domain_lang_string = 0x7f0801c8;

        public static final int server_ip_address_lang_string = 0x7f0801c9;

        public static final int server_name_lang_string = 0x7f0801ca;

        public static final int server_not_responding_warning_lang_string = 0x7f0801cb;

        public static final int server_port_lang_string = 0x7f0801cc;

        public static final int server_url_lang_string = 0x7f0801cd;

        public static final int service_lang_string = 0x7f0801ce;

        public static final int service_mode_lang_string = 0x7f0801cf;

        public static final int set_this_barcode_lang_string = 0x7f0801d0;

        public static final int set_this_location_lang_string = 0x7f0801d1;

        public static final int set_up_lang_string = 0x7f0801d2;

        public static final int settings_lang_string = 0x7f0801d3;

        public static final int setup_lang_string = 0x7f0801d4;

        public static final int sign_in_error_no_http_ok_lang_string = 0x7f0801d5;

        public static final int sign_in_error_no_valid_connection_lang_string = 0x7f0801d6;

        public static final int sign_in_error_timeout_connection_lang_string = 0x7f0801d7;

        public static final int sign_in_error_username_not_recognized_lang_string = 0x7f0801d8;

        public static final int sign_in_lang_string = 0x7f0801d9;

        public static final int sign_out_lang_string = 0x7f0801da;

        public static final int signature_log_received_lang_string = 0x7f0801db;

        public static final int signed_in_as_admin_lang_string = 0x7f0801dc;

        public static final int signed_in_as_service_lang_string = 0x7f0801dd;

        public static final int simulation_lang_string = 0x7f0801de;

        public static final int site_lang_string = 0x7f0801df;

        public static final int sites_lang_string = 0x7f0801e0;

        public static final int sites_list_lang_string = 0x7f0801e1;

        public static final int sixty_hz_lang_string = 0x7f0801e2;

        public static final int sleeping_mode_lang_string = 0x7f0801e3;

        public static final int sms_lang_string = 0x7f0801e4;

        public static final int sn_lang_string = 0x7f0801e5;

        public static final int spanish_lang_string = 0x7f0801e6;

        public static final int standard_lang_string = 0x7f0801e7;

        public static final int standard_user_abbr_lang_string = 0x7f0801e8;

        public static final int start_conversation_with_rtu_lang_string = 0x7f0801e9;

        public static final int start_download_warning_no_device_lang_string = 0x7f0801ea;

        public static final int start_fw_download_now_lang_string = 0x7f0801eb;

        public static final int start_fw_upgrade_now_lang_string = 0x7f0801ec;

        public static final int start_fw_upgrade_warning_no_device_lang_string = 0x7f0801ed;

        public static final int start_fw_upgrade_warning_pd_alarm_lang_string = 0x7f0801ee;

        public static final int start_fw_upgrade_warning_pd_sgs_lang_string = 0x7f0801ef;

        public static final int state_lang_string = 0x7f0801f0;

        public static final int static_ip_address_lang_string = 0x7f0801f1;

        public static final int stop_fw_upgrade_now_lang_string = 0x7f0801f2;

        public static final int stop_fw_upgrade_now_warning_1_lang_string = 0x7f0801f3;

        public static final int stop_fw_upgrade_now_warning_2_lang_string = 0x7f0801f4;

        public static final int stop_lang_string = 0x7f0801f5;

        public static final int stop_sync_now_lang_string = 0x7f0801f6;

        public static final int subnet_mask_lang_string = 0x7f0801f7;

        public static final int substation_name_lang_string = 0x7f0801f8;

        public static final int substations_list_lang_string = 0x7f0801f9;

        public static final int super_user_abbr_lang_string = 0x7f0801fa;

        public static final int supported_dev_lang_string = 0x7f0801fb;

        public static final int swap_assets_lang_string = 0x7f0801fc;

        public static final int sync_as_administrator_lang_string = 0x7f0801fd;

        public static final int sync_favorites_only_lang_string = 0x7f0801fe;

        public static final int sync_lang_string = 0x7f0801ff;

        public static final int sync_now_lang_string = 0x7f080200;

        public static final int sync_now_warning_1_lang_string = 0x7f080201;

        public static final int sync_number_of_weeks_for_deleting_a_live_measurement_lang_string = 0x7f080202;

        public static final int sync_number_of_weeks_for_getting_fresh_measurements_from_server_lang_string = 0x7f080203;

        public static final int sync_this_site_lang_string = 0x7f080204;

        public static final int synchronisation_settings_lang_string = 0x7f080205;

        public static final int synchronize_lang_string = 0x7f080206;

        public static final int syncing_an_error_has_occurred_warning_1_lang_string = 0x7f080207;

        public static final int syncing_an_error_has_occurred_warning_2_lang_string = 0x7f080208;

        public static final int syncing_error_lang_string = 0x7f080209;

        public static final int syncing_lang_string = 0x7f08020a;

        public static final int syncing_ok_lang_string = 0x7f08020b;

        public static final int syncing_result_lang_string = 0x7f08020c;

        public static final int tablet_layout_lang_string = 0x7f08020d;

        public static final int taken_lang_string = 0x7f08020e;

        public static final int taking_measurement_lang_string = 0x7f08020f;

        public static final int temp_lang_string = 0x7f080210;

        public static final int temperature_lang_string = 0x7f080211;

        public static final int temperature_with_unit_lang_string = 0x7f080212;

        public static final int temporary_assets_only_can_be_deleted_lang_string = 0x7f080213;

        public static final int temporary_sites_only_can_be_deleted_lang_string = 0x7f080214;

        public static final int test_lang_string = 0x7f080215;

        public static final int tev_avg_lang_string = 0x7f080216;

        public static final int tev_level_lang_string = 0x7f080217;

        public static final int tev_max_lang_string = 0x7f080218;

        public static final int tev_prpd_lang_string = 0x7f080219;

        public static final int the_asset_has_been_update_lang_string = 0x7f08021a;

        public static final int the_file_lang_string = 0x7f08021b;

        public static final int the_measurement_has_been_update_lang_string = 0x7f08021c;

        public static final int the_notification_has_been_update_lang_string = 0x7f08021d;

        public static final int the_person_has_been_update_lang_string = 0x7f08021e;

        public static final int the_rtu_has_been_update_lang_string = 0x7f08021f;

        public static final int the_selected_instrument_has_been_deleted_lang_string = 0x7f080220;

        public static final int the_selected_measurement_has_been_deleted_lang_string = 0x7f080221;

        public static final int the_selected_user_has_been_deleted_lang_string = 0x7f080222;

        public static final int the_site_has_been_update_lang_string = 0x7f080223;

        public static final int there_are_too_many_sms_1_lang_string = 0x7f080224;

        public static final int there_are_too_many_sms_2_lang_string = 0x7f080225;

        public static final int there_are_too_many_sms_3_lang_string = 0x7f080226;

        public static final int this_feature_has_not_been_implemented_yet_lang_string = 0x7f080227;

        public static final int this_instrument_lang_string = 0x7f080228;

        public static final int today_lang_string = 0x7f080229;

        public static final int trend_lang_string = 0x7f08022a;

        public static final int trend_select_lang_string = 0x7f08022b;

        public static final int type_lang_string = 0x7f08022c;

        public static final int unblock_lang_string = 0x7f08022d;

        public static final int undefined_lang_string = 0x7f08022e;

        public static final int undo_delete_lang_string = 0x7f08022f;

        public static final int unit_measure_for_distances_lang_string = 0x7f080230;

        public static final int up_char_lang_string = 0x7f080231;

        public static final int up_lang_string = 0x7f080232;

        public static final int update_all_flag_as_administrator_lang_string = 0x7f080233;

        public static final int updating_lang_string = 0x7f080234;

        public static final int upgrade_lang_string = 0x7f080235;

        public static final int url_entry_point_does_not_match_attention_please_lang_string = 0x7f080236;

        public static final int use_working_order_lang_string = 0x7f080237;

        public static final int user_id_lang_string = 0x7f080238;

        public static final int user_lang_string = 0x7f080239;

        public static final int user_user_abbr_lang_string = 0x7f08023a;

        public static final int username_lang_string = 0x7f08023b;

        public static final int users_list_lang_string = 0x7f08023c;

        public static final int value_lang_string = 0x7f08023d;

        public static final int virgin_app_login_failed_report_text_10_lang_string = 0x7f08023e;

        public static final int virgin_app_login_failed_report_text_11_lang_string = 0x7f08023f;

        public static final int virgin_app_login_failed_report_text_12_lang_string = 0x7f080240;

        public static final int virgin_app_login_failed_report_text_13_lang_string = 0x7f080241;

        public static final int virgin_app_login_failed_report_text_14_lang_string = 0x7f080242;

        public static final int virgin_app_login_failed_report_text_15_lang_string = 0x7f080243;

        public static final int virgin_app_login_failed_report_text_16_lang_string = 0x7f080244;

        public static final int virgin_app_login_failed_report_text_1_lang_string = 0x7f080245;

        public static final int virgin_app_login_failed_report_text_2_lang_string = 0x7f080246;

        public static final int virgin_app_login_failed_report_text_3_lang_string = 0x7f080247;

        public static final int virgin_app_login_failed_report_text_4_lang_string = 0x7f080248;

        public static final int virgin_app_login_failed_report_text_5_lang_string = 0x7f080249;

        public static final int virgin_app_login_failed_report_text_6_lang_string = 0x7f08024a;

        public static final int virgin_app_login_failed_report_text_7_lang_string = 0x7f08024b;

        public static final int virgin_app_login_failed_report_text_8_lang_string = 0x7f08024c;

        public static final int virgin_app_login_failed_report_text_9_lang_string = 0x7f08024d;

        public static final int virgin_app_login_failed_report_title_lang_string = 0x7f08024e;

        public static final int waiting_device_is_disconnecting_lang_string = 0x7f08024f;

        public static final int waiting_lang_string = 0x7f080250;

        public static final int warning_delete_asset_lang_string = 0x7f080251;

        public static final int warning_delete_site_lang_string = 0x7f080252;

        public static final int wifi_and_3g_lang_string = 0x7f080253;

        public static final int will_be_transmitted_to_the_device_lang_string = 0x7f080254;

        public static final int working_order_lang_string = 0x7f080255;

        public static final int write_byte_to_eeprom_lang_string = 0x7f080256;

        public static final int yes_lang_string = 0x7f080257;

        public static final int you_are_not_allowed_to_do_this_lang_string = 0x7f080258;

        public static final int you_must_factory_reset_the_local_database_lang_string = 0x7f080259;

        public static final int you_need_first_to_select_a_resource_lang_string = 0x7f08025a;

        public static final int zoom_lang_string = 0x7f08025b;
    }

    public static final class style {
        private style() {}

        public static final int CustomHoloButtonStyle = 0x7f090000;

        public static final int CustomHoloDialog = 0x7f090001;

        public static final int CustomHoloEditTextStyle = 0x7f090002;

        public static final int CustomHoloSpinnerStyle = 0x7f090003;

        public static final int CustomHoloTabButtonStyle = 0x7f090004;

        public static final int CustomHoloTabletButtonStyle = 0x7f090005;

        public static final int CustomHoloTabletEditTextStyle = 0x7f090006;

        public static final int IPECButton = 0x7f090007;

        public static final int IPECButtonTablet = 0x7f090008;

        public static final int IPECThemeTablet = 0x7f090009;

        public static final int NoActionBar = 0x7f09000a;

        public static final int Theme_IPECTheme = 0x7f09000b;
    }
}
