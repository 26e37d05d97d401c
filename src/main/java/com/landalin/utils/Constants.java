/*
 * Holds app-wide static tables: preference and package name strings, color ints, font file paths,
 * and arrays of drawable resource ids grouped by category, plus a merge helper that joins int
 * arrays. Only the first two strings are final; every other field can be reassigned. Each array is
 * positional, so reordering entries changes what sits at each index. Static fields initialize from
 * top to bottom, so each texture group is filled before all_tex merges them.
 */
package com.landalin.utils;

import android.graphics.Color;

import com.landalin.textlib.R;

public class Constants {
	public final static String SHARED_PREFS_NAME="com.landalin.textlib";
	public final static String GOOGLE_MARKET_LINK = "market://details?id=";
	/**
	 * These are plain static ints, not final, so they are not compile-time constants.
	 * material_colors copies their values when the class initializes, so assigning a new value to
	 * one of them later does not change that array.
	 */
	public static int RED =  0xfff44336;
	public static int PINK = 0xffe91e63;
	public static int PURPLE = 0xff9c27b0;
	public static int DEEP_PURPLE = 0xff673ab7;
	public static int INDIGO = 0xff3f51b5;
	public static int BLUE = 0xff2196f3;
	public static int LIGHT_BLUE = 0xff03a9f4;
	public static int CYAN = 0xff00bcd4;
	public static int TEAL = 0xff009688;
	public static int GREEN = 0xff4caf50;
	public static int LIGHT_GREEN = 0xff8bc34a;
	public static int LIME = 0xffcddc39;
	public static int YELLOW = 0xffffeb3b;
	public static int AMBER = 0xffffc107;
	public static int ORANGE = 0xffff9800;
	public static int DEEP_ORANGE = 0xffff5722;
	public static int BROWN = 0xff795548;
	public static int BLUE_GRAY = 0xff607d8b;
	
