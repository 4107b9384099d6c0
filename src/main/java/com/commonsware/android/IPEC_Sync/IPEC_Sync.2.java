package com.commonsware.android.IPEC_Sync;

import com.commonsware.android.IPEC_Database.IPEC_Database;

// Checks, counts, deletes and renumbers temporary measurement, asset and site folders,
// and forwards sync file handling to the databases.
public class IPEC_Sync {

	/**
	 * Both start as null and are used without null checks, so they must be set before any method
	 * that reaches them is called.
	 */
	IPEC_Database Temp_Database = null;
	IPEC_Database Live_Database = null;

	public boolean CheckTempMeasurementFolder(String granparent, String parent, int measurement_id) {

		boolean result = false;

		if (granparent != null && parent != null) {
			System.out.println("IPEC_Mob_Prog: CheckTempMeasurementFolder ---> granparent " + granparent + ", parent " + parent);
			result = Live_Database.CheckMeasurementFolder(granparent, parent, "temp" + measurement_id);
		} else if (granparent == null)
			System.out.println("IPEC_Mob_Prog: CheckTempMeasurementFolder ---> granparent NULL");
		else
			System.out.println("IPEC_Mob_Prog: CheckTempMeasurementFolder ---> parent NULL");

		return result;
	}

	public boolean CreateTempMeasurementFolder(String granparent, String parent, int measurement_id) {

		boolean result = false;

		if (granparent != null && parent != null) {
			System.out.println("IPEC_Mob_Prog: CreateTempMeasurementFolder ---> granparent " + granparent + ", parent " + parent);
			result = Live_Database.CreateMeasurementFolder(granparent, parent, "temp" + measurement_id);
		} else if (granparent == null)
			System.out.println("IPEC_Mob_Prog: CreateTempMeasurementFolder ---> granparent NULL");
		else
			System.out.println("IPEC_Mob_Prog: CreateTempMeasurementFolder ---> parent NULL");

		return result;
	}

	public boolean CheckTempMeasurementInfoFile(String granparent, String parent, String name, int measurement_id) {

		boolean result = false;

		if (granparent != null && parent != null) {
			System.out.println("IPEC_Mob_Prog: CheckTempMeasurementInfoFile ---> granparent " + granparent + ", parent "+ parent);
			result = Live_Database.CheckMeasurementInfoFile(granparent, parent, name, "temp" + measurement_id);
		} else if (granparent == null)
			System.out.println("IPEC_Mob_Prog: CheckTempMeasurementInfoFile ---> granparent NULL");
		else
			System.out.println("IPEC_Mob_Prog: CheckTempMeasurementInfoFile ---> parent NULL");

		return result;
	}

	public int getNumberOfTempMeasurements(String granparent, String parent) {

		if (granparent != null && parent != null) {
			System.out.println("IPEC_Mob_Prog: getNumberOfTempMeasurements ---> granparent " + granparent + ", parent " + parent);

			// Scan up to the first missing folder after at least one existing one
			int k = 0;
			int j = 0;
			boolean found = false;
			// Returns one past the last folder of the first run, which is not always a true count.
			// With temp0 to temp2 present and temp3 missing the result is 3, and with only temp1
			// and temp2 present it is also 3. No folder among temp0 to temp15 gives 0.
			while ((k < 16) && (j == 0)) {
				if (Live_Database.CheckMeasurementFolder(granparent, parent, "temp" + k))
					found = true;
				else {
					if (found) {
						j = 1;
						// Cancels the increment below, so k stays on the first missing index.
						k--;
					}
				}
				k++;
			}

			// k reaches 16 only when no gap followed a found folder, so 16 is a cap and does not
			// prove there are no more folders.
			if (k == 16) {
				if (found)
					return 16;
				else
					return 0;
			} else
				return k;

		} else {
			if (granparent == null)
				System.out.println("IPEC_Mob_Prog: getNumberOfTempMeasurements ---> granparent NULL");
			else
				System.out.println("IPEC_Mob_Prog: getNumberOfTempMeasurements ---> parent NULL");
			// -1 marks a null argument, unlike 0 for no temp folders; callers that require a count
			// above 0 treat both the same.
			return -1;
		}
	}


	public boolean DeleteTempMeasurementFolder(String granparent, String parent, int measurement_id) {

		boolean result = false;

		if (granparent != null && parent != null) {
			System.out.println("IPEC_Mob_Prog: DeleteTempMeasurementFolder ---> granparent " + granparent + ", parent " + parent);
			result = Live_Database.DeleteMeasurementFolder(granparent, parent, "temp" + measurement_id);
		} else if (granparent == null)
			System.out.println("IPEC_Mob_Prog: DeleteTempMeasurementFolder ---> granparent NULL");
		else
			System.out.println("IPEC_Mob_Prog: DeleteTempMeasurementFolder ---> parent NULL");

		return result;
	}

