package com.commonsware.android.IPEC_Database;

import android.content.Context;

import com.commonsware.android.IPEC_Storage.IPEC_Storage;

import java.io.File;
import java.io.IOException;

//======================================================================================
public class IPEC_Database
{
	/**
	 * Only the public database uses ctx, for getExternalFilesDir. Private paths never touch it.
	 */
	private Context ctx;
	
	int type = 0; //storage type: 3 uses the temp storage folder, any other value the live storage folder
	boolean enabled = false; //If it's true, then the database work will be done with all the procedures and activities as well.
	public boolean is_private_database = false; //true: the database's files use relative paths. false: the database's files are kept under the application's external files folder.
	
	/**
	 * Must be set before a method reaches a read or write. The methods call it without checking
	 * for null.
	 */
	IPEC_Storage Storage = null; //used to read and write the storage files
	
	//Rename Resource Method --
	//The resource's temporary folder ("temp" + index) is renamed to info_string, and the first entry of its info file is updated to info_string as well.
	//type: 0 site, 1 asset, 2 measurement
	public boolean RenameResource(int type, int index, String site_folder, String asset_folder, String info_string)
	{
		boolean successful = false;
		
		// When disabled, every method returns false or null without touching any file.
		if (enabled == false) //we do not need to take care about the IPEC Database
		{
			return false;
		}
		
		String STORAGE = "live";
		// The parameter type picks site, asset or measurement. this.type is the field, and it only
		// picks the storage folder.
		if (this.type == 3)
		{
			STORAGE = "temp";
		}
		
		if (info_string == null) // invalid folder name
		{
			return false;
		}
		
		// Any type other than 0, 1 or 2 falls through with successful still false.
		if (type == 0) //--SITE INFO--
		{
			if (CheckSiteFolder(null) == true) // site folder
			{
				String info_string_current = null;
				String info_string_new = null;
				String info_string_info = null;
				
				if (is_private_database == false) //public database
				{
					// A public database uses absolute paths under getExternalFilesDir(null). The
					// private branch builds the same path without that prefix, so java.io.File
					// resolves it against the process's working directory.
					info_string_current = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + "temp" + index;
					System.out.println("IPEC_Mob_Prog: GetInfo -> CURRENT folder " + info_string_current);
					info_string_new = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + info_string;
					System.out.println("IPEC_Mob_Prog: GetInfo -> NEW folder " + info_string_new);
					info_string_info = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + "temp" + index + File.separator + "info.txt";
					System.out.println("IPEC_Mob_Prog: GetInfo -> info_string " + info_string_info);
				}
				else{ //private database
					info_string_current = "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + "temp" + index;
					System.out.println("IPEC_Mob_Prog: GetInfo -> CURRENT folder " + info_string_current);
					info_string_new = "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + info_string;
					System.out.println("IPEC_Mob_Prog: GetInfo -> NEW folder " + info_string_new);
					info_string_info = "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + "temp" + index + File.separator + "info.txt";
					System.out.println("IPEC_Mob_Prog: GetInfo -> info_string " + info_string_info);
				}
				// update info.txt file
				File file_info = new File(info_string_info);
				// The info file is looked up inside the temp folder before the rename, so its path
				// still ends in "temp" + index.
				if (file_info.exists())
				{
					String content = Storage.readStringFromAPublicFile(info_string_info);
					if (content != null) //VALID FILE
					{
						// split drops trailing empty parts, so "old@a@b@" becomes ["old","a","b"]
						// and is written back as "new@a@b", without the last "@". Empty parts in
						// the middle are kept, so "old@@b" becomes "new@@b".
						String[] separated = content.split("@");
						System.out.println("IPEC_Mob_Prog: GetInfo -> separated.length " + separated.length);
						if (separated.length >= 2) //There should be minimum 2 parts
						{
							if (separated[0] != null)
							{
								// Only the first entry changes: "temp3@x@y" renamed to "North" is
								// written as "North@x@y". If info_string itself contains "@", the
								// file gains extra entries.
								separated[0] = info_string; //the first entry is the name
								String updated_info = separated[0] + "@";
								for (int i = 1; i < separated.length; i++)
								{
									if (separated[i] != null)
									{
										if (i < separated.length-1)
										{
											//this is not the last one
											updated_info = updated_info + separated[i] + "@";
										}
										else{ //last one, no separator
											updated_info = updated_info + separated[i];
										}
									}
								}
								// The info file is written before the folder is renamed. If
								// renameTo then fails, the file already holds the new name while
								// the folder keeps "temp" + index, and the method returns false.
								Storage.writeStringToAPublicFile(info_string_info, updated_info); //Attention: It writes on that file and no adding anything to the file, so the previous data are going to be removed.
								//now rename the folder --
								File file_old = new File(info_string_current);
								File file_new = new File(info_string_new);
								// successful is set only when renameTo reports true. renameTo
								// gives no reason for a failure, for example when a folder of the
								// new name already exists.
								if (file_old.renameTo(file_new))
								{
									successful = true;
								}
							}
						}
					}
				}
			}
		}
		else if (type == 1) //--ASSET INFO--
		{
			if (CheckAssetFolder(site_folder, null) == true) // asset folder
			{
				String info_string_current = null;
				String info_string_new = null;
				String info_string_info = null;
				
				if (is_private_database == false) //public database
				{
					info_string_current = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + "temp" + index;
					System.out.println("IPEC_Mob_Prog: GetInfo -> CURRENT folder " + info_string_current);
					info_string_new = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + info_string;
					System.out.println("IPEC_Mob_Prog: GetInfo -> NEW folder " + info_string_new);
					info_string_info = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + "temp" + index + File.separator + "info.txt";
					System.out.println("IPEC_Mob_Prog: GetInfo -> info_string " + info_string_info);
				}
				else{ //private database
					info_string_current = "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + "temp" + index;
					System.out.println("IPEC_Mob_Prog: GetInfo -> CURRENT folder " + info_string_current);
					info_string_new = "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + info_string;
					System.out.println("IPEC_Mob_Prog: GetInfo -> NEW folder " + info_string_new);
					info_string_info = "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + "temp" + index + File.separator + "info.txt";
					System.out.println("IPEC_Mob_Prog: GetInfo -> info_string " + info_string_info);
				}
				// update info.txt file
				File file_info = new File(info_string_info);
				String content = null;
				// Same steps as the site branch, with the read folded into the condition. A
				// missing file or a null read leaves successful false.
				if (file_info.exists() && (content = Storage.readStringFromAPublicFile(info_string_info)) != null)
				{
					String[] separated = content.split("@");
					System.out.println("IPEC_Mob_Prog: GetInfo -> separated.length " + separated.length);
					if (separated.length >= 2 && separated[0] != null) //There should be minimum 2 parts
					{
						separated[0] = info_string; //the first entry is the name
						String updated_info = separated[0] + "@";
						for (int i = 1; i < separated.length; i++)
						{
							if (separated[i] != null)
							{
								if (i < separated.length-1)
								{
									//this is not the last one
									updated_info = updated_info + separated[i] + "@";
								}
								else{ //last one, no separator
									updated_info = updated_info + separated[i];
								}
							}
						}
						Storage.writeStringToAPublicFile(info_string_info, updated_info); //Attention: It writes on that file and no adding anything to the file, so the previous data are going to be removed.
						//now rename the folder --
						File file_old = new File(info_string_current);
						File file_new = new File(info_string_new);
						if (file_old.renameTo(file_new))
						{
							successful = true;
						}
					}
				}
			}
		}
		else if (type == 2) //--MEASUREMENT INFO--
		{
			if (CheckMeasurementFolder(site_folder, asset_folder, null) == true) // measurement folder
			{
				String info_string_current = null;
				String info_string_new = null;
				String info_string_info = null;
				
				if (is_private_database == false) //public database
				{
					info_string_current = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + asset_folder + File.separator + "measurement" + File.separator + "temp" + index;
					System.out.println("IPEC_Mob_Prog: GetInfo -> CURRENT folder " + info_string_current);
					info_string_new = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + asset_folder + File.separator + "measurement" + File.separator + info_string;
					System.out.println("IPEC_Mob_Prog: GetInfo -> NEW folder " + info_string_new);
					info_string_info = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + asset_folder + File.separator + "measurement" + File.separator + "temp" + index + File.separator + "tev.txt";
					System.out.println("IPEC_Mob_Prog: GetInfo -> TEV info_string " + info_string_info);
				}
				else{ //private database
					info_string_current = "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + asset_folder + File.separator + "measurement" + File.separator + "temp" + index;
					System.out.println("IPEC_Mob_Prog: GetInfo -> CURRENT folder " + info_string_current);
					info_string_new = "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + asset_folder + File.separator + "measurement" + File.separator + info_string;
					System.out.println("IPEC_Mob_Prog: GetInfo -> NEW folder " + info_string_new);
					info_string_info = "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + asset_folder + File.separator + "measurement" + File.separator + "temp" + index + File.separator + "tev.txt";
					System.out.println("IPEC_Mob_Prog: GetInfo -> TEV info_string " + info_string_info);
				}
				
				//the measurement type is found by its info file, checked in this order: TEV, AE, UHF, HFCT --
				boolean info_found = new File(info_string_info).exists();
				//AE
				if (info_found == false)
				{
					System.out.println("IPEC_Mob_Prog: GetInfo -> IT'S NOT TEV!");
					if (is_private_database == false) //public database
					{
						info_string_info = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + asset_folder + File.separator + "measurement" + File.separator + "temp" + index + File.separator + "ae.txt";
					}
					else{ //private database
						info_string_info = "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + asset_folder + File.separator + "measurement" + File.separator + "temp" + index + File.separator + "ae.txt";
					}
					System.out.println("IPEC_Mob_Prog: GetInfo -> AE info_string " + info_string_info);
					info_found = new File(info_string_info).exists();
				}
				//UHF
				if (info_found == false)
				{
					System.out.println("IPEC_Mob_Prog: GetInfo -> IT'S NOT AE!");
					if (is_private_database == false) //public database
					{
						info_string_info = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + asset_folder + File.separator + "measurement" + File.separator + "temp" + index + File.separator + "uhf.txt";
					}
					else{ //private database
						info_string_info = "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + asset_folder + File.separator + "measurement" + File.separator + "temp" + index + File.separator + "uhf.txt";
					}
					System.out.println("IPEC_Mob_Prog: GetInfo -> UHF info_string " + info_string_info);
					info_found = new File(info_string_info).exists();
				}
				//HFCT
				if (info_found == false)
				{
					System.out.println("IPEC_Mob_Prog: GetInfo -> IT'S NOT UHF!");
					if (is_private_database == false) //public database
					{
						info_string_info = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + asset_folder + File.separator + "measurement" + File.separator + "temp" + index + File.separator + "hfct.txt";
					}
					else{ //private database
						info_string_info = "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + asset_folder + File.separator + "measurement" + File.separator + "temp" + index + File.separator + "hfct.txt";
					}
					System.out.println("IPEC_Mob_Prog: GetInfo -> HFCT info_string " + info_string_info);
					info_found = new File(info_string_info).exists();
				}
				
				// Only the first file found in the order TEV, AE, UHF, HFCT is rewritten. When
				// none of the four exists, nothing is written or renamed and the method returns
				// false.
				if (info_found == true)
				{
					String content = Storage.readStringFromAPublicFile(info_string_info);
					if (content != null) //VALID FILE
					{
						String[] separated = content.split("@");
						System.out.println("IPEC_Mob_Prog: GetInfo -> separated.length " + separated.length);
						// A measurement needs at least three parts, so "a@b" is rejected here,
						// although a site or asset file with the same content would be renamed.
						if (separated.length > 2) //There should be more than 2 parts
						{
							// separated[0] is never read here; the old name is replaced by
							// info_string outright.
							String updated_info = info_string + "@"; //the first entry is the name
							for (int i = 1; i < separated.length; i++)
							{
								if (separated[i] != null)
								{
									if (i < separated.length-1)
									{
										//this is not the last one
										updated_info = updated_info + separated[i] + "@";
									}
									else{ //last one, no separator
										updated_info = updated_info + separated[i];
									}
								}
							}
							Storage.writeStringToAPublicFile(info_string_info, updated_info); //Attention: It writes on that file and no adding anything to the file, so the previous data are going to be removed.
							//now rename the folder --
							File file_old = new File(info_string_current);
							File file_new = new File(info_string_new);
							if (file_old.renameTo(file_new))
							{
								successful = true;
							}
						}
					}
				}
			}
		}
		
		if (successful == true)
		{
			System.out.println("IPEC_Mob_Prog: RenameResource OK!");
		}
		else{
			System.out.println("IPEC_Mob_Prog: RenameResource FAILED!");
		}
		
		return successful;
	}
	
