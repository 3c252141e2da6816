/*
 * Checks parsed LIN description models against protocol rules and turns each violation it finds
 * into a LINError carrying an error code and, where available, the offending parse-tree node or
 * token position and source file. Small single-value checks (version strings, bus speed,
 * tolerance, non-negative timings, node existence) return one error or null and take the parser's
 * CommonTree so the error points at the input. validateCodingLogic walks a fully built LDFScript
 * through a fixed sequence of rule blocks, appending to one list it returns; between blocks it
 * shares only a per-slave configurable-frame count map and the protocol string. The remaining
 * methods cross-check an NPF script against one or more LDF scripts.
 */
package com.elnerix.ncftools.core.validation;

import com.elnerix.ncftools.models.NCFModel;
import com.elnerix.ncftools.models.error.ErrorCode;
import com.elnerix.ncftools.models.error.LINError;
import com.elnerix.ncftools.models.ldf.LDFByteArraySignal;
import com.elnerix.ncftools.models.ldf.LDFEventTriggeredFrame;
import com.elnerix.ncftools.models.ldf.LDFFrame;
import com.elnerix.ncftools.models.ldf.LDFFrameSignalCarried;
import com.elnerix.ncftools.models.ldf.LDFFrames;
import com.elnerix.ncftools.models.ldf.LDFNodeAttrConfgFrames;
import com.elnerix.ncftools.models.ldf.LDFNodeAttribute;
import com.elnerix.ncftools.models.ldf.LDFReservedSignal;
import com.elnerix.ncftools.models.ldf.LDFScalarSignal;
import com.elnerix.ncftools.models.ldf.LDFScheduleTable;
import com.elnerix.ncftools.models.ldf.LDFScheduleTableSlot;
import com.elnerix.ncftools.models.ldf.LDFScript;
import com.elnerix.ncftools.models.ldf.LDFSporadicFrame;
import com.elnerix.ncftools.models.npf.NPFHardwareDetail;
import com.elnerix.ncftools.models.npf.NPFNetworkRCR;
import com.elnerix.ncftools.models.npf.NPFScript;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.antlr.runtime.tree.CommonTree;

/**
 * Declares no fields, so static and instance checks alike depend only on their arguments and can
 * be called in any order.
 */
public class LDFValidator
{  public static LINError validateNodeExist(String node, LDFScript objLdfScript, File npfFile)
    {
       // Looks up the node first by master name and then by a linear scan of the slave list,
       // stopping at the first match. It returns null when the node exists. Otherwise it returns
       // an NPF_NODE_DOES_NOT_EXIST_IN_LDF error bound to the NPF file, with the name quoted in
       // the description: node Door gives the description 'Door'.
       boolean found = false;
       LINError err = null;
       if (! objLdfScript.getNodes().getMaster().getMasterName().equals(node))
       {
          // Duplicate slave names do not matter, because the scan only asks whether at least one
          // entry matches.
          for (String slave : objLdfScript.getNodes().getSlaves())
          {
             if (slave.equals(node))
             {
                found = true;
                break;
             }
          }
       }
       else
       {
          found = true;
       }

       if (! found)
       {
          // The file argument places the error in the NPF input, not the LDF, because the node
          // name being tested comes from the NPF.
          err = new LINError(ErrorCode.NPF_NODE_DOES_NOT_EXIST_IN_LDF, npfFile);
          err.setDesc("'"+node+"'");
       }
       return err;
    }


    /**
     * Same master-then-slave lookup as the three-argument overload, but the error is
     * NODE_DOES_NOT_EXIST_IN_LDF and carries no file, only the quoted node name.
     */
    public static LINError validateNodeExist(String node, LDFScript objLdfScript)
    {
       boolean found = false;
       LINError err = null;
       if (! objLdfScript.getNodes().getMaster().getMasterName().equals(node))
       {
          for (String slave : objLdfScript.getNodes().getSlaves())
          {
             if (slave.equals(node))
             {
                found = true;
                break;
             }
          }
       }
       else
       {
          found = true;
       }

       if (! found)
       {
          err = new LINError(ErrorCode.NODE_DOES_NOT_EXIST_IN_LDF);
          err.setDesc("'"+node+"'");
       }
       return err;
    }

	/**
	 * Accepts the protocol version either as a Double, when the parser read a numeric literal, or
	 * as a String, and returns null when it is accepted. Example: Double 2.1 becomes "2.1" and
	 * passes; the string "\"2.2\"" becomes 2.2 and fails with LDF_INCORRECT_LIN_VERSION1. A null
	 * version also ends in the error, because isLinVersion stays false.
	 */
	public static LINError validateLINVersion(Object version, CommonTree itsNode) {



		 	 boolean isLinVersion = false;
		        if(version != null)
		        {
		           String vs;

		              // Precondition: version is a Double or a String. For any other type the cast
		              // on the else branch throws ClassCastException.
		              if ( version instanceof Double)
		              {
		                 vs = ((Double)version).toString();
		              }
		              else
		              {
		                 vs = (String)version;
		              }

		              // Removing the double quotes lets a quoted literal such as "J2602_1_1.0"
		              // compare the same as the bare text.
		              vs = vs.replaceAll("\"", "");
		              // This is a case-insensitive prefix test, so j2602_1_1.0 passes, and so does
		              // any longer text that begins with it.
		              if ( vs.toUpperCase().startsWith("J2602_1_1.0") )
		              {
		                 isLinVersion = true;
		              }
		              else
		              {
		                 try
		                 {
		                    // These are prefix tests too: Double 2.0 renders as "2.0" and passes,
		                    // "2.10" passes, and "2.2" or "1.3" fail.
		                    if  ( vs.toUpperCase().startsWith("2.0") || vs.toUpperCase().startsWith("2.1") )
		                    {
		                       isLinVersion = true;
		                    }
		                 }
		                 catch(Exception e)
		                 {
		                    isLinVersion=false;
		                 }
		              }
		        }

		        // Reached with isLinVersion still false for a null version, an unrecognised
		        // prefix, or an exception inside the try block.
		        if(! isLinVersion)
		        {

		            return  new LINError(ErrorCode.LDF_INCORRECT_LIN_VERSION1, itsNode);
		          
		        }
				return null;
	}


  /**
   * Mirrors validateLINVersion for the language version, but the J2602 form accepted is the
   * J2602_3_1.0 prefix and the input is already a String. A null language, or one matching none of
   * the prefixes, yields LDF_INCORRECT_LIN_LANGUAGE at the given node. Example: "2.1" returns
   * null.
   */
  public LINError validateLINLanguage(String language , CommonTree g_language_version) {
	  

  	    boolean isLinLanguage = false;
        if(language != null)
        {
           

           try
           {
              // Only the local parameter is rebound; the caller's string is untouched.
              language = language.replaceAll("\"", "");
              if  (language.toUpperCase().startsWith("J2602_3_1.0") )
              {
                 isLinLanguage = true;
              }
              else
              {
                 if  ( language.toUpperCase().startsWith("2.0") || language.toUpperCase().startsWith("2.1") )
                 {
                    isLinLanguage = true;
                 }
              }
           }
           catch(Exception e)
           {
              isLinLanguage=false;
           }
        }

        if(! isLinLanguage)
        {
           return  new LINError(ErrorCode.LDF_INCORRECT_LIN_LANGUAGE, g_language_version);
         
        }
		return null;
}


	/**
	 * The bounds are inclusive: 1.0 and 20.0 pass, 19.2 passes, while 0.5 and 20.5 fail. Unlike
	 * the optional-value checks below, a missing speed is itself an error here.
	 */
	public static LINError validateLINSpeed(Double speed, CommonTree itsNode)
	{
		if (  speed == null || (speed < 1.0 || speed > 20.0) )
	      {
			
			   return  new LINError(ErrorCode.LDF_INCORRECT_LIN_SPEED, itsNode);
	         
	      }
		return null;
	}


/**
 * Treats a missing value as acceptable and requires a present one to lie in the inclusive range
 * 0.0 to 40.0. Example: 40.0 returns null, while 40.1 or -1.0 return
 * LDF_VALIDATOR_TOLERANCE_FOR_NODE_ATTRIBUTES.
 */
public LINError checkValidatorTolerance1(Double value, CommonTree itsNode) {

	if(value == null)
	{return null;}
	else if(value < 0.0 || value> 40.0 ){
	return	 new LINError(ErrorCode.LDF_VALIDATOR_TOLERANCE_FOR_NODE_ATTRIBUTES, itsNode);}
	return null;
}



