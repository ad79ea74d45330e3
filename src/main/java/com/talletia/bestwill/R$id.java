/*
 * Declares one final class whose only members are int identifier constants and a private
 * constructor, so nothing here runs, holds mutable state or needs calls in any order. There are
 * 2694 public static final int fields: the first, ALT, is 0x7f090000, the last, zero_corner_chip,
 * is 0x7f090a85, and each entry is exactly one more than the entry before it. Entries are listed
 * in ASCII order of their names, which puts every uppercase letter ahead of the underscore and the
 * underscore ahead of every lowercase letter. Every initializer is a constant expression, so each
 * field is a compile-time constant: other classes copy its value where they use it, and it may
 * appear as a switch case label.
 */
package com.talletia.bestwill;

/**
 * The class is final and its only constructor is private, so it cannot be subclassed or
 * instantiated from outside, and its members are reached only as static fields such as R$id.title.
 * The dollar sign is an ordinary identifier character in Java, so source code names this class
 * exactly as R$id; a reference written R.id would instead look for a member or nested type named
 * id inside some type R.
 */
public final class R$id {
  /**
   * ALT is the first entry and has the lowest value, 0x7f090000 or 2131296256. Every later value
   * is 0x7f090000 plus the entry's zero-based position in this list, so all entries share the
   * upper sixteen bits 0x7f09 and only the lower sixteen vary, from 0x0000 to 0x0a85. All values
   * are positive ints, and the largest gap between two of them is 2693, so signed comparisons and
   * subtractions between entries cannot overflow.
   */
  public static final int ALT = 0x7f090000;

  /**
   * The names ending in Interpolator (AccelerateDecelerateInterpolator 0x7f090001,
   * AccelerateInterpolator 0x7f090002, DecelerateInterpolator 0x7f090015, LinearInterpolator
   * 0x7f09001e, OvershootInterpolator 0x7f090023) are plain int fields, not types. They are
   * scattered rather than adjacent because the ASCII sort places other uppercase-initial names
   * between them.
   */
  public static final int AccelerateDecelerateInterpolator = 0x7f090001;

  public static final int AccelerateInterpolator = 0x7f090002;

  public static final int BLOCK = 0x7f090003;

  /**
   * Diagonal names do not pair up by a fixed offset: BL_TR is 0x7f090004, BR_TL 0x7f09000c, TL_BR
   * 0x7f09002c and TR_BL 0x7f090032. BL_TR and its reverse TR_BL are 0x2e apart, but BR_TL and its
   * reverse TL_BR are 0x20 apart, so code that maps a name to its reverse cannot do it by
   * arithmetic and has to list each pair.
   */
  public static final int BL_TR = 0x7f090004;

  /**
   * BOLD (0x7f090005) and BOLD_ITALIC (0x7f090006) are adjacent only because no other name sorts
   * between them. These values are not bit flags and cannot be combined with | or tested with &:
   * BOLD | ITALIC is 0x05 | 0x19 = 0x1d in the low byte, which gives 0x7f09001d, the value of
   * LEFT_TOP.
   */
  public static final int BOLD = 0x7f090005;

  public static final int BOLD_ITALIC = 0x7f090006;

  /**
   * Java names are case sensitive, so BOTH (0x7f090007) and both (0x7f09008c) are separate
   * constants 133 apart. The same split holds for BOTTOM/bottom, CENTER/center, ITALIC/italic,
   * LEFT/left, NONE/none, NORMAL/normal, RIGHT/right, TOP/top and Scale/scale. Writing the wrong
   * case compiles without complaint but selects a different id.
   */
  public static final int BOTH = 0x7f090007;

  /**
   * BOTTOM is 0x7f090008. BOTTOM_END, BOTTOM_START and BOTTOM_TOP follow it directly at 0x7f090009
   * to 0x7f09000b, because each starts with BOTTOM and no other name sorts between them. Lowercase
   * bottom is a different value, 0x7f09008d.
   */
  public static final int BOTTOM = 0x7f090008;

  public static final int BOTTOM_END = 0x7f090009;

  public static final int BOTTOM_START = 0x7f09000a;

  /**
   * BOTTOM_TOP (0x7f09000b) and TOP_BOTTOM (0x7f09002e) are distinct, and so are LEFT_RIGHT
   * (0x7f09001c) and RIGHT_LEFT (0x7f090026). One constant's value says nothing about its
   * reverse's, so the two directions must be handled as separate cases.
   */
  public static final int BOTTOM_TOP = 0x7f09000b;

  public static final int BR_TL = 0x7f09000c;

  public static final int BaseQuickAdapter_databinding_support = 0x7f09000d;

  public static final int BaseQuickAdapter_dragging_support = 0x7f09000e;

  public static final int BaseQuickAdapter_swiping_support = 0x7f09000f;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f090010;

  /**
   * CENTER (0x7f090011) has a lowercase twin, center (0x7f09012e), and two lowercase relatives,
   * center_horizontal (0x7f09012f) and center_vertical (0x7f090130). Only the three lowercase ones
   * are contiguous, so a check such as center <= id && id <= center_vertical covers those three
   * and never matches uppercase CENTER.
   */
  public static final int CENTER = 0x7f090011;

  public static final int CORNER_RECTANGLE = 0x7f090012;

  /**
   * CTRL is 0x7f090013. With ALT (0x7f090000), FUNCTION (0x7f090016), META (0x7f09001f), SHIFT
   * (0x7f090029) and SYM (0x7f09002a), these six share no bit layout. Because ALT's low sixteen
   * bits are all zero, ALT | CTRL gives 0x7f090013, which is CTRL itself, so OR-ing loses ALT
   * entirely.
   */
  public static final int CTRL = 0x7f090013;

  public static final int DRAWABLE_RESOURCE = 0x7f090014;

  public static final int DecelerateInterpolator = 0x7f090015;

  public static final int FUNCTION = 0x7f090016;

  /**
   * FixedBehind (0x7f090017) sorts before FixedFront (0x7f090018) because 'B' precedes 'F'. Both
   * sit among the uppercase-initial entries because only the first character decides the block;
   * MatchLayout (0x7f090020), Scale and Translate are placed the same way.
   */
  public static final int FixedBehind = 0x7f090017;

  public static final int FixedFront = 0x7f090018;

  public static final int ITALIC = 0x7f090019;

  /**
   * LEFT (0x7f09001a) is followed by LEFT_BOTTOM, LEFT_RIGHT and LEFT_TOP at 0x7f09001b to
   * 0x7f09001d, in alphabetical order of the suffix. Lowercase left (0x7f09036f) and left_center
   * (0x7f090370) form a separate adjacent pair much further on.
   */
  public static final int LEFT = 0x7f09001a;

  public static final int LEFT_BOTTOM = 0x7f09001b;

  public static final int LEFT_RIGHT = 0x7f09001c;

  public static final int LEFT_TOP = 0x7f09001d;

  public static final int LinearInterpolator = 0x7f09001e;

  public static final int META = 0x7f09001f;

  public static final int MatchLayout = 0x7f090020;

  public static final int NONE = 0x7f090021;

  public static final int NORMAL = 0x7f090022;

  public static final int OvershootInterpolator = 0x7f090023;

  public static final int RIGHT = 0x7f090024;

  public static final int RIGHT_BOTTOM = 0x7f090025;

  public static final int RIGHT_LEFT = 0x7f090026;

  public static final int RIGHT_TOP = 0x7f090027;

  public static final int SELECT = 0x7f090028;

  public static final int SHIFT = 0x7f090029;

  public static final int SYM = 0x7f09002a;

  /**
   * Scale (0x7f09002b) comes right after SYM (0x7f09002a) because lowercase 'c' (0x63) is above
   * uppercase 'Y' (0x59) in ASCII. Lowercase scale is an unrelated value, 0x7f090657.
   */
  public static final int Scale = 0x7f09002b;

  public static final int TL_BR = 0x7f09002c;

  public static final int TOP = 0x7f09002d;

  public static final int TOP_BOTTOM = 0x7f09002e;

  public static final int TOP_END = 0x7f09002f;

  public static final int TOP_START = 0x7f090030;

  public static final int TRIANGLE = 0x7f090031;

  public static final int TR_BL = 0x7f090032;

  /**
   * Translate (0x7f090033) is the 52nd entry and the last name that starts with an uppercase
   * letter. So 0x7f090000 through 0x7f090033 holds exactly the uppercase-initial names, and every
   * value from 0x7f090034 on belongs to a name that starts with a lowercase letter.
   */
  public static final int Translate = 0x7f090033;

  /**
   * This is the first lowercase-initial entry, 0x7f090034, directly after Translate. It sorts
   * ahead of accessibility_custom_action_0 because the 'a' of action precedes the 'c' of custom.
   */
  public static final int accessibility_action_clickable_span = 0x7f090034;

  /**
   * The 32 accessibility_custom_action_ entries fill 0x7f090035 to 0x7f090054, but in string order
   * of the suffix: _0, _1, _10 to _19, _2, _20 to _29, _3, _30, _31, then _4 to _9. So suffix n
   * does not mean _0 + n: _10 is 0x7f090037, two above _0, and _2 is 0x7f090041, twelve above _0.
   * Code that needs the id for an index must look it up by name or keep an explicit array.
   */
  public static final int accessibility_custom_action_0 = 0x7f090035;

  public static final int accessibility_custom_action_1 = 0x7f090036;

  public static final int accessibility_custom_action_10 = 0x7f090037;

  public static final int accessibility_custom_action_11 = 0x7f090038;

  public static final int accessibility_custom_action_12 = 0x7f090039;

  public static final int accessibility_custom_action_13 = 0x7f09003a;

  public static final int accessibility_custom_action_14 = 0x7f09003b;

  public static final int accessibility_custom_action_15 = 0x7f09003c;

  public static final int accessibility_custom_action_16 = 0x7f09003d;

  public static final int accessibility_custom_action_17 = 0x7f09003e;

  public static final int accessibility_custom_action_18 = 0x7f09003f;

  public static final int accessibility_custom_action_19 = 0x7f090040;

  public static final int accessibility_custom_action_2 = 0x7f090041;

  public static final int accessibility_custom_action_20 = 0x7f090042;

  public static final int accessibility_custom_action_21 = 0x7f090043;

  public static final int accessibility_custom_action_22 = 0x7f090044;

  public static final int accessibility_custom_action_23 = 0x7f090045;

  public static final int accessibility_custom_action_24 = 0x7f090046;

  public static final int accessibility_custom_action_25 = 0x7f090047;

  public static final int accessibility_custom_action_26 = 0x7f090048;

  public static final int accessibility_custom_action_27 = 0x7f090049;

  public static final int accessibility_custom_action_28 = 0x7f09004a;

  public static final int accessibility_custom_action_29 = 0x7f09004b;

  /**
   * _3 (0x7f09004c) comes after _29 and before _30 and _31. That is why _31 (0x7f09004e) is only
   * two above _3 and why _4 (0x7f09004f) comes directly after _31.
   */
  public static final int accessibility_custom_action_3 = 0x7f09004c;

  public static final int accessibility_custom_action_30 = 0x7f09004d;

  public static final int accessibility_custom_action_31 = 0x7f09004e;

  public static final int accessibility_custom_action_4 = 0x7f09004f;

  public static final int accessibility_custom_action_5 = 0x7f090050;

  public static final int accessibility_custom_action_6 = 0x7f090051;

  public static final int accessibility_custom_action_7 = 0x7f090052;

  public static final int accessibility_custom_action_8 = 0x7f090053;

  public static final int accessibility_custom_action_9 = 0x7f090054;

  /**
   * action0 (0x7f090055) sorts before action_bar (0x7f090056) because the digit '0' is below '_'
   * in ASCII. It is not part of a numbered run, since no action1 appears in this list.
   */
  public static final int action0 = 0x7f090055;

  /**
   * The 20 action_ entries fill 0x7f090056 through 0x7f090069 without gaps, from action_bar to
   * action_voice_btn. action_bar comes before action_bar_activity_content because a name sorts
   * ahead of any longer name that begins with it.
   */
  public static final int action_bar = 0x7f090056;

  public static final int action_bar_activity_content = 0x7f090057;

  public static final int action_bar_container = 0x7f090058;

  public static final int action_bar_root = 0x7f090059;

  public static final int action_bar_spinner = 0x7f09005a;

  public static final int action_bar_subtitle = 0x7f09005b;

  public static final int action_bar_title = 0x7f09005c;

  public static final int action_clear_btn = 0x7f09005d;

  public static final int action_container = 0x7f09005e;

  public static final int action_context_bar = 0x7f09005f;

  public static final int action_divider = 0x7f090060;

  public static final int action_image = 0x7f090061;

  public static final int action_menu_divider = 0x7f090062;

  public static final int action_menu_presenter = 0x7f090063;

  public static final int action_mode_bar = 0x7f090064;

  public static final int action_mode_bar_stub = 0x7f090065;

  public static final int action_mode_close_button = 0x7f090066;

  public static final int action_text = 0x7f090067;

  public static final int action_up_btn = 0x7f090068;

  public static final int action_voice_btn = 0x7f090069;

  /**
   * actionbarLayoutId (0x7f09006a) follows every action_ name because 'b' is above '_'. It and
   * action_bar (0x7f090056) are unrelated values despite the similar spelling.
   */
  public static final int actionbarLayoutId = 0x7f09006a;

  public static final int actions = 0x7f09006b;

  public static final int activity_chooser_view_content = 0x7f09006c;

  public static final int add = 0x7f09006d;

  public static final int alertTitle = 0x7f09006e;

  public static final int all = 0x7f09006f;

  public static final int always = 0x7f090070;

  public static final int animation_view = 0x7f090071;

  /**
   * appBarLayout (0x7f090072), app_bar (0x7f090073) and appbar (0x7f090074) are three different
   * ids whose names differ only in case and underscores. ASCII order puts 'B' before '_' before
   * 'b', which fixes this sequence.
   */
  public static final int appBarLayout = 0x7f090072;

  public static final int app_bar = 0x7f090073;

  public static final int appbar = 0x7f090074;

  public static final int arc_loading_view = 0x7f090075;

  /**
   * arrow_down (0x7f090076) and arrow_up (0x7f090077) differ by one only because they sort next to
   * each other. The same two words appear far apart in tv_down (0x7f090769) and tv_up
   * (0x7f0909c6).
   */
  public static final int arrow_down = 0x7f090076;

  public static final int arrow_up = 0x7f090077;

  public static final int async = 0x7f090078;

  public static final int auto = 0x7f090079;

  public static final int automatic = 0x7f09007a;

  /**
   * banner (0x7f09007b) heads a gapless run of ten banner-prefixed names ending at
   * banner_willform_ad (0x7f090084). banner_content sorts before banner_data_key because 'c'
   * precedes 'd', and 0x7f09007b <= id <= 0x7f090084 matches exactly this run.
   */
  public static final int banner = 0x7f09007b;

  public static final int banner_content = 0x7f09007c;

  public static final int banner_data_key = 0x7f09007d;

  public static final int banner_details_ad = 0x7f09007e;

  public static final int banner_home = 0x7f09007f;

  public static final int banner_new_turn = 0x7f090080;

  public static final int banner_pos_key = 0x7f090081;

  public static final int banner_repert_ad = 0x7f090082;

  public static final int banner_school_ad = 0x7f090083;

  public static final int banner_willform_ad = 0x7f090084;

  public static final int barrier = 0x7f090085;

  public static final int baseline = 0x7f090086;

  public static final int bcv_jobs_salary = 0x7f090087;

  public static final int beginning = 0x7f090088;

  public static final int bezierBannerView = 0x7f090089;

  public static final int bg_view = 0x7f09008a;

  public static final int blocking = 0x7f09008b;

  public static final int both = 0x7f09008c;

  public static final int bottom = 0x7f09008d;

  /**
   * The five bottom_dialog_list_item_ entries take 0x7f09008e to 0x7f090092, and the four
   * bottom_sheet_ entries continue directly at 0x7f090093 to 0x7f090096, because 'd' precedes 's'
   * and no other bottom_ name falls between the two groups.
   */
  public static final int bottom_dialog_list_item_img = 0x7f09008e;

  public static final int bottom_dialog_list_item_mark = 0x7f09008f;

  public static final int bottom_dialog_list_item_mark_view_stub = 0x7f090090;

  public static final int bottom_dialog_list_item_point = 0x7f090091;

  public static final int bottom_dialog_list_item_title = 0x7f090092;

  public static final int bottom_sheet_button_container = 0x7f090093;

  public static final int bottom_sheet_close_button = 0x7f090094;

  public static final int bottom_sheet_first_linear_layout = 0x7f090095;

  public static final int bottom_sheet_second_linear_layout = 0x7f090096;

  public static final int box = 0x7f090097;

  /**
   * btnCancel, btnSubmit and btnVideo (0x7f090098 to 0x7f09009a) come before every btn_ entry,
   * because an uppercase letter after btn sorts below the underscore.
   */
  public static final int btnCancel = 0x7f090098;

  public static final int btnSubmit = 0x7f090099;

  public static final int btnVideo = 0x7f09009a;

  /**
   * The btn_ run is contiguous: 111 entries from btn_account_confirm (0x7f09009b) to
   * btn_willform_save (0x7f090109), since 0x109 - 0x9b + 1 = 111.
   */
  public static final int btn_account_confirm = 0x7f09009b;

  public static final int btn_account_qq = 0x7f09009c;

  public static final int btn_account_wx = 0x7f09009d;

  public static final int btn_action = 0x7f09009e;

  public static final int btn_action_with_icon = 0x7f09009f;

  public static final int btn_answer_cancel = 0x7f0900a0;

  public static final int btn_answer_delete = 0x7f0900a1;

  public static final int btn_area_confirm = 0x7f0900a2;

  public static final int btn_ask_commit = 0x7f0900a3;

  public static final int btn_authority_agency = 0x7f0900a4;

  public static final int btn_authority_expert = 0x7f0900a5;

  public static final int btn_bind_bind = 0x7f0900a6;

  public static final int btn_bind_getvercode = 0x7f0900a7;

  public static final int btn_category_confirm = 0x7f0900a8;

  public static final int btn_comment_cancel = 0x7f0900a9;

  public static final int btn_comment_comment = 0x7f0900aa;

  public static final int btn_comment_delete = 0x7f0900ab;

  public static final int btn_countdown = 0x7f0900ac;

  public static final int btn_custom_submit = 0x7f0900ad;

  public static final int btn_cwb_send = 0x7f0900ae;

  public static final int btn_details_sort = 0x7f0900af;

  public static final int btn_dialog_confirm = 0x7f0900b0;

  public static final int btn_ensure_cancel = 0x7f0900b1;

  public static final int btn_ensure_confirm = 0x7f0900b2;

  public static final int btn_exchange_active = 0x7f0900b3;

  public static final int btn_expert_close = 0x7f0900b4;

  public static final int btn_expert_confirm = 0x7f0900b5;

  public static final int btn_expert_modify = 0x7f0900b6;

  public static final int btn_expert_open = 0x7f0900b7;

  public static final int btn_expert_question = 0x7f0900b8;

  public static final int btn_expert_submit = 0x7f0900b9;

  public static final int btn_forgetpwd_confirm = 0x7f0900ba;

  public static final int btn_forgetpwd_getvercode = 0x7f0900bb;

  public static final int btn_group_expand = 0x7f0900bc;

  public static final int btn_group_save = 0x7f0900bd;

  public static final int btn_group_share = 0x7f0900be;

  public static final int btn_group_unexpand = 0x7f0900bf;

  public static final int btn_group_update = 0x7f0900c0;

  public static final int btn_guide_back = 0x7f0900c1;

  public static final int btn_guide_next = 0x7f0900c2;

  public static final int btn_guide_province = 0x7f0900c3;

  public static final int btn_guide_skip = 0x7f0900c4;

  public static final int btn_history_vip = 0x7f0900c5;

  public static final int btn_idea_submit = 0x7f0900c6;

  public static final int btn_information_confirm = 0x7f0900c7;

  public static final int btn_jobs_vip = 0x7f0900c8;

  public static final int btn_login_login = 0x7f0900c9;

  public static final int btn_major_search = 0x7f0900ca;

  public static final int btn_major_vip = 0x7f0900cb;

  public static final int btn_message_push = 0x7f0900cc;

  public static final int btn_multiple_confirm = 0x7f0900cd;

  public static final int btn_new_cancel = 0x7f0900ce;

  /**
   * btn_one is 0x7f0900cf and btn_two is 0x7f0900fe, 47 apart. The words one and two carry no
   * numeric meaning here: neither value is 1 or 2, and btn_two - btn_one is not 1.
   */
  public static final int btn_one = 0x7f0900cf;

  public static final int btn_order_confirm = 0x7f0900d0;

  public static final int btn_order_mode = 0x7f0900d1;

  public static final int btn_order_saving = 0x7f0900d2;

  public static final int btn_parent_view = 0x7f0900d3;

  public static final int btn_password_confirm = 0x7f0900d4;

  public static final int btn_password_verify = 0x7f0900d5;

  public static final int btn_pay_pay = 0x7f0900d6;

  public static final int btn_personal_cancel = 0x7f0900d7;

  public static final int btn_personal_confirm = 0x7f0900d8;

  public static final int btn_pk_back = 0x7f0900d9;

  public static final int btn_pk_confirm = 0x7f0900da;

  public static final int btn_pk_pk = 0x7f0900db;

  public static final int btn_pk_search = 0x7f0900dc;

  public static final int btn_pk_vip = 0x7f0900dd;

  public static final int btn_plan_vip = 0x7f0900de;

  public static final int btn_policy_cancel = 0x7f0900df;

  public static final int btn_policy_confirm = 0x7f0900e0;

  public static final int btn_ppw_register = 0x7f0900e1;

  public static final int btn_qrcode_invite = 0x7f0900e2;

  public static final int btn_question_ask = 0x7f0900e3;

  public static final int btn_question_reply = 0x7f0900e4;

  public static final int btn_recommend_analyze = 0x7f0900e5;

  public static final int btn_recommend_confirm = 0x7f0900e6;

  public static final int btn_recommend_save = 0x7f0900e7;

  public static final int btn_recommend_unfold = 0x7f0900e8;

  public static final int btn_register_getvercode = 0x7f0900e9;

  public static final int btn_register_register = 0x7f0900ea;

  public static final int btn_reply_send = 0x7f0900eb;

  public static final int btn_same_search = 0x7f0900ec;

  public static final int btn_same_vip = 0x7f0900ed;

  public static final int btn_save_cancel = 0x7f0900ee;

  public static final int btn_save_confirm = 0x7f0900ef;

  public static final int btn_saving_extract = 0x7f0900f0;

  public static final int btn_saving_rule = 0x7f0900f1;

  public static final int btn_score_confirm = 0x7f0900f2;

  public static final int btn_score_exchange = 0x7f0900f3;

  public static final int btn_select_confirm = 0x7f0900f4;

  public static final int btn_server_ask = 0x7f0900f5;

  public static final int btn_server_audit = 0x7f0900f6;

  public static final int btn_set_logout = 0x7f0900f7;

  public static final int btn_share_toshare = 0x7f0900f8;

  public static final int btn_students_confirm = 0x7f0900f9;

  public static final int btn_students_recommend = 0x7f0900fa;

  public static final int btn_test_again = 0x7f0900fb;

  public static final int btn_test_start = 0x7f0900fc;

