/*
 * Keeps an in-memory 128 by 64 grid of Android colour ints that stands in for a graphic LCD, with
 * one write cursor shared by every drawing call. Each routine moves the cursor with GotoXY and
 * then stores pixels through WriteData, which drops writes outside the grid and then moves the
 * cursor right, down or not at all. Lines, rectangles and clearing are inclusive pixel spans built
 * on SetPixels. Text is drawn column by column from a 5 by 7 bitmap font, using the font and
 * background colours kept as state between calls.
 */
package com.commonsware.android.IPEC_Graph;

import android.app.Activity;
import android.graphics.Color;

public class IPEC_Graph {

	private Activity activity;

	public static final int GLCD_SELECTED_FONT_NONE = 0;
	public static final int GLCD_SELECTED_FONT_5x7 = 1;
	public static final int GLCD_SELECTED_FONT_CALBLK36 = 2;
	
	public static final int DISPLAY_WIDTH = 128;
	public static final int DISPLAY_HEIGHT = 64;
	public static final int VIRTUAL_GRAPHIC_DISPLAY_NUMBER_OF_COLUMNS = 128;
	public static final int VIRTUAL_GRAPHIC_DISPLAY_NUMBER_OF_ROWS = 64;
	
	public static final int GLCD_WRITING_DIRECTION_NONE = 0;
	public static final int GLCD_WRITING_DIRECTION_RIGHT = 1;
	public static final int GLCD_WRITING_DIRECTION_DOWN = 2;
	
	int glcd_graphic_color = 0;
	int glcd_font_type = 0;
	int glcd_font_color = Color.BLACK;	
	int glcd_background_color = Color.BLACK;
	
	/**
	 * Indexed as [row][column], that is [y][x], and each cell holds an android Color int rather
	 * than a bit.
	 */
	int virtual_graphic_display[][] = new int[VIRTUAL_GRAPHIC_DISPLAY_NUMBER_OF_ROWS][VIRTUAL_GRAPHIC_DISPLAY_NUMBER_OF_COLUMNS];
	/**
	 * Cursor read and advanced by WriteData; GotoXY may leave it off the grid, where writes are
	 * then dropped.
	 */
	int virtual_graphic_x = 0;
	int virtual_graphic_y = 0;
	
	/**
	 * Five column bytes per glyph, starting at the space character; bit 0 of each byte is the top
	 * row of that column.
	 */
	byte[] font5x7;


