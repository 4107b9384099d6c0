package com.commonsware.android.IPEC_Sync;

import com.commonsware.android.IPEC_Connection.IPEC_Connection;
import com.commonsware.android.IPEC_Device.IPEC_Device;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IPEC_Sync {
	public boolean PD_CRITICALITY_USE_PD_NOISE_ALGORITHM = true;
	public boolean use_new_ae_algorithm = false;
	/**
	 * An empty string means the value was not entered. Both values must be non-empty to be
	 * uploaded.
	 */
	public String environment_temperature_entered = "";
	public String environment_humidity_entered = "";
	IPEC_Connection Conn = null;
	IPEC_Utilities Utility = null;
	/**
	 * Conn, Utility and Dev start as null and are dereferenced by Upload, so they must be assigned
	 * before it is called.
	 */
	IPEC_Device Dev = null;

// ##########################################################################
// ############################# UPLOAD STUFF ###############################
// from this point on mobile units and server communicate   
// ##########################################################################

	// uploads a temp site (1), asset (2) or measurement (3) and returns the id given by the server, or null
	public String Upload(int wh, String site, String asset, int which) {
		// 256 is the length of one PRPD block. A quarter of it, 64, is the old-format threshold,
		// and a sixteenth, 16, is passed to the PD and noise algorithm.
		int array_size = 256;
		int number_of_prpd = 0, pos = 0;
		int pd_max_count = 0, noise_max_count = 0;
		int points[] = new int[array_size];
		byte signed_char_array[] = new byte[array_size];
		int i = 0, j = 0;
		String temp_string = "", prpd_string = null;
		int which_measurement = 0;
		String result_to_be_returned = null;
		JSONObject jObject = null;
		String user_string = null;
		String jsonStr = null;
		JSONObject metaObject = null;

		// Any wh other than 1, 2 or 3 sends nothing and returns null.
		switch (wh) {
		case 1: {
			String site_name_string = null;
			String site_created_string = null;

			// Without a stored site name nothing is sent and null is returned. Assets behave the
			// same way at 146.
			temp_string = getInfoOfATempResource(15, which, null, null);
			if (temp_string != null) {
				site_name_string = temp_string;
				site_created_string = getInfoOfATempResource(16, which, null, null);

				// first wrap stuff in a json
				user_string = Conn.getSignedInUserID();
				// Without a signed-in user, the upload is attributed to user 0.
				if (user_string == null)
					user_string = "0";
				System.out.println("IPEC_Mob_Prog: Upload -> name " + site_name_string);
				System.out.println("IPEC_Mob_Prog: Upload -> user " + user_string);
				System.out.println("IPEC_Mob_Prog: Upload -> created " + site_created_string);

				// In the lite system the values go through setParameters and a null body is
				// posted. Otherwise they are sent as a JSON body.
				if (!Conn.LITE_SYSTEM) {
					jsonStr = null;
					jObject = new JSONObject();
					try {
						jObject.put("name", site_name_string);
						jObject.put("user", Integer.parseInt(user_string));
						jObject.put("created", site_created_string);
					} catch (Exception e) {
						System.out.println("IPEC_Mob_Prog: Upload -> JSONException g");
					}
					jsonStr = jObject.toString();
					System.out.println("IPEC_Mob_Prog: Upload -> jsonStr " + jsonStr);
				}
				else {
					String note_string;
					String working_order_string;
					temp_string = getInfoOfATempResource(17, which, null, null);
					if (temp_string == null) {
						temp_string = "0";
					}
					note_string = temp_string;
					temp_string = getInfoOfATempResource(18, which, null, null);
					if (temp_string == null) {
						temp_string = "0";
					}
					working_order_string = temp_string;
					String temp_site_name_string;
					try {
						// Names are URL-encoded for the lite parameters. If encoding fails, a
						// fixed placeholder is sent so the upload still goes ahead.
						temp_site_name_string = URLEncoder.encode(site_name_string, "utf-8");
					} catch (Exception e) {
						temp_site_name_string = "temp_name";
					}
					Conn.resetParameters();
					Conn.setParameters("bla", "bla", "bla", "bla", "bla", "bla", "bla", "bla", "bla",
						temp_site_name_string, user_string, note_string, working_order_string, "bla", "bla", "bla", "bla");
					jObject = null;
				}

				// then send to the web service
				System.out.println("IPEC_Mob_Prog: ================================================================================================");
				System.out.println("IPEC_Mob_Prog: Upload ---> UPLOAD SITE - Which " + which);
				System.out.println("IPEC_Mob_Prog: ================================================================================================");
				// The first POST_to_URL argument selects the target: 2 for sites, 3 for assets, 4
				// for measurements.
				temp_string = Conn.POST_to_URL(2, jObject);
				System.out.println("IPEC_Mob_Prog: temp_string " + temp_string);

				if (temp_string != null) {
					try {
						jObject = new JSONObject(temp_string);
						String error_string = null;
						try {
							// check for error
							error_string = jObject.getString("error");
						} catch (JSONException e) {
							System.out.println("IPEC_Mob_Prog: Upload -> returned string " + temp_string);
						}
						// Success is only detected through an "error" field containing "201". The
						// id is read from data, then the resource name, then id. Any other reply,
						// or any parse failure caught below, leaves the result null.
						if (error_string != null && error_string.length() > 0) {
							System.out.println("IPEC_Mob_Prog: Upload -> error_string " + error_string);
							// 201: the resource has been created
							if (error_string.contains("201")) {
								// data and the nested resource may arrive as objects or strings.
								// getString yields their JSON text either way, which is then
								// parsed again.
								temp_string = jObject.getString("data");
								System.out.println("IPEC_Mob_Prog: data " + temp_string);
								if (temp_string != null) {
									temp_string = new JSONObject(temp_string).getString("site");
									System.out.println("IPEC_Mob_Prog: site " + temp_string);
									if (temp_string != null) {
										result_to_be_returned = new JSONObject(temp_string).getString("id");
										System.out.println("IPEC_Mob_Prog: id " + result_to_be_returned);
									}
								}
							}
						}
					} catch (JSONException e) {
					}
				}
			}
		}
			break;
			
		case 2: {
			String asset_name_string = null;
			String asset_created_string = null;
			String asset_index_string = null;
			String asset_barcode_string = null;

			temp_string = getInfoOfATempResource(34, which, site, null);
			if (temp_string != null) {
				asset_name_string = temp_string;
				temp_string = getInfoOfATempResource(35, which, site, null);
				if (temp_string != null) {
					asset_created_string = temp_string;
				}
				temp_string = getInfoOfATempResource(36, which, site, null);
				if (temp_string != null) {
					asset_index_string = temp_string;
				}
				temp_string = getInfoOfATempResource(37, which, site, null);
				if (temp_string != null) {
					asset_barcode_string = temp_string;
				}

				// first wrap stuff in a json
				user_string = Conn.getSignedInUserID();
				if (user_string == null)
					user_string = "0";
				
				// A missing index, or the literal text "null", is sent as -1. The barcode falls
				// back to "0" the same way.
				if (asset_index_string == null || asset_index_string.equals("null"))
					asset_index_string = "-1";
				if (asset_barcode_string == null || asset_barcode_string.equals("null"))
					asset_barcode_string = "0";
				System.out.println("IPEC_Mob_Prog: Upload -> site " + site);
				System.out.println("IPEC_Mob_Prog: Upload -> name " + asset_name_string);
				System.out.println("IPEC_Mob_Prog: Upload -> user " + user_string);
				System.out.println("IPEC_Mob_Prog: Upload -> index " + asset_index_string);
				System.out.println("IPEC_Mob_Prog: Upload -> barcode " + asset_barcode_string);
				System.out.println("IPEC_Mob_Prog: Upload -> created " + asset_created_string);

				if (!Conn.LITE_SYSTEM) {
					jObject = new JSONObject();
					try {
						jObject.put("site", site);
						jObject.put("name", asset_name_string);
						jObject.put("user", Integer.parseInt(user_string));
						jObject.put("index", Integer.parseInt(asset_index_string));
						jObject.put("barcode", asset_barcode_string);
						jObject.put("created", asset_created_string);
					} catch (Exception e) {
						System.out.println("IPEC_Mob_Prog: Upload -> JSONException g");
					}
				}
				else {
					String temp_asset_name_string;
					try {
						temp_asset_name_string = URLEncoder.encode(asset_name_string, "utf-8");
					} catch (Exception e) {
						temp_asset_name_string = "temp_name";
					}
					Conn.resetParameters();
					Conn.setParameters("bla", site, "bla", "bla", "bla", "bla", "bla", "bla", "bla",
						temp_asset_name_string, user_string, asset_index_string, asset_barcode_string, "bla", "bla", "bla", "bla");
					jObject = null;
				}

				// then send to the web service
				System.out.println("IPEC_Mob_Prog: ================================================================================================");
				System.out.println("IPEC_Mob_Prog: Upload ---> UPLOAD ASSET - Site " + site + " Which " + which);
				System.out.println("IPEC_Mob_Prog: ================================================================================================");
				temp_string = Conn.POST_to_URL(3, jObject);
				System.out.println("IPEC_Mob_Prog: temp_string " + temp_string);

				if (temp_string != null) {
					try {
						jObject = new JSONObject(temp_string);
						String error_string = null;
						try {
							// check for error
							error_string = jObject.getString("error");
						} catch (JSONException e) {
							System.out.println("IPEC_Mob_Prog: Upload -> returned string " + temp_string);
						}
						if (error_string != null && error_string.length() > 0) {
							System.out.println("IPEC_Mob_Prog: Upload -> error_string " + error_string);
							// 201: the resource has been created
							if (error_string.contains("201")) {
								temp_string = jObject.getString("data");
								System.out.println("IPEC_Mob_Prog: data " + temp_string);
								if (temp_string != null) {
									temp_string = new JSONObject(temp_string).getString("asset");
									System.out.println("IPEC_Mob_Prog: asset " + temp_string);
									if (temp_string != null) {
										result_to_be_returned = new JSONObject(temp_string).getString("id");
										System.out.println("IPEC_Mob_Prog: id " + result_to_be_returned);
									}
								}
							}
						}
					} catch (JSONException e) {
					}
				}
			}
		}
			break;

		case 3: {
			String measurement_tag = null;
			String measurement_type = null, measurement_sgs_string = null, measurement_maxpd = null;
			String measurement_maxnoise = null, measurement_signed_char_array = null;
			String measurement_note = null, measurement_info = null, measurement_working_order = null, measurement_taken = null;
			int pd_count = 0, noise_count = 0;

			measurement_tag = getInfoOfATempResource(83, which, site, asset);
			// Tags are tried in the order TEV, AE, UHF, HFCT and the first match wins. Each field
			// has four consecutive indexes, one per type, so TEV reads taken at 111 and HFCT at
			// 114.
			if (measurement_tag != null && measurement_tag.equals("TEV")) {
				// a prpd string longer than 64 characters is in the old format, so the info file is rewritten
				temp_string = getInfoOfATempResource(111, which, site, asset);
				// The repair runs before the fields below are read, so they come from the
				// rewritten file. Only TEV and AE get this step.
				if (temp_string.length() > (array_size / 4)) {
					RepairTempMeasurementInfoFile(site, asset, "TEV", which);
				}

				measurement_type = "TEV";
				which_measurement = 1;
				measurement_sgs_string = getInfoOfATempResource(87, which, site, asset);
				measurement_maxpd = getInfoOfATempResource(91, which, site, asset);
				measurement_maxnoise = getInfoOfATempResource(95, which, site, asset);
				measurement_working_order = getInfoOfATempResource(99, which, site, asset);
				measurement_note = getInfoOfATempResource(103, which, site, asset);
				measurement_info = getInfoOfATempResource(107, which, site, asset);
				measurement_taken = getInfoOfATempResource(111, which, site, asset);
				measurement_signed_char_array = getInfoOfATempResource(115, which, site, asset);
			}

			if (which_measurement == 0) {
				measurement_tag = getInfoOfATempResource(84, which, site, asset);
				if (measurement_tag != null && measurement_tag.equals("AE")) {
					// a prpd string longer than 64 characters is in the old format, so the info file is rewritten
					temp_string = getInfoOfATempResource(112, which, site, asset);
					if (temp_string.length() > (array_size / 4)) {
						RepairTempMeasurementInfoFile(site, asset, "AE", which);
					}

					measurement_type = "AE";
					which_measurement = 2;
					measurement_sgs_string = getInfoOfATempResource(88, which, site, asset);
					measurement_maxpd = getInfoOfATempResource(92, which, site, asset);
					measurement_maxnoise = getInfoOfATempResource(96, which, site, asset);
					measurement_working_order = getInfoOfATempResource(100, which, site, asset);
					measurement_note = getInfoOfATempResource(104, which, site, asset);
					measurement_info = getInfoOfATempResource(108, which, site, asset);
					measurement_taken = getInfoOfATempResource(112, which, site, asset);
					measurement_signed_char_array = getInfoOfATempResource(116, which, site, asset);
				}
			}

			if (which_measurement == 0) {
				measurement_tag = getInfoOfATempResource(85, which, site, asset);
				if (measurement_tag != null && measurement_tag.equals("UHF")) {
					measurement_type = "UHF";
					which_measurement = 3;
					measurement_sgs_string = getInfoOfATempResource(89, which, site, asset);
					measurement_maxpd = getInfoOfATempResource(93, which, site, asset);
					measurement_maxnoise = getInfoOfATempResource(97, which, site, asset);
					measurement_working_order = getInfoOfATempResource(101, which, site, asset);
					measurement_note = getInfoOfATempResource(105, which, site, asset);
					measurement_info = getInfoOfATempResource(109, which, site, asset);
					measurement_taken = getInfoOfATempResource(113, which, site, asset);
					measurement_signed_char_array = getInfoOfATempResource(117, which, site, asset);
				}
			}

			if (which_measurement == 0) {
				measurement_tag = getInfoOfATempResource(86, which, site, asset);
				if (measurement_tag != null && measurement_tag.equals("HFCT")) {
					measurement_type = "HFCT";
					which_measurement = 4;
					measurement_sgs_string = getInfoOfATempResource(90, which, site, asset);
					measurement_maxpd = getInfoOfATempResource(94, which, site, asset);
					measurement_maxnoise = getInfoOfATempResource(98, which, site, asset);
					measurement_working_order = getInfoOfATempResource(102, which, site, asset);
					measurement_note = getInfoOfATempResource(106, which, site, asset);
					measurement_info = getInfoOfATempResource(110, which, site, asset);
					measurement_taken = getInfoOfATempResource(114, which, site, asset);
					measurement_signed_char_array = getInfoOfATempResource(118, which, site, asset);
				}
			}

			// No recognised tag means the temp measurement folder is deleted and null is returned
			// without contacting the server.
			if (which_measurement == 0) {
				System.out.println("IPEC_Mob_Prog: Upload -> NO TEV, OR AE, OR UHF, OR HFCT MEASUREMENT WITH THIS INDEX! "
						+ which);
				DeleteMeasurementFolderRecursivelyDone(site, asset, "temp" + which);
				return null;
			}

			// ok, we've got everything, so start uploading to server
			user_string = Conn.getSignedInUserID();
			if (user_string == null)
				user_string = "0";

			if (measurement_sgs_string == null) {
				measurement_sgs_string = "0";
			}
			else
			{
				System.out.println("IPEC_Mob_Prog: Upload -> current sgs_string " + measurement_sgs_string);
				// An sgs containing '_' is replaced by the numeric device id, because the JSON
				// body parses sgs as an integer. An unknown device is validated first and
				// registered only if validation fails. Either success saves it as known.
				if (measurement_sgs_string.contains("_")) { // device string in the hvnet format
					if (!Dev.checkIfDeviceIsKnown(measurement_sgs_string)) {
						boolean valid = Dev.validateDeviceOverTheNetwork(measurement_sgs_string);
						if (!valid) {
							if (Dev.registerDeviceOverTheNetwork(measurement_sgs_string, "v0.00"))
								Dev.saveCurrentDeviceAsKnown();
						}
						else if (valid)
							Dev.saveCurrentDeviceAsKnown();
					}
					// When the device is neither validated nor registered, the id is still taken
					// from getDeviceID as it stands.
					measurement_sgs_string = Integer.toString(Dev.getDeviceID());
				}
			}
			
			if (asset == null)
				asset = "0";
			System.out.println("IPEC_Mob_Prog: Upload -> type " + measurement_type);
			System.out.println("IPEC_Mob_Prog: Upload -> user " + user_string);
			System.out.println("IPEC_Mob_Prog: Upload -> sgs " + measurement_sgs_string);
			System.out.println("IPEC_Mob_Prog: Upload -> maxpd " + measurement_maxpd);
			System.out.println("IPEC_Mob_Prog: Upload -> note " + measurement_note);
			System.out.println("IPEC_Mob_Prog: Upload -> info " + measurement_info);
			System.out.println("IPEC_Mob_Prog: Upload -> environment_temperature "
					+ environment_temperature_entered);
			System.out.println("IPEC_Mob_Prog: Upload -> environment_humidity "
					+ environment_humidity_entered);
			System.out.println("IPEC_Mob_Prog: Upload -> maxnoise " + measurement_maxnoise);
			System.out.println("IPEC_Mob_Prog: Upload -> working_order " + measurement_working_order);
			System.out.println("IPEC_Mob_Prog: Upload -> asset " + asset);
			System.out.println("IPEC_Mob_Prog: Upload -> taken " + measurement_taken);

			// Each PRPD block is 256 characters, so any trailing characters past the last full
			// multiple are never sent; 700 characters give 2 blocks and drop the last 188.
			number_of_prpd = (measurement_signed_char_array.length() / array_size);
			System.out.println("IPEC_Mob_Prog: Upload -> number_of_prpd " + number_of_prpd);
			JSONArray temp_PRPD_array = new JSONArray();
			// every prpd is sent, and the pd and noise maximums are recalculated from it
			for (i = 0; i < number_of_prpd; i++) {
				JSONArray temp_array = new JSONArray();
				pos = i * array_size;
				prpd_string = measurement_signed_char_array.substring(pos, pos + array_size);
				try {
					// Every character encodes to at least one UTF-8 byte, so the array holds at
					// least 256 entries and only the first 256 are read. If encoding throws, the
					// previous block's bytes stay in the array.
					signed_char_array = prpd_string.getBytes("UTF-8");
				} catch (Exception e) {
					System.out.println("IPEC_Mob_Prog: Upload -> JSONException d");
				}
				for (j = 0; j < array_size; j++) {
					// points is fully overwritten for every block, so no values carry over from
					// the previous one.
					points[j] = Utility.lookup_table_for_embedded_prpd(2, signed_char_array[j]);
					try {
						// The cast keeps only the low 8 bits, so a lookup result of 200 is sent as
						// -56.
						temp_array.put((byte) points[j]);
					} catch (Exception e) {
						System.out.println("IPEC_Mob_Prog: Upload -> JSONException e");
					}
				}
				try {
					temp_PRPD_array.put(temp_array);
				} catch (Exception e) {
					System.out.println("IPEC_Mob_Prog: Upload -> JSONException f");
				}
				// The algorithm runs only when a stored maxpd exists and the flag is set.
				// which_measurement - 1 maps TEV, AE, UHF and HFCT to 0 to 3, and array_size / 16
				// passes 16.
				if (measurement_maxpd != null && PD_CRITICALITY_USE_PD_NOISE_ALGORITHM
						&& Utility.pd_alarm_pd_noise_detection_algorithm(array_size, (array_size / 16), which_measurement - 1, 2, 6, 2, 20, points,
						use_new_ae_algorithm) > 0) {
					// pd_count and noise_count live outside the loop. When IsPd or IsNoise is
					// false, the earlier block's count is compared again, which can never raise
					// the maximum.
					if (Utility.IsPd()) {
						pd_count = Utility.getPdComponent();
					}
					if (pd_count > pd_max_count) {
						pd_max_count = pd_count;
					}
					if (Utility.IsNoise()) {
						noise_count = Utility.getNoiseComponent();
					}
					if (noise_count > noise_max_count) {
						noise_max_count = noise_count;
					}
				}
			}
			// With no stored maxpd, both maxima are sent as -1. With the flag off, the stored
			// maxpd and maxnoise go out unchanged instead of the recalculated ones.
			if (measurement_maxpd != null) {
				if (PD_CRITICALITY_USE_PD_NOISE_ALGORITHM) {
					measurement_maxpd = Integer.toString(pd_max_count);
					System.out.println("IPEC_Mob_Prog: Upload -> NEW maxpd_string " + measurement_maxpd);
					measurement_maxnoise = Integer.toString(noise_max_count);
					System.out.println("IPEC_Mob_Prog: Upload -> NEW maxnoise_string " + measurement_maxnoise);
				}
			}
			else {
				measurement_maxpd = "-1";
				measurement_maxnoise = "-1";
			}
			
			if (!Conn.LITE_SYSTEM) {
				metaObject = null;
				boolean already_in_use = false;
				// The text "none" counts as no note or work order. metaObject is created by the
				// first field that is present, and already_in_use records that.
				if (measurement_note != null && !measurement_note.equals("none")) {
					metaObject = new JSONObject();
					try {
						metaObject.put("note", measurement_note);
					} catch (Exception e) {
						System.out.println("IPEC_Mob_Prog: Upload -> JSONException metaObject (note)");
					}
					already_in_use = true;
				}
				if (measurement_working_order != null && !measurement_working_order.equals("none")) {
					if (!already_in_use) {
						metaObject = new JSONObject();
						already_in_use = true;
					}
					try {
						metaObject.put("work_order", measurement_working_order);
					} catch (Exception e) {
						System.out.println("IPEC_Mob_Prog: Upload -> JSONException metaObject (working_order)");
					}
				}
				if (measurement_info != null) {
					// info is attached to the meta data only for HFCT measurements.
					if (measurement_type.equals("HFCT")) {
						if (!already_in_use) {
							metaObject = new JSONObject();
							already_in_use = true;
						}
						try {
							metaObject.put("info", measurement_info);
						} catch (Exception e) {
							System.out.println("IPEC_Mob_Prog: Upload -> JSONException metaObject (info)");
						}
					}
				}
				// Temperature and humidity are sent only as a pair, and only when both are
				// non-empty.
				if (environment_temperature_entered != null && environment_humidity_entered != null) {
					if (environment_temperature_entered.length() > 0 && environment_humidity_entered.length() > 0) {
						if (!already_in_use) {
							metaObject = new JSONObject();
							already_in_use = true;
						}
						try {
							metaObject.put("tem", environment_temperature_entered);
							metaObject.put("hum", environment_humidity_entered);
						} catch (Exception e) {
							System.out.println("IPEC_Mob_Prog: Upload -> JSONException metaObject (info)");
						}
					}
				}
				jObject = new JSONObject();
				try {
					jObject.put("type", measurement_type);
					jObject.put("user", Integer.parseInt(user_string));
					jObject.put("sgs", Integer.parseInt(measurement_sgs_string));
					jObject.put("maxpd", Integer.parseInt(measurement_maxpd));
					jObject.put("maxnoise", Integer.parseInt(measurement_maxnoise));
					jObject.put("asset", Integer.parseInt(asset));
					jObject.put("taken", measurement_taken);
					if (metaObject != null)
						jObject.put("meta", metaObject.toString());
					jObject.put("data", temp_PRPD_array);
				} catch (Exception e) {
					System.out.println("IPEC_Mob_Prog: Upload -> JSONException g");
				}
			}
			else {
				String temp_measurement_signed_char_array;
				try {
					temp_measurement_signed_char_array = URLEncoder.encode(measurement_signed_char_array, "utf-8");
				} catch (Exception e) {
					temp_measurement_signed_char_array = "0";
				}
				String temp_measurement_note;
				try {
					temp_measurement_note = URLEncoder.encode(measurement_note, "utf-8");
				} catch (Exception e) {
					temp_measurement_note = "none";
				}
				// The lite system sends the taken date as a numeric timestamp rather than the
				// stored text.
				int temp_measurement_taken = Utility.fromDateToTimestamp(measurement_taken);
				String temp_measurement_taken_string = Integer.toString(temp_measurement_taken);
				Conn.resetParameters();
				Conn.setParameters("bla", site, asset, "bla", "bla", "bla", "bla", "bla", "bla",
					measurement_type, user_string, measurement_sgs_string, measurement_maxpd, temp_measurement_note, measurement_maxnoise, temp_measurement_taken_string, temp_measurement_signed_char_array);
				jObject = null;
			}

			// then send to the web service
			System.out.println("IPEC_Mob_Prog: ================================================================================================");
			System.out.println("IPEC_Mob_Prog: Upload ---> UPLOAD MEASUREMENT - Site " + site + " Asset " + asset
					+ " Which " + which);
			System.out.println("IPEC_Mob_Prog: ================================================================================================");
			temp_string = Conn.POST_to_URL(4, jObject);
			System.out.println("IPEC_Mob_Prog: temp_string " + temp_string);

			if (temp_string != null) {
				try {
					jObject = new JSONObject(temp_string);
					String error_string = null;
					try {
						// check for error
						error_string = jObject.getString("error");
					} catch (JSONException e) {
						System.out.println("IPEC_Mob_Prog: Upload -> returned string " + temp_string);
					}
					if (error_string != null && error_string.length() > 0) {
						System.out.println("IPEC_Mob_Prog: Upload -> error_string " + error_string);
						// 201: the resource has been created
						if (error_string.contains("201")) {
							temp_string = jObject.getString("data");
							System.out.println("IPEC_Mob_Prog: data " + temp_string);
							if (temp_string != null) {
								temp_string = new JSONObject(temp_string).getString("measurement");
								System.out.println("IPEC_Mob_Prog: measurement " + temp_string);
								if (temp_string != null) {
									result_to_be_returned = new JSONObject(temp_string).getString("id");
									System.out.println("IPEC_Mob_Prog: id " + result_to_be_returned);
								}
							}
						}
					}
				} catch (JSONException e) {
				}
			}
		}
			break;
		}

		return result_to_be_returned;
	}
	
}
