package com.commonsware.android.IPEC_Database;

import android.content.Context;

import com.commonsware.android.IPEC_Storage.IPEC_Storage;

import java.io.File;
import java.io.IOException;

/**
 * Stores favorites and an '@'-separated setup through Storage. Every public method does nothing
 * and returns false, 0, null or "" while enabled is false or, for setup methods, setup_filename is
 * null.
 */
public class IPEC_Database {

    boolean enabled = false;
    private String setup_filename = null;
    public boolean is_private_database = false;
	IPEC_Storage Storage = null;
	private Context ctx = null;



	//=============================================================================================
	//=============================================================================================
	//=============================================================================================
	public boolean HandleSitesFavoritesFile(int mode, int p1, String site_name) {

		boolean ret = false;

		if (enabled == false) return ret;

		// The private-database path is relative, so File.exists/createNewFile resolve it against
		// the process working directory, while Storage receives the same relative string.
		String favorites_file_name = new String("");
		if (is_private_database == false) {
			favorites_file_name = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + "live" + File.separator + "favorites.txt";
		} else {
			favorites_file_name = "Ipec" + File.separator + "live" + File.separator + "favorites.txt";
		}

		File file = new File(favorites_file_name);

		boolean exist = false;
		// A missing favorites file is created empty first, so every mode reads at least "". If
		// creation fails, the method returns false without touching any mode.
		if (!file.exists()) {
			try { exist = file.createNewFile(); } catch (IOException e) { }
		} else {
			exist = true;
		}

		if (exist == false) return ret;

		String favorites_list_content = new String("");
		String search_item = new String("");
		// Modes: 2 = verify, 3 = add, 4 = remove, 5 = remove all, 6 = clean up
		switch (mode) {
		// The file was possibly just created above, so "remove all" deletes it and still reports
		// true.
		case 5:
			if (file.exists()) file.delete();
			ret = true;
			break;

		case 2:
			favorites_list_content = Storage.readStringFromAPublicFile(favorites_file_name);
			// Entries are stored as "@_name_", and lookup is a substring match on "_name_". For
			// "ab", it finds "_ab_" but not "_abc_".
			search_item = "_" + site_name + "_";
			if (favorites_list_content.contains(search_item)) {
				System.out.println("IPEC_Mob_Prog: HandleSitesFavoritesFile -> id " + search_item + "is in the list!");
				ret = true;
			} else {
				System.out.println("IPEC_Mob_Prog: HandleSitesFavoritesFile -> id " + search_item + "is NOT in the list!");
			}
			break;

		case 3:
			favorites_list_content = Storage.readStringFromAPublicFile(favorites_file_name);
			search_item = "_" + site_name + "_";
			if (favorites_list_content.contains(search_item)) {
				System.out.println("IPEC_Mob_Prog: HandleSitesFavoritesFile -> id " + search_item + "is ALREADY in the list!");
			} else {
				System.out.println("IPEC_Mob_Prog: HandleSitesFavoritesFile -> id " + search_item + "is NOT in the list!");
				// Appending never rewrites earlier entries: "" then adding "a" and "b" gives
				// "@_a_@_b_".
				favorites_list_content = favorites_list_content + "@" + search_item;
				Storage.writeStringToAPublicFile(favorites_file_name, favorites_list_content);
				System.out.println("IPEC_Mob_Prog: HandleSitesFavoritesFile -> list is Updated!");
			}
			// Add reports true whether the entry was new or already there.
			ret = true;
			break;

		case 4:
			favorites_list_content = Storage.readStringFromAPublicFile(favorites_file_name);
			search_item = "_" + site_name + "_";
			if (favorites_list_content.contains(search_item)) {
				System.out.println("IPEC_Mob_Prog: HandleSitesFavoritesFile -> id " + search_item + "is in the list!");
				// Remove this favorite...
				favorites_list_content = favorites_list_content.replace(search_item, "");
				Storage.writeStringToAPublicFile(favorites_file_name, favorites_list_content);
				System.out.println("IPEC_Mob_Prog: HandleSitesFavoritesFile -> list is Updated!");
			} else {
				System.out.println("IPEC_Mob_Prog: HandleSitesFavoritesFile -> id " + search_item + "is NOT in the list!");
			}
			ret = true;
			break;

		case 6:
			favorites_list_content = Storage.readStringFromAPublicFile(favorites_file_name);
			String[] parsed;
			if (favorites_list_content.contains("@@")) {
				System.out.println("IPEC_Mob_Prog: HandleSitesFavoritesFile -> going to maintaing the favorites file...");
				System.out.println("IPEC_Mob_Prog: HandleSitesFavoritesFile -> old content " + favorites_list_content);
				// split drops trailing empty pieces, and the loop skips the other empty ones.
				// "@_a_@@_b_" therefore becomes "_a_@_b_@", with a trailing '@' and no leading
				// one.
				parsed = favorites_list_content.split("@");
				if (parsed != null) {
					String new_list = "";
					for (int k=0;k<parsed.length;k++) {
						if ((parsed[k] != null) && (!(parsed[k].length() == 0))) {
							new_list = new_list + parsed[k] + "@";
							System.out.println("IPEC_Mob_Prog: HandleSitesFavoritesFile -> adding " + parsed[k]);
						}
					}
					System.out.println("IPEC_Mob_Prog: HandleSitesFavoritesFile -> new content " + new_list);
					Storage.writeStringToAPublicFile(favorites_file_name, new_list);
				}
			} else {
				System.out.println("IPEC_Mob_Prog: HandleSitesFavoritesFile -> favorites file don't need maintainance...");
			}
			ret = true;
			break;

		default:
			break;
		}

		return ret;
	}


