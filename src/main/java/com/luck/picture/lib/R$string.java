/*
 * Holds int ids for string resources, which Android resource methods such as
 * Context.getString(int) take to return the text of the matching entry for the current locale and
 * configuration. The class keeps no state. Callers only read its constants, so no call order
 * applies. Every value here lies in the 0x7f11xxxx range, and the values ascend with the
 * alphabetical order of the names.
 */
package com.luck.picture.lib;

/**
 * Every field is a static final int with a constant initializer, so Java inlines the value into
 * any class that reads it. If a value here changes, callers compiled earlier keep the old number
 * until they are recompiled.
 */
public final class R$string {
    /**
     * In the hex form, 0x7f is the top byte, 0x11 is the type byte shared by every entry in this
     * class, and the low 16 bits are the entry index. For example, abc_capital_off at 0x7f110006
     * is entry 6. At runtime the id is matched against the app's resource table, so it must equal
     * the id of the same-named string there. A mismatch yields other text or a
     * Resources.NotFoundException.
     */
    public static final int abc_action_bar_home_description=0x7f110000;
    public static final int abc_action_bar_up_description=0x7f110001;
    public static final int abc_action_menu_overflow_description=0x7f110002;
    public static final int abc_action_mode_done=0x7f110003;
    public static final int abc_activity_chooser_view_see_all=0x7f110004;
    public static final int abc_activitychooserview_choose_application=0x7f110005;
    public static final int abc_capital_off=0x7f110006;
    public static final int abc_capital_on=0x7f110007;
    public static final int abc_menu_alt_shortcut_label=0x7f110008;
    public static final int abc_menu_ctrl_shortcut_label=0x7f110009;
    public static final int abc_menu_delete_shortcut_label=0x7f11000a;
    public static final int abc_menu_enter_shortcut_label=0x7f11000b;
    public static final int abc_menu_function_shortcut_label=0x7f11000c;
    public static final int abc_menu_meta_shortcut_label=0x7f11000d;
    public static final int abc_menu_shift_shortcut_label=0x7f11000e;
    public static final int abc_menu_space_shortcut_label=0x7f11000f;
    public static final int abc_menu_sym_shortcut_label=0x7f110010;
    public static final int abc_prepend_shortcut_label=0x7f110011;
    public static final int abc_search_hint=0x7f110012;
    public static final int abc_searchview_description_clear=0x7f110013;
    public static final int abc_searchview_description_query=0x7f110014;
    public static final int abc_searchview_description_search=0x7f110015;
    public static final int abc_searchview_description_submit=0x7f110016;
    public static final int abc_searchview_description_voice=0x7f110017;
    public static final int abc_shareactionprovider_share_with=0x7f110018;
    public static final int abc_shareactionprovider_share_with_application=0x7f110019;
    public static final int abc_toolbar_collapse_description=0x7f11001a;
    /**
     * The ps_ ids are written in decimal but follow the same scheme. For example, 2131820823 minus
     * 0x7f110000 (2131820544) is 279, or 0x117, so ps_all_audio is 0x7f110117. Each following ps_
     * constant is exactly one higher, through ps_webp_tag at 2131820898, which is 0x7f110162.
     */
    public static final int ps_all_audio=2131820823;
    public static final int ps_audio=2131820824;
    public static final int ps_audio_empty=2131820825;
    public static final int ps_audio_error=2131820826;
    public static final int ps_camera=2131820827;
    public static final int ps_camera_roll=2131820828;
    public static final int ps_camera_roll_num=2131820829;
    public static final int ps_cancel=2131820830;
    public static final int ps_choose_limit_seconds=2131820831;
    public static final int ps_choose_max_seconds=2131820832;
    public static final int ps_choose_min_seconds=2131820833;
    public static final int ps_completed=2131820834;
    public static final int ps_confirm=2131820835;
    public static final int ps_current_month=2131820836;
    public static final int ps_current_week=2131820837;
    public static final int ps_data_exception=2131820838;
    public static final int ps_data_null=2131820839;
    public static final int ps_default_original_image=2131820840;
    public static final int ps_done=2131820841;
    public static final int ps_done_front_num=2131820842;
    public static final int ps_editor=2131820843;
    public static final int ps_empty=2131820844;
    public static final int ps_empty_audio_title=2131820845;
    public static final int ps_empty_title=2131820846;
    public static final int ps_error=2131820847;
    public static final int ps_gif_tag=2131820848;
    public static final int ps_go_setting=2131820849;
    public static final int ps_jurisdiction=2131820850;
    public static final int ps_know=2131820851;
    public static final int ps_long_chart=2131820852;
    public static final int ps_message_audio_max_num=2131820853;
    public static final int ps_message_max_num=2131820854;
    public static final int ps_message_video_max_num=2131820855;
    public static final int ps_min_audio_num=2131820856;
    public static final int ps_min_img_num=2131820857;
    public static final int ps_min_video_num=2131820858;
    public static final int ps_not_crop_data=2131820859;
    public static final int ps_original_image=2131820860;
    public static final int ps_pause_audio=2131820861;
    public static final int ps_photograph=2131820862;
    public static final int ps_play_audio=2131820863;
    public static final int ps_please=2131820864;
    public static final int ps_please_select=2131820865;
    public static final int ps_preview=2131820866;
    public static final int ps_preview_image_num=2131820867;
    public static final int ps_preview_num=2131820868;
    public static final int ps_prompt=2131820869;
    public static final int ps_prompt_audio_content=2131820870;
    public static final int ps_prompt_image_content=2131820871;
    public static final int ps_prompt_video_content=2131820872;
    public static final int ps_quit_audio=2131820873;
    public static final int ps_record_video=2131820874;
    public static final int ps_rule=2131820875;
    public static final int ps_save_audio_error=2131820876;
    public static final int ps_save_image_error=2131820877;
    public static final int ps_save_success=2131820878;
    public static final int ps_save_video_error=2131820879;
    public static final int ps_select=2131820880;
    public static final int ps_select_audio_max_second=2131820881;
    public static final int ps_select_audio_min_second=2131820882;
    public static final int ps_select_max_size=2131820883;
    public static final int ps_select_min_size=2131820884;
    public static final int ps_select_no_support=2131820885;
    public static final int ps_select_video_max_second=2131820886;
    public static final int ps_select_video_min_second=2131820887;
    public static final int ps_send=2131820888;
    public static final int ps_send_num=2131820889;
    public static final int ps_stop_audio=2131820890;
    public static final int ps_take_picture=2131820891;
    public static final int ps_tape=2131820892;
    public static final int ps_use_camera=2131820893;
    public static final int ps_use_sound=2131820894;
    public static final int ps_video_error=2131820895;
    public static final int ps_video_toast=2131820896;
    public static final int ps_warning=2131820897;
    public static final int ps_webp_tag=2131820898;
    /**
     * Hex notation resumes at 0x7f110164, just above ps_webp_tag. Each id here is distinct, which
     * keeps any two names from resolving to the same string entry.
     */
    public static final int search_menu_title=0x7f110164;
    public static final int status_bar_notification_info_overflow=0x7f110165;

    /**
     * A private constructor blocks instantiation, because the class serves only as a holder for
     * static constants.
     */
    private R$string() {
    }
}