	/**
	 * Runs every cross-element rule on one parsed LDF and returns all errors found, in block
	 * order. A null script gives an empty list. The blocks are independent, so one faulty element
	 * can add several entries, for example one per offending signal or per node. Errors point at
	 * the token info of the element the rule is about, or at the whole script when no element
	 * fits.
	 */
	public static List<LINError> validateCodingLogic(LDFScript objLdfScript, File ldfFile) {

	 List<LINError> linErrors = new ArrayList<LINError>();
	 // Filled before the other rules because the schedule-command check near the end bounds frame
	 // indices by these counts. A slave without a node_attributes entry is left out, and that
	 // check then skips its commands.
	 Map<String,Integer> cfgFrames = new HashMap<String,Integer>();
	 if (objLdfScript != null){
		 // count configurable frames per slave node
		 for(String slaveName : objLdfScript.getNodes().getSlaves())
		 {
			 LDFNodeAttribute slaveAttr = objLdfScript.getNodeAttributes().findNodeAttr(slaveName);

			 if(slaveAttr != null)
			 {
				 cfgFrames.put(slaveName, slaveAttr.getConfigurableFrames().size());
			 }
		 }



	// Associated frames are resolved by name. Each carried signal with an offset below 8 adds its
	// own error, so a frame carrying two such signals produces two errors, while an offset of
	// exactly 8 passes.
	if(objLdfScript.getEventTriggeredFrames() != null)
	{

		for (LDFEventTriggeredFrame evtFrame : objLdfScript.getEventTriggeredFrames())
		{
			if(evtFrame.getAssociatedFrameNames() != null)
			{

				LDFFrames ldfFrames = objLdfScript.getFrames().findFramesByNames(evtFrame.getAssociatedFrameNames());

				if(ldfFrames != null)
				{
					for (LDFFrame ldfFrm : ldfFrames )
					{
						for (LDFFrameSignalCarried  signalCarried : ldfFrm.getSignalsCarried())
						{
							// signals of frames associated to event triggered frames must start at offset 8 or higher
							if (signalCarried.getSignalOffset() < 8)
							{
								LINError err = new LINError(ErrorCode.LDF_INCORRECT_LIN_OFFSETS, ldfFrm.getTokenInfo(), ldfFile);
								linErrors.add(err);
							}
						}
					}
				}
			}
	}
}
// sporadic frames need at least one associated frame
	if(objLdfScript.getSporadicFrames() != null)
	{
		// One error per sporadic frame with zero associated frames. It is attached only to the
		// file, because no token is passed.
		for (LDFSporadicFrame sporadicFrame: objLdfScript.getSporadicFrames())
		{
			if ( sporadicFrame.totalAssociatedFrame() < 1 )
			{
				LINError err = new LINError(ErrorCode.LDF_SPORADIC_FRAME_ERROR, ldfFile);
				linErrors.add(err);
			}
		}
	}


// collision resolving schedule tables of event triggered frames (not for LIN 2.0)
	String linPro=objLdfScript.getLinProtocolVersion();

	// Substring test on the protocol string: any value containing 2.0 skips both collision-table
	// rules below, and a missing protocol string runs them.
	if( linPro == null || linPro.contains("2.0") == false){
	if (objLdfScript.getEventTriggeredFrames() != null && objLdfScript.getScheduleTables() != null )
	{
		for (LDFEventTriggeredFrame evtFrame : objLdfScript.getEventTriggeredFrames())
		{
			String frName= evtFrame.getScheduleTableName();
			if(frName != null)
			{
				// An event-triggered frame that names a collision-resolving schedule table which
				// the script does not define is reported at the event frame.
				LDFScheduleTable schTable = objLdfScript.getScheduleTables().findByName(frName);
				if(schTable == null)
				{
					linErrors.add( new LINError(ErrorCode.LDF_INCORRECT_LIN_COLLISION, evtFrame.getTokenInfo(), ldfFile));
				}
			}
		}


// every associated frame must appear in the collision resolving table

for(LDFEventTriggeredFrame event :objLdfScript.getEventTriggeredFrames())
 {

	  // For each event frame, takes the slots of the first schedule table with the named table.
	  // Every associated frame name must appear as a slot command name. Example: associated A and
	  // B, slots A and C: B is missing, giving one error for the event frame, however many frames
	  // are missing.
	  String schname= event.getScheduleTableName();
		List<String> ass = event.getAssociatedFrameNames();


	  List<LDFScheduleTableSlot> lstname = null;
	  for (LDFScheduleTable schedule : objLdfScript.getScheduleTables())
	  {
		  // A null table name never equals a real name, so an event frame without a table leaves
		  // lstname null and is skipped.
		  if (schedule.getScheduleTableName().equals(schname)){
		  lstname = schedule.getSlots();
		  break;
	  }
	  }

		  // A table that cannot be found is already reported by the block above, so only existing
		  // tables are checked here.
		  if (lstname != null){
		  boolean isOk = true;
		  for (String f : ass)
			{
				boolean okInThisFor = false;
				for(LDFScheduleTableSlot s : lstname){
					if (f.equals(s.getCommand().getCmdName()))
					{
						okInThisFor = true;
						break;
					}
				}
				if (!okInThisFor)
				{
					isOk = false;
				}
			}
			if (! isOk)
			{
				linErrors.add(new LINError(ErrorCode.LDF_MISSING_IN_COLLISION_RESOLVING,
					event.getTokenInfo(), ldfFile));
			}
	  }
}
	}
}



// response_error signal must be at most 1 bit (except J2602)
if (objLdfScript.getNodeAttributes() != null && (linPro == null || !linPro.contains("J2602_1_1.0")))
     {


		// Checks every pair of scalar signal and node attribute, so a signal named as the response
		// error of two nodes is checked, and possibly reported, twice. Sizes above 1 fail: size 1
		// passes, size 2 adds LDF_INCORRECT_LIN_RESPONSE at the signal.
		for (LDFScalarSignal signal : objLdfScript.getSignals().getScalarSignals() ){
			for(LDFNodeAttribute nodeAttr: objLdfScript.getNodeAttributes() ){
				if(signal.getSignalName().equals(nodeAttr.getResponseError())){
				  if (signal.getSignalSize()>1)
				  {
				  	linErrors.add(new LINError(ErrorCode.LDF_INCORRECT_LIN_RESPONSE, signal.getTokenInfo(), ldfFile));
				  }
				}
			}
		}

		// Same pairwise size check for byte-array signals, with the same one-error-per-pair
		// counting.
		for (LDFByteArraySignal byteArray : objLdfScript.getSignals().getByteArraySignals() ){
			for(LDFNodeAttribute nodeA: objLdfScript.getNodeAttributes() ){
				if(byteArray.getSignalName().equals(nodeA.getResponseError())){
				  if (byteArray.getSignalSize()>1)
				  {
				  	linErrors.add(new LINError(ErrorCode.LDF_INCORRECT_LIN_RESPONSE, byteArray.getTokenInfo(), ldfFile));
				  }
				}
			}
		}


	 }



// response_error signal must be published by its node
	if (objLdfScript.getNodeAttributes() != null && objLdfScript.getFrames() != null){

			// Reports at the node attribute each scalar signal that is named as the node's
			// response error but has a different publisher name.
			for(LDFNodeAttribute nodeAttr: objLdfScript.getNodeAttributes() ){

					for(LDFScalarSignal scalar :objLdfScript.getSignals().getScalarSignals() ){
						if (nodeAttr.getResponseError().equals(scalar.getSignalName()) && !nodeAttr.getNodeName().equals(scalar.getPublisherNodeName()))
						{
							linErrors.add(new LINError(ErrorCode.LDF_INCORRECT_LIN_RESPONSE_PUB, nodeAttr.getTokenInfo(), ldfFile));

						}
					}

				}
}

// number of slaves must match the number of node attributes
		 if(objLdfScript.getNodes().getSlaves() != null && objLdfScript.getNodeAttributes() != null)
           {
              // cout1 holds the slave count and cout2 the node-attribute count.
              int cout1=0;
     	 	  int cout2=0;
     	 	  cout1+=objLdfScript.getNodes().getSlaves().size();
     	 	  cout2+=objLdfScript.getNodeAttributes().size();

     	 	  // When the counts differ, every node attribute gets its own error, so 3 slaves and 2
     	 	  // attributes yield two errors. With an empty attribute list nothing is reported even
     	 	  // if the counts differ.
     	 	  for(LDFNodeAttribute s1 : objLdfScript.getNodeAttributes()){
              if(cout1!=cout2)
           	   {
              	linErrors.add(new LINError(ErrorCode.LDF_ERROR_NODE_ATRIBUTER_COUT, s1.getTokenInfo(), ldfFile));
           	   }
     	 	  }
           }

// frames associated to one event triggered frame need different publishers
		 if(objLdfScript.getFrames() != null && objLdfScript.getEventTriggeredFrames() != null)
           {
              // Collects the publisher of every frame whose name matches an associated frame, in
              // associated-name order, then compares all pairs. The first equal pair stops both
              // loops and adds one error for the event frame. Example: A and B both published by
              // S1 gives an error; A by S1 and B by S2 passes.
              for(LDFEventTriggeredFrame eventFrame: objLdfScript.getEventTriggeredFrames())
           	   {
           	   	   ArrayList<String> pubs = new ArrayList<String>();
           	   	   for(String assFrame:eventFrame.getAssociatedFrameNames())
           	   	   {
           	   	   	   for(LDFFrame f: objLdfScript.getFrames())
           	   	   	   {
           	   	   	   	   if(assFrame.equals(f.getFrameName()))
           	   	   	   	   {
           	   	   	   	   	   pubs.add(f.getPublisherNodeName());
           	   	   	   	   }
           	   	   	   }
           	   	   }
           	   	   boolean flag = true;
           	   	   // With zero or one collected publisher, size()-1 is at most 0, so the loop body
           	   	   // never runs and no error is added.
           	   	   for(int i=0; i < pubs.size()-1;i++)
           	   	   {
           	   	   	   for(int j=i+1; j < pubs.size();j++)
           	   	   	   {
           	   	   	   	   if(pubs.get(i).equals(pubs.get(j)))
           	   	   	   	   {
           	   	   	   	   	   flag = false;
           	   	   	   	   	   break;
           	   	   	   	   }
           	   	   	   }
           	   	   	   if(!flag)
           	   	   	   {
           	   	   	   	   break;
           	   	   	   }
           	   	   }
           	   	   if(!flag)
           	   	   {
           	   	   	   linErrors.add(new LINError(ErrorCode.LDF_EVENT_ERROR_SAME_PUB, eventFrame.getTokenInfo(), ldfFile));
           	   	   }
           	   }
           }


		 if(objLdfScript.getFrames() != null && objLdfScript.getEventTriggeredFrames() != null)
           {
              for(LDFEventTriggeredFrame eventFrame: objLdfScript.getEventTriggeredFrames())
           	   {
           	   	   // Repeats the pairwise scan above over frame sizes instead of publishers,
           	   	   // adding LDF_EVENT_ERROR_SAME_PUB_SIZE once per event frame whose associated
           	   	   // frames differ in size.
           	   	   ArrayList<Integer> pubs = new ArrayList<Integer>();
           	   	   for(String assFrame:eventFrame.getAssociatedFrameNames())
           	   	   {
           	   	   	   for(LDFFrame f: objLdfScript.getFrames())
           	   	   	   {
           	   	   	   	   if(assFrame.equals(f.getFrameName()))
           	   	   	   	   {
           	   	   	   	   	   pubs.add(f.getFrameSize());
           	   	   	   	   }
           	   	   	   }
           	   	   }
           	   	   boolean flag = true;
           	   	   for(int i=0; i < pubs.size()-1;i++)
           	   	   {
           	   	   	   for(int j=i+1; j < pubs.size();j++)
           	   	   	   {
           	   	   	   	   if(pubs.get(i) != pubs.get(j))
           	   	   	   	   {
           	   	   	   	   	   flag = false;
           	   	   	   	   	   break;
           	   	   	   	   }
           	   	   	   }
           	   	   	   if(!flag)
           	   	   	   {
           	   	   	   	   break;
           	   	   	   }
           	   	   }
           	   	   if(!flag)
           	   	   {
           	   	   	   linErrors.add(new LINError(ErrorCode.LDF_EVENT_ERROR_SAME_PUB_SIZE, eventFrame.getTokenInfo(), ldfFile));
           	   	   }
           	   }
           }

// overlapping signals and signals exceeding the frame size
	 if (objLdfScript.getSignals() != null && objLdfScript.getFrames() != null ){
			// Walks each frame's carried signals in their listed order, keeping minOff as the end
			// bit of the previous signal, which is its offset plus its size. Example: a signal at
			// offset 0 of size 8 sets minOff to 8; a next signal at offset 4 is an overlap, one at
			// offset 8 is fine. Signals listed out of offset order are therefore reported as
			// overlaps.
			int signalSize =0;
			for (LDFFrame frame : objLdfScript.getFrames())
			{
     	 		int minOff = 0;
     	 		int  i = 0;
     	 		for(LDFFrameSignalCarried frmSgn : frame.getSignalsCarried())
              {
              	int offsetOfSig = frmSgn.getSignalOffset();
              	signalSize = 0;

              	// A carried name that matches no scalar or byte-array signal contributes size 0,
              	// so it can neither overlap a later signal nor overflow the frame.
              	NCFModel ncfTmp =  objLdfScript.getSignals().findSignalItem(frmSgn.getSignalName());
              	if (ncfTmp != null)
              	{
              		if (ncfTmp instanceof LDFScalarSignal)
              		{
              			signalSize += ((LDFScalarSignal)ncfTmp).getSignalSize();
              		}
              		else if (ncfTmp instanceof LDFByteArraySignal)
              		{
              			signalSize += ((LDFByteArraySignal)ncfTmp).getSignalSize();
              		}
              	}

              	if ( minOff > offsetOfSig)
              	{
              		linErrors.add(new LINError(ErrorCode.LDF_ERROR_OVERLOAP, frame.getTokenInfo(), ldfFile));
              	}
              	minOff = signalSize + offsetOfSig;
              	i++;

              	// Only the last carried signal is compared with the frame length in bits. Example:
              	// frame size 2 allows 16 bits, so a last signal at offset 12 with size 8 ends at
              	// 20 and is reported. The break leaves only the inner loop.
              	if (i == frame.getSignalsCarried().size())
              	{
              		if (signalSize + offsetOfSig > (frame.getFrameSize() * 8) )
              		{
              			linErrors.add(new LINError(ErrorCode.LDF_FRAME_SIZE_ERROR_CODE, frame.getTokenInfo(), ldfFile));
              			break;
              		}
              	}
              }
			}
		}

	if (objLdfScript.getSignals() != null && objLdfScript.getFrames() != null)
	{
		 List<LDFScalarSignal> SignalCarried = objLdfScript.getSignals().getScalarSignals();

		for(LDFScalarSignal lstScalarSignal :SignalCarried)
		{
			for(LDFFrameSignalCarried lstFrames:objLdfScript.getFrames().getFrameSignalCarried())
			{
				if(lstScalarSignal.getSignalName().equals(lstFrames.getSignalName()))
				{
           	   	   for(LDFFrame lstfr: objLdfScript.getFrames())
           	   	   {
           	   	  	List<LDFFrameSignalCarried>framelstScalar = objLdfScript.getFrames().getFrameSignalCarried();
           	   	   }
					}
				}
			}
	}

	// a frame's scalar signals must be published by the frame's publisher
	if (objLdfScript.getSignals() != null && objLdfScript.getFrames() != null)
	{
	// For each frame, every carried signal matching a scalar signal by name must share the frame's
	// publisher; a mismatch is reported at the signal.
	ArrayList<LDFFrameSignalCarried> framelstScalar = new ArrayList<LDFFrameSignalCarried>();
		for(LDFFrame frame:objLdfScript.getFrames()){
			// The cast requires getSignalsCarried to return an ArrayList; any other List
			// implementation throws ClassCastException here.
			framelstScalar = (ArrayList<LDFFrameSignalCarried>)frame.getSignalsCarried();
			for(LDFScalarSignal scalar:objLdfScript.getSignals().getScalarSignals()){
				for(LDFFrameSignalCarried scal : framelstScalar)
				{
					if(scal.getSignalName().equals(scalar.getSignalName())){
					if(!frame.getPublisherNodeName().equals(scalar.getPublisherNodeName()))
					{
						linErrors.add(new LINError(ErrorCode.LDF_TEST_CASE_44, scalar.getTokenInfo(), ldfFile));
						}
					}
				}
			}
		}
	}

	// Runs only when the schedule tables have a collision name. Each slot command that names a
	// node must name a known slave, with one error per such slot at the schedule table.
	if(objLdfScript.getScheduleTables() != null && objLdfScript.getScheduleTables().getCollisionName() != null){
		for (LDFScheduleTable schedule : objLdfScript.getScheduleTables()){

			for(LDFScheduleTableSlot ScheduleTableSlot : schedule.getSlots()){
				if(ScheduleTableSlot.getCommand().getNodeName() != null)
				{
					if(!objLdfScript.getNodes().findSlave(ScheduleTableSlot.getCommand().getNodeName()))
					{
						linErrors.add(new LINError(ErrorCode.LDF_TEST_CASE_56, schedule.getTokenInfo(), ldfFile));
					}
				}

			}

		}
	}

	// Collects every frame associated to any event frame. A frame associated to two event frames
	// is added twice, which changes nothing below because the search stops at the first hit.
	if (objLdfScript.getEventTriggeredFrames() != null && objLdfScript.getFrames() != null)
	{   List<LDFFrame> lstFrames = new ArrayList<LDFFrame>();
		for (LDFFrame frames : objLdfScript.getFrames())
		{
			for(LDFEventTriggeredFrame eventframe : objLdfScript.getEventTriggeredFrames()){
				for(String associated : eventframe.getAssociatedFrameNames()){
					if(frames.getFrameName().equals(associated)){

					lstFrames.add(frames);

					}
				}
			}
		}


		// A node reports LDF_TEST_CASE_66 once if it publishes any of the collected frames without
		// listing it among its configurable frames.
		for(LDFNodeAttribute NodeAttribute :objLdfScript.getNodeAttributes() )
		{
			boolean checkconfg = false;
			for(LDFFrame SelectFrames:lstFrames )
			{

				if(NodeAttribute.getNodeName().equals(SelectFrames.getPublisherNodeName()) ){
					if(NodeAttribute.findconfigurableFrames(SelectFrames.getFrameName()) == false){checkconfg = true; break;}

					}

		}
		if(checkconfg == true)
		{
			linErrors.add(new LINError(ErrorCode.LDF_TEST_CASE_66, NodeAttribute.getTokenInfo(), ldfFile));
		}
	}
	}

	// Applies only to the two J2602 protocol forms, and the speed must be exactly 10.417.
	// Double.equals compares the exact binary value, so 10.4 or 10.42 fail, while the literal
	// 10.417 parsed the same way passes.
	if(objLdfScript.getLinSpeed() != null && objLdfScript.getLinProtocolVersion() != null){

	Double speed = 10.417;
	if(objLdfScript.getLinProtocolVersion().contains("J2602_1_1.0") || objLdfScript.getLinProtocolVersion().contains("J2602_3_1.0"))
	{

		if(objLdfScript.getLinSpeed().equals(speed) == false){

			linErrors.add(new LINError(ErrorCode.LDF_VALIDATOR_SPEED, objLdfScript.getTokenInfo(), ldfFile));

		}

	}
	}

// definitions depending on the protocol version
	if (objLdfScript.getLinProtocolVersion() != null && objLdfScript.getNodeAttributes() != null){
	// Splits on the same substring test as before: protocol text containing 2.0 goes to the first
	// branch, anything else (for example 2.1 or a J2602 form) to the else branch.
	linPro=objLdfScript.getLinProtocolVersion();


	if( linPro.contains("2.0")){

	// For 2.0, a channel name definition is itself an error.
	if (objLdfScript.getChannelName() != null){

		linErrors.add(new LINError(ErrorCode.LDF20_INVALID_CHANNEL_DEFINITION, ldfFile));
		}

	// For 2.0, an event frame naming a collision table is an error; the else branch below requires
	// the opposite.
	if(objLdfScript.getEventTriggeredFrames() != null){
		for(LDFEventTriggeredFrame evtFr : objLdfScript.getEventTriggeredFrames()){
			if(evtFr.getScheduleTableName() != null){
			linErrors.add(new LINError(ErrorCode.LDF20_INVALID_EVT_FRAME_DEF1, evtFr.getTokenInfo(), ldfFile));
			}

		}
	}

	for(LDFNodeAttribute node : objLdfScript.getNodeAttributes()){
		// For 2.0, a node protocol given as a string is rejected outright, and a numeric one must
		// render to text containing 2.0. Example: 2.0 passes, while 2.1 gives
		// LDF_INCORRECT_LIN_VERSION2.
		if (node.getLinProtocol() instanceof String)
		{

		linErrors.add(new LINError(ErrorCode.LDF20_INCORRECT_PROTOCOL_DEF1, node.getTokenInfo(), ldfFile));

		}
		else
		{
			String proVer=node.getLinProtocol().toString();

			if(! proVer.contains("2.0"))
				linErrors.add(new LINError(ErrorCode.LDF_INCORRECT_LIN_VERSION2, node.getTokenInfo(), ldfFile));
		}


	}
	}else{


		// Outside 2.0, a dynamic frames definition is an error whenever the script holds one.
		if(objLdfScript.getDynamicFrames() != null){
			linErrors.add(new LINError(ErrorCode.LDF_INVALID_DYN_FRAME_DEF,ldfFile));
		}

		// Outside 2.0, each event frame must name its collision-resolving schedule table, one
		// error per frame that does not.
		if(objLdfScript.getEventTriggeredFrames() != null){

			for(LDFEventTriggeredFrame evtFr : objLdfScript.getEventTriggeredFrames())
			{
				if(evtFr.getScheduleTableName() == null){
					linErrors.add(new LINError(ErrorCode.LDF20_INVALID_EVT_FRAME_DEF2, evtFr.getTokenInfo(), ldfFile));
				}

			}
		}


		for(LDFNodeAttribute node : objLdfScript.getNodeAttributes()){

					// Outside 2.0, a node protocol parsed as a number is rejected, and each
					// configurable frame that gives a message ID adds its own error.
					if(node.getLinProtocol() instanceof Double){
				linErrors.add(new LINError(ErrorCode.LDF20_INCORRECT_PROTOCOL_DEF2, node.getTokenInfo(), ldfFile));
			}
 			for(LDFNodeAttrConfgFrames cfgFr : node.getConfigurableFrames()){
				if(cfgFr.getMessageId() != null){
					linErrors.add(new LINError(ErrorCode.LDF_INVALID_CFG_TABLE_FRAME_DEF, cfgFr.getTokenInfo(), ldfFile));
				}
			}
	 	}
	   }
	// J2602 response_error signal must be 3 bits
	for(LDFScalarSignal signal : objLdfScript.getSignals().getScalarSignals())
	{
		// These two J2602 loops sit after the if/else but inside the protocol check, so they run
		// for every protocol. Only nodes whose protocol is a string containing J2602_1_1.0 are
		// matched; there the response-error signal must be exactly 3 bits, so size 1 or 4 is
		// reported at the signal.
		for(LDFNodeAttribute nodeAttr: objLdfScript.getNodeAttributes() )
		{
			Object pro= nodeAttr.getLinProtocol();
			if (pro instanceof String && ((String)pro).contains("J2602_1_1.0") && signal.getSignalName().equals(nodeAttr.getResponseError()))
			{

				if (signal.getSignalSize() != 3)
				{
					linErrors.add(new LINError(ErrorCode.LDF_INCORRECT_LIN_RESPONSE_FORJ2602, signal.getTokenInfo(), ldfFile));
				}
			}

		}
	}

	// Byte-array counterpart of the loop above, with the same string-only protocol match and exact
	// size of 3.
	for(LDFByteArraySignal byteArray:objLdfScript.getSignals().getByteArraySignals() )
	{
		for(LDFNodeAttribute nodeA:objLdfScript.getNodeAttributes() )
		{
			Object pro= nodeA.getLinProtocol();
			if (pro instanceof String && ((String)pro).contains("J2602_1_1.0") && byteArray.getSignalName().equals(nodeA.getResponseError()))
			{

				if (byteArray.getSignalSize() != 3)
				{
					linErrors.add(new LINError(ErrorCode.LDF_INCORRECT_LIN_RESPONSE_FORJ2602, byteArray.getTokenInfo(), ldfFile));
				}
			}
		}
	}

	}

// Verify configured_nad and initial_nad ranges
	if (objLdfScript.getNodeAttributes() != null){

			// Checks only nodes whose protocol is a string. A J2602_1_1.0 node with a configured
			// NAD must keep both configured and initial NAD in 0x60 to 0x6E, and every other
			// string-protocol node keeps them in 0x01 to 0x7E. Each out-of-range value adds its
			// own error, so a J2602 node with both at 0x6F gets two. Numeric protocols are not
			// range-checked here.
			for(LDFNodeAttribute node : objLdfScript.getNodeAttributes())
			{
				Object pro= node.getLinProtocol();
				if (pro instanceof String  )
				{
					if(((String)pro).contains("J2602_1_1.0") && node.getConfiguredNad() != null)
					{
							 if (node.getConfiguredNad() < 0x60 || node.getConfiguredNad() > 0x6e)
							   {
							   	linErrors.add(new LINError(ErrorCode.LDF_TEST_CASE_77, node.getTokenInfo(), ldfFile));
							   }

							 if(node.getInitialNad() != null)
							 {
								if (node.getInitialNad() < 0x60 || node.getInitialNad() > 0x6e)
								 {
									linErrors.add(new LINError(ErrorCode.LDF_TEST_CASE_77, node.getTokenInfo(), ldfFile));
								 }
							 }
					}
					else
					{
					// This branch also takes J2602 nodes that give no configured NAD.
					if (node.getConfiguredNad() < 0x01 || node.getConfiguredNad() > 0x7e)
							   {
								linErrors.add(new LINError(ErrorCode.LDF_TEST_CASE_7721, node.getTokenInfo(), ldfFile));
							   }

					if(node.getInitialNad() != null)
							{
						if (node.getInitialNad() < 0x01 || node.getInitialNad() > 0x7e)
										 {
											linErrors.add(new LINError(ErrorCode.LDF_TEST_CASE_7721, node.getTokenInfo(), ldfFile));
										 }
							}
					}
				}

			}
}

// Verify Product id

		if (objLdfScript.getNodeAttributes() != null){
			// Each present product field is range-checked independently: supplier 0 to 0x7FFF,
			// function 0 to 0xFFFF, variant 0 to 0xFF. Example: supplier 0x8000 adds
			// LDF_TEST_CASE_87, while a missing field is skipped.
			for(LDFNodeAttribute node : objLdfScript.getNodeAttributes()){

				if(node.getProdSupplierId() != null){
					if(node.getProdSupplierId() > 0x7FFF || node.getProdSupplierId() < 0x0)
					{
						linErrors.add(new LINError(ErrorCode.LDF_TEST_CASE_87, node.getTokenInfo(), ldfFile));

					}
				}

				if(node.getProdFunctionId() != null){
					if(node.getProdFunctionId() > 0xFFFF || node.getProdFunctionId() < 0x0)
					{
						linErrors.add(new LINError(ErrorCode.LDF_TEST_CASE_88, node.getTokenInfo(), ldfFile));

					}
				}

				if(node.getProdVariant() != null){
					if(node.getProdVariant() > 0xFF || node.getProdVariant() < 0x0)
					{
						linErrors.add(new LINError(ErrorCode.LDF_TEST_CASE_89, node.getTokenInfo(), ldfFile));

					}
				}
			}
		}

// Event triggered frames are reported when the LIN protocol is J2602
	if (objLdfScript.getLinProtocolVersion() != null && objLdfScript.getLinProtocolVersion().contains("J2602_1_1.0") && objLdfScript.getEventTriggeredFrames() != null)
	{

		// Under J2602_1_1.0, each event-triggered frame is reported once, whatever its content.
		for (LDFEventTriggeredFrame frame: objLdfScript.getEventTriggeredFrames())
		{
			linErrors.add(new LINError(ErrorCode.LDF_TEST_CASE_78, frame.getTokenInfo(), ldfFile));
		}
	}

	// LIN 2.0 nodes must not define LIN 2.1 diagnostic attributes

	      if(objLdfScript.getNodeAttributes() != null)
	      {
	          // The protocol text is taken from a Double via toString or cast from a String. Nodes
	          // whose text contains 2.0 get one error for each of initial NAD, fault-state
	          // signals, N_As timeout and N_Cr timeout they define. They also get a single
	          // LDF_TEST_CASE_79 if any configurable frame lacks a message ID.
	          for(LDFNodeAttribute node : objLdfScript.getNodeAttributes())
	          {

	              boolean check =true;
	              Object pro= node.getLinProtocol();
	              String str;
	              if (pro instanceof Double  )
	              {
	            	   str=pro.toString();
	              }else{
	            	  str=(String)pro;
	              }
	              if((str).contains("2.0"))
	              {


	                  if(node.getInitialNad() != null)
	                      linErrors.add(new LINError(ErrorCode.LDF20_INVALID_INITIAL_NAD_DEF, node.getTokenInfo(), ldfFile));

	                if(node.getFaultStateSignals().size()>0)
	                  linErrors.add(new LINError(ErrorCode.LDF20_INVALID_FAULT_STATE_SIG_DEF, node.getTokenInfo(), ldfFile));

	                if(node.getnAsTimeout() != null)
	                      linErrors.add(new LINError(ErrorCode.LDF20_INVALID_NAS_TIMEOUT_DEF, node.getTokenInfo(), ldfFile));

	                if(node.getnCrTimeout() != null)
	                      linErrors.add(new LINError(ErrorCode.LDF20_INVALID_NCR_TIMEOUT_DEF, node.getTokenInfo(), ldfFile));

	                for (LDFNodeAttrConfgFrames AttNode : node.getConfigurableFrames())
	                {
	                      if(AttNode.getMessageId()== null)
	                      {
	                          check=false;
	                      }
	                }
	              }
	         // check starts true for every node and is only cleared inside the 2.0 branch, so
	         // other nodes never reach this error.
	         if(check==false)
	         linErrors.add(new LINError(ErrorCode.LDF_TEST_CASE_79, node.getTokenInfo(), ldfFile));
	            }
	      }
	               // Validate sporadic frames in schedule tables

	            if(objLdfScript.getSporadicFrames() != null && objLdfScript.getScheduleTables() != null)
	            {

	                // Per schedule table, CheckName1 is cleared when a slot names a sporadic frame
	                // and CheckName2 when a slot names a frame associated to a sporadic frame.
	                // Both cleared gives one error per table. Example: slots SP1 and A, where
	                // sporadic SP1 has associated frame A, gives an error; SP1 alone does not.
	                for(LDFScheduleTable Schedule : objLdfScript.getScheduleTables())
	                 {
	                      boolean CheckName1=true;
	                      boolean CheckName2 =true;
	                      for( LDFScheduleTableSlot  scheduleSlot :Schedule.getSlots() )
	                      {
	                          if(scheduleSlot.getCommand().getCmdName()!=null)
	                        {
	                           for(LDFSporadicFrame  spo : objLdfScript.getSporadicFrames())
	                            {
	                            if(scheduleSlot.getCommand().getCmdName().equals(spo.getSporadicFrameName() )){
	                              CheckName1=false;

	                          }
	                        }
	                      }
	                           for(LDFSporadicFrame sporadic : objLdfScript.getSporadicFrames())
	                            {
	                           if(sporadic.getAssociatedFrameNames()!=null){
	                            for(String name : sporadic.getAssociatedFrameNames()){
	                              if(name.equals(scheduleSlot.getCommand().getCmdName()))
	                                  CheckName2=false;
	                          }
	                        }
	                      }
	                    }
	              if(CheckName1==false && CheckName2==false)
	              {
	                linErrors.add(new LINError(ErrorCode.LDF_TEST_CASE_80, Schedule.getTokenInfo(), ldfFile));
	             }
	          }
	    }


	      // validating diagnostic frame
	              if(objLdfScript.getDiagnosticFrames() != null)
	                    {
	                        // Gathers the offsets of the master-request reserved signals in their
	                        // listed order.
	                        List<Integer> lst =new ArrayList<Integer>();

	                        for(LDFReservedSignal dig : objLdfScript.getDiagnosticFrames().getMasterReq().getFrameReservedSignal())
	                        {
	                          lst.add(dig.getSignalOffset());
	                        }

	                      int i=0;
	                      // i is 0, so i<lst.size() only tests for a non-empty list. One to seven
	                      // offsets give a single error; an empty list gives none.
	                      if(i<lst.size() && lst.size()<8){linErrors.add(new LINError(ErrorCode.LDF_VALIDATOR_DIG_CHECK, objLdfScript.getTokenInfo(), ldfFile));}
	                      else if(i<lst.size())
	                      {

	                        // With eight or more offsets, the first eight must be 0, 8, 16 and so
	                        // on up to 56, each wrong position adding its own error. Example:
	                        // 0,8,16,24,32,40,56,48 gives two errors; any entries after the eighth
	                        // are not checked.
	                        if(lst.get(0)!=0){linErrors.add(new LINError(ErrorCode.LDF_VALIDATOR_DIG_CHECK, objLdfScript.getTokenInfo(), ldfFile));}
	                        if(lst.get(1)!=8){linErrors.add(new LINError(ErrorCode.LDF_VALIDATOR_DIG_CHECK, objLdfScript.getTokenInfo(), ldfFile));}
	                        if(lst.get(2)!=16){linErrors.add(new LINError(ErrorCode.LDF_VALIDATOR_DIG_CHECK, objLdfScript.getTokenInfo(), ldfFile));}
	                        if(lst.get(3)!=24){linErrors.add(new LINError(ErrorCode.LDF_VALIDATOR_DIG_CHECK, objLdfScript.getTokenInfo(), ldfFile));}
	                        if(lst.get(4)!=32){linErrors.add(new LINError(ErrorCode.LDF_VALIDATOR_DIG_CHECK, objLdfScript.getTokenInfo(), ldfFile));}
	                        if(lst.get(5)!=40){linErrors.add(new LINError(ErrorCode.LDF_VALIDATOR_DIG_CHECK, objLdfScript.getTokenInfo(), ldfFile));}
	                        if(lst.get(6)!=48){linErrors.add(new LINError(ErrorCode.LDF_VALIDATOR_DIG_CHECK, objLdfScript.getTokenInfo(), ldfFile));}
	                        if(lst.get(7)!=56){linErrors.add(new LINError(ErrorCode.LDF_VALIDATOR_DIG_CHECK, objLdfScript.getTokenInfo(), ldfFile));}


	                    }


	                  // The slave response goes through the same count and offset rules, still
	                  // inside the diagnostic-frames check.
	                  List<Integer> lst1 =new ArrayList<Integer>();

	                  for(LDFReservedSignal dig1: objLdfScript.getDiagnosticFrames().getSlaveResp().getFrameReservedSignal()){

	                  lst1.add(dig1.getSignalOffset());

	                  }
	                      int i1=0;
	                      if(i1<lst1.size() && lst1.size()<8){linErrors.add(new LINError(ErrorCode.LDF_VALIDATOR_DIG_CHECK, objLdfScript.getTokenInfo(), ldfFile));}
	                      else if(i1<lst1.size())
	                      {
	                    if(lst1.get(0)!=0){linErrors.add(new LINError(ErrorCode.LDF_VALIDATOR_DIG_CHECK, objLdfScript.getTokenInfo(), ldfFile));}
	                        if(lst1.get(1)!=8){linErrors.add(new LINError(ErrorCode.LDF_VALIDATOR_DIG_CHECK, objLdfScript.getTokenInfo(), ldfFile));}
	                        if(lst1.get(2)!=16){linErrors.add(new LINError(ErrorCode.LDF_VALIDATOR_DIG_CHECK, objLdfScript.getTokenInfo(), ldfFile));}
	                        if(lst1.get(3)!=24){linErrors.add(new LINError(ErrorCode.LDF_VALIDATOR_DIG_CHECK, objLdfScript.getTokenInfo(), ldfFile));}
	                        if(lst1.get(4)!=32){linErrors.add(new LINError(ErrorCode.LDF_VALIDATOR_DIG_CHECK, objLdfScript.getTokenInfo(), ldfFile));}
	                        if(lst1.get(5)!=40){linErrors.add(new LINError(ErrorCode.LDF_VALIDATOR_DIG_CHECK, objLdfScript.getTokenInfo(), ldfFile));}
	                        if(lst1.get(6)!=48){linErrors.add(new LINError(ErrorCode.LDF_VALIDATOR_DIG_CHECK, objLdfScript.getTokenInfo(), ldfFile));}
	                        if(lst1.get(7)!=56){linErrors.add(new LINError(ErrorCode.LDF_VALIDATOR_DIG_CHECK, objLdfScript.getTokenInfo(), ldfFile));}

	                      }

	            }

	// validating schedule table command values
	            if(objLdfScript.getScheduleTables() != null){
	                 // Range-checks each field a slot command sets, skipping null fields. Each
	                 // out-of-range field adds its own error at the schedule table, so one slot
	                 // can add several.
	                 for(LDFScheduleTable scheduletable : objLdfScript.getScheduleTables())
	              {

	          for(LDFScheduleTableSlot schslot : scheduletable.getSlots())
	            {
	                // The index must lie in 0 to count-1 of the node's configurable frames from
	                // cfgFrames. Example: 3 configurable frames allow 0 to 2, so index 3 is
	                // reported; a node missing from the map is not checked.
	                if(schslot.getCommand().getFrameIndex()!=null && cfgFrames.get(schslot.getCommand().getNodeName()) != null)
	                    if(schslot.getCommand().getFrameIndex()>(cfgFrames.get(schslot.getCommand().getNodeName())-1) || schslot.getCommand().getFrameIndex()<0)
	                      linErrors.add(new LINError(ErrorCode.LDF_ASSIGN_FRAMEID_RANGE_INDEX, scheduletable.getTokenInfo(), ldfFile));

	                // The data dump bytes D1 to D5 must each fit in 0 to 0xFF.
	                if(schslot.getCommand().getDataDumpD1()!=null)
	                  if(schslot.getCommand().getDataDumpD1()>0xFF || schslot.getCommand().getDataDumpD1()<0)
	                    linErrors.add(new LINError(ErrorCode.LDF_VADIDATOR_81, scheduletable.getTokenInfo(), ldfFile));

	                if(schslot.getCommand().getDataDumpD2()!=null)
	                  if(schslot.getCommand().getDataDumpD2()>0xFF || schslot.getCommand().getDataDumpD2()<0)
	                    linErrors.add(new LINError(ErrorCode.LDF_VADIDATOR_81, scheduletable.getTokenInfo(), ldfFile));

	                if(schslot.getCommand().getDataDumpD3()!=null)
	                  if(schslot.getCommand().getDataDumpD3()>0xFF || schslot.getCommand().getDataDumpD3()<0)
	                    linErrors.add(new LINError(ErrorCode.LDF_VADIDATOR_81, scheduletable.getTokenInfo(), ldfFile));

	                if(schslot.getCommand().getDataDumpD4()!=null)
	                  if(schslot.getCommand().getDataDumpD4()>0xFF || schslot.getCommand().getDataDumpD4()<0)
	                    linErrors.add(new LINError(ErrorCode.LDF_VADIDATOR_81, scheduletable.getTokenInfo(), ldfFile));

	                if(schslot.getCommand().getDataDumpD5()!=null)
	                  if(schslot.getCommand().getDataDumpD5()>0xFF || schslot.getCommand().getDataDumpD5()<0)
	                    linErrors.add(new LINError(ErrorCode.LDF_VADIDATOR_81, scheduletable.getTokenInfo(), ldfFile));

	                // Frame PIDs 1 to 4 must lie in 0 to 0x3B, so 0x3C is reported with
	                // LDF_FRAME_PID_RANGE.
	                if(schslot.getCommand().getFramePid1()!=null)
	                    if(schslot.getCommand().getFramePid1()>0x3B || schslot.getCommand().getFramePid1()<0)
	                    linErrors.add(new LINError(ErrorCode.LDF_FRAME_PID_RANGE, scheduletable.getTokenInfo(), ldfFile));

	                if(schslot.getCommand().getFramePid2()!=null)
	                  if(schslot.getCommand().getFramePid2()>0x3B || schslot.getCommand().getFramePid2()<0)
	                    linErrors.add(new LINError(ErrorCode.LDF_FRAME_PID_RANGE, scheduletable.getTokenInfo(), ldfFile));

	                if(schslot.getCommand().getFramePid3()!=null)
	                  if(schslot.getCommand().getFramePid3()>0x3B || schslot.getCommand().getFramePid3()<0)
	                    linErrors.add(new LINError(ErrorCode.LDF_FRAME_PID_RANGE, scheduletable.getTokenInfo(), ldfFile));

	                if(schslot.getCommand().getFramePid4()!=null)
	                  if(schslot.getCommand().getFramePid4()>0x3B || schslot.getCommand().getFramePid4()<0)
	                    linErrors.add(new LINError(ErrorCode.LDF_FRAME_PID_RANGE, scheduletable.getTokenInfo(), ldfFile));

	                // Free-format bytes D1 to D8 each use the 0 to 0xFF byte range.
	                if(schslot.getCommand().getFreeFormatD1()!=null)
	                  if(schslot.getCommand().getFreeFormatD1()>0xFF || schslot.getCommand().getFreeFormatD1()<0)
	                    linErrors.add(new LINError(ErrorCode.LDF_VADIDATOR_81, scheduletable.getTokenInfo(), ldfFile));

	                if(schslot.getCommand().getFreeFormatD2()!=null)
	                    if(schslot.getCommand().getFreeFormatD2()>0xFF || schslot.getCommand().getFreeFormatD2()<0)
	                    linErrors.add(new LINError(ErrorCode.LDF_VADIDATOR_81, scheduletable.getTokenInfo(), ldfFile));

	                if(schslot.getCommand().getFreeFormatD3()!=null)
	                    if(schslot.getCommand().getFreeFormatD3()>0xFF || schslot.getCommand().getFreeFormatD3()<0)
	                    linErrors.add(new LINError(ErrorCode.LDF_VADIDATOR_81, scheduletable.getTokenInfo(), ldfFile));

	                if(schslot.getCommand().getFreeFormatD4()!=null)
	                    if(schslot.getCommand().getFreeFormatD4()>0xFF || schslot.getCommand().getFreeFormatD4()<0)
	                    linErrors.add(new LINError(ErrorCode.LDF_VADIDATOR_81, scheduletable.getTokenInfo(), ldfFile));

	                if(schslot.getCommand().getFreeFormatD5()!=null)
	                    if(schslot.getCommand().getFreeFormatD5()>0xFF || schslot.getCommand().getFreeFormatD5()<0)
	                    linErrors.add(new LINError(ErrorCode.LDF_VADIDATOR_81, scheduletable.getTokenInfo(), ldfFile));

	                if(schslot.getCommand().getFreeFormatD6()!=null)
	                    if(schslot.getCommand().getFreeFormatD6()>0xFF || schslot.getCommand().getFreeFormatD6()<0)
	                    linErrors.add(new LINError(ErrorCode.LDF_VADIDATOR_81, scheduletable.getTokenInfo(), ldfFile));

	                if(schslot.getCommand().getFreeFormatD7()!=null)
	                   if(schslot.getCommand().getFreeFormatD7()>0xFF || schslot.getCommand().getFreeFormatD7()<0)
	                    linErrors.add(new LINError(ErrorCode.LDF_VADIDATOR_81, scheduletable.getTokenInfo(), ldfFile));

	                if(schslot.getCommand().getFreeFormatD8()!=null)
	                  if(schslot.getCommand().getFreeFormatD8()>0xFF || schslot.getCommand().getFreeFormatD8()<0)
	                    linErrors.add(new LINError(ErrorCode.LDF_VADIDATOR_81, scheduletable.getTokenInfo(), ldfFile));

	                // Initial and new NAD share the range 0x01 to 0x7F, so 0 and 0x80 give
	                // LDF_TEST_CASE_86.
	                if(schslot.getCommand().getInitNad()!=null)
	                  if(schslot.getCommand().getInitNad()>0x7F || schslot.getCommand().getInitNad()<0x01)
	                    linErrors.add(new LINError(ErrorCode.LDF_TEST_CASE_86, scheduletable.getTokenInfo(), ldfFile));

	                // The NAD byte, ID, invert and mask fields are each plain bytes, 0 to 0xFF.
	                if(schslot.getCommand().getNadByte()!=null)
	                  if(schslot.getCommand().getNadByte()>0xFF || schslot.getCommand().getNadByte()<0x0)
	                    linErrors.add(new LINError(ErrorCode.LDF_VADIDATOR_81, scheduletable.getTokenInfo(), ldfFile));

	                if(schslot.getCommand().getNadId()!=null)
	                   if(schslot.getCommand().getNadId()>0xFF || schslot.getCommand().getNadId()<0)
	                    linErrors.add(new LINError(ErrorCode.LDF_VADIDATOR_81, scheduletable.getTokenInfo(), ldfFile));

	                if(schslot.getCommand().getNadInvert()!=null)
	                    if(schslot.getCommand().getNadInvert()>0xFF || schslot.getCommand().getNadInvert()<0)
	                    linErrors.add(new LINError(ErrorCode.LDF_VADIDATOR_81, scheduletable.getTokenInfo(), ldfFile));

	                if(schslot.getCommand().getNadMask()!=null)
	                  if(schslot.getCommand().getNadMask()>0xFF || schslot.getCommand().getNadMask()<0)
	                    linErrors.add(new LINError(ErrorCode.LDF_VADIDATOR_81, scheduletable.getTokenInfo(), ldfFile));

	                if(schslot.getCommand().getNewNad()!=null)
	                  if(schslot.getCommand().getNewNad()>0x7F || schslot.getCommand().getNewNad()<0x01)
	                    linErrors.add(new LINError(ErrorCode.LDF_TEST_CASE_86, scheduletable.getTokenInfo(), ldfFile));

	                // A slot time of zero or below is rejected; positive fractions pass.
	                if(schslot.getSlotTime()!=null)
	                  if(schslot.getSlotTime()<=0)
	                    linErrors.add(new LINError(ErrorCode.LDF_VADIDATOR_83, scheduletable.getTokenInfo(), ldfFile));
	            }
	            }
	           }

	  // configured NADs are compared against the first node's configured NAD
	  if(objLdfScript.getNodeAttributes() != null)
	  {
	      // Gathers configured NADs in node-attribute order and tests each later entry against the
	      // first with ==. Example: 0x10, 0x20, 0x10 reports only the third attribute, while 0x20
	      // appearing twice after a different first value is not reported.
	      List<Integer> lstint = new ArrayList<Integer>();
	      for(LDFNodeAttribute node : objLdfScript.getNodeAttributes()){

	         lstint.add(node.getConfiguredNad());

	      }


	      for(int i=1;i<lstint.size();i++)
	      {
	        if(lstint.get(0)==lstint.get(i))
	           linErrors.add(new LINError(ErrorCode.LDF_VALIDATOR_TEST_CASE_82, objLdfScript.getNodeAttributes().get(i).getTokenInfo(),ldfFile));

	      }

	      }

	  // configurable frames must carry a signal published or subscribed by their node
	  if(objLdfScript.getNodeAttributes() != null)
	  {
	      // For each node's configurable frame that exists as a frame, requires at least one
	      // carried signal whose publisher or subscribers include that node. Otherwise one error
	      // is added per such frame. A configurable frame name with no matching frame is skipped
	      // without error.
	      for(LDFNodeAttribute nodeA : objLdfScript.getNodeAttributes())
	      {
	       for(LDFNodeAttrConfgFrames NodeConfg : nodeA.getConfigurableFrames())
	        {

	            // The list holds exactly the current configurable frame, so the inner loop runs
	            // once per configurable frame.
	            List<LDFNodeAttrConfgFrames> lstFrames = new ArrayList<LDFNodeAttrConfgFrames>();
	            lstFrames.add(NodeConfg);


	            for (LDFNodeAttrConfgFrames frame : lstFrames)
	            {
	               String fName = frame.getFrameName();

	               LDFFrame f = objLdfScript.getFrames().findFrame(fName);
	               if (f != null)
	               {
	                   boolean isOk = false;
	                   boolean isUnconditional = false;
	                   List<LDFFrame> FramesName = new ArrayList<LDFFrame>();
	                  for (LDFFrame Frames :objLdfScript.getFrames())
	                  {
	                      if(Frames.getFrameName().equals(f.getFrameName()))
	                       {
	                          FramesName.add(Frames);
	                          isUnconditional = true;
	                          break;
	                       }
	                    }

	                    // isUnconditional is true once the name search over all frames has found
	                    // f's name.
	                    if (isUnconditional)
	                    {

	                        List<LDFFrameSignalCarried> lstSigs = f.getSignalsCarried();
	                        for (LDFFrameSignalCarried s : lstSigs)
	                        {
	                            // Stops at the first carried signal that links the node to the
	                            // frame, so later signals are not examined.
	                            if (isOk)
	                            {
	                                break;
	                            }
	                            String sigName = s.getSignalName();



	                               List<LDFScalarSignal> scalaSignal = new ArrayList<LDFScalarSignal>();
	                               for(LDFScalarSignal scala: objLdfScript.getSignals().getScalarSignals()){

	                                if(scala.getSignalName().equals(sigName))
	                                  scalaSignal.add(scala);

	                                  }


	                               List<LDFByteArraySignal> arraySignal = new ArrayList<LDFByteArraySignal>();
	                               for(LDFByteArraySignal scala: objLdfScript.getSignals().getByteArraySignals()){
	                                 if(scala.getSignalName().equals(sigName))
	                                   arraySignal.add(scala);

	                              }

	                                        List<String> nodes = new ArrayList<String>();
	                                      // Only the first scalar and the first byte-array signal
	                                      // with the carried name contribute publisher and
	                                      // subscriber names; when both exist, both sets are
	                                      // merged into one list.
	                                      if(scalaSignal.size() > 0)
	                                      {

	                                               LDFScalarSignal sig =  scalaSignal.get(0);

	                                                nodes.add(sig.getPublisherNodeName());
	    	                                       nodes.addAll(sig.getSubscriberNodeNames());
	                                      }
	                                       if(arraySignal.size() > 0)
	                                          {


	                                            	   LDFByteArraySignal sig =  arraySignal.get(0);

	                                           		nodes.add(sig.getPublisherNodeName());
	                                       nodes.addAll(sig.getSubscriberNodeNames());
	                                               }

	                                    // isOk ends true only when the loop breaks on the node's
	                                    // own name; a non-matching last entry leaves it false.
	                                    for(String n : nodes){
	                                        if (n.equals(nodeA.getNodeName()))
	                                        {
	                                            isOk = true;
	                                            break;
	                                         }
	                                        isOk =false;

	                                      }

	                    }
	                    if (!isOk)
	                      {
	                            linErrors.add(new LINError(ErrorCode.LDF_CONFIGURABLE_FRAME_ASSOCIATE, nodeA.getTokenInfo(), ldfFile));


	                       }
	                    } //if

	        }//if(f != null)

	    }//for (LDFNodeAttrConfgFrames frame : lstFrames)

	    }
	  }
	  }

	  // frames associated to event triggered frames must be published by slaves

	  if (objLdfScript.getEventTriggeredFrames() != null)
	     {
	       // For each associated frame name, every frame with that name must have a slave
	       // publisher. A master-published match adds an error at the event frame, once per match.
	       for (LDFEventTriggeredFrame frame : objLdfScript.getEventTriggeredFrames())
	            {


	            for(String evtframe : frame.getAssociatedFrameNames()){

	                for (LDFFrame Frames :objLdfScript.getFrames()){

	                    if(Frames.getFrameName().equals(evtframe))
	                    {
	                      if( !objLdfScript.getNodes().findSlave(Frames.getPublisherNodeName())){

	                      linErrors.add(new LINError(ErrorCode.LDF_TEST_CASE_84, frame.getTokenInfo(), ldfFile));
	                      }

	                    }

	                }

	                }

	    }

	    }
	// frames associated to sporadic frames must be published by the master
	  if (objLdfScript.getSporadicFrames() != null){
	    // Sporadic counterpart: frames associated to a sporadic frame must have the master as
	    // publisher, and a violation is reported at the frame itself.
	    for(LDFSporadicFrame Sframes :objLdfScript.getSporadicFrames() ){

	        for (String sframes : Sframes.getAssociatedFrameNames()){

	            for(LDFFrame Frames :objLdfScript.getFrames()){
	                if(Frames.getFrameName().equals(sframes))
	                {
	                     if(!objLdfScript.getNodes().findMaster(Frames.getPublisherNodeName())){

	                    linErrors.add(new LINError(ErrorCode.LDF_TEST_CASE_85,Frames.getTokenInfo(),ldfFile));
	                }

	            }
	        }

	        }

	    }

	  }

	  // a signal must not be subscribed by its own publisher

	  if(objLdfScript.getSignals() != null)
	   {
	    // One error for each subscriber entry equal to the publisher name, so a name listed twice
	    // as subscriber gives two.
	    for(LDFScalarSignal signal :objLdfScript.getSignals().getScalarSignals())
	    {

	     for(String pub:signal.getSubscriberNodeNames()){

	     if(signal.getPublisherNodeName().equals(pub)){

	     linErrors.add(new LINError(ErrorCode.LDF_TEST_CASE_90, signal.getTokenInfo(), ldfFile));

	         }
	      }
	     }
	    }

	  // Configurable-frame message IDs that are present must fit in 0 to 0xFFFF; 0x10000 gives one
	  // LDF_TEST_CASE_92 at the node.
	  if(objLdfScript.getNodeAttributes() != null)
	        {
	            for(LDFNodeAttribute nodeA :objLdfScript.getNodeAttributes())
	            {
	                for(LDFNodeAttrConfgFrames ff : nodeA.getConfigurableFrames())
	                {
	                    if(ff.getMessageId()!=null){
	                                if(ff.getMessageId()>0xFFFF || ff.getMessageId()<0x0)
	                            linErrors.add(new LINError(ErrorCode.LDF_TEST_CASE_92, nodeA.getTokenInfo(), ldfFile));
	                        }

	                 }
	            }

	        }




	}
	 // The list may be empty, which callers can read as no coding-logic errors.
	 return linErrors;

}