	//=============================================================================================
	//=============================================================================================
	//=============================================================================================
	public String GetContentSitesFavoritesFile() {

		// Returns null while disabled, and "" if the file is missing and cannot be created.
		if (enabled == false) return null;

		String favorites_file_name = new String("");
		if (is_private_database == false) {
			favorites_file_name = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + "live" + File.separator + "favorites.txt";
		} else {
			favorites_file_name = "Ipec" + File.separator + "live" + File.separator + "favorites.txt";
		}
		
		System.out.println("IPEC_Mob_Prog: GetContentSitesFavoritesFile -> File " + favorites_file_name);

		File file = new File(favorites_file_name);

		boolean exist = false;
		if (!file.exists()) {
			try { exist = file.createNewFile(); } catch (IOException e) { }
		} else {
			exist = true;
		}

		String favorites_list_content = new String("");
		
		if (exist == true) {
			favorites_list_content = Storage.readStringFromAPublicFile(favorites_file_name);
			return favorites_list_content;
		} else return "";
	}


	//=============================================================================================
	//=============================================================================================
	//=============================================================================================
	public boolean ResetSetup() {

		// ResetSetup writes "", which IsSetupEmpty then reports as empty.
		if (setup_filename == null) return false;

		if (enabled == false) return false;

		// Erase the setup
		Storage.writeStringToAPrivateFile(setup_filename, "");

		return true;
	}


	//=============================================================================================
	//=============================================================================================
	//=============================================================================================
	public boolean InitSetup(String setup_data) {

		if (setup_filename == null) return false;

		if (enabled == false) return false;

		// Save the initial setup
		String temp_string = setup_data;
		if (!(temp_string.contains("@"))) {
			temp_string = temp_string.replace("@", "_");
		}
		System.out.println("IPEC_Mob_Prog: InitSetup -> temp_string " + temp_string);
		Storage.writeStringToAPrivateFile(setup_filename, temp_string);

		return true;
	}


	//=============================================================================================
	//=============================================================================================
	//=============================================================================================
	public boolean IsSetupEmpty() {

		if (setup_filename == null) return false;

		if (enabled == false) return false;

		boolean ret = false;
		String txt = Storage.readStringFromAPrivateFile(setup_filename);
		if (txt == null) {
			System.out.println("IPEC_Mob_Prog: IsSetupEmpty -> YES!");
			ret = true;
		} else {
			// Any content shorter than two characters counts as an empty setup, as does a null
			// read.
			if (txt.length() >= 2) {
				System.out.println("IPEC_Mob_Prog: IsSetupEmpty -> NO!");
				ret = false;
			} else {
				System.out.println("IPEC_Mob_Prog: IsSetupEmpty -> YES!");
				ret = true;
			}
		}
		return ret;
	}


	//=============================================================================================
	//=============================================================================================
	//=============================================================================================
	public int NumberOfParameters() {

		int ret = 0;

		if (setup_filename == null) return ret;

		if (enabled == false) return ret;
		String txt = Storage.readStringFromAPrivateFile(setup_filename);
		if (txt != null) {
			// split of "" yields one empty element, so an existing but empty setup still reports 1
			// parameter. Only a null read, a disabled database or a missing setup_filename give 0.
			String[] parsed = txt.split("@");
			if (parsed != null) {
				if (parsed.length >= 2) {
					ret = parsed.length;
				} else ret = 1;
			}
		}
		return ret;
	}


