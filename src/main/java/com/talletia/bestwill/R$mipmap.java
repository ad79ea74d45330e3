/*
 * Holds a fixed table of named int constants and has no behavior. All values share the prefix
 * 0x7f0d. They run without gaps from 0x7f0d0000 upward, following the character-code order of the
 * field names, so a name's place in the sorted list fixes its number. Every field is a
 * compile-time constant, so other classes pick up a changed value only when they are recompiled.
 */
package com.talletia.bestwill;

/**
 * The class is final and its only constructor is private, so it can't be subclassed and no outside
 * code can create an instance. Its fields are read statically, as in R$mipmap.ic_launcher.
 */
public final class R$mipmap {
    /**
     * This is the first entry: its low 16 bits are zero, and each later field adds exactly one. A
     * field's value is therefore 0x7f0d0000 plus its zero-based position in the name-sorted list.
     * The field is static final with a constant initializer, so javac copies the literal into
     * every class that reads it. Changing the number here without recompiling those classes leaves
     * them holding the old value.
     */
    public static final int add_icon_expert_default=0x7f0d0000;

    /**
     * Names compare character by character, so add_icon_recommend_default (0x7f0d0001) comes
     * before add_icon_updatings_default (0x7f0d0002) because 'r' comes before 'u'. Where the names
     * start the same, the values follow the first character that differs.
     */
    public static final int add_icon_recommend_default=0x7f0d0001;

    public static final int add_icon_updatings_default=0x7f0d0002;

    public static final int address_icon_details_default=0x7f0d0003;

    /**
     * The adjust_icon_recommend pair takes 0x04 for _checked and 0x05 for _normal. The suffix sets
     * the order, since 'c' comes before 'n'.
     */
    public static final int adjust_icon_recommend_checked=0x7f0d0004;

    public static final int adjust_icon_recommend_normal=0x7f0d0005;

    public static final int ahead_icon_home_default=0x7f0d0006;

    /**
     * A name that is a prefix of another sorts first, so airedbg takes 0x7f0d0007 and airedbg2
     * takes 0x7f0d0008. Renaming either one to break that prefix relation could swap their values.
     */
    public static final int airedbg=0x7f0d0007;

    public static final int airedbg2=0x7f0d0008;

    public static final int ali_icon_pay_push=0x7f0d0009;

    public static final int arrow_icon_cwb_default=0x7f0d000a;

    public static final int arrow_icon_guide_down=0x7f0d000b;

    public static final int arrow_icon_guide_up=0x7f0d000c;

    public static final int arrow_icon_home_default=0x7f0d000d;

    public static final int arrow_icon_recommend_default=0x7f0d000e;

    public static final int art_icon_home_default=0x7f0d000f;

    public static final int ask_icon_main_default=0x7f0d0010;

    public static final int ask_icon_me_default=0x7f0d0011;

    public static final int ask_question_question_default=0x7f0d0012;

    public static final int ask_reply_question_default=0x7f0d0013;

    public static final int ask_teacher_recommend_bg=0x7f0d0014;

    public static final int ask_teacher_teacher_recommend=0x7f0d0015;

    public static final int ask_vip_question_default=0x7f0d0016;

    public static final int back_icon_login_default=0x7f0d0017;

    public static final int back_icon_login_white=0x7f0d0018;

    public static final int bag_icon_major_default=0x7f0d0019;

    /**
     * Each *_checked field sorts just before its *_default partner because 'c' comes before 'd'.
     * Here bell_icon_home_checked is 0x1a and bell_icon_home_default is 0x1b. The same holds for
     * bubble_icon_home (0x2b, 0x2c), me_icon_home (0x12a, 0x12b), point_icon_home (0x147, 0x148)
     * and star_icon_home (0x190, 0x191).
     */
    public static final int bell_icon_home_checked=0x7f0d001a;

    public static final int bell_icon_home_default=0x7f0d001b;

    public static final int bg_gaokao_normal=0x7f0d001c;

    public static final int bg_score_normal=0x7f0d001d;

    public static final int bind_me_icon_default=0x7f0d001e;

    /**
     * Fields that share the _icon_more_default suffix are spread across the table, because sorting
     * looks at the first word first. This one is 0x1f, cglx_icon_more_default is 0x2f, and
     * zxjh_icon_more_default ends the table at 0x1c6. Searching by suffix will not find them next
     * to each other.
     */
    public static final int bktf_icon_more_default=0x7f0d001f;

    public static final int blank_icon_default=0x7f0d0020;

    public static final int blank_icon_share_default=0x7f0d0021;

