package com.commonsware.android.IPEC_Device;
import android.graphics.Bitmap;

import com.commonsware.android.IPEC_Connection.IPEC_Connection;
import com.commonsware.android.IPEC_Storage.IPEC_Storage;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one device's identity (serial in name, server id in device_id), its PRPD and display
 * buffers, and the firmware file sent in 32-byte packets.
 */
public class IPEC_Device {

    private int device_id;
    String name;
    IPEC_Storage Storage;
    IPEC_Connection Conn;
    IPEC_Utilities Utility;
    byte[] pd_alarm_eeprom = new byte[1024];
    byte[] pd_sgs_eeprom = new byte[42];
    byte[] virtual_lcd_screen;
    int[] array_accumulative;
    public int prpd_background;
    public int prpd_resolution;
    int [] prpd_data;
    int prpd_decimation;


    int[][] instances_accumulative;

    byte[] transmitter_firmware_upgrade_packet;

    boolean simulation_mode;


    File fw_upgrade_filename;

    public int get_number_of_packets_binary_file() {
        // -1 means no file is selected. A read error returns whatever count was reached before it.
        if(fw_upgrade_filename==null) { return -1; }
        int total_number_of_bytes=0;
        try {
            FileInputStream is = new FileInputStream(fw_upgrade_filename);

            byte[] buffer = new byte[1024];
            int readBytes = 0;



            while((readBytes = is.read(buffer)) > 0) {
                total_number_of_bytes = total_number_of_bytes+readBytes;

                buffer = new byte[1024];
            }

        } catch (IOException e) {}

        System.out.println("IPEC_Mob_Prog: get_number_of_packets_binary_file total_number_of_bytes "+total_number_of_bytes);
        // each RF packet carries 32 bytes of payload
        int number_of_packets=total_number_of_bytes/32;
        // Rounds up so a short tail still gets its own packet; 100 bytes gives 3 full packets plus
        // 1 partial, so 4.
        if(total_number_of_bytes%32!=0) { number_of_packets++; }
        // Simulation only sends an eighth of the packets. Integer division turns fewer than 8
        // packets into 0.
        if(simulation_mode) { number_of_packets=number_of_packets/8; }
        System.out.println("IPEC_Mob_Prog: get_number_of_packets_binary_file number_of_packets "+number_of_packets);
        return number_of_packets;
    }

    int get_packet_binary_file(int packet_number, int total_number_of_packets) {
        if(fw_upgrade_filename==null) { return -1; }
        if(total_number_of_packets<=0) { return -1; }
        if(packet_number <0) { return -1; }
        if(packet_number>= total_number_of_packets) { return -1; }

        int current_packet_number=0;

        try {
            FileInputStream is = new FileInputStream(fw_upgrade_filename);

            byte[] small_buffer = new byte[64];
            int small_readBytes =0;

            // Reads at most 32 bytes per step into a 64-byte buffer. Packet numbers count reads
            // from the start of the file.
            while((small_readBytes = is.read(small_buffer,0,32)) > 0) {

                if(current_packet_number==packet_number) {
                    // Only the bytes actually read are copied. A short final packet leaves the
                    // rest of transmitter_firmware_upgrade_packet as it was.
                    for(int i=0; i<small_readBytes; i++) {
                        transmitter_firmware_upgrade_packet[i]=small_buffer[i];
                    }
                    return 1;
                }

                current_packet_number++;
                small_buffer = new byte[64];
            }

        } catch (IOException e) {}

        // Also returns 1 when the file ends before packet_number is reached. Only invalid
        // arguments or no file give -1.
        return 1;
    }


    public int GetPRPDData(int position) {
        // Positions at or beyond prpd_resolution read as 0.
        if(position<prpd_resolution) {
            return prpd_data[position];
        }

        return 0;
    }

    public int GetPRPDDataFullResolution(int position) {
        // 256 is the full-resolution length; positions beyond it read as 0.
        if(position<256) {
            return prpd_data[position];
        }

        return 0;
    }

