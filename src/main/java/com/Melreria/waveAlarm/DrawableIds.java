/*
 * Holds 412 named int constants and nothing else: no methods, no state. Their values start at
 * 0x7f020000 and rise by exactly one per line in the order listed, with no gaps or repeats, up to
 * 0x7f02019b. The names are sorted as text, and the values follow that sort. Each field is public
 * static final with a constant initializer, so Java compilers copy the value into every class that
 * reads it. A changed value only reaches code that is compiled again.
 */
package com.Melreria.waveAlarm;

/**
 * Final, so no subclass can hide or add constants. No constructor is declared, so Java supplies a
 * public no-argument one, but an instance would hold nothing because every field is static.
 */
public final class DrawableIds {
  /**
   * Base of the run: any constant equals this value plus its position in the list, counting from
   * zero. For example, btn_settings_pressed is entry 16, so it is 0x7f020000 + 16 = 0x7f020010.
   */
  public static final int btn_alarm_normal = 0x7f020000;

  /**
   * Sits right after btn_alarm_normal because the names are compared character by character, and a
   * longer name that shares a whole shorter name as its prefix sorts after it.
   */
  public static final int btn_alarm_normal_dbg = 0x7f020001;

  /**
   * The four btn_alarm_pressed_ colors run blue, green, red, yellow. The cf_ and wx_ groups below
   * use the same alphabetical color order, so a color's place inside each group is the same
   * everywhere.
   */
  public static final int btn_alarm_pressed_blue = 0x7f020002;

  public static final int btn_alarm_pressed_green = 0x7f020003;

  public static final int btn_alarm_pressed_red = 0x7f020004;

  public static final int btn_alarm_pressed_yellow = 0x7f020005;

  public static final int btn_info_normal = 0x7f020006;

  public static final int btn_info_pressed = 0x7f020007;

  /**
   * The btn_selector_ entries fill 0x7f020008 to 0x7f02000e between btn_info_ and btn_settings_
   * only because of the name sort. Adjacent values show sort order and nothing else about how two
   * constants relate.
   */
  public static final int btn_selector_add_alarm = 0x7f020008;

  public static final int btn_selector_alarm_blue = 0x7f020009;

  public static final int btn_selector_alarm_green = 0x7f02000a;

  public static final int btn_selector_alarm_red = 0x7f02000b;

  public static final int btn_selector_alarm_yellow = 0x7f02000c;

  public static final int btn_selector_info = 0x7f02000d;

  public static final int btn_selector_settings = 0x7f02000e;

  public static final int btn_settings_normal = 0x7f02000f;

  public static final int btn_settings_pressed = 0x7f020010;

  /**
   * Each cf_<color> block holds 13 hrs_ constants with suffixes 0 to 12, followed by 61 min_
   * constants with suffixes 0 to 60, so 74 consecutive values per color. Blue spans 0x7f020011 to
   * 0x7f02005a.
   */
  public static final int cf_blue_hrs_0 = 0x7f020011;

  public static final int cf_blue_hrs_1 = 0x7f020012;

  /**
   * Suffixes sort as text, not as numbers, so hrs_10, hrs_11 and hrs_12 fall between hrs_1 and
   * hrs_2. Adding n to cf_blue_hrs_0 does not give hrs_n: for n = 2 it gives 0x7f020013, which is
   * hrs_10, while hrs_2 is 0x7f020016.
   */
  public static final int cf_blue_hrs_10 = 0x7f020013;

  public static final int cf_blue_hrs_11 = 0x7f020014;

  public static final int cf_blue_hrs_12 = 0x7f020015;

  /**
   * From hrs_2 to hrs_9 the suffixes do rise with the values, so inside just this stretch hrs_n =
   * 0x7f020016 + (n − 2). For example, hrs_9 = 0x7f020016 + 7 = 0x7f02001d.
   */
  public static final int cf_blue_hrs_2 = 0x7f020016;

  public static final int cf_blue_hrs_3 = 0x7f020017;

  public static final int cf_blue_hrs_4 = 0x7f020018;

  public static final int cf_blue_hrs_5 = 0x7f020019;

  public static final int cf_blue_hrs_6 = 0x7f02001a;