	/**
	 * Compares the NPF diagnostic class with the LDF protocol and runs only when both scripts
	 * exist and a class is set. A J2602_1_1.0 protocol or one containing 2.0 requires class 1.
	 * Other protocols are not checked. Example: class 2 with protocol 2.0 gives SYSTEM_ERROR_76.
	 */
	public static List<LINError> validateNPFandLDFLogicCode(NPFScript objNpfScript, LDFScript objLdfScript, File npfFile) {

	 ArrayList<LINError> linErrors = new ArrayList<LINError>();
		if (objLdfScript != null && objNpfScript != null
				&& objNpfScript.getNetwork().getDiagnosticClass() != null) {
			// J2602 is tested first, so a protocol string matching both tests takes the J2602
			// branch and error code.
			if (objLdfScript.getLinProtocolVersion().contains("J2602_1_1.0")) {
				if (objNpfScript.getNetwork().getDiagnosticClass() != 1) {
					linErrors
							.add( new LINError(ErrorCode.SYSTEM_ERROR_75, objNpfScript.getNetwork().getTokenInfo(), npfFile));
				}
			} else if (objLdfScript.getLinProtocolVersion().contains("2.0")) {
				if (objNpfScript.getNetwork().getDiagnosticClass() != 1) {
					linErrors
							.add( new LINError(ErrorCode.SYSTEM_ERROR_76, objNpfScript.getNetwork().getTokenInfo(), npfFile));
				}
			}
		}
 		return linErrors;
	}

/**
 * Takes the first non-null protocol version as the reference and stops at the first LDF whose
 * version differs, so at most one SYSTEM_ERROR_74 is returned. Example: 2.1, 2.1, 2.0 gives one
 * error; an empty list or a single LDF gives none.
 */
public static List<LINError> validateProtocolVersion (List<LDFScript>lstLdfScript, File ldfFile) {

		ArrayList<LINError> linErrors = new ArrayList<LINError>();
		String protoVersion = null;
		for (LDFScript ldf : lstLdfScript) {
			// While protoVersion is null, each LDF's version is taken as the reference, so leading
			// LDFs without a version are passed over.
			if (protoVersion == null) {
				protoVersion = ldf.getLinProtocolVersion();
			} else {
				if (!protoVersion.equals(ldf.getLinProtocolVersion())) {
					linErrors.add( new LINError(ErrorCode.SYSTEM_ERROR_74, ldfFile));
					protoVersion = ldf.getLinProtocolVersion();
					break;

				}
			}
		}
		return linErrors;
}