	public boolean DeleteMeasurementFolder(String granparent, String parent, String which) {
		boolean result = false;

		if (granparent != null && parent != null && which != null) {
			int temp_folder_number = 0;
			int number_of_temp_measurements = 0;

			if (which.contains("temp")) {
				String temp_string;
				System.out.println("IPEC_Mob_Prog: DeleteMeasurementFolder ---> IT'S A TEMP FOLDER!");
				temp_string = which.replace("temp", "");
				if (temp_string != null) {
					// A name such as temp3 gives 3; any remainder that is not an integer makes
					// parseInt throw NumberFormatException.
					temp_folder_number = Integer.parseInt(temp_string);
					// The count is taken before the live delete because afterwards the scan would
					// stop at the new gap.
					number_of_temp_measurements = getNumberOfTempMeasurements(granparent, parent);
					if (number_of_temp_measurements > 0)
						result = true;
					else {
						System.out.println("IPEC_Mob_Prog: DeleteMeasurementFolder ---> number_of_temp_measurements <= 0!");
						return result;
					}
				} else {
					System.out.println("IPEC_Mob_Prog: DeleteMeasurementFolder ---> temp_string NULL!");
					return result;
				}
			}

			System.out.println("IPEC_Mob_Prog: DeleteMeasurementFolder ---> granparent " + granparent + ", parent " + parent + ", which " + which);
			Live_Database.DeleteMeasurementFolder(granparent, parent, which);
			// Shift the following temp folders down by one
			if (result && temp_folder_number < (number_of_temp_measurements - 1)) {
				// Runs only for a temp folder that is not the last one. Deleting temp1 of temp0 to
				// temp3 moves temp2 to temp1 and temp3 to temp2. The first argument is 2 for
				// measurement folders, 1 for assets and 0 for sites.
				for (int i = temp_folder_number; i < number_of_temp_measurements; i++) {
					String old_temp = "temp" + i;
					String new_temp = "temp" + (i + 1);
					System.out.println("IPEC_Mob_Prog: DeleteMeasurementFolder ---> Renaming folder " + new_temp + " to folder " + old_temp);
					this.RenameTempResource(2, i + 1, granparent, parent, old_temp);
				}
			}
			// The return value comes only from this temp database delete, so the live delete and
			// renames do not change it. Names without "temp" reach this point without any
			// renumbering.
			result = Temp_Database.DeleteMeasurementFolder(granparent, parent, which);
		} else if (granparent == null)
			System.out.println("IPEC_Mob_Prog: DeleteMeasurementFolder ---> granparent NULL");
		else if (parent == null)
			System.out.println("IPEC_Mob_Prog: DeleteMeasurementFolder ---> parent NULL");
		else
			System.out.println("IPEC_Mob_Prog: DeleteMeasurementFolder ---> which NULL");

		return result;
	}

	public boolean DeleteAssetFolder(String parent, String which) {
		boolean result = false;

		if (parent != null && which != null) {
			int temp_folder_number = 0;
			int number_of_temp_assets = 0;

			if (which.contains("temp")) {
				String temp_string;
				System.out.println("IPEC_Mob_Prog: DeleteAssetFolder ---> IT'S A TEMP FOLDER!");
				temp_string = which.replace("temp", "");
				if (temp_string != null) {
					temp_folder_number = Integer.parseInt(temp_string);
					number_of_temp_assets = getNumberOfTempAssets(parent);
					if (number_of_temp_assets > 0)
						result = true;
					else {
						System.out.println("IPEC_Mob_Prog: DeleteAssetFolder ---> number_of_temp_assets <= 0!");
						return result;
					}
				} else {
					System.out.println("IPEC_Mob_Prog: DeleteAssetFolder ---> temp_string NULL!");
					return result;
				}
			}

			System.out.println("IPEC_Mob_Prog: DeleteAssetFolder ---> parent " + parent + ", which " + which);
			// Asset folders are removed only from the live database, unlike measurement folders.
			boolean live_result = Live_Database.DeleteAssetFolder(parent, which);
			// Shift the following temp folders down by one
			if (result && (temp_folder_number < (number_of_temp_assets - 1))) {
				result = live_result;
				for (int i = temp_folder_number; i < number_of_temp_assets; i++) {
					String old_temp = "temp" + i;
					String new_temp = "temp" + (i + 1);
					System.out.println("IPEC_Mob_Prog: DeleteAssetFolder ---> Renaming folder " + new_temp + " to folder " + old_temp);
					// Each rename overwrites result. The caller sees the live delete result only
					// when no shift ran, and otherwise only the outcome of the last rename.
					result = this.RenameTempResource(1, i + 1, parent, null, old_temp);
				}
			} else
				result = live_result;

		} else if (parent == null)
			System.out.println("IPEC_Mob_Prog: DeleteAssetFolder ---> parent NULL");
		else
			System.out.println("IPEC_Mob_Prog: DeleteAssetFolder ---> which NULL");

		return result;
	}

