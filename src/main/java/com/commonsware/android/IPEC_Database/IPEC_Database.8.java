package com.commonsware.android.IPEC_Database;

import android.content.Context;

import com.commonsware.android.IPEC_Storage.IPEC_Storage;

import java.io.File;
import java.io.IOException;

/**
 * File-backed store laid out as Ipec/<live|temp>/site/<site>/asset/<asset>/measurement/<id>, with
 * app external files or a relative root depending on is_private_database. Most operations do
 * nothing, or return false, null or "", while enabled is false.
 */
public class IPEC_Database{

	int type = 0;
	// Types:
	// 2 - live
	// 3 - temp


	boolean enabled = false;

	private Context ctx = null;

	private String license_filename = null;

	public boolean is_private_database = false;
	IPEC_Storage Storage = null;


	public int GetIndexOfEntry(int step, String which, String site_name_filter, String asset_name_filter) {

		String which_db = "live";
		// Type 2 selects "live" and type 3 selects "temp". Any other value also falls back to
		// "live".
		if(type == 2){
			which_db = "live";
		}
		else if(type == 3){
			which_db = "temp";
		}
		if(which == null) return -1;
		// Step 0 looks up a site, step 1 an asset under site_name_filter, and step 2 a measurement
		// under that site and asset. Any other step returns -1, as does a missing folder or a name
		// that is not found.
		switch (step){

			case 2:
				if(!CheckMeasurementFolder(site_name_filter,asset_name_filter,null)){
					return -1;
				}
				else {
					File folder;
					if(!is_private_database) {
						folder = new File(ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + which_db + File.separator + "site" + File.separator + site_name_filter + File.separator + "asset" + File.separator + asset_name_filter + File.separator + "measurement");
					}
					else{
						// A private database uses a relative path, which java.io.File resolves
						// against the process working directory rather than app storage.
						folder = new File("Ipec" + File.separator + which_db + File.separator + "site" + File.separator + site_name_filter + File.separator + "asset" + File.separator + asset_name_filter + File.separator + "measurement");
					}
					// The returned index is the entry's position in listFiles() order, which
					// java.io.File does not guarantee to be sorted or stable. Callers should only
					// compare it against indexes from the same listing.
					File[] files = folder.listFiles();
					int i = 0;
					if(files != null){
						while(i < files.length){
							if(which.equals(files[i].getName())){
								break;
							}
							i++;
						}
						if(i >= files.length){
							return -1;
						}
					}
					else{
						return -1;
					}
					return i;

				}

			case 1:
				if(!CheckAssetFolder(site_name_filter,null)){
					return -1;
				}
				else {
					File folder;
					if(!is_private_database) {
						folder = new File(ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + which_db + File.separator + "site" + File.separator + site_name_filter + File.separator + "asset");
					}
					else{
						folder = new File("Ipec" + File.separator + which_db + File.separator + "site" + File.separator + site_name_filter + File.separator + "asset");
					}
					File[] files = folder.listFiles();
					int i = 0;
					if(files != null){
						while(i < files.length){
							if(which.equals(files[i].getName())){
								break;
							}
							i++;
						}
						if(i >= files.length){
							return -1;
						}
					}
					else{
						return -1;
					}

					return i;
				}
			case 0:
				if(!CheckSiteFolder(null)){
					return -1;
				}
				else {
					File folder;
					if(!is_private_database) {
						folder = new File(ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + which_db + File.separator + "site");
					}
					else{
						folder = new File("Ipec" + File.separator + which_db + File.separator + "site");
					}
					File[] files = folder.listFiles();
					int i = 0;
					if(files != null){
						while(i < files.length){
							if(which.equals(files[i].getName())){
								break;
							}
							i++;
						}
						if(i >= files.length){
							return -1;
						}
					}
					else{
						return -1;
					}

					return i;
				}

		}
		return -1;
	}


