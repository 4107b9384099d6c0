package com.commonsware.android.IPEC_RTU_LiveListView;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.commonsware.android.IPEC_Chart.IPEC_Chart;
import com.commonsware.android.PDDetector.R;

/**
 * Drives one of several list screens in the given activity. The type field picks which table and
 * scroller are used: 1, 2, 6 and 7 are tables with a "load more" row, and 5 only updates an SMS
 * trend progress label and image. Any other type makes every method here do nothing.
 */
public class IPEC_RTU_LiveListView {
  private Activity activity;

  private IPEC_Chart Chart;

  /**
   * One value shared by all types. It is saved from, and restored into, whichever scroller the
   * current type selects.
   */
  public int scroll_position;

  private int type = 0;

  /**
   * While this stays -1, finish() adds the "load more" row only for an index of -2 or lower.
   */
  private int number_of_resources = -1;

  /**
   * removeAllViews() also drops the "load more" row and the loading row, so unfinish() is not
   * needed after this. Type 5 has no table and is left alone.
   */
  private void unprepare() {
    System.out.println("IPEC_Mob_Prog: unprepare()");

    if (type == 1) {
      TableLayout tl = (TableLayout) activity
          .findViewById(R.id.project_rtus_list_ihost_app_standard_user_screen);
      if (tl != null) {
        tl.removeAllViews();
      }
    } else if (type == 2) {
      TableLayout tl = (TableLayout) activity
          .findViewById(R.id.project_smss_list_ihost_app_standard_user_screen);
      if (tl != null) {
        tl.removeAllViews();
      }
    } else if (type == 6) {
      TableLayout tl = (TableLayout) activity
          .findViewById(R.id.project_notifications_list_ihost_app_standard_user_screen);
      if (tl != null) {
        tl.removeAllViews();
      }
    } else if (type == 7) {
      TableLayout tl = (TableLayout) activity
          .findViewById(R.id.project_persons_list_ihost_app_standard_user_screen);
      if (tl != null) {
        tl.removeAllViews();
      }
    }
  }