	//SaveTempMapImage --//returns the address of the map image file, null if there is no such file
	//An existing map image file is kept as it is.
	public String SaveTempMapImage(String image_string)
	{
		// map.png sits directly in the storage folder, not under any site, so there is one map per
		// storage folder.
		String STORAGE = "live";
		String info_string = null;
		String filename = null;
		
		if (enabled == false) //we do not need to take care about the IPEC Database
		{
			//here nothing to do at all, method will finish now
		}
		else{
			if (this.type == 3)
			{
				STORAGE = "temp";
			}
			if (is_private_database == false) //public database
			{
				info_string = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + STORAGE + File.separator + "map.png";
			}
			else{ //private database
				info_string = "Ipec" + File.separator + STORAGE + File.separator + "map.png";
			}
			File file = new File(info_string);
			boolean file_created = false;
			// An existing map.png is returned as it is and image_string is ignored, so a new image
			// never replaces an old one here.
			if (file.exists()) //FILE ALREADY EXISTS
			{
				file_created = true;
				filename = info_string;
			}
			else
			{
				try
				{
					// createNewFile throws IOException when the parent "Ipec" storage folder is
					// missing, and nothing here creates it. The exception is dropped, so the
					// method then returns null. It also returns false if the file appears in
					// between, with the same null result.
					file_created = file.createNewFile();
				}
				catch(IOException e)
				{
					
				}
				if (file_created == true)
				{
					System.out.println("IPEC_Mob_Prog: SaveTempMapImage -> " + info_string);
					Storage.writeStringToAPublicFile(info_string, image_string); //Attention: It writes on that file and no adding anything to the file, so the previous data are going to be removed.
					filename = info_string;
				}
			}
		}
		// null when the database is disabled or the file could not be created.
		return filename;
	}
		
