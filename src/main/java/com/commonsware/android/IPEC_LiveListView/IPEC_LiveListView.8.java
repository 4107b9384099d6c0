package com.commonsware.android.IPEC_LiveListView;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.commonsware.android.IPEC_Chart.IPEC_Chart;
import com.commonsware.android.IPEC_Device.IPEC_Device;
import com.commonsware.android.IPEC_Sync.IPEC_Sync;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;
import com.commonsware.android.PDDetector.R;

/**
 * Fills the list, preview and trend screens of one activity from per-resource arrays. The field
 * type selects the screen, and every view lookup tolerates a layout that lacks the view.
 */
public class IPEC_LiveListView {

    private IPEC_Sync Sync;
    private IPEC_Device Dev;
    private IPEC_Utilities Utility;
    private IPEC_Chart Chart;
    private Activity activity;
    /**
     * The screen kind used by show(): 1 locations, 2 assets, 3 measurements preview header, 4
     * measurement list, 5 measurement preview, 6 users, 7 devices, 8, and 9 asset trend.
     */
    private int type;

    /**
     * The newest date per channel, built up over the type 3 row calls.
     */
    private String latest_tev_date = null;
    private String latest_ae_date = null;
    private String latest_uhf_date = null;
    private String latest_hfct_date = null;

    public boolean sync_administration_tools;
    public boolean pd_detector_has_four_sensors;

    public int trend_type = 0;
    public String trend_date_from = null;
    public String trend_date_to = null;
    public String current_working_order = "";
    /**
     * Set when a stored name is 64 characters or longer. show() never clears it.
     */
    public boolean mismatch_database;

    public int prpd_type_new_graphics = 0; /* 1=TEV, 2=AE, 3=UHF, 4=HFCT */