  public static final int btn_test_vip = 0x7f0900fd;

  public static final int btn_two = 0x7f0900fe;

  public static final int btn_update_update = 0x7f0900ff;

  public static final int btn_updatings_blank = 0x7f090100;

  public static final int btn_vip_activate = 0x7f090101;

  /**
   * The eight btn_willform_ entries, 0x7f090102 to 0x7f090109, close the btn_ run. The next entry,
   * buttonPanel at 0x7f09010a, is not part of that run even though it also starts with b.
   */
  public static final int btn_willform_cancel = 0x7f090102;

  public static final int btn_willform_comfirm = 0x7f090103;

  public static final int btn_willform_delete = 0x7f090104;

  public static final int btn_willform_edit_save = 0x7f090105;

  public static final int btn_willform_init = 0x7f090106;

  public static final int btn_willform_pay = 0x7f090107;

  public static final int btn_willform_push = 0x7f090108;

  public static final int btn_willform_save = 0x7f090109;

  public static final int buttonPanel = 0x7f09010a;

  /**
   * The twelve c-prefixed camel-case names, from cCenterBaseLineId (0x7f09010b) to cRightTopTextId
   * (0x7f090116), sort ahead of calligraphy_tag_id because their uppercase second letter is below
   * 'a'. Within them, Center, Left and Right come in that alphabetical order, each followed by its
   * own four variants.
   */
  public static final int cCenterBaseLineId = 0x7f09010b;

  public static final int cCenterBottomTextId = 0x7f09010c;

  public static final int cCenterTextId = 0x7f09010d;

  public static final int cCenterTopTextId = 0x7f09010e;

  public static final int cLeftBottomTextId = 0x7f09010f;

  public static final int cLeftImageViewId = 0x7f090110;

  public static final int cLeftTextId = 0x7f090111;

  public static final int cLeftTopTextId = 0x7f090112;

  public static final int cRightBottomTextId = 0x7f090113;

  public static final int cRightImageViewId = 0x7f090114;

  public static final int cRightTextId = 0x7f090115;

  public static final int cRightTopTextId = 0x7f090116;

  public static final int calligraphy_tag_id = 0x7f090117;

  public static final int cancel_action = 0x7f090118;

  public static final int cancel_button = 0x7f090119;

  public static final int card = 0x7f09011a;

  /**
   * The cb_ run holds 19 entries, from 0x7f09011b to 0x7f09012d. Fifteen of them share the cb_me_
   * prefix and sit together at 0x7f09011c to 0x7f09012a, with cb_expert_notice just below and
   * cb_order_notice (0x7f09012b) just above.
   */
  public static final int cb_expert_notice = 0x7f09011b;

  public static final int cb_me_ask = 0x7f09011c;

  public static final int cb_me_bind = 0x7f09011d;

  public static final int cb_me_direction = 0x7f09011e;

  public static final int cb_me_expert = 0x7f09011f;

  public static final int cb_me_fans = 0x7f090120;

  public static final int cb_me_favorite = 0x7f090121;

  public static final int cb_me_myshare = 0x7f090122;

  public static final int cb_me_order = 0x7f090123;

  public static final int cb_me_reply = 0x7f090124;

  public static final int cb_me_saving = 0x7f090125;

  public static final int cb_me_service = 0x7f090126;

  public static final int cb_me_set = 0x7f090127;

  public static final int cb_me_updatings = 0x7f090128;

  public static final int cb_me_vip = 0x7f090129;

  public static final int cb_me_willform = 0x7f09012a;

  public static final int cb_order_notice = 0x7f09012b;

  public static final int cb_pay_notice = 0x7f09012c;

  public static final int cb_register_agree = 0x7f09012d;

  public static final int center = 0x7f09012e;

  public static final int center_horizontal = 0x7f09012f;

  public static final int center_vertical = 0x7f090130;

  public static final int chains = 0x7f090131;

  public static final int checkbox = 0x7f090132;

  /**
   * checked (0x7f090133) and unchecked (0x7f0909fa) are ids, not booleans or state flags. Both are
   * positive and nonzero, so a "nonzero means set" test is true for either one; compare against
   * the specific constant instead.
   */
  public static final int checked = 0x7f090133;

  public static final int chevron = 0x7f090134;

  /**
   * chip (0x7f090135), chip1 to chip3 (0x7f090136 to 0x7f090138) and chip_group (0x7f090139) are
   * consecutive because digits sort below the underscore. Here chipN equals chip + N for N from 1
   * to 3, but only because nothing else sorts between them; the pattern breaks once suffixes reach
   * two digits, as the accessibility_custom_action_ run shows.
   */
  public static final int chip = 0x7f090135;

  public static final int chip1 = 0x7f090136;

  public static final int chip2 = 0x7f090137;

  public static final int chip3 = 0x7f090138;

  public static final int chip_group = 0x7f090139;

  public static final int chronometer = 0x7f09013a;

  public static final int circular = 0x7f09013b;

  public static final int cl_enroll_bg = 0x7f09013c;

  public static final int cl_score_bg = 0x7f09013d;

  public static final int clear = 0x7f09013e;

  public static final int clear_text = 0x7f09013f;

  public static final int clip_horizontal = 0x7f090140;

  public static final int clip_vertical = 0x7f090141;

  public static final int collapseActionView = 0x7f090142;

  public static final int collapsingToolbarLayout = 0x7f090143;

  /**
   * column (0x7f090144) and column_reverse (0x7f090145) are adjacent. row (0x7f0905ac) and
   * row_reverse (0x7f0905ae) are two apart because row_index_key sorts between them, so a _reverse
   * variant cannot be found by adding one.
   */
  public static final int column = 0x7f090144;

  public static final int column_reverse = 0x7f090145;

  public static final int commonTabLayout = 0x7f090146;

  public static final int confirm_button = 0x7f090147;

  /**
   * container (0x7f090148), content (0x7f090149), contentPanel (0x7f09014a), content_container
   * (0x7f09014b) and content_view (0x7f09014c) are five distinct ids. contentPanel comes before
   * content_container because 'P' is below '_'.
   */
  public static final int container = 0x7f090148;

  public static final int content = 0x7f090149;

  public static final int contentPanel = 0x7f09014a;

  public static final int content_container = 0x7f09014b;

  public static final int content_view = 0x7f09014c;

  public static final int cookie = 0x7f09014d;

  public static final int coordinator = 0x7f09014e;

  public static final int countdown_container = 0x7f09014f;

  public static final int crop_overlay_view = 0x7f090150;

  public static final int cry_gaokao = 0x7f090151;

  public static final int cry_list = 0x7f090152;

  public static final int cry_moni = 0x7f090153;

  public static final int ctl_schoolinfo = 0x7f090154;

  public static final int custom = 0x7f090155;

  public static final int customPanel = 0x7f090156;

  public static final int cut = 0x7f090157;

  /**
   * The 19 cv_ entries run without gaps from 0x7f090158 to 0x7f09016a. They include three
   * cv_history_ entries (0x7f090159 to 0x7f09015b) and three cv_plansearch_ entries (0x7f09015e to
   * 0x7f090160); in both groups the suffixes last, result and search sort in the same order.
   */
  public static final int cv_chongwenbao_details = 0x7f090158;

  public static final int cv_history_last = 0x7f090159;

  public static final int cv_history_result = 0x7f09015a;

  public static final int cv_history_search = 0x7f09015b;

  public static final int cv_item_chongwenbao = 0x7f09015c;

  public static final int cv_plan_recycler = 0x7f09015d;

  public static final int cv_plansearch_last = 0x7f09015e;

  public static final int cv_plansearch_result = 0x7f09015f;

  public static final int cv_plansearch_search = 0x7f090160;

  public static final int cv_school_finder = 0x7f090161;

  public static final int cv_school_last = 0x7f090162;

  public static final int cv_school_ppw = 0x7f090163;

  public static final int cv_search_query = 0x7f090164;

  public static final int cv_search_result = 0x7f090165;

  public static final int cv_student_bg = 0x7f090166;

  public static final int cv_students_result = 0x7f090167;

  public static final int cv_students_search = 0x7f090168;

  public static final int cv_willform_detail = 0x7f090169;

  public static final int cv_willform_list = 0x7f09016a;

  public static final int dataBinding = 0x7f09016b;

  public static final int date_picker_actions = 0x7f09016c;

  /**
   * day (0x7f09016d), hour (0x7f09020e), min (0x7f090501), month (0x7f09050a), second
   * (0x7f09066c), time (0x7f0906dc) and year (0x7f090a84) increase in alphabetical order, not by
   * the span of time the words name. month falls between min and second, so comparing these values
   * says nothing about which unit is larger.
   */
  public static final int day = 0x7f09016d;

  public static final int decor_content_parent = 0x7f09016e;

  public static final int default_activity_button = 0x7f09016f;

  /**
   * The five design_ entries occupy 0x7f090170 to 0x7f090174. design_menu_item_action_area_stub
   * (0x7f090172) follows design_menu_item_action_area (0x7f090171) directly because the shorter
   * name is its prefix.
   */
  public static final int design_bottom_sheet = 0x7f090170;

  public static final int design_menu_item_action_area = 0x7f090171;

  public static final int design_menu_item_action_area_stub = 0x7f090172;

  public static final int design_menu_item_text = 0x7f090173;

  public static final int design_navigation_view = 0x7f090174;

  public static final int dialog_button = 0x7f090175;

  public static final int dialog_view = 0x7f090176;

  public static final int dimensions = 0x7f090177;

  public static final int direct = 0x7f090178;

  public static final int disableHome = 0x7f090179;

  public static final int display = 0x7f09017a;

  public static final int doubleRipple = 0x7f09017b;

  public static final int drawerLayout = 0x7f09017c;

  public static final int dropdown_menu = 0x7f09017d;

  public static final int dynamic = 0x7f09017e;

  public static final int edit_query = 0x7f09017f;

  public static final int edit_spinner_arrow = 0x7f090180;

  public static final int edit_spinner_edit = 0x7f090181;

  /**
   * The nine edt_ entries fill 0x7f090182 to 0x7f09018a. edt_search2 (0x7f09018a) is the next
   * value after edt_search (0x7f090189) and ends the run, with no third variant after it.
   */
  public static final int edt_classrank = 0x7f090182;

  public static final int edt_content = 0x7f090183;

  public static final int edt_details = 0x7f090184;

  public static final int edt_gradenumber = 0x7f090185;

  public static final int edt_graderank = 0x7f090186;

  public static final int edt_rank = 0x7f090187;

  public static final int edt_score = 0x7f090188;

  public static final int edt_search = 0x7f090189;

  public static final int edt_search2 = 0x7f09018a;

  /**
   * empty_view (0x7f09018b) is followed at once by empty_view_tv (0x7f09018c). error_view and
   * error_view_tv (0x7f090192, 0x7f090193), loading_view and loading_view_tv (0x7f0904d8,
   * 0x7f0904d9) and no_network_view and no_network_view_tv (0x7f09052c, 0x7f09052d) pair up the
   * same way, with each _tv one above its _view, but only because no other name sorts between
   * them.
   */
  public static final int empty_view = 0x7f09018b;

  public static final int empty_view_tv = 0x7f09018c;

  public static final int enable_service_text = 0x7f09018d;

  public static final int end = 0x7f09018e;

  public static final int end_padder = 0x7f09018f;

  public static final int enterAlways = 0x7f090190;

  public static final int enterAlwaysCollapsed = 0x7f090191;

  public static final int error_view = 0x7f090192;

  public static final int error_view_tv = 0x7f090193;

  /**
   * The et_ run holds 55 entries, from et_ask_question (0x7f090194) to et_vip_password
   * (0x7f0901ca). It comes after every edt_ entry because 'd' is below 't', even though both
   * prefixes start with e.
   */
  public static final int et_ask_question = 0x7f090194;

  public static final int et_bind_password = 0x7f090195;

  public static final int et_bind_phone = 0x7f090196;

  public static final int et_bind_vercode = 0x7f090197;

  public static final int et_comment_comment = 0x7f090198;

  public static final int et_custom_introduce = 0x7f090199;

  public static final int et_custom_name = 0x7f09019a;

  public static final int et_custom_price = 0x7f09019b;

  public static final int et_custom_process = 0x7f09019c;

  public static final int et_dialog_socre = 0x7f09019d;

  public static final int et_exchange_active = 0x7f09019e;

  public static final int et_expert_name = 0x7f09019f;

  public static final int et_expert_num = 0x7f0901a0;

  public static final int et_expert_phone = 0x7f0901a1;

  public static final int et_expert_price = 0x7f0901a2;

  public static final int et_expert_year = 0x7f0901a3;

  public static final int et_forgetpwd_password = 0x7f0901a4;

  public static final int et_forgetpwd_phone = 0x7f0901a5;

  public static final int et_forgetpwd_vercode = 0x7f0901a6;

  public static final int et_history_search = 0x7f0901a7;

  public static final int et_idea_contacts = 0x7f0901a8;

  public static final int et_idea_feedback = 0x7f0901a9;

  public static final int et_information_class = 0x7f0901aa;

  public static final int et_information_nickname = 0x7f0901ab;

  public static final int et_input = 0x7f0901ac;

  public static final int et_introduction_main = 0x7f0901ad;

  /**
   * Fields with the same suffix on different screens have no fixed offset from each other.
   * et_login_password is 0x7f0901ae and et_register_password is 0x7f0901bd, 15 apart;
   * et_login_phone and et_register_phone are also 15 apart only because nothing between the pairs
   * breaks the pattern. et_forgetpwd_password (0x7f0901a4) and et_forgetpwd_phone (0x7f0901a5)
   * come before both pairs.
   */
  public static final int et_login_password = 0x7f0901ae;

  public static final int et_login_phone = 0x7f0901af;

  public static final int et_major_search = 0x7f0901b0;

  public static final int et_message_message = 0x7f0901b1;

  public static final int et_news_search = 0x7f0901b2;

  public static final int et_order_buyerName = 0x7f0901b3;

  public static final int et_order_phone = 0x7f0901b4;

  public static final int et_password_password = 0x7f0901b5;

  public static final int et_password_verify = 0x7f0901b6;

  public static final int et_pk_search = 0x7f0901b7;

  public static final int et_plansearch_search = 0x7f0901b8;

  public static final int et_question_reply = 0x7f0901b9;

  public static final int et_question_search = 0x7f0901ba;

  public static final int et_recommend_name = 0x7f0901bb;

  public static final int et_recommend_search = 0x7f0901bc;

  public static final int et_register_password = 0x7f0901bd;

  public static final int et_register_phone = 0x7f0901be;

  public static final int et_register_vercode = 0x7f0901bf;

  public static final int et_reply_reply = 0x7f0901c0;

  public static final int et_same_search = 0x7f0901c1;

  public static final int et_score_ranking = 0x7f0901c2;

  public static final int et_score_score = 0x7f0901c3;

  public static final int et_search_school = 0x7f0901c4;

  public static final int et_search_search = 0x7f0901c5;

  public static final int et_students_search = 0x7f0901c6;

  public static final int et_students_socre = 0x7f0901c7;

  public static final int et_updatings_content = 0x7f0901c8;

  public static final int et_vip_cardnum = 0x7f0901c9;

  public static final int et_vip_password = 0x7f0901ca;

  public static final int exitUntilCollapsed = 0x7f0901cb;

  public static final int expand_activities_button = 0x7f0901cc;

  public static final int expand_collapse = 0x7f0901cd;

  public static final int expandable_text = 0x7f0901ce;

  public static final int expanded_menu = 0x7f0901cf;

  public static final int fade = 0x7f0901d0;

  /**
   * fifty (0x7f0901d1), forty (0x7f0901f1), hundred (0x7f09020f), ten (0x7f0906c5) and twenty
   * (0x7f0909ed) hold id values, not the numbers their names spell. Their order follows spelling,
   * so forty compares greater than fifty (0x1f1 > 0x1d1), and arithmetic on them yields nothing
   * meaningful.
   */
  public static final int fifty = 0x7f0901d1;

  public static final int fill = 0x7f0901d2;

  public static final int fill_horizontal = 0x7f0901d3;

  /**
   * fill_parent, match_parent and wrap_content are large positive ints like every other entry:
   * 2131296724, 2131297502 and 2131298928. Code that expects a small or negative value under those
   * same words will not get one from these fields.
   */
  public static final int fill_parent = 0x7f0901d4;

  public static final int fill_vertical = 0x7f0901d5;

  public static final int fillcenter = 0x7f0901d6;

  public static final int filled = 0x7f0901d7;

  public static final int fillrighter = 0x7f0901d8;

  public static final int fitToContents = 0x7f0901d9;

  public static final int fixed = 0x7f0901da;

  /**
   * The 18 fl_ entries span 0x7f0901db to 0x7f0901ec. fl_search, fl_search_fragment and
   * fl_search_history follow one another at 0x7f0901e7 to 0x7f0901e9, while the other _fragment
   * name, fl_main_fragment, sits apart at 0x7f0901e0.
   */
  public static final int fl_add_pk = 0x7f0901db;

  public static final int fl_back = 0x7f0901dc;

  public static final int fl_bg_remark = 0x7f0901dd;

  public static final int fl_border = 0x7f0901de;

  public static final int fl_delete = 0x7f0901df;

  public static final int fl_main_fragment = 0x7f0901e0;

  public static final int fl_major_famous = 0x7f0901e1;

  public static final int fl_news_history = 0x7f0901e2;

  public static final int fl_news_tab = 0x7f0901e3;

  public static final int fl_news_top = 0x7f0901e4;

  public static final int fl_question_history = 0x7f0901e5;

  public static final int fl_school_filter = 0x7f0901e6;

  public static final int fl_search = 0x7f0901e7;

  public static final int fl_search_fragment = 0x7f0901e8;

  public static final int fl_search_history = 0x7f0901e9;

  public static final int fl_service_bg = 0x7f0901ea;

  public static final int fl_share = 0x7f0901eb;

  public static final int fl_university_tab = 0x7f0901ec;

  /**
   * flex_end (0x7f0901ed) sorts before flex_start (0x7f0901ee) because 'e' precedes 's'. Names
   * pairing end with start follow this order throughout, as with BOTTOM_END before BOTTOM_START,
   * TOP_END (0x7f09002f) before TOP_START, and textEnd before textStart.
   */
  public static final int flex_end = 0x7f0901ed;

  public static final int flex_start = 0x7f0901ee;

  public static final int floating = 0x7f0901ef;

  public static final int forever = 0x7f0901f0;

  public static final int forty = 0x7f0901f1;

  public static final int fragment_container_view_tag = 0x7f0901f2;

  public static final int frame = 0x7f0901f3;

  public static final int gcv_img = 0x7f0901f4;

  public static final int gcv_title = 0x7f0901f5;

  public static final int ghost_view = 0x7f0901f6;

  public static final int ghost_view_holder = 0x7f0901f7;

  /**
   * gone (0x7f0901f8), invisible (0x7f0902b9) and visible (0x7f090a51) are ids far apart and
   * ordered only by spelling. They cannot stand in for any small enumerated value, and comparing
   * them says nothing about their meaning.
   */
  public static final int gone = 0x7f0901f8;

  public static final int grid = 0x7f0901f9;

  public static final int grid_item_image = 0x7f0901fa;

  public static final int grid_item_subscript = 0x7f0901fb;

  public static final int grid_item_title = 0x7f0901fc;

  public static final int group_divider = 0x7f0901fd;

  /**
   * Eight group_list_item_ entries run from 0x7f0901fe to 0x7f090205, and
   * group_list_section_header_textView (0x7f090206) follows them directly because the 'i' of item
   * precedes the 's' of section. Camel-case suffixes such as accessoryView and detailTextView sort
   * by their first lowercase letter.
   */
  public static final int group_list_item_accessoryView = 0x7f0901fe;

  public static final int group_list_item_detailTextView = 0x7f0901ff;

  public static final int group_list_item_imageView = 0x7f090200;

  public static final int group_list_item_space = 0x7f090201;

  public static final int group_list_item_textContainer = 0x7f090202;

  public static final int group_list_item_textView = 0x7f090203;

  public static final int group_list_item_tips_dot = 0x7f090204;

  public static final int group_list_item_tips_new = 0x7f090205;

  public static final int group_list_section_header_textView = 0x7f090206;

  public static final int groups = 0x7f090207;

  public static final int hardware = 0x7f090208;

  public static final int hideable = 0x7f090209;

  public static final int highlight = 0x7f09020a;

  public static final int home = 0x7f09020b;

  public static final int homeAsUp = 0x7f09020c;

  public static final int horizontal = 0x7f09020d;

  public static final int hour = 0x7f09020e;

  public static final int hundred = 0x7f09020f;

  /**
   * The ib_ run is 155 entries long, from ib_account_back (0x7f090210) to ib_willform_share
   * (0x7f0902aa): 0x2aa - 0x210 = 0x9a = 154, plus one. Many members end in _back, but they are
   * spread through the run by their middle word, so no contiguous block holds them for a range
   * check.
   */
  public static final int ib_account_back = 0x7f090210;

  public static final int ib_add_back = 0x7f090211;

  public static final int ib_agreement_back = 0x7f090212;

  public static final int ib_ahead_back = 0x7f090213;

  public static final int ib_ahead_faq = 0x7f090214;

  public static final int ib_ahead_policy = 0x7f090215;

  public static final int ib_ahead_previous = 0x7f090216;

  public static final int ib_ahead_school = 0x7f090217;

  public static final int ib_answer_cancel = 0x7f090218;

  public static final int ib_area_back = 0x7f090219;

  public static final int ib_art_back = 0x7f09021a;

  public static final int ib_art_faq = 0x7f09021b;

  public static final int ib_art_fine = 0x7f09021c;

  public static final int ib_art_independent = 0x7f09021d;

  public static final int ib_art_music = 0x7f09021e;

  public static final int ib_art_normal = 0x7f09021f;

  public static final int ib_art_policy = 0x7f090220;

  public static final int ib_art_previous = 0x7f090221;

  public static final int ib_ask_ask = 0x7f090222;

  public static final int ib_ask_back = 0x7f090223;

  public static final int ib_ask_search = 0x7f090224;

  public static final int ib_audit_back = 0x7f090225;

  public static final int ib_authority_back = 0x7f090226;

  public static final int ib_authority_share = 0x7f090227;

  public static final int ib_bind_back = 0x7f090228;

  public static final int ib_bind_clear = 0x7f090229;

  public static final int ib_bind_visible = 0x7f09022a;

  public static final int ib_brief_back = 0x7f09022b;

  public static final int ib_brief_share = 0x7f09022c;

  public static final int ib_category_back = 0x7f09022d;

  public static final int ib_chongwenbao_back = 0x7f09022e;

  public static final int ib_comment_back = 0x7f09022f;

  public static final int ib_comment_cancel = 0x7f090230;

  public static final int ib_content_back = 0x7f090231;

  public static final int ib_content_share = 0x7f090232;

  public static final int ib_custom_back = 0x7f090233;

  public static final int ib_cwb_cancel = 0x7f090234;

  public static final int ib_department_back = 0x7f090235;

  public static final int ib_details_back = 0x7f090236;

  public static final int ib_details_share = 0x7f090237;

  public static final int ib_dialog_cancel = 0x7f090238;

  public static final int ib_expert_add = 0x7f090239;

  public static final int ib_expert_back = 0x7f09023a;

  public static final int ib_expert_clear = 0x7f09023b;

