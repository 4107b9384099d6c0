/*
 * Attaches long-press help popups to labelled views on one of three screens and shows each popup
 * as an AlertDialog. The caller builds an IPEC_Help around an Activity and calls setResources with
 * a screen constant. That call looks up that screen's views by resource id, skipping any the
 * current layout lacks, and gives each one a listener bound to a single help item constant. A long
 * press passes that item to showDialogHelp, which maps it to a title string and a message string
 * from the activity's resources and then shows the dialog. setResources has to run after the
 * activity's content view is set, because findViewById returns null before then and no listener
 * would be attached.
 */
package com.commonsware.android.IPEC_Help;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.commonsware.android.PDDetector.R;

public class IPEC_Help {
	/**
	 * Help item ids share one number space: 0 means none, 1 to 10 are settings items, 11 to 17 are
	 * sync settings items, and 18 and 19 are comm items. showDialogHelp switches on all of them
	 * together, so every id has to stay unique across the groups.
	 */
	public static final int IPEC_HELP_ITEM_NONE = 0;
	
	public static final int IPEC_HELP_ITEM_SETTINGS_DEMO_MODE = 1;
	public static final int IPEC_HELP_ITEM_SETTINGS_AUTOMATIC_BLUETOOTH_PIN_ENTER = 2;
	public static final int IPEC_HELP_ITEM_SETTINGS_LARGER_DOTS_ON_PRPD = 3;
	public static final int IPEC_HELP_ITEM_SETTINGS_PRPD_RESOLUTION = 4;
	public static final int IPEC_HELP_ITEM_SETTINGS_TABLET_LAYOUT = 5;
	public static final int IPEC_HELP_ITEM_SETTINGS_PRPD_DEPTHRED_THRESHOLD = 6;
	public static final int IPEC_HELP_ITEM_SETTINGS_DUMMY_6 = 7;
	public static final int IPEC_HELP_ITEM_SETTINGS_DUMMY_7 = 8;
	public static final int IPEC_HELP_ITEM_SETTINGS_DUMMY_8 = 9;
	public static final int IPEC_HELP_ITEM_SETTINGS_DUMMY_9 = 10;
	
	public static final int IPEC_HELP_ITEM_SYNC_SETTINGS_SYNC_FAVOURITES_ONLY = 11;
	public static final int IPEC_HELP_ITEM_SYNC_SETTINGS_FORCE_FULL_SYNC = 12;
	public static final int IPEC_HELP_ITEM_SYNC_SETTINGS_DELETE_OLD_MEASUREMENTS = 13;
	public static final int IPEC_HELP_ITEM_SYNC_SETTINGS_DOWNLOAD_NEW_MEASUREMENTS = 14;
	public static final int IPEC_HELP_ITEM_SYNC_SETTINGS_DOWNLOAD_PD_DATA = 15;
	public static final int IPEC_HELP_ITEM_SYNC_SETTINGS_DUMMY_6 = 16;
	public static final int IPEC_HELP_ITEM_SYNC_SETTINGS_DUMMY_7 = 17;
	
	public static final int IPEC_HELP_ITEM_COMM_PD_COMPONENT = 18;
	public static final int IPEC_HELP_ITEM_COMM_GREEN_AMBER_RED = 19;


	/**
	 * Screen ids form a separate number space, used only by setResources. The overlap with the
	 * item ids, where both start at 0, is harmless because the two sets are never switched on
	 * together.
	 */
	public static final int IPEC_HELP_SCREEN_NONE = 0;
	public static final int IPEC_HELP_SCREEN_SETTINGS = 1;
	public static final int IPEC_HELP_SCREEN_SYNC_SETTINGS = 2;
	public static final int IPEC_HELP_SCREEN_COMM = 3;
	
	/**
	 * The activity serves three roles: it is searched for views, it supplies the localized
	 * strings, and it is the context for each dialog. It is held for the whole life of this
	 * helper.
	 */
	private Activity       activity;
		
	public IPEC_Help(Activity activity) {
	    this.activity        = activity;
	    
	    // On Android, System.out output goes to the log rather than to a console.
	    System.out.println("IPEC_Mob_Prog: IPEC_Help CREATING");
	}


