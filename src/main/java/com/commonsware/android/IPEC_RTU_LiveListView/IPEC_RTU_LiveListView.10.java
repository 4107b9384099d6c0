package com.commonsware.android.IPEC_RTU_LiveListView;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import com.commonsware.android.PDDetector.R;

/**
 * Adds one row per call to one of four live list tables in the hosting activity. The table is
 * chosen by type. Since it creates and attaches views, every call must run on the activity's UI
 * thread.
 */
public class IPEC_RTU_LiveListView {

    /**
     * Selects the target table: 1, 2, 6 and 7 are handled. Any other value, including the initial
     * 0, makes prepare add nothing.
     */
    private int type = 0;
    private Activity activity;

    /**
     * Starts at -1 as "count not known yet". Any value of zero or below makes prepare build a
     * single placeholder cell instead of the data cells.
     */
    private int number_of_resources = -1;

    /**
     * Switches text size (20 vs 18), padding, margins and minimum widths. For type 1 it also adds
     * a third column.
     */
    public boolean is_on_tablet;
    /**
     * Base in pixels for every minimum width below. If it is still 0, all minimum widths become 0
     * and the cells size to their content only.
     */
    private int phone_screen_width;

    // View ids are built as 2^30 plus a 4096-wide block per column, plus the row index
    private void prepare(int progressive_index, final String string_name,
                         final String string_name2) {
        int mod_index = progressive_index % 32;

        // This line is the only place string_name2 is read; string_name is otherwise only tested
        // for null.
        System.out.println("IPEC_Mob_Prog: prepare() index " + progressive_index + " string_name " +
                string_name + " string_name2 " + string_name2);

        if (type == 1) {
            if (string_name != null) {
                // Looked up on every call. It is null when the activity's current content view
                // holds no such table, and then the call adds nothing.
                TableLayout table_layout = (TableLayout)
                        activity.findViewById(R.id.project_rtus_list_ihost_app_standard_user_screen);
                if (table_layout != null) {
                    // The header row is added only for index 0. Callers must start each fill at 0
                    // and pass 0 once, or the header appears again.
                    if (progressive_index == 0) {
                        TableRow tableRow = new TableRow(activity);
                        tableRow.setGravity(Gravity.CENTER);
                        tableRow.setLayoutParams(new TableRow.LayoutParams(
                                TableRow.LayoutParams.WRAP_CONTENT,
                                TableRow.LayoutParams.WRAP_CONTENT, 1f));

                        tableRow.setBackgroundResource(R.drawable.ipec_table_border);

                        TextView tv = new TextView(activity);

                        String title = activity.getResources().getString(R.string.pd_alarm_units_lang_string);
                        // Titles longer than 38 characters keep their first 35 plus "...", so a
                        // 40-character title shows as 38 characters. Titles of 36 to 38 characters
                        // pass unchanged.
                        if (title.length() > 38)
                            tv.setText(title.substring(0, 35) + "...");
                        else
                            tv.setText(title);

                        tv.setTextColor(Color.RED);
                        tv.setBackgroundColor(Color.LTGRAY);
                        if (is_on_tablet)
                            tv.setTextSize(20);
                        else
                            tv.setTextSize(18);
                        tv.setGravity(Gravity.CENTER);
                        tv.setTypeface(null, Typeface.BOLD);
                        tv.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                                TableRow.LayoutParams.WRAP_CONTENT));
                        if (is_on_tablet) {
                            tv.setTextSize(20);
                            tv.setPadding(3, 8, 3, 8);
                        }
                        else {
                            tv.setTextSize(18);
                            tv.setPadding(2, 7, 2, 7);
                        }
                        // The header cell spans three columns, the most any type 1 data row has:
                        // value, quality and, on tablets, address.
                        TableRow.LayoutParams params = (TableRow.LayoutParams)tv.getLayoutParams();
                        params.span = 3;
                        tv.setLayoutParams(params);

                        tableRow.addView(tv);

                        table_layout.addView(tableRow, new TableLayout.LayoutParams(
                                TableLayout.LayoutParams.WRAP_CONTENT,
                                TableLayout.LayoutParams.WRAP_CONTENT));
                    }

                    TableRow tableRow = new TableRow(activity);
                    // Row ids use block 0, i.e. 2^30 plus the index. Index 5 gives 1073741829.
                    // Only type 1 rows get an id; the other types set ids on their cells only.
                    tableRow.setId(1024 * 1024 * 1024 + progressive_index);
                    tableRow.setGravity(Gravity.CENTER);
                    tableRow.setLayoutParams(new TableRow.LayoutParams(
                            TableRow.LayoutParams.WRAP_CONTENT,
                            TableRow.LayoutParams.WRAP_CONTENT, 1f));

                    tableRow.setBackgroundResource(R.drawable.ipec_table_border);

                    if (number_of_resources > 0) {
                        TextView tv = new TextView(activity);
                        tv.setText("");
                        // Cell ids are 2^30 + column block * 4096 + index. Index 5 here gives
                        // 1073741824 + 4096 + 5 = 1073745925. The index must stay below 4096, or
                        // it collides with the same row in the next block. The largest id used,
                        // block 18 with index 4095, is 1073819647, still a positive int.
                        tv.setId(1024 * 1024 * 1024 + 4096 + progressive_index);
                        tv.setTextColor(Color.DKGRAY);
                        tv.setGravity(Gravity.CENTER);
                        tv.setTypeface(null, Typeface.BOLD);
                        tv.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                                TableRow.LayoutParams.WRAP_CONTENT));
                        if (is_on_tablet) {
                            tv.setTextSize(20);
                            tv.setPadding(3, 8, 3, 8);
                        } else {
                            tv.setTextSize(18);
                            tv.setPadding(2, 7, 2, 7);
                        }

                        tableRow.addView(tv);

                        TextView tv_quality = new TextView(activity);
                        tv_quality.setText("");
                        // Block 2 holds the type 1 quality column.
                        tv_quality.setId(1024 * 1024 * 1024 + 2 * 4096 + progressive_index);
                        tv_quality.setTextColor(Color.DKGRAY);
                        tv_quality.setTypeface(null, Typeface.BOLD);
                        tv_quality.setGravity(Gravity.LEFT);

                        tv_quality.setClickable(true);

                        LinearLayout.LayoutParams the_layout_params;

                        if (is_on_tablet) {
                            tv_quality.setTextSize(20);

                            // On a 1000 px width this is 400 px on tablets. The cast truncates, so
                            // 1001 px gives 400, not 400.4.
                            tv_quality.setMinimumWidth((int) (float) (phone_screen_width * 0.4));

                            tv_quality.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));