	public boolean DeleteSiteFolder(String which, boolean only_temp, boolean also_temp) {
		boolean result = false;

		if (which != null) {
			int temp_folder_number = 0;
			int number_of_temp_sites = 0;

			if (only_temp) {
				System.out.println("IPEC_Mob_Prog: DeleteSiteFolder ---> TEMP DATABASE - which " + which);
				// only_temp skips the live database and all renumbering.
				return Temp_Database.DeleteSiteFolder(which);
			} else {
				if (which.contains("temp")) {
					String temp_string;
					System.out.println("IPEC_Mob_Prog: DeleteSiteFolder ---> IT'S A TEMP FOLDER!");
					temp_string = which.replace("temp", "");
					if (temp_string == null) {
						System.out.println("IPEC_Mob_Prog: DeleteSiteFolder ---> temp_string NULL!");
						return false;
					}
					temp_folder_number = Integer.parseInt(temp_string);
					number_of_temp_sites = getNumberOfTempSites();
					if (number_of_temp_sites > 0)
						result = true;
					else {
						System.out.println("IPEC_Mob_Prog: DeleteSiteFolder ---> number_of_temp_sites <= 0!");
						return result;
					}
				}

				System.out.println("IPEC_Mob_Prog: DeleteSiteFolder ---> which " + which);
				boolean live_result = Live_Database.DeleteSiteFolder(which);
				// Shift the following temp folders down by one
				if (result && (temp_folder_number < (number_of_temp_sites - 1))) {
					for (int i = temp_folder_number; i < number_of_temp_sites; i++) {
						String old_temp = "temp" + i;
						String new_temp = "temp" + (i + 1);
						System.out.println("IPEC_Mob_Prog: DeleteSiteFolder ---> Renaming folder " + new_temp + " to folder " + old_temp);
						// Overwrites live_result, so the returned value reflects the last rename
						// rather than the live delete.
						live_result = this.RenameTempResource(0, i + 1, null, null, old_temp);
					}
				}
				result = live_result;

				if (also_temp) {
					System.out.println("IPEC_Mob_Prog: DeleteSiteFolder ---> TEMP DATABASE - which " + which);
					// This result is ignored because the return value is already set from the live
					// side.
					Temp_Database.DeleteSiteFolder(which);
				}
			}
		} else
			System.out.println("IPEC_Mob_Prog: DeleteSiteFolder ---> which NULL");

		return result;
	}


	public boolean HandleSitesFavoritesFile(int import_export, int temp_database, String content) {
		// Null content returns false without reaching the database, while HandleGeneralSyncFile
		// passes its content through unchecked.
		if (content != null)
			return Live_Database.HandleSitesFavoritesFile(import_export, temp_database, content);
		else
			return false;
	}


	public String HandleGeneralSyncFile(int import_export, String content) {
		return  Live_Database.HandleGeneralSyncFile(import_export, content);
	}


	public boolean HandleNewsFromFile(int import_export, int location, String content) {
		// News read from a file goes to the temp database, while the other handlers use the live
		// one.
		if (content != null)
			return  Temp_Database.HandleNewsFromFile(import_export, location, content);
		else
			return false;
	}


	public boolean HandleNewsToFile(int import_export, int temp_database, String content) {
		if (content != null)
			return  Live_Database.HandleNewsToFile(import_export, temp_database, content);
		else
			return false;
	}


	public String GetContentSitesFavoritesFile() {
		return Live_Database.GetContentSitesFavoritesFile();
	}

	public int getNumberOfTempSites() {

		// Scan up to the first missing folder after at least one existing one
		int k = 0;
		int j = 0;
		boolean found = false;
		// Sites are capped at 20 folders, measurements at 16 and assets at 50.
		while ((k < 20) && (j == 0)) {
			if (Live_Database.CheckSiteFolder("temp" + k))
				found = true;
			else {
				if (found) {
					j = 1;
					k--;
				}
			}
			k++;
		}

		if (k == 20) {
			if (found)
				return 20;
			else
				return 0;
		} else
			return k;

	}

	public int getNumberOfTempAssets(String parent) {

		if (parent != null) {
			System.out.println("IPEC_Mob_Prog: getNumberOfTempAssets ---> parent " + parent);

			// Scan up to the first missing folder after at least one existing one
			int k = 0;
			int j = 0;
			boolean found = false;
			while ((k < 50) && (j == 0)) {
				if (Live_Database.CheckAssetFolder(parent, "temp" + k))
					found = true;
				else {
					if (found) {
						j = 1;
						k--;
					}
				}
				k++;
			}

			if (k == 50) {
				if (found)
					return 50;
				else
					return 0;
			} else
				return k;

		} else {
			System.out.println("IPEC_Mob_Prog: getNumberOfTempAssets ---> parent NULL");
			return -1;
		}

	}

	
}