	public boolean HandleNewsFromFile(int operation, int which_db, String id){
		if(!enabled) return false;
		String NewsFromFile;
		if(!is_private_database) {
			NewsFromFile = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + "temp" + File.separator + "news_from.txt";
		}
		else{
			NewsFromFile = "Ipec" + File.separator + "temp" + File.separator + "news_from.txt";
		}
		File file = new File(NewsFromFile);
		boolean result = true;
		// A missing list file is created empty first. If creation fails, the method returns false
		// without reading or writing.
		if(!file.exists()){
			result = false;
			try {
				result = file.createNewFile();
			} catch (IOException e) {

			}
		}
		if(result){
			result = true;
			// Operation codes are 1 (always false), 2 find (false when absent), 3 add, 4 remove,
			// and 5 delete the file. Any other code returns false. Add, remove and delete return
			// true whether or not the list changed.
			switch (operation){
				case 1:
					result = false;
					break;

				case 2://find

					String NewsList_find = Storage.readStringFromAPublicFile(NewsFromFile);
					String temp_string = "_" + id + "_";
					if(!NewsList_find.contains(temp_string)){
						result = false;
						System.out.println("IPEC_Mob_Prog: HandleNewsFromFile -> id " + temp_string + "is NOT in the list!");
					}
					else {
						System.out.println("IPEC_Mob_Prog: HandleNewsFromFile -> id " + temp_string + "is in the list!");
					}


					break;

				case 3: //add

					String NewsList_add = Storage.readStringFromAPublicFile(NewsFromFile);
					temp_string = "_" + id + "_";
					if(!NewsList_add.contains(temp_string)){
						System.out.println("IPEC_Mob_Prog: HandleNewsFromFile -> id " + temp_string + "is NOT in the list!");
						// Each entry is stored as "@_<id>_", so after adding 7 and then 9 the file
						// holds "@_7_@_9_". The underscores keep id 4 from matching inside "_42_".
						NewsList_add = NewsList_add + "@" + temp_string;
						Storage.writeStringToAPublicFile(NewsFromFile,NewsList_add);
						System.out.println("IPEC_Mob_Prog: HandleNewsFromFile -> list is Updated!");
					}
					else {
						System.out.println("IPEC_Mob_Prog: HandleNewsFromFile -> id " + temp_string + "is ALREADY in the list!");
					}

					break;

				case 4://update

					String NewsList_update = null;
					if(enabled) {
						NewsList_update = Storage.readStringFromAPublicFile(NewsFromFile);
					}
					temp_string = "_" + id + "_";
					if(!NewsList_update.contains(temp_string)){
						System.out.println("IPEC_Mob_Prog: HandleNewsFromFile -> id " + temp_string + "is NOT in the list!");
					}
					else {
						System.out.println("IPEC_Mob_Prog: HandleNewsFromFile -> id " + temp_string + "is in the list!");
						// Only "_<id>_" is removed and its "@" is left behind. Removing 7 from
						// "@_7_@_9_" leaves "@@_9_", which later contains() checks treat the same
						// way.
						NewsList_update = NewsList_update.replace(temp_string, "");
						if(enabled) {
							Storage.writeStringToAPublicFile(NewsFromFile, NewsList_update);
						}
						System.out.println("IPEC_Mob_Prog: HandleNewsFromFile -> list is Updated!");
					}


					break;

				case 5:
					if(file.exists()){
						file.delete();
					}
					break;
				default:
					result = false;
					break;
			}
		}

		return result;
	}

	public String GetContentNewsFromFile(){
		if(!enabled) return null;
		String NewsFromFile;
		if(!is_private_database) {
			NewsFromFile = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + "temp" + File.separator + "news_from.txt";
		}
		else{
			NewsFromFile = "Ipec" + File.separator + "temp" + File.separator + "news_from.txt";
		}
		File file = new File(NewsFromFile);
		boolean result = true;

		// Returns null when disabled, and "" when the file is missing and cannot be created.
		if(!file.exists()){
			result = false;
			try {
				result = file.createNewFile();
			} catch (IOException e) {

			}
		}
		if(result){
			return Storage.readStringFromAPublicFile(NewsFromFile);
		}
		else {
			return "";
		}

	}