	// IPEC_Graph : Class Constructor
	public IPEC_Graph(Activity activity, int BackgroundColor) {


		font5x7 = new byte[]{
				0x00,0x00,0x00,0x00,0x00,	//space
				0x00,0x00,0x5F,0x00,0x00,	//!
				0x00,0x07,0x00,0x07,0x00,	//"
				0x14,0x7F,0x14,0x7F,0x14,	//#
				0x24,0x2A,0x7F,0x2A,0x12,	//$
				0x23,0x13,0x08,0x64,0x62,	//%
				0x36,0x49,0x55,0x22,0x50,	//&
				0x00,0x05,0x03,0x00,0x00,	//'
				0x00,0x1C,0x22,0x41,0x00,	//(
				0x00,0x41,0x22,0x1C,0x00,	//)
				0x08,0x2A,0x1C,0x2A,0x08,	//*
				0x08,0x08,0x3E,0x08,0x08,	//+
				0x00,0x50,0x30,0x00,0x00,	//,
				0x08,0x08,0x08,0x08,0x08,	//-
				0x00,0x30,0x30,0x00,0x00,	//.
				0x20,0x10,0x08,0x04,0x02,	///
				0x3E,0x51,0x49,0x45,0x3E,	//0
				0x00,0x42,0x7F,0x40,0x00,	//1
				0x42,0x61,0x51,0x49,0x46,	//2
				0x21,0x41,0x45,0x4B,0x31,	//3
				0x18,0x14,0x12,0x7F,0x10,	//4
				0x27,0x45,0x45,0x45,0x39,	//5
				0x3C,0x4A,0x49,0x49,0x30,	//6
				0x01,0x71,0x09,0x05,0x03,	//7
				0x36,0x49,0x49,0x49,0x36,	//8
				0x06,0x49,0x49,0x29,0x1E,	//9
				0x00,0x36,0x36,0x00,0x00,	//:
				0x00,0x56,0x36,0x00,0x00,	//;
				0x00,0x08,0x14,0x22,0x41,	//<
				0x14,0x14,0x14,0x14,0x14,	//=
				0x41,0x22,0x14,0x08,0x00,	//>
				0x02,0x01,0x51,0x09,0x06,	//?
				0x32,0x49,0x79,0x41,0x3E,	//@
				0x7E,0x11,0x11,0x11,0x7E,	//A
				0x7F,0x49,0x49,0x49,0x36,	//B
				0x3E,0x41,0x41,0x41,0x22,	//C
				0x7F,0x41,0x41,0x22,0x1C,	//D
				0x7F,0x49,0x49,0x49,0x41,	//E
				0x7F,0x09,0x09,0x01,0x01,	//F
				0x3E,0x41,0x41,0x51,0x32,	//G
				0x7F,0x08,0x08,0x08,0x7F,	//H
				0x00,0x41,0x7F,0x41,0x00,	//I
				0x20,0x40,0x41,0x3F,0x01,	//J
				0x7F,0x08,0x14,0x22,0x41,	//K
				0x7F,0x40,0x40,0x40,0x40,	//L
				0x7F,0x02,0x04,0x02,0x7F,	//M
				0x7F,0x04,0x08,0x10,0x7F,	//N
				0x3E,0x41,0x41,0x41,0x3E,	//O
				0x7F,0x09,0x09,0x09,0x06,	//P
				0x3E,0x41,0x51,0x21,0x5E,	//Q
				0x7F,0x09,0x19,0x29,0x46,	//R
				0x46,0x49,0x49,0x49,0x31,	//S
				0x01,0x01,0x7F,0x01,0x01,	//T
				0x3F,0x40,0x40,0x40,0x3F,	//U
				0x1F,0x20,0x40,0x20,0x1F,	//V
				0x7F,0x20,0x18,0x20,0x7F,	//W
				0x63,0x14,0x08,0x14,0x63,	//X
				0x03,0x04,0x78,0x04,0x03,	//Y
				0x61,0x51,0x49,0x45,0x43,	//Z
				0x00,0x00,0x7F,0x41,0x41,	//[
				0x02,0x04,0x08,0x10,0x20,	//"\"
				0x41,0x41,0x7F,0x00,0x00,	//]
				0x04,0x02,0x01,0x02,0x04,	//^
				0x40,0x40,0x40,0x40,0x40,	//_
				0x00,0x01,0x02,0x04,0x00,	//`
				0x20,0x54,0x54,0x54,0x78,	//a
				0x7F,0x48,0x44,0x44,0x38,	//b
				0x38,0x44,0x44,0x44,0x20,	//c
				0x38,0x44,0x44,0x48,0x7F,	//d
				0x38,0x54,0x54,0x54,0x18,	//e
				0x08,0x7E,0x09,0x01,0x02,	//f
				0x08,0x14,0x54,0x54,0x3C,	//g
				0x7F,0x08,0x04,0x04,0x78,	//h
				0x00,0x44,0x7D,0x40,0x00,	//i
				0x20,0x40,0x44,0x3D,0x00,	//j
				0x00,0x7F,0x10,0x28,0x44,	//k
				0x00,0x41,0x7F,0x40,0x00,	//l
				0x7C,0x04,0x18,0x04,0x78,	//m
				0x7C,0x08,0x04,0x04,0x78,	//n
				0x38,0x44,0x44,0x44,0x38,	//o
				0x7C,0x14,0x14,0x14,0x08,	//p
				0x08,0x14,0x14,0x18,0x7C,	//q
				0x7C,0x08,0x04,0x04,0x08,	//r
				0x48,0x54,0x54,0x54,0x20,	//s
				0x04,0x3F,0x44,0x40,0x20,	//t
				0x3C,0x40,0x40,0x20,0x7C,	//u
				0x1C,0x20,0x40,0x20,0x1C,	//v
				0x3C,0x40,0x30,0x40,0x3C,	//w
				0x44,0x28,0x10,0x28,0x44,	//x
				0x0C,0x50,0x50,0x50,0x3C,	//y
				0x44,0x64,0x54,0x4C,0x44,	//z
				0x00,0x08,0x36,0x41,0x00,	//{
				0x00,0x00,0x7F,0x00,0x00,	//|
				0x00,0x41,0x36,0x08,0x00,	//}
				
		};

		
		
		// Initialisations
		
		glcd_graphic_color = Color.TRANSPARENT;
		// Text uses the 5x7 font in black until SelectFont changes it.
		glcd_font_type = GLCD_SELECTED_FONT_5x7;
		glcd_font_color = Color.BLACK;	
		// The background fills the grid below, fills the clear bits of each glyph, and replaces
		// any colour SetDot or SetPixels does not recognise.
		glcd_background_color = BackgroundColor;
		
		// Every cell is painted so the grid starts uniform before any drawing.
		for(int i=0;i < DISPLAY_HEIGHT;i++)
			for(int j=0;j < DISPLAY_WIDTH;j++)
				virtual_graphic_display[i][j] = glcd_background_color;
		
		virtual_graphic_x = 0;
		virtual_graphic_y = 0;
		
		this.activity = activity;

		System.out.println("IPEC_Mob_Prog: IPEC_Graph CREATING");

		
	}
	