    public static final int blank_willform_default=0x7f0d0022;

    public static final int blue_bg_recommend_big=0x7f0d0023;

    public static final int bonus_icon_major_default=0x7f0d0024;

    public static final int book_icon_home_default=0x7f0d0025;

    public static final int book_icon_me_dafault=0x7f0d0026;

    public static final int book_icon_share_default=0x7f0d0027;

    public static final int boy_icon_jobs_default=0x7f0d0028;

    public static final int btn_gaokao_normal=0x7f0d0029;

    public static final int btn_score_normal=0x7f0d002a;

    public static final int bubble_icon_home_checked=0x7f0d002b;

    public static final int bubble_icon_home_default=0x7f0d002c;

    public static final int camera_icon_photo_default=0x7f0d002d;

    /**
     * categort_icon_category_default (0x2e) comes before cglx_icon_more_default (0x2f) because the
     * second letters are 'a' and 'g'.
     */
    public static final int categort_icon_category_default=0x7f0d002e;

    public static final int cglx_icon_more_default=0x7f0d002f;

    /**
     * choose_icon_login_checked takes 0x30 and choose_icon_login_default takes 0x31, following the
     * same checked-before-default rule.
     */
    public static final int choose_icon_login_checked=0x7f0d0030;

    public static final int choose_icon_login_default=0x7f0d0031;

    public static final int clip_icon_feature_default=0x7f0d0032;

    public static final int close_icon_school_default=0x7f0d0033;

    public static final int comment_blank_university_default=0x7f0d0034;

    public static final int confirm_icon_selected_default=0x7f0d0035;

    public static final int crown_icon_vip_default=0x7f0d0036;

    public static final int delete_icon_login_default=0x7f0d0037;

    public static final int delete_icon_selected_default=0x7f0d0038;

    public static final int delete_willform_list_default=0x7f0d0039;

    public static final int dialog_icon_saving_default=0x7f0d003a;

    public static final int dialog_icon_score_default=0x7f0d003b;

    public static final int diamond_icon_me_default=0x7f0d003c;

    public static final int direction_icon_me_default=0x7f0d003d;

    public static final int double_top_major_default=0x7f0d003e;

    public static final int dxmf_icon_more_default=0x7f0d003f;

    public static final int emblem_icon_art_default=0x7f0d0040;

    public static final int enroll_icon_major_example=0x7f0d0041;

    public static final int expert_icon_me_default=0x7f0d0042;

    public static final int expert_icon_me_register=0x7f0d0043;

    public static final int eye_icon_login_default=0x7f0d0044;

    public static final int eye_icon_me_default=0x7f0d0045;

    public static final int fans_icon_me_default=0x7f0d0046;

    public static final int favorite_icon_blank_default=0x7f0d0047;

    public static final int favorite_icon_me_default=0x7f0d0048;

    public static final int gat_icon_more_default=0x7f0d0049;

    public static final int girl_icon_jobs_default=0x7f0d004a;

    public static final int gjb_icon_more_default=0x7f0d004b;

    public static final int gray_search=0x7f0d004c;

    public static final int gspydd_icon_more_default=0x7f0d004d;

    public static final int gspyst_icon_more_default=0x7f0d004e;

    /**
     * guide_1 through guide_3 take 0x4f to 0x51. These single-digit suffixes sort in numeric
     * order, unlike the guide_img_* run below.
     */
    public static final int guide_1=0x7f0d004f;

    public static final int guide_2=0x7f0d0050;

    public static final int guide_3=0x7f0d0051;

    /**
     * guide_home_btn_go (0x52) and guide_home_btn_next (0x53) come before every guide_img_* field.
     * After the shared prefix guide_, 'h' comes before 'i'.
     */
    public static final int guide_home_btn_go=0x7f0d0052;

    public static final int guide_home_btn_next=0x7f0d0053;

    /**
     * guide_img_1 is 0x54 and guide_img_10 is 0x55. The comparison is by character, not by number,
     * so guide_img_10 through guide_img_16 (0x55 to 0x5b) all come before guide_img_2 at 0x5c. The
     * run ends with guide_img_9 at 0x63. So the values don't rise with the trailing number:
     * guide_img_2 is larger than guide_img_16.
     */
    public static final int guide_img_1=0x7f0d0054;

    public static final int guide_img_10=0x7f0d0055;

    public static final int guide_img_11=0x7f0d0056;

    public static final int guide_img_12=0x7f0d0057;

    public static final int guide_img_13=0x7f0d0058;

    public static final int guide_img_14=0x7f0d0059;

    public static final int guide_img_15=0x7f0d005a;