  public static final int ib_expert_num = 0x7f09023c;

  public static final int ib_expert_phone = 0x7f09023d;

  public static final int ib_expert_remove = 0x7f09023e;

  public static final int ib_expert_year = 0x7f09023f;

  public static final int ib_fans_back = 0x7f090240;

  public static final int ib_favorite_back = 0x7f090241;

  public static final int ib_favorite_remove = 0x7f090242;

  public static final int ib_feature_back = 0x7f090243;

  public static final int ib_forgetpwd_back = 0x7f090244;

  public static final int ib_forgetpwd_clear = 0x7f090245;

  public static final int ib_forgetpwd_visible = 0x7f090246;

  public static final int ib_group_share = 0x7f090247;

  /**
   * ib_history_back (0x7f090248) and ib_history_clear (0x7f090249) are followed by
   * ib_historysearch_back (0x7f09024a), since the underscore after history sorts below the 's' of
   * historysearch. In the same way, the ib_plan_ entries, ending with ib_plan_share (0x7f090271),
   * come before ib_plansearch_back (0x7f090272).
   */
  public static final int ib_history_back = 0x7f090248;

  public static final int ib_history_clear = 0x7f090249;

  public static final int ib_historysearch_back = 0x7f09024a;

  public static final int ib_idea_back = 0x7f09024b;

  public static final int ib_independent_back = 0x7f09024c;

  public static final int ib_independent_faq = 0x7f09024d;

  public static final int ib_independent_interview = 0x7f09024e;

  public static final int ib_independent_policy = 0x7f09024f;

  public static final int ib_independent_school = 0x7f090250;

  public static final int ib_independent_written = 0x7f090251;

  public static final int ib_information_clear = 0x7f090252;

  public static final int ib_introduction_back = 0x7f090253;

  public static final int ib_introduction_cancel = 0x7f090254;

  public static final int ib_invite_back = 0x7f090255;

  public static final int ib_jobs_back = 0x7f090256;

  public static final int ib_login_back = 0x7f090257;

  public static final int ib_login_clear = 0x7f090258;

  public static final int ib_login_visible = 0x7f090259;

  public static final int ib_major_back = 0x7f09025a;

  public static final int ib_major_pk = 0x7f09025b;

  public static final int ib_major_search = 0x7f09025c;

  public static final int ib_major_share = 0x7f09025d;

  public static final int ib_me_cancel = 0x7f09025e;

  public static final int ib_me_qrcode = 0x7f09025f;

  public static final int ib_merssage_back = 0x7f090260;

  public static final int ib_message_back = 0x7f090261;

  public static final int ib_module_back = 0x7f090262;

  public static final int ib_more_back = 0x7f090263;

  public static final int ib_multiple_back = 0x7f090264;

  public static final int ib_news_back = 0x7f090265;

  public static final int ib_news_clear = 0x7f090266;

  public static final int ib_news_search = 0x7f090267;

  public static final int ib_order_back = 0x7f090268;

  public static final int ib_order_useScore = 0x7f090269;

  public static final int ib_password_back = 0x7f09026a;

  public static final int ib_password_visible = 0x7f09026b;

  public static final int ib_pay_back = 0x7f09026c;

  public static final int ib_pk_back = 0x7f09026d;

  public static final int ib_pk_share = 0x7f09026e;

  public static final int ib_plan_back = 0x7f09026f;

  public static final int ib_plan_search = 0x7f090270;

  public static final int ib_plan_share = 0x7f090271;

  public static final int ib_plansearch_back = 0x7f090272;

  public static final int ib_plansearch_clear = 0x7f090273;

  public static final int ib_ppw_back = 0x7f090274;

  public static final int ib_qrcode_back = 0x7f090275;

  public static final int ib_question_back = 0x7f090276;

  public static final int ib_question_clear = 0x7f090277;

  public static final int ib_rangking_back = 0x7f090278;

  public static final int ib_ranking_menu = 0x7f090279;

  public static final int ib_recommend_back = 0x7f09027a;

  public static final int ib_recommend_clear = 0x7f09027b;

  public static final int ib_register_back = 0x7f09027c;

  public static final int ib_register_clear = 0x7f09027d;

  public static final int ib_register_visible = 0x7f09027e;

  public static final int ib_reply_delete = 0x7f09027f;

  public static final int ib_report_back = 0x7f090280;

  public static final int ib_report_share = 0x7f090281;

  public static final int ib_same_back = 0x7f090282;

  public static final int ib_same_share = 0x7f090283;

  public static final int ib_saving_ad = 0x7f090284;

  public static final int ib_saving_back = 0x7f090285;

  public static final int ib_school_back = 0x7f090286;

  public static final int ib_school_cancel = 0x7f090287;

  public static final int ib_school_feedback = 0x7f090288;

  public static final int ib_school_search = 0x7f090289;

  public static final int ib_score_back = 0x7f09028a;

  public static final int ib_search_back = 0x7f09028b;

  public static final int ib_search_clear = 0x7f09028c;

  public static final int ib_select_back = 0x7f09028d;

  public static final int ib_server_audit = 0x7f09028e;

  public static final int ib_set_back = 0x7f09028f;

  public static final int ib_share_back = 0x7f090290;

  public static final int ib_sports_faq = 0x7f090291;

  public static final int ib_sports_normal = 0x7f090292;

  public static final int ib_sports_policy = 0x7f090293;

  public static final int ib_sports_previous = 0x7f090294;

  public static final int ib_sports_tradition = 0x7f090295;

  public static final int ib_sports_train = 0x7f090296;

  public static final int ib_student_back = 0x7f090297;

  /**
   * ib_student_back (0x7f090297) comes before ib_students_back (0x7f090298), and
   * ib_studentssearch_back, _clear and _confirm follow at 0x7f090299 to 0x7f09029b. The one-letter
   * difference between student and students selects a different id.
   */
  public static final int ib_students_back = 0x7f090298;

  public static final int ib_studentssearch_back = 0x7f090299;

  public static final int ib_studentssearch_clear = 0x7f09029a;

  public static final int ib_studentssearch_confirm = 0x7f09029b;

  public static final int ib_teacher_back = 0x7f09029c;

  public static final int ib_teacher_share = 0x7f09029d;

  public static final int ib_test_back = 0x7f09029e;

  public static final int ib_test_holland = 0x7f09029f;

  public static final int ib_test_mbti = 0x7f0902a0;

  public static final int ib_test_mult = 0x7f0902a1;

  public static final int ib_update_cancel = 0x7f0902a2;

  public static final int ib_updatings_back = 0x7f0902a3;

  public static final int ib_updatings_new = 0x7f0902a4;

  public static final int ib_updatings_remove = 0x7f0902a5;

  public static final int ib_vip_back = 0x7f0902a6;

  public static final int ib_vocational_back = 0x7f0902a7;

  public static final int ib_willform_back = 0x7f0902a8;

  public static final int ib_willform_cancel = 0x7f0902a9;

  public static final int ib_willform_share = 0x7f0902aa;

  public static final int icon = 0x7f0902ab;

  public static final int icon_group = 0x7f0902ac;

  public static final int id_information_back = 0x7f0902ad;

  public static final int ifRoom = 0x7f0902ae;

  public static final int image = 0x7f0902af;

  public static final int image_close = 0x7f0902b0;

  public static final int image_only = 0x7f0902b1;

  public static final int image_small = 0x7f0902b2;

  public static final int imgRichpushBtnBack = 0x7f0902b3;

  public static final int imgView = 0x7f0902b4;

  public static final int img_bottom_close = 0x7f0902b5;

  public static final int img_top_close = 0x7f0902b6;

  public static final int indicator_container = 0x7f0902b7;

  public static final int info = 0x7f0902b8;

  public static final int invisible = 0x7f0902b9;

  public static final int italic = 0x7f0902ba;

  public static final int item_image_key = 0x7f0902bb;

  public static final int item_touch_helper_previous_elevation = 0x7f0902bc;

  /**
   * iv holds 0x7f0902bd. iv_1, iv_2 and iv_3 follow at 0x7f0902be to 0x7f0902c0, before
   * iv_account_cancel (0x7f0902c1), because digits sort below letters.
   */
  public static final int iv = 0x7f0902bd;

  public static final int iv_1 = 0x7f0902be;

  public static final int iv_2 = 0x7f0902bf;

  public static final int iv_3 = 0x7f0902c0;

  /**
   * The iv_ run holds 175 entries, from iv_1 (0x7f0902be) to iv_willform_report (0x7f09036c),
   * since 0x36c - 0x2be = 0xae = 174, and nothing interrupts it.
   */
  public static final int iv_account_cancel = 0x7f0902c1;

  public static final int iv_account_phone = 0x7f0902c2;

  public static final int iv_account_qq = 0x7f0902c3;

  public static final int iv_account_wx = 0x7f0902c4;

  public static final int iv_add = 0x7f0902c5;

  public static final int iv_add_icon = 0x7f0902c6;

  public static final int iv_add_type = 0x7f0902c7;

  public static final int iv_alumn_photo = 0x7f0902c8;

  public static final int iv_back = 0x7f0902c9;

  public static final int iv_bg = 0x7f0902ca;

  public static final int iv_cancel = 0x7f0902cb;

  public static final int iv_centerbg = 0x7f0902cc;

  public static final int iv_changview = 0x7f0902cd;

  public static final int iv_chongwenbao_area = 0x7f0902ce;

  public static final int iv_chongwenbao_clear = 0x7f0902cf;

  public static final int iv_chongwenbao_level = 0x7f0902d0;

  public static final int iv_chongwenbao_type = 0x7f0902d1;

  public static final int iv_comment_head = 0x7f0902d2;

  public static final int iv_comment_like = 0x7f0902d3;

  public static final int iv_comment_type = 0x7f0902d4;

  public static final int iv_content = 0x7f0902d5;

  public static final int iv_content_head = 0x7f0902d6;

  public static final int iv_content_like = 0x7f0902d7;

  public static final int iv_delete = 0x7f0902d8;

  public static final int iv_edit_iamge = 0x7f0902d9;

  public static final int iv_editor_close = 0x7f0902da;

  public static final int iv_editor_image = 0x7f0902db;

  public static final int iv_expert_card = 0x7f0902dc;

  public static final int iv_expert_head = 0x7f0902dd;

  public static final int iv_expert_like = 0x7f0902de;

  public static final int iv_expert_selected = 0x7f0902df;

  public static final int iv_fans_head = 0x7f0902e0;

  public static final int iv_fans_mark = 0x7f0902e1;

  public static final int iv_favorite_badge = 0x7f0902e2;

  public static final int iv_favorite_level = 0x7f0902e3;

  public static final int iv_footer = 0x7f0902e4;

  public static final int iv_gaokao = 0x7f0902e5;

  public static final int iv_group_remove = 0x7f0902e6;

  public static final int iv_group_sort = 0x7f0902e7;

  public static final int iv_guide_guide = 0x7f0902e8;

  public static final int iv_guide_next = 0x7f0902e9;

  public static final int iv_history_area = 0x7f0902ea;

  public static final int iv_history_batch = 0x7f0902eb;

  /**
   * iv_icaon (0x7f0902ec) is followed by iv_icaon1, iv_icaon11, iv_icaon2, iv_icaon22, iv_icaon4,
   * iv_icaon5 and iv_icaon6 at 0x7f0902ed to 0x7f0902f3. String order puts 11 between 1 and 2 and
   * 22 between 2 and 4, and there is no iv_icaon3, so the digits in a name are not an offset from
   * iv_icaon.
   */
  public static final int iv_icaon = 0x7f0902ec;

  public static final int iv_icaon1 = 0x7f0902ed;

  public static final int iv_icaon11 = 0x7f0902ee;

  public static final int iv_icaon2 = 0x7f0902ef;

  public static final int iv_icaon22 = 0x7f0902f0;

  public static final int iv_icaon4 = 0x7f0902f1;

  public static final int iv_icaon5 = 0x7f0902f2;

  public static final int iv_icaon6 = 0x7f0902f3;

  public static final int iv_icon = 0x7f0902f4;

  public static final int iv_independent_icon = 0x7f0902f5;

  public static final int iv_indicator = 0x7f0902f6;

  public static final int iv_information_head = 0x7f0902f7;

  public static final int iv_information_sign = 0x7f0902f8;

  public static final int iv_invite_head = 0x7f0902f9;

  public static final int iv_isChoose = 0x7f0902fa;

  public static final int iv_ishot = 0x7f0902fb;

  public static final int iv_loading = 0x7f0902fc;

  public static final int iv_loadingView = 0x7f0902fd;

  public static final int iv_login_qq = 0x7f0902fe;

  public static final int iv_login_wx = 0x7f0902ff;

  public static final int iv_logo = 0x7f090300;

  public static final int iv_major_arrow = 0x7f090301;

  public static final int iv_major_batch = 0x7f090302;

  public static final int iv_major_favorite = 0x7f090303;

  public static final int iv_major_icon = 0x7f090304;

  public static final int iv_major_isDoubleTop = 0x7f090305;

  public static final int iv_major_jobs = 0x7f090306;

  public static final int iv_major_pen = 0x7f090307;

  public static final int iv_major_remove = 0x7f090308;

  public static final int iv_major_selected = 0x7f090309;

  public static final int iv_major_sort = 0x7f09030a;

  public static final int iv_major_year = 0x7f09030b;

  public static final int iv_me_head = 0x7f09030c;

  public static final int iv_me_icon = 0x7f09030d;

  public static final int iv_me_mark = 0x7f09030e;

  public static final int iv_me_share = 0x7f09030f;

  public static final int iv_menu_icon = 0x7f090310;

  public static final int iv_message_head = 0x7f090311;

  public static final int iv_module_icon = 0x7f090312;

  public static final int iv_new_cancel = 0x7f090313;

  public static final int iv_news_icon = 0x7f090314;

  public static final int iv_news_img = 0x7f090315;

  public static final int iv_number = 0x7f090316;

  public static final int iv_order_head = 0x7f090317;

  public static final int iv_order_icon = 0x7f090318;

  public static final int iv_pay_ali = 0x7f090319;

  public static final int iv_pay_switch = 0x7f09031a;

  public static final int iv_pay_weixin = 0x7f09031b;

  public static final int iv_pay_wx = 0x7f09031c;

  public static final int iv_personal_head = 0x7f09031d;

  public static final int iv_personal_screen = 0x7f09031e;

  /**
   * iv_pk_211 (0x7f09031f) and iv_pk_985 (0x7f090320) carry numerals that are only part of the
   * names. Their values differ by one, not by the 774 between the numerals.
   */
  public static final int iv_pk_211 = 0x7f09031f;

  public static final int iv_pk_985 = 0x7f090320;

  public static final int iv_pk_cancel = 0x7f090321;

  public static final int iv_pk_doubleTop = 0x7f090322;

  public static final int iv_pk_selected = 0x7f090323;

  public static final int iv_plan_area = 0x7f090324;

  public static final int iv_plan_batch = 0x7f090325;

  public static final int iv_plan_vip = 0x7f090326;

  public static final int iv_qrcode_bg = 0x7f090327;

  public static final int iv_qrcode_head = 0x7f090328;

  public static final int iv_qrcode_qrcode = 0x7f090329;

  public static final int iv_qrcode_share = 0x7f09032a;

  public static final int iv_question_question = 0x7f09032b;

  public static final int iv_question_studentCreatTime = 0x7f09032c;

  public static final int iv_question_studentHead = 0x7f09032d;

  public static final int iv_question_studentName = 0x7f09032e;

  public static final int iv_question_vip = 0x7f09032f;

  public static final int iv_raise_icon = 0x7f090330;

  public static final int iv_ranking_icon = 0x7f090331;

  public static final int iv_recommend_adjust = 0x7f090332;

  public static final int iv_recommend_back = 0x7f090333;

  public static final int iv_recommend_loading = 0x7f090334;

  public static final int iv_recommend_message = 0x7f090335;

  public static final int iv_recommend_reomve = 0x7f090336;

  public static final int iv_recommend_report = 0x7f090337;

  public static final int iv_recommend_selected = 0x7f090338;

  public static final int iv_recommend_touch = 0x7f090339;

  public static final int iv_reply_head = 0x7f09033a;

  public static final int iv_reply_vip = 0x7f09033b;

  public static final int iv_result_logo = 0x7f09033c;

  public static final int iv_save_cancel = 0x7f09033d;

  public static final int iv_saving_head = 0x7f09033e;

  public static final int iv_school_area = 0x7f09033f;

  public static final int iv_school_level = 0x7f090340;

  public static final int iv_school_logo = 0x7f090341;

  public static final int iv_school_ppw = 0x7f090342;

  public static final int iv_school_report_demo = 0x7f090343;

  public static final int iv_school_type = 0x7f090344;

  public static final int iv_schoolicon = 0x7f090345;

  public static final int iv_scoll = 0x7f090346;

  public static final int iv_score_icon = 0x7f090347;

  public static final int iv_search = 0x7f090348;

  public static final int iv_search_clean = 0x7f090349;

  public static final int iv_search_select = 0x7f09034a;

  public static final int iv_seemore = 0x7f09034b;

  public static final int iv_select = 0x7f09034c;

  public static final int iv_select_mark = 0x7f09034d;

  public static final int iv_select_photo = 0x7f09034e;

  public static final int iv_selectall = 0x7f09034f;

  public static final int iv_selection = 0x7f090350;

  public static final int iv_server_icon = 0x7f090351;

  public static final int iv_share = 0x7f090352;

  public static final int iv_shili = 0x7f090353;

  public static final int iv_similar_icon = 0x7f090354;

  public static final int iv_splash_ad = 0x7f090355;

  public static final int iv_splash_main = 0x7f090356;

  public static final int iv_student_head = 0x7f090357;

  public static final int iv_student_pushed = 0x7f090358;

  public static final int iv_student_selected = 0x7f090359;

  public static final int iv_student_vip = 0x7f09035a;

  public static final int iv_students_cancel = 0x7f09035b;

  public static final int iv_students_score = 0x7f09035c;

  public static final int iv_tab_icon = 0x7f09035d;

  public static final int iv_tag = 0x7f09035e;

  public static final int iv_teacher_favorite = 0x7f09035f;

  public static final int iv_teacher_head = 0x7f090360;

  public static final int iv_teacher_selected = 0x7f090361;

  public static final int iv_test_example = 0x7f090362;

  public static final int iv_totop = 0x7f090363;

  public static final int iv_university_icon = 0x7f090364;

  public static final int iv_updatings_img = 0x7f090365;

  public static final int iv_updatings_like = 0x7f090366;

  public static final int iv_view = 0x7f090367;

  public static final int iv_vip = 0x7f090368;

  public static final int iv_vip_icon = 0x7f090369;

  public static final int iv_vip_open = 0x7f09036a;

  public static final int iv_willform_adjust = 0x7f09036b;

  public static final int iv_willform_report = 0x7f09036c;

  public static final int labeled = 0x7f09036d;

  public static final int largeLabel = 0x7f09036e;

  public static final int left = 0x7f09036f;

  public static final int left_center = 0x7f090370;

  /**
   * line (0x7f090371), line1 (0x7f090372), line3 (0x7f090373), lineChart (0x7f090374) and line_end
   * (0x7f090375) are consecutive: digit suffixes sort lowest, then the uppercase C, then the
   * underscore. There is no line2, so line3 is only two above line, not three.
   */
  public static final int line = 0x7f090371;

  public static final int line1 = 0x7f090372;

  public static final int line3 = 0x7f090373;

  public static final int lineChart = 0x7f090374;

  public static final int line_end = 0x7f090375;

  public static final int linear = 0x7f090376;

  public static final int listMode = 0x7f090377;

  public static final int list_item = 0x7f090378;

  public static final int listview = 0x7f090379;

  /**
   * ll_ is the largest prefix run after tv_: 343 entries from ll_account_phone (0x7f09037a) to
   * ll_zyxx (0x7f0904d0), since 0x4d0 - 0x37a = 0x156 = 342. listMode, list_item and listview sit
   * just before it at 0x7f090377 to 0x7f090379, because 'i' is below 'l'.
   */
  public static final int ll_account_phone = 0x7f09037a;

  public static final int ll_account_qq = 0x7f09037b;

  public static final int ll_account_wx = 0x7f09037c;

  public static final int ll_add = 0x7f09037d;

  public static final int ll_add_bg = 0x7f09037e;

  public static final int ll_add_gaokao = 0x7f09037f;

  public static final int ll_add_other_gaokao = 0x7f090380;

  public static final int ll_addlgroup = 0x7f090381;

  public static final int ll_addtovolunteer = 0x7f090382;

  public static final int ll_ahead_faq = 0x7f090383;

  public static final int ll_ahead_policy = 0x7f090384;

  public static final int ll_ahead_previou = 0x7f090385;

  public static final int ll_ahead_school = 0x7f090386;

  public static final int ll_area_distribute = 0x7f090387;

  public static final int ll_art_faq = 0x7f090388;

  public static final int ll_art_fine = 0x7f090389;

  public static final int ll_art_independent = 0x7f09038a;

  public static final int ll_art_information = 0x7f09038b;

  public static final int ll_art_music = 0x7f09038c;

  public static final int ll_art_normal = 0x7f09038d;

  public static final int ll_art_previous = 0x7f09038e;

  public static final int ll_ask_expert = 0x7f09038f;

  public static final int ll_ask_question = 0x7f090390;

  public static final int ll_autogenerate = 0x7f090391;

  /**
   * ll_base (0x7f090392) is followed by ll_baseDelete (0x7f090393) before ll_base_add
   * (0x7f090394), because uppercase 'D' sorts below the underscore. ll_basenomore (0x7f09039b)
   * comes after every ll_base_ entry because lowercase 'n' sorts above the underscore.
   */
  public static final int ll_base = 0x7f090392;

  public static final int ll_baseDelete = 0x7f090393;

  public static final int ll_base_add = 0x7f090394;

  public static final int ll_base_bg = 0x7f090395;

  public static final int ll_base_bsd = 0x7f090396;

  public static final int ll_base_changescore = 0x7f090397;

  public static final int ll_base_emptyview = 0x7f090398;

  public static final int ll_base_ssd = 0x7f090399;

  public static final int ll_base_text = 0x7f09039a;

  public static final int ll_basenomore = 0x7f09039b;

  public static final int ll_bg_rank = 0x7f09039c;

  public static final int ll_bg_zy = 0x7f09039d;

  public static final int ll_bind_pwd = 0x7f09039e;

  public static final int ll_blank = 0x7f09039f;

  public static final int ll_bottom = 0x7f0903a0;

  public static final int ll_bottomView = 0x7f0903a1;

  /**
   * ll_bsd (0x7f0903a2), ll_base_bsd (0x7f090396) and rv_bsd (0x7f0905c2) are three unrelated
   * values that share a suffix. So are ll_ssd (0x7f09049e), ll_base_ssd (0x7f090399) and rv_ssd
   * (0x7f090633).
   */
  public static final int ll_bsd = 0x7f0903a2;

  public static final int ll_cancel = 0x7f0903a3;

  public static final int ll_category_arts = 0x7f0903a4;

  public static final int ll_center = 0x7f0903a5;

  public static final int ll_change = 0x7f0903a6;

  public static final int ll_changeresult = 0x7f0903a7;

  public static final int ll_choice_major = 0x7f0903a8;

  public static final int ll_chongwenbao_area = 0x7f0903a9;