	void GotoXY(int x, int y) {
		
		// The position is always stored. A position outside the display is then rejected by
		// WriteData, so writes there are clipped.
		if ((x< DISPLAY_WIDTH)&&(y<DISPLAY_HEIGHT)) {
			System.out.println("IPEC_Mob_Prog: IPEC_Graph GotoXY ---------> x , y " + x) ;
		}
		virtual_graphic_x = x;
		virtual_graphic_y = y;
	}
	
	/**
	 * Paints (x,y), and when size is 2 or more a square of side 2*size from (x-size,y-size) to
	 * (x+size-1,y+size-1); for example size 2 at (10,10) covers x and y from 8 to 11, and cells
	 * off the grid are dropped by WriteData.
	 */
	void SetDot (int x, int y, int c, int size)	{
		
		int i, j;
		int col_val=Color.WHITE;
		
		if ((x< DISPLAY_WIDTH)&&(y<DISPLAY_HEIGHT)) {
			
			// Recognised Color constants pass through unchanged; any other value, such as a custom
			// ARGB colour, becomes the background colour.
			switch(c){
			case Color.TRANSPARENT:
				col_val=Color.TRANSPARENT;
				break;
			case Color.BLACK:
				col_val=Color.BLACK;
				break;
			case Color.WHITE:
				col_val=Color.WHITE;
				break;
			case Color.RED:
				col_val=Color.RED;
				break;
			case Color.CYAN:
				col_val=Color.CYAN;
				break;
			case Color.YELLOW:
				col_val=Color.YELLOW;
				break;
			case Color.LTGRAY:
				col_val=Color.LTGRAY;
				break;
			case Color.DKGRAY:
				col_val=Color.DKGRAY;
				break;
			case Color.MAGENTA:
				col_val=Color.MAGENTA;
				break;
			case Color.GRAY:
				col_val=Color.GRAY;
				break;
			case Color.GREEN:
				col_val=Color.GREEN;
				break;
			case Color.BLUE:
				col_val=Color.BLUE;
				break;
			default:
				col_val=glcd_background_color;
				break;
			}
			
			// DIRECTION_NONE leaves the cursor in place, so each pixel is positioned explicitly
			// with GotoXY.
			GotoXY(x,y);
			WriteData(col_val, GLCD_WRITING_DIRECTION_NONE);
			
			if(size >= 2){
				for(j = x-size; j < x+size; j++){
					for(i = y-size; i < y+size; i++){
						GotoXY(j,i);
						WriteData(col_val, GLCD_WRITING_DIRECTION_NONE);
					}				
				}	
			}
		}
	}