	/**
	 * Same list format and operation codes as HandleNewsFromFile, but kept in live/news_to.txt
	 * instead of temp/news_from.txt.
	 */
	public boolean HandleNewsToFile(int operation, int which_db, String id){
		if(!enabled) return false;
		String NewsToFile;
		if(!is_private_database) {
			NewsToFile = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + "live" + File.separator + "news_to.txt";
		}
		else{
			NewsToFile = "Ipec" + File.separator + "live" + File.separator + "news_to.txt";
		}
		File file = new File(NewsToFile);
		boolean result = true;
		if(!file.exists()){
			result = false;
			try {
				result = file.createNewFile();
			} catch (IOException e) {

			}
		}
		if(result){
			result = true;
			switch (operation){
				case 1:
					result = false;
					break;

				case 2://find

					String NewsList_find = Storage.readStringFromAPublicFile(NewsToFile);
					String temp_string = "_" + id + "_";
					if(!NewsList_find.contains(temp_string)){
						result = false;
						System.out.println("IPEC_Mob_Prog: HandleNewsToFile -> id " + temp_string + "is NOT in the list!");
					}
					else {
						System.out.println("IPEC_Mob_Prog: HandleNewsToFile -> id " + temp_string + "is in the list!");
					}


					break;

				case 3: //add

					String NewsList_add = Storage.readStringFromAPublicFile(NewsToFile);
					temp_string = "_" + id + "_";
					if(!NewsList_add.contains(temp_string)){
						System.out.println("IPEC_Mob_Prog: HandleNewsToFile -> id " + temp_string + "is NOT in the list!");
						NewsList_add = NewsList_add + "@" + temp_string;
						Storage.writeStringToAPublicFile(NewsToFile,NewsList_add);
						System.out.println("IPEC_Mob_Prog: HandleNewsToFile -> list is Updated!");
					}
					else {
						System.out.println("IPEC_Mob_Prog: HandleNewsToFile -> id " + temp_string + "is ALREADY in the list!");
					}

					break;

				case 4://update

					String NewsList_update = null;
					NewsList_update = Storage.readStringFromAPublicFile(NewsToFile);
					temp_string = "_" + id + "_";
					if(!NewsList_update.contains(temp_string)){
						System.out.println("IPEC_Mob_Prog: HandleNewsToFile -> id " + temp_string + "is NOT in the list!");
					}
					else {
						System.out.println("IPEC_Mob_Prog: HandleNewsToFile -> id " + temp_string + "is in the list!");
						NewsList_update = NewsList_update.replace(temp_string, "");
						Storage.writeStringToAPublicFile(NewsToFile, NewsList_update);
						System.out.println("IPEC_Mob_Prog: HandleNewsToFile -> list is Updated!");
					}


					break;

				case 5:
					if(file.exists()){
						file.delete();
						System.out.println("IPEC_Mob_Prog: HandleNewsToFile -> file is deleted!");
					}
					break;
				default:
					result = false;
					break;
			}
		}

		return result;
	}

	public String GetContentNewsToFile(){
		if(!enabled) return null;
		String NewsToFile;
		if(!is_private_database) {
			NewsToFile = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + "live" + File.separator + "news_to.txt";
		}
		else{
			NewsToFile = "Ipec" + File.separator + "live" + File.separator + "news_to.txt";
		}

		File file = new File(NewsToFile);
		boolean result = true;

		if(!file.exists()){
			result = false;
			try {
				result = file.createNewFile();
			} catch (IOException e) {

			}
		}
		if(result){
			return Storage.readStringFromAPublicFile(NewsToFile);
		}
		else {
			return "";
		}

	}

	public boolean CheckForURLEntryPointMatch(String URL_to_check){
		if(!enabled) return false;
		boolean result = true;
		// A null URL never matches and leaves the stored entry point unchanged.
		if(URL_to_check != null) {
			String entry_url = Storage.readStringFromAPrivateFile("ipec_url_entry_point.txt");
			System.out.println("IPEC_Mob_Prog: current content of IPEC_URL_ENTRY_POINT_FILE_PATH " + entry_url);
			if (entry_url != null) {

				// A stored value of three characters or fewer counts as unset. The first URL seen
				// after a reset is adopted and the call returns true; later calls return true only
				// on an exact match.
				if (entry_url.length() > 3) {
					if (!entry_url.equals(URL_to_check)) {
						result = false;
						System.out.println("IPEC_Mob_Prog: URL DOESN'T Match!!!");
					} else {
						System.out.println("IPEC_Mob_Prog: URL Match!");
					}

				} else {
					System.out.println("IPEC_Mob_Prog: new URL (1) " + URL_to_check);
					Storage.writeStringToAPrivateFile("ipec_url_entry_point.txt", URL_to_check);
				}
			} else {
				System.out.println("IPEC_Mob_Prog: new URL (2) " + URL_to_check);
				Storage.writeStringToAPrivateFile("ipec_url_entry_point.txt", URL_to_check);
			}
		}
		else{
			result = false;
		}

		return result;
	}