	/**
	 * Only the views present in the activity's current layout get a listener. Calling this again
	 * for the same screen replaces each view's long-click listener with a new one that does the
	 * same thing, so repeated calls are harmless.
	 */
	public void setResources(int screen) {
		switch (screen) {
		case IPEC_HELP_SCREEN_SETTINGS:			
			// Returning true marks the long press as consumed, so the view does not also deliver a
			// normal click after the help dialog opens.
			View.OnLongClickListener settings_activity_help_simulation_demo_mode_pressed = new View.OnLongClickListener() {
				public boolean onLongClick(View arg0) {
					showDialogHelp(IPEC_HELP_ITEM_SETTINGS_DEMO_MODE);
					
					return true;
				}
			};
			
			// The null check lets one screen constant work with layouts that omit some help
			// labels: a missing view just gets no help, and no NullPointerException is raised.
			TextView simulation_help = (TextView)activity.findViewById(R.id.input_button_toggle_simulation_help);
			if (simulation_help != null) {
				simulation_help.setOnLongClickListener(settings_activity_help_simulation_demo_mode_pressed);
			}

			
			View.OnLongClickListener settings_activity_help_automatic_bluetooth_pin_enter_pressed = new View.OnLongClickListener() {
				public boolean onLongClick(View arg0) {
					showDialogHelp(IPEC_HELP_ITEM_SETTINGS_AUTOMATIC_BLUETOOTH_PIN_ENTER);
					
					return true;
				}
			};
			
			TextView automatic_bluetooth_pin_help = (TextView)activity.findViewById(R.id.input_button_toggle_automatic_bluetooth_pin_entering_help);
			if (automatic_bluetooth_pin_help != null) {
				automatic_bluetooth_pin_help.setOnLongClickListener(settings_activity_help_automatic_bluetooth_pin_enter_pressed);
			}

			
			View.OnLongClickListener settings_activity_help_larger_dots_on_prpd_pressed = new View.OnLongClickListener() {
				public boolean onLongClick(View arg0) {
					showDialogHelp(IPEC_HELP_ITEM_SETTINGS_LARGER_DOTS_ON_PRPD);
					
					return true;
				}
			};
			
			TextView larger_dots_on_prpd_help = (TextView)activity.findViewById(R.id.input_button_toggle_larger_dots_on_prpd_help);
			if (larger_dots_on_prpd_help != null) {
				larger_dots_on_prpd_help.setOnLongClickListener(settings_activity_help_larger_dots_on_prpd_pressed);
			}

			
			View.OnLongClickListener settings_activity_prpd_resolution_on_prpd_screen = new View.OnLongClickListener() {
				public boolean onLongClick(View arg0) {
					showDialogHelp(IPEC_HELP_ITEM_SETTINGS_PRPD_RESOLUTION);
					
					return true;
				}
			};
			
			TextView prpd_resolution_help = (TextView)activity.findViewById(R.id.input_button_prpd_resolution_on_prpd_screen_help);
			if (prpd_resolution_help != null) {
				prpd_resolution_help.setOnLongClickListener(settings_activity_prpd_resolution_on_prpd_screen);
			}

			
			View.OnLongClickListener settings_activity_prpd_depth_red_thresh_help_pressed = new View.OnLongClickListener() {
				public boolean onLongClick(View arg0) {
					showDialogHelp(IPEC_HELP_ITEM_SETTINGS_PRPD_DEPTHRED_THRESHOLD);
					
					return true;
				}
			};
			
			TextView settings_activity_prpd_depth_red_thresh_help = (TextView)activity.findViewById(R.id.input_button_prpd_depth_red_thresh_help);
			if (settings_activity_prpd_depth_red_thresh_help != null) {
				settings_activity_prpd_depth_red_thresh_help.setOnLongClickListener(settings_activity_prpd_depth_red_thresh_help_pressed);
			}
			

			break;
		// The sync settings screen follows the same pattern: one listener per help item, each
		// attached to the single label tied to that item.
		case IPEC_HELP_SCREEN_SYNC_SETTINGS:
		
			OnLongClickListener sync_activity_help_sync_favorites_only_pressed = new View.OnLongClickListener() {
				public boolean onLongClick(View arg0) {
					showDialogHelp(IPEC_HELP_ITEM_SYNC_SETTINGS_SYNC_FAVOURITES_ONLY);
					
					return true;
				}
			};
			
			TextView sync_activity_help_sync_favorites_only 
					= (TextView)activity.findViewById(R.id.input_button_toggle_sync_favorites_only_help);
			if (sync_activity_help_sync_favorites_only != null) {
				sync_activity_help_sync_favorites_only.setOnLongClickListener(sync_activity_help_sync_favorites_only_pressed);
			}

			
			View.OnLongClickListener sync_activity_help_force_full_sync_pressed = new View.OnLongClickListener() {
				public boolean onLongClick(View arg0) {
					showDialogHelp(IPEC_HELP_ITEM_SYNC_SETTINGS_FORCE_FULL_SYNC);
					
					return true;
				}
			};
			
			TextView sync_activity_help_force_full_sync = (TextView)activity.findViewById(R.id.input_button_toggle_sync_full_sync_help);
			if (sync_activity_help_force_full_sync != null) {
				sync_activity_help_force_full_sync.setOnLongClickListener(sync_activity_help_force_full_sync_pressed);
			}

			
			// This listener is typed through the imported OnLongClickListener name; it is the same
			// interface as View.OnLongClickListener.
			OnLongClickListener sync_activity_help_number_of_weeks_for_deleting_a_live_measurement_spinner_pressed = new View.OnLongClickListener() {	
				public boolean onLongClick(View arg0) {
					showDialogHelp(IPEC_HELP_ITEM_SYNC_SETTINGS_DELETE_OLD_MEASUREMENTS);
					
					return true;
				}
			};
			
			TextView sync_activity_help_number_of_weeks_for_deleting_a_live_measurement_spinner 
						= (TextView)activity.findViewById(R.id.sync_number_of_weeks_for_deleting_a_live_measurement_spinner_help);
			if (sync_activity_help_number_of_weeks_for_deleting_a_live_measurement_spinner != null) {
				sync_activity_help_number_of_weeks_for_deleting_a_live_measurement_spinner.setOnLongClickListener(sync_activity_help_number_of_weeks_for_deleting_a_live_measurement_spinner_pressed);
			}

			
			OnLongClickListener sync_activity_help_number_of_weeks_for_getting_fresh_measurements_from_server_spinner_pressed = new OnLongClickListener() {	
				public boolean onLongClick(View arg0) {
					showDialogHelp(IPEC_HELP_ITEM_SYNC_SETTINGS_DOWNLOAD_NEW_MEASUREMENTS);
					
					return true;
				}
			};
			
			TextView sync_activity_help_number_of_weeks_for_getting_fresh_measurements_from_server_spinner 
						= (TextView)activity.findViewById(R.id.sync_number_of_weeks_for_getting_fresh_measurements_from_server_spinner_help);
			if (sync_activity_help_number_of_weeks_for_getting_fresh_measurements_from_server_spinner != null) {
				sync_activity_help_number_of_weeks_for_getting_fresh_measurements_from_server_spinner.setOnLongClickListener(sync_activity_help_number_of_weeks_for_getting_fresh_measurements_from_server_spinner_pressed);
			}

			
			OnLongClickListener sync_activity_help_download_pd_data_pressed = new View.OnLongClickListener() {
				public boolean onLongClick(View arg0) {
					showDialogHelp(IPEC_HELP_ITEM_SYNC_SETTINGS_DOWNLOAD_PD_DATA);
					
					return true;
				}
			};
			
			TextView sync_activity_help_download_pd_data = (TextView)activity.findViewById(R.id.input_button_toggle_sync_download_measurement_content_help);
			if (sync_activity_help_download_pd_data != null) {
				sync_activity_help_download_pd_data.setOnLongClickListener(sync_activity_help_download_pd_data_pressed);
			}

			
			break;
		// On the comm screen each listener is shared: one instance serves two views, so
		// long-pressing either view of a pair opens the same help item.
		case IPEC_HELP_SCREEN_COMM:
		
			OnLongClickListener comm_sgs_pd_help = new View.OnLongClickListener() {
				public boolean onLongClick(View arg0) {
					showDialogHelp(IPEC_HELP_ITEM_COMM_PD_COMPONENT);
					
					return true;
				}
			};
			
			TextView blind_sgs_pd_tev
			= (TextView)activity.findViewById(R.id.blind_sgs_pd_tev);
			if (blind_sgs_pd_tev != null) {
				blind_sgs_pd_tev.setOnLongClickListener(comm_sgs_pd_help);
			}

			TextView blind_sgs_pd_ae
			= (TextView)activity.findViewById(R.id.blind_sgs_pd_ae);
			if (blind_sgs_pd_ae != null) {
				blind_sgs_pd_ae.setOnLongClickListener(comm_sgs_pd_help);
			}

			
			OnLongClickListener comm_sgs_criticality_help = new View.OnLongClickListener() {
				public boolean onLongClick(View arg0) {
					showDialogHelp(IPEC_HELP_ITEM_COMM_GREEN_AMBER_RED);
					
					return true;
				}
			};
			
			// The cast requires the view with this id to be an ImageView in the layout. A view of
			// another type would throw a ClassCastException here, even though
			// setOnLongClickListener itself only needs a View.
			ImageView blind_sgs_criticality_tev
			= (ImageView)activity.findViewById(R.id.blind_sgs_criticality_tev);
			if (blind_sgs_criticality_tev != null) {
				blind_sgs_criticality_tev.setOnLongClickListener(comm_sgs_criticality_help);
			}

			ImageView blind_sgs_criticality_ae
			= (ImageView)activity.findViewById(R.id.blind_sgs_criticality_ae);
			if (blind_sgs_criticality_ae != null) {
				blind_sgs_criticality_ae.setOnLongClickListener(comm_sgs_criticality_help);
			}
			
			break;
		// NONE and any unknown screen value attach nothing. Views on such a screen keep whatever
		// long-click listeners they already had.
		case IPEC_HELP_SCREEN_NONE:
		default:
			break;
		}
		
	}
	
	
	/**
	 * Builds the dialog text from item_id. fix_text becomes the dialog title and help_text the
	 * message body. Each known item wraps its help resource in line separators; on Android that is
	 * "\n", so for demo mode the message is "\n" + help text + "\n". An unknown id, or NONE, shows
	 * "none" as both title and message instead of throwing.
	 */
	private void showDialogHelp(int item_id) {
		// Holds the resource id only long enough to fetch the string. The boxed Integer is unboxed
		// when it is passed to getString.
		Integer text_resource_id = 0;
		String help_text = "";
		String fix_text = "";

		switch (item_id) {
		case IPEC_HELP_ITEM_SETTINGS_DEMO_MODE:
			fix_text = activity.getString(R.string.demo_mode_lang_string);
			
			// The separator before and after the help text adds blank space around it inside the
			// dialog's message area.
			help_text += System.getProperty("line.separator");
			text_resource_id = R.string.help_settings_demo_mode_lang_string;
			help_text += activity.getString(text_resource_id);
			
			help_text += System.getProperty("line.separator");
			break;

		case IPEC_HELP_ITEM_SETTINGS_AUTOMATIC_BLUETOOTH_PIN_ENTER:
			fix_text = activity.getString(R.string.automatic_bluetooth_pin_entering_lang_string);
			
			help_text += System.getProperty("line.separator");
			text_resource_id = R.string.help_settings_automatic_bluetooth_pin_enter_lang_string;
			help_text += activity.getString(text_resource_id);
			
			help_text += System.getProperty("line.separator");
			break;

		case IPEC_HELP_ITEM_SETTINGS_LARGER_DOTS_ON_PRPD:
			fix_text = activity.getString(R.string.larger_dots_on_prpd_lang_string);
			
			help_text += System.getProperty("line.separator");
			text_resource_id = R.string.help_settings_larger_dots_on_prpd_lang_string;
			help_text += activity.getString(text_resource_id);
			
			help_text += System.getProperty("line.separator");
			break;
		case IPEC_HELP_ITEM_SETTINGS_PRPD_RESOLUTION:
			fix_text = activity.getString(R.string.prpd_resolution_on_prpd_screen_lang_string);
			
			help_text += System.getProperty("line.separator");
			text_resource_id = R.string.help_settings_prpd_resolution_lang_string;
			help_text += activity.getString(text_resource_id);
			
			help_text += System.getProperty("line.separator");
			break;			
		// This item is reachable only through a direct call with its id. setResources never binds
		// any view to it.
		case IPEC_HELP_ITEM_SETTINGS_TABLET_LAYOUT:
			fix_text = activity.getString(R.string.tablet_layout_lang_string);
			
			help_text += System.getProperty("line.separator");
			text_resource_id = R.string.help_settings_tablet_layout_lang_string;
			help_text += activity.getString(text_resource_id);
			
			help_text += System.getProperty("line.separator");
			break;			
		case IPEC_HELP_ITEM_SETTINGS_PRPD_DEPTHRED_THRESHOLD:
			fix_text = activity.getString(R.string.prpd_depth_red_thresh_lang_string);
			
			help_text += System.getProperty("line.separator");
			text_resource_id = R.string.help_settings_prpd_depthred_threshold_lang_string;
			help_text += activity.getString(text_resource_id);
			
			help_text += System.getProperty("line.separator");
			break;

		case IPEC_HELP_ITEM_SYNC_SETTINGS_SYNC_FAVOURITES_ONLY:
			fix_text = activity.getString(R.string.sync_favorites_only_lang_string);
			
			help_text += System.getProperty("line.separator");
			text_resource_id = R.string.help_sync_settings_sync_favourites_only_lang_string;
			help_text += activity.getString(text_resource_id);
			
			help_text += System.getProperty("line.separator");
			break;
		case IPEC_HELP_ITEM_SYNC_SETTINGS_FORCE_FULL_SYNC:
			fix_text = activity.getString(R.string.full_sync_lang_string);

			help_text += System.getProperty("line.separator");
			text_resource_id = R.string.help_sync_settings_force_full_sync_lang_string;
			help_text += activity.getString(text_resource_id);
			
			help_text += System.getProperty("line.separator");
			break;
		case IPEC_HELP_ITEM_SYNC_SETTINGS_DELETE_OLD_MEASUREMENTS:
			fix_text = activity.getString(R.string.sync_number_of_weeks_for_deleting_a_live_measurement_lang_string);
			
			help_text += System.getProperty("line.separator");
			text_resource_id = R.string.help_sync_settings_delete_old_measurements_lang_string;
			help_text += activity.getString(text_resource_id);
			
			help_text += System.getProperty("line.separator");
			break;
		case IPEC_HELP_ITEM_SYNC_SETTINGS_DOWNLOAD_NEW_MEASUREMENTS:
			fix_text = activity.getString(R.string.sync_number_of_weeks_for_getting_fresh_measurements_from_server_lang_string);

			help_text += System.getProperty("line.separator");
			text_resource_id = R.string.help_sync_settings_download_new_measurements_lang_string;
			help_text += activity.getString(text_resource_id);
			
			help_text += System.getProperty("line.separator");
			break;			
		case IPEC_HELP_ITEM_SYNC_SETTINGS_DOWNLOAD_PD_DATA:
			fix_text = activity.getString(R.string.download_pd_data_when_syncing_measurements_lang_string);

			help_text += System.getProperty("line.separator");
			text_resource_id = R.string.help_sync_settings_download_pd_data_lang_string;
			help_text += activity.getString(text_resource_id);
			
			help_text += System.getProperty("line.separator");
			break;			

		case IPEC_HELP_ITEM_COMM_PD_COMPONENT:
			fix_text = activity.getString(R.string.pd_lang_string);
			
			help_text += System.getProperty("line.separator");
			text_resource_id = R.string.help_comm_pd_component_lang_string;
			help_text += activity.getString(text_resource_id);
			
			help_text += System.getProperty("line.separator");
			break;
		// This case leaves fix_text as the empty string, so the dialog is built with an empty
		// title and only a message.
		case IPEC_HELP_ITEM_COMM_GREEN_AMBER_RED:
			help_text += System.getProperty("line.separator");
			text_resource_id = R.string.help_comm_green_amber_red_lang_string;
			help_text += activity.getString(text_resource_id);
			
			help_text += System.getProperty("line.separator");
			
			break;
		// This fallback also covers ids with no case of their own, so it has to produce some
		// visible text rather than leave both strings empty.
		case IPEC_HELP_ITEM_NONE:
		default:
			fix_text = "none";
			help_text = "none";
			break;
		}
		
		// String.format with no arguments still parses its input as a format string. Any "%" in
		// the help resource text is therefore read as a format specifier, and resource text needs
		// "%%" for a literal percent sign.
		String message = String.format(help_text);
		String title = String.format(fix_text);
		// show() returns at once and no reference to the dialog is kept. Each long press creates a
		// new dialog, so pressing again while one is open stacks another on top of it.
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setIcon(null)
		.setPositiveButton(activity.getString(R.string.ok_lang_string), new DialogInterface.OnClickListener() {
			// The empty handler is enough to close the dialog, because AlertDialog dismisses
			// itself when any of its buttons is pressed.
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		}).show();
	}
}
