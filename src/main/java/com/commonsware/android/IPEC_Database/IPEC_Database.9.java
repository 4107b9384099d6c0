package com.commonsware.android.IPEC_Database;

import com.commonsware.android.IPEC_Storage.IPEC_Storage;

/**
 * Keeps two values, environment humidity and the mV/pC conversion factor, each as a whole string
 * in its own private file.
 */
public class IPEC_Database {

	/**
	 * While false, every method only logs: getters return "" and no file is read or written.
	 */
	boolean enabled = false;
	
	/**
	 * Must be set before enabled becomes true, since every file call goes through it.
	 */
	IPEC_Storage Storage = null;

	/*
	 * Environment Humidity CallBacks
	 */

	public void ResetEnvironmentHumidityFile() {
		// Reset stored environment humidity
		System.out.println("IPEC_Mob_Prog: ResetEnvironmentHumidityFile!");
		if (enabled == true) {
			// Writes an empty string rather than removing the file, so a later get returns "", the
			// same as when disabled.
			Storage.writeStringToAPrivateFile("ipec_environment_humidity.txt", "");
		}
	}

	public String GetEnvironmentHumidityFromFile() {
		// Get stored environment humidity
		String string = "";
		if (enabled == true) {
			string = Storage.readStringFromAPrivateFile("ipec_environment_humidity.txt");
		}
		System.out.println("IPEC_Mob_Prog: GetEnvironmentHumidityFromFile: " + string);
		return string;
	}

	public void SetEnvironmentHumidityToFile(String string) {
		// Store environment humidity
		System.out.println("IPEC_Mob_Prog: SetEnvironmentHumidityToFile: " + string);
		if (enabled == true) {
			Storage.writeStringToAPrivateFile("ipec_environment_humidity.txt", string);
		}
	}

	/*
	 * mVpC Conversion Factor CallBacks
	 */
	
	public void ResetmVpCConvFactorFile() {
		// Reset stored mV/pC conversion factor
		System.out.println("IPEC_Mob_Prog: ResetmVpCConvFactorFile!");
		if (enabled == true) {
			Storage.writeStringToAPrivateFile("ipec_mv_pc_conv_factor.txt", "");
		}
	}

	public String GetmVpCConvFactorFromFile() {
		// Get stored mV/pC conversion factor
		String string = "";
		if (enabled == true) {
			string = Storage.readStringFromAPrivateFile("ipec_mv_pc_conv_factor.txt");
		}
		System.out.println("IPEC_Mob_Prog: GetmVpCConvFactorFromFile: " + string);
		return string;
	}

	public void SetmVpCConvFactorToFile(String string) {
		// Store mV/pC conversion factor
		System.out.println("IPEC_Mob_Prog: SetmVpCConvFactorToFile: " + string);
		if (enabled == true) {
			Storage.writeStringToAPrivateFile("ipec_mv_pc_conv_factor.txt", string);
		}
	}
}