    public static final int guide_img_16=0x7f0d005b;

    public static final int guide_img_2=0x7f0d005c;

    public static final int guide_img_3=0x7f0d005d;

    public static final int guide_img_4=0x7f0d005e;

    public static final int guide_img_5=0x7f0d005f;

    public static final int guide_img_6=0x7f0d0060;

    public static final int guide_img_7=0x7f0d0061;

    public static final int guide_img_8=0x7f0d0062;

    public static final int guide_img_9=0x7f0d0063;

    public static final int gzzs_icon_more_default=0x7f0d0064;

    /**
     * head_icon_default_circle (0x65) comes before head_icon_default_default (0x66), and the same
     * split repeats for head_icon_teacher_* (0x67, 0x68). In each pair, 'c' comes before 'd' after
     * the shared prefix.
     */
    public static final int head_icon_default_circle=0x7f0d0065;

    public static final int head_icon_default_default=0x7f0d0066;

    public static final int head_icon_teacher_circle=0x7f0d0067;

    public static final int head_icon_teacher_default=0x7f0d0068;

    /**
     * heart_university_icon_favorite is 0x69 and heart_university_icon_normal is 0x6a. 'f' comes
     * before 'n', so the favorite form always takes the lower value while both names stay as they
     * are.
     */
    public static final int heart_university_icon_favorite=0x7f0d0069;

    public static final int heart_university_icon_normal=0x7f0d006a;

    public static final int history_icon_empty_default=0x7f0d006b;

    public static final int history_icon_home_default=0x7f0d006c;

    public static final int holland_icon_test_default=0x7f0d006d;

    public static final int home_saving_icon_default=0x7f0d006e;

    /**
     * ic_launcher is at position 111, so its value is 0x7f0d0000 + 0x6f = 0x7f0d006f. Inserting
     * any name that sorts before it would move it to 0x7f0d0070 and shift every field after it.
     */
    public static final int ic_launcher=0x7f0d006f;

    public static final int icon_hot=0x7f0d0070;

    public static final int independent_icon_home_default=0x7f0d0071;

    public static final int invite_icon_divided_default=0x7f0d0072;

    public static final int invite_icon_expert_default=0x7f0d0073;

    public static final int invite_icon_user_default=0x7f0d0074;

    public static final int invite_icon_user_mult=0x7f0d0075;

    public static final int invite_icon_vip_default=0x7f0d0076;

    /**
     * In byte order, '_' (0x5F) comes before lowercase letters such as 'l' (0x6C). So
     * iv_achievement_topleft (0x77) comes before iv_achievementlsit_select (0x78), even though the
     * second name would look shorter if the underscore were ignored.
     */
    public static final int iv_achievement_topleft=0x7f0d0077;

    public static final int iv_achievementlsit_select=0x7f0d0078;

    public static final int iv_achievementlsit_top_gray=0x7f0d0079;

    public static final int iv_achievementlsit_unselect=0x7f0d007a;

    public static final int iv_add_school=0x7f0d007b;

    public static final int iv_ask_question=0x7f0d007c;

    /**
     * iv_banner_nor (0x7d) and iv_banner_select (0x7e) sit next to each other because 'n' comes
     * before 's'.
     */
    public static final int iv_banner_nor=0x7f0d007d;

    public static final int iv_banner_select=0x7f0d007e;

    public static final int iv_bg_majorrank=0x7f0d007f;

    public static final int iv_bg_vip_card=0x7f0d0080;

    public static final int iv_big_delete=0x7f0d0081;

    public static final int iv_black_down=0x7f0d0082;

    public static final int iv_black_location=0x7f0d0083;

    public static final int iv_black_right=0x7f0d0084;

    public static final int iv_black_search=0x7f0d0085;

    public static final int iv_black_up=0x7f0d0086;

    public static final int iv_black_vip=0x7f0d0087;

    public static final int iv_book=0x7f0d0088;

    public static final int iv_cbsj=0x7f0d0089;

    public static final int iv_cbsj2=0x7f0d008a;

    public static final int iv_center_add=0x7f0d008b;

    public static final int iv_center_delete=0x7f0d008c;

    public static final int iv_changachievemt=0x7f0d008d;

    public static final int iv_clock=0x7f0d008e;

    public static final int iv_default_bg=0x7f0d008f;

    public static final int iv_delete=0x7f0d0090;

    public static final int iv_djsq=0x7f0d0091;

    public static final int iv_djzk=0x7f0d0092;

    public static final int iv_down=0x7f0d0093;

    public static final int iv_empty_view=0x7f0d0094;