	/**
	 * Eleven color ints that mix android.graphics.Color constants with one literal value, so valid
	 * indexes run from 0 to 10.
	 */
	public static int[] colors = {Color.WHITE, Color.LTGRAY, Color.GRAY, 0xff444444,
			Color.BLACK, Color.CYAN, Color.BLUE, Color.YELLOW, Color.GREEN, Color.MAGENTA, Color.RED};
	/**
	 * Twenty-one entries: the three Color constants first, then the eighteen named values above in
	 * their declaration order, so RED sits at index 3 and BLUE_GRAY at index 20.
	 */
	public static int[] material_colors = {Color.WHITE, Color.GRAY, Color.BLACK, RED, PINK, PURPLE,
			DEEP_PURPLE, INDIGO, BLUE, LIGHT_BLUE, CYAN, TEAL, GREEN, LIGHT_GREEN, LIME,
			YELLOW, AMBER, ORANGE, DEEP_ORANGE, BROWN, BLUE_GRAY};
	/**
	 * The same path as fonts[0], but held in a separate field, so changing one does not change the
	 * other.
	 */
	public static String QUOTE_FONT = "fonts/arial-narrow.ttf";
	/**
	 * A font is picked by its index here, so new paths belong at the end if existing indexes must
	 * keep pointing at the same file.
	 */
	public static String[] fonts = {"fonts/arial-narrow.ttf", "fonts/ALB_TBR.TTF", "fonts/ASSUAN.TTF", "fonts/AVA_B.TTF", "fonts/AVANTE_7.TTF",
			"fonts/BBALTICA.TTF", "fonts/ARBAT-BO.TTF", "fonts/BOSANOVA.TTF", "fonts/BRAGGA.TTF", "fonts/BRE_CN.TTF", "fonts/ARTSCRPT.TTF", "fonts/europe-bold.ttf",
            "fonts/europe-norma.ttf", "fonts/futura-normal.ttf", "fonts/helios-cond-light.ttf", "fonts/pt-sans_[allfont.ru].ttf", "fonts/Roboto-Thin.ttf",
            "fonts/DOMINO.TTF", "fonts/FUT_RD.TTF", "fonts/AST.TTF", "fonts/ACS.TTF", "fonts/ADLIBC.TTF", "fonts/AGCCR.TTF", "fonts/AGREV3.TTF", "fonts/ALT_S.TTF",
			"fonts/AMELIA_D.TTF", "fonts/BABY95.TTF", "fonts/BANCODI_.TTF", "fonts/BSK_C.TTF", "fonts/MOTTHO.ttf", "fonts/SHUMI.otf", "fonts/CYHR.TTF", "fonts/CYGO.TTF",
            "fonts/dsarmy.ttf", "fonts/dsbb.ttf", "fonts/CYHR.TTF", "fonts/ZOMBI.TTF", "fonts/STYLO.TTF", "fonts/SSR56__C.TTF", "fonts/BHS55__C.TTF", "fonts/BSTl.ttf",
            "fonts/BETINA.TTF", "fonts/BOD_NBBI.TTF", "fonts/BOOKM3.TTF", "fonts/calligra.ttf", "fonts/dsdown.ttf", "fonts/dspodcyr.ttf", "fonts/EPSIL_C.TTF", "fonts/dsshb.ttf"};
	public static String APP_PACKAGE="com.landalin.textlib";
	public static String APP_NAME="com.landalin.textlab";
	/**
	 * Concatenates the arrays in argument order into one new array. The first loop sums their
	 * lengths to size the result. With no arguments it returns an empty array, and a null element
	 * throws NullPointerException.
	 */
	public static int[] merge(int[]... arrays) {
	    int size = 0;
	    for (int[] a: arrays)
	        size += a.length;

	    int[] res = new int[size];

	    int destPos = 0;
	    for (int i = 0; i < arrays.length; i++) {
	        // Each copy starts at the total length of the arrays before it. For lengths 5 and 3
	        // the result has 8 slots: the first copy fills 0 to 4 and the second starts at 5.
	        if (i > 0) destPos += arrays[i-1].length;
	        int length = arrays[i].length;
	        System.arraycopy(arrays[i], 0, res, destPos, length);
	    }

	    return res;
	}
	public static int[] love_tex = {R.drawable.tex1,R.drawable.tex2,R.drawable.tex3,R.drawable.tex4,R.drawable.tex5};
	public static int[] metal_tex = {R.drawable.tex6, R.drawable.tex7, R.drawable.tex8};
	public static int[] stone_tex = {R.drawable.tex9, R.drawable.tex10};
	public static int[] paper_tex = {R.drawable.tex11, R.drawable.tex12, R.drawable.tex13};
	public static int[] wood_tex = {R.drawable.tex14, R.drawable.tex15, R.drawable.tex16};
	public static int[] grass_tex = {R.drawable.tex17};
	public static int[] water_tex = {R.drawable.tex18, R.drawable.tex19};
	public static int[] sky_tex = {R.drawable.tex20, R.drawable.tex21, R.drawable.tex22};
	public static int[] abstract_tex = {R.drawable.tex23, R.drawable.tex24, R.drawable.tex25, R.drawable.tex26, R.drawable.tex27, R.drawable.tex28, R.drawable.tex29, R.drawable.tex30,
									R.drawable.tex31, R.drawable.tex32, R.drawable.tex33, R.drawable.tex34, R.drawable.tex35};
	public static int[] black_tex = {R.drawable.tex101, R.drawable.tex102, R.drawable.tex103, R.drawable.tex104, R.drawable.tex105, R.drawable.tex106, R.drawable.tex107, R.drawable.tex108, R.drawable.tex109, R.drawable.tex110, R.drawable.tex111,
										R.drawable.tex112, R.drawable.tex113, R.drawable.tex114, R.drawable.tex115, R.drawable.tex116, R.drawable.tex117, R.drawable.tex118, R.drawable.tex119, R.drawable.tex120, R.drawable.tex121, R.drawable.tex122};
	/**
	 * This must stay below every group it merges. Static fields initialize in textual order, so a
	 * group declared later would still be null here and merge would throw. The result holds 57
	 * ids: love_tex at 0 to 4, metal_tex at 5 to 7, and so on, with black_tex last at 35 to 56.
	 */
	public static int[] all_tex = merge(love_tex,metal_tex,stone_tex,paper_tex,wood_tex,grass_tex,water_tex,
			sky_tex,abstract_tex,black_tex);
	