	/**
	 * Fills the inclusive rectangle x1..x2, y1..y2 row by row; ClearScreen's (0,0) to (127,63)
	 * gives 64 rows of 128 pixels, and if x2 < x1 or y2 < y1 a count is zero or negative and
	 * nothing is drawn.
	 */
	void SetPixels(int x1, int y1, int x2, int y2, int c) 
	{
		int nbRows= y2-y1+1;
		int nbCols= x2-x1+1;
		
		System.out.println("IPEC_Mob_Prog: IPEC_Graph GLCD_SetPixels ---------> x " + (x1) + ", y " + (y1) +  ", x2 " + (x2) + ", y2 " + (y2)) ;

		int i, j ;
		int col_val=Color.WHITE;
		
		for (i = 0; i < nbRows; i++) {
			// Each row restarts at x1 because WriteData moved the cursor right across the previous
			// row; the post-increment steps down one row per pass.
			GotoXY(x1, y1++) ;
			
			for (j = 0; j < nbCols; j++) {
				
				switch(c){
				case Color.TRANSPARENT:
					col_val=Color.TRANSPARENT;
					break;
				case Color.BLACK:
					col_val=Color.BLACK;
					break;
				case Color.WHITE:
					col_val=Color.WHITE;
					break;
				case Color.RED:
					col_val=Color.RED;
					break;
				case Color.CYAN:
					col_val=Color.CYAN;
					break;
				case Color.YELLOW:
					col_val=Color.YELLOW;
					break;
				case Color.LTGRAY:
					col_val=Color.LTGRAY;
					break;
				case Color.DKGRAY:
					col_val=Color.DKGRAY;
					break;
				case Color.MAGENTA:
					col_val=Color.MAGENTA;
					break;
				case Color.GRAY:
					col_val=Color.GRAY;
					break;
				case Color.GREEN:
					col_val=Color.GREEN;
					break;
				case Color.BLUE:
					col_val=Color.BLUE;
					break;
				default:
					col_val=glcd_background_color;
					break;
				}
				
				// Once the cursor passes the right edge, WriteData neither writes nor advances, so
				// the rest of that row is dropped.
				WriteData(col_val, GLCD_WRITING_DIRECTION_RIGHT);
			}
		}
	}
	
	/**
	 * Stores the value at the cursor and then steps it; when the cursor is off the grid nothing is
	 * written and the cursor stays where it is.
	 */
	void WriteData(int byte_to_write, int direction) {
		if ((virtual_graphic_x >= 0) && (virtual_graphic_x < DISPLAY_WIDTH)&&(virtual_graphic_y >= 0) && (virtual_graphic_y < DISPLAY_HEIGHT)) {
			virtual_graphic_display[virtual_graphic_y][virtual_graphic_x] = byte_to_write;
			
			if (direction == GLCD_WRITING_DIRECTION_RIGHT) {
				virtual_graphic_x++;
			} else if (direction == GLCD_WRITING_DIRECTION_DOWN) {
				virtual_graphic_y++;
			}
		}
	}

	void ClearScreen(int c) {
		SetPixels(0, 0, DISPLAY_WIDTH-1,DISPLAY_HEIGHT-1, c);
	}

	/**
	 * The byte is signed, so codes above 127 give a negative index and are skipped like codes
	 * below the space.
	 */
	void WriteChar(byte c, int x, int y) {
		int i;

		if (glcd_font_type == GLCD_SELECTED_FONT_5x7) {
			// Note that this font supports ONLY ASCII chars !!!
			int index = c - 32;
			// Skip characters that have no glyph in the font
			if (index < 0 || index * 5 + 4 >= font5x7.length) {
				return;
			}
			// Each of the five columns writes eight bits downward from y, and clear bits get the
			// background, so the whole 5 by 8 cell is overwritten while column x+5 is left
			// untouched.
			for (i=0; i<5; i++) {			      
				GotoXY(x+i, y);
				for (int bit = 0; bit < 8; bit++) {
					// Glyph bytes start at index*5; for 'A' (65) the index is 33, so its columns
					// are bytes 165 to 169.
					if ((font5x7[index*5 + i] & (1 << bit)) != 0) {
						WriteData(glcd_font_color, GLCD_WRITING_DIRECTION_DOWN);
					} else {
						WriteData(glcd_background_color, GLCD_WRITING_DIRECTION_DOWN);
					}
				}
			}
		}
	}
	