    public static final int iv_fenshu=0x7f0d0095;

    public static final int iv_gailv=0x7f0d0096;

    public static final int iv_gk_user=0x7f0d0097;

    public static final int iv_god_start=0x7f0d0098;

    public static final int iv_gray_add_volunteer=0x7f0d0099;

    public static final int iv_gray_entype=0x7f0d009a;

    public static final int iv_gray_pin=0x7f0d009b;

    public static final int iv_gray_right=0x7f0d009c;

    public static final int iv_gray_round=0x7f0d009d;

    public static final int iv_group_delete=0x7f0d009e;

    public static final int iv_heart=0x7f0d009f;

    public static final int iv_home_topview=0x7f0d00a0;

    public static final int iv_hot_point=0x7f0d00a1;

    public static final int iv_info_top=0x7f0d00a2;

    public static final int iv_jyl=0x7f0d00a3;

    public static final int iv_jyl2=0x7f0d00a4;

    public static final int iv_left_back=0x7f0d00a5;

    public static final int iv_ljt=0x7f0d00a6;

    /**
     * iv_locaion (0xa7) and iv_location (0xa8) are two separate fields with adjacent values. Their
     * names first differ at the fifth letter of the last word, 'i' against 't'.
     */
    public static final int iv_locaion=0x7f0d00a7;

    public static final int iv_location=0x7f0d00a8;

    public static final int iv_m=0x7f0d00a9;

    public static final int iv_major_jyl=0x7f0d00aa;

    public static final int iv_major_nnbl=0x7f0d00ab;

    public static final int iv_major_pjxz=0x7f0d00ac;

    public static final int iv_major_xl=0x7f0d00ad;

    public static final int iv_network_error=0x7f0d00ae;

    public static final int iv_nice=0x7f0d00af;

    public static final int iv_nnbl=0x7f0d00b0;

    public static final int iv_paiming=0x7f0d00b1;

    public static final int iv_phb=0x7f0d00b2;

    public static final int iv_pjxz=0x7f0d00b3;

    public static final int iv_qrzxs=0x7f0d00b4;

    /**
     * iv_rank_1 through iv_rank_4 take 0xb5 to 0xb8. With single-digit suffixes, character order
     * matches numeric order, so each rank adds one.
     */
    public static final int iv_rank_1=0x7f0d00b5;

    public static final int iv_rank_2=0x7f0d00b6;

    public static final int iv_rank_3=0x7f0d00b7;

    public static final int iv_rank_4=0x7f0d00b8;

    public static final int iv_red_add=0x7f0d00b9;

    public static final int iv_red_add_volunteer=0x7f0d00ba;

    public static final int iv_red_down=0x7f0d00bb;

    public static final int iv_red_duide=0x7f0d00bc;

    /**
     * iv_red_pank (0xbd) comes before iv_red_pink (0xbe). The names differ only at 'a' against
     * 'i', so the two values are adjacent.
     */
    public static final int iv_red_pank=0x7f0d00bd;

    public static final int iv_red_pink=0x7f0d00be;

    public static final int iv_red_right=0x7f0d00bf;

    public static final int iv_red_right_share=0x7f0d00c0;

    public static final int iv_red_select=0x7f0d00c1;

    public static final int iv_red_share=0x7f0d00c2;

    public static final int iv_red_start=0x7f0d00c3;

    public static final int iv_red_third_line=0x7f0d00c4;

    public static final int iv_red_top=0x7f0d00c5;

    public static final int iv_red_up=0x7f0d00c6;

    public static final int iv_refash=0x7f0d00c7;

    public static final int iv_remove_school=0x7f0d00c8;

    public static final int iv_rmzyphb=0x7f0d00c9;

    public static final int iv_round_gray_delete=0x7f0d00ca;

    public static final int iv_round_gray_select=0x7f0d00cb;

    public static final int iv_round_red_add=0x7f0d00cc;

    public static final int iv_round_red_addvolunteer=0x7f0d00cd;

    public static final int iv_round_red_select=0x7f0d00ce;

    public static final int iv_sanme_volunteer=0x7f0d00cf;

    public static final int iv_school_pici=0x7f0d00d0;

    public static final int iv_school_report_demo=0x7f0d00d1;

    public static final int iv_select_unselect=0x7f0d00d2;

    public static final int iv_share_vipcard=0x7f0d00d3;

    public static final int iv_shili=0x7f0d00d4;

    public static final int iv_shool_back=0x7f0d00d5;

    public static final int iv_ssb=0x7f0d00d6;

    public static final int iv_szl=0x7f0d00d7;