	public void ResetURLEntryPointFile(){
		System.out.println("IPEC_Mob_Prog: ResetURLEntryPointFile!");
		if(enabled) {
			Storage.writeStringToAPrivateFile("ipec_url_entry_point.txt", "");
		}
	}

	public boolean ResetLicense(){
		// Returns false only when no license file name is set. Otherwise it returns true, even
		// when disabled and nothing was written.
		if(license_filename == null) return false;
		if(enabled) {
			Storage.writeStringToAPrivateFile(license_filename, "");
		}
		return true;
	}

	public boolean InitLicense(String license_data){
		if(license_filename == null) return false;
		String temp_string = license_data;
		String temp_check_symbol = "@";
		if(!temp_string.contains(temp_check_symbol)){
			temp_string = temp_string.replace("@", "_");
		}
		System.out.println("IPEC_Mob_Prog: InitLicense -> temp_string " + temp_string);
		if(enabled) {
			Storage.writeStringToAPrivateFile(license_filename, temp_string);
		}
		return true;
	}

	public boolean IsLicenseEmpty(){
		if(license_filename == null) return false;
		String temp_string = null;
		if(enabled) {
			temp_string = Storage.readStringFromAPrivateFile(license_filename);
		}
		if(temp_string == null){
			System.out.println("IPEC_Mob_Prog: IsLicenseEmpty -> YES!");
			return true;
		}
		else if(temp_string.length() < 2){
			System.out.println("IPEC_Mob_Prog: IsLicenseEmpty -> YES!");
			return true;
		}
		System.out.println("IPEC_Mob_Prog: IsLicenseEmpty -> NO!");
		return false;
	}

	public String ReadLicenseParameter(int which){
		if(license_filename == null) return null;
		String temp_string = null;
		if(enabled) {
			temp_string = Storage.readStringFromAPrivateFile(license_filename);
		}
		String result = null;
		System.out.println("IPEC_Mob_Prog: ReadLicenseParameter -> content " + temp_string);
		if(temp_string != null){
			String [] temp_array = temp_string.split("@");
			int which_parameter = 99;
			// Parameter 1 is the first "@"-separated field, so "abc@def" gives "abc". Other values
			// of which give null unless the file has at least 100 fields.
			switch (which){
				case 1:
					which_parameter = 0;
					break;
			}
			if(temp_array.length >= which_parameter + 1){
				if(temp_array[which_parameter] != null){
					result = temp_array[which_parameter];
				}
			}
		}
		return result;
	}

	public boolean WriteLicenseParameter(int which, String value_to_write){
		if(license_filename == null) return false;
		if(!enabled) return false;
		String temp_string = value_to_write;
		String temp_check_symbol = "@";
		// "@" separates the parameters in the license file
		if(temp_string.contains(temp_check_symbol)){
			temp_string = temp_string.replace("@", "_");
		}
		System.out.println("IPEC_Mob_Prog: WriteLicenseParameter -> temp_string " + temp_string);
		String old_content = Storage.readStringFromAPrivateFile(license_filename);
		if(old_content != null){
			// split drops trailing empty fields, so "A@B@" reads as two fields and is written back
			// as "A@B". On "A@B@C" with which 1 and value "x@y", the new content is "x_y@B@C". On
			// an empty file, split yields one empty field, so the result is just the value.
			String[] temp_array = old_content.split("@");
			int which_parameter = 99;
			switch (which){
				case 1:
					which_parameter = 0;
					break;
			}
			String new_content = "";
			// Only which == 1 maps to a real index (0). Any other value keeps 99, which is out of
			// range for files with fewer than 100 fields, so the whole file is then replaced by
			// the value alone.
			if(which_parameter < temp_array.length){
				for(int i = 0;i<temp_array.length;i++){
					if(i != which_parameter){
						if(temp_array[i] != null){
							if(i != (temp_array.length - 1)){
								new_content = new_content + temp_array[i] + "@";
							}
							else {
								new_content = new_content + temp_array[i];
							}
						}
					}
					else {
						if(i != (temp_array.length - 1)){
							new_content = new_content + temp_string + "@";
						}
						else {
							new_content = new_content + temp_string;
						}
					}
				}

			}
			else{
				new_content = new_content + temp_string;
			}
			System.out.println("IPEC_Mob_Prog: WriteLicenseParameter -> content " + new_content);
			Storage.writeStringToAPrivateFile(license_filename,new_content);
			return true;
		}
		else{
			System.out.println("IPEC_Mob_Prog: WriteLicenseParameter -> content NULL");
			return false;
		}

	}