    public int GetDecimationFactor() {
        return prpd_decimation;
    }


    public void SetDecimationFactor(int desired_decimation_factor) {
        // Only 1, 2, 4 or 8 are accepted; any other value keeps the previous factor.
        if(desired_decimation_factor==1 || desired_decimation_factor==2 || desired_decimation_factor==4 || desired_decimation_factor==8) {
            prpd_decimation=desired_decimation_factor;
        }
    }

    public byte GetVirtualLCDData(int position) {
        return virtual_lcd_screen[position];
    }

    public byte GetPDSGSEeprom(int position) {
        // Positions above 22 read as 0 even though the array holds 42 bytes.
        if(position<=22) {
            return pd_sgs_eeprom[position];
        }

        return 0;
    }

    public byte GetPDAlarmEeprom(int position) {
        if(position<1024) {
            return pd_alarm_eeprom[position];
        }

        return 0;
    }



    public boolean checkIfDeviceIsKnown(String serial_number_to_check) {
        boolean serial_number_found=false;

        String read_string = Storage.readStringFromAPrivateFile("ipec_devices.txt");
        System.out.println("IPEC_Mob_Prog: current IPEC_DEVICES_FILE_PATH "+read_string);

        // Entries have the form serial:id separated by ';'. Content of two characters or fewer
        // counts as empty, so the serial is reported unknown.
        if(read_string.length()>2) {
            String [] tokens1 = read_string.split(";");
            if(tokens1[0]!=null) {
                for(int i=0; i<tokens1.length; i++) {
                    String [] tokens2 = tokens1[i].split(":");
                    if(tokens2.length>0) {
                        if(tokens2[0].length()>0) {
                            // Serials match case-insensitively and the first match wins. An empty
                            // id field yields device_id -1, but the serial still counts as found.
                            if(tokens2[0].equalsIgnoreCase(serial_number_to_check)) {
                                if(tokens2[1].length()>0) { device_id=Integer.parseInt(tokens2[1]); }
                                else { device_id=-1; }
                                serial_number_found=true;
                            }
                        }
                    }

                    if(serial_number_found) {
                        break;
                    }
                }

            }
        }

        if(serial_number_found) {
            name=serial_number_to_check;
            System.out.println("IPEC_Mob_Prog: Device found -> DEVICE ID "+device_id+", SERIAL NUMBER "+name);


        } else {
            // On a miss device_id becomes -1, while name keeps its previous value.
            device_id = -1;
            System.out.println("IPEC_Mob_Prog: Device NOT found!");
        }


        return serial_number_found;
    }

    public void saveCurrentDeviceAsKnown() {
        // The new entry is prepended, so the file reads newest first; for example "A1:5;" plus
        // older "B2:7;" becomes "A1:5;B2:7;". Since lookup stops at the first match, a re-saved
        // serial shadows its older id.
        String read_string = Storage.readStringFromAPrivateFile("ipec_devices.txt");
        System.out.println("IPEC_Mob_Prog: current content of IPEC_DEVICES_FILE_PATH "+read_string);

        StringBuilder sb = new StringBuilder();
        sb.append(name);
        sb.append(":");
        sb.append(String.valueOf(device_id));
        sb.append(";");
        System.out.println("IPEC_Mob_Prog: saving sn/id to IPEC_DEVICES_FILE_PATH "+sb.toString());

        if(read_string.length()>0) {
            sb.append(read_string);
        }

        System.out.println("IPEC_Mob_Prog: new IPEC_DEVICES_FILE_PATH "+sb.toString());
        Storage.writeStringToAPrivateFile("ipec_devices.txt",sb.toString());
    }