    // Fills the views of the current screen type, either its header (is_preview) or the row of one resource
    private void show(boolean is_preview, int index, String string_name, String string_name2, String string_name3, String string_name4) {
        if (is_preview) {
            int block_index = index / 64;
            int block_rest = number_of_resources / 64;
            int type_rest = number_of_resources % 64;

            if (type == 1 || type == 2) { // Locations and assets "switch"
                // do nothing
            } else if (type == 3) { // project_measurements_preview (location / asset icons)
                TextView textview = activity.findViewById(R.id.project_measurements_preview_name_of_asset);
                if (textview != null) {
                    // The decoded name goes into a local copy; the field keeps its encoded form
                    // for later calls.
                    String local_which_asset_name_string = which_asset_name_string;
                    if (Utility.IsUnicodeEncoded(which_asset_name_string))
                        local_which_asset_name_string = Utility.UnicodeDecoding(which_asset_name_string);

                    // The header shows at most 22 characters of the asset name.
                    if (local_which_asset_name_string.length() > 22)
                        textview.setText(local_which_asset_name_string.substring(0, 22));

                    else
                        textview.setText(local_which_asset_name_string);
                }

                if (prpd_type_new_graphics == 1) { // 1=TEV, 2=AE, 3=UHF, 4=HFCT
                    Button button1 = activity.findViewById(R.id.input_button_project_measurements_preview_tev_selection);
                    if (button1 != null)
                        button1.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_selected);

                    Button button2 = activity.findViewById(R.id.input_button_project_measurements_preview_ae_selection);
                    if (button2 != null)
                        button2.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_unselected);

                    Button button3 = activity.findViewById(R.id.input_button_project_measurements_preview_hfct_selection);
                    if (button3 != null)
                        button3.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_unselected);

                    Button button4 = activity.findViewById(R.id.input_button_project_measurements_preview_uhf_selection);
                    if (button4 != null)
                        button4.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_unselected);

                } else if (prpd_type_new_graphics == 2) {
                    Button button1 = activity.findViewById(R.id.input_button_project_measurements_preview_tev_selection);
                    if (button1 != null)
                        button1.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_unselected);

                    Button button2 = activity.findViewById(R.id.input_button_project_measurements_preview_ae_selection);
                    if (button2 != null)
                        button2.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_selected);

                    Button button3 = activity.findViewById(R.id.input_button_project_measurements_preview_hfct_selection);
                    if (button3 != null)
                        button3.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_unselected);

                    Button button4 = activity.findViewById(R.id.input_button_project_measurements_preview_uhf_selection);
                    if (button4 != null)
                        button4.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_unselected);

                } else if (prpd_type_new_graphics == 4) {
                    Button button1 = activity.findViewById(R.id.input_button_project_measurements_preview_tev_selection);
                    if (button1 != null)
                        button1.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_unselected);

                    Button button2 = activity.findViewById(R.id.input_button_project_measurements_preview_ae_selection);
                    if (button2 != null)
                        button2.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_unselected);

                    Button button3 = activity.findViewById(R.id.input_button_project_measurements_preview_hfct_selection);
                    if (button3 != null)
                        button3.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_selected);

                    Button button4 = activity.findViewById(R.id.input_button_project_measurements_preview_uhf_selection);
                    if (button4 != null)
                        button4.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_unselected);

                } else if (prpd_type_new_graphics == 3) {
                    Button button1 = activity.findViewById(R.id.input_button_project_measurements_preview_tev_selection);
                    if (button1 != null)
                        button1.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_unselected);

                    Button button2 = activity.findViewById(R.id.input_button_project_measurements_preview_ae_selection);
                    if (button2 != null)
                        button2.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_unselected);

                    Button button3 = activity.findViewById(R.id.input_button_project_measurements_preview_hfct_selection);
                    if (button3 != null)
                        button3.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_unselected);

                    Button button4 = activity.findViewById(R.id.input_button_project_measurements_preview_uhf_selection);
                    if (button4 != null)
                        button4.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_selected);

                } else {
                    // Any value outside 1-4 is reset to TEV and stored back in the field, so the
                    // next call sees 1.
                    prpd_type_new_graphics = 1; // TEV

                    Button button1 = activity.findViewById(R.id.input_button_project_measurements_preview_tev_selection);
                    if (button1 != null)
                        button1.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_selected);

                    Button button2 = activity.findViewById(R.id.input_button_project_measurements_preview_ae_selection);
                    if (button2 != null)
                        button2.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_unselected);

                    Button button3 = activity.findViewById(R.id.input_button_project_measurements_preview_hfct_selection);
                    if (button3 != null)
                        button3.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_unselected);

                    Button button4 = activity.findViewById(R.id.input_button_project_measurements_preview_uhf_selection);
                    if (button4 != null)
                        button4.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_unselected);
                }

                // The accumulated PRPD and its display settings are reset before the black bitmap
                // is rendered. In this way each preview starts from the state set here.
                Dev.reset_accumulative_prpd();
                Dev.prpd_persistance = true;
                Dev.prpd_background = 1;
                Bitmap bitmap1 = Dev.display_black_prpd();
                if (bitmap1 != null) {
                    ImageView image = activity.findViewById(R.id.input_button_project_measurements_preview_prpd_bitmap);
                    if (image != null) {
                        image.setImageBitmap(bitmap1);
                        // A 5-pixel right padding on the preview bitmap.
                        image.setPadding(0, 0, 5, 0);
                    }
                } else
                    System.out.println("IPEC_Mob_Prog: display_blind_measurement_preview_new_graphics() bitmap null!!");

            } else if (type == 4) { // project_measurements (List of TEV, AE files)
                // do nothing

            } else if (type == 5) { // project_measurements_preview (measurement preview screen)
                // The preview header shows site and asset names decoded but not truncated.
                TextView textview = activity.findViewById(R.id.project_measurement_name_of_site);
                if (textview != null) {
                    String local_which_site_name_string = which_site_name_string;
                    if (Utility.IsUnicodeEncoded(which_site_name_string))
                        local_which_site_name_string = Utility.UnicodeDecoding(which_site_name_string);
                    textview.setText(local_which_site_name_string);
                }

                TextView textview2 = activity.findViewById(R.id.project_measurement_name_of_asset);
                if (textview2 != null) {
                    String local_which_asset_name_string = which_asset_name_string;
                    if (Utility.IsUnicodeEncoded(which_asset_name_string))
                        local_which_asset_name_string = Utility.UnicodeDecoding(which_asset_name_string);
                    textview2.setText(local_which_asset_name_string);
                }

            } else if (type == 6) { // Users
                // do nothing

            } else if (type == 7) { // Devices (serial numbers and firmware versions)
                // do nothing

            } else if (type == 8) {
                // Type 8 has no header views to fill; the header call ends in
                // finish(index_live_view).
                finish(index_live_view);

            } else if (type == 9) { // Asset trend
                TextView textView = activity.findViewById(R.id.project_asset_trend_type);
                if (textView != null) {
                    // Any trend_type other than 1 is labelled "AE".
                    if (trend_type == 1) // TEV
                        textView.setText("TEV");
                    else
                        textView.setText("AE");
                }

                TextView textView2 = activity.findViewById(R.id.project_asset_trend_name_of_site);
                if (textView2 != null)
                    textView2.setText(which_site_name_string);

                TextView textView3 = activity.findViewById(R.id.project_asset_trend_name_of_asset);
                if (textView3 != null)
                    textView3.setText(which_asset_name_string);

                TextView textView4 = activity.findViewById(R.id.project_asset_trend_date_from);
                if (textView4 != null)
                    textView4.setText(trend_date_from);

                TextView textView5 = activity.findViewById(R.id.project_asset_trend_date_to);
                if (textView5 != null)
                    textView5.setText(trend_date_to);
            }
        } else {
            int local_index = index % 64;
            if (!pd_detector_has_four_sensors)
                System.out.println("IPEC_Mob_Prog: show() " + "index " + index + " string_name " + string_name + " string_name2 " + string_name2);
            else
                System.out.println("IPEC_Mob_Prog: show() " + "index " + index + " string_name " + string_name + " string_name2 " + string_name2 + " string_name3 " + string_name3 + " string_name4 " + string_name4);

            if (type == 1) { // Locations "switch"
                if (number_of_resources > 0) {
                    // Row views are found by adding index to the id of the first row, so row ids
                    // must be consecutive in index order. The null check skips an index with no
                    // matching view.
                    TextView textview = activity.findViewById(R.id.project_locations_list_location_1 + index);
                    if (textview != null) {
                        if (string_name != null) {
                            String local_string_name = string_name;
                            if (Utility.IsUnicodeEncoded(string_name))
                                local_string_name = Utility.UnicodeDecoding(string_name);
                            if (local_string_name.length() > 24) {
                                textview.setText(local_string_name.substring(0, 24));
                                // Per-row flags are read through getSortedIndex(index), while the
                                // view is found by index itself. The strike-through is only added
                                // here, never cleared.
                                if (ismarked[getSortedIndex(index)])
                                    textview.setPaintFlags(textview.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            } else {
                                textview.setText(local_string_name);
                                if (ismarked[getSortedIndex(index)])
                                    textview.setPaintFlags(textview.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            }
                        } else
                            textview.setText(string_name);

                        // New entries get green bold italic text. Colour and typeface are never
                        // reset here either.
                        if (isnew[getSortedIndex(index)]) {
                            textview.setTextColor(0xff009933);
                            textview.setTypeface(null, Typeface.BOLD_ITALIC);
                        }
                    }

                    if (sync_administration_tools) {
                        TextView textview2 = activity.findViewById(R.id.project_locations_synced_location_1 + index);
                        if (textview2 != null) {
                            // have_high_pd 0 is grey, 1 green and 2 amber; any other value,
                            // negative ones included, is red.
                            if (have_high_pd[getSortedIndex(index)] == 0)
                                textview2.setBackgroundColor(0xffdddddd);
                            else if (have_high_pd[getSortedIndex(index)] == 1)
                                textview2.setBackgroundColor(0xff00c800);
                            else if (have_high_pd[getSortedIndex(index)] == 2)
                                textview2.setBackgroundColor(0xffe6b400);
                            else
                                textview2.setBackgroundColor(0xffff1100);
                        }
                    }

                } else {
                    // With zero or fewer resources (the count starts at -1), string_name holds the
                    // text for the single "no location" view.
                    TextView textview = activity.findViewById(R.id.project_locations_no_location);
                    if (textview != null) {
                        textview.setText(string_name);
                    }
                }

            } else if (type == 2) { // Assets "switch"
                if (number_of_resources > 0) {
                    TextView textview = activity.findViewById(R.id.project_assets_list_asset_1 + index);
                    if (textview != null) {
                        if (string_name != null) {
                            String local_string_name = string_name;
                            if (Utility.IsUnicodeEncoded(string_name))
                                local_string_name = Utility.UnicodeDecoding(string_name);

                            if (local_string_name.length() > 22) {
                                textview.setText(local_string_name.substring(0, 22));
                                if (ismarked[getSortedIndex(index)])
                                    textview.setPaintFlags(textview.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            } else {
                                textview.setText(local_string_name);
                                if (ismarked[getSortedIndex(index)])
                                    textview.setPaintFlags(textview.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            }
                        } else
                            textview.setText(string_name);

                        if (isnew[getSortedIndex(index)]) {
                            textview.setTextColor(0xff009933);
                            textview.setTypeface(null, Typeface.BOLD_ITALIC);
                        }
                    }

                    if (string_name != null && number_of_resources > 0) {
                        int is_sublist_synced = 0;
                        // The temp-measurement query runs only while both sublist counters are
                        // still -1, and its count is stored in
                        // number_of_temp_resources_of_sublist. is_sublist_synced becomes 1 only on
                        // a call that runs the query and gets a positive count.
                        if (number_of_resources_of_sublist == -1 && number_of_temp_resources_of_sublist == -1) {
                            String the_id_of_this_resource = getIDOfThisResource();
                            number_of_temp_resources_of_sublist = Sync.getNumberOfTempMeasurements(which_site_id_string, the_id_of_this_resource);
                            System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- number_of_temp_resources_of_sublist MEASUREMENTS: " + number_of_temp_resources_of_sublist);
                            if (number_of_temp_resources_of_sublist > 0) {
                                is_sublist_synced = 1;
                            }
                        }

                        ImageView image = activity.findViewById(R.id.project_assets_scan_state_asset_1 + index);
                        if (image != null) {
                            if (is_sublist_synced == 1)
                                image.setImageResource(R.drawable.btn_check_buttonless_on);
                            else
                                image.setImageResource(R.drawable.btn_check_buttonless_off);
                        }

                        if (sync_administration_tools) {
                            TextView textview2 = activity.findViewById(R.id.project_assets_synced_asset_1 + index);
                            if (textview2 != null) {
                                if (have_high_pd[getSortedIndex(index)] == 0)
                                    textview2.setBackgroundColor(0xffdddddd);
                                else if (have_high_pd[getSortedIndex(index)] == 1)
                                    textview2.setBackgroundColor(0xff00c800);
                                else if (have_high_pd[getSortedIndex(index)] == 2)
                                    textview2.setBackgroundColor(0xffe6b400);
                                else
                                    textview2.setBackgroundColor(0xffff1100);
                            }
                        }
                    }

                } else {
                    TextView textview = activity.findViewById(R.id.project_assets_no_asset);
                    if (textview != null) {
                        textview.setText(string_name);
                    }
                }

            } else if (type == 3) { // project_measurements_preview (location / asset icons)
                if (string_name != null) {
                    // Only names under 64 characters are read as date-times. A longer name forces
                    // a placeholder date and flags mismatch_database, and that flag later turns
                    // every summary date into "Error".
                    if (string_name.length() < 64) {
                        string_name = Utility.getDateFromDateTime(string_name);
                        // This keeps the newest date seen across all rows. The latest_* fields
                        // start null and this method never resets them.
                        if (Utility.IsFirstDateNewerThanSecond(string_name, latest_tev_date, false))
                            latest_tev_date = string_name;
                    } else {
                        // A fixed placeholder date, so the summary still has a value after a
                        // mismatch.
                        latest_tev_date = "2015-01-01";
                        mismatch_database = true;
                    }
                }

                if (string_name2 != null) {
                    if (string_name2.length() < 64) {
                        string_name2 = Utility.getDateFromDateTime(string_name2);
                        if (Utility.IsFirstDateNewerThanSecond(string_name2, latest_ae_date, false))
                            latest_ae_date = string_name2;
                    } else {
                        latest_tev_date = "2015-01-01";
                        mismatch_database = true;
                    }
                }

                // A two-sensor detector ignores UHF and HFCT names.
                if (!pd_detector_has_four_sensors) {

                } else {
                    if (string_name3 != null) {
                        string_name3 = Utility.getDateFromDateTime(string_name3);
                        if (Utility.IsFirstDateNewerThanSecond(string_name3, latest_uhf_date, false))
                            latest_uhf_date = string_name3;
                    }

                    if (string_name4 != null) {
                        string_name4 = Utility.getDateFromDateTime(string_name4);
                        if (Utility.IsFirstDateNewerThanSecond(string_name4, latest_hfct_date, false))
                            latest_hfct_date = string_name4;
                    }
                }

                TextView textview = activity.findViewById(R.id.project_measurements_preview_working_order_status);
                if (textview != null)
                    textview.setText(current_working_order);

                // The header summary is drawn once, on the row whose index equals end_live_view,
                // after the per-row calls have collected the dates.
                if (index == end_live_view) {// latest index
                    // number_of_temp_resources starts at -1, so the temp merge only runs once a
                    // positive count has been set.
                    if (number_of_temp_resources > 0) {
                        if (!mismatch_database) {
                            // Each temp resource adds to the date of one channel only. It tries
                            // TEV first, then AE, then UHF and HFCT on a four-sensor detector; the
                            // first non-null name wins.
                            for(int i = 0; i < number_of_temp_resources; i++) {
                                String temp_tev_name = Sync.getInfoOfATempResource(111, i, which_site_id_string, which_asset_id_string); // 111 = TEV, 112 = AE, 113 = UHF, 114 = HFCT
                                if (temp_tev_name != null) {
                                    temp_tev_name = Utility.getDateFromDateTime(temp_tev_name);
                                    if (Utility.IsFirstDateNewerThanSecond(temp_tev_name, latest_tev_date, false))
                                        latest_tev_date = temp_tev_name;
                                } else {
                                    String temp_ae_name = Sync.getInfoOfATempResource(112, i, which_site_id_string, which_asset_id_string); // 111 = TEV, 112 = AE, 113 = UHF, 114 = HFCT
                                    if (temp_ae_name != null) {
                                        temp_ae_name = Utility.getDateFromDateTime(temp_ae_name);
                                        if (Utility.IsFirstDateNewerThanSecond(temp_ae_name, latest_ae_date, false))
                                            latest_ae_date = temp_ae_name;
                                    } else
                                    if (pd_detector_has_four_sensors) {
                                        String temp_uhf_name = Sync.getInfoOfATempResource(113, i, which_site_id_string, which_asset_id_string); // 111 = TEV, 112 = AE, 113 = UHF, 114 = HFCT
                                        if (temp_uhf_name != null) {
                                            temp_uhf_name = Utility.getDateFromDateTime(temp_uhf_name);
                                            if (Utility.IsFirstDateNewerThanSecond(temp_uhf_name, latest_uhf_date, false))
                                                latest_uhf_date = temp_uhf_name;
                                        } else {
                                            String temp_hfct_name = Sync.getInfoOfATempResource(114, i, which_site_id_string, which_asset_id_string); // 111 = TEV, 112 = AE, 113 = UHF, 114 = HFCT
                                            if (temp_hfct_name != null) {
                                                temp_hfct_name = Utility.getDateFromDateTime(temp_hfct_name);
                                                if (Utility.IsFirstDateNewerThanSecond(temp_hfct_name, latest_hfct_date, false))
                                                    latest_hfct_date = temp_hfct_name;
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // On a database mismatch the temp resources are skipped, and all four
                            // dates are set to the literal "Error".
                            latest_tev_date = "Error";
                            latest_ae_date = "Error";
                            latest_uhf_date = "Error";
                            latest_hfct_date = "Error";
                        }
                    }

                    if (!pd_detector_has_four_sensors)
                        System.out.println("IPEC_Mob_Prog: " + "latest_tev_date " + latest_tev_date + " latest_ae_date " + latest_ae_date);
                    else
                        System.out.println("IPEC_Mob_Prog: " + "latest_tev_date " + latest_tev_date + " latest_ae_date " + latest_ae_date + " latest_uhf_date " + latest_uhf_date + " latest_hfct_date " + latest_hfct_date);

                    TextView textview2 = activity.findViewById(R.id.project_measurements_number_of_measurements);
                    if (textview2 != null)
                        textview2.setText(Integer.toString(number_of_resources));

                    // The latest-date texts are written only for the two-sensor layout. The
                    // four-sensor layout only gets the today icons below.
                    if (!pd_detector_has_four_sensors) {
                        TextView textview3 = activity.findViewById(R.id.project_measurements_latest_tev_measurement);
                        if (textview3 != null) {
                            // A null date shows the "none" string, and a date that is today shows
                            // the "today" string in place of the date.
                            if (latest_tev_date != null) {
                                if (Utility.IsToday(latest_tev_date))
                                    textview3.setText(activity.getResources().getString(R.string.today_lang_string));
                                else
                                    textview3.setText(Utility.getDateFromDateTime(latest_tev_date));
                            } else
                                textview3.setText(activity.getResources().getString(R.string.none_lang_string));
                        }

                        TextView textview4 = activity.findViewById(R.id.project_measurements_latest_ae_measurement);
                        if (textview4 != null) {
                            if (latest_ae_date != null) {
                                if (Utility.IsToday(latest_ae_date))
                                    textview4.setText(activity.getResources().getString(R.string.today_lang_string));
                                else
                                    textview4.setText(Utility.getDateFromDateTime(latest_ae_date));
                            } else
                                textview4.setText(activity.getResources().getString(R.string.none_lang_string));
                        }
                    }

                    ImageView wp2 = activity.findViewById(R.id.doing_project_measurements_scan_progression_rect_1);
                    if (wp2 != null) {
                        TableRow.LayoutParams params2 = (TableRow.LayoutParams) wp2.getLayoutParams();
                        // The right margin is the screen width minus one, e.g. 1079 for 1080. It
                        // is set together with the "Ready" text and an empty status.
                        params2.setMargins(0, 0, phone_screen_width - 1, 0);
                        wp2.setLayoutParams(params2);
                    }
                    TextView wp_textview = activity.findViewById(R.id.doing_project_measurements_scan_progression_scan_name1);
                    if (wp_textview != null)
                        wp_textview.setText(activity.getResources().getString(R.string.ready_lang_string));
                    TextView wp_textview2 = activity.findViewById(R.id.doing_project_measurements_scan_progression_scan_status1);
                    if (wp_textview2 != null)
                        wp_textview2.setText("");

                    // The today icons are only ever switched on here; this method never switches
                    // them off.
                    if (Utility.IsToday(latest_tev_date)) {
                        ImageView today_tev_icon = activity.findViewById(R.id.input_project_measurements_preview_tev_today_presence);
                        if (today_tev_icon != null) {
                            today_tev_icon.setImageResource(R.drawable.btn_check_buttonless_on);
                            today_tev_icon.invalidate();
                        }
                    }

                    if (Utility.IsToday(latest_ae_date)) {
                        ImageView today_ae_icon = activity.findViewById(R.id.input_project_measurements_preview_ae_today_presence);
                        if (today_ae_icon != null) {
                            today_ae_icon.setImageResource(R.drawable.btn_check_buttonless_on);
                            today_ae_icon.invalidate();
                        }
                    }

                    if (pd_detector_has_four_sensors) {
                        if (Utility.IsToday(latest_hfct_date)) {
                            ImageView today_hfct_icon = activity.findViewById(R.id.input_project_measurements_preview_hfct_today_presence);
                            if (today_hfct_icon != null) {
                                today_hfct_icon.setImageResource(R.drawable.btn_check_buttonless_on);
                                today_hfct_icon.invalidate();
                            }
                        }

                        if (Utility.IsToday(latest_uhf_date)) {
                            ImageView today_uhf_icon = activity.findViewById(R.id.input_project_measurements_preview_uhf_today_presence);
                            if (today_uhf_icon != null) {
                                today_uhf_icon.setImageResource(R.drawable.btn_check_buttonless_on);
                                today_uhf_icon.invalidate();
                            }
                        }
                    }
                }

            } else if (type == 4) { // project_measurements (List of TEV, AE, UHF, HFCT files)
                if (number_of_resources > 0) {
                    TextView textview = activity.findViewById(R.id.project_measurements_measurement_1 + index);
                    if (textview != null) {
                        // The name shown follows a fixed order: TEV, then AE, then UHF and HFCT
                        // (four-sensor only). Names of 64 or more characters show "Error" and set
                        // mismatch_database. Names of 25 to 63 characters are cut to 24.
                        if (string_name != null) {
                            if (string_name.length() < 64) {
                                if (string_name.length() > 24)
                                    textview.setText(string_name.substring(0, 24));
                                else
                                    textview.setText(string_name);
                            } else {
                                textview.setText("Error");
                                mismatch_database = true;
                            }
                        } else if (string_name2 != null) {
                            if (string_name2.length() < 64) {
                                if (string_name2.length() > 24)
                                    textview.setText(string_name2.substring(0, 24));
                                else
                                    textview.setText(string_name2);
                            } else {
                                textview.setText("Error");
                                mismatch_database = true;
                            }
                        } else if (pd_detector_has_four_sensors) {
                            if (string_name3 != null) {
                                if (string_name3.length() < 64) {
                                    if (string_name3.length() > 24)
                                        textview.setText(string_name3.substring(0, 24));
                                    else
                                        textview.setText(string_name3);
                                } else {
                                    textview.setText("Error");
                                    mismatch_database = true;
                                }
                            } else
                            if (string_name4 != null) {
                                if (string_name4.length() < 64) {
                                    if (string_name4.length() > 24)
                                        textview.setText(string_name4.substring(0, 24));
                                    else
                                        textview.setText(string_name4);
                                } else {
                                    textview.setText("Error");
                                    mismatch_database = true;
                                }
                            } else
                                textview.setText("");
                        } else
                            textview.setText("");
                    }

                    if (string_name != null || string_name2 != null && number_of_resources > 0) {
                        String the_id_of_this_resource = getIDOfThisResource();
                        System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- getIDOfThisResource " + the_id_of_this_resource);
                        int ongoing_synced = 0;
                        if (the_id_of_this_resource != null) {
                            // A resource id containing "temp" counts as not synced, and so does a
                            // null id. Any other id counts as synced.
                            if (!the_id_of_this_resource.contains("temp")) {
                                System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- SYNCED (" + the_id_of_this_resource + ")");
                                ongoing_synced = 1;
                            } else {
                                System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- NOT SYNCED (" + the_id_of_this_resource + ")");
                                ongoing_synced = 0;
                            }
                        } else {
                            System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- NOT SYNCED (NULL)");
                            ongoing_synced = 0;
                        }

                        ImageView image = activity.findViewById(R.id.project_measurements_scan_state_measurement_1 + index);
                        if (image != null) {
                            if (ongoing_synced == 1)
                                image.setImageResource(R.drawable.btn_check_buttonless_off);
                            else
                                image.setImageResource(R.drawable.btn_check_buttonless_on);
                        }

                    } else if (pd_detector_has_four_sensors && (string_name3 != null || string_name4 != null) && number_of_resources > 0) {
                        String the_id_of_this_resource = getIDOfThisResource();
                        System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- getIDOfThisResource " + the_id_of_this_resource);
                        int ongoing_synced = 0;
                        if (the_id_of_this_resource != null) {
                            if (!the_id_of_this_resource.contains("temp")) {
                                System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- SYNCED (" + the_id_of_this_resource + ")");
                                ongoing_synced = 1;
                            } else {
                                System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- NOT SYNCED (" + the_id_of_this_resource + ")");
                                ongoing_synced = 0;
                            }
                        } else {
                            System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- NOT SYNCED (NULL)");
                            ongoing_synced = 0;
                        }

                        ImageView image = activity.findViewById(R.id.project_measurements_scan_state_measurement_1 + index);
                        if (image != null) {
                            if (ongoing_synced == 1)
                                image.setImageResource(R.drawable.btn_check_buttonless_off);
                            else
                                image.setImageResource(R.drawable.btn_check_buttonless_on);
                        }
                    }

                    // Set only when the channel view shows "AE"
                    int is_ae = 0;
                    if (string_name != null || string_name2 != null && number_of_resources > 0) {
                        TextView textview2 = activity.findViewById(R.id.project_measurements_channel_1 + index);
                        if (textview2 != null) {
                            if (string_name != null)
                                textview2.setText("TEV");
                            else
                            if (string_name2 != null) {
                                textview2.setText("AE");
                                is_ae = 1;
                            } else
                                textview2.setText("");
                        }

                    } else if (pd_detector_has_four_sensors && (string_name3 != null || string_name4 != null) && number_of_resources > 0) {
                        TextView textview2 = activity.findViewById(R.id.project_measurements_channel_1 + index);
                        if (textview2 != null) {
                            if (string_name3 != null)
                                textview2.setText("UHF");
                            else
                            if (string_name4 != null)
                                textview2.setText("HFCT");
                            else
                                textview2.setText("");
                        }
                    }

                    if (string_name != null || string_name2 != null && number_of_resources > 0) {
                        int pd_analysis = -1;
                        if (string_name != null) {
                            // A negative maxpd entry means no cached value, so PRPDAnalysis
                            // computes one. Its channel codes are 1 TEV, 0 AE, 2 UHF and 3 HFCT.
                            // These differ from the 111-114 codes of Sync and from the 1-4
                            // numbering of prpd_type_new_graphics.
                            pd_analysis = maxpd[getSortedIndex(index)];
                            if (pd_analysis < 0)
                                pd_analysis = PRPDAnalysis(which_site_id_string, which_asset_id_string, null, getSortedIndex(index), 1); // TEV
                            System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis TEV " + pd_analysis);
                        } else if (string_name2 != null) {
                            pd_analysis = maxpd[getSortedIndex(index)];
                            if (pd_analysis < 0)
                                pd_analysis = PRPDAnalysis(which_site_id_string, which_asset_id_string, null, getSortedIndex(index), 0); // AE
                            System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis AE " + pd_analysis);
                        } else
                            System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis ERROR!!");

                        TextView textview2 = activity.findViewById(R.id.project_measurements_criticality_1 + index);
                        if (textview2 != null) {
                            if (pd_analysis >= 0) {
                                if (is_ae == 0) {
                                    // With the default thresholds 10/20/30, values 0-9 are green,
                                    // 10-19 light green, 20-29 amber and 30 or more red; e.g. 25
                                    // is amber. The bands only make sense while GREEN < AMBER <
                                    // RED.
                                    if (pd_analysis >= 0 && pd_analysis < PD_CRITICALITY_GREEN_THRESHOLD) {
                                        System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis CASE 1");
                                        textview2.setBackgroundColor(0xff00c800);
                                    } else if (pd_analysis >= PD_CRITICALITY_GREEN_THRESHOLD && pd_analysis < PD_CRITICALITY_AMBER_THRESHOLD) {
                                        System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis CASE 2");
                                        textview2.setBackgroundColor(0xff78d500);
                                    } else if (pd_analysis >= PD_CRITICALITY_AMBER_THRESHOLD && pd_analysis < PD_CRITICALITY_RED_THRESHOLD) {
                                        System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis CASE 3");
                                        textview2.setBackgroundColor(0xffe6b400);
                                    } else {
                                        System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis CASE 4");
                                        textview2.setBackgroundColor(0xffff1100);
                                    }
                                } else {
                                    // AE uses two bands only: below
                                    // PD_CRITICALITY_GREEN_AE_THRESHOLD (default 6) is green, and
                                    // 6 or more is red.
                                    if (pd_analysis >= 0 && pd_analysis < PD_CRITICALITY_GREEN_AE_THRESHOLD) {
                                        System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis CASE 1");
                                        textview2.setBackgroundColor(0xff00c800);
                                    } else {
                                        System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis CASE 4");
                                        textview2.setBackgroundColor(0xffff1100);
                                    }
                                }
                            } else
                                textview2.setBackgroundColor(0xffeeeeee);
                        }

                    } else if (pd_detector_has_four_sensors && (string_name3 != null || string_name4 != null) && number_of_resources > 0) {
                        int pd_analysis = -1;
                        if (string_name3 != null) {
                            pd_analysis = maxpd[getSortedIndex(index)];
                            if (pd_analysis < 0)
                                pd_analysis = PRPDAnalysis(which_site_id_string, which_asset_id_string, null, getSortedIndex(index), 2); // UHF
                            System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis UHF " + pd_analysis);
                        } else
                        if (string_name4 != null) {
                            pd_analysis = maxpd[getSortedIndex(index)];
                            if (pd_analysis < 0)
                                pd_analysis = PRPDAnalysis(which_site_id_string, which_asset_id_string, null, getSortedIndex(index), 3); // HFCT
                            System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis HFCT " + pd_analysis);
                        } else
                            System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis ERROR!!");
                        TextView textview2 = activity.findViewById(R.id.project_measurements_criticality_1 + index);
                        if (textview2 != null) {
                            if (pd_analysis >= 0) {
                                // UHF and HFCT rows share the TEV thresholds and the four colour
                                // bands.
                                if (pd_analysis >= 0 && pd_analysis < PD_CRITICALITY_GREEN_THRESHOLD) {
                                    System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis CASE 1");
                                    textview2.setBackgroundColor(0xff00c800);
                                } else if (pd_analysis >= PD_CRITICALITY_GREEN_THRESHOLD && pd_analysis < PD_CRITICALITY_AMBER_THRESHOLD) {
                                    System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis CASE 2");
                                    textview2.setBackgroundColor(0xff78d500);
                                } else if (pd_analysis >= PD_CRITICALITY_AMBER_THRESHOLD && pd_analysis < PD_CRITICALITY_RED_THRESHOLD) {
                                    System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis CASE 3");
                                    textview2.setBackgroundColor(0xffe6b400);
                                } else {
                                    System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis CASE 4");
                                    textview2.setBackgroundColor(0xffff1100);
                                }
                            } else
                                textview2.setBackgroundColor(0xffeeeeee);
                        }
                    }

                } else {
                    TextView textview = activity.findViewById(R.id.project_measurements_no_measurement);
                    if (textview != null)
                        textview.setText(string_name);
                }

            } else if (type == 5) { // project_measurements_preview (measurement preview screen)
                int pd_analysis = -1;
                if ((string_name != null || string_name2 != null) && number_of_resources > 0) {
                    int is_tev = 1;
                    if (string_name != null)
                        pd_analysis = display_accumulative_prpd(which_site_id_string, which_asset_id_string, null, getSortedIndex(index), 1); // TEV
                    else {
                        pd_analysis = display_accumulative_prpd(which_site_id_string, which_asset_id_string, null, getSortedIndex(index), 0); // AE
                        is_tev = 0;
                    }

                    if (is_tev == 1) {
                        System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis (display_accumulative_prpd) TEV " + pd_analysis);
                        TextView textview3 = activity.findViewById(R.id.project_measurement_prpds_measure);
                        if (textview3 != null) {
                            // is_tev is 1 only when string_name is non-null, so length() is safe
                            // here.
                            if (string_name.length() < 64)
                                textview3.setText(string_name);
                            else {
                                textview3.setText("Error");
                                mismatch_database = true;
                            }
                        }

                        TextView textview4 = activity.findViewById(R.id.project_measurement_prpds_channel);
                        if (textview4 != null)
                            textview4.setText("TEV");

                    } else {
                        System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis (display_accumulative_prpd) AE " + pd_analysis);
                        TextView textview3 = activity.findViewById(R.id.project_measurement_prpds_measure);
                        if (textview3 != null) {
                            if (string_name2.length() < 64)
                                textview3.setText(string_name2);
                            else {
                                textview3.setText("Error");
                                mismatch_database = true;
                            }
                        }

                        TextView textview4 = activity.findViewById(R.id.project_measurement_prpds_channel);
                        if (textview4 != null)
                            textview4.setText("AE");
                    }

                    // When display_accumulative_prpd gives no result, the cached maxpd value is
                    // used as the PD component. noise_component is set to -1 so that noise shows
                    // "---".
                    if (pd_analysis < 0) {
                        pd_analysis = maxpd[getSortedIndex(index)];
                        System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- NEW pd_analysis " + pd_analysis);
                        pd_component = pd_analysis;
                        noise_component = -1;
                    }

                    TextView textview5 = activity.findViewById(R.id.project_measurement_prpds_highest_pd_component);
                    if (textview5 != null) {
                        if (pd_analysis >= 0) {
                            // All three ranges print the same "NdB" text, so any pd_component from
                            // 0 to 79 is shown in dB. Values of 80 or more, or negative ones, show
                            // "---".
                            if (pd_component >= 0 && pd_component < 10)
                                textview5.setText(Integer.toString(pd_component) + "dB");
                            else if (pd_component >= 10 && pd_component < 30)
                                textview5.setText(Integer.toString(pd_component) + "dB");
                            else if (pd_component >= 30 && pd_component < 80)
                                textview5.setText(Integer.toString(pd_component) + "dB");
                            else
                                textview5.setText("---");
                        } else
                            textview5.setText("---");
                    }

                    TextView textview6 = activity.findViewById(R.id.project_measurement_prpds_highest_noise_component);
                    if (textview6 != null) {
                        if (pd_analysis >= 0) {
                            // Noise is shown in dB only from 0 to 79; everything else, including
                            // the -1 fallback, shows "---".
                            if (noise_component >= 0 && noise_component < 80) {
                                textview6.setText(Integer.toString(noise_component) + "dB");
                            } else
                                textview6.setText("---");
                        } else
                            textview6.setText("---");
                    }

                } else if (pd_detector_has_four_sensors && (string_name3 != null || string_name4 != null) && number_of_resources > 0) {
                    int is_hfct = 0;
                    // UHF keeps this 1.0. Only the HFCT branch reads the factor from file, and
                    // only HFCT values are converted with it.
                    double local_mV_to_pC_factor = 1.0;
                    if (string_name3 != null) {
                        pd_analysis = display_accumulative_prpd(which_site_id_string, which_asset_id_string, null, getSortedIndex(index), 2); // UHF
                        System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis (display_accumulative_prpd) UHF " + pd_analysis);
                        TextView textview3 = activity.findViewById(R.id.project_measurement_prpds_measure);
                        if (textview3 != null) {
                            if (string_name3.length() < 64)
                                textview3.setText(string_name3);
                            else {
                                textview3.setText("Error");
                                mismatch_database = true;
                            }
                        }
                        TextView textview4 = activity.findViewById(R.id.project_measurement_prpds_channel);
                        if (textview4 != null)
                            textview4.setText("UHF");

                        is_hfct = 0;

                    } else {
                        // The guard above needs string_name3 or string_name4, so with string_name3
                        // null this branch is always HFCT.
                        if (string_name4 != null) {
                            pd_analysis = display_accumulative_prpd(which_site_id_string, which_asset_id_string, null, getSortedIndex(index), 3); // HFCT
                            System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis (display_accumulative_prpd) HFCT " + pd_analysis);
                            // If the file value does not parse as an int, the default of 1000 is
                            // kept. Integer.parseInt throws NumberFormatException on null too, so
                            // a missing value also keeps 1000.
                            int local_int_mV_to_pC_factor = 1000;
                            String string_mV_to_pC_factor = Sync.GetmVpCConvFactorFromFile();
                            try {
                                local_int_mV_to_pC_factor = Integer.parseInt(string_mV_to_pC_factor);
                            } catch (final NumberFormatException e) {}
                            // The stored factor is in hundredths. The default 1000 gives 10.0 and
                            // a file value of "250" gives 2.5. Dividing by 100.0 keeps the
                            // fraction that integer division would lose.
                            local_mV_to_pC_factor = local_int_mV_to_pC_factor / 100.0;
                            System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- local_mV_to_pC_factor " + local_mV_to_pC_factor);
                            TextView textview3 = activity.findViewById(R.id.project_measurement_prpds_measure);
                            if (textview3 != null) {
                                if (string_name4.length() < 64)
                                    textview3.setText(string_name4);
                                else {
                                    textview3.setText("Error");
                                    mismatch_database = true;
                                }
                            }
                            TextView textview4 = activity.findViewById(R.id.project_measurement_prpds_channel);
                            if (textview4 != null)
                                textview4.setText("HFCT");

                            is_hfct = 1;
                        }
                    }

                    if (pd_analysis < 0) {
                        pd_analysis = maxpd[getSortedIndex(index)];
                        System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- NEW pd_analysis " + pd_analysis);
                        pd_component = pd_analysis;
                        noise_component = -1;
                    }

                    TextView textview5 = activity.findViewById(R.id.project_measurement_prpds_highest_pd_component);
                    if (textview5 != null) {
                        if (pd_analysis >= 0) {
                            if (is_hfct == 0) {
                                if (pd_component >= 0 && pd_component < 10)
                                    textview5.setText(Integer.toString(pd_component) + "dB");
                                else if (pd_component >= 10 && pd_component < 30)
                                    textview5.setText(Integer.toString(pd_component) + "dB");
                                else if (pd_component >= 30 && pd_component < 80)
                                    textview5.setText(Integer.toString(pd_component) + "dB");
                                else
                                    textview5.setText("---");
                            } else {
                                // HFCT components are shown in charge, not dB. Only values from 0
                                // to 79 dB are converted, first to mV and then to pC with the
                                // factor read from file. Anything outside that range shows "---".
                                if (pd_component >= 0 && pd_component < 80) {
                                    float local_pd_component_mV = Utility.dBtomV((float) pd_component);
                                    float pd_component_pC = Utility.mVtopC(local_pd_component_mV, local_mV_to_pC_factor);
                                    // Below 1000 pC the value is cut to whole pC, so 456.7 shows
                                    // as "456pC". From 1000 up it is shown in nC with one decimal:
                                    // 2345 pC gives round(2.345 * 10) = 23, shown as "2.3nC";
                                    // 12345 pC gives "12.3nC".
                                    if (pd_component_pC < 1000)
                                        textview5.setText(Integer.toString((int)pd_component_pC) + "pC");
                                    else if (pd_component_pC >= 1000 && pd_component_pC < 10000)
                                        textview5.setText(Float.toString((float) (Math.round(pd_component_pC / 1000 * 10) / 10.0)) + "nC");
                                    else
                                        textview5.setText(Float.toString((float) (Math.round(pd_component_pC / 1000 * 10) / 10.0)) + "nC");
                                } else
                                    textview5.setText("---");
                            }
                        } else
                            textview5.setText("---");
                    }

                    TextView textview6 = activity.findViewById(R.id.project_measurement_prpds_highest_noise_component);
                    if (textview6 != null) {
                        if (pd_analysis >= 0) {
                            if (is_hfct == 0) {
                                if (noise_component >= 0 && noise_component < 80) {
                                    textview6.setText(Integer.toString(noise_component) + "dB");
                                } else
                                    textview6.setText("---");
                            } else {
                                if (noise_component >= 0 && noise_component < 80) {
                                    float local_noise_component_mV = Utility.dBtomV((float) noise_component);
                                    float noise_component_pC = Utility.mVtopC(local_noise_component_mV, local_mV_to_pC_factor);
                                    // The noise component uses the same conversion and format,
                                    // e.g. 3456 pC shows as "3.5nC". The -1 set by the maxpd
                                    // fallback falls outside 0..79 and shows "---".
                                    if (noise_component_pC < 1000)
                                        textview6.setText(Integer.toString((int)noise_component_pC) + "pC");
                                    else if (noise_component_pC >= 1000 && noise_component_pC < 10000)
                                        textview6.setText(Float.toString((float) (Math.round(noise_component_pC / 1000 * 10) / 10.0)) + "nC");
                                    else
                                        textview6.setText(Float.toString((float) (Math.round(noise_component_pC / 1000 * 10) / 10.0)) + "nC");
                                } else
                                    textview6.setText("---");
                            }
                        } else
                            textview6.setText("---");
                    }
                }

            } else if (type == 6) { // Users
                if (number_of_resources > 0) {
                    TextView textview = activity.findViewById(R.id.project_users_role_1 + index);
                    if (textview != null) {
                        // A role of "super" or "admin" gets its own abbreviation and any other
                        // non-null role gets the user one. A null role writes null to the view.
                        if (roles[getSortedIndex(index)] != null) {
                            if (roles[getSortedIndex(index)].equals("super"))
                                textview.setText(activity.getResources().getString(R.string.super_user_abbr_lang_string));
                            else if (roles[getSortedIndex(index)].equals("admin"))
                                textview.setText(activity.getResources().getString(R.string.admin_user_abbr_lang_string));
                            else
                                textview.setText(activity.getResources().getString(R.string.user_user_abbr_lang_string));
                        } else
                            textview.setText(roles[getSortedIndex(index)]);
                    }

                    TextView textview2 = activity.findViewById(R.id.project_users_right_1 + index);
                    if (textview2 != null) {
                        // A right of "administrator" shares the admin abbreviation with the
                        // "admin" role. "engineer" has its own, and any other non-null right gets
                        // the standard one.
                        if (rights[getSortedIndex(index)] != null) {
                            if (rights[getSortedIndex(index)].equals("administrator"))
                                textview2.setText(activity.getResources().getString(R.string.admin_user_abbr_lang_string));
                            else if (rights[getSortedIndex(index)].equals("engineer"))
                                textview2.setText(activity.getResources().getString(R.string.engineer_user_abbr_lang_string));
                            else
                                textview2.setText(activity.getResources().getString(R.string.standard_user_abbr_lang_string));
                        } else
                            textview2.setText(rights[getSortedIndex(index)]);
                    }

                    TextView textview3 = activity.findViewById(R.id.project_users_login_1 + index);
                    if (textview3 != null) {
                        if (string_name != null) {
                            if (string_name.length() > 22)
                                textview3.setText(string_name.substring(0, 22));
                            else
                                textview3.setText(string_name);
                        } else
                            textview3.setText(string_name);
                    }

                } else {
                    TextView textview = activity.findViewById(R.id.project_users_no_user);
                    if (textview != null)
                        textview.setText(string_name);
                }

            } else if (type == 7) { // Devices (serial numbers and firmware versions)
                if (number_of_resources > 0) {
                    TextView textview2 = activity.findViewById(R.id.project_locations_assets_asset_id_1 + index);
                    if (textview2 != null) {
                        if (sns[getSortedIndex(index)] != null) {
                            // A device that is not known shows an empty dark grey mark. A known
                            // device is shown only when Dev has both serial number and firmware
                            // version.
                            if (Dev.checkIfDeviceIsKnown(sns[getSortedIndex(index)])) {
                                if (Dev.serial_number != null && Dev.firmware_version != null) {
                                    // Serial number and firmware version must each be longer than
                                    // one character. Otherwise the row gets a yellow "=".
                                    if (Dev.serial_number.length() > 1 && Dev.firmware_version.length() > 1) {
                                        // A substring match: a row whose serial contains the
                                        // connected serial counts as this device. Different
                                        // firmware then gives a red "!", and equal firmware a
                                        // green "=".
                                        if (sns[getSortedIndex(index)].contains(Dev.serial_number)) {
                                            if (!fw_versions[getSortedIndex(index)].equals(Dev.firmware_version)) {
                                                textview2.setText("!");
                                                textview2.setTextColor(Color.RED);
                                            } else {
                                                textview2.setText("=");
                                                textview2.setTextColor(0xff44ff44);
                                            }
                                        } else {
                                            textview2.setText("=");
                                            textview2.setTextColor(0xffffff44);
                                        }
                                    } else {
                                        textview2.setText("=");
                                        textview2.setTextColor(0xffffff44);
                                    }
                                }
                            } else {
                                textview2.setText("");
                                textview2.setTextColor(Color.DKGRAY);
                            }
                        }
                    }
                    TextView textview3 = activity.findViewById(R.id.project_locations_assets_asset_version_1 + index);
                    if (textview3 != null) {
                        if (fw_versions[getSortedIndex(index)] != null)
                            textview3.setText(fw_versions[getSortedIndex(index)]);
                        else
                            textview3.setText(fw_versions[getSortedIndex(index)]);
                    }
                    TextView textview4 = activity.findViewById(R.id.project_locations_assets_name_1 + index);
                    if (textview4 != null) {
                        if (string_name != null) {
                            if (string_name.length() > 22)
                                textview4.setText(string_name.substring(0, 22));
                            else
                                textview4.setText(string_name);
                        } else
                            textview4.setText(string_name);
                    }
                } else {
                    TextView textview2 = activity.findViewById(R.id.project_locations_assets_no_assets);
                    if (textview2 != null) {
                        textview2.setText(string_name);
                    }
                }
            } else if (type == 8) {
                // do nothing;

            } else if (type == 9) { // Asset trend
                if (number_of_resources > 0) {
                    // The chart is filled only on the last row, so dates and maxpd must hold all
                    // number_of_resources entries before that call.
                    if (index == number_of_resources - 1) {
                        // The chart is created on first use and then reused, so later trends
                        // overwrite its names, dates and data.
                        if (Chart == null)
                            Chart = new IPEC_Chart(activity, R.id.chart1, Utility, false);
                        if (Chart != null) {
                            Chart.name_of_site = which_site_name_string;
                            Chart.name_of_asset = which_asset_name_string;
                            Chart.date_from = trend_date_from;
                            Chart.date_to = trend_date_to;

                            // trend_type 1 passes 3 to setData; every other value passes 4,
                            // matching the "AE" label in the header.
                            if (trend_type == 1)
                                Chart.setData(number_of_resources, dates, maxpd, 3, 1); // TEV
                            else
                                Chart.setData(number_of_resources, dates, maxpd, 4, 1); // AE

                            Chart.update();
                        }
                    }
                }
            }
        }
    }

    /**
     * Per-resource tables, indexed through getSortedIndex(). Any index of 1024 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    String[] dates = new String[1024];
    int[] maxpd = new int[1024];
    boolean[] ismarked = new boolean[1024];
    String[] roles = new String[1024];
    String[] rights = new String[1024];
    String[] sns = new String[1024];
    String[] fw_versions = new String[1024];
    int[] have_high_pd = new int[1024];
    boolean[] isnew = new boolean[1024];
    /**
     * PD and noise levels in dB for the preview screen. Only values from 0 to 79 are displayed.
     */
    private int pd_component, noise_component;

    private String which_site_id_string, which_asset_id_string, which_site_name_string, which_asset_name_string;
    /**
     * -1 means no count is loaded yet. show() treats any count of zero or less as an empty list.
     */
    private int number_of_resources = -1, number_of_temp_resources = -1;
    private int number_of_resources_of_sublist = -1, number_of_temp_resources_of_sublist = -1;

    /**
     * end_live_view is the row index that triggers the type 3 summary. index_live_view is passed
     * to finish() for type 8.
     */
    private int index_live_view = 0, end_live_view = 0;
    /**
     * Public and changeable, but the bands in show() need GREEN < AMBER < RED.
     */
    public int PD_CRITICALITY_GREEN_THRESHOLD = 10;
    public int PD_CRITICALITY_AMBER_THRESHOLD = 20;
    public int PD_CRITICALITY_RED_THRESHOLD = 30;
    public int PD_CRITICALITY_GREEN_AE_THRESHOLD = 6;
    /**
     * Used for the right margin of the scan progress rectangle.
     */
    private int phone_screen_width = 0;
}