  public static final int cf_blue_hrs_7 = 0x7f02001b;

  public static final int cf_blue_hrs_8 = 0x7f02001c;

  public static final int cf_blue_hrs_9 = 0x7f02001d;

  /**
   * The min_ order follows the same text sort. After min_0 and min_1 come min_10 to min_19, then
   * min_2 and min_20 to min_29, and so on up to min_5. Next is min_6 followed by min_60 alone, and
   * the block ends with min_7, min_8 and min_9.
   */
  public static final int cf_blue_min_0 = 0x7f02001e;

  public static final int cf_blue_min_1 = 0x7f02001f;

  public static final int cf_blue_min_10 = 0x7f020020;

  public static final int cf_blue_min_11 = 0x7f020021;

  public static final int cf_blue_min_12 = 0x7f020022;

  public static final int cf_blue_min_13 = 0x7f020023;

  public static final int cf_blue_min_14 = 0x7f020024;

  public static final int cf_blue_min_15 = 0x7f020025;

  public static final int cf_blue_min_16 = 0x7f020026;

  public static final int cf_blue_min_17 = 0x7f020027;

  public static final int cf_blue_min_18 = 0x7f020028;

  public static final int cf_blue_min_19 = 0x7f020029;

  /**
   * Worked position: min_2 follows min_0, min_1 and the ten values min_10 to min_19, so it is
   * entry 12 of the block, and 0x7f02001e + 12 = 0x7f02002a.
   */
  public static final int cf_blue_min_2 = 0x7f02002a;

  public static final int cf_blue_min_20 = 0x7f02002b;

  public static final int cf_blue_min_21 = 0x7f02002c;

  public static final int cf_blue_min_22 = 0x7f02002d;

  public static final int cf_blue_min_23 = 0x7f02002e;

  public static final int cf_blue_min_24 = 0x7f02002f;

  public static final int cf_blue_min_25 = 0x7f020030;

  public static final int cf_blue_min_26 = 0x7f020031;

  public static final int cf_blue_min_27 = 0x7f020032;

  public static final int cf_blue_min_28 = 0x7f020033;

  public static final int cf_blue_min_29 = 0x7f020034;

  public static final int cf_blue_min_3 = 0x7f020035;

  public static final int cf_blue_min_30 = 0x7f020036;

  public static final int cf_blue_min_31 = 0x7f020037;

  public static final int cf_blue_min_32 = 0x7f020038;

  public static final int cf_blue_min_33 = 0x7f020039;

  public static final int cf_blue_min_34 = 0x7f02003a;

  public static final int cf_blue_min_35 = 0x7f02003b;

  public static final int cf_blue_min_36 = 0x7f02003c;

  public static final int cf_blue_min_37 = 0x7f02003d;

  public static final int cf_blue_min_38 = 0x7f02003e;

  public static final int cf_blue_min_39 = 0x7f02003f;

  public static final int cf_blue_min_4 = 0x7f020040;

  public static final int cf_blue_min_40 = 0x7f020041;

  public static final int cf_blue_min_41 = 0x7f020042;

  public static final int cf_blue_min_42 = 0x7f020043;

  public static final int cf_blue_min_43 = 0x7f020044;

  public static final int cf_blue_min_44 = 0x7f020045;

  public static final int cf_blue_min_45 = 0x7f020046;

  public static final int cf_blue_min_46 = 0x7f020047;

  public static final int cf_blue_min_47 = 0x7f020048;

  public static final int cf_blue_min_48 = 0x7f020049;

  public static final int cf_blue_min_49 = 0x7f02004a;

  public static final int cf_blue_min_5 = 0x7f02004b;

  public static final int cf_blue_min_50 = 0x7f02004c;

  public static final int cf_blue_min_51 = 0x7f02004d;

  public static final int cf_blue_min_52 = 0x7f02004e;

  public static final int cf_blue_min_53 = 0x7f02004f;

  public static final int cf_blue_min_54 = 0x7f020050;

  public static final int cf_blue_min_55 = 0x7f020051;

  public static final int cf_blue_min_56 = 0x7f020052;

  public static final int cf_blue_min_57 = 0x7f020053;

  public static final int cf_blue_min_58 = 0x7f020054;