    public boolean validateDeviceOverTheNetwork(String serial_number_to_check) {
        boolean serial_number_found=false;
        String sn_temp_string;
        int int_id;

        JSONArray jArray;
        JSONObject jObject2;

        sn_temp_string = Conn.GET_from_URL(2, serial_number_to_check, null, null, null);

        if(sn_temp_string!=null) {
            try {
                JSONObject json = new JSONObject(sn_temp_string);

                String s = null;
                String z = null;
                String b = null;

                // Any "error" key means not found. The "data" branch only runs when that key is
                // absent.
                try {
                    s = json.getString("error");
                    if(s.length()>0) {
                        System.out.println("IPEC_Mob_Prog: error_string "+s);
                    }
                } catch(JSONException e) {
                    try {
                        z = json.getString("data");
                        System.out.println("IPEC_Mob_Prog: data_string "+z);

                        // "data" holds a JSON object encoded as a string, so it is parsed a second
                        // time to reach the "sgs" array.
                        JSONObject json2 = new JSONObject(z);

                        jArray = json2.getJSONArray("sgs");

                        if(jArray.length()>0) {
                            System.out.println("IPEC_Mob_Prog: jArray.length() " + jArray.length());

                            for(int i=0; i<jArray.length(); i++) {
                                try {
                                    jObject2 = jArray.getJSONObject(i);

                                    b = jObject2.getString("id");
                                    System.out.println("IPEC_Mob_Prog: id_string "+b);

                                    if(b!=null) {
                                        // Every element with an id overwrites device_id, so the
                                        // last one wins. An element that fails to parse clears the
                                        // found flag again, even after an earlier match.
                                        int_id = Integer.parseInt(b);
                                        device_id=int_id;
                                        serial_number_found=true;
                                    }
                                } catch(JSONException e22) {
                                    serial_number_found=false;
                                }

                            }
                        }

                    } catch(JSONException e22) {
                        System.out.println("IPEC_Mob_Prog: data_string NULL");
                    }


                }
            } catch (JSONException e2) {

            }
        }

        if(serial_number_found) {
            name=serial_number_to_check;
            System.out.println("IPEC_Mob_Prog: Device found -> SERIAL NUMBER "+name+" ID "+device_id);
        } else {
            // Any failure, including no response, leaves device_id -1 and name "NONE".
            device_id = -1;
            name="NONE";
            System.out.println("IPEC_Mob_Prog: Device NOT found -> SERIAL NUMBER "+serial_number_to_check);
        }


        return serial_number_found;
    }