    public static final int iv_szl2=0x7f0d00d8;

    /**
     * iv_teacher_top_1 through iv_teacher_top_3 take 0xd9 to 0xdb, one step per suffix digit.
     */
    public static final int iv_teacher_top_1=0x7f0d00d9;

    public static final int iv_teacher_top_2=0x7f0d00da;

    public static final int iv_teacher_top_3=0x7f0d00db;

    /**
     * iv_testprobabilitytest (0xdc) comes before iv_tfjx (0xdd) because 'e' comes before 'f' in
     * the second letter of the last part.
     */
    public static final int iv_testprobabilitytest=0x7f0d00dc;

    public static final int iv_tfjx=0x7f0d00dd;

    public static final int iv_tianziyuan=0x7f0d00de;

    public static final int iv_top=0x7f0d00df;

    public static final int iv_top_home_bg=0x7f0d00e0;

    public static final int iv_transparent_delete=0x7f0d00e1;

    public static final int iv_twored_right=0x7f0d00e2;

    public static final int iv_up=0x7f0d00e3;

    public static final int iv_vip=0x7f0d00e4;

    public static final int iv_vip_label=0x7f0d00e5;

    public static final int iv_vip_open=0x7f0d00e6;

    public static final int iv_volunteer_bg=0x7f0d00e7;

    public static final int iv_volunteer_bg2=0x7f0d00e8;

    public static final int iv_volunteer_copy=0x7f0d00e9;

    public static final int iv_volunteer_delete=0x7f0d00ea;

    public static final int iv_volunteer_down=0x7f0d00eb;

    public static final int iv_volunteer_pdf=0x7f0d00ec;

    public static final int iv_volunteer_share=0x7f0d00ed;

    public static final int iv_volunteer_top=0x7f0d00ee;

    public static final int iv_volunteer_up=0x7f0d00ef;

    /**
     * iv_volutener_tag_start (0xf0) comes after every iv_volunteer_* field, 0xe7 to 0xef. At the
     * fifth letter of that word, 't' comes after 'n'.
     */
    public static final int iv_volutener_tag_start=0x7f0d00f0;

    public static final int iv_wechat_pay=0x7f0d00f1;

    public static final int iv_white_back=0x7f0d00f2;

    public static final int iv_white_nike=0x7f0d00f3;

    public static final int iv_white_pin=0x7f0d00f4;

    public static final int iv_white_pink=0x7f0d00f5;

    public static final int iv_white_right_back=0x7f0d00f6;

    public static final int iv_white_share=0x7f0d00f7;

    public static final int iv_willform_cwb=0x7f0d00f8;

    public static final int iv_willform_location=0x7f0d00f9;

    public static final int iv_willform_lqlx=0x7f0d00fa;

    public static final int iv_willform_school=0x7f0d00fb;

    public static final int iv_willform_xzcj=0x7f0d00fc;

    public static final int iv_willform_yxzy=0x7f0d00fd;

    public static final int iv_willformbg_report=0x7f0d00fe;

    public static final int iv_xkxx=0x7f0d00ff;

    /**
     * iv_yeelow_top (0x100) comes before iv_yellow_botttom (0x101) because the third letters are
     * 'e' and 'l'. This is the first field whose value needs a third hex digit in its low part.
     */
    public static final int iv_yeelow_top=0x7f0d0100;

    public static final int iv_yellow_botttom=0x7f0d0101;

    public static final int iv_yellow_center=0x7f0d0102;

    public static final int iv_yszy=0x7f0d0103;

    public static final int iv_yszy2=0x7f0d0104;

    public static final int iv_zfb_pay=0x7f0d0105;

    public static final int iv_zrjs=0x7f0d0106;

    public static final int iv_zyxyx=0x7f0d0107;

    public static final int jinbangtiming=0x7f0d0108;

    public static final int jjga_icon_more_default=0x7f0d0109;

    public static final int jnsz_icon_more_default=0x7f0d010a;

    public static final int li_icon_jobs_default=0x7f0d010b;

    public static final int like_icon_university_default=0x7f0d010c;

    public static final int like_icon_university_like=0x7f0d010d;

    /**
     * line_graph_100 through line_graph_700 are 13 entries in steps of 50, at 0x10e to 0x11a.
     * Every suffix has three digits, so character order matches numeric order here. Each step of
     * 50 in the name adds exactly one to the value: line_graph_400 is 0x10e + 6 = 0x114.
     */
    public static final int line_graph_100=0x7f0d010e;

    public static final int line_graph_150=0x7f0d010f;

    public static final int line_graph_200=0x7f0d0110;