  // The "load more" rows and their texts use fixed numeric ids, looked up
  // again in unfinish().
  private void finish(int ignore) {
    System.out.println("IPEC_Mob_Prog: finish() index " + ignore);

    if (type == 1) {
      // Add more lable

      if (ignore <= (number_of_resources - 1)) {
        TableLayout catTl = (TableLayout) activity
            .findViewById(R.id.project_rtus_list_ihost_app_standard_user_screen);

        if (catTl != null) {
          TableRow catRow = new TableRow(activity);
          // Must equal the id unfinish() passes to findViewById for this type. The text id is
          // always the row id + 4.
          catRow.setId(1073758208);
          catRow.setGravity(Gravity.CENTER_HORIZONTAL
              | Gravity.CENTER_VERTICAL);
          // addView below passes TableLayout.LayoutParams, and those replace these params on the
          // row.
          catRow.setLayoutParams(new TableRow.LayoutParams(
              TableRow.LayoutParams.WRAP_CONTENT,
              TableRow.LayoutParams.WRAP_CONTENT, 1));

          catRow.setBackgroundResource(R.drawable.ipec_table_border);

          TextView catTv = new TextView(activity);
          catTv.setText(activity.getResources().getString(
              R.string.load_more_lang_string));

          catTv.setId(1073758212);
          catTv.setTextColor(Color.DKGRAY);
          catTv.setTextSize(18);
          catTv.setGravity(Gravity.CENTER_HORIZONTAL
              | Gravity.CENTER_VERTICAL);
          catTv.setTypeface(null, Typeface.BOLD_ITALIC);
          catTv.setLayoutParams(new TableRow.LayoutParams(
              TableRow.LayoutParams.WRAP_CONTENT,
              TableRow.LayoutParams.WRAP_CONTENT));

          catTv
              .setPadding(1, 10, 1, 10);

          // --- code to make the TextView span 1 columns
          TableRow.LayoutParams catTvLayoutParams = (TableRow.LayoutParams) catTv
              .getLayoutParams();
          catTvLayoutParams.span = 1;
          catTv.setLayoutParams(catTvLayoutParams);
          // ---

          catRow.addView(catTv);

          catTl.addView(catRow, new TableLayout.LayoutParams(
              TableLayout.LayoutParams.WRAP_CONTENT,
              TableLayout.LayoutParams.WRAP_CONTENT));
        }
      }

      // Runs even when no row was added, so adding rows does not move the list away from the saved
      // position.
      RestoreScrollPosition();

    } else if (type == 2) {
      // Add more lable

      if (ignore <= (number_of_resources - 1)) {

        TableLayout catTl = (TableLayout) activity
            .findViewById(R.id.project_smss_list_ihost_app_standard_user_screen);

        if (catTl != null) {
          TableRow catRow = new TableRow(activity);
          catRow.setId(1073782784);
          catRow.setGravity(Gravity.CENTER_HORIZONTAL
              | Gravity.CENTER_VERTICAL);
          catRow.setLayoutParams(new TableRow.LayoutParams(
              TableRow.LayoutParams.WRAP_CONTENT,
              TableRow.LayoutParams.WRAP_CONTENT, 1));

          catRow.setBackgroundResource(R.drawable.ipec_table_border);

          TextView catTv = new TextView(activity);
          catTv.setText(activity.getResources().getString(
              R.string.load_more_lang_string));

          catTv.setId(1073782788);
          catTv.setTextColor(Color.DKGRAY);
          catTv.setTextSize(18);
          catTv.setGravity(Gravity.CENTER_HORIZONTAL
              | Gravity.CENTER_VERTICAL);
          catTv.setTypeface(null, Typeface.BOLD_ITALIC);
          catTv.setLayoutParams(new TableRow.LayoutParams(
              TableRow.LayoutParams.WRAP_CONTENT,
              TableRow.LayoutParams.WRAP_CONTENT));

          catTv
              .setPadding(1, 10, 1, 10);

          // --- code to make the TextView span 2 columns
          TableRow.LayoutParams catTvLayoutParams = (TableRow.LayoutParams) catTv
              .getLayoutParams();
          catTvLayoutParams.span = 2;
          catTv.setLayoutParams(catTvLayoutParams);
          // ---

          catRow.addView(catTv);

          catTl.addView(catRow, new TableLayout.LayoutParams(
              TableLayout.LayoutParams.WRAP_CONTENT,
              TableLayout.LayoutParams.WRAP_CONTENT));
        }
      }

      RestoreScrollPosition();

    } else if (type == 5) // ignore is unused
    {
      TextView st = (TextView) activity
          .findViewById(R.id.doing_sms_trend_progress);
      if (st != null) {
        st.setText(activity.getResources()
            .getString(R.string.ready_lang_string));
      }

      setIhostProgressBar(R.id.doing_sms_trend_progress_rect_1, 0, 100, 100);
    } else if (type == 6) {
      // Add more lable

      if (ignore <= (number_of_resources - 1)) {
        TableLayout catTl = (TableLayout) activity
            .findViewById(R.id.project_notifications_list_ihost_app_standard_user_screen);

        if (catTl != null) {
          TableRow catRow = new TableRow(activity);
          catRow.setId(1073799168);
          catRow.setGravity(Gravity.CENTER_HORIZONTAL
              | Gravity.CENTER_VERTICAL);
          catRow.setLayoutParams(new TableRow.LayoutParams(
              TableRow.LayoutParams.WRAP_CONTENT,
              TableRow.LayoutParams.WRAP_CONTENT, 1));

          catRow.setBackgroundResource(R.drawable.ipec_table_border);

          TextView catTv = new TextView(activity);
          catTv.setText(activity.getResources().getString(
              R.string.load_more_lang_string));

          catTv.setId(1073799172);
          catTv.setTextColor(Color.DKGRAY);
          catTv.setTextSize(18);
          catTv.setGravity(Gravity.CENTER_HORIZONTAL
              | Gravity.CENTER_VERTICAL);
          catTv.setTypeface(null, Typeface.BOLD_ITALIC);
          catTv.setLayoutParams(new TableRow.LayoutParams(
              TableRow.LayoutParams.WRAP_CONTENT,
              TableRow.LayoutParams.WRAP_CONTENT));

          catTv
              .setPadding(1, 10, 1, 10);

          // --- code to make the TextView span 2 columns
          TableRow.LayoutParams catTvLayoutParams = (TableRow.LayoutParams) catTv
              .getLayoutParams();
          catTvLayoutParams.span = 2;
          catTv.setLayoutParams(catTvLayoutParams);
          // ---

          catRow.addView(catTv);

          catTl.addView(catRow, new TableLayout.LayoutParams(
              TableLayout.LayoutParams.WRAP_CONTENT,
              TableLayout.LayoutParams.WRAP_CONTENT));
        }
      }

      RestoreScrollPosition();
    } else if (type == 7) {
      // Add more lable

      if (ignore <= (number_of_resources - 1)) {
        TableLayout catTl = (TableLayout) activity
            .findViewById(R.id.project_persons_list_ihost_app_standard_user_screen);

        if (catTl != null) {
          TableRow catRow = new TableRow(activity);
          catRow.setId(1073815552);
          catRow.setGravity(Gravity.CENTER_HORIZONTAL
              | Gravity.CENTER_VERTICAL);
          catRow.setLayoutParams(new TableRow.LayoutParams(
              TableRow.LayoutParams.WRAP_CONTENT,
              TableRow.LayoutParams.WRAP_CONTENT, 1));

          catRow.setBackgroundResource(R.drawable.ipec_table_border);

          TextView catTv = new TextView(activity);
          catTv.setText(activity.getResources().getString(
              R.string.load_more_lang_string));

          catTv.setId(1073815556);
          catTv.setTextColor(Color.DKGRAY);
          catTv.setTextSize(18);
          catTv.setGravity(Gravity.CENTER_HORIZONTAL
              | Gravity.CENTER_VERTICAL);
          catTv.setTypeface(null, Typeface.BOLD_ITALIC);
          catTv.setLayoutParams(new TableRow.LayoutParams(
              TableRow.LayoutParams.WRAP_CONTENT,
              TableRow.LayoutParams.WRAP_CONTENT));

          catTv
              .setPadding(1, 10, 1, 10);

          // --- code to make the TextView span 1 columns
          TableRow.LayoutParams catTvLayoutParams = (TableRow.LayoutParams) catTv
              .getLayoutParams();
          catTvLayoutParams.span = 1;
          catTv.setLayoutParams(catTvLayoutParams);
          // ---

          catRow.addView(catTv);

          catTl.addView(catRow, new TableLayout.LayoutParams(
              TableLayout.LayoutParams.WRAP_CONTENT,
              TableLayout.LayoutParams.WRAP_CONTENT));
        }
      }

      RestoreScrollPosition();
    }
  }