	//HandleGeneralSyncFile --//used to read/write/remove the sync file in the live storage folder that is used for checking that a sync with server is already done successfully before!
	//type: 1 read, 2 write, 3 remove. Only reading returns the file's content.
	public String HandleGeneralSyncFile(int type, String excel_string)
	{
		String info_string = null;
		String output_string = null;
		
		if (enabled == false) //we do not need to take care about the IPEC Database
		{
			//here nothing to do at all, method will finish now
		}
		else{
			// The sync file is always in the live folder. The field type is not consulted here,
			// and the parameter type shadows it.
			if (is_private_database == false) //public database
			{
				info_string = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + "live" + File.separator + "sync.txt";
			}
			else{ //private database
				info_string = "Ipec" + File.separator + "live" + File.separator + "sync.txt";
			}
			// open sync.txt file
			File file = new File(info_string);
			boolean file_created = false;
			// The file is created even for a remove request, so a remove (3) on a missing file
			// creates an empty one and deletes it right after.
			if (file.exists() == false) //CREATE FILE --regardless if it is read, write or delete
			{
				try
				{
					file_created = file.createNewFile();
				}
				catch(IOException e)
				{
					
				}
			}
			else{ //JUST FILE EXISTS
				file_created = true;
			}
			//what to do?
			if (file_created == true)
			{
				// Any type other than 1, 2 or 3 still creates the file and returns null.
				if (type == 1) //READ FILE
				{
					String content = Storage.readStringFromAPublicFile(info_string); //Attention: The file must exist already, there's no checking for validation here!
					output_string = content; //the caller checks the content
					System.out.println("IPEC_Mob_Prog: HandleGeneralSyncFile -> content " + content);
				}
				else if (type == 2) //WRITE FILE
				{
					String content = Storage.readStringFromAPublicFile(info_string); //Attention: The file must exist already, there's no checking for validation here!
					System.out.println("IPEC_Mob_Prog: HandleGeneralSyncFile -> content " + content);
					// The file is rewritten only when the stored text differs from excel_string,
					// so unchanged content causes no write.
					if (content.equals(excel_string)) //no need to overwrite
					{
						System.out.println("IPEC_Mob_Prog: HandleGeneralSyncFile -> Updated!");
					}
					else{ //Overwriting!
						System.out.println("IPEC_Mob_Prog: HandleGeneralSyncFile -> Overwriting!");
						Storage.writeStringToAPublicFile(info_string, excel_string); //Attention: It writes on that file and no adding anything to the file, so the previous data are going to be removed.
					}
				}
				else if (type == 3) //DELETE FILE
				{
					if (file.exists() == true)
					{
						file.delete();
					}
				}
			}
		}
		// Non-null only for a read, and only when Storage returns content.
		return output_string;
	}
	