  public static final int cf_blue_min_59 = 0x7f020055;

  public static final int cf_blue_min_6 = 0x7f020056;

  /**
   * min_60 is entry 57 of the block: 0x1e + 57 = 0x57, which gives 0x7f020057. It is the only
   * suffix above 59, which is why each min_ block has 61 entries, not 60.
   */
  public static final int cf_blue_min_60 = 0x7f020057;

  public static final int cf_blue_min_7 = 0x7f020058;

  public static final int cf_blue_min_8 = 0x7f020059;

  /**
   * Last blue entry. 0x7f020011 + 74 − 1 = 0x7f02005a, which agrees with the 74-per-color count.
   */
  public static final int cf_blue_min_9 = 0x7f02005a;

  /**
   * Green begins exactly 74 (0x4a) after blue: 0x7f020011 + 0x4a = 0x7f02005b. Red and yellow each
   * add another 74, giving 0x7f0200a5 and 0x7f0200ef.
   */
  public static final int cf_green_hrs_0 = 0x7f02005b;

  public static final int cf_green_hrs_1 = 0x7f02005c;

  public static final int cf_green_hrs_10 = 0x7f02005d;

  public static final int cf_green_hrs_11 = 0x7f02005e;

  public static final int cf_green_hrs_12 = 0x7f02005f;

  public static final int cf_green_hrs_2 = 0x7f020060;

  public static final int cf_green_hrs_3 = 0x7f020061;

  public static final int cf_green_hrs_4 = 0x7f020062;

  public static final int cf_green_hrs_5 = 0x7f020063;

  public static final int cf_green_hrs_6 = 0x7f020064;

  public static final int cf_green_hrs_7 = 0x7f020065;

  public static final int cf_green_hrs_8 = 0x7f020066;

  public static final int cf_green_hrs_9 = 0x7f020067;

  /**
   * The green min_ block starts 13 after green hrs_0, at 0x7f02005b + 13 = 0x7f020068. This is the
   * same offset as in blue, where 0x7f020011 + 13 = 0x7f02001e.
   */
  public static final int cf_green_min_0 = 0x7f020068;

  public static final int cf_green_min_1 = 0x7f020069;

  public static final int cf_green_min_10 = 0x7f02006a;

  public static final int cf_green_min_11 = 0x7f02006b;

  public static final int cf_green_min_12 = 0x7f02006c;

  public static final int cf_green_min_13 = 0x7f02006d;

  public static final int cf_green_min_14 = 0x7f02006e;

  public static final int cf_green_min_15 = 0x7f02006f;

  public static final int cf_green_min_16 = 0x7f020070;

  public static final int cf_green_min_17 = 0x7f020071;

  public static final int cf_green_min_18 = 0x7f020072;

  public static final int cf_green_min_19 = 0x7f020073;

  /**
   * Same suffix, different color, fixed distance: cf_green_min_2 (0x7f020074) minus cf_blue_min_2
   * (0x7f02002a) is 0x4a = 74, one color step.
   */
  public static final int cf_green_min_2 = 0x7f020074;

  public static final int cf_green_min_20 = 0x7f020075;

  public static final int cf_green_min_21 = 0x7f020076;

  public static final int cf_green_min_22 = 0x7f020077;

  public static final int cf_green_min_23 = 0x7f020078;

  public static final int cf_green_min_24 = 0x7f020079;

  public static final int cf_green_min_25 = 0x7f02007a;

  public static final int cf_green_min_26 = 0x7f02007b;

  public static final int cf_green_min_27 = 0x7f02007c;

  public static final int cf_green_min_28 = 0x7f02007d;

  public static final int cf_green_min_29 = 0x7f02007e;

  public static final int cf_green_min_3 = 0x7f02007f;

  public static final int cf_green_min_30 = 0x7f020080;

  public static final int cf_green_min_31 = 0x7f020081;

  public static final int cf_green_min_32 = 0x7f020082;

  public static final int cf_green_min_33 = 0x7f020083;

  public static final int cf_green_min_34 = 0x7f020084;

  public static final int cf_green_min_35 = 0x7f020085;

  public static final int cf_green_min_36 = 0x7f020086;