    public static final int line_graph_250=0x7f0d0111;

    public static final int line_graph_300=0x7f0d0112;

    public static final int line_graph_350=0x7f0d0113;

    public static final int line_graph_400=0x7f0d0114;

    public static final int line_graph_450=0x7f0d0115;

    public static final int line_graph_500=0x7f0d0116;

    public static final int line_graph_550=0x7f0d0117;

    public static final int line_graph_600=0x7f0d0118;

    public static final int line_graph_650=0x7f0d0119;

    public static final int line_graph_700=0x7f0d011a;

    /**
     * list_university_pk_false is 0x11b and list_university_pk_true is 0x11c. The pair is ordered
     * by the spelled-out words, so false takes the lower value.
     */
    public static final int list_university_pk_false=0x7f0d011b;

    public static final int list_university_pk_true=0x7f0d011c;

    public static final int loading=0x7f0d011d;

    public static final int loading_recommend=0x7f0d011e;

    public static final int login_icon_login_not=0x7f0d011f;

    public static final int logo_icon_loading_default=0x7f0d0120;

    public static final int logo_icon_login_default=0x7f0d0121;

    public static final int major_icon_junior_default=0x7f0d0122;

    public static final int major_icon_pk_add=0x7f0d0123;

    public static final int major_icon_pk_default=0x7f0d0124;

    public static final int major_icon_undergraduate_default=0x7f0d0125;

    public static final int major_jobs_icon_example=0x7f0d0126;

    public static final int major_pk_home_default=0x7f0d0127;

    public static final int major_pk_icon_example=0x7f0d0128;

    public static final int mbti_icon_test_default=0x7f0d0129;

    public static final int me_icon_home_checked=0x7f0d012a;

    public static final int me_icon_home_default=0x7f0d012b;

    public static final int medal_icon_service_default=0x7f0d012c;

    public static final int more_icon_ad_default=0x7f0d012d;

    public static final int more_icon_home_default=0x7f0d012e;

    public static final int mult_icon_test_default=0x7f0d012f;

    /**
     * myscore_checked (0x130) comes just before myscore_default (0x131), following the
     * checked-before-default rule.
     */
    public static final int myscore_checked=0x7f0d0130;

    public static final int myscore_default=0x7f0d0131;

    public static final int neccscore=0x7f0d0132;

    public static final int network_icon_error=0x7f0d0133;

    public static final int news_cancel_icon_default=0x7f0d0134;

    public static final int news_message_icon_default=0x7f0d0135;

    public static final int news_search_icon_default=0x7f0d0136;

    public static final int order_icon_me_default=0x7f0d0137;

    public static final int order_icon_recommend_default=0x7f0d0138;

    /**
     * The three order_icon_server fields take close 0x139, default 0x13a and open 0x13b. That is
     * alphabetical order, so the middle value belongs to default, not to any state between close
     * and open.
     */
    public static final int order_icon_server_close=0x7f0d0139;

    public static final int order_icon_server_default=0x7f0d013a;

    public static final int order_icon_server_open=0x7f0d013b;

    public static final int pen_icon_home_default=0x7f0d013c;

    public static final int pen_icon_me_default=0x7f0d013d;

    public static final int pen_icon_university_default=0x7f0d013e;

    public static final int phone_icon_associate_default=0x7f0d013f;

    public static final int phone_icon_associate_unbind=0x7f0d0140;

    public static final int phone_icon_details_default=0x7f0d0141;

    public static final int pingshichengji=0x7f0d0142;

    public static final int pink_bg=0x7f0d0143;

    public static final int pk_university_icon_default=0x7f0d0144;

    public static final int pk_university_select_default=0x7f0d0145;

    public static final int plan_icon_home_default=0x7f0d0146;

    public static final int point_icon_home_checked=0x7f0d0147;

    public static final int point_icon_home_default=0x7f0d0148;

    public static final int qq_icon_associate_unbind=0x7f0d0149;

    public static final int qq_icon_login_default=0x7f0d014a;

    public static final int qr_code_icon_default=0x7f0d014b;

    public static final int qrcode_share_me_default=0x7f0d014c;

    public static final int question_icon_account_default=0x7f0d014d;

    public static final int question_mark_news_default=0x7f0d014e;

    public static final int ranking_icon_home_default=0x7f0d014f;

    public static final int ranking_icon_major_default=0x7f0d0150;

    /**
     * The ranking_menu_* fields span 0x151 to 0x165, 21 values. ranking_wsl_menu_default follows
     * at 0x166 because 'w' comes after 'm'. ranking_icon_major_default comes before the whole
     * group at 0x150 because 'i' comes before 'm'.
     */
    public static final int ranking_menu_agriculture_default=0x7f0d0151;