                            tv_quality.setPadding(3, 8, 3, 8);

                            // TableRow.LayoutParams extends LinearLayout.LayoutParams, so this
                            // cast holds. It must come after setLayoutParams above, because the
                            // margins are written into that same object.
                            the_layout_params = (LinearLayout.LayoutParams)tv_quality.getLayoutParams();
                            the_layout_params.setMargins(3, 4, 3, 4);
                        } else {
                            tv_quality.setTextSize(18);

                            tv_quality.setMinimumWidth((int) (float) (phone_screen_width * 0.6));

                            tv_quality.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));

                            tv_quality.setPadding(2, 7, 2, 7);

                            the_layout_params = (LinearLayout.LayoutParams)tv_quality.getLayoutParams();
                            the_layout_params.setMargins(2, 3, 2, 3);
                        }

                        // Reapplied so the changed margins are picked up for the next layout pass.
                        // Setting margins on the params object alone does not request a new
                        // layout.
                        tv_quality.setLayoutParams(the_layout_params);

                        tableRow.addView(tv_quality);

                        // The address column exists only on tablets. Phone rows have two cells,
                        // tablet rows three. Minimum widths are 60% on phones, and 40% + 30% = 70%
                        // on tablets.
                        if (is_on_tablet) {
                            TextView addr_tv = new TextView(activity);
                            addr_tv.setText("");
                            // Block 3 holds the tablet-only address column.
                            addr_tv.setId(1024 * 1024 * 1024 + 3 * 4096 + progressive_index);
                            addr_tv.setTextColor(Color.DKGRAY);
                            addr_tv.setTypeface(null, Typeface.BOLD);
                            addr_tv.setGravity(Gravity.LEFT);

                            addr_tv.setClickable(true);

                            addr_tv.setTextSize(20);

                            addr_tv.setMinimumWidth((int) (float) (phone_screen_width * 0.3));

                            addr_tv.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));

                            addr_tv.setPadding(3, 8, 3, 8);

                            LinearLayout.LayoutParams addr_params =
                                    (LinearLayout.LayoutParams) addr_tv.getLayoutParams();
                            addr_params.setMargins(3, 4, 3, 4);

                            addr_tv.setLayoutParams(addr_params);

                            tableRow.addView(addr_tv);
                        }
                    }
                    else {
                        TextView tv = new TextView(activity);
                        tv.setText("");
                        // The placeholder cell takes its id from block 4 plus a fixed 8, not from
                        // the index. Every placeholder row of this table therefore shares one id,
                        // and a lookup returns the first one found.
                        tv.setId(1024 * 1024 * 1024 + 4 * 4096 + 8);
                        tv.setTextColor(Color.DKGRAY);
                        tv.setTypeface(null, Typeface.BOLD);
                        tv.setGravity(Gravity.CENTER);
                        tv.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                                TableRow.LayoutParams.WRAP_CONTENT));
                        if (is_on_tablet) {
                            tv.setTextSize(20);
                            tv.setPadding(3, 8, 3, 8);
                        }
                        else {
                            tv.setTextSize(18);
                            tv.setPadding(2, 7, 2, 7);
                        }

                        tableRow.addView(tv);
                    }

                    table_layout.addView(tableRow, new TableLayout.LayoutParams(
                            TableLayout.LayoutParams.WRAP_CONTENT,
                            TableLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        }
        else if (type == 2) {
            if (string_name != null) {
                // Same rule as the type 1 lookup: if this table is missing from the current
                // content view, nothing is added.
                TableLayout table_layout = (TableLayout)
                        activity.findViewById(R.id.project_smss_list_ihost_app_standard_user_screen);
                if (table_layout != null) {
                    // Type 2 rows carry no id of their own, and each call adds one row with no
                    // header.
                    TableRow tableRow = new TableRow(activity);
                    tableRow.setGravity(Gravity.CENTER);
                    tableRow.setLayoutParams(new TableRow.LayoutParams(
                            TableRow.LayoutParams.WRAP_CONTENT,
                            TableRow.LayoutParams.WRAP_CONTENT, 1f));

                    tableRow.setBackgroundResource(R.drawable.ipec_table_border);

                    // Data rows have five cells in blocks 5 to 9. Without a resource count the row
                    // gets one placeholder cell.
                    if (number_of_resources > 0) {
                        TextView tv = new TextView(activity);
                        tv.setText("");
                        // Block 5 holds the first type 2 column.
                        tv.setId(1024 * 1024 * 1024 + 5 * 4096 + progressive_index);
                        tv.setTextColor(Color.DKGRAY);
                        tv.setTypeface(null, Typeface.BOLD);
                        tv.setClickable(true);

                        tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        LinearLayout.LayoutParams params;

                        if (is_on_tablet) {
                            tv.setTextSize(20);

                            // The same 52% applies on both device kinds. With four further columns
                            // of 12% each, the minimums add up to the full width: on 1000 px, 520
                            // + 4 * 120 = 1000.
                            tv.setMinimumWidth((int) (float) (phone_screen_width * 0.52));

                            tv.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));

                            tv.setPadding(3, 8, 3, 8);

                            params = (LinearLayout.LayoutParams) tv.getLayoutParams();
                            params.setMargins(0, 4, 0, 4);
                        }
                        else {
                            tv.setTextSize(18);

                            tv.setMinimumWidth((int) (float) (phone_screen_width * 0.52));

                            tv.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));

                            tv.setPadding(2, 7, 2, 7);

                            params = (LinearLayout.LayoutParams)tv.getLayoutParams();
                            params.setMargins(0, 3, 0, 3);
                        }

                        tv.setLayoutParams(params);

                        tableRow.addView(tv);

                        TextView tv_quality = new TextView(activity);
                        tv_quality.setText("");
                        // Block 6 holds the second type 2 column.
                        tv_quality.setId(1024 * 1024 * 1024 + 6 * 4096 + progressive_index);
                        tv_quality.setTextColor(Color.DKGRAY);
                        tv_quality.setTypeface(null, Typeface.BOLD);
                        tv_quality.setClickable(true);

                        tv_quality.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

                        LinearLayout.LayoutParams tv_params;

                        if (is_on_tablet) {
                            tv_quality.setTextSize(20);

                            tv_quality.setMinimumWidth((int) (float) (phone_screen_width * 0.12));

                            tv_quality.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));

                            tv_quality.setPadding(3, 8, 3, 8);

                            tv_params = (LinearLayout.LayoutParams) tv_quality.getLayoutParams();
                            tv_params.setMargins(0, 4, 0, 4);
                        }
                        else {
                            tv_quality.setTextSize(18);

                            tv_quality.setMinimumWidth((int) (float) (phone_screen_width * 0.12));

                            tv_quality.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));

                            tv_quality.setPadding(2, 7, 2, 7);

                            tv_params = (LinearLayout.LayoutParams) tv.getLayoutParams();
                            tv_params.setMargins(0, 3, 0, 3);
                        }

                        tv_quality.setLayoutParams(tv_params);

                        tableRow.addView(tv_quality);

                        TextView tv_quality_22 = new TextView(activity);
                        tv_quality_22.setText("");
                        // Block 7 holds the third type 2 column.
                        tv_quality_22.setId(1024 * 1024 * 1024 + 7 * 4096 + progressive_index);
                        tv_quality_22.setTextColor(Color.DKGRAY);
                        tv_quality_22.setTypeface(null, Typeface.BOLD);
                        tv_quality_22.setClickable(true);
                        tv_quality_22.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        LinearLayout.LayoutParams params22;

                        if (is_on_tablet) {
                            tv_quality_22.setTextSize(20);

                            tv_quality_22.setMinimumWidth((int) (float) (phone_screen_width * 0.12));

                            tv_quality_22.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));

                            tv_quality_22.setPadding(3, 8, 3, 8);

                            params22 = (LinearLayout.LayoutParams) tv_quality_22.getLayoutParams();
                            params22.setMargins(0, 4, 0, 4);
                        }
                        else {
                            tv_quality_22.setTextSize(18);

                            tv_quality_22.setMinimumWidth((int) (float) (phone_screen_width * 0.12));

                            tv_quality_22.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));

                            tv_quality_22.setPadding(2, 7, 2, 7);

                            params22 = (LinearLayout.LayoutParams) tv.getLayoutParams();
                            params22.setMargins(0, 3, 0, 3);
                        }

                        tv_quality_22.setLayoutParams(params22);

                        tableRow.addView(tv_quality_22);

                        TextView tv_quality_3 = new TextView(activity);
                        tv_quality_3.setText("");
                        // Block 8 holds the fourth type 2 column.
                        tv_quality_3.setId(1024 * 1024 * 1024 + 8 * 4096 + progressive_index);
                        tv_quality_3.setTextColor(Color.DKGRAY);
                        tv_quality_3.setTypeface(null, Typeface.BOLD);

                        tv_quality_3.setClickable(true);

                        tv_quality_3.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

                        LinearLayout.LayoutParams tv_params3;

                        if (is_on_tablet) {
                            tv_quality_3.setTextSize(20);
                            tv_quality_3.setMinimumWidth((int) (float) (phone_screen_width * 0.12));
                            tv_quality_3.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                            tv_quality_3.setPadding(3, 8, 3, 8);
                            tv_params3 = (LinearLayout.LayoutParams) tv_quality_3.getLayoutParams();
                            tv_params3.setMargins(0, 4, 0, 4);
                        }
                        else {
                            tv_quality_3.setTextSize(18);
                            tv_quality_3.setMinimumWidth((int) (float) (phone_screen_width * 0.12));
                            tv_quality_3.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                            tv_quality_3.setPadding(2, 7, 2, 7);
                            tv_params3 = (LinearLayout.LayoutParams) tv.getLayoutParams();
                            tv_params3.setMargins(0, 3, 0, 3);
                        }

                        tv_quality_3.setLayoutParams(tv_params3);

                        tableRow.addView(tv_quality_3);

                        TextView tv_quality_4 = new TextView(activity);
                        tv_quality_4.setText("");
                        // Block 9 holds the fifth type 2 column.
                        tv_quality_4.setId(1024 * 1024 * 1024 + 9 * 4096 + progressive_index);
                        tv_quality_4.setTextColor(Color.DKGRAY);
                        tv_quality_4.setTypeface(null, Typeface.BOLD);
                        tv_quality_4.setClickable(true);

                        tv_quality_4.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

                        LinearLayout.LayoutParams tv_params4;

                        if (is_on_tablet) {
                            tv_quality_4.setTextSize(20);
                            tv_quality_4.setMinimumWidth((int) (float) (phone_screen_width * 0.12));
                            tv_quality_4.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                            tv_quality_4.setPadding(3, 8, 3, 8);
                            tv_params4 = (LinearLayout.LayoutParams) tv_quality_4.getLayoutParams();
                            tv_params4.setMargins(0, 4, 0, 4);
                        }
                        else {
                            tv_quality_4.setTextSize(18);
                            tv_quality_4.setMinimumWidth((int) (float) (phone_screen_width * 0.12));
                            tv_quality_4.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                            tv_quality_4.setPadding(2, 7, 2, 7);
                            tv_params4 = (LinearLayout.LayoutParams) tv.getLayoutParams();
                            tv_params4.setMargins(0, 3, 0, 3);
                        }

                        tv_quality_4.setLayoutParams(tv_params4);

                        tableRow.addView(tv_quality_4);
                    }
                    else {
                        TextView tv = new TextView(activity);
                        tv.setText("");
                        // The type 2 placeholder uses block 10 plus a fixed 8, shared by every
                        // placeholder row of this table.
                        tv.setId(1024 * 1024 * 1024 + 10 * 4096 + 8);
                        tv.setTextColor(Color.DKGRAY);
                        tv.setTypeface(null,Typeface.BOLD);
                        tv.setGravity(Gravity.CENTER);
                        tv.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                                TableRow.LayoutParams.WRAP_CONTENT));
                        if (is_on_tablet) {
                            tv.setTextSize(20);
                            tv.setPadding(3, 8, 3, 8);
                        }
                        else {
                            tv.setTextSize(18);
                            tv.setPadding(2, 7, 2, 7);
                        }
                        tableRow.addView(tv);
                    }
                    table_layout.addView(tableRow,new TableLayout.LayoutParams(
                            TableLayout.LayoutParams.WRAP_CONTENT,
                            TableLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        }
        else if (type == 6) {
            if (string_name != null) {
                TableLayout table_layout = (TableLayout)
                        activity.findViewById(R.id.project_notifications_list_ihost_app_standard_user_screen);
                if (table_layout != null) {
                    TableRow tableRow = new TableRow(activity);
                    tableRow.setGravity(Gravity.CENTER);
                    tableRow.setLayoutParams(new TableRow.LayoutParams(
                            TableRow.LayoutParams.WRAP_CONTENT,
                            TableRow.LayoutParams.WRAP_CONTENT, 1f));

                    tableRow.setBackgroundResource(R.drawable.ipec_table_border);

                    // Data rows have three cells in blocks 11 to 13. Without a resource count the
                    // row gets one placeholder cell.
                    if (number_of_resources > 0) {
                        TextView tv = new TextView(activity);
                        tv.setText("");
                        // Block 11 holds the first type 6 column.
                        tv.setId(1024 * 1024 * 1024 + 11 * 4096 + progressive_index);
                        tv.setTextColor(Color.DKGRAY);
                        tv.setGravity(Gravity.CENTER);
                        tv.setTypeface(null,Typeface.BOLD);

                        LinearLayout.LayoutParams tv_params;
                        if (is_on_tablet) {
                            tv.setTextSize(20);
                            // Tablet minimums are 25% + 42% + 33% = 100% of the width. Phone
                            // minimums are 33% for each of the three columns, 99% in total. On
                            // 1000 px that is 250/420/330 on tablets and 330 each on phones.
                            tv.setMinimumWidth((int) (float) (phone_screen_width * 0.25));
                            tv.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                            tv.setPadding(3, 8, 3, 8);
                            tv_params =
                                    (LinearLayout.LayoutParams)tv.getLayoutParams();
                            tv_params.setMargins(0, 4, 0, 4);
                        }
                        else {
                            tv.setTextSize(18);
                            tv.setMinimumWidth((int) (float) (phone_screen_width * 0.33));
                            tv.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                            tv.setPadding(2, 7, 2, 7);
                            tv_params =
                                    (LinearLayout.LayoutParams)tv.getLayoutParams();
                            tv_params.setMargins(0, 3, 0, 3);
                        }

                        tv.setLayoutParams(tv_params);

                        tableRow.addView(tv);

                        TextView tv_quality = new TextView(activity);
                        tv_quality.setText("");
                        // Block 12 holds the second type 6 column. Its minimum width is the only
                        // one that differs by device here, 42% vs 33%.
                        tv_quality.setId(1024 * 1024 * 1024 + 12 * 4096 + progressive_index);
                        tv_quality.setTextColor(Color.DKGRAY);
                        tv_quality.setGravity(Gravity.CENTER);
                        tv_quality.setTypeface(null,Typeface.BOLD);

                        LinearLayout.LayoutParams tv_params2;

                        if (is_on_tablet) {
                            tv_quality.setTextSize(20);
                            tv_quality.setMinimumWidth((int) (float) (phone_screen_width * 0.42));
                            tv_quality.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                            tv_quality.setPadding(3, 8, 3, 8);
                            tv_params2 = (LinearLayout.LayoutParams)tv_quality.getLayoutParams();
                            tv_params2.setMargins(0, 4, 0, 4);
                        }
                        else {
                            tv_quality.setTextSize(18);
                            tv_quality.setMinimumWidth((int) (float) (phone_screen_width * 0.33));
                            tv_quality.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                            tv_quality.setPadding(2, 7, 2, 7);

                            tv_params2 = (LinearLayout.LayoutParams)tv_quality.getLayoutParams();
                            tv_params2.setMargins(0, 3, 0, 3);
                        }

                        tv_quality.setLayoutParams(tv_params2);
                        tableRow.addView(tv_quality);

                        TextView tv_quality5 = new TextView(activity);
                        tv_quality5.setText("");
                        // Block 13 holds the third type 6 column.
                        tv_quality5.setId(1024 * 1024 * 1024 + 13 * 4096 + progressive_index);
                        tv_quality5.setTextColor(Color.DKGRAY);
                        tv_quality5.setGravity(Gravity.CENTER);
                        tv_quality5.setTypeface(null,Typeface.BOLD);

                        LinearLayout.LayoutParams tv_params25;

                        if (is_on_tablet) {
                            tv_quality5.setTextSize(20);
                            tv_quality5.setMinimumWidth((int) (float) (phone_screen_width * 0.33));
                            tv_quality5.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                            tv_quality5.setPadding(3, 8, 3, 8);
                            tv_params25 =
                                    (LinearLayout.LayoutParams)tv_quality5.getLayoutParams();
                            tv_params25.setMargins(0, 4, 0, 4);
                        }
                        else {
                            tv_quality5.setTextSize(18);
                            tv_quality5.setMinimumWidth((int) (float) (phone_screen_width * 0.33));
                            tv_quality5.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                            tv_quality5.setPadding(2, 7, 2, 7);
                            tv_params25 =
                                    (LinearLayout.LayoutParams)tv_quality5.getLayoutParams();
                            tv_params25.setMargins(0, 3, 0, 3);
                        }
                        tv_quality5.setLayoutParams(tv_params25);

                        tableRow.addView(tv_quality5);

                    }
                    else {
                        TextView tv = new TextView(activity);
                        tv.setText("");
                        // The type 6 placeholder uses block 14 plus a fixed 8, shared by every
                        // placeholder row of this table.
                        tv.setId(1024 * 1024 * 1024 + 14 * 4096 + 8);
                        tv.setTextColor(Color.DKGRAY);
                        tv.setTypeface(null,Typeface.BOLD);
                        tv.setGravity(Gravity.CENTER);
                        tv.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                                TableRow.LayoutParams.WRAP_CONTENT));
                        if (is_on_tablet) {
                            tv.setTextSize(20);
                            tv.setPadding(3, 8, 3, 8);
                        }
                        else {
                            tv.setTextSize(18);
                            tv.setPadding(2, 7, 2, 7);
                        }
                        tableRow.addView(tv);
                    }

                    table_layout.addView(tableRow, new TableLayout.LayoutParams(
                            TableLayout.LayoutParams.WRAP_CONTENT,
                            TableLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        }
        else if (type == 7) {
            if (string_name != null) {
                TableLayout table_layout = (TableLayout)
                        activity.findViewById(R.id.project_persons_list_ihost_app_standard_user_screen);
                if (table_layout != null) {
                    TableRow tableRow = new TableRow(activity);
                    tableRow.setGravity(Gravity.CENTER);
                    tableRow.setLayoutParams(new TableRow.LayoutParams(
                            TableRow.LayoutParams.WRAP_CONTENT,
                            TableRow.LayoutParams.WRAP_CONTENT, 1f));

                    tableRow.setBackgroundResource(R.drawable.ipec_table_border);

                    // Data rows have three cells in blocks 15 to 17. Without a resource count the
                    // row gets one placeholder cell.
                    if (number_of_resources > 0) {
                        TextView tv = new TextView(activity);
                        tv.setText("");

                        // Block 15 holds the first type 7 column.
                        tv.setId(1024 * 1024 * 1024 + 15 * 4096 + progressive_index);

                        tv.setTextColor(Color.DKGRAY);
                        tv.setGravity(Gravity.CENTER);
                        tv.setTypeface(null, Typeface.BOLD);
                        LinearLayout.LayoutParams tv_params;
                        if (is_on_tablet) {
                            tv.setTextSize(20);
                            // All three type 7 columns take 33% on both device kinds, 99% of the
                            // width in total, e.g. 330 px each on 1000 px.
                            tv.setMinimumWidth((int) (float) (phone_screen_width * 0.33));
                            tv.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT,
                                    TableRow.LayoutParams.WRAP_CONTENT));
                            tv.setPadding(3, 8, 3, 8);
                            tv_params = (LinearLayout.LayoutParams) tv.getLayoutParams();
                            tv_params.setMargins(0, 4, 0, 4);
                        }
                        else {
                            tv.setTextSize(18);
                            tv.setMinimumWidth((int) (float) (phone_screen_width * 0.33));
                            tv.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT,
                                    TableRow.LayoutParams.WRAP_CONTENT));
                            tv.setPadding(2, 7, 2, 7);
                            tv_params = (LinearLayout.LayoutParams) tv.getLayoutParams();
                            tv_params.setMargins(0, 3, 0, 3);
                        }

                        tv.setLayoutParams(tv_params);

                        tableRow.addView(tv);

                        TextView tv_quality = new TextView(activity);
                        tv_quality.setText("");

                        // Block 16 holds the second type 7 column.
                        tv_quality.setId(1024 * 1024 * 1024 + 16 * 4096 + progressive_index);

                        tv_quality.setTextColor(Color.DKGRAY);
                        tv_quality.setGravity(Gravity.CENTER);
                        tv_quality.setTypeface(null, Typeface.BOLD);

                        LinearLayout.LayoutParams tv_params2;
                        if (is_on_tablet) {
                            tv_quality.setTextSize(20);
                            tv_quality.setMinimumWidth((int) (float) (phone_screen_width * 0.33));
                            tv_quality.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT,
                                    TableRow.LayoutParams.WRAP_CONTENT));
                            tv_quality.setPadding(3, 8, 3, 8);
                            tv_params2 =
                                    (LinearLayout.LayoutParams) tv_quality.getLayoutParams();
                            tv_params2.setMargins(0, 4, 0, 4);
                        }
                        else {
                            tv_quality.setTextSize(18);
                            tv_quality.setMinimumWidth((int) (float) (phone_screen_width * 0.33));
                            tv_quality.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT,
                                    TableRow.LayoutParams.WRAP_CONTENT));
                            tv_quality.setPadding(2, 7, 2, 7);
                            tv_params2 =
                                    (LinearLayout.LayoutParams) tv_quality.getLayoutParams();
                            tv_params2.setMargins(0, 3, 0, 3);
                        }

                        tv_quality.setLayoutParams(tv_params2);

                        tableRow.addView(tv_quality);

                        TextView tv_quality5 = new TextView(activity);
                        tv_quality5.setText("");

                        // Block 17 holds the third type 7 column.
                        tv_quality5.setId(1024 * 1024 * 1024 + 17 * 4096 + progressive_index);

                        tv_quality5.setTextColor(Color.DKGRAY);
                        tv_quality5.setGravity(Gravity.CENTER);
                        tv_quality5.setTypeface(null, Typeface.BOLD);
                        LinearLayout.LayoutParams tv_params25;
                        if (is_on_tablet) {
                            tv_quality5.setTextSize(20);
                            tv_quality5.setMinimumWidth((int) (float) (phone_screen_width * 0.33));
                            tv_quality5.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT,
                                    TableRow.LayoutParams.WRAP_CONTENT));
                            tv_quality5.setPadding(3, 8, 3, 8);
                            tv_params25 = (LinearLayout.LayoutParams) tv_quality5.getLayoutParams();
                            tv_params25.setMargins(0, 4, 0, 4);
                        }
                        else {
                            tv_quality5.setTextSize(18);
                            tv_quality5.setMinimumWidth((int) (float) (phone_screen_width * 0.33));
                            tv_quality5.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT,
                                    TableRow.LayoutParams.WRAP_CONTENT));
                            tv_quality5.setPadding(2, 7, 2, 7);
                            tv_params25 = (LinearLayout.LayoutParams) tv_quality5.getLayoutParams();
                            tv_params25.setMargins(0, 3, 0, 3);
                        }

                        tv_quality5.setLayoutParams(tv_params25);

                        tableRow.addView(tv_quality5);
                    }
                    else {
                        TextView tv = new TextView(activity);
                        tv.setText("");
                        // The type 7 placeholder uses block 18 plus a fixed 8, the highest block
                        // in use, shared by every placeholder row of this table.
                        tv.setId(1024 * 1024 * 1024 + 18 * 4096 + 8);
                        tv.setTextColor(Color.DKGRAY);
                        tv.setTypeface(null,Typeface.BOLD);
                        tv.setGravity(Gravity.CENTER);
                        tv.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                                TableRow.LayoutParams.WRAP_CONTENT));
                        if (is_on_tablet) {
                            tv.setTextSize(20);
                            tv.setPadding(3, 8, 3, 8);
                        }
                        else {
                            tv.setTextSize(18);
                            tv.setPadding(2, 7, 2, 7);
                        }
                        tableRow.addView(tv);
                    }
                    table_layout.addView(tableRow, new TableLayout.LayoutParams(
                            TableLayout.LayoutParams.WRAP_CONTENT,
                            TableLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }
}