  public static final int cf_green_min_37 = 0x7f020087;

  public static final int cf_green_min_38 = 0x7f020088;

  public static final int cf_green_min_39 = 0x7f020089;

  public static final int cf_green_min_4 = 0x7f02008a;

  public static final int cf_green_min_40 = 0x7f02008b;

  public static final int cf_green_min_41 = 0x7f02008c;

  public static final int cf_green_min_42 = 0x7f02008d;

  public static final int cf_green_min_43 = 0x7f02008e;

  public static final int cf_green_min_44 = 0x7f02008f;

  public static final int cf_green_min_45 = 0x7f020090;

  public static final int cf_green_min_46 = 0x7f020091;

  public static final int cf_green_min_47 = 0x7f020092;

  public static final int cf_green_min_48 = 0x7f020093;

  public static final int cf_green_min_49 = 0x7f020094;

  public static final int cf_green_min_5 = 0x7f020095;

  public static final int cf_green_min_50 = 0x7f020096;

  public static final int cf_green_min_51 = 0x7f020097;

  public static final int cf_green_min_52 = 0x7f020098;

  public static final int cf_green_min_53 = 0x7f020099;

  public static final int cf_green_min_54 = 0x7f02009a;

  public static final int cf_green_min_55 = 0x7f02009b;

  public static final int cf_green_min_56 = 0x7f02009c;

  public static final int cf_green_min_57 = 0x7f02009d;

  public static final int cf_green_min_58 = 0x7f02009e;

  public static final int cf_green_min_59 = 0x7f02009f;

  public static final int cf_green_min_6 = 0x7f0200a0;

  public static final int cf_green_min_60 = 0x7f0200a1;

  public static final int cf_green_min_7 = 0x7f0200a2;

  public static final int cf_green_min_8 = 0x7f0200a3;

  public static final int cf_green_min_9 = 0x7f0200a4;

  /**
   * Red covers 0x7f0200a5 to 0x7f0200ee. The entry order matches blue and green, so each red value
   * is its blue twin plus 148. For example, cf_red_min_30 is 0x7f020036 + 0x94 = 0x7f0200ca.
   */
  public static final int cf_red_hrs_0 = 0x7f0200a5;

  public static final int cf_red_hrs_1 = 0x7f0200a6;

  public static final int cf_red_hrs_10 = 0x7f0200a7;

  public static final int cf_red_hrs_11 = 0x7f0200a8;

  public static final int cf_red_hrs_12 = 0x7f0200a9;

  public static final int cf_red_hrs_2 = 0x7f0200aa;

  public static final int cf_red_hrs_3 = 0x7f0200ab;

  public static final int cf_red_hrs_4 = 0x7f0200ac;

  public static final int cf_red_hrs_5 = 0x7f0200ad;

  public static final int cf_red_hrs_6 = 0x7f0200ae;

  public static final int cf_red_hrs_7 = 0x7f0200af;

  public static final int cf_red_hrs_8 = 0x7f0200b0;

  public static final int cf_red_hrs_9 = 0x7f0200b1;

  /**
   * The red min_ block starts at 0x7f0200a5 + 13 = 0x7f0200b2, keeping the 13-entry hrs_ prefix
   * used by every color.
   */
  public static final int cf_red_min_0 = 0x7f0200b2;

  public static final int cf_red_min_1 = 0x7f0200b3;

  public static final int cf_red_min_10 = 0x7f0200b4;

  public static final int cf_red_min_11 = 0x7f0200b5;

  public static final int cf_red_min_12 = 0x7f0200b6;

  public static final int cf_red_min_13 = 0x7f0200b7;

  public static final int cf_red_min_14 = 0x7f0200b8;

  public static final int cf_red_min_15 = 0x7f0200b9;

  public static final int cf_red_min_16 = 0x7f0200ba;

  public static final int cf_red_min_17 = 0x7f0200bb;

  public static final int cf_red_min_18 = 0x7f0200bc;

  public static final int cf_red_min_19 = 0x7f0200bd;

  public static final int cf_red_min_2 = 0x7f0200be;

  public static final int cf_red_min_20 = 0x7f0200bf;

  public static final int cf_red_min_21 = 0x7f0200c0;

