/*
 * Renders a LIN output file from a LIN16Model or LIN32Model through one StringTemplate group that
 * every subclass shares. Each process call puts year and date values into a map, lets the subclass
 * add defaults in initParams and model data in populateParams, then applies the map to the
 * template named by getTemplateName. The rendered text is returned with the name from
 * getOutputName. The protected helpers build filler lists, protocol constant names and sorted
 * frame lists for subclasses to put into that map.
 */
package com.elnerix.ncftools.core.template;

import com.elnerix.ncftools.models.LIN16Model;
import com.elnerix.ncftools.models.LIN32Model;
import com.elnerix.ncftools.models.LINFileOutput;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.antlr.stringtemplate.StringTemplate;
import org.antlr.stringtemplate.StringTemplateGroup;

public abstract class LINTemplate {
	
	/**
	 * Keys under which process stores the date, the previous year and the current year; templates
	 * use the string forms, not the constant names.
	 */
	public static enum STSysKey {
		DATE("date"), FROM_YEAR("from_year"), TO_YEAR("to_year");
		
		String stkey;
		
		STSysKey(String key){
			this.stkey = key;
		}
	}
	
	static StringTemplateGroup templates = new StringTemplateGroup("LINTempGroup","templates");
	public static final Integer TIMER_DEFAULT=100;
	public static final Integer MAX_IDLE_TIMEOUT_DEFAULT = 10000;
	public static final Integer BUS_CLOCK_DEFAULT = 500;
	
	static {
		templates.setRefreshInterval(0);
	}
	
	/**
	 * Replaces the group for every subclass at once, so all later process calls, in any thread,
	 * render from the new group.
	 */
	public static void setTemplates(StringTemplateGroup templates) {
		LINTemplate.templates = templates;
	}

	/**
	 * Non-static inner class, so each Frame belongs to a LINTemplate instance and must be created
	 * through one.
	 */
	public class Frame{
		String frameName;
		Integer frameId;
		
		public Frame() {}

		public Frame(String frN,int frId){
			this.frameName = frN;
			this.frameId = frId;
		}
		
		public String getFrameName() {
			return frameName;
		}

		public Integer getFrameId() {
			return frameId;
		}
	}

	/**
	 * Sorts the given list in place by ascending frame id and returns that same list, so the
	 * caller's list is reordered too; null is returned as null.
	 */
	protected List<Frame> sortFramesById(List<Frame> inList){
		if (inList == null)
			return null;
		Collections.sort(inList, new Comparator(){
			public int compare(Object o1, Object o2) {
				Frame fr1 = (Frame)o1;
				Frame fr2 = (Frame)o2;
				return fr1.getFrameId().compareTo(fr2.getFrameId());
			}
		});
		return inList;
	}

	
	protected abstract String getTemplateName();
	protected abstract String getOutputName();
	/**
	 * Runs after the date and year keys are set and before populateParams, so model data can
	 * overwrite values set here; process uses the returned map, not the argument.
	 */
	protected abstract Map<String, Object> initParams(Map<String, Object> params);
	protected abstract Map<String, Object> populateParams(LIN16Model linModel, Map<String, Object> params) throws Exception;
	protected abstract Map<String, Object> populateParams(LIN32Model linModel, Map<String, Object> params) throws Exception;
	
	/**
	 * Strips every double quote anywhere in the string, not only at the ends; for example a"b"c
	 * becomes abc.
	 */
	protected String removeQuote(String inStr){
		if (inStr == null){
			return null;
		}
		else{
			inStr = inStr.replaceAll("\"", "");
			return inStr;
		}
	}
	
    /**
     * Returns size zeros; a size of zero or less gives an empty list rather than an error, and
     * each filler builder below follows the same rule with its own literal.
     */
    protected List<Integer> buildListInitZero(int size){
        List<Integer> result = new ArrayList<Integer>();
        if (size <= 0){
            return result;
        }
        for (int i=0;i<size;i++){
            result.add(new Integer(0));
        }
        return result;
    }
    
    protected List<String> buildDIAG_NONE(int size){
        List<String> result = new ArrayList<String>();
        if (size <= 0){
            return result;
        }
        for (int i=0;i<size;i++){
            result.add("DIAG_NONE");
        }
        return result;
    }
    
    protected List<String> Buil_DIAG_NOT_START(int size){
        List<String> result = new ArrayList<String>();
        if (size <= 0){
            return result;
        }
        for (int i=0;i<size;i++){
            result.add("DIAG_NOT_START");
        }
        return result;
    }
    