  /**
   * Removes this type's "load more" row and loading row if present. A missing row is skipped, so a
   * repeated call is harmless. findViewById returns only the first match, so one call removes at
   * most one "load more" row. finish() should therefore not add a second row before this runs.
   */
  private void unfinish() {

    System.out.println("IPEC_Mob_Prog: unfinish()");

    if (type == 1) {
      TableLayout tl = (TableLayout) activity
          .findViewById(R.id.project_rtus_list_ihost_app_standard_user_screen);
      if (tl != null) {
        // Remove load more item

        TableRow row = (TableRow) activity
            .findViewById(1073758208);
        if (row != null) {
          tl.removeView(row);
        }

        // Terminate loading icon

        TableRow rowl = (TableRow) activity
            .findViewById(R.id.project_rtus_list_loading);
        if (rowl != null) {
          tl.removeView(rowl);
        }
      }
    } else if (type == 2) {

      TableLayout tl = (TableLayout) activity
          .findViewById(R.id.project_smss_list_ihost_app_standard_user_screen);
      if (tl != null) {
        // Remove load more item

        TableRow row = (TableRow) activity
            .findViewById(1073782784);
        if (row != null) {
          tl.removeView(row);
        }

        // Terminate loading icon

        TableRow rowl = (TableRow) activity
            .findViewById(R.id.project_smss_list_loading);
        if (rowl != null) {
          tl.removeView(rowl);
        }

      }
    } else if (type == 6) {
      TableLayout tl = (TableLayout) activity
          .findViewById(R.id.project_notifications_list_ihost_app_standard_user_screen);
      if (tl != null) {
        // Remove load more item

        TableRow row = (TableRow) activity
            .findViewById(1073799168);
        if (row != null) {
          tl.removeView(row);
        }

        // Terminate loading icon

        TableRow rowl = (TableRow) activity
            .findViewById(R.id.project_notifications_list_loading);
        if (rowl != null) {
          tl.removeView(rowl);
        }

      }
    } else if (type == 7) {
      TableLayout tl = (TableLayout) activity
          .findViewById(R.id.project_persons_list_ihost_app_standard_user_screen);
      if (tl != null) {
        // Remove load more item

        TableRow row = (TableRow) activity
            .findViewById(1073815552);
        if (row != null) {
          tl.removeView(row);
        }

        // Terminate loading icon

        TableRow rowl = (TableRow) activity
            .findViewById(R.id.project_persons_list_loading);
        if (rowl != null) {
          tl.removeView(rowl);
        }
      }
    }
  }