  public static final int cf_red_min_22 = 0x7f0200c1;

  public static final int cf_red_min_23 = 0x7f0200c2;

  public static final int cf_red_min_24 = 0x7f0200c3;

  public static final int cf_red_min_25 = 0x7f0200c4;

  public static final int cf_red_min_26 = 0x7f0200c5;

  public static final int cf_red_min_27 = 0x7f0200c6;

  public static final int cf_red_min_28 = 0x7f0200c7;

  public static final int cf_red_min_29 = 0x7f0200c8;

  public static final int cf_red_min_3 = 0x7f0200c9;

  public static final int cf_red_min_30 = 0x7f0200ca;

  public static final int cf_red_min_31 = 0x7f0200cb;

  public static final int cf_red_min_32 = 0x7f0200cc;

  public static final int cf_red_min_33 = 0x7f0200cd;

  public static final int cf_red_min_34 = 0x7f0200ce;

  public static final int cf_red_min_35 = 0x7f0200cf;

  public static final int cf_red_min_36 = 0x7f0200d0;

  public static final int cf_red_min_37 = 0x7f0200d1;

  public static final int cf_red_min_38 = 0x7f0200d2;

  public static final int cf_red_min_39 = 0x7f0200d3;

  public static final int cf_red_min_4 = 0x7f0200d4;

  public static final int cf_red_min_40 = 0x7f0200d5;

  public static final int cf_red_min_41 = 0x7f0200d6;

  public static final int cf_red_min_42 = 0x7f0200d7;

  public static final int cf_red_min_43 = 0x7f0200d8;

  public static final int cf_red_min_44 = 0x7f0200d9;

  public static final int cf_red_min_45 = 0x7f0200da;

  public static final int cf_red_min_46 = 0x7f0200db;

  public static final int cf_red_min_47 = 0x7f0200dc;

  public static final int cf_red_min_48 = 0x7f0200dd;

  public static final int cf_red_min_49 = 0x7f0200de;

  public static final int cf_red_min_5 = 0x7f0200df;

  public static final int cf_red_min_50 = 0x7f0200e0;

  public static final int cf_red_min_51 = 0x7f0200e1;

  public static final int cf_red_min_52 = 0x7f0200e2;

  public static final int cf_red_min_53 = 0x7f0200e3;

  public static final int cf_red_min_54 = 0x7f0200e4;

  public static final int cf_red_min_55 = 0x7f0200e5;

  public static final int cf_red_min_56 = 0x7f0200e6;

  public static final int cf_red_min_57 = 0x7f0200e7;

  public static final int cf_red_min_58 = 0x7f0200e8;

  public static final int cf_red_min_59 = 0x7f0200e9;

  public static final int cf_red_min_6 = 0x7f0200ea;

  public static final int cf_red_min_60 = 0x7f0200eb;

  public static final int cf_red_min_7 = 0x7f0200ec;

  public static final int cf_red_min_8 = 0x7f0200ed;

  public static final int cf_red_min_9 = 0x7f0200ee;

  /**
   * Yellow is the fourth color and starts at 0x7f020011 + 3 × 74 = 0x7f0200ef. It runs to
   * 0x7f020138.
   */
  public static final int cf_yellow_hrs_0 = 0x7f0200ef;

  public static final int cf_yellow_hrs_1 = 0x7f0200f0;

  public static final int cf_yellow_hrs_10 = 0x7f0200f1;

  public static final int cf_yellow_hrs_11 = 0x7f0200f2;

  public static final int cf_yellow_hrs_12 = 0x7f0200f3;

  public static final int cf_yellow_hrs_2 = 0x7f0200f4;

  public static final int cf_yellow_hrs_3 = 0x7f0200f5;

  public static final int cf_yellow_hrs_4 = 0x7f0200f6;

  public static final int cf_yellow_hrs_5 = 0x7f0200f7;

  public static final int cf_yellow_hrs_6 = 0x7f0200f8;

  public static final int cf_yellow_hrs_7 = 0x7f0200f9;

  public static final int cf_yellow_hrs_8 = 0x7f0200fa;

  public static final int cf_yellow_hrs_9 = 0x7f0200fb;