  public static final int ll_chongwenbao_bg = 0x7f0903aa;

  public static final int ll_chongwenbao_level = 0x7f0903ab;

  public static final int ll_chongwenbao_search = 0x7f0903ac;

  public static final int ll_chongwenbao_type = 0x7f0903ad;

  public static final int ll_comment_bg = 0x7f0903ae;

  public static final int ll_comment_like = 0x7f0903af;

  public static final int ll_container = 0x7f0903b0;

  public static final int ll_content = 0x7f0903b1;

  public static final int ll_content_like = 0x7f0903b2;

  public static final int ll_content_me = 0x7f0903b3;

  public static final int ll_content_reply = 0x7f0903b4;

  public static final int ll_delete = 0x7f0903b5;

  public static final int ll_details_detail = 0x7f0903b6;

  public static final int ll_details_hover = 0x7f0903b7;

  public static final int ll_details_search = 0x7f0903b8;

  public static final int ll_details_sort = 0x7f0903b9;

  public static final int ll_doubletop_bg = 0x7f0903ba;

  /**
   * ll_edit (0x7f0903bb), ll_edit_bg (0x7f0903bc) and ll_editbg (0x7f0903bd) are three separate
   * ids. ll_edit_bg and ll_editbg differ only by the underscore, and picking the wrong one
   * compiles but refers to a different value.
   */
  public static final int ll_edit = 0x7f0903bb;

  public static final int ll_edit_bg = 0x7f0903bc;

  public static final int ll_editbg = 0x7f0903bd;

  public static final int ll_editscore = 0x7f0903be;

  public static final int ll_emptydata = 0x7f0903bf;

  public static final int ll_enroll_list = 0x7f0903c0;

  public static final int ll_enroll_ranking = 0x7f0903c1;

  public static final int ll_ensure_ranking = 0x7f0903c2;

  public static final int ll_entype = 0x7f0903c3;

  public static final int ll_error = 0x7f0903c4;

  public static final int ll_experience_require = 0x7f0903c5;

  public static final int ll_expert_bg = 0x7f0903c6;

  public static final int ll_expert_brief = 0x7f0903c7;

  public static final int ll_expert_card = 0x7f0903c8;

  public static final int ll_expert_case = 0x7f0903c9;

  public static final int ll_expert_city = 0x7f0903ca;

  public static final int ll_expert_introduction = 0x7f0903cb;

  public static final int ll_expert_inviter = 0x7f0903cc;

  public static final int ll_expert_like = 0x7f0903cd;

  public static final int ll_expert_module = 0x7f0903ce;

  public static final int ll_expert_motto = 0x7f0903cf;

  public static final int ll_expert_news = 0x7f0903d0;

  public static final int ll_expert_open = 0x7f0903d1;

  public static final int ll_expert_question = 0x7f0903d2;

  public static final int ll_expert_questionTitle = 0x7f0903d3;

  public static final int ll_expert_service = 0x7f0903d4;

  public static final int ll_expert_tobrief = 0x7f0903d5;

  public static final int ll_expert_trend = 0x7f0903d6;

  public static final int ll_faorite_blank = 0x7f0903d7;

  public static final int ll_findteacher_card = 0x7f0903d8;

  public static final int ll_fl = 0x7f0903d9;

  public static final int ll_gaokao_changescore = 0x7f0903da;

  public static final int ll_group_parent1 = 0x7f0903db;

  public static final int ll_group_save = 0x7f0903dc;

  public static final int ll_group_unExpand = 0x7f0903dd;

  public static final int ll_guestrank = 0x7f0903de;

  public static final int ll_guestscore = 0x7f0903df;

  public static final int ll_guide_indicator = 0x7f0903e0;

  public static final int ll_history_area = 0x7f0903e1;

  public static final int ll_history_batch = 0x7f0903e2;

  public static final int ll_history_bg = 0x7f0903e3;

  public static final int ll_history_blank = 0x7f0903e4;

  public static final int ll_history_count = 0x7f0903e5;

  public static final int ll_history_height = 0x7f0903e6;

  public static final int ll_history_msg = 0x7f0903e7;

  public static final int ll_history_parent = 0x7f0903e8;

  public static final int ll_history_year = 0x7f0903e9;

  public static final int ll_home_ahead = 0x7f0903ea;

  public static final int ll_home_independent = 0x7f0903eb;

  public static final int ll_home_message = 0x7f0903ec;

  public static final int ll_independent_bg = 0x7f0903ed;

  public static final int ll_independent_faq = 0x7f0903ee;

  public static final int ll_independent_interview = 0x7f0903ef;

  public static final int ll_independent_policy = 0x7f0903f0;

  public static final int ll_independent_school = 0x7f0903f1;

  public static final int ll_independent_written = 0x7f0903f2;

  public static final int ll_industry_distribute = 0x7f0903f3;

  public static final int ll_info = 0x7f0903f4;

  public static final int ll_information_bg = 0x7f0903f5;

  public static final int ll_information_city = 0x7f0903f6;

  public static final int ll_information_district = 0x7f0903f7;

  public static final int ll_information_head = 0x7f0903f8;

  public static final int ll_information_nickname = 0x7f0903f9;

  public static final int ll_information_school = 0x7f0903fa;

  public static final int ll_invite_blank = 0x7f0903fb;

  public static final int ll_item_selected = 0x7f0903fc;

  public static final int ll_jobs_salary = 0x7f0903fd;

  public static final int ll_jwt = 0x7f0903fe;

  public static final int ll_kbd = 0x7f0903ff;

  public static final int ll_kcc = 0x7f090400;

  public static final int ll_level_require = 0x7f090401;

  public static final int ll_line_score = 0x7f090402;

  public static final int ll_line_type = 0x7f090403;

  public static final int ll_major_add = 0x7f090404;

  public static final int ll_major_batch = 0x7f090405;

  public static final int ll_major_bg = 0x7f090406;

  public static final int ll_major_boygirl = 0x7f090407;

  public static final int ll_major_brief = 0x7f090408;

  public static final int ll_major_culture = 0x7f090409;

  public static final int ll_major_employed = 0x7f09040a;

  public static final int ll_major_favorite = 0x7f09040b;

  public static final int ll_major_graduateNum = 0x7f09040c;

  public static final int ll_major_jobs = 0x7f09040d;

  public static final int ll_major_parent = 0x7f09040e;

  public static final int ll_major_ranking = 0x7f09040f;

  public static final int ll_major_salarydistribute = 0x7f090410;

  public static final int ll_major_similar = 0x7f090411;

  public static final int ll_major_universitys = 0x7f090412;

  public static final int ll_major_wenlike = 0x7f090413;

  public static final int ll_major_year = 0x7f090414;

  public static final int ll_me_head = 0x7f090415;

  public static final int ll_me_qq = 0x7f090416;

  public static final int ll_me_weibo = 0x7f090417;

  public static final int ll_me_wx = 0x7f090418;

  public static final int ll_me_wxmoments = 0x7f090419;

  public static final int ll_menu_bg = 0x7f09041a;

  public static final int ll_message_bg = 0x7f09041b;

  public static final int ll_module_bg = 0x7f09041c;

  public static final int ll_module_expert = 0x7f09041d;

  /**
   * The 24 ll_more_ entries sit together at 0x7f09041e to 0x7f090435. Inside them,
   * ll_more_content1 to ll_more_content3 (0x7f090421 to 0x7f090423) and ll_more_subtitle1 to
   * ll_more_subtitle3 (0x7f09042c to 0x7f09042e) are consecutive because no other ll_more_ name
   * sorts inside either triple.
   */
  public static final int ll_more_art = 0x7f09041e;

  public static final int ll_more_cglx = 0x7f09041f;

  public static final int ll_more_cjwt = 0x7f090420;

  public static final int ll_more_content1 = 0x7f090421;

  public static final int ll_more_content2 = 0x7f090422;

  public static final int ll_more_content3 = 0x7f090423;

  public static final int ll_more_dxmf = 0x7f090424;

  public static final int ll_more_gat = 0x7f090425;

  public static final int ll_more_gjb = 0x7f090426;

  public static final int ll_more_gspydd = 0x7f090427;

  public static final int ll_more_gspyst = 0x7f090428;

  public static final int ll_more_gzzs = 0x7f090429;

  public static final int ll_more_jjga = 0x7f09042a;

  public static final int ll_more_jnsz = 0x7f09042b;

  /**
   * The subtitle triples under other prefixes start from unrelated bases: rv_more_subtitle1 is
   * 0x7f0905fd and tv_more_subtitle1 is 0x7f09084d. The ll_, rv_ and tv_ versions of the same
   * subtitle number cannot be derived from one another by a fixed offset.
   */
  public static final int ll_more_subtitle1 = 0x7f09042c;

  public static final int ll_more_subtitle2 = 0x7f09042d;

  public static final int ll_more_subtitle3 = 0x7f09042e;

  public static final int ll_more_xgk = 0x7f09042f;

  public static final int ll_more_xljy = 0x7f090430;

  public static final int ll_more_xygh = 0x7f090431;

  public static final int ll_more_yxzx = 0x7f090432;

  public static final int ll_more_zczx = 0x7f090433;

  public static final int ll_more_zwhb = 0x7f090434;

  public static final int ll_more_zxjh = 0x7f090435;

  public static final int ll_morequestion = 0x7f090436;

  public static final int ll_moreteacherinfo = 0x7f090437;

  public static final int ll_mudule_bg = 0x7f090438;

  public static final int ll_news_bg = 0x7f090439;

  public static final int ll_news_flow = 0x7f09043a;

  public static final int ll_news_search = 0x7f09043b;

  public static final int ll_normal = 0x7f09043c;

  public static final int ll_normalrank = 0x7f09043d;

  public static final int ll_normalscore = 0x7f09043e;

  public static final int ll_note_bg = 0x7f09043f;

  public static final int ll_order_mode = 0x7f090440;

  public static final int ll_order_notice = 0x7f090441;

  public static final int ll_order_pay = 0x7f090442;

  public static final int ll_order_phone = 0x7f090443;

  public static final int ll_pay_ali = 0x7f090444;

  public static final int ll_pay_weixin = 0x7f090445;

  public static final int ll_pay_wx = 0x7f090446;

  public static final int ll_pc = 0x7f090447;

  public static final int ll_phb = 0x7f090448;

  public static final int ll_pici = 0x7f090449;

  public static final int ll_pk_bg = 0x7f09044a;

  public static final int ll_pk_selected = 0x7f09044b;

  public static final int ll_pk_unselected = 0x7f09044c;

  public static final int ll_plan_area = 0x7f09044d;

  public static final int ll_plan_batch = 0x7f09044e;

  public static final int ll_plan_bg = 0x7f09044f;

  public static final int ll_plan_count = 0x7f090450;

  public static final int ll_plan_parent = 0x7f090451;

  public static final int ll_plan_year = 0x7f090452;

  public static final int ll_qq = 0x7f090453;

  public static final int ll_qrcode_qq = 0x7f090454;

  public static final int ll_qrcode_sinaweibo = 0x7f090455;

  public static final int ll_qrcode_wechat = 0x7f090456;

  public static final int ll_qrcode_wechatmoments = 0x7f090457;

  public static final int ll_question_bg = 0x7f090458;

  public static final int ll_question_flow = 0x7f090459;

  public static final int ll_raise_bg = 0x7f09045a;

  public static final int ll_rangking_bg = 0x7f09045b;

  public static final int ll_ranking_junior = 0x7f09045c;

  public static final int ll_ranking_wsl = 0x7f09045d;

  public static final int ll_ranking_xyh = 0x7f09045e;

  public static final int ll_recommend_add = 0x7f09045f;

  public static final int ll_recommend_bg = 0x7f090460;

  public static final int ll_recommend_category = 0x7f090461;

  public static final int ll_recommend_load = 0x7f090462;

  public static final int ll_recommend_major = 0x7f090463;

  public static final int ll_recommend_message = 0x7f090464;

  public static final int ll_recommend_report = 0x7f090465;

  public static final int ll_reply_blank = 0x7f090466;

  public static final int ll_reply_parent = 0x7f090467;

  public static final int ll_reply_reply = 0x7f090468;

  public static final int ll_result_university = 0x7f090469;

  public static final int ll_saving_divided = 0x7f09046a;

  public static final int ll_saving_expert = 0x7f09046b;

  public static final int ll_saving_user = 0x7f09046c;

  public static final int ll_saving_vip = 0x7f09046d;

  public static final int ll_school = 0x7f09046e;

  public static final int ll_school_area = 0x7f09046f;

  public static final int ll_school_bg = 0x7f090470;

  public static final int ll_school_click = 0x7f090471;

  public static final int ll_school_feature = 0x7f090472;

  public static final int ll_school_filter = 0x7f090473;

  public static final int ll_school_level = 0x7f090474;

  public static final int ll_school_location = 0x7f090475;

  public static final int ll_school_ppw = 0x7f090476;

  public static final int ll_school_subject = 0x7f090477;

  public static final int ll_school_top = 0x7f090478;

  public static final int ll_school_type = 0x7f090479;

  public static final int ll_schoolrank = 0x7f09047a;

  public static final int ll_score_ranking = 0x7f09047b;

  public static final int ll_scrollView = 0x7f09047c;

  /**
   * ll_search (0x7f09047d) leads six ll_search entries ending with ll_search_university
   * (0x7f090482). The next four, ll_seeSchoolDetail, ll_seeSelect, ll_seedetail and
   * ll_seerecommend (0x7f090483 to 0x7f090486), show uppercase after see sorting before lowercase.
   */
  public static final int ll_search = 0x7f09047d;

  public static final int ll_search_bg = 0x7f09047e;

  public static final int ll_search_flow = 0x7f09047f;

  public static final int ll_search_major = 0x7f090480;

  public static final int ll_search_recent = 0x7f090481;

  public static final int ll_search_university = 0x7f090482;

  public static final int ll_seeSchoolDetail = 0x7f090483;

  public static final int ll_seeSelect = 0x7f090484;

  public static final int ll_seedetail = 0x7f090485;

  public static final int ll_seerecommend = 0x7f090486;

  public static final int ll_selectall = 0x7f090487;

  /**
   * ll_selectare (0x7f090488), ll_selectare2 (0x7f090489) and ll_selectare3 (0x7f09048a) step by
   * one. There is no ll_selectare1, so the unsuffixed name is the base and suffix 2 is only one
   * above it.
   */
  public static final int ll_selectare = 0x7f090488;

  public static final int ll_selectare2 = 0x7f090489;

  public static final int ll_selectare3 = 0x7f09048a;

  public static final int ll_selectschool = 0x7f09048b;

  public static final int ll_selectsubject = 0x7f09048c;

  public static final int ll_service_bg = 0x7f09048d;

  public static final int ll_set_about = 0x7f09048e;

  public static final int ll_set_contact = 0x7f09048f;

  public static final int ll_set_idea = 0x7f090490;

  public static final int ll_set_password = 0x7f090491;

  public static final int ll_set_students = 0x7f090492;

  public static final int ll_share_blank = 0x7f090493;

  public static final int ll_similar_bg = 0x7f090494;

  public static final int ll_sinaweibo = 0x7f090495;

  public static final int ll_special_bg = 0x7f090496;

  public static final int ll_splash_default = 0x7f090497;

  public static final int ll_sports_faq = 0x7f090498;

  public static final int ll_sports_information = 0x7f090499;

  public static final int ll_sports_normal = 0x7f09049a;

  public static final int ll_sports_previous = 0x7f09049b;

  public static final int ll_sports_tradition = 0x7f09049c;

  public static final int ll_sports_train = 0x7f09049d;

  public static final int ll_ssd = 0x7f09049e;

  public static final int ll_state = 0x7f09049f;

  public static final int ll_student_audit = 0x7f0904a0;

  public static final int ll_student_bg = 0x7f0904a1;

  public static final int ll_student_image = 0x7f0904a2;

  public static final int ll_students_area = 0x7f0904a3;

  public static final int ll_students_category = 0x7f0904a4;

  public static final int ll_students_level = 0x7f0904a5;

  public static final int ll_students_major = 0x7f0904a6;

  public static final int ll_students_province = 0x7f0904a7;

  public static final int ll_students_score = 0x7f0904a8;

  public static final int ll_subject = 0x7f0904a9;

  public static final int ll_tap = 0x7f0904aa;

  public static final int ll_teacher_bg = 0x7f0904ab;

  public static final int ll_teacher_charge = 0x7f0904ac;

  public static final int ll_teacher_charge_more = 0x7f0904ad;

  public static final int ll_teacher_favorite = 0x7f0904ae;

  public static final int ll_teacher_free = 0x7f0904af;

  public static final int ll_teacher_free_more = 0x7f0904b0;

  public static final int ll_test_example = 0x7f0904b1;

  public static final int ll_test_expert = 0x7f0904b2;

  public static final int ll_test_probability = 0x7f0904b3;

  public static final int ll_testluqugailu = 0x7f0904b4;

  public static final int ll_tfqx = 0x7f0904b5;

  public static final int ll_tianzhiyuan = 0x7f0904b6;

  public static final int ll_titlebar = 0x7f0904b7;

  public static final int ll_top = 0x7f0904b8;

  public static final int ll_topbg = 0x7f0904b9;

  public static final int ll_type = 0x7f0904ba;

  public static final int ll_university_alumni = 0x7f0904bb;

  public static final int ll_university_bg = 0x7f0904bc;

  public static final int ll_university_blank = 0x7f0904bd;

  public static final int ll_university_brief = 0x7f0904be;

  public static final int ll_university_comment = 0x7f0904bf;

  public static final int ll_university_department = 0x7f0904c0;

  public static final int ll_university_feature = 0x7f0904c1;

  public static final int ll_updatings_bg = 0x7f0904c2;

  public static final int ll_updatings_blank = 0x7f0904c3;

  public static final int ll_updatings_like = 0x7f0904c4;

  public static final int ll_vip = 0x7f0904c5;

  public static final int ll_vipdetail = 0x7f0904c6;

  public static final int ll_wechat = 0x7f0904c7;

  public static final int ll_wechatmoments = 0x7f0904c8;

  public static final int ll_willform_bg = 0x7f0904c9;

  public static final int ll_willform_blank = 0x7f0904ca;

  public static final int ll_willform_normal_save = 0x7f0904cb;

  public static final int ll_willform_report = 0x7f0904cc;

  public static final int ll_xkxx = 0x7f0904cd;

  public static final int ll_year = 0x7f0904ce;

  public static final int ll_zszc = 0x7f0904cf;

  /**
   * ll_zyxx (0x7f0904d0) is the last ll_ entry; load_more_load_complete_view at 0x7f0904d1 begins
   * the next group.
   */
  public static final int ll_zyxx = 0x7f0904d0;

  /**
   * The four load_more_ entries, ending in complete, end, fail and loading, take 0x7f0904d1 to
   * 0x7f0904d4 in that alphabetical order. The plain loading, loading_progress and loading_text
   * follow at 0x7f0904d5 to 0x7f0904d7, because load_ sorts below loadi.
   */
  public static final int load_more_load_complete_view = 0x7f0904d1;

  public static final int load_more_load_end_view = 0x7f0904d2;

  public static final int load_more_load_fail_view = 0x7f0904d3;

  public static final int load_more_loading_view = 0x7f0904d4;

  public static final int loading = 0x7f0904d5;

  public static final int loading_progress = 0x7f0904d6;

  public static final int loading_text = 0x7f0904d7;

  public static final int loading_view = 0x7f0904d8;

  public static final int loading_view_tv = 0x7f0904d9;

  public static final int lottie_layer_name = 0x7f0904da;

  public static final int mFrameLayout = 0x7f0904db;

  public static final int margeview = 0x7f0904dc;

  public static final int masked = 0x7f0904dd;

  public static final int match_parent = 0x7f0904de;

  /**
   * Sixteen md_ entries occupy 0x7f0904df to 0x7f0904ee. The three md_buttonDefault entries sort
   * Negative, Neutral, Positive (0x7f0904df to 0x7f0904e1), and md_content (0x7f0904e2) comes
   * before md_contentListViewFrame because it is that name's prefix.
   */
  public static final int md_buttonDefaultNegative = 0x7f0904df;

  public static final int md_buttonDefaultNeutral = 0x7f0904e0;

  public static final int md_buttonDefaultPositive = 0x7f0904e1;

  public static final int md_content = 0x7f0904e2;

  public static final int md_contentListViewFrame = 0x7f0904e3;

  public static final int md_contentRecyclerView = 0x7f0904e4;

  public static final int md_contentScrollView = 0x7f0904e5;

  public static final int md_control = 0x7f0904e6;

  public static final int md_customViewFrame = 0x7f0904e7;

  public static final int md_icon = 0x7f0904e8;

  public static final int md_label = 0x7f0904e9;

  public static final int md_minMax = 0x7f0904ea;

  public static final int md_promptCheckbox = 0x7f0904eb;

  public static final int md_root = 0x7f0904ec;

  public static final int md_title = 0x7f0904ed;

  public static final int md_titleFrame = 0x7f0904ee;

  public static final int media_actions = 0x7f0904ef;

  public static final int message = 0x7f0904f0;

  /**
   * The 15 mi_ entries fill 0x7f0904f1 to 0x7f0904ff. mi_major (0x7f0904f8) and mi_major_menu
   * (0x7f0904f9) are adjacent, while mi_history_major (0x7f0904f5) is a separate value even though
   * it ends in the same word.
   */
  public static final int mi_ahead_menu = 0x7f0904f1;

  public static final int mi_art_menu = 0x7f0904f2;

  public static final int mi_ask_tab = 0x7f0904f3;

  public static final int mi_favorite_tab = 0x7f0904f4;

  public static final int mi_history_major = 0x7f0904f5;

  public static final int mi_history_tab = 0x7f0904f6;

  public static final int mi_independent_menu = 0x7f0904f7;

  public static final int mi_major = 0x7f0904f8;

  public static final int mi_major_menu = 0x7f0904f9;

  public static final int mi_news_tab = 0x7f0904fa;

  public static final int mi_plan_tab = 0x7f0904fb;

  public static final int mi_ranking_details = 0x7f0904fc;

  public static final int mi_students_tab = 0x7f0904fd;

  public static final int mi_university_tab = 0x7f0904fe;

  public static final int mi_vocational_menu = 0x7f0904ff;

  public static final int middle = 0x7f090500;

  /**
   * min (0x7f090501), mini (0x7f090502) and mini_loading_view (0x7f090503) are consecutive because
   * each name is a prefix of the next.
   */
  public static final int min = 0x7f090501;

  public static final int mini = 0x7f090502;

  public static final int mini_loading_view = 0x7f090503;

  public static final int mlet_input = 0x7f090504;

  public static final int mlet_number = 0x7f090505;

  public static final int mobcommon_authorize_dialog_accept_tv = 0x7f090506;

  public static final int mobcommon_authorize_dialog_content_tv = 0x7f090507;

  public static final int mobcommon_authorize_dialog_reject_tv = 0x7f090508;

  public static final int mobcommon_authorize_dialog_title_tv = 0x7f090509;

  /**
   * month (0x7f09050a) heads the month_ entries ending at month_title (0x7f090510), and the 21
   * mtrl_ entries follow directly from 0x7f090511 to 0x7f090525. month_navigation_next
   * (0x7f09050e) comes before month_navigation_previous (0x7f09050f) by alphabet.
   */
  public static final int month = 0x7f09050a;

