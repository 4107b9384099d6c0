package com.commonsware.android.IPEC_Database;

import android.content.Context;

import com.commonsware.android.IPEC_Storage.IPEC_Storage;

import java.io.File;

public class IPEC_Database {
	
	private Context ctx;
	
	int type=0;
    boolean enabled=false;
    public boolean is_private_database=false;

    // Private external storage.
    // That's the customized IPEC_Storage way to access files.
    IPEC_Storage Storage=null;


    //GETS INFORMATIONS!!!
    //Every info.txt holds its fields separated by "@"
    public String GetInfo(int requested_info,int folder_index,String site_string,String asset_string)
    {
        // Every request returns either a String or null, never an empty string (see the end of the
        // method). When enabled is false, every code returns null without touching the file
        // system.
        if(enabled==false){return null;}//IPEC_Database is not active

        // Holds the path being built, then the entry name, then the final answer, so each case
        // overwrites it several times.
        String folder_string=null;

        // Only type 3 selects the "temp" tree; every other value, including the default 0, reads
        // from "live".
        String folder="live";
        if(type==2){folder="live";}
        else if(type==3){folder="temp";}

        int counter=0;
        switch (requested_info) {
            // Codes 1-13 work on the entries of Ipec/<folder>/site. Code 1 is the entry count,
            // code 2 is the entry name, and codes 3-13 are fields of that entry's info.txt.
            case 1: case 2: case 3: case 4: case 5: case 6: case 7:
            case 8: case 9: case 10: case 11: case 12: case 13:
                //Ipec->folder->site
                if(CheckSiteFolder(null)==false){folder_string=null;break;}
                counter=0;
                // With is_private_database false the tree sits under the app's external files
                // directory. Otherwise the same layout is built as a relative path starting at
                // "Ipec", and ctx is not used.
                if(is_private_database==false)
                {folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site";}
                else{folder_string="Ipec"+File.separator+folder+File.separator+"site";}

                File temperature_folder = new File(folder_string);
                // listFiles() returns null when the path is not a readable directory, and an empty
                // array when the folder exists but is empty.
                File[] listFiles = temperature_folder.listFiles();
                if(listFiles!=null)
                {
                    // folder_index is a position in the array listFiles() returned, not a name. A
                    // negative or too large index leaves no entry name, so every code except 1
                    // ends as null.
                    if (folder_index >= 0 && folder_index < listFiles.length) {
                        counter = folder_index;
                        folder_string=listFiles[counter].getName();
                    }
                    else {folder_string=null;}}
                else
                {folder_string=null;System.out.println("IPEC_Mob_Prog: listFiles null!");}

                // Code 1 reports the entry count whatever folder_index is. For example, 3 entries
                // give "3" even with folder_index 7, and an empty folder gives "0", which is
                // returned because it is not empty.
                if(requested_info==1)
                {
                    if(listFiles!=null)
                    {folder_string=Integer.toString(listFiles.length);}
                    else{folder_string=null;}
                }
                else if(folder_string!=null)
                {
                    // Code 2 returns the entry name picked above, with no file read.
                    if(requested_info==2){}// the site folder name
                    else
                    {
                        if(is_private_database==false)
                        {folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+folder_string+File.separator+"info.txt";}
                        else{folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+folder_string+File.separator+"info.txt";}
                        //read data from file
                        String separated[] = null;

                        String info_string=Storage.readStringFromAPublicFile(folder_string);
                        if(info_string!=null)
                        {
                            // split("@") never yields null elements and drops trailing empty
                            // fields, so "a@b@" gives two fields. Asking for field 2 then hits the
                            // length check and returns null.
                            separated = info_string.split("@");
                            folder_string=null;
                            // Codes 3-11 return field 0-8. Code 12 rejoins fields 0 and 1, and
                            // code 13 rejoins fields 0,1,3-8, leaving out field 2. For
                            // "a@b@c@d@e@f@g@h@i", code 12 gives "a@b" and code 13 gives
                            // "a@b@d@e@f@g@h@i".
                            if((requested_info==3)&&(separated.length>=1)&&(separated[0]!=null))
                            {folder_string=separated[0];}
                            else if((requested_info==4)&&(separated.length>=2)&&(separated[1]!=null))
                            {folder_string=separated[1];}
                            else if((requested_info==5)&&(separated.length>=3)&&(separated[2]!=null))
                            {folder_string=separated[2];}
                            else if((requested_info==6)&&(separated.length>=4)&&(separated[3]!=null))
                            {folder_string=separated[3];}
                            else if((requested_info==7)&&(separated.length>=5)&&(separated[4]!=null))
                            {folder_string=separated[4];}
                            else if((requested_info==8)&&(separated.length>=6)&&(separated[5]!=null))
                            {folder_string=separated[5];}
                            else if((requested_info==9)&&(separated.length>=7)&&(separated[6]!=null))
                            {folder_string=separated[6];}
                            else if((requested_info==10)&&(separated.length>=8)&&(separated[7]!=null))
                            {folder_string=separated[7];}
                            else if((requested_info==11)&&(separated.length>=9)&&(separated[8]!=null))
                            {folder_string=separated[8];}
                            else if((requested_info==12)&&(separated.length>=2)&&(separated[0]!=null)&&(separated[1]!=null))
                            {folder_string=separated[0]+"@"+separated[1];}
                            else if((requested_info==13)&&(separated.length>=9)&&(separated[0]!=null)&&(separated[1]!=null)
                                    &&(separated[3]!=null)&&(separated[4]!=null)&&(separated[5]!=null)
                                    &&(separated[6]!=null)&&(separated[7]!=null)&&(separated[8]!=null))
                            {folder_string=separated[0]+"@"+separated[1]+"@"+separated[3]+"@"+separated[4]+"@"+separated[5]+"@"+separated[6]+"@"+separated[7]+"@"+separated[8];}
                        }
                        else{folder_string=null;}
                    }
                }
                break;

            // Codes 14-22 do not list the directory. folder_index becomes a numeric suffix, so
            // index 2 reads site/temp2/info.txt.
            case 14: case 15: case 16: case 17: case 18:
            case 19: case 20: case 21: case 22:
                //Ipec->folder->site->tempN
                if(CheckSiteFolder(null)==false){folder_string=null;break;}
                // This path is only logged; the full info.txt path replaces it below.
                if(is_private_database==false)
                {folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site";}
                else
                {folder_string="Ipec"+File.separator+folder+File.separator+"site";}

                System.out.println("IPEC_Mob_Prog: GetInfo -> folder_string "+folder_string);
                if(is_private_database==false)
                {folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+"temp"+folder_index+File.separator+"info.txt";}
                else{folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+"temp"+folder_index+File.separator+"info.txt";}
                System.out.println("IPEC_Mob_Prog: GetInfo -> info_string "+folder_string);
                File file=new File(folder_string);
                // A missing tempN/info.txt gives null without calling Storage.
                if(file.exists())
                {
                    String info_string=Storage.readStringFromAPublicFile(folder_string);
                    if(info_string!=null)
                    {
                        String separated[] = null;
                        separated = info_string.split("@");
                        System.out.println("IPEC_Mob_Prog: GetInfo -> separated.length "+separated.length);
                        folder_string=null;
                        // Codes 14-22 return field 0-8 of the tempN info.txt; there are no
                        // combined codes here.
                        if((requested_info==14)&&(separated.length>=1)&&(separated[0]!=null))
                        {folder_string=separated[0];}
                        else if((requested_info==15)&&(separated.length>=2)&&(separated[1]!=null))
                        {folder_string=separated[1];}
                        else if((requested_info==16)&&(separated.length>=3)&&(separated[2]!=null))
                        {folder_string=separated[2];}
                        else if((requested_info==17)&&(separated.length>=4)&&(separated[3]!=null))
                        {folder_string=separated[3];}
                        else if((requested_info==18)&&(separated.length>=5)&&(separated[4]!=null))
                        {folder_string=separated[4];}
                        else if((requested_info==19)&&(separated.length>=6)&&(separated[5]!=null))
                        {folder_string=separated[5];}
                        else if((requested_info==20)&&(separated.length>=7)&&(separated[6]!=null))
                        {folder_string=separated[6];}
                        else if((requested_info==21)&&(separated.length>=8)&&(separated[7]!=null))
                        {folder_string=separated[7];}
                        else if((requested_info==22)&&(separated.length>=9)&&(separated[8]!=null))
                        {folder_string=separated[8];}
                    }
                    else{folder_string=null;}
                }
                else{folder_string=null;}

                break;

            // Codes 23-32 work on the entries of site/<site_string>/asset, with site_string used
            // verbatim as a folder name. Code 23 is the count, code 24 the name, and codes 25-32
            // are info.txt fields.
            case 23: case 24: case 25: case 26: case 27:
            case 28: case 29: case 30: case 31: case 32:
                //Ipec->folder->site->asset
                if(CheckAssetFolder(site_string,null)==false){folder_string=null;break;}
                counter=0;
                if(is_private_database==false)
                {folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset";}
                else{ folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset";}

                System.out.println("IPEC_Mob_Prog: GetInfo -> folder_string "+folder_string);

                File site_folder = new File(folder_string);
                File[] listFiles_site = site_folder.listFiles();
                if(listFiles_site!=null)
                {
                    // As with sites, folder_index is a position in the listed array; out of range
                    // gives null except for code 23.
                    if (folder_index >= 0 && folder_index < listFiles_site.length) {
                        counter = folder_index;
                        folder_string = listFiles_site[counter].getName();
                    } else {
                        folder_string = null;}

                }
                else{folder_string=null;}

                // Code 23 is the asset entry count, independent of folder_index.
                if(requested_info==23)
                {
                    if(listFiles_site!=null)
                    {folder_string=Integer.toString(listFiles_site.length);}
                    else{folder_string=null;}
                }
                else if(folder_string!=null)
                {
                    if(requested_info==24){}// the asset folder name
                    else{

                        if(is_private_database==false){folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+folder_string+File.separator+"info.txt";}
                        else{folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+folder_string+File.separator+"info.txt";}
                        //read data from file
                        String separated[] = null;
                        String info_string=Storage.readStringFromAPublicFile(folder_string);
                        if(info_string!=null)
                        {
                            separated = info_string.split("@");
                            folder_string=null;
                            // Codes 25-32 return field 0-7 of the asset's info.txt.
                            if((requested_info==25)&&(separated.length>=1)&&(separated[0]!=null))
                            {folder_string=separated[0];}
                            else if((requested_info==26)&&(separated.length>=2)&&(separated[1]!=null))
                            {folder_string=separated[1];}
                            else if((requested_info==27)&&(separated.length>=3)&&(separated[2]!=null))
                            {folder_string=separated[2];}
                            else if((requested_info==28)&&(separated.length>=4)&&(separated[3]!=null))
                            {folder_string=separated[3];}
                            else if((requested_info==29)&&(separated.length>=5)&&(separated[4]!=null))
                            {folder_string=separated[4];}
                            else if((requested_info==30)&&(separated.length>=6)&&(separated[5]!=null))
                            {folder_string=separated[5];}
                            else if((requested_info==31)&&(separated.length>=7)&&(separated[6]!=null))
                            {folder_string=separated[6];}
                            else if((requested_info==32)&&(separated.length>=8)&&(separated[7]!=null))
                            {folder_string=separated[7];}
                        }
                        else{folder_string=null;}
                    }
                }
                break;

            // Codes 33-40 read asset/temp<folder_index>/info.txt directly, with no directory
            // listing.
            case 33: case 34: case 35: case 36:
            case 37: case 38: case 39: case 40:
                //Ipec->folder->site->asset->tempN
                if(CheckAssetFolder(site_string,null)==false){folder_string=null;break;}
                if(is_private_database==false)
                {folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset";}
                else
                {folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset";}

                System.out.println("IPEC_Mob_Prog: GetInfo -> folder_string "+folder_string);
                if(is_private_database==false)
                {folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+"temp"+folder_index+File.separator+"info.txt";}
                else{folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+"temp"+folder_index+File.separator+"info.txt";}
                System.out.println("IPEC_Mob_Prog: GetInfo -> info_string "+folder_string);
                File asset_temp_file=new File(folder_string);
                // A missing file yields null without calling Storage.
                if(asset_temp_file.exists())
                {
                    String info_string=Storage.readStringFromAPublicFile(folder_string);
                    if(info_string!=null)
                    {
                        String separated[] = null;
                        separated = info_string.split("@");
                        System.out.println("IPEC_Mob_Prog: GetInfo -> separated.length "+separated.length);
                        folder_string=null;
                        // Codes 33-40 return field 0-7.
                        if((requested_info==33)&&(separated.length>=1)&&(separated[0]!=null))
                        {folder_string=separated[0];}
                        else if((requested_info==34)&&(separated.length>=2)&&(separated[1]!=null))
                        {folder_string=separated[1];}
                        else if((requested_info==35)&&(separated.length>=3)&&(separated[2]!=null))
                        {folder_string=separated[2];}
                        else if((requested_info==36)&&(separated.length>=4)&&(separated[3]!=null))
                        {folder_string=separated[3];}
                        else if((requested_info==37)&&(separated.length>=5)&&(separated[4]!=null))
                        {folder_string=separated[4];}
                        else if((requested_info==38)&&(separated.length>=6)&&(separated[5]!=null))
                        {folder_string=separated[5];}
                        else if((requested_info==39)&&(separated.length>=7)&&(separated[6]!=null))
                        {folder_string=separated[6];}
                        else if((requested_info==40)&&(separated.length>=8)&&(separated[7]!=null))
                        {folder_string=separated[7];}
                    }
                    else{folder_string=null;}
                }
                else{folder_string=null;}

                break;

            // Codes 41-82 work on the entries of asset/<asset_string>/measurement, which needs
            // both site_string and asset_string. Code 41 is the count and code 42 the name. Codes
            // 43-82 read one of four files in the chosen entry.
            case 41: case 42: case 43: case 44: case 45: case 46: case 47:
            case 48: case 49: case 50: case 51: case 52: case 53: case 54:
            case 55: case 56: case 57: case 58: case 59: case 60: case 61:
            case 62: case 63: case 64: case 65: case 66: case 67: case 68:
            case 69: case 70: case 71: case 72: case 73: case 74: case 75:
            case 76: case 77: case 78: case 79: case 80: case 81: case 82:
                //Ipec->folder->site->asset->measurement
                if(CheckMeasurementFolder(site_string,asset_string,null)==false){folder_string=null;break;}
                if(is_private_database==false)
                {folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement";}
                else
                {folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement";}

                System.out.println("IPEC_Mob_Prog: GetInfo -> folder_string "+folder_string);
                File measurement_folder = new File(folder_string);
                File[] listFiles_measurement = measurement_folder.listFiles();

                if(listFiles_measurement!=null)
                {
                    // folder_index selects by position in the listed array; out of range gives
                    // null except for code 41.
                    if (folder_index >= 0 && folder_index < listFiles_measurement.length) {
                        counter = folder_index;
                        folder_string=listFiles_measurement[counter].getName();
                    } else {folder_string=null;}}
                else
                {folder_string=null;}

                // Code 41 is the measurement entry count, independent of folder_index.
                if(requested_info==41)
                {
                    if(listFiles_measurement!=null)
                    {folder_string=Integer.toString(listFiles_measurement.length);}
                    else
                    {folder_string=null;}
                }
                else if(folder_string!=null)
                {
                    // Code 42 returns the measurement entry name, with no file read.
                    if(requested_info==42){}// the measurement folder name
                    else{
                        if(is_private_database==false)
                        {
                            // The file follows (requested_info-43)%4: 0 is tev.txt, 1 is ae.txt, 2
                            // is uhf.txt and 3 is hfct.txt. For example, code 57 gives 14%4=2, so
                            // uhf.txt. Changing one list means changing the matching list in the
                            // private branch too.
                            if((requested_info==43)||(requested_info==47)||(requested_info==51)||(requested_info==55)||(requested_info==59)||(requested_info==71)||(requested_info==75)||(requested_info==79)||(requested_info==63)||(requested_info==67))
                            { folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+folder_string+File.separator+"tev.txt";}
                            else
                            {
                                if((requested_info==44)||(requested_info==48)||(requested_info==52)||(requested_info==56)||(requested_info==60)||(requested_info==72)||(requested_info==76)||(requested_info==80)||(requested_info==64)||(requested_info==68))
                                { folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+folder_string+File.separator+"ae.txt";}
                                else
                                {
                                    if((requested_info==45)||(requested_info==49)||(requested_info==53)||(requested_info==57)||(requested_info==61)||(requested_info==73)||(requested_info==77)||(requested_info==81)||(requested_info==65)||(requested_info==69))
                                    { folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+folder_string+File.separator+"uhf.txt";}
                                    else
                                    {
                                        if((requested_info==46)||(requested_info==50)||(requested_info==54)||(requested_info==58)||(requested_info==62)||(requested_info==74)||(requested_info==78)||(requested_info==82)||(requested_info==66)||(requested_info==70))
                                        { folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+folder_string+File.separator+"hfct.txt";}
                                        else
                                        { folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+folder_string+File.separator+"info.txt";}
                                    }
                                }}}
                        else
                        {
                            // Same code-to-file mapping as above, built as a relative path.
                            if((requested_info==43)||(requested_info==47)||(requested_info==51)||(requested_info==55)||(requested_info==59)||(requested_info==71)||(requested_info==75)||(requested_info==79)||(requested_info==63)||(requested_info==67))
                            { folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+folder_string+File.separator+"tev.txt";}
                            else
                            {
                                if((requested_info==44)||(requested_info==48)||(requested_info==52)||(requested_info==56)||(requested_info==60)||(requested_info==72)||(requested_info==76)||(requested_info==80)||(requested_info==64)||(requested_info==68))
                                { folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+folder_string+File.separator+"ae.txt";}
                                else
                                {
                                    if((requested_info==45)||(requested_info==49)||(requested_info==53)||(requested_info==57)||(requested_info==61)||(requested_info==73)||(requested_info==77)||(requested_info==81)||(requested_info==65)||(requested_info==69))
                                    { folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+folder_string+File.separator+"uhf.txt";}
                                    else
                                    {
                                        if((requested_info==46)||(requested_info==50)||(requested_info==54)||(requested_info==58)||(requested_info==62)||(requested_info==74)||(requested_info==78)||(requested_info==82)||(requested_info==66)||(requested_info==70))
                                        { folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+folder_string+File.separator+"hfct.txt";}
                                        else
                                        { folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+folder_string+File.separator+"info.txt";}
                                    }
                                } }}
                        System.out.println("IPEC_Mob_Prog: GetInfo -> info_string "+folder_string);
                        //read data from file
                        String separated[] = null;
                        String info_string=Storage.readStringFromAPublicFile(folder_string);

                        if(info_string!=null)
                        {
                            // Trailing empty fields are dropped by split, so a file ending in "@@"
                            // has fewer fields than separators.
                            separated = info_string.split("@");
                            folder_string=null;
                            // The field follows (requested_info-43)/4 in groups of four codes, one
                            // per file. Codes 43-46 give field 0 and 47-50 give field 2, then each
                            // later group moves one field on, up to 71-74 giving field 8. For
                            // example, code 57 is group 3, which is field 4 of uhf.txt.
                            if((requested_info>=43)&&(requested_info<=46)&&(separated.length>=1)&&(separated[0]!=null))
                            {folder_string=separated[0];}
                            else if((requested_info>=47)&&(requested_info<=50)&&(separated.length>=3)&&(separated[2]!=null))
                            {folder_string=separated[2];}
                            else if((requested_info>=51)&&(requested_info<=54)&&(separated.length>=4)&&(separated[3]!=null))
                            {folder_string=separated[3];}
                            else if((requested_info>=55)&&(requested_info<=58)&&(separated.length>=5)&&(separated[4]!=null))
                            {folder_string=separated[4];}
                            else if((requested_info>=59)&&(requested_info<=62)&&(separated.length>=6)&&(separated[5]!=null))
                            {folder_string=separated[5];}
                            else if((requested_info>=63)&&(requested_info<=66)&&(separated.length>=7)&&(separated[6]!=null))
                            {folder_string=separated[6];}
                            else if((requested_info>=67)&&(requested_info<=70)&&(separated.length>=8)&&(separated[7]!=null))
                            {folder_string=separated[7];}
                            else if((requested_info>=71)&&(requested_info<=74)&&(separated.length>=9)&&(separated[8]!=null))
                            {folder_string=separated[8];}
                            else if((requested_info>=75)&&(requested_info<=78)&&(separated.length>=10))
                            {
                                // all the remaining fields joined together
                                folder_string="";
                                // Codes 75-78 need at least 10 fields and glue fields 9 onward
                                // with no separator. Fields "x","y","z" give "xyz".
                                for(int index=9;index<separated.length;index++)
                                {
                                    if(separated[index]!=null){folder_string=folder_string+separated[index];}
                                }
                            }
                            else if((requested_info>=79)&&(requested_info<=82)&&(separated.length>=10))
                            {
                                // all the remaining fields, still separated by "@"
                                folder_string="";
                                // Codes 79-82 return fields 9 onward with their "@" separators
                                // kept. Fields "x","","z" give "x@@z".
                                for(int index=9;index<separated.length;index++)
                                {
                                    if(separated[index]!=null)
                                    {
                                        // The separator goes only between fields, so the result
                                        // never ends in "@".
                                        if(index<separated.length-1){folder_string=folder_string+separated[index]+"@";}
                                        else{folder_string=folder_string+separated[index];}
                                    }
                                }
                            }
                        }
                        else{folder_string=null;}
                    }
                }
                break;

            case 83: case 84: case 85: case 86: case 87: case 88: case 89: case 90:
            case 91: case 92: case 93: case 94: case 95: case 96: case 97: case 98:
            case 99: case 100: case 101: case 102: case 103: case 104: case 105: case 106:
            case 107: case 108: case 109: case 110: case 111: case 112: case 113: case 114:
            case 115: case 116: case 117: case 118: case 119: case 120: case 121: case 122:
                //Ipec->folder->site->asset->measurement->tempN
                if(CheckMeasurementFolder(site_string,asset_string,null)==false){folder_string=null;break;}
                if(is_private_database==false)
                {
                    // This path is only logged; the per-file path replaces it just below.
                    folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement";
                    System.out.println("IPEC_Mob_Prog: GetInfo -> folder_string "+folder_string);
                    // For example, code 101 gives (101-83)%4=2, so uhf.txt, and folder_index 0
                    // reads measurement/temp0/uhf.txt.
                    if((requested_info==83)||(requested_info==87)||(requested_info==91)||(requested_info==95)||(requested_info==99)||(requested_info==111)||(requested_info==115)||(requested_info==119)||(requested_info==103)||(requested_info==107))
                    { folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+"temp"+folder_index+File.separator+"tev.txt";}
                    else
                    {
                        if((requested_info==84)||(requested_info==88)||(requested_info==92)||(requested_info==96)||(requested_info==100)||(requested_info==112)||(requested_info==116)||(requested_info==120)||(requested_info==104)||(requested_info==108))
                        { folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+"temp"+folder_index+File.separator+"ae.txt";}
                        else
                        {
                            if((requested_info==85)||(requested_info==89)||(requested_info==93)||(requested_info==97)||(requested_info==101)||(requested_info==113)||(requested_info==117)||(requested_info==121)||(requested_info==105)||(requested_info==109))
                            { folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+"temp"+folder_index+File.separator+"uhf.txt";}
                            else
                            {
                                if((requested_info==86)||(requested_info==90)||(requested_info==94)||(requested_info==98)||(requested_info==102)||(requested_info==114)||(requested_info==118)||(requested_info==122)||(requested_info==106)||(requested_info==110))
                                { folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+"temp"+folder_index+File.separator+"hfct.txt";}
                                else
                                { folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+"temp"+folder_index+File.separator+"info.txt";}
                            }
                        }}}
                else
                {
                    // Private variant of the same layout; keep its code lists identical to the
                    // branch above.
                    folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement";
                    System.out.println("IPEC_Mob_Prog: GetInfo -> folder_string "+folder_string);
                    if((requested_info==83)||(requested_info==87)||(requested_info==91)||(requested_info==95)||(requested_info==99)||(requested_info==111)||(requested_info==115)||(requested_info==119)||(requested_info==103)||(requested_info==107))
                    { folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+"temp"+folder_index+File.separator+"tev.txt";}
                    else
                    {
                        if((requested_info==84)||(requested_info==88)||(requested_info==92)||(requested_info==96)||(requested_info==100)||(requested_info==112)||(requested_info==116)||(requested_info==120)||(requested_info==104)||(requested_info==108))
                        { folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+"temp"+folder_index+File.separator+"ae.txt";}
                        else
                        {
                            if((requested_info==85)||(requested_info==89)||(requested_info==93)||(requested_info==97)||(requested_info==101)||(requested_info==113)||(requested_info==117)||(requested_info==121)||(requested_info==105)||(requested_info==109))
                            { folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+"temp"+folder_index+File.separator+"uhf.txt";}
                            else
                            {
                                if((requested_info==86)||(requested_info==90)||(requested_info==94)||(requested_info==98)||(requested_info==102)||(requested_info==114)||(requested_info==118)||(requested_info==122)||(requested_info==106)||(requested_info==110))
                                { folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+"temp"+folder_index+File.separator+"hfct.txt";}
                                else
                                { folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+"temp"+folder_index+File.separator+"info.txt";}
                            }
                        }}}
                System.out.println("IPEC_Mob_Prog: GetInfo -> info_string "+folder_string);
                File measurement_temp_file=new File(folder_string);
                // A missing tempN file yields null without calling Storage.
                if(measurement_temp_file.exists())
                {
                    String info_string=Storage.readStringFromAPublicFile(folder_string);
                    if(info_string!=null)
                    {
                        String separated[] = null;
                        separated = info_string.split("@");
                        System.out.println("IPEC_Mob_Prog: GetInfo -> separated.length "+separated.length);
                        folder_string=null;
                        // Unlike codes 43-82, the first group here (83-86) returns field 1, not
                        // field 0. Each later group of four moves one field on, up to 111-114
                        // giving field 8. For example, code 101 is group 4, which is field 5.
                        if((requested_info>=83)&&(requested_info<=86)&&(separated.length>=2)&&(separated[1]!=null))
                        {folder_string=separated[1];}
                        else if((requested_info>=87)&&(requested_info<=90)&&(separated.length>=3)&&(separated[2]!=null))
                        {folder_string=separated[2];}
                        else if((requested_info>=91)&&(requested_info<=94)&&(separated.length>=4)&&(separated[3]!=null))
                        {folder_string=separated[3];}
                        else if((requested_info>=95)&&(requested_info<=98)&&(separated.length>=5)&&(separated[4]!=null))
                        {folder_string=separated[4];}
                        else if((requested_info>=99)&&(requested_info<=102)&&(separated.length>=6)&&(separated[5]!=null))
                        {folder_string=separated[5];}
                        else if((requested_info>=103)&&(requested_info<=106)&&(separated.length>=7)&&(separated[6]!=null))
                        {folder_string=separated[6];}
                        else if((requested_info>=107)&&(requested_info<=110)&&(separated.length>=8)&&(separated[7]!=null))
                        {folder_string=separated[7];}
                        else if((requested_info>=111)&&(requested_info<=114)&&(separated.length>=9)&&(separated[8]!=null))
                        {folder_string=separated[8];}
                        else if((requested_info>=115)&&(requested_info<=118)&&(separated.length>=10))
                        {
                            // all the remaining fields joined together
                            folder_string="";
                            // Codes 115-118 need at least 10 fields and glue fields 9 onward with
                            // no separator.
                            for(int index=9;index<separated.length;index++)
                            {
                                if(separated[index]!=null){folder_string=folder_string+separated[index];}
                            }
                        }
                        else if((requested_info>=119)&&(requested_info<=122)&&(separated.length>=10))
                        {
                            // all the remaining fields, still separated by "@"
                            folder_string="";
                            // Codes 119-122 return fields 9 onward with "@" kept between them,
                            // never trailing.
                            for(int index=9;index<separated.length;index++)
                            {
                                if(separated[index]!=null)
                                {
                                    if(index<separated.length-1){folder_string=folder_string+separated[index]+"@";}
                                    else{folder_string=folder_string+separated[index];}
                                }
                            }
                        }
                    }
                    else{folder_string=null;}
                }
                else{folder_string=null;}
                break;

            // Codes outside 1-122, including 0 and negatives, return null.
            default:folder_string=null;break;
        }
        if(folder_string!=null)
        {
            // An empty answer is turned into null. For example, an empty info.txt splits into one
            // empty field, so code 3 returns null rather than "".
            if(folder_string.length()<=0){System.out.println("IPEC_Mob_Prog: GetInfo LENGTH ZERO");return null;}
            else{System.out.println("IPEC_Mob_Prog: GetInfo "+folder_string);}
        }
        else{System.out.println("IPEC_Mob_Prog: GetInfo NULL");}
        return folder_string;
    }

}