	//RemoveInfoFile --//removes info.txt of the item-th site (type 0) or the item-th asset of the site (type 2)
	public boolean RemoveInfoFile(int type, int item, String site_folder, String asset_folder)
	{
		String STORAGE = "live";
		String info_string = null;
		
		// Type 1 is not handled here; anything other than 0 or 2 returns false.
		boolean successful = false;
		
		if (enabled == false) //we do not need to take care about the IPEC Database
		{
			//here nothing to do at all, method will finish now
		}
		else{
			if (this.type == 3)
			{
				STORAGE = "temp";
			}
	
			if (type == 0) //SITE
			{
				// For a site, the site_folder parameter is ignored and replaced by the name of the
				// item-th entry.
				if (CheckSiteFolder(null) == true) // site folder
				{
					if (is_private_database == false) //public database
					{
						info_string = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + STORAGE + File.separator + "site"; //this is sites folder
					}
					else{ //private database
						info_string = "Ipec" + File.separator + STORAGE + File.separator + "site"; //this is sites folder
					}
					
					//get all the sub folders --
					File[] sub_folders = new File(info_string).listFiles();
					
					//get particular one --
					if (sub_folders != null && item >= 0 && item < sub_folders.length)
					{
						// item indexes the listFiles result, whose order java.io.File does not
						// define. The listing also counts plain files in the folder, not only sub
						// folders, so the caller's item must come from the same kind of listing.
						site_folder = sub_folders[item].getName(); //site folder
					}
					else{
						// A failed listing (null) or an out-of-range item, negative included, ends
						// with false.
						site_folder = null;
					}
					if (site_folder == null)
					{
						//means unsuccessful --> problem in reading sites' contents
					}
					else{ //proceed
						if (is_private_database == false) //public database
						{
							info_string = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "info.txt";
						}
						else{ //private database
							info_string = "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "info.txt";
						}
						System.out.println("IPEC_Mob_Prog: GetInfo -> RemoveInfoFile IPEC_DATABASE_DELETE_INFO_FILE_SITE " + info_string);
						// remove info.txt file
						File file = new File(info_string);
						if (file.exists() == true)
						{
							successful = file.delete();
						}
						else{ //FILE NOT EXISTS --> means successful
							// A missing info file counts as removed.
							successful = true;
						}
					}
				}
			}
			else if (type == 2) //ASSET
			{
				// For an asset, site_folder must name the site. asset_folder is ignored and
				// replaced by the item-th entry of that site's asset folder.
				if (CheckAssetFolder(site_folder, null) == true) // asset folder
				{
					if (is_private_database == false) //public database
					{
						info_string = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset"; //this is asset folder
					}
					else{ //private database
						info_string = "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset"; //this is asset folder
					}
					
					//get all the sub folders --
					File[] sub_folders = new File(info_string).listFiles();
					
					//get particular one --
					if (sub_folders != null && item >= 0 && item < sub_folders.length)
					{
						asset_folder = sub_folders[item].getName(); //asset folder
					}
					else{
						asset_folder = null;
					}
					if (asset_folder == null)
					{
						//means unsuccessful --> problem in reading assets' contents
					}
					else{ //proceed
						if (is_private_database == false) //public database
						{
							info_string = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + asset_folder + File.separator + "info.txt";
						}
						else{ //private database
							info_string = "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + asset_folder + File.separator + "info.txt";
						}
						System.out.println("IPEC_Mob_Prog: GetInfo -> RemoveInfoFile IPEC_DATABASE_DELETE_INFO_FILE_ASSET " + info_string);
						// remove info.txt file
						File file = new File(info_string);
						if (file.exists() == true)
						{
							successful = file.delete();
						}
						else{ //FILE NOT EXISTS --> means successful
							successful = true;
						}
					}
				}
			}
		}
		
		return successful;
	}
}
//======================================================================================