    protected List<String> BuilArray_ZeroClass2(int size){
        List<String> result = new ArrayList<String>();
        if (size <= 0){
            return result;
        }
        for (int i=0;i<size;i++){
            result.add("{0,0}");
        }
        return result;
    }
    
    protected List<String> BuilArray_ZeroClass3(int size){
        List<String> result = new ArrayList<String>();
        if (size <= 0){
            return result;
        }
        for (int i=0;i<size;i++){
            result.add("{0,0,0,0,0,0}");
        }
        return result;
    }
    
    protected String[] buildListDIAG_NONE(int size){
        if (size <= 0){
            return new String[0];
        }
        String[] result = new String[size];
        for (int i=0;i<size;i++){
            result[i] = "DIAG_NONE";
        }
        return result;
    }    
    
    protected String[] buildListHexZero(int size){
        if (size <= 0){
            return new String[0];
        }
        String[] result = new String[size];
        for (int i=0;i<size;i++){
            result[i] = "0x00";
        }
        return result;
    }
    
    /**
     * Leading and trailing spaces are ignored, "2.0" and "2.1" must match exactly, and anything
     * starting with J2602 in any case, such as " j2602_1 ", gives PROTOCOL_J2602; null, empty or
     * other input falls back to LIN_PROTOCOL.
     */
    protected String getLinProtocol(String protocol){
    	String linProtocol = (protocol == null?"":protocol).trim();
    	if ("2.0".equalsIgnoreCase(linProtocol)){
    		linProtocol = "PROTOCOL_20";
    	}
    	else if("2.1".equalsIgnoreCase(linProtocol)){
    		linProtocol = "PROTOCOL_21";
    	}
    	else if(linProtocol.toUpperCase().startsWith("J2602")){
    		linProtocol = "PROTOCOL_J2602";
    	}
    	else{
     		linProtocol = "LIN_PROTOCOL" ;
    	}
    	return linProtocol;
    }
    
    /**
     * Same matching as getLinProtocol, but the results carry a LIN_ prefix, for example "2.1"
     * gives LIN_PROTOCOL_21; the fallback is LIN_PROTOCOL in both methods.
     */
    protected String findLinProtocol(String protocol){
    	String FindProtocol = (protocol == null ? "" : protocol).trim();
    	if ("2.0".equalsIgnoreCase(FindProtocol)){
    		FindProtocol = "LIN_PROTOCOL_20";
    	}
    	else if("2.1".equalsIgnoreCase(FindProtocol)){
    		FindProtocol = "LIN_PROTOCOL_21";
    	}
    	else if(FindProtocol.toUpperCase().startsWith("J2602")){
    		FindProtocol = "LIN_PROTOCOL_J2602";
    	}
    	else{
     		FindProtocol = "LIN_PROTOCOL" ;
    	}
    	return FindProtocol;
    }

	public LINFileOutput process(LIN16Model linModel) throws Exception {
		LINFileOutput linOut = new LINFileOutput();
		// A fresh template instance per call keeps attributes from one rendering out of the next.
		StringTemplate pageST = templates.getInstanceOf(getTemplateName());
		Map<String, Object> params = new HashMap<String, Object>();
		Calendar cal = Calendar.getInstance();
		// Both years come from one Calendar reading, so FROM_YEAR is always exactly one less than
		// TO_YEAR.
		params.put(STSysKey.FROM_YEAR.stkey, cal.get(Calendar.YEAR) - 1);
		params.put(STSysKey.TO_YEAR.stkey, cal.get(Calendar.YEAR));
		params.put(STSysKey.DATE.stkey, cal.getTime());
		params = initParams(params);
		params = populateParams(linModel, params);
		pageST.setAttributes(params);
		linOut.setFcontent(pageST.toString());
		linOut.setFname(getOutputName());
		return linOut;
	}
	
	/**
	 * Same steps as the LIN16Model version; only the populateParams overload differs.
	 */
	public LINFileOutput process(LIN32Model linModel) throws Exception {
		LINFileOutput linOut = new LINFileOutput();
		StringTemplate pageST = templates.getInstanceOf(getTemplateName());
		Map<String, Object> params = new HashMap<String, Object>();
		Calendar cal = Calendar.getInstance();
		params.put(STSysKey.FROM_YEAR.stkey, cal.get(Calendar.YEAR) - 1);
		params.put(STSysKey.TO_YEAR.stkey, cal.get(Calendar.YEAR));
		params.put(STSysKey.DATE.stkey, cal.getTime());
		params = initParams(params);
		params = populateParams(linModel, params);
		pageST.setAttributes(params);
		linOut.setFcontent(pageST.toString());
		linOut.setFname(getOutputName());
		return linOut;
		
	}
}