  public static final int month_grid = 0x7f09050b;

  public static final int month_navigation_bar = 0x7f09050c;

  public static final int month_navigation_fragment_toggle = 0x7f09050d;

  public static final int month_navigation_next = 0x7f09050e;

  public static final int month_navigation_previous = 0x7f09050f;

  public static final int month_title = 0x7f090510;

  /**
   * Within the mtrl_ run, mtrl_calendar_ entries take 0x7f090511 to 0x7f090518 and mtrl_picker_
   * entries take 0x7f09051d to 0x7f090525. The picker group puts text_input_range_end (0x7f090523)
   * before text_input_range_start (0x7f090524).
   */
  public static final int mtrl_calendar_day_selector_frame = 0x7f090511;

  public static final int mtrl_calendar_days_of_week = 0x7f090512;

  public static final int mtrl_calendar_frame = 0x7f090513;

  public static final int mtrl_calendar_main_pane = 0x7f090514;

  public static final int mtrl_calendar_months = 0x7f090515;

  public static final int mtrl_calendar_selection_frame = 0x7f090516;

  public static final int mtrl_calendar_text_input_frame = 0x7f090517;

  public static final int mtrl_calendar_year_selector_frame = 0x7f090518;

  public static final int mtrl_card_checked_layer_id = 0x7f090519;

  public static final int mtrl_child_content_container = 0x7f09051a;

  public static final int mtrl_internal_children_alpha_tag = 0x7f09051b;

  public static final int mtrl_motion_snapshot_view = 0x7f09051c;

  public static final int mtrl_picker_fullscreen = 0x7f09051d;

  public static final int mtrl_picker_header = 0x7f09051e;

  public static final int mtrl_picker_header_selection_text = 0x7f09051f;

  public static final int mtrl_picker_header_title_and_selection = 0x7f090520;

  public static final int mtrl_picker_header_toggle = 0x7f090521;

  public static final int mtrl_picker_text_input_date = 0x7f090522;

  public static final int mtrl_picker_text_input_range_end = 0x7f090523;

  public static final int mtrl_picker_text_input_range_start = 0x7f090524;

  public static final int mtrl_picker_title_text = 0x7f090525;

  public static final int multi = 0x7f090526;

  public static final int multiply = 0x7f090527;

  public static final int mv_home_message = 0x7f090528;

  public static final int navigation_header_container = 0x7f090529;

  public static final int never = 0x7f09052a;

  public static final int noScroll = 0x7f09052b;

  public static final int no_network_view = 0x7f09052c;

  public static final int no_network_view_tv = 0x7f09052d;

  /**
   * none (0x7f09052e) and normal (0x7f09052f) are adjacent, as are their uppercase twins NONE
   * (0x7f090021) and NORMAL (0x7f090022). The two pairs are 0x50d apart; that gap comes only from
   * how many names sort between them.
   */
  public static final int none = 0x7f09052e;

  public static final int normal = 0x7f09052f;

  public static final int notification_background = 0x7f090530;

  public static final int notification_main_column = 0x7f090531;

  public static final int notification_main_column_container = 0x7f090532;

  /**
   * nowrap (0x7f090533) is unrelated to wrap (0x7f090a6f), wrap_content (0x7f090a70) and
   * wrap_reverse (0x7f090a71), which sit together near the end. A leading no changes where a name
   * sorts, and so which value it gets.
   */
  public static final int nowrap = 0x7f090533;

  public static final int ns_news_scroll = 0x7f090534;

  /**
   * Eight nsv_ entries run from 0x7f090535 to 0x7f09053c, ordered by their middle word from ask to
   * test. Nothing interrupts them, so 0x7f090535 <= id <= 0x7f09053c matches exactly this group.
   */
  public static final int nsv_ask_main = 0x7f090535;

  public static final int nsv_content_scroll = 0x7f090536;

  public static final int nsv_expert_scroll = 0x7f090537;

  public static final int nsv_modue_scroll = 0x7f090538;

  public static final int nsv_saving_scroll = 0x7f090539;

  public static final int nsv_school_finder = 0x7f09053a;

  public static final int nsv_teacher_scroll = 0x7f09053b;

  public static final int nsv_test_scroll = 0x7f09053c;

  /**
   * off (0x7f09053d) is one below on (0x7f09053e) only because 'f' sorts below 'n'. Neither value
   * is 0 or 1, so they cannot serve as a boolean or as bit flags.
   */
  public static final int off = 0x7f09053d;

  public static final int on = 0x7f09053e;

  public static final int onAttachStateChangeListener = 0x7f09053f;

  public static final int onDateChanged = 0x7f090540;

  public static final int onTouch = 0x7f090541;

  /**
   * options1 to options3 (0x7f090542 to 0x7f090544) step by one. options_picker (0x7f090545) and
   * optionspicker (0x7f090546) follow them as two different ids that differ only by an underscore.
   */
  public static final int options1 = 0x7f090542;

  public static final int options2 = 0x7f090543;

  public static final int options3 = 0x7f090544;

  public static final int options_picker = 0x7f090545;

  public static final int optionspicker = 0x7f090546;

  public static final int outline = 0x7f090547;

  public static final int outmost_container = 0x7f090548;

  public static final int oval = 0x7f090549;

  public static final int packed = 0x7f09054a;

  public static final int parallax = 0x7f09054b;

  public static final int parent = 0x7f09054c;

  public static final int parentPanel = 0x7f09054d;

  public static final int parent_matrix = 0x7f09054e;

  public static final int password = 0x7f09054f;

  public static final int password_toggle = 0x7f090550;

  /**
   * The three pb_ entries (0x7f090551 to 0x7f090553), one prv_ entry (0x7f09055b) and four pv_
   * entries (0x7f09055d to 0x7f090560) are separate runs. prv_ sorts between pb_ and pv_ because
   * 'r' is below 'v', and other p names sit in both gaps.
   */
  public static final int pb_industry_dustribute = 0x7f090551;

  public static final int pb_jobs_girlboy = 0x7f090552;

  public static final int pb_jobs_wenlike = 0x7f090553;

  public static final int peekHeight = 0x7f090554;

  public static final int percent = 0x7f090555;

  public static final int photoView = 0x7f090556;

  public static final int pin = 0x7f090557;

  public static final int popLayoutId = 0x7f090558;

  public static final int progress_circular = 0x7f090559;

  public static final int progress_horizontal = 0x7f09055a;

  public static final int prv_major_employed = 0x7f09055b;

  public static final int pushPrograssBar = 0x7f09055c;

  public static final int pv_experience_require = 0x7f09055d;

  public static final int pv_level_require = 0x7f09055e;

  public static final int pv_major_progress = 0x7f09055f;

  public static final int pv_major_salary = 0x7f090560;

  public static final int radial = 0x7f090561;

  public static final int radio = 0x7f090562;

  /**
   * rcy (0x7f090563) is followed by twenty rcy_ entries, from rcy_art (0x7f090564) to rcy_top
   * (0x7f090577). Within them, rcy_choice (0x7f090568) and rcy_choice_major_inner (0x7f090569) are
   * adjacent.
   */
  public static final int rcy = 0x7f090563;

  public static final int rcy_art = 0x7f090564;

  public static final int rcy_cenciType = 0x7f090565;

  public static final int rcy_center = 0x7f090566;

  public static final int rcy_center_history2021 = 0x7f090567;

  public static final int rcy_choice = 0x7f090568;

  public static final int rcy_choice_major_inner = 0x7f090569;

  public static final int rcy_chongwenbao = 0x7f09056a;

  public static final int rcy_departmajor = 0x7f09056b;

  public static final int rcy_enrolltype = 0x7f09056c;

  public static final int rcy_entype = 0x7f09056d;

  public static final int rcy_first = 0x7f09056e;

  public static final int rcy_history = 0x7f09056f;

  public static final int rcy_home = 0x7f090570;

  public static final int rcy_major = 0x7f090571;

  public static final int rcy_more = 0x7f090572;

  public static final int rcy_province = 0x7f090573;

  public static final int rcy_school = 0x7f090574;

  public static final int rcy_schooltype = 0x7f090575;

  public static final int rcy_selectitem = 0x7f090576;

  public static final int rcy_top = 0x7f090577;

  public static final int rectangle = 0x7f090578;

  /**
   * recy (0x7f090579), nine recy_ entries (0x7f09057a to 0x7f090582) and recyclerView (0x7f090583)
   * form one block. recyclerView follows every recy_ name because 'c' is above '_', and recy_view
   * (0x7f090581) and recy_view2 (0x7f090582) are adjacent.
   */
  public static final int recy = 0x7f090579;

  public static final int recy_itemview = 0x7f09057a;

  public static final int recy_main = 0x7f09057b;

  public static final int recy_major = 0x7f09057c;

  public static final int recy_news = 0x7f09057d;

  public static final int recy_question = 0x7f09057e;

  public static final int recy_recommendteacher = 0x7f09057f;

  public static final int recy_teacher = 0x7f090580;

  public static final int recy_view = 0x7f090581;

  public static final int recy_view2 = 0x7f090582;

  public static final int recyclerView = 0x7f090583;

  public static final int restart = 0x7f090584;

  public static final int reverse = 0x7f090585;

  public static final int rey_school_subject = 0x7f090586;

  public static final int right = 0x7f090587;

  public static final int right_center = 0x7f090588;

  public static final int right_icon = 0x7f090589;

  public static final int right_side = 0x7f09058a;

  public static final int ring = 0x7f09058b;

  public static final int riv = 0x7f09058c;

  /**
   * rl (0x7f09058d) and rl2 (0x7f09058e) come before the twenty-four rl_ entries (0x7f090590 to
   * 0x7f0905a7) because digits sort lowest. One camel-case name falls between rl2 and rl_ask_tab,
   * at 0x7f09058f.
   */
  public static final int rl = 0x7f09058d;

  public static final int rl2 = 0x7f09058e;

  public static final int rlRichpushTitleBar = 0x7f09058f;

  public static final int rl_ask_tab = 0x7f090590;

  public static final int rl_bg = 0x7f090591;

  public static final int rl_expert_card = 0x7f090592;

  public static final int rl_footer = 0x7f090593;

  /**
   * rl_group_parents (0x7f090594) and rl_group_parents2 (0x7f090595) are adjacent. The similarly
   * named ll_group_parent1 is 0x7f0903db under another prefix, so the two families share no
   * offset.
   */
  public static final int rl_group_parents = 0x7f090594;

  public static final int rl_group_parents2 = 0x7f090595;

  public static final int rl_history_detail = 0x7f090596;

  public static final int rl_history_example = 0x7f090597;

  public static final int rl_jobs_example = 0x7f090598;

  public static final int rl_major_example = 0x7f090599;

  public static final int rl_personal_screen = 0x7f09059a;

  public static final int rl_pk_bg = 0x7f09059b;

  public static final int rl_pk_example = 0x7f09059c;

  public static final int rl_plan_example = 0x7f09059d;

  public static final int rl_qrcode_share = 0x7f09059e;

  public static final int rl_recommend_bg = 0x7f09059f;

  public static final int rl_root = 0x7f0905a0;

  public static final int rl_same_example = 0x7f0905a1;

  public static final int rl_select_bg = 0x7f0905a2;

  public static final int rl_student_delete = 0x7f0905a3;

  public static final int rl_students_title = 0x7f0905a4;

  public static final int rl_teacher_delete = 0x7f0905a5;

  public static final int rl_teacher_recommend = 0x7f0905a6;

  public static final int rl_top = 0x7f0905a7;

  /**
   * rootView (0x7f0905a8) and root_view (0x7f0905a9) are separate adjacent ids, as are scrollView
   * (0x7f09065c) and scroll_view (0x7f09065d). viewPager (0x7f090a13) and view_pager (0x7f090a30)
   * are the same kind of pair but 29 apart, because the view_ names sort between them.
   */
  public static final int rootView = 0x7f0905a8;

  public static final int root_view = 0x7f0905a9;

  public static final int round = 0x7f0905aa;

  public static final int rounded = 0x7f0905ab;

  public static final int row = 0x7f0905ac;

  public static final int row_index_key = 0x7f0905ad;

  public static final int row_reverse = 0x7f0905ae;

  public static final int rtv_msg_tip = 0x7f0905af;

  /**
   * The rv_ run holds 156 entries, from rv_ahead_faq (0x7f0905b0) to rv_zszc (0x7f09064b), since
   * 0x64b - 0x5b0 = 0x9b = 155. rvy (0x7f09064c) follows it because 'y' is above '_'.
   */
  public static final int rv_ahead_faq = 0x7f0905b0;

  public static final int rv_ahead_policy = 0x7f0905b1;

  public static final int rv_ahead_previous = 0x7f0905b2;

  public static final int rv_ahead_school = 0x7f0905b3;

  public static final int rv_area_area = 0x7f0905b4;

  public static final int rv_area_distribute = 0x7f0905b5;

  public static final int rv_art_faq = 0x7f0905b6;

  public static final int rv_art_fine = 0x7f0905b7;

  public static final int rv_art_independent = 0x7f0905b8;

  public static final int rv_art_information = 0x7f0905b9;

  public static final int rv_art_music = 0x7f0905ba;

  public static final int rv_art_normal = 0x7f0905bb;

  public static final int rv_art_previous = 0x7f0905bc;

  public static final int rv_ask_expert = 0x7f0905bd;

  public static final int rv_ask_question = 0x7f0905be;

  public static final int rv_ask_services = 0x7f0905bf;

  public static final int rv_ask_type = 0x7f0905c0;

  public static final int rv_audit_category = 0x7f0905c1;

  public static final int rv_bsd = 0x7f0905c2;

  /**
   * rv_category_first, rv_category_second and rv_category_third (0x7f0905c3 to 0x7f0905c5) happen
   * to sort in ordinal order, but that does not hold in general. tv_segment_first (0x7f090938),
   * tv_segment_score, tv_segment_second and tv_segment_third show another word sorting between
   * first and second.
   */
  public static final int rv_category_first = 0x7f0905c3;

  public static final int rv_category_second = 0x7f0905c4;

  public static final int rv_category_third = 0x7f0905c5;

  public static final int rv_comment_imgs = 0x7f0905c6;

  public static final int rv_comment_reply = 0x7f0905c7;

  public static final int rv_content_imgs = 0x7f0905c8;

  public static final int rv_content_reply = 0x7f0905c9;

  public static final int rv_cwb_list = 0x7f0905ca;

  public static final int rv_dialog_score = 0x7f0905cb;

  public static final int rv_experience_require = 0x7f0905cc;

  public static final int rv_expert_detail = 0x7f0905cd;

  public static final int rv_expert_imgs = 0x7f0905ce;

  public static final int rv_expert_last = 0x7f0905cf;

  public static final int rv_expert_list = 0x7f0905d0;

  public static final int rv_expert_news = 0x7f0905d1;

  public static final int rv_expert_question = 0x7f0905d2;

  public static final int rv_expert_search = 0x7f0905d3;

  public static final int rv_expert_service = 0x7f0905d4;

  public static final int rv_fans_list = 0x7f0905d5;

  public static final int rv_favorite_list = 0x7f0905d6;

  public static final int rv_feature_list = 0x7f0905d7;

  public static final int rv_guide_city = 0x7f0905d8;

  public static final int rv_guide_province = 0x7f0905d9;

  public static final int rv_history_detail = 0x7f0905da;

  public static final int rv_history_list = 0x7f0905db;

  public static final int rv_home_services = 0x7f0905dc;

  public static final int rv_independent_faq = 0x7f0905dd;

  public static final int rv_independent_interview = 0x7f0905de;

  public static final int rv_independent_policy = 0x7f0905df;

  public static final int rv_independent_school = 0x7f0905e0;

  public static final int rv_independent_written = 0x7f0905e1;

  public static final int rv_industry_distribute = 0x7f0905e2;

  public static final int rv_information_content = 0x7f0905e3;

  public static final int rv_invite_info = 0x7f0905e4;

  public static final int rv_invite_list = 0x7f0905e5;

  public static final int rv_level_require = 0x7f0905e6;

  /**
   * rv_list (0x7f0905e7), rv_list1 to rv_list3 (0x7f0905e8 to 0x7f0905ea) and rv_lv1 to rv_lv3
   * (0x7f0905eb to 0x7f0905ed) are consecutive. rv_listN equals rv_list + N for N up to 3 only
   * because nothing else sorts between them.
   */
  public static final int rv_list = 0x7f0905e7;

  public static final int rv_list1 = 0x7f0905e8;

  public static final int rv_list2 = 0x7f0905e9;

  public static final int rv_list3 = 0x7f0905ea;

  public static final int rv_lv1 = 0x7f0905eb;

  public static final int rv_lv2 = 0x7f0905ec;

  public static final int rv_lv3 = 0x7f0905ed;

  public static final int rv_major_category = 0x7f0905ee;

  public static final int rv_major_knowledge = 0x7f0905ef;

  public static final int rv_major_list = 0x7f0905f0;

  public static final int rv_major_name = 0x7f0905f1;

  public static final int rv_major_ranking = 0x7f0905f2;

  public static final int rv_major_salary = 0x7f0905f3;

  public static final int rv_major_similar = 0x7f0905f4;

  public static final int rv_major_universitys = 0x7f0905f5;

  public static final int rv_message_category = 0x7f0905f6;

  public static final int rv_message_list = 0x7f0905f7;

  public static final int rv_message_university = 0x7f0905f8;

  public static final int rv_module_detail = 0x7f0905f9;

  public static final int rv_module_expert = 0x7f0905fa;

  public static final int rv_module_process = 0x7f0905fb;

  public static final int rv_more_cjwt = 0x7f0905fc;

  public static final int rv_more_subtitle1 = 0x7f0905fd;

  public static final int rv_more_subtitle2 = 0x7f0905fe;

  public static final int rv_more_subtitle3 = 0x7f0905ff;

  public static final int rv_more_yxzx = 0x7f090600;

  public static final int rv_more_zczx = 0x7f090601;

  public static final int rv_multiple_list = 0x7f090602;

  public static final int rv_news_list = 0x7f090603;

  public static final int rv_news_main = 0x7f090604;

  public static final int rv_news_search = 0x7f090605;

  public static final int rv_order_introduce = 0x7f090606;

  public static final int rv_order_mode = 0x7f090607;

  public static final int rv_order_order = 0x7f090608;

  public static final int rv_order_process = 0x7f090609;

  public static final int rv_photo_last = 0x7f09060a;

  public static final int rv_pk_head = 0x7f09060b;

  public static final int rv_pk_list = 0x7f09060c;

  public static final int rv_plan_list = 0x7f09060d;

  public static final int rv_question_hot = 0x7f09060e;

  public static final int rv_question_imgs = 0x7f09060f;

  public static final int rv_question_list = 0x7f090610;

  public static final int rv_question_question = 0x7f090611;

  public static final int rv_question_reply = 0x7f090612;

  public static final int rv_question_search = 0x7f090613;

  public static final int rv_ranking_other = 0x7f090614;

  public static final int rv_ranking_xyh = 0x7f090615;

  public static final int rv_recommend_category = 0x7f090616;

  public static final int rv_recommend_list = 0x7f090617;

  public static final int rv_recommend_major = 0x7f090618;

  public static final int rv_recommend_menu = 0x7f090619;

  public static final int rv_recommend_receive = 0x7f09061a;

  public static final int rv_recommend_result = 0x7f09061b;

  public static final int rv_recommend_search = 0x7f09061c;

  public static final int rv_recommend_selected = 0x7f09061d;

  public static final int rv_reply_img = 0x7f09061e;

  public static final int rv_same_list = 0x7f09061f;

  public static final int rv_saving_detail = 0x7f090620;

  public static final int rv_saving_main = 0x7f090621;

  public static final int rv_school_complete = 0x7f090622;

  public static final int rv_school_feature = 0x7f090623;

  public static final int rv_school_list = 0x7f090624;

  public static final int rv_search_history = 0x7f090625;

  public static final int rv_search_major = 0x7f090626;

  public static final int rv_search_search = 0x7f090627;

  public static final int rv_search_university = 0x7f090628;

  public static final int rv_server_audit = 0x7f090629;

  public static final int rv_set_students = 0x7f09062a;

  public static final int rv_share_detail = 0x7f09062b;

  public static final int rv_sports_faq = 0x7f09062c;

  public static final int rv_sports_information = 0x7f09062d;

  public static final int rv_sports_normal = 0x7f09062e;

  public static final int rv_sports_previous = 0x7f09062f;

  public static final int rv_sports_train = 0x7f090630;

  public static final int rv_spotrs_tradition = 0x7f090631;

  public static final int rv_srudent_universitys = 0x7f090632;

  public static final int rv_ssd = 0x7f090633;

  public static final int rv_student_category = 0x7f090634;

  public static final int rv_student_list = 0x7f090635;

  public static final int rv_students_category = 0x7f090636;

  public static final int rv_students_level = 0x7f090637;

  public static final int rv_teacher_charge = 0x7f090638;

  public static final int rv_teacher_free = 0x7f090639;

  public static final int rv_teacher_list = 0x7f09063a;

  public static final int rv_test_expert = 0x7f09063b;

  public static final int rv_topbar = 0x7f09063c;

  public static final int rv_university_alumni = 0x7f09063d;

  public static final int rv_university_comment = 0x7f09063e;

  public static final int rv_university_department = 0x7f09063f;

  public static final int rv_university_feature = 0x7f090640;

  public static final int rv_university_similar = 0x7f090641;

  public static final int rv_updatings_img = 0x7f090642;

  public static final int rv_updatings_list = 0x7f090643;

  public static final int rv_updatings_new = 0x7f090644;

  public static final int rv_willform_category = 0x7f090645;

  public static final int rv_willform_edit = 0x7f090646;

  public static final int rv_willform_expert = 0x7f090647;

  public static final int rv_willform_mine = 0x7f090648;

  public static final int rv_willform_push = 0x7f090649;

  public static final int rv_willform_university = 0x7f09064a;

  public static final int rv_zszc = 0x7f09064b;

  public static final int rvy = 0x7f09064c;

  /**
   * Eight s-prefixed camel-case names run from sCenterEditTextId (0x7f09064d) to sRightViewId
   * (0x7f090654). They sort before save_non_transition_alpha because their second letter is
   * uppercase, and they follow the same Center, Left, Right grouping as the c-prefixed names but
   * with different members and values.
   */
  public static final int sCenterEditTextId = 0x7f09064d;

  public static final int sCenterViewId = 0x7f09064e;

  public static final int sLeftImgId = 0x7f09064f;

  public static final int sLeftViewId = 0x7f090650;

  public static final int sRightCheckBoxId = 0x7f090651;

  public static final int sRightImgId = 0x7f090652;

  public static final int sRightSwitchId = 0x7f090653;

  public static final int sRightViewId = 0x7f090654;

  public static final int save_non_transition_alpha = 0x7f090655;

  public static final int save_overlay_view = 0x7f090656;

  public static final int scale = 0x7f090657;

  public static final int screen = 0x7f090658;

  public static final int scroll = 0x7f090659;

  public static final int scrollIndicatorDown = 0x7f09065a;

  public static final int scrollIndicatorUp = 0x7f09065b;

  public static final int scrollView = 0x7f09065c;

  public static final int scroll_view = 0x7f09065d;

  public static final int scrollable = 0x7f09065e;