    public static final int ranking_menu_art_default=0x7f0d0152;

    public static final int ranking_menu_economics_default=0x7f0d0153;

    public static final int ranking_menu_education_default=0x7f0d0154;

    public static final int ranking_menu_enrolment_default=0x7f0d0155;

    public static final int ranking_menu_kaoyan=0x7f0d0156;

    public static final int ranking_menu_language_default=0x7f0d0157;

    public static final int ranking_menu_law_default=0x7f0d0158;

    public static final int ranking_menu_medicine_default=0x7f0d0159;

    public static final int ranking_menu_nation_default=0x7f0d015a;

    public static final int ranking_menu_proportion_default=0x7f0d015b;

    public static final int ranking_menu_salary_dafault=0x7f0d015c;

    public static final int ranking_menu_science_default=0x7f0d015d;

    public static final int ranking_menu_sports_default=0x7f0d015e;

    public static final int ranking_menu_synthesize_default=0x7f0d015f;

    public static final int ranking_menu_world_default=0x7f0d0160;

    public static final int ranking_menu_wsl_bg=0x7f0d0161;

    public static final int ranking_menu_xyh_bg=0x7f0d0162;

    public static final int ranking_menu_xyh_default=0x7f0d0163;

    public static final int ranking_menu_zkyx_bg=0x7f0d0164;

    public static final int ranking_menu_zkyx_default=0x7f0d0165;

    public static final int ranking_wsl_menu_default=0x7f0d0166;

    public static final int recommend_report=0x7f0d0167;

    public static final int rect_bg_details_default=0x7f0d0168;

    public static final int red_oneclick_btn=0x7f0d0169;

    public static final int red_voice=0x7f0d016a;

    public static final int remove_icon_expert_default=0x7f0d016b;

    public static final int remove_icon_pk_default=0x7f0d016c;

    public static final int remove_icon_recommend_default=0x7f0d016d;

    public static final int reply_blank_university_default=0x7f0d016e;

    public static final int rocket_icon_update_default=0x7f0d016f;

    public static final int same_icon_university_example=0x7f0d0170;

    public static final int saving_blue_bg_default=0x7f0d0171;

    public static final int saving_icon_blank_default=0x7f0d0172;

    public static final int saving_icon_coin_default=0x7f0d0173;

    public static final int saving_icon_me_dafault=0x7f0d0174;

    public static final int saving_money_icon_default=0x7f0d0175;

    public static final int saving_name_icon_dafault=0x7f0d0176;

    public static final int saving_orange_bg_default=0x7f0d0177;

    public static final int saving_phone_icon_dafault=0x7f0d0178;

    public static final int saving_total_icon_default=0x7f0d0179;

    public static final int saving_withdram_icon_default=0x7f0d017a;

    public static final int school_feedback_icon_default=0x7f0d017b;

    public static final int school_icon_home_default=0x7f0d017c;

    public static final int score_icon_score_default=0x7f0d017d;

    public static final int search_icon_school_default=0x7f0d017e;

    /**
     * selected_icon_pay_normal (0x17f) comes before selected_icon_pay_selected (0x180). This is
     * the first value whose low part reaches 0x180.
     */
    public static final int selected_icon_pay_normal=0x7f0d017f;

    public static final int selected_icon_pay_selected=0x7f0d0180;

    public static final int selected_icon_recommend_default=0x7f0d0181;

    /**
     * selecter_icon_push_normal and selecter_icon_push_selected (0x182, 0x183) come before
     * selector_icon_ppw_default (0x184) because 'e' comes before 'o'. The two spellings name
     * separate fields.
     */
    public static final int selecter_icon_push_normal=0x7f0d0182;

    public static final int selecter_icon_push_selected=0x7f0d0183;

    public static final int selector_icon_ppw_default=0x7f0d0184;

    /**
     * server_service_switch_close is 0x185 and server_service_switch_open is 0x186.
     * switch_icon_pay_close and switch_icon_pay_open repeat the same close-before-open order at
     * 0x194 and 0x195.
     */
    public static final int server_service_switch_close=0x7f0d0185;

    public static final int server_service_switch_open=0x7f0d0186;

    public static final int service_icon_home_vip=0x7f0d0187;

    public static final int set_icon_default_default=0x7f0d0188;

    public static final int share_icon_me_dafault=0x7f0d0189;

    public static final int share_icon_me_ppw=0x7f0d018a;

    public static final int share_icon_pk_default=0x7f0d018b;