	public boolean DeleteSiteFolderRecursivelyDone(String site_name_filter){
		String which_db = "live";
		if(type == 2){
			which_db = "live";
		}
		else if(type == 3){
			which_db = "temp";
		}
		String p;
		if(!is_private_database) {
			p = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + which_db + File.separator + "site";
		}
		else{
			p = "Ipec" + File.separator + which_db + File.separator + "site";
		}
		// A null site name deletes the whole site folder of the selected database, not just one
		// site.
		if(site_name_filter != null){
			p = p + File.separator + site_name_filter;
		}
		File file = new File(p);
		deleteRecursive(file);
		return true;

	}

	public boolean DeleteMeasurementFolderRecursivelyDone(String site_name_filter, String asset_name_filter, String measurement_id){
		String which_db = "live";
		if(type == 2){
			which_db = "live";
		}
		else if(type == 3){
			which_db = "temp";
		}
		String p;
		if(!is_private_database) {
			p = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + which_db + File.separator + "site" + File.separator + site_name_filter + File.separator + "asset" + File.separator + asset_name_filter + File.separator + "measurement";
		}
		else{
			p = "Ipec" + File.separator + which_db + File.separator + "site" + File.separator + site_name_filter + File.separator + "asset" + File.separator + asset_name_filter + File.separator + "measurement";
		}
		// A null measurement_id deletes every measurement under the asset. The method returns true
		// whether or not anything was deleted.
		if(measurement_id != null){
			p = p + File.separator + measurement_id;
		}
		File file = new File(p);
		deleteRecursive(file);
		return true;

	}

	public void deleteRecursive(File fileOrDirectory) {
		// Children go first because File.delete() fails on a directory that still has entries.
		// Failures are not reported.
		if (fileOrDirectory.isDirectory()) {
			for (File child : fileOrDirectory.listFiles()) {
				deleteRecursive(child);
			}
		}
		fileOrDirectory.delete();
	}


	public void ResetWorkingOrderFile(){
		System.out.println("IPEC_Mob_Prog: ResetWorkingOrderFile!");
		if(enabled) {
			Storage.writeStringToAPrivateFile("ipec_working_order.txt", "");
		}
	}

	public String GetWorkingOrderFromFile(){
		String working_order = "";
		// When disabled, this returns "" rather than null. The same holds for the environment
		// temperature reader.
		if(enabled) {
			working_order = Storage.readStringFromAPrivateFile("ipec_working_order.txt");
		}
		System.out.println("IPEC_Mob_Prog: GetWorkingOrderFromFile: " + working_order);
		return working_order;
	}

	public void SetWorkingOrderToFile(String content){
		System.out.println("IPEC_Mob_Prog: SetWorkingOrderToFile: " + content);
		if(enabled) {
			Storage.writeStringToAPrivateFile("ipec_working_order.txt", content);
		}
	}