  /**
   * searchTextView (0x7f09065f) sorts before the twelve search_ entries (0x7f090660 to 0x7f09066b)
   * because 'T' is below '_'. Inside that run, search_button (0x7f090662) comes before
   * search_close_btn because 'b' is below 'c'.
   */
  public static final int searchTextView = 0x7f09065f;

  public static final int search_badge = 0x7f090660;

  public static final int search_bar = 0x7f090661;

  public static final int search_button = 0x7f090662;

  public static final int search_close_btn = 0x7f090663;

  public static final int search_edit_frame = 0x7f090664;

  public static final int search_go_btn = 0x7f090665;

  public static final int search_layout = 0x7f090666;

  public static final int search_mag_icon = 0x7f090667;

  public static final int search_plate = 0x7f090668;

  public static final int search_src_text = 0x7f090669;

  public static final int search_top_bar = 0x7f09066a;

  public static final int search_voice_btn = 0x7f09066b;

  public static final int second = 0x7f09066c;

  public static final int select_dialog_listview = 0x7f09066d;

  public static final int selected = 0x7f09066e;

  public static final int sgb = 0x7f09066f;

  public static final int sharesdk_agreement_dialog_accept_tv = 0x7f090670;

  public static final int sharesdk_agreement_dialog_reject_tv = 0x7f090671;

  public static final int shortcut = 0x7f090672;

  public static final int showCustom = 0x7f090673;

  public static final int showHome = 0x7f090674;

  public static final int showTitle = 0x7f090675;

  public static final int simpleRipple = 0x7f090676;

  public static final int single = 0x7f090677;

  public static final int skipCollapsed = 0x7f090678;

  public static final int slide = 0x7f090679;

  public static final int slidingTabLayout = 0x7f09067a;

  public static final int smallLabel = 0x7f09067b;

  public static final int smartRefreshLayout = 0x7f09067c;

  public static final int snackbar_action = 0x7f09067d;

  public static final int snackbar_text = 0x7f09067e;

  public static final int snap = 0x7f09067f;

  public static final int snapMargins = 0x7f090680;

  public static final int software = 0x7f090681;

  /**
   * space_around (0x7f090682) and space_between (0x7f090683) are adjacent and followed by spacer
   * (0x7f090684). The 'r' after space sorts above the underscore, so the joined name comes after
   * both underscore forms.
   */
  public static final int space_around = 0x7f090682;

  public static final int space_between = 0x7f090683;

  public static final int spacer = 0x7f090684;

  public static final int special_effects_controller_view_tag = 0x7f090685;

  public static final int spinner_item = 0x7f090686;

  public static final int split_action_bar = 0x7f090687;

  public static final int spread = 0x7f090688;

  public static final int spread_inside = 0x7f090689;

  public static final int src_atop = 0x7f09068a;

  public static final int src_in = 0x7f09068b;

  public static final int src_over = 0x7f09068c;

  /**
   * srefresh (0x7f09068d) sorts directly before the ten srl_ entries (0x7f09068e to 0x7f090697),
   * since 'e' is below 'l'. The five srl_classics_ entries in the middle take 0x7f09068f to
   * 0x7f090693.
   */
  public static final int srefresh = 0x7f09068d;

  public static final int srl_ask_question = 0x7f09068e;

  public static final int srl_classics_arrow = 0x7f09068f;

  public static final int srl_classics_center = 0x7f090690;

  public static final int srl_classics_progress = 0x7f090691;

  public static final int srl_classics_title = 0x7f090692;

  public static final int srl_classics_update = 0x7f090693;

  public static final int srl_plan_recyler = 0x7f090694;

  public static final int srl_refresh = 0x7f090695;

  public static final int srl_tag = 0x7f090696;

  public static final int srl_university_similar = 0x7f090697;

  public static final int ssdk_sina_web_title_id = 0x7f090698;

  public static final int ssdk_sms_id_clCountry = 0x7f090699;

  public static final int ssdk_sms_id_et_put_identify = 0x7f09069a;

  public static final int ssdk_sms_id_ivSearch = 0x7f09069b;

  public static final int ssdk_sms_id_iv_clear = 0x7f09069c;

  public static final int ssdk_sms_id_llSearch = 0x7f09069d;

  public static final int ssdk_sms_id_llTitle = 0x7f09069e;

  public static final int ssdk_sms_id_ll_back = 0x7f09069f;

  public static final int ssdk_sms_id_tv_title = 0x7f0906a0;

  /**
   * The five st-prefixed camel-case entries, stButton to stProgress, take 0x7f0906a1 to
   * 0x7f0906a5. They sort before standard (0x7f0906a6) and start (0x7f0906a7) because their third
   * letter is uppercase.
   */
  public static final int stButton = 0x7f0906a1;

  public static final int stContainer = 0x7f0906a2;

  public static final int stImage = 0x7f0906a3;

  public static final int stMessage = 0x7f0906a4;

  public static final int stProgress = 0x7f0906a5;

  public static final int standard = 0x7f0906a6;

  public static final int start = 0x7f0906a7;

  public static final int status_bar_latest_event_content = 0x7f0906a8;

  public static final int stretch = 0x7f0906a9;

  public static final int subTitle = 0x7f0906aa;

  public static final int submenuarrow = 0x7f0906ab;

  public static final int submit_area = 0x7f0906ac;

  public static final int suggestion_icon = 0x7f0906ad;

  public static final int suggestion_list = 0x7f0906ae;

  public static final int suggestion_text = 0x7f0906af;

  public static final int sv_details_hover = 0x7f0906b0;

  public static final int sv_major_details = 0x7f0906b1;

  public static final int sweep = 0x7f0906b2;

  public static final int swipeRefreshLayout = 0x7f0906b3;

  public static final int switchBtn = 0x7f0906b4;

  public static final int switcher = 0x7f0906b5;

  public static final int tabMode = 0x7f0906b6;

  /**
   * Thirteen tag_ entries are contiguous from 0x7f0906b7 to 0x7f0906c3. The four
   * tag_accessibility_ ones come first (0x7f0906b7 to 0x7f0906ba), tag_on_ entries start at
   * 0x7f0906bb, and tag_window_insets_animation_callback closes the run.
   */
  public static final int tag_accessibility_actions = 0x7f0906b7;

  public static final int tag_accessibility_clickable_spans = 0x7f0906b8;

  public static final int tag_accessibility_heading = 0x7f0906b9;

  public static final int tag_accessibility_pane_title = 0x7f0906ba;

  public static final int tag_on_apply_window_listener = 0x7f0906bb;

  public static final int tag_on_receive_content_listener = 0x7f0906bc;

  public static final int tag_on_receive_content_mime_types = 0x7f0906bd;

  public static final int tag_screen_reader_focusable = 0x7f0906be;

  public static final int tag_state_description = 0x7f0906bf;

  public static final int tag_transition_group = 0x7f0906c0;

  public static final int tag_unhandled_key_event_manager = 0x7f0906c1;

  public static final int tag_unhandled_key_listeners = 0x7f0906c2;

  public static final int tag_window_insets_animation_callback = 0x7f0906c3;

  public static final int tb_main = 0x7f0906c4;

  public static final int ten = 0x7f0906c5;

  /**
   * The four test_ entries (0x7f0906c6 to 0x7f0906c9) sort checkbox before radiobutton and, within
   * each, android before app, so in value order they run android, app, android, app.
   */
  public static final int test_checkbox_android_button_tint = 0x7f0906c6;

  public static final int test_checkbox_app_button_tint = 0x7f0906c7;

  public static final int test_radiobutton_android_button_tint = 0x7f0906c8;

  public static final int test_radiobutton_app_button_tint = 0x7f0906c9;

  /**
   * text (0x7f0906ca) is followed by text2 (0x7f0906cb), with no text1 between them. textEnd
   * (0x7f0906cc) and textStart (0x7f0906cf) sort before textView (0x7f0906d0) and textWatcher, and
   * text_content (0x7f0906d2) and text_title (0x7f0906d5) come after them because the underscore
   * is above every uppercase letter.
   */
  public static final int text = 0x7f0906ca;

  public static final int text2 = 0x7f0906cb;

  public static final int textEnd = 0x7f0906cc;

  public static final int textSpacerNoButtons = 0x7f0906cd;

  public static final int textSpacerNoTitle = 0x7f0906ce;

  public static final int textStart = 0x7f0906cf;

  public static final int textView = 0x7f0906d0;

  public static final int textWatcher = 0x7f0906d1;

  public static final int text_content = 0x7f0906d2;

  public static final int text_input_end_icon = 0x7f0906d3;

  public static final int text_input_start_icon = 0x7f0906d4;

  public static final int text_title = 0x7f0906d5;

  /**
   * The six textinput_ entries take 0x7f0906d6 to 0x7f0906db. They come after every text_ and
   * camel-case text name because lowercase 'i' sorts above both the underscore and uppercase
   * letters.
   */
  public static final int textinput_counter = 0x7f0906d6;

  public static final int textinput_error = 0x7f0906d7;

  public static final int textinput_helper_text = 0x7f0906d8;

  public static final int textinput_placeholder = 0x7f0906d9;

  public static final int textinput_prefix_text = 0x7f0906da;

  public static final int textinput_suffix_text = 0x7f0906db;

  public static final int time = 0x7f0906dc;

  /**
   * time_picker (0x7f0906dd) and timepicker (0x7f0906de) are adjacent ids that differ only by an
   * underscore; the underscore form comes first because '_' is below 'p'.
   */
  public static final int time_picker = 0x7f0906dd;

  public static final int timepicker = 0x7f0906de;

  /**
   * Similar title ids are all distinct: title (0x7f0906df), title_name (0x7f0906e2), text_title
   * (0x7f0906d5), tvTitle (0x7f0906f6), tv_title (0x7f09099e) and tv_titlename (0x7f0909a5) each
   * hold a different value.
   */
  public static final int title = 0x7f0906df;

  public static final int titleDividerNoCustom = 0x7f0906e0;

  public static final int title_container = 0x7f0906e1;

  public static final int title_name = 0x7f0906e2;

  public static final int title_template = 0x7f0906e3;

  public static final int titlebar = 0x7f0906e4;

  public static final int toastText = 0x7f0906e5;

  public static final int toast_icon = 0x7f0906e6;

  public static final int toast_root = 0x7f0906e7;

  public static final int toast_text = 0x7f0906e8;

  public static final int toolbar_layout = 0x7f0906e9;

  public static final int top = 0x7f0906ea;

  public static final int topPanel = 0x7f0906eb;

  public static final int touch_outside = 0x7f0906ec;

  /**
   * Five transition_ entries are contiguous at 0x7f0906ed to 0x7f0906f1. touch_outside
   * (0x7f0906ec) comes just before them, and transparent_view (0x7f0906f2) just after, because the
   * 'i' of transition is below the 'p' of transparent.
   */
  public static final int transition_current_scene = 0x7f0906ed;

  public static final int transition_layout_save = 0x7f0906ee;

  public static final int transition_position = 0x7f0906ef;

  public static final int transition_scene_layoutid_cache = 0x7f0906f0;

  public static final int transition_transform = 0x7f0906f1;

  public static final int transparent_view = 0x7f0906f2;

  /**
   * tv (0x7f0906f3) and tv1 (0x7f0906f4) come first, then two camel-case tv names at 0x7f0906f5
   * and 0x7f0906f6, then every tv_ entry. tvrecommendationRate (0x7f0909ec) comes last because
   * lowercase 'r' is above the underscore, while the uppercase-led names sort below it.
   */
  public static final int tv = 0x7f0906f3;

  public static final int tv1 = 0x7f0906f4;

  public static final int tvRichpushTitle = 0x7f0906f5;

  public static final int tvTitle = 0x7f0906f6;

  /**
   * tv_1, tv_11, tv_2, tv_21, tv_3, tv_31, tv_4 and tv_41 take 0x7f0906f7 to 0x7f0906fe in that
   * string order, so tv_11 is one above tv_1 and tv_2 is two above it. This also begins the tv_
   * run of 757 entries, which ends at tv_zymc (0x7f0909eb), since 0x9eb - 0x6f7 = 0x2f4 = 756.
   */
  public static final int tv_1 = 0x7f0906f7;

  public static final int tv_11 = 0x7f0906f8;

  public static final int tv_2 = 0x7f0906f9;

  public static final int tv_21 = 0x7f0906fa;

  public static final int tv_3 = 0x7f0906fb;

  public static final int tv_31 = 0x7f0906fc;

  public static final int tv_4 = 0x7f0906fd;

  public static final int tv_41 = 0x7f0906fe;

  public static final int tv_account_phone = 0x7f0906ff;

  public static final int tv_account_qq = 0x7f090700;

  public static final int tv_account_wx = 0x7f090701;

  public static final int tv_add2volunteer = 0x7f090702;

  public static final int tv_add_211 = 0x7f090703;

  public static final int tv_add_985 = 0x7f090704;

  public static final int tv_add_name = 0x7f090705;

  public static final int tv_add_nature = 0x7f090706;

  public static final int tv_add_province = 0x7f090707;

  public static final int tv_add_sly = 0x7f090708;

  public static final int tv_add_type = 0x7f090709;

  public static final int tv_addlgroup = 0x7f09070a;

  public static final int tv_addmajor = 0x7f09070b;

  public static final int tv_addschool = 0x7f09070c;

  public static final int tv_addtovolunteer = 0x7f09070d;

  public static final int tv_addview = 0x7f09070e;

  public static final int tv_addvolunteerform = 0x7f09070f;

  public static final int tv_admini = 0x7f090710;

  public static final int tv_admissionMinRanking = 0x7f090711;

  public static final int tv_admissionMinScore = 0x7f090712;

  public static final int tv_agreement_law = 0x7f090713;

  public static final int tv_alumn_name = 0x7f090714;

  public static final int tv_alumn_position = 0x7f090715;

  public static final int tv_area_distribute = 0x7f090716;

  public static final int tv_area_province = 0x7f090717;

  public static final int tv_ask_introduce = 0x7f090718;

  public static final int tv_ask_name = 0x7f090719;

  public static final int tv_ask_num = 0x7f09071a;

  public static final int tv_ask_time = 0x7f09071b;

  public static final int tv_audit_date = 0x7f09071c;

  public static final int tv_audit_enrolltype = 0x7f09071d;

  public static final int tv_audit_message = 0x7f09071e;

  public static final int tv_audit_score = 0x7f09071f;

  public static final int tv_audit_student = 0x7f090720;

  public static final int tv_audit_students = 0x7f090721;

  public static final int tv_audit_teacher = 0x7f090722;

  public static final int tv_audit_year = 0x7f090723;

  public static final int tv_autogenerate = 0x7f090724;

  public static final int tv_averagemoney = 0x7f090725;

  public static final int tv_base_count = 0x7f090726;

  public static final int tv_base_enrolltype = 0x7f090727;

  public static final int tv_base_name = 0x7f090728;

  public static final int tv_base_score = 0x7f090729;

  public static final int tv_bili = 0x7f09072a;

  public static final int tv_bind_visible = 0x7f09072b;

  public static final int tv_bl = 0x7f09072c;

  public static final int tv_bottomtips = 0x7f09072d;

  public static final int tv_brief_address = 0x7f09072e;

  public static final int tv_brief_brief = 0x7f09072f;

  public static final int tv_brief_homepage = 0x7f090730;

  public static final int tv_brief_phone = 0x7f090731;

  public static final int tv_cancle = 0x7f090732;

  public static final int tv_category = 0x7f090733;

  public static final int tv_category_category = 0x7f090734;

  public static final int tv_category_new = 0x7f090735;

  public static final int tv_change = 0x7f090736;

  public static final int tv_changlocation = 0x7f090737;

  public static final int tv_child_name = 0x7f090738;

  public static final int tv_choice_major = 0x7f090739;

  public static final int tv_choice_school = 0x7f09073a;

  public static final int tv_chongwenbao_area = 0x7f09073b;

  public static final int tv_chongwenbao_average = 0x7f09073c;

  public static final int tv_chongwenbao_count = 0x7f09073d;

  public static final int tv_chongwenbao_group = 0x7f09073e;

  public static final int tv_chongwenbao_level = 0x7f09073f;

  public static final int tv_chongwenbao_line = 0x7f090740;

  public static final int tv_chongwenbao_probability = 0x7f090741;

  public static final int tv_chongwenbao_ranking = 0x7f090742;

  public static final int tv_chongwenbao_search = 0x7f090743;

  public static final int tv_chongwenbao_title = 0x7f090744;

  public static final int tv_chongwenbao_type = 0x7f090745;

  public static final int tv_chongwenbao_year = 0x7f090746;

  public static final int tv_chongwenbaolist_add = 0x7f090747;

  public static final int tv_chongwenbaolist_name = 0x7f090748;

  public static final int tv_city = 0x7f090749;

  public static final int tv_close = 0x7f09074a;

  public static final int tv_clssrank = 0x7f09074b;

  public static final int tv_code = 0x7f09074c;

  public static final int tv_comment_content = 0x7f09074d;

  public static final int tv_comment_delete = 0x7f09074e;

  public static final int tv_comment_like = 0x7f09074f;

  public static final int tv_comment_name = 0x7f090750;

  public static final int tv_comment_reply = 0x7f090751;

  public static final int tv_comment_time = 0x7f090752;

  public static final int tv_commitvip = 0x7f090753;

  public static final int tv_content_content = 0x7f090754;

  public static final int tv_content_delete = 0x7f090755;

  public static final int tv_content_like = 0x7f090756;

  public static final int tv_content_name = 0x7f090757;

  public static final int tv_content_time = 0x7f090758;

  public static final int tv_country = 0x7f090759;

  public static final int tv_createTime = 0x7f09075a;

  public static final int tv_current_index = 0x7f09075b;

  /**
   * tv_danwei and its suffixes 1, 11, 2, 4 and 6 take 0x7f09075c to 0x7f090761. As with tv_title
   * and tv_top below, a two-digit suffix sorts between single digits, and missing digits leave no
   * gaps in the values.
   */
  public static final int tv_danwei = 0x7f09075c;

  public static final int tv_danwei1 = 0x7f09075d;

  public static final int tv_danwei11 = 0x7f09075e;

  public static final int tv_danwei2 = 0x7f09075f;

  public static final int tv_danwei4 = 0x7f090760;

  public static final int tv_danwei6 = 0x7f090761;

  public static final int tv_delete = 0x7f090762;

  public static final int tv_delete_cancel = 0x7f090763;

  public static final int tv_delete_confirm = 0x7f090764;

  public static final int tv_department_name = 0x7f090765;

  public static final int tv_desc = 0x7f090766;

  public static final int tv_details_title = 0x7f090767;

  public static final int tv_doubletop_name = 0x7f090768;

  public static final int tv_down = 0x7f090769;

  public static final int tv_duce_quesion = 0x7f09076a;

  public static final int tv_dustribute_industry = 0x7f09076b;

  public static final int tv_dustribute_values = 0x7f09076c;

  public static final int tv_edit = 0x7f09076d;

  public static final int tv_editScore = 0x7f09076e;

  public static final int tv_edit_name = 0x7f09076f;

  public static final int tv_edit_state = 0x7f090770;

  public static final int tv_editor_text = 0x7f090771;

  public static final int tv_educationGoal = 0x7f090772;

  public static final int tv_enroll = 0x7f090773;

  /**
   * tv_enrollCount (0x7f090774) and tv_enroll_count (0x7f090784) are different ids, as are
   * tv_enrollType (0x7f09077f) and tv_enroll_type (0x7f090787). The camel-case forms sort before
   * the underscore forms because uppercase letters are below '_'.
   */
  public static final int tv_enrollCount = 0x7f090774;

  public static final int tv_enrollLine = 0x7f090775;

  public static final int tv_enrollNotice = 0x7f090776;

  public static final int tv_enrollPlanCount = 0x7f090777;

  public static final int tv_enrollRanking_average = 0x7f090778;

  public static final int tv_enrollRanking_count = 0x7f090779;

  public static final int tv_enrollRanking_line = 0x7f09077a;

  public static final int tv_enrollRanking_min = 0x7f09077b;

  public static final int tv_enrollRanking_year = 0x7f09077c;

  public static final int tv_enrollRealCount = 0x7f09077d;

  public static final int tv_enrollScore = 0x7f09077e;

  public static final int tv_enrollType = 0x7f09077f;

  public static final int tv_enrollType_gk = 0x7f090780;

  public static final int tv_enroll_average = 0x7f090781;

  public static final int tv_enroll_avgormin = 0x7f090782;

  public static final int tv_enroll_code = 0x7f090783;

  public static final int tv_enroll_count = 0x7f090784;

  public static final int tv_enroll_major = 0x7f090785;

  public static final int tv_enroll_ranking = 0x7f090786;

  public static final int tv_enroll_type = 0x7f090787;

  public static final int tv_enroll_university = 0x7f090788;

  public static final int tv_enroll_year = 0x7f090789;

  public static final int tv_enrolllist_averagescore = 0x7f09078a;

  public static final int tv_enrolllist_count = 0x7f09078b;

  public static final int tv_enrolllist_name = 0x7f09078c;

  public static final int tv_enrolllist_ranking = 0x7f09078d;

  public static final int tv_ensure_msg = 0x7f09078e;

  public static final int tv_ensure_ranking = 0x7f09078f;

  public static final int tv_ensure_score = 0x7f090790;

  public static final int tv_exchane_msg1 = 0x7f090791;

  public static final int tv_exchane_msg2 = 0x7f090792;

  public static final int tv_experience_require = 0x7f090793;

  public static final int tv_expert_brief = 0x7f090794;

  public static final int tv_expert_case = 0x7f090795;

  public static final int tv_expert_city = 0x7f090796;

  public static final int tv_expert_content = 0x7f090797;

  public static final int tv_expert_custom = 0x7f090798;

  public static final int tv_expert_date = 0x7f090799;

  public static final int tv_expert_fans = 0x7f09079a;

  public static final int tv_expert_inviter = 0x7f09079b;

  public static final int tv_expert_like = 0x7f09079c;

  public static final int tv_expert_motto = 0x7f09079d;

  public static final int tv_expert_name = 0x7f09079e;

  public static final int tv_expert_notice = 0x7f09079f;

  public static final int tv_expert_num = 0x7f0907a0;

  public static final int tv_expert_number = 0x7f0907a1;

  public static final int tv_expert_nums = 0x7f0907a2;

  public static final int tv_expert_price = 0x7f0907a3;

  public static final int tv_expert_province = 0x7f0907a4;

  public static final int tv_expert_question = 0x7f0907a5;

  public static final int tv_expert_remind = 0x7f0907a6;

  public static final int tv_expert_reply = 0x7f0907a7;

  public static final int tv_expert_submit = 0x7f0907a8;

  public static final int tv_expert_time = 0x7f0907a9;

  public static final int tv_expert_title = 0x7f0907aa;

  public static final int tv_expert_year = 0x7f0907ab;

  public static final int tv_expert_years = 0x7f0907ac;

  public static final int tv_fans_name = 0x7f0907ad;

  public static final int tv_fans_time = 0x7f0907ae;

  public static final int tv_favorite_211 = 0x7f0907af;

  public static final int tv_favorite_985 = 0x7f0907b0;

  public static final int tv_favorite_name = 0x7f0907b1;

  public static final int tv_favorite_nature = 0x7f0907b2;

  public static final int tv_favorite_num = 0x7f0907b3;

  public static final int tv_favorite_sly = 0x7f0907b4;

  public static final int tv_favorite_type = 0x7f0907b5;