    public static final int share_icon_recommend_default=0x7f0d018c;

    public static final int share_icon_teacher_white=0x7f0d018d;

    public static final int share_university_icon_default=0x7f0d018e;

    public static final int splash_icon_splash_default=0x7f0d018f;

    public static final int star_icon_home_checked=0x7f0d0190;

    public static final int star_icon_home_default=0x7f0d0191;

    public static final int star_icon_module_default=0x7f0d0192;

    public static final int star_icon_students_default=0x7f0d0193;

    public static final int switch_icon_pay_close=0x7f0d0194;

    public static final int switch_icon_pay_open=0x7f0d0195;

    public static final int teacher_bg_server_default=0x7f0d0196;

    public static final int test_background_test_default=0x7f0d0197;

    public static final int test_holland_example_default=0x7f0d0198;

    public static final int test_mbti_example_dafault=0x7f0d0199;

    public static final int test_mult_example_dafault=0x7f0d019a;

    public static final int tips_icon_history_default=0x7f0d019b;

    public static final int touch_icon_recommend_default=0x7f0d019c;

    public static final int triangle_icon_line_left=0x7f0d019d;

    public static final int triangle_icon_saving_default=0x7f0d019e;

    public static final int triangle_icon_school_blue=0x7f0d019f;

    public static final int triangle_icon_school_down=0x7f0d01a0;

    public static final int triangle_icon_school_up=0x7f0d01a1;

    public static final int triangle_vip_icon_default=0x7f0d01a2;

    public static final int trumpet_icon_news_default=0x7f0d01a3;

    public static final int university_history_icon_example=0x7f0d01a4;

    public static final int university_home_icon_bg=0x7f0d01a5;

    public static final int university_icon_badge_default=0x7f0d01a6;

    public static final int university_icon_blank_default=0x7f0d01a7;

    public static final int university_icon_pk_add=0x7f0d01a8;

    public static final int university_pk_home_default=0x7f0d01a9;

    public static final int university_pk_icon_example=0x7f0d01aa;

    /**
     * university_pk_icon_selected (0x1ab) comes before university_pk_icon_unselected (0x1ac)
     * because 's' comes before 'u'.
     */
    public static final int university_pk_icon_selected=0x7f0d01ab;

    public static final int university_pk_icon_unselected=0x7f0d01ac;

    public static final int university_plan_icon_example=0x7f0d01ad;

    public static final int university_similar_home_default=0x7f0d01ae;

    public static final int updatings_blank_teacher_default=0x7f0d01af;

    public static final int url_icon_details_default=0x7f0d01b0;

    public static final int vip_activate_activate_default=0x7f0d01b1;

    public static final int vip_activate_succee_default=0x7f0d01b2;

    public static final int vip_bg_me_card=0x7f0d01b3;

    public static final int vip_info_icon_default=0x7f0d01b4;

    public static final int vip_plan_icon_default=0x7f0d01b5;

    public static final int vocational_icon_home_default=0x7f0d01b6;

    public static final int weixin_icon_login_default=0x7f0d01b7;

    public static final int weixin_icon_pay_push=0x7f0d01b8;

    public static final int wen_icon_jobs_default=0x7f0d01b9;

    public static final int what_icon_category_default=0x7f0d01ba;

    public static final int willform_icon_home_default=0x7f0d01bb;

    public static final int willform_icon_me_deafault=0x7f0d01bc;

    public static final int willform_icon_save_default=0x7f0d01bd;

    public static final int write_icon_updatings_default=0x7f0d01be;

    public static final int wx_icon_associate_unbind=0x7f0d01bf;

    public static final int x_icon_ppw_default=0x7f0d01c0;

    public static final int x_icon_updatings_default=0x7f0d01c1;

    public static final int xgk_icon_more_default=0x7f0d01c2;

    public static final int xljy_icon_more_default=0x7f0d01c3;

    public static final int xygh_icon_more_default=0x7f0d01c4;

    public static final int zwhb_icon_more_default=0x7f0d01c5;

    /**
     * This is the last entry, at position 454. The table holds 455 fields with values 0x7f0d0000
     * through 0x7f0d01c6, with no gaps and no repeats. Because no two fields share a value, any of
     * them can serve together as case labels in one switch without a duplicate-label error. A new
     * name that sorts after this one would take 0x7f0d01c7.
     */
    public static final int zxjh_icon_more_default=0x7f0d01c6;

    /**
     * The private constructor is the only one declared, and no code in the class calls it, so no
     * instance is ever created.
     */
    private R$mipmap() {
    }
}
