package com.commonsware.android.IPEC_Database;

import android.content.Context;

import com.commonsware.android.IPEC_Storage.IPEC_Storage;

import java.io.File;
import java.io.IOException;

/**
 * Stores site, asset and measurement records as one-line text files under
 * Ipec/<live|temp>/site/<site_id>/..., with fields joined by '@'. Every path is rebuilt on each
 * call from type, is_private_database and the ids given.
 */
public class IPEC_Database {

    private Context ctx;

    /**
     * Selects the top folder. 3 means "temp" and any other value, including the default 0, means
     * "live".
     */
    int type=0;
    /**
     * When false, Create, Update and Get return false or null without touching the disk. The Check
     * methods ignore this flag.
     */
    boolean enabled=false;
    /**
     * These counters grow by one only when a file is actually written: on a new file, or on an
     * update whose content differs. They are never reset here.
     */
    public int number_of_sites_updated_in=0;
    public int number_of_assets_updated_in=0;
    public int number_of_measurements_updated_in=0;

    /**
     * When true, paths are relative, so java.io.File resolves them against the process working
     * directory rather than an app folder.
     */
    public boolean is_private_database=false;

    IPEC_Storage Storage=null;

    /**
     * Reports only whether the site info file exists. It does not check enabled and does not read
     * the file.
     */
    public boolean CheckSiteInfoFile(String site_id){
        boolean a=false;
        String o="live";
        // The type==2 branch gives the same "live" value as the default. Only 3 changes it.
        if(this.type==2)o="live";
        else if(this.type==3) o="temp";
        String usepath="";
        if(!this.is_private_database) {
            // Absolute path under the app's external files directory, e.g.
            // <ext>/Ipec/live/site/S1/info.txt for site_id "S1".
            usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator + "site" + File.separator + site_id + File.separator + "info.txt";
        }else{
            usepath = "Ipec" + File.separator + o + File.separator + "site" + File.separator + site_id + File.separator + "info.txt";
        }
        File tf = new File(usepath);
        if(tf.exists()) {
            a = true;
        }
        return a;
    }
    /**
     * Creates the site file only if it is missing, then writes the joined fields. Returns true if
     * the file already existed or was created. Returns false if the database is disabled or
     * creation fails.
     */
    public boolean CreateSiteInfoFile(String site_id,String toWrite0,String toWrite1,String toWrite2,String toWrite3,String toWrite4,String toWrite5,String toWrite6,String toWrite7,String toWrite8){
        if(!this.enabled)return false;
        boolean a=false;
        // Starts true so that an existing file counts as success. Nothing is written then and the
        // counter does not change.
        boolean b=true;
        String o="live";
        if(this.type==2)o="live";
        else if(this.type==3) o="temp";
        String usepath="";
        if(!this.is_private_database) {
            usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator + "site" + File.separator + site_id + File.separator + "info.txt";
        }else{
            usepath = "Ipec" + File.separator + o + File.separator + "site" + File.separator + site_id + File.separator + "info.txt";
        }
        File tf = new File(usepath);
        if(!tf.exists()) {
            try {
                // createNewFile does not create missing parent folders. A missing site directory
                // makes it throw, the exception is dropped, and the method returns false.
                a = tf.createNewFile();
            } catch (IOException e) {
            }
            // If writeStringToAPublicFile fails after the empty file was created, the counter
            // still goes up and the method still returns true.
            if(a){
                System.out.println("IPEC_Mob_Prog: CreateSiteInfoFile -> "+usepath);
                // Nine fields joined by '@'. A value that itself contains '@' cannot be told apart
                // from a separator in the stored line.
                String wuse=toWrite0+"@"+toWrite1+"@"+toWrite2+"@"+toWrite3+"@"+toWrite4+"@"+toWrite5+"@"+toWrite6+"@"+toWrite7+"@"+toWrite8;
                Storage.writeStringToAPublicFile(usepath,wuse);
                this.number_of_sites_updated_in=this.number_of_sites_updated_in+1;
            }

            b=a;
        }
        return b;
    }
    /**
     * Overwrites the site file only when its exact text differs from the new joined line. Returns
     * true whenever the file exists, whether or not it was rewritten. Returns false if it is
     * missing or the database is disabled.
     */
    public boolean UpdateSiteInfoFile(String site_id,String toWrite0,String toWrite1,String toWrite2,String toWrite3,String toWrite4,String toWrite5,String toWrite6,String toWrite7,String toWrite8){
        if(!this.enabled)return false;
        boolean b=false;
        String o="live";
        if(this.type==2)o="live";
        else if(this.type==3) o="temp";
        String usepath="";
        if(!this.is_private_database) {
            usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator + "site" + File.separator + site_id + File.separator + "info.txt";
        }else{
            usepath = "Ipec" + File.separator + o + File.separator + "site" + File.separator + site_id + File.separator + "info.txt";
        }
        File tf = new File(usepath);
        if(tf.exists()) {
            String wuse=toWrite0+"@"+toWrite1+"@"+toWrite2+"@"+toWrite3+"@"+toWrite4+"@"+toWrite5+"@"+toWrite6+"@"+toWrite7+"@"+toWrite8;
            String existingcontent=Storage.readStringFromAPublicFile(usepath);
            // The comparison is exact and case-sensitive, so a trailing newline in the stored text
            // counts as a change.
            if(!existingcontent.equals(wuse)){
                System.out.println("IPEC_Mob_Prog: UpdateSiteInfoFile -> Updating file: old content "+existingcontent+", new content "+wuse);
                Storage.writeStringToAPublicFile(usepath,wuse);
                this.number_of_sites_updated_in=this.number_of_sites_updated_in+1;
            }else{
                System.out.println("IPEC_Mob_Prog: UpdateSiteInfoFile -> Updated!");
            }
            // Reached whether the content was rewritten or already matched.
            b=true;

        }else {
            System.out.println("IPEC_Mob_Prog: UpdateSiteInfoFile -> File " + usepath + " doesn't exist!");
        }

        return b;
    }
    /**
     * Returns the raw '@'-joined line. Returns null if the database is disabled or the file does
     * not exist.
     */
    public String GetContentSiteInfoFile(String site_id){
        if(!this.enabled)return null;
        String o="live";
        if(this.type==2)o="live";
        else if(this.type==3) o="temp";
        String usepath="";
        if(!this.is_private_database) {
            usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator + "site" + File.separator + site_id + File.separator + "info.txt";
        }else{
            usepath = "Ipec" + File.separator + o + File.separator + "site" + File.separator + site_id + File.separator + "info.txt";
        }
        File tf = new File(usepath);
        String ctor=null;
        if(tf.exists()) {
            ctor=Storage.readStringFromAPublicFile(usepath);
        }
        return ctor;
    }
    /**
     * Same as CheckSiteInfoFile one level deeper, under site/<site_id>/asset/<asset_id>/.
     */
    public boolean CheckAssetInfoFile(String site_id,String asset_id){
        boolean a=false;
        String o="live";
        if(this.type==2)o="live";
        else if(this.type==3) o="temp";
        String usepath="";
        if(!this.is_private_database) {
            usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "info.txt";
        }else{
            usepath = "Ipec" + File.separator + o + File.separator + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "info.txt";
        }
        File tf = new File(usepath);
        if(tf.exists()) {
            a = true;
        }
        return a;
    }
    /**
     * Eight fields instead of the site's nine. The return and counter rules are the same as in
     * CreateSiteInfoFile.
     */
    public boolean CreateAssetInfoFile(String site_id,String asset_id,String toWrite0,String toWrite1,String toWrite2,String toWrite3,String toWrite4,String toWrite5,String toWrite6,String toWrite7){
        if(!this.enabled)return false;
        boolean a=false;
        boolean b=true;
        String o="live";
        if(this.type==2)o="live";
        else if(this.type==3) o="temp";
        String usepath="";
        if(!this.is_private_database) {
            usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "info.txt";
        }else{
            usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "info.txt";
        }
        File tf = new File(usepath);
        if(!tf.exists()) {
            try {
                a = tf.createNewFile();
            } catch (IOException e) {
            }
            if(a) {
                System.out.println("IPEC_Mob_Prog: CreateAssetInfoFile -> "+usepath);
                String wuse=toWrite0+"@"+toWrite1+"@"+toWrite2+"@"+toWrite3+"@"+toWrite4+"@"+toWrite5+"@"+toWrite6+"@"+toWrite7;
                Storage.writeStringToAPublicFile(usepath,wuse);
                this.number_of_assets_updated_in=this.number_of_assets_updated_in+1;
            }
            b=a;
        }
        return b;
    }
    /**
     * Rewrites only when the stored text differs, as in UpdateSiteInfoFile, but uses the asset
     * counter.
     */
    public boolean UpdateAssetInfoFile(String site_id,String asset_id,String toWrite0,String toWrite1,String toWrite2,String toWrite3,String toWrite4,String toWrite5,String toWrite6,String toWrite7){
        if(!this.enabled)return false;
        String o="live";
        if(this.type==2)o="live";
        else if(this.type==3) o="temp";
        String usepath="";
        if(!this.is_private_database) {
            usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "info.txt";
        }else{
            usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "info.txt";
        }
        File tf = new File(usepath);
        if(tf.exists()) {
            String wuse=toWrite0+"@"+toWrite1+"@"+toWrite2+"@"+toWrite3+"@"+toWrite4+"@"+toWrite5+"@"+toWrite6+"@"+toWrite7;
            String existingcontent=Storage.readStringFromAPublicFile(usepath);
            if(!existingcontent.equals(wuse)){
                System.out.println("IPEC_Mob_Prog: UpdateAssetInfoFile -> Updating file: old content "+existingcontent+", new content "+wuse);
                Storage.writeStringToAPublicFile(usepath,wuse);
                this.number_of_assets_updated_in=this.number_of_assets_updated_in+1;
            }else{
                System.out.println("IPEC_Mob_Prog: UpdateAssetInfoFile -> Updated!");
            }
        }else {
            System.out.println("IPEC_Mob_Prog: UpdateAssetInfoFile -> File " + usepath + " doesn't exist!");
        }
        // Returns false on every path. Only number_of_assets_updated_in shows whether a write
        // happened.
        return false;
    }
    /**
     * Returns null if the database is disabled or the asset file is missing.
     */
    public String GetContentAssetInfoFile(String site_id,String asset_id){
        if(!this.enabled)return null;
        String o="live";
        if(this.type==2)o="live";
        else if(this.type==3) o="temp";
        String usepath="";
        if(!this.is_private_database) {
            usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "info.txt";
        }else{
            usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "info.txt";
        }
        File tf = new File(usepath);
        String ctor=null;
        if(tf.exists()) {
            ctor=Storage.readStringFromAPublicFile(usepath);
        }
        return ctor;
    }
    /**
     * The file name depends on measurement_t: TEV, AE, UHF and HFCT map to their own .txt file.
     * Matching is case-sensitive, and a null measurement_t throws NullPointerException.
     */
    public boolean CheckMeasurementInfoFile(String site_id,String asset_id,String measurement_t,String meas_id){
        boolean a=false;
        String o="live";
        if(this.type==2)o="live";
        else if(this.type==3) o="temp";
        String usepath="";
        if(!this.is_private_database) {
            if(measurement_t.equals("TEV")) {
                usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "tev.txt";
            }else if(measurement_t.equals("AE")) {
                usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "ae.txt";
            }else if(measurement_t.equals("UHF")) {
                usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "uhf.txt";
            }else if(measurement_t.equals("HFCT")) {
                usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "hfct.txt";
            }else{
                usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "tev.txt";
            }
        }else{
            if(measurement_t.equals("TEV")) {
                usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "tev.txt";
            }else if(measurement_t.equals("AE")) {
                usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "ae.txt";
            }else if(measurement_t.equals("UHF")) {
                usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "uhf.txt";
            }else if(measurement_t.equals("HFCT")) {
                usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "hfct.txt";
            }else{
                usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "tev.txt";
            }
        }
        System.out.println("IPEC_Mob_Prog: CheckMeasurementInfoFile -> File "+usepath);
        File tf = new File(usepath);
        if(tf.exists()) {
            a = true;
        }
        return a;
    }
    /**
     * Ten fields, or nine when toWrite9 is null. The return and counter rules are the same as in
     * CreateSiteInfoFile.
     */
    public boolean CreateMeasurementInfoFile(String site_id,String asset_id,String measurement_t,String meas_id,String toWrite0,String toWrite1,String toWrite2,String toWrite3,String toWrite4,String toWrite5,String toWrite6,String toWrite7,String toWrite8,String toWrite9){
        if(!this.enabled)return false;
        boolean a=false;
        boolean b=true;
        String o="live";
        if(this.type==2)o="live";
        else if(this.type==3) o="temp";
        String usepath="";
        if(!this.is_private_database) {
            if(measurement_t.equals("TEV")) {
                usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "tev.txt";
            }else if(measurement_t.equals("AE")) {
                usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "ae.txt";
            }else if(measurement_t.equals("UHF")) {
                usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "uhf.txt";
            }else if(measurement_t.equals("HFCT")) {
                usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "hfct.txt";
            }else{
                usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "tev.txt";
            }
        }else{
            if(measurement_t.equals("TEV")) {
                usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "tev.txt";
            }else if(measurement_t.equals("AE")) {
                usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "ae.txt";
            }else if(measurement_t.equals("UHF")) {
                usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "uhf.txt";
            }else if(measurement_t.equals("HFCT")) {
                usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "hfct.txt";
            }else{
                usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "tev.txt";
            }
        }
        System.out.println("IPEC_Mob_Prog: CreateMeasurementInfoFile -> File "+usepath);
        File tf = new File(usepath);
        if(!tf.exists()) {
            try {
                a = tf.createNewFile();
            } catch (IOException e) {
            }
            if(a) {
                System.out.println("IPEC_Mob_Prog: CreateMeasurementInfoFile -> "+usepath);
                String wuse="";
                // A null toWrite9 gives nine fields instead of ten, so one file set can hold lines
                // of both lengths. Any other null argument is written as the text "null".
                if(toWrite9!=null) {
                    wuse = toWrite0 + "@" + toWrite1 + "@" + toWrite2 + "@" + toWrite3 + "@" + toWrite4 + "@" + toWrite5 + "@" + toWrite6 + "@" + toWrite7+ "@" + toWrite8+ "@" + toWrite9;
                }else{
                    wuse = toWrite0 + "@" + toWrite1 + "@" + toWrite2 + "@" + toWrite3 + "@" + toWrite4 + "@" + toWrite5 + "@" + toWrite6 + "@" + toWrite7+ "@" + toWrite8;
                }
                Storage.writeStringToAPublicFile(usepath,wuse);
                this.number_of_measurements_updated_in=this.number_of_measurements_updated_in+1;
            }
            b=a;
        }
        return b;
    }
    /**
     * Unlike the site and asset updates, a differing line is not always written. See the length
     * guard below.
     */
    public boolean UpdateMeasurementInfoFile(String site_id,String asset_id,String measurement_t,String meas_id,String toWrite0,String toWrite1,String toWrite2,String toWrite3,String toWrite4,String toWrite5,String toWrite6,String toWrite7,String toWrite8,String toWrite9){
        if(!this.enabled)return false;
        String o="live";
        if(this.type==2)o="live";
        else if(this.type==3) o="temp";
        String usepath="";
        if(!this.is_private_database) {
            if(measurement_t.equals("TEV")) {
                usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "tev.txt";
            }else if(measurement_t.equals("AE")) {
                usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "ae.txt";
            }else if(measurement_t.equals("UHF")) {
                usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "uhf.txt";
            }else if(measurement_t.equals("HFCT")) {
                usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "hfct.txt";
            }else{
                usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "tev.txt";
            }
        }else{
            if(measurement_t.equals("TEV")) {
                usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "tev.txt";
            }else if(measurement_t.equals("AE")) {
                usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "ae.txt";
            }else if(measurement_t.equals("UHF")) {
                usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "uhf.txt";
            }else if(measurement_t.equals("HFCT")) {
                usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "hfct.txt";
            }else{
                usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "tev.txt";
            }
        }
        System.out.println("IPEC_Mob_Prog: UpdateMeasurementInfoFile -> File "+usepath);
        File tf = new File(usepath);
        if(tf.exists()) {
            String wuse="";
            if(toWrite9!=null) {
                wuse = toWrite0 + "@" + toWrite1 + "@" + toWrite2 + "@" + toWrite3 + "@" + toWrite4 + "@" + toWrite5 + "@" + toWrite6 + "@" + toWrite7+ "@" + toWrite8+ "@" + toWrite9;
            }else{
                wuse = toWrite0 + "@" + toWrite1 + "@" + toWrite2 + "@" + toWrite3 + "@" + toWrite4 + "@" + toWrite5 + "@" + toWrite6 + "@" + toWrite7+ "@" + toWrite8;
            }
            String existingcontent=Storage.readStringFromAPublicFile(usepath);
            if(!existingcontent.equals(wuse)){
                // Keeps the old line when it is at least five times the length of the new one. For
                // a 20-character new line, a 99-character old line is overwritten (99 < 100) and a
                // 100-character one is kept.
                if(existingcontent.length()<wuse.length()*5)
                {
                    System.out.println("IPEC_Mob_Prog: UpdateMeasurementInfoFile -> Updating file: old content "+existingcontent);
                    System.out.println("IPEC_Mob_Prog: UpdateMeasurementInfoFile -> Updating file: new content "+wuse);
                    Storage.writeStringToAPublicFile(usepath,wuse);
                    // Counted only when the new line actually replaces the old one.
                    this.number_of_measurements_updated_in++;
                }else{
                    //existing content is far bigger than the new one: keep it
                    System.out.println("IPEC_Mob_Prog: UpdateMeasurementInfoFile -> Maintaining preexisting content!");
                }

            }else{
                System.out.println("IPEC_Mob_Prog: UpdateMeasurementInfoFile -> Updated!");
            }
        }else {
            System.out.println("IPEC_Mob_Prog: UpdateMeasurementInfoFile -> File " + usepath + " doesn't exist!");
        }
        // Returns false on every path. The outcome shows only in number_of_measurements_updated_in
        // and the console output.
        return false;
    }

}