  public static final int cf_yellow_min_0 = 0x7f0200fc;

  public static final int cf_yellow_min_1 = 0x7f0200fd;

  public static final int cf_yellow_min_10 = 0x7f0200fe;

  public static final int cf_yellow_min_11 = 0x7f0200ff;

  /**
   * Here the low byte passes 0xff: yellow_min_11 is 0x7f0200ff and yellow_min_12 is 0x7f020100.
   * This is an ordinary carry, and the run still steps by exactly one.
   */
  public static final int cf_yellow_min_12 = 0x7f020100;

  public static final int cf_yellow_min_13 = 0x7f020101;

  public static final int cf_yellow_min_14 = 0x7f020102;

  public static final int cf_yellow_min_15 = 0x7f020103;

  public static final int cf_yellow_min_16 = 0x7f020104;

  public static final int cf_yellow_min_17 = 0x7f020105;

  public static final int cf_yellow_min_18 = 0x7f020106;

  public static final int cf_yellow_min_19 = 0x7f020107;

  public static final int cf_yellow_min_2 = 0x7f020108;

  public static final int cf_yellow_min_20 = 0x7f020109;

  public static final int cf_yellow_min_21 = 0x7f02010a;

  public static final int cf_yellow_min_22 = 0x7f02010b;

  public static final int cf_yellow_min_23 = 0x7f02010c;

  public static final int cf_yellow_min_24 = 0x7f02010d;

  public static final int cf_yellow_min_25 = 0x7f02010e;

  public static final int cf_yellow_min_26 = 0x7f02010f;

  public static final int cf_yellow_min_27 = 0x7f020110;

  public static final int cf_yellow_min_28 = 0x7f020111;

  public static final int cf_yellow_min_29 = 0x7f020112;

  public static final int cf_yellow_min_3 = 0x7f020113;

  public static final int cf_yellow_min_30 = 0x7f020114;

  public static final int cf_yellow_min_31 = 0x7f020115;

  public static final int cf_yellow_min_32 = 0x7f020116;

  public static final int cf_yellow_min_33 = 0x7f020117;

  public static final int cf_yellow_min_34 = 0x7f020118;

  public static final int cf_yellow_min_35 = 0x7f020119;

  public static final int cf_yellow_min_36 = 0x7f02011a;

  public static final int cf_yellow_min_37 = 0x7f02011b;

  public static final int cf_yellow_min_38 = 0x7f02011c;

  public static final int cf_yellow_min_39 = 0x7f02011d;

  public static final int cf_yellow_min_4 = 0x7f02011e;

  public static final int cf_yellow_min_40 = 0x7f02011f;

  public static final int cf_yellow_min_41 = 0x7f020120;

  public static final int cf_yellow_min_42 = 0x7f020121;

  public static final int cf_yellow_min_43 = 0x7f020122;

  public static final int cf_yellow_min_44 = 0x7f020123;

  public static final int cf_yellow_min_45 = 0x7f020124;

  public static final int cf_yellow_min_46 = 0x7f020125;

  public static final int cf_yellow_min_47 = 0x7f020126;

  public static final int cf_yellow_min_48 = 0x7f020127;

  public static final int cf_yellow_min_49 = 0x7f020128;

  public static final int cf_yellow_min_5 = 0x7f020129;

  public static final int cf_yellow_min_50 = 0x7f02012a;

  public static final int cf_yellow_min_51 = 0x7f02012b;

  public static final int cf_yellow_min_52 = 0x7f02012c;

  public static final int cf_yellow_min_53 = 0x7f02012d;

  public static final int cf_yellow_min_54 = 0x7f02012e;

  public static final int cf_yellow_min_55 = 0x7f02012f;

  public static final int cf_yellow_min_56 = 0x7f020130;

  public static final int cf_yellow_min_57 = 0x7f020131;

  public static final int cf_yellow_min_58 = 0x7f020132;

  public static final int cf_yellow_min_59 = 0x7f020133;

  public static final int cf_yellow_min_6 = 0x7f020134;

  public static final int cf_yellow_min_60 = 0x7f020135;

  public static final int cf_yellow_min_7 = 0x7f020136;

  public static final int cf_yellow_min_8 = 0x7f020137;