  /**
   * Saves only the vertical offset. If the scroller is not found, the previous value is kept.
   */
  public void SaveScrollPosition() {
    ScrollView sv = null;

    if (type == 1) {
      sv = (ScrollView) activity.findViewById(R.id.project_rtus_list_ihost_app_scroller);
    } else if (type == 2) {
      sv = (ScrollView) activity.findViewById(R.id.project_smss_list_ihost_app_scroller);
    } else if (type == 6) {
      sv = (ScrollView) activity
          .findViewById(R.id.project_notifications_list_ihost_app_scroller);
    } else if (type == 7) {
      sv = (ScrollView) activity
          .findViewById(R.id.project_persons_list_ihost_app_scroller);
    }

    if (sv != null) {
      scroll_position = sv.getScrollY();
      System.out.println("IPEC_Mob_Prog: SaveScrollPosition SAVE "
          + scroll_position);
    }
  }

  /**
   * Scrolls to x = 0 and the saved y. This is a no-op when the current type has no scroller or the
   * layout lacks it.
   */
  public void RestoreScrollPosition() {
    ScrollView sv = null;

    if (type == 1) {
      sv = (ScrollView) activity.findViewById(R.id.project_rtus_list_ihost_app_scroller);
    } else if (type == 2) {
      sv = (ScrollView) activity.findViewById(R.id.project_smss_list_ihost_app_scroller);
    } else if (type == 6) {
      sv = (ScrollView) activity
          .findViewById(R.id.project_notifications_list_ihost_app_scroller);
    } else if (type == 7) {
      sv = (ScrollView) activity
          .findViewById(R.id.project_persons_list_ihost_app_scroller);
    }

    if (sv != null) {
      System.out.println("IPEC_Mob_Prog: RestoreScrollPosition RESTORE "
          + scroll_position);
      sv.scrollTo(0, scroll_position);
    }
  }

  /**
   * With no chart set, these sharing-flag calls do nothing, and the getter reports false.
   */
  public void setSharingFlagOnChart() {
    if (Chart != null) {
      System.out.println("IPEC_Mob_Prog: setSharingFlagOnChart");
      Chart.setSharingFlag();
    }
  }

  public void unsetSharingFlagOnChart() {
    if (Chart != null) {
      System.out.println("IPEC_Mob_Prog: unsetSharingFlagOnChart");
      Chart.unsetSharingFlag();
    }
  }

  public boolean getSharingFlagOnChart() {
    boolean flag;

    if (Chart != null) {
      flag = Chart.getSharingFlag();
    } else {
      flag = false;
    }

    System.out.println("IPEC_Mob_Prog: getSharingFlagOnChart " + flag);

    return flag;
  }