  public static final int tv_favorite_year = 0x7f0907b6;

  public static final int tv_feature_name = 0x7f0907b7;

  public static final int tv_feature_remark = 0x7f0907b8;

  public static final int tv_finish = 0x7f0907b9;

  public static final int tv_footer = 0x7f0907ba;

  public static final int tv_gaokaoseecwb = 0x7f0907bb;

  public static final int tv_gl = 0x7f0907bc;

  public static final int tv_go2pay = 0x7f0907bd;

  public static final int tv_go2willform = 0x7f0907be;

  public static final int tv_group = 0x7f0907bf;

  public static final int tv_group_expand = 0x7f0907c0;

  /**
   * Each numbered tv_group_ name sits one above its base: tv_group_index (0x7f0907c1) and
   * tv_group_index1, tv_group_probability (0x7f0907c4) and tv_group_probability2,
   * tv_group_universitycode (0x7f0907c7) and tv_group_universitycode2, tv_group_universityname
   * (0x7f0907c9) and tv_group_universityname1. The suffix digit is 1 in some names and 2 in
   * others, so it does not give the offset.
   */
  public static final int tv_group_index = 0x7f0907c1;

  public static final int tv_group_index1 = 0x7f0907c2;

  public static final int tv_group_name = 0x7f0907c3;

  public static final int tv_group_probability = 0x7f0907c4;

  public static final int tv_group_probability2 = 0x7f0907c5;

  public static final int tv_group_title = 0x7f0907c6;

  public static final int tv_group_universitycode = 0x7f0907c7;

  public static final int tv_group_universitycode2 = 0x7f0907c8;

  public static final int tv_group_universityname = 0x7f0907c9;

  public static final int tv_group_universityname1 = 0x7f0907ca;

  public static final int tv_groupid = 0x7f0907cb;

  public static final int tv_groupname = 0x7f0907cc;

  public static final int tv_gsfs = 0x7f0907cd;

  public static final int tv_gspm = 0x7f0907ce;

  public static final int tv_guestrank = 0x7f0907cf;

  public static final int tv_guestscore = 0x7f0907d0;

  public static final int tv_guide_ad = 0x7f0907d1;

  public static final int tv_guide_name = 0x7f0907d2;

  public static final int tv_guidee_province = 0x7f0907d3;

  public static final int tv_history_area = 0x7f0907d4;

  public static final int tv_history_batch = 0x7f0907d5;

  public static final int tv_history_code = 0x7f0907d6;

  public static final int tv_history_enrollType = 0x7f0907d7;

  public static final int tv_history_msg = 0x7f0907d8;

  public static final int tv_history_name = 0x7f0907d9;

  public static final int tv_history_province = 0x7f0907da;

  public static final int tv_history_rank = 0x7f0907db;

  public static final int tv_history_ranking = 0x7f0907dc;

  public static final int tv_history_score = 0x7f0907dd;

  public static final int tv_history_title = 0x7f0907de;

  public static final int tv_history_type = 0x7f0907df;

  public static final int tv_home_category = 0x7f0907e0;

  public static final int tv_importnumber = 0x7f0907e1;

  public static final int tv_independent_information = 0x7f0907e2;

  public static final int tv_independent_name = 0x7f0907e3;

  public static final int tv_index = 0x7f0907e4;

  public static final int tv_information_city = 0x7f0907e5;

  public static final int tv_information_district = 0x7f0907e6;

  public static final int tv_information_school = 0x7f0907e7;

  public static final int tv_information_str = 0x7f0907e8;

  public static final int tv_information_title = 0x7f0907e9;

  public static final int tv_introduction_title = 0x7f0907ea;

  public static final int tv_invite_date = 0x7f0907eb;

  public static final int tv_invite_name = 0x7f0907ec;

  public static final int tv_invite_num = 0x7f0907ed;

  public static final int tv_invite_spend = 0x7f0907ee;

  public static final int tv_invite_time = 0x7f0907ef;

  public static final int tv_invite_title = 0x7f0907f0;

  public static final int tv_ischoose = 0x7f0907f1;

  public static final int tv_item = 0x7f0907f2;

  public static final int tv_item2 = 0x7f0907f3;

  public static final int tv_item3 = 0x7f0907f4;

  public static final int tv_item_selected_name = 0x7f0907f5;

  public static final int tv_itemnumber = 0x7f0907f6;

  public static final int tv_jhrs = 0x7f0907f7;

  public static final int tv_jhvip = 0x7f0907f8;

  public static final int tv_jiaowentuo = 0x7f0907f9;

  public static final int tv_jifenfshuoming = 0x7f0907fa;

  public static final int tv_jihuarenshu = 0x7f0907fb;

  public static final int tv_jiuyelv = 0x7f0907fc;

  public static final int tv_jobs_boy = 0x7f0907fd;

  public static final int tv_jobs_girl = 0x7f0907fe;

  public static final int tv_jobs_like = 0x7f0907ff;

  public static final int tv_jobs_summary = 0x7f090800;

  public static final int tv_jobs_wenke = 0x7f090801;

  public static final int tv_jump = 0x7f090802;

  public static final int tv_jyl = 0x7f090803;

  public static final int tv_kebaodi = 0x7f090804;

  public static final int tv_kechongci = 0x7f090805;

  public static final int tv_level = 0x7f090806;

  public static final int tv_level_require = 0x7f090807;

  public static final int tv_line_year = 0x7f090808;

  public static final int tv_location = 0x7f090809;

  public static final int tv_login_forget = 0x7f09080a;

  public static final int tv_login_register = 0x7f09080b;

  public static final int tv_luqurenshu = 0x7f09080c;

  public static final int tv_major = 0x7f09080d;

  public static final int tv_major_batch = 0x7f09080e;

  public static final int tv_major_brief = 0x7f09080f;

  public static final int tv_major_category = 0x7f090810;

  public static final int tv_major_city = 0x7f090811;

  public static final int tv_major_class = 0x7f090812;

  public static final int tv_major_code = 0x7f090813;

  public static final int tv_major_count = 0x7f090814;

  public static final int tv_major_employed = 0x7f090815;

  public static final int tv_major_graduateNum = 0x7f090816;

  public static final int tv_major_hot = 0x7f090817;

  public static final int tv_major_industry = 0x7f090818;

  public static final int tv_major_jobs = 0x7f090819;

  public static final int tv_major_knowledge = 0x7f09081a;

  public static final int tv_major_name = 0x7f09081b;

  public static final int tv_major_notice = 0x7f09081c;

  public static final int tv_major_ranking = 0x7f09081d;

  public static final int tv_major_salary = 0x7f09081e;

  public static final int tv_major_suitJob = 0x7f09081f;

  public static final int tv_major_tag = 0x7f090820;

  public static final int tv_major_title = 0x7f090821;

  public static final int tv_major_type = 0x7f090822;

  public static final int tv_major_university = 0x7f090823;

  public static final int tv_major_value = 0x7f090824;

  public static final int tv_major_year = 0x7f090825;

  public static final int tv_majorcode_name = 0x7f090826;

  public static final int tv_majorcode_number = 0x7f090827;

  public static final int tv_maxRanking = 0x7f090828;

  public static final int tv_maxScore = 0x7f090829;

  public static final int tv_me_motto = 0x7f09082a;

  public static final int tv_me_name = 0x7f09082b;

  public static final int tv_me_note = 0x7f09082c;

  public static final int tv_me_province = 0x7f09082d;

  public static final int tv_membership_agreement = 0x7f09082e;

  public static final int tv_menu_category = 0x7f09082f;

  public static final int tv_message = 0x7f090830;

  public static final int tv_message_date = 0x7f090831;

  public static final int tv_message_enrolltype = 0x7f090832;

  public static final int tv_message_length = 0x7f090833;

  public static final int tv_message_name = 0x7f090834;

  public static final int tv_message_number = 0x7f090835;

  public static final int tv_message_price = 0x7f090836;

  public static final int tv_message_score = 0x7f090837;

  public static final int tv_message_students = 0x7f090838;

  public static final int tv_message_teacher = 0x7f090839;

  public static final int tv_message_time = 0x7f09083a;

  public static final int tv_message_title = 0x7f09083b;

  public static final int tv_message_workyear = 0x7f09083c;

  public static final int tv_message_year = 0x7f09083d;

  public static final int tv_middletext = 0x7f09083e;

  /**
   * tv_minRanking (0x7f09083f) and tv_minScore (0x7f090840) come before tv_minrank (0x7f090841),
   * tv_minrank_tips, tv_minscore (0x7f090843) and tv_minscore_tips. tv_minScore and tv_minscore
   * differ only in the case of one letter, yet their values are three apart.
   */
  public static final int tv_minRanking = 0x7f09083f;

  public static final int tv_minScore = 0x7f090840;

  public static final int tv_minrank = 0x7f090841;

  public static final int tv_minrank_tips = 0x7f090842;

  public static final int tv_minscore = 0x7f090843;

  public static final int tv_minscore_tips = 0x7f090844;

  public static final int tv_module_detail = 0x7f090845;

  public static final int tv_module_full = 0x7f090846;

  public static final int tv_module_introduce = 0x7f090847;

  public static final int tv_module_name = 0x7f090848;

  public static final int tv_module_order = 0x7f090849;

  public static final int tv_module_position = 0x7f09084a;

  public static final int tv_module_price = 0x7f09084b;

  public static final int tv_module_process = 0x7f09084c;

  public static final int tv_more_subtitle1 = 0x7f09084d;

  public static final int tv_more_subtitle2 = 0x7f09084e;

  public static final int tv_more_subtitle3 = 0x7f09084f;

  public static final int tv_more_title = 0x7f090850;

  public static final int tv_morenews = 0x7f090851;

  public static final int tv_morequestion = 0x7f090852;

  public static final int tv_moreteacherinfo = 0x7f090853;

  public static final int tv_myvolunteerform = 0x7f090854;

  public static final int tv_name = 0x7f090855;

  public static final int tv_nature = 0x7f090856;

  public static final int tv_new_msg = 0x7f090857;

  public static final int tv_new_title = 0x7f090858;

  public static final int tv_news_back = 0x7f090859;

  public static final int tv_news_date = 0x7f09085a;

  public static final int tv_news_descripe = 0x7f09085b;

  public static final int tv_news_load = 0x7f09085c;

  public static final int tv_news_title = 0x7f09085d;

  public static final int tv_next = 0x7f09085e;

  public static final int tv_nomore = 0x7f09085f;

  public static final int tv_note_title = 0x7f090860;

  public static final int tv_num = 0x7f090861;

  public static final int tv_number = 0x7f090862;

  public static final int tv_order_allScore = 0x7f090863;

  public static final int tv_order_bid = 0x7f090864;

  public static final int tv_order_count = 0x7f090865;

  public static final int tv_order_expert = 0x7f090866;

  public static final int tv_order_get = 0x7f090867;

  public static final int tv_order_id = 0x7f090868;

  public static final int tv_order_mode = 0x7f090869;

  public static final int tv_order_money = 0x7f09086a;

  public static final int tv_order_name = 0x7f09086b;

  public static final int tv_order_notice = 0x7f09086c;

  public static final int tv_order_phone = 0x7f09086d;

  public static final int tv_order_price = 0x7f09086e;

  public static final int tv_order_remind = 0x7f09086f;

  public static final int tv_order_remindhead = 0x7f090870;

  public static final int tv_order_service = 0x7f090871;

  public static final int tv_order_text = 0x7f090872;

  public static final int tv_order_time = 0x7f090873;

  public static final int tv_order_title = 0x7f090874;

  public static final int tv_order_useScore = 0x7f090875;

  public static final int tv_orgin_price = 0x7f090876;

  public static final int tv_password_phone = 0x7f090877;

  public static final int tv_pay_current = 0x7f090878;

  public static final int tv_pay_fee = 0x7f090879;

  public static final int tv_pay_id = 0x7f09087a;

  public static final int tv_pay_module = 0x7f09087b;

  public static final int tv_pay_notice = 0x7f09087c;

  public static final int tv_pay_original = 0x7f09087d;

  public static final int tv_pay_price = 0x7f09087e;

  public static final int tv_pay_price2 = 0x7f09087f;

  public static final int tv_pay_score = 0x7f090880;

  public static final int tv_pay_time = 0x7f090881;

  public static final int tv_pc = 0x7f090882;

  public static final int tv_picixian = 0x7f090883;

  public static final int tv_pjxz = 0x7f090884;

  /**
   * The 48 tv_pk_ entries fill 0x7f090885 to 0x7f0908b4 in ASCII order of their camel-case
   * suffixes, from academicianNum to wenkeUniversityRanking. The run is contiguous, so 0x7f090885
   * <= id <= 0x7f0908b4 matches exactly these entries.
   */
  public static final int tv_pk_academicianNum = 0x7f090885;

  public static final int tv_pk_aclassSubjectNum = 0x7f090886;

  public static final int tv_pk_advancedMajorNum = 0x7f090887;

  public static final int tv_pk_affiliation = 0x7f090888;

  public static final int tv_pk_avgSalary = 0x7f090889;

  public static final int tv_pk_bclassSubjectNum = 0x7f09088a;

  public static final int tv_pk_boyGirlRate = 0x7f09088b;

  public static final int tv_pk_cclassSubjectNum = 0x7f09088c;

  public static final int tv_pk_code = 0x7f09088d;

  public static final int tv_pk_degree = 0x7f09088e;

  public static final int tv_pk_doctorDegreeNum = 0x7f09088f;

  public static final int tv_pk_employedRate = 0x7f090890;

  public static final int tv_pk_firstClassSubjectNum = 0x7f090891;

  public static final int tv_pk_furtherStudyRate = 0x7f090892;

  public static final int tv_pk_girlsRate = 0x7f090893;

  public static final int tv_pk_graduateNum = 0x7f090894;

  public static final int tv_pk_jobRate = 0x7f090895;

  public static final int tv_pk_length = 0x7f090896;

  public static final int tv_pk_level = 0x7f090897;

  public static final int tv_pk_likeEnrollCount = 0x7f090898;

  public static final int tv_pk_likeEnrollRanking = 0x7f090899;

  public static final int tv_pk_likeEnrollScore = 0x7f09089a;

  public static final int tv_pk_likeUniversityRanking = 0x7f09089b;

  public static final int tv_pk_masterDegreeNum = 0x7f09089c;

  public static final int tv_pk_name = 0x7f09089d;

  public static final int tv_pk_nationalKeyLabNum = 0x7f09089e;

  public static final int tv_pk_nationalKeySubjectNum = 0x7f09089f;

  public static final int tv_pk_nature = 0x7f0908a0;

  public static final int tv_pk_professionMasterDegreeNum = 0x7f0908a1;

  public static final int tv_pk_province = 0x7f0908a2;

  public static final int tv_pk_provincialKeyLabNum = 0x7f0908a3;

  public static final int tv_pk_provincialKeySubjectNum = 0x7f0908a4;

  public static final int tv_pk_ranking = 0x7f0908a5;

  public static final int tv_pk_researchFounds = 0x7f0908a6;

  public static final int tv_pk_salaryRanking = 0x7f0908a7;

  public static final int tv_pk_selected = 0x7f0908a8;

  public static final int tv_pk_studentTeacherRate = 0x7f0908a9;

  public static final int tv_pk_students = 0x7f0908aa;

  public static final int tv_pk_subject = 0x7f0908ab;

  public static final int tv_pk_subjectRanking = 0x7f0908ac;

  public static final int tv_pk_teachers = 0x7f0908ad;

  public static final int tv_pk_time = 0x7f0908ae;

  public static final int tv_pk_type = 0x7f0908af;

  public static final int tv_pk_wenLikeRage = 0x7f0908b0;

  public static final int tv_pk_wenkeEnrollCount = 0x7f0908b1;

  public static final int tv_pk_wenkeEnrollRanking = 0x7f0908b2;

  public static final int tv_pk_wenkeEnrollScore = 0x7f0908b3;

  public static final int tv_pk_wenkeUniversityRanking = 0x7f0908b4;

  public static final int tv_plan_area = 0x7f0908b5;

  public static final int tv_plan_batch = 0x7f0908b6;

  public static final int tv_plan_code = 0x7f0908b7;

  public static final int tv_plan_enrollType = 0x7f0908b8;

  public static final int tv_plan_name = 0x7f0908b9;

  public static final int tv_plan_num = 0x7f0908ba;

  public static final int tv_plan_province = 0x7f0908bb;

  public static final int tv_plan_title = 0x7f0908bc;

  public static final int tv_plan_university = 0x7f0908bd;

  public static final int tv_policy_policy = 0x7f0908be;

  public static final int tv_privince_url = 0x7f0908bf;

  public static final int tv_probability = 0x7f0908c0;

  public static final int tv_probability_number = 0x7f0908c1;

  public static final int tv_proince = 0x7f0908c2;

  public static final int tv_prompt = 0x7f0908c3;

  public static final int tv_province = 0x7f0908c4;

  public static final int tv_provincerank = 0x7f0908c5;

  public static final int tv_qrcode_name = 0x7f0908c6;

  public static final int tv_qrcode_sign = 0x7f0908c7;

  public static final int tv_question_back = 0x7f0908c8;

  public static final int tv_question_question = 0x7f0908c9;

  public static final int tv_question_reply = 0x7f0908ca;

  public static final int tv_question_search = 0x7f0908cb;

  public static final int tv_question_title = 0x7f0908cc;

  public static final int tv_question_type = 0x7f0908cd;

  public static final int tv_raise_number = 0x7f0908ce;

  public static final int tv_raise_time = 0x7f0908cf;

  public static final int tv_raise_title = 0x7f0908d0;

  /**
   * tv_rank (0x7f0908d1) and tv_rank_gk (0x7f0908d2) come before the twelve tv_ranking_ entries at
   * 0x7f0908d3 to 0x7f0908de, because rank_ sorts below ranki. tv_ranking_211 and tv_ranking_985
   * lead that run because digits sort lowest.
   */
  public static final int tv_rank = 0x7f0908d1;

  public static final int tv_rank_gk = 0x7f0908d2;

  public static final int tv_ranking_211 = 0x7f0908d3;

  public static final int tv_ranking_985 = 0x7f0908d4;

  public static final int tv_ranking_detail = 0x7f0908d5;

  public static final int tv_ranking_detailtype = 0x7f0908d6;

  public static final int tv_ranking_doubleTop = 0x7f0908d7;

  public static final int tv_ranking_further = 0x7f0908d8;

  public static final int tv_ranking_name = 0x7f0908d9;

  public static final int tv_ranking_nature = 0x7f0908da;

  public static final int tv_ranking_province = 0x7f0908db;

  public static final int tv_ranking_rank = 0x7f0908dc;

  public static final int tv_ranking_title = 0x7f0908dd;

  public static final int tv_ranking_type = 0x7f0908de;

  public static final int tv_readNumber = 0x7f0908df;

  public static final int tv_recommend_code = 0x7f0908e0;

  public static final int tv_recommend_enrolltype = 0x7f0908e1;

  public static final int tv_recommend_major = 0x7f0908e2;

  public static final int tv_recommend_my = 0x7f0908e3;

  public static final int tv_recommend_name = 0x7f0908e4;

  public static final int tv_recommend_notice = 0x7f0908e5;

  public static final int tv_recommend_probability = 0x7f0908e6;

  public static final int tv_recommend_score = 0x7f0908e7;

  public static final int tv_recommend_sort = 0x7f0908e8;

  public static final int tv_recommend_students = 0x7f0908e9;

  public static final int tv_recommend_type = 0x7f0908ea;

  public static final int tv_recommend_university = 0x7f0908eb;

  public static final int tv_recommend_year = 0x7f0908ec;

  public static final int tv_register_agree = 0x7f0908ed;

  public static final int tv_reply_content = 0x7f0908ee;

  public static final int tv_reply_date = 0x7f0908ef;

  public static final int tv_reply_delete = 0x7f0908f0;

  public static final int tv_reply_expert = 0x7f0908f1;

  public static final int tv_reply_name = 0x7f0908f2;

  public static final int tv_reply_reply = 0x7f0908f3;

  public static final int tv_reply_time = 0x7f0908f4;

  public static final int tv_report = 0x7f0908f5;

  public static final int tv_reset = 0x7f0908f6;

  public static final int tv_result_is211 = 0x7f0908f7;

  public static final int tv_result_is985 = 0x7f0908f8;

  public static final int tv_result_isDoubleTop = 0x7f0908f9;

  public static final int tv_result_name = 0x7f0908fa;

  public static final int tv_result_nature = 0x7f0908fb;

  public static final int tv_result_province = 0x7f0908fc;

  public static final int tv_result_type = 0x7f0908fd;

  public static final int tv_same_msg = 0x7f0908fe;

  public static final int tv_same_title = 0x7f0908ff;

  public static final int tv_savevolunteerform = 0x7f090900;

  public static final int tv_saving_category = 0x7f090901;

  public static final int tv_saving_detail = 0x7f090902;

  public static final int tv_saving_invite = 0x7f090903;

  public static final int tv_saving_name = 0x7f090904;

  public static final int tv_saving_nickname = 0x7f090905;

  public static final int tv_saving_num = 0x7f090906;

  public static final int tv_saving_saving = 0x7f090907;

  public static final int tv_saving_score = 0x7f090908;

  public static final int tv_saving_servicename = 0x7f090909;

  public static final int tv_saving_spend = 0x7f09090a;

  public static final int tv_saving_time = 0x7f09090b;

  public static final int tv_saving_title = 0x7f09090c;

  public static final int tv_saving_total = 0x7f09090d;

  public static final int tv_saving_use = 0x7f09090e;

  /**
   * tv_school (0x7f09090f), tv_school_name (0x7f090919) and tv_schoolname (0x7f090921) are three
   * separate ids. The underscore form sits inside the tv_school_ run and the joined form after it,
   * 8 values apart.
   */
  public static final int tv_school = 0x7f09090f;

  public static final int tv_school_area = 0x7f090910;

  public static final int tv_school_first = 0x7f090911;

  public static final int tv_school_info = 0x7f090912;

  public static final int tv_school_is211 = 0x7f090913;

  public static final int tv_school_is985 = 0x7f090914;

  public static final int tv_school_isDoubleTop = 0x7f090915;

  public static final int tv_school_item = 0x7f090916;

  public static final int tv_school_level = 0x7f090917;

  public static final int tv_school_location = 0x7f090918;

  public static final int tv_school_name = 0x7f090919;

  public static final int tv_school_nature = 0x7f09091a;

  public static final int tv_school_number = 0x7f09091b;

  public static final int tv_school_ppw = 0x7f09091c;

  public static final int tv_school_province = 0x7f09091d;

  public static final int tv_school_subject = 0x7f09091e;

  public static final int tv_school_title = 0x7f09091f;

  public static final int tv_school_type = 0x7f090920;

  public static final int tv_schoolname = 0x7f090921;

  public static final int tv_schoolrank = 0x7f090922;

  /**
   * tv_score (0x7f090923) is followed by nine tv_score_ entries. tv_scores (0x7f09092d) and
   * tv_scores_gk come after tv_score_university because 's' sorts above the underscore, and
   * tv_score_score (0x7f09092a) is a third, distinct id.
   */
  public static final int tv_score = 0x7f090923;

  public static final int tv_score_count = 0x7f090924;

  public static final int tv_score_current = 0x7f090925;

  public static final int tv_score_message = 0x7f090926;