	public boolean RepairMeasurementInfoFile(String site_name_filter, String asset_name_filter, String measurement_type, String measurement_id){
		System.out.println("IPEC_Mob_Prog: RepairMeasurementInfoFile -> which " + measurement_id);
		if(!enabled){
			return false;
		}
		String which_db = "live";
		if(type == 2){
			which_db = "live";
		}
		else if(type == 3){
			which_db = "temp";
		}
		String info_file_path = "";

		if(!is_private_database) {
			// Any type other than AE, UHF or HFCT falls back to tev.txt. A null measurement_type
			// throws before the path is built.
			if(measurement_type.equals("TEV")) {
				info_file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + which_db + File.separator + "site" + File.separator + site_name_filter + File.separator + "asset" + File.separator + asset_name_filter + File.separator + "measurement" + File.separator + measurement_id + File.separator + "tev.txt";
			}
			else if(measurement_type.equals("AE")) {
				info_file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + which_db + File.separator + "site" + File.separator + site_name_filter + File.separator + "asset" + File.separator + asset_name_filter + File.separator + "measurement" + File.separator + measurement_id + File.separator + "ae.txt";
			}
			else if(measurement_type.equals("UHF")) {
				info_file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + which_db + File.separator + "site" + File.separator + site_name_filter + File.separator + "asset" + File.separator + asset_name_filter + File.separator + "measurement" + File.separator + measurement_id + File.separator + "uhf.txt";
			}
			else if(measurement_type.equals("HFCT")) {
				info_file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + which_db + File.separator + "site" + File.separator + site_name_filter + File.separator + "asset" + File.separator + asset_name_filter + File.separator + "measurement" + File.separator + measurement_id + File.separator + "hfct.txt";
			}
			else{
				info_file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + which_db + File.separator + "site" + File.separator + site_name_filter + File.separator + "asset" + File.separator + asset_name_filter + File.separator + "measurement" + File.separator + measurement_id + File.separator + "tev.txt";
			}
		}
		else {
			if(measurement_type.equals("TEV")) {
				info_file_path = "Ipec" + File.separator + which_db + File.separator + "site" + File.separator + site_name_filter + File.separator + "asset" + File.separator + asset_name_filter + File.separator + "measurement" + File.separator + measurement_id + File.separator + "tev.txt";
			}
			else if(measurement_type.equals("AE")) {
				info_file_path = "Ipec" + File.separator + which_db + File.separator + "site" + File.separator + site_name_filter + File.separator + "asset" + File.separator + asset_name_filter + File.separator + "measurement" + File.separator + measurement_id + File.separator + "ae.txt";
			}
			else if(measurement_type.equals("UHF")) {
				info_file_path = "Ipec" + File.separator + which_db + File.separator + "site" + File.separator + site_name_filter + File.separator + "asset" + File.separator + asset_name_filter + File.separator + "measurement" + File.separator + measurement_id + File.separator + "uhf.txt";
			}
			else if(measurement_type.equals("HFCT")) {
				info_file_path = "Ipec" + File.separator + which_db + File.separator + "site" + File.separator + site_name_filter + File.separator + "asset" + File.separator + asset_name_filter + File.separator + "measurement" + File.separator + measurement_id + File.separator + "hfct.txt";
			}
			else{
				info_file_path = "Ipec" + File.separator + which_db + File.separator + "site" + File.separator + site_name_filter + File.separator + "asset" + File.separator + asset_name_filter + File.separator + "measurement" + File.separator + measurement_id + File.separator + "tev.txt";
			}
		}
		System.out.println("IPEC_Mob_Prog: RepairMeasurementInfoFile -> File " + info_file_path);
		File file = new File(info_file_path);

		if(file.exists()) {

			String data_content = Storage.readStringFromAPublicFile(info_file_path);

			if (data_content != null) {
				String[] temp_array = data_content.split("@");

				String string_to_write = "";

				// Inserts "-1@12345678@" right after the field at index 3, so "a@b@c@d@e" becomes
				// "a@b@c@d@-1@12345678@e". With exactly four fields, index 3 is the last one and
				// nothing is inserted. Running this twice on the same file inserts the block
				// twice.
				for (int pa_i = 0; pa_i < temp_array.length; pa_i++) {
					if (temp_array[pa_i] != null) {
						if (pa_i < temp_array.length - 1) {
							string_to_write = string_to_write + temp_array[pa_i] + "@";
							if(pa_i == 3){
								string_to_write = string_to_write + "-1@12345678@";
							}
						} else {
							string_to_write = string_to_write + temp_array[pa_i];
						}
					}
				}
				Storage.writeStringToAPublicFile(info_file_path,string_to_write);
			}
		}
		else{
			System.out.println("IPEC_Mob_Prog: UpdateMeasurementInfoFile -> File " + info_file_path + " doesn't exist!");
		}
		// Returns false on every path, even after the file was rewritten.
		return false;
	}


	public void ResetEnvironmentTemperatureFile(){
		System.out.println("IPEC_Mob_Prog: ResetEnvironmentTemperatureFile!");
		if(enabled) {
			Storage.writeStringToAPrivateFile("ipec_environment_temperature.txt", "");
		}
	}

	public String GetEnvironmentTemperatureFromFile(){
		String env_temp = "";
		if(enabled) {
			env_temp = Storage.readStringFromAPrivateFile("ipec_environment_temperature.txt");
		}
		System.out.println("IPEC_Mob_Prog: GetEnvironmentTemperatureFromFile: " + env_temp);
		return env_temp;
	}

	public void SetEnvironmentTemperatureToFile(String content){
		System.out.println("IPEC_Mob_Prog: SetEnvironmentTemperatureToFile: " + content);
		if(enabled) {
			Storage.writeStringToAPrivateFile("ipec_environment_temperature.txt", content);
		}
	}



}
