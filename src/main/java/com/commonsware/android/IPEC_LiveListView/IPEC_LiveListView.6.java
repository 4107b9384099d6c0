package com.commonsware.android.IPEC_LiveListView;
import com.commonsware.android.IPEC_Sync.IPEC_Sync;

/**
 * Holds one live list's selection state; "type" picks which Sync lookup or local array each getter
 * reads.
 */
public class IPEC_LiveListView {
	private String which_site_id_string=null;
	private String which_asset_id_string=null;
	private int type;
	String[] names = new String[1024];
	int[] sorted = new int[1024];

	private IPEC_Sync Sync;

    private int index_live_view = 0;
	private int start_live_view = 0;

	private int selected_resource = -1;

	public boolean pd_detector_has_four_sensors;

	/**
	 * Types 1, 2, 4, 6 and 7 map the selected row through getSortedIndex; the default branch
	 * offsets it by start_live_view instead.
	 */
	public String getIDOfSelectedResource() {
		String id=null;
		
		if (type==1) {
			id=Sync.getInfoOfAResource(3,getSortedIndex(selected_resource),null,null);
		} else if (type==2) {
			id=Sync.getInfoOfAResource(25,getSortedIndex(selected_resource),which_site_id_string,null);
		} else if (type==3) {
			// Type 3 passes selected_resource unsorted, so its row order must match Sync's own
			// order.
			id=Sync.getInfoOfAResource(43,selected_resource,which_site_id_string,which_asset_id_string);
			if(id==null) {
				id=Sync.getInfoOfAResource(44,selected_resource,which_site_id_string,which_asset_id_string);
					// Fields 45 and 46 are tried only when the detector has four sensors;
					// otherwise id stays null after 44.
					if (id==null && pd_detector_has_four_sensors) {
					  id=Sync.getInfoOfAResource(45,selected_resource,which_site_id_string,which_asset_id_string);
					  if (id==null) id=Sync.getInfoOfAResource(46,selected_resource,which_site_id_string,which_asset_id_string);
						}	
			}
		} else if (type==4) {
			id=Sync.getInfoOfAResource(43,getSortedIndex(selected_resource),which_site_id_string,which_asset_id_string);
			if(id==null) {
				id=Sync.getInfoOfAResource(44,getSortedIndex(selected_resource),which_site_id_string,which_asset_id_string);
				if (id==null && pd_detector_has_four_sensors) {
				  id=Sync.getInfoOfAResource(45,getSortedIndex(selected_resource),which_site_id_string,which_asset_id_string);
				  if (id==null) id=Sync.getInfoOfAResource(46,getSortedIndex(selected_resource),which_site_id_string,which_asset_id_string);
				}	
			}
		} else if (type==5) {
			// Types 5, 8 and 9 yield an empty string here but null from getIDOfThisResource.
			id="";
		} else if (type==6) {
			id=ids[getSortedIndex(selected_resource)];
		} else if (type==7) {
			id=ids[getSortedIndex(selected_resource)];
		} else if (type==8) {
			id="";
		} else if (type==9) {
			id="";
		} else {
			id=Sync.getInfoOfAResource(3,start_live_view+selected_resource,null,null);
		}

		return id;
	}

	/**
	 * Types 3, 5, 8, 9 and any other value return null.
	 */
	public String getNameOfSelectedResource() {
		String name=null;
	
		if (type==1) name=Sync.getInfoOfAResource(4,getSortedIndex(selected_resource),null,null);
		else if (type==2) name=Sync.getInfoOfAResource(26,getSortedIndex(selected_resource),which_site_id_string,null);
		else if (type==3) ;
		else if (type==4) {
			name=Sync.getInfoOfAResource(71,getSortedIndex(selected_resource),which_site_id_string,which_asset_id_string);
			if(name==null) {
				name=Sync.getInfoOfAResource(72,getSortedIndex(selected_resource),which_site_id_string,which_asset_id_string);
					if (name==null && pd_detector_has_four_sensors) {
					  name=Sync.getInfoOfAResource(73,getSortedIndex(selected_resource),which_site_id_string,which_asset_id_string);
					  if (name==null) name=Sync.getInfoOfAResource(74,getSortedIndex(selected_resource),which_site_id_string,which_asset_id_string);
						}
			}
		} else if (type==5) ;
		else if (type==6) name=emails[getSortedIndex(selected_resource)];
		else if (type==7) name=sns[getSortedIndex(selected_resource)];

		return name;
	}

    /**
     * Uses the live-view cursor rather than the selection; types 1, 2, 6 and 7 index through
     * sorted[], so index_live_view must stay below 1024.
     */
    public String getIDOfThisResource() {
        String id=null;

        if (type==1) id=Sync.getInfoOfAResource(3,sorted[index_live_view],null,null); // all sites but not cover sites.
	        else if (type==2) id=Sync.getInfoOfAResource(25,sorted[index_live_view],which_site_id_string,null); // containers in 1 site but not cover sites.
		    else if (type==3) {
							id=Sync.getInfoOfAResource(43,start_live_view+index_live_view,which_site_id_string,which_asset_id_string);
              if(id==null) {
              	id=Sync.getInfoOfAResource(44,start_live_view+index_live_view,which_site_id_string,which_asset_id_string);
                if (id==null && pd_detector_has_four_sensors) {
                    id=Sync.getInfoOfAResource(45,start_live_view+index_live_view,which_site_id_string,which_asset_id_string);
                    if (id==null) id=Sync.getInfoOfAResource(46,start_live_view+index_live_view,which_site_id_string,which_asset_id_string);
                	}	
              }
    				}
        else if (type==4) id=getSortedName(index_live_view); // all containers names and ids
        else if (type==5) ; // CoverSite
        else if (type==6) id=ids[sorted[index_live_view]]; // Users
        else if (type==7) id=ids[sorted[index_live_view]]; // VIRS
	    else if (type==8) ; // no id
	    else if (type==9) ; // no id
        else id=Sync.getInfoOfAResource(3,start_live_view+index_live_view,null,null);
        return id;
	}

	/**
	 * All parallel arrays share one row index and are fixed at 1024 entries; larger indices throw.
	 */
	String[] ids = new String[1024];
	String[] emails = new String[1024];
	String[] passwords = new String[1024];
	String[] roles = new String[1024];
	String[] rights = new String[1024];
	String[] lastlogins = new String[1024];
	String[] sns = new String[1024];
	String[] fw_versions = new String[1024];

	/**
	 * Returns "" when nothing is selected (selected_resource starts at -1), for other types, or
	 * for a "which" the type does not list.
	 */
	public String getContentOfSelectedResource(int which) {
		String param="";
		if (selected_resource>=0) {
			if (type==6){
				if (which==1) param=ids[getSortedIndex(selected_resource)]; // userid
				else if (which==2) param=names[getSortedIndex(selected_resource)]; // name
				else if (which==3) param=emails[getSortedIndex(selected_resource)]; // login
				else if (which==4) param=passwords[getSortedIndex(selected_resource)]; // password
				else if (which==5) param=roles[getSortedIndex(selected_resource)]; // role
				else if (which==6) param=rights[getSortedIndex(selected_resource)]; // rights
				else if (which==7) param=lastlogins[getSortedIndex(selected_resource)]; // last login
			}
			else if (type==7){
				if (which==1) param=ids[getSortedIndex(selected_resource)]; // containerid
				else if (which==8) param=sns[getSortedIndex(selected_resource)]; // sn
				else if (which==9) param=fw_versions[getSortedIndex(selected_resource)]; // fw_version
			}
		}
		return param;
	}
}