  public static final int tv_score_msg = 0x7f090927;

  public static final int tv_score_original = 0x7f090928;

  public static final int tv_score_ranking = 0x7f090929;

  public static final int tv_score_score = 0x7f09092a;

  public static final int tv_score_students = 0x7f09092b;

  public static final int tv_score_university = 0x7f09092c;

  public static final int tv_scores = 0x7f09092d;

  public static final int tv_scores_gk = 0x7f09092e;

  public static final int tv_search = 0x7f09092f;

  public static final int tv_search_back = 0x7f090930;

  public static final int tv_search_city = 0x7f090931;

  public static final int tv_search_history = 0x7f090932;

  public static final int tv_search_recent = 0x7f090933;

  public static final int tv_search_search = 0x7f090934;

  public static final int tv_searchmajor_word = 0x7f090935;

  public static final int tv_seedetail = 0x7f090936;

  public static final int tv_seereport = 0x7f090937;

  public static final int tv_segment_first = 0x7f090938;

  public static final int tv_segment_score = 0x7f090939;

  public static final int tv_segment_second = 0x7f09093a;

  public static final int tv_segment_third = 0x7f09093b;

  public static final int tv_select = 0x7f09093c;

  public static final int tv_selectall = 0x7f09093d;

  public static final int tv_selectnumber = 0x7f09093e;

  public static final int tv_server_describe = 0x7f09093f;

  public static final int tv_server_name = 0x7f090940;

  public static final int tv_server_remind = 0x7f090941;

  public static final int tv_server_remindtitle = 0x7f090942;

  public static final int tv_server_url = 0x7f090943;

  public static final int tv_service_introduce = 0x7f090944;

  public static final int tv_service_name = 0x7f090945;

  public static final int tv_service_persion = 0x7f090946;

  public static final int tv_set_students = 0x7f090947;

  public static final int tv_set_version = 0x7f090948;

  public static final int tv_share_count = 0x7f090949;

  public static final int tv_share_reading = 0x7f09094a;

  public static final int tv_share_time = 0x7f09094b;

  public static final int tv_share_type = 0x7f09094c;

  public static final int tv_similar_211 = 0x7f09094d;

  public static final int tv_similar_985 = 0x7f09094e;

  public static final int tv_similar_name = 0x7f09094f;

  public static final int tv_similar_nature = 0x7f090950;

  public static final int tv_similar_province = 0x7f090951;

  public static final int tv_similar_score = 0x7f090952;

  public static final int tv_similar_sly = 0x7f090953;

  public static final int tv_similar_type = 0x7f090954;

  public static final int tv_sk = 0x7f090955;

  public static final int tv_special_date = 0x7f090956;

  public static final int tv_special_title = 0x7f090957;

  public static final int tv_splash_skip = 0x7f090958;

  public static final int tv_start = 0x7f090959;

  public static final int tv_startpk = 0x7f09095a;

  public static final int tv_state = 0x7f09095b;

  public static final int tv_studens_name = 0x7f09095c;

  /**
   * The thirteen tv_student_ entries (0x7f09095d to 0x7f090969) come before the fifteen
   * tv_students_ entries (0x7f09096a to 0x7f090978), because the underscore sorts below 's'. The
   * singular and plural families therefore form two adjacent blocks.
   */
  public static final int tv_student_all = 0x7f09095d;

  public static final int tv_student_audit = 0x7f09095e;

  public static final int tv_student_date = 0x7f09095f;

  public static final int tv_student_delete = 0x7f090960;

  public static final int tv_student_done = 0x7f090961;

  public static final int tv_student_enrolltype = 0x7f090962;

  public static final int tv_student_name = 0x7f090963;

  public static final int tv_student_pushed = 0x7f090964;

  public static final int tv_student_score = 0x7f090965;

  public static final int tv_student_students = 0x7f090966;

  public static final int tv_student_time = 0x7f090967;

  public static final int tv_student_type = 0x7f090968;

  public static final int tv_student_year = 0x7f090969;

  public static final int tv_students_category = 0x7f09096a;

  public static final int tv_students_enrollPlanYear = 0x7f09096b;

  public static final int tv_students_enrollRuleYear = 0x7f09096c;

  public static final int tv_students_generalEnrollType = 0x7f09096d;

  public static final int tv_students_historyYear = 0x7f09096e;

  public static final int tv_students_level = 0x7f09096f;

  public static final int tv_students_major = 0x7f090970;

  public static final int tv_students_msg = 0x7f090971;

  public static final int tv_students_province = 0x7f090972;

  public static final int tv_students_score = 0x7f090973;

  public static final int tv_students_scoreRanking = 0x7f090974;

  public static final int tv_students_selected = 0x7f090975;

  public static final int tv_students_title = 0x7f090976;

  public static final int tv_students_use = 0x7f090977;

  public static final int tv_students_year = 0x7f090978;

  public static final int tv_studentssearch_title = 0x7f090979;

  public static final int tv_subject = 0x7f09097a;

  public static final int tv_subject1 = 0x7f09097b;

  public static final int tv_subject2 = 0x7f09097c;

  public static final int tv_subject3 = 0x7f09097d;

  public static final int tv_subject_first = 0x7f09097e;

  public static final int tv_subject_gk = 0x7f09097f;

  public static final int tv_subjectname = 0x7f090980;

  public static final int tv_submit = 0x7f090981;

  public static final int tv_sure = 0x7f090982;

  public static final int tv_tab_title = 0x7f090983;

  public static final int tv_tag = 0x7f090984;

  public static final int tv_tag_item = 0x7f090985;

  public static final int tv_teacher_all = 0x7f090986;

  public static final int tv_teacher_delete = 0x7f090987;

  public static final int tv_teacher_done = 0x7f090988;

  public static final int tv_teacher_favorite = 0x7f090989;

  public static final int tv_teacher_name = 0x7f09098a;

  public static final int tv_teacher_nums = 0x7f09098b;

  public static final int tv_teacher_title = 0x7f09098c;

  public static final int tv_teacher_year = 0x7f09098d;

  /**
   * tv_test_answerA to tv_test_answerD are consecutive (0x7f09098e to 0x7f090991), so for these
   * four each letter sits its distance from A above answerA. tv_test_no, tv_test_question and
   * tv_test_title follow at 0x7f090992 to 0x7f090994.
   */
  public static final int tv_test_answerA = 0x7f09098e;

  public static final int tv_test_answerB = 0x7f09098f;

  public static final int tv_test_answerC = 0x7f090990;

  public static final int tv_test_answerD = 0x7f090991;

  public static final int tv_test_no = 0x7f090992;

  public static final int tv_test_question = 0x7f090993;

  public static final int tv_test_title = 0x7f090994;

  public static final int tv_tianzhiyuan = 0x7f090995;

  public static final int tv_tianzhiyuan_gk = 0x7f090996;

  public static final int tv_time = 0x7f090997;

  public static final int tv_tinted_spinner = 0x7f090998;

  public static final int tv_tip_message = 0x7f090999;

  public static final int tv_tips = 0x7f09099a;

  public static final int tv_tips_content = 0x7f09099b;

  public static final int tv_tips_hint = 0x7f09099c;

  public static final int tv_titile = 0x7f09099d;

  public static final int tv_title = 0x7f09099e;

  /**
   * tv_title1, tv_title11, tv_title2, tv_title22, tv_title3 and tv_title4 take 0x7f09099f to
   * 0x7f0909a4. tv_top1 and its siblings (0x7f0909a8 to 0x7f0909ae) follow the same string-order
   * pattern, with 11 and 22 placed right after 1 and 2.
   */
  public static final int tv_title1 = 0x7f09099f;

  public static final int tv_title11 = 0x7f0909a0;

  public static final int tv_title2 = 0x7f0909a1;

  public static final int tv_title22 = 0x7f0909a2;

  public static final int tv_title3 = 0x7f0909a3;

  public static final int tv_title4 = 0x7f0909a4;

  public static final int tv_titlename = 0x7f0909a5;

  public static final int tv_titlerigthname = 0x7f0909a6;

  public static final int tv_top = 0x7f0909a7;

  public static final int tv_top1 = 0x7f0909a8;

  public static final int tv_top11 = 0x7f0909a9;

  public static final int tv_top2 = 0x7f0909aa;

  public static final int tv_top22 = 0x7f0909ab;

  public static final int tv_top4 = 0x7f0909ac;

  public static final int tv_top5 = 0x7f0909ad;

  public static final int tv_top6 = 0x7f0909ae;

  public static final int tv_tv_orgin_tips = 0x7f0909af;

  public static final int tv_type = 0x7f0909b0;

  public static final int tv_universityName = 0x7f0909b1;

  public static final int tv_university_211 = 0x7f0909b2;

  public static final int tv_university_985 = 0x7f0909b3;

  public static final int tv_university_area = 0x7f0909b4;

  public static final int tv_university_blank = 0x7f0909b5;

  public static final int tv_university_brief = 0x7f0909b6;

  public static final int tv_university_count = 0x7f0909b7;

  public static final int tv_university_favorite = 0x7f0909b8;

  public static final int tv_university_indicator2 = 0x7f0909b9;

  public static final int tv_university_indicator4 = 0x7f0909ba;

  public static final int tv_university_level = 0x7f0909bb;

  public static final int tv_university_name = 0x7f0909bc;

  public static final int tv_university_nature = 0x7f0909bd;

  public static final int tv_university_sly = 0x7f0909be;

  public static final int tv_university_students_num = 0x7f0909bf;

  public static final int tv_university_students_rate = 0x7f0909c0;

  public static final int tv_university_teachers_num = 0x7f0909c1;

  public static final int tv_university_title = 0x7f0909c2;

  public static final int tv_university_type = 0x7f0909c3;

  public static final int tv_university_values2 = 0x7f0909c4;

  public static final int tv_university_values3 = 0x7f0909c5;

  public static final int tv_up = 0x7f0909c6;

  public static final int tv_update_info = 0x7f0909c7;

  public static final int tv_updating_content = 0x7f0909c8;

  public static final int tv_updating_like = 0x7f0909c9;

  public static final int tv_updating_reply = 0x7f0909ca;

  public static final int tv_updating_time = 0x7f0909cb;

  public static final int tv_updatings_cancel = 0x7f0909cc;

  public static final int tv_updatings_send = 0x7f0909cd;

  public static final int tv_user = 0x7f0909ce;

  public static final int tv_usestate = 0x7f0909cf;

  public static final int tv_vip_info = 0x7f0909d0;

  public static final int tv_vip_introduce = 0x7f0909d1;

  public static final int tv_wh = 0x7f0909d2;

  /**
   * tv_willFormName (0x7f0909d3) and tv_willFormName2 (0x7f0909d4) come before every tv_willform_
   * entry (0x7f0909d5 to 0x7f0909df) because uppercase 'F' sorts below lowercase 'f'. Despite the
   * shared words, the camel-case and underscore forms are separate ids.
   */
  public static final int tv_willFormName = 0x7f0909d3;

  public static final int tv_willFormName2 = 0x7f0909d4;

  public static final int tv_willform_assess = 0x7f0909d5;

  public static final int tv_willform_date = 0x7f0909d6;

  public static final int tv_willform_enrolltype = 0x7f0909d7;

  public static final int tv_willform_majorcode = 0x7f0909d8;

  public static final int tv_willform_majorname = 0x7f0909d9;

  public static final int tv_willform_name = 0x7f0909da;

  public static final int tv_willform_score = 0x7f0909db;

  public static final int tv_willform_studentmsg = 0x7f0909dc;

  public static final int tv_willform_students = 0x7f0909dd;

  public static final int tv_willform_teachername = 0x7f0909de;

  public static final int tv_willform_year = 0x7f0909df;

  public static final int tv_xueli = 0x7f0909e0;

  public static final int tv_xynx = 0x7f0909e1;

  public static final int tv_year = 0x7f0909e2;

  public static final int tv_year_gk = 0x7f0909e3;

  public static final int tv_yszc = 0x7f0909e4;

  public static final int tv_zhuanye = 0x7f0909e5;

  public static final int tv_zhuanyezu = 0x7f0909e6;

  public static final int tv_zlsm = 0x7f0909e7;

  public static final int tv_zsdm = 0x7f0909e8;

  public static final int tv_zuidifen = 0x7f0909e9;

  public static final int tv_zuidipaiwei = 0x7f0909ea;

  public static final int tv_zymc = 0x7f0909eb;

  /**
   * tvrecommendationRate is 0x7f0909ec, one above tv_zymc. It is unrelated to the tv_recommend_
   * entries (0x7f0908e0 to 0x7f0908ec), despite the similar words.
   */
  public static final int tvrecommendationRate = 0x7f0909ec;

  public static final int twenty = 0x7f0909ed;

  public static final int um_interstitial_bottom = 0x7f0909ee;

  public static final int um_interstitial_btn_detail = 0x7f0909ef;

  public static final int um_interstitial_content = 0x7f0909f0;

  public static final int um_interstitial_frame = 0x7f0909f1;

  public static final int um_interstitial_iv_close = 0x7f0909f2;

  public static final int um_interstitial_iv_logo = 0x7f0909f3;

  public static final int um_interstitial_mark = 0x7f0909f4;

  public static final int um_interstitial_tv_content = 0x7f0909f5;

  public static final int um_interstitial_tv_title = 0x7f0909f6;

  public static final int umeng_fi_close = 0x7f0909f7;

  public static final int umeng_fi_img = 0x7f0909f8;

  public static final int umeng_fi_mark = 0x7f0909f9;

  public static final int unchecked = 0x7f0909fa;

  public static final int uniform = 0x7f0909fb;

  public static final int unlabeled = 0x7f0909fc;

  public static final int up = 0x7f0909fd;

  public static final int upush_notification_app_name = 0x7f0909fe;

  public static final int upush_notification_banner = 0x7f0909ff;

  public static final int upush_notification_content = 0x7f090a00;

  public static final int upush_notification_content_layout = 0x7f090a01;

  public static final int upush_notification_date = 0x7f090a02;

  public static final int upush_notification_large_iv = 0x7f090a03;

  public static final int upush_notification_shade_iv = 0x7f090a04;

  public static final int upush_notification_small_icon = 0x7f090a05;

  public static final int upush_notification_title = 0x7f090a06;

  public static final int upush_notification_top_layout = 0x7f090a07;

  public static final int useLogo = 0x7f090a08;

  /**
   * The four utv names with Bottom, Left, Right and Top take 0x7f090a09 to 0x7f090a0c in
   * alphabetical order of those words. Their values follow no spatial order such as top, right,
   * bottom, left.
   */
  public static final int utvBottomIconView = 0x7f090a09;

  public static final int utvLeftIconView = 0x7f090a0a;

  public static final int utvRightIconView = 0x7f090a0b;

  public static final int utvTopIconView = 0x7f090a0c;

  /**
   * The three v_ entries (0x7f090a0d to 0x7f090a0f) sort before vertical (0x7f090a10) because the
   * underscore is below 'e'.
   */
  public static final int v_deletebuttom = 0x7f090a0d;

  public static final int v_line = 0x7f090a0e;

  public static final int v_select_shade = 0x7f090a0f;

  public static final int vertical = 0x7f090a10;

  public static final int video = 0x7f090a11;

  public static final int vie_line = 0x7f090a12;

  public static final int viewPager = 0x7f090a13;

  /**
   * Fifty-eight view_ entries are contiguous from view_1 (0x7f090a14) to view_university_type
   * (0x7f090a4d). viewpage (0x7f090a4e) follows the run because lowercase 'p' is above '_', while
   * viewPager sits before it because uppercase 'P' is below.
   */
  public static final int view_1 = 0x7f090a14;

  public static final int view_account_phone = 0x7f090a15;

  public static final int view_account_qq = 0x7f090a16;

  public static final int view_account_wx = 0x7f090a17;

  public static final int view_add_211 = 0x7f090a18;

  public static final int view_add_985 = 0x7f090a19;

  public static final int view_add_nature = 0x7f090a1a;

  public static final int view_add_sly = 0x7f090a1b;

  public static final int view_buttomline = 0x7f090a1c;

  public static final int view_centerline = 0x7f090a1d;

  public static final int view_chongwenbao_bg = 0x7f090a1e;

  public static final int view_edit_dividing = 0x7f090a1f;

  public static final int view_favorite_211 = 0x7f090a20;

  public static final int view_favorite_985 = 0x7f090a21;

  public static final int view_favorite_nature = 0x7f090a22;

  public static final int view_favorite_sly = 0x7f090a23;

  public static final int view_history_bg = 0x7f090a24;

  public static final int view_history_divide = 0x7f090a25;

  public static final int view_history_dividing = 0x7f090a26;

  public static final int view_lin2 = 0x7f090a27;

  public static final int view_line = 0x7f090a28;

  public static final int view_major_bg = 0x7f090a29;

  public static final int view_major_salary = 0x7f090a2a;

  public static final int view_me_deviding = 0x7f090a2b;

  public static final int view_me_vip = 0x7f090a2c;

  public static final int view_module_down = 0x7f090a2d;

  public static final int view_module_up = 0x7f090a2e;

  public static final int view_offset_helper = 0x7f090a2f;

  public static final int view_pager = 0x7f090a30;

  public static final int view_plan_bg = 0x7f090a31;

  public static final int view_plan_divide = 0x7f090a32;

  public static final int view_ranking_211 = 0x7f090a33;

  public static final int view_ranking_985 = 0x7f090a34;

  public static final int view_ranking_doubletop = 0x7f090a35;

  public static final int view_ranking_nature = 0x7f090a36;

  public static final int view_result_is211 = 0x7f090a37;

  public static final int view_result_is985 = 0x7f090a38;

  public static final int view_result_isDoubleTop = 0x7f090a39;

  public static final int view_result_nature = 0x7f090a3a;

  public static final int view_school_bg = 0x7f090a3b;

  public static final int view_school_is211 = 0x7f090a3c;

  public static final int view_school_is985 = 0x7f090a3d;

  public static final int view_school_isDoubleTop = 0x7f090a3e;

  public static final int view_school_nature = 0x7f090a3f;

  public static final int view_server_remind = 0x7f090a40;

  public static final int view_set_password = 0x7f090a41;

  public static final int view_similar_211 = 0x7f090a42;

  public static final int view_similar_985 = 0x7f090a43;

  public static final int view_similar_nature = 0x7f090a44;

  public static final int view_similar_sly = 0x7f090a45;

  public static final int view_student_dividing = 0x7f090a46;

  public static final int view_tree_lifecycle_owner = 0x7f090a47;

  public static final int view_tree_saved_state_registry_owner = 0x7f090a48;

  public static final int view_tree_view_model_store_owner = 0x7f090a49;

  public static final int view_university_211 = 0x7f090a4a;

  public static final int view_university_985 = 0x7f090a4b;

  public static final int view_university_nature = 0x7f090a4c;

  public static final int view_university_type = 0x7f090a4d;

  public static final int viewpage = 0x7f090a4e;

  public static final int viewpump_layout_res = 0x7f090a4f;

  public static final int viewpump_tag_id = 0x7f090a50;

  public static final int visible = 0x7f090a51;

  public static final int visible_removing_fragment_view_tag = 0x7f090a52;

  /**
   * vp (0x7f090a53) is followed by 23 vp_ entries, from vp_ahead_main (0x7f090a54) to
   * vp_willform_detail (0x7f090a6a), so 0x7f090a54 <= id <= 0x7f090a6a matches exactly the vp_
   * group.
   */
  public static final int vp = 0x7f090a53;

  public static final int vp_ahead_main = 0x7f090a54;

  public static final int vp_art_main = 0x7f090a55;

  public static final int vp_ask_main = 0x7f090a56;

  public static final int vp_favotite_main = 0x7f090a57;

  public static final int vp_guide_page = 0x7f090a58;

  public static final int vp_history_major = 0x7f090a59;

  public static final int vp_history_pager = 0x7f090a5a;

  public static final int vp_independent_main = 0x7f090a5b;

  public static final int vp_major_details = 0x7f090a5c;

  public static final int vp_major_main = 0x7f090a5d;

  public static final int vp_major_pager = 0x7f090a5e;

  public static final int vp_news_main = 0x7f090a5f;

  public static final int vp_photo_browse = 0x7f090a60;

  public static final int vp_plan_detail = 0x7f090a61;

  public static final int vp_ranking_details = 0x7f090a62;

  public static final int vp_recemmend_menu = 0x7f090a63;

  public static final int vp_students_condition = 0x7f090a64;

  public static final int vp_teacher_pager = 0x7f090a65;

  public static final int vp_test_details = 0x7f090a66;

  public static final int vp_university_main = 0x7f090a67;

  public static final int vp_university_major = 0x7f090a68;

  public static final int vp_vocational_main = 0x7f090a69;

  public static final int vp_willform_detail = 0x7f090a6a;

  /**
   * web (0x7f090a6b) and webview_title_web (0x7f090a6c) are adjacent. withText, withinBounds and
   * the wrap names follow before wvPopwin, so web heads no group of its own.
   */
  public static final int web = 0x7f090a6b;

  public static final int webview_title_web = 0x7f090a6c;

  public static final int withText = 0x7f090a6d;

  public static final int withinBounds = 0x7f090a6e;

  public static final int wrap = 0x7f090a6f;

  public static final int wrap_content = 0x7f090a70;

  public static final int wrap_reverse = 0x7f090a71;

  /**
   * wvPopwin (0x7f090a72) comes before the ten wv_ entries (0x7f090a73 to 0x7f090a7c) because
   * uppercase 'P' sorts below the underscore. Three of those share wv_test_ and take 0x7f090a79 to
   * 0x7f090a7b.
   */
  public static final int wvPopwin = 0x7f090a72;

  public static final int wv_agreement_main = 0x7f090a73;

  public static final int wv_authotiry_detail = 0x7f090a74;

  public static final int wv_details_main = 0x7f090a75;

  public static final int wv_history_main = 0x7f090a76;

  public static final int wv_plan_main = 0x7f090a77;

  public static final int wv_report_view = 0x7f090a78;

  public static final int wv_test_intro = 0x7f090a79;

  public static final int wv_test_notice = 0x7f090a7a;

  public static final int wv_test_result = 0x7f090a7b;

  public static final int wv_vip_detail = 0x7f090a7c;

  /**
   * The five xtl_ entries run from 0x7f090a7d to 0x7f090a81, in order of their middle word.
   */
  public static final int xtl_major_details = 0x7f090a7d;

  public static final int xtl_recommend_tab = 0x7f090a7e;

  public static final int xtl_tab = 0x7f090a7f;

  public static final int xtl_teacher_tab = 0x7f090a80;

  public static final int xtl_willform_group = 0x7f090a81;

  public static final int xui_tab_segment_item_id = 0x7f090a82;

  public static final int xui_view_can_not_cache_tag = 0x7f090a83;

  /**
   * year is 0x7f090a84, one below the last entry. Like day and month, it is an id, not a calendar
   * value.
   */
  public static final int year = 0x7f090a84;

  /**
   * This is the last and highest entry, 0x7f090a85 or 2131298949, and despite its name its value
   * is not zero. With 2694 fields, the top value is 0x7f090000 + 2693, which gives a quick check
   * that no entry was skipped or repeated.
   */
  public static final int zero_corner_chip = 0x7f090a85;

  /**
   * The constructor is private and empty, so no code outside this class can create an instance.
   * Every field is static, so an instance would carry no data anyway.
   */
  private R$id() {}
}