    public boolean registerDeviceOverTheNetwork(String new_serial_number, String new_firmware_version) {
        boolean serial_number_found=false;
        String sn_temp_string = null;
        String id_temp_string = null;

        String created_temp=null;
        boolean ready_to_go=false;


        if(new_serial_number!=null) {
            created_temp=Utility.GetDateAndTimeOfNow();

            ready_to_go=true;
        }



        if(ready_to_go==true) {
            String temp_id = Conn.getSignedInUserID();
            // Falls back to user "0" when nobody is signed in. Integer.parseInt needs a numeric
            // string here.
            if(temp_id==null) { temp_id="0"; }

            System.out.println("IPEC_Mob_Prog: registerDeviceOverTheNetwork -> sn "+new_serial_number);
            System.out.println("IPEC_Mob_Prog: registerDeviceOverTheNetwork -> fw_version "+new_firmware_version);
            System.out.println("IPEC_Mob_Prog: registerDeviceOverTheNetwork -> user "+temp_id);
            System.out.println("IPEC_Mob_Prog: registerDeviceOverTheNetwork -> created "+created_temp);

            JSONObject json = new JSONObject();

            if(!Conn.LITE_SYSTEM) {
                try {
                    json.put("serial", new_serial_number);
                    json.put("firmware", new_firmware_version);
                    json.put("user", Integer.parseInt(temp_id));
                    json.put("created", created_temp);
                } catch(Exception g) {
                    System.out.println("IPEC_Mob_Prog: registerDeviceOverTheNetwork -> JSONException g");
                }


                String jsonStr = json.toString();
                System.out.println("IPEC_Mob_Prog: registerDeviceOverTheNetwork -> jsonStr "+jsonStr);

            } else {
                // In lite mode the values go through positional parameters instead. The JSON
                // object stays empty but is still passed to POST_to_URL.
                Conn.resetParameters();

                Conn.setParameters("bla", "bla", "bla", "bla", "bla", "bla", "bla", "bla", "bla", new_serial_number, new_firmware_version, temp_id, "bla", "bla", "bla", "bla", "bla");
            }

            System.out.println("IPEC_Mob_Prog: ================================================================================================");
            System.out.println("IPEC_Mob_Prog: Upload ---> UPLOAD SGS - SN " + new_serial_number);
            System.out.println("IPEC_Mob_Prog: ================================================================================================");

            sn_temp_string = Conn.POST_to_URL(1, json);
            System.out.println("IPEC_Mob_Prog: temp_string "+sn_temp_string);

            if(sn_temp_string!=null) {
                try {
                    JSONObject json8 = new JSONObject(sn_temp_string);

                    String s = null;
                    String z = null;
                    String b = null;

                    try {
                        s = json8.getString("error");
                    } catch(JSONException r) {
                        System.out.println("IPEC_Mob_Prog: registerDeviceOverTheNetwork -> returned string "+sn_temp_string);
                    }

                    if(s!=null && s.length()>0) {
                        System.out.println("IPEC_Mob_Prog: registerDeviceOverTheNetwork -> error_string "+s);
                        // Success is signalled by "201" inside the "error" field. The id then sits
                        // two string-encoded levels deep: data, then sgs, then id.
                        if(s.contains("201")) {
                            // success, now get the id
                            z = json8.getString("data");
                            System.out.println("IPEC_Mob_Prog: registerDeviceOverTheNetwork -> data "+z);

                            if(z!=null) {
                                JSONObject json2 = new JSONObject(z);

                                b = json2.getString("sgs");
                                System.out.println("IPEC_Mob_Prog: sgs "+b);

                                if(b!=null) {
                                    JSONObject json3 = new JSONObject(b);

                                    b = json3.getString("id");
                                    System.out.println("IPEC_Mob_Prog: id "+b);

                                    id_temp_string=b;

                                }
                            }


                        }
                    }
                } catch (JSONException e2) {

                }
            }


            if(id_temp_string!=null) {
                serial_number_found=true;
                name=new_serial_number;
                device_id=Integer.parseInt(id_temp_string);
                System.out.println("IPEC_Mob_Prog: Device REGISTERED -> SERIAL NUMBER "+name+" ID "+device_id);
            } else {
                device_id = -1;
                name="NONE";
                System.out.println("IPEC_Mob_Prog: Device NOT REGISTERED! -> SERIAL NUMBER "+new_serial_number);
            }




        }
        else {
            device_id = -1;
            name="NONE";
            System.out.println("IPEC_Mob_Prog: Device NOT REGISTERED! -> SERIAL NUMBER "+new_serial_number);
        }

        return serial_number_found;
    }

    public void reset_accumulative_prpd() {

        if(prpd_background==0) {

            // 8192 = 128 x 64 pixels, the size display_black_prpd hands to createBitmap.
            // Background 0 fills opaque white, any other value opaque dark gray.
            for(int i=0; i<8192; i++) {
                array_accumulative[i]=0xffffffff;
            }

        } else {
            //color gray:#222222 - 0xFF222222

            for(int i=0; i<8192; i++) {

                array_accumulative[i]=(int)0xFF222222;

            }
        }


        // Expects instances_accumulative to be at least 1024 x 8 and virtual_lcd_screen at least
        // 1024 bytes, already allocated.
        for(int i=0; i<1024; i++) {
            for(int j=0; j<8; j++) {
                instances_accumulative[i][j]=0;
            }
        }

        for(int i=0; i<1024; i++) {
            virtual_lcd_screen[i]=0x00;
        }
    }


    public Bitmap display_black_prpd() {

        reset_accumulative_prpd();


        // Offset 0 and stride 128 give 64 rows of 128 pixels. The image shows only the background
        // just set by the reset.
        Bitmap bmp = Bitmap.createBitmap(array_accumulative,0,128,128,64,Bitmap.Config.ARGB_8888);

        return bmp;
    }


}