	/**
	 * The order is set by hand, not by name, so int00, int001 and int01 to int05 come before int1.
	 */
	public static int[] internal_imgs = {R.drawable.int00, R.drawable.int001, R.drawable.int01, R.drawable.int02,
		R.drawable.int03, R.drawable.int04, R.drawable.int05, R.drawable.int1, R.drawable.int2, R.drawable.int3,
		R.drawable.int4, R.drawable.int5, R.drawable.int6, R.drawable.int7, R.drawable.int8, R.drawable.int9,
		R.drawable.int10, R.drawable.int11, R.drawable.int12, R.drawable.int13, R.drawable.int14, R.drawable.int15,
		R.drawable.int16, R.drawable.int17, R.drawable.int18, R.drawable.int19, R.drawable.int20, R.drawable.int21};
	public static int[] stickers = {R.drawable.stick1,R.drawable.stick2,R.drawable.stick3,R.drawable.stick4,R.drawable.stick5,R.drawable.stick6,R.drawable.stick7,R.drawable.stick8,R.drawable.stick9,R.drawable.stick10,
									R.drawable.stick11,R.drawable.stick12,R.drawable.stick13,R.drawable.stick14,R.drawable.stick15,R.drawable.stick16,R.drawable.stick17,R.drawable.stick18,R.drawable.stick19,R.drawable.stick20,
									R.drawable.stick21,R.drawable.stick22,R.drawable.stick23,R.drawable.stick24,R.drawable.stick25,R.drawable.stick26,R.drawable.stick27};
	public static int[] shapes = { R.drawable.line, R.drawable.square, R.drawable.circle, R.drawable.triangle, R.drawable.star, R.drawable.heart };
	/**
	 * frame101 to frame109 fill indexes 0 to 8, then frame1 to frame20 fill 9 to 28.
	 */
	public static int[] frames = {R.drawable.frame101, R.drawable.frame102, R.drawable.frame103, R.drawable.frame104, R.drawable.frame105, R.drawable.frame106, R.drawable.frame107, R.drawable.frame108,
									R.drawable.frame109, R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4, R.drawable.frame5, R.drawable.frame6, R.drawable.frame7,
									R.drawable.frame8, R.drawable.frame9, R.drawable.frame10, R.drawable.frame11, R.drawable.frame12, R.drawable.frame13, R.drawable.frame14, R.drawable.frame15,
									R.drawable.frame16, R.drawable.frame17, R.drawable.frame18, R.drawable.frame19, R.drawable.frame20};
	
	/**
	 * In the tool icon arrays, an entry's index is its only tie to a tool in this class. ic_trash
	 * is last in each of the text, image, sticker, line, shape, circle, star and frame arrays.
	 */
	public static int[] text_tools_icons_id = {R.drawable.ic_pencil, R.drawable.ic_size_rotate_tool, R.drawable.ic_font_tool, R.drawable.ic_brush,
		R.drawable.ic_text_contour_tool, R.drawable.ic_center_tool, R.drawable.ic_shadow_tool, R.drawable.ic_trash};	
	public static int[] image_tools_icons_id = {R.drawable.ic_pencil, R.drawable.ic_size_rotate_tool, R.drawable.ic_round_tool, R.drawable.ic_border_tool,
		R.drawable.ic_shadow_tool, R.drawable.ic_trans_tool, R.drawable.ic_trash};
	public static int[] sticker_tools_icons_id = {R.drawable.ic_pencil, R.drawable.ic_size_rotate_tool, 
		R.drawable.ic_shadow_tool, R.drawable.ic_trans_tool, R.drawable.ic_trash};
	public static int[] align_tool_icons_id = {R.drawable.ic_center_tool, R.drawable.ic_left_tool, R.drawable.ic_right_tool};
	/**
	 * This array ends with the same three icons as image_source_icons_id, in the same order.
	 */
	public static int[] back_source_icons_id = {R.drawable.ic_pallete, R.drawable.ic_gradient, 
		R.drawable.ic_texture , R.drawable.ic_internal, R.drawable.ic_gallery, R.drawable.ic_camera};
	public static int[] image_source_icons_id = {R.drawable.ic_internal, R.drawable.ic_gallery, R.drawable.ic_camera};
	public static int[] main_tools_icons_id = {R.drawable.ic_add_text_tool, R.drawable.ic_back_tool,
		R.drawable.ic_internal, R.drawable.ic_add_sticker_tool,
		R.drawable.ic_add_shape_tool, R.drawable.ic_frame};
	public static int[] gradient_tools_icons_id = {R.drawable.ic_in_color_tool, R.drawable.ic_out_color_tool,
		R.drawable.ic_gradient};
	public static int[] line_tool_icons_id = {R.drawable.ic_size_rotate_tool, R.drawable.ic_brush,
		R.drawable.ic_line_width, R.drawable.ic_trans_tool, R.drawable.ic_trash};
	public static int[] shape_tool_icons_id = {R.drawable.ic_size_rotate_tool, R.drawable.ic_fill_tool, R.drawable.ic_border_tool,
		R.drawable.ic_size_tool, R.drawable.ic_round_tool, R.drawable.ic_shadow_tool, R.drawable.ic_trans_tool, R.drawable.ic_trash};
	public static int[] circle_tool_icons_id = {R.drawable.ic_size_rotate_tool, R.drawable.ic_fill_tool, R.drawable.ic_border_tool,
		R.drawable.ic_size_tool, R.drawable.ic_shadow_tool, R.drawable.ic_trans_tool, R.drawable.ic_trash};
	public static int[] star_tool_icons_id = {R.drawable.ic_size_rotate_tool, R.drawable.ic_fill_tool, R.drawable.ic_border_tool,
		R.drawable.ic_rays_tool, R.drawable.ic_shadow_tool, R.drawable.ic_trans_tool, R.drawable.ic_trash};
	public static int[] frame_tool_icons_id = {R.drawable.ic_pallete, R.drawable.ic_border_tool, R.drawable.ic_trash};
}