	/**
	 * getBytes uses the platform default charset, so a character encoded as several bytes takes
	 * several 6-pixel slots, and each branch below gives the same advance; "Hi" at x=10 puts 'H'
	 * at 10 and 'i' at 16.
	 */
	void WriteString(String str, int x, int y) 
	{
	      
		int i;
		byte[] b;
		b= str.getBytes();
		for (i = 0; i<b.length; i++) {
			switch (glcd_font_type) {
			case GLCD_SELECTED_FONT_5x7:
				// 5 pixels + 1 empty
				WriteChar(b[i], x+i*6, y);
				break;
				
	    	  case GLCD_SELECTED_FONT_CALBLK36:
	    		  // 5 pixels + 1 empty
	    		  WriteChar(b[i], x+i*6, y);
	    		  break;
	    	  default:
	    		  // 5 pixels + 1 empty
	    		  WriteChar(b[i], x+i*6, y);
	    		  break;
	    	  }
		}
	}
	

	/**
	 * Only font 1 changes state; any other font value leaves both the font type and the colour as
	 * they were.
	 */
	void SelectFont(int font, int color) {
		
		if (font == 1) {
			glcd_font_type = GLCD_SELECTED_FONT_5x7;
			switch(color){
			case Color.TRANSPARENT:
				glcd_font_color = Color.TRANSPARENT;
				break;
			case Color.BLACK:
				glcd_font_color = Color.BLACK;
				break;
			case Color.WHITE:
				glcd_font_color = Color.WHITE;
				break;
			case Color.RED:
				glcd_font_color = Color.RED;
				break;
			case Color.CYAN:
				glcd_font_color = Color.CYAN;
				break;
			case Color.YELLOW:
				glcd_font_color = Color.YELLOW;
				break;
			case Color.LTGRAY:
				glcd_font_color = Color.LTGRAY;
				break;
			case Color.DKGRAY:
				glcd_font_color = Color.DKGRAY;
				break;
			case Color.MAGENTA:
				glcd_font_color = Color.MAGENTA;
				break;
			case Color.GRAY:
				glcd_font_color = Color.GRAY;
				break;
			case Color.GREEN:
				glcd_font_color = Color.GREEN;
				break;
			case Color.BLUE:
				glcd_font_color = Color.BLUE;
				break;
			// An unrecognised colour falls back to black here, whereas SetDot and SetPixels fall
			// back to the background colour.
			default:
				glcd_font_color = Color.BLACK;
				break;
			}
		}
	}
	
	/**
	 * Draws nb+1 pixels because SetPixels is inclusive; nb 10 from y=5 covers rows 5 to 15.
	 */
	void DrawVLine(int x, int y, int nb, int c)	{
		SetPixels(x,y,x,y+nb, c);
	}
	
	void DrawHLine(int x, int y, int nb, int c)	{
		SetPixels(x,y,x+nb,y, c);
	}
	
	/**
	 * The outline spans x..x+width and y..y+height, so it is width+1 pixels wide and height+1
	 * tall, and each corner is painted twice.
	 */
	void DrawRect(int x, int y, int width, int height, int c)	{
		// Top
		DrawHLine(x, y, width, c);
		
		// Bottom
		DrawHLine(x, y+height, width, c);
		
		// Left
		DrawVLine(x, y, height, c);
		
		// Right 
		DrawVLine(x+width, y, height, c);
	}
	
	/**
	 * Covers (w+1) by (h+1) pixels because both end coordinates are inclusive.
	 */
	void FillRect(int x, int y, int w, int h, int c)
	{
		// Paint from upper left to bottom right
		SetPixels(x,y,x+w,y+h, c);
	}

	
}
