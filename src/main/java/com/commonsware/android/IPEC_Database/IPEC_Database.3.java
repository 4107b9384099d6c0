package com.commonsware.android.IPEC_Database;

import android.content.Context;

import java.io.File;

/**
 * Maps sites, assets and measurements onto nested folders:
 * <root>/Ipec/<live|temp>/site/<site>/asset/<asset>/measurement/<meas>. Site and asset folders may
 * also hold an info.txt. Every method rebuilds the path from type and is_private_database on each
 * call.
 */
public class IPEC_Database {
	/**
	 * Used only to find the external files directory when is_private_database is false.
	 */
	private Context ctx;
	// 2 = live database, 3 = temporary database
	int type = 0;
	//
	// "true" if we are running in a private database
	//
	public boolean is_private_database = false;

	
	
	
	
	
	

	
	/*************************************************************************************************************
	 * 
	 * 
	 * 
	 * 																				FOLDER GENERATION
	 * 
	 * 
	 * 
	 *************************************************************************************************************/
	
	
	
	
	
	
	
	/*************************************************************************************************************
	 * Check the Site folder that has been opened
	 *************************************************************************************************************/
	public boolean CheckSiteFolder(String site){	
		String path = "";
		String folder_spec = "live";
		
		boolean folder_access = false;
		
		// Any type other than 3, including the initial 0, resolves to the "live" tree.
		if (type == 2) folder_spec = "live";
		if (type == 3) folder_spec = "temp";
		
		// In private mode the path is relative, so java.io.File resolves it against the process
		// working directory, not app storage.
		if (is_private_database==false) path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + folder_spec + File.separator + "site" ;
		else{
			path = "Ipec" + File.separator + folder_spec + File.separator + "site"; 
		}
	
				
		// A null site yields the "site" root folder itself.
		if (site != null)
			path += File.separator + site;
		
		// exists() is also true for a plain file at this path, not only a folder.
		File site_folder = new File(path);
		folder_access = site_folder.exists();
		
		
		
		return folder_access;
	}
	/*************************************************************************************************************
	 * Create the Site folder that has been opened
	 *************************************************************************************************************/
	public boolean CreateSiteFolder(String site){
		String path = "";
		String folder_spec = "live";
		
		boolean folder_created = true;
		
		if (type == 2) folder_spec = "live";
		if (type == 3) folder_spec = "temp";
		
		if (is_private_database==false) path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + folder_spec + File.separator + "site" ;
		else{
			path = "Ipec" + File.separator + folder_spec + File.separator + "site"; 
		}
		
				
		if (site != null)
			path += File.separator + site;
		
		File site_folder = new File(path);
		if (! site_folder.exists()){
			// mkdir() creates only the last path element, so the "Ipec/<spec>" folders must
			// already exist or this returns false. A folder that already exists counts as success.
			folder_created = site_folder.mkdir();
		}
		
		return folder_created;
	}
	
	
	