  /**
   * Last cf_ value: 0x7f020011 + 4 × 74 − 1 = 0x7f020138. The four color blocks therefore cover
   * 296 values with nothing between them.
   */
  public static final int cf_yellow_min_9 = 0x7f020138;

  /**
   * The 24 common_signin_btn_ constants run 0x7f020139 to 0x7f020150. The 12 icon_ names come
   * first, then 12 text_ names with the same suffixes in the same order.
   */
  public static final int common_signin_btn_icon_dark = 0x7f020139;

  public static final int common_signin_btn_icon_disabled_dark = 0x7f02013a;

  public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f02013b;

  public static final int common_signin_btn_icon_disabled_focus_light = 0x7f02013c;

  public static final int common_signin_btn_icon_disabled_light = 0x7f02013d;

  public static final int common_signin_btn_icon_focus_dark = 0x7f02013e;

  public static final int common_signin_btn_icon_focus_light = 0x7f02013f;

  public static final int common_signin_btn_icon_light = 0x7f020140;

  public static final int common_signin_btn_icon_normal_dark = 0x7f020141;

  public static final int common_signin_btn_icon_normal_light = 0x7f020142;

  public static final int common_signin_btn_icon_pressed_dark = 0x7f020143;

  public static final int common_signin_btn_icon_pressed_light = 0x7f020144;

  /**
   * Since the suffix order repeats, each text_ constant is its icon_ twin plus 12. For example,
   * text_dark = 0x7f020139 + 12 = 0x7f020145.
   */
  public static final int common_signin_btn_text_dark = 0x7f020145;

  public static final int common_signin_btn_text_disabled_dark = 0x7f020146;

  public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020147;

  public static final int common_signin_btn_text_disabled_focus_light = 0x7f020148;

  public static final int common_signin_btn_text_disabled_light = 0x7f020149;

  public static final int common_signin_btn_text_focus_dark = 0x7f02014a;

  public static final int common_signin_btn_text_focus_light = 0x7f02014b;

  public static final int common_signin_btn_text_light = 0x7f02014c;

  public static final int common_signin_btn_text_normal_dark = 0x7f02014d;

  public static final int common_signin_btn_text_normal_light = 0x7f02014e;

  public static final int common_signin_btn_text_pressed_dark = 0x7f02014f;

  public static final int common_signin_btn_text_pressed_light = 0x7f020150;

  /**
   * From dialog to item_border, 27 single names fill 0x7f020151 to 0x7f02016b. They have no
   * per-color stride, so each one must be read by its own name.
   */
  public static final int dialog = 0x7f020151;

  public static final int face_background = 0x7f020152;

  public static final int face_circle = 0x7f020153;

  public static final int face_shadow_horz = 0x7f020154;

  public static final int face_shadow_vert = 0x7f020155;

  public static final int gradient_pref_category = 0x7f020156;

  public static final int gradient_top_shadow = 0x7f020157;

  /**
   * The _selected name is one longer than ic_clock_add_alarm and shares it as a prefix, so it
   * sorts straight after and gets the next value, 0x7f020159.
   */
  public static final int ic_clock_add_alarm = 0x7f020158;

  public static final int ic_clock_add_alarm_selected = 0x7f020159;

  public static final int ic_fb_email = 0x7f02015a;

  public static final int ic_fb_facebook = 0x7f02015b;

  public static final int ic_fb_heart = 0x7f02015c;

  public static final int ic_fb_problem = 0x7f02015d;

  public static final int ic_fb_star = 0x7f02015e;

  public static final int ic_fb_twitter = 0x7f02015f;

  public static final int ic_launcher = 0x7f020160;

  public static final int ic_menu_about = 0x7f020161;

  public static final int ic_menu_lic = 0x7f020162;

  public static final int ic_menu_prefs = 0x7f020163;

  public static final int ic_notify_alarm = 0x7f020164;

  public static final int ic_notify_snooze = 0x7f020165;

  public static final int ic_play_ind = 0x7f020166;

  /**
   * The four ic_plusone_ entries sort as medium, small, standard, tall, because s-m-a comes before
   * s-t-a and standard comes before tall.
   */
  public static final int ic_plusone_medium_off_client = 0x7f020167;