  // Shows the progress image matching index / whole, rounded down to even
  // percent steps.
  public void setIhostProgressBar(int id, int correction, int whole,
      int index) {
    if (whole == 0) {
      return;
    }

    // Also stops a positive correction from making the adjusted whole negative.
    if (correction > whole) {
      return;
    }

    ImageView v = (ImageView) activity.findViewById(id);
    if (v != null) {
      // Either sign lowers both whole and index by |correction|. Example: whole 50, index 30,
      // correction 10 becomes 40 and 20, which is 50 percent and shows progress_50.
      if (correction != 0) {
        if (correction < 0) {
          whole = whole + correction;
          index = index + correction;
        } else {
          whole = whole - correction;
          index = index - correction;
        }
      }

      // Truncated toward zero. 37.9 percent gives 37.
      int percent = (int) ((((float) index) / whole) * 100);
      // Rounds down to an even step, so 37 shows progress_36. Java integer division truncates
      // toward zero, so -1 maps to 0 and shows progress_0, and 101 maps to 100. Values from 102
      // up, or -2 and below, match no case and leave the image unchanged.
      switch ((percent / 2) * 2) {
      case 0:
        v.setImageResource(R.drawable.ihost_progress_0);
        break;
      case 2:
        v.setImageResource(R.drawable.ihost_progress_2);
        break;

      case 4:
        v.setImageResource(R.drawable.ihost_progress_4);
        break;

      case 6:
        v.setImageResource(R.drawable.ihost_progress_6);
        break;

      case 8:
        v.setImageResource(R.drawable.ihost_progress_8);
        break;

      case 10:
        v.setImageResource(R.drawable.ihost_progress_10);
        break;

      case 12:
        v.setImageResource(R.drawable.ihost_progress_12);
        break;

      case 14:
        v.setImageResource(R.drawable.ihost_progress_14);
        break;

      case 16:
        v.setImageResource(R.drawable.ihost_progress_16);
        break;

      case 18:
        v.setImageResource(R.drawable.ihost_progress_18);
        break;

      case 20:
        v.setImageResource(R.drawable.ihost_progress_20);
        break;

      case 22:
        v.setImageResource(R.drawable.ihost_progress_22);
        break;

      case 24:
        v.setImageResource(R.drawable.ihost_progress_24);
        break;

      case 26:
        v.setImageResource(R.drawable.ihost_progress_26);
        break;

      case 28:
        v.setImageResource(R.drawable.ihost_progress_28);
        break;

      case 30:
        v.setImageResource(R.drawable.ihost_progress_30);
        break;

      case 32:
        v.setImageResource(R.drawable.ihost_progress_32);
        break;

      case 34:
        v.setImageResource(R.drawable.ihost_progress_34);
        break;

      case 36:
        v.setImageResource(R.drawable.ihost_progress_36);
        break;

      case 38:
        v.setImageResource(R.drawable.ihost_progress_38);
        break;

      case 40:
        v.setImageResource(R.drawable.ihost_progress_40);
        break;

      case 42:
        v.setImageResource(R.drawable.ihost_progress_42);
        break;

      case 44:
        v.setImageResource(R.drawable.ihost_progress_44);
        break;

      case 46:
        v.setImageResource(R.drawable.ihost_progress_46);
        break;

      case 48:
        v.setImageResource(R.drawable.ihost_progress_48);
        break;

      case 50:
        v.setImageResource(R.drawable.ihost_progress_50);
        break;

      case 52:
        v.setImageResource(R.drawable.ihost_progress_52);
        break;

      case 54:
        v.setImageResource(R.drawable.ihost_progress_54);
        break;

      case 56:
        v.setImageResource(R.drawable.ihost_progress_56);
        break;

      case 58:
        v.setImageResource(R.drawable.ihost_progress_58);
        break;

      case 60:
        v.setImageResource(R.drawable.ihost_progress_60);
        break;

      case 62:
        v.setImageResource(R.drawable.ihost_progress_62);
        break;

      case 64:
        v.setImageResource(R.drawable.ihost_progress_64);
        break;

      case 66:
        v.setImageResource(R.drawable.ihost_progress_66);
        break;

      case 68:
        v.setImageResource(R.drawable.ihost_progress_68);
        break;

      case 70:
        v.setImageResource(R.drawable.ihost_progress_70);
        break;

      case 72:
        v.setImageResource(R.drawable.ihost_progress_72);
        break;

      case 74:
        v.setImageResource(R.drawable.ihost_progress_74);
        break;

      case 76:
        v.setImageResource(R.drawable.ihost_progress_76);
        break;

      case 78:
        v.setImageResource(R.drawable.ihost_progress_78);
        break;

      case 80:
        v.setImageResource(R.drawable.ihost_progress_80);
        break;

      case 82:
        v.setImageResource(R.drawable.ihost_progress_82);
        break;

      case 84:
        v.setImageResource(R.drawable.ihost_progress_84);
        break;

      case 86:
        v.setImageResource(R.drawable.ihost_progress_86);
        break;

      case 88:
        v.setImageResource(R.drawable.ihost_progress_88);
        break;

      case 90:
        v.setImageResource(R.drawable.ihost_progress_90);
        break;

      case 92:
        v.setImageResource(R.drawable.ihost_progress_92);
        break;

      case 94:
        v.setImageResource(R.drawable.ihost_progress_94);
        break;

      case 96:
        v.setImageResource(R.drawable.ihost_progress_96);
        break;

      case 98:
        v.setImageResource(R.drawable.ihost_progress_98);
        break;

      case 100:
        v.setImageResource(R.drawable.ihost_progress_100);
        break;
      }
    }
  }

}