	/*************************************************************************************************************
	 * Check if an Asset folder exists
	 *************************************************************************************************************/
	public boolean CheckAssetFolder(String site, String asset){
		String path = "";
		String folder_spec = "live";
		
		boolean folder_access = false;
		
		if (type == 2) folder_spec = "live";
		if (type == 3) folder_spec = "temp";
		
		// site is concatenated as is, so a null site becomes the literal path segment "null".
		if (is_private_database==false) path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + folder_spec + File.separator + "site" + File.separator + site + File.separator + "asset" ;
		else{
			path = "Ipec" + File.separator + folder_spec + File.separator + "site" + File.separator + site + File.separator + "asset";
		}
		
				
		if (asset != null)
			path += File.separator + asset;
		
		File asset_folder = new File(path);
		folder_access = asset_folder.exists();
		
		
		return folder_access;	
	}
	/*************************************************************************************************************
	 * Create an Asset folder
	 *************************************************************************************************************/
	public boolean CreateAssetFolder(String site, String asset){
		String path = "";
		String folder_spec = "live";
		
		boolean folder_created = true;
		
		if (type == 2) folder_spec = "live";
		if (type == 3) folder_spec = "temp";
		
		if (is_private_database==false) path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + folder_spec + File.separator + "site" + File.separator + site + File.separator + "asset" ;
		else{
			path = "Ipec" + File.separator + folder_spec + File.separator + "site" + File.separator + site + File.separator + "asset";
		}
		
		
		if (asset != null)
			path += File.separator + asset;
		
		System.out.println("IPEC_Mob_Prog: CreateAssetFolder -> " + path);
		
		File asset_folder = new File(path);
		if (! asset_folder.exists())
			folder_created = asset_folder.mkdir();
		return folder_created;
	}
	
	
	/*************************************************************************************************************
	 * Check that a measurement folder exists
	 *************************************************************************************************************/
	public boolean CheckMeasurementFolder(String site, String asset, String meas){
		String path = "";
		String folder_spec = "live";
		
		boolean folder_access = false;
		
		if (type == 2) folder_spec = "live";
		if (type == 3) folder_spec = "temp";
		
		if (is_private_database==false) path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + folder_spec + File.separator + "site" + File.separator + site + File.separator + "asset"+ File.separator + asset + File.separator + "measurement" ;
		else{
			path = "Ipec" + File.separator + folder_spec + File.separator + "site" + File.separator + site + File.separator + "asset" + File.separator + asset+ File.separator + "measurement";
		}
		
				
		if (meas != null)
			path += File.separator + meas;
		
		File meas_folder = new File(path);
		folder_access = meas_folder.exists();
		
		
		return folder_access;	
	}
	/*************************************************************************************************************
	 * Create a measurement folder
	 *************************************************************************************************************/
	public boolean CreateMeasurementFolder(String site, String asset, String meas){
		String path = "";
		String folder_spec = "live";
		
		boolean folder_created = true;
		
		if (type == 2) folder_spec = "live";
		if (type == 3) folder_spec = "temp";
		
		if (is_private_database==false) path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + folder_spec + File.separator + "site" + File.separator + site + File.separator + "asset"+ File.separator + asset + File.separator + "measurement" ;
		else{
			path = "Ipec" +  File.separator + folder_spec + File.separator + "site" + File.separator + site + File.separator + "asset" + File.separator + asset+ File.separator + "measurement";
		}
		
		
		if (meas != null)
			path += File.separator + meas;
		
		
		File meas_folder = new File(path);
		if (! meas_folder.exists())
			folder_created = meas_folder.mkdir();
		return folder_created;
	}
	
	
	/*************************************************************************************************************
	* Delete a measurement folder
	*************************************************************************************************************/
	public boolean DeleteMeasurementFolder(String site, String asset, String meas){
		String path = "";
		String folder_spec = "live";
		
		boolean deleted = false;
		
		if (type == 2) folder_spec = "live";
		if (type == 3) folder_spec = "temp";
		
		if (is_private_database==false) path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + folder_spec + File.separator + "site" + File.separator + site + File.separator + "asset"+ File.separator + asset + File.separator + "measurement" ;
		else{
			path = "Ipec" + File.separator + folder_spec + File.separator + "site" + File.separator + site + File.separator + "asset" + File.separator + asset+ File.separator + "measurement";
		}	
		
		// With meas null, every file directly in the "measurement" folder is deleted, and then
		// that folder itself.
		if (meas != null)
			path += File.separator + meas;
		
	
		System.out.println("IPEC_Mob_Prog: DeleteMeasurementFolder deleting -> " + path);
		
		File meas_folder = new File(path);
		
		// File.delete() removes a directory only when it is empty, so the plain files inside go
		// first and the folder last. A subfolder inside a measurement folder is not descended
		// into, so its parent stays on disk.
		if (meas_folder.exists() == true && meas_folder.isDirectory()){
			// The exists and isDirectory checks keep list() from returning null for a missing
			// folder or a plain file.
			String [] meas_files = meas_folder.list();
			
			for (int pp = 0; pp < meas_files.length; pp++){
				// list() gives bare names, so each one is resolved against the measurement folder.
				File file = new File(meas_folder, meas_files[pp]);
				
				file.delete();
			}
			
			meas_folder.delete();
		}
		
		
		
			
		return deleted;
	}
	
	
	