	//=============================================================================================
	//=============================================================================================
	//=============================================================================================
	public String ReadSetupParameter(int param_id) {

		String ret = null;

		if (setup_filename == null) return ret;

		if (enabled == false) return ret;

		String txt = Storage.readStringFromAPrivateFile(setup_filename);
		System.out.println("IPEC_Mob_Prog: ReadSetupParameter -> content " + txt);
		if (txt != null) {
			// split drops trailing empty fields, so a blank last parameter reads back as null
			// rather than "".
			String[] parsed = txt.split("@");
			int param_number = 0;
			// Map the parameter id to its position in the '@'-separated setup
			switch (param_id) {
			case 1:
			case 23:
				param_number = 0;
				break;

			case 4:
			case 24:
				param_number = 1;
				break;
				
			case 2:
				param_number = 22;
				break;
			
			case 3:
				param_number = 23;
				break;
				
			case 22:
			case 25:
				param_number = 2;
				break;
				
			case 5:
				param_number = 3;
				break;
				
			case 6:
				param_number = 4;
				break;
				
			case 7:
				param_number = 5;
				break;
				
			case 8:
				param_number = 6;
				break;
				
			case 9:
				param_number = 7;
				break;
				
			case 10:
				param_number = 8;
				break;
				
			case 11:
				param_number = 9;
				break;
				
			case 12:
				param_number = 10;
				break;
				
			case 13:
				param_number = 11;
				break;
				
			case 14:
				param_number = 12;
				break;
				
			case 15:
				param_number = 13;
				break;
				
			case 16:
				param_number = 14;
				break;
				
			case 17:
				param_number = 15;
				break;
				
			case 18:
				param_number = 16;
				break;
				
			case 19:
				param_number = 17;
				break;
				
			case 20:
				param_number = 18;
				break;
				
			case 21:
				param_number = 19;
				break;
				
			case 26:
				param_number = 20;
				break;
				
			case 27:
				param_number = 21;
				break;
				
			default:
				// Unknown ids map to position 99, which any setup with fewer than 100 fields fails
				// to reach, so they return null.
				param_number = 99;
				break;
			}
			
			// Returns null when the stored setup has too few fields for the requested position.
			if (parsed.length >= (param_number+1)) {
				if (parsed[param_number] != null) {
					ret = parsed[param_number];
				}
			}

		}

		return ret;
	}


	//=============================================================================================
	//=============================================================================================
	//=============================================================================================
	public boolean WriteSetupParameter(int param_id, String data) {

		boolean ret = false;

		if (setup_filename == null) return ret;

		if (enabled == false) return ret;

			String temp_string = data;
			if (!(temp_string.contains("@"))) {
				temp_string = temp_string.replace("@", "_");
			}
			System.out.println("IPEC_Mob_Prog: WriteSetupParameter -> temp_string " + temp_string);

			// A null read writes nothing and returns false. Otherwise the rebuilt setup is always
			// written and true is returned.
			String txt = Storage.readStringFromAPrivateFile(setup_filename);
			if (txt != null) {

				int param_number = 0;
				String txtNewData = "";
				
				String[] parsed = txt.split("@");
				
				// Map the parameter id to its position in the '@'-separated setup
				switch (param_id) {
				case 1:
				case 23:
					param_number = 0;
					break;

				case 4:
				case 24:
					param_number = 1;
					break;
					
				case 2:
					param_number = 22;
					break;
				
				case 3:
					param_number = 23;
					break;
					
				case 22:
				case 25:
					param_number = 2;
					break;
					
				case 5:
					param_number = 3;
					break;
					
				case 6:
					param_number = 4;
					break;
					
				case 7:
					param_number = 5;
					break;
					
				case 8:
					param_number = 6;
					break;
					
				case 9:
					param_number = 7;
					break;
					
				case 10:
					param_number = 8;
					break;
					
				case 11:
					param_number = 9;
					break;
					
				case 12:
					param_number = 10;
					break;
					
				case 13:
					param_number = 11;
					break;
					
				case 14:
					param_number = 12;
					break;
					
				case 15:
					param_number = 13;
					break;
					
				case 16:
					param_number = 14;
					break;
					
				case 17:
					param_number = 15;
					break;
					
				case 18:
					param_number = 16;
					break;
					
				case 19:
					param_number = 17;
					break;
					
				case 20:
					param_number = 18;
					break;
					
				case 21:
					param_number = 19;
					break;
					
				case 26:
					param_number = 20;
					break;
					
				case 27:
					param_number = 21;
					break;
					
				default:
					param_number = 99;
					break;
				}

				// The rebuild keeps every field in place, swaps only the target position and puts
				// '@' between fields. For "a@b@c" and id 4 (position 1) with value "x", it gives
				// "a@x@c".
				if (parsed.length >= (param_number+1)) {
					for (int k=0;k<parsed.length;k++) {
						if (k == param_number) {
							if (k == (parsed.length-1)) {
								txtNewData = txtNewData + temp_string;
							} else {
								txtNewData = txtNewData + temp_string + "@";
							}
						} else {
							if (parsed[k] != null) {
								if (k == (parsed.length-1)) {
									txtNewData = txtNewData + parsed[k];
								} else {
									txtNewData = txtNewData + parsed[k] + "@";
								}
							}
						}
					}
				} else {
					// When the setup has too few fields for the position, including unknown ids,
					// the whole file is replaced by this single value.
					txtNewData = txtNewData + temp_string;
				}

				System.out.println("IPEC_Mob_Prog: WriteSetupParameter -> content " + txtNewData);
				Storage.writeStringToAPrivateFile(setup_filename, txtNewData);
				ret = true;
				
			} else {
				System.out.println("IPEC_Mob_Prog: WriteSetupParameter -> content NULL");
			}

		return ret;
	}

}