  /**
   * Applies only to a new-model NPF with exactly one network RCR. Slave mode holds when the RCR
   * file name equals the first LDF's NPF network file name and the RCR node is a slave there.
   * Multi-timer holds when the first SCI hardware entry has a timer channel. Both together give
   * NPF_CONFLICT_DEFINITION_ERROR2 on the NPF file.
   */
  public static List <LINError> checkSlaveWithMultiTimer(List<LDFScript>lstLdfScript, NPFScript objNpfScript, File npfFile){
  List <LINError> errs= new ArrayList<LINError>();
	if (objNpfScript != null && !objNpfScript.isOldModel() && objNpfScript.getNetwork().getNetworkRcrs().size() == 1)
	{
		boolean isSlaveMode = false;
		boolean isMultiTimer = false;
		NPFNetworkRCR networkRCR = objNpfScript.getNetwork().getNetworkRcrs().get(0);
		String nodename = networkRCR.getNodeName();
		String ldfFileName = networkRCR.getFileName();
		// Precondition: lstLdfScript is non-empty, since only its first entry is compared with the
		// RCR.
		LDFScript ldfScript=lstLdfScript.get(0);
		String myLdfFileName = ldfScript.getNpfNetwork().getFileName();
		if (myLdfFileName.equals(ldfFileName) && ldfScript.getNodes().findSlave(nodename))
		{
			isSlaveMode = true;
		}
		if(objNpfScript.getHardware() != null)
		{
			// Precondition when hardware is present: it has at least one SCI, and the first is an
			// NPFHardwareDetail, otherwise get(0) or the cast throws.
			NPFHardwareDetail hardwareDetail = (NPFHardwareDetail) objNpfScript.getHardware().getScis().get(0);
			if(hardwareDetail.getTimerChannel() != null)
			{
				isMultiTimer = true;
			}
		}
		if(isSlaveMode && isMultiTimer)
		{
			errs.add(new LINError(ErrorCode.NPF_CONFLICT_DEFINITION_ERROR2, npfFile));
		}
      }
	return errs;
  }



/**
 * Absent N_As is allowed. Only a negative value fails, so 0.0 returns null and -0.5 returns
 * LDF_VALIDTER_VALUE_NEGATIVE at the node.
 */
public LINError checkNegativeN_As(Double value, CommonTree itsNode)
{
	if(value== null)
	   return null;
	else if(value<0)
      {return new LINError(ErrorCode.LDF_VALIDTER_VALUE_NEGATIVE, itsNode);}
	return null;
}

/**
 * Same rule for N_Cr: null and zero pass, and any value below zero is an error.
 */
public LINError checkNegativeN_Cr(Double value, CommonTree itsNode)
{
      if(value== null)
         return null;
      else if(value<0)
      {return new LINError(ErrorCode.LDF_VALIDTER_VALUE_NEGATIVE, itsNode);}
      return null;
}
/**
 * Integer form of the negative check; 0 passes and -1 fails.
 */
public LINError checkNegativeInit(Integer value, CommonTree itsNode)
{
	if(value== null)
	   return null;
	else if(value<0)
	{return new LINError(ErrorCode.LDF_VALIDTER_VALUE_NEGATIVE, itsNode);}
	return null;
}
/**
 * Same null-or-non-negative rule for a tolerance, without the 40.0 upper bound that
 * checkValidatorTolerance1 applies.
 */
public LINError checkNegativeTolenrance(Double value, CommonTree itsNode)
{
	if(value== null)
   return null;
     else if(value<0)
    {return new LINError(ErrorCode.LDF_VALIDTER_VALUE_NEGATIVE, itsNode);}
   return null;
}



/**
 * Identical sign rule; a missing value is not an error.
 */
public LINError checkNegativeValueTolerance(Double value, CommonTree itsNode)
{
	if(value== null)
	   return null;
		 else if(value<0)
		{return new LINError(ErrorCode.LDF_VALIDTER_VALUE_NEGATIVE, itsNode);}
	   return null;
}
/**
 * Header length may be zero or absent; only a negative length is reported.
 */
public LINError checkNegativeValueHeaderLength(Double value,CommonTree itsNode) {
	if(value== null)
   return null;
	 else if(value<0)
	{return new LINError(ErrorCode.LDF_VALIDTER_VALUE_NEGATIVE, itsNode);}
   return null;
}

/**
 * Jitter follows the same rule: null and 0.0 pass, any negative value fails.
 */
public LINError checkNegativeValueJitter(Double value,CommonTree itsNode) {
	if(value== null)
	   return null;
		 else if(value<0)
		{return new LINError(ErrorCode.LDF_VALIDTER_VALUE_NEGATIVE, itsNode);}
	   return null;
}

/**
 * Checks only the sign of the speed; the 1.0 to 20.0 range is enforced by validateLINSpeed, so
 * 25.0 passes here.
 */
public LINError  checkNegativeValueSpeed(Double value,CommonTree g_speed) {
	if(value== null)
   return null;
	 else if(value<0)
	{return new LINError(ErrorCode.LDF_VALIDTER_VALUE_NEGATIVE, g_speed);}
   return null;
}
/**
 * A time base passes when absent or not negative, so -1.0 is the only kind of value reported.
 */
public LINError checkNegativeValueTimebase(Double value,CommonTree itsNode) {
	if(value== null)
	   return null;
		 else if(value<0)
		{return new LINError(ErrorCode.LDF_VALIDTER_VALUE_NEGATIVE, itsNode);}
	   return null;
}

}