  public static final int ic_plusone_small_off_client = 0x7f020168;

  public static final int ic_plusone_standard_off_client = 0x7f020169;

  public static final int ic_plusone_tall_off_client = 0x7f02016a;

  public static final int item_border = 0x7f02016b;

  /**
   * Each wx_<color> block has 12 names in the same order, and colors step by 12. So wx_<color>_X =
   * wx_blue_X + 12 × k, with k = 0, 1, 2, 3 for blue, green, red, yellow. For example,
   * wx_yellow_rain = 0x7f020174 + 36 = 0x7f020198.
   */
  public static final int wx_blue_bigrain = 0x7f02016c;

  public static final int wx_blue_clearnight = 0x7f02016d;

  public static final int wx_blue_cloudy = 0x7f02016e;

  public static final int wx_blue_haze = 0x7f02016f;

  public static final int wx_blue_literain = 0x7f020170;

  public static final int wx_blue_litesnow = 0x7f020171;

  public static final int wx_blue_mostsunny = 0x7f020172;

  public static final int wx_blue_partcloudy = 0x7f020173;

  public static final int wx_blue_rain = 0x7f020174;

  public static final int wx_blue_snow = 0x7f020175;

  public static final int wx_blue_sunny = 0x7f020176;

  public static final int wx_blue_thunderstorm = 0x7f020177;

  /**
   * Green starts at 0x7f02016c + 12 = 0x7f020178. Within a block, names sort as text, so bigrain
   * comes before clearnight and thunderstorm is last.
   */
  public static final int wx_green_bigrain = 0x7f020178;

  public static final int wx_green_clearnight = 0x7f020179;

  public static final int wx_green_cloudy = 0x7f02017a;

  public static final int wx_green_haze = 0x7f02017b;

  public static final int wx_green_literain = 0x7f02017c;

  public static final int wx_green_litesnow = 0x7f02017d;

  public static final int wx_green_mostsunny = 0x7f02017e;

  public static final int wx_green_partcloudy = 0x7f02017f;

  public static final int wx_green_rain = 0x7f020180;

  public static final int wx_green_snow = 0x7f020181;

  public static final int wx_green_sunny = 0x7f020182;

  public static final int wx_green_thunderstorm = 0x7f020183;

  /**
   * Red starts 24 after blue, at 0x7f020184, and ends with red_thunderstorm at 0x7f02018f.
   */
  public static final int wx_red_bigrain = 0x7f020184;

  public static final int wx_red_clearnight = 0x7f020185;

  public static final int wx_red_cloudy = 0x7f020186;

  public static final int wx_red_haze = 0x7f020187;

  public static final int wx_red_literain = 0x7f020188;

  public static final int wx_red_litesnow = 0x7f020189;

  public static final int wx_red_mostsunny = 0x7f02018a;

  public static final int wx_red_partcloudy = 0x7f02018b;

  public static final int wx_red_rain = 0x7f02018c;

  public static final int wx_red_snow = 0x7f02018d;

  public static final int wx_red_sunny = 0x7f02018e;

  public static final int wx_red_thunderstorm = 0x7f02018f;

  /**
   * Yellow starts 36 after blue, at 0x7f020190.
   */
  public static final int wx_yellow_bigrain = 0x7f020190;

  public static final int wx_yellow_clearnight = 0x7f020191;

  public static final int wx_yellow_cloudy = 0x7f020192;

  public static final int wx_yellow_haze = 0x7f020193;

  public static final int wx_yellow_literain = 0x7f020194;

  public static final int wx_yellow_litesnow = 0x7f020195;

  public static final int wx_yellow_mostsunny = 0x7f020196;

  public static final int wx_yellow_partcloudy = 0x7f020197;

  public static final int wx_yellow_rain = 0x7f020198;

  public static final int wx_yellow_snow = 0x7f020199;

  public static final int wx_yellow_sunny = 0x7f02019a;

  /**
   * Highest value in the class: 0x7f02019b − 0x7f020000 = 411. The 412 constants therefore fill
   * that range one for one.
   */
  public static final int wx_yellow_thunderstorm = 0x7f02019b;
}