	public boolean DeleteAssetFolder(String site, String asset){
		String path = "";
		String folder_spec = "live";
		
		// stays false unless measurement folders were found and deleted
		boolean deleted = false;
		
		if (type == 2) folder_spec = "live";
		if (type == 3) folder_spec = "temp";
		
		if (is_private_database==false) path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + folder_spec + File.separator + "site" + File.separator + site + File.separator + "asset";
		else{
			path = "Ipec" + File.separator + folder_spec + File.separator + "site" + File.separator + site + File.separator + "asset";
		}	
		
		if (asset != null)
			path += File.separator + asset;
		
		//
		//	Delete info file
		// 
		String file_path = path + File.separator + "info.txt";
		File data_file = new File(file_path);
		
		// Order matters here: info.txt and the measurement tree are removed before the asset
		// folder, because delete() leaves a non-empty directory in place. Any other file in the
		// asset folder keeps it on disk.
		if (data_file.exists()){
			System.out.println("IPEC_Mob_Prog: DeleteAssetFolder deleting -> " + file_path);
			data_file.delete();
		}
		else System.out.println("IPEC_Mob_Prog: DeleteAssetFolder INFO FILE " + file_path + " DOESN'T EXIST!! (but don't care)");
		
		
		//
		// Delete measurements
		//
		String meas_path = path + File.separator + "measurement";
		
		File meas_folder = null;
		String [] meas_files = null;
	
		System.out.println("IPEC_Mob_Prog: DeleteAssetFolder deleting -> " + meas_path);
		
		meas_folder = new File(meas_path);
		// Each entry name is handed to DeleteMeasurementFolder, which rebuilds the full path from
		// site and asset.
		if (meas_folder.isDirectory()){
			meas_files = meas_folder.list();
			
			System.out.println("IPEC_Mob_Prog: DeleteAssetFolder children.length -> " + meas_files.length);
			
			
			for (int qq = 0; qq < meas_files.length; qq++){
				if( meas_files[qq] != null){
					// deleted is overwritten on each pass, so it holds only the result for the
					// last measurement handled.
					deleted = DeleteMeasurementFolder(site,asset,meas_files[qq]);
				}
			}
			
			meas_folder.delete();
		}
		
		
		
		//
		// Delete asset folder
		//
		if (is_private_database==false) path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + folder_spec + File.separator + "site" + File.separator + site + File.separator + "asset";
		else{
			path = "Ipec" + File.separator + folder_spec + File.separator + "site" + File.separator + site + File.separator + "asset";
		}
		
		if (asset != null)
			path += File.separator + asset;
		
		File asset_folder = new File(path);
		if (asset_folder.isDirectory()){
			asset_folder.delete();
		}
		
		
		return deleted;	
		
	}
	
	public boolean DeleteSiteFolder(String site){
		String path = "";
		String folder_spec = "live";
		
		// stays false unless asset folders were found and deleted
		boolean deleted = false;
		
		if (type == 2) folder_spec = "live";
		if (type == 3) folder_spec = "temp";
		
		if (is_private_database==false) path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + folder_spec + File.separator + "site";
		else{
			path = "Ipec" + File.separator + folder_spec + File.separator + "site";
		}	
		
		if (site != null)
			path += File.separator + site;
		
		//
		//	Delete info file
		// 
		String file_path = path + File.separator + "info.txt";
		
		File data_file = new File(file_path);
		
		
		// Same order as for assets: info.txt and the asset tree first, then the now empty site
		// folder.
		if (data_file.exists()){
			System.out.println("IPEC_Mob_Prog: DeleteSiteFolder deleting -> " + file_path);
			data_file.delete();
		}
		else System.out.println("IPEC_Mob_Prog: DeleteSiteFolder INFO FILE " + file_path + " DOESN'T EXIST!! (but don't care)");
		
		
		//
		// Delete assets
		//
		String asset_path = path + File.separator + "asset";
		
		File asset_folder = null;
		String [] asset_files = null;
	
		System.out.println("IPEC_Mob_Prog: DeleteSiteFolder deleting -> " + asset_path);
		
		asset_folder = new File(asset_path);
		if (asset_folder.isDirectory()){
			asset_files = asset_folder.list();
			
			System.out.println("IPEC_Mob_Prog: DeleteSiteFolder children.length -> " + asset_files.length);
			
			
			for (int qq = 0; qq < asset_files.length; qq++){
				if( asset_files[qq] != null){
					// deleted is overwritten on each pass, so it holds only the result for the
					// last asset handled.
					deleted = DeleteAssetFolder(site, asset_files[qq]);
				}
			}
			
			asset_folder.delete();
		}
		
		
		
		//
		// Delete site folder
		//
		if (is_private_database==false) path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + folder_spec + File.separator + "site";
		else{
			path = "Ipec" + File.separator + folder_spec + File.separator + "site";
		}
		
		if (site != null)
			path += File.separator + site;
		
		File site_folder = new File(path);
		if (site_folder.isDirectory()){
			site_folder.delete();
		}
		
		
		return deleted;	
		
	}

	
	
	
	
	
	
	
	
	
	
}
